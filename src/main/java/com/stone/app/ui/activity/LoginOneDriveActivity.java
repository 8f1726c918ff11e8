/*
 * Runs the OneDrive sign-in inside a WebView and turns the result into stored tokens through
 * NetdiskOneDriveUtils. On start it takes one of three paths: refresh when both an access token
 * and a refresh token are already stored, exchange a "code" that arrived in an ACTION_VIEW intent,
 * or load the authorization page and wait for the redirect that carries the code. The WebView
 * client, the chrome client, the buttons and every NetdiskOneDriveUtils instance report through
 * the single Handler handlerFragmentChild. That handler hides the loading dialog, writes message
 * payloads into the token text view, starts the code exchange, and closes the activity on
 * WEBVIEW_LOADING_SUCCESS.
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
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;

/**
 * 网盘账号登录-OneDrive（Web页）
 */
public class LoginOneDriveActivity extends BaseActivity {

    /**
     * Used as the log tag when each URL the WebView is asked to open is logged.
     */
    private static final String TAG = LoginOneDriveActivity.class.getSimpleName();

    // ui views.
    private Context mContext = null;
    /**
     * Assigned in initWebView and handed to AppX5WebView.releaseAllWebViewCallback in onDestroy.
     */
    private AppX5WebView appX5WebViewNetdisk;
    /**
     * Created lazily on the first showDataLoadingProgress call and reused after that; it stays
     * null until then.
     */
    private CustomDialogProgressLoading mCustomDialogLoading = null;

    /**
     * Fetched on every initView run but only loaded when neither stored tokens nor an intent code
     * are present.
     */
    private String strAuthCodeURL;
    //auth code
    private String code = "";

    /**
     * Any exception while setting the layout or building the views shows a toast and finishes the
     * activity, so a WebView that fails to start never leaves a half-built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the sign-in form stays
        // visible; STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;

            // Runs before initView, so the clearing happens before any page is loaded.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            // init ui views.
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; if onCreate failed before initWebView, the field passed here
        // is still null.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the header's left button, so both close the activity
        // the same way.
        goBackForResult();
    }

    /**
     * Finishes through AppManager and sets no activity result.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * initialize views.
     */
    private void initView() {

        // show custom header.
        showBaseHeader();
        // The header must be shown first, because the title view belongs to the base header.
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrive));

        // set left button.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // set right button.
        hideHeaderButtonRight(true);

        // hide the test bar.
        View testBar = findViewById(R.id.viewTestBar);
        // The refresh, list, upload and folder buttons wired below stay set up even though this
        // bar is hidden.
        testBar.setVisibility(View.GONE);

        // show loading ui.
        showDataLoadingProgress();

        // Must run before the branch below, because loadUrl there uses appX5WebViewNetdisk.
        initWebView();

        Intent data = this.getIntent();
        // A code can arrive when the activity is opened by a VIEW intent whose data URI has a
        // "code" query parameter; getQueryParameter returns null when it is absent, which
        // TextUtils.isEmpty below treats as empty.
        if (Intent.ACTION_VIEW.equals(data.getAction())) {
            Uri returnUri = data.getData();
            if (returnUri != null) {
                code = returnUri.getQueryParameter("code");
                Log.d("OneDrive", "code=" + code);
            }
        }

        strAuthCodeURL = NetdiskOneDriveUtils.getAuthorizationURL();
        //Token RefreshToken是否存在
        if (!TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveAccessToken()) && !TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveRefreshToken())) {
            // With both tokens stored, the refresh wins and any code from the intent is ignored;
            // no page is loaded on this path.
            new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
        } else {
            if (TextUtils.isEmpty(code)) {
                // No code yet: the page is shown and the code will come through
                // shouldOverrideUrlLoading as WEBVIEW_LOADING_AUTH_CODE.
                appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
            } else {

                ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);

                // The code came from the intent, so it is exchanged at once without showing the
                // web page.
                NetdiskOneDriveUtils mDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                mDriveUtils.getAccess_token(code);
            }
        }

        // Each button builds a fresh NetdiskOneDriveUtils bound to the same handler, so every
        // result appears in the token text view.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the file Sample.dwg from the app's sample directory; the File is not
                // checked for existence here.
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp suffix makes each click produce a new name, for example "Folder"
                // followed by the current millisecond count.
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });

    }

    /**
     * show data loading progress.
     */
    private void showDataLoadingProgress() {
        // The dialog is not cancelable by back or outside touch, so its cancel button is the only
        // user path that hides it; failures are only printed.
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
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
     * hide the data loading progress.
     */
    private void hideDataLoadingProgress() {
        try {
            // The dialog may never have been created if show was never reached, hence the null
            // check.
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initialize the WebView.
     */
    private void initWebView() {
        // Both clients post to handlerFragmentChild, so all page events are handled on the
        // handler's thread.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 percent sends WEBVIEW_LOADING_END, which hides the loading dialog
                // opened in initView.
                if (100 == newProgress) {
                    // hide the data loading progress.
                    handlerFragmentChild.sendEmptyMessage(WEBVIEW_LOADING_END);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * Catches the OAuth redirect, keeps all other navigation in this WebView, and asks the user
     * about SSL errors.
     */
    public class GstarWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every requested URL is logged at error level.
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // A match is a substring test on the trimmed URL, so any URL containing REDIRECT_URI
            // counts; returning true stops the WebView from loading the redirect target.
            if(url.trim().contains(NetdiskOneDriveUtils.REDIRECT_URI)){
                String code = Uri.parse(url).getQueryParameter("code");
                Message msgAuthCode = handlerFragmentChild.obtainMessage();
                msgAuthCode.what = WEBVIEW_LOADING_AUTH_CODE;
                msgAuthCode.obj = code;
                handlerFragmentChild.sendMessage(msgAuthCode);
                return true;
            }else {
                // Other URLs are loaded into the same view, and true is returned so the system
                // does not also handle them.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sends WEBVIEW_LOADING_START, which the handler receives and takes no action on.
            handlerFragmentChild.sendEmptyMessage(WEBVIEW_LOADING_START);
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            // Each SSL error is shown to the user, and either button calls cancel so the page is
            // never loaded over a failed certificate. Since the dialog cannot be dismissed any
            // other way, the handler always receives an answer.
            CustomDialog dialogLoadPDFFail = new CustomDialog.Builder(mContext)
                    .setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .create();
            dialogLoadPDFFail.setCancelable(false);
            dialogLoadPDFFail.show();
        }
    }

    /**
     * webview loading start.
     */
    private static final int WEBVIEW_LOADING_START = 1;

    /**
     * webview loading end.
     */
    private static final int WEBVIEW_LOADING_END = 0;

    /**
     * 取得Token
     */
    private static final int WEBVIEW_LOADING_SUCCESS = 100;

    /**
     * auth code received from the redirect url.
     */
    private static final int WEBVIEW_LOADING_AUTH_CODE = 200;

    /**
     * Codes 400 through 408, like 110 through 180, are all handled the same way: the text of
     * msg.obj is put into the token view.
     */
    private static final int WEBVIEW_LOADING_ERROR_INVALID_REQUEST = 400;

    private static final int WEBVIEW_LOADING_ERROR_UNAUTHORIZED = 401;

    private static final int WEBVIEW_LOADING_ERROR_QUOTA_EXCEEDED = 402;

    private static final int WEBVIEW_LOADING_ERROR_FORBIDDEN = 403;

    private static final int WEBVIEW_LOADING_ERROR_NOT_FOUND = 404;

    private static final int WEBVIEW_LOADING_ERROR_METHOD_NOT_ALLOWED = 405;

    private static final int WEBVIEW_LOADING_ERROR_NOT_ACCEPTABLE = 406;

    private static final int WEBVIEW_LOADING_ERROR_CONFLICT = 407;

    private static final int WEBVIEW_LOADING_ERROR_GONE = 408;



    /**
     * webview loading message handler.
     */
    private Handler handlerFragmentChild = new Handler()
    {
        // Created as a field with no looper argument, so it binds to the looper of the thread that
        // constructs the activity, the main thread on Android, which lets each case touch views.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case WEBVIEW_LOADING_START:
                    break;
                // Value 0; sent when page progress reaches 100.
                case WEBVIEW_LOADING_END:
                    hideDataLoadingProgress();
                    break;
                // Shows the token text, then finishes the activity; all display cases except
                // WEBVIEW_LOADING_AUTH_CODE call msg.obj.toString() without a null check, so a
                // sender must always set obj.
                case WEBVIEW_LOADING_SUCCESS:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    goBackForResult();
                    break;
                // other results reported by NetdiskOneDriveUtils
                case 110:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 120:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 130:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 140:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 150:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 160:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 170:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 180:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_INVALID_REQUEST:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_UNAUTHORIZED:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_QUOTA_EXCEEDED:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_FORBIDDEN:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_NOT_FOUND:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_METHOD_NOT_ALLOWED:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_NOT_ACCEPTABLE:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_CONFLICT:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case WEBVIEW_LOADING_ERROR_GONE:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                // Sent by GstarWebClient with the redirect's code; a null code is skipped,
                // otherwise it replaces the field, is shown, and is exchanged by a new
                // NetdiskOneDriveUtils, with any exception only printed.
                case WEBVIEW_LOADING_AUTH_CODE:
                    try {
                        if (null != msg && null != msg.obj) {
                            code = msg.obj.toString();
                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
                            new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Unknown message codes are ignored.
                default:
                    break;
            }
        };
    };
}
