/*
 * Gives the drive utilities one path for their results: requests go out through BaseAPI with
 * xUtils RequestParams, and every callback turns its outcome into a Message with one of the codes
 * below, posted to mHandler. Login state and tokens are read from and written to mCache, which is
 * also where the bearer header gets its access token. Token responses are stored before the
 * Handler message and the login event go out. Downloads land at a path derived from the file's
 * parent ID and a cleaned file name. After an update, the model's size, path and MD5 are reset so
 * later file-state checks compare against the uploaded file.
 */
package com.stone.util;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rensabex.JNIMethodCall;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.function.Function;

import org.xutils.http.RequestParams;

/**
 * 网络硬盘工具类共用部分(消息代码、Handler 消息、Token、下载)，NetdiskBoxDriveUtils 和 NetdiskHuaweiDriveKitUtils 共用。
 * 登录信息和缓存在 NetdiskDriveCache。
 */
abstract class NetdiskDriveUtils {

    /*获取Token成功*/
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    /*获取Token失败*/
    public static final int ACCESS_TOKEN_ERROR = 400;
    /*文件列表成功*/
    public static final int FILE_LIST_SUCCESS = 110;
    /*文件列表失败*/
    public static final int FILE_LIST_ERROR = 401;
    /*上传文件成功*/
    public static final int UPLOAD_FILE_SUCCESS = 120;
    /*上传文件失败*/
    public static final int UPLOAD_FILE_ERROR = 402;
    /*下载文件成功*/
    public static final int DOWNLOAD_FILE_SUCCESS = 130;
    /*下载文件失败*/
    public static final int DOWNLOAD_FILE_ERROR = 403;
    /*更新文件成功*/
    public static final int UPDATE_FILE_SUCCESS = 140;
    /*更新文件失败*/
    public static final int UPDATE_FILE_ERROR = 404;
    /*移动文件成功*/
    public static final int MOVE_FILE_SUCCESS = 150;
    /*移动文件失败*/
    public static final int MOVE_FILE_ERROR = 405;
    /*删除文件成功*/
    public static final int DELETE_FILE_SUCCESS = 160;
    /*删除文件失败*/
    public static final int DELETE_FILE_ERROR = 406;
    /*创建文件夹成功*/
    public static final int CREATE_FOLDER_SUCCESS = 170;
    /*创建文件夹失败*/
    public static final int CREATE_FOLDER_ERROR = 407;
    /*重命名文件成功*/
    public static final int RENAME_FILE_SUCCESS = 180;
    /*重命名文件失败*/
    public static final int RENAME_FILE_ERROR = 408;

    /**
     * Every result is delivered here, so whoever passed the Handler decides on which thread and
     * how the codes are handled.
     */
    private Handler mHandler;
    private final NetdiskDriveCache<?> mCache;

    /**
     * The context is not kept: nothing here shows a view.
     */
    NetdiskDriveUtils(Handler _handler, NetdiskDriveCache<?> driveCache) {
        mHandler = _handler;
        if (_handler == null) {
            // With no Handler given, a plain Handler is bound to the constructing thread's Looper,
            // so that thread must have one; it has no handleMessage override, so the messages it
            // receives are simply dropped.
            mHandler = new Handler() {
            };
        }
        mCache = driveCache;
    }

    /*发消息给 Handler*/
    void sendMessage(int what, Object obj) {
        // obtainMessage takes a pooled Message already targeted at mHandler; obj carries either
        // response text or a FileModel_NetworkDisk.
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    /*请求的回调：失败时把 strError 和异常信息发给 what_error，成功时由子类处理*/
    abstract class CallBack extends xUtilsCallBackCommon<String> {
        private final int what_error;
        private final String strError;

        CallBack(int what_error, String strError) {
            this.what_error = what_error;
            this.strError = strError;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The text is strError followed directly by the exception message, so strError should
            // end with its own separator; a null exception message appears as "null".
            sendMessage(what_error, strError + ex.getMessage());
        }
    }

    /*请求的回调：成功时把返回的文本发给 what_success*/
    CallBack getCallBack(final int what_success, int what_error, String strError) {
        return new CallBack(what_error, strError) {
            @Override
            public void onSuccess(String strResponse) {
                // The raw response text is forwarded unparsed; the Handler's receiver parses it
                // for the given code.
                sendMessage(what_success, strResponse);
            }
        };
    }

    /*带 Bearer Access Token 的请求*/
    RequestParams getBearerRequest(String request_tokenUrl) {
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        // The token is read when the request is built, not when it is sent, so a request built
        // before a token refresh still carries the earlier token.
        request.addHeader("Authorization", "Bearer " + mCache.getToken("access_token"));
        return request;
    }

    /*表单请求，先带上 client_id*/
    static RequestParams getFormRequest(String strUrl, String strClientId) {
        RequestParams request = xUtilsAPI.getRequestParamsCommon(strUrl);
        // Body parameters are form-encoded, and client_id is always the first of them.
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", strClientId);
        return request;
    }

    /*获取Token的表单*/
    static RequestParams getTokenRequest(String strTokenUrl, String strClientId, String strClientSecret, String strGrantType) {
        // The body holds client_id, client_secret and grant_type in that order; callers add the
        // code or refresh token that their grant type needs.
        RequestParams request = getFormRequest(strTokenUrl, strClientId);
        request.addBodyParameter("client_secret", strClientSecret);
        request.addBodyParameter("grant_type", strGrantType);
        return request;
    }

    /**
     * 获取Token的回调。Any non-null parse result counts as a successful login and is stored; a
     * refresh response without a refresh_token keeps the stored one, because the token setters
     * ignore null values; on failure the tokens are cleared. The drive's login
     * event code is sent with true on login and with false on every failure or logout;
     * strLoginEvent, when given, is counted after a login.
     */
    <T> xUtilsCallBackCommon<String> getTokenCallBack(final Class<T> tokenClass, final Function<T, String> accessToken, final Function<T, String> refreshToken,
                                                      final String strError, final String strLoginEvent) {
        return new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                T modelToken = JSON.parseObject(strResponse, tokenClass);
                if (modelToken != null) {
                    /*缓存Key*/
                    setLoginResult(true, accessToken.apply(modelToken), refreshToken.apply(modelToken), ACCESS_TOKEN_SUCCESS, strResponse);
                    // The analytics event is counted only on a successful parse, never on failure.
                    if (strLoginEvent != null) {
                        JNIMethodCall.setUmengDataAnalysis(strLoginEvent);
                    }
                } else {
                    setLoginResult(false, "", "", ACCESS_TOKEN_ERROR, strResponse);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setLoginResult(false, "", "", ACCESS_TOKEN_ERROR, strError + ex.getMessage());
            }
        };
    }

    /*保存登录结果和Token，发消息给 Handler，再发登录结果事件*/
    private void setLoginResult(boolean boolLogin, String access_token, String refresh_token, int what, Object obj) {
        // The cache is written first, so anything reacting to the Handler message or the login
        // event already reads the new login state and tokens.
        mCache.setLogin(boolLogin, access_token, refresh_token);
        sendMessage(what, obj);
        mCache.sendLoginEvent(boolLogin);
    }

    /*退出授权*/
    void postRevoke(String revokeUrl, RequestParams request) {
        // The server call's outcome does not change the result: both callbacks clear the login,
        // and no Handler message or login event is sent.
        BaseAPI.httpPOST(revokeUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                mCache.setLogin(false, "", "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mCache.setLogin(false, "", "");
            }
        });
        // Login is cleared at once, without waiting for the server, so the app treats the user as
        // logged out immediately.
        mCache.setLogin(false, "", "");
    }

    /*下载文件的本地路径：下载目录/父目录ID的MD5/文件名，不同文件夹的同名文件不会共用路径*/
    static String getLocalPath(String strDownloadFolder, FileModel_NetworkDisk mFileModel) {
        // Example: a file named "a/b.txt" in folder ID "p1" is saved as the download folder, then
        // the MD5 of "p1", then "a_b.txt".
        return strDownloadFolder
                + File.separator + GCStringUtils.getMD5String(mFileModel.getParentId())
                + File.separator + getLocalFileName(mFileModel.getFileName());
    }

    /*网盘文件名转换为本地文件名，保证文件保存在下载目录内*/
    private static String getLocalFileName(String strFileName) {
        // A null name is passed back, and the string concatenation in getLocalPath turns it into
        // the text "null".
        if (strFileName == null) {
            return null;
        }
        // Replacing both separators keeps the name to a single path segment, so it can never point
        // into another directory.
        String strName = strFileName.replace('/', '_').replace('\\', '_');
        if (".".equals(strName) || "..".equals(strName)) {
            // "." becomes "_" and ".." becomes "__"; a name such as ".._x" is left alone, since it
            // no longer holds a separator.
            strName = strName.replace('.', '_');
        }
        return strName;
    }

    /*下载文件到 downloadPath*/
    void downloadFile(String request_tokenUrl, final String downloadPath, final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        // Removing an earlier copy makes the auto-resumed download start from an empty file,
        // instead of appending to older bytes at the same path.
        if (GCFileUtils.isFileExist(downloadPath)) {
            GCFileUtils.deleteFile(downloadPath);
        }
        RequestParams request = getBearerRequest(request_tokenUrl);
        request.setAutoResume(true);
        // With auto-rename off the file lands exactly at downloadPath, which is the path that the
        // cache and the file state later look up.
        request.setAutoRename(false);
        request.setSaveFilePath(downloadPath);
        BaseAPI.downloadFile(request_tokenUrl, request, new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File file) {
                // Only the local path and local size are set here; the stored server size and MD5
                // baseline are left for the caller to update.
                mFileModel.setFilePath(file.getPath());
                mFileModel.setFileSize_local(file.length());
                // The Message is built by hand instead of through sendMessage, because arg1 has to
                // carry the open-or-save flag.
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 100: open the file after the download; -100: only save it.
                message.arg1 = boolDownloadAndOpen ? 100 : -100;
                message.obj = mFileModel;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sendMessage(DOWNLOAD_FILE_ERROR, "Failed to download file." + ex.getMessage());
            }
        });
    }

    /*更新文件成功：上传的文件的MD5和返回的大小成为新的对比基准，文件状态在两边都不变时为1*/
    static void setFileUpdated(FileModel_NetworkDisk mFileModel, String strFileId, long fileSize, File uploadFile) {
        // Server size and local size both take the returned size, and the path now points at the
        // uploaded file, so later getFileState calls hash that file.
        mFileModel.setFileId(strFileId);
        mFileModel.setFileSize(fileSize);
        mFileModel.setFileSize_local(fileSize);
        mFileModel.setFilePath(uploadFile.getPath());
        mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(uploadFile));
    }
}
