/*
 * Holds one driveItem as fastjson parses it, plus a local cache path the app sets. The parent
 * folder's id sits in the nested ItemReference, and folders are told from files by whether the
 * folder facet is present; its content is kept as a raw JSONObject because nothing here reads
 * inside it. toString prints the bean, leaving isDir out by its annotation.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.Date;

/**
 * OneDrive driveItem(字段名同 Graph/OneDrive 接口)
 */
public class OneDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * A long, so sizes above Integer.MAX_VALUE bytes fit; 0 when the item carries no size.
     */
    private long size;
    private Date lastModifiedDateTime;
    /**
     * Only the id key is mapped; fastjson skips the other keys of parentReference. Null for an
     * item without one.
     */
    private ItemReference parentReference;
    private JSONObject folder; // 仅文件夹有此项
    private String filePathLocal; // 本地缓存路径(非接口字段)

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

    public Date getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(Date lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public ItemReference getParentReference() {
        return parentReference;
    }

    public void setParentReference(ItemReference parentReference) {
        this.parentReference = parentReference;
    }

    public JSONObject getFolder() {
        return folder;
    }

    public void setFolder(JSONObject folder) {
        this.folder = folder;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    @JSONField(serialize = false)
    public boolean isDir() {
        // Presence alone decides: an empty folder object {} still counts as a folder, and only a
        // missing one means a file.
        return folder != null;
    }

    /**
     * driveItem.parentReference
     */
    public static class ItemReference implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The parent item's id exactly as the API sends it.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
