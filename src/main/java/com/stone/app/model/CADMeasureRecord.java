/*
 * Holds one saved measurement: its name, short and detailed result texts, the layout it was taken
 * in and the scale used. toString writes all five fields as JSON through the getters, so a record
 * can be kept as text.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 测量记录
 */
public class CADMeasureRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String resultSimple;
    private String resultDetail;
    private String layout;
    /**
     * A double; a record without a scale parses as 0.
     */
    private double scale;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResultSimple() {
        return resultSimple;
    }

    public void setResultSimple(String resultSimple) {
        this.resultSimple = resultSimple;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
