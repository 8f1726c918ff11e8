/*
 * Holds the version label, update log and target size shown on the about page, all kept as strings
 * from the JSON; toString writes them back through the getters.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 升级信息(关于页面)
 */
public class AppUpdateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String version_show;
    private String update_log;
    /**
     * A string as given, not a byte count, so it is shown rather than compared.
     */
    private String target_size;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getVersion_show() {
        return version_show;
    }

    public void setVersion_show(String version_show) {
        this.version_show = version_show;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getTarget_size() {
        return target_size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }
}
