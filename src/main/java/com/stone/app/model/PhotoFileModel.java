/*
 * Pairs one image path in the picker with its selected flag; toString prints both as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 图片选择：图片
 */
public class PhotoFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imagePath;
    /**
     * A primitive, so a new item is unselected until setImageSelected(true).
     */
    private boolean imageSelected;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }
}
