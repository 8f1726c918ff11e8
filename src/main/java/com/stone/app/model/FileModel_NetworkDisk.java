/*
 * Describes one file or folder on a network disk together with its local cached copy: remote id,
 * parent, paths, sizes and the MD5 recorded at download. netdiskType and fileSize_local have only
 * setters, so toString, which serializes through getters, leaves both out. fileState, dir and
 * download are separate fields that the class does not keep in step.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 网盘文件信息
 */
public class FileModel_NetworkDisk implements Serializable {
    private static final long serialVersionUID = 1L;
    private String netdiskType; // 网盘名称
    private String fileId; // 网盘中的文件ID
    private String parentId; // 上级文件夹ID(或路径)
    private String refid;
    private String fileName;
    private String filePath; // 本地缓存路径
    private String filePath_network; // 网盘中的路径
    /**
     * fileDateShow is set by the caller, not derived from fileDate.
     */
    private long fileDate;
    private String fileDateShow;
    private long fileSize; // 网盘中的大小
    /**
     * Likewise set by the caller, not derived from fileSize.
     */
    private String fileSizeShow;
    /**
     * Only a setter exists, so this value is written but never read or serialized through this
     * class.
     */
    private long fileSize_local; // 本地缓存文件的大小
    /**
     * Example: a folder is -1, a file never fetched stays at the default 0, and any positive value
     * marks it as downloaded.
     */
    private int fileState; // -1 文件夹；0 未下载；大于0 已下载
    private String fileType;
    private String fileIcon;
    /**
     * Kept as given; the class computes no hash itself.
     */
    private String fileMD5_Old; // 下载时网盘给出的MD5
    /**
     * Defaults to false, and setting it does not change fileState to -1.
     */
    private boolean dir;
    /**
     * Also false by default and independent of fileState.
     */
    private boolean download;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public void setNetdiskType(String netdiskType) {
        this.netdiskType = netdiskType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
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

    public String getFilePath_network() {
        return filePath_network;
    }

    public void setFilePath_network(String filePath_network) {
        this.filePath_network = filePath_network;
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

    public void setFileSize_local(long fileSize_local) {
        this.fileSize_local = fileSize_local;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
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

    public String getFileMD5_Old() {
        return fileMD5_Old;
    }

    public void setFileMD5_Old(String fileMD5_Old) {
        this.fileMD5_Old = fileMD5_Old;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
