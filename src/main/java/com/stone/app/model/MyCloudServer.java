/*
 * Describes one selectable cloud server: a code, domain, server string and display name, a default
 * flag, the MyCloudLookup holding its service addresses, a list of authentication paths and a
 * locally added country. LocalCountry is the only field with a non-null default. toString
 * serializes all of these with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/*
* 数据格式和字段同服务器一致，方便转换
* */
public class MyCloudServer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String domain;// Cloud Domain
    /**
     * The field and its accessors share this spelling, so a rename must change all three together
     * to keep fastjson mapping the same property.
     */
    private String cloudSever;// cloud sever
    private String name;// Name
    /**
     * A plain boolean, false until set; nothing in this class limits the default flag to a single
     * server.
     */
    private boolean serverDefault;// 是否是默认的服务器
    private MyCloudLookup serverLink;// 关联的服务地址
    private List<MyCloudAuthPath> authPathList;// Authentication Paths
    /**
     * Starts as an empty string, so getLocalCountry returns null only after setLocalCountry is
     * given null.
     */
    private String LocalCountry = "";//本地国家

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCloudSever() {
        return cloudSever;
    }

    public void setCloudSever(String cloudSever) {
        this.cloudSever = cloudSever;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isServerDefault() {
        return this.serverDefault;
    }

    public void setServerDefault(boolean serverDefault) {
        this.serverDefault = serverDefault;
    }

    public MyCloudLookup getServerLink() {
        return serverLink;
    }

    public void setServerLink(MyCloudLookup serverLink) {
        this.serverLink = serverLink;
    }

    public List<MyCloudAuthPath> getAuthPathList() {
        return authPathList;
    }

    public void setAuthPathList(List<MyCloudAuthPath> authPathList) {
        this.authPathList = authPathList;
    }

    //--------------------自定义的
    public String getLocalCountry() {
        return LocalCountry;
    }

    public void setLocalCountry(String localCountry) {
        LocalCountry = localCountry;
    }
}
