/*
 * Wraps one flag; fastjson derives the key app_try_get_show from the underscore getter and setter.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 激活信息
 */
public class NewUserActive implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive, so a response without the key reads as false.
     */
    private boolean app_try_get_show; // 可领取试用

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public boolean isApp_try_get_show() {
        return app_try_get_show;
    }

    public void setApp_try_get_show(boolean app_try_get_show) {
        this.app_try_get_show = app_try_get_show;
    }
}
