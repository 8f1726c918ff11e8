/*
 * Wraps the ad SDK for the app. A lazily created single instance initializes the SDK with the
 * application object, then loads splash and feed ads and wires click tracking onto feed ad views.
 * Each load call creates a new loader from the SDK's ad manager and stores it in the shared
 * ttAdNative field. Results go back through the caller's SDKADListener, and every use of that
 * listener is null-checked. Request, result, click and elapsed-time events go to
 * JNIMethodCall.setUmengDataAnalysis along the way. Because init runs in the private constructor,
 * the first getInstance call is what starts the SDK.
 */
package com.stone.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rensabex.JNIMethodCall;
import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.tools.GCLogUtils;

import java.util.List;

/**
 * 头条SDK广告初始化
 */
public class TTAdSDKManager {

    private static final String TAG = "TTAdSDKManager";

    /**
     * 开屏广告 id
     */
    private static final String AD_SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID";
    /**
     * 信息流广告 id
     */
    private static final String AD_INFORMATION_CODE_ID = "YOUR_INFORMATION_CODE_ID";

    /**
     * 穿山甲App_ID
     */
    private static final String APP_ID = "YOUR_APP_ID";

    private static TTAdSDKManager ourInstance;

    /**
     * The outer test skips locking once the instance exists. The inner test, under the class lock,
     * stops two racing first callers from both constructing the manager and so both initializing
     * the SDK.
     */
    public static TTAdSDKManager getInstance() {
        if (null == ourInstance) {
            synchronized (TTAdSDKManager.class) {
                if (null == ourInstance) ourInstance = new TTAdSDKManager();
            }
        }
        return ourInstance;
    }

    /**
     * Every load call overwrites this field, so it only refers to the loader of the most recent
     * splash or feed request.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private TTAdNative ttAdNative;

    /**
     * 头条SDK初始化
     */
    private TTAdSDKManager() {
        // Initialization always uses the application instance, never a context passed in by a
        // caller.
        init(ApplicationStone.getInstance());
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // Any exception from building the config or from TTAdSdk.init is caught and printed.
        // Construction still completes, so the instance exists even if the SDK failed to start,
        // and later load calls still go to the SDK.
        try {
            long start = System.currentTimeMillis();
            GCLogUtils.d(TAG, "头条 SDK广告初始化开始......");
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    //必填：APP ID
                    .appId(APP_ID)
                    //必填：APP 名字
                    .appName(context.getString(R.string.app_name))
                    //选填：使用TextureView进行渲染
                    .useTextureView(true)
                    //选填：不显示下载App相关信息的通知栏
                    .allowShowNotify(false)

                    //可选：设置APP的标题样式
                    .titleBarTheme(-1)
                    //可选：允许直接下载的网络状态集合
                    .directDownloadNetworkType(4)
                    //可选：支持多进程
                    .supportMultiProcess(false)
                    //可选：设置是否异步初始化
                    .asyncInit(true)
                    //可选：禁止穿山甲sdk获取地理位置信息
                    .customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }
                    })
                    //可选：是否开启测试
                    .debug(false)
                    .build());
            // The logged duration covers building the config and the TTAdSdk.init call, e.g. start
            // 1000 and end 1045 log 45.
            long end = System.currentTimeMillis();
            GCLogUtils.d(TAG, "头条 SDK广告初始化成功！耗时=" + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告
     *
     * @param activity        需要看广告的Activity
     * @param adContentLayout 广告容器
     * @param timeOut         超时时间
     * @param sdkadListener   广告监听事件
     */
    public void loadSplashAd(final AppSplashActivity activity,
                             final RelativeLayout adContentLayout,
                             int timeOut,
                             final SDKADListener sdkadListener) {
        // 开屏广告
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_A");
        // The start time is taken before the loader is created, so the return-time metric includes
        // loader creation.
        final long start = System.currentTimeMillis();
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD_SPLASH_CODE_ID)
                // 以竖版正常尺寸展示
                .setImageAcceptedSize(1080, 1920)
                .build();
        // timeOut is handed to the SDK as the load limit. On expiry, onTimeout reports the literal
        // message "timeout" through onADLoadFailed, but unlike onError it records no failure
        // event.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String message) {
                GCLogUtils.e(TAG, "穿山甲开屏广告获取失败 = " + message);
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_FAIL_A");
                if (sdkadListener != null) sdkadListener.onADLoadFailed(message);
            }

            @Override
            public void onTimeout() {
                GCLogUtils.d(TAG, "穿山甲开屏广告获取超时");
                if (sdkadListener != null) sdkadListener.onADLoadFailed("timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                GCLogUtils.d(TAG, "穿山甲开屏广告获取成功");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SUCCESS_A");
                // This is the elapsed milliseconds since the request. It is sent only when
                // positive and is narrowed to int, e.g. a load taking 820 ms records 820.
                long end = System.currentTimeMillis() - start;
                if (end > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_A", (int) end);
                }
                // The listener hears of success before the splash view is attached. When no
                // container is given, attaching is skipped and showing the view is left to the
                // caller.
                if (null != sdkadListener) sdkadListener.onADLoadSuccess(splashAd);
                // 将广告添加到容器
                if (adContentLayout != null) adContentLayout.addView(splashAd.getSplashView());
                // Skip and countdown end both map to onADClose, so the listener cannot tell them
                // apart. A show only logs, while a click records an event and calls onADClick.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        GCLogUtils.d(TAG, "穿山甲的开屏广告被点击");
                        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLICK_A");
                        if (sdkadListener != null) sdkadListener.onADClick();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        GCLogUtils.d(TAG, "穿山甲的开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        GCLogUtils.d(TAG, "穿山甲的开屏广告被跳过");
                        if (sdkadListener != null) sdkadListener.onADClose();
                    }

                    @Override
                    public void onAdTimeOver() {
                        GCLogUtils.d(TAG, "穿山甲的开屏广告倒计时结束");
                        if (sdkadListener != null) sdkadListener.onADClose();
                    }
                });
            }
        }, timeOut);
    }


    /**
     * 加载信息流广告
     *
     * @param context       上下文
     * @param adCount       加载广告数量
     * @param sdkadListener 广告加载事件监听
     */
    public void loadInformationAd(Context context, final int adCount, final SDKADListener sdkadListener) {
        // 信息流广告
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_A", adCount);
        // Unlike the splash path, the loader is created before the start time is taken, so
        // creation is left out of the measured time.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        final long start = System.currentTimeMillis();
        // Requests adCount ads with images accepted at 600 by 400. The same adCount was already
        // sent with the request event.
        ttAdNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(AD_INFORMATION_CODE_ID)
                .setImageAcceptedSize(600, 400)
                .setAdCount(adCount)
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String message) {
                GCLogUtils.e(TAG, "穿山甲信息流广告数据获取失败 = " + message);
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_FAIL_A");
                if (sdkadListener != null) sdkadListener.onADLoadFailed(message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                GCLogUtils.d(TAG, "穿山甲信息流广告数据获取成功");
                long end = System.currentTimeMillis() - start;
                if (end > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTIME_A", (int) end);
                }
                // A null or empty list counts as a success without data. Either way the list
                // itself, possibly null or empty, is passed on, so listeners must handle both
                // cases.
                if (null != list && !list.isEmpty()) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_DATA_A");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_NODATA_A");
                }
                if (null != sdkadListener) sdkadListener.onADLoadSuccess(list);
            }
        });
    }

    /**
     * 注册广告数据处理对象
     *
     * @param ttFeedAd          头条广告对象
     * @param adRootView        广告根布局
     * @param clickViews        广告点击事件所在的View的集合
     * @param creativeViewLists 广告创意区域点击事件所在的ViewList
     */
    public void registerViewForInteraction(TTFeedAd ttFeedAd,
                                           ViewGroup adRootView,
                                           List<View> clickViews,
                                           List<View> creativeViewLists) {
        // ttFeedAd is dereferenced directly, so it must not be null. Clicks on clickViews record
        // the click event, creative-area clicks only log, and shows do nothing here.
        ttFeedAd.registerViewForInteraction(adRootView, clickViews, creativeViewLists, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                GCLogUtils.d(TAG, "穿山甲的信息流广告被点击了");
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_A");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                GCLogUtils.d(TAG, "穿山甲的信息流广告创意区域被点击了");
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
            }
        });
    }
}
