/*
 * Pairs one country code with the authorization service addresses for it, as a fastjson bean whose
 * toString prints both.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * 授权服务地址(按国家)
 */
public class MyCloudAuthPath implements Serializable {
    private static final long serialVersionUID = 1L;
    private String country; // 国家代码，all 为其他
    /**
     * One country may list several addresses; null when absent, and the getter hands out this same
     * list.
     */
    private List<String> authPath;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getAuthPath() {
        return authPath;
    }

    public void setAuthPath(List<String> authPath) {
        this.authPath = authPath;
    }
}
