/*
 * Holds one advertisement source setting: an on/off code, a host URL and a polling style string.
 * The defaults keep the source switched on and both strings non-null until a setter replaces them.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/*
* 通用广告来源配置
* */
public class AppSetting_Ad_Public_Source implements Serializable {
    private int code = 1;//1 开关打开；0 开关关闭
    private String host_url = "";
    private String polling_style = "";//轮询机制

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getHost_url() {
        return host_url;
    }

    public void setHost_url(String host_url) {
        this.host_url = host_url;
    }

    public String getPolling_style() {
        return polling_style;
    }

    public void setPolling_style(String polling_style) {
        this.polling_style = polling_style;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
