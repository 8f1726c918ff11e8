/*
 * Describes one advertisement, as found in the list held by AppAdOther. It carries text and image
 * fields, a link, HTML content, lists of reporting addresses and two in-memory flags for exposure
 * and click reports. The two flags start false and change only through their setters. getAti and
 * getSubtitle return an empty string in place of null, so callers of those two never see null.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/*
* 广告模型
* */
public class AppAdDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String al;
    private String subtitle;//二级标题
    private String adIcon;//广告图标图片
    private String adLogo;//广告logo图片
    private List<String> api;//api地址列表（对应ec使用）
    private List<String> ec;
    private JSONObject es;
    private String deep_link;//跳转链接
    private String html;//广告HTML
    private int open_type;//广告展示方式类型：1服务器自己展示，0广告商侧展示
    private String ati;//广告id，取不到时返回空字符串
    /**
     * Both status flags are not transient, so Java serialization of this Serializable class still
     * writes them, and toString includes them through their is-getters.
     */
    private boolean statusShow = false;//内存数据：是否已经进行了曝光上报
    private boolean statusClick = false;//内存数据：是否已经进行了点击上报
    /**
     * Kept as an int starting at 0; no code here limits it to 0 and 1.
     */
    private int isTagAdd = 0;//是否添加了标签

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getAti() {
        // Returns an empty string in place of null without changing the field, so fastjson output,
        // which reads this getter, carries an empty ati rather than dropping it.
        return ati == null ? "" : ati;
    }

    public void setAti(String ati) {
        this.ati = ati;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public List<String> getApi() {
        return api;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public List<String> getEc() {
        return ec;
    }

    public void setEc(List<String> ec) {
        this.ec = ec;
    }

    public JSONObject getEs() {
        return es;
    }

    public void setEs(JSONObject es) {
        this.es = es;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isStatusShow() {
        return statusShow;
    }

    public void setStatusShow(boolean statusShow) {
        this.statusShow = statusShow;
    }

    public boolean isStatusClick() {
        return statusClick;
    }

    public void setStatusClick(boolean statusClick) {
        this.statusClick = statusClick;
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
