/*
 * Holds one membership: its name, the goods codes it includes, whether a trial is running and
 * whether an upgrade is allowed, read and printed through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * 会员信息
 */
public class NewUserVipInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Null when absent; getGoodsCodes returns this same list, so changes made through it change
     * the bean.
     */
    private List<String> goodsCodes;
    private boolean appTryStatus; // 试用中
    /**
     * Both flags are primitives, so a response without them reads as false.
     */
    private boolean canUpgrade;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getGoodsCodes() {
        return goodsCodes;
    }

    public void setGoodsCodes(List<String> goodsCodes) {
        this.goodsCodes = goodsCodes;
    }

    public boolean isAppTryStatus() {
        return appTryStatus;
    }

    public void setAppTryStatus(boolean appTryStatus) {
        this.appTryStatus = appTryStatus;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }
}
