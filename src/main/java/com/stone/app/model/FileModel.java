/*
 * Describes one row of the local, recent and favorite file lists, with raw values kept beside
 * display strings, such as fileSize beside fileSizeShow. dir and file are separate flags that the
 * class does not keep in step. favorite has only a setter, so toString, which serializes through
 * getters, leaves it out, while fileSelected is written.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 本地文件信息(本地、最近打开、收藏列表通用)
 */
public class FileModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fileId; // 广告等非文件条目的标识
    private String fileName;
    private String filePath;
    /**
     * Milliseconds, so it can be passed straight to new Date or compared with
     * System.currentTimeMillis.
     */
    private long fileDate; // 修改时间或加入列表的时间(毫秒)
    /**
     * Set by the caller; nothing here derives it from fileDate, so the two can differ if only one
     * is updated.
     */
    private String fileDateShow;
    private long fileSize;
    /**
     * Also set by the caller, independent of fileSize.
     */
    private String fileSizeShow;
    /**
     * Without the dot, so a.dwg gives dwg.
     */
    private String fileType; // 不带点的后缀
    private String fileIcon; // 缩略图路径
    /**
     * A plain string; compare it with the exact lower-case words listed.
     */
    private String fileFrom; // local、cloud、netdisk、other
    /**
     * dir and file are both false by default, so an unset row is neither a directory nor a file.
     */
    private boolean dir;
    private boolean file;
    private boolean fileSelected;
    private boolean favorite;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileDateShow() {
        return fileDateShow;
    }

    public void setFileDateShow(String fileDateShow) {
        this.fileDateShow = fileDateShow;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeShow() {
        return fileSizeShow;
    }

    public void setFileSizeShow(String fileSizeShow) {
        this.fileSizeShow = fileSizeShow;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getFileFrom() {
        return fileFrom;
    }

    public void setFileFrom(String fileFrom) {
        this.fileFrom = fileFrom;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
