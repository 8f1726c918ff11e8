/*
 * Carries an event code and optional data, fixed at construction because there are no setters; the
 * one-argument constructor leaves data null.
 */
package com.stone.app.model;

/**
 * EventBus 消息：code 区分事件，data 为事件携带的数据
 */
public class EventBusData<T> {
    private int code;
    private T data;

    public EventBusData(int code) {
        this(code, null);
    }

    public EventBusData(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
