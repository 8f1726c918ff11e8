/*
 * Carries the custom extras of a push message that tell the app where to redirect: a type, target
 * URL, page title and a shared parameter. All four start as empty strings, so a field missing from
 * parsed input reads as "" rather than null, though a setter can still store null. toString
 * renders the object as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class UmengMessageExtra implements Serializable {
    private static final long serialVersionUID = 1L;
    private String redirect_type = ""; //	跳转类型
    private String redirect_url = "";//	跳往的url, 示例"http://www.umeng.com"
    private String redirect_title = ""; //	页面标题
    private String redirect_public_value = "";// 公共参数

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getRedirect_title() {
        return redirect_title;
    }

    public void setRedirect_title(String redirect_title) {
        this.redirect_title = redirect_title;
    }

    public String getRedirect_public_value() {
        return redirect_public_value;
    }

    public void setRedirect_public_value(String redirect_public_value) {
        this.redirect_public_value = redirect_public_value;
    }
}
