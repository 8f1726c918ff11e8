package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.DropBoxDriveAccessToken;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * BoxDrive网络硬盘工具类(Box REST API 2.0)
 */
public class NetdiskBoxDriveUtils {

    public static final String ROOT_FOLDER_ID = "0";/*根目录的ID*/
    public static String CLIENT_ID = "YOUR_BOX_CLIENT_ID";
    public static String CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET";
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    public static String REDIRECT_URI = "http://127.0.0.1:9006";// 授权后的重定地址
    public static String OAUTH_URL = "https://account.box.com/api/oauth2/authorize?";
    public static String TOKEN_URL = "https://api.box.com/oauth2/token";
    public static String REVOKE_URL = "https://api.box.com/oauth2/revoke";
    public static String API_URL = "https://api.box.com/2.0";
    public static String UPLOAD_URL = "https://upload.box.com/api/2.0";
    public String SHOW_FIELDS = "id,type,name,size,modified_at,parent";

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

    private Context mContext;
    private Handler mHandler;

    public NetdiskBoxDriveUtils(Context _context, Handler _handler) {
        mContext = _context;
        // A null context falls back to the application instance, so the loading dialog built from
        // it would have no activity window.
        if (_context == null) {
            mContext = ApplicationStone.getInstance();
        }
        mHandler = _handler;
        if (_handler == null) {
            // A no-argument Handler binds to the calling thread's Looper, so a null handler
            // requires construction on a thread that has one. Messages sent to it are dropped.
            mHandler = new Handler() {
            };
        }
    }

    private CustomDialogProgressLoading mCustomDialogLoading;

    /*显示等待对话框*/
    private void showDataLoadingProgress() {
        // Failures while building or showing the dialog are only logged.
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                                           .setTitle("")
                                           .setCancelable(false)
                                           .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only hides the dialog; the running request is not cancelled.
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*隐藏等待对话框*/
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于获取用户授权的 URL
     *
     * @return
     */
    public static String getAuthorizationURL() {
        // The parts are concatenated without URL encoding; the state carries the current time.
        return OAUTH_URL + "response_type=code&redirect_uri=" + getRedirect_URI() + "&client_id=" + CLIENT_ID + "&state=" + System.currentTimeMillis();
    }

    /*获取重定向URL【一般回调地址】*/
    public static String getRedirect_URI() {
        // The same redirect URI must be sent both in the authorization URL and in the code
        // exchange; both calls use this method.
        return REDIRECT_URI;
    }

    /**
     * 获取access_token
     */
    public void getAccess_token(String auth_code) {
        String request_tokenUrl = TOKEN_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("client_secret", CLIENT_SECRET);
        request.addBodyParameter("grant_type", GRANT_TYPE_Token);
        request.addBodyParameter("redirect_uri", getRedirect_URI());
        request.addBodyParameter("code", auth_code);
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                // Any non-null parse result counts as a successful login and is stored. The same
                // event code is sent with true here and with false on every failure or logout.
                DropBoxDriveAccessToken modelToken = JSON.parseObject(strResponse, DropBoxDriveAccessToken.class);
                if (modelToken != null) {
                    /*缓存Key*/
                    setNetdiskBoxDriveLogin(true);
                    setNetdiskBoxDriveAccessToken(modelToken.getAccess_token());
                    setNetdiskBoxDriveRefreshToken(modelToken.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);
                    // Listeners receive this event code with true on login; refresh failures,
                    // sign-in failures and clearBoxDriveCacheData send it with false.
                    GCEventBusUtils.sendEvent(new EventBusData<>(7829367, true));
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_DRIVE_LOGIN_SUCCESS");
                } else {
                    // Only the login flag really changes here, because the token setters ignore
                    // empty values.
                    setNetdiskBoxDriveLogin(false);
                    setNetdiskBoxDriveAccessToken("");
                    setNetdiskBoxDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);
                    GCEventBusUtils.sendEvent(new EventBusData<>(7829367, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskBoxDriveLogin(false);
                setNetdiskBoxDriveAccessToken("");
                setNetdiskBoxDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<>(7829367, false));
            }
        });
    }

    /*获取Refresh_Token*/
    public void getRefreshToken() {
        final String refresh_token = getNetdiskBoxDriveRefreshToken();

        String request_tokenUrl = TOKEN_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("client_secret", CLIENT_SECRET);
        request.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        request.addBodyParameter("refresh_token", refresh_token);
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                DropBoxDriveAccessToken modelToken = JSON.parseObject(strResponse, DropBoxDriveAccessToken.class);
                if (modelToken != null) {
                    /*缓存Key*/
                    setNetdiskBoxDriveLogin(true);
                    setNetdiskBoxDriveAccessToken(modelToken.getAccess_token());
                    // When the refresh response has no refresh_token, the empty-value guard in the
                    // setter keeps the previous one.
                    setNetdiskBoxDriveRefreshToken(modelToken.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<>(7829367, true));
                } else {
                    setNetdiskBoxDriveLogin(false);
                    setNetdiskBoxDriveAccessToken("");
                    setNetdiskBoxDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<>(7829367, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskBoxDriveLogin(false);
                setNetdiskBoxDriveAccessToken("");
                setNetdiskBoxDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<>(7829367, false));
            }
        });
    }

    /*退出授权*/
    public void getRevoke() {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String revokeUrl = REVOKE_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(revokeUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("client_secret", CLIENT_SECRET);
        request.addBodyParameter("token", access_token);
        BaseAPI.httpPOST(revokeUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                setNetdiskBoxDriveLogin(false);
                setNetdiskBoxDriveAccessToken("");
                setNetdiskBoxDriveRefreshToken("");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskBoxDriveLogin(false);
                setNetdiskBoxDriveAccessToken("");
                setNetdiskBoxDriveRefreshToken("");
            }
        });
        // The login flag is reset at once, before the revoke request returns, so callers see a
        // logged-out state right away. The callbacks repeat the same reset whatever the network
        // result.
        setNetdiskBoxDriveLogin(false);
        setNetdiskBoxDriveAccessToken("");
        setNetdiskBoxDriveRefreshToken("");
    }

    /*Box的根目录ID为"0"，调用方用空字符串表示根目录*/
    private static String getFolderId(String strFolderId) {
        return TextUtils.isEmpty(strFolderId) ? ROOT_FOLDER_ID : strFolderId;
    }

    /*Box的上传接口返回 {"entries":[文件]}，列表接口返回 {"entries":[...]}*/
    private static List<BoxDriveFileModel> getEntries(String strResponse) {
        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(strResponse);
        if (obj == null || obj.getJSONArray("entries") == null) {
            return null;
        }
        return obj.getJSONArray("entries").toJavaList(BoxDriveFileModel.class);
    }

    /*获取文件列表*/
    public void getFileList(String strParentId) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = API_URL + "/folders/" + getFolderId(strParentId) + "/items";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.addQueryStringParameter("fields", SHOW_FIELDS);
        request.addQueryStringParameter("limit", "1000");
        BaseAPI.httpGET(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                List<BoxDriveFileModel> listFiles = null;
                try {
                    listFiles = getEntries(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = mHandler.obtainMessage();
                if (listFiles != null) {
                    message.what = FILE_LIST_SUCCESS;
                    message.obj = listFiles;
                } else {
                    message.what = FILE_LIST_ERROR;
                    message.obj = strResponse;
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = FILE_LIST_ERROR;
                msg.obj = "Failed to get file list." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*上传文件*/
    public void getFileUpload(String strParentId, final File uploadFile) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = UPLOAD_URL + "/files/content";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        JSONObject attributes = new JSONObject();
        try {
            attributes.put("name", uploadFile.getName());
            attributes.put("parent", new JSONObject().put("id", getFolderId(strParentId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Box reads the attributes part before the file part.
        request.setMultipart(true);
        request.addBodyParameter("attributes", attributes.toString());
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                List<BoxDriveFileModel> listFiles = null;
                try {
                    listFiles = getEntries(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = mHandler.obtainMessage();
                if (listFiles != null && listFiles.size() > 0) {
                    BoxDriveFileModel modelFile = listFiles.get(0);
                    modelFile.setFilePathLocal(uploadFile.getPath());
                    message.what = UPLOAD_FILE_SUCCESS;
                    message.obj = modelFile;
                } else {
                    message.what = UPLOAD_FILE_ERROR;
                    message.obj = strResponse;
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_ERROR;
                msg.obj = "Failed to upload file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*下载文件的本地路径：下载目录/父目录ID的MD5/文件名*/
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk mFileModel) {
        String strParentId = mFileModel.getParentId();
        return ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID())
                + File.separator + GCStringUtils.getMD5String(strParentId)
                + File.separator + getLocalFileName(mFileModel.getFileName());
    }

    /*网盘文件名转换为本地文件名，保证文件保存在下载目录内*/
    private static String getLocalFileName(String strFileName) {
        if (strFileName == null) {
            return null;
        }
        String strName = strFileName.replace('/', '_').replace('\\', '_');
        if (".".equals(strName) || "..".equals(strName)) {
            strName = strName.replace('.', '_');
        }
        return strName;
    }

    /*下载文件*/
    public void getFileDownload(final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = API_URL + "/files/" + mFileModel.getFileId() + "/content";

        final String downloadPath = NetdiskBoxDriveUtils.getFileDownloadLocalPath(mFileModel);
        if (GCFileUtils.isFileExist(downloadPath)) {
            GCFileUtils.deleteFile(downloadPath);
        }
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.setAutoResume(true);
        request.setAutoRename(false);
        request.setSaveFilePath(downloadPath);
        BaseAPI.downloadFile(request_tokenUrl, request, new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File file) {
                mFileModel.setFilePath(file.getPath());
                mFileModel.setFileSize_local(file.length());
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 100: open the file after the download; -100: only save it.
                message.arg1 = boolDownloadAndOpen ? 100 : -100;
                message.obj = mFileModel;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_ERROR;
                msg.obj = "Failed to download file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*更新文件(上传新版本)*/
    public void getFileUpdate(final FileModel_NetworkDisk mFileModel, final File uploadFile) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = UPLOAD_URL + "/files/" + mFileModel.getFileId() + "/content";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        JSONObject attributes = new JSONObject();
        try {
            attributes.put("name", uploadFile.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setMultipart(true);
        request.addBodyParameter("attributes", attributes.toString());
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                List<BoxDriveFileModel> listFiles = null;
                try {
                    listFiles = getEntries(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = mHandler.obtainMessage();
                if (listFiles != null && listFiles.size() > 0) {
                    BoxDriveFileModel modelFile = listFiles.get(0);
                    // The uploaded file's MD5 and the returned size become the new baseline.
                    mFileModel.setFileId(modelFile.getId());
                    mFileModel.setFileSize(modelFile.getSize());
                    mFileModel.setFileSize_local(modelFile.getSize());
                    mFileModel.setFilePath(uploadFile.getPath());
                    mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(uploadFile));
                    message.what = UPDATE_FILE_SUCCESS;
                    message.obj = mFileModel;
                } else {
                    message.what = UPDATE_FILE_ERROR;
                    message.obj = strResponse;
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_ERROR;
                msg.obj = "Failed to update file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*移动文件或文件夹到目标文件夹*/
    public void getFileMove(FileModel_NetworkDisk model, String targetFolderId) {
        String request_tokenUrl = API_URL + (model.isDir() ? "/folders/" : "/files/") + model.getFileId();
        JSONObject body = new JSONObject();
        try {
            body.put("parent", new JSONObject().put("id", getFolderId(targetFolderId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putJson(request_tokenUrl, body, MOVE_FILE_SUCCESS, MOVE_FILE_ERROR, "Failed to move file.");
    }

    /*删除文件*/
    public void getFileDelete(String strFileID) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = API_URL + "/files/" + strFileID;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        BaseAPI.httpDELETE(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                Message message = mHandler.obtainMessage();
                message.what = DELETE_FILE_SUCCESS;
                message.obj = strResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_FILE_ERROR;
                msg.obj = "Failed to delete file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*创建文件夹*/
    public void getCreteFolder(String strParentId, String strFolderName) {
        final String access_token = getNetdiskBoxDriveAccessToken();
        String request_tokenUrl = API_URL + "/folders";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.setAsJsonContent(true);
        JSONObject body = new JSONObject();
        try {
            body.put("name", strFolderName);
            body.put("parent", new JSONObject().put("id", getFolderId(strParentId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setBodyContent(body.toString());
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                Message message = mHandler.obtainMessage();
                message.what = CREATE_FOLDER_SUCCESS;
                message.obj = strResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = CREATE_FOLDER_ERROR;
                msg.obj = "Failed to create folder." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*重命名文件*/
    public void getFileRename(String strFileID, String strNewFileName) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", strNewFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putJson(API_URL + "/files/" + strFileID, body, RENAME_FILE_SUCCESS, RENAME_FILE_ERROR, "Failed to rename file.");
    }

    /*用PUT修改文件信息(移动、重命名)*/
    private void putJson(String request_tokenUrl, JSONObject body, final int what_success, final int what_error, final String strError) {
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + getNetdiskBoxDriveAccessToken());
        request.setAsJsonContent(true);
        request.setBodyContent(body.toString());
        BaseAPI.httpPUT(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                Message message = mHandler.obtainMessage();
                message.what = what_success;
                message.obj = strResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = what_error;
                msg.obj = strError + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /********************************************缓存相关*/
    private static final NetdiskDriveCache<BoxDriveFileModel> mDriveCache = new NetdiskDriveCache<>("BoxDrive", () -> ApplicationStone.getInstance().NETDISK_BOXDRIVE_NAME, BoxDriveFileModel.class, 7829367);

    public static SharedPreferences getBoxDriveSharedPreferences() {
        return mDriveCache.getSharedPreferences();
    }

    /*清空网络硬盘相关缓存*/
    public static void clearBoxDriveCacheData() {
        // A null handler is passed because no caller waits for the revoke result.
        mDriveCache.clearCacheData(() -> new NetdiskBoxDriveUtils(ApplicationStone.getInstance(), null).getRevoke());
    }

    /*获取和 设置用户ID*/
    public static String getNetdiskBoxDriveUserID() {
        return mDriveCache.getUserID();
    }

    public static void setNetdiskBoxDriveUserID(String strUserID) {
        mDriveCache.setUserID(strUserID);
    }

    /*获取和 设置登录结果*/
    public static boolean getNetdiskBoxDriveLogin() {
        return mDriveCache.getLogin();
    }

    public static void setNetdiskBoxDriveLogin(boolean boolLogin) {
        mDriveCache.setLogin(boolLogin);
    }

    /*获取和 设置Access Token*/
    public static String getNetdiskBoxDriveAccessToken() {
        return mDriveCache.getToken("access_token");
    }

    public static void setNetdiskBoxDriveAccessToken(String access_token) {
        mDriveCache.setToken("access_token", access_token);
    }

    /*获取和 设置Refresh Token*/
    public static String getNetdiskBoxDriveRefreshToken() {
        return mDriveCache.getToken("refresh_token");
    }

    public static void setNetdiskBoxDriveRefreshToken(String refresh_token) {
        mDriveCache.setToken("refresh_token", refresh_token);
    }

    /*获取 缓存的BoxDrive信息*/
    public static List<BoxDriveFileModel> getCacheBoxDriveDataToLocal(String strCacheKey) {
        return mDriveCache.getCacheDataToLocal(strCacheKey);
    }

    /*设置 缓存的BoxDrive信息*/
    public static void setCacheBoxDriveDataToLocal(String strCacheKey, List<BoxDriveFileModel> listBoxDriveInfo) {
        mDriveCache.setCacheDataToLocal(strCacheKey, listBoxDriveInfo);
    }

    /*保存文件信息*/
    public static void setCacheBoxDriveNetworkModelOne(String strKey, FileModel_NetworkDisk mModelFile) {
        mDriveCache.setCacheNetworkModelOne(strKey, mModelFile);
    }

    /*获取文件信息*/
    public static FileModel_NetworkDisk getCacheBoxDriveNetworkModelOne(String strKey) {
        return mDriveCache.getCacheNetworkModelOne(strKey);
    }

    /*获取文件缓存路径*/
    public static String getCacheBoxDriveFilePathOne(String strKey) {
        return mDriveCache.getCacheFilePathOne(strKey);
    }

    /*获取文件状态(0到4，见 NetdiskDriveCache.getFileState)*/
    public static int getBoxDriveFileState(String strKey, long serverSize) {
        return mDriveCache.getFileState(strKey, serverSize);
    }
}
