/*
 * Builds analytics events as string maps and sends each one to three sinks in the same order: the
 * host's MkAdConfigDelegate.onEvent, onSensorDataTrack and onUmengTrack. Most helpers add a key
 * only when its value is non-empty. They attach the app id from MkAdParams and, when a scene
 * template is given, the ad source from its inner or outer ad config. Each method sends one fixed
 * event name.
 */
package com.dorrerio.happylife.common.managers;

import android.text.TextUtils;

import com.dorrerio.happylife.common.constant.MkAdParams;
import com.dorrerio.happylife.common.delegates.MkAdConfigDelegate;
import com.dorrerio.happylife.scene.AdSceneData;
import com.dorrerio.happylife.template.model.AdContent;
import com.dorrerio.happylife.template.model.AdInnerConfig;
import com.dorrerio.happylife.template.model.AdSourceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报中心
 */
public class MkAdReporter {

    /**
     * Unlike the other helpers, appid is stored even when null or empty.
     */
    public static void _TP_RAD_SCENE_INIT(String appId) {
        HashMap<String, String> mObject = new HashMap<>(1);
        mObject.put("appid", appId);
        MkAdConfigDelegate.onEvent("TP_RAD_SCENE_INIT", mObject);
        onSensorDataTrack("TP_RAD_SCENE_INIT", mObject);
        onUmengTrack("TP_RAD_SCENE_INIT", mObject);
    }

    public static void _TP_RAD_INVALID_CONFIG(String reason) {
        // Both keys are optional, so the map can stay empty and Umeng then gets the bare event
        // name.
        HashMap<String, String> mObject = new HashMap<>(2);
        if(!TextUtils.isEmpty(reason)) {
            mObject.put("reason", reason);
        }
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }

        MkAdConfigDelegate.onEvent("TP_RAD_INVALID_CONFIG", mObject);
        onSensorDataTrack("TP_RAD_INVALID_CONFIG", mObject);
        onUmengTrack("TP_RAD_INVALID_CONFIG", mObject);
    }



    //弹屏拨打电话事件上报
    public static void _TP_RAD_POP_CALL(AdSceneData sceneData, String scene) {
        HashMap<String, String> mObject = new HashMap<>(2);
        if(!TextUtils.isEmpty(scene)) {
            mObject.put("scene", scene);
        }
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }
        // The pop-up events take the ad source from the template's inner ad config.
        if(sceneData.getTemplate() != null) {
            AdInnerConfig innerConfig = sceneData.getTemplate().getAd_inner();
            if(innerConfig != null) {
                AdSourceInfo src = innerConfig.getSrc();
                if(src != null && !TextUtils.isEmpty(src.getSource())) {
                    mObject.put("adSource", src.getSource());
                }
            }
        }
        MkAdConfigDelegate.onEvent("TP_RAD_POP_CALL", mObject);
        onSensorDataTrack("TP_RAD_POP_CALL", mObject);
        onUmengTrack("TP_RAD_POP_CALL", mObject);
    }

    //弹屏展示事件上报
    public static void _TP_RAD_POP_SHOW(AdSceneData sceneData, String scene, String action) {
        HashMap<String, String> mObject = new HashMap<>(4);

        if(!TextUtils.isEmpty(scene)) {
            mObject.put("scene", scene);
        }
        if(!TextUtils.isEmpty(action)) {
            mObject.put("action", action);
        }
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }
        // sceneData may be null here; the overload below relies on that.
        if(sceneData != null && sceneData.getTemplate() != null) {
            AdInnerConfig innerConfig = sceneData.getTemplate().getAd_inner();
            if(innerConfig != null) {
                AdSourceInfo src = innerConfig.getSrc();
                if(src != null && !TextUtils.isEmpty(src.getSource())) {
                    mObject.put("adSource", src.getSource());
                }
            }
        }
        MkAdConfigDelegate.onEvent("TP_RAD_POP_SHOW", mObject);
        onSensorDataTrack("TP_RAD_POP_SHOW", mObject);
        onUmengTrack("TP_RAD_POP_SHOW", mObject);
    }

    public static void _TP_RAD_POP_SHOW(String scene, String action) {
        // With no scene data the event never carries adSource.
        _TP_RAD_POP_SHOW(null, scene, action);
    }



    public static void _TP_RAD_VIDEO(AdSceneData sceneData,String scene, String action) {
        HashMap<String, String> mObject = new HashMap<>(4);
        if(!TextUtils.isEmpty(scene)) {
            mObject.put("scene", scene);
        }
        if(!TextUtils.isEmpty(action)) {
            mObject.put("action", action);
        }
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }
        // Video events also read the inner ad config for adSource.
        if(sceneData.getTemplate() != null) {
            AdInnerConfig innerConfig = sceneData.getTemplate().getAd_inner();
            if(innerConfig != null) {
                AdSourceInfo src = innerConfig.getSrc();
                if(src != null && !TextUtils.isEmpty(src.getSource())) {
                    mObject.put("adSource", src.getSource());
                }
            }
        }
        MkAdConfigDelegate.onEvent("TP_RAD_VIDEO", mObject);
        onSensorDataTrack("TP_RAD_VIDEO", mObject);
        onUmengTrack("TP_RAD_VIDEO", mObject);
    }


    //feed上报
    public static void _TP_RAD_FEED(AdSceneData sceneData, String action) {
        // Declared as a raw HashMap, so it can go to the String-typed sinks without casts whatever
        // getStyle_id returns.
        HashMap mObject = new HashMap<>(16);
        if(!TextUtils.isEmpty(sceneData.getScene())) {
            mObject.put("scene", sceneData.getScene());
        }
        if(!TextUtils.isEmpty(sceneData.getSceneName())) {
            mObject.put("sceneName", sceneData.getSceneName());
        }
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }
        if(sceneData.getTemplate() != null) {
            // The template key is set whenever a template exists, even if its style id is empty.
            mObject.put("template", sceneData.getTemplate().getStyle_id());

            // Feed events read the outer ad config, not the inner one used by the pop-up and video
            // events.
            AdInnerConfig outerConfig = sceneData.getTemplate().getAd_outer();
            if(outerConfig != null) {
                AdSourceInfo src = outerConfig.getSrc();
                if(src != null && !TextUtils.isEmpty(src.getSource())) {
                    mObject.put("adSource", src.getSource());
                }

                AdContent content = outerConfig.getContent();
                if(content != null) {
                    // Concatenating with "" turns the ad type into text; for example, 2 becomes
                    // "2".
                    mObject.put("adType", content.getAdType()+"");
                }
            }
        }
        if(!TextUtils.isEmpty(action)) {
            mObject.put("action", action);
        }

        MkAdConfigDelegate.onEvent("TP_RAD_FEED", mObject);
        onSensorDataTrack("TP_RAD_FEED", mObject);
        onUmengTrack("TP_RAD_FEED", mObject);
    }

    /**
     * The event is sent as TP_RAD_POP_REFUSE. scene and reason are stored even when null or empty.
     */
    public static void TP_CALL_AD_REFUSED(String scene, String reason) {
        HashMap<String, String> mObject = new HashMap<>(4);
        mObject.put("scene", scene);
        mObject.put("reason", reason);
        if(!TextUtils.isEmpty(MkAdParams.getAppId())) {
            mObject.put("appid", MkAdParams.getAppId());
        }
        MkAdConfigDelegate.onEvent("TP_RAD_POP_REFUSE", mObject);
        onSensorDataTrack("TP_RAD_POP_REFUSE", mObject);
        onUmengTrack("TP_RAD_POP_REFUSE", mObject);
    }

    //sensor上报，当前不做任何处理
    public static void onSensorDataTrack(final String eventName, final HashMap<String, String> mObject) {
    }

    //上报umeng
    public static void onUmengTrack(final String eventName, final HashMap<String, String> mObject) {
        // Only JSONException is caught; any other exception thrown here reaches the reporting
        // method's caller.
        try {
            // An empty map sends the event name alone, with no attributes.
            if (mObject == null || mObject.isEmpty()){
                MobclickAgent.onEvent(MkAdSdkImpl.getContext(), eventName);
            }else {
                JSONObject obj = new JSONObject();
                for(Map.Entry entry : mObject.entrySet()){
                    obj.put((String)entry.getKey(),entry.getValue());
                }
                // The attribute map itself is what MobclickAgent receives.
                MobclickAgent.onEvent(MkAdSdkImpl.getContext(), eventName,mObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
