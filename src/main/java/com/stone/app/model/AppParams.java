/*
 * Holds application parameters: URLs for help, news, agreements and customer service, several int
 * display switches, an agreement version, a do-not-disturb period and a nested toolbar setting.
 * Most string fields start as empty strings, so a partly filled object still gives non-null
 * values. Two customer service getters and getFav fill in defaults lazily and store them in the
 * fields, so reading a value can change the object.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppParams implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0 when unset; nothing here converts it or checks its unit.
     */
    private long backToHomeInterval;//自动返回首页的时间间隔
    private String helpVideoUrl = "";
    private String newestUrl = "";//最新技术
    private String skillNewsUrl = "";//技巧资讯
    private String ordinaryCustomerService;//普通客服
    private String professionalCustomerService;//专业客服
    /**
     * These int switches all start at 0 and accept any number through their setters; no getter
     * turns them into booleans.
     */
    private int showRegisteButton = 0;//显示注册按钮或立即体验按钮是否显示
    private int isServiceChecked = 0;//注册界面：服务条款勾选默认状态
    private int darenActivityStatus = 0;//是否展示Daren活动活动：0 不展示，1展示
    private String darenActivityUrl = "";//Daren活动URL
    private int agreementIsTips = 0;//是否弹出启动服务和隐私条款弹框
    /**
     * Stored as a float with default 4.0, so inputs such as 4.10 and 4.1 become the same value
     * once parsed into this field.
     */
    private float agreementVersion = 4.0f;//启动服务和隐私条款版本
    private String privacyUrl = "";//自动获取隐私政策地址
    private String agreementUrl = "";//自动获取启动服务协议地址
    private String cancelUrl = "";//自动获取注销链接接口
    private AppParamsFav fav;//工具栏自动更新接口

    /**
     * Held as a float, so fractional periods such as 0.5 day can be represented.
     */
    private float disturbDay = 7.0f;//应用内消息免打扰天数（当前应用内消息点击关闭的时候占用一次防打扰时间段）
    /**
     * Milliseconds since the epoch; only setLocalCacheTime changes it, and the class never updates
     * it on its own.
     */
    private long localCacheTime = 1262278861000L;//本地参数用于标记修改禁止截屏时间，默认2010年

    @Override
    public String toString() {
        // fastjson reads every getter here, so calling toString also runs the fallback assignments
        // in the customer service getters and getFav and can change the object.
        return JSON.toJSONString(this);
    }

    public String getNewestUrl() {
        return newestUrl;
    }

    public void setNewestUrl(String newestUrl) {
        this.newestUrl = newestUrl;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public void setHelpVideoUrl(String helpVideoUrl) {
        this.helpVideoUrl = helpVideoUrl;
    }

    public String getSkillNewsUrl() {
        return skillNewsUrl;
    }

    public void setSkillNewsUrl(String skillNewsUrl) {
        this.skillNewsUrl = skillNewsUrl;
    }

    public long getBackToHomeInterval() {
        return backToHomeInterval;
    }

    public void setBackToHomeInterval(long backToHomeInterval) {
        this.backToHomeInterval = backToHomeInterval;
    }

    public String getOrdinaryCustomerService() {
        // TextUtils.isEmpty treats both null and "" as missing. The fallback URL is written into
        // the field, so after the first call this getter returns the stored value and the check no
        // longer fires.
        if (TextUtils.isEmpty(ordinaryCustomerService)) {
            ordinaryCustomerService = "http://support.example/ordinary?_type=wpa&qidian=true";
        }
        return ordinaryCustomerService;
    }

    public void setOrdinaryCustomerService(String ordinaryCustomerService) {
        this.ordinaryCustomerService = ordinaryCustomerService;
    }

    public String getProfessionalCustomerService() {
        // Same store-on-read fallback as the ordinary service getter, with its own fixed URL.
        if (TextUtils.isEmpty(professionalCustomerService)) {
            professionalCustomerService = "http://support.example/professional?_type=wpa&qidian=true";
        }
        return professionalCustomerService;
    }

    public void setProfessionalCustomerService(String professionalCustomerService) {
        this.professionalCustomerService = professionalCustomerService;
    }

    public int getShowRegisteButton() {
        return showRegisteButton;
    }

    public void setShowRegisteButton(int showRegisteButton) {
        this.showRegisteButton = showRegisteButton;
    }

    public int getIsServiceChecked() {
        return isServiceChecked;
    }

    public void setIsServiceChecked(int isServiceChecked) {
        this.isServiceChecked = isServiceChecked;
    }

    public int getDarenActivityStatus() {
        return darenActivityStatus;
    }

    public void setDarenActivityStatus(int darenActivityStatus) {
        this.darenActivityStatus = darenActivityStatus;
    }

    public String getDarenActivityUrl() {
        return darenActivityUrl;
    }

    public void setDarenActivityUrl(String darenActivityUrl) {
        this.darenActivityUrl = darenActivityUrl;
    }

    public int getAgreementIsTips() {
        return agreementIsTips;
    }

    public void setAgreementIsTips(int agreementIsTips) {
        this.agreementIsTips = agreementIsTips;
    }

    public float getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(float agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public AppParamsFav getFav() {
        // When no toolbar setting was supplied, a hidden entry with version id 0 is created and
        // kept, so callers never get null and repeated calls return the same instance. The two
        // setter calls repeat AppParamsFav's own defaults.
        if (fav == null) {
            fav = new AppParamsFav();
            fav.setFavId("0");
            fav.setIsShowFav(0);
        }
        return fav;
    }

    public void setFav(AppParamsFav fav) {
        this.fav = fav;
    }

    public float getDisturbDay() {
        return disturbDay;
    }

    public void setDisturbDay(float disturbDay) {
        this.disturbDay = disturbDay;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public void setLocalCacheTime(long localCacheTime) {
        this.localCacheTime = localCacheTime;
    }
}
