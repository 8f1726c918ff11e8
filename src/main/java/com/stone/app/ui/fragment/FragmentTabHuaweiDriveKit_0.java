/*
 * Shows one folder of the user's cloud drive as a list or a grid, and lets the user browse into
 * folders, filter and sort the rows, select files, and sync, download, upload, move, rename or
 * delete them. getHuaweiDriveKitModel asks NetdiskHuaweiDriveKitUtils for the listing of the
 * folder at the head of currentParentIds, and the reply arrives as a Message in
 * handlerFragmentChild. formatHuaweiDriveKitData turns the raw entries into FileModel_NetworkDisk
 * rows, matches them with local copies, then filters and sorts them into the adapter. Sync and
 * delete run as chains: each step sends one request, and the handler's reply starts the next step
 * until the queue or index runs out or the user cancels.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.HuaweiDriveKitFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileSearchHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileUploadHuaweiDriveKitActivity;
import com.stone.app.ui.activity.LoginHuaweiDriveKitActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseFragment hooks for the layout id, view setup, data setup and event receipt.
 * All UI work happens here, while the network calls go through short-lived
 * NetdiskHuaweiDriveKitUtils objects that report back through handlerFragmentChild.
 */
public class FragmentTabHuaweiDriveKit_0 extends BaseFragment {


    /**
     * The top bar holds the path, filter and sort controls and the select-all checkbox. The bottom
     * bar holds the sync, move and delete buttons and is shown only by
     * showEditModeOperitionToolsBar.
     */
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private TextView textViewFileFilter, textViewFileSort;
    private ImageView imageViewFolderAdd, imageViewFileShowMode,imageViewFileSearch;
    /**
     * Picks which of the two views and refresh layouts is visible, and which item layout
     * getQuickAdapter inflates. It is toggled by imageViewFileShowMode, which rebuilds the
     * adapter.
     */
    private boolean isGridView = false;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * Rebuilt on every list/grid switch by setDataAdapter. Every selection or mode change calls
     * notifyDataSetChanged on it, because HelperHolderView reads the selection and boolEditMode
     * while binding each row.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Raw listing of the current folder. It is replaced by each listing reply or cache read and is
     * the only input formatHuaweiDriveKitData reads.
     */
    private List<HuaweiDriveKitFileModel> m_ListHuaweiDriveKitFileInfos = new ArrayList<HuaweiDriveKitFileModel>();
    /**
     * Rows currently shown, after filtering and sorting. Click positions and the state-icon tags
     * index into this list, so it must stay the same list the adapter was given. It stays null
     * until the first format pass or selection refresh.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Files picked in edit mode. The bulk and click paths add only non-folder rows, and membership
     * is tested by file id, ignoring case.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Every row from the last format pass, before filtering. The filter derives the shown list
     * from it, and new-folder names are checked against it for duplicates.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    private boolean boolEditMode = false;
    private Context mContext;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Navigation stack of folder ids with the current folder at index 0 and the root id "" last.
     * Nearly every refresh reads get(0), so the list must not be empty once loadHuaweiDriveKitInfo
     * has run.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Maps a folder id to the label used in the breadcrumb, the search path and the detail path.
     * The root "" maps to the drive's display name.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();
    private String strNetworkDiskName;
    /**
     * Per-user download and conflict folders, resolved from the account id in
     * loadHuaweiDriveKitInfo. The conflict folder receives the renamed local copy in
     * syncFileTask's conflict branch.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Cancelled from the progress-task cancel button whenever it is not null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * Counts how often the fragment has been reported invisible. A visible hint re-renders the
     * cached listing only once this has passed 1, so the first appearances do not repeat the load
     * done in initDataFragment.
     */
    private int intOnResumeCount = 0;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Set by the loading dialog's cancel button and reset each time that dialog is shown.
     * deleteNetworkFilesTask checks it before each request, so a cancel stops the delete chain at
     * the next step.
     */
    private boolean boolCancelLoading = false;
    /**
     * Generation counter for listing requests. Each request takes the next value, and the loading
     * dialog's cancel also bumps it. A listing reply whose value no longer matches is dropped, so
     * a slow answer for a folder the user already left cannot overwrite the current rows or its
     * cache.
     */
    private int intLoadToken = 0;

    /**
     * Central dispatcher for replies from every NetdiskHuaweiDriveKitUtils call and for local
     * messages. Most branches hide the loading dialog first, and any branch that finishes a sync
     * step ends by calling syncFileTask(false) unless the user cancelled, which advances the sync
     * queue.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg_aws_download) {
            switch (msg_aws_download.what) {
                // Toggles multi-select. Leaving edit mode also clears the selection inside
                // showEditMode.
                case 1: {//多选模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                }
                case 2: {//全选、取消全选
                    // obj must be a Boolean. True selects every non-folder row shown, and false
                    // empties the selection.
                    boolean boolExists = (boolean) msg_aws_download.obj;
                    if (boolExists) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                }
                // Error reply. The dialog is always hidden, but the log entry and toast appear
                // only when a reason object came with the message.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg_aws_download.obj != null) {
                            GCLogUtils.e("HuaweiDriveKit", msg_aws_download.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                // Listing reply. A null obj still leaves an empty list, which is cached and
                // rendered, so an empty folder clears the rows. The cache is keyed by
                // currentParentIds.get(0); the token check in getHuaweiDriveKitModel is what keeps
                // this key matched to the request.
                case 110:
                    hideDataLoadingProgress();
                    try {
                        m_ListHuaweiDriveKitFileInfos = new ArrayList<HuaweiDriveKitFileModel>();
                        if (msg_aws_download.obj != null) {
                            List<HuaweiDriveKitFileModel> data = (List<HuaweiDriveKitFileModel>) msg_aws_download.obj;
                            m_ListHuaweiDriveKitFileInfos = data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitDataToLocal(currentParentIds.get(0), m_ListHuaweiDriveKitFileInfos);
                    formatHuaweiDriveKitData();
                    break;
                // Shows a success toast and reloads the current folder; the next branch does
                // exactly the same.
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload-success reply carrying the file's model. The cached record for the id
                // gets the local file's size (in both size fields), its path and its MD5, so the
                // stored record now describes the local file that was sent.
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg_aws_download.obj != null) {
                            HuaweiDriveKitFileModel fileInfo = (HuaweiDriveKitFileModel) msg_aws_download.obj;
                            if (fileInfo != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String pathLocal = fileInfo.getFilePathLocal();
                                String strFileId = fileInfo.getId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(pathLocal, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(pathLocal, false));
                                    networkDiskModel.setFilePath(pathLocal);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(pathLocal));
                                    NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(strFileId, networkDiskModel);
                                }

                                //删除原有缩略图
                                getHoldingActivity().clearThumbnailPic(pathLocal);
                                // Inside a sync chain this moves on to the next queued file. After
                                // a cancel it just reloads the folder so the new state shows.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getHuaweiDriveKitModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload-failure reply. With a non-null reason it logs, shows a toast and, unless
                // cancelled, moves the sync chain to the next file.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg_aws_download.obj != null) {
                            GCLogUtils.e("HuaweiDriveKit", msg_aws_download.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // One delete succeeded. The index moves forward and the task is called with null,
                // so the id list is rebuilt from the current selection; the chain ends once that
                // list has no entry at the new index.
                case 160:
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // One delete failed. The flag suppresses the final success toast, but the chain
                // still moves to the next id instead of stopping.
                case 406:
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Success reply carrying a FileModel_NetworkDisk. Its local file's size, path and
                // MD5 are written into the cached record. The continue-or-reload step sits outside
                // the try, so it runs even if updating the cache throws.
                case 140: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg_aws_download.obj != null) {
                            FileModel_NetworkDisk cloudFileModel = (FileModel_NetworkDisk) msg_aws_download.obj;
                            if (cloudFileModel != null) {
                                String filepath = cloudFileModel.getFilePath();
                                //保存本地路径和大小

                                String strFileId = cloudFileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(filepath, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(filepath, false));
                                    networkDiskModel.setFilePath(filepath);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(filepath));
                                    NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(strFileId, networkDiskModel);
                                }

                                //删除原有缩略图
                                getHoldingActivity().clearThumbnailPic(filepath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    }
                    break;
                }
                // A file's local copy is ready, either from a download or from checkDownloadFiles
                // finding an existing copy. The file is backed up and the cached record gets the
                // path, the local size and the MD5. arg1 == 100 means the user tapped the row, so
                // the file is opened.
                case 130: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg_aws_download.obj != null) {
                            FileModel_NetworkDisk cloudFileModel = (FileModel_NetworkDisk) msg_aws_download.obj;
                            if (cloudFileModel != null) {
                                String filepath = cloudFileModel.getFilePath();
                                //保存本地路径和大小
                                GCFileUtils.backupDownloadFiles(filepath);

                                String strFileId = cloudFileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFilePath(filepath);
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(filepath, true));
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(filepath));
                                    NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(strFileId, networkDiskModel);
                                }

                                //删除原有缩略图
                                getHoldingActivity().clearThumbnailPic(filepath);
                                // In a live chain, opening the file does not stop the queue. After
                                // a cancel, the rows are re-rendered from the listing already
                                // held, without a network call, and a toast replaces opening when
                                // the file was not tapped.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    //获取成功后打开
                                    if (msg_aws_download.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filepath, false);
                                    }
                                } else {
                                    formatHuaweiDriveKitData();
                                    if (msg_aws_download.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filepath, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Download-failure reply. It hides both dialogs. A 403 with a null obj, as
                // checkDownloadFiles sends, only hides them, with no toast and no next sync step.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg_aws_download.obj != null) {
                            GCLogUtils.e("HuaweiDriveKit", msg_aws_download.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Unlike the branches above, this one moves the sync chain on whether or not a
                // reason object came with the message.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both codes only hide the loading dialog and show an error toast; they do not
                // touch the sync chain.
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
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
     * strSelectFilter "" means no filter. strSortValue is the key passed to
     * GCFileUtils.sortFileModel_NetworkDiskList. The default is by date with boolSortAsc false, so
     * newest first, assuming the sorter treats false as descending.
     */
    private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * Shared by the list and the grid. The size check guards against a position from a list that
     * has since been replaced by a refresh or filter.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || (m_ListFileModel_NetworkDisks.size() <= position)) {
                    return;
                }
                // In edit mode a tap toggles selection for files only; folders ignore it.
                if (boolEditMode) { //多选模式
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    boolean isDownLoad = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    // Opening a folder pushes its id unless it already heads the stack, which
                    // keeps a repeated tap from stacking the same folder twice, then records its
                    // label and loads it.
                    if (isDir) {//文件夹
                        if (!currentParentIds.get(0).equalsIgnoreCase(fileID)) {
                            currentParentIds.add(0, fileID);
                            currentParentName.put(fileID, fileName);
                        }
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    } else {//文件
                        // Row taps act on the file state: 3 and 4 ask to sync with different
                        // messages, 1 and 2 open the local copy, and 0 downloads and opens.
                        // Folders never reach this switch.
                        switch (fileState) {
                            case 3: {
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            }
                            case 4: {//冲突
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                            }
                            case 1:
                            case 2: {//已下载，直接打开
                                showDialogState2(true, fileID);
                                break;
                            }
                            case 0: {//在线
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            }
                        }
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returning true consumes the long press, so the plain click does not fire as well. The menu
     * appears only outside edit mode, for a valid position, and with network available.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && (position < m_ListFileModel_NetworkDisks.size())) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };
    /**
     * Number of folder rows built by the last formatHuaweiDriveKitData pass; it is reset to 0 at
     * the start of each pass.
     */
    private int intFolderCount = 1;
    /**
     * Handles taps on a row's state icon. The position comes from the tag set in HelperHolderView.
     * These taps behave differently from row taps: state 2 offers a sync instead of opening, state
     * 1 only shows a toast, and every dialog is told the tap was not a row tap.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(view.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState) {
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4: {//冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    }
                    case 1: {//下载
                        showDialogState2(false, fileID);
                        break;
                    }
                    case 0: {//在线
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                }
                // States 2, 3 and 4 (the sync, update and conflict icons) are counted under one
                // event key.
                if (fileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");//同步、更新、冲突点击次数
                }
            }
        }
    };
    /**
     * Bottom-bar actions all pass null as the model, which makes sync, move and delete work on the
     * whole selection. Nothing runs without network.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");//同步点击次数
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");//云盘文件移动点击次数
                    moveHuaweiDriveKitFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");//删除点击次数
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    /**
     * Read in loadHuaweiDriveKitInfo and reread on event 5592405. While it is false, every listing
     * request opens the login screen instead.
     */
    private boolean boolLoggedIn;
    /**
     * Breadcrumb labels: index 0 is the choose-drive label, then the root label, then one label
     * per folder down to the current one.
     */
    private List<String> listFilePathShow = new ArrayList<>();
    /**
     * String resource ids of the menu last shown. The click position indexes into this array, so
     * it must stay the array passed to CustomDialogOperationMenus.
     */
    private int[] intOperationMenus = null;
    /**
     * Set by either dialog's cancel button. While set, syncFileTask returns at once and the
     * handler reloads the folder instead of continuing. It is cleared when a new sync starts or
     * the queue drains.
     */
    private boolean boolSyncTaskCancelStutas = false;
    /**
     * Position in the delete list. -1 means no delete has started; each confirmation sets 0, and
     * each reply adds 1.
     */
    private int deleteIndex = -1;
    private boolean boolDeleteFailed = false;

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    /**
     * mContext must be set before initView, which reads strings through it. The path view is set
     * up here too, because loadFilePathData later writes into its adapter.
     */
    @Override
    protected void initViewFragment(View parentView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(parentView);
        initFilePathView(parentView);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets navigation to the drive root for the current account and resolves that account's
     * download and conflict folders. When logged in, it renders the cached root listing if there
     * is one and fetches only when the cache is null or empty. Otherwise it opens the login
     * screen.
     */
    private void loadHuaweiDriveKitInfo() {
        strNetworkDiskName = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        // The stack is cleared before the root is pushed, so a reload after switching accounts
        // always starts from root with a single entry.
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_huaweidrivekit));
        // Runs after the stack reset so the breadcrumb shows only the root.
        loadFilePathData();
        //判断是否登录状态
        boolLoggedIn = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin();
        if (boolLoggedIn) {
            m_ListHuaweiDriveKitFileInfos = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitDataToLocal(currentParentIds.get(0));
            if (m_ListHuaweiDriveKitFileInfos == null || m_ListHuaweiDriveKitFileInfos.size() <= 0) {
                getHuaweiDriveKitModel(currentParentIds.get(0));
            } else {
                formatHuaweiDriveKitData();
            }
        } else {
            loginHuaweiDriveKit();
        }
    }

    /**
     * The loading dialog is dismissed first so a spinner is not left behind the login screen, and
     * nothing opens without network. onActivityResult has no branch for 150; the listing is
     * reloaded by the event branch that rereads the login flag.
     */
    private void loginHuaweiDriveKit() {
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginHuaweiDriveKitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 150);
    }

    /**
     * The order matters. The adapter must exist before showEditMode and the load, because both
     * call into mQuickAdapter, and the breadcrumb is filled before loadHuaweiDriveKitInfo resets
     * it to root.
     */
    @Override
    protected void initDataFragment(View parentView) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadHuaweiDriveKitInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");//界面停留次数
    }

    public FragmentTabHuaweiDriveKit_0() {
        // Required empty public constructor
    }

    /**
     * Both arguments are stored with putSerializable; the int is boxed to an Integer.
     */
    public static FragmentTabHuaweiDriveKit_0 newInstance(String param1, int param2) {
        FragmentTabHuaweiDriveKit_0 fragment = new FragmentTabHuaweiDriveKit_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Each hide adds to intOnResumeCount. On a later show while logged in, the edit-mode UI is
     * reapplied and the rows are rebuilt from the listing already held, with no network request,
     * so changes made elsewhere in the app show up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatHuaweiDriveKitData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d(FragmentTabHuaweiDriveKit_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    /**
     * The dialog is built once and reused. Its cancel button hides both dialogs, marks loading and
     * sync as cancelled, and bumps intLoadToken so the listing reply still on its way is ignored.
     */
    private void showDataLoadingProgress() {
        try {
            // Cleared on every show so a cancel from an earlier operation does not stop a new
            // delete chain.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                        intLoadToken++;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner of whichever layout is visible, since a refresh
     * started by pulling ends through this same call.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            } else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once; each show resets the title, message and progress to 0 of 0. Its cancel button
     * stops the sync chain through boolSyncTaskCancelStutas and cancels mHttpCancelable when one
     * is set.
     */
    private void showProgressTask(String title, String message) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String messageAll) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolSyncTaskCancelStutas = true;
                        if (mHttpCancelable!=null){
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has built the dialog.
     */
    private void showProgressTaskValue(long fileLength, long loaded) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(fileLength, loaded);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Edit mode turns off long-press menus and pull-to-refresh, hides the filter and path bars and
     * hides the main footer. Leaving edit mode undoes all of this and also unchecks select-all and
     * empties the selection. Either way the adapter is redrawn so checkboxes appear or vanish, and
     * the mode is passed to the FragmentTab1 found by its class-name tag.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            if (boolEditMode) {
                getHoldingActivity().setMainFooterViewVisibility(false);
            } else {
                getHoldingActivity().setMainFooterViewVisibility(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            FragmentTab1 parentFragment = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
            if (parentFragment != null) {
                parentFragment.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar shows only in edit mode with at least one selected item and no folder among
     * them. Example: two files selected shows it; any folder in the selection hides it, even
     * though the select paths shown here never add folders.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    //判断是否有文件夹
                    boolean boolShowSync = false;
                    for (FileModel_NetworkDisk itemModel : m_ListFileModel_NetworkDisksSelected) {
                        if (itemModel.isDir()) {
                            boolShowSync = true;
                            break;
                        }
                    }
                    if (boolShowSync) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both the filter and the sort controls; the id of the anchor view decides
     * which one the choice updates.
     */
    private void showPopupWindowFilterAndSort(View parentView, List<String> listData, String strSelect_value) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, parentView, listData, strSelect_value, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View parentView, String strValue) {
                if (parentView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);
                } else if (parentView.getId() == R.id.textViewFileSort) {
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);
                    // Every sort choice flips the direction, even when it switches to a different
                    // key. Example: starting by date descending, picking name sorts by name
                    // ascending, and picking time afterwards sorts by date descending.
                    if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");//按照时间排序

                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");//按照名称排序

                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");//按照大小排序

                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");//按照类型排序
                    }
                    // The arrow icon follows the direction just set.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Empty or "all" shows the unfiltered list object itself, so a later sort also reorders
     * m_ListFileModel_NetworkDisksFilterAll. Any other value keeps only files whose extension
     * matches, ignoring case; folders are dropped. Example: "dwg" keeps plan.DWG, but not a folder
     * or notes.pdf.
     */
    private void filterFileModelsShow(String strValue) {
        try {
            //过滤
            if (TextUtils.isEmpty(strValue) || strValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> mList = new ArrayList<>();
                for (FileModel_NetworkDisk m : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!m.isDir() && m.getFileType().equalsIgnoreCase(strValue)) {
                        mList.add(m);
                    }
                }
                m_ListFileModel_NetworkDisks = mList;
            }
            if (m_ListFileModel_NetworkDisks == null)
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place with the current key and direction, then hands it back to the
     * adapter.
     */
    private void sortFileModelsShow() {
        try {
            //排序
            if (m_ListFileModel_NetworkDisks == null)
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up and wires every control once. Any failed lookup lands in the catch, which leaves
     * the remaining controls unwired.
     */
    private void initView(View parentView) {
        try {
            viewOperationToolBarTop = parentView.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = parentView.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            //
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already holds the new state when onClick runs, so a checked box
                    // selects every shown file.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
            //
            imageViewFolderAdd = (ImageView) parentView.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) parentView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) parentView.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a display path by prepending each label from the current folder back
                    // to the root. Example: stack [B, A, ""] gives "B/", then "A/B/", then "<drive
                    // name>/A/B/".
                    String strPathShow="";
                    for (String itemParentId:currentParentIds){
                        String itemParentName = currentParentName.get(itemParentId);
                        strPathShow =itemParentName+ "/"+strPathShow;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");//搜索次数

                    Intent intent = new Intent(mContext, FileSearchHuaweiDriveKitActivity.class);
                    // The search is scoped to the current folder id. onActivityResult reloads for
                    // 122 whatever the result code.
                    intent.putExtra("File_search_root", currentParentIds.get(0));
                    intent.putExtra("file_search_show_path", strPathShow);
                    startActivityForResult(intent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new adapter is built for the other view, so the rows survive the switch
                    // while scroll position does not carry over.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");//缩略图模式使用
                    }
                    setDataAdapter();
                }
            });
            //
            textViewFileFilter = (TextView) parentView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) parentView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort label starts at the time option to match the default strSortValue of
            // fileDate.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }
            //
            appDataShow_ListView = (ListView) parentView.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            //
            appDataShow_GridView = (GridView) parentView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            //
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(parentView, R.id.swipeRefreshLayoutList);
            // Both refresh layouts start disabled. Their scroll listeners turn pull-to-refresh on
            // only when the first item is at the top and edit mode is off, so pulling mid-list
            // scrolls instead of reloading.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 这里写具体的刷新逻辑
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A pull reloads the folder at the head of the stack; hideDataLoadingProgress
                    // stops the spinner when the reply arrives.
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });
            //
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(parentView, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 这里写具体的刷新逻辑
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择、取消所有文件
    private void addFileModelSelected(List<FileModel_NetworkDisk> listModel) {
        if (mQuickAdapter != null) {
            if (listModel != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk item : listModel) {
                    if (!item.isDir()) {//过滤文件夹，不添加至集合
                        m_ListFileModel_NetworkDisksSelected.add(item);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    //选择一个文件
    private void addFileModelSelected(FileModel_NetworkDisk itemModel) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(itemModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    //取消一个文件
    private void removeFileModelSelected(FileModel_NetworkDisk itemModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && itemModel != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (itemModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    //清空已选择文件
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Updates the select-all box, the "(n)" counter, the bottom bar and FragmentTab1's title from
     * the current selection. Nulls are replaced with empty lists first so the counts below cannot
     * fail.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
        }
        //判断是否全选
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
            if (item.isDir()) {
                intShownFolderCount++;
            }
        }
        // Select-all is checked when the selection is not empty and covers at least every shown
        // file. Example: 5 rows with 2 folders leave 3 files, so 3 selected checks it; 2 selected
        // leave it unchecked, and a folder-only list never checks it.
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && ((m_ListFileModel_NetworkDisks.size() - intShownFolderCount) <= m_ListFileModel_NetworkDisksSelected.size())) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        //选中数量
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        //判断是否显示选中后操作菜单
        showEditModeOperitionToolsBar();
        //刷新父界面菜单Title
        FragmentTab1 parentFragment = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        if (parentFragment != null) {
            parentFragment.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    private boolean checkFileModelSelected(FileModel_NetworkDisk itemModel) {
        boolean boolFileExists = false;
        if (m_ListFileModel_NetworkDisksSelected != null && itemModel != null) {
            for (FileModel_NetworkDisk items : m_ListFileModel_NetworkDisksSelected) {
                if (itemModel.getFileId().equalsIgnoreCase(items.getFileId())) {
                    boolFileExists = true;
                    break;
                }
            }
        }
        return boolFileExists;
    }

    /**
     * Refreshes the breadcrumb before loading so the path updates even when the load fails. A new
     * token is taken even on the offline and logged-out paths, so any reply still in flight is
     * ignored afterwards. Offline, the folder's cached listing is shown instead.
     */
    private void getHuaweiDriveKitModel(String strNetworkDir) {
        loadFilePathData();
        final int intToken = ++intLoadToken;
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // A wrapper handler is used per request so only this request's listing reply
                    // is compared with the token; every other message is passed straight to
                    // handlerFragmentChild.
                    NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing reply is only used while its request is still the latest one.
                            if (msg.what == 110 && intToken != intLoadToken) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    huaweiDriveKitUtils.getFileList(strNetworkDir);
                } else {
                    m_ListHuaweiDriveKitFileInfos = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitDataToLocal(strNetworkDir);
                    formatHuaweiDriveKitData();
                }
            } else {
                loginHuaweiDriveKit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts the raw listing into display rows, keeping folders and the file types the app
     * supports. A folder gets state -1 and no local path; a file's state comes from its id and
     * size. The rows are then checked against local files, stored unfiltered, filtered and sorted.
     * Any exception ends the pass in the catch and leaves the shown rows as they were.
     */
    private void formatHuaweiDriveKitData() {
        try {
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListHuaweiDriveKitFileInfos == null) {
                m_ListHuaweiDriveKitFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> listFileModel = new ArrayList<>();
            for (HuaweiDriveKitFileModel itemFile : m_ListHuaweiDriveKitFileInfos) {
                // 获取文件相关属性
                String id = itemFile.getId();
                String strFileName = itemFile.getFileName();
                //不支持的文件类型不显示
                if (itemFile.isDir() || ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
                    // Parent ids are joined with commas and the leading comma removed. Example:
                    // parents [p1, p2] give ",p1,p2", then "p1,p2".
                    String strParentId = "";
                    if (itemFile.getParentFolder() != null) {
                        int len = itemFile.getParentFolder().size();
                        for (int i = 0; i < len; i++) {
                            strParentId += "," + itemFile.getParentFolder().get(i).toString();
                        }
                        strParentId = strParentId.replaceFirst(",", "");
                    }
                    // RootID is set from the first row processed while it is still empty, so a
                    // root listing fills it with the root's own id.
                    if (TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.RootID)) {
                        NetdiskHuaweiDriveKitUtils.RootID = strParentId;
                    }
                    // getEditedTime must not be null; a null here throws and stops the whole pass.
                    long mFileDate = itemFile.getEditedTime().getTime();
                    String mFileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileDate);
                    long mFileSize = itemFile.getSize();
                    String mFileSizeShow = GCFileUtils.formatFileSize(mFileSize);
                    // -1 is the folder state, so HelperHolderView's default branch hides the icon.
                    // A file starts at 0 and is then replaced by the stored state, and a state
                    // above 0 marks it as downloaded.
                    int intFileState = -1;
                    if (!itemFile.isDir()) {
                        intFileState = 0;
                    }
                    String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                    String fileLoaclePath = "";
                    String fileIcon = "";
                    boolean isDownLoad = false;
                    boolean isDir = itemFile.isDir();
                    if (isDir) {
                        intFolderCount++;
                    } else {
                        //设置文件下载状态
                        intFileState = NetdiskHuaweiDriveKitUtils.getHuaweiDriveKitFileState(id, mFileSize);
                        fileLoaclePath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(id);
                        isDownLoad = intFileState > 0;
                        //dwg设置图标
                        if (isDownLoad && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileLoaclePath);
                        }
                    }
                    FileModel_NetworkDisk fileModel_cad = new FileModel_NetworkDisk();
                    fileModel_cad.setNetdiskType(mContext.getString(R.string.networkdisk_huaweidrivekit));
                    fileModel_cad.setParentId(strParentId);
                    fileModel_cad.setFileId(id);
                    fileModel_cad.setFileName(strFileName);
                    fileModel_cad.setFileIcon(fileIcon);
                    fileModel_cad.setFilePath(fileLoaclePath);
                    fileModel_cad.setFileDate(mFileDate);
                    fileModel_cad.setFileDateShow(mFileDateShow);
                    fileModel_cad.setFileSize(mFileSize);
                    fileModel_cad.setFileSizeShow(mFileSizeShow);
                    fileModel_cad.setFileState(intFileState);
                    fileModel_cad.setFileType(strFileType);
                    fileModel_cad.setDir(isDir);
                    fileModel_cad.setDownload(isDownLoad);
                    listFileModel.add(fileModel_cad);
                }
            }

            //加载本地缩略图
            getHoldingActivity().loadNetdiskThumbnailPic(listFileModel);
            //校验本地文件与文件大小
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(listFileModel);
            //过滤处理并缓存
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same rows in the same order. A file whose recorded path is missing is looked up
     * in its backup location; when found there, the cached record (or the row itself, if no record
     * exists) gets the backup's size, path and MD5. The state is then recomputed and the row is
     * marked downloaded, so a wiped download folder does not show the file as online only.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> listFileModels = new ArrayList<FileModel_NetworkDisk>();
        //校验本地文件与文件大小
        int size = tempListFileModels.size();
        for (int len = 0; len < size; len++) {
            FileModel_NetworkDisk itemModel = tempListFileModels.get(len);
            if (!itemModel.isDir() && !GCFileUtils.isFileExist(itemModel.getFilePath())) {
                //查询本地备份路径
                String strLocalPath = NetdiskHuaweiDriveKitUtils.getFileDownloadLocalPath(itemModel);
                if (GCFileUtils.isFileExist(strLocalPath)) {//可搜索到文件
                    //保存本地路径和大小
                    GCFileUtils.backupDownloadFiles(strLocalPath);

                    String strFileId = itemModel.getFileId();
                    FileModel_NetworkDisk networkDiskModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(strFileId);
                    if (networkDiskModel != null) {
                        networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(strLocalPath, false));
                        networkDiskModel.setFilePath(strLocalPath);
                        networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));
                        NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(strFileId, networkDiskModel);
                    } else {
                        itemModel.setFileSize_local(GCFileUtils.getFileSize(strLocalPath, false));
                        itemModel.setFilePath(strLocalPath);
                        itemModel.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));
                        NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(strFileId, itemModel);
                    }
                    //更新文件已下载状态
                    int intFileState = NetdiskHuaweiDriveKitUtils.getHuaweiDriveKitFileState(strFileId, itemModel.getFileSize());
                    String fileIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(itemModel.getFileType())) {
                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
                    }
                    itemModel.setFileIcon(fileIcon);
                    itemModel.setFilePath(strLocalPath);
                    itemModel.setFileState(intFileState);
                    itemModel.setDownload(true);
                    listFileModels.add(itemModel);
                } else {
                    listFileModels.add(itemModel);
                }
            } else {
                listFileModels.add(itemModel);
            }
        }
        return listFileModels;
    }

    /**
     * Swaps visibility between the two refresh layouts and gives the visible view a fresh adapter
     * over the current rows. The show-mode icon shows the mode a tap would switch to.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two adapters differ only in item layout; both bind through HelperHolderView and share
     * m_ListFileModel_NetworkDisks.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = null;
        if (isGridView) {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return mQuickAdapter;
    }

    /**
     * Binds one row for either layout. In edit mode the state icon is disabled so taps reach the
     * row and toggle selection. A folder hides its size and state icon, and its checkbox is made
     * INVISIBLE rather than GONE in edit mode, so it keeps its space and the rows stay aligned.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);

            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                //文件名字
                helper.setText(R.id.textViewFileName, item.getFileName());
                //数据内容赋值 添加时间
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                //数据内容赋值 文件大小
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                if (item.isDir()) {
                    if (boolEditMode) {
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    if (boolEditMode) {
                        helper.setVisible(R.id.checkBoxFileSelect, true);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // The adapter position stored here is parsed back in ListItemClickListener. It
                // matches m_ListFileModel_NetworkDisks because the adapter always receives that
                // same list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int fileState = item.getFileState();
                boolean isDownLoad = item.isDownload();
                //文件示意图
                int intDefaultIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intDefaultIcon);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                //判断dwg文件是否有本地缩略图
                if (isDownLoad) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intDefaultIcon, intDefaultIcon);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else if (item.isDir()) {//文件夹
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }
                //判断文件状态，同步图标
                switch (fileState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal breadcrumb. Item 0 shows its label in the title colour, item 1 always
     * shows the drive name whatever its label, and later items show GCFileUtils.getFileName of the
     * label. The last item gets the blue-to-black selector and the others the gray-to-blue one.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_huaweidrivekit));
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getPosition() == (listFilePathShow.size() - 1)) {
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
                    // Item 0 asks FragmentTab1 to leave this drive by sending message 12. Any
                    // other item pops the stack until its size equals the tapped position.
                    // Example: labels [choose, root, A, B] with stack [B, A, ""]; tapping A (2)
                    // pops once to [A, ""], tapping root (1) pops twice to [""], and tapping B (3)
                    // pops nothing and reloads.
                    if (position == 0) {//回到主界面
                        backToNetdiskMain();
                    } else {
                        int count = currentParentIds.size() - position;
                        for (int i = count; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Sets ApplicationStone's onChildViewTouchScoll while a finger is down on the
            // breadcrumb and clears it on release. Returning false lets the normal touch handling
            // go on.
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
     * Rebuilds the labels by prepending each stack entry from the current folder down to the root,
     * then the choose-drive label. Example: stack [B, A, ""] gives [root, A, B] and then [choose,
     * root, A, B]. It scrolls to the end so the current folder is visible.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            for (String itemParentId : currentParentIds) {
                String itemParentName = currentParentName.get(itemParentId);
                listFilePathShow.add(0, itemParentName);
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folders get no menu. ZIP and RAR names, matched case-insensitively, get the menu with the
     * unpack entry. The position is captured now and the row is read again when an entry is
     * picked.
     */
    private void showDialogOperatioMenus(final int position) {
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        //
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP") ||
                m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        //
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        //
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int position1, long l) {
                // The click position selects a string resource id from intOperationMenus, and that
                // id decides the action.
                switch (intOperationMenus[position1]) {
                    case R.string.move: {
                        moveHuaweiDriveKitFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                    case R.string.sync: {
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                    case R.string.delete: {
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                    case R.string.file_unpack: {//解压
                        // Unpack needs a local file, so an online-only archive is downloaded and
                        // opened instead.
                        if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        }
                        break;
                    }
                    case R.string.detail: {//查看详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                    case R.string.rename: {
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    }
                    case R.string.cancel: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    }
                }
                // Runs after every entry; for cancel this is a second dismiss.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Sends message 12 to FragmentTab1, found by its class-name tag; nothing happens if that
     * fragment is absent.
     */
    private void backToNetdiskMain() {
        try {
            FragmentTab1 parentFragment = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
            if (parentFragment != null) {
                parentFragment.handlerFragmentTab1.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty name, or one matching an existing folder in the unfiltered rows ignoring case,
     * shows a toast and returns before dismiss, so the dialog stays open for another try. A valid
     * name is created inside the current folder.
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");//新建文件夹点击次数
                            String strFolderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFolderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            for (FileModel_NetworkDisk itemModel : m_ListFileModel_NetworkDisksFilterAll) {
                                if (itemModel.isDir() && itemModel.getFileName().equalsIgnoreCase(strFolderName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }
                            showDataLoadingProgress();
                            NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                            huaweiDriveKitUtils.getCreteFolder(currentParentIds.get(0), strFolderName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model is cached by id before the request so the reply branches can find its record. The
     * two branches differ only in the flag passed to getFileDownload.
     */
    private void downloadHuaweiDriveKitFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                huaweiDriveKitUtils.getFileDownload(fileModel_NetworkDisk,true);
            } else {
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                huaweiDriveKitUtils.getFileDownload(fileModel_NetworkDisk,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the local file as the new cloud content. The return skips the fallback call below, so
     * the sync chain moves on only when the upload's reply arrives.
     */
    private void updateHuaweiDriveKitFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                // Nothing is uploaded when there is no network or the local file no longer
                // exists. In that case the sync chain moves on to the next file.
                File file = new File(fileModel_NetworkDisk.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                    huaweiDriveKitUtils.getFileUpdate(fileModel_NetworkDisk, file);
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap downloads and opens at once. An icon tap first asks for confirmation. Both need
     * network.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
                                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                            }

                            @Override
                            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
                            }
                        }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap opens the local copy from the cached path; an icon tap only shows a hint.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String fileId) {
        try {
            if (boolOnItemClick) {
                String filePath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a row tap still opens the local copy, while an icon tap does nothing. Online,
     * confirming starts a sync of this one file and passes along whether it came from a row tap.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strMessage) {
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
            return;
        }
        if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
                        syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
                    }
                }).showDialog();
    }

    /**
     * Queue for the running sync chain, built from a copy of the selection, so later selection
     * changes do not alter a chain already running.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");//同步点击次数
        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(item);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        // The cancel flag is cleared before the first step, since syncFileTask returns at once
        // while it is set.
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Takes the head of the queue and removes it before acting, so the call that follows from the
     * reply handles the next file. State 0 downloads, 1 skips, 2 uploads, 3 downloads again, and 4
     * moves the local copy aside and downloads. An empty queue hides the dialogs, clears the
     * cancel flag and reloads the folder. Only the first file receives the row-tap flag, since
     * later steps pass false.
     */
    private void syncFileTask(final boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_networkDisk = syncListFileModel_NetworkDisks.get(0);
            int syncStatus = fileModel_networkDisk.getFileState();
            //删除原有缩略图
            String delImgPath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(fileModel_networkDisk.getFileId());
            // The old thumbnail is dropped before any action so it is rebuilt from the new file.
            getHoldingActivity().clearThumbnailPic(delImgPath);
            syncListFileModel_NetworkDisks.remove(0);
            switch (syncStatus) {
                case 0: {
                    //未下载，执行下载
                    checkDownloadFiles(boolOnItemClick, fileModel_networkDisk);
                    break;
                }
                case 1: {
                    //无需处理，继续下一个
                    syncFileTask(false);
                    break;
                }
                case 3: {
                    //重新下载
                    downloadHuaweiDriveKitFiles(boolOnItemClick, fileModel_networkDisk);
                    break;
                }
                case 2: {
                    //上传本地文件
                    updateHuaweiDriveKitFiles(fileModel_networkDisk);

                    break;
                }
                // The local copy is renamed in place to a unique "<name>_<conflict label>" name
                // for the conflict folder, then moved there, then the cloud version is downloaded.
                // Example: .../plan.dwg becomes plan_<label>.dwg, or whatever name
                // chooseUniqueFilename picks when that one is taken, inside FOLDERCONFLICT_PATH.
                case 4: {//冲突
                    //移动本地文件到冲突目录
                    String fileOldPath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(fileModel_networkDisk.getFileId());
                    String strFileExtension = GCFileUtils.getFileExtensionPoint(fileOldPath);
                    String strNameNoExtension = GCFileUtils.getFileNameNoExtension(fileOldPath);
                    String strFileNameConflict = strNameNoExtension + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strFileNameNoExistsConflict = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileNameConflict, strFileExtension);
                    GCFileUtils.renameFile(fileOldPath, strFileNameNoExistsConflict);
                    String strGetFileParent = GCFileUtils.getFilePathOfParent(fileOldPath);
                    GCFileUtils.moveFileTo(strGetFileParent + strFileNameNoExistsConflict, FOLDERCONFLICT_PATH);

                    //下载新文件
                    downloadHuaweiDriveKitFiles(boolOnItemClick, fileModel_networkDisk);
                    break;
                }
            }
        } else {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = false;
            //刷新界面
            getHuaweiDriveKitModel(currentParentIds.get(0));
        }
    }

    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String strFileExists = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strFileExists)) {
                String strFileName = fileModel_NetworkDisk.getFileName();
                String strFileId = fileModel_NetworkDisk.getFileId();
                String strFileVersionId = fileModel_NetworkDisk.getRefid();
                String delPath = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID()) + File.separator + strFileId + File.separator;
                GCFileUtils.createDir(delPath);
                GCFileUtils.copyFileTo(strFileExists, delPath);
                strFileExists = GCFileUtils.renameFile(delPath + GCFileUtils.getFileName(strFileExists), strFileName);
                fileModel_NetworkDisk.setFilePath(strFileExists);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFileExists));
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                if (boolOnItemClick) {//获取成功后打开
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadHuaweiDriveKitFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Passes the same root-to-current path string as the search, built by prepending labels.
     * Returning with RESULT_OK under 109 reloads the folder.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_networkDisk) {
        String strPathShow = "";
        for (String itemParentId : currentParentIds) {
            String itemParentName = currentParentName.get(itemParentId);
            strPathShow = itemParentName + "/" + strPathShow;
        }
        Intent intent = new Intent(mContext, FileDetailHuaweiDriveKitActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strPathShow);
        intent.putExtra("extra_file_netdisk_model", fileModel_networkDisk);
        startActivityForResult(intent, 109);
    }

    /**
     * The field is prefilled with the name without its extension, and the old extension is added
     * back on confirm. Example: "plan.dwg" shows "plan", and typing "site" renames it to
     * "site.dwg". Empty input shows a toast and keeps the dialog open.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");//文件重新命名次数
                            String strFileNameShow = builder.getEditText().getText().toString().trim();
                            if (!TextUtils.isEmpty(strFileNameShow)) {//设置新名称
                                String strFileNewName = strFileNameShow + "." + fileModel_NetworkDisk.getFileType();
                                NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                                huaweiDriveKitUtils.getFileRename(fileModel_NetworkDisk.getFileId(), strFileNewName);
                            } else {//提示用户输入文件名
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rows to move travel to the move screen as one Serializable list. A RESULT_OK under 121
     * reloads the folder and clears the selection.
     */
    private void moveHuaweiDriveKitFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    listOperationDatas.add(fileModelNetworkDisk);
                }
            } else {
                listOperationDatas.add(fileModel_NetworkDisk);
            }
            Intent intent = new Intent(mContext, FileUploadHuaweiDriveKitActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mbundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            intent.putExtras(mbundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming resets the index and failure flag, then sends the first delete. Each reply moves
     * the chain on through the handler.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");//文件删除点击次数
                        showDataLoadingProgress();
                        deleteIndex = 0;
                        boolDeleteFailed = false;
                        deleteNetworkFilesTask(fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
                    }
                }).showDialog();
    }

    /**
     * Sends one delete at a time for the entry at deleteIndex. It ends when the list is empty, the
     * index is out of range, or loading was cancelled; then it toasts only if nothing failed,
     * reloads the folder and clears the selection. Example: 3 selected ids send requests at 0, 1
     * and 2, and the reply to the last one raises the index to 3 and ends the chain.
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<String> listOperationDatas = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksSelected) {/*删除选中项*/
                    listOperationDatas.add(fileModelNetworkDisk.getFileId());
                }
            } else {
                listOperationDatas.add(fileModel_NetworkDisk.getFileId());
            }
            if (listOperationDatas.size() > 0 && listOperationDatas.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                NetdiskHuaweiDriveKitUtils huaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
                huaweiDriveKitUtils.getFileDelete(listOperationDatas.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                //刷新界面
                getHuaweiDriveKitModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's return reloads before the result-code check, so even a cancelled
        // search refreshes the folder.
        if (requestCode == 122) {
            //刷新界面
            getHuaweiDriveKitModel(currentParentIds.get(0));
        }
        // Every other request code acts only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
        } else {
            return;
        }
        switch (requestCode) {
            case 109: //从详情界面返回
                //刷新界面
                getHuaweiDriveKitModel(currentParentIds.get(0));
                break;
            case 121:
                //刷新界面
                getHuaweiDriveKitModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // 1118481 carries a Boolean; true rebuilds the rows from the listing already held. 2236962
        // passes the grid to onScreenChangen. 5592405 rereads the login flag and reloads the
        // current folder when logged in.
        switch (event.getCode()) {
            case 1118481:
                boolean boolAll;
                boolAll = (boolean) event.getData();
                if (boolAll) {
                    formatHuaweiDriveKitData();
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 5592405:
                boolLoggedIn = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin();
                //登录成功刷新界面
                if (NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin()) {
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
