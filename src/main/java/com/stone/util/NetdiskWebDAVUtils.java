/*
 * Wraps a WebDAV server for the app's network-disk feature. Each request method starts a Sardine
 * client on an AppThreadManager worker, performs one call and posts a Message to the caller's
 * Handler, using one of the *_SUCCESS or *_ERROR codes as what. All requests read the server URL
 * and credentials from the public static fields. The constructor reloads those fields from the
 * WebDAV SharedPreferences file and getLogin overwrites them, so every instance shares one
 * account. getWebDAV_URL maps a network path to an encoded URL under that server. The static half
 * stores the login, cached listings and per-file models as JSON in the same preferences file, and
 * classifies a file's sync state from them.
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
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.SardineFactory;
import de.aflx.sardine.impl.io.ConsumingInputStream;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NetdiskWebDAVUtils {



    /**
     * Success codes step by 10 from 100, so they run from 110 (file list) to 180 (rename). Callers
     * switch on Message.what against these values.
     */
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    public static final int FILE_LIST_SUCCESS = ACCESS_TOKEN_SUCCESS + 10;
    public static final int UPLOAD_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 20;
    public static final int DOWNLOAD_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 30;
    public static final int UPDATE_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 40;
    public static final int MOVE_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 50;
    public static final int DELETE_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 60;
    public static final int CREATE_FOLDER_SUCCESS = ACCESS_TOKEN_SUCCESS + 70;
    public static final int RENAME_FILE_SUCCESS = ACCESS_TOKEN_SUCCESS + 80;

    /**
     * Error codes step by 1 from 400 (401 to 408), so no error code equals a success code.
     */
    public static final int ACCESS_TOKEN_ERROR = 400;
    public static final int FILE_LIST_ERROR = ACCESS_TOKEN_ERROR + 1;
    public static final int UPLOAD_FILE_ERROR = ACCESS_TOKEN_ERROR + 2;
    public static final int DOWNLOAD_FILE_ERROR = ACCESS_TOKEN_ERROR + 3;
    public static final int UPDATE_FILE_ERROR = ACCESS_TOKEN_ERROR + 4;
    public static final int MOVE_FILE_ERROR = ACCESS_TOKEN_ERROR + 5;
    public static final int DELETE_FILE_ERROR = ACCESS_TOKEN_ERROR + 6;
    public static final int CREATE_FOLDER_ERROR = ACCESS_TOKEN_ERROR + 7;
    public static final int RENAME_FILE_ERROR = ACCESS_TOKEN_ERROR + 8;




    /**
     * Receives every result Message that the worker threads post. It is never null after
     * construction.
     */
    private Handler mHandler;


    /**
     * Shared by all instances and read by every request on the worker threads. Any instance's
     * constructor or getLogin replaces them for everyone.
     */
    public static String WebDAV_Server = "";
    public static String WebDAV_UserName = "";
    public static String WebDAV_Password = "";

    /**
     * Fallbacks returned by the preference getters when a key has never been written.
     */
    public static String WebDAV_Server_default = "";
    public static String WebDAV_UserName_default = "";
    public static String WebDAV_Password_default = "";
    private Context mContext;


    /**
     * A null context falls back to the application instance, so preference access and dialog
     * creation always get a Context. Building an instance reloads the static server and
     * credentials from preferences, which overwrites whatever values another instance had set.
     */
    public NetdiskWebDAVUtils(Context context, Handler handler) {
        this.mContext = context;
        if (this.mContext == null) {
            this.mContext = ApplicationStone.getInstance();
        }

        WebDAV_Server = getNetdiskWebDAV_Server();
        WebDAV_UserName = getNetdiskWebDAV_UserName();
        WebDAV_Password = getNetdiskWebDAV_Password();

        this.mHandler = handler;
        if (this.mHandler == null) {
            // The no-argument Handler binds to the Looper of the constructing thread, and its
            // handleMessage does nothing. Results are therefore dropped when no handler is passed,
            // as in clearWebDAVCacheData.
            this.mHandler = new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Builds the request URL by appending an encoded relative path to the server URL. As a side
     * effect, it permanently adds a trailing slash to the static WebDAV_Server. An empty path
     * yields the server root, which getLogin uses.
     */
    private String getWebDAV_URL(String strFilePath) {
        if (!NetdiskWebDAVUtils.WebDAV_Server.endsWith("/")) {
            NetdiskWebDAVUtils.WebDAV_Server = NetdiskWebDAVUtils.WebDAV_Server + "/";
        }

        String strFilePathURL = "";
        String strHost = "";
        // A host segment is only taken when the path starts with "/" and has a second "/". A path
        // without a leading slash is appended unchanged apart from encoding.
        if (!TextUtils.isEmpty(strFilePath)) {

            if (strFilePath.startsWith("/")) {
                strFilePath = strFilePath.substring(1);
                if (strFilePath.contains("/")) {
                    String[] strHostArr = strFilePath.split("/");
                    if (strHostArr != null && strHostArr.length > 0) {
                        strHost = strHostArr[0];
                    }
                }
            }
        }
        String strServerPath = NetdiskWebDAVUtils.WebDAV_Server;
        String strServerEnd = "";

        String[] strServerEndArr = strServerPath.split("/");
        if (strServerEndArr != null && strServerEndArr.length > 0) {
            strServerEnd = strServerEndArr[strServerEndArr.length - 1];
        }
        // drop the leading segment when it repeats the last segment of the server URL
        if (!TextUtils.isEmpty(strHost) && !TextUtils.isEmpty(strServerEnd) &&
                strHost.equalsIgnoreCase(strServerEnd)) {
            strFilePath = strFilePath.substring(strFilePath.indexOf("/") + 1);
        }

        if (!TextUtils.isEmpty(strFilePath)) {
            try {
                strFilePath = URLEncoder.encode(strFilePath, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // URLEncoder writes spaces as "+" and literal plus signs as "%2B", so this only
            // rewrites spaces into path-style %20. The next two lines restore the path separators
            // that encode escaped.
            strFilePath = strFilePath.replace("+", "%20");
            strFilePath = strFilePath.replace("%2F", "/");
            strFilePath = strFilePath.replace("%2f", "/");
        }
        strFilePathURL = NetdiskWebDAVUtils.WebDAV_Server + strFilePath;
        return strFilePathURL;
    }


    /**
     * Built lazily on the first show and reused afterwards.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;


    /**
     * Failures while building or showing the dialog are printed and ignored, so the calling code
     * keeps running.
     */
    private void showDataLoadingProgress() {
        try {
            if (this.mCustomDialogLoading == null) {
                this.mCustomDialogLoading = new CustomDialogProgressLoading.Builder(this.mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                this.mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                    }
                });
            }
            this.mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (this.mCustomDialogLoading != null) {
                this.mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //==============NetWork Request==============
    // 获取授权
    public void getLogin(final String strServer, final String strUserName, final String strPassword) {
        // The statics are set before the worker starts so that getWebDAV_URL and SardineFactory
        // use the new values for the probe request.
        NetdiskWebDAVUtils.WebDAV_Server = strServer;
        NetdiskWebDAVUtils.WebDAV_UserName = strUserName;
        NetdiskWebDAVUtils.WebDAV_Password = strPassword;

        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                boolean boolFlag = false;
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // Listing the server root is the credential check: the login succeeds only if
                    // the call returns and yields at least one resource. An exception or an empty
                    // listing counts as failure.
                    List<DavResource> listDav = sardine.list(getWebDAV_URL(""));
                    if (listDav != null && listDav.size() > 0) {
                        boolFlag = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    boolFlag = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    boolFlag = false;
                }
                // On success, the values are persisted first and then read back into the statics,
                // so the fields match what later constructors will load.
                if (boolFlag) {
                    setNetdiskWebDAVLogin(true);
                    setNetdiskWebDAV_Server(strServer);
                    setNetdiskWebDAV_UserName(strUserName);
                    setNetdiskWebDAV_Password(strPassword);

                    NetdiskWebDAVUtils.WebDAV_Server = getNetdiskWebDAV_Server();
                    NetdiskWebDAVUtils.WebDAV_UserName = getNetdiskWebDAV_UserName();
                    NetdiskWebDAVUtils.WebDAV_Password = getNetdiskWebDAV_Password();


                    // Handler notification and event-bus event carry the same outcome, so both UI
                    // listeners and event subscribers learn it.
                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    mHandler.sendMessage(msg);
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(7829375, true));
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN_SUCCESS");
                } else {
                    // On failure, the stored login and credentials are cleared. The statics still
                    // hold the values that were just tried.
                    setNetdiskWebDAVLogin(false);
                    setNetdiskWebDAV_Server("");
                    setNetdiskWebDAV_UserName("");
                    setNetdiskWebDAV_Password("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    mHandler.sendMessage(msg);
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(7829375, false));
                }
            }
        });
    }

    // 解绑
    public void getRevoke() {
        // Clears only the login flag and stored credentials. Cached listings and file models stay
        // in the preferences file.
        setNetdiskWebDAVLogin(false);
        setNetdiskWebDAV_Server("");
        setNetdiskWebDAV_UserName("");
        setNetdiskWebDAV_Password("");
    }

    // 获取文件列表
    public void getFileList(final String parentPath) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Created before the request so that the error messages can also carry it. A
                // failure inside the loop sends the entries built so far.
                List<Object> listFileData = new ArrayList<Object>();
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    List<DavResource> listDav = sardine.list(getWebDAV_URL(parentPath));
                    // Entry 0 is taken as the listed folder itself: its path becomes every child's
                    // parent path and it is skipped. A listing with only that entry produces an
                    // empty list with FILE_LIST_SUCCESS.
                    if (listDav != null && listDav.size() > 1) {
                        String strParentPath = listDav.get(0).getPath();
                        for (int i = 1; i < listDav.size(); i++) {
                            WebDAVFileModel webDAVFileModel = new WebDAVFileModel();
                            DavResource davResource = listDav.get(i);
                            webDAVFileModel.setContentLength(davResource.getContentLength());
                            webDAVFileModel.setContentType(davResource.getContentType());
                            webDAVFileModel.setCreation(davResource.getCreation());
                            boolean boolDirectory = davResource.isDirectory();
                            // An entry the server does not mark as a directory is still treated as
                            // one when its path has no file extension.
                            if (!boolDirectory) {
                                boolDirectory = TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(davResource.getPath()));
                            }
                            webDAVFileModel.setDirectory(boolDirectory);
                            webDAVFileModel.setEtag(davResource.getEtag());
                            // Both id and href are the href's path, so the server path doubles as
                            // the identity used for caching.
                            webDAVFileModel.setHref(davResource.getHref().getPath());
                            webDAVFileModel.setId(davResource.getHref().getPath());
                            webDAVFileModel.setModified(davResource.getModified());
                            webDAVFileModel.setName(davResource.getName());
                            webDAVFileModel.setPath(davResource.getPath());
                            webDAVFileModel.setParentPath(strParentPath);
                            listFileData.add(webDAVFileModel);
                        }
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_SUCCESS;
                    msg.obj = listFileData;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = listFileData;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = listFileData;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 上传文件
    public void getFileUpload(final String parentPath, final File file) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                WebDAVFileModel webDAVFileModel = null;
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // Collapsing "//" handles a parent path that ends in a separator. For example,
                    // "/" plus "/" plus "a.dwg" gives "//a.dwg", which becomes "/a.dwg".
                    String strPath = parentPath + File.separator + file.getName();
                    strPath = strPath.replace("//", "/");
                    sardine.put(getWebDAV_URL(strPath), file);
                    // The model is built locally after the PUT returns rather than read back from
                    // the server, so it has no etag or dates. It records the local path to link
                    // the uploaded file with its local copy.
                    webDAVFileModel = new WebDAVFileModel();
                    webDAVFileModel.setId(strPath);
                    webDAVFileModel.setName(file.getName());
                    webDAVFileModel.setPath(strPath);
                    webDAVFileModel.setContentLength(GCFileUtils.getFileSize(file, false));
                    webDAVFileModel.setParentPath(parentPath);
                    webDAVFileModel.setFilePathLocal(file.getPath());
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPLOAD_FILE_SUCCESS;
                    msg.obj = webDAVFileModel;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPLOAD_FILE_ERROR;
                    msg.obj = "Failed to upload file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPLOAD_FILE_ERROR;
                    msg.obj = "Failed to upload file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The local path is the per-user download root, then the MD5 of the file id, then the file
     * name. Two files with the same name but different ids therefore land in different folders.
     */
    public static String getFileDownloadLocalPath(final FileModel_NetworkDisk fileModel) {
        String strFilePath = ApplicationStone.getInstance().getAppWebDAVPathDownload(getNetdiskWebDAVUserID());
        String strPathID = fileModel.getFileId();
        strPathID = GCStringUtils.getMD5String(strPathID);
        strFilePath = strFilePath + File.separator + strPathID + File.separator + fileModel.getFileName();
        return strFilePath;
    }

    // 下载文件
    public void getFileDownload(final FileModel_NetworkDisk fileModel, final boolean boolDownloadAndOpen) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // pathFolder is the folder that getFileDownloadLocalPath builds, without the
                    // file name. The check below rejects any file name whose canonical path leaves
                    // that folder.
                    String pathDownload = NetdiskWebDAVUtils.getFileDownloadLocalPath(fileModel);
                    String pathFolder = ApplicationStone.getInstance().getAppWebDAVPathDownload(getNetdiskWebDAVUserID())
                            + File.separator + GCStringUtils.getMD5String(fileModel.getFileId());
                    if (!isPathInsideFolder(pathFolder, pathDownload)) {
                        throw new IOException("Invalid file name: " + fileModel.getFileName());
                    }
                    // The remote stream is opened before the old local copy is deleted, so a
                    // failed GET leaves the previous download in place.
                    ConsumingInputStream inputStream = sardine.get(getWebDAV_URL(fileModel.getFilePath_network()));
                    if (GCFileUtils.isFileExist(pathDownload)) {
                        GCFileUtils.deleteFile(pathDownload);
                    }

                    GCFileUtils.writeFileFromStream(pathDownload, inputStream);
                    // The updated model is sent back in the message so the caller can cache it
                    // with its new local path and size.
                    fileModel.setFilePath(pathDownload);
                    fileModel.setFileSize_local(GCFileUtils.getFileSize(pathDownload, false));
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_FILE_SUCCESS;
                    // arg1 tells the receiver whether to open the file after the download: 100
                    // means open it, -100 means do not.
                    if (boolDownloadAndOpen) {
                        msg.arg1 = 100;
                    } else {
                        msg.arg1 = -100;
                    }
                    msg.obj = fileModel;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_FILE_ERROR;
                    msg.obj = "Failed to download file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_FILE_ERROR;
                    msg.obj = "Failed to download file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Both paths are canonicalised, which resolves ".." segments and symbolic links, before the
     * prefix test. The base plus a separator is required, so a sibling such as "/dl/ab" is not
     * accepted as inside "/dl/a". The folder itself is not accepted either.
     */
    private static boolean isPathInsideFolder(String strFolder, String strPath) throws IOException {
        String strBase = new File(strFolder).getCanonicalPath();
        String strTarget = new File(strPath).getCanonicalPath();
        return strTarget.startsWith(strBase + File.separator);
    }

    // 更新文件
    public void getFileUpdate(final FileModel_NetworkDisk fileModel, final File file) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // The PUT overwrites the existing network path in place; the remote name and
                    // location are unchanged.
                    sardine.put(getWebDAV_URL(fileModel.getFilePath_network()), file);
                    fileModel.setFileSize(GCFileUtils.getFileSize(file, false));
                    fileModel.setFileSize_local(GCFileUtils.getFileSize(file, false));
                    fileModel.setFilePath(file.getPath());
                    // This MD5 becomes the baseline that getWebDAVFileState compares with the
                    // local file to decide whether it was modified after this upload.
                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));

                    Message msg = mHandler.obtainMessage();
                    msg.what = UPDATE_FILE_SUCCESS;
                    msg.obj = fileModel;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPDATE_FILE_ERROR;
                    msg.obj = "Failed to update file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPDATE_FILE_ERROR;
                    msg.obj = "Failed to update file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 移动文件
    public void getFileMove(final FileModel_NetworkDisk fileModel, final String toParentPath) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    String strPathFrom = getWebDAV_URL(fileModel.getFilePath_network());
                    // The destination keeps the file name and changes only the parent, with "//"
                    // collapsed as in upload.
                    String strPathTo = toParentPath + File.separator + fileModel.getFileName();
                    strPathTo = strPathTo.replace("//", "/");
                    sardine.move(strPathFrom, getWebDAV_URL(strPathTo));
                    Message msg = mHandler.obtainMessage();
                    msg.what = MOVE_FILE_SUCCESS;
                    // Success messages for move and rename carry an empty string, so receivers
                    // have to refresh from their own state or a new listing.
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = MOVE_FILE_ERROR;
                    msg.obj = "Failed to move file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = MOVE_FILE_ERROR;
                    msg.obj = "Failed to move file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 删除文件
    public void getFileDelete(final String filePath_network) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    sardine.delete(getWebDAV_URL(filePath_network));
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_FILE_SUCCESS;
                    // On success obj is the network path that was passed in, so the receiver can
                    // remove that entry without another listing.
                    msg.obj = filePath_network;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_FILE_ERROR;
                    msg.obj = "Failed to delete file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_FILE_ERROR;
                    msg.obj = "Failed to delete file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 创建文件夹
    public void getCreteFolder(final String parentPath, final String strFolderName) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // The folder is created directly under parentPath. On success obj holds only
                    // the folder name, not the full path.
                    String pathName = parentPath + File.separator + strFolderName;
                    pathName = pathName.replace("//", "/");
                    sardine.createDirectory(getWebDAV_URL(pathName));
                    Message msg = mHandler.obtainMessage();
                    msg.what = CREATE_FOLDER_SUCCESS;
                    msg.obj = strFolderName;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = CREATE_FOLDER_ERROR;
                    msg.obj = "Failed to create folder." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = CREATE_FOLDER_ERROR;
                    msg.obj = "Failed to create folder." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 重命名
    public void getFileRename(final FileModel_NetworkDisk fileModel, final String newFileName) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(NetdiskWebDAVUtils.WebDAV_UserName, NetdiskWebDAVUtils.WebDAV_Password);
                    // strPathTo holds the move source, which is the current network path.
                    // strPathFrom is the destination: the new name in the same network folder.
                    String strPathTo = getWebDAV_URL(fileModel.getFilePath_network());
                    String strPathNetwork = fileModel.getFilePath_network();
                    // Example: "/docs/a.dwg" with "b.dwg" gives "/docs/b.dwg". A path with no
                    // slash makes lastIndexOf return -1, so the result is just the new name.
                    String strPathFrom = strPathNetwork.substring(0, strPathNetwork.lastIndexOf("/") + 1) + newFileName;
                    sardine.move(strPathTo, getWebDAV_URL(strPathFrom));
                    Message msg = mHandler.obtainMessage();
                    msg.what = RENAME_FILE_SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = RENAME_FILE_ERROR;
                    msg.obj = "Failed to rename file." + e.getMessage();
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = RENAME_FILE_ERROR;
                    msg.obj = "Failed to rename file." + e.getMessage();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //=====================Share Preference=======================

    public static SharedPreferences getWebDAVSharedPreferences() {
        // Login state, credentials, cached listings and per-file models all share this one private
        // preferences file.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyWebDAVDataLocal_Netdisk_WebDAV_Name", Context.MODE_PRIVATE);
    }

    /**
     * Revokes through a throwaway instance, then wipes the whole preferences file, cached lists
     * and file models included. Finally it posts the same event id as a failed login.
     */
    public static void clearWebDAVCacheData() {
        //解绑
        new NetdiskWebDAVUtils(ApplicationStone.getInstance(), null).getRevoke();

        //清除
        getWebDAVSharedPreferences().edit().clear().commit();
        //通知关闭云备份
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(7829375, false));
    }

    /**
     * The WebDAV user name serves as the user id; it selects the per-user download folder.
     */
    public static String getNetdiskWebDAVUserID() {
        String strDriveID = getNetdiskWebDAV_UserName();
        return strDriveID;
    }

    public static void setNetdiskWebDAVUserID(String userID) {
        setNetdiskWebDAV_UserName(userID);
    }

    public static boolean getNetdiskWebDAVLogin() {
        return getWebDAVSharedPreferences().getBoolean("netdisk_WebDAV_login", false);
    }

    public static void setNetdiskWebDAVLogin(boolean boolLogin) {
        getWebDAVSharedPreferences().edit().putBoolean("netdisk_WebDAV_login", boolLogin).commit();
    }

    public static String getNetdiskWebDAV_Server() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_Server", WebDAV_Server_default);
    }

    /**
     * Both branches commit, so a null or empty value is stored as "" rather than removing the key.
     * The same holds for the user name and password setters.
     */
    public static void setNetdiskWebDAV_Server(String strServer) {
        if (!TextUtils.isEmpty(strServer)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Server", strServer).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Server", "").commit();
        }
    }

    public static String getNetdiskWebDAV_UserName() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_UserName", WebDAV_UserName_default);
    }

    public static void setNetdiskWebDAV_UserName(String strUserName) {
        if (!TextUtils.isEmpty(strUserName)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_UserName", strUserName).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_UserName", "").commit();
        }
    }

    public static String getNetdiskWebDAV_Password() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_Password", WebDAV_Password_default);
    }

    public static void setNetdiskWebDAV_Password(String strPassword) {
        if (!TextUtils.isEmpty(strPassword)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Password", strPassword).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Password", "").commit();
        }
    }


    /**
     * Stored text without braces, such as "[]" for an empty list or a missing key, returns a fresh
     * empty list without parsing. Parse errors are not caught here.
     */
    public static List<WebDAVFileModel> getCacheWebDAVDataToLocal(String cacheKey) {
        List<WebDAVFileModel> listFile = new ArrayList<WebDAVFileModel>();
        String strData = getWebDAVSharedPreferences().getString(cacheKey, "");
        if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
            listFile = JSON.parseObject(strData, new TypeReference<List<WebDAVFileModel>>() {
            });
        }
        return listFile;
    }

    /**
     * A null list is stored as an empty JSON array, so getCacheWebDAVDataToLocal later returns an
     * empty list for that key.
     */
    public static void setCacheWebDAVDataToLocal(String cacheKey, List<WebDAVFileModel> listWebDAVInfo) {
        if (listWebDAVInfo == null) {
            listWebDAVInfo = new ArrayList<>();
        }
        String strData = JSON.toJSONString(listWebDAVInfo);
        getWebDAVSharedPreferences().edit().putString(cacheKey, strData).commit();
    }

    /**
     * The key is the file id itself, in the same file as the login keys. Serialisation failures
     * are printed and the old entry is left as it was.
     */
    public static void setCacheWebDAVNetworkModelOne22(String fileId, FileModel_NetworkDisk fileData) {
        if (fileData != null) {
            try {
                String strFileContent = "";
                strFileContent = JSON.toJSONString(fileData);
                getWebDAVSharedPreferences().edit().putString(fileId, strFileContent).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a missing or brace-less entry, and also when parsing throws.
     */
    public static FileModel_NetworkDisk getCacheWebDAVNetworkModelOne(String fileId) {
        FileModel_NetworkDisk networkDiskModel = null;
        String strFileContentTemp = "";
        try {
            strFileContentTemp = getWebDAVSharedPreferences().getString(fileId, "");
            if (!TextUtils.isEmpty(strFileContentTemp)
                    && strFileContentTemp.contains("{")
                    && strFileContentTemp.contains("}")) {
                networkDiskModel = JSON.parseObject(strFileContentTemp, FileModel_NetworkDisk.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkDiskModel;
    }

    //获取本地文件路径
    public static String getCacheWebDAVFilePathOne(String fileId) {
        String fileFilePathLocal = "";
        try {
            FileModel_NetworkDisk networkDiskModel = getCacheWebDAVNetworkModelOne(fileId);
            if (networkDiskModel != null) {
                fileFilePathLocal = networkDiskModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileFilePathLocal;
    }

    //获取文件状态：0无缓存，1未改动，2本地已修改，3服务器有新版本，4服务器和本地都已修改
    public static int getWebDAVFileState(String fileId, long fileSize) {
        int intFileState = 0;
        try {
            FileModel_NetworkDisk networkDiskModel = getCacheWebDAVNetworkModelOne(fileId);
            if (networkDiskModel != null) {
                String filePath = networkDiskModel.getFilePath();
                if (GCFileUtils.isFileExist(filePath)) {
                    String strFileMD5A = networkDiskModel.getFileMD5_Old();
                    String strFileMD5B = GCFileUtils.getFileMD5(filePath);
                    long fileSizeCache = networkDiskModel.getFileSize();
                    long fileSizeC = GCFileUtils.getFileSize(filePath, false);
                    // Branch order matters. First, a changed MD5 together with a server size that
                    // differs from the cached one gives 4. Next, an unchanged MD5 with a differing
                    // server size gives 3. Then an unchanged MD5 with a local size equal to the
                    // server size gives 1. Every other case, such as an edited local file on an
                    // unchanged server, gives 2.
                    if (!strFileMD5A.equalsIgnoreCase(strFileMD5B) && fileSizeCache != fileSize) {
                        intFileState = 4;
                    } else if (strFileMD5A.equalsIgnoreCase(strFileMD5B) && fileSizeCache != fileSize) {
                        intFileState = 3;
                    } else if (strFileMD5A.equalsIgnoreCase(strFileMD5B) && fileSizeC == fileSize) {
                        intFileState = 1;
                    } else {
                        intFileState = 2;
                    }
                    // The model is written back with the same path, which refreshes the cached
                    // entry every time a state is computed.
                    networkDiskModel.setFilePath(filePath);
                    setCacheWebDAVNetworkModelOne22(fileId, networkDiskModel);
                } else {
                    // When the local copy has disappeared, the cached model is dropped and the
                    // state stays 0, the same as for a file that was never cached.
                    getWebDAVSharedPreferences().edit().remove(fileId).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intFileState;
    }

}
