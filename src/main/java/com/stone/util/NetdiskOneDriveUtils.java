/*
 * Wraps the OneDrive REST service: it exchanges and refreshes OAuth tokens, lists, uploads,
 * downloads, overwrites, moves, deletes, renames and creates items, and keeps login state, tokens
 * and cached file records in one preferences file. The network methods build xUtils RequestParams,
 * read the stored access or refresh token at call time, and send the request through BaseAPI. All
 * of them except getRevoke report back asynchronously by posting a Message to the constructor's
 * Handler; its what field holds one of the success or error codes. File calls use whatever token
 * is stored when they are invoked, so getAccess_token or getRefreshToken has to finish first.
 * getOneDriveFileState compares the record cached after a download or update with the local file
 * and the remote size to classify sync status.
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
import com.stone.app.model.OneDriveAccessToken;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.model.OneDriveFileModel_Response;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NetdiskOneDriveUtils {

    /**
     * Used only to build the loading dialog; when null it falls back to the application instance.
     */
    private Context mContext;
    /**
     * Receives every result Message, so its Looper decides which thread handles results.
     */
    private Handler mHandler;
    /**
     * Created on the first show and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Message.what values on success. getAccess_token and getRefreshToken both report
     * ACCESS_TOKEN_SUCCESS, so a receiver cannot tell them apart by code alone.
     */
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    public static final int FILE_LIST_SUCCESS = 110;
    public static final int UPLOAD_FILE_SUCCESS = 120;
    public static final int DOWNLOAD_FILE_SUCCESS = 130;
    public static final int UPDATE_FILE_SUCCESS = 140;
    public static final int MOVE_FILE_SUCCESS = 150;
    public static final int DELETE_FILE_SUCCESS = 160;
    public static final int CREATE_FOLDER_SUCCESS = 170;
    public static final int RENAME_FILE_SUCCESS = 180;

    /**
     * Error counterparts, one per operation. On a network failure obj is a fixed sentence followed
     * by the exception message; the token and list calls also use these codes for an unusable
     * response, with the raw body in obj.
     */
    public static final int ACCESS_TOKEN_ERROR = 400;
    public static final int FILE_LIST_ERROR = 401;
    public static final int UPLOAD_FILE_ERROR = 402;
    public static final int DOWNLOAD_FILE_ERROR = 403;
    public static final int UPDATE_FILE_ERROR = 404;
    public static final int MOVE_FILE_ERROR = 405;
    public static final int DELETE_FILE_ERROR = 406;
    public static final int CREATE_FOLDER_ERROR = 407;
    public static final int RENAME_FILE_ERROR = 408;

    /**
     * These are static and non-final, so assigning them at runtime changes every later token
     * request and the URL built by getAuthorizationURL.
     */
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    /**
     * OAUTH_URL and REVOKE_URL end in '?' so that getAuthorizationURL and getRevoke can append
     * their parameters by plain concatenation.
     */
    public static String OAUTH_URL = "https://login.live.com/oauth20_authorize.srf?";
    public static String REDIRECT_URI = "https://login.live.com/oauth20_desktop.srf";
    public static String OAUTH_SCOPE = "wl.basic,wl.offline_access,onedrive.readwrite";
    public static String TOKEN_URL = "https://login.live.com/oauth20_token.srf?";
    public static String REVOKE_URL = "https://login.live.com/oauth20_logout.srf?";

    public String SHOW_FIELDS = "id,name,size,createdDateTime,lastModifiedDateTime,parentReference,file,folder"; //只显示需要的字段
    /**
     * Only getFileList, getFileUpload and getCreteFolder read this field; download, update, move,
     * delete and rename spell the same base inline, so changing it does not redirect those calls.
     */
    public String ROOT_URL = "https://api.onedrive.com/v1.0";


    /**
     * A null handler is replaced by one that ignores every message, so results are discarded
     * rather than causing a NullPointerException.
     */
    public NetdiskOneDriveUtils(Context context, Handler handler) {
        mContext = context;
        if (mContext == null) {
            mContext = ApplicationStone.getInstance();
        }

        mHandler = handler;
        if (mHandler == null) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so passing
            // null requires a thread that has one; clearOneDriveCacheData passes null and is bound
            // by the same rule.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Builds a non-cancelable dialog once and wires its cancel button to dismiss it; any exception
     * while building or showing is printed and swallowed.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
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

    /**
     * Does nothing if the dialog was never created; errors during dismissal are printed, not
     * thrown.
     */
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
     * 获取Access token
     */
    public void getAccess_token(String auth_code) {
        // Authorization-code exchange: the code and the client credentials are posted as form
        // fields, and redirect_uri must match the value sent by getAuthorizationURL, as OAuth 2.0
        // requires.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(TOKEN_URL);
        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        params.addBodyParameter("grant_type", GRANT_TYPE_Token);
        params.addBodyParameter("redirect_uri", REDIRECT_URI);
        params.addBodyParameter("code", auth_code);
        BaseAPI.httpPOST(TOKEN_URL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                // Any body that fastjson parses to an object counts as success, even one without
                // tokens. A missing access_token then removes the stored key, and a null
                // refresh_token leaves the previous one in place, as the two setters show.
                OneDriveAccessToken customBeanQuery = JSON.parseObject(result, OneDriveAccessToken.class);
                if (customBeanQuery != null) {
                    setNetdiskOneDriveLogin(true);
                    setNetdiskOneDriveAccessToken(customBeanQuery.getAccess_token());
                    setNetdiskOneDriveRefreshToken(customBeanQuery.getRefresh_token());

                    // Preferences are committed before the message is sent, so the handler can
                    // read the new token at once; obj is the raw token response.
                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    // Event code 6710886 carries the login state to event bus subscribers; the
                    // same code is sent with false on every failure path and by
                    // clearOneDriveCacheData.
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, true));

                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS");
                } else {
                    setNetdiskOneDriveLogin(false);
                    setNetdiskOneDriveAccessToken("");
                    setNetdiskOneDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                // A network failure logs the user out completely and clears any tokens stored
                // earlier, not just the result of this attempt.
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");

                Message message = mHandler.obtainMessage();
                message.what = ACCESS_TOKEN_ERROR;
                message.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(message);

                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
            }
        });
    }

    /**
     * 获取Refresh token
     */
    public void getRefreshToken() {
        // Read once before the request is built; when nothing is stored, the getter's empty-string
        // default is sent.
        final String refreshToken = getNetdiskOneDriveRefreshToken();

        RequestParams params = xUtilsAPI.getRequestParamsCommon(TOKEN_URL);
        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        params.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        params.addBodyParameter("refresh_token", refreshToken);
        BaseAPI.httpPOST(TOKEN_URL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                // Handled like getAccess_token, except that JNIMethodCall is not called on
                // success.
                OneDriveAccessToken customBeanQuery = JSON.parseObject(result, OneDriveAccessToken.class);
                if (customBeanQuery != null) {
                    setNetdiskOneDriveLogin(true);
                    setNetdiskOneDriveAccessToken(customBeanQuery.getAccess_token());
                    setNetdiskOneDriveRefreshToken(customBeanQuery.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, true));
                } else {
                    setNetdiskOneDriveLogin(false);
                    setNetdiskOneDriveAccessToken("");
                    setNetdiskOneDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                // A failed refresh also wipes both tokens, so the user must go through
                // getAuthorizationURL and getAccess_token again.
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");

                Message message = mHandler.obtainMessage();
                message.what = ACCESS_TOKEN_ERROR;
                message.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(message);

                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
            }
        });
    }

    public static String getAuthorizationURL() {
        // Values are concatenated without URL encoding, in this order: response_type=code,
        // redirect_uri, client_id, then the comma-separated scope list.
        String strURL = OAUTH_URL + "response_type=code&redirect_uri=" + REDIRECT_URI + "&client_id=" + CLIENT_ID + "&scope=" + OAUTH_SCOPE;
        return strURL;
    }

    /**
     * 注销
     */
    public void getRevoke() {
        // The token is read before local state is cleared below, so the request still carries it.
        String access_token_code = getNetdiskOneDriveAccessToken();

        // The same four values are sent both in the query string and as form fields.
        String revokeStr = REVOKE_URL + "authorization=" + access_token_code + "&token=" + access_token_code + "&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET;
        RequestParams params = xUtilsAPI.getRequestParamsCommon(revokeStr);

        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        params.addBodyParameter("token", access_token_code);
        params.addBodyParameter("authorization", access_token_code);
        BaseAPI.httpPOST(revokeStr, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");
            }
        });

        // Local logout happens at once without waiting for the server, and both callbacks repeat
        // it. The outcome of the request therefore never changes local state, and no Message is
        // sent.
        setNetdiskOneDriveLogin(false);
        setNetdiskOneDriveAccessToken("");
        setNetdiskOneDriveRefreshToken("");
    }

    /**
     * 获取文件列表(parentId为空时获取根目录)
     */
    public void getFileList(String parentId) {
        String rootURL = ROOT_URL;

        String listURL = "";
        // An empty or null parentId lists the drive root; otherwise the children of the given item
        // are listed.
        if (TextUtils.isEmpty(parentId)) {
            listURL = rootURL + "/drive/root/children?";
        } else {
            listURL = rootURL + "/drive/items/" + parentId + "/children?";
        }
        String access_token_code = getNetdiskOneDriveAccessToken();

        RequestParams params = xUtilsAPI.getRequestParamsCommon(listURL);
        params.addBodyParameter("access_token", access_token_code);
        params.addBodyParameter("select", SHOW_FIELDS);
        // Cookies and response caching are turned off so that each listing reflects the current
        // remote contents.
        params.setUseCookie(false);
        params.setCacheMaxAge(0);
        BaseAPI.httpGET(listURL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                // fastjson's default date format is a process-wide static. It is switched to the
                // service's ISO-8601 form with milliseconds and a Z suffix only for this parse,
                // and the finally block restores it even if parsing throws.
                JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

                try {
                    OneDriveFileModel_Response customBeanListDirectory = JSON.parseObject(result, OneDriveFileModel_Response.class);
                    // A response without a value array, such as an error object, is reported as
                    // FILE_LIST_ERROR with the raw body; on success obj is the List of parsed
                    // items.
                    if ((customBeanListDirectory != null) && (customBeanListDirectory.getValue() != null)) {
                        Message message = mHandler.obtainMessage();
                        message.what = FILE_LIST_SUCCESS;
                        message.obj = customBeanListDirectory.getValue();
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = FILE_LIST_ERROR;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                } finally {
                    JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                }
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = FILE_LIST_ERROR;
                message.obj = "Failed to get file list." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 上传文件
     */
    public void getFileUpload(String parentId, final File file) {
        String access_token_code = getNetdiskOneDriveAccessToken();
        String rootURL = ROOT_URL;
        // The name is URL-encoded so that characters such as spaces do not break the path segment.
        // With parent ABC the path is /drive/items/ABC:/<encoded name>:/content; with no parent it
        // is /drive/root:/<encoded name>:/content.
        String encodeFileName = GCFileUtils.getUrlEncodeFileName(file.getName());

        String createFolderUrl = "";
        if (TextUtils.isEmpty(parentId)) {
            createFolderUrl = rootURL + String.format("/drive/root:/%s:/content", encodeFileName);
        } else {
            createFolderUrl = rootURL + String.format("/drive/items/%s:/%s:/content", parentId, encodeFileName);
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(createFolderUrl);
        params.addQueryStringParameter("access_token", access_token_code);
        // The file is the body of a PUT to a path addressed by name; getFileUpdate uses the same
        // form to overwrite an existing file.
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        BaseAPI.httpPUT(createFolderUrl, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                // obj is the parsed item with the local path attached, so the receiver can pair
                // the new remote id with the file just sent.
                OneDriveFileModel customBeanFileData = JSON.parseObject(result, OneDriveFileModel.class);
                customBeanFileData.setFilePathLocal(file.getPath());

                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_FILE_SUCCESS;
                message.obj = customBeanFileData;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_FILE_ERROR;
                message.obj = "Failed to upload file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取文件下载本地路径
     */
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk fileModel) {
        // The path is built as download folder for the stored user ID / MD5 hex of the file id /
        // file name. Files with equal names but different ids therefore land in different
        // subfolders, and the same item always maps to the same path.
        String strFileID = fileModel.getFileId();

        String networkDiskFolder = ApplicationStone.getInstance().getAppOneDrivePathDownload(getNetdiskOneDriveUserID());
        String fileLocalPathMD5 = GCStringUtils.getMD5String(strFileID);
        String strFilePathLocal = networkDiskFolder + File.separator + fileLocalPathMD5 + File.separator + fileModel.getFileName();
        return strFilePathLocal;
    }

    /**
     * 下载文件
     */
    public void getFileDownload(final FileModel_NetworkDisk fileModel, final boolean boolDownloadAndOpen) {

        String strFileID = fileModel.getFileId();
        String access_token_code = getNetdiskOneDriveAccessToken();
        String downloadURL = "https://api.onedrive.com/v1.0/drive/items/" + strFileID + "/content";

        String strFilePathLocal = getFileDownloadLocalPath(fileModel);
        // Any earlier copy is removed first, so the resumable download below starts from an empty
        // file instead of continuing a stale or finished one.
        if (GCFileUtils.isFileExist(strFilePathLocal)) {
            GCFileUtils.deleteFile(strFilePathLocal);
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(downloadURL);
        // Unlike the other item calls, this one authenticates with a Bearer header rather than an
        // access_token query parameter.
        params.addHeader("Authorization", "Bearer " + access_token_code);
        params.setAutoResume(true);
        // Auto-rename is off, so the file lands exactly at the path getFileDownloadLocalPath
        // returns, and later lookups can rebuild that path.
        params.setAutoRename(false);
        params.setSaveFilePath(strFilePathLocal);
        BaseAPI.downloadFile(downloadURL, params, new xUtilsCallBackProgress<File>() {

            @Override
            public void onSuccess(File fileLocal) {
                fileModel.setFilePath(fileLocal.getPath());
                fileModel.setFileSize_local(fileLocal.length()); //对应的本地文件大小

                Message msgDown = mHandler.obtainMessage();
                msgDown.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 tells the receiver what to do next: 100 means download and open, -100 means
                // download only. obj is the model passed in, now holding the local path and size.
                if (boolDownloadAndOpen) {
                    msgDown.arg1 = 100;
                } else {
                    msgDown.arg1 = -100;
                }
                msgDown.obj = fileModel;
                mHandler.sendMessage(msgDown);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_ERROR;
                message.obj = "Failed to download file." + throwable.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 更新文件
     */
    public void getFileUpdate(final FileModel_NetworkDisk fileModel, final File file) {
        String access_token_code = getNetdiskOneDriveAccessToken();
        // The target is addressed by the local file's name inside the model's parent folder, not
        // by the model's file id; an empty parent means the drive root.
        String folderID = fileModel.getParentId();
        String encodeFileName = GCFileUtils.getUrlEncodeFileName(file.getName());

        String createFolderUrl = "";
        if (TextUtils.isEmpty(folderID)) {
            createFolderUrl = "https://api.onedrive.com/v1.0" + String.format("/drive/root:/%s:/content", encodeFileName);
        } else {
            createFolderUrl = "https://api.onedrive.com/v1.0" + String.format("/drive/items/%s:/%s:/content", folderID, encodeFileName);
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(createFolderUrl);
        params.addQueryStringParameter("access_token", access_token_code);
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        BaseAPI.httpPUT(createFolderUrl, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                OneDriveFileModel customBeanFileData = JSON.parseObject(result, OneDriveFileModel.class);

                // The model is refreshed from the response. The id comes from the reply, the
                // remote and local sizes are both set to the uploaded size, and the local file's
                // MD5 becomes the baseline that getOneDriveFileState compares against.
                fileModel.setFileId(customBeanFileData.getId());
                fileModel.setFileSize(customBeanFileData.getSize());
                fileModel.setFileSize_local(customBeanFileData.getSize());
                fileModel.setFilePath(file.getPath());
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));

                Message message = mHandler.obtainMessage();
                message.what = UPDATE_FILE_SUCCESS;
                message.obj = fileModel;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = UPDATE_FILE_ERROR;
                message.obj = "Failed to update file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 移动文件
     */
    public void getFileMove(FileModel_NetworkDisk fileModel, String strFolderID) {
        String strFileID = fileModel.getFileId();
        String access_token_code = getNetdiskOneDriveAccessToken();
        // A move is a PATCH on the item that replaces its parentReference; for target folder F the
        // body is {"parentReference":{"id":"F"}}.
        String moveURL = "https://api.onedrive.com/v1.0/drive/items/" + strFileID;

        //移动到根目录: "parentReference":{"id":"root"}
        if (TextUtils.isEmpty(strFolderID)) {
            strFolderID = "root";
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(moveURL);
        params.addQueryStringParameter("access_token", access_token_code);
        params.setAsJsonContent(true); //使用 json 方式传递请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObjectMsg = new JSONObject();
            jsonObjectMsg.put("id", strFolderID);
            jsonObject.put("parentReference", jsonObjectMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(jsonObject.toString()); //如果有此行代码使用 json 方式传递请求参数

        BaseAPI.httpPATCH(moveURL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = MOVE_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = MOVE_FILE_ERROR;
                message.obj = "Failed to move file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 删除文件
     */
    public void getFileDelete(String strFileID) {
        String access_token_code = getNetdiskOneDriveAccessToken();
        // Authenticates with the query token, like move and rename; on success obj is the raw
        // response text, not a parsed model.
        String deleteURL = "https://api.onedrive.com/v1.0/drive/items/" + strFileID;

        RequestParams params = xUtilsAPI.getRequestParamsCommon(deleteURL);
        params.addQueryStringParameter("access_token", access_token_code);
        BaseAPI.httpDELETE(deleteURL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = DELETE_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = DELETE_FILE_ERROR;
                message.obj = "Failed to delete file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 创建文件夹
     */
    public void getCreteFolder(String parentId, String strFolderName) {
        String access_token_code = getNetdiskOneDriveAccessToken();
        String rootURL = ROOT_URL;

        String createFolderUrl = "";
        if (TextUtils.isEmpty(parentId)) {
            // String.format with no arguments returns the literal unchanged; with parent ABC the
            // target becomes /drive/items/ABC/children.
            createFolderUrl = rootURL + String.format("/drive/root/children");
        } else {
            createFolderUrl = rootURL + String.format("/drive/items/%s/children", parentId);
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(createFolderUrl);
        params.addQueryStringParameter("access_token", access_token_code);
        params.addHeader("Content-type", "application/json");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", strFolderName);

            JSONObject jsonFolder = new JSONObject();
            // The folder facet with childCount 0 marks the new item as a folder rather than a
            // file.
            jsonFolder.put("childCount", 0);
            jsonObject.put("folder", jsonFolder);

            //名称冲突时自动重命名
            String conflictBehavior = "rename";
            // Because of this setting, requesting an existing name yields a folder with an altered
            // name, so read the actual name from the raw JSON in obj rather than assuming
            // strFolderName.
            jsonObject.put("@microsoft.graph.conflictBehavior", conflictBehavior);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Content-type header and JSON mode both declare the body as JSON, for example
        // {"name":"Docs","folder":{"childCount":0},"@microsoft.graph.conflictBehavior":"rename"}.
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());

        BaseAPI.httpPOST(createFolderUrl, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = CREATE_FOLDER_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = CREATE_FOLDER_ERROR;
                message.obj = "Failed to create folder." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 重命名文件
     */
    public void getFileRename(String strFileID, String strNewFileName) {
        String access_token_code = getNetdiskOneDriveAccessToken();
        // A rename PATCHes only the name, for example {"name":"report.pdf"}, while the item keeps
        // its id and parent.
        String renameURL = "https://api.onedrive.com/v1.0/drive/items/" + strFileID;

        RequestParams params = xUtilsAPI.getRequestParamsCommon(renameURL);
        params.addQueryStringParameter("access_token", access_token_code);
        params.setAsJsonContent(true); //使用 json 方式传递请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is printed and the PATCH is still sent, with whatever the
            // object holds.
            jsonObject.put("name", strNewFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(jsonObject.toString()); //如果有此行代码使用 json 方式传递请求参数

        BaseAPI.httpPATCH(renameURL, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage();
                message.what = RENAME_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean boolOnCallback) {
                Message message = mHandler.obtainMessage();
                message.what = RENAME_FILE_ERROR;
                message.obj = "Failed to rename file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }


    public static SharedPreferences getOneDriveSharedPreferences() {
        // Every static accessor opens this one private preferences file (mode 0), named from a
        // fixed prefix plus NETDISK_ONEDRIVE_NAME. Tokens, the login flag, the user ID, list
        // caches and per-file records share its key space, so a cache key equal to a setting key
        // overwrites that setting.
        SharedPreferences sharedPreferences = ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_ONEDRIVE_NAME, 0);
        return sharedPreferences;
    }

    //清空cache缓存数据
    public static void clearOneDriveCacheData() {
        // getRevoke reads the token synchronously before the clear below, so the revoke request
        // still carries it.
        NetdiskOneDriveUtils oneDriveUtils = new NetdiskOneDriveUtils(ApplicationStone.getInstance(), null);
        oneDriveUtils.getRevoke();

        // clear removes every key in the file, including list caches and per-file records as well
        // as tokens; commit writes synchronously.
        getOneDriveSharedPreferences().edit().clear().commit();
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
    }

    //获取OneDrive的UserID
    public static String getNetdiskOneDriveUserID() {
        // When no ID is stored this returns the fixed default OneDrive_UserID_0, so downloads made
        // before an ID is set go under that folder.
        String strUserID = getOneDriveSharedPreferences().getString("netdisk_OneDrive_UserID", "OneDrive_UserID_0");
        return strUserID;

    }

    //设置OneDrive的UserID
    public static void setNetdiskOneDriveUserID(String strUserId) {
        getOneDriveSharedPreferences().edit().putString("netdisk_OneDrive_UserID", strUserId).commit();
    }

    //获取当前用户OneDrive登录状态
    public static boolean getNetdiskOneDriveLogin() {
        boolean boolLogin = getOneDriveSharedPreferences().getBoolean("netdisk_OneDrive_login", false);
        return boolLogin;

    }

    //设置当前用户OneDrive登录状态
    public static void setNetdiskOneDriveLogin(boolean boolLogin) {
        getOneDriveSharedPreferences().edit().putBoolean("netdisk_OneDrive_login", boolLogin).commit();
    }

    //获取Access token
    public static String getNetdiskOneDriveAccessToken() {
        String strAccessToken = getOneDriveSharedPreferences().getString("netdisk_OneDrive_access_token", "");
        return strAccessToken;

    }

    //设置Access token
    public static void setNetdiskOneDriveAccessToken(String strAccessToken) {
        // An empty or null token removes the key, and the getter then returns its empty-string
        // default.
        if (TextUtils.isEmpty(strAccessToken)) {
            getOneDriveSharedPreferences().edit().remove("netdisk_OneDrive_access_token").commit();
            return;
        }

        getOneDriveSharedPreferences().edit().putString("netdisk_OneDrive_access_token", strAccessToken).commit();
    }

    //获取Refresh token
    public static String getNetdiskOneDriveRefreshToken() {
        String strRefreshToken = getOneDriveSharedPreferences().getString("netdisk_OneDrive_refresh_token", "");
        return strRefreshToken;

    }

    //设置Refresh token
    public static void setNetdiskOneDriveRefreshToken(String strRefreshToken) {
        // A null value leaves the stored refresh token unchanged, while an empty string overwrites
        // it; the logout paths clear it by passing the empty string.
        if (strRefreshToken == null) {
            return;
        }

        getOneDriveSharedPreferences().edit().putString("netdisk_OneDrive_refresh_token", strRefreshToken).commit();
    }


    //获取Cache数据
    public static List<OneDriveFileModel> getCacheOneDriveDataToLocal(String cacheKey) {
        String strJSONData = getOneDriveSharedPreferences().getString(cacheKey, "");

        List<OneDriveFileModel> listQueryData = new ArrayList<OneDriveFileModel>();
        // The brace check rejects values that contain no object. A stored "[]" or plain text
        // returns a new empty list without parsing, while a value such as [{...}] is parsed into
        // OneDriveFileModel entries.
        if ((!TextUtils.isEmpty(strJSONData)) && strJSONData.contains("{") && strJSONData.contains("}")) {
            listQueryData = JSON.parseObject(strJSONData, new TypeReference<List<OneDriveFileModel>>() {
            });
            return listQueryData;
        } else {
            return listQueryData;
        }
    }

    //保存cache缓存数据
    public static void setCacheOneDriveDataToLocal(String cacheKey, List<OneDriveFileModel> listOneDriveInfo) {
        // A null list is stored as [], which getCacheOneDriveDataToLocal reads back as an empty
        // list.
        if (listOneDriveInfo == null) {
            listOneDriveInfo = new ArrayList<>();
        }

        String strJSONData = JSON.toJSONString(listOneDriveInfo);
        getOneDriveSharedPreferences().edit().putString(cacheKey, strJSONData).commit();
    }


    //保存缓存的OneDrive数据
    public static void setCacheOneDriveNetworkModelOne(String strFileID, FileModel_NetworkDisk fileModel) {
        try {
            if (fileModel != null) {
                // The record is stored with the bare remote file id as its key. A null model
                // leaves any existing entry untouched, and serialization errors are printed and
                // ignored.
                String strJSONData = JSON.toJSONString(fileModel);
                getOneDriveSharedPreferences().edit().putString(strFileID, strJSONData).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取缓存的OneDrive对象
    public static FileModel_NetworkDisk getCacheOneDriveNetworkModelOne(String strFileID) {
        try {
            String strJSONData = getOneDriveSharedPreferences().getString(strFileID, "");
            // Returns null when nothing is stored, when the value has no braces, or when parsing
            // throws.
            if ((!TextUtils.isEmpty(strJSONData)) && strJSONData.contains("{") && strJSONData.contains("}")) {
                FileModel_NetworkDisk fileModel = JSON.parseObject(strJSONData, FileModel_NetworkDisk.class);
                return fileModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取OneDrvie本地对应的文件路径
    public static String getCacheOneDriveFilePathOne(String strFileID) {
        try {
            // Returns the empty string, not null, when no record exists; a record whose path is
            // null yields null.
            FileModel_NetworkDisk fileModel = getCacheOneDriveNetworkModelOne(strFileID);
            if (fileModel != null) {
                return fileModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前OneDrive文件的状态信息
     */
    public static int getOneDriveFileState(String strFileIDRemote, long fileSizeRemote) {
        try {
            // Returns 0 when no record exists, when the record's local file is missing (the record
            // is then deleted), or on any exception.
            FileModel_NetworkDisk fileModelCache = getCacheOneDriveNetworkModelOne(strFileIDRemote);
            if (fileModelCache != null) {
                //本地存在对应的文件
                String filePathLocalCache = fileModelCache.getFilePath();
                if (GCFileUtils.isFileExist(filePathLocalCache)) {
                    String fileMD5Cache = fileModelCache.getFileMD5_Old();
                    String fileMD5Local = GCFileUtils.getFileMD5(filePathLocalCache);
                    long fileSizeCache = fileModelCache.getFileSize();
                    // Three sizes are compared: the size recorded at download or update, the
                    // current local file size, and the remote size passed in by the caller.
                    long fileSizeLocal = GCFileUtils.getFileSize(filePathLocalCache, false);

                    //判断当前网盘的文件对应的状态
                    int oneDriveFileState = 0;
                    // Example with cached MD5 A and cached size 10: local MD5 A, local size 10,
                    // remote 10 gives 1; local MD5 B, remote 12 gives 4; local MD5 A, remote 12
                    // gives 3; local MD5 B, remote 10 gives 2. A null cached MD5 throws here and
                    // ends in the catch, which returns 0.
                    if ((!fileMD5Cache.equalsIgnoreCase(fileMD5Local)) && fileSizeCache != fileSizeRemote) {
                        //网盘文件发生变化-必须要更新本地文件
                        oneDriveFileState = 4;

                    } else if (fileMD5Cache.equalsIgnoreCase(fileMD5Local) && fileSizeCache != fileSizeRemote) {
                        //本地文件发生改变[网盘文件不变]
                        oneDriveFileState = 3;

                    } else if (fileMD5Cache.equalsIgnoreCase(fileMD5Local) && fileSizeLocal == fileSizeRemote) {
                        //本地文件与网盘文件保持一致
                        oneDriveFileState = 1;

                    } else {
                        //本地文件与网盘文件有差异
                        oneDriveFileState = 2;
                    }

                    //更新缓存数据[只更新文件的路径]
                    fileModelCache.setFilePath(filePathLocalCache);
                    // Writes the record back with its own path, so the entry is re-serialized
                    // while its values stay the same.
                    setCacheOneDriveNetworkModelOne(strFileIDRemote, fileModelCache);

                    //返回当前的文件状态
                    return oneDriveFileState;
                } else {
                    //本地没有对应的文件路径[当作无效处理]
                    getOneDriveSharedPreferences().edit().remove(strFileIDRemote).commit();

                    //返回当前的文件状态
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
