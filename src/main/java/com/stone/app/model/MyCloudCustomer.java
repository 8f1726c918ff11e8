/*
 * Carries a customer id and its token; toString prints both through fastjson, so the token appears
 * in that output.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 我的云客户信息
 */
public class MyCloudCustomer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String token;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
