/*
 * Describes one folder in the image picker: its name, its path, the image used as its cover and
 * how many images it holds, printed as JSON by toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * 图片选择：文件夹
 */
public class PhotoFolderModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageFolderName;
    /**
     * The folder's path as given; nothing here checks that it exists.
     */
    private String imageFolderPath;
    private String imageFolderLogo; // 第一张图片
    /**
     * Plain int, 0 until set; nothing here keeps it in step with the folder's contents.
     */
    private int imageCount;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getImageFolderName() {
        return imageFolderName;
    }

    public void setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
    }

    public String getImageFolderPath() {
        return imageFolderPath;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public String getImageFolderLogo() {
        return imageFolderLogo;
    }

    public void setImageFolderLogo(String imageFolderLogo) {
        this.imageFolderLogo = imageFolderLogo;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
