/*
 * A push message body with no fields, so toString always yields {}.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 友盟推送消息体
 */
public class UmengMessageBody implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
