package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * 网络硬盘缓存相关(登录信息、文件列表、文件状态)，BoxDrive 和 HuaweiDriveKit 共用。
 * Each drive keeps its data in its own preferences file "CacheKey{drive}DataLocal_{app drive name}"
 * under keys "netdisk_{drive}_...", where {drive} is the key given here ("BoxDrive", ...).
 */
public class NetdiskDriveCache<T> {

    private final String mDriveKey;/*如 BoxDrive*/
    private final Supplier<String> mAppDriveName;/*ApplicationStone 中该网盘的名字*/
    private final Class<T> mModelClass;/*缓存列表中的文件类*/
    private final int mLoginEventCode;/*登录结果事件：登录 true，登录失败或退出 false*/

    public NetdiskDriveCache(String strDriveKey, Supplier<String> appDriveName, Class<T> modelClass, int loginEventCode) {
        mDriveKey = strDriveKey;
        mAppDriveName = appDriveName;
        mModelClass = modelClass;
        mLoginEventCode = loginEventCode;
    }

    public SharedPreferences getSharedPreferences() {
        // The file name carries the app's drive name, so each drive's data stays in its own
        // preferences file.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKey" + mDriveKey + "DataLocal_" + mAppDriveName.get(), Context.MODE_PRIVATE);
    }

    /*清空网络硬盘相关缓存*/
    public void clearCacheData(Runnable revoke) {
        // The revoke reads the access token before returning, so it must run before the
        // preferences are cleared below or it would send an empty token.
        revoke.run();

        // This removes every key in this preferences file, including the tokens, the user ID, the
        // cached lists and the per-file models.
        getSharedPreferences().edit().clear().commit();

        //发送退出登录事件
        sendLoginEvent(false);
    }

    /*发送登录结果事件*/
    public void sendLoginEvent(boolean boolLogin) {
        GCEventBusUtils.sendEvent(new EventBusData<>(mLoginEventCode, boolLogin));
    }

    private String getKey(String strName) {
        return "netdisk_" + mDriveKey + "_" + strName;
    }

    /*获取用户ID*/
    public String getUserID() {
        // No sign-in saves a user ID, so download paths use the default one.
        return getSharedPreferences().getString(getKey("UserID"), mDriveKey + "_UserID_0");
    }

    /*获取和 设置登录结果*/
    public boolean getLogin() {
        return getSharedPreferences().getBoolean(getKey("login"), false);
    }

    public void setLogin(boolean boolLogin) {
        getSharedPreferences().edit().putBoolean(getKey("login"), boolLogin).commit();
    }

    /*获取和 设置Access Token、Refresh Token*/
    public String getToken(String strName) {
        return getSharedPreferences().getString(getKey(strName), "");
    }

    /**
     * A null token leaves the stored value unchanged (a refresh response without a refresh_token
     * keeps the one already stored); passing "" erases a saved token.
     */
    public void setToken(String strName, String strToken) {
        if (strToken != null) {
            getSharedPreferences().edit().putString(getKey(strName), strToken).commit();
        }
    }

    /*设置登录结果、Access Token 和 Refresh Token(null 的 Token 不改变保存的值)*/
    public void setLogin(boolean boolLogin, String strAccessToken, String strRefreshToken) {
        setLogin(boolLogin);
        setToken("access_token", strAccessToken);
        setToken("refresh_token", strRefreshToken);
    }

    /*缓存的文本有 { 和 } 才解析*/
    private static boolean isJsonText(String strData) {
        return !TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}");
    }

    /*获取 缓存的文件列表*/
    public List<T> getCacheDataToLocal(String strCacheKey) {
        String strCacheData = getSharedPreferences().getString(strCacheKey, "");
        // Stored text without braces, including an empty value or the "[]" written for an empty
        // list, yields a new empty list rather than a parse.
        if (!isJsonText(strCacheData)) {
            return new ArrayList<T>();
        }
        return JSON.parseObject(strCacheData, new TypeReference<List<T>>(mModelClass) {
        });
    }

    /*设置 缓存的文件列表*/
    public void setCacheDataToLocal(String strCacheKey, List<T> listFileData) {
        // A null list is stored as an empty JSON array, so a later read returns an empty list.
        String strData = JSON.toJSONString(listFileData == null ? new ArrayList<T>() : listFileData);
        getSharedPreferences().edit().putString(strCacheKey, strData).commit();
    }

    /*保存文件信息*/
    public void setCacheNetworkModelOne(String strKey, FileModel_NetworkDisk mModelFile) {
        try {
            // A null model is ignored rather than removing the stored entry.
            if (mModelFile != null) {
                getSharedPreferences().edit().putString(strKey, JSON.toJSONString(mModelFile)).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取文件信息*/
    public FileModel_NetworkDisk getCacheNetworkModelOne(String strKey) {
        try {
            String strData = getSharedPreferences().getString(strKey, "");
            // Returns null when nothing is stored, when the text has no braces, or when parsing
            // throws.
            if (isJsonText(strData)) {
                return JSON.parseObject(strData, FileModel_NetworkDisk.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*获取文件缓存路径*/
    public String getCacheFilePathOne(String strKey) {
        // Returns "" rather than null when no model is cached.
        FileModel_NetworkDisk mModelFile = getCacheNetworkModelOne(strKey);
        return mModelFile != null ? mModelFile.getFilePath() : "";
    }

    /*
     * 获取文件状态
     * 0没有缓存信息或文件不在本地
     * 1文件在本地且文件和服务器文件一样
     * 2本地文件和服务器文件不一致，需要重新下载
     * 3服务器上的文件变化了，则本地需要重新下载
     * 4文件在本地，但是和服务器文件差别太大，则不支持手动更新
     */
    public int getFileState(String strKey, long serverSize) {
        // The state stays 0 when there is no cached model, when the local file is missing, or when
        // any step throws.
        int fileState = 0;
        try {
            FileModel_NetworkDisk mModelFile = getCacheNetworkModelOne(strKey);
            if (mModelFile != null && GCFileUtils.isFileExist(mModelFile.getFilePath())) { /*文件是否在本地*/
                String strFilePath = mModelFile.getFilePath();
                // The MD5 saved at the last download or update against the local file's MD5 now,
                // and the size saved then against the server's size. Example with stored MD5 "A"
                // and stored size 10: local "B" with server size 12 gives 4; local "A" with server
                // size 12 gives 3; local "A" with server size 10 and local size 10 gives 1; local
                // "B" with server size 10 gives 2. A null stored MD5 throws here, is caught below,
                // and the method returns 0.
                boolean boolSameMd5 = mModelFile.getFileMD5_Old().equalsIgnoreCase(GCFileUtils.getFileMD5(strFilePath));
                boolean boolSameSize = mModelFile.getFileSize() == serverSize;
                if (!boolSameMd5 && !boolSameSize) {
                    fileState = 4;/*本地和服务端的文件对比，发现文件变化太大，不支持更新，需要重新下载*/
                } else if (boolSameMd5 && !boolSameSize) {
                    fileState = 3;/*和服务端文件一样，但是大小不一样，则需要提示更新*/
                } else if (boolSameMd5 && GCFileUtils.getFileSize(strFilePath, false) == serverSize) {
                    fileState = 1;/*文件在本地*/
                } else {
                    fileState = 2;/*本地和服务端的文件对比，发现文件变化太大，不支持更新，需要重新下载*/
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileState;
    }
}
