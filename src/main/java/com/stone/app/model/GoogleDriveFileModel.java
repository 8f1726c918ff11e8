/*
 * Holds one Drive v3 file or folder as fastjson reads it from the files resource, plus a local
 * cache path that the app sets itself. toString writes the bean back as JSON, and isDir, which
 * derives the folder flag from mimeType alone, is kept out of that JSON by its annotation.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Google Drive v3 文件(files 资源，字段名同接口)
 */
public class GoogleDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String mimeType;
    /**
     * Parent folder ids as a list; null when the response carries no parents key.
     */
    private List<String> parents;
    /**
     * Null until set; nothing in this class fills it.
     */
    private Date modifiedTime;
    /**
     * A long, so sizes above Integer.MAX_VALUE bytes fit; it stays 0 when the response has no
     * size.
     */
    private long size;
    private String md5Checksum;
    private String filePathLocal; // 本地缓存路径(非接口字段)

    @Override
    public String toString() {
        // filePathLocal is written too, since it has a getter, while isDir is left out.
        return JSON.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    /**
     * Drive marks folders only by their MIME type.
     */
    @JSONField(serialize = false)
    public boolean isDir() {
        // The literal comes first, so a null mimeType yields false rather than a
        // NullPointerException.
        return "application/vnd.google-apps.folder".equals(mimeType);
    }
}
