/*
 * Runs the Google Drive authorization step and hosts a few test buttons for the drive helper.
 * initView picks one of three paths: it refreshes stored tokens, opens the authorization URL in
 * the system browser, or exchanges an authorization code already carried by the launch intent. A
 * code can also arrive later through onNewIntent or from a redirect caught in the embedded
 * WebView. Each path hands work to a new NetdiskGoogleDriveUtils built with handlerFragmentChild,
 * whose switch is the single place that reacts to messages. The code field is shared state written
 * by getAuthCode and by that handler.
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
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;

public class LoginGoogleDriveActivity extends BaseActivity {

    private static final String TAG = "LoginGoogleDriveActivity";

    private Context mContext;

    private AppX5WebView appX5WebViewNetdisk;

    /**
     * Holds the latest authorization code. It stays empty until getAuthCode or message 200 sets
     * it, and it becomes null when a VIEW intent's URI has no code parameter, which
     * TextUtils.isEmpty treats as empty.
     */
    private String code = "";
    /**
     * Built after getAuthCode runs and used only to open the system browser when there are no
     * stored tokens and no code.
     */
    private String strAuthCodeURL;

    private boolean booFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the window when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any exception during layout or setup shows a toast and closes the activity instead of
        // letting the exception escape onCreate.
        try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;
            // Runs before initView, so the WebView set up there starts after the cache clear.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
    }

    /**
     * Builds the header and WebView, then checks the auth state in order: if both stored tokens
     * are non-empty it asks for a refresh; otherwise, with no code, it opens strAuthCodeURL in the
     * system browser; otherwise it shows the code and exchanges it. For example, a launch intent
     * carrying code=abc with no stored tokens takes the third path with "abc". The four test
     * buttons are wired last.
     */
    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_googledrive));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        findViewById(R.id.viewTestBar).setVisibility(View.GONE);
        initWebView();

        // getAuthCode must run before the branch below, because the branch reads code.
        getAuthCode();
        strAuthCodeURL = NetdiskGoogleDriveUtils.getAuthorizationURL();

        if ((!TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken()))
                && (!TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveRefreshToken()))) {
            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
        } else if (TextUtils.isEmpty(code)) {
            // A code that later reaches this running activity through a VIEW intent is picked up
            // in onNewIntent.
            GCDeviceUtils.gotoSystemWebView(LoginGoogleDriveActivity.this, strAuthCodeURL);
        } else {
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }

        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh helper bound to the same handler, so whatever it posts
                // is shown by the handler's switch.
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads Sample.dwg from the app's sample folder, with an empty string as the
                // first argument.
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpload("",
                        new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
            }
        });
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder name ends with the current millisecond count, so repeated clicks give
                // different names unless two of them land in the same millisecond.
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });
    }

	private CustomDialogProgressLoading mCustomDialogLoading;
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
		                .setCancelable(false).create();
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
	 * Does nothing when the dialog was never created, and any dismiss error is only printed.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the callbacks that initView registered on the WebView.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * Both the back key and the header back button end up here, and it only finishes this activity
     * through AppManager without setting any result intent.
     */
    private void goBackForResult () {
    	AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getAuthCode reads getIntent(); without it the old launch
        // intent would be parsed again.
        setIntent(intent);

        getAuthCode();
        // An intent without a code leaves the screen unchanged.
        if (!TextUtils.isEmpty(code)) {
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }
    }

    /**
     * Parses only a VIEW intent that has data. For example, data ending in ?code=xyz sets code to
     * "xyz", while any other intent leaves code unchanged. The log records only whether a code
     * arrived, not its value.
     */
    private void getAuthCode() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                Log.d("GoogleDrive", "code received=" + !TextUtils.isEmpty(code));
            }
        }
    }

    private void initWebView() {
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress sends message 0, which hides the loading dialog.
                if (100 == newProgress) {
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
            if (url.trim().contains(NetdiskGoogleDriveUtils.getRedirect_URI())) {
                String code = Uri.parse(url).getQueryParameter("code");

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 200;
                msg.obj = code;
                handlerFragmentChild.sendMessage(msg);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// Message 1 has no case in the handler and falls to default.
        	handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Either button dismisses the dialog and cancels the load, so a page with a
            // certificate error never continues. The dialog cannot be closed any other way because
            // it is not cancelable.
            CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
	}
    
    /**
     * Created without a Looper argument, this Handler uses the looper of the thread that builds
     * the activity, which is the main thread, so its cases may touch views.
     */
    private Handler handlerFragmentChild = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
	        	hideDataLoadingProgress();
	            break;
	        case 200:
	        	// authorization code from the redirect, exchanged for an access token
	        	try {
	        		// A null object, such as one from a redirect URL without a code parameter, is
	        		// ignored.
	        		if (msg.obj != null) {
						code = msg.obj.toString();
						((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
						new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
	        		}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
				break;
			// This case and the ones below read msg.obj without a null check, so each sender must
			// attach an object. The text replaces whatever the view showed before.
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
			case 100:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				// Message 100 is the only case that also closes the screen after showing its text.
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
			// Unknown kinds, including 1 from onPageFinished, are ignored.
			default:
				break;
			}
		};
    };
}
