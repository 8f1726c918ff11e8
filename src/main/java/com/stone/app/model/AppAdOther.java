/*
 * Wraps an advertisement response: a result code, an expiry flag and the list of AppAdDetail
 * entries, serialized back to JSON by toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/*
* 广告信息集合
* */
public class AppAdOther implements Serializable {
    private static final long serialVersionUID = 1L;
    private int res;
    private boolean expiry;//是否过期
    /**
     * No default is set, so this stays null when the response omits the list; check it before
     * iterating.
     */
    private List<AppAdDetail> ad;//广告列表

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isExpiry() {
        return expiry;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public List<AppAdDetail> getAd() {
        return ad;
    }

    public void setAd(List<AppAdDetail> ad) {
        this.ad = ad;
    }
}
