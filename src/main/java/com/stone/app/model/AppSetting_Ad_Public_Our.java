/*
 * Describes one advertisement entry as a plain bean: id, name, description, image, two links, a
 * display-type switch and a tag flag. Unlike the other models here it has no toString override, so
 * printing it gives Object's class-and-hash text rather than JSON.
 */
package com.stone.app.model;

import java.io.Serializable;

public class AppSetting_Ad_Public_Our implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All string fields start null, and getters return them as stored, with no empty-string
     * fallback like the one in AppAdDetail.
     */
    private String ad_id;//广告id
    private String ad_name;//广告名称
    private String ad_descp;//广告描述
    private String ad_icon;//广告图
    private String ad_url;//广告跳转链接
    private String target_url;//目标链接
    /**
     * The setter stores any int unchanged, and an unset field reads as 0, the advertiser-side
     * case.
     */
    private int open_type;//广告展示方式类型：1服务器自己展示，0广告商侧展示
    private int isTagAdd = 0;//是否添加了标签

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_descp() {
        return ad_descp;
    }

    public void setAd_descp(String ad_descp) {
        this.ad_descp = ad_descp;
    }

    public String getAd_icon() {
        return ad_icon;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getIsTagAdd() {
        return isTagAdd;
    }

    public void setIsTagAdd(int isTagAdd) {
        this.isTagAdd = isTagAdd;
    }
}
