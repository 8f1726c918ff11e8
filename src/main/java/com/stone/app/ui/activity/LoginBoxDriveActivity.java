/*
 * Runs the sign-in flow for a cloud drive inside a web view and offers test buttons for drive
 * calls. If both an access token and a refresh token are stored, it requests a refresh. Otherwise
 * it uses an authorization code from a VIEW intent, or loads the authorization page and lets
 * GstarWebClient take the code from the redirect URL. Every helper instance receives
 * handlerFragmentChild, so results come back as messages on the main thread. The boolLoginSuccess
 * flag is shared by the handler and the web client, so only the first redirected code is
 * exchanged.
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
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;

public class LoginBoxDriveActivity extends BaseActivity {
	private static final String TAG = LoginBoxDriveActivity.class.getSimpleName();
	
	/** 上下文 */
	private Context mContext;
	/** 加载进度对话框 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	private AppX5WebView appX5WebViewNetdisk;
	
	/**
	 * Starts empty; the VIEW-intent branch can set it to null when the URI has no code parameter,
	 * which TextUtils.isEmpty treats as empty.
	 */
	private String code = "";
	private String strAuthCodeURL;
	
	/**
	 * Created with no explicit Looper during construction, so it is bound to the main thread and
	 * may touch views.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hideDataLoadingProgress();
				break;
			// Sent by onPageFinished and ignored, so the loading dialog is hidden only through
			// message 0.
			case 1:

				break;
			// Shows the result and then finishes the activity, so no other code runs in this
			// screen after it.
			case 100:
				TextView textViewAccessToken = (TextView) findViewById(R.id.textViewAccessToken);
				textViewAccessToken.setText(msg.obj.toString());
				
				goBackForResult();
				break;
			// This case and every other case except 0, 1, 200 and the default only copy msg.obj
			// into the same text view; each needs a non-null msg.obj, or toString() throws.
			case 110:
				TextView textViewToken = (TextView) findViewById(R.id.textViewAccessToken);
				textViewToken.setText(msg.obj.toString());
				break;
			case 120:
				TextView textViewGetFolders = (TextView) findViewById(R.id.textViewAccessToken);
				textViewGetFolders.setText(msg.obj.toString());
				break;
			case 130:
				TextView textViewGetFolder  = (TextView) findViewById(R.id.textViewAccessToken);
				textViewGetFolder.setText(msg.obj.toString());
				break;
			case 140:
				TextView textViewGetFiles  = (TextView) findViewById(R.id.textViewAccessToken);
				textViewGetFiles.setText(msg.obj.toString());
				break;
			case 150:
				TextView textViewGetFile  = (TextView) findViewById(R.id.textViewAccessToken);
				textViewGetFile.setText(msg.obj.toString());
				break;
			case 160:
				TextView textViewSetFolderName = (TextView) findViewById(R.id.textViewAccessToken);
				textViewSetFolderName.setText(msg.obj.toString());
				break;
			case 170:
				TextView textViewSetFolderSite = (TextView) findViewById(R.id.textViewAccessToken);
				textViewSetFolderSite.setText(msg.obj.toString());
				break;
			case 180:
				TextView textViewCreateFolder = (TextView) findViewById(R.id.textViewAccessToken);
				textViewCreateFolder.setText(msg.obj.toString());
				break;

			// 收到授权码后获取access_token，只处理一次。
			case 200:
				try {
					// The flag is set before the exchange starts, so a second redirect or a
					// repeated 200 is dropped. It stays true even if the call throws, so a failed
					// exchange is never retried. A null code from a redirect without a "code"
					// parameter is skipped entirely.
					if ((null != msg.obj) && !boolLoginSuccess) {
						boolLoginSuccess = true;

						code = msg.obj.toString();
						TextView textViewCode = (TextView) findViewById(R.id.textViewAccessToken);
						textViewCode.setText(code);
						
						new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 400:
				TextView textViewLoginTimeout = (TextView) findViewById(R.id.textViewAccessToken);
				textViewLoginTimeout.setText(msg.obj.toString());
				break;
			case 401:
				TextView textViewGetToken = (TextView) findViewById(R.id.textViewAccessToken);
				textViewGetToken.setText(msg.obj.toString());
				break;
			case 402:
				TextView textViewRefreshTokenTimeout = (TextView) findViewById(R.id.textViewAccessToken);
				textViewRefreshTokenTimeout.setText(msg.obj.toString());
				break;
			case 403:
				TextView textViewNewFolderName = (TextView) findViewById(R.id.textViewAccessToken);
				textViewNewFolderName.setText(msg.obj.toString());
				break;
			case 404:
				TextView textViewFid = (TextView) findViewById(R.id.textViewAccessToken);
				textViewFid.setText(msg.obj.toString());
				break;
			case 405:
				TextView textViewNewFolder = (TextView) findViewById(R.id.textViewAccessToken);
				textViewNewFolder.setText(msg.obj.toString());
				break;
			case 406:
				TextView textViewRenameMode = (TextView) findViewById(R.id.textViewAccessToken);
				textViewRenameMode.setText(msg.obj.toString());
				break;
			case 407:
				TextView textViewBoxTimeout = (TextView) findViewById(R.id.textViewAccessToken);
				textViewBoxTimeout.setText(msg.obj.toString());
				break;
			case 408:
				TextView textViewError = (TextView) findViewById(R.id.textViewAccessToken);
				textViewError.setText(msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the window when it does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		try {
			// Any failure while building the layout or the web view shows a toast and closes the
			// activity instead of crashing.
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext=this;
	
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(LoginBoxDriveActivity.this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the web view's callbacks so they do not outlive the activity.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}
	
	@Override
	public void onBackPressed() {
		// Closes through AppManager instead of the default back handling, even when the web view
		// could go back a page.
		goBackForResult();
	}
	
	/**
	 * 返回，结束当前Activity。
	 */
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(LoginBoxDriveActivity.this);		
	}

	/**
	 * Shared by the handler's case 200 and shouldOverrideUrlLoading. The VIEW-intent path at
	 * startup does not set it.
	 */
	private boolean boolLoginSuccess = false;

	/**
	 * 初始化界面。
	 */
	private void initView(){
		showBaseHeader();
		
		TextView textViewTitle = getHeaderTextViewTitle();
		textViewTitle.setText(mContext.getString(R.string.networkdisk_boxdrive));
		
		hideHeaderButtonLeft(false); // back
		View.OnClickListener toChangeLeftButton = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBackForResult();
			}
		};
		getHeaderButtonLeft().setOnClickListener(toChangeLeftButton);
		
		hideHeaderButtonRight(true);	
		
		findViewById(R.id.viewTestBar).setVisibility(View.GONE);
		// Shown before any loading starts; message 0, sent when page progress reaches 100, hides
		// it.
		showDataLoadingProgress();
		
		initWebView();

		// 从网页跳转回来时读取授权码。
		Intent intentDetail = this.getIntent();
		// A VIEW intent carries the code as a query parameter, so "...?code=abc" gives code "abc".
		if (Intent.ACTION_VIEW.equals(intentDetail.getAction())) {
			Uri uri = intentDetail.getData();
			if (uri != null) {
				String r_code = uri.getQueryParameter("code");
				code =  r_code;
				Log.d("BoxDrive", "code=" + code);
			}
		}
		strAuthCodeURL = NetdiskBoxDriveUtils.getAuthorizationURL();

		// Both tokens must be non-empty to try a refresh. Otherwise an empty code opens the login
		// page, and a present code is exchanged directly without waiting for a redirect.
		if (!TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken())
				&& !TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveRefreshToken())) {
			new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
		} else {
			if (TextUtils.isEmpty(code)) {
				appX5WebViewNetdisk.loadUrl(strAuthCodeURL); // 登录网盘
			} else {
				TextView textViewCode = (TextView) findViewById(R.id.textViewAccessToken);
				textViewCode.setText(code);
				
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
			}
		}

		findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken(); // 刷新Token
			}
		});

		findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Lists files under an empty folder argument.
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileList(""); // 文件列表
			}
		});

		findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Uploads Sample.dwg from the app's sample directory, passing an empty folder
				// argument.
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg")); // 文件上传
			}
		});

		findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Creates a folder whose name is "Folder" plus the current time in milliseconds,
				// such as "Folder12345", so repeated taps give distinct names.
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis()); // 新建文件夹
			}
		});
	}

	/**
	 * 展示进度
	 */
	private void showDataLoadingProgress() {
		try {
			// Built once and reused on later calls. It is not cancelable, so its cancel button is
			// the only way for the user to close it.
			if (mCustomDialogLoading == null) {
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
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏进度
	 */
	private void hideDataLoadingProgress() {
		try {
			// Does nothing if the dialog was never created.
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     * 初始化WebView。
     */
    private void initWebView(){
    	appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);	
    	appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
    	appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Can fire once per page load, so the dialog is hidden after the first page that
				// reaches 100.
				if (100 == newProgress) {
					handlerFragmentChild.sendEmptyMessage(0);
		        }
				super.onProgressChanged(view, newProgress);
			}
		});
    }
    
    /**
	 * 
	 * 重写Client。
	 *
	 */
	public class GstarWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			GCLogUtils.e(TAG, "WebView地址信息＝" + url);

			// Catches navigation to the redirect address before login finishes. For a URL
			// containing REDIRECT_URI with "?code=abc", it sends message 200 with "abc" and
			// returns true, so the redirect page itself is never loaded.
			if (url.trim().contains(NetdiskBoxDriveUtils.REDIRECT_URI) && !boolLoginSuccess) {
				Uri uri = Uri.parse(url);
				String code = uri.getQueryParameter("code");

				Message message = handlerFragmentChild.obtainMessage();
				message.what = 200;
				message.obj = code;
				handlerFragmentChild.sendMessage(message);
				
				return true;
			}
			// Other URLs are loaded in the same web view rather than handed to an outside browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Message 1 has no effect in the handler.
			handlerFragmentChild.sendEmptyMessage(1);
		}
		
		@Override
		public void onReceivedSslError(WebView arg0, final SslErrorHandler handler, SslError error) {
			// Only delegates to the default WebViewClient handling, which cancels loading of the
			// page with the certificate error.
			super.onReceivedSslError(arg0, handler, error);
		}
	}

}
