/*
 * Models a received push message as a bean: body, message id, display type, a random_min value and
 * the custom extras. Unlike the extras' own fields, body and extra have no defaults and stay null
 * until set. toString serialises the message with fastjson and nests body and extra when they are
 * present.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class UmengMessageModel implements Serializable{
    private static final long serialVersionUID = 1L;
    private UmengMessageBody body;
    private String msg_id; //	消息的唯一标识
    private String display_type;//	消息的展示类型:notification、message
    /**
     * Stored unchecked; no range or unit is enforced here.
     */
    private int random_min; //	发送消息的间隔时间
    private UmengMessageExtra extra; //	用户自定义key-value
    public void setBody(UmengMessageBody body) {
        this.body = body;
    }
    public UmengMessageBody getBody() {
        return body;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
    public String getMsg_id() {
        return msg_id;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }
    public String getDisplay_type() {
        return display_type;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }
    public int getRandom_min() {
        return random_min;
    }

    public void setExtra(UmengMessageExtra extra) {
        this.extra = extra;
    }
    public UmengMessageExtra getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
