/*
 * Lets the user browse Dropbox folders and pick the one that local files are uploaded to, or that
 * network-disk entries are moved into, depending on the operation string passed in the intent. A
 * stack of folder paths drives the listing load, folder taps and the breadcrumb row.
 * currentParentIds holds the current folder at index 0 and the root as the empty string, and the
 * breadcrumb row is rebuilt from it on every load. Listings and operation replies arrive as
 * Handler messages whose what code selects a branch in handlerFragmentChild, and listings become
 * FileModel_NetworkDisk rows that keep only folders. Pressing OK starts a chain that sends one
 * upload or move at a time, each reply advancing an index until the list runs out, and then the
 * activity finishes through goBackForResult.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网盘子列表
 *
 */
public class FileUploadDropBoxDriveActivity extends BaseActivity {
    /**
     * Intent extra key for the operation name. onCreate compares its value case-insensitively with
     * the localized upload and move strings, so callers must pass one of those exact strings, and
     * the value must be present because equalsIgnoreCase is called on it without a null check.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;
    /**
     * Folder stack for navigation. Index 0 is always the folder being shown, the entries behind it
     * are its ancestors, and the empty string at the bottom is the Dropbox root. Every load,
     * upload target, move target and new-folder parent reads index 0.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Maps each folder path pushed on the stack to the name shown in the breadcrumb row. The root
     * key "" maps to the Dropbox label. Entries are added when a folder is entered and are not
     * removed when the stack is popped.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();
    private ListView listViewDropBoxDriveFiles;
    /**
     * Raw listing of the current folder, either from the latest type-110 reply or from the offline
     * cache. formatDropBoxDriveData converts it into the displayed rows.
     */
    private List<DropBoxDriveFileModel> listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();

    /**
     * Rows the list view shows, rebuilt from scratch by each formatDropBoxDriveData call. Adapter
     * positions and selections index into this list, which is why selections are cleared whenever
     * it is replaced.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled only when the intent carries this extra, through an unchecked cast from the
     * Serializable. moveFileTask walks it by moveIndex.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;// 选择要操作的网盘文件列表信息
    private String fileOperationName;//要执行的操作名称
    /**
     * Local paths to upload, read from the "filePathArray" extra. It stays null when the extra is
     * absent, which uploadFileTask treats as an empty batch.
     */
    private String[] filePathArray = null;

    /**
     * Refreshed in onCreate and on the login event. getDropBoxDriveModel decides between loading
     * and opening the login screen from this flag, not from a fresh query.
     */
    private boolean boolLoggedIn;// 网盘账号是否登录

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Only the event with this code is handled. The login state is re-read and, if logged in,
        // the folder on top of the stack is reloaded, which after a fresh login is still the root.
        if (eventData.getCode() == 8947848) {
            boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
            if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                getDropBoxDriveModel(currentParentIds.get(0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;
        // Read before initControl because the header title and the OK button branch on it.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {// 直接上传的对象
            // Passes an analytics event name matching the operation. A value that is neither
            // upload nor move records nothing.
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {// 要移动的对象
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }

        // The root must be on the stack before initControl, initFilePathView and the first load,
        // since each of them reads index 0.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_dropbox));

        initControl();
        initFilePathView();

        // Not logged in means no listing is requested here. The login screen opens instead, and
        // the listing comes later through onReceiveEvent.
        boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
        if (boolLoggedIn) {
            getDropBoxDriveModel(currentParentIds.get(0));
        } else {
            loginDropBoxDrive();
        }
    }

    /**
     * Dismisses any loading dialog first so it does not cover the login screen. With no network
     * the method just returns, and checkNetworkAvailable(true) is relied on to inform the user.
     */
    private void loginDropBoxDrive() {
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent it = new Intent(mContext, LoginDropBoxDriveActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        it.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // The request code is not checked anywhere, because onActivityResult is empty. The return
        // from login is handled through the event bus in onReceiveEvent instead.
        startActivityForResult(it, 152);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to the Umeng analytics agent. The two calls must stay
        // paired so sessions are measured.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the superclass state is saved. The folder stack, listing and selections are not
        // written to outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Loads one folder's listing, whose path is the argument and normally equal to
     * currentParentIds.get(0). The breadcrumb is refreshed first, so it follows the stack even
     * when no listing can be fetched. Online, a request is sent and the reply arrives
     * asynchronously. Offline, the cached listing for the same path is formatted at once, and a
     * missing cache becomes an empty list inside formatDropBoxDriveData.
     */
    private void getDropBoxDriveModel(final String strNetworkDir) {
        // 更新路径列表对象
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (this.checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // A new utils object and Handler are made for each load. The Handler captures
                    // strNetworkDir, so the staleness check below compares the requested folder
                    // with whatever is on top of the stack when the reply arrives, and every other
                    // message passes straight through to the shared handler.
                    NetdiskDropBoxDriveUtils mNetdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is dropped.
                            if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
                                handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    mNetdiskDropBoxDriveUtils.getFileList(strNetworkDir);
                } else {
                    // Reads the cache under the same folder key that the type-110 branch writes
                    // with setCacheDropBoxDriveDataToLocal, so a folder opened online once can be
                    // shown offline later.
                    listDropBoxDriveFileModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strNetworkDir);
                    formatDropBoxDriveData();
                }
            } else {
                loginDropBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the raw listing into display rows. Each entry passing the folder-only filter gets its
     * path, parent, server date formatted as text, size formatted as text, state, extension and
     * local download status copied into a new FileModel_NetworkDisk. The rows are then sorted by
     * name, selections are cleared because old positions no longer match, and the adapter is told
     * to redraw. Any exception is only printed, which leaves the previous rows in place.
     */
    private void formatDropBoxDriveData() {
        try {
            // Stops the pull-to-refresh spinner here as well, because the offline path never goes
            // through hideDataLoadingProgress.
            swipeRefreshLayout.setRefreshing(false);
            if (listDropBoxDriveFileModel == null) {
                listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            FileModel_NetworkDisk mFileModel_NetworkDisk = null;
            String fileId = "";
            String fileName = "";
            String fileIcon = "";// 文件图片
            String filePath = "";// 本地路径
            String fileParentId = "";
            String fileNetworkPath = "";
            long fileDate = 0;
            String fileDateShow = "";// 文件时间
            long fileSize = 0;
            String fileSizeShow = "";// 文件大小
            Boolean isDir = false;
            int fileState = 0;
            String fileType = "";
            boolean boolDownload = false;// 文件是否已经下载过
            for (DropBoxDriveFileModel mDropBoxDriveFileModel : listDropBoxDriveFileModel) {
                fileId = mDropBoxDriveFileModel.getId();
                fileName = mDropBoxDriveFileModel.getName();

                // 仅列出文件夹
                if ((mDropBoxDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) && mDropBoxDriveFileModel.isDir()) {
                    if (mDropBoxDriveFileModel.isDir()) {
                        isDir = true;
                        fileParentId = mDropBoxDriveFileModel.getParentPath();
                        fileNetworkPath = mDropBoxDriveFileModel.getPath_display();

                        fileDate = mDropBoxDriveFileModel.getServer_modified().getTime();
                        fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                        fileSize = mDropBoxDriveFileModel.getSize();
                        fileSizeShow = GCFileUtils.formatFileSize(fileSize);

                        // Folders get state -1. The long-click handler selects only rows with
                        // state above 0, so folder rows cannot be selected there.
                        fileState = -1;
                    } else {
                        isDir = false;
                        fileParentId = mDropBoxDriveFileModel.getParentPath();
                        fileNetworkPath = mDropBoxDriveFileModel.getPath_display();

                        fileDate = mDropBoxDriveFileModel.getServer_modified().getTime();
                        fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                        fileSize = mDropBoxDriveFileModel.getSize();
                        fileSizeShow = GCFileUtils.formatFileSize(fileSize);

                        fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(fileId, fileSize);
                    }
                    fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                    if (isDir) {
                        intFolderCount++;
                        fileIcon = "";
                    } else {
                        String fileOldPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
                        if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileOldPath);
                        } else {
                            fileIcon = "";
                        }
                    }

                    // A row counts as downloaded when a file with the same name exists directly in
                    // the app download folder. The path is the download folder string concatenated
                    // with the name, and getView reads the flag to pick an icon.
                    if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                        filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                        boolDownload = true;
                    } else {
                        filePath = "";
                        boolDownload = false;
                    }

                    mFileModel_NetworkDisk = new FileModel_NetworkDisk();
                    mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
                    mFileModel_NetworkDisk.setParentId(fileParentId);
                    mFileModel_NetworkDisk.setFilePath_network(fileNetworkPath);
                    mFileModel_NetworkDisk.setFileId(fileId);
                    mFileModel_NetworkDisk.setFileName(fileName);
                    mFileModel_NetworkDisk.setFileIcon(fileIcon);
                    mFileModel_NetworkDisk.setFilePath(filePath);
                    mFileModel_NetworkDisk.setFileDate(fileDate);
                    mFileModel_NetworkDisk.setFileDateShow(fileDateShow);
                    mFileModel_NetworkDisk.setFileSize(fileSize);
                    mFileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                    mFileModel_NetworkDisk.setFileState(fileState);
                    mFileModel_NetworkDisk.setFileType(fileType);
                    mFileModel_NetworkDisk.setDir(isDir);
                    mFileModel_NetworkDisk.setDownload(boolDownload);
                    m_ListFileModel_NetworkDisks.add(mFileModel_NetworkDisk);
                }
            }

            if (m_ListFileModel_NetworkDisks != null) {
                // 文件列表排序和视图刷新
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 1 and goes up by one for each folder row formatted. It is never reset between
     * loads.
     */
    private int intFolderCount = 1;
    /**
     * Set by the dialog's cancel button or by message 777 and cleared by showDataLoadingProgress.
     * uploadFileTask and moveFileTask return at once while it is set, so a running chain stops at
     * its next step, although a request already sent still gets its reply.
     */
    private boolean boolCancelLoading = false;
    @SuppressLint("HandlerLeak")
    private Handler handlerFragmentChild = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Logs the reply object and shows the generic error toast only when an object came
                // with the message. Without one, the dialog is simply closed.
                case 401:// 请求出错
                    hideDataLoadingProgress();
                    try {

                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 110://文件列表
                    hideDataLoadingProgress();
                    try {
                        // Starts from an empty list so that a null reply object shows an empty
                        // folder rather than the previous listing.
                        listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();
                        if (msg.obj != null) {
                            listDropBoxDriveFileModel = (List<DropBoxDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a reply for the folder still on top of the stack reaches this point (see
                    // getDropBoxDriveModel). Offline loads there read the cache with that same key.
                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), listDropBoxDriveFileModel);
                    formatDropBoxDriveData();
                    break;
                // Success codes 140, 160, 170 and 180 are handled the same way: toast, then reload
                // the folder on top of the stack so the change appears in the list.
                case 140:// 操作成功，刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Remote cancel. It sets the same flag as the dialog's cancel button, so a running
                // upload or move chain does not send its next request.
                case 777:// 取消加载
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;

                // Codes 404, 406, 407 and 408 share the generic error toast and close the dialog
                // without reloading.
                case 404:// 操作失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:// 操作失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:// 操作失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:// 操作成功，刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:// 操作失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:// 操作成功，刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:// 操作成功，刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A chain step. The loading dialog stays open because the next file is sent at
                // once. A failed upload does not raise uploadSuccessCount, which the finish branch
                // uses to tell total failure from partial success.
                case 130://文件下载
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                String fileDownPath = mFileModel_NetworkDisk.getFilePath();
                                String fileId = mFileModel_NetworkDisk.getFileId();

                                // 更新Json文件对象
                                FileModel_NetworkDisk cacheFileModelNetworkDisk = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileId);
                                if (cacheFileModelNetworkDisk != null) {
                                    cacheFileModelNetworkDisk.setFilePath(fileDownPath);
                                    cacheFileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileDownPath));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileId, cacheFileModelNetworkDisk);
                                }

                                // 清理dwg缓存图片
                                clearThumbnailPic(fileDownPath);

                                // 更新网盘列表视图界面
                                formatDropBoxDriveData();

                                // arg1 set to 100 by the sender means the user asked to open the
                                // file. Any other value only confirms the download with a toast.
                                if (msg.arg1 == 100) {// 打开文件
                                    GCFileUtils.openFileByApp(mContext, "netdisk", fileDownPath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:// 文件下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Example: with three paths where the second fails, uploadIndex goes 0→1 on the
                // first 120, 1→2 on this 402 and 2→3 on the last 120, leaving uploadSuccessCount
                // at 2, so the finish branch reports success.
                case 402:// 多文件上传中失败，继续上传下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 120:// 多文件上传中继续
                    try {
                        uploadSuccessCount++;
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Move chain step. The next item is sent right away, so the dialog stays open. No
                // success count is kept, unlike in the upload chain.
                case 150:// 多文件移动中继续
                    try {
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 405:// 多文件移动中失败，继续移动下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shared listener for the OK and Cancel buttons. OK resets the index for the chosen operation
     * and starts its chain at item 0, with the dialog shown first because hideDataLoadingProgress
     * runs only when the chain ends or fails. Cancel leaves with RESULT_CANCELED.
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {// 确定
                showDataLoadingProgress();
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    uploadSuccessCount = 0;
                    uploadFileTask();
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();
                }

            } else if (v.getId() == R.id.buttonUploadCancel) {// 取消
                goBackForResult(false);
            }
        }
    };

    /**
     * Sets RESULT_OK or RESULT_CANCELED with no data intent and closes this activity through
     * AppManager. The caller learns only whether the operation finished.
     */
    private void goBackForResult(boolean boolSuccess) {
        if (boolSuccess) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Wires the header, list, pull-to-refresh and bottom buttons. It must run after
     * fileOperationName is set, and before any listing arrives, because formatDropBoxDriveData
     * uses the adapter and swipeRefreshLayout created here. Exceptions are printed and the
     * remaining wiring is skipped.
     */
    private void initControl() {
        try {
            showBaseHeader();

            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {// 直接上传的对象
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_dropbox));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {// 要移动的对象
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });

            // 文件夹添加
            hideHeaderButtonRight(false);
            // Clears the text and puts the folder-add drawable on the right side, so the right
            // header button acts as an icon-only "new folder" button.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            listViewDropBoxDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);

            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewDropBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewDropBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against taps that come before the first listing or after the list has
                    // shrunk, so get(position) cannot go out of range.
                    if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()) {
                        return;
                    }
                    if (m_ListFileModel_NetworkDisks.size() <= position) {
                        return;
                    }
                    boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    String parentId = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                    String parentName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    if (isDir) {
                        // The folder's network display path becomes the new stack top and its name
                        // is recorded for the breadcrumb. If the path already equals the current
                        // top, nothing is pushed and the folder is just reloaded.
                        if (!currentParentIds.get(0).equalsIgnoreCase(parentId)) {
                            currentParentIds.add(0, parentId);
                            currentParentName.put(parentId, parentName);
                        }
                        getDropBoxDriveModel(currentParentIds.get(0));
                    }
                }
            });

            // 设置长按模式
            listViewDropBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only rows whose state is above 0 can be toggled. Returning true consumes the
                    // long press, so a normal click does not also fire.
                    if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(FileUploadDropBoxDriveActivity.this, R.id.swipeRefreshLayout);
            // Disabled at first. The scroll listener below turns it on only while the first row is
            // visible, so a pull-down away from the top scrolls the list instead of refreshing.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });

            listViewDropBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region 新建文件夹
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String newFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(newFileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            boolean boolExist = false;
                            // Loops over an empty list when no listing has been formatted yet, so
                            // the check passes and the request goes ahead.
                            for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
                                boolean isDir = mFileModel_NetworkDisk.isDir();
                                String oldFileName = mFileModel_NetworkDisk.getFileName();
                                if (isDir && oldFileName.equalsIgnoreCase(newFileName)) {
                                    boolExist = true;
                                    break;
                                }
                            }
                            if (boolExist) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                            } else {
                                showDataLoadingProgress();
                                NetdiskDropBoxDriveUtils mNetdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                                mNetdiskDropBoxDriveUtils.getCreteFolder(currentParentIds.get(0), newFileName);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region 对话框进度条控制
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner, because a refresh goes through the same load and
     * reply path as a normal load.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // 文件列表Adapter
    public class NetworkFileModelsAdapter extends BaseAdapter {

        /**
         * Paths of selected rows, kept in step with selectPosition: both lists gain, lose and get
         * reversed together.
         */
        private List<String> selectFilePath = new ArrayList<String>();// 选择的文件路径
        /**
         * Positions are stored as strings, so lookups and removals must also use
         * String.valueOf(position). Passing the raw int to remove would be taken as a list index
         * instead.
         */
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public boolean checkSelectPosition(int position) {
            if (selectPosition != null && selectPosition.size() > 0) {
                String str = String.valueOf(position);
                return selectPosition.contains(str);
            }
            return false;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles selection for one row. Example: selecting rows 2 and then 5 gives ["5","2"]
         * after the second reverse, and selecting 2 again removes "2". The position must be within
         * the current row list, otherwise nothing changes. Both lists are reversed after every
         * toggle, so their order flips each time while their pairing stays the same.
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    if (selectPosition.contains(strPosition)) {// 包含该编号的文件,删除取消
                        selectPosition.remove(strPosition);
                        selectFilePath.remove(filePath);
                    } else {// 否则，加入该文件
                        selectPosition.add(strPosition);
                        selectFilePath.add(filePath);
                    }
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 取消选中和批量状态
         */
        public void clearSelect() {
            // Called after each rebuild of the row list, because stored positions and paths refer
            // to the rows that were replaced.
            selectFilePath.clear();
            selectPosition.clear();
        }

        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public ImageView imageViewFileState;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
        }

        @Override
        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row model. Callers read rows from
            // m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    // Created once per inflated view. Because the view is later reused for other
                    // rows, the click reads the row index from the checkbox tag, which is reset to
                    // the current position on every bind, instead of capturing position.
                    View.OnClickListener onItemClick = new View.OnClickListener() {// 定义事件
                        @Override
                        public void onClick(View v) {
                            if (v == holder.checkBoxFileSelect) {
                                int index = Integer.parseInt(v.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(index).getFilePath();
                                setSelectPosition(index, filePath);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(onItemClick);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String fileOldPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

                String fileType = "";
                int iconId = -1;
                // Downloaded rows choose an icon from the file extension: DWG types load the
                // stored thumbnail path with a type icon as placeholder and fallback, while fonts,
                // PDFs and png, jpg and bmp images use fixed drawables. Rows not downloaded show a
                // folder or network icon.
                if (boolDownload) {// 已下载文件
                    if (TextUtils.isEmpty(fileOldPath)) {
                        fileOldPath = ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName;
                    }
                    fileType = GCFileUtils.getFileExtensionNoPoint(fileOldPath);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        iconId = GCFileUtils.getFileIcon(isDir, fileName);
                        BaseActivity.defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, iconId, iconId);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                        iconId = R.drawable.file_icon_font;
                        holder.imageViewFileIcon.setImageResource(iconId);
                    } else if (fileType.equalsIgnoreCase("pdf")) {
                        iconId = R.drawable.file_icon_pdf;
                        holder.imageViewFileIcon.setImageResource(iconId);
                    } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                        iconId = R.drawable.file_icon_jpg;
                        holder.imageViewFileIcon.setImageResource(iconId);
                    }
                } else {
                    if (isDir) {// 网络文件夹
                        iconId = R.drawable.file_icon_folder;
                        holder.imageViewFileIcon.setImageResource(iconId);
                    } else {// 网络文件
                        iconId = R.drawable.netdisk_state_network;
                        holder.imageViewFileIcon.setImageResource(iconId);
                    }
                }
                holder.checkBoxFileSelect.setTag(position);
                // Reset first and then set only when selected, so a recycled view does not keep
                // the previous row's checked state.
                holder.checkBoxFileSelect.setChecked(false);// 默认不选中
                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                holder.textViewFileName.setText(fileName);
                holder.textViewFileDate.setText(fileDate);
                holder.textViewFileSize.setText(fileSize);
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);
                // Folder rows hide both the size text and the state icon. Both are made visible
                // again first, so recycled file rows show them.
                if (isDir) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }


    // region 多文件上传和移动
    private int uploadIndex = -1;
    /**
     * Counts the 120 replies in the current batch and is reset to 0 by the OK button.
     */
    private int uploadSuccessCount = 0;
    private int moveIndex = -1;

    /**
     * One step of the upload chain. It stops quietly if the user cancelled, and closes the dialog
     * without finishing when there is no network, leaving the user on this screen to press OK
     * again, which starts over from the first file. Each upload targets the folder on top of the
     * stack at the moment that step runs.
     */
    private void uploadFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            if (this.checkNetworkAvailable(true)) {
                // Runs the upload chain one file at a time. Each reply (120 or 402) bumps
                // uploadIndex and calls back here. When the index passes the end, or there are no
                // paths at all, the finish branch shows a toast and returns RESULT_OK, unless no
                // file of a non-empty batch was uploaded.
                if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                    File oldFile = new File(filePathArray[uploadIndex]);
                    if (oldFile.exists()) {
                        NetdiskDropBoxDriveUtils mNetdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                        mNetdiskDropBoxDriveUtils.getFileUpload(currentParentIds.get(0), oldFile);
                    } else {
                        // A path that no longer exists is skipped without counting as a failure
                        // and without a toast. Consecutive missing files are skipped by recursion,
                        // one call per file.
                        uploadIndex++;
                        uploadFileTask();
                    }
                } else {
                    hideDataLoadingProgress();
                    // Finishing with no successes keeps the activity open. An empty or missing
                    // path array skips this check and is reported as success.
                    if (uploadSuccessCount == 0 && filePathArray != null && filePathArray.length > 0) {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        return;
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    goBackForResult(true);
                }
            } else {
                hideDataLoadingProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One step of the move chain: the entry at moveIndex is moved into the folder on top of the
     * stack. Replies 150 and 405 advance the index and call back here. Once the index passes the
     * end, or if there were no entries, it shows the success toast and finishes with RESULT_OK,
     * whichever moves failed.
     */
    private void moveFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
                NetdiskDropBoxDriveUtils mNetdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskDropBoxDriveUtils.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region 网盘路径列表
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Breadcrumb labels in display order, root first and the current folder last. loadFilePathData
     * rebuilds it from the stack, and convert compares positions against its size.
     */
    private List<String> listFilePathShow = new ArrayList<String>();// 最下面的列表对象


    /**
     * Sets up the horizontal breadcrumb row. It must run before the first getDropBoxDriveModel
     * call, because loadFilePathData uses the adapter and RecyclerView created here.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<String>();// 父级对象
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 always shows the Dropbox label, whatever its item holds. Other
                    // positions show the file-name part of the stored label, and the last one, the
                    // current folder, gets its own color selector.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_dropbox));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 呈现新的列表对象
                    int intLength = currentParentIds.size() - position - 1;// 获取需要删除文件夹对象个数
                    for (int i = intLength; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });

            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });

            // Marks in the application object that a breadcrumb child is being touched, true on
            // down and false on up, so other views can tell a scroll here apart from their own.
            // Returning false lets the RecyclerView handle the touch as usual.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the breadcrumb from the stack. Because the stack holds the current folder at index
     * 0 and each label is inserted at the front, the result runs root-first: the stack [/a/b, /a,
     * ""] gives [Dropbox label, a, b]. The row then scrolls to its end so the current folder is
     * visible.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();// 父级对象
            }
            // 保证最后一个对象是父级对象，将其添加到底部显示对象中
            listFilePathShow.clear();
            for (final String id : currentParentIds) {
                // Every path on the stack was stored in currentParentName when pushed, so this
                // lookup finds a label for each entry.
                listFilePathShow.add(0, currentParentName.get(id));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion
}
