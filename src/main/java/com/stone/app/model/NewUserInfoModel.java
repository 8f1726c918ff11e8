/*
 * Holds a user's basic profile: id, name, nickName, favicon, mobile and email, all strings that
 * stay null when the response leaves them out. toString prints every one of them as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 用户基本信息
 */
public class NewUserInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String nickName;
    private String favicon;
    private String mobile;
    private String email;

    @Override
    public String toString() {
        // mobile and email are part of this output, so logging the object logs them as well.
        return JSON.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
