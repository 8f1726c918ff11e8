/*
 * Wraps the file list of a Google Drive listing response. The list stays null until set, and
 * toString serializes it with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/*
* Response：Google Drive api请求返回实体
* */
public class GoogleDriveFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<GoogleDriveFileModel> files;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public List<GoogleDriveFileModel> getFiles() {
        return files;
    }

    public void setFiles(List<GoogleDriveFileModel> value) {
        this.files = value;
    }
}
