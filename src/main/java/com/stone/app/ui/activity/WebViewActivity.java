/*
 * Shows a web page inside the app, taking its title, address, an extra mode string, a share flag
 * and header visibility from the launching Intent. onCreate reads those extras, initViews wires
 * the header buttons, web view clients and a JavaScript bridge, and then loadData2WebView starts
 * loading. Callbacks from the web view and the bridge reach the UI through handlerMain by message
 * code: 0 shows the loading overlay, 1 hides it and may fill in the title, 200 sets a title sent
 * by the page, and 404 shows a local error page. isPageError is shared by the clients, the loader
 * and goBack, and decides whether back steps through history or leaves the screen. Every way out
 * passes through exitThisPage, which may bring the home screen forward before finishing.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;
import java.util.List;

public class WebViewActivity extends BaseActivity {

	/**
	 * Intent extra keys that callers set and onCreate reads; SHOW_ACTIONBAR defaults to true and
	 * SHARE_STATUS defaults to false when absent.
	 */
	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String PARAM = "param";
	public static final String SHARE_STATUS = "share_status";
	public static final String SHOW_ACTIONBAR = "show_actionbar";

	private String strTitle;
	/**
	 * The starting address. goBack compares the current page with it to tell when history has
	 * reached the start, and the help-video path replaces it.
	 */
	private String strURL;
	/**
	 * onCreate turns null into "", so goBack can call equalsIgnoreCase on it without a null check.
	 */
	private String strParam;

	/**
	 * Set after a failed load, an SSL error, a missing network or a hand-off to another app, and
	 * cleared in onPageStarted. While it is true, back leaves the screen instead of walking
	 * history.
	 */
	private boolean isPageError = false;

	private Context mContext;
	private AppX5WebView appX5WebViewData;

	private View linearLayoutDialog;
	private FrameLayout flVideoContainer;

	private boolean showActionBar = true;
	private boolean boolShareStatus = false;
	/**
	 * The menu is built on the first tap and then reused, so the items added to it reflect the
	 * share flag at that first build.
	 */
	private PopupWindow popupWindowTopMenus = null;

	private TextView textView;

	/**
	 * Created without a Looper argument, so it runs on the thread that builds the activity. Web
	 * view and bridge callbacks send messages here instead of touching views themselves.
	 */
	private Handler handlerMain = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Loading...
				linearLayoutDialog.setVisibility(View.VISIBLE);
				break;
			case 1:
				// Loading Successfully
				linearLayoutDialog.setVisibility(View.GONE);
				try {
					// The page's own title is used only when the Intent gave none, so an explicit
					// title is never overwritten.
					if (TextUtils.isEmpty(strTitle)) {
						getHeaderTextViewTitle().setText(appX5WebViewData.getTitle());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 200:
				// The page names itself through the JS bridge's Title
				getHeaderTextViewTitle().setText(msg.obj.toString());
				break;
			case 404:
				// This queues message 1 to hide the overlay and then loads the error page at once.
				// It also sets isPageError, so the next back press leaves the screen.
				handlerMain.sendEmptyMessage(1);
				isPageError = true;
				AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewData, strURL);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure during setup shows a toast and finishes the activity, so the user never sees
		// a half-built screen.
		try {
			setContentLayout(R.layout.activity_webview);
			mContext = this;
			strTitle = getIntent().getStringExtra(TITLE);
			strURL = getIntent().getStringExtra(URL);
			boolShareStatus = getIntent().getBooleanExtra(SHARE_STATUS, false);
			strParam = getIntent().getStringExtra(PARAM);
			if (TextUtils.isEmpty(strParam)) {
				strParam = "";
			}
			showActionBar = getIntent().getBooleanExtra(SHOW_ACTIONBAR, true);
			initViews();

			// Runs after initViews because loading needs the web view and the overlay view that
			// initViews looks up.
			loadData2WebView(strURL);

		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the web view to AppX5WebView.releaseAllWebViewCallback once the activity is
		// destroyed.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
	}

	private void initViews() {
		if (showActionBar) {
			showBaseHeader();
			// 设置标题
			if (!TextUtils.isEmpty(strTitle)) {
				getHeaderTextViewTitle().setText(strTitle);
			}
			// ActionBar-Left
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back arrow walks history through goBack(false). The close icon below
					// calls goBack(true) and leaves at once.
					goBack(false);
				}
			});
			// ActionBar-Right
			getHeaderButtonRight().setVisibility(View.GONE);
			// ActionBar-Right1
			hideHeaderImageButtonRight1(false);
			getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
			getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack(true);
				}
			});

			// ActionBar-Right2
			hideHeaderImageButtonRight2(false);
			getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
			getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTopMenusPopupWindow(v);
				}
			});
		} else {
			hideBaseHeader();
		}

		// Container
		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
		flVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
		textView = (TextView) findViewById(R.id.textView);
		// Only the web view is shown at first. The video container stays empty until
		// onShowCustomView fills it.
		textView.setVisibility(View.GONE);
		// WebView
		appX5WebViewData.setVisibility(View.VISIBLE);
		appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewData.setWebViewClient(new MyWebViewClient());
		appX5WebViewData.setWebChromeClient(new WebChromeClient() {

			CustomViewCallback mCallback;

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Below API 23 the page title is the only error signal used here. A title such as
				// "Error 500" contains "500", so it triggers message 404.
				if (android.os.Build.VERSION.SDK_INT < 23) {
					if (title.contains("404") || title.contains("500") || title.contains("Error")) {
						isPageError = true;
						handlerMain.sendEmptyMessage(404);
					}
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// A full load posts message 1, which hides the overlay and may copy the page title
				// into the header.
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// A new window request gets a throwaway WebView through the transport. That view's
				// client catches its first navigation and opens the address in a new
				// WebViewActivity under a fixed title, so pop-up windows become new screens.
				WebView newWebView = new WebView(mContext);

				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				newWebView.setWebChromeClient(new WebChromeClient());
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra(TITLE, getString(R.string.menu_left_cad_skills));
						intent.putExtra(URL, url);
						startActivity(intent);
						return true;
					}
				});
				transport.setWebView(newWebView);
				// The reply may only be sent after setWebView, so the opener receives the view
				// that was attached.
				resultMsg.sendToTarget();
				return true;
			}

			// Full-screen content such as video replaces the web view inside flVideoContainer.
			// onHideCustomView reverses this and empties the container.
			public void onShowCustomView(View view, CustomViewCallback callback) {
				appX5WebViewData.setVisibility(View.GONE);
				flVideoContainer.setVisibility(View.VISIBLE);
				flVideoContainer.addView(view);
				mCallback = callback;
				super.onShowCustomView(view, callback);
			}

			public void onHideCustomView() {
				appX5WebViewData.setVisibility(View.VISIBLE);
				flVideoContainer.setVisibility(View.GONE);
				flVideoContainer.removeAllViews();
				super.onHideCustomView();
			}
		});
		// Pages call into this bridge with a method type and a JSON string. Each branch acts only
		// when the JSON parses and holds the expected key. For example, type "Title" with
		// {"title":"Help"} posts message 200, and the header then shows "Help".
		appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			@Override
			protected void returnBack() {
			}

			@Override
			protected void returnMethod(String strMethodType, Object value) {
				if (strMethodType.equalsIgnoreCase("open")) {
					JSONObject json = JSON.parseObject(value.toString());
					if (json != null && json.containsKey("id")) {
						Message msg = handlerMain.obtainMessage();
						msg.what = 100;
						msg.obj = json.get("id").toString();
						handlerMain.sendMessage(msg);
					}
				} else if (strMethodType.equalsIgnoreCase("Title")) {
					JSONObject json = JSON.parseObject(value.toString());
					if (json != null && json.containsKey("title")) {
						Message msg = handlerMain.obtainMessage();
						msg.what = 200;
						msg.obj = json.get("title").toString();
						handlerMain.sendMessage(msg);
					}
				} else if (strMethodType.equalsIgnoreCase("upgrade")) {
					JSONObject json = JSON.parseObject(value.toString());
					if (json != null && json.containsKey("upgrade")) {
						// Boolean.valueOf is true only for "true" in any letter case, so "1" or
						// "yes" takes the 400 branch.
						boolean checkUpgrade = Boolean.valueOf(json.get("upgrade").toString());
						if (checkUpgrade) {
							Message msg = handlerMain.obtainMessage();
							msg.what = 300;
							handlerMain.sendMessage(msg);
						} else {
							Message msg = handlerMain.obtainMessage();
							msg.what = 400;
							handlerMain.sendMessage(msg);
						}
					}
				}
			}
		}, "Gstar");
	}

	// 显示浮动菜单对话框
	private void showTopMenusPopupWindow(View viewParent) {
		try {
			// 获取布局文件
			JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
			View view = View.inflate(mContext, R.layout.popup_webview_share, null);

			if (popupWindowTopMenus == null) {
				// Menu Container
				LinearLayout viewShareContent = (LinearLayout) view.findViewById(R.id.viewShareContent);

				// Share
				if (checkChinaPoint() && boolShareStatus) {
					// The share item is added only when checkChinaPoint() and the share extra are
					// both true. Otherwise the menu holds just the open-in-browser item.
					TextView textViewShare = new TextView(mContext);
					int dp10 = GCDeviceUtils.dip2px(10f);
					textViewShare.setPadding(dp10, dp10, dp10, dp10);
					textViewShare.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					textViewShare.setGravity(Gravity.CENTER_VERTICAL);
					textViewShare.setTextSize(16f);
					textViewShare.setTextColor(Color.BLACK);
					textViewShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
					textViewShare.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5f));// 设置图片和text之间的间距
					textViewShare.setText(mContext.getString(R.string.share));
					textViewShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The popup is dismissed before the share sheet opens, so it is not
							// left over the screen when the user returns.
							popupWindowTopMenus.dismiss();
							// 打开分享菜单
							GCShareUtils shareUtils = new GCShareUtils(mContext);
							shareUtils.shareToSystem(WebViewActivity.this, strURL, appX5WebViewData.getTitle());
						}
					});
					viewShareContent.addView(textViewShare);
				}

				// Open by System
				TextView textViewOpenUrl = new TextView(mContext);
				int dp10 = GCDeviceUtils.dip2px(10f);
				textViewOpenUrl.setPadding(dp10, dp10, dp10, dp10);
				textViewOpenUrl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				textViewOpenUrl.setGravity(Gravity.CENTER_VERTICAL);
				textViewOpenUrl.setTextSize(16f);
				textViewOpenUrl.setTextColor(Color.BLACK);
				textViewOpenUrl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
				textViewOpenUrl.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5f));// 设置图片和text之间的间距
				textViewOpenUrl.setText(mContext.getString(R.string.open_url_by_system));
				textViewOpenUrl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindowTopMenus.dismiss();
						// Hands the starting address strURL to GCDeviceUtils.gotoSystemWebView,
						// not the page currently shown.
						GCDeviceUtils.gotoSystemWebView(mContext, strURL);
					}
				});
				viewShareContent.addView(textViewOpenUrl);

				// 设置监听（触摸的时候隐藏popwindow）
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindowTopMenus.dismiss();
					}
				});
				// popupWindowTopMenus初始化加载
				popupWindowTopMenus = new PopupWindow(view);
				popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setFocusable(true); // 设置能否获取焦点
				popupWindowTopMenus.setTouchable(true); // 设置是否能点击
				popupWindowTopMenus.setOutsideTouchable(true); // 设置是否可以用非触摸点
				// 开启后,按back键(或同等功能键)和PopupWindow以外区域,可使popupwindow消失.
				popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
				popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast); // 设置动画
				popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); // 设置软键盘
				popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 设置软键盘的模式
			}
			// Drops down from the anchor passed in, which is the header button that was tapped.
			popupWindowTopMenus.showAsDropDown(viewParent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************* 加载webview Data ***********************/
	private void loadData2WebView(String strURL) {
		GCLogUtils.d(getTAG(), "webview url=" + strURL);
		boolean hasNetworkAvailable = checkNetworkAvailable(false);
		if (hasNetworkAvailable) {
			// The overlay is shown before loadUrl. onProgressChanged at 100, or the error path,
			// hides it again.
			handlerMain.sendEmptyMessage(0);
			appX5WebViewData.loadUrl(strURL);
		} else {
			handlerMain.sendEmptyMessage(1);
			isPageError = true;
			// With no network, the overlay is hidden first and the error page follows 700 ms later
			// through message 404.
			handlerMain.sendEmptyMessageDelayed(404, 700);
		}
	}

	@Override
	public void onBackPressed() {
		goBack(false);
	}

	/**
	 * In "Help_Video_Play" mode, backing out of the start page loads the help video address from
	 * preferences instead of leaving. strParam is then cleared, so the next back press on that
	 * page follows the normal rules and exits.
	 */
	private void goBack(boolean boolExitNow) {
		if (isPageError || boolExitNow) {
			exitThisPage();
		} else {
			if (strParam.equalsIgnoreCase("Help_Video_Play")) {
				if (appX5WebViewData.canGoBack()) {
					// The comparison ignores letter case. Reaching the starting address means
					// history is used up for this screen, even if the web view could still go
					// further back.
					if (strURL.equalsIgnoreCase(appX5WebViewData.getUrl())) {
						strParam = "";
						strURL = AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
						loadData2WebView(strURL);
					} else {
						appX5WebViewData.goBack();
					}
				} else {
					strParam = "";
					strURL = AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
					loadData2WebView(strURL);
				}
			} else {
				if (appX5WebViewData.canGoBack()) {
					if (strURL.equalsIgnoreCase(appX5WebViewData.getUrl())) {// 当前页面已是初始页面
						exitThisPage();
					} else {// 当前页面还未到初始页面，继续返回
						appX5WebViewData.goBack();
					}
				} else {
					exitThisPage();
				}
			}
		}
	}

	private void exitThisPage() {
		// Home is opened only when the agreement is accepted and none of the four listed screens
		// is running. REORDER_TO_FRONT brings an existing home instance forward instead of
		// stacking a new one.
		if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus() && !AppManager.checkActivityRunning(mContext, MainActivityHome.class) && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class) && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class) && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
			Intent intent = new Intent(mContext, MainActivityHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/***
	 * ******************************* WebViewClient ****************************************
	 */
	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			} else if (GCFileUtils.openActivityByDeepLink(WebViewActivity.this, url)) {
				return true;
			}
			if (url.startsWith("intent://")) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					// The browsable category is added and component and selector are cleared, so
					// only activities that accept browsable intents can match, not a component
					// named inside the URL.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= 15) {
						intent.setSelector(null);
					}
					List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
					// The intent is started only if some activity resolves it. The -1 request code
					// means no result is expected.
					if (resolves.size() > 0) {
						startActivityIfNeeded(intent, -1);
					}
					// Marking the page as failed makes the next back press leave, instead of
					// returning to the page that redirected.
					isPageError = true;
				} catch (URISyntaxException e) {
				}
				// A malformed intent URI is ignored, and returning true still stops the web view
				// from trying to load it.
				return true;
			} else {
				try {
					// 以下固定写法 // 浏览器
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					WebViewActivity.this.startActivity(intent);
					// This branch also sets isPageError after handing the address to another app.
					// If no app can handle it, the exception is caught and the flag stays
					// unchanged.
					isPageError = true;
				} catch (Exception e) {
					// 防止crash (如果手机上没有安装处理某个应用的Intent，则会崩溃，这里try掉)
				}
				return true;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new page starts clean, so an earlier failure no longer forces back to exit.
			isPageError = false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// This overload of onReceivedError is only called on API 23 and above, which pairs
			// with the title check used on older versions. It sets isPageError but does not show
			// the error page.
			super.onReceivedError(view, request, error);
			isPageError = true;
			// Only these three error codes are logged. Every error still sets isPageError.
			if (error.getErrorCode() == -2 || error.getErrorCode() == -6 || error.getErrorCode() == -8) {
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
			}
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The base implementation cancels the load. The handler then shows the local error
			// page through message 404.
			super.onReceivedSslError(view, handler, error);
			GCLogUtils.d("onReceivedSslError=" + error.toString());
			isPageError = true;
			handlerMain.sendEmptyMessage(404);
		}
	}

	/***
	 * ********************* WebViewDownLoadListener ************************
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		private Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not saved here. The address goes to another app through ACTION_VIEW,
			// and if none can open it the exception is only logged.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
