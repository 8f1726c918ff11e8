/*
 * Holds one function permission point: its codes, whether it is free, its start and end dates, and
 * the server and local times captured when it was fetched. toString serializes through getters, so
 * descs, which has only a setter, is left out of the JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 功能权限点
 */
public class AppFunctionPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private String codes;
    private String descs;
    /**
     * Any value other than 1, including the default 0 for a missing key, means not free.
     */
    private int limitFree; // 1 免费
    private long start_date;
    private long end_date;
    private long request_date; // 请求时的服务器时间
    private long local_date; // 请求时的本地时间

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getLimitFree() {
        return limitFree;
    }

    public void setLimitFree(int limitFree) {
        this.limitFree = limitFree;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getRequest_date() {
        return request_date;
    }

    public void setRequest_date(long request_date) {
        this.request_date = request_date;
    }

    public long getLocal_date() {
        return local_date;
    }

    public void setLocal_date(long local_date) {
        this.local_date = local_date;
    }
}
