/*
 * Holds one contribution record: when the request was made, which kind of contribution it counts
 * and how many seconds it lasted. toString renders the record as JSON with fastjson, which reads
 * each getter.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/*
 * 用户贡献
 * */
public class ActivityContributionModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long requestTime;//接口请求时间戳（13位）
    private int classifyType;//0 是每日签到，1是在线学习量，2是图纸打印量，3是分享CAD讲堂的量
    private long duration;//时长（单位秒）

    @Override
    public String toString() {
        // The output is built from the three getters, so a new field appears in it only if it also
        // has a getter.
        return JSON.toJSONString(this);
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
