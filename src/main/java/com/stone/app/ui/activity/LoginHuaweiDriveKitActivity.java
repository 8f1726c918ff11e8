/*
 * Runs a sign-in and test screen for the Huawei Drive netdisk. It gets an authorization code
 * either from an ACTION_VIEW intent's "code" query parameter or by catching the redirect inside
 * the WebView, then exchanges it for tokens. If an access token and a refresh token are both
 * already stored, it refreshes them instead of showing the login page. NetdiskHuaweiDriveKitUtils
 * does every network call and reports back through handlerFragmentChild. The handler shows each
 * result in textViewAccessToken and hides the loading dialog for codes 0, 100 and 400. The
 * boolLoginSuccess flag, shared by the WebView client and the handler, lets the code be exchanged
 * at most once.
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
import com.stone.util.NetdiskHuaweiDriveKitUtils;

public class LoginHuaweiDriveKitActivity extends BaseActivity {
    private static final String TAG = LoginHuaweiDriveKitActivity.class.getSimpleName();

    /**
     * Set to this activity in onCreate before initView runs, because initView and every later
     * callback use it to build dialogs and utility instances.
     */
    private Context mContext;
    private AppX5WebView appX5WebViewNetdisk;
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Starts as an empty string. It may become null when the intent URI has no "code" parameter,
     * which TextUtils.isEmpty treats the same as empty.
     */
    private String code = "";
    private String strAuthCodeURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间；SOFT_INPUT_STATE_HIDDEN 默认隐藏软键盘。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;
            // WebView caches are cleared before the page loads, so the login page is fetched fresh
            // rather than from a cached earlier session.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
			/*info 记录WebView异常后，做指定的容错处理
			 *
			 * */
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            // Any exception while inflating the layout or setting up the WebView closes the screen
            // after the toast, so no half-built login page is left open.
            AppManager.getInstance().finishActivity(LoginHuaweiDriveKitActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView callbacks on destroy so the WebView does not keep references to
        // this activity's clients after it is gone.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(LoginHuaweiDriveKitActivity.this);
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_huaweidrivekit));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        findViewById(R.id.viewTestBar).setVisibility(View.VISIBLE);


        // The loading dialog is shown before the WebView starts. It is hidden later when the
        // handler gets progress code 0 or result code 100 or 400.
        showDataLoadingProgress();
        initWebView();
        Intent intent = getIntent();
        // A code passed in through a VIEW intent, such as a deep-link redirect, is taken here. It
        // lets the token exchange start without showing the login page.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                Log.d("HuaweiDriveKit", "code received");
            }
        }
        strAuthCodeURL = NetdiskHuaweiDriveKitUtils.getAuthorizationURL();

        // Tokens are exchanged only when either stored token is missing. If both exist, the code
        // path is skipped and a refresh is requested.
        if (TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitAccessToken())
                || TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitRefreshToken())) {
            // With no code in hand, the authorization page is loaded. GstarWebClient will catch
            // the redirect and post code 200 to the handler.
            if (TextUtils.isEmpty(code)) {
                appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
            } else {
                ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                // Each request builds a new utility instance bound to this activity's handler, and
                // that instance posts its result back as a Message.
                new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getAccess_token(code);
            }
        } else {
            new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getRefreshToken();
        }


        // Each test button below sends one request and shows its result in textViewAccessToken
        // through the handler.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getFileMove(null, "");
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder name carries the current time in milliseconds, such as
                // "Folder1700000000000", so repeated taps ask for differently named folders.
                new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });


    }

    /*BEGIN*******************************************************************************************************************************加载loading进度条*/
    private void showDataLoadingProgress() {
        try {
            // The dialog is built only once and reused by later calls. Because it is not
            // cancelable, its own cancel button is the only way to close it.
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

    private void hideDataLoadingProgress() {
        try {
            // A null check is needed because the hide path can run before any dialog has been
            // created.
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /*END*******************************************************************************************************************************加载loading进度条*/

    /******************************************************************************************************消息Handler机制*/
    private Handler handlerFragmentChild = new Handler() {
        // The handler is created with no Looper in a field initializer, so it binds to the thread
        // that builds the activity. Its messages can therefore update views directly.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Posted by the WebChromeClient when page progress reaches 100.
                case 0://info 菊花加载网页控制
                    hideDataLoadingProgress();
                    break;
                // Codes 100 and 400 also dismiss the loading dialog. The other numbered codes only
                // show msg.obj in the text view.
                case 100:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    hideDataLoadingProgress();
                    break;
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
                case 200:
                    try {
                        // The boolLoginSuccess check means only the first code posted starts a
                        // token exchange. Later redirects that bring another code are ignored.
                        if (msg.obj != null && !boolLoginSuccess) {
                            boolLoginSuccess = true;
                            code = msg.obj.toString();
                            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                            new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild).getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 400:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    hideDataLoadingProgress();
                    break;
                case 401:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 402:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 403:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 404:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 405:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 406:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 407:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 408:
                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /*******************************************************************************************************消息Handler机制*/


    private boolean boolLoginSuccess = false;

    private void initWebView() {
        // Sets up the WebView before initView uses it to load the URL. The page-finished and
        // progress callbacks both report to handlerFragmentChild.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(LoginHuaweiDriveKitActivity.this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new LoginHuaweiDriveKitActivity.GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading dialog is hidden only at full progress, not at each partial update.
                if (100 == newProgress) { // 完成刷新后调用
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public class GstarWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // The redirect is matched by substring, after trimming, against the registered
            // redirect URI, and only until a login has succeeded. After success, redirect URLs
            // fall through to the else branch and load like any other page.
            if (url.trim().contains(NetdiskHuaweiDriveKitUtils.REDIRECT_URI_HUAWEI) && !boolLoginSuccess) {
                Uri uri = Uri.parse(url);
                String content = uri.getQueryParameter("code");
                // 页面切换回到主线程更新界面
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 200;
                msg.obj = content;
                handlerFragmentChild.sendMessage(msg);
                // Returning true stops the WebView from navigating to the redirect URI, so the
                // page holding the code is never loaded.
                return true;
            } else {
                // All other URLs are loaded in this same WebView rather than handed to an outside
                // browser.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        //处理SSL证书问题的方法
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            // The dialog shows the SslError text and holds the SslErrorHandler until the user
            // picks a button. Either button dismisses the dialog and cancels the load.
            final CustomDialog dialog = new CustomDialog.Builder(mContext)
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
            // Making the dialog non-cancelable means the back key or an outside tap cannot close
            // it and leave the SslErrorHandler unanswered.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
