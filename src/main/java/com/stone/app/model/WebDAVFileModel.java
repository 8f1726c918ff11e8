/*
 * Holds one WebDAV resource as a PROPFIND result describes it: id and href, name, its path and its
 * parent's path, whether it is a collection, length, content type, ETag, creation and modification
 * times, and a local cache path. It is a plain bean that toString prints through fastjson; nothing
 * here parses the response or checks that the fields agree with each other.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.Date;

/**
 * WebDAV 资源(由 PROPFIND 结果填入)
 */
public class WebDAVFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id; // href 路径
    private String href;
    private String name;
    private String path;
    /**
     * Path strings are kept exactly as set; nothing here adds or strips slashes, so comparing path
     * with parentPath depends on how they were filled.
     */
    private String parentPath;
    /**
     * A primitive, false unless set, so an entry counts as a file by default.
     */
    private boolean directory;
    /**
     * A long, so lengths above Integer.MAX_VALUE bytes fit; 0 unless set.
     */
    private long contentLength;
    private String contentType;
    private String etag;
    private Date creation;
    /**
     * Null when not set; creation behaves the same way.
     */
    private Date modified;
    private String filePathLocal; // 本地缓存路径

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setCreation(Date creation) {
        this.creation = creation;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }
}
