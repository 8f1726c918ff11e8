/*
 * Holds the service addresses for one cloud environment as nine endpoint strings, covering login,
 * profile, Yuntu, account, file, link, commerce, global and gateway services. A lookup may list
 * alternate lookups of the same type, each with its own addresses and possibly further alternates,
 * so the data forms a tree. toString serializes the whole tree through the getters.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class MyCloudLookup implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every address is a plain string with no default and no validation, and each getter returns
     * null for an endpoint that was never set.
     */
    private String user_login;// Login URL
    private String user_profile;// Profile URL
    private String yuntu_server;// Yuntu URL
    private String user_server;// Service Account URL
    private String cloud_server;// File Service URL
    private String api_server;// Service Link URL
    private String trade_url;// Commerce URL
    private String global_server;// Global Service URL
    private String gateway_server;// Gateway Service URL
    /**
     * The field name is capitalized and is read and written only through getAlternateDomains and
     * setAlternateDomains; it is null when no alternates are supplied.
     */
    private List<MyCloudLookup> AlternateDomains;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public String getYuntu_server() {
        return yuntu_server;
    }

    public void setYuntu_server(String yuntu_server) {
        this.yuntu_server = yuntu_server;
    }

    public String getUser_server() {
        return user_server;
    }

    public void setUser_server(String user_server) {
        this.user_server = user_server;
    }

    public String getCloud_server() {
        return cloud_server;
    }

    public void setCloud_server(String cloud_server) {
        this.cloud_server = cloud_server;
    }

    public String getApi_server() {
        return api_server;
    }

    public void setApi_server(String api_server) {
        this.api_server = api_server;
    }

    public String getTrade_url() {
        return trade_url;
    }

    public void setTrade_url(String trade_url) {
        this.trade_url = trade_url;
    }

    public String getGlobal_server() {
        return global_server;
    }

    public void setGlobal_server(String global_server) {
        this.global_server = global_server;
    }

    public String getGateway_server() {
        return gateway_server;
    }

    public void setGateway_server(String gateway_server) {
        this.gateway_server = gateway_server;
    }

    public List<MyCloudLookup> getAlternateDomains() {
        return AlternateDomains;
    }

    public void setAlternateDomains(List<MyCloudLookup> alternateDomains) {
        // Assigns the field without this, which works because the parameter name differs from the
        // field only in the case of its first letter.
        AlternateDomains = alternateDomains;
    }
}
