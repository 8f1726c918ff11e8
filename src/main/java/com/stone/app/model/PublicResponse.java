/*
 * Holds the shared envelope of the text-format interfaces: a status code, a message and rs, the
 * business data still as JSON text for a second parse. isSuccess and isReLogin classify the code
 * by exact string match.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 接口通用返回(code 为 "0" 或 "0000" 时成功，rs 为业务数据的JSON文本)
 */
public class PublicResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String msg;
    private String rs;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public boolean isSuccess() {
        // Exact text only: a null code, "00" or " 0" all give false.
        return "0".equals(code) || "0000".equals(code);
    }

    /**
     * 登录已失效，需要重新登录(680003，帐号错误处理里没有提示)
     */
    public boolean isReLogin() {
        // Literal first, so a null code gives false instead of throwing.
        return "680003".equals(code);
    }
}
