/*
 * Wraps the file list of a Drive Kit listing response as HuaweiDriveKitFileModel entries. The list
 * is null until set, and toString serializes it with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class HuaweiDriveKitFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HuaweiDriveKitFileModel> files;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public List<HuaweiDriveKitFileModel> getFiles() {
        return files;
    }

    public void setFiles(List<HuaweiDriveKitFileModel> value) {
        this.files = value;
    }
}
