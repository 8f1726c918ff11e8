/*
 * Shows an ad's landing page in a web view and sends the user back to the home screen when they
 * leave it. onCreate reads the ad model from shared preferences and fills recorded touch
 * coordinates into placeholders in its URL. It then builds the header and web view and loads that
 * URL. A main-thread Handler shows and hides the loading overlay, sets titles and shows a local
 * error page. The isPageError flag is shared by the web client, the Handler, onResume and goBack:
 * once it is set, resuming or pressing back goes home instead of navigating inside the page.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 广告详情
 */
public class AppAdDetailActivity extends BaseActivity {

	private Context mContext;
	/**
	 * When true, leaving the page only finishes this activity; when false, redirectMainActivity
	 * also brings the home activity forward. Read from the intent extra of the same name,
	 * defaulting to false.
	 */
	private boolean isBackToFore = false;
	public static final String AD_DETAIL_MODEL = "ad_detail_model";
	/**
	 * Ad model read from shared preferences rather than from the intent; it supplies the initial
	 * title and URL.
	 */
	private AppAdDetail m_AdDetail;
	/**
	 * strURL starts as the ad link with coordinates filled in and is replaced by the debug address
	 * box; share, open-in-browser, the error page and goBack all read it.
	 */
	private String strTitle, strURL;

	private View linearLayoutDialog;
	private TextView textView;
	private AppX5WebView appX5WebViewDetail;
	/**
	 * Set on main-frame load errors, when loading starts offline, from either SSL dialog button,
	 * or after a link is handed to another app; cleared when a new page starts.
	 */
	private boolean isPageError;// 页面是否加载失败
	private EditText editTextURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup shows a toast and closes the activity rather than leaving a
		// half-built screen.
		try {
			setContentLayout(R.layout.activity_app_ad_detail);
			mContext = this;
			// Must run before initViews and loadData2WebView, since both read strTitle and strURL.
			getIntentValue();
			initViews();
			loadData2WebView(strURL);
			// Stays true until redirectMainActivity clears it on the way out.
			AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A page that failed, or that handed its link to another app, has nothing to come back to,
		// so returning to this activity goes straight home.
		if (isPageError) {
			redirectMainActivity();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages, including a delayed 404, so the Handler does not touch views
		// after destruction.
		handlerMain.removeCallbacksAndMessages(null);
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewDetail);
	}

	/**
	 * Loads the title and URL, then fills the coordinate placeholders. Each pair is replaced only
	 * when both of its tokens are present. For example, with down_x 120.5 and down_y 300,
	 * "dx=__DOWN_X__&dy=__DOWN_Y__" becomes "dx=120.5&dy=300.0". A missing extra is written as
	 * -999.0.
	 */
	private void getIntentValue() {
		try {
			if (null != getIntent()) {
				isBackToFore = getIntent().getBooleanExtra("isBackToFore", false);
				// If this returns null, strTitle and strURL stay null and no substitution happens.
				m_AdDetail = AppSharedPreferences.getInstance().getIntentValue_AdData();
				if (null != m_AdDetail) {
					strTitle = m_AdDetail.getAti();
					strURL = m_AdDetail.getAl();
				}

				// 点击坐标 Down-X Down-Y UP-X UP-Y，-999 表示原值未传入
				float floatDownX = getIntent().getFloatExtra("down_x", -999);
				float floatDownY = getIntent().getFloatExtra("down_y", -999);
				float floatUpX = getIntent().getFloatExtra("up_x", -999);
				float floatUpY = getIntent().getFloatExtra("up_y", -999);
				if (null != strURL && strURL.contains("__DOWN_X__") && strURL.contains("__DOWN_Y__")) {
					strURL = strURL.replace("__DOWN_X__", "" + floatDownX);
					strURL = strURL.replace("__DOWN_Y__", "" + floatDownY);
				}

				if (null != strURL && strURL.contains("__UP_X__") && strURL.contains("__UP_Y__")) {
					strURL = strURL.replace("__UP_X__", "" + floatUpX);
					strURL = strURL.replace("__UP_Y__", "" + floatUpY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the header buttons, web view callbacks, JS bridge and debug address box; strTitle and
	 * strURL must already be set.
	 */
	private void initViews() {
		showBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 返回键
				goBack();
			}
		});
		getHeaderButtonRight().setVisibility(View.GONE);
		hideHeaderImageButtonRight1(false);
		getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
		getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close button ignores page history and goes home directly.
				redirectMainActivity();
			}
		});
		hideHeaderImageButtonRight2(false);
		getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
		getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showTopMenusPopupWindow(view);
			}
		});

		// The ad title is shown first; onReceivedTitle and the bridge's Title message overwrite it
		// later.
		if (!TextUtils.isEmpty(strTitle)) {
			getHeaderTextViewTitle().setText(strTitle);
		}

		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		appX5WebViewDetail = AppX5WebView.findWebViewById(this, R.id.appX5WebViewDetail);
		textView = (TextView)findViewById(R.id.textView);
		textView.setVisibility(View.GONE);
		appX5WebViewDetail.setVisibility(View.VISIBLE);
		// Downloads are handed to an external viewer rather than saved here.
		appX5WebViewDetail.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewDetail.setWebViewClient(new MyWebViewClient());
		appX5WebViewDetail.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				getHeaderTextViewTitle().setText(title);
				GCLogUtils.d("onReceivedTitle=" + title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress 100 posts message 1, which hides the overlay that message 0 showed.
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// Page calls arrive with a method name and a payload. The payload is parsed as JSON and
		// forwarded to handlerMain so that UI work runs on the main thread: 100 carries an id for
		// open, 200 a title, and 300 or 400 mark upgrade true or false.
		appX5WebViewDetail.addJavascriptInterface(new AppX5JavaScriptionMethod() {

			@Override
			protected void returnMethod(String nameMethod, Object dataMethod) {
				// 打开小程序
				if (nameMethod.equalsIgnoreCase("open")) {
					// A payload without the expected key sends no message.
					JSONObject jsonObject = JSON.parseObject(dataMethod.toString());
					if (jsonObject != null && jsonObject.containsKey("id")) {
						Message m = handlerMain.obtainMessage();
						m.what = 100;
						m.obj = jsonObject.get("id").toString();
						handlerMain.sendMessage(m);
					}
				}
				// 返回标题
				else if (nameMethod.equalsIgnoreCase("Title")) {
					JSONObject jsonObject = JSON.parseObject(dataMethod.toString());
					if (jsonObject != null && jsonObject.containsKey("title")) {
						Message m = handlerMain.obtainMessage();
						m.what = 200;
						m.obj = jsonObject.get("title").toString();
						handlerMain.sendMessage(m);
					}
				}
				// 是否允许升级（提示用户是否升级）
				else if (nameMethod.equalsIgnoreCase("upgrade")) {
					JSONObject jsonObject = JSON.parseObject(dataMethod.toString());
					if (jsonObject != null && jsonObject.containsKey("upgrade")) {
						// Boolean.valueOf is true only for the text "true" in any letter case; any
						// other text, such as "1", sends 400.
						boolean boolUpgrade = Boolean.valueOf(jsonObject.get("upgrade").toString());
						if (boolUpgrade) {
							Message m = handlerMain.obtainMessage();
							m.what = 300;
							handlerMain.sendMessage(m);
						} else {
							Message m = handlerMain.obtainMessage();
							m.what = 400;
							handlerMain.sendMessage(m);
						}
					}
				}
			}

			@Override
			protected void returnBack() {

			}
		}, "Gstar");

		// Debug调试
		if (0 != AppSharedPreferences.getInstance().getAppServerDebug()) {
			findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
			editTextURL = (EditText)findViewById(R.id.editTextURL);
			editTextURL.setText(strURL);
			findViewById(R.id.buttonURL_GO).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					strTitle = "WebView调试状态";
					strURL = editTextURL.getText().toString().trim();
					loadData2WebView(strURL);
				}
			});
		} else {
			findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
		}
	}

	/**
	 * 显示置顶Menu（分享给跟好的朋友）
	 */
	private PopupWindow popupWindowTopMenus = null;

	/**
	 * Builds the menu on the first call and caches it in popupWindowTopMenus; later calls only
	 * show it again. It contains a share item when checkChinaPoint is true and always an
	 * open-in-system-browser item. Tapping the backdrop dismisses it.
	 */
	private void showTopMenusPopupWindow(View viewParent) {
		try {
			// 友盟统计：小程序点击[更多]右上角
			JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
			// 更新设置界面
			View viewShareContent = View.inflate(mContext, R.layout.popup_webview_share, null);
			// 不存在，则新建
			if (null == popupWindowTopMenus) {
				// 查找View
				LinearLayout layoutWebMenus = (LinearLayout)viewShareContent.findViewById(R.id.viewShareContent);
				// 中国版本增加分享
				if (checkChinaPoint()) {
					// 分享的具体内容
					TextView textViewShareContent = new TextView(mContext);
					// Item style is 10dp padding, full width, 16sp black text and a left icon with
					// a 5dp gap; the browser item below uses the same style.
					int paddingSize = GCDeviceUtils.dip2px(10);
					textViewShareContent.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
					textViewShareContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					textViewShareContent.setGravity(Gravity.CENTER_VERTICAL);
					textViewShareContent.setTextSize(16);
					textViewShareContent.setTextColor(Color.BLACK);

					// 使用左边图标
					textViewShareContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
					textViewShareContent.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
					textViewShareContent.setText(mContext.getString(R.string.share));
					textViewShareContent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// 隐藏Menu
							popupWindowTopMenus.dismiss();
							// 分享逻辑
							GCShareUtils appAppShareUtils = new GCShareUtils(mContext);
							// Shares strURL, which can differ from the page now shown, together
							// with the web view's current title.
							appAppShareUtils.shareToSystem(AppAdDetailActivity.this, strURL, appX5WebViewDetail.getTitle());
						}
					});
					layoutWebMenus.addView(textViewShareContent);
				}
				// 添加用系统浏览器打开
				TextView textViewSystemOpen = new TextView(mContext);
				int paddingSize = GCDeviceUtils.dip2px(10);
				textViewSystemOpen.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
				textViewSystemOpen.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				textViewSystemOpen.setGravity(Gravity.CENTER_VERTICAL);
				textViewSystemOpen.setTextSize(16);
				textViewSystemOpen.setTextColor(Color.BLACK);

				// 使用左边图标
				textViewSystemOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
				textViewSystemOpen.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
				textViewSystemOpen.setText(mContext.getString(R.string.open_url_by_system));
				textViewSystemOpen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 隐藏Menu
						popupWindowTopMenus.dismiss();
						// 用系统浏览器打开URL
						GCDeviceUtils.gotoSystemWebView(mContext, strURL);
					}
				});
				layoutWebMenus.addView(textViewSystemOpen);

				// 点击WebMenu消失
				viewShareContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 隐藏Menu
						popupWindowTopMenus.dismiss();
					}
				});
				// The popup fills the screen, and the root view's click listener set above makes
				// taps outside the items close it.
				popupWindowTopMenus = new PopupWindow(viewShareContent);
				// 设置显示的view的宽高
				popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				// 获得焦点(最高层)
				popupWindowTopMenus.setFocusable(true);
				popupWindowTopMenus.setTouchable(true);
				// 设置允许在外点击消失(如设置false，在PopupWindow之外点击，PopupWindow不消失，返回键mPopupWindow才消失)
				popupWindowTopMenus.setOutsideTouchable(true);
				// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
				popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
				// 设置进入、退出的动画
				popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
				// 设置软件盘显示模式
				popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			// 显示在下拉框
			popupWindowTopMenus.showAsDropDown(viewParent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重定向到首页
	 */
	private void redirectMainActivity() {
		// Unless the activity was opened with isBackToFore, starts the home activity with
		// REORDER_TO_FRONT, which moves an existing instance in the task forward instead of
		// stacking a new one. It then clears the ad-background flag and finishes.
		try {
			// 处理从广告界面回到首页
			if (!isBackToFore) {
				Intent intent = new Intent(mContext, MainActivityHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
			AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * load URL 到WebView
	 */
	private void loadData2WebView(String url) {
		// With a network, shows the overlay (0) and loads the URL. Without one, hides the overlay
		// (1), marks the page failed and, 700 ms later, posts 404 to show the local error page.
		GCLogUtils.d(getTAG(), "webview url=" + url);
		if (checkNetworkAvailable(false)) {
			handlerMain.sendEmptyMessage(0);
			appX5WebViewDetail.loadUrl(url);
		} else {
			handlerMain.sendEmptyMessage(1);
			// 加载本地页面
			isPageError = true;
			handlerMain.sendEmptyMessageDelayed(404, 700);
		}
	}

	/**
	 * Handles the codes 0, 1, 200 and 404 that the callbacks and the bridge post; any other code
	 * falls to default and does nothing.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 显示加载框
				linearLayoutDialog.setVisibility(View.VISIBLE);
				break;
			case 1:// 隐藏加载框
				linearLayoutDialog.setVisibility(View.GONE);
				// 如果页面title为空，取WebView的title
				if (TextUtils.isEmpty(strTitle)) {
					getHeaderTextViewTitle().setText(appX5WebViewDetail.getTitle());
				}
				break;
			case 200:// 页面通过JS桥的Title返回标题
				getHeaderTextViewTitle().setText(msg.obj.toString());
				break;
			case 404:// 404
				// Hides the overlay through message 1 before loading the local error page for
				// strURL.
				handlerMain.sendEmptyMessage(1);
				isPageError = true;
				// 显示错误连接，点击右上角X关闭页面
				AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewDetail, strURL);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * URL that the back logic compares against; empty until the first back press, when it is
	 * seeded with strURL.
	 */
	private String strBackUrl = "";

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * 返回键
	 */
	private void goBack() {
		// A failed page goes home. With history and a network, goBack returns home when the
		// current URL equals strBackUrl, compared ignoring case; otherwise it steps back one page
		// and records getUrl() read right after the call. For example, after landing on A and
		// tapping to B, the first back compares B with A, so it steps back. Without history or a
		// network, it goes home.
		if (isPageError) {
			redirectMainActivity();
		} else if (appX5WebViewDetail.canGoBack() && GCNetworkUtils.isNetworkAvailable(mContext)) {
			if (TextUtils.isEmpty(strBackUrl)) {
				strBackUrl = strURL;
			}
			if (strBackUrl.equalsIgnoreCase(appX5WebViewDetail.getUrl())) {
				// 当与记录的返回URL一致时，则直接返回主界面
				redirectMainActivity();
			} else {
				appX5WebViewDetail.goBack();
				strBackUrl = appX5WebViewDetail.getUrl();
			}
		} else {
			// 不能够返回页面，则直接返回主界面
			redirectMainActivity();
		}
	}

	/**
	 * WebView 下载监听
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		private Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * WebView WebViewClient
	 */
	public class MyWebViewClient extends WebViewClient {
		/**
		 * Every path returns true, so the view loads nothing on its own; http and https links are
		 * loaded explicitly through loadUrl.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// http/https直接加载到WebView；其他scheme交由系统处理
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			}

			// 根据URL2Scheme打开Activity
			if (GCFileUtils.openActivityByDeepLink(AppAdDetailActivity.this, url)) {
				return true;
			} else {
				// 处理intent://形式的URL
				if (url.startsWith("intent://")) {
					Intent intent;
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						// 禁止向下传递scheme调用方式
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						// 存在、检测scheme方式是否有匹配Activity组件
						List<ResolveInfo> resolveInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0);
						if (resolveInfoList.size() > 0) {
							// A request code of -1 asks for no result.
							startActivityIfNeeded(intent, -1);
						}
						// Set even when no activity matched, so resuming or pressing back goes
						// home.
						isPageError = true;
					} catch (URISyntaxException ex) {

					}
					return true;
					// 其他情况，默认处理
				} else {
					try {
						// Any remaining scheme goes to ACTION_VIEW in a new task. Success marks
						// the page done so that onResume goes home; a failure is ignored.
						startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
						isPageError = true;
					} catch (Exception e) {
						return true;
					}
				}
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// A new page clears the flag, so an error on an earlier page no longer sends the user
			// home.
			isPageError = false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only main-frame failures count; a failed image or script leaves the page usable.
			if (request.isForMainFrame()) {
				isPageError = true;
			}
			// Connect, host-lookup and timeout errors are only logged here; the flag above is
			// already set for any main-frame error.
			if (error.getErrorCode() == ERROR_CONNECT// -6
					|| error.getErrorCode() == ERROR_HOST_LOOKUP// -2
					|| error.getErrorCode() == ERROR_TIMEOUT) {// -8
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
			}
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// Both buttons dismiss the dialog, cancel the load, mark the page failed and post 404
			// to show the local error page. Because the dialog is not cancelable, it closes only
			// through a button.
			CustomDialog sslErrorDialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError").setMessage(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();
					isPageError = true;
					handlerMain.sendEmptyMessage(404);
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();
					isPageError = true;
					handlerMain.sendEmptyMessage(404);
				}
			}).create();
			sslErrorDialog.setCancelable(false);
			sslErrorDialog.show();
		}
	}

}
