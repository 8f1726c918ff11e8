package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * Dropbox list_folder 返回
 */
public class DropBoxDriveFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DropBoxDriveFileModel> entries;
    private String cursor;
    private boolean has_more;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public List<DropBoxDriveFileModel> getEntries() {
        return entries;
    }

    public void setEntries(List<DropBoxDriveFileModel> entries) {
        this.entries = entries;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
