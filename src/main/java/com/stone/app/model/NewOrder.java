/*
 * Holds the two order identifiers, orderId and orderNum, sent to the order sync interface; both
 * are plain strings and toString prints them as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 订单(同步订单接口提交)
 */
public class NewOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderId;
    private String orderNum;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
