/*
 * Wraps an ad SDK (GdtAdSdk and related classes) behind a lazily created singleton that runs SDK
 * init once, then serves splash and native feed ad requests. Each load method builds a fresh SDK
 * ad object with an anonymous listener. That listener logs, records analytics events through
 * JNIMethodCall.setUmengDataAnalysis and forwards the outcome to the caller's SDKADListener.
 * setNativeAdEvent is applied per item to the NativeUnifiedADData objects that a feed load hands
 * back, binding them to views and tracking clicks.
 */
package com.stone.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rensabex.JNIMethodCall;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCLogUtils;

import java.util.List;

public class GDTAdSDKManager {

    private static final String TAG = "GDTAdSDKManager";

    /**
     * Stays null until the first getInstance call; because the constructor runs SDK init, that
     * first call is what initialises the SDK.
     */
    private static GDTAdSDKManager ourInstance;

    private static final String APP_ID = "YOUR_GDT_APP_ID";
    private static final String SPLASH_AD_ID = "YOUR_GDT_SPLASH_AD_ID";
    private static final String NATIVE_AD_ID = "YOUR_GDT_NATIVE_AD_ID";


    /**
     * Only the latest splash request is held; each loadSplashAd call replaces it.
     */
    private SplashAD splashAD;
    private NativeUnifiedAD nativeUnifiedAD;

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance after one was already made.
     */
    public static GDTAdSDKManager getInstance() {
        if (ourInstance == null) {
            synchronized (GDTAdSDKManager.class) {
                if (ourInstance == null) {
                    ourInstance = new GDTAdSDKManager();
                }
            }
        }
        return ourInstance;
    }

    private GDTAdSDKManager() {
        // The application-wide context from ApplicationStone is used, so initialisation does not
        // depend on any Activity.
        init(ApplicationStone.getInstance());
    }

    /**
     * 广点通初始化
     */
    private void init(Context context) {
        long t1 = System.currentTimeMillis();
        GCLogUtils.d(TAG, "广点通 SDK广告初始化开始......");
        GDTAdSdk.init(context, APP_ID);
        long t2 = System.currentTimeMillis();
        GCLogUtils.d(TAG, "广点通 SDK广告初始化成功！耗时=" + (t2 - t1));
    }

    /**
     * 加载开屏广告
     *
     * @param sdkadListener 广告加载回调
     * @param container     广告显示的容器
     */
    public void loadSplashAd(final Activity activity,final RelativeLayout container, int fetchDelay, final SDKADListener sdkadListener) {
        // The request event is sent before the SplashAD is built, so every call counts as a
        // request even if it later fails with onNoAD.
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_E");
        // Kept final so the anonymous listener can read the start time when onADPresent fires.
        final  long t1 = System.currentTimeMillis();
        splashAD = new SplashAD(activity, SPLASH_AD_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                GCLogUtils.d(TAG, "广点通开屏广告关闭");
                if (sdkadListener != null) {
                    sdkadListener.onADClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The error message is also the only failure detail forwarded to the caller's
                // onADLoadFailed.
                GCLogUtils.d(TAG, "广点通开屏广告加载失败或者无广告填充: " + adError.getErrorMsg());
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_FAIL_E");
                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed(adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                GCLogUtils.d(TAG, "广点通开屏广告加载成功");
                long t2 = System.currentTimeMillis();
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SUCCESS_E");
                // Latency is measured from the request to presentation. For example, t1 = 1000 and
                // t2 = 1850 gives 850 ms reported. A zero or negative difference is skipped, and
                // the value is narrowed to int for the event.
                long time2 = t2 - t1;
                if (time2 > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_E", (int) time2);
                }
                if (sdkadListener != null) {
                    // Splash ads carry no payload, so an empty string is passed as the success
                    // argument.
                    sdkadListener.onADLoadSuccess("");
                }
            }

            @Override
            public void onADClicked() {
                GCLogUtils.d(TAG, "广点通开屏广告被点击");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLICK_E");
                if (sdkadListener != null) {
                    sdkadListener.onADClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                GCLogUtils.d(TAG, "广点通开屏广告倒计时: " + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                GCLogUtils.d(TAG, "广点通开屏广告展示曝光回调");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                GCLogUtils.d("Ren", "广点通开屏广告加载：" + expireTimestamp);
            }
        }, fetchDelay);
        // Starts the fetch and renders into the given container; the callbacks above then fire
        // from the SDK.
        splashAD.fetchAndShowIn(container);

    }

    /**
     * 加载信息流广告
     *
     * @param context       Context
     * @param adCount       广告数量
     * @param sdkadListener 广告加载回调
     */
    public void loadInformationAd(Context context, int adCount, final SDKADListener sdkadListener) {
        // The request event carries the number of ads asked for.
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_E", adCount);
        final long t1 = System.currentTimeMillis();
        nativeUnifiedAD = new NativeUnifiedAD(context, NATIVE_AD_ID,
            new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null list is logged as size 0 instead of causing an error.
                    GCLogUtils.d(TAG, "广点通信息流广告获取成功 = " + (list == null ? 0 : list.size()));
                    long t2 = System.currentTimeMillis();
                    long time2 = t2 - t1;
                    if (time2 > 0) {
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTIME_E", (int) time2);
                    }
                    // Both event branches are reached only through onADLoaded. A null or empty
                    // list counts as success without data, and the caller's onADLoadSuccess still
                    // receives that list unchanged, even if null.
                    if (list!=null&&!list.isEmpty()){  //只有有广告返回的时候才算
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_DATA_E");
                    }else {
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_NODATA_E");
                    }
                    if (sdkadListener != null) {
                        sdkadListener.onADLoadSuccess(list);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    GCLogUtils.d(TAG, "广点通信息流广告获取失败 = " + adError.getErrorMsg());
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_FAIL_E");
                    if (sdkadListener != null) {
                        sdkadListener.onADLoadFailed(adError.getErrorMsg());
                    }
                }
            }
        );
        // Issues the request for adCount ads; nativeUnifiedAD is replaced on each call, like
        // splashAD.
        nativeUnifiedAD.loadData(adCount);
    }

    /**
     * 设置信息流广告交互监听
     * @param mContext mContext
     * @param nativeUnifiedADData nativeUnifiedADData
     * @param nativeAdContainer nativeAdContainer
     * @param clickableViewList clickableViewList
     */
    public void setNativeAdEvent(Context mContext, NativeUnifiedADData nativeUnifiedADData, NativeAdContainer nativeAdContainer, List<View> clickableViewList) {
        // Registers the container and the clickable views with the ad item. A zero-by-zero
        // FrameLayout.LayoutParams is passed as the layout argument.
        nativeUnifiedADData.bindAdToView(mContext, nativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViewList);
        nativeUnifiedADData.setNativeAdEventListener(
            new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    GCLogUtils.d(TAG, "广点通信息流广告曝光");
                }

                @Override
                public void onADClicked() {
                    GCLogUtils.d(TAG, "广点通信息流广告被点击");
                    // Of these four callbacks, only a click records an analytics event; exposure,
                    // errors and status changes are just logged, and none reaches an
                    // SDKADListener.
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_E");
                }

                @Override
                public void onADError(AdError error) {
                    GCLogUtils.d(TAG, "广点通信息流广告异常 = " + error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    GCLogUtils.d(TAG, "广点通信息流广告状态改变");
                }
            }
        );
    }
}
