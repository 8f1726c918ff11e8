/*
 * Maps one Dropbox file or folder entry, with the JSON key .tag bound to tag through the annotated
 * accessors. isDir and getParentPath are derived from tag and path_display, and serialize=false
 * keeps them out of toString output. filePathLocal is set by the app, not by Dropbox.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.Date;

/**
 * Dropbox 文件或文件夹元数据(字段名同 /2/files 接口)
 */
public class DropBoxDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag;
    private String id;
    private String name;
    private String path_display;
    /**
     * Because of this default, getServer_modified never returns null unless it is set to null.
     */
    private Date server_modified = new Date(0); // 文件夹没有此项，保持为 0
    private long size;
    private String filePathLocal; // 本地缓存路径(非接口字段)

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Dropbox's key starts with a dot, which no Java field name can, so the name is given here for
     * both reading and writing.
     */
    @JSONField(name = ".tag")
    public String getTag() {
        return tag;
    }

    @JSONField(name = ".tag")
    public void setTag(String tag) {
        this.tag = tag;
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

    public String getPath_display() {
        return path_display;
    }

    public void setPath_display(String path_display) {
        this.path_display = path_display;
    }

    public Date getServer_modified() {
        return server_modified;
    }

    public void setServer_modified(Date server_modified) {
        this.server_modified = server_modified;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    @JSONField(serialize = false)
    public boolean isDir() {
        return "folder".equals(tag);
    }

    /**
     * Dropbox addresses items by path; the parent is path_display without its last segment,
     * "" for an item in the root.
     */
    @JSONField(serialize = false)
    public String getParentPath() {
        // Example: for /a.dwg the last slash is at 0, so the result is ""; /dir/a.dwg gives /dir;
        // a null path or one with no slash also gives "".
        if (path_display == null || path_display.lastIndexOf('/') < 1) return "";
        return path_display.substring(0, path_display.lastIndexOf('/'));
    }
}
