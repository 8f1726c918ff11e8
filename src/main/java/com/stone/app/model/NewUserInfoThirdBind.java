/*
 * Has no fields, so fastjson parses any object into it and toString always yields {}.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 第三方帐号绑定信息
 */
public class NewUserInfoThirdBind implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
