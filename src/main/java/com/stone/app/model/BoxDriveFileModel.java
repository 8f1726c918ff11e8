/*
 * Maps one entry of a Box item list. fastjson fills the fields from keys of the same names, and a
 * nested Parent holds only the parent folder id. isDir tests type against "folder", and
 * serialize=false keeps a dir key out of toString output. filePathLocal is set by the app, not by
 * Box.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.Date;

/**
 * Box 文件或文件夹(字段名同 Box API items)
 */
public class BoxDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type; // file 或 folder
    private String id;
    private String name;
    /**
     * A long; a missing size parses as 0.
     */
    private long size;
    private Date modified_at;
    private Parent parent;
    private String filePathLocal; // 本地缓存路径(非接口字段)

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getModified_at() {
        return modified_at;
    }

    public void setModified_at(Date modified_at) {
        this.modified_at = modified_at;
    }

    public Parent getParent() {
        return parent;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    @JSONField(serialize = false)
    public boolean isDir() {
        // Case-sensitive and null-safe: a null type or "Folder" gives false.
        return "folder".equals(type);
    }

    /**
     * Box gives the parent as a mini folder object.
     */
    public static class Parent implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
