/*
 * Holds the settings of one ad slot as parsed by fastjson: on or off status, counts and timing
 * values, the ad source, lists of own and default ads, and list positions for flow ads. Fields
 * missing from the JSON keep Java defaults, so numbers are 0, lists are null and ad_source keeps
 * the empty object made at construction. toString writes every field back through its getter.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * 广告位配置
 */
public class AppSetting_Ad_Public_Other implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ad_id;
    private int ad_type;
    /**
     * Any other value, including the default 0, means the slot is off.
     */
    private int status; // 1 开启
    private int count;
    private long valid_time;
    private int interval;
    private boolean is_turn;
    /**
     * A double, so fractional seconds such as 1.5 are kept.
     */
    private double maxWaitTime; // 开屏最长等待(秒)
    /**
     * Seconds, so multiply by 1000 before comparing with millisecond clocks; for example, 300
     * becomes 300000 ms.
     */
    private int coolingTime; // 回到前台再次开屏的冷却时间(秒)
    private int showTime; // 开屏展示时间(秒)
    private long localCacheTime;
    /**
     * Starts as an empty object, so getAd_source returns non-null unless setAd_source is given
     * null.
     */
    private AppSetting_Ad_Public_Source ad_source = new AppSetting_Ad_Public_Source(); // the stored default splash setting has none
    /**
     * Null, not empty, when the JSON has no ads key; check it before looping.
     */
    private List<AppSetting_Ad_Public_Our> ads; // 自有广告
    private List<AppSetting_Ad_Public_Our> default_ads; // 默认广告
    /**
     * Also null when the key is absent, like both ad lists.
     */
    private List<Integer> positions; // 信息流广告在列表中的位置

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isIs_turn() {
        return is_turn;
    }

    public void setIs_turn(boolean is_turn) {
        this.is_turn = is_turn;
    }

    public double getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setMaxWaitTime(double maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public int getCoolingTime() {
        return coolingTime;
    }

    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public void setLocalCacheTime(long localCacheTime) {
        this.localCacheTime = localCacheTime;
    }

    public AppSetting_Ad_Public_Source getAd_source() {
        return ad_source;
    }

    public void setAd_source(AppSetting_Ad_Public_Source ad_source) {
        this.ad_source = ad_source;
    }

    public List<AppSetting_Ad_Public_Our> getAds() {
        return ads;
    }

    public void setAds(List<AppSetting_Ad_Public_Our> ads) {
        this.ads = ads;
    }

    public List<AppSetting_Ad_Public_Our> getDefault_ads() {
        return default_ads;
    }

    public void setDefault_ads(List<AppSetting_Ad_Public_Our> default_ads) {
        this.default_ads = default_ads;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }
}
