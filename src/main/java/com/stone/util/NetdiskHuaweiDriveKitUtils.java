/*
 * Wraps the Huawei Drive Kit REST API: it builds the sign-in URL, trades an authorization code or
 * refresh token for tokens, and lists, uploads, updates, downloads, moves, deletes, renames and
 * creates folders. Each request reads the access token from the static mDriveCache when the
 * request is built, and instances share that cache. Results come back through callbacks from
 * NetdiskDriveUtils, which post a success or error message code to the Handler given to the
 * constructor. The cache delegates at the end expose the stored user ID, login state, tokens and
 * cached file lists to other code.
 */
package com.stone.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveAccessToken;
import com.stone.app.model.HuaweiDriveKitFileModel;
import com.stone.app.model.HuaweiDriveKitFileModel_Response;
import com.stone.tools.GCFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * HuaweiDriveKit网络硬盘工具类(华为云空间 Drive Kit REST)，消息代码和共用的请求步骤在 NetdiskDriveUtils
 */
public class NetdiskHuaweiDriveKitUtils extends NetdiskDriveUtils {

    /**
     * Target folder for getFileMove when no target is given. It starts empty, so such a move sends
     * an empty addParentFolder unless other code sets it first.
     */
    public static String RootID = "";/*根目录的ID*/
    public static String CLIENT_ID = "YOUR_HUAWEI_APP_ID";
    public static String CLIENT_SECRET = "YOUR_HUAWEI_APP_SECRET";
    public static String OAUTH_SCOPE = "openid+https://www.huawei.com/auth/drive";
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    public static String REDIRECT_URI_HUAWEI = "http://127.0.0.1:9005";
    public static String OAUTH_URL = "https://oauth-login.cloud.huawei.com/oauth2/v3/authorize?";
    public static String TOKEN_URL = "https://oauth-login.cloud.huawei.com/oauth2/v3/token";
    public static String API_URL = "https://driveapis.cloud.huawei.com.cn/drive/v1/files";
    public static String UPLOAD_URL = "https://driveapis.cloud.huawei.com.cn/upload/drive/v1/files";
    public static String FOLDER_MIME_TYPE = "application/vnd.huawei-apps.folder";
    /**
     * An instance field, unlike the static constants. getFileList wraps it as files(...) because
     * that response is a list, while upload and update send it bare because they return one file.
     */
    public String SHOW_FIELDS = "id,fileName,mimeType,parentFolder,size,createdTime,editedTime,recycled,directlyRecycled,version,originalFilename";

    public NetdiskHuaweiDriveKitUtils(Context _context, Handler _handler) {
        super(_handler, mDriveCache);
    }

    /**
     * 用于获取用户授权的 URL
     *
     * @return
     */
    public static String getAuthorizationURL() {
        // The parts are joined without URL encoding. The '+' inside OAUTH_SCOPE therefore reaches
        // the server as is, and a form-decoded query reads it as a space between the two scopes.
        return OAUTH_URL + "response_type=code&redirect_uri=" + getRedirect_URI() + "&client_id=" + CLIENT_ID + "&scope=" + OAUTH_SCOPE + "&access_type=offline";
    }

    /*获取重定向URL【一般回调地址】*/
    public static String getRedirect_URI() {
        return REDIRECT_URI_HUAWEI;
    }

    /**
     * 获取access_token
     */
    public void getAccess_token(String auth_code) {
        // In an OAuth authorization_code exchange, the redirect_uri must match the one in the
        // authorization URL, so both calls take it from getRedirect_URI.
        RequestParams request = getTokenRequest(TOKEN_URL, CLIENT_ID, CLIENT_SECRET, GRANT_TYPE_Token);
        request.addBodyParameter("redirect_uri", getRedirect_URI());
        request.addBodyParameter("code", auth_code);
        // The token response is parsed into GoogleDriveAccessToken, and its two getters pick out
        // the access and refresh tokens. The last argument names the message used on success.
        BaseAPI.httpPOST(TOKEN_URL, request, getTokenCallBack(GoogleDriveAccessToken.class, GoogleDriveAccessToken::getAccess_token, GoogleDriveAccessToken::getRefresh_token,
                                                              "Failed to get access_token.", "CALL_CLOUD_HUAWEI_DRIVE_LOGIN_SUCCESS"));
    }

    /*获取Refresh_Token*/
    public void getRefreshToken() {
        RequestParams request = getTokenRequest(TOKEN_URL, CLIENT_ID, CLIENT_SECRET, GRANT_TYPE_Refresh);
        // This uses the refresh token stored in the cache. If the cache holds none, the server
        // receives whatever getToken returns.
        request.addBodyParameter("refresh_token", getNetdiskHuaweiDriveKitRefreshToken());
        // Passes null where getAccess_token names a success message.
        BaseAPI.httpPOST(TOKEN_URL, request, getTokenCallBack(GoogleDriveAccessToken.class, GoogleDriveAccessToken::getAccess_token, GoogleDriveAccessToken::getRefresh_token,
                                                              "Failed to get refresh_token.", null));
    }

    /*带 access_token 参数的请求*/
    private static RequestParams getRequest(String request_tokenUrl) {
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        // The token is read from the cache each time a request is built, so a newer token applies
        // to later requests only.
        request.addQueryStringParameter("access_token", getNetdiskHuaweiDriveKitAccessToken());
        return request;
    }

    /*获取文件列表*/
    public void getFileList(String strParentId) {
        String query = "";
        // Null and empty both fall through to the 'root' alias, so the root can be listed without
        // knowing RootID.
        if (TextUtils.isEmpty(strParentId)) {
            query = "recycled=false and 'root' in parentFolder";
        } else {
            // The ID goes between single quotes without escaping. For example, with ID abc the
            // query is: recycled=false and 'abc' in parentFolder.
            query = "recycled=false and '" + strParentId + "' in parentFolder";
        }

        String request_tokenUrl = API_URL;
        RequestParams request = getRequest(request_tokenUrl);
        // For example, this sends files(id,fileName,mimeType,...), so each entry in the list
        // carries these fields.
        request.addQueryStringParameter("fields", String.format("files(%s)", SHOW_FIELDS));
        request.addQueryStringParameter("containers", "drive");
        request.addQueryStringParameter("queryParam", query);
        BaseAPI.httpGET(request_tokenUrl, request, new CallBack(FILE_LIST_ERROR, "Failed to get file list.") {
            @Override
            public void onSuccess(String strResponse) {
                HuaweiDriveKitFileModel_Response modelResponse = JSON.parseObject(strResponse, HuaweiDriveKitFileModel_Response.class);
                // A response that parses but has no files list is reported as FILE_LIST_ERROR with
                // the raw response text.
                if (modelResponse != null && modelResponse.getFiles() != null) {
                    sendMessage(FILE_LIST_SUCCESS, modelResponse.getFiles());
                } else {
                    sendMessage(FILE_LIST_ERROR, strResponse);
                }
            }
        });
    }

    /*上传文件*/
    public void getFileUpload(String strParentId, final File uploadFile) {
        final String access_token = getNetdiskHuaweiDriveKitAccessToken();
        String request_tokenUrl = UPLOAD_URL;
        RequestParams request = xUtilsAPI.getRequestParamsCommon(request_tokenUrl);
        request.addQueryStringParameter("uploadType", "multipart");
        request.addQueryStringParameter("access_token", access_token);
        // The field list is not wrapped in files(...) because the upload answers with a single
        // file object.
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("fileName", uploadFile.getName());
            // Without a parentFolder entry, the new file goes into the root folder.
            if (!TextUtils.isEmpty(strParentId)) {
                // parentFolder is a JSON array even for one parent, for example ["abc"].
                uploadFilesObj.put("parentFolder", new JSONArray(Arrays.asList(strParentId)));
            }
        } catch (JSONException e) {
            // If the metadata fails to build, the error is only printed. The request still goes
            // out with whatever fields were added.
            e.printStackTrace();
        }
        setRelatedBody(request, uploadFilesObj, uploadFile);
        BaseAPI.httpPOST(request_tokenUrl, request, new CallBack(UPLOAD_FILE_ERROR, "Failed to upload file.") {
            @Override
            public void onSuccess(String strResponse) {
                HuaweiDriveKitFileModel modelFile = JSON.parseObject(strResponse, HuaweiDriveKitFileModel.class);
                // The local path is put on the parsed server model, so whoever receives
                // UPLOAD_FILE_SUCCESS can pair the new server item with the file it came from.
                modelFile.setFilePathLocal(uploadFile.getPath());
                sendMessage(UPLOAD_FILE_SUCCESS, modelFile);
            }
        });
    }

    /*上传的内容：文件信息(JSON)和文件*/
    private static void setRelatedBody(RequestParams request, JSONObject uploadFilesObj, File uploadFile) {
        // The JSON metadata part is added before the file part, so the body carries the attributes
        // first and the content second.
        request.setMultipart(true);
        request.addBodyParameter("attributes", uploadFilesObj.toString(), "application/json");
        request.addBodyParameter("file", uploadFile, GCFileUtils.getFileMimeTypeFromFile(uploadFile));
        try {
            // Changes the multipart subtype from form-data to related. If getRequestBody throws,
            // the error is only printed and the request goes out with the default subtype.
            request.getRequestBody().setContentType("related");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*下载文件*/
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk mFileModel) {
        // The layout is the per-user download folder, then the MD5 of the parent ID, then the file
        // name. The user ID falls back to "HuaweiDriveKit_UserID_0" when none is stored.
        return getLocalPath(ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID()), mFileModel);
    }

    public void getFileDownload(final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        // form=content returns the file content instead of its metadata. This call authenticates
        // with a Bearer header, while most others pass access_token as a query parameter.
        String request_tokenUrl = String.format(API_URL + "/%s?form=content", mFileModel.getFileId());
        // The content is saved where getFileDownloadLocalPath puts it, so later lookups for the
        // same model build the same path.
        downloadFile(request_tokenUrl, NetdiskHuaweiDriveKitUtils.getFileDownloadLocalPath(mFileModel), mFileModel, boolDownloadAndOpen);
    }

    /*更新文件*/
    public void getFileUpdate(final FileModel_NetworkDisk mFileModel, final File uploadFile) {
        final String strParentId = mFileModel.getParentId();
        final String strFileID = mFileModel.getFileId();
        // The update uses the upload endpoint with the file ID in the path, so the stored file
        // keeps its ID while its content is replaced.
        String request_tokenUrl = UPLOAD_URL + "/" + strFileID;
        RequestParams request = getBearerRequest(request_tokenUrl);
        request.addQueryStringParameter("uploadType", "multipart");
        // Passes the file's current parent as the folder to add, so the file stays in the same
        // folder.
        request.addQueryStringParameter("addParentFolder", strParentId);
        request.addQueryStringParameter("fields", SHOW_FIELDS);

        JSONObject uploadFilesObj = new JSONObject();
        try {
            // Only fileName is sent, so the server name becomes the local file's name.
            uploadFilesObj.put("fileName", uploadFile.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setRelatedBody(request, uploadFilesObj, uploadFile);
        BaseAPI.httpPATCH(request_tokenUrl, request, new CallBack(UPDATE_FILE_ERROR, "Failed to update file.") {
            @Override
            public void onSuccess(String strResponse) {
                HuaweiDriveKitFileModel modelFile = JSON.parseObject(strResponse, HuaweiDriveKitFileModel.class);
                // mFileModel itself is updated with the ID and size the server returns, and that
                // same object is then sent with the message.
                setFileUpdated(mFileModel, modelFile.getId(), modelFile.getSize(), uploadFile);
                sendMessage(UPDATE_FILE_SUCCESS, mFileModel);
            }
        });
    }

    /*移动文件*/
    public void getFileMove(FileModel_NetworkDisk model, String targetFileId) {
        String request_tokenUrl = API_URL + "/" + model.getFileId();
        if (TextUtils.isEmpty(targetFileId)) {
            // For example, with an empty target, addParentFolder gets RootID.
            targetFileId = RootID;
        }

        RequestParams request = getRequest(request_tokenUrl);
        // A move is one PATCH that drops the current parent and adds the target in the same
        // request.
        request.addQueryStringParameter("removeParentFolder", model.getParentId());
        request.addQueryStringParameter("addParentFolder", targetFileId);
        BaseAPI.httpPATCH(request_tokenUrl, request, getCallBack(MOVE_FILE_SUCCESS, MOVE_FILE_ERROR, "Failed to move file."));
    }

    /*删除文件*/
    public void getFileDelete(String strFileID) {
        String request_tokenUrl = API_URL + "/" + strFileID;
        // Only the file ID in the path and the token in the query are needed, so no body is built.
        BaseAPI.httpDELETE(request_tokenUrl, getRequest(request_tokenUrl), getCallBack(DELETE_FILE_SUCCESS, DELETE_FILE_ERROR, "Failed to delete file."));
    }

    /*创建文件夹*/
    public void getCreteFolder(String strFileID, String strFolderName) {
        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("fileName", strFolderName);
            // An item with this MIME type is a folder, so no content is uploaded.
            uploadFilesObj.put("mimeType", FOLDER_MIME_TYPE);
            if (!TextUtils.isEmpty(strFileID)) {
                uploadFilesObj.put("parentFolder", new JSONArray(Arrays.asList(strFileID)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A folder is created by POSTing its metadata to the files URL instead of the upload URL.
        BaseAPI.httpPOST(API_URL, getJsonRequest(API_URL, uploadFilesObj), getCallBack(CREATE_FOLDER_SUCCESS, CREATE_FOLDER_ERROR, "Failed to create folder."));
    }

    /*重命名文件*/
    public void getFileRename(String strFileID, String strNewFileName) {
        String request_tokenUrl = API_URL + "/" + strFileID;
        JSONObject uploadFilesObj = new JSONObject();
        try {
            uploadFilesObj.put("fileName", strNewFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The PATCH body holds only fileName, so other attributes stay unchanged.
        BaseAPI.httpPATCH(request_tokenUrl, getJsonRequest(request_tokenUrl, uploadFilesObj), getCallBack(RENAME_FILE_SUCCESS, RENAME_FILE_ERROR, "Failed to rename file."));
    }

    /*内容为JSON的请求(创建文件夹、重命名)：The body is sent as JSON text rather than form fields*/
    private static RequestParams getJsonRequest(String request_tokenUrl, JSONObject uploadFilesObj) {
        RequestParams request = getRequest(request_tokenUrl);
        // The request's body is replaced by the JSON text, and any form fields are not sent.
        request.setAsJsonContent(true);
        request.setBodyContent(uploadFilesObj.toString());
        return request;
    }

    /********************************************缓存相关*/
    private static final NetdiskDriveCache<HuaweiDriveKitFileModel> mDriveCache = new NetdiskDriveCache<>("HuaweiDriveKit", () -> ApplicationStone.getInstance().NETDISK_HUAWEIDRIVEKIT_NAME, HuaweiDriveKitFileModel.class, 5592405);

    /*获取用户ID*/
    public static String getNetdiskHuaweiDriveKitUserID() {
        return mDriveCache.getUserID();
    }

    /*获取登录结果*/
    public static boolean getNetdiskHuaweiDriveKitLogin() {
        return mDriveCache.getLogin();
    }

    /*获取Access Token*/
    public static String getNetdiskHuaweiDriveKitAccessToken() {
        // Both tokens are stored in the cache under fixed key names. This one uses "access_token"
        // and getNetdiskHuaweiDriveKitRefreshToken uses "refresh_token".
        return mDriveCache.getToken("access_token");
    }

    /*获取Refresh Token*/
    public static String getNetdiskHuaweiDriveKitRefreshToken() {
        return mDriveCache.getToken("refresh_token");
    }

    /*获取 缓存的HuaweiDriveKit信息*/
    public static List<HuaweiDriveKitFileModel> getCacheHuaweiDriveKitDataToLocal(String strCacheKey) {
        // Reads the list that setCacheHuaweiDriveKitDataToLocal stored under the same key.
        return mDriveCache.getCacheDataToLocal(strCacheKey);
    }

    /*设置 缓存的HuaweiDriveKit信息*/
    public static void setCacheHuaweiDriveKitDataToLocal(String strCacheKey, List<HuaweiDriveKitFileModel> listHuaweiDriveKitInfo) {
        mDriveCache.setCacheDataToLocal(strCacheKey, listHuaweiDriveKitInfo);
    }

    /*保存文件信息*/
    public static void setCacheHuaweiDriveKitNetworkModelOne(String strKey, FileModel_NetworkDisk mModelFile) {
        // Stores one file's model under strKey. getCacheHuaweiDriveKitNetworkModelOne and
        // getCacheHuaweiDriveKitFilePathOne read it back by that key.
        mDriveCache.setCacheNetworkModelOne(strKey, mModelFile);
    }

    /*获取文件信息*/
    public static FileModel_NetworkDisk getCacheHuaweiDriveKitNetworkModelOne(String strKey) {
        return mDriveCache.getCacheNetworkModelOne(strKey);
    }

    /*获取文件缓存路径*/
    public static String getCacheHuaweiDriveKitFilePathOne(String strKey) {
        return mDriveCache.getCacheFilePathOne(strKey);
    }

    /*获取文件状态(0到4，见 NetdiskDriveCache.getFileState)*/
    public static int getHuaweiDriveKitFileState(String strKey, long serverSize) {
        // serverSize is passed on so the cache can compare it with what it holds for strKey.
        return mDriveCache.getFileState(strKey, serverSize);
    }
}
