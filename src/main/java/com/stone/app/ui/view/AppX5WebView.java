/*
 * A WebView that keeps every navigation inside itself and applies one fixed settings profile when
 * built, plus static helpers to find, tear down and cover it with a network error page. Both
 * constructors install the shared client before calling initWebViewSettings. Teardown hides the
 * view, detaches it from its parent, clears its children and destroys it last. The error page is a
 * popup anchored below a given view, and tapping it reloads a URL once the network is back.
 */
package com.stone.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.caltedex.lite.R;
import com.stone.tools.GCNetworkUtils;

public class AppX5WebView extends WebView {
	/**
	 * webview的 Client
	 */
	private WebViewClient client = new WebViewClient() {
		/**
		 * 防止加载网页时调起系统浏览器
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true marks the navigation as handled by the host,
			// so the page opens in this same view instead of another app.
			view.loadUrl(url);
			return true;
		}

		// Request-based overload for newer platform versions, handled the same way as the string
		// overload.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			view.loadUrl(request.getUrl().toString());
			return true;
		}
	};


	public AppX5WebView(Context context) {
		super(context);
		this.setWebViewClient(client);
		initWebViewSettings(this);
	}

	public AppX5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When attrs is null or the view is shown in a layout editor preview, the client and
		// settings are skipped; the one-argument constructor always applies them.
		if (attrs == null) {
			return;
		}
		if (this.isInEditMode()) {
			return;
		}
		this.setWebViewClient(client);
		initWebViewSettings(this);
	}

	/**
	 * Static so it can configure any WebView; any exception is printed and swallowed, so settings
	 * after a failing setter keep their defaults.
	 */
	public static void initWebViewSettings(WebView webViewNew) {
		try {
			WebSettings settings = webViewNew.getSettings();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
			settings.setSavePassword(false);
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);

			// Wide viewport with overview mode starts the page zoomed out to fit the view's width.
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setUseWideViewPort(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setLoadWithOverviewMode(true);

			settings.setDisplayZoomControls(false);

			// 设置可以支持缩放
			settings.setSupportZoom(true);
			settings.setLoadsImagesAutomatically(true);
			settings.setJavaScriptEnabled(true);// 允许运行JAVAscript
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setDefaultTextEncodingName("utf-8");
			// Every load goes to the network rather than the HTTP cache.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			settings.setAppCacheEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setGeolocationEnabled(true);
			settings.setAllowFileAccess(true); // 启用或禁止WebView访问文件数据
			settings.setBuiltInZoomControls(false);

			settings.setSupportMultipleWindows(true);
			if (Build.VERSION.SDK_INT >= 17) {
				settings.setMediaPlaybackRequiresUserGesture(false);
			}

			// Unregisters any Java objects exposed to page script under these three names.
			webViewNew.removeJavascriptInterface("searchBoxJavaBridge");
			webViewNew.removeJavascriptInterface("accessibility");
			webViewNew.removeJavascriptInterface("accessibilityTraversal");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean ret = super.drawChild(canvas, child, drawingTime);
		return ret;
	}
	
	/**
	 * 释放界面上所有的WebBiew资源
	 * 
	 */
	public void releaseAllAppX5WebViewCallback() {
		// Destroy comes last because the view cannot be used after it; a parent that is not a
		// ViewGroup throws, which the catch only prints.
		try {
			this.setVisibility(View.GONE);
			ViewParent parent = this.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(this);
			}
			this.removeAllViews();
			this.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放界面上所有的WebBiew资源
	 * 
	 * @param webviewNow
	 */
	public static void releaseAllWebViewCallback(AppX5WebView webviewNow) {
		// Same teardown as releaseAllAppX5WebViewCallback, but it accepts null and does nothing
		// then.
		try {
			if (webviewNow == null) {
				return;
			}
			webviewNow.setVisibility(View.GONE);
			ViewParent parent = webviewNow.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webviewNow);
			}
			webviewNow.removeAllViews();
			webviewNow.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以显示调用 findAppX5WebViewById - 返回获取到的webview
	 * 
	 * @return AppX5WebView
	 */
	public static final AppX5WebView findWebViewById(Activity activity, int resId) {
		// Returns null if no view has resId; a view of another type throws ClassCastException.
		return (AppX5WebView) activity.findViewById(resId);
	}

	/**
	 * 以显示调用 findAppX5WebViewById - 返回获取到的webview
	 * 
	 * @return AppX5WebView
	 */
	public static final AppX5WebView findWebViewById(View view, int resId) {
		return (AppX5WebView) view.findViewById(resId);
	}

	/**
	 * Inflates the error layout into a full-size popup anchored below viewParent; failures are
	 * printed and no popup is shown.
	 */
	public static void loadLocalErrorPage(final Context context, final View viewParent, final AppX5WebView webview, final String strURL) {
		try {
			View view = View.inflate(context, R.layout.popup_webview_error_page, null);
			final PopupWindow popupWindowTopMenus;
			popupWindowTopMenus = new PopupWindow(context);
			popupWindowTopMenus.setContentView(view);
			popupWindowTopMenus.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			popupWindowTopMenus.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			// The popup cannot take focus and outside taps do not dismiss it, but its own content
			// still gets touches.
			popupWindowTopMenus.setFocusable(false);
			popupWindowTopMenus.setTouchable(true);
			popupWindowTopMenus.setOutsideTouchable(false);
			popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
			popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
			popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			ImageView imageViewErrorIcon = ((ImageView) view.findViewById(R.id.imageViewErrorIcon));
			imageViewErrorIcon.setImageResource(R.drawable.webview_error_network);
			
			// 网络恢复后点击页面重新加载
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// While the network check fails, the tap does nothing and the popup stays up.
					if(GCNetworkUtils.isNetworkAvailable(context)) {
						popupWindowTopMenus.dismiss();
						webview.loadUrl(strURL);
					}
				}
			});
			// From N on, height is the screen height minus the anchor's bottom edge, for example
			// 1920 - 200 = 1720 px, so the popup fills only the area below the anchor.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Rect rect = new Rect();
				viewParent.getGlobalVisibleRect(rect);
				int h = viewParent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
				popupWindowTopMenus.setHeight(h);
				popupWindowTopMenus.showAsDropDown(viewParent, 0, 0);
			}else{
				popupWindowTopMenus.showAsDropDown(viewParent, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
