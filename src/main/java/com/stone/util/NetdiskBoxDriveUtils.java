/*
 * Drives a Box account through its REST endpoints: it builds the sign-in URL, exchanges or
 * refreshes tokens, revokes them, and lists, uploads, updates, downloads, moves, deletes, creates
 * and renames items. Each request method builds xUtils RequestParams and sends them through
 * BaseAPI; most carry the stored access token as a Bearer header. Most methods answer
 * asynchronously by posting a NetdiskDriveUtils message code to the caller's Handler: success
 * codes carry parsed models or response text, and error codes carry text. Login state, tokens,
 * cached lists and per-file models live in one static NetdiskDriveCache shared by all instances,
 * and the static getters and setters at the end delegate to it.
 */
package com.stone.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.DropBoxDriveAccessToken;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.tools.GCFileUtils;

import java.io.File;
import java.util.List;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * BoxDrive网络硬盘工具类(Box REST API 2.0)，消息代码和共用的请求步骤在 NetdiskDriveUtils
 */
public class NetdiskBoxDriveUtils extends NetdiskDriveUtils {

    /**
     * Callers pass "" or null for the root folder, and getFolderId turns that into this ID.
     */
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
    /**
     * Sent as the fields query, so each returned item holds only these attributes.
     */
    public String SHOW_FIELDS = "id,type,name,size,modified_at,parent";

    /**
     * The context is not passed on, and every instance uses the class-wide static cache, so tokens
     * saved by one instance are read by the others.
     */
    public NetdiskBoxDriveUtils(Context _context, Handler _handler) {
        super(_handler, mDriveCache);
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
        // This form carries client_id, client_secret and grant_type=authorization_code; the
        // redirect URI and the code from the sign-in redirect are added below.
        RequestParams request = getTokenRequest(TOKEN_URL, CLIENT_ID, CLIENT_SECRET, GRANT_TYPE_Token);
        request.addBodyParameter("redirect_uri", getRedirect_URI());
        request.addBodyParameter("code", auth_code);
        // On a parsed response, both tokens are stored, login is set true, ACCESS_TOKEN_SUCCESS
        // goes to the handler and the login event is sent, and the last argument is counted. On
        // failure, both tokens are erased and ACCESS_TOKEN_ERROR is sent.
        BaseAPI.httpPOST(TOKEN_URL, request, getTokenCallBack(DropBoxDriveAccessToken.class, DropBoxDriveAccessToken::getAccess_token, DropBoxDriveAccessToken::getRefresh_token,
                                                              "Failed to get access_token.", "CALL_CLOUD_BOX_DRIVE_LOGIN_SUCCESS"));
    }

    /*获取Refresh_Token*/
    public void getRefreshToken() {
        RequestParams request = getTokenRequest(TOKEN_URL, CLIENT_ID, CLIENT_SECRET, GRANT_TYPE_Refresh);
        // If no refresh token is stored, an empty string is sent.
        request.addBodyParameter("refresh_token", getNetdiskBoxDriveRefreshToken());
        // Passing a null login event means a refresh is not counted. A response without a
        // refresh_token keeps the refresh token already stored.
        BaseAPI.httpPOST(TOKEN_URL, request, getTokenCallBack(DropBoxDriveAccessToken.class, DropBoxDriveAccessToken::getAccess_token, DropBoxDriveAccessToken::getRefresh_token,
                                                              "Failed to get refresh_token.", null));
    }

    /*退出授权*/
    public void getRevoke() {
        // The token is read before anything is cleared; clearBoxDriveCacheData depends on this by
        // running the revoke before it wipes the preferences.
        final String access_token = getNetdiskBoxDriveAccessToken();
        RequestParams request = getFormRequest(REVOKE_URL, CLIENT_ID);
        request.addBodyParameter("client_secret", CLIENT_SECRET);
        request.addBodyParameter("token", access_token);
        // Inside postRevoke, the login flag and both tokens are reset right away, without waiting
        // for the server's reply.
        postRevoke(REVOKE_URL, request);
    }

    /*Box的根目录ID为"0"，调用方用空字符串表示根目录*/
    private static String getFolderId(String strFolderId) {
        // Example: null or "" becomes "0", and "12345" is passed through unchanged.
        return TextUtils.isEmpty(strFolderId) ? ROOT_FOLDER_ID : strFolderId;
    }

    /*Box的上传接口返回 {"entries":[文件]}，列表接口返回 {"entries":[...]}；解析不了时为 null*/
    private static List<BoxDriveFileModel> getEntries(String strResponse) {
        try {
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(strResponse);
            // A body with no entries array yields null, and so does a body that fails to parse,
            // through the catch below. Callers then send their error code with the raw response.
            if (obj == null || obj.getJSONArray("entries") == null) {
                return null;
            }
            // An empty entries array gives an empty list; getFileList reports that as success,
            // while postUpload reports it as an error.
            return obj.getJSONArray("entries").toJavaList(BoxDriveFileModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*获取文件列表*/
    public void getFileList(String strParentId) {
        String request_tokenUrl = API_URL + "/folders/" + getFolderId(strParentId) + "/items";
        RequestParams request = getBearerRequest(request_tokenUrl);
        request.addQueryStringParameter("fields", SHOW_FIELDS);
        // Only this one request is made, with no offset, so the list holds at most what this
        // single page returns.
        request.addQueryStringParameter("limit", "1000");
        BaseAPI.httpGET(request_tokenUrl, request, new CallBack(FILE_LIST_ERROR, "Failed to get file list.") {
            @Override
            public void onSuccess(String strResponse) {
                List<BoxDriveFileModel> listFiles = getEntries(strResponse);
                if (listFiles != null) {
                    // The success message carries the parsed list of BoxDriveFileModel items.
                    sendMessage(FILE_LIST_SUCCESS, listFiles);
                } else {
                    sendMessage(FILE_LIST_ERROR, strResponse);
                }
            }
        });
    }

    /*上传文件*/
    public void getFileUpload(String strParentId, final File uploadFile) {
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("name", uploadFile.getName());
            // The parent ID sits inside a nested object; an empty parent ID uploads into the root
            // folder "0".
            attributes.put("parent", new JSONObject().put("id", getFolderId(strParentId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success message carries the first returned model, with the uploaded file's local
        // path set on it.
        postUpload(UPLOAD_URL + "/files/content", attributes, uploadFile, UPLOAD_FILE_SUCCESS, UPLOAD_FILE_ERROR, "Failed to upload file.", modelFile -> {
            modelFile.setFilePathLocal(uploadFile.getPath());
            return modelFile;
        });
    }

    /*上传文件或新版本：返回的第一个文件由 uploaded 变成 what_success 消息的内容*/
    private void postUpload(String request_tokenUrl, JSONObject attributes, File uploadFile, final int what_success, final int what_error, String strError,
                            final Function<BoxDriveFileModel, Object> uploaded) {
        RequestParams request = getBearerRequest(request_tokenUrl);
        request.addQueryStringParameter("fields", SHOW_FIELDS);
        // Box reads the attributes part before the file part.
        request.setMultipart(true);
        request.addBodyParameter("attributes", attributes.toString());
        // The file part is sent with the MIME type that GCFileUtils derives from the file.
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        BaseAPI.httpPOST(request_tokenUrl, request, new CallBack(what_error, strError) {
            @Override
            public void onSuccess(String strResponse) {
                List<BoxDriveFileModel> listFiles = getEntries(strResponse);
                // Only the first entry is used. A missing or empty entries array is reported as
                // what_error with the raw response.
                if (listFiles != null && listFiles.size() > 0) {
                    sendMessage(what_success, uploaded.apply(listFiles.get(0)));
                } else {
                    sendMessage(what_error, strResponse);
                }
            }
        });
    }

    /*下载文件的本地路径：下载目录/父目录ID的MD5/文件名*/
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk mFileModel) {
        // The path is the download folder for the saved user ID ("BoxDrive_UserID_0" when none is
        // saved), then the MD5 of the parent ID, then the file name with '/' and '\' replaced by
        // '_'. For example, "a/b.txt" becomes "a_b.txt".
        return getLocalPath(ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()), mFileModel);
    }

    /*下载文件*/
    public void getFileDownload(final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        // Any file already at that path is deleted before the request. The success message carries
        // mFileModel, with arg1 set to 100 to open the file or -100 to only save it.
        downloadFile(API_URL + "/files/" + mFileModel.getFileId() + "/content", NetdiskBoxDriveUtils.getFileDownloadLocalPath(mFileModel), mFileModel, boolDownloadAndOpen);
    }

    /*更新文件(上传新版本)*/
    public void getFileUpdate(final FileModel_NetworkDisk mFileModel, final File uploadFile) {
        JSONObject attributes = new JSONObject();
        try {
            // Only the name is sent; the target file is chosen by the ID in the upload URL.
            attributes.put("name", uploadFile.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message carries the caller's model, updated with the returned ID and size and with
        // the uploaded file's path and MD5 as the new baseline. getBoxDriveFileState then gives 1
        // while neither side changes.
        postUpload(UPLOAD_URL + "/files/" + mFileModel.getFileId() + "/content", attributes, uploadFile, UPDATE_FILE_SUCCESS, UPDATE_FILE_ERROR, "Failed to update file.", modelFile -> {
            setFileUpdated(mFileModel, modelFile.getId(), modelFile.getSize(), uploadFile);
            return mFileModel;
        });
    }

    /*移动文件或文件夹到目标文件夹*/
    public void getFileMove(FileModel_NetworkDisk model, String targetFolderId) {
        // Folders and files use separate endpoints, chosen by isDir.
        String request_tokenUrl = API_URL + (model.isDir() ? "/folders/" : "/files/") + model.getFileId();
        JSONObject body = new JSONObject();
        try {
            // An empty target ID moves the item into the root folder "0".
            body.put("parent", new JSONObject().put("id", getFolderId(targetFolderId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success message carries the raw response text.
        BaseAPI.httpPUT(request_tokenUrl, getJsonRequest(request_tokenUrl, body), getCallBack(MOVE_FILE_SUCCESS, MOVE_FILE_ERROR, "Failed to move file."));
    }

    /*删除文件*/
    public void getFileDelete(String strFileID) {
        // The URL is always under /files/; the success message carries the response text.
        String request_tokenUrl = API_URL + "/files/" + strFileID;
        BaseAPI.httpDELETE(request_tokenUrl, getBearerRequest(request_tokenUrl), getCallBack(DELETE_FILE_SUCCESS, DELETE_FILE_ERROR, "Failed to delete file."));
    }

    /*创建文件夹*/
    public void getCreteFolder(String strParentId, String strFolderName) {
        String request_tokenUrl = API_URL + "/folders";
        JSONObject body = new JSONObject();
        try {
            body.put("name", strFolderName);
            // An empty parent ID creates the folder in the root.
            body.put("parent", new JSONObject().put("id", getFolderId(strParentId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseAPI.httpPOST(request_tokenUrl, getJsonRequest(request_tokenUrl, body), getCallBack(CREATE_FOLDER_SUCCESS, CREATE_FOLDER_ERROR, "Failed to create folder."));
    }

    /*重命名文件*/
    public void getFileRename(String strFileID, String strNewFileName) {
        String request_tokenUrl = API_URL + "/files/" + strFileID;
        JSONObject body = new JSONObject();
        try {
            // Only the new name is sent in the body.
            body.put("name", strNewFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseAPI.httpPUT(request_tokenUrl, getJsonRequest(request_tokenUrl, body), getCallBack(RENAME_FILE_SUCCESS, RENAME_FILE_ERROR, "Failed to rename file."));
    }

    /*内容为JSON的请求(创建文件夹、移动、重命名)*/
    private RequestParams getJsonRequest(String request_tokenUrl, JSONObject body) {
        RequestParams request = getBearerRequest(request_tokenUrl);
        // This marks the request as JSON, so the body string set next is sent as its content.
        request.setAsJsonContent(true);
        request.setBodyContent(body.toString());
        return request;
    }

    /********************************************缓存相关*/
    private static final NetdiskDriveCache<BoxDriveFileModel> mDriveCache = new NetdiskDriveCache<>("BoxDrive", () -> ApplicationStone.getInstance().NETDISK_BOXDRIVE_NAME, BoxDriveFileModel.class, 7829367);

    /*清空网络硬盘相关缓存*/
    public static void clearBoxDriveCacheData() {
        // A null handler is passed because no caller waits for the revoke result.
        mDriveCache.clearCacheData(() -> new NetdiskBoxDriveUtils(ApplicationStone.getInstance(), null).getRevoke());
    }

    /*获取用户ID*/
    public static String getNetdiskBoxDriveUserID() {
        // Returns "BoxDrive_UserID_0" when no user ID is stored; that value picks the download
        // folder.
        return mDriveCache.getUserID();
    }

    /*获取登录结果*/
    public static boolean getNetdiskBoxDriveLogin() {
        // This stays false until a token exchange succeeds, and it is reset to false on any token
        // failure and on revoke.
        return mDriveCache.getLogin();
    }

    /*获取Access Token*/
    public static String getNetdiskBoxDriveAccessToken() {
        // Returns "" when no token is stored, and getBearerRequest then sends "Bearer " with no
        // token.
        return mDriveCache.getToken("access_token");
    }

    /*获取Refresh Token*/
    public static String getNetdiskBoxDriveRefreshToken() {
        // Returns "" when none is stored; a refresh response without a refresh_token leaves it
        // unchanged.
        return mDriveCache.getToken("refresh_token");
    }

    /*获取 缓存的BoxDrive信息*/
    public static List<BoxDriveFileModel> getCacheBoxDriveDataToLocal(String strCacheKey) {
        // Returns a new empty list when nothing, or "[]", is stored under the key.
        return mDriveCache.getCacheDataToLocal(strCacheKey);
    }

    /*设置 缓存的BoxDrive信息*/
    public static void setCacheBoxDriveDataToLocal(String strCacheKey, List<BoxDriveFileModel> listBoxDriveInfo) {
        // A null list is stored as "[]".
        mDriveCache.setCacheDataToLocal(strCacheKey, listBoxDriveInfo);
    }

    /*保存文件信息*/
    public static void setCacheBoxDriveNetworkModelOne(String strKey, FileModel_NetworkDisk mModelFile) {
        // A null model is ignored and the stored entry is kept.
        mDriveCache.setCacheNetworkModelOne(strKey, mModelFile);
    }

    /*获取文件信息*/
    public static FileModel_NetworkDisk getCacheBoxDriveNetworkModelOne(String strKey) {
        // Returns null when nothing is stored, when the text has no braces, or when parsing fails.
        return mDriveCache.getCacheNetworkModelOne(strKey);
    }

    /*获取文件缓存路径*/
    public static String getCacheBoxDriveFilePathOne(String strKey) {
        // Returns "" rather than null when no model is cached.
        return mDriveCache.getCacheFilePathOne(strKey);
    }

    /*获取文件状态(0到4，见 NetdiskDriveCache.getFileState)*/
    public static int getBoxDriveFileState(String strKey, long serverSize) {
        // Example with stored MD5 "A" and stored size 10: a local file that still hashes to "A"
        // with server size 12 gives 3, and a missing local file gives 0.
        return mDriveCache.getFileState(strKey, serverSize);
    }
}
