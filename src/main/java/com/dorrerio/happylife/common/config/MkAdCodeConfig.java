package com.dorrerio.happylife.common.config;

import com.dorrerio.happylife.common.utils.MkAdNeedKeep;
import com.dorrerio.happylife.sdk.AdSource;
import com.dorrerio.happylife.sdk.MkAdSourceModel;

/**
 * Credentials and per-slot code ids for one ad platform, converted to MkAdSourceModel by transfer.
 */
public class MkAdCodeConfig implements MkAdNeedKeep {
    // 广告源
    private String source;
    // AppId
    private String appId;
    // splash ad sdk code
    private String splashId;
    // home 广告位插屏 ad sdk code
    private String homeFeedId;
    // home 广告位视频 ad sdk code
    private String homeVideoId;
    // wifi广告位插屏 ad sdk code
    private String wifiFeedId;
    // wifi广告位视频 ad sdk code
    private String wifiVideoId;
    // 来电广告位插屏 ad sdk code
    private String callFeedId;
    // 来电广告位视频 ad sdk code
    private String callVideoId;
    // 缓存广告位 ad sdk code
    private String cacheVideoId;
    // 耗电广告位 ad sdk code
    private String batteryVideoId;
    // 安装广告位 ad sdk code
    private String installVideoId;
    // 卸载广告位 ad sdk code
    private String uninstallVideoId;



    /**
     * Returns null for null input, or when source is null or not the exact name of an AdSource
     * constant, because valueOf is case-sensitive. Any other exception also yields null. splashId
     * is not copied.
     */
    public static MkAdSourceModel transfer(MkAdCodeConfig adCodeConfig) {
        if(adCodeConfig != null) {
            try {
                MkAdSourceModel model = new MkAdSourceModel();
                model.setSource(AdSource.valueOf(adCodeConfig.getSource()));
                model.setAppId(adCodeConfig.getAppId());
                model.setHomeFeedId(adCodeConfig.getHomeFeedId());
                model.setHomeVideoId(adCodeConfig.getHomeVideoId());
                model.setWifiFeedId(adCodeConfig.getWifiFeedId());
                model.setWifiVideoId(adCodeConfig.getWifiVideoId());
                model.setCallFeedId(adCodeConfig.getCallFeedId());
                model.setCallVideoId(adCodeConfig.getCallVideoId());
                model.setCacheVideoId(adCodeConfig.getCacheVideoId());
                model.setBatteryVideoId(adCodeConfig.getBatteryVideoId());
                model.setInstallVideoId(adCodeConfig.getInstallVideoId());
                model.setUninstallVideoId(adCodeConfig.getUninstallVideoId());

                return model;
            } catch (Exception e) {
            }
        }

        return null;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getHomeFeedId() {
        return homeFeedId;
    }

    public void setHomeFeedId(String homeFeedId) {
        this.homeFeedId = homeFeedId;
    }

    public String getHomeVideoId() {
        return homeVideoId;
    }

    public void setHomeVideoId(String homeVideoId) {
        this.homeVideoId = homeVideoId;
    }

    public String getWifiFeedId() {
        return wifiFeedId;
    }

    public void setWifiFeedId(String wifiFeedId) {
        this.wifiFeedId = wifiFeedId;
    }

    public String getWifiVideoId() {
        return wifiVideoId;
    }

    public void setWifiVideoId(String wifiVideoId) {
        this.wifiVideoId = wifiVideoId;
    }

    public String getCallFeedId() {
        return callFeedId;
    }

    public void setCallFeedId(String callFeedId) {
        this.callFeedId = callFeedId;
    }

    public String getCallVideoId() {
        return callVideoId;
    }

    public void setCallVideoId(String callVideoId) {
        this.callVideoId = callVideoId;
    }

    public String getCacheVideoId() {
        return cacheVideoId;
    }

    public void setCacheVideoId(String cacheVideoId) {
        this.cacheVideoId = cacheVideoId;
    }

    public String getBatteryVideoId() {
        return batteryVideoId;
    }

    public void setBatteryVideoId(String batteryVideoId) {
        this.batteryVideoId = batteryVideoId;
    }

    public String getInstallVideoId() {
        return installVideoId;
    }

    public void setInstallVideoId(String installVideoId) {
        this.installVideoId = installVideoId;
    }

    public String getUninstallVideoId() {
        return uninstallVideoId;
    }

    public void setUninstallVideoId(String uninstallVideoId) {
        this.uninstallVideoId = uninstallVideoId;
    }
}
