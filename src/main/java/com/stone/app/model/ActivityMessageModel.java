/*
 * Holds one activity message as parsed by fastjson, and toString writes it back as JSON through
 * its getters. column_flag decides whether the link opens or column_buffer is shown instead.
 * activityNewStatus is a local read mark kept next to the server fields.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 活动消息
 */
public class ActivityMessageModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String column_name;
    private String column_content;
    private String column_link;
    /**
     * An int, so a missing key parses as 0 and reads as expired.
     */
    private int column_flag; // 1 可打开链接；其他 已过期
    private String column_buffer; // 过期提示
    /**
     * type is a String, so compare it with "1", not with the number 1.
     */
    private String type; // 1 带图片
    private String pic_url;
    /**
     * Defaults to 0, so a freshly parsed message counts as unread until it is set to 1.
     */
    private int activityNewStatus; // 小于1 未读；1 已读(本地记录)

    @Override
    public String toString() {
        // fastjson writes each field through its getter here.
        return JSON.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_content() {
        return column_content;
    }

    public void setColumn_content(String column_content) {
        this.column_content = column_content;
    }

    public String getColumn_link() {
        return column_link;
    }

    public void setColumn_link(String column_link) {
        this.column_link = column_link;
    }

    public int getColumn_flag() {
        return column_flag;
    }

    public void setColumn_flag(int column_flag) {
        this.column_flag = column_flag;
    }

    public String getColumn_buffer() {
        return column_buffer;
    }

    public void setColumn_buffer(String column_buffer) {
        this.column_buffer = column_buffer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getActivityNewStatus() {
        return activityNewStatus;
    }

    public void setActivityNewStatus(int activityNewStatus) {
        this.activityNewStatus = activityNewStatus;
    }
}
