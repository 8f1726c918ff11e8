package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * OneDrive 子项列表(children 接口)
 */
public class OneDriveFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<OneDriveFileModel> value;
    private String nextLink;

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

    @JSONField(name = "@odata.nextLink")
    public String getNextLink() {
        return nextLink;
    }

    @JSONField(name = "@odata.nextLink")
    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }
}
