/*
 * Holds an upgrade check result as five strings from the JSON, and toString writes them back
 * through the getters. The type codes are strings, so they must be compared with string literals
 * such as "1" and "2".
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 升级检测结果
 */
public class AppUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String upgrade_type; // 1 推荐升级
    /**
     * Values other than the listed 0 and 2 are given no meaning here, and a missing key leaves
     * null.
     */
    private String forced_type; // 0 可选；2 强制
    private String download_type;
    /**
     * Null when the key is absent.
     */
    private String download_url;
    private String upgrade_desc;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getForced_type() {
        return forced_type;
    }

    public void setForced_type(String forced_type) {
        this.forced_type = forced_type;
    }

    public String getDownload_type() {
        return download_type;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }
}
