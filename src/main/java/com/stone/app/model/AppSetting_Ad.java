/*
 * Groups one AppSetting_Ad_Public_Other per ad slot, each filled by fastjson from its own
 * ad_setting_ key. Five slots have both getters and setters. buy, cloudFlow and login have only
 * setters, so they can be filled from JSON but not read back through this class, and toString,
 * which serializes through getters, leaves them out. Any slot absent from the JSON stays null, so
 * check a slot before reading from it.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 各广告位配置
 */
public class AppSetting_Ad implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set; nothing here builds a default.
     */
    private AppSetting_Ad_Public_Other ad_setting_splash;
    private AppSetting_Ad_Public_Other ad_setting_homeBanner;
    private AppSetting_Ad_Public_Other ad_setting_homeFlow;
    /**
     * Spelled hometop, unlike homeBanner and homeFlow, in the field and in both accessors.
     */
    private AppSetting_Ad_Public_Other ad_setting_hometop;
    private AppSetting_Ad_Public_Other ad_setting_drawing;
    private AppSetting_Ad_Public_Other ad_setting_buy;
    private AppSetting_Ad_Public_Other ad_setting_cloudFlow;
    private AppSetting_Ad_Public_Other ad_setting_login;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public AppSetting_Ad_Public_Other getAd_setting_splash() {
        return ad_setting_splash;
    }

    public void setAd_setting_splash(AppSetting_Ad_Public_Other ad_setting_splash) {
        this.ad_setting_splash = ad_setting_splash;
    }

    public AppSetting_Ad_Public_Other getAd_setting_homeBanner() {
        return ad_setting_homeBanner;
    }

    public void setAd_setting_homeBanner(AppSetting_Ad_Public_Other ad_setting_homeBanner) {
        this.ad_setting_homeBanner = ad_setting_homeBanner;
    }

    public AppSetting_Ad_Public_Other getAd_setting_homeFlow() {
        return ad_setting_homeFlow;
    }

    public void setAd_setting_homeFlow(AppSetting_Ad_Public_Other ad_setting_homeFlow) {
        this.ad_setting_homeFlow = ad_setting_homeFlow;
    }

    public AppSetting_Ad_Public_Other getAd_setting_hometop() {
        return ad_setting_hometop;
    }

    public void setAd_setting_hometop(AppSetting_Ad_Public_Other ad_setting_hometop) {
        this.ad_setting_hometop = ad_setting_hometop;
    }

    public AppSetting_Ad_Public_Other getAd_setting_drawing() {
        return ad_setting_drawing;
    }

    public void setAd_setting_drawing(AppSetting_Ad_Public_Other ad_setting_drawing) {
        this.ad_setting_drawing = ad_setting_drawing;
    }

    public void setAd_setting_buy(AppSetting_Ad_Public_Other ad_setting_buy) {
        this.ad_setting_buy = ad_setting_buy;
    }

    public void setAd_setting_cloudFlow(AppSetting_Ad_Public_Other ad_setting_cloudFlow) {
        this.ad_setting_cloudFlow = ad_setting_cloudFlow;
    }

    public void setAd_setting_login(AppSetting_Ad_Public_Other ad_setting_login) {
        this.ad_setting_login = ad_setting_login;
    }
}
