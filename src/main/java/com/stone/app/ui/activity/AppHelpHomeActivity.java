/*
 * Shows a help hub screen: a header with a back button, buttons for local help and a video
 * tutorial, and a web view that loads an address read from app params in shared preferences. Web
 * view callbacks, the JavaScript bridge and the network check all post integer codes to one
 * main-thread Handler. Code 0 shows the loading overlay, 1 hides it, 404 shows the retry view and
 * 500 starts video playback. initView and initWebView must run before loadData2WebView, which
 * needs the web view, the overlay view and strURL.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;
import java.util.List;

public class AppHelpHomeActivity extends BaseActivity {

	private Context mContext;
	/**
	 * Set by error titles, an offline start, SSL dialog choices and hand-offs to outside apps, and
	 * cleared again in onPageStarted.
	 */
	private boolean isPageError = false;

	private View linearLayoutDialog;
	private TextView textView;
	private AppX5WebView appX5WebViewData;
	/**
	 * Read once in onCreate and reused by every retry tap, so a retry reloads the same address.
	 */
	private String strURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup, such as a missing view, shows an error toast and closes the
		// screen instead of crashing it.
		try {
			setContentLayout(R.layout.activity_app_help_home);
			mContext = AppHelpHomeActivity.this;
			initView();
			initWebView();

			strURL = AppSharedPreferences.getInstance().getAppParams().getNewestUrl();
			loadData2WebView();

		} catch (Exception ex) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(true);

		findViewById(R.id.buttonHelp_Local).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
				Intent intent = new Intent(mContext, AppHelpActivity.class);
				// The local help page path comes from a string resource and is passed under the
				// "htmlpath" extra.
				intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
				startActivity(intent);
			}
		});

		findViewById(R.id.buttonHelp_Video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty string selects the branch that plays the default help video address
				// from app params.
				gotoPlayVideo("");
			}
		});

		// The error view doubles as a retry button, and taps do nothing while no network is
		// available, so the error view stays up.
		findViewById(R.id.viewWebViewErrorShow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GCNetworkUtils.isNetworkAvailable(mContext)) {
					loadData2WebView();
				}
			}
		});
	}

	//进入视频教学
	private void gotoPlayVideo(String strURL) {

		JNIMethodCall.setUmengDataAnalysis("MAIN_VIDEO_TUTORIAL");
		// Empty input opens the default video with no "param" extra. Non-empty input, which comes
		// from the page's "help" bridge call through code 500, opens that address with param
		// "Help_Video_Play". CLEAR_TOP reuses a WebViewActivity already in the task and closes the
		// activities above it.
		if (TextUtils.isEmpty(strURL)) {
			Intent i = new Intent(mContext, WebViewActivity.class);
			i.putExtra("title", getString(R.string.menu_left_help_video));
			i.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl());
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else {
			Intent i = new Intent(mContext, WebViewActivity.class);
			i.putExtra("title", getString(R.string.menu_left_help_video));
			i.putExtra("url", strURL);
			i.putExtra("param", "Help_Video_Play");
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	private void initWebView() {
		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		appX5WebViewData = AppX5WebView.findWebViewById(AppHelpHomeActivity.this, R.id.appX5WebViewData);
		textView = findViewById(R.id.textView);
		textView.setVisibility(View.GONE);
		appX5WebViewData.setVisibility(View.VISIBLE);

		appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewData.setWebViewClient(new MyWebViewClient());

		appX5WebViewData.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Below API 23 the platform does not call the onReceivedError overload that takes
				// a WebResourceRequest, so errors are caught by title instead; for example, "404
				// Not Found" contains "404" and posts code 404.
				if (Build.VERSION.SDK_INT < 23) {
					if (title.contains("404") || title.contains("500") || title.contains("Error")) {
						isPageError = true;
						handlerMain.sendEmptyMessage(404);
					}
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress hides the overlay, and partial values leave it showing.
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// When a page opens a new window, a throwaway WebView is returned through the
				// transport message. Its client catches the first address it would load and opens
				// it in WebViewActivity, so the child never renders anything itself. Returning
				// true reports that a window was supplied.
				WebView childView = new WebView(mContext);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				childView.setWebChromeClient(new WebChromeClient());

				childView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent i = new Intent(mContext, WebViewActivity.class);
						i.putExtra("title", getString(R.string.menu_left_cad_skills));
						i.putExtra("url", url);
						startActivity(i);
						return true;
					}
				});

				transport.setWebView(childView);
				resultMsg.sendToTarget();
				return true;
			}
		});

		//注入一个js对象
		appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			@Override
			protected void returnBack() {

			}

			@Override
			protected void returnMethod(String strMethodType, Object value) {
				// Bridge calls arrive on a WebView background thread, so every branch posts a
				// message to the main-thread handler instead of touching views. Method names match
				// case-insensitively. Codes 100, 200, 300 and 400 reach only the handler's default
				// branch.
				if (strMethodType.equalsIgnoreCase("open")) {
					// fastjson parses the value's text, so the value must be a JSON object string
					// for the key checks to run.
					JSONObject jsonObject = JSON.parseObject(value.toString());
					if (jsonObject != null) {
						if (jsonObject.containsKey("id")) {
							Message message = handlerMain.obtainMessage();
							message.what = 100;
							message.obj = jsonObject.get("id").toString();
							handlerMain.sendMessage(message);
						}
					}
				} else if (strMethodType.equalsIgnoreCase("Title")) {
					JSONObject jsonObject = JSON.parseObject(value.toString());
					if (jsonObject != null) {
						if (jsonObject.containsKey("title")) {
							Message message = handlerMain.obtainMessage();
							message.what = 200;
							message.obj = jsonObject.get("title").toString();
							handlerMain.sendMessage(message);
						}
					}
				} else if (strMethodType.equalsIgnoreCase("upgrade")) {
					JSONObject jsonObject = JSON.parseObject(value.toString());
					if (jsonObject != null) {
						if (jsonObject.containsKey("upgrade")) {
							// Boolean.valueOf returns true only for "true" in any case, so text
							// like "yes" or "1" posts code 400.
							if (Boolean.valueOf(jsonObject.get("upgrade").toString())) {
								//升级
								Message message = handlerMain.obtainMessage();
								message.what = 300;
								handlerMain.sendMessage(message);
							} else {
								//不升级
								Message message = handlerMain.obtainMessage();
								message.what = 400;
								handlerMain.sendMessage(message);
							}
						}
					}
				} else if (strMethodType.equalsIgnoreCase("help")) {

					Message message = handlerMain.obtainMessage();
					// The raw value is passed without parsing, and the handler uses its toString
					// as the video address.
					message.obj = value;
					message.what = 500;
					handlerMain.sendMessage(message);

				}
			}
		}, "Gstar");
	}

	private void loadData2WebView() {
		// When online, the overlay shows, loading starts, the retry view hides and
		// viewPopupWindowHandle shows. When offline, the overlay hides and code 404 is posted
		// after 700 ms, which shows the retry view.
		if (checkNetworkAvailable(false)) {
			handlerMain.sendEmptyMessage(0);
			appX5WebViewData.loadUrl(strURL);

			findViewById(R.id.viewWebViewErrorShow).setVisibility(View.GONE);
			findViewById(R.id.viewPopupWindowHandle).setVisibility(View.VISIBLE);
		} else {
			handlerMain.sendEmptyMessage(1);
			isPageError = true;
			handlerMain.sendEmptyMessageDelayed(404, 700);
		}
	}

	/**
	 * Built without a Looper argument, so it binds to the looper of the thread that creates the
	 * activity, the main thread, and every message is handled there.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					linearLayoutDialog.setVisibility(View.GONE);
					break;
				case 0:
					linearLayoutDialog.setVisibility(View.VISIBLE);
					break;
				case 500:
					try {
						if (msg.obj != null) {
							// Failures while starting the video screen are printed and not passed
							// on.
							gotoPlayVideo(msg.obj.toString());
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 404:
					// Posts code 1 so the overlay hides on a later pass, then swaps
					// viewPopupWindowHandle for the retry view.
					handlerMain.sendEmptyMessage(1);
					isPageError = true;
					findViewById(R.id.viewWebViewErrorShow).setVisibility(View.VISIBLE);
					findViewById(R.id.viewPopupWindowHandle).setVisibility(View.GONE);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	public class MyWebViewDownLoadListener implements DownloadListener {

		private Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			// A download is handed to any app that views the URL. If no app can take it, an error
			// toast shows instead.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			}
		}

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// For http and https, loading the address in the same view and returning true keeps
			// navigation inside this screen.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			} else {
				//处理自定义scheme-----------start
				if (GCFileUtils.openActivityByDeepLink(AppHelpHomeActivity.this, url)) {
					return true;
				}
				//处理自定义scheme-----------end

				if (url.startsWith("intent://")) {
					try {
						Intent intent = Intent.parseUri(url,
								Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						List<ResolveInfo> resolves = mContext
								.getPackageManager().queryIntentActivities(
										intent, 0);
						if (resolves.size() > 0) {
							startActivityIfNeeded(intent, -1);
						}
						isPageError = true;
					} catch (URISyntaxException e) {
					}
					return true;
				}
				try {
					// Any remaining scheme, for example mailto: or tel:, is tried as ACTION_VIEW
					// in a new task, and a failure is ignored. The method returns true for every
					// address, so the view never tries to load it.
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					isPageError = true;
				} catch (Exception e) {
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new page load clears the error flag before that page's own callbacks run.
			isPageError = false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Any failed resource sets the flag, including subresources, but only host-lookup,
			// connect and timeout codes are logged. This callback does not show the retry view
			// itself.
			isPageError = true;
			if (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_CONNECT || error.getErrorCode() == ERROR_TIMEOUT) {
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode" + "=" + error.getErrorCode());
			}
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// Both buttons run the same steps: cancel the SSL handler so the load stops, mark the
			// error and post 404. The dialog cannot be dismissed, so the user must pick one.
			CustomDialog customDialog = new CustomDialog.Builder(mContext)
					.setTitle("ReceivedSslError")
					.setMessage(error.toString())
					.setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
							isPageError = true;
							handlerMain.sendEmptyMessage(404);
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
							isPageError = true;
							handlerMain.sendEmptyMessage(404);
						}
					}).create();
			customDialog.setCancelable(false);
			customDialog.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session calls are paired with onPause so each visible period is counted.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// The back key and the header back button both finish the screen through AppManager.
		goBack();
	}

	private void goBack() {
		goBackForResult(false);
	}

	private void goBackForResult(boolean boolSuccess) {
		try {
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
