/*
 * Describes one Drive Kit file or folder: identifiers, names, times, size, MIME type, parent
 * folders, recycle state and download links, plus a local path kept alongside the remote data.
 * isDir tells folders from files by MIME type alone. toString prints the whole record as JSON
 * through the getters.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HuaweiDriveKitFileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Dates are stored and returned as the same Date objects, so a caller that mutates a returned
     * Date also changes this record.
     */
    private Date createdTime; //文件创建时间。
    private String description; //文件描述。
    private Date editedTime; //文件编辑时间。
    private String fileName; //文件名。
    private String id; //文件ID。
    private String iconDownloadLink; //图标链接
    private String mimeType; //文件MIME类型。
    private String originalFilename; //文件原始名字
    private String fullFileSuffix;//后缀
    /**
     * Returned as the same list object that was set, so changes made by a caller show up here;
     * null until set.
     */
    private List<String> parentFolder; //文件父文件夹。
    private String version; //文件版本号。
    /**
     * A long that reads 0 when unset, so a zero cannot tell an empty file from a size that was
     * never filled in.
     */
    private long size;//文件大小
    /**
     * recycled and directlyRecycled are set independently, and neither setter updates the other.
     */
    private boolean recycled;//文件是否在回收站中。
    private boolean directlyRecycled;//文件夹是否是直接删除。
    private String contentDownloadLink; //内容下载链接
    /**
     * Filled only through setFilePathLocal; toString includes it together with the remote fields.
     */
    private String filePathLocal;//文件的本地路径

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(List<String> parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContentDownloadLink() {
        return contentDownloadLink;
    }

    public void setContentDownloadLink(String contentDownloadLink) {
        this.contentDownloadLink = contentDownloadLink;
    }

    public String getIconDownloadLink() {
        return iconDownloadLink;
    }

    public void setIconDownloadLink(String iconDownloadLink) {
        this.iconDownloadLink = iconDownloadLink;
    }


    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }


    public Date getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(Date editedTime) {
        this.editedTime = editedTime;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getFullFileSuffix() {
        return fullFileSuffix;
    }

    public void setFullFileSuffix(String fullFileSuffix) {
        this.fullFileSuffix = fullFileSuffix;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public boolean isDirectlyRecycled() {
        return directlyRecycled;
    }

    public void setDirectlyRecycled(boolean directlyRecycled) {
        this.directlyRecycled = directlyRecycled;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    //----------------------------------其它自定义的
    public boolean isDir() {
        // Case-insensitive match against the Drive Kit folder MIME type. Calling equalsIgnoreCase
        // on the constant means a null mimeType does not throw, and such an entry counts as a
        // file.
        return "application/vnd.huawei-apps.folder".equalsIgnoreCase(mimeType);
    }
}
