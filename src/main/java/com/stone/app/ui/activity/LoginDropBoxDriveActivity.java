/*
 * Runs a Dropbox authorization-code sign-in and offers test buttons for netdisk calls. On creation
 * it clears web view caches, shows a loading dialog and reads any "code" from a VIEW intent. If an
 * access token and a refresh token are both stored, it asks the utility to refresh. Otherwise it
 * opens the authorization URL in the system browser, or exchanges a code it already has. Every
 * utility result and web view event goes to handlerFragmentChild, which shows the text, starts the
 * token exchange (200), closes the page (100) or hides the loading dialog (0).
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;

public class LoginDropBoxDriveActivity extends BaseActivity {
	private final static String TAG = LoginDropBoxDriveActivity.class.getSimpleName();
	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private AppX5WebView appX5WebViewNetdisk;
	/**
	 * code holds the latest authorization code taken from an intent or a redirect, and starts
	 * empty. strAuthCodeURL is filled in initView.
	 */
	private String code = "", strAuthCodeURL;
	private boolean booFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resizes the layout when the keyboard opens, and keeps the keyboard hidden when the page
		// first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(LoginDropBoxDriveActivity.this);
		}
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_dropbox));
		/**
		 * 返回按钮
		 */
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		hideHeaderButtonRight(true);
		findViewById(R.id.viewTestBar).setVisibility(View.GONE);

		// The dialog stays up until a page reaches 100% progress, which posts message 0.
		showDataLoadingProgress();
		initWebView();
		// getAuthCode must run before the branch below, because the branch tests the code it fills
		// in from the launching intent.
		getAuthCode();
		strAuthCodeURL = NetdiskDropBoxDriveUtils.getAuthorizationURL();

		// A refresh needs both tokens to be non-empty; if either is missing, the flow falls back
		// to authorization.
		if (!TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveAccessToken()) && !TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveRefreshToken())) {
			//刷新token
			new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
		}else{
			// With no code, the browser opens the authorization URL; a later VIEW intent delivered
			// to this running activity is handled in onNewIntent.
			if (TextUtils.isEmpty(code)) {
				//打开浏览器授权，获取Authorization Code
				GCDeviceUtils.gotoSystemWebView(this, strAuthCodeURL);
			} else {
				//授权成功后，用Authorization Code获取Access Token
				((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
				// The exchange result comes back through handlerFragmentChild.
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
			}
		}
		//刷新token
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
			}
		});
		//文件列表
		findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList("");
			}
		});
		//文件上传
		findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uploads the file at the sample path plus "/Sample.dwg".
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload("",new File(ApplicationStone.getInstance().getAppSamplePath() + "/" + "Sample.dwg"));
			}
		});
		//创建文件夹
		findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current time in milliseconds is added after "Folder", so each tap asks for a
				// new folder name.
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder("","Folder"+System.currentTimeMillis());
			}
		});
	}

	/**
	 * 显示页面加载动画
	 */
	private void showDataLoadingProgress() {
		try {
			// The dialog is built once and reused; its cancel button only dismisses it.
			if (null == mCustomDialogLoading) {
				// Because the dialog is not cancelable, the back key does not close it; only the
				// cancel button or message 0 does.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			// A failure to build or show the dialog is printed and otherwise ignored.
			e.printStackTrace();
		}

	}

	/**
	 * 隐藏页面加载动画
	 */
	private void hideDataLoadingProgress() {
		try {
			if (null != mCustomDialogLoading)
				mCustomDialogLoading.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the web view's callbacks once the activity is destroyed.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same close path as the header's left button.
		goBackForResult();
	}

	/**
	 * 关闭当前页面
	 */
	private void goBackForResult() {
		// Closes the page through AppManager rather than calling finish directly.
		AppManager.getInstance().finishActivity(LoginDropBoxDriveActivity.this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getAuthCode reads getIntent(), so the new intent must be stored first; otherwise the
		// original launch intent would be read again.
		setIntent(intent);
		/**
		 * 从浏览器返回Android调用code
		 */
		getAuthCode();
		// Only a non-empty code starts the exchange; the code is also shown in the text view.
		if (!TextUtils.isEmpty(code)) {
			//授权成功后，用Authorization Code获取Access Token
			((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
			new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
		}
	}

	/**
	 * Takes the "code" query parameter only from an ACTION_VIEW intent that carries data. Other
	 * intents leave code unchanged. A URI with no such parameter sets code to null, which
	 * TextUtils.isEmpty treats as empty. For example, "…?code=abc" sets code to "abc".
	 */
	private void getAuthCode() {
		Intent intent = getIntent();
		String intentAction = intent.getAction();
		if (Intent.ACTION_VIEW.equals(intentAction)) {
			Uri uri = intent.getData();
			if (uri != null) {
				code = uri.getQueryParameter("code");
				// Logs only whether a code arrived, never the code itself.
				Log.d("DropBoxDrive", "code received=" + !TextUtils.isEmpty(code));
			}
		}
	}

	private void initWebView() {
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
		//设置当前webview配置
		appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hides the loading dialog by posting to the handler rather than calling
				// hideDataLoadingProgress directly.
				if (100 == newProgress) {
					//加载完成后隐藏页面加载动画
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * Built without an explicit Looper, so it uses the looper of the thread that constructs the
	 * activity. All results and page events meet here, keyed by msg.what.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				/**
				 * 获取Access Token
				 */
				case 200:
					try {
						// A redirect with no code posts a null obj, which is skipped here;
						// otherwise the code is replaced and exchanged.
						if (null != msg.obj) {
							code = msg.obj.toString();
							((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
							new NetdiskDropBoxDriveUtils(mContext,handlerFragmentChild).getAccess_token(code);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				// 100 shows the result text and then closes the page.
				case 100:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					goBackForResult();
					break;
				// This case and the cases after it, through 408, only display msg.obj, which must
				// therefore be non-null.
				case 110:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 120:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 130:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 140:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 150:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 160:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 170:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 180:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 400:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 401:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 402:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 403:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 404:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 405:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 406:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 407:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 408:
					((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				// 0 comes from onProgressChanged when loading completes.
				case 0:
					//隐藏页面加载动画
					hideDataLoadingProgress();
					break;
			}

		}
	};

	/**
	 * Keeps navigation inside the embedded web view and catches the OAuth redirect before it
	 * loads.
	 */
	public class GstarWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			GCLogUtils.e(TAG, "WebView地址信息＝" + url);
			// A URL containing the redirect URI is never loaded. Its "code" parameter is posted as
			// message 200 instead, so the handler runs the exchange. For example, the redirect URI
			// followed by "?code=xyz" gives msg.obj "xyz".
			if (url.trim().contains(NetdiskDropBoxDriveUtils.REDIRECT_URI)) {
				Uri uri = Uri.parse(url);
				String code = uri.getQueryParameter("code");
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 200;
				msg.obj = code;
				handlerFragmentChild.sendMessage(msg);
				return true;
			}
			// Other URLs load in the same web view; returning true tells the WebView that the
			// client handled the navigation.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
			// Both buttons dismiss the dialog and cancel the load, so a page with an SSL error
			// never continues loading.
			CustomDialog customDialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError").setMessage(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();//停止加载网页
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();//停止加载网页
				}
			}).create();
			// The dialog cannot be dismissed without a button, so handler.cancel is always
			// reached.
			customDialog.setCancelable(false);
			customDialog.show();
		}
	}

}
