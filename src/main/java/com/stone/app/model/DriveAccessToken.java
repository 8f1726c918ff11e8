/*
 * Carries the access and refresh tokens parsed from an OAuth2 token reply; no other keys of the
 * reply are kept. toString prints both tokens as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * An OAuth2 token reply: the two tokens the drive utilities keep.
 */
public class DriveAccessToken implements Serializable {
    private static final long serialVersionUID = 1L;
    private String access_token;
    /**
     * Null when the reply has no refresh_token key.
     */
    private String refresh_token;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
