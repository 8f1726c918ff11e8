package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;

/**
 * Description: 百度网盘(授权网页与账号信息；文件操作由 BaiduPCSClient 完成)
 */
public class NetdiskBaiduDriveUtils
{
    public static String CLIENT_ID = "YOUR_BAIDU_API_KEY";
    public static String OAUTH_URL = "https://openapi.baidu.com/oauth/2.0/authorize?";
    // 授权后的重定地址；access_token 等放在地址的 # 之后
    public static String REDIRECT_URI = "http://openapi.baidu.com/oauth/2.0/login_success";
    public static String OAUTH_SCOPE = "basic,netdisk";

    /**
     * 获取授权的 URL(简化模式，直接返回 access_token)
     */
    public static String getAuthorizationURL()
    {
        return OAUTH_URL + "response_type=token&client_id=" + CLIENT_ID + "&redirect_uri=" + REDIRECT_URI
                + "&scope=" + OAUTH_SCOPE + "&display=mobile";
    }

    /**
     * The token lives where the Baidu screens read it (FragmentTabBaidu_0, FileUploadBaiduActivity,
     * FileDetailBaiduActivity): the preferences file and key named after NETDISK_BAIDU_NAME.
     */
    public static SharedPreferences getBaiduDriveSharedPreferences()
    {
        ApplicationStone app = ApplicationStone.getInstance();
        return app.getSharedPreferences(app.ACCOUNT_PREFS_NAME_BAIDU + app.NETDISK_BAIDU_NAME, Context.MODE_PRIVATE);
    }

    //获取当前用户是否登录了网盘
    public static boolean getNetdiskBaiduDriveLogin()
    {
        return getBaiduDriveSharedPreferences().getBoolean("netdisk_BaiduDrive_login", false);
    }

    //设置当前用户是否登录了网盘
    public static void setNetdiskBaiduDriveLogin(boolean boolLogin)
    {
        getBaiduDriveSharedPreferences().edit().putBoolean("netdisk_BaiduDrive_login", boolLogin).commit();
    }

    //设置当前用户保存的授权码；空值表示退出登录
    public static void setNetdiskBaiduDriveAccessToken(String strAccessToken)
    {
        ApplicationStone app = ApplicationStone.getInstance();
        getBaiduDriveSharedPreferences().edit()
                .putString(app.ACCESS_KEY_NAME_BAIDU + app.NETDISK_BAIDU_NAME, strAccessToken == null ? "" : strAccessToken)
                .commit();
    }

    /**
     * Where BaiduDownloadFile saves a netdisk file: the download folder, the MD5 of the file's
     * netdisk path, then its name.
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk mFileModel)
    {
        String strNetworkPath = mFileModel.getFilePath_network();
        return ApplicationStone.getInstance().getAppBaiduPathDownload(ApplicationStone.getInstance().NETDISK_BAIDU_NAME)
                + File.separator + GCStringUtils.getMD5String(strNetworkPath)
                + File.separator + GCFileUtils.getFileName(strNetworkPath);
    }
}
