/*
 * Talks to the ad backend over HTTP for three things: the caller's city, the global ad config and
 * per-scene ad templates. Every request goes through MkAdHttpUtil asynchronously, so getCity and
 * getAdConfig return only what was cached before the call, and a fresh answer is seen only by
 * later calls. getTemplateBySceneName reports through its callback instead. Config and template
 * bodies arrive AES-encrypted and are decrypted with the key and IV from MkAdParams. The config
 * text is also saved through MkAdSpManager, so a new process starts from the last value.
 */
package com.dorrerio.happylife.common.server;

import android.text.TextUtils;

import com.dorrerio.happylife.common.config.MkAdConfig;
import com.dorrerio.happylife.common.config.MkAdConfigManager;
import com.dorrerio.happylife.common.constant.MkAdParams;
import com.dorrerio.happylife.common.managers.MkAdSdkImpl;
import com.dorrerio.happylife.common.managers.MkAdSpManager;
import com.dorrerio.happylife.common.model.MkAdCityModel;
import com.dorrerio.happylife.common.utils.MkAdAESHelper;
import com.dorrerio.happylife.common.utils.MkAdCallback;
import com.dorrerio.happylife.common.utils.MkAdHttpUtil;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.common.utils.StringUtil;
import com.dorrerio.happylife.sdk.MkAdSdkFactory;
import com.dorrerio.happylife.template.model.AdTemplate;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MkAdServerApi {

    public static final String GET_AD_CONFIG = "adservice/api/adGolbalConfig";
    public static final String GET_TEMPLATE = "adapi/adSceneInfo";
    private static final String BASE_URL = "https://api-ad.example/";
    private static final String BASE_URL_DEBUG = "http://203.0.113.10/";
    private static final String CITY_INFO_PATH = "ip/api/ipinfo.json";
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    private static final long CITY_UPDATE_INTERVAL = 1000 * 60 * 60;
    private static long lastCityUpdateTime = 0L;
    private static volatile MkAdCityModel cityModel;
    /**
     * 3,000 ms; the config fetch also uses it as its retry floor while no config is cached.
     */
    private static final long CITY_MIN_INTERVAL = 3 * 1000;//尝试最小请求间隔
    private static final long CONFIG_UPDATE_INTERVAL = 1000 * 60 * 30;//半个小时去获取一次
    /**
     * Read by baseUrl() on every request, so changing it affects the next call.
     */
    public static boolean sDebugEnv = false;
    private static String baseUrl() {
        if (sDebugEnv) {
            return BASE_URL_DEBUG;
        } else {
            return BASE_URL;
        }
    }

    /**
     * Returns the cached city, or null when no config is loaded, its sdk_city flag is off, or no
     * city reply has been parsed yet. The last attempt time is reread from preferences on each
     * call, so the throttle holds across restarts: a new request starts after an hour, or after 3
     * s while no city is known. Example: with no city and the last attempt 5 s ago, a request
     * starts, but this call still returns null because the reply arrives later.
     */
    public static synchronized String getCity() {
        lastCityUpdateTime = MkAdSpManager.getInstance().getCityUpdateTime();
        MkAdConfig mkAdConfig = MkAdConfigManager.getInstance().getAdConfig();
        if (mkAdConfig != null && mkAdConfig.getGlobal() != null && mkAdConfig.getGlobal().isSdk_city()) {
            long curTime = System.currentTimeMillis();
            long diff = curTime - lastCityUpdateTime;
            if (diff > CITY_UPDATE_INTERVAL || (cityModel == null && diff > CITY_MIN_INTERVAL)) {
                // The time is saved before the request is sent, so an empty or failed reply still
                // counts as an attempt, and the next try waits out the interval.
                lastCityUpdateTime = System.currentTimeMillis();
                MkAdSpManager.getInstance().putCityUpdateTime(lastCityUpdateTime);
                MkAdHttpUtil.asyncGetString(baseUrl() + CITY_INFO_PATH, new MkAdCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // Written from the callback; volatile makes the new model visible
                                // to later getCity calls on any thread.
                                cityModel = new Gson().fromJson(result, MkAdCityModel.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            if (cityModel != null) {
                String city = cityModel.getCity();
                MkAdLog.d("city from sdk " + city);
                return city;
            }
        }
        return null;
    }

    /**
     * Unlike the city state, these belong to the instance; the time starts at 0, so the first
     * getAdConfig on an instance sees a diff far above 30 minutes and fetches.
     */
    private long lastConfigUpdateTime;
    private volatile String adConfigJson;

    /**
     * Returns the decrypted config JSON known so far: first the copy saved in preferences, then
     * whatever the latest fetch stored. It refetches every 30 minutes, or every 3 s while nothing
     * is cached.
     */
    public synchronized String getAdConfig() {
        String adConfigStr = MkAdSpManager.getInstance().getConfig();
        // Seeds the in-memory copy from preferences only while memory holds nothing.
        if (adConfigJson == null && !TextUtils.isEmpty(adConfigStr)) {
            try {
                adConfigJson = adConfigStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastConfigUpdateTime;
        if (diff > CONFIG_UPDATE_INTERVAL || (adConfigJson == null && diff > CITY_MIN_INTERVAL)) {
            lastConfigUpdateTime = System.currentTimeMillis();
            MkAdSpManager.getInstance().putConfigUpdateTime(lastConfigUpdateTime);
            MkAdHttpUtil.asyncGetString(baseUrl() + GET_AD_CONFIG, buildHeaders(), new MkAdCallback<String>() {
                @Override
                public void onResult(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a reply whose code is "200" and whose data field is present and
                            // non-empty changes the config; any other reply keeps the current one.
                            if (!jsonObject.isNull("code") && "200".equals(jsonObject.getString("code")) &&
                                    !jsonObject.isNull("data")) {
                                if (!StringUtil.isEmpty(jsonObject.getString("data"))) {
                                    // The decrypted text replaces both the in-memory copy and the
                                    // saved copy.
                                    adConfigJson = MkAdAESHelper.decryptAES(jsonObject.getString("data"), MkAdParams.getKey(), MkAdParams.getIV());
                                    MkAdSpManager.getInstance().putConfig(adConfigJson);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        return adConfigJson;
    }

    /**
     * Builds the identifying values passed with the config request. The channel falls back to the
     * literal "sjgw" when the SDK instance, its config interface or its channel is missing or
     * empty.
     */
    private HashMap<String, String> buildHeaders() {
        String version = MkAdParams.getSdkVersion();

        String appId = MkAdParams.getAppId();

        MkAdSdkImpl sdk = (MkAdSdkImpl) MkAdSdkFactory.getInstance(MkAdSdkImpl.getContext());
        String channel = (sdk == null || sdk.getConfigInterface() == null || StringUtil.isEmpty(sdk.getConfigInterface().getChannel())) ? "sjgw" : sdk.getConfigInterface().getChannel();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("sdkVersion", version);
        headers.put("appId", appId);
        headers.put("appPackage", MkAdSdkImpl.getContext().getPackageName());
        headers.put("channelCode", channel);
        return headers;
    }

    /**
     * Reports through the callback: the parsed AdTemplate on success, otherwise null when the body
     * is empty, retCd is not "0", retMsg is empty, Gson yields null, or decryption or parsing
     * throws.
     */
    public static void getTemplateBySceneName(final String sceneName, final MkAdCallback<AdTemplate> callback) {
        MkAdLog.d("getTemplateBySceneName " + sceneName);
        HashMap<String, String> params = new HashMap<>();
        params.put("sceneName", sceneName);
        MkAdHttpUtil.asyncGetString(baseUrl() + GET_TEMPLATE, params, new MkAdCallback<String>() {
            @Override
            public void onResult(String s) {
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        if ("0".equals(jsonObject.optString("retCd"))) {
                            String json = jsonObject.optString("retMsg");
                            if (!TextUtils.isEmpty(json)) {
                                json = MkAdAESHelper.decryptAES(json, MkAdParams.getKey(), MkAdParams.getIV());
                                MkAdLog.d("getTemplateBySceneName " + json);
                                AdTemplate adTemplate = new Gson().fromJson(json, AdTemplate.class);
                                if (adTemplate != null) {
                                    callback.onResult(adTemplate);
                                    // Returning here means the null answer below runs only when a
                                    // check failed or an exception was caught.
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onResult(null);
            }
        });
    }
}
