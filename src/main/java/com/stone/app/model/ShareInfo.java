/*
 * Holds one shared drawing record as a plain bean: share id, drawing id, file ids and local paths,
 * sharer id and name, thumbnail, file name, share time, a note flag and size. Several files are
 * packed into single comma-joined strings rather than lists, and nothing here splits them. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and any change to its
 * members makes previously serialized instances unreadable.
 */
package com.stone.app.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private long id;//	分享Id
    private String refId;//	图纸ID编号
    /**
     * For example, two files give "12,34"; no splitting or validation happens here.
     */
    private String fileIds;//	多个时，用,连接
    private String filePath_Local; //多个时，用,连接,本地路径
    private long shareUId;//	分享者UId
    private String shareUName;//	分享者用户名
    private String fileThum;//	图纸缩略图
    private String fileName;//	图纸名称
    /**
     * Kept as the received text and never parsed here.
     */
    private String shareTime;//	分享时间
    /**
     * An int flag, not a boolean; no value is checked or mapped here.
     */
    private int isContainNote;//	是否包含批注
    private long size;//	图纸大小

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFilePath_Local() {
        return filePath_Local;
    }

    public void setFilePath_Local(String filePath_Local) {
        this.filePath_Local = filePath_Local;
    }

    public long getShareUId() {
        return shareUId;
    }

    public void setShareUId(long shareUId) {
        this.shareUId = shareUId;
    }

    public String getShareUName() {
        return shareUName;
    }

    public void setShareUName(String shareUName) {
        this.shareUName = shareUName;
    }

    public String getFileThum() {
        return fileThum;
    }

    public void setFileThum(String fileThum) {
        this.fileThum = fileThum;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIsContainNote() {
        return isContainNote;
    }

    public void setIsContainNote(int isContainNote) {
        this.isContainNote = isContainNote;
    }
}
