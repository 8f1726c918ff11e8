/*
 * Wraps the entries list of a Dropbox list_folder reply; no other keys of the reply are kept, and
 * entries is null when the key is missing.
 */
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
}
