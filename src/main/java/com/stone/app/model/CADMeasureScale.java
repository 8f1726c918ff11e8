/*
 * Represents a drawing measurement scale either as a single value or as a numerator:denominator
 * pair, keeping a display name, both parts and their quotient together. Each constructor fills all
 * four values at once. The setters change one field alone and never recompute the others.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.rensabex.InputPanelUtils;

import java.io.Serializable;
import java.util.Locale;

public class CADMeasureScale implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;//ratio string
    private double scaleFZ;//分子
    private double scaleFM;//分母
    private double scaleValue;//Compute 分子/分母
    private int defaultStyle;//1：按单个数值创建；0：按分子分母创建

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public CADMeasureScale() {
    }

    /**
     * Single-value form: 2.0 gives numerator 2, denominator 1, value 2 and style 1. Only exactly 1
     * replaces the formatted name with 1:1.
     */
    public CADMeasureScale(double scale) {
        this.name = InputPanelUtils.formatDouble2StringReal(scale);
        this.scaleFZ = scale;
        this.scaleFM = 1;
        this.scaleValue = scale;
        this.defaultStyle = 1;
        if (scale == 1) {
            this.name = "1:1";
        }
    }

    public CADMeasureScale(double dbFZ, double dbFM) {
        // %.0f rounds both parts to whole numbers, so (1, 50) gives 1:50 with value 0.02, while
        // (1.5, 1) is named 2:1 but keeps value 1.5. A zero denominator gives an infinite or NaN
        // value rather than an exception.
        this.name = String.format(Locale.ENGLISH, "%.0f:%.0f", dbFZ, dbFM);
        this.scaleFZ = dbFZ;
        this.scaleFM = dbFM;
        this.scaleValue = dbFZ / dbFM;
        this.defaultStyle = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScaleFZ() {
        return scaleFZ;
    }

    public void setScaleFZ(double scaleFZ) {
        this.scaleFZ = scaleFZ;
    }

    public double getScaleFM() {
        return scaleFM;
    }

    public void setScaleFM(double scaleFM) {
        this.scaleFM = scaleFM;
    }

    public double getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(double scaleValue) {
        this.scaleValue = scaleValue;
    }

    @JSONField(name = "defaultStyle")
    public int isDefaultStyle() {
        return defaultStyle;
    }

    public void setDefaultStyle(int defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    public static boolean compareScaleValue(double scaleValue1, double scaleValue2) {
        // Truncates both values to eight decimal places and treats them as equal when the
        // truncated integers match. For example, 0.5 and 0.500000001 both give 50000000 and
        // compare equal, while 0.49999999999 gives 49999999 and does not.
        double dbLast = Math.floor(scaleValue1 * 1.0e8);
        double dbCurr = Math.floor(scaleValue2 * 1.0e8);
        double dbDiff = Math.abs(dbCurr - dbLast);
        return dbDiff <= 1.0e-6;
    }
}
