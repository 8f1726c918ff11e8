/*
 * Holds one ad record as a mutable bean that prints itself as JSON through fastjson. It is
 * Serializable, so it can be passed around whole.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppSetting_Ad_Public_Replace implements Serializable {
    private int open_type; // 打开方式
    /**
     * These string fields start empty rather than null, while subtitle and title below start as
     * null.
     */
    private String target_url = "";
    private String ad_icon = "";
    private String advertId = "";
    private String ad_url = "";

    private int showTime; // 显示时间
    /**
     * Online and offline times are stored as raw long timestamps, and nothing in this class
     * compares them or checks their order.
     */
    private long onlinetime; //上线时间戳
    private long offlinetime; //下线时间戳
    private String subtitle;
    private String title;

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getAd_icon() {
        return ad_icon;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public long getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(long onlinetime) {
        this.onlinetime = onlinetime;
    }

    public long getOfflinetime() {
        return offlinetime;
    }

    public void setOfflinetime(long offlinetime) {
        this.offlinetime = offlinetime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // fastjson serializes through the getters, so each field appears under a name derived from
        // its getter, such as open_type. Under fastjson's default settings, a null subtitle or
        // title is left out of the output.
        return JSON.toJSONString(this);
    }
}
