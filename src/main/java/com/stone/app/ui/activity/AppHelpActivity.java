/*
 * Shows help content from the "htmlpath" intent extra in a web view under a header with a back
 * button. Back presses walk the page history until the view is on the start URL or has no history
 * left, then close the activity. tel: links open the dialer, and SSL errors show a dialog whose
 * two buttons both cancel the load.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCToastUtils;

/**
 * 帮助引导页面
 */
public class AppHelpActivity extends BaseActivity {

    private Context mContext;
    /**
     * Start URL from the intent; goBack compares against it to decide when to close.
     */
    private String strURL;
    private AppX5WebView appX5WebViewHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup shows a toast and closes the activity.
        try {
            setContentLayout(R.layout.activity_app_help);
            mContext = this;
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(AppHelpActivity.this);
        }
    }

    /**
     * 加载布局
     */
    private void initView() {
        // 加载页面
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));

        // 加载返回按钮
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 返回键
                goBackForResult(false);
            }
        });

        hideHeaderButtonRight(true);

        // 获取路径
        strURL = getIntent().getStringExtra("htmlpath");

        // 加载页面
        appX5WebViewHelp = AppX5WebView.findWebViewById(this, R.id.appX5WebViewHelp);
        appX5WebViewHelp.loadUrl(strURL);
        appX5WebViewHelp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //电话链接交给拨号程序处理
                if (url.trim().startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.trim()));
                    startActivity(intent);
                    return true;
                }

                // Returning false for every other URL lets the web view load it itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Both buttons dismiss the dialog and cancel the load; setCancelable(false) means
                // it closes only through a button.
                CustomDialog sslErrorDialog = new CustomDialog.Builder(mContext)
                        .setTitle("ReceivedSslError")
                        .setMessage(error.toString())
                        .setPositiveButton(getResources().getString(R.string.open),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.cancel();
                                    }
                                }
                        )
                        .setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.cancel();
                                    }
                                }
                        ).create();
                sslErrorDialog.setCancelable(false);
                sslErrorDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewHelp);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 返回键
     */
    private void goBack() {
        // If the view is on strURL, compared ignoring case, the activity closes even though
        // history exists; otherwise it steps back one page. With no history it closes.
        if (appX5WebViewHelp.canGoBack()) {
            if (strURL.equalsIgnoreCase(appX5WebViewHelp.getUrl())) {
                goBackForResult(false);
            } else {
                appX5WebViewHelp.goBack();
            }
        } else {
            // 不能够返回页面，则直接关闭当前页面
            goBackForResult(false);
        }
    }

    /**
     * 关闭当前页面
     */
    private void goBackForResult(boolean boolSuccess) {
        // Closes through AppManager, as the onCreate error path does; an exception is only
        // printed.
        try {
            AppManager.getInstance().finishActivity(AppHelpActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
