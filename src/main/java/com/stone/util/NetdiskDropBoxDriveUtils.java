/*
 * Wraps the Dropbox HTTP API for the app. It builds the OAuth authorization URL, exchanges the
 * returned code or a stored refresh token for tokens, and lists, uploads, downloads, overwrites,
 * moves, deletes, creates and renames entries. The token and file methods send asynchronous
 * requests through BaseAPI. Except for getRevoke, they report back only by posting a Message to
 * mHandler, with what set to one of the paired success or error codes and obj holding a parsed
 * model, a list, the raw response or an error text. Login state, tokens, the user ID and cached
 * file models all live in one SharedPreferences file reached through static helpers, so a token
 * must be stored by getAccess_token or getRefreshToken before the file calls can authenticate.
 * Cached models feed getDropBoxDriveFileState, which compares MD5 and sizes to decide between
 * upload and re-download.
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
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.DropBoxDriveAccessToken;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.DropBoxDriveFileModel_Response;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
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
 * Description: Dropbox网盘
 */
public class NetdiskDropBoxDriveUtils
{
    /**
     * Context used to build the loading dialog; it is never null after construction because the
     * constructor substitutes the application instance.
     */
    private Context mContext;
    /**
     * Receives every result Message; when the caller passes null, the constructor installs a
     * Handler that ignores messages, so requests still run but nobody sees their results.
     */
    private Handler mHandler;

    public String SHOW_FIELDS = "id,name,created_at,modified_at,size,extension,owned_by,parent,item_status,type";

    /**
     * Success codes run from 100 to 180 in steps of ten and error codes from 400 to 408; each
     * operation posts its own success or error code as Message.what.
     */
    public final static int ACCESS_TOKEN_SUCCESS = 100;
    public final static int FILE_LIST_SUCCESS = 110;

    public final static int UPLOAD_FILE_SUCCESS = 120;
    public final static int DOWNLOAD_FILE_SUCCESS = 130;
    public final static int UPDATE_FILE_SUCCESS = 140;
    public final static int MOVE_FILE_SUCCESS = 150;
    public final static int DELETE_FILE_SUCCESS = 160;
    public final static int CREATE_FOLDER_SUCCESS = 170;
    public final static int RENAME_FILE_SUCCESS = 180;

    public final static int ACCESS_TOKEN_ERROR = 400;
    public final static int FILE_LIST_ERROR = 401;

    public final static int UPLOAD_FILE_ERROR = 402;
    public final static int DOWNLOAD_FILE_ERROR = 403;
    public final static int UPDATE_FILE_ERROR = 404;
    public final static int MOVE_FILE_ERROR = 405;
    public final static int DELETE_FILE_ERROR = 406;
    public final static int CREATE_FOLDER_ERROR = 407;
    public final static int RENAME_FILE_ERROR = 408;

    public final static boolean boolAuthType_OOB = false;

    /**
     * Client credentials sent in the body of both token-endpoint requests and again with the
     * revoke request.
     */
    public static String CLIENT_ID = "YOUR_DROPBOX_APP_KEY";
    public static String CLIENT_SECRET = "YOUR_DROPBOX_APP_SECRET";
    /**
     * The same value goes into getAuthorizationURL and getAccess_token, since OAuth requires the
     * code exchange to repeat the redirect used for authorization.
     */
    public static String REDIRECT_URI = "http://localhost:3000";// 授权后的重定地址

    /**
     * Both OAuth strings end with '?' so callers can append query parameters directly.
     */
    public static String OAUTH_URL = "https://www.dropbox.com/oauth2/authorize?";
    public static String TOKEN_URL = "https://api.dropboxapi.com/oauth2/token?";
    /**
     * grant_type values: the first exchanges an authorization code, the second exchanges a stored
     * refresh token.
     */
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";
    public static String OAUTH_SCOPE = "";

    public static String USER_INFO_URL = "https://api.dropboxapi.com/2/users/get_account?";
    /**
     * getRevoke appends its query parameters straight onto this string.
     */
    public static String REVOKE_URL = "https://api.dropboxapi.com/2/auth/token/revoke?";

    /**
     * Created lazily on the first showDataLoadingProgress call and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    public NetdiskDropBoxDriveUtils(Context mContext, Handler mHandler)
    {
        this.mContext = mContext;
        // Falling back to the application context lets static callers such as
        // clearDropBoxDriveCacheData construct an instance with a null context.
        if (mContext == null) this.mContext = ApplicationStone.getInstance();

        this.mHandler = mHandler;
        if (mHandler == null)
        {
            // A Handler built with the no-argument constructor binds to the calling thread's
            // Looper, so this fallback must be created on a thread that has one, such as the main
            // thread.
            this.mHandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * 显示数据加载进度
     */
    private void showDataLoadingProgress()
    {
        try
        {
            // The dialog is built once and later calls only show it again; its cancel button only
            // dismisses it and does not stop any request.
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideDataLoadingProgress();
                    }
                });
            }

            mCustomDialogLoading.show();
        } catch (Exception e)
        {
            // Failures while building or showing the dialog, for example with a context that
            // cannot host a window, are printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * 获取授权的 URL， 跳转到浏览器进行操作
     */
    public static String getAuthorizationURL()
    {
        // Builds an authorization-code request; the browser comes back to REDIRECT_URI with a
        // code, and that code is then passed to getAccess_token.
        String response_type = "code";
        // state is OAUTH_SCOPE followed by the current epoch milliseconds, so it differs on each
        // call; nothing shown here checks it when the browser returns.
        String state = OAUTH_SCOPE + System.currentTimeMillis();
        // Values are joined as they are, without URL encoding.
        String URL = OAUTH_URL + "response_type=" + response_type + "&redirect_uri=" + REDIRECT_URI
                + "&client_id=" + CLIENT_ID + "&state=" + state;
        return URL;
    }

    /**
     * 隐藏数据加载进度
     */
    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取 Access_token
     */
    public void getAccess_token(String auth_code)
    {
        // The code exchange is a form POST; client_id and client_secret travel in the body rather
        // than in an Authorization header.
        String URL = TOKEN_URL;
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);

        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        params.addBodyParameter("grant_type", GRANT_TYPE_Token);
        params.addBodyParameter("redirect_uri", REDIRECT_URI);
        params.addBodyParameter("code", auth_code);

        // The request runs asynchronously, so this method returns before either callback fires.
        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // Success here only means the body parsed to a non-null object; fastjson returns
                // null for an empty body, which takes the else branch.
                DropBoxDriveAccessToken mAccessToken = JSON.parseObject(result, DropBoxDriveAccessToken.class);
                if (mAccessToken != null)
                {
                    // The login flag and both tokens are committed synchronously before the
                    // Message is posted, so a handler reacting to ACCESS_TOKEN_SUCCESS already
                    // reads the new tokens.
                    setNetdiskDropBoxDriveLogin(true);
                    setNetdiskDropBoxDriveAccessToken(mAccessToken.getAccess_token());
                    setNetdiskDropBoxDriveRefreshToken(mAccessToken.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    // obj carries the raw JSON text, not the parsed token model.
                    message.obj = result;
                    mHandler.sendMessage(message);

                    // Subscribers to event code 8947848 receive the new login state; the same code
                    // is sent with false on failure and from clearDropBoxDriveCacheData.
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, true));

                    // Records a login-success event through JNIMethodCall; only the code exchange
                    // does this, a refresh does not.
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGINSUCCESS");
                } else
                {
                    // A failed exchange also wipes the tokens and login flag of any earlier
                    // session.
                    setNetdiskDropBoxDriveLogin(false);
                    setNetdiskDropBoxDriveAccessToken("");
                    setNetdiskDropBoxDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // Network or HTTP errors clear the session in the same way as an empty body; obj
                // carries a fixed prefix plus the exception message.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");

                Message message = mHandler.obtainMessage();
                message.what = ACCESS_TOKEN_ERROR;
                message.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(message);

                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, false));
            }
        });
    }

    public void getRefreshToken()
    {
        // Returns with no request and no Message when no refresh token is stored, so the handler
        // hears nothing in that case.
        String refresh_token = getNetdiskDropBoxDriveRefreshToken();
        if (TextUtils.isEmpty(refresh_token)) return;

        String URL = TOKEN_URL;
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);

        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        // Same endpoint and credentials as the code exchange, but the stored refresh token takes
        // the place of code and redirect_uri.
        params.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        params.addBodyParameter("refresh_token", refresh_token);

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                DropBoxDriveAccessToken mAccessToken = JSON.parseObject(result, DropBoxDriveAccessToken.class);
                if (mAccessToken != null)
                {
                    setNetdiskDropBoxDriveLogin(true);
                    setNetdiskDropBoxDriveAccessToken(mAccessToken.getAccess_token());
                    // When getRefresh_token returns null, the setter skips the write and the
                    // stored refresh token stays available for the next refresh.
                    setNetdiskDropBoxDriveRefreshToken(mAccessToken.getRefresh_token());

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, true));
                } else
                {
                    setNetdiskDropBoxDriveLogin(false);
                    setNetdiskDropBoxDriveAccessToken("");
                    setNetdiskDropBoxDriveRefreshToken("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    message.obj = result;
                    mHandler.sendMessage(message);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // A failed refresh ends the whole session, refresh token included, so recovery
                // needs a fresh authorization through getAuthorizationURL.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");

                Message message = mHandler.obtainMessage();
                message.what = ACCESS_TOKEN_ERROR;
                message.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(message);

                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, false));
            }
        });
    }

    /**
     * 注销登录授权
     */
    public void getRevoke()
    {
        // The token is read before anything is cleared; the synchronous clear at the end of this
        // method would otherwise leave the request with an empty token.
        String access_token = getNetdiskDropBoxDriveAccessToken();

        // The token and credentials are placed both in the query string and in the form body of
        // the same request.
        String URL = REVOKE_URL + "authorization=Bearer%20" + access_token + "&token=" + access_token + "&client_id=" + CLIENT_ID
                + "&client_secret=" + CLIENT_SECRET;
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);

        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("client_secret", CLIENT_SECRET);
        params.addBodyParameter("token", access_token);
        params.addBodyParameter("authorization", "Bearer " + access_token);

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // Whatever the server answers, the local session ends up cleared; a revoke posts
                // no Message.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");
            }
        });

        // Cleared right after dispatch without waiting for the reply, so
        // getNetdiskDropBoxDriveLogin already returns false when getRevoke returns.
        setNetdiskDropBoxDriveLogin(false);
        setNetdiskDropBoxDriveAccessToken("");
        setNetdiskDropBoxDriveRefreshToken("");
    }

    /* ==================================================================================== */
    //获取指定位置下的全部文件（包括文件夹和文件）
    public void getFileList(String parentPath)
    {
        // The root is the empty string, not "/"; a child path such as "/docs" is passed through
        // unchanged.
        if (TextUtils.isEmpty(parentPath)) parentPath = "";// path 为空时，表示根目录
        String accessToken = getNetdiskDropBoxDriveAccessToken();

        String URL = "https://api.dropboxapi.com/2/files/list_folder";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        // The bearer token is sent as a query parameter named authorization here and in the other
        // file calls; download instead sets the Authorization header.
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        params.setAsJsonContent(true);
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("path", parentPath);
            obj.put("recursive", false);
            obj.put("include_media_info", false);
            obj.put("include_deleted", false);
            obj.put("include_has_explicit_shared_members", false);
            obj.put("include_mounted_folders", true);
            // Requests up to 1000 entries from a single folder level, including mounted folders
            // and excluding deleted entries and media info.
            obj.put("limit", 1000);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.setBodyContent(obj.toString());

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // fastjson's default date format is one static value shared by all parsing in the
                // process. This response is parsed with its own parser that uses the ISO form with
                // milliseconds and a trailing Z, leaving the shared default untouched.
                DefaultJSONParser parser = new DefaultJSONParser(result);
                parser.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                DropBoxDriveFileModel_Response responseModel = parser.parseObject(
                        DropBoxDriveFileModel_Response.class);
                parser.close();
                // A body without entries, such as an error object, is passed on raw under
                // FILE_LIST_ERROR so the handler can inspect it.
                if (responseModel != null && responseModel.getEntries() != null)
                {
                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_SUCCESS;
                    // obj is the entries list itself, not the response wrapper.
                    message.obj = responseModel.getEntries();
                    mHandler.sendMessage(message);
                } else
                {
                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_ERROR;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = FILE_LIST_ERROR;
                message.obj = "Failed to get file list." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //文件上传
    public void getFileUpload(String parentPath, final File fileUpload)
    {
        String accessToken = getNetdiskDropBoxDriveAccessToken();
        // An empty parent means the root: "" plus "/a.txt" gives "/a.txt", while "/docs" gives
        // "/docs/a.txt".
        if (TextUtils.isEmpty(parentPath)) parentPath = "";
        String path = parentPath + "/" + fileUpload.getName();

        String URL = "https://content.dropboxapi.com/2/files/upload";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);

        JSONObject obj = new JSONObject();
        try
        {
            obj.put("path", path);
            JSONObject obj_mode = new JSONObject();
            // add mode with autorename true asks the server to keep an existing entry of the same
            // name and pick a different name for the upload rather than fail.
            obj_mode.put(".tag", "add");// add、 overwrite
            obj.put("mode", obj_mode);
            obj.put("autorename", true);
            obj.put("mute", false);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The upload endpoint takes its JSON arguments in the arg query parameter because the body
        // carries the file content.
        params.addQueryStringParameter("arg", obj.toString());
        params.addBodyParameter("file", fileUpload, "application/octet-stream");

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // The returned entry is given the local source path so the handler can link the
                // cloud entry to the file it came from.
                DropBoxDriveFileModel uploadFile = JSON.parseObject(result, DropBoxDriveFileModel.class);
                uploadFile.setFilePathLocal(fileUpload.getPath());

                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_FILE_SUCCESS;
                message.obj = uploadFile;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_FILE_ERROR;
                message.obj = "Failed to upload file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //获取下载文件的路径
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk fileModel)
    {
        // The folder is keyed by a hash of the entry's ID: for ID X and name a.txt the path is
        // <user download dir>/<MD5 of X>/a.txt, so entries with the same name but different IDs do
        // not share a file.
        String strFileID = fileModel.getFileId();

        // The user ID selects the per-user download directory; when none is stored, the default
        // from getNetdiskDropBoxDriveUserID is used.
        String userID = getNetdiskDropBoxDriveUserID();
        String strFilePath = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(userID);
        strFilePath += File.separator + GCStringUtils.getMD5String(strFileID) + File.separator + fileModel.getFileName();
        return strFilePath;
    }

    //文件下载
    public void getFileDownload(final FileModel_NetworkDisk fileModel, final boolean boolDownloadAndOpen)
    {
        final String strFileName = fileModel.getFileName();

        String accessToken = getNetdiskDropBoxDriveAccessToken();
        String strFileLocalPath = getFileDownloadLocalPath(fileModel);
        // Any earlier copy is deleted first, so the auto-resume below starts from an empty target
        // instead of continuing a finished file.
        if (GCFileUtils.isFileExist(strFileLocalPath)) GCFileUtils.deleteFile(strFileLocalPath);

        String URL = "https://content.dropboxapi.com/2/files/download";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        // This is the only call here that sends the token in the Authorization header; the path to
        // fetch goes in arg as JSON.
        params.addHeader("Authorization", "Bearer " + accessToken);
        JSONObject obj = new JSONObject();
        try
        {
            // The file is downloaded by its network path, not by its ID.
            obj.put("path", fileModel.getFilePath_network());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.addQueryStringParameter("arg", obj.toString());

        params.setAutoResume(true);// 断点下载
        params.setAutoRename(false);// 使用文件名
        params.setSaveFilePath(strFileLocalPath);// 下载路径

        BaseAPI.downloadFile(URL, params, new xUtilsCallBackProgress<File>()
        {
            @Override
            public void onSuccess(File result)
            {
                // The saved file is renamed to the entry's name, and that path, with its size on
                // disk, is stored on the same model object that is posted.
                String filePath = GCFileUtils.renameFile(result, strFileName);
                fileModel.setFilePath(filePath);
                fileModel.setFileSize_local(GCFileUtils.getFileSize(filePath, false));

                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 tells the handler what to do next: 100 means open the file after download,
                // -100 means only download it.
                if (boolDownloadAndOpen) message.arg1 = 100;
                else message.arg1 = -100;
                message.obj = fileModel;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_ERROR;
                message.obj = "Failed to download file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //更新已有文件的全部内容
    public void getFileUpdate(final FileModel_NetworkDisk fileModel, final File fileUpdate)
    {
        // Despite its name, fileID holds the entry's network path, which the overwrite upload
        // targets.
        String fileID = fileModel.getFilePath_network();
        String accessToken = getNetdiskDropBoxDriveAccessToken();

        String URL = "https://content.dropboxapi.com/2/files/upload";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("path", fileID);
            JSONObject obj_mode = new JSONObject();
            // overwrite with autorename false replaces the content at that exact path instead of
            // creating a renamed copy.
            obj_mode.put(".tag", "overwrite");// overwrite 覆盖已有文件
            obj.put("mode", obj_mode);
            obj.put("autorename", false);
            obj.put("mute", false);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.addQueryStringParameter("arg", obj.toString());
        params.addBodyParameter("file", fileUpdate, "application/octet-stream");

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                DropBoxDriveFileModel uploadFile = JSON.parseObject(result, DropBoxDriveFileModel.class);

                // The model is refreshed from the server reply, and the uploaded file's MD5
                // becomes the baseline; once this model is cached, an unchanged local file reads
                // as state 1 in getDropBoxDriveFileState.
                fileModel.setFileId(uploadFile.getId());
                fileModel.setFileSize(uploadFile.getSize());
                fileModel.setFileSize_local(uploadFile.getSize());
                fileModel.setFilePath(fileUpdate.getPath());
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(fileUpdate));

                Message message = mHandler.obtainMessage();
                message.what = UPDATE_FILE_SUCCESS;
                message.obj = fileModel;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = UPDATE_FILE_ERROR;
                message.obj = "Failed to update file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //移动文件或文件夹到指定目录
    public void getFileMove(FileModel_NetworkDisk fileModel, String parentPath)
    {
        String accessToken = getNetdiskDropBoxDriveAccessToken();

        String URL = "https://api.dropboxapi.com/2/files/move_v2";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        params.setAsJsonContent(true);
        JSONObject obj = new JSONObject();
        try
        {
            // The entry keeps its name and moves under parentPath: "/a/x.txt" moved to "/b" gives
            // "/b/x.txt", and an empty parentPath gives "/x.txt" at the root.
            obj.put("from_path", fileModel.getFilePath_network());
            obj.put("to_path", parentPath + "/" + fileModel.getFileName());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.setBodyContent(obj.toString());

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Message message = mHandler.obtainMessage();
                message.what = MOVE_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = MOVE_FILE_ERROR;
                message.obj = "Failed to move file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //删除文件或者文件夹
    public void getFileDelete(String fileInfo)
    {
        String accessToken = getNetdiskDropBoxDriveAccessToken();

        String URL = "https://api.dropboxapi.com/2/files/delete_v2";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        params.setAsJsonContent(true);
        JSONObject obj = new JSONObject();
        try
        {
            // fileInfo is the network path of the file or folder to delete.
            obj.put("path", fileInfo);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.setBodyContent(obj.toString());

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Message message = mHandler.obtainMessage();
                message.what = DELETE_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = DELETE_FILE_ERROR;
                message.obj = "Failed to delete file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //使用 post 方法添加文件夹
    public void getCreteFolder(String parentPath, String name)
    {
        String accessToken = getNetdiskDropBoxDriveAccessToken();
        // An empty parent means the root, so a folder named "new" becomes "/new".
        if (TextUtils.isEmpty(parentPath)) parentPath = "";

        String URL = "https://api.dropboxapi.com/2/files/create_folder_v2";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        params.setAsJsonContent(true);
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("path", parentPath + "/" + name);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.setBodyContent(obj.toString());

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Message message = mHandler.obtainMessage();
                message.what = CREATE_FOLDER_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = CREATE_FOLDER_ERROR;
                message.obj = "Failed to create folder." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    //文件重命名：fileID 为网盘路径，文件移到同一目录下的新名字
    public void getFileRename(String fileID, String title)
    {
        String accessToken = getNetdiskDropBoxDriveAccessToken();

        String URL = "https://api.dropboxapi.com/2/files/move_v2";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.addQueryStringParameter("authorization", "Bearer " + accessToken);
        params.setAsJsonContent(true);
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("from_path", fileID);
            // Keeps everything up to and including the last '/' and appends the new title:
            // "/docs/a.txt" with "b.txt" becomes "/docs/b.txt"; a path with no '/' gives just the
            // title.
            obj.put("to_path", fileID.substring(0, fileID.lastIndexOf('/') + 1) + title);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.setBodyContent(obj.toString());

        BaseAPI.httpPOST(URL, params, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Message message = mHandler.obtainMessage();
                message.what = RENAME_FILE_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                Message message = mHandler.obtainMessage();
                message.what = RENAME_FILE_ERROR;
                message.obj = "Failed to rename file." + ex.getMessage();
                mHandler.sendMessage(message);
            }
        });
    }

    /* ==================================================================================== */
    //保存当前登录的账号信息
    public static SharedPreferences getDropBoxDriveSharedPreferences()
    {
        // A single preferences file, named from a fixed prefix plus the app's
        // NETDISK_DROPBOX_NAME, holds the login state, tokens, user ID and every cached list or
        // model stored under a caller's key.
        return ApplicationStone.getInstance().getSharedPreferences(
                "CacheKeyDropBoxDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME,
                Context.MODE_PRIVATE);
    }

    //清除DropBox网盘设置信息
    public static void clearDropBoxDriveCacheData()
    {
        // The revoke runs first because it reads the access token synchronously before this clear
        // removes it; the clear then drops every key in the file, cached file models included.
        new NetdiskDropBoxDriveUtils(ApplicationStone.getInstance(), null).getRevoke();
        getDropBoxDriveSharedPreferences().edit().clear().commit();
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947848, false));
    }

    //获取当前登录网盘的用户ID
    public static String getNetdiskDropBoxDriveUserID()
    {
        // Falls back to a fixed default ID so download paths can be built before any user ID is
        // stored.
        return getDropBoxDriveSharedPreferences().getString("netdisk_DropBoxDrive_UserID", "DropBoxDrive_UserID_0");
    }

    //设置当前登录网盘的用户ID
    public static void setNetdiskDropBoxDriveUserID(String strUserID)
    {
        getDropBoxDriveSharedPreferences().edit().putString("netdisk_DropBoxDrive_UserID", strUserID).commit();
    }

    //获取当前用户是否登录了网盘
    public static boolean getNetdiskDropBoxDriveLogin()
    {
        return getDropBoxDriveSharedPreferences().getBoolean("netdisk_DropBoxDrive_login", false);
    }

    //设置当前用户是否登录了网盘
    public static void setNetdiskDropBoxDriveLogin(boolean boolLogin)
    {
        // commit writes synchronously, so the next read sees the value as soon as this returns.
        getDropBoxDriveSharedPreferences().edit().putBoolean("netdisk_DropBoxDrive_login", boolLogin).commit();
    }

    //获取当前用户保存的授权码
    public static String getNetdiskDropBoxDriveAccessToken()
    {
        // An empty string means no token is stored; callers then send "Bearer " with nothing after
        // it.
        return getDropBoxDriveSharedPreferences().getString("netdisk_DropBoxDrive_access_token", "");
    }

    //设置当前用户保存的授权码
    public static void setNetdiskDropBoxDriveAccessToken(String strAccessToken)
    {
        // A null value is not written, and the previously stored access token is kept.
        if (strAccessToken != null)
        {
            getDropBoxDriveSharedPreferences().edit()
                    .putString("netdisk_DropBoxDrive_access_token", strAccessToken)
                    .commit();
        }
    }

    //获取当前用户保存的刷新码
    public static String getNetdiskDropBoxDriveRefreshToken()
    {
        return getDropBoxDriveSharedPreferences().getString("netdisk_DropBoxDrive_refresh_token", "");
    }

    //设置当前用户保存的刷新码
    public static void setNetdiskDropBoxDriveRefreshToken(String strRefreshToken)
    {
        // A null value is not written, and the previously stored refresh token is kept.
        if (strRefreshToken != null)
        {
            getDropBoxDriveSharedPreferences().edit()
                    .putString("netdisk_DropBoxDrive_refresh_token", strRefreshToken)
                    .commit();
        }
    }

	/*==================================================================================================*/

    //获取当前用户保存在本地的DropBox网盘数据缓存
    public static List<DropBoxDriveFileModel> getCacheDropBoxDriveDataToLocal(String sharedPreferencesKey)
    {
        // Reads a list that setCacheDropBoxDriveDataToLocal stored under the same key.
        String strReturn = getDropBoxDriveSharedPreferences().getString(sharedPreferencesKey, "");
        // The brace check skips parsing for a value such as "[]", so a stored empty list, like a
        // missing key, comes back as a fresh empty ArrayList.
        if (!TextUtils.isEmpty(strReturn) && strReturn.contains("{") && strReturn.contains("}"))
        {
            return JSON.parseObject(strReturn, new TypeReference<List<DropBoxDriveFileModel>>()
            {
            });
        }

        return new ArrayList<DropBoxDriveFileModel>();
    }

    //缓存当前用户的DropBox网盘数据到本地
    public static void setCacheDropBoxDriveDataToLocal(String sharedPreferencesKey,
                                                       List<DropBoxDriveFileModel> listDropBoxDriveInfo)
    {
        // null is stored as "[]", which the getter reads back as an empty list.
        if (listDropBoxDriveInfo == null) listDropBoxDriveInfo = new ArrayList<DropBoxDriveFileModel>();
        String strInfoSize = JSON.toJSONString(listDropBoxDriveInfo);
        getDropBoxDriveSharedPreferences().edit().putString(sharedPreferencesKey, strInfoSize).commit();
    }

    //缓存Network文件数据模型到本地（内部使用）
    public static void setCacheDropBoxDriveNetworkModelOne(String mKey, FileModel_NetworkDisk mCloudStoneModel)
    {
        try
        {
            // A null model leaves any existing entry under mKey untouched.
            if (mCloudStoneModel != null)
            {
                String strInfoSize = JSON.toJSONString(mCloudStoneModel);
                getDropBoxDriveSharedPreferences().edit().putString(mKey, strInfoSize).commit();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //获取缓存在本地的Network文件数据模型（内部使用）
    public static FileModel_NetworkDisk getCacheDropBoxDriveNetworkModelOne(String mKey)
    {
        FileModel_NetworkDisk mCloudStoneModel = null;

        try
        {
            String strReturn = getDropBoxDriveSharedPreferences().getString(mKey, "");
            if (!TextUtils.isEmpty(strReturn) && strReturn.contains("{") && strReturn.contains("}"))
            {
                // Parse failures are printed and yield null, the same as a missing key, so callers
                // cannot tell a corrupt entry from an absent one.
                mCloudStoneModel = JSON.parseObject(strReturn, FileModel_NetworkDisk.class);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return mCloudStoneModel;
    }

    //根据网盘文件ID，获取缓存的本地文件路径
    public static String getCacheDropBoxDriveFilePathOne(String fileID)
    {
        // Returns "" when no model is cached under fileID; otherwise it returns whatever path the
        // cached model holds.
        String returnString = "";

        try
        {
            FileModel_NetworkDisk mNetworkModelInfo = getCacheDropBoxDriveNetworkModelOne(fileID);
            if (mNetworkModelInfo != null)
            {
                returnString = mNetworkModelInfo.getFilePath();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return returnString;
    }

    /*
    返回值：
    		0：表示没有本地文件
    		1：表示本地文件不需要备份
    		2：本地文件有新变化，需要备份覆盖最新
    		3：表示本地文件未改变，但网盘文件大小不一致，需要重新下载
    		4：表示本地文件已改变，且网盘文件大小不一致，需要重新下载
    */
    //获取本地文件状态，以决策是否上传或者下载
    public static int getDropBoxDriveFileState(String fileID, long fileSize)
    {
        // Stays 0 when no model is cached, when the cached file is gone, or when anything below
        // throws.
        int iFileState = 0;

        try
        {
            // fileSize is the size the network entry reports now; it is compared with the size
            // cached at the last sync and with the size of the local file.
            FileModel_NetworkDisk fileNetdiskModel = getCacheDropBoxDriveNetworkModelOne(fileID);
            if (fileNetdiskModel != null)
            {
                String filePath = fileNetdiskModel.getFilePath();
                if (GCFileUtils.isFileExist(filePath))
                {
                    String strFileMD5_Old = fileNetdiskModel.getFileMD5_Old();
                    String strFileMD5_New = GCFileUtils.getFileMD5(filePath);

                    long lFileSize_Old = fileNetdiskModel.getFileSize();
                    long lFileSize_New = GCFileUtils.getFileSize(filePath, false);

                    // Trace with a remote size of 100: same MD5, cached 100, local 100 gives 1;
                    // same MD5, cached 100, local 90 gives 2; same MD5, cached 80 gives 3; changed
                    // MD5, cached 100 gives 2; changed MD5, cached 80 gives 4.
                    if (strFileMD5_Old.equalsIgnoreCase(strFileMD5_New))
                    {
                        //表示文件未改变，但网盘文件大小不一致，需要重新下载
                        if (lFileSize_Old != fileSize) iFileState = 3;
                            //表示文件未改变，也未损坏
                        else if (lFileSize_New == fileSize) iFileState = 1;
                        else iFileState = 2;
                    } else
                    {
                        //表示文件已改变，且网盘文件大小不一致，需要重新下载
                        if (lFileSize_Old != fileSize) iFileState = 4;
                            //表示本地文件有新变化，需要上传覆盖
                        else iFileState = 2;
                    }

                    // The model is written back under the same key with its path unchanged.
                    fileNetdiskModel.setFilePath(filePath);
                    setCacheDropBoxDriveNetworkModelOne(fileID, fileNetdiskModel);
                } else
                {
                    // A cached model whose local file is missing is dropped, so the next call
                    // finds no model and also returns 0.
                    getDropBoxDriveSharedPreferences().edit().remove(fileID).commit();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return iFileState;
    }
}
