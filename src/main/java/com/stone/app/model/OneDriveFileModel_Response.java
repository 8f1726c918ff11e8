/*
 * Wraps the value array of a children listing so fastjson can parse the whole body into
 * OneDriveFileModel items in one call.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * OneDrive 子项列表(children 接口)
 */
public class OneDriveFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null when the body has no value key; items keep the order of the JSON array.
     */
    private List<OneDriveFileModel> value;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public List<OneDriveFileModel> getValue() {
        return value;
    }

    public void setValue(List<OneDriveFileModel> value) {
        this.value = value;
    }
}
