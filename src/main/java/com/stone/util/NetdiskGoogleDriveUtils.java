/*
 * Connects the app to a Google Drive account. It gets and renews OAuth tokens, lists, uploads,
 * downloads, updates, moves, deletes, renames files and creates folders over the Drive v3 REST
 * endpoints through BaseAPI and xUtils requests. The usual order is: open getAuthorizationURL,
 * pass the returned code to getAccess_token, then run file operations, all of which read the
 * access token from storage at call time. Each asynchronous result goes to the instance Handler as
 * a Message whose what is one of the SUCCESS or ERROR codes and whose obj carries a model, a list
 * or a text. Tokens, the login flag, the user ID and cached file models all live in one
 * SharedPreferences file. getGoogleDriveFileState compares a cached model with the file on disk
 * and a server size.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveAccessToken;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.model.GoogleDriveFileModel_Response;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * GoogleDrive网络硬盘工具类
 */
public class NetdiskGoogleDriveUtils {

    /**
     * Static and shared by every instance. getFileMove sends it as addParents when no target
     * folder ID is given, so the value it holds at that moment becomes the destination.
     */
    public static String RootID = "";/*根目录的ID*/
    public static final boolean boolAuthType_OOB = false;
    public static String CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";
    /**
     * The two scopes are joined by '+', which decodes to a space (the OAuth scope separator) when
     * the authorization URL is read as a query string.
     */
    public static String OAUTH_SCOPE = "https://www.googleapis.com/auth/drive+https://www.googleapis.com/auth/userinfo.profile";
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    public static String REDIRECT_URI_OTHER = "urn:ietf:wg:oauth:2.0:oob";
    /**
     * getRedirect_URI returns this value. The same string must appear in both the authorization
     * URL and the code exchange, because the token endpoint rejects a code whose redirect_uri
     * differs from the one used to obtain it.
     */
    public static String REDIRECT_URI_GOOGLE = "http://127.0.0.1:9004";
    /**
     * These endpoint prefixes end with '?', so parameters are appended directly without a
     * separator, as getAuthorizationURL and getRevoke do.
     */
    public static String OAUTH_URL = "https://accounts.google.com/o/oauth2/auth?";
    public static String TOKEN_URL = "https://accounts.google.com/o/oauth2/token?";
    public static String REVOKE_URL = "https://accounts.google.com/o/oauth2/revoke?";
    /**
     * An instance field that sets which file properties Drive returns. getFileList wraps it as
     * files(...) because the list response nests file resources. Upload and update pass it bare
     * because they get a single file resource back.
     */
    public String SHOW_FIELDS = "id,name,iconLink,mimeType,trashed,explicitlyTrashed,parents,version,createdTime,modifiedTime,owners,originalFilename,fileExtension,md5Checksum,size";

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
     * Context used only to build the loading dialog. Never null after construction.
     */
    private Context mContext;
    /**
     * Receives every result Message. Callers distinguish results by what, and by arg1 for
     * downloads.
     */
    private Handler mHandler;

    /**
     * A null context falls back to the application instance. A null handler is replaced by an
     * empty Handler bound to the calling thread's Looper, so the constructor must run on a thread
     * with a Looper, and results sent to that handler are discarded.
     */
    public NetdiskGoogleDriveUtils(Context _context, Handler _handler) {
        mContext = _context;
        if (_context == null) {
            mContext = ApplicationStone.getInstance();
        }
        mHandler = _handler;
        if (_handler == null) {
            mHandler = new Handler() {
            };
        }
    }

    /**
     * Created lazily on the first show and then reused, so repeated shows do not stack dialogs.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /*显示等待对话框*/
    private void showDataLoadingProgress() {
        // Builds a non-cancelable dialog whose cancel button only hides it. Any exception from
        // building or showing is printed and ignored.
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                                           .setTitle("")
                                           .setCancelable(false)
                                           .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // A no-op when the dialog was never built. Dismiss failures are printed and swallowed.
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
        return OAUTH_URL + "response_type=code&redirect_uri=" + getRedirect_URI() + "&client_id=" + CLIENT_ID + "&scope=" + OAUTH_SCOPE + "&suppress_webview_warning=true";
    }

    /*获取重定向URL【一般回调地址】*/
    public static String getRedirect_URI() {
        // Always the loopback address, never REDIRECT_URI_OTHER, so the token exchange matches the
        // authorization request.
        return REDIRECT_URI_GOOGLE;
    }

    /**
     * 获取access_token
     */
    public void getAccess_token(String auth_code) {
        // Exchanges the one-time authorization code for tokens with a form-encoded POST. On
        // success the tokens are stored before the Handler and the event bus are notified, so
        // receivers can immediately call file operations that read the stored token.
        String request_tokenUrl = TOKEN_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("grant_type", GRANT_TYPE_Token);
        request.addBodyParameter("redirect_uri", getRedirect_URI());
        request.addBodyParameter("code", auth_code);
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                // Only a null parse result counts as failure. A parsed object whose access_token
                // is absent still sets login to true, and because the setters ignore null, the
                // previously stored token stays in place.
                GoogleDriveAccessToken modelToken = JSON.parseObject(strResponse, GoogleDriveAccessToken.class);
                if (modelToken != null) {
                    /*缓存Key*/
                    setNetdiskGoogleDriveLogin(true);
                    setNetdiskGoogleDriveAccessToken(modelToken.getAccess_token());
                    setNetdiskGoogleDriveRefreshToken(modelToken.getRefresh_token());

                    // obj is the raw token JSON text, not the parsed model.
                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);
                    // Login-state changes are broadcast with this same event ID throughout the
                    // class: true here, false on every failure and on clearGoogleDriveCacheData.
                    GCEventBusUtils.sendEvent(new EventBusData<>(5592405, true));
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN_SUCCESS");
                } else {
                    // A response that parses to null logs the user out completely, clearing both
                    // tokens, not just the access token.
                    setNetdiskGoogleDriveLogin(false);
                    setNetdiskGoogleDriveAccessToken("");
                    setNetdiskGoogleDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);
                    GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or HTTP error also wipes the stored tokens, so a failed exchange
                // leaves no usable session.
                setNetdiskGoogleDriveLogin(false);
                setNetdiskGoogleDriveAccessToken("");
                setNetdiskGoogleDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                // The exception message is appended with no separator, for example "Failed to get
                // access_token.timeout".
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
            }
        });
    }

    /*获取Refresh_Token*/
    public void getRefreshToken() {
        // Reads the stored refresh token at call time. If none was saved, the request is sent with
        // an empty value and the server's error lands in onError.
        final String refresh_token = getNetdiskGoogleDriveRefreshToken();

        String request_tokenUrl = TOKEN_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        request.addBodyParameter("refresh_token", refresh_token);
        // Reuses ACCESS_TOKEN_SUCCESS and ACCESS_TOKEN_ERROR, so a Handler cannot tell a refresh
        // from a first login by what alone.
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                GoogleDriveAccessToken modelToken = JSON.parseObject(strResponse, GoogleDriveAccessToken.class);
                if (modelToken != null) {
                    /*缓存Key*/
                    setNetdiskGoogleDriveLogin(true);
                    setNetdiskGoogleDriveAccessToken(modelToken.getAccess_token());
                    // When the refresh response has no refresh_token, the null guard in the
                    // setter keeps the previous one.
                    setNetdiskGoogleDriveRefreshToken(modelToken.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<>(5592405, true));
                } else {
                    // Unlike a typical refresh failure that keeps the refresh token, both tokens
                    // are erased here, so the user must authorize again through
                    // getAuthorizationURL.
                    setNetdiskGoogleDriveLogin(false);
                    setNetdiskGoogleDriveAccessToken("");
                    setNetdiskGoogleDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure during refresh, including a temporary one, also erases
                // both tokens and reports logout.
                setNetdiskGoogleDriveLogin(false);
                setNetdiskGoogleDriveAccessToken("");
                setNetdiskGoogleDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
            }
        });
    }

    /*退出授权*/
    public void getRevoke() {
        // Reads the access token before the synchronous clearing at the end of the method, so the
        // request still carries the old value.
        final String access_token = getNetdiskGoogleDriveAccessToken();
        // The token travels both in the query string and in the form body, under the names
        // authorization and token.
        String revokeUrl = REVOKE_URL + "authorization=" + access_token + "&token=" + access_token + "&client_id=" + CLIENT_ID;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(revokeUrl);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addBodyParameter("client_id", CLIENT_ID);
        request.addBodyParameter("token", access_token);
        request.addBodyParameter("authorization", access_token);
        // No Handler message is sent for revocation. Success and failure both clear the same three
        // values.
        BaseAPI.httpPOST(revokeUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                setNetdiskGoogleDriveLogin(false);
                setNetdiskGoogleDriveAccessToken("");
                setNetdiskGoogleDriveRefreshToken("");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskGoogleDriveLogin(false);
                setNetdiskGoogleDriveAccessToken("");
                setNetdiskGoogleDriveRefreshToken("");
            }
        });
        // Clearing happens immediately, without waiting for the request. Local state is logged out
        // even if the request is still pending or later fails, and the callbacks simply repeat it.
        setNetdiskGoogleDriveLogin(false);
        setNetdiskGoogleDriveAccessToken("");
        setNetdiskGoogleDriveRefreshToken("");
    }

    /*获取文件列表*/
    public void getFileList(String strParentId) {
        // Builds a Drive search expression that excludes trashed items. Example: a parent ID of
        // abc gives "trashed=false and explicitlyTrashed=false and 'abc' in parents". A null or
        // empty ID uses the 'root' alias instead.
        String query = "";
        if (TextUtils.isEmpty(strParentId)) {
            query = "trashed=false and explicitlyTrashed=false";
            query += " and 'root' in parents";
        } else {
            query = "trashed=false and explicitlyTrashed=false and '" + strParentId + "' in parents";
        }

        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/drive/v3/files";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        // The token is sent as a query parameter here, whereas download and update send it as a
        // Bearer header.
        request.addQueryStringParameter("access_token", access_token);
        // Only files(...) is requested, so the response has no nextPageToken. The method makes
        // exactly one request and reports the files contained in that one response.
        request.addQueryStringParameter("fields", String.format("files(%s)", SHOW_FIELDS));
        request.addQueryStringParameter("q", query);
        BaseAPI.httpGET(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                GoogleDriveFileModel_Response modelResponse = JSON.parseObject(strResponse, GoogleDriveFileModel_Response.class);
                // An empty folder still counts as success: an empty list is non-null. Only an
                // unparsable response or a missing files array yields FILE_LIST_ERROR with the raw
                // text.
                if (modelResponse != null && modelResponse.getFiles() != null) {

                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_SUCCESS;
                    message.obj = modelResponse.getFiles();
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_ERROR;
                    message.obj = strResponse;
                    mHandler.sendMessage(message);
                }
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
        // Uploads metadata and content in one multipart request. The result's Message carries the
        // created file's model, tagged with the local path it came from.
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/upload/drive/v3/files";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("uploadType", "multipart");
        request.addQueryStringParameter("access_token", access_token);
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        // The metadata holds the local file's name. parents is added only when a parent ID is
        // given, otherwise placement is left to the Drive default.
        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("name", uploadFile.getName());
            if (!TextUtils.isEmpty(strParentId)) {
                uploadFilesObj.put("parents", new JSONArray(Arrays.asList(strParentId)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.setMultipart(true);
        // The JSON metadata part is added before the file part, because Drive's multipart upload
        // takes the first part as metadata and the second as media.
        request.addBodyParameter("attributes", uploadFilesObj.toString(), "application/json");
        // The content type of the file part comes from GCFileUtils based on the file.
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        try {
            // Switches the multipart body to the related subtype that Drive's multipart upload
            // expects. If reading the body throws IOException, it is printed and the request is
            // still sent with the default subtype.
            request.getRequestBody().setContentType("related");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BaseAPI.httpPOST(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                GoogleDriveFileModel modelFile = JSON.parseObject(strResponse, GoogleDriveFileModel.class);
                // Attaching the source path lets the Handler link the new remote file to its local
                // original.
                modelFile.setFilePathLocal(uploadFile.getPath());
                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_FILE_SUCCESS;
                message.obj = modelFile;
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

    /*下载文件*/
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk mFileModel) {
        // Builds the on-disk location from the download root for the stored user ID, a folder
        // named by the MD5 of the parent ID, and a sanitized file name. Example: parent p1 and
        // name a/b.txt give root/md5(p1)/a_b.txt. Two remote files with the same name in the same
        // folder map to the same path.
        String strParentId = mFileModel.getParentId();
        String strDownloadPath = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())
                                     + File.separator + GCStringUtils.getMD5String(strParentId)
                                     + File.separator + getLocalFileName(mFileModel.getFileName());
        return strDownloadPath;
    }

    /*网盘文件名转换为本地文件名，保证文件保存在下载目录内*/
    private static String getLocalFileName(String strFileName) {
        // A null name returns null, which string concatenation in getFileDownloadLocalPath turns
        // into the literal file name "null".
        if (strFileName == null) {
            return null;
        }
        // Replaces both separator characters so the name cannot add directory levels. Example:
        // "x/../y" becomes "x_.._y".
        String strName = strFileName.replace('/', '_').replace('\\', '_');
        // Only the exact names "." and ".." are rewritten, to "_" and "__", because they would
        // refer to the directory itself or its parent. Other dotted names such as "..." remain
        // unchanged.
        if (".".equals(strName) || "..".equals(strName)) {
            strName = strName.replace('.', '_');
        }
        return strName;
    }

    /**
     * Downloads the file contents (alt=media) to the path from getFileDownloadLocalPath. On
     * success the passed model is updated in place and sent to the Handler.
     */
    public void getFileDownload(final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        final String strFileID = mFileModel.getFileId();
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = String.format("https://www.googleapis.com/drive/v3/files/%s?alt=media", strFileID);

        final String downloadPath = NetdiskGoogleDriveUtils.getFileDownloadLocalPath(mFileModel);
        // The old copy is deleted first so auto-resume has no stale bytes to continue from and the
        // download starts from zero.
        if (GCFileUtils.isFileExist(downloadPath)) {
            GCFileUtils.deleteFile(downloadPath);
        }
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.setAutoResume(true);
        // Auto-rename is off so the file lands exactly at downloadPath, where later lookups that
        // rebuild the path will find it.
        request.setAutoRename(false);
        request.setSaveFilePath(downloadPath);
        BaseAPI.downloadFile(request_tokenUrl, request, new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File file) {
                // The model records the saved file's path and its actual length on disk.
                mFileModel.setFilePath(file.getPath());
                mFileModel.setFileSize_local(file.length());
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 tells the receiver whether to open the file after download: 100 means open,
                // -100 means only save.
                if (boolDownloadAndOpen) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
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

    /*更新文件*/
    public void getFileUpdate(final FileModel_NetworkDisk mFileModel, final File uploadFile) {
        // Replaces the content and name of an existing Drive file with a PATCH to the upload
        // endpoint. addParents repeats the file's current parent ID taken from the model.
        final String strParentId = mFileModel.getParentId();
        final String strFileID = mFileModel.getFileId();
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/upload/drive/v3/files" + "/" + strFileID;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addHeader("Authorization", "Bearer " + access_token);
        request.addQueryStringParameter("uploadType", "multipart");
        // The parent ID comes from the model as is. Unlike getFileMove, an empty value is not
        // replaced by RootID.
        request.addQueryStringParameter("addParents", strParentId);
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        request.setMultipart(true);
        JSONObject uploadFilesObj = new JSONObject();
        try {
            // Only name is sent, so the remote file takes the local file's name.
            uploadFilesObj.put("name", uploadFile.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.setMultipart(true);
        request.addBodyParameter("attributes", uploadFilesObj.toString(), "application/json");
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        try {
            request.getRequestBody().setContentType("related");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BaseAPI.httpPATCH(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                GoogleDriveFileModel modelFile = JSON.parseObject(strResponse, GoogleDriveFileModel.class);
                // Stores the server's ID and size, treats the server size as the local size, and
                // records the MD5 of the uploaded file as the new baseline. Saved through
                // setCacheGoogleDriveNetworkModelOne, this makes a later getGoogleDriveFileState
                // with an unchanged file and the same server size return 1.
                mFileModel.setFileId(modelFile.getId());
                mFileModel.setFileSize(modelFile.getSize());
                mFileModel.setFileSize_local(modelFile.getSize());
                mFileModel.setFilePath(uploadFile.getPath());
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(uploadFile));

                Message message = mHandler.obtainMessage();
                message.what = UPDATE_FILE_SUCCESS;
                message.obj = mFileModel;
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

    /*移动文件*/
    public void getFileMove(FileModel_NetworkDisk model, String targetFileId) {
        // Moves a file by swapping parents in a body-less PATCH: removeParents is the model's
        // current parent and addParents is the target.
        String fileId = model.getFileId();
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/drive/v3/files" + "/" + fileId;
        // An empty target falls back to whatever RootID holds at this moment.
        if (TextUtils.isEmpty(targetFileId)) {
            targetFileId = RootID;
        }

        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("access_token", access_token);
        request.addQueryStringParameter("removeParents", model.getParentId());
        request.addQueryStringParameter("addParents", targetFileId);
        BaseAPI.httpPATCH(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                Message message = mHandler.obtainMessage();
                message.what = MOVE_FILE_SUCCESS;
                message.obj = strResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = MOVE_FILE_ERROR;
                msg.obj = "Failed to move file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /*删除文件*/
    public void getFileDelete(String strFileID) {
        // A DELETE on a file ID removes the file outright rather than moving it to trash. obj on
        // success is the raw response text.
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/drive/v3/files" + "/" + strFileID;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("access_token", access_token);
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
    public void getCreteFolder(String strFileID, String strFolderName) {
        // Creates a folder with a JSON body. The folder MIME type is what makes Drive create a
        // folder instead of an empty file.
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/drive/v3/files";
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("access_token", access_token);
        request.setAsJsonContent(true);

        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("name", strFolderName);
            uploadFilesObj.put("mimeType", "application/vnd.google-apps.folder");
            // An empty strFileID omits parents, leaving placement to the Drive default.
            if (!TextUtils.isEmpty(strFileID)) {
                uploadFilesObj.put("parents", new JSONArray(Arrays.asList(strFileID)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setBodyContent(uploadFilesObj.toString());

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
        // A JSON PATCH that sends only name, so all other metadata and the parents stay unchanged.
        final String access_token = getNetdiskGoogleDriveAccessToken();
        String request_tokenUrl = "https://www.googleapis.com/drive/v3/files" + "/" + strFileID;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("access_token", access_token);
        request.setAsJsonContent(true);

        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("name", strNewFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setBodyContent(uploadFilesObj.toString());

        BaseAPI.httpPATCH(request_tokenUrl, request, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String strResponse) {
                Message message = mHandler.obtainMessage();
                message.what = RENAME_FILE_SUCCESS;
                message.obj = strResponse;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = RENAME_FILE_ERROR;
                msg.obj = "Failed to rename file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }
        });
    }

    /********************************************缓存相关*/
    public static SharedPreferences getGoogleDriveSharedPreferences() {
        // All stored state shares this one preferences file, whose name includes the application's
        // NETDISK_GOOGLEDRIVE_NAME. Tokens, the login flag, the user ID, cached lists and per-file
        // models are all in it, so one clear() removes everything.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyGoogleDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_GOOGLEDRIVE_NAME, Context.MODE_PRIVATE);
    }

    /*清空网络硬盘相关缓存*/
    public static void clearGoogleDriveCacheData() {
        // Uses a temporary instance with no Handler, so this must run on a thread that has a
        // Looper. getRevoke clears the tokens synchronously before clear(). Its later callbacks
        // write login false and empty tokens back into the now-cleared file.
        NetdiskGoogleDriveUtils mNetdiskMgr = new NetdiskGoogleDriveUtils(ApplicationStone.getInstance(), null);
        mNetdiskMgr.getRevoke();

        // commit() writes synchronously, so the file is empty before the logout event is sent.
        getGoogleDriveSharedPreferences().edit().clear().commit();

        //发送退出登录事件
        GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
    }

    /*获取和 设置用户ID*/
    public static String getNetdiskGoogleDriveUserID() {
        // Without a saved ID the default name is used, so downloads before a user ID is set go
        // into that user's download root.
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_UserID", "GoogleDrive_UserID_0");
    }

    public static void setNetdiskGoogleDriveUserID(String strUserID) {
        getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_UserID", strUserID).commit();
    }

    /*获取和 设置登录结果*/
    public static boolean getNetdiskGoogleDriveLogin() {
        // Defaults to false, so a fresh install reads as logged out.
        return getGoogleDriveSharedPreferences().getBoolean("netdisk_GoogleDrive_login", false);
    }

    public static void setNetdiskGoogleDriveLogin(boolean boolLogin) {
        getGoogleDriveSharedPreferences().edit().putBoolean("netdisk_GoogleDrive_login", boolLogin).commit();
    }

    /*获取和 设置Access Token*/
    public static String getNetdiskGoogleDriveAccessToken() {
        // Defaults to "", which operations then send as the token.
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_access_token", "");
    }

    /**
     * A null token leaves the stored value unchanged; passing "" erases a saved token.
     */
    public static void setNetdiskGoogleDriveAccessToken(String access_token) {
        // The null check lets token responses with a missing field leave the saved value
        // untouched.
        if (access_token != null) {
            getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_access_token", access_token).commit();
        }
    }

    /*获取和 设置Refresh Token*/
    public static String getNetdiskGoogleDriveRefreshToken() {
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_refresh_token", "");
    }

    /**
     * A null value is ignored. A refresh response without a refresh_token therefore keeps the one
     * already stored; passing "" erases it.
     */
    public static void setNetdiskGoogleDriveRefreshToken(String refresh_token) {
        if (refresh_token != null) {
            getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_refresh_token", refresh_token).commit();
        }
    }

    /*获取 缓存的GoogleDrive信息*/
    public static List<GoogleDriveFileModel> getCacheGoogleDriveDataToLocal(String strCacheKey) {
        // Loads a list cached under any key from the shared preferences file.
        String strCacheData = getGoogleDriveSharedPreferences().getString(strCacheKey, "");
        List<GoogleDriveFileModel> listFileData;
        // Stored text must contain both braces to be parsed. An empty value or "[]" (what an empty
        // list serializes to) returns a new empty list without parsing, so the method never
        // returns null for those.
        if (TextUtils.isEmpty(strCacheData) || !strCacheData.contains("{") || !strCacheData.contains("}")) {
            listFileData = new ArrayList<GoogleDriveFileModel>();
        } else {
            listFileData = JSON.parseObject(strCacheData, new TypeReference<List<GoogleDriveFileModel>>() {
            });
        }
        return listFileData;
    }

    /*设置 缓存的GoogleDrive信息*/
    public static void setCacheGoogleDriveDataToLocal(String strCacheKey, List<GoogleDriveFileModel> listGoogleDriveInfo) {
        // A null list is stored as an empty JSON array, which the reader above turns back into an
        // empty list.
        if (listGoogleDriveInfo == null) {
            listGoogleDriveInfo = new ArrayList<GoogleDriveFileModel>();
        }
        String strDataGoogleDriveList = JSON.toJSONString(listGoogleDriveInfo);
        getGoogleDriveSharedPreferences().edit().putString(strCacheKey, strDataGoogleDriveList).commit();
    }

    /*保存文件信息*/
    public static void setCacheGoogleDriveNetworkModelOne(String strKey, FileModel_NetworkDisk mModelFile) {
        // A null model writes nothing, leaving any previous entry under the key. Serialization
        // errors are printed and ignored.
        try {
            if (mModelFile != null) {
                String strData = JSON.toJSONString(mModelFile);
                getGoogleDriveSharedPreferences().edit().putString(strKey, strData).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取文件信息*/
    public static FileModel_NetworkDisk getCacheGoogleDriveNetworkModelOne(String strKey) {
        // Returns null when the key is missing, the text lacks braces, or parsing throws.
        try {
            String strData = getGoogleDriveSharedPreferences().getString(strKey, "");
            if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
                FileModel_NetworkDisk mModelFile = JSON.parseObject(strData, FileModel_NetworkDisk.class);
                return mModelFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*获取文件缓存路径*/
    public static String getCacheGoogleDriveFilePathOne(String strKey) {
        // Returns "" when no model is cached. If the cached model has no path, the model's null
        // path is returned.
        try {
            FileModel_NetworkDisk mModelFile = getCacheGoogleDriveNetworkModelOne(strKey);
            if (mModelFile != null) {
                return mModelFile.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 获取文件状态
     * 0没有缓存信息或文件不在本地
     * 1文件在本地且文件和服务器文件一样
     * 2本地文件和服务器文件不一致，需要重新下载
     * 3服务器上的文件变化了，则本地需要重新下载
     * 4文件在本地，但是和服务器文件差别太大，则不支持手动更新
     */
    public static int getGoogleDriveFileState(String strKey, long serverSize) {
        // Let a be "cached MD5 equals the current file's MD5" and b be "cached size differs from
        // serverSize". Not a and b gives 4. a and b gives 3. a, not b, and local size equal to
        // serverSize gives 1. Everything else gives 2. Examples: MD5 equal, cached 100, server 120
        // gives 3. MD5 equal, cached 100, server 100, local 100 gives 1. Local file edited, cached
        // 100, server 100 gives 2.
        int fileState = 0;
        try {
            FileModel_NetworkDisk mModelFile = getCacheGoogleDriveNetworkModelOne(strKey);
            if (mModelFile != null) {
                String strFilePath = mModelFile.getFilePath();
                if (GCFileUtils.isFileExist(strFilePath)) { /*文件是否在本地*/

                    String fileMd5_Old;/*旧的MD5*/
                    String fileMd5_Server;/*本地文件当前的MD5*/
                    long fileSize_Old;/*旧的Size*/
                    long fileSize_local;/*本地文件的Size*/
                    // If the cached model has no old MD5, the equalsIgnoreCase call below throws.
                    // The catch prints the exception and the method returns 0.
                    fileMd5_Old = mModelFile.getFileMD5_Old();
                    fileMd5_Server = GCFileUtils.getFileMD5(strFilePath);
                    fileSize_Old = mModelFile.getFileSize();
                    fileSize_local = GCFileUtils.getFileSize(strFilePath, false);

                    if (!fileMd5_Old.equalsIgnoreCase(fileMd5_Server) && fileSize_Old != serverSize) {
                        fileState = 4;/*本地和服务端的文件对比，发现文件变化太大，不支持更新，需要重新下载*/
                    } else if (fileMd5_Old.equalsIgnoreCase(fileMd5_Server) && fileSize_Old != serverSize) {
                        fileState = 3;/*和服务端文件一样，但是大小不一样，则需要提示更新*/
                    } else if (fileMd5_Old.equalsIgnoreCase(fileMd5_Server) && fileSize_local == serverSize) {
                        fileState = 1;/*文件在本地*/
                    } else {
                        fileState = 2;/*本地和服务端的文件对比，发现文件变化太大，不支持更新，需要重新下载*/
                    }
                    // Re-saves the model under the same key with its unchanged path.
                    mModelFile.setFilePath(strFilePath);
                    setCacheGoogleDriveNetworkModelOne(strKey, mModelFile);
                } else {
                    // The local copy is gone, so the cached entry is removed and the result stays 0.
                    getGoogleDriveSharedPreferences().edit().remove(strKey).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileState;
    }
}
