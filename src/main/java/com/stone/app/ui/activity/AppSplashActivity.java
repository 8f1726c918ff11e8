/*
 * Runs the launch screen: it shows the consent dialog where required, then either follows a launch
 * deep link, shows one splash ad, or waits briefly before opening MainActivityHome and finishing
 * itself. The flow starts in onCreate, goes through checkShow_ThanksForUserToUseCAD and
 * AllowUserAgreement_After, and ends in receiveAllowUserAgreement_After, which calls loadAD.
 * loadAD starts either the server ad request (getAdList, then loadData_AdShow) or an SDK splash ad
 * (loadSDKAD, then the SDKADListener callbacks). The request callbacks and the maximum-wait timer
 * share several boolean flags, and whichever of them finishes last calls redirectMainActivity.
 * boolClosed stops any later callback from redirecting a second time.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.ad.GDTAdSDKManager;
import com.stone.ad.SDKADListener;
import com.stone.ad.TTAdSDKManager;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Source;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

/**
 * Implements SDKADListener so the SDK ad managers report load, click and close back to this page.
 * The page always leaves through redirectMainActivity or closeActivity.
 */
public class AppSplashActivity extends Activity implements SDKADListener {
    private static final String TAG = AppSplashActivity.class.getSimpleName();
    private Context mContext;
    private ImageView imageViewWelcome;
    private ImageView imageViewWelcomeLogo;
    private ImageView imageViewWelcomeAD;
    private ImageView imageViewAdLogo;
    private TextView textViewAppName;
    private RelativeLayout frameLayoutAD;
    private View viewAD_Operation;
    private String curPackageName = "";
    /**
     * Set from the "isBackToFore" intent extra. When true, redirectMainActivity only finishes this
     * page and does not start MainActivityHome.
     */
    private boolean isBackToFore = false;
    /**
     * Set when redirectMainActivity is called while the app is in the background. The redirect is
     * then put off, and onResume performs it on return.
     */
    private boolean isInBackgroundBeforeClose = false;
    /**
     * Stays false until the first onResume after consent. Any later resume is treated as a return
     * from somewhere else, and the page closes.
     */
    private boolean isResumeFirst = false;
    /**
     * Holds the data URI of the launch intent as a string. It stays empty when the intent has no
     * data.
     */
    private String strSchemeDeepLink = "";
    private AppX5WebView appX5WebViewAD;
    private AppAdOther m_AdModel;
    private AppSetting_Ad m_AppSetting_Ad;
    private Button buttonAD_Skip;
    /**
     * One-shot guard, so receiveAllowUserAgreement_After builds the page and starts the ad only
     * once.
     */
    private boolean initPageViewALL_Success = false;
    private boolean boolAdRequestError = false;//广告请求是否失败
    private boolean boolAdRequestSuccess = false;//广告请求是否成功
    private boolean boolDelayLoadedAD_Finish = false;//广告等待时间是否结束
    private boolean boolAdImageShow = false;//广告是否已展示

    //////////////////////////////记录广告数据begin
    float down_x = -999, down_y = -999, up_x = -999, up_y = -999;
    //////////////////////////////记录广告数据end
    private boolean boolAdRequest_Finish = false;//广告请求是否结束
    /**
     * Set by every path that leaves the page, and by ad clicks that open other screens. Each
     * delayed callback checks it before redirecting.
     */
    private boolean boolClosed = false;//应用是否已退出关闭

    /**
     * Countdown value shown on the skip button. showAdTimeCountdown replaces it with the
     * configured show time before the runnable starts.
     */
    private int intShowTime = 4;
    private int adSourceCode;
    /**
     * Maximum wait in seconds before the page gives up on an ad. loadAD keeps it between 2 and 10,
     * and the timers multiply it by 1000 to get milliseconds.
     */
    private double doubleMaxWaitTime = 2;//广告页最长等待时间
    private double doubleMaxWaitTimeDefault = 2;//广告页最长等待时间的默认值

    //轮询
    private int pollingStyleIndex;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. Message 105 triggers the server ad request, and the countdown runnable
     * is posted here as well.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 105) {   //请求广告数据
                getAdList(mContext);
            }
        }
    };

    /**
     * Ticks once a second while a server ad is on screen. Each tick shows the remaining seconds on
     * the skip button and then decrements the count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (boolClosed == false) {
                // The page leaves only once the count has gone below zero. For a show time of 3,
                // the button shows 3, 2, 1 and 0, and the fifth tick, about 4 s after the start,
                // redirects.
                if (intShowTime < 0) {
                    redirectMainActivity();
                } else {
                    buttonAD_Skip.setText(String.format(Locale.ENGLISH, "%s %d", mContext.getString(R.string.app_start_skip), intShowTime));
                    intShowTime--;
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private String mAdPollingStyle = "";//轮询结果：开屏广告,轮询结果：H表示TT，F表示CD
    /**
     * Becomes true once an SDK ad reports a click. onPause then marks the page closed and sets the
     * background-from-ad flag, so onResume closes the page.
     */
    private boolean isSDKAD = false;//是否第三方广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and the fullscreen flags are set before setContentView, which the
        // platform requires for requestWindowFeature.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_app_splash);
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }

        // Tablets follow the sensor orientation, and all other devices are locked to portrait.
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Registers the page with AppManager, which is later used to finish it through
        // closeActivity and to check whether it is the first running activity.
        AppManager.getInstance().addActivity(this);
        mContext = this;
        if (getIntent() != null) {
            isBackToFore = getIntent().getBooleanExtra("isBackToFore", false);
        }
        if (getIntent().getData() != null) {
            strSchemeDeepLink = getIntent().getData().toString();
        }

        // When the installed version code is newer than the stored one, the guide is shown again
        // and the stored code is updated. It is therefore reset once per upgrade.
        if (GCDeviceUtils.getAppVersionCode(mContext) > AppSharedPreferences.getInstance().getAppVersionCode()) {
            AppSharedPreferences.getInstance().setGuideShow(false);
            AppSharedPreferences.getInstance().setAppVersionCode(GCDeviceUtils.getAppVersionCode(mContext));
        }

        // The consent check decides the rest of the start-up. Either it shows a dialog, or it goes
        // straight on to page set-up and ad loading.
        checkShow_ThanksForUserToUseCAD(this);
    }

    private void receiveAllowUserAgreement_After() {
        // Nothing happens until the application reports that its third-party SDKs loaded.
        // initPageViewALL_Success keeps a second call from running the set-up again.
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) {
            if (initPageViewALL_Success == false) {
                // The authorization list and ad settings are fetched only when the home screen is
                // not already running. This avoids fetching them again on a return to the
                // foreground.
                if (AppManager.checkActivityRunning(mContext, MainActivityHome.class) == false) {
                    BaseActivity.startTaskAuthServerList("");//获取授权列表
                    BaseActivity.startTaskAppAdSetting(false);//获取广告列表
                }

                curPackageName = ApplicationStone.getInstance().getPackageName();
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                initViews();
                AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
                // A launch deep link takes priority: if it opens a screen, the splash page closes
                // without showing any ad.
                if (GCFileUtils.openActivityByDeepLink(AppSplashActivity.this, strSchemeDeepLink)) {
                    closeActivity();
                } else {
                    // The ad path needs three things: the do-not-disturb ad status off, a network
                    // connection, and the "mcv_ad_close" function point not usable. Otherwise
                    // delayLoaded only waits doubleMaxWaitTime and redirects.
                    if (AppSharedPreferences.getInstance().checkAppDisturbAD_Status() == false && GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance()) == true
                            && AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close") == false) {
                        loadAD();
                    } else {
                        delayLoaded();
                    }
                }
                GCAnimationsUtils.setAlphaAnimation(findViewById(R.id.textViewAppTips), 0.1f, 1f, 1000, true);
                // Clears all notifications posted by this app when the launch screen is set up.
                NotificationManagerCompat.from(AppSplashActivity.this).cancelAll();
                initPageViewALL_Success = true;
            }
        }
    }

    private void loadAD() {
        // The splash setting must exist and have status 1. Otherwise the request is marked as
        // failed, and the timer below redirects as soon as it fires.
        m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (m_AppSetting_Ad != null && m_AppSetting_Ad.getAd_setting_splash() != null && m_AppSetting_Ad.getAd_setting_splash().getStatus() == 1) {
            doubleMaxWaitTime = m_AppSetting_Ad.getAd_setting_splash().getMaxWaitTime();
            // Keeps the configured wait between the default and 10 seconds. For example, 1.5
            // becomes 2, 12 becomes 2, and 5 stays 5.
            if (doubleMaxWaitTime < doubleMaxWaitTimeDefault || doubleMaxWaitTime > 10) {
                doubleMaxWaitTime = doubleMaxWaitTimeDefault;
            }
            AppSetting_Ad_Public_Source m_AppSetting_Ad_Public_Source = m_AppSetting_Ad.getAd_setting_splash().getAd_source();
            // Source code 1 requests a server ad through handler message 105, and code 2 loads an
            // SDK ad. Any other code loads nothing, so the timer finds no success and redirects.
            adSourceCode = m_AppSetting_Ad_Public_Source != null ? m_AppSetting_Ad_Public_Source.getCode() : 0;
            if (m_AppSetting_Ad_Public_Source != null && adSourceCode == 1) {//在线
                delayLoadedAD();
            } else if (m_AppSetting_Ad_Public_Source != null && adSourceCode == 2) {//第三方
                loadSDKAD(m_AppSetting_Ad_Public_Source);
            }
        } else {
            doubleMaxWaitTime = doubleMaxWaitTimeDefault;
            boolAdRequestError = true;
        }

        // The maximum-wait timer. It always runs, and it leaves the page unless an ad has already
        // reported success, in which case the countdown or the SDK close callback finishes the
        // page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A request still unfinished when the wait ends is recorded as a timeout event.
                // The event is chosen by the source code and, for SDK ads, by the letter picked in
                // loadSDKAD.
                if (boolAdRequest_Finish == false) {
                    if (adSourceCode == 1) {//超盯
                        JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_TIMEOUT_CHAODING");
                    } else if (adSourceCode == 2) {//三方SDK
                        //请求广告超时埋点
                        if (mAdPollingStyle.equalsIgnoreCase("H")) {//TT
                            JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_TIMEOUT_A");
                        } else if (mAdPollingStyle.equalsIgnoreCase("F")) {//CD
                            JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_TIMEOUT_C");
                        } else if (mAdPollingStyle.equalsIgnoreCase("E")) {//GDT
                            JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_TIMEOUT_E");
                        }else if (mAdPollingStyle.equalsIgnoreCase("I")) {
                            JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_TIMEOUT_I");
                        }
                    }
                }
                GCLogUtils.d("广告页面  等待时间结束  " + System.currentTimeMillis());
                if (boolClosed == false) {
                    // A failure reported earlier has waited for this timer, because the failure
                    // callbacks redirect only after boolDelayLoadedAD_Finish is set.
                    if (boolAdRequestError) {
                        redirectMainActivity();//广告请求错误（无数据，请求结果失败）
                    } else {
                        // Marks the wait as over, so a request failure arriving later redirects
                        // straight away instead of waiting.
                        boolDelayLoadedAD_Finish = true;
                        if (!boolAdRequestSuccess) {
                            redirectMainActivity();//广告加载失败
                        }
                    }
                }
            }
        }, (long) (doubleMaxWaitTime * 1000));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the status and navigation bars again each time the window gains or loses focus,
        // for example after a dialog closes.
        GCStatusBarUtils.hideNavigationBarStatusBar(this, hasFocus);
    }

    @Override
    public void onBackPressed() {
        // Back skips the ad: it records an event and leaves through the normal redirect, so it
        // never just finishes the page.
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_BACK");
        redirectMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All resume handling waits for consent, so the consent dialog is not closed by resume
        // events.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            // 友盟的统计
            MobclickAgent.onResume(this);
            // Performs a redirect that was put off while the app was in the background.
            if (isInBackgroundBeforeClose) {
                redirectMainActivity();
            } else if (AppSharedPreferences.getInstance().getAppBackgroundFromAD()) {
                AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
                redirectMainActivity();
            } else
            {
                if (isResumeFirst) {
                    redirectMainActivity();
                } else {
                    isResumeFirst = true;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            // 友盟的统计
            MobclickAgent.onPause(this);
            // Only SDK ad clicks are handled here. Server ad clicks set the flag themselves in
            // gotoAdDetail.
            if (isSDKAD)//是否第三方广告
            {
                GCLogUtils.d("广告页面  点击广告 onPause  跳转外部页面" + System.currentTimeMillis());
                boolClosed = true;
                AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);//点击SDK广告跳转外部后，回到onResume时据此退出启动页
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the callbacks that initViews attached to the ad web view.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewAD);
    }

    /**
     * Used when no ad is requested: the page waits the default time and then opens the home
     * screen, unless something else already closed it.
     */
    private void delayLoaded() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (boolClosed == false) {
                    redirectMainActivity();
                }
            }
        }, (long) (doubleMaxWaitTime * 1000));
    }

    private void delayLoadedAD() {
        // Posts message 105 so that getAdList runs from the handler on the handler's looper
        // instead of inside loadAD.
        handler.sendEmptyMessage(105);
    }

    //在线广告展示
    private void showAdTimeCountdown() {
        // Shows the ad controls and starts the countdown 10 ms later. Ad content loads at the same
        // time, in loadData_AdShow.
        showADView(true);
        intShowTime = m_AppSetting_Ad.getAd_setting_splash().getShowTime();
        handler.postDelayed(runnable, 10);
    }

    //显示广告控件
    private void showADView(boolean isShow) {
        if (isShow) {
            viewAD_Operation.setVisibility(View.VISIBLE);
            imageViewAdLogo.setVisibility(View.VISIBLE);
        } else {
            viewAD_Operation.setVisibility(View.GONE);
            imageViewAdLogo.setVisibility(View.GONE);
        }
    }

    /*
     * 启动界面MainActivityHome
     */
    public void redirectMainActivity() {
        try {
            // When the app is in the background, nothing is started. The flag lets onResume repeat
            // this call once the app is visible again.
            if (AppManager.isAppInBackground()) {
                isInBackgroundBeforeClose = true;
                return;
            } else {
                isInBackgroundBeforeClose = false;
            }
            boolClosed = true;
            if (!isBackToFore) {
                // The home screen is started only when this splash page is the first running
                // activity. REORDER_TO_FRONT brings an existing instance forward instead of
                // creating a new one.
                if (AppManager.checkAppSplashActivityRunningFirst(mContext)) {
                    AppSharedPreferences.getInstance().setCADFileActivityExit(false);
                    Intent intent = new Intent(mContext, MainActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(intent);
                }
            }

            // The page is finished in all foreground cases, including when isBackToFore skips
            // starting the home screen.
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeActivity() {
        AppManager.getInstance().finishActivity(this);
    }

    /*
     * 初始化界面
     */
    private void initViews() {
        // Runs before ad loading. The views found here must exist for the ad callbacks, which use
        // them without null checks inside their own try blocks.
        try {
            imageViewWelcome = (ImageView) findViewById(R.id.imageViewWelcome);
            imageViewWelcomeLogo = (ImageView) findViewById(R.id.imageViewWelcomeLogo);
            textViewAppName = (TextView) findViewById(R.id.textViewAppName);

            frameLayoutAD = (RelativeLayout) findViewById(R.id.frameLayoutAD);
            viewAD_Operation = findViewById(R.id.viewAD_Operation);
            buttonAD_Skip = (Button) findViewById(R.id.buttonAD_Skip);
            buttonAD_Skip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SKIP");
                    redirectMainActivity();
                }
            });

            // The web view holds HTML ads. Its client stops all in-page navigation, so taps reach
            // the click listener below.
            appX5WebViewAD = AppX5WebView.findWebViewById(this, R.id.appX5WebViewAD);
            appX5WebViewAD.setWebViewClient(new MyWebViewClient());
            appX5WebViewAD.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });

            imageViewAdLogo = (ImageView) findViewById(R.id.imageViewAdLogo);
            imageViewWelcomeAD = (ImageView) findViewById(R.id.imageViewWelcomeAD);
            appX5WebViewAD.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAdDetail();
                }
            });
            imageViewWelcomeAD.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAdDetail();
                }
            });
            // Records the raw touch position for the click reports. It returns false so the click
            // listener still fires. The fields stay at -999 until a touch lands on the image.
            imageViewWelcomeAD.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            down_x = event.getX();
                            down_y = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            up_x = event.getX();
                            up_y = event.getY();
                            break;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoAdDetail() {
        try {
            // A click counts only after the ad content was actually shown (boolAdImageShow) and
            // the response held at least one ad. Click statistics are sent before navigation
            // starts.
            if (m_AdModel != null && m_AdModel.getRes() == 1) {
                if (m_AdModel.getAd() != null && m_AdModel.getAd().size() > 0 && m_AdModel.getAd().get(0) != null && boolAdImageShow) {
                    AppAdDetail adDetail = m_AdModel.getAd().get(0);
                    JNIMethodCall.setUmengDataAnalysis("AD_CLICK_CHAODING");

                    sendAdClickRequest(adDetail);

                    // Only an ad with a non-empty getAl value opens anything. Otherwise the click
                    // is reported, and the page stays open.
                    if (adDetail != null && !TextUtils.isEmpty(adDetail.getAl())) {
                        boolClosed = true;

                        String deepLinkUrl = adDetail.getDeep_link();
                        if (!TextUtils.isEmpty(deepLinkUrl)) {
                            Intent intentDeepLink = new Intent(Intent.ACTION_VIEW);
                            intentDeepLink.setData(Uri.parse(deepLinkUrl));
                            // When the device can handle the deep link, it is tried in-app first
                            // and then sent to the system as an ACTION_VIEW intent. The
                            // background-from-ad flag makes the next resume close this page.
                            if (GCFileUtils.deviceCanHandleIntent(getApplicationContext(), intentDeepLink)) {
                                if (GCFileUtils.openActivityByDeepLink(AppSplashActivity.this, deepLinkUrl)) {
                                } else {
                                    startActivity(intentDeepLink);
                                }
                                AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                            } else {

                                // When no app can handle the deep link, the ad detail screen opens
                                // instead. The ad travels through shared preferences, and the
                                // touch coordinates and isBackToFore go as intent extras.
                                Intent intent = new Intent(mContext, AppAdDetailActivity.class);
                                AppSharedPreferences.getInstance().setIntentValue_AdData(adDetail);
                                intent.putExtra("down_x", down_x);
                                intent.putExtra("down_y", down_y);
                                intent.putExtra("up_x", up_x);
                                intent.putExtra("up_y", up_y);
                                intent.putExtra("isBackToFore", isBackToFore);
                                startActivity(intent);
                                closeActivity();

                            }
                        } else {
                            // When the ad has no deep link, it opens the same detail screen with
                            // the same data.
                            Intent intent = new Intent(mContext, AppAdDetailActivity.class);
                            AppSharedPreferences.getInstance().setIntentValue_AdData(adDetail);
                            intent.putExtra("down_x", down_x);
                            intent.putExtra("down_y", down_y);
                            intent.putExtra("up_x", up_x);
                            intent.putExtra("up_y", up_y);
                            intent.putExtra("isBackToFore", isBackToFore);
                            startActivity(intent);
                            closeActivity();
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each early return leaves the request unfinished and sets no success flag. The loadAD timer
     * then records a timeout and redirects.
     */
    private void getAdList(Context context) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }

        if (!AppSharedPreferences.getInstance().checkAdSettingStatus("2")) {
            return;
        }

        if (AppSharedPreferences.getInstance().checkAdSettingValid("2")) {
            return;
        }
        JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_TOTAL_CHAODING");

        // The request URL comes from the splash ad source in the stored settings, and "2" and 1
        // are passed unchanged to BaseAPI.getAdList.
        BaseAPI.getAdList(context, AppSharedPreferences.getInstance().getAdSetting().getAd_setting_splash().getAd_source().getHost_url(), "2", 1, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // Marking the request finished first keeps the timer from recording a timeout for
                // a late answer.
                boolAdRequest_Finish = true;
                GCLogUtils.d("getAdList", result);
                try {
                    if (boolClosed == false) {
                        // Success is set before parsing, so the timer no longer redirects. Every
                        // failure below must therefore redirect by itself.
                        boolAdRequestSuccess = true;
                        m_AdModel = JSON.parseObject(result, AppAdOther.class);
                        if (m_AdModel != null && m_AdModel.getRes() == 1) {
                            loadData_AdShow();
                        } else {
                            JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_NOFILL_CHAODING");
                            redirectMainActivity();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_NOFILL_CHAODING");
                    redirectMainActivity();
                }
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                boolAdRequest_Finish = true;
                GCLogUtils.e("getAdList", arg0.toString());
                if (boolClosed == false) {
                    JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_RET_ERROR_CHAODING");
                    // The error waits for the timer unless the wait has already ended. This keeps
                    // the splash on screen for at least the full wait.
                    boolAdRequestError = true;
                    //延迟到指定时间后在退出
                    if (boolDelayLoadedAD_Finish) {
                        redirectMainActivity();//网络请求出现错误
                    }
                }
            }
        });
    }

    private void sendAdShowRequest(AppAdDetail adDetail) {
        try {

            // Show reports are read from the "es" map under key "0", parsed as a JSON array of URL
            // strings, and handed to the statistics task.
            if (adDetail != null && adDetail.getEs() != null && adDetail.getEs().containsKey("0")) {
                BaseActivity.startTaskAppAdStatistics(JSON.parseArray(adDetail.getEs().get("0").toString(), String.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendAdClickRequest(AppAdDetail adDetail) {
        try {
            // Each click report URL has its placeholders filled, and the result is written back
            // into listUrl at the same index before the whole list is sent.
            if (adDetail != null && adDetail.getEc() != null && adDetail.getEc().size() >= 1) {

                float screen_width = GCDeviceUtils.getScreenSizeWidth(mContext);
                float screen_height = GCDeviceUtils.getScreenSizeHeight(mContext);
                List<String> listUrl = adDetail.getEc();
                if (listUrl != null && listUrl.size() > 0) {
                    JSONObject jsonObject = null;
                    for (int i = 0, size = listUrl.size(); i < size; i++) {
                        String strTemp = listUrl.get(i);
                        //单击或双击时，手指（鼠标）坐标
                        if (strTemp.contains("{ABSOLUTE_COORD}")) {
                            jsonObject = new JSONObject();
                            jsonObject.put("down_x", down_x);
                            jsonObject.put("down_y", down_y);
                            jsonObject.put("up_x", up_x);
                            jsonObject.put("up_y", up_y);
                            strTemp = strTemp.replace("{ABSOLUTE_COORD}", jsonObject.toJSONString());
                        }
                        if (strTemp.contains("{RELATIVE_COORD}")) {
                            jsonObject = new JSONObject();
                            // Relative coordinates are per mille of the screen size. On a
                            // 1080-px-wide screen, x = 540 becomes 500. These scaled values
                            // stay local, so the fields keep the absolute coordinates.
                            float rel_down_x = 1000 * (down_x / screen_width);
                            float rel_down_y = 1000 * (down_y / screen_height);
                            float rel_up_x = 1000 * (up_x / screen_width);
                            float rel_up_y = 1000 * (up_y / screen_height);
                            jsonObject.put("down_x", rel_down_x);
                            jsonObject.put("down_y", rel_down_y);
                            jsonObject.put("up_x", rel_up_x);
                            jsonObject.put("up_y", rel_up_y);
                            strTemp = strTemp.replace("{RELATIVE_COORD}", jsonObject.toJSONString());
                        }
                        // {UUID} is filled from GCDeviceUtils.getIMEI_AD, and $TS from
                        // GCDateUtils.getLocalDateStamp.
                        if (strTemp.contains("{UUID}")) {
                            strTemp = strTemp.replace("{UUID}", GCDeviceUtils.getIMEI_AD(mContext));
                        }
                        if (strTemp.contains("$TS")) {
                            strTemp = strTemp.replace("$TS", GCDateUtils.getLocalDateStamp());
                        }
                        listUrl.set(i, strTemp);
                    }
                    BaseActivity.startTaskAppAdStatistics(listUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData_AdShow() {

        try {
            // The splash setting is checked again, because the response can arrive after the
            // stored settings were read. When the setting is off, the page redirects without
            // recording an event.
            if (m_AppSetting_Ad != null && m_AppSetting_Ad.getAd_setting_splash() != null && m_AppSetting_Ad.getAd_setting_splash().getStatus() == 1) {
                if (m_AdModel != null && m_AdModel.getRes() == 1) {
                    if (m_AdModel.getAd() != null && m_AdModel.getAd().size() > 0 && m_AdModel.getAd().get(0) != null) {
                        AppAdDetail m_AppAdDetail = m_AdModel.getAd().get(0);
                        // The ad is usable only with a non-empty first image URL or non-empty
                        // HTML. HTML takes priority when both are present.
                        if ((m_AppAdDetail.getApi() != null && m_AppAdDetail.getApi().size() > 0 && !TextUtils.isEmpty(m_AppAdDetail.getApi().get(0))) || !TextUtils.isEmpty(m_AppAdDetail.getHtml())) {
                            // The countdown and the show report start before the content has
                            // loaded. A Glide failure later cuts the countdown short through
                            // redirectMainActivity.
                            showAdTimeCountdown();//显示广告剩余时间
                            sendAdShowRequest(m_AppAdDetail);
                            String strHtml = m_AppAdDetail.getHtml();
                            String strDeepLink = m_AppAdDetail.getAl();
                            if (TextUtils.isEmpty(strHtml)) {
                                imageViewWelcomeAD.setVisibility(View.VISIBLE);
                                appX5WebViewAD.setVisibility(View.GONE);

                                String strImg = m_AppAdDetail.getApi().get(0);
                                GlideUtils.display(mContext, imageViewWelcomeAD,
                                        strImg, new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onResourceReady(Drawable arg0, Object arg1,
                                                                           Target<Drawable> arg2, DataSource arg3, boolean arg4) {
                                                JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_LEGAL_CHAODING");//开屏接口返回结果合法
                                                JNIMethodCall.setUmengDataAnalysis("AD_SHOW_CHAODING");//广告实际展示
                                                // Clicks work only after this flag is set, so a tap
                                                // on a half-loaded image does nothing.
                                                boolAdImageShow = true;
                                                return false;
                                            }

                                            @Override
                                            public boolean onLoadFailed(GlideException arg0, Object arg1,
                                                                        Target<Drawable> arg2, boolean arg3) {
                                                JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_ILLEGAL_CHAODING");//开屏接口返回值不合法
                                                boolAdImageShow = false;
                                                // A failed image load leaves the page at once,
                                                // without waiting for the countdown.
                                                redirectMainActivity();
                                                return false;
                                            }
                                        });
                            } else {
                                JNIMethodCall.setUmengDataAnalysis("AD_SHOW_CHAODING");//广告实际展示
                                JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_LEGAL_CHAODING");//开屏接口返回结果合法
                                appX5WebViewAD.setVisibility(View.VISIBLE);
                                // In HTML mode, the image view stays visible only when the ad has
                                // a getAl value.
                                if (TextUtils.isEmpty(strDeepLink)) {
                                    imageViewWelcomeAD.setVisibility(View.GONE);
                                } else {
                                    imageViewWelcomeAD.setVisibility(View.VISIBLE);
                                }

                                // The HTML loads with a null base URL, so relative links in it
                                // have no origin. The ad counts as shown immediately, without
                                // waiting for the page to finish.
                                appX5WebViewAD.loadDataWithBaseURL(null, strHtml, "text/html", "utf-8", null);
                                boolAdImageShow = true;//显示成功
                            }

                        } else {
                            JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_ILLEGAL_CHAODING");//开屏接口返回值不合法
                            redirectMainActivity();
                        }
                    } else {
                        JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_ILLEGAL_CHAODING");//开屏接口返回值不合法
                        redirectMainActivity();
                    }
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_REQUEST_ILLEGAL_CHAODING");//开屏接口返回值不合法
                    redirectMainActivity();
                }
            } else {
                redirectMainActivity();
            }
        } catch (Exception e) {
            // Any exception while building the ad also leaves the page, so the user is never left
            // on an empty splash.
            redirectMainActivity();
        }
    }
    
    public class MyWebViewClient extends WebViewClient {
        // 重写shouldOverrideUrlLoading方法，拦截广告页内的链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the web view on the ad HTML. Taps are handled
            // only by the view's click listener.
            return true;
        }
    }

    /////////////////////////////////////////////SDK广告begin
    private void loadSDKAD(AppSetting_Ad_Public_Source m_AppSetting_Ad_Public_Source) {
        String pollingStyle = m_AppSetting_Ad_Public_Source.getPolling_style();//轮询样式，以逗号分隔
        GCLogUtils.d("开屏广告：开始加载数据=轮询=" + pollingStyle);
        // The polling style must contain at least one of the letters H, F, E or I, in any case.
        // Otherwise no SDK ad is requested, and the timer redirects.
        if (!TextUtils.isEmpty(pollingStyle) && (pollingStyle.toUpperCase().contains("H") || pollingStyle.toUpperCase().contains("F") || pollingStyle.toUpperCase().contains("E") || pollingStyle.toUpperCase().contains("I"))) {
            String[] pollingStyles = pollingStyle.split(",");
            if (pollingStyles.length > 0) {
                // Round-robin across launches. The stored index for slot 2 picks one entry, wraps
                // to 0 when out of range, and the next index is saved. For "H,E" with a stored 2:
                // the index wraps to 0, "H" is loaded, and 1 is saved.
                pollingStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(2);

                if (pollingStyleIndex > pollingStyles.length - 1) {
                    pollingStyleIndex = 0;
                }
                mAdPollingStyle = pollingStyles[pollingStyleIndex];
                AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(2, ++pollingStyleIndex);
                //H表示TT，F表示CD，E表示GDT
                if (!TextUtils.isEmpty(mAdPollingStyle) && mAdPollingStyle.length() == 1) {
                    if ("H".equalsIgnoreCase(mAdPollingStyle)) {
                        loadTTAd();
                    } else if ("F".equalsIgnoreCase(mAdPollingStyle)) {
                        loadCDAd();
                    } else if ("E".equalsIgnoreCase(mAdPollingStyle)) {
                    	loadGDTAd();
                    } else if ("I".equalsIgnoreCase(mAdPollingStyle)) {
                    	loadLYAd();
                    } else {
                        // An unknown single letter retries with the next entry, because the saved
                        // index has already moved on.
                        loadSDKAD(m_AppSetting_Ad_Public_Source);//递归调用
                    }
                }
            }
        }
    }

    private void loadTTAd() {
        // The wait is cut to whole seconds before it is passed to the SDK. For example, 2.5 s
        // gives 2000 ms, while the timer in loadAD waits 2500 ms.
        TTAdSDKManager.getInstance().loadSplashAd(this, frameLayoutAD, ((int) doubleMaxWaitTime) * 1000, this);//第三个参数等于广告页最长等待时间
    }
    
    private void loadCDAd() {
    }

    private void loadGDTAd() {
        GDTAdSDKManager.getInstance().loadSplashAd(this, frameLayoutAD, ((int) doubleMaxWaitTime) * 1000, this);
    }
    
    private void loadLYAd() {
    }

    /**
     * Like the server error path, the failure redirects only after the maximum wait has ended.
     * Before that, the loadAD timer does it.
     */
    @Override
    public void onADLoadFailed(String s) {
        boolAdRequest_Finish = true;
        boolAdRequestError = true;
        GCLogUtils.d("广告页面  加载失败或无数据 onADLoadFailed  " + System.currentTimeMillis());
        if (boolClosed == false && boolDelayLoadedAD_Finish) {
            redirectMainActivity();
        }
    }

    @Override
    public void onADLoadSuccess(Object view) {
        GCLogUtils.d("广告页面  加载成功 onADLoadSuccess  " + System.currentTimeMillis());
        try {
            // Hides the page's own skip button and sets success, so the timer will not redirect.
            // The page then waits for onADClose.
            viewAD_Operation.setVisibility(View.VISIBLE);
            buttonAD_Skip.setVisibility(View.GONE);
            boolAdRequest_Finish = true;
            boolAdRequestSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClose() {
        // The SDK ad ending, by timeout or by skip, is the normal exit for SDK ads.
        GCLogUtils.d("广告页面  倒计时结束 onADClose  " + System.currentTimeMillis());
        if (boolClosed == false) {
            GCLogUtils.d("广告页面  倒计时结束 onADClose  退出完成");
            redirectMainActivity();//广告倒计时结束（成功）
        }
    }

    @Override
    public void onADClick() {
        GCLogUtils.d("广告页面  点击广告 onADClick  " + System.currentTimeMillis());
        isSDKAD = true;
    }
    /////////////////////////////////////////////SDK广告end

    public void checkShow_ThanksForUserToUseCAD(Context _context) {
        // Consent is handled only when checkChinaPoint is true. The dialog appears on first use or
        // when the server's agreement version is newer than the one last accepted. Otherwise
        // set-up goes on at once.
        if (AppSharedPreferences.getInstance().checkChinaPoint()) {
            if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus() == false) {
                ThanksForUserToUseCAD(_context, true);
            } else if (AppSharedPreferences.getInstance().getAppParams().getAgreementVersion() > AppSharedPreferences.getInstance().getAppAgreementSubmitVersion()) {
                ThanksForUserToUseCAD(_context, false);
            } else {
                AllowUserAgreement_After();
            }
            // Runs after every branch above and uploads any acceptance still pending. It returns
            // early when nothing has been accepted since the last upload.
            agreementUserGrant(_context);
        } else {
            // When checkChinaPoint is false, consent is granted silently on first run. The SDKs
            // are initialised and the home screen opens without any splash ad.
            if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus() == false) {
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
                ApplicationStone.getInstance().initSDKAll();
                redirectMainActivity();
            } else {
                AllowUserAgreement_After();
            }
        }
    }

    /**
     * Stores consent as given before setting up the page, so onResume and onPause start their
     * analytics handling.
     */
    private void AllowUserAgreement_After() {
        try {
            AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
            receiveAllowUserAgreement_After();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ThanksForUserToUseCAD(Context _context, final boolean isFirst) {
        // Consent is withdrawn while the dialog is open. The onResume and onPause handling stays
        // off until the user accepts.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
        final MikyouCommonDialog m_MikyouCommonDialog_Current;
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(_context, R.layout.dialog_custom_personal_information, "", false, false).setOnDiaLogListener
                (new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                    }
                });
        // The first-run dialog hides the second paragraph, which is shown only when asking again
        // after the agreement version changed.
        if (isFirst) {
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.GONE);
        } else {
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.VISIBLE);
        }
        setTextViewSpanClick(_context, (TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomationLink));
        // Declining keeps consent off and exits the whole app through AppManager.
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Current.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
                AppManager.getInstance().AppExit();
                closeActivity();
            }
        });
        // Accepting stores the agreement version and a positive submit time, uploads them, and
        // then initialises the SDKs. It goes straight to the home screen, so no splash ad is shown
        // on this launch.
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Current.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(AppSharedPreferences.getInstance().getAppParams().getAgreementVersion());
                AppSharedPreferences.getInstance().setAppAgreementSubmitTime(System.currentTimeMillis());
                agreementUserGrant(_context);
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
                ApplicationStone.getInstance().initSDKAll();
                redirectMainActivity();
            }
        });
        m_MikyouCommonDialog_Current.showDialogForWidth(0.8f);
    }

    //上传用户授权结果
    private void agreementUserGrant(Context _context) {
        // The upload waits for the third-party SDKs to be loaded and for a network connection. It
        // also needs a pending submit time above zero.
        if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) {
            return;
        }
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {//没有网络
            return;
        }
        float floVersion = AppSharedPreferences.getInstance().getAppAgreementSubmitVersion();
        long longPostTimes = AppSharedPreferences.getInstance().getAppAgreementSubmitTime();
        if (AppSharedPreferences.getInstance().getAppAgreementSubmitTime() <= 0) {
            return;
        }
        BaseAPI.agreementUserGrant(_context, floVersion, longPostTimes, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "submitPersonalInformationAgreement Success=" + result);
                PublicResponse m_PublicResponse = JSON.parseObject(result, PublicResponse.class);
                if (m_PublicResponse != null && m_PublicResponse.isSuccess()) {
                    // On server success the submit time becomes -1, so later calls stop at the
                    // time check until the user accepts again.
                    AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(floVersion);
                    AppSharedPreferences.getInstance().setAppAgreementSubmitTime(-1);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
                GCLogUtils.e("submitPersonalInformationAgreement", arg0.getMessage());
            }
        });
    }

    public void setTextViewSpanClick(Context _context, View view) {
        TextView textView;
        // A CheckBox label gets extra left padding and line spacing when the device language is
        // not Chinese. Any other view must be a TextView, or the cast fails.
        if (view instanceof CheckBox) {
            textView = (CheckBox) view;
            if (!GCDeviceUtils.checkLanguageChinese()) {
                textView.setPadding(GCDeviceUtils.dip2Px(ApplicationStone.getInstance(), 30), 0, 0, 0);
                textView.setLineSpacing(0, 1.2f);
            }
        } else {
            textView = (TextView) view;
        }

        // LinkMovementMethod is needed for the ClickableSpan set below to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String content = "" + textView.getText().toString();
        SpannableString spannable = new SpannableString(content);
        //添加选中事件
        String str2 = _context.getString(R.string.account_register_user_agreement2);
        // Only the first occurrence of each phrase becomes a link, and a phrase not found, where
        // indexOf gives -1, is skipped. Each link also gets a blue colour span over the same
        // range.
        int start2 = content.indexOf(str2);
        int end2 = (start2) + str2.length();
        if (start2 >= 0) {
            spannable.setSpan(new MyTextViewURLSpan(_context, str2), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String str3 = _context.getString(R.string.account_register_user_agreement3);//服务
        int start3 = content.indexOf(str3);
        int end3 = content.indexOf(str3) + str3.length();
        if (start3 >= 0) {
            spannable.setSpan(new MyTextViewURLSpan(_context, str3), start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String strHelp = _context.getString(R.string.account_user_logout_content6);
        int startHelp = content.indexOf(strHelp);
        int endHelp = content.indexOf(strHelp) + strHelp.length();
        if (startHelp >= 0) {
            spannable.setSpan(new MyTextViewURLSpan(_context, strHelp), startHelp, endHelp, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), startHelp, endHelp, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        //配置给TextView
        textView.setText(spannable);
    }

    /**
     * mUrl holds the visible link text, not an address. onClick compares it with the two agreement
     * strings to choose which page to open.
     */
    public class MyTextViewURLSpan extends ClickableSpan {
        private Context context;
        private String mUrl;

        MyTextViewURLSpan(Context context, String url) {
            this.context = context;
            this.mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement2))) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_register_user_agreement2));
                intent.putExtra("url", getAppPrivacyPolucy_URL());
                //只让应用打开一个
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement3))) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_register_user_agreement3));
                intent.putExtra("url", getAppTermOfUse_URL());
                //只让应用打开一个
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * A privacy URL from the server parameters is used when it is non-empty. Otherwise a built-in
     * address is returned.
     */
    public String getAppPrivacyPolucy_URL() {
        String url = AppSharedPreferences.getInstance().getAppParams().getPrivacyUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (!AppSharedPreferences.getInstance().checkChinaPoint()) {
        }
        return "https://www.cadvendor.example/agreement/privacy-lite-v4";
    }

    /**
     * A terms URL from the server parameters is used when it is non-empty. Otherwise
     * checkChinaPoint chooses between two built-in addresses.
     */
    public String getAppTermOfUse_URL() {
        String url = AppSharedPreferences.getInstance().getAppParams().getAgreementUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (AppSharedPreferences.getInstance().checkChinaPoint()) {
            return "https://www.cadvendor.example/agreement/Terms-of-use-app";
        }
        return "https://www.cadvendor-intl.example/agreement/Terms-of-use-app";
    }
}
