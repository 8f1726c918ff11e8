package com.dorrerio.happylife.common.constant;

import android.os.Environment;

import com.dorrerio.happylife.common.utils.MkAdSystemUtil;

public class MkAdParams {

    public static int UNIT_M = 1024 * 1024;
    public static int UNIT_MILLS = 1000;

    public static enum SCENE_TYPE_NAME {
        install,     //安装
        uninstall,   //卸载
        battery,     //电量
        app_cache,   //缓存
        home,        //home键
        wifi,        //wifi
        call,        //通话
    }

    public static final String REPORT_PARAM_AD_TYPE = "adType";
    public static final String REPORT_PARAM_AD_SOURCE = "adSource";
    public static final String REPORT_PARAM_ACTION = "action";

    public static final String REPORT_PARAM_SCENE = "scene";
    public static final String REPORT_PARAM_SCENE_NAME = "sceneName";
    public static final String REPORT_PARAM_TEMPLATE = "template";

    public static final String AD_APPID = "appid";
    public static final String AD_REASON = "reason";

    public static final String AD_REASON_GLOBAL_NOT_CONFIG = "global_not_config";
    public static final String AD_REASON_NOT_CONFIG = "not_config";
    public static final String AD_REASON_GLOBAL_OVER_LIMIT = "global_over_limit";

    public static final String AD_REASON_OVER_LIMIT = "over_limit";   // 广告字段配置次数上限值

    public static final String AD_REASON_GAP = "gap"; // 跟中插广告的时间间隔
    public static final String AD_REASON_GLOBAL_GAP = "global_gap"; // 全局广告时间间隔

    public static final String AD_REASON_MANU = "manufacturer"; // 厂商限制

    public static final String AD_REASON_FOREGROUND = "foreground";
    public static final String AD_REASON_BUSY = "busy";
    public static final String AD_REASON_NO_NETWORK = "no_network";

    public static final String AD_REASON_CITY = "city";

    public static final String AD_REASON_RACE_FAIL = "race_fail";
    public static final String AD_REASON_NO_CD = "no_cd";

    public static final String AD_REASON_COUNTER_NOT_READY = "counter_not_ready"; // 本地计数获取异常
    public static final String AD_REASON_HOST_NOT_READY = "host_not_ready"; // 宿主未准备好
    public static final String AD_REASON_NULL_TEMPLATE = "null_template"; // 模板不存在

    public static final String AD_REASON_TIME_CONFLICT = "time_conflict"; // 时间段冲突
    public static final String AD_REASON_NOT_IN_TIME_SLOT = "not_in_time_slot"; // 不在展示时间段
    public static final String AD_REASON_NOT_IN_RANGE = "not_in_percent"; // 分区概率没有命中
    public static final String AD_REASON_NOT_PORTRAIT = "not_portrait"; // 非竖屏


    public static final String KEY_PKG_NAME = "key_pkg_name";
    public static final String KEY_WX_APP = "key_wx_app";

    public static final String PKG_MM = "com.tencent.mm";
    public static final String PKG_MOMO = "com.immomo.momo";
    public static final String PKG_MOMO_JS = "com.immomo.young";
    public static final String PKG_WEIBO = "com.sina.weibo";
    public static final String PKG_TANTAN = "com.p1.mobile.putong";
    public static final String PKG_XGSP = "com.ss.android.article.video";
    public static final String PKG_KS = "com.smile.gifmaker";
    public static final String PKG_DY = "com.ss.android.ugc.aweme";
    public static final String PKG_KS_JS = "com.kuaishou.nebula";
    public static final String PKG_DY_HS = "com.ss.android.ugc.live";
    public static final String PKG_QQ = "com.tencent.mobileqq";

    public static final String EXTRA_scene_type_name = "ad_scene_type";

    public static final String EXTRA_PHONE_MODEL = "phone_model";

    public static final int SQ_AD_SOURCE_TYPE_IMAGE = 1;

    public static final int EVENT_TYPE_home_key = 1; //home键
    public static final String PARAM_SCENE_NAME = "sceneName";

    private static String key = "PLACEHOLDER_KEY_";
    private static String iv = "PLACEHOLDER_IV__";
    private static String sdkVersion = "1.0.0";
    private static String appId = "1001";
    public static final String PATH_DOWNLOAD_MANAGER = getWorkDir() + "download/";

    public enum RAD_SHOW_ACTION {
        show,
        click,
        close,
        call_back,
        jump
    }

    public static enum RAD_VIDEO_ACTION {
        transfer,
        failed,
        fill,
        show,
        click,
        end,
        back
    }

    public static enum RAD_FEED_ACTION {
        transfer,
        failed,
        fill,
        show,
        click,
        timeout,
        startDownload,
        finishDownload,
        installApp,
        openApp
    }

    public static final String TP_RAD_SDK_INIT = "TP_RAD_SDK_INIT";

    public static final String TP_RAD_SCENE_INIT = "TP_RAD_SCENE_INIT";
    public static final String TP_RAD_SPLASH = "TP_RAD_SPLASH";
    public static final String TP_RAD_POP_SHOW = "TP_RAD_POP_SHOW";
    public static final String TP_RAD_POP_CALL = "TP_RAD_POP_CALL";
    public static final String TP_RAD_POP_REFUSE = "TP_RAD_POP_REFUSE";

    public static final String TP_RAD_FEED = "TP_RAD_FEED";
    public static final String TP_RAD_VIDEO = "TP_RAD_VIDEO";

    public static final String TP_RAD_INVALID_CONFIG = "TP_RAD_INVALID_CONFIG";

    public static final int HOST_AD_SOURCE_TYPE_VIDEO = 2;

    public static final int VIDEO_AD_STATE_DEFAULT = 0;
    public static final int VIDEO_AD_STATE_START_LOAD = 1;
    public static final int VIDEO_AD_STATE_LOAD_FAILED = 2;
    public static final int VIDEO_AD_STATE_LOADED = 3;
    public static final int VIDEO_AD_STATE_CACHED = 4;
    public static final int VIDEO_AD_STATE_SHOW = 5;
    public static final int VIDEO_AD_STATE_PLAY_COMPLETE = 6;

    public static String getWorkDir() {
        if (MkAdSystemUtil.hasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/.happyad/";
        } else {
            return Environment.getDataDirectory().getAbsolutePath() + "/.happyad/";
        }
    }

    public static String getKey() {
        return key;
    }

    public static String getIV() {
        return iv;
    }

    public static void setAppId(String appId) {
        MkAdParams.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }
}
