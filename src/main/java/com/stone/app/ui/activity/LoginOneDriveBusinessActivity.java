/*
 * Runs the OneDrive Business sign-in screen and the token exchange around it. On start, initView
 * picks one path: refresh stored tokens, load the authorization page in the embedded web view, or
 * exchange an authorization code passed in a VIEW intent. When the web view is sent to the
 * redirect URI, GstarWebClient pulls the code out of it and posts it to handlerFragmentChild. The
 * handler then requests the access token and shows each reply in the token text view. A reply with
 * what 100 also closes the activity.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;

/**
 * Activity that drives the sign-in flow. The shared field code is written both from the launching
 * intent and from handler message 200.
 */
public class LoginOneDriveBusinessActivity extends BaseActivity
{
	private static final String	TAG	= LoginOneDriveBusinessActivity.class.getSimpleName();

	// string
	private String				code = "";
	/**
	 * Authorization page URL. It is set in initView and loaded only when no stored tokens and no
	 * incoming code exist.
	 */
	private String				strAuthCodeURL;

	// object
	private Context				mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * If layout inflation or view setup throws, the catch shows a web view error toast and
	 * finishes the activity, so the screen never stays half-built.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		// Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
		// opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		try
		{
			// activity
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;

			// web view clear cache
			ApplicationStone.getInstance().clearWebViewCacheAll();

			initView();
		}
		catch(Exception e)
		{
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	/**
	 * The loading dialog is dismissed before super.onDestroy so it is not still attached to a
	 * window being torn down. The web view callbacks are released afterwards.
	 */
	@Override
	protected void onDestroy()
	{
		hideDataLoadingProgress();
		super.onDestroy();
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}

    @Override
    public void onBackPressed()
    {
    	goBackForResult();
    }
    
    /**
     * Shared by the back key, the header's left button and handler message 100. It finishes
     * through AppManager without setting any result data.
     */
    private void goBackForResult()
    {
    	AppManager.getInstance().finishActivity(this);
    }

	/**
	 * Sets up the header and web view, then decides how sign-in starts. The debug buttons
	 * registered at the end each build a new NetdiskOneDriveBusinessUtils bound to the same
	 * handler.
	 */
	private void initView()
	{
		// header
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrivebusiness));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);

		// bar
		findViewById(R.id.viewTestBar).setVisibility(View.GONE);

		// Shown before the web view is created. It is hidden through handler message 0, which is
		// sent when page progress reaches 100.
		showDataLoadingProgress();

		// webview
		initWebView();

		// access_token
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) 
        {
            Uri uri = intent.getData();
            if (uri != null) 
            {
                // getQueryParameter returns null when the parameter is missing. TextUtils.isEmpty
                // treats null as empty, so the branch below still falls through to loading the
                // authorization page.
                code = uri.getQueryParameter("code");
                Log.d("OneDrive", "code received=" + !TextUtils.isEmpty(code));
            }
        }

        strAuthCodeURL = NetdiskOneDriveBusinessUtils.getAuthorizationURL();
        
        // Order matters. Stored tokens win over everything, and an incoming code is used only when
        // no full token pair exists. For example, launched with a VIEW intent carrying ?code=abc
        // and no saved tokens, the else branch puts abc in the text view and exchanges it.
        if(!TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken())
                && !TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessRefreshToken()))
        {
            new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
        }
        else if(TextUtils.isEmpty(code))
        {
            appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
        }
        else
        {
            ((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }
        
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // The upload source is the app sample directory plus "/Sample.dwg". It is uploaded
                // with an empty string as the first argument.
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // The folder name is "Folder" followed by the current epoch milliseconds, so
                // repeated taps give distinct names.
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });
	}

	// loading progress show
    private void showDataLoadingProgress()
    {
        // The dialog is built lazily once and reused on later calls. It cannot be dismissed by
        // touch or back, only by its cancel button or hideDataLoadingProgress. Any exception from
        // building or showing it is printed and swallowed.
        try
        {
            if(mCustomDialogLoading == null)
            {
            	mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
            	mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
    			{
                    @Override
                    public void onClick(View v)
                    {
                    	hideDataLoadingProgress();
                    }
    			});
            }
            mCustomDialogLoading.show();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }

    // loading progress hide
    private void hideDataLoadingProgress()
    {
        // Safe to call before the dialog exists, because a null dialog is skipped. Exceptions from
        // dismiss are only printed.
        try
        {
        	if(mCustomDialogLoading != null)
            {
            	mCustomDialogLoading.dismiss();
            }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }

	// x5 webview
	private AppX5WebView appX5WebViewNetdisk;

	/**
	 * Must run before initView loads any URL, since both clients are attached here. The chrome
	 * client turns a finished load into handler message 0.
	 */
	private void initWebView()
	{
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(LoginOneDriveBusinessActivity.this, R.id.appX5WebViewNetdisk);
		appX5WebViewNetdisk.setWebViewClient(new GstarWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient()
		{
			public void onProgressChanged(WebView view, int progress)
			{
				// Fires for every page that reaches full progress, including pages loaded after a
				// redirect, so the dialog can be hidden more than once.
				if(100 == progress)
				{
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, progress);
			}
		});
	}

	// x5 webview
	public class GstarWebClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Intercepts every navigation. A URL containing the redirect URI never loads. Its code
		 * query value, possibly null, is posted as message 200. Every other URL is loaded into the
		 * same view, and true is returned so the system does not open it elsewhere.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
	         GCLogUtils.e(TAG, "WebView地址信息＝" + url);
	         
	         if(url.trim().contains(NetdiskOneDriveBusinessUtils.REDIRECT_URI))
	         {
	             Uri uri = Uri.parse(url);             
	             String authority = uri.getQueryParameter("code");
	             
	             Message msg = handlerFragmentChild.obtainMessage();
	             msg.what = 200;
	             msg.obj = authority;
	             handlerFragmentChild.sendMessage(msg);
	             
	             return true;
	         }
	         else
	         {
	             view.loadUrl(url);
	             return true;
	         }
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Message 1 has no case in the handler and falls into the default branch, so it has no
			// effect.
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onReceivedSslError(WebView arg0, final SslErrorHandler handler, SslError arg2)
		{
			// The superclass default cancels the load on an SSL error, so only logging is added
			// here.
			GCLogUtils.e(TAG, "ReceivedSslError＝" + arg2.toString());
			super.onReceivedSslError(arg0, handler, arg2);
		}
	}

	// handler
	@SuppressLint("HandlerLeak")
	private Handler	handlerFragmentChild	= new Handler()
											{
												// Runs on the main thread because the Handler is
												// created with the activity's Looper. It is the
												// single place where web view events and the replies
												// from NetdiskOneDriveBusinessUtils come together.
												@Override
												public void handleMessage(android.os.Message msg)
												{
													switch(msg.what)
													{
														case 0:
														{
															hideDataLoadingProgress();
															break;
														}
														// Shows the reply in the text view and then closes
														// the activity.
														case 100:
														{
			                                                ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			                                                goBackForResult();
			                                                break;
														}
														// Reached from shouldOverrideUrlLoading. The null
														// check covers a redirect URL without a code
														// parameter, in which case nothing is requested.
														case 200:
														{
                                                            try
                                                            {
                                                                // Stores the code in the shared field before the
                                                                // exchange, replacing any code that came from the
                                                                // launching intent.
                                                                if(msg.obj != null)
                                                                {
                                                                    code = msg.obj.toString();
                                                                    ((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
                                                                    
                                                                    new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
                                                                }
                                                            }
                                                            catch(Exception e)
                                                            {
                                                                e.printStackTrace();
                                                            }
                                                            break;
														}
                                                        // This case and each case below it up to 408 only
                                                        // display msg.obj in the token text view. None of
                                                        // them closes the screen or changes any state.
                                                        case 110:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
                                                        case 120:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
                                                        case 130:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
                                                        case 140:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
                                                        case 150:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
                                                        case 160:
                                                        {
                                                            ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                                                            break;
                                                        }
														case 170:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 180:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 400:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 401:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 402:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 403:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 404:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 405:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 406:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 407:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}
														case 408:
														{
														    ((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
														    break;
														}

														// Unlisted codes, including 1 from onPageFinished,
														// are ignored.
														default:
														{
															break;
														}
													}
												}
											};

}
