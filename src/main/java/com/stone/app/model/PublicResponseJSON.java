/*
 * Holds the reply of the JSON-format interfaces, whose keys are RtnCode, Msg and BizData with
 * capitals. The @JSONField names on both getter and setter map those keys to the lower-case
 * fields, for parsing and for toString alike.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * JSON格式接口的返回
 */
public class PublicResponseJSON implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rtnCode;
    private String msg;
    /**
     * Kept as text even when it holds JSON, so business data needs a second parse by the caller.
     */
    private String bizData;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @JSONField(name = "RtnCode")
    public String getRtnCode() {
        return rtnCode;
    }

    @JSONField(name = "RtnCode")
    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    @JSONField(name = "Msg")
    public String getMsg() {
        return msg;
    }

    @JSONField(name = "Msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name = "BizData")
    public String getBizData() {
        return bizData;
    }

    @JSONField(name = "BizData")
    public void setBizData(String bizData) {
        this.bizData = bizData;
    }
}
