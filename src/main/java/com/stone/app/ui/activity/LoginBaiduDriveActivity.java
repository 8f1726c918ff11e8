/*
 * Runs a netdisk OAuth login inside an embedded web view and stores the resulting access token.
 * initView fetches the authorization URL, keeps it in strAuthCodeURL and loads it, with a loading
 * dialog shown until the page reaches 100% progress. GstarWebClient watches every navigation; once
 * a URL carries the token parameters on the expected callback host, it hands that URL to
 * handlerFragmentChild as message 200. The handler parses the token, saves the login state,
 * broadcasts an event and posts message 100, which finishes the activity.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBaiduDriveUtils;

/**
 * Layout, web view clients and the message handler all live on the UI thread, so the handler can
 * touch views directly.
 */
public class LoginBaiduDriveActivity extends BaseActivity {
    /** 调试打印TAG. */
    private static final String TAG = LoginBaiduDriveActivity.class.getSimpleName();

    /** 联网状态提示框. */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Looked up in initWebView; onDestroy passes it to releaseAllWebViewCallback, so it must be
     * assigned before the activity is destroyed normally.
     */
    private AppX5WebView appX5WebViewNetdisk;

    private Context mContext;
    /**
     * The authorization URL that was loaded; isAuthCallbackHost reads its host and redirect_uri to
     * decide which callback URLs to accept.
     */
    private String strAuthCodeURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard and keeps the keyboard hidden on entry, so the login
        // form is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any exception from layout, cache clearing or view setup shows the web view error toast
        // and closes the activity instead of crashing.
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;
            // 清理WebView的缓存
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the web view stops calling back into this finished
        // activity.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    } // onBackPressed() END 监听返回键;

    /**
     * Only finishes through AppManager and sets no result; the back key, the header button and
     * message 100 all end up here.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /** 授权回调地址须与授权请求中的回调地址同域. */
    private boolean isAuthCallbackHost(String url) {
        if (TextUtils.isEmpty(strAuthCodeURL) || TextUtils.isEmpty(url)) {
            return false;
        }
        // The host to match defaults to the authorization URL's own host.
        Uri authUri = Uri.parse(strAuthCodeURL);
        String expectedHost = authUri.getHost();
        // If redirect_uri parses to a non-empty host, that host wins. For example, an auth URL on
        // host A with redirect_uri on host B makes B the only accepted callback host.
        String redirectUri = authUri.getQueryParameter("redirect_uri");
        if (!TextUtils.isEmpty(redirectUri)) {
            String redirectHost = Uri.parse(redirectUri).getHost();
            if (!TextUtils.isEmpty(redirectHost)) {
                expectedHost = redirectHost;
            }
        }
        // The candidate is trimmed before parsing, the same way shouldOverrideUrlLoading trims
        // before its contains checks.
        String actualHost = Uri.parse(url.trim()).getHost();
        // The host comparison ignores case. An empty expected host, or a candidate with no host,
        // gives false, because equalsIgnoreCase(null) is false.
        return !TextUtils.isEmpty(expectedHost) && expectedHost.equalsIgnoreCase(actualHost);
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_baidu));
        hideHeaderButtonLeft(false);
        // 返回
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        // 隐藏测试工具条
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);

        // Shown before loading starts; message 0, sent when progress reaches 100, dismisses it.
        showDataLoadingProgress();

        // Must run before loadUrl so GstarWebClient is already installed and sees the first
        // navigation.
        initWebView();

        // 加载网页
        strAuthCodeURL = NetdiskBaiduDriveUtils.getAuthorizationURL();
        // strAuthCodeURL is assigned just before this load, so by the time any callback URL
        // arrives the host check has a URL to compare against.
        appX5WebViewNetdisk.loadUrl(strAuthCodeURL);

        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /** 界面内部处理消息. */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what. 0 hides the loading dialog, 200 parses a callback URL, and
            // 100 shows msg.obj and closes the activity. Every other listed code only writes
            // msg.obj into the token text view, so it needs a non-null obj.
            switch (msg.what) {
                // Reached from case 200 with either the token or an empty string, so the text view
                // shows the outcome just before the activity finishes.
                case 100:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    goBackForResult();
                    break;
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

                // The obj is the callback URL after the client has turned "login_success#" into
                // "login_success?".
                case 200:
                    // 从授权回调地址中解析 access_token
                    try {
                        String gstarAuthUrl = "";
                        String access_token = "";
                        if (msg.obj != null) {
                            gstarAuthUrl = msg.obj.toString();
                            // Decoding first and then parsing lets the former fragment be read as
                            // a query. For example,
                            // "...login_success?access_token=T&session_key=K" yields access_token
                            // T.
                            Uri tempUri1 = Uri.parse(Uri.decode(gstarAuthUrl));
                            access_token = tempUri1.getQueryParameter("access_token");
                            Uri.parse(gstarAuthUrl).getQueryParameter("session_secret");
                            Uri.parse(gstarAuthUrl).getQueryParameter("session_key");
                        }

                        // A null obj, a missing parameter or an empty value all count as a failed
                        // login.
                        if (TextUtils.isEmpty(access_token)) {
                            // 用户未登录
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
                            // Posting 100 to this same handler defers finishing until the current
                            // message has returned.
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 100;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                            // Broadcasts the event code with the login flag, false here and true
                            // below, so other screens can react to the new login state.
                            GCEventBusUtils
                                    .sendEvent(new EventBusData<Boolean>(6710895, false));
                        } else {
                            // 用户已登录
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
                            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken(access_token);
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 100;
                            message.obj = access_token;
                            handlerFragmentChild.sendMessage(message);
                            GCEventBusUtils
                                    .sendEvent(new EventBusData<Boolean>(6710895, true));
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; no login state is saved and no message
                        // 100 is sent, so the activity stays open.
                        e.printStackTrace();
                    }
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

                // Sent by the chrome client at 100% progress.
                case 0:
                    hideDataLoadingProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The dialog is built once and reused; it cannot be dismissed with back, only by its cancel
     * button or by message 0.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false)
                        .create();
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
     * Does nothing when the dialog was never built, for example if onCreate failed before
     * showDataLoadingProgress ran.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        // Resolved through the AppX5WebView helper rather than a plain cast, then given both
        // clients below.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, com.caltedex.lite.R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient()); // WebViewClient
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A page can report 100 more than once; each time only posts another dismiss, and
                // dismissing a hidden dialog changes nothing.
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * Intercepts navigation to catch the OAuth callback; every other URL is loaded in the same
     * view.
     */
    public class GstarWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 不在日志中输出令牌部分
            int tokenStart = url.indexOf("access_token");
            // The log line is cut at "access_token" so the token and everything after it never
            // reach the log.
            GCLogUtils.e(TAG, "WebView地址信息＝" + (tokenStart >= 0 ? url.substring(0, tokenStart) : url));
            // All three parameter names must appear and the host must match the expected callback
            // host; otherwise the URL is treated as an ordinary page.
            if (url.trim().contains("access_token") && url.trim().contains("session_secret")
                    && url.trim().contains("session_key") && isAuthCallbackHost(url)) {
                // 授权回调地址
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 200;
                // Replacing the fragment marker with "?" turns the fragment into a query string so
                // Uri.getQueryParameter can read it in case 200.
                message.obj = url.replace("login_success#", "login_success?");
                handlerFragmentChild.sendMessage(message);
                // Returning true keeps the web view from navigating to the callback URL.
                return true;
            }
            // Other URLs are loaded manually into this view, and true is returned because the load
            // has already been handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog is non-cancelable, so the pending request waits until a button is
            // pressed. Each button dismisses the dialog and calls handler.cancel() on the request.
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError")
                    .setMessage(error.toString()).setPositiveButton(getResources().getString(R.string.open),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            });
            CustomDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
