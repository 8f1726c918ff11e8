/*
 * Shows one Google Drive folder as a list or grid, with navigation, filtering, sorting and file
 * operations. getGoogleDriveModel asks NetdiskGoogleDriveUtils for a listing, and the answer comes
 * back as a numbered message to handlerFragmentChild. formatGoogleDriveData turns the raw
 * GoogleDriveFileModel entries into FileModel_NetworkDisk rows, then filterFileModelsShow and
 * sortFileModelsShow push them into the shared QuickAdapter. The current position is kept in
 * currentParentIds and currentParentName, which also drive the breadcrumb bar and the paths passed
 * to other screens. In edit mode the user selects files for batch sync, move or delete; sync and
 * delete walk their queues one item per handler message, and each finished download or upload is
 * written back to the NetdiskGoogleDriveUtils cache.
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
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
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
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners, dialogs and handler cases below all share the fields declared here, chiefly
 * currentParentIds, the two FileModel_NetworkDisk lists and the selection. A change made by one
 * path is therefore seen by the others on the next render. The handler is built without an
 * explicit Looper, so it posts to the thread that constructs the fragment.
 */
public class FragmentTabGoogleDrive_0 extends BaseFragment {

    private TextView textViewFileFilter, textViewFileSort;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private View viewOperationToolBarBottom, viewOperationToolBarTop;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    /**
     * Read from NetdiskGoogleDriveUtils in loadGoogleDriveInfo and on the refresh event. While it
     * is false, getGoogleDriveModel opens the login screen instead of loading, and
     * setUserVisibleHint skips re-rendering.
     */
    private boolean boolLoggedIn;
    private Context mContext;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Chooses which view, swipe layout and item layout are live. setDataAdapter,
     * hideDataLoadingProgress and HelperHolderView all branch on it, so flipping it without
     * calling setDataAdapter would leave the old view attached.
     */
    private boolean isGridView = false;
    /**
     * Raw listing of the folder on screen, as returned by the handler's case 110 or read from the
     * local cache; formatGoogleDriveData is the only place it is turned into rows.
     */
    private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
    /**
     * m_ListFileModel_NetworkDisks is what the adapter shows and has no initializer, so it stays
     * null until formatGoogleDriveData or refreshFileModelSelected sets it; only the selection
     * list after the comma starts as an empty ArrayList. Clicks index into the shown list by
     * adapter position, which is why the listeners check its size first.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Full converted listing before any filter. filterFileModelsShow derives the shown list from
     * it, and when no filter is active both fields hold the very same list object.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    /**
     * Work queue for a sync run: built by syncNetworkFiles and consumed from the head by
     * syncFileTask, one entry per completed or skipped transfer.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private boolean boolEditMode = false;
    /**
     * Folder-id stack: index 0 is the folder on screen and the last entry is the root, stored as
     * the empty string by loadGoogleDriveInfo. Every reload reads get(0), so the list has to keep
     * at least the root entry once loadGoogleDriveInfo has run.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Maps a folder id to the name shown in the breadcrumb and in the show paths built for search
     * and detail. Entries are added when a folder is entered and are not removed here.
     */
    private Map<String, String> currentParentName = new HashMap<>();
    /**
     * Per-account download and conflict folders, filled in loadGoogleDriveInfo from the user id;
     * syncFileTask moves conflicting local copies into FOLDERCONFLICT_PATH.
     */
    private String FOLDERDOWNLOAD_PATH = "", FOLDERCONFLICT_PATH = "";
    private String strNetworkDiskName;
    /**
     * Raised each time setUserVisibleHint reports the fragment hidden; once it is above 1,
     * becoming visible again re-renders the listing from memory.
     */
    private int intOnResumeCount = 0;
    /**
     * Set by the loading dialog's cancel button and cleared each time that dialog is shown;
     * deleteNetworkFilesTask ends its batch while it is set.
     */
    private boolean boolCancelLoading = false;
    // fragment 中的 handler
    public Handler handlerFragmentChild = new Handler() {

        // Central dispatch for results. What 1 toggles edit mode and what 2 applies select-all;
        // 110 through 180 report successful operations; 401 through 408 report failures; 777 only
        // closes the loading dialog. The cases tied to a transfer call syncFileTask(false) again
        // unless boolSyncTaskCancelStutas is set, which is how a sync run moves to its next queued
        // file.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:// 切换编辑模式
                    // showEditMode handles both directions, including clearing the selection when
                    // edit mode is left.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:// 全选/取消全选
                    // msg.obj has to be a Boolean. True selects every non-folder row of the shown
                    // list, false empties the selection, and either way the bottom bar is
                    // recomputed.
                    boolean boolSelectAll = (Boolean) msg.obj;
                    if (boolSelectAll) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 110:// get fileModel_NetworkDisk list of dir success
                    hideDataLoadingProgress();
                    try {
                        // The listing is reset first, so a null obj renders as an empty folder
                        // rather than leaving the previous folder's rows in place.
                        m_ListGoogleDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<GoogleDriveFileModel> list = (List<GoogleDriveFileModel>) msg.obj;
                            m_ListGoogleDriveFileInfos = list;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For replies routed through getGoogleDriveModel's wrapper handler, stale
                    // listings are already dropped, so this cache key matches the folder that was
                    // requested. loadGoogleDriveInfo and offline reloads read this cache back.
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
                    formatGoogleDriveData();
                    break;
                case 120:// 文件上传成功 回调

                    hideDataLoadingProgress();

                    try {
                        if (msg.obj != null) {
                            GoogleDriveFileModel mGoogleDriveFileModel = (GoogleDriveFileModel) msg.obj;

                            if (mGoogleDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                // The cached model for the uploaded file is refreshed with the
                                // local file's size (stored as both size and local size), its path
                                // and its MD5, so the cache describes the copy that was just sent.
                                String fileLoalPath = mGoogleDriveFileModel.getFilePathLocal();
                                String fileId = mGoogleDriveFileModel.getId();
                                FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (fileModel_NetworkDisk != null) {
                                    fileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(fileLoalPath, false));
                                    fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(fileLoalPath, false));
                                    fileModel_NetworkDisk.setFilePath(fileLoalPath);
                                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileLoalPath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel_NetworkDisk);
                                }

                                // The thumbnail kept for the local path is cleared so the next
                                // render does not show the image of the previous content.
                                getHoldingActivity().clearThumbnailPic(fileLoalPath);
                                // With the run cancelled, the queue is left alone and the current
                                // folder is reloaded from the server instead.
                                if (!boolSyncTaskCancelStutas) {//未取消则继续同步
                                    syncFileTask(false);
                                } else {
                                    getGoogleDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 130:// 下载成功，打开文件
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String path = fileModel_NetworkDisk.getFilePath();

                                // GCFileUtils.backupDownloadFiles receives the new path before it
                                // is recorded in the cache.
                                GCFileUtils.backupDownloadFiles(path);

                                String fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk fileModel_NetworkDisk1 = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (fileModel_NetworkDisk1 != null) {
                                    fileModel_NetworkDisk1.setFilePath(path);
                                    fileModel_NetworkDisk1.setFileSize_local(GCFileUtils.getFileSize(path, true));
                                    fileModel_NetworkDisk1.setFileMD5_Old(GCFileUtils.getFileMD5(path));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel_NetworkDisk1);
                                }

                                getHoldingActivity().clearThumbnailPic(path);
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    // An arg1 of 100 asks for the file to be opened;
                                    // checkDownloadFiles sets 100 for a list tap and -100
                                    // otherwise, so batch syncs only download.
                                    if (msg.arg1 == 100) {//open file
                                        GCFileUtils.openFileByApp(mContext, "netdisk", path, false);
                                    }
                                } else {
                                    // When the run is cancelled, the rows are rebuilt from the
                                    // in-memory listing without a server call, so the new
                                    // downloaded state shows at once; the success toast appears
                                    // only when the file is not being opened.
                                    formatGoogleDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", path, false);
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
                case 140:
                    hideDataLoadingProgress();

                    try {
                        // Case 140 shows its toast before looking at obj, then applies the same
                        // cache refresh as the upload case and continues or reloads the same way.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String path = fileModel_NetworkDisk.getFilePath();

                                String fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk fileModel_NetworkDisk1 = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (fileModel_NetworkDisk1 != null) {
                                    fileModel_NetworkDisk1.setFileSize(GCFileUtils.getFileSize(path, false));
                                    fileModel_NetworkDisk1.setFileSize_local(GCFileUtils.getFileSize(path, false));
                                    fileModel_NetworkDisk1.setFilePath(path);
                                    fileModel_NetworkDisk1.setFileMD5_Old(GCFileUtils.getFileMD5(path));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel_NetworkDisk1);
                                }

                                getHoldingActivity().clearThumbnailPic(path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getGoogleDriveModel(currentParentIds.get(0));
                    }
                    break;
                case 160:// delete file success, continue with next
                    try {
                        // deleteIndex is advanced before the call, so deleteNetworkFilesTask sends
                        // the next id or, once the index passes the end, closes the batch.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    // Case 170 shows a success toast and reloads the current folder so the change
                    // appears.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    // Case 180 handles its reply the same way as 170: toast, then a reload of the
                    // folder on screen.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 777:
                    // Only the loading dialog is closed; the list and the sync queue are left as
                    // they are.
                    hideDataLoadingProgress();
                    break;
                case 401:// 请求失败
                    // The request error text in obj is logged and a toast is shown only when obj
                    // is present; with a null obj this case just closes the dialog.
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            GCLogUtils.e("GoogleDrive", result);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:// 上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            GCLogUtils.e("GoogleDrive", result);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            // After a failed upload the queue moves on, so one failing file does
                            // not stop the rest of a batch sync. This happens only when obj was
                            // present, because the call sits inside that check.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:// 下载失败
                    hideDataLoadingProgress();
                    // A download failure also closes the progress-task dialog, which only transfer
                    // operations open.
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            String result = msg.obj.toString();
                            GCLogUtils.e("GoogleDrive", result);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        // Unlike 402 and 403, case 404 toasts and continues the sync run whether
                        // or not obj is set.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:// delete file failed, continue with next
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        // The flag suppresses the success toast at the end of the batch, while the
                        // remaining deletions still run.
                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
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

        ;
    };


    /**
     * Filter and sort state survive reloads: formatGoogleDriveData reapplies strSelectFilter, and
     * sortFileModelsShow passes strSortValue and boolSortAsc to
     * GCFileUtils.sortFileModel_NetworkDiskList. An empty filter means every row is shown.
     */
    private String strSelectFilter = "";// 筛选 默认为 "全部"
    private String strSelectSort = "";// 默认倒序 时间
    private String strSortValue = "fileDate";// 默认时间排序
    private boolean boolSortAsc = false;

    /**
     * Shared by the list and the grid. In edit mode a tap toggles the selection of a file; in view
     * mode it enters a folder or acts on the file according to its state.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Guards against a tap arriving for a position the current list no longer has, for
                // example right after a reload replaced it with a shorter one.
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }
                if (boolEditMode) {// edit mode
                    // Folders are never selectable, which keeps folders out of the batch
                    // operations.
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }

                } else {// view mode
                    boolean boolDownLoad = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int state = m_ListFileModel_NetworkDisks.get(position).getFileState(); //0网络 1下载 2同步 3同步 4冲突
                    String name = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String strShowName = m_ListFileModel_NetworkDisks.get(position).getFileName();

                    if (boolIsDir) {// 目录
                        // The id is pushed only when it differs from the folder on screen. For
                        // example, with the stack [A, ""], tapping folder B gives [B, A, ""] and
                        // records B's name, while a repeated tap on A just reloads.
                        if (!currentParentIds.get(0).equalsIgnoreCase(name)) {
                            currentParentIds.add(0, name);
                            currentParentName.put(name, strShowName);
                        }
                        getGoogleDriveModel(currentParentIds.get(0));
                    } else {

                        // State 0 downloads and opens the file without asking; 1 and 2 open the
                        // local copy; 3 and 4 ask before syncing, with different message texts.
                        // Other values, such as a folder's -1, do nothing.
                        switch (state) {
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                                showDialogState2(true, name);
                                break;
                            case 2:
                                showDialogState2(true, name);
                                break;
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                        }
                    }
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    };
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The operation menu is offered only outside edit mode, for a valid position and when
            // the network check passes.
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    if (getHoldingActivity().checkNetworkAvailable(true)) {
                        showDialogOperatioMenus(position);
                    }
                }
            }
            // Returning true consumes every long press, even when no menu opens, so the item click
            // does not also fire afterwards.
            return true;
        }
    };
    private int intFolderCount = 1;// 记录当前目录中 文件夹的个数
    /**
     * Handles taps on a row's state icon. Unlike a row tap, state 0 first asks for confirmation
     * and state 1 only shows a hint.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag is the adapter position stored by HelperHolderView, so it indexes the
                // shown list and not the full listing.
                int position = Integer.parseInt(v.getTag().toString());
                int state = m_ListFileModel_NetworkDisks.get(position).getFileState(); //0网络 1下载 2同步 3同步 4冲突
                String strkey = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (state) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, strkey);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
                // The JNIMethodCall event is reported only for the sync and conflict states, 2 to
                // 4.
                if (state > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };
    /**
     * Bottom-bar actions for the current selection; nothing happens unless the network check
     * passes.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    // A null model makes syncNetworkFiles, moveGoogleDriveFiles and
                    // showDialogDeleteNetwork work on m_ListFileModel_NetworkDisksSelected.
                    syncNetworkFiles(false, null);// 多个文件同步

                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveGoogleDriveFiles(null);// 多个文件移动

                } else if (v.getId() == R.id.buttonOperationDelete) {// 多个文件删除
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    private List<String> listFilePathShow = new ArrayList<>();
    private int[] intOperationMenus = null;// 长按 item 菜单的操作
    /**
     * Set by the cancel buttons of the progress and loading dialogs. The handler checks it before continuing the sync
     * queue, and syncNetworkFiles and an empty queue reset it.
     */
    private boolean boolSyncTaskCancelStutas = false;
    /**
     * Index of the next id to delete in the current batch. It is -1 until a delete is confirmed,
     * so a call made before that ends without deleting anything.
     */
    private int deleteIndex = -1;
    private boolean boolDeleteFailed = false;

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext has to be set first: initView reads strings through it, and initFilePathView
        // builds the breadcrumb adapter that loadFilePathData later fills.
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets navigation to the root and decides between showing the cached root listing, fetching
     * it, or asking the user to log in.
     */
    private void loadGoogleDriveInfo() {
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        // The stack is reduced to the root entry, whose empty id is given the display name
        // networkdisk_googledrive, and the breadcrumb is rebuilt to match.
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));
        loadFilePathData();
        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if (boolLoggedIn) {
            // A non-empty cached root listing is rendered straight away without a network call; an
            // empty or missing cache falls through to getGoogleDriveModel.
            m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(currentParentIds.get(0));
            if (m_ListGoogleDriveFileInfos != null && m_ListGoogleDriveFileInfos.size() > 0) {
                formatGoogleDriveData();
            } else {
                getGoogleDriveModel(currentParentIds.get(0));
            }
        } else {
            loginGoogleDrive();
        }
    }

    private void loginGoogleDrive() {
        // The loading dialog and refresh spinner are closed first, so they do not stay up when the
        // login screen opens or the network check fails.
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a login activity already in the task to the front
        // instead of stacking a second one; the result is requested with code 150.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 150);
    }

    @Override
    protected void initDataFragment(View view) {
        // setDataAdapter has to run before showEditMode, because showEditMode calls
        // notifyDataSetChanged on mQuickAdapter.
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadGoogleDriveInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabGoogleDrive_0.
     */
    public static FragmentTabGoogleDrive_0 newInstance(String param1, int param2) {
        FragmentTabGoogleDrive_0 fragment = new FragmentTabGoogleDrive_0();
        // Both values are stored with putSerializable; onCreate reads them back only into locals.
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTabGoogleDrive_0() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-rendering from memory happens only once the fragment has been hidden at least twice
        // and the user is logged in. Example: after two hide reports the count is 2, so the next
        // show calls showEditMode and formatGoogleDriveData without a network request.
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatGoogleDriveData();
            }
        } else {
            intOnResumeCount++;
        }

        GCLogUtils.d(FragmentTabGoogleDrive_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    //加载框
    private void showDataLoadingProgress() {
        try {
            // The cancel flag is cleared on every show, so a cancel from an earlier operation does
            // not end a new delete batch.
            boolCancelLoading = false;
            // The dialog is built once and reused. Its cancel button closes both dialogs and sets
            // both flags: boolSyncTaskCancelStutas halts the sync queue at its next step and
            // boolCancelLoading halts the delete batch.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消加载框
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the spinner of the visible layout is stopped here; formatGoogleDriveData stops
            // both.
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

    private void showProgressTask(String Title, String Msg) {
        try {
            // Built once. On every call the title and message are replaced and the bar is reset to
            // 0 of 0, and the dialog is shown only if it is not already showing.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

                    @Override
                    public void onClick(View v, String msg) {

                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolSyncTaskCancelStutas = true;

                        // The cancel button sets the sync cancel flag in all cases, and also
                        // cancels mHttpCancelable when one is held.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(Title);
            mCustomDialogProgressTask.setMessage(Msg);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressTaskValue(long total, long current) {
        if (mCustomDialogProgressTask != null) {
            // Forwards the values in total-then-current order.
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    private void showEditMode() {
        try {
            // Entering edit mode saves the flag to AppSharedPreferences, removes long-press menus,
            // disables pull-to-refresh and hides the filter and breadcrumb bars so the selection
            // toolbar has the space.
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                swipeRefreshLayoutList.setEnabled(false); // 只有可见Item==0时,才使能刷新.
                swipeRefreshLayoutGrid.setEnabled(false); // 只有可见Item==0时,才使能刷新.
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);

            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                swipeRefreshLayoutList.setEnabled(true);// 只有可见Item==0时,才使能刷新.
                swipeRefreshLayoutGrid.setEnabled(true);// 只有可见Item==0时,才使能刷新.
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                // Leaving edit mode also unchecks select-all and discards the selection, so each
                // edit session starts empty.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // The activity footer is shown exactly when edit mode is off, and the adapter is
            // redrawn so the row checkboxes appear or disappear.
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示下方的批量操作栏
    private void showEditModeOperitionToolsBar() {
        try {
            // The bar shows only in edit mode with at least one selected entry and no folder among
            // them. For example, two selected files show it, while one file plus one folder hides
            // it.
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean boolFolderContain = false;
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    if (fileModel_NetworkDisk.isDir()) {
                        boolFolderContain = true;
                        break;
                    }
                }
                if (boolFolderContain) {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                } else {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showPopupWindowFilterAndSort(View v, List<String> listData, String strSelectValue) {
        // A new popup is built on every tap. The same callback serves both filter and sort, and
        // the clicked view's id tells them apart.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listData, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View v, String strSelect) {
                if (v.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strSelect;
                    textViewFileFilter.setText(strSelect);
                    filterFileModelsShow(strSelect);
                } else if (v.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelect;
                    textViewFileSort.setText(strSelect);
                    if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every pick of a sort option flips the direction, even when the sort key
                        // changes. Starting from false, picking time gives ascending, picking time
                        // again gives descending, and then picking name gives ascending.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow drawable reflects the direction just chosen.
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

    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty value or the filter_all label shows the full listing, the same list object,
            // so a later in-place sort also reorders the full listing.
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<>();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                    // A filter keeps only files whose extension matches, ignoring case, and drops
                    // folders. Example: 2 folders, 3 "dwg" files and 1 "pdf" file filtered by
                    // "DWG" leave 3 rows.
                    if (!fileModel_NetworkDisk.isDir()) {
                        if (fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilterValue)) {
                            tempListFileModels.add(fileModel_NetworkDisk);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFileModels;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // The shown list is sorted in place and then handed back to the adapter; nothing is
            // copied.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {

        try {
            // The bottom toolbar starts hidden and gets setViewTouchEvent applied. The top
            // toolbar's multi-select view is hidden from the start.
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Select-all fills the selection from the shown list, so with a filter active
                    // only the filtered files are selected.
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

            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The show path is built by prepending each stack entry's name. Example: the
                    // stack [B, A, ""] gives "nameB/", then "nameA/nameB/", then
                    // "rootName/nameA/nameB/".
                    String showpath = "";
                    for (String strFileParent : currentParentIds) {
                        showpath = currentParentName.get(strFileParent) + "/" + showpath;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchGoogleDriveActivity.class);
                    intent.putExtra("File_search_root", currentParentIds.get(0));
                    intent.putExtra("file_search_show_path", showpath);
                    // Search starts at the folder on screen. onActivityResult reloads that folder
                    // on return whatever the result code.
                    startActivityForResult(intent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switching modes builds a new adapter for the other view; the rows come from
                    // the same list.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The sort label starts as "time" with the descending arrow, matching strSortValue
            // "fileDate" and boolSortAsc false.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled and is switched on by the scroll listener only while
            // the first row is visible and edit mode is off.
            swipeRefreshLayoutList.setEnabled(false); // 只有可见Item==0时,才使能刷新.
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the folder on screen. The spinner is stopped by
                    // hideDataLoadingProgress or formatGoogleDriveData when the reply or the cache
                    // arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // i is the first visible position, so refresh is offered only when the list is
                    // scrolled to the top.
                    if (i == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false); // 只有可见Item==0时,才使能刷新.
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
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

    private void addFileModelSelected(List<FileModel_NetworkDisk> tempListFileModels) {
        // Both add overloads and the remove and clear methods do nothing at all while
        // mQuickAdapter is null. This overload replaces the selection with the files of the given
        // list; a null list keeps the old selection but still redraws and refreshes.
        if (mQuickAdapter != null) {
            if (tempListFileModels != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : tempListFileModels) {
                    if (!fileModel_NetworkDisk.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            // No duplicate check is made here; the row-tap path calls checkFileModelSelected
            // first.
            m_ListFileModel_NetworkDisksSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                // Matching is by file id, ignoring case, scanning from the end, and at most one
                // entry is removed.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void clearFileModelSelected() {
        // The selection is emptied and the checkboxes, counter, bottom bar and FragmentTab3 are
        // updated through refreshFileModelSelected.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void refreshFileModelSelected() {
        // Keeps the select-all checkbox, the "(n)" counter, the bottom bar and FragmentTab3's copy
        // of the state in step with the selection. For example, 3 selected files show "(3)".
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
            // Select-all is shown as checked once every non-folder entry is selected. For example,
            // 10 entries with 3 folders are "all selected" once 7 files are selected.
            // A filtered list holds no folders, so the folder count applies only to the full list.
            int intFolderShown = m_ListFileModel_NetworkDisks == m_ListFileModel_NetworkDisksFilterAll ? intFolderCount : 0;
            if ((m_ListFileModel_NetworkDisks.size() - intFolderShown) <= m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            } else {
                checkBoxSelectAll.setChecked(false);
            }
        } else {
            checkBoxSelectAll.setChecked(false);
        }

        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

        showEditModeOperitionToolsBar();

        // FragmentTab3 is found by its simple class name used as a tag and receives the checkbox
        // state and the selected count; when it is not found, only this fragment's views change.
        FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity()
                .getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragmentTab3 != null) {
            fragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Comparing file ids rather than object identity keeps a selection valid after a reload
        // creates new model objects for the same files.
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                    return true;
                }
            }

        }
        return false;
    }

    private void getGoogleDriveModel(final String strNetworkDir) {
        // The breadcrumb is rebuilt first, so it shows the new folder before the listing arrives.
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Each request gets its own NetdiskGoogleDriveUtils and wrapper handler. The
                    // wrapper captures strNetworkDir, so a reply can be compared with the folder
                    // on screen when it arrives.
                    NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing that arrives after another folder has been opened is dropped.
                            if (msg.what == 110 && !strNetworkDir.equals(currentParentIds.get(0))) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    mNetdiskGoogleDriveUtils_New.getFileList(strNetworkDir);
                } else {
                    // Without a network, the cached listing for that folder is shown, which may be
                    // empty or missing, in which case an empty list is rendered.
                    m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strNetworkDir);
                    formatGoogleDriveData();
                }
            } else {
                loginGoogleDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void formatGoogleDriveData() {
        try {
            // Folders are recounted from zero on every rebuild, so refreshFileModelSelected's
            // select-all test uses the current listing.
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListGoogleDriveFileInfos == null) {
                m_ListGoogleDriveFileInfos = new ArrayList<GoogleDriveFileModel>();
            }

            List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<>();
            for (GoogleDriveFileModel googleDriveFileModel : m_ListGoogleDriveFileInfos) {
                String strKey = googleDriveFileModel.getId();
                String strName = googleDriveFileModel.getName();
                // A missing checksum becomes the empty string, so setFileMD5_Old always receives a
                // value.
                String strMD5 = googleDriveFileModel.getMd5Checksum() != null ? googleDriveFileModel.getMd5Checksum() : "";
                String strIcon, strDate, strSize, strPath;
                String strParentId = "";
                boolean boolIsDir = googleDriveFileModel.isDir();
                // Non-folder entries whose name is not a supported type are left out; folders are
                // always kept.
                if (!boolIsDir && !ApplicationStone.getInstance().isSupportFileType_All(strName)) {
                    continue;
                }
                if (googleDriveFileModel.getParents() != null) {
                    // All parent ids are joined with commas and the leading comma is removed.
                    // Example: parents [p1, p2] give ",p1,p2" and then "p1,p2"; no parents leave
                    // "".
                    int lenght = googleDriveFileModel.getParents().size();
                    for (int i = 0; i < lenght; i++) {
                        strParentId = strParentId + "," + googleDriveFileModel.getParents().get(i).toString();
                    }
                    strParentId = strParentId.replaceFirst(",", "");
                }
                if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)) {
                    // While RootID is empty, it takes the parent string of the first kept entry
                    // processed.
                    NetdiskGoogleDriveUtils.RootID = strParentId;
                }
                long lngDate = googleDriveFileModel.getModifiedTime().getTime();
                strDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngDate);
                long lngSize = googleDriveFileModel.getSize();
                strSize = GCFileUtils.formatFileSize(lngSize);

                int state = 0; //0网络 1下载 2同步 3同步 4冲突
                boolean boolDownload = false;
                if (boolIsDir) {
                    // Folders get state -1, no path and never count as downloaded;
                    // HelperHolderView hides the state icon for -1.
                    state = -1;
                    strIcon = "";
                    strPath = "";
                    intFolderCount += 1;
                } else {
                    // A file counts as downloaded whenever its state is above 0, and only a
                    // downloaded DWG gets an icon from getJNIDWGFileIcon built from its cached
                    // path.
                    state = NetdiskGoogleDriveUtils.getGoogleDriveFileState(strKey, lngSize);
                    strIcon = "";
                    strPath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strKey);
                    boolDownload = state > 0;
                    if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(GCFileUtils.getFileExtensionNoPoint(strName))) {
                        strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strPath);
                    }
                }

                FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                fileModel_NetworkDisk.setFileMD5_Old(strMD5);
                fileModel_NetworkDisk.setParentId(strParentId);
                fileModel_NetworkDisk.setFileId(strKey);
                fileModel_NetworkDisk.setFileName(strName);
                fileModel_NetworkDisk.setFileIcon(strIcon);
                fileModel_NetworkDisk.setFilePath(strPath);
                fileModel_NetworkDisk.setFileDate(lngDate);
                fileModel_NetworkDisk.setFileDateShow(strDate);
                fileModel_NetworkDisk.setFileSize(lngSize);
                fileModel_NetworkDisk.setFileSizeShow(strSize);
                fileModel_NetworkDisk.setFileState(state);
                fileModel_NetworkDisk.setFileType(GCFileUtils.getFileExtensionNoPoint(strName));
                fileModel_NetworkDisk.setDir(boolIsDir);
                fileModel_NetworkDisk.setDownload(boolDownload);
                tempListFileModels.add(fileModel_NetworkDisk);
            }

            // The activity receives the rows before checkDownloadLocalFile may update them.
            getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);

            // checkDownloadLocalFile can turn network-only rows into downloaded ones when a local
            // copy is found at the expected path.
            tempListFileModels = checkDownloadLocalFile(tempListFileModels);//根据本地文件列表，处理数据为已下载状态

            // Both fields get the new list; the filter then replaces the shown list when one is
            // active, and the sort runs last on whatever is shown.
            m_ListFileModel_NetworkDisksFilterAll = tempListFileModels;
            m_ListFileModel_NetworkDisks = tempListFileModels;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {

        // Order and count are preserved: every input row is added exactly once, updated or not.
        List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();
        for (int i = 0, length = tempListFileModels.size(); i < length; i++) {
            FileModel_NetworkDisk fileModel_NetworkDisk = tempListFileModels.get(i);
            if (fileModel_NetworkDisk.isDir()) {
                listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                continue;
            }
            // Only files whose recorded path does not exist are checked against the expected
            // download location from NetdiskGoogleDriveUtils.getFileDownloadLocalPath.
            if (!GCFileUtils.isFileExist(fileModel_NetworkDisk.getFilePath())) {
                String path_local = NetdiskGoogleDriveUtils.getFileDownloadLocalPath(fileModel_NetworkDisk);
                boolean isExist2 = GCFileUtils.isFileExist(path_local);
                if (isExist2) {
                    GCFileUtils.backupDownloadFiles(path_local);

                    String fileId = fileModel_NetworkDisk.getFileId();
                    FileModel_NetworkDisk fileModel_NetworkDisk1 = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                    // An existing cache entry is updated in preference to this row; only when none
                    // exists is this row itself stored in the cache under its id.
                    if (fileModel_NetworkDisk1 != null) {
                        fileModel_NetworkDisk1.setFileSize_local(GCFileUtils.getFileSize(path_local, false));
                        fileModel_NetworkDisk1.setFilePath(path_local);
                        fileModel_NetworkDisk1.setFileMD5_Old(GCFileUtils.getFileMD5(path_local));
                        NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel_NetworkDisk1);
                    } else {
                        fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(path_local, false));
                        fileModel_NetworkDisk.setFilePath(path_local);
                        fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(path_local));
                        NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel_NetworkDisk);
                    }

                    // The state is read again after the cache update, so it reflects the local
                    // copy just recorded.
                    int googleDriveFileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, fileModel_NetworkDisk.getFileSize());
                    String strIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel_NetworkDisk.getFileType())) {
                        strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(path_local);
                    }

                    fileModel_NetworkDisk.setFileIcon(strIcon);
                    fileModel_NetworkDisk.setFilePath(path_local);
                    fileModel_NetworkDisk.setFileState(googleDriveFileState);
                    fileModel_NetworkDisk.setDownload(true);

                    listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                } else {
                    listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                }

            } else {
                listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
            }
        }

        return listFileModel_NetworkDisks;
    }

    //设置资料库列表展示模式
    private void setDataAdapter() {
        // The adapter is rebuilt for the chosen mode and only that mode's swipe layout stays
        // visible; the image shows the icon for switching back.
        if (isGridView) {// grid
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {// list
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {

        // Both adapters start from the current m_ListFileModel_NetworkDisks and render rows
        // through HelperHolderView; only the item layout differs.
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = isGridView ?
                new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {

                    @Override
                    protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                        HelperHolderView(helper, item);
                    }
                } : new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {

            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                HelperHolderView(helper, item);
            }
        };
        return mQuickAdapter;
    }

    // 資料夾ItemView的屬性設定
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            // In edit mode the checkbox is shown and the state icon cannot be tapped, so taps fall
            // through to the row and toggle selection.
            if (boolEditMode) {// edit mode
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                // Checked state comes from checkFileModelSelected for every bind, because recycled
                // views still carry the old row's check.
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                if (item.isDir()) {// 资料夹

                    if (boolEditMode) {
                        // For a folder in edit mode the checkbox is made INVISIBLE, which keeps
                        // its space.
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
                // The adapter position is stored as the tag so ListItemClickListener can find the
                // row in the shown list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int state = item.getFileState(); //0网络 1下载 2同步 3同步 4冲突
                boolean boolDownload = item.isDownload();
                // The type-based icon is always set first and serves as the placeholder and
                // fallback for the DWG thumbnail loaded from the file at getFileIcon().
                int res = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, res);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                if (boolDownload) {// 已下载
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), res, res);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // Each state maps to its icon, with 2 and 3 sharing the sync icon; any other
                // value, including a folder's -1, hides the icon.
                switch (state) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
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

    private void initFilePathView(View view) {
        try {

            // The breadcrumb list starts empty and is filled by loadFilePathData.
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager stationLayoutManager = new LinearLayoutManager(mContext);
            stationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(stationLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 shows its label in the title colour, position 1 always shows the
                    // networkdisk_googledrive string, and deeper positions show
                    // GCFileUtils.getFileName of the label, with the last one coloured as the
                    // current folder.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_googledrive));
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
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

                    // Position 0 goes back to the main network-disk screen; any other position
                    // pops the stack down to that level.
                    if (position == 0) {
                        backToNetdiskMain();
                    } else {
                        // size minus position gives how many entries to pop. Example: with the
                        // stack [B, A, ""] the labels are [choose, root, A, B]; tapping position 2
                        // pops 1 entry, leaving A on screen, and position 1 pops 2, leaving the
                        // root.
                        for (int i = currentParentIds.size() - position; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getGoogleDriveModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                //视图点击事件
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent e) {
                    // onChildViewTouchScoll is set on ACTION_DOWN and cleared on ACTION_UP.
                    // Returning false lets the RecyclerView keep handling the touch.
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:// 按下动作
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;

                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:// 按住移动滑动动作
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:// 离开屏幕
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

    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            // Iterating the stack while inserting at index 0 reverses it, so the root comes first.
            // Example: [B, A, ""] gives [root, A, B], and the networkdisk_choose label is then put
            // in front.
            listFilePathShow.clear();
            for (String strParent : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(strParent));
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // The bar scrolls to the last label so the current folder stays visible in deep
                // paths.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示操作菜单
     */
    private void showDialogOperatioMenus(final int index) {
        // Folders get no menu at all.
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        // Archives are matched by a ".ZIP" or ".RAR" suffix, ignoring case, and get the menu set
        // with the unpack entry.
        if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);

        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same string-id array the dialog was built from,
                // so the switch runs on resource ids.
                switch (intOperationMenus[position]) {
                    case R.string.detail:// 详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:// 重命名
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:// 移动
                        moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync:// 同步
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:// 删除
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.cancel:// 取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.file_unpack:// 解压

                        // An archive with state 0 is downloaded and opened first; otherwise it is
                        // opened from its local path through openFileByApp_RAR_ZIP.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    default:
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    private void backToNetdiskMain() {
        try {
            // FragmentTab3, found by its class-name tag, receives empty message 3; when it is
            // absent nothing happens.
            FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity()
                    .getSupportFragmentManager().findFragmentByTag((FragmentTab3.class.getSimpleName()));
            if (fragmentTab3 != null) {
                fragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示新建文件夹dialog
     */
    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFilePath = builder.getEditText().getText().toString().trim();
                            String fileName = strFilePath;

                            // An empty name or an existing folder with the same name shows a toast
                            // and returns before dialog.dismiss().
                            if (TextUtils.isEmpty(strFilePath)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            // 判断是否已存在同名资料夹
                            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                                // Only folders in the full listing are compared, ignoring case, so
                                // a file with the same name does not block the new folder.
                                if (fileModel.isDir() && fileModel.getFileName().equalsIgnoreCase(fileName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }

                            showDataLoadingProgress();

                            // The result goes straight to handlerFragmentChild, not through the
                            // folder-check wrapper, and the folder is created under the one on
                            // screen.
                            NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                            mNetdiskGoogleDriveUtils_New.getCreteFolder(currentParentIds.get(0), fileName);
                            dialog.dismiss();
                        }

                    }).setNegativeButton(getResources().getString(R.string.cad_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            mDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadGoogleDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();

            if (boolItemClick) { //true文件下载并打开
                // The model is cached under its id before the request, so the success case can
                // look it up and record the downloaded path. The two branches differ only in the
                // flag passed to getFileDownload.
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskGoogleDriveUtils_New.getFileDownload(fileModel_NetworkDisk, true);
            } else {//文件只下载
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskGoogleDriveUtils_New.getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGoogleDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // An upload starts only with a network and an existing local file; otherwise the file
            // is skipped and the queue moves to the next entry.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File file = new File(fileModel_NetworkDisk.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskGoogleDriveUtils_New.getFileUpdate(fileModel_NetworkDisk, file);
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载状态
     *
     * @param boolOnItemClick true 点击列表
     * @param fileModel_NetworkDisk
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Nothing happens without a network. A row tap downloads at once, while an icon tap
            // first asks with a dialog.
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }

            if (boolOnItemClick) {//true 文件下载
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface dialogInterface, int which) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface dialogInterface, int which) {
                    }
                });
                mMikyouCommonDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已下载状态
     *
     * @param boolOnItemClick true 点击列表
     */
    private void showDialogState2(final boolean boolOnItemClick, final String strKey) {
        try {
            // A row tap opens the cached local path; an icon tap only shows the
            // networkdisk_operation_green hint.
            if (boolOnItemClick) {
                String path = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strKey);
                GCFileUtils.openFileByApp(mContext, "netdisk", path, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步状态
     *
     * @param boolOnItemClick true 点击列表
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strMsg) {
        // Offline, a row tap opens the local copy instead of syncing, while an icon tap does
        // nothing. Online, both ask for confirmation before syncing.
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
            return;
        }
        if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync),
                strMsg, mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel), false, true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialog, DialogInterface dialogInterface, int which) {
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View dialog, DialogInterface dialogInterface, int which) {
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 同步（更新/下载）
     *
     * @param boolOnItemClick
     * @param fileModel_NetworkDisk
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // The queue is a copy of the selection or the single model, so changing the selection
        // during the run does not change it. Clearing the cancel flag lets the new run start even
        // after an earlier cancel.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk0 : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk0);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    /**
     * 同步（更新/下载）task
     *
     * @param boolOnItemClick
     */
    private void syncFileTask(final boolean boolOnItemClick) {
        // Each call takes the head of the queue and starts at most one transfer; the handler cases
        // call back here when it finishes. Only the first call of a run can carry a true
        // boolOnItemClick, since later calls pass false.
        if (boolSyncTaskCancelStutas) {
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int state = fileModel_NetworkDisk.getFileState(); //0网络 1下载 2同步 3同步 4冲突
            // The old local path is read from the cache and its thumbnail cleared before the entry
            // leaves the queue.
            String path_old = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileModel_NetworkDisk.getFileId());
            getHoldingActivity().clearThumbnailPic(path_old);
            syncListFileModel_NetworkDisks.remove(0);
            switch (state) {
                case 0://下载
                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
                case 1://已下载时
                    // Already-downloaded files need no work, so the method moves straight to the
                    // next entry.
                    syncFileTask(false);
                    break;
                case 2://同步，更新上传
                    updateGoogleDriveFiles(fileModel_NetworkDisk);
                    break;
                case 3://重新下载
                    downloadGoogleDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
                case 4:// 文件冲突
                    // A conflicting local copy is renamed and moved aside before the fresh
                    // download. Example: "plan.dwg" gets the base name "plan_" plus the
                    // networkdisk_conflict text, made unique inside FOLDERCONFLICT_PATH with
                    // ".dwg" as the extension.
                    String fileExtensionPoint = GCFileUtils.getFileExtensionPoint(path_old);
                    String fileName_pure = GCFileUtils.getFileNameNoExtension(path_old) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    // 获得不重复的文件名
                    fileName_pure = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName_pure, fileExtensionPoint);
                    //将原来的路径的 文件名更改不重复的文件名
                    GCFileUtils.renameFile(path_old, fileName_pure);
                    String strPath = GCFileUtils.getFilePathOfParent(path_old);// 获取 父文件夹路径
                    strPath += fileName_pure;
                    // 将重命名后的文件移到冲突文件夹
                    GCFileUtils.moveFileTo(strPath, FOLDERCONFLICT_PATH);
                    downloadGoogleDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
            }
        } else {
            // With the queue empty, the run ends: dialogs close, the cancel flag is cleared and
            // the folder on screen is reloaded.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = false;
            getGoogleDriveModel(currentParentIds.get(0));
        }
    }

    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // GCFileUtils.checkDownloadFilesExists returns a path; when a file exists there it is
            // reused instead of downloaded.
            String strPath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);// 检查文件是否存在 并备份
            // 文件存在
            if (GCFileUtils.isFileExist(strPath)) {
                String fileName = fileModel_NetworkDisk.getFileName();
                String fileId = fileModel_NetworkDisk.getFileId();
                String fileRefId = fileModel_NetworkDisk.getRefid();
                String netDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
                // The reused copy is placed in the account's download folder under a subfolder
                // named by the file id and renamed to the cloud file name before being cached.
                String strLocalPath = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(netDiskName) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(strLocalPath);
                GCFileUtils.copyFileTo(strPath, strLocalPath);
                String path = GCFileUtils.getFileName(strPath);
                String path_New = GCFileUtils.renameFile(strLocalPath + path, fileName);
                fileModel_NetworkDisk.setFilePath(path_New);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(path_New));
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                // 按下载成功处理
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;//下载成功，打开文件
                msg.obj = fileModel_NetworkDisk;
                if (boolOnItemClick) {
                    msg.arg1 = 100;// 打开文件
                } else {
                    msg.arg1 = -100;// 不打开文件
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadGoogleDriveFiles(boolOnItemClick, fileModel_NetworkDisk);// 将文件下载下来
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // This message carries no obj, so case 403 only closes the dialogs and does not
            // continue the sync run.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // The show path is built the same way as for search, and a detail result of RESULT_OK
        // reloads the folder.
        String showpath = "";
        for (String strFileParent : currentParentIds) {
            showpath = currentParentName.get(strFileParent) + "/" + showpath;
        }
        Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", showpath);
        intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(intent, 109);
    }

    //弹出重命名的对话框
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {

            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            // An empty name keeps the dialog open with a toast.
                            String strFileName = builder.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The original extension is kept. Example: "plan.dwg" is prefilled as
                            // "plan", and entering "site" sends "site.dwg" for that file id.
                            strFileName = strFileName + "." + fileModel_NetworkDisk.getFileType();
                            NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                            mNetdiskGoogleDriveUtils_New.getFileRename(fileModel_NetworkDisk.getFileId(), strFileName);
                            dialog.dismiss();
                        }

                    }).setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // Only the name without its extension is editable, with the cursor placed at its end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动文件
     */
    private void moveGoogleDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk_0) {
        try {
            // A null model means the whole selection is moved. The list travels as a Serializable
            // extra together with the move label as the operation type.
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if (fileModel_NetworkDisk_0 == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk0 : m_ListFileModel_NetworkDisksSelected) {
                    listOperationDatas.add(fileModel_NetworkDisk0);
                }
            } else {
                listOperationDatas.add(fileModel_NetworkDisk_0);
            }
            Intent mIntent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk_0) {
        MikyouCommonDialog deleteDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        deleteDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialog, DialogInterface dialogInterface, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                // The loading dialog opens before the first request, and the index and failure
                // flag are reset so each batch starts clean.
                showDataLoadingProgress();
                deleteIndex = 0;
                boolDeleteFailed = false;
                deleteNetworkFilesTask(fileModel_NetworkDisk_0);
            }

            @Override
            public void dialogNegativeListener(View dialog, DialogInterface dialogInterface, int which) {
            }
        });
        deleteDialog.showDialog();
    }

    /**
     * delete google drive file
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk_0) {
        try {
            // The id list is rebuilt on every call and one id is sent per call. Example: with 3
            // selected files the calls send indices 0, 1 and 2, and the call with index 3 ends the
            // batch.
            List<String> listFilesKeys = new ArrayList<String>();
            if (fileModel_NetworkDisk_0 == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    listFilesKeys.add(fileModel_NetworkDisk.getFileId());
                }
            } else {
                listFilesKeys.add(fileModel_NetworkDisk_0.getFileId());
            }
            // When deleteIndex runs past the end, is still -1, or loading was cancelled, the batch is
            // over: the progress dialog is hidden, the folder is reloaded and the selection is cleared.
            if (listFilesKeys.size() > 0 && listFilesKeys.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils_New = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskGoogleDriveUtils_New.getFileDelete(listFilesKeys.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                getGoogleDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search is handled before the result-code check, so returning from search reloads the
        // folder even when the user just backs out.
        if (requestCode == 122) {// search
            getGoogleDriveModel(currentParentIds.get(0));
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A completed move reloads the folder and clears the selection, because the moved
            // entries leave this listing.
            case 121:// move to other folder
                getGoogleDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            case 109:// detail
                getGoogleDriveModel(currentParentIds.get(0));
                break;
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver EventBusData events to onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 2236962:// 屏幕变化
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                // The event data has to be a Boolean; only true re-renders the listing from
                // memory.
                boolean boolSelectAll = (Boolean) event.getData();
                if (boolSelectAll) {
                    formatGoogleDriveData();
                }
                break;
            case 5592405:// 刷新
                // The login flag is re-read first, so a later reload behaves correctly after
                // logging in or out elsewhere; the reload itself happens only when logged in.
                boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    getGoogleDriveModel(currentParentIds.get(0));
                }
                break;
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }
}
