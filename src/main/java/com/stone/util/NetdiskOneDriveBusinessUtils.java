/*
 * Connects the app to OneDrive for Business through Microsoft Graph. It handles an OAuth
 * authorization-code login and then lists, uploads, downloads, overwrites, moves, deletes and
 * renames items and creates folders on the signed-in user's drive. Each network method reads the
 * access token stored in one SharedPreferences file, hands a request and callback to BaseAPI, and
 * reports the outcome by posting a Message whose what is one of the SUCCESS or ERROR codes to the
 * Handler given at construction. The same preferences file also holds the login flag, refresh
 * token, user ID, cached listings and per-file records keyed by file ID, and the static helpers
 * read and write these. A caller sends the user to getAuthorizationURL, passes the returned code
 * to getAccess_token, and only then makes file calls; a 401 Unauthorized error on a listing starts
 * getRefreshToken instead.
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

/**
 * OneDrive for Business 网盘授权登录及文件操作相关的工具类。
 */
public class NetdiskOneDriveBusinessUtils {

    /**
     * Success codes placed in Message.what, one per operation, spaced by ten from 100 to 180, so
     * the handler can tell which request finished.
     */
    public static final int ACCESS_TOKEN_SUCCESS    = 100;
    public static final int FILE_LIST_SUCCESS       = 110;
    public static final int UPLOAD_FILE_SUCCESS     = 120;
    public static final int DOWNLOAD_FILE_SUCCESS   = 130;
    public static final int UPDATE_FILE_SUCCESS     = 140;
    public static final int MOVE_FILE_SUCCESS       = 150;
    public static final int DELETE_FILE_SUCCESS     = 160;
    public static final int CREATE_FOLDER_SUCCESS   = 170;
    public static final int RENAME_FILE_SUCCESS     = 180;


    /**
     * Error counterparts of the success codes, 400 to 408 in the same operation order. With these
     * codes obj is a String: either a fixed prefix plus the exception message, or the raw response
     * body when the body could not be used.
     */
    public static final int ACCESS_TOKEN_ERROR      = 400;
    public static final int FILE_LIST_ERROR         = 401;
    public static final int UPLOAD_FILE_ERROR       = 402;
    public static final int DOWNLOAD_FILE_ERROR     = 403;
    public static final int UPDATE_FILE_ERROR       = 404;
    public static final int MOVE_FILE_ERROR         = 405;
    public static final int DELETE_FILE_ERROR       = 406;
    public static final int CREATE_FOLDER_ERROR     = 407;
    public static final int RENAME_FILE_ERROR       = 408;

    /**
     * Sent both in the authorization URL and in every token request. OAuth binds an authorization
     * code to the client that asked for it, so both places must see the same value.
     */
    public static String CLIENT_ID         = "YOUR_CLIENT_ID";
    /**
     * Sent to the token endpoint as the resource the issued token is for, which is the Graph host
     * that every file request below targets.
     */
    public static String RESOURCE          = "https://graph.microsoft.com";
    public static String OAUTH_SCOPE       = "wl.basic,wl.offline_access,onedrive.readwrite";
    /**
     * Used in the authorization URL and again in getAccess_token. OAuth 2.0 requires the token
     * request's redirect_uri to equal the one used to obtain the code, so changing it in only one
     * place breaks the exchange.
     */
    public static String REDIRECT_URI      = "https://redirect.example/oneDrive/";
    /**
     * The grant types pick the flow: authorization_code when redeeming the login code,
     * refresh_token when renewing.
     */
    public static String GRANT_TYPE_Token   = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    /**
     * Ends in '?', which is why getAuthorizationURL appends response_type with no separator in
     * front.
     */
    public static String OAUTH_URL         = "https://login.microsoftonline.com/common/oauth2/authorize?";
    public static String TOKEN_URL         = "https://login.microsoftonline.com/common/oauth2/token";
    public static String REVOKE_URL        = "https://login.live.com/oauth20_logout.srf?";

    /**
     * Graph item properties wanted for listings; getFileList adds them as the select parameter.
     */
    public String SHOW_FIELDS = "id,name,size,createdDateTime,lastModifiedDateTime,parentReference,file,folder";
    /**
     * Base for listing, upload and folder creation. Download, update, move, delete and rename
     * build the same prefix from their own literals, so editing this field does not change their
     * URLs.
     */
    public String ROOT_URL    = "https://graph.microsoft.com/v1.0/me";

    /**
     * Receives every result Message; the constructor guarantees it is never null.
     */
    private Handler mHandler;
    /**
     * Created on first use by showDataLoadingProgress and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;

    /**
     * 构造函数
     * @param handler 回调handler
     */
    public NetdiskOneDriveBusinessUtils(Context context,Handler handler){
        // A null context falls back to the application instance, so the dialog builder always gets
        // a context.
        this.mContext    = context;
        if (null == mContext){
            this.mContext = ApplicationStone.getInstance();
        }
        this.mHandler    = handler;
        // With no handler, one that only calls super is created, so results are posted and
        // dropped. A Handler built with no arguments binds to the calling thread's Looper, so a
        // null handler may only be passed on a thread that has one; clearOneDriveBusinessCacheData
        // relies on this too.
        if (null == mHandler){
            this.mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    private void showDataLoadingProgress() {
        try {
            // The dialog and its cancel listener are built once, so repeated calls only show the
            // same dialog again.
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // The cancel button only hides the dialog; no request is cancelled here.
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

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////////授权登录//////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static String getAuthorizationURL() {
        // Values are appended as stored, giving OAUTH_URL + "response_type=code&client_id=" +
        // CLIENT_ID + "&redirect_uri=" + REDIRECT_URI; the code the user brings back goes to
        // getAccess_token.
        return OAUTH_URL
                + "response_type=code"
                + "&client_id=" + CLIENT_ID
                + "&redirect_uri=" + REDIRECT_URI;
    }

    private void hideDataLoadingProgress() {
        try {
            // Does nothing until showDataLoadingProgress has created the dialog.
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果登录成功，获得access_token，refresh_token,expires_in
     * @param auth_code 授权成功返回code。
     */
    public void getAccess_token(String auth_code) {
        // Form-encoded POST that redeems the one-time code for tokens. The redirect_uri must be
        // the same value used in getAuthorizationURL.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(TOKEN_URL);
        params.setHeader("Content-Type","application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("resource", RESOURCE);
        params.addBodyParameter("grant_type", GRANT_TYPE_Token);
        params.addBodyParameter("redirect_uri", REDIRECT_URI);
        params.addBodyParameter("code", auth_code);
        BaseAPI.httpPOST(TOKEN_URL, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // fastjson gives null for an empty body, which takes the failure branch. A body
                // that parses but lacks token fields still takes the success branch, and the token
                // setters then skip the null values, so any earlier tokens stay stored.
                OneDriveAccessToken model = JSON.parseObject(result, OneDriveAccessToken.class);
                if (null != model){
                    //成功了，login=true ,获取了access_token和refresh_token        {"access_token":"","refresh_token":"","expires_in":""}
                    setNetdiskOneDriveBusinessLogin(true);
                    setNetdiskOneDriveBusinessAccessToken(model.getAccess_token());
                    setNetdiskOneDriveBusinessRefreshToken(model.getRefresh_token());

                    // On success obj is the raw JSON text, not the parsed model.
                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    //发送绑定状态事件
                    GCEventBusUtils.sendEvent(new EventBusData<>(8947855,true));
                    //登录OneDriveForBusiness成功
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS");
                }else {
                    //失败了
                    setNetdiskOneDriveBusinessLogin(false);
                    // Empty strings rather than null, because the setters ignore null and would
                    // leave old tokens in place.
                    setNetdiskOneDriveBusinessAccessToken("");
                    setNetdiskOneDriveBusinessRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    //发送绑定状态事件
                    GCEventBusUtils.sendEvent(new EventBusData<>(8947855,false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败了
                setNetdiskOneDriveBusinessLogin(false);
                setNetdiskOneDriveBusinessAccessToken("");
                setNetdiskOneDriveBusinessRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                // Here obj is a built message string instead of a response body.
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                //发送绑定状态事件
                GCEventBusUtils.sendEvent(new EventBusData<>(8947855,false));
            }
        });
    }

    /**
     *授权登录成功后通过refresh_token重新获取access_token
     */
    public void getRefreshToken() {
        // Reads the stored refresh token. After a revoke or a failed login this is the empty
        // default, and it is still sent as is.
        String refresh_token = getNetdiskOneDriveBusinessRefreshToken();

        RequestParams params = xUtilsAPI.getRequestParamsCommon(TOKEN_URL);
        params.setHeader("Content-Type","application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("resource", RESOURCE);
        params.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        params.addBodyParameter("refresh_token", refresh_token);
        BaseAPI.httpPOST(TOKEN_URL, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // Same handling as getAccess_token. A response that carries a new refresh token
                // replaces the stored one; one without it keeps the old token, since the setter
                // skips null.
                OneDriveAccessToken model = JSON.parseObject(result, OneDriveAccessToken.class);
                if (null !=  model){
                    //成功了，login=true ,获取了access_token和refresh_token        {"access_token":"","refresh_token":"","expires_in":""}
                    setNetdiskOneDriveBusinessLogin(true);
                    setNetdiskOneDriveBusinessAccessToken(model.getAccess_token());
                    setNetdiskOneDriveBusinessRefreshToken(model.getRefresh_token());

                    // Posts ACCESS_TOKEN_SUCCESS, not a list code, so a caller that got here
                    // through getFileList must ask for the listing again when this message
                    // arrives.
                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    //发送绑定状态事件
                    GCEventBusUtils.sendEvent(new EventBusData<>(8947855,true));
                }else {
                    //失败了
                    setNetdiskOneDriveBusinessLogin(false);
                    setNetdiskOneDriveBusinessAccessToken("");
                    setNetdiskOneDriveBusinessRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    //发送绑定状态事件
                    GCEventBusUtils.sendEvent(new EventBusData<>(8947855,false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败了
                setNetdiskOneDriveBusinessLogin(false);
                setNetdiskOneDriveBusinessAccessToken("");
                setNetdiskOneDriveBusinessRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                //发送绑定状态事件
                GCEventBusUtils.sendEvent(new EventBusData<>(8947855,false));
            }
        });
    }

    /**
     *在用户解除绑定的时候，清除本地保存的登录状态和token
     */
    public void getRevoke() {
        // Only local state changes and no request is made. Cached listings and per-file records
        // stay until clearOneDriveBusinessCacheData clears the whole preferences file.
        setNetdiskOneDriveBusinessLogin(false);
        setNetdiskOneDriveBusinessAccessToken("");
        setNetdiskOneDriveBusinessRefreshToken("");
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////获取文件夹下的文件列表/////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     *获取根目录下或者文件夹下的文件列表
     */
    public void getFileList(String strFolderID) {
        String strRequestUrl;
        // A null or empty ID lists the drive root; any other value lists the children of that
        // item.
        if (TextUtils.isEmpty(strFolderID)){
            strRequestUrl = ROOT_URL + "/drive/root/children?";
        }else {
            strRequestUrl = ROOT_URL + "/drive/items/" + strFolderID + "/children?";
        }
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        // The token goes into the query string here as well as into the Authorization header
        // below.
        strRequestUrl = strRequestUrl + "access_token=" + access_token;

        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.addBodyParameter("select" ,SHOW_FIELDS);
        // Cookies are off and a cache age of zero keeps an older stored response from being
        // reused, so each call returns the current folder contents.
        params.setUseCookie(false);
        params.setCacheMaxAge(0);
        BaseAPI.httpGET(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // fastjson's date format is a global setting shared by every JSON call in the app.
                // It is switched to the ISO form with milliseconds and a trailing Z so the list's
                // date fields parse, and set back to the app-wide pattern even when the parse throws.
                JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                OneDriveFileModel_Response model;
                try {
                    model = JSON.parseObject(result,OneDriveFileModel_Response.class);
                } finally {
                    JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                }
                // An empty value list still counts as success. A null list, or a body fastjson
                // reads as null, posts FILE_LIST_ERROR with the raw body.
                if (null != model && null != model.getValue()){
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_SUCCESS;
                    msg.obj = model.getValue();
                    mHandler.sendMessage(msg);
                }else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Matches on the exception text: it must contain both "401" and "Unauthorized".
                // Only then is the token refreshed, and the handler gets an ACCESS_TOKEN code
                // instead of FILE_LIST_ERROR.
                if (ex.toString().contains("401")
                        && ex.toString().contains("Unauthorized")){
                    //如果失败，则重新获取access_token
                    getRefreshToken();
                }else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = "Failed to get file list." + ex.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////文件上传////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     *上传文件到OneDrive指定文件夹下
     */
    public void getFileUpload(String strFolderID,final File file){
        // The target is addressed by parent plus name, not by item ID, so the request writes to
        // that name in that folder. For folder "F" it becomes ROOT_URL + "/drive/items/F:/" +
        // encoded name + ":/content"; an empty ID uses the root path form.
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        String strRequestUrl;
        if (TextUtils.isEmpty(strFolderID)){
            strRequestUrl = ROOT_URL
                    + String.format("/drive/root:/%s:/content",GCFileUtils.getUrlEncodeFileName(file.getName()));
        }else {
            strRequestUrl = ROOT_URL
                    + String.format("/drive/items/%s:/%s:/content",strFolderID,GCFileUtils.getUrlEncodeFileName(file.getName()));
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        BaseAPI.httpPUT(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // The local path is attached so the handler can tell which local file the returned
                // cloud item belongs to.
                OneDriveFileModel model = JSON.parseObject(result,OneDriveFileModel.class);
                model.setFilePathLocal(file.getPath());

                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_SUCCESS;
                msg.obj = model;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////文件下载////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 根据文件ID和文件名生成本地下载存储路径
     * @return 文件存储路径
     */
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk fileModel){
        // Gives base directory for the stored user ID + "/" + MD5 of the file ID + "/" + file
        // name. One folder per ID keeps two cloud files with the same name apart, and the same ID
        // always maps to the same path.
        String fileId = fileModel.getFileId();
        return ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(getNetdiskOneDriveBusinessUserID())
                + File.separator + GCStringUtils.getMD5String(fileId) + File.separator + fileModel.getFileName();
    }

    /**
     *下载整个文件
     */
    public void getFileDownload(final FileModel_NetworkDisk fileModel,final boolean boolDownloadAndOpen){
        // The item is fetched by ID through its content endpoint.
        String fileId = fileModel.getFileId();
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        String strRequestUrl = "https://graph.microsoft.com/v1.0/me/drive/items/"
                + fileId + "/content";

        String saveFilePath = getFileDownloadLocalPath(fileModel);
        //如果文件存在，则删除
        if (GCFileUtils.isFileExist(saveFilePath)){
            GCFileUtils.deleteFile(saveFilePath);
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.setAutoResume(true);//支持断点续传
        params.setAutoRename(false);//false：如果下载的文件已存在是否处理为新文(增加序号)
        // With auto-rename off the file is written to exactly this path, the one
        // getFileDownloadLocalPath gives, so later lookups by ID land on it.
        params.setSaveFilePath(saveFilePath);
        BaseAPI.downloadFile(strRequestUrl, params,new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File result) {
                // The caller's model is updated in place and then sent as obj, so the caller and
                // the handler share the same object.
                fileModel.setFilePath(result.getPath());
                fileModel.setFileSize_local(result.length());

                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 passes the open flag to the handler: 100 means open after download, -100
                // means download only.
                if (boolDownloadAndOpen){
                    //下载并打开，通过msg.arg1
                    msg.arg1 = 100;
                }else {
                    //只下载，不打开
                    msg.arg1 = -100;
                }
                msg.obj = fileModel;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////文件更新////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     *文件更新，上传本地文件内容覆盖云端同名文件。
     */
    public void getFileUpdate(final FileModel_NetworkDisk fileModel,final File file) {

        String access_token = getNetdiskOneDriveBusinessAccessToken();
        // The parent comes from the cloud model but the name from the local file. If the local
        // file was renamed, the PUT writes a different cloud item than fileModel describes.
        String strFolderID = fileModel.getParentId();
        String strRequestUrl;
        if (TextUtils.isEmpty(strFolderID)) {
            strRequestUrl = "https://graph.microsoft.com/v1.0/me"
                    + String.format("/drive/root:/%s:/content",GCFileUtils.getUrlEncodeFileName(file.getName()));
        } else {
            strRequestUrl = "https://graph.microsoft.com/v1.0/me"
                    + String.format("/drive/items/%s:/%s:/content", strFolderID,GCFileUtils.getUrlEncodeFileName(file.getName()));
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        BaseAPI.httpPUT(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // The model is refreshed from the server reply. The ID is taken from the reply,
                // and both sizes become the server size.
                OneDriveFileModel model = JSON.parseObject(result, OneDriveFileModel.class);
                //更新FileModel_NetworkDisk数据
                fileModel.setFileId(model.getId());
                fileModel.setFileSize(model.getSize());
                fileModel.setFileSize_local(model.getSize());
                fileModel.setFilePath(file.getPath());
                // The MD5 of the file just uploaded becomes the reference that
                // getOneDriveBusinessFileState compares against to see local edits.
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));

                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_SUCCESS;
                msg.obj = fileModel;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////文件移动////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    //将文件移动到指定的目录下去，如果移动到根目录，则ParentFolderID为：root
    public void getFileMove(FileModel_NetworkDisk fileModel, String strParentFolderID){
        String fileId = fileModel.getFileId();
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        String strRequestUrl = "https://graph.microsoft.com/v1.0/me/drive/items/" + fileId;
        // Graph accepts "root" as the ID of the drive root, so an empty target moves the item to
        // the top level.
        if (TextUtils.isEmpty(strParentFolderID)){
            strParentFolderID = "root";
        }

        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.setAsJsonContent(true);
        // Builds {"parentReference":{"id":<target>}}. The PATCH changes only the parent, so the
        // item keeps its name.
        JSONObject jsonObject_body = new JSONObject();
        try {
            JSONObject jsonObject_ParentFolderID = new JSONObject();
            jsonObject_ParentFolderID.put("id",strParentFolderID);
            jsonObject_body.put("parentReference",jsonObject_ParentFolderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success obj is the raw response text; the caller parses it if it needs the moved
        // item.
        params.setBodyContent(jsonObject_body.toString());
        BaseAPI.httpPATCH(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = MOVE_FILE_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////文件删除////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     *删除指定fileID的文件或者文件夹
     */
    public void getFileDelete(String fileID){

        String access_token = getNetdiskOneDriveBusinessAccessToken();
        // The same DELETE applies to both files and folders, since Graph addresses both as drive
        // items.
        String strRequestUrl = "https://graph.microsoft.com/v1.0/me/drive/items/" + fileID;

        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        BaseAPI.httpDELETE(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_FILE_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////////创建文件夹////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     *在指定FolderID的文件夹（为空时为根目录）下创建一个新的文件夹
     */
    public void getCreteFolder(String strFolderID,String strFolderName){
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        String strRequestUrl;
        // An empty folder ID creates the folder in the drive root.
        if (TextUtils.isEmpty(strFolderID)){
            strRequestUrl = ROOT_URL
                    + String.format("/drive/root/children");
        }else {
            strRequestUrl = ROOT_URL
                    + String.format("/drive/items/%s/children",strFolderID);
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        // The JSON content type is set both as a header and through setAsJsonContent.
        params.addHeader("Content-type","application/json");

        JSONObject jsonObject_body = new JSONObject();
        try {
            // Sends {"name":..., "folder":{"childCount":0},
            // "@microsoft.graph.conflictBehavior":"rename"}. The folder facet marks the new item
            // as a folder.
            jsonObject_body.put("name",strFolderName);
            JSONObject jsonObject_Folder = new JSONObject();
            jsonObject_Folder.put("childCount",0);
            jsonObject_body.put("folder",jsonObject_Folder);
            // On a name clash Graph gives the new folder a different name rather than failing, so
            // the created name must be read from the response in obj.
            jsonObject_body.put("@microsoft.graph.conflictBehavior","rename");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject_body.toString());
        BaseAPI.httpPOST(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = CREATE_FOLDER_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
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

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////////文件重命名////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void getFileRename(String fileId,String newFileName){
        String access_token = getNetdiskOneDriveBusinessAccessToken();
        // PATCH with only a name changes the item's name and leaves its parent unchanged.
        String strRequestUrl = "https://graph.microsoft.com/v1.0/me/drive/items/" + fileId;

        RequestParams params = xUtilsAPI.getRequestParamsCommon(strRequestUrl);
        params.addHeader("Authorization", "Bearer " + access_token);
        params.setAsJsonContent(true);
        JSONObject jsonObject_body = new JSONObject();
        try {
            jsonObject_body.put("name",newFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(jsonObject_body.toString());
        BaseAPI.httpPATCH(strRequestUrl, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = RENAME_FILE_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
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


    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////设置数据参数//////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static SharedPreferences getOneDriveBusinessSharedPreferences(){
        // One preferences file holds all state: the login flag, tokens, user ID, listings under
        // caller keys and per-file records under raw file IDs. All of these share one key space.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveBusinessDataLocal_"
                + ApplicationStone.getInstance().NETDISK_ONEDRIVE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 清除OneDriveBusiness的所有本地缓存数据。
     */
    public static void clearOneDriveBusinessCacheData(){
        //先清除登录状态和token。
        NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(ApplicationStone.getInstance(),null);
        // Clears the login flag and tokens first, then the whole file. It builds an instance with
        // a null handler, so it must run on a thread with a Looper.
        oneDriveBusinessUtils.getRevoke();

        // commit writes synchronously before the unbound-state event is sent, so listeners that
        // read the preferences already see them empty.
        getOneDriveBusinessSharedPreferences().edit().clear().commit();
        //发送绑定状态事件
        GCEventBusUtils.sendEvent(new EventBusData<>(8947855,false));
    }

    /**
     * 获取OneDriveBusinessUserID，用于区分本地下载目录。
     */
    public static String getNetdiskOneDriveBusinessUserID(){
        // Until a user ID is set, every download goes under the directory for
        // "OneDriveBusiness_UserID_0".
        return getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_UserID", "OneDriveBusiness_UserID_0");
    }

    public static void setNetdiskOneDriveBusinessUserID(String str){
        getOneDriveBusinessSharedPreferences().edit().putString("netdisk_OneDriveBusiness_UserID", str).commit();
    }

    /**
     * 获取OneDriveBusinessLogin，返回是否登录成功。
     */
    public static boolean getNetdiskOneDriveBusinessLogin(){
        // Defaults to false, so a fresh install or a cleared file reads as not logged in.
        return getOneDriveBusinessSharedPreferences().getBoolean("netdisk_OneDriveBusiness_login", false);
    }

    public static void setNetdiskOneDriveBusinessLogin(boolean boolLogin){
        getOneDriveBusinessSharedPreferences().edit().putBoolean("netdisk_OneDriveBusiness_login", boolLogin).commit();
    }

    /**
     * 获取OneDriveBusinessAccessToken，第三方授权登录成功后的access_token
     */
    public static String getNetdiskOneDriveBusinessAccessToken(){
        // Defaults to "". The request methods send it anyway, so the header becomes just "Bearer
        // ".
        return getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_access_token", "");
    }

    public static void setNetdiskOneDriveBusinessAccessToken(String str){
        // Null values are not written, and the previously stored value stays in place. An empty
        // value clears it.
        if (null != str){
            getOneDriveBusinessSharedPreferences().edit().putString("netdisk_OneDriveBusiness_access_token", str).commit();
        }
    }

    /**
     * 获取refresh_token,第三方授权登录成功后的refresh_token
     */
    public static String getNetdiskOneDriveBusinessRefreshToken(){
        return getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_refresh_token", "");
    }

    public static void setNetdiskOneDriveBusinessRefreshToken(String str){
        // Null values are not written, and the previously stored refresh token stays in
        // place. An empty value clears it.
        if (null != str){
            getOneDriveBusinessSharedPreferences().edit().putString("netdisk_OneDriveBusiness_refresh_token", str).commit();
        }
    }

    /**
     * 获取缓存到手机本地的云文件信息列表,通过cacheKey区分
     */
    public static List<OneDriveFileModel> getCacheOneDriveBusinessDataToLocal(String cacheKey){
        // Returns a new list, never null, and callers may change it freely.
        String strCache = getOneDriveBusinessSharedPreferences().getString(cacheKey,"");
        List<OneDriveFileModel> listOneDriveInfo = new ArrayList<>();
        // Both braces are required before parsing. Example:
        // setCacheOneDriveBusinessDataToLocal(key, null) stores "[]", which has no braces, so
        // reading it back returns an empty list without parsing.
        if (!TextUtils.isEmpty(strCache) && strCache.contains("{") && strCache.contains("}")){
            // Nothing here catches a parse error, so a value with braces that is not a valid list
            // throws to the caller.
            listOneDriveInfo = JSON.parseObject(strCache,new TypeReference<List<OneDriveFileModel>>(){});
        }
        return listOneDriveInfo;
    }

    /**
     * 设置缓存的云文件信息列表,通过cacheKey区分
     */
    public static void setCacheOneDriveBusinessDataToLocal(String cacheKey,List<OneDriveFileModel> listOneDriveBusinessInfo){
        // A null list is stored as "[]", so the key exists afterwards and reads back as an empty
        // list.
        if (null == listOneDriveBusinessInfo){
            listOneDriveBusinessInfo = new ArrayList<>();
        }
        String json = JSON.toJSONString(listOneDriveBusinessInfo);
        getOneDriveBusinessSharedPreferences().edit().putString(cacheKey,json).commit();
    }

    /**
     * 缓存OneDrive文件本地路径等信息，用来区分显示文件图标，防止重复下载
     */
    public static void setCacheOneDriveBusinessNetworkModelOne(String fileID,FileModel_NetworkDisk fileModel){
        // A null model is ignored and any existing record for that ID stays. The key is the bare
        // file ID in the same file as every other setting, and serialization errors are printed
        // and swallowed.
        if (null != fileModel){
            try {
                String strKey = fileID;
                String json = JSON.toJSONString(fileModel);
                getOneDriveBusinessSharedPreferences().edit().putString(strKey, json).commit();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取OneDrive文件本地路径等信息单个数据
     */
    public static FileModel_NetworkDisk getCacheOneDriveBusinessNetworkModelOne(String fileID) {
        try {
            String strKey = fileID;
            String strCache = getOneDriveBusinessSharedPreferences().getString(strKey,"");
            // Returns null when nothing is stored, the value has no braces, or parsing throws.
            if (!TextUtils.isEmpty(strCache) && strCache.contains("{") && strCache.contains("}")){
                return  JSON.parseObject(strCache,FileModel_NetworkDisk.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取OneDrive文件本地路径信息
     * @return 获取文件本地存储路径
     */
    public static String getCacheOneDriveBusinessFilePathOne(String fileID) {
        // Gives "" when no record exists, but may give null when a record exists without a path.
        try {
            FileModel_NetworkDisk model = getCacheOneDriveBusinessNetworkModelOne(fileID);
            if (model != null){
                return model.getFilePath();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取OneDrive文件本地状态
     * @return 文件本地的状态值
     */
    public static int getOneDriveBusinessFileState(String fileID,long fileSize) {
        // Stays 0 when there is no record, when the recorded file is gone, or when anything below
        // throws, for example when no reference MD5 was stored.
        int intReturn = 0;//0:没下载过
        try {
            FileModel_NetworkDisk model = getCacheOneDriveBusinessNetworkModelOne(fileID);
            if (model != null){
                String strFilePath = model.getFilePath();
                if (GCFileUtils.isFileExist(strFilePath)){
                    String strFileMD5_Old = model.getFileMD5_Old();
                    String strFileMD5 = GCFileUtils.getFileMD5(strFilePath);
                    long cacheFileSize = model.getFileSize();
                    long localFileSize = GCFileUtils.getFileSize(strFilePath,false);
                    // A is true when the local file's MD5 differs from the one recorded at the
                    // last sync. B is true when the recorded size differs from the server size
                    // passed in.
                    boolean A_state = !strFileMD5_Old.equalsIgnoreCase(strFileMD5);
                    boolean B_state = cacheFileSize != fileSize;

                    // With recorded size 1000 and MD5 unchanged: server 1000 and local 1000 gives
                    // 1; server 1200 gives 3. If the MD5 changed, server 1000 gives 2 and server
                    // 1200 gives 4. MD5 unchanged, server 1000 but local 900 also gives 2.
                    if (A_state && B_state){
                        intReturn = 4;
                    }else if (!A_state && B_state){
                        intReturn = 3;
                    }else if (!A_state){
                        if (localFileSize == fileSize){
                            intReturn = 1;
                        }else {
                            intReturn = 2;
                        }
                    }else {
                        intReturn = 2;
                    }
                    // The record is stored again under the same ID with the path it already had.
                    model.setFilePath(strFilePath);
                    setCacheOneDriveBusinessNetworkModelOne(fileID,model);
                }else {
                    // The file behind the record has been deleted, so the stale record is removed
                    // and the next call finds no record.
                    getOneDriveBusinessSharedPreferences().edit().remove(fileID).commit();
                    intReturn = 0;
                }
            }else{
                intReturn = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return intReturn;
    }
}
