/*
 * Shows the contents of one cloud-drive folder as a list or a grid, and lets the user browse
 * folders, filter and sort, multi-select, and download, upload, sync, move, rename or delete
 * files. Every network operation is started on a new NetdiskOneDriveUtils instance, and its
 * results come back as numbered messages to handlerFragmentChild, which updates the per-file cache
 * and the list. Data flows from m_ListOneDriveFileInfos (raw listing) through formatOneDriveData
 * into m_ListFileModel_NetworkDisksFilterAll, then through the filter into
 * m_ListFileModel_NetworkDisks, which the adapter shows. currentParentIds is the shared navigation
 * stack: index 0 is always the folder on screen. Sync and delete runs are chains in which each
 * result message starts the next step, so they rely on the shared queue, index and cancel flags.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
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
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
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
import com.stone.util.NetdiskOneDriveUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabOneDrive_0 extends BaseFragment {

    /**
     * Set to the holding activity in initViewFragment and null before that. Every dialog, string
     * lookup and NetdiskOneDriveUtils call in this class uses it, so none of them may run before
     * the views are initialised.
     */
    private Context mContext;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private Callback.Cancelable mHttpCancelable;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * Chooses which of the two views, swipe layouts and item layouts is active. The show-mode
     * button toggles it, and setDataAdapter, getQuickAdapter, hideDataLoadingProgress and the row
     * binder all read it.
     */
    private boolean isGridView = false;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList;  //下拉刷新布局
    private SwipeRefreshLayout swipeRefreshLayoutGrid;  //下拉刷新布局
    private RecyclerView mRecyclerView;
    /**
     * A single adapter that is rebuilt on every list/grid switch. It is created over whatever list
     * object m_ListFileModel_NetworkDisks holds at that moment, and later data reach it only
     * through replaceAll.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    /**
     * Raw listing of the current folder, taken either from the network result (message 110) or
     * from the local cache. formatOneDriveData converts it into the display models.
     */
    private List<OneDriveFileModel> m_ListOneDriveFileInfos = new ArrayList<>();
    /**
     * The list on screen. When no filter is active it is the same list object as
     * m_ListFileModel_NetworkDisksFilterAll, not a copy.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Files picked in edit mode. The shown paths add only non-folder items, and membership is
     * checked by file id, not by object identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * The full converted listing before filtering. The filter and the duplicate-folder-name check
     * read from it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    /**
     * Toggled by handler message 1. showEditMode, the row binder, the click handlers and the
     * scroll listeners all branch on it.
     */
    private boolean boolEditMode = false;

    /**
     * Navigation stack of folder ids. New folders are inserted at index 0, and loadOneDriveInfo
     * puts the root id "" at the bottom. currentParentName maps each id to the label shown in the
     * breadcrumb and in path strings.
     */
    private List<String> currentParentIds = new ArrayList<>();
    private Map<String, String> currentParentName = new HashMap<>();
    private String strNetworkDiskName;
    /**
     * Both paths are derived from the logged-in user id in loadOneDriveInfo. The conflict path is
     * where syncFileTask moves the local copy of a conflicting file.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Raised each time setUserVisibleHint reports the tab as hidden. A count above 1 lets a later
     * show refresh the list.
     */
    private int intOnResumeCount = 0;
    /**
     * boolCancelLoading is set by the loading dialog's cancel button and stops the delete chain.
     * boolLoggedIn caches the login flag read in loadOneDriveInfo and on the login event.
     */
    private boolean boolCancelLoading = false, boolLoggedIn;
    /**
     * Central dispatcher for results of NetdiskOneDriveUtils calls and for local messages. The
     * no-argument Handler binds to the looper of the thread that creates the fragment, so the UI
     * work done here runs on that thread.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 flips edit mode and re-applies every view change that depends on it.
                case 1: // 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // Message 2 carries a Boolean in obj. true selects every file in the shown list,
                // false clears the selection. A null obj would fail on unboxing here, before the
                // try block of any other case.
                case 2:
                    Boolean checkout = (Boolean) msg.obj;
                    if (checkout) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                // Folder listing result. When it arrives through getOneDriveModel, the wrapper
                // handler has already dropped listings for a folder that is no longer on top, so
                // caching under currentParentIds.get(0) stores it under the folder that was
                // requested.
                case 110: // 获取返回数据列表
                    hideDataLoadingProgress();
                    try {
                        // A null obj leaves an empty list, which is then cached and shown as an
                        // empty folder.
                        m_ListOneDriveFileInfos = new ArrayList<OneDriveFileModel>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> tempList = (List<OneDriveFileModel>) msg.obj;
                            m_ListOneDriveFileInfos = tempList;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), m_ListOneDriveFileInfos);
                    formatOneDriveData();
                    break;
                // Generic failure. The toast and log appear only when obj carries error text.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Upload failure. The sync chain still moves on to the next queued file unless the
                // user has cancelled, so one failed upload does not stop the rest.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Download failure. checkDownloadFiles posts this code with a null obj, and in
                // that case neither the toast nor the next sync step runs.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

                            if (!boolSyncTaskCancelStutas)
                                syncFileTask(false);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Posted by updateOneDriveFiles when it is offline or the local file is gone.
                // Unlike 401–403 it needs no obj, and it always advances the sync chain unless
                // cancelled.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Delete failure. It marks the run as failed and moves on to the next id. The
                // loading dialog stays up because the chain goes on; the final step of
                // deleteNetworkFilesTask hides it.
                case 406:
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Codes 407 and 408 only close the spinner and show the generic error toast.
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                // Upload success with an OneDriveFileModel. The local file's size (stored as both
                // remote and local size), path and MD5 are written into the cached model for that
                // id, so the next state check compares against the uploaded content.
                case 120: // 上传成功后的分支
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            OneDriveFileModel oneDriveFileModel = (OneDriveFileModel) msg.obj;
                            if (oneDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String strLocalFilePath = oneDriveFileModel.getFilePathLocal();
                                String fileId = oneDriveFileModel.getId();
                                FileModel_NetworkDisk cacheOneDriveNetworkModelOne = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                if (cacheOneDriveNetworkModelOne != null) {
                                    cacheOneDriveNetworkModelOne.setFileSize(GCFileUtils.getFileSize(strLocalFilePath, false));
                                    cacheOneDriveNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(strLocalFilePath, false));
                                    cacheOneDriveNetworkModelOne.setFilePath(strLocalFilePath);
                                    cacheOneDriveNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalFilePath));
                                    //更新Cache
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, cacheOneDriveNetworkModelOne);
                                }
                                // The thumbnail cached for this path is cleared so that the
                                // changed file gets a new one.
                                getHoldingActivity().clearThumbnailPic(strLocalFilePath);
                                // If the run was cancelled, the queue is abandoned and only the
                                // current folder is reloaded. Otherwise the next queued file is
                                // processed, and an empty queue ends in a reload as well.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getOneDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Download success, also posted by checkDownloadFiles when a local copy was
                // adopted. arg1 of 100 means the user tapped the row, so the file is opened once
                // it is recorded.
                case 130: // 下载成功后的分支
                    hideDataLoadingProgress();
                    hideProgressTask();
                    int type = msg.arg1;    // 100打开文件，其它不打开
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String strDownLoadFilePath = fileModel_NetworkDisk.getFilePath();
                                // 备份下载好的文件
                                GCFileUtils.backupDownloadFiles(strDownLoadFilePath);

                                String fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk cacheOneDriveNetworkModelOne = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);

                                if (cacheOneDriveNetworkModelOne != null) {
                                    cacheOneDriveNetworkModelOne.setFilePath(strDownLoadFilePath);
                                    cacheOneDriveNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(strDownLoadFilePath, true));
                                    cacheOneDriveNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(strDownLoadFilePath));

                                    //更新Cache
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, cacheOneDriveNetworkModelOne);
                                }

                                // 删除缓存图片，更新UI
                                getHoldingActivity().clearThumbnailPic(strDownLoadFilePath);

                                // A single download started from a row or an icon also arrives
                                // here with the flag false. It then calls syncFileTask with an
                                // empty or stale queue, and an empty queue reloads the current
                                // folder.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);

                                    if (type == 100) {
                                        // 打开文件
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strDownLoadFilePath, false);
                                    }
                                } else {
                                    //刷新界面
                                    formatOneDriveData();

                                    if (type == 100) {
                                        // 打开文件
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strDownLoadFilePath, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Codes 170 and 180 share one path: a success toast and a fresh listing of the
                // current folder.
                case 170:
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Delete success. It advances the index and calls the task again with null, which
                // makes deleteNetworkFilesTask read the ids from the current selection.
                case 160: // 删除成功后的分支
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Upload success carrying a FileModel_NetworkDisk instead of an OneDriveFileModel.
                // The cache is updated the same way as in 120.
                case 140: // 上传成功后的分支
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (null != msg.obj) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String strLocalFilePath = fileModel_NetworkDisk.getFilePath();
                                String fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk cacheOneDriveNetworkModelOne = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                if (cacheOneDriveNetworkModelOne != null) {
                                    cacheOneDriveNetworkModelOne.setFileSize(GCFileUtils.getFileSize(strLocalFilePath, false));
                                    cacheOneDriveNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(strLocalFilePath, false));
                                    cacheOneDriveNetworkModelOne.setFilePath(strLocalFilePath);
                                    cacheOneDriveNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalFilePath));
                                    //更新Cache
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, cacheOneDriveNetworkModelOne);
                                }
                                getHoldingActivity().clearThumbnailPic(strLocalFilePath);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Outside the try block, so the chain still continues or the folder still
                    // reloads when the cache update throws.
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * An empty strSelectFilter means no filter. strSelectSort only holds the label shown on the
     * sort button.
     */
    private String strSelectFilter = "", strSelectSort = "";
    /**
     * Default order is by date, descending. Every pick in the sort popup flips boolSortAsc, even
     * when a different key is picked.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;

    /**
     * 列表点击事件
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        // Row tap for both the list and the grid view.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Stops taps on positions that no longer exist after the list shrank, which would
                // otherwise throw in get(position).
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }
                // In edit mode a tap toggles the file's selection. Folders cannot be selected, so
                // tapping one does nothing.
                if (boolEditMode) {
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (!boolIsDir) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    boolean boolDownLoad = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    // A folder is pushed onto the stack unless its id is already on top, so the
                    // same id is not stacked twice, and then its listing is fetched.
                    if (boolIsDir) {
                        if (!currentParentIds.get(0).equalsIgnoreCase(strFileId)) {
                            currentParentIds.add(0, strFileId);
                            currentParentName.put(strFileId, strFileName);
                        }
                        // 更新列表
                        getOneDriveModel(currentParentIds.get(0));
                    } else {
                        // 检查本地下载
                        switch (intFileState) {
                            // State 0: showDialogState1 with the row flag downloads without
                            // asking, then opens the file when message 130 arrives.
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            // States 1 and 2 open the local copy straight away on a row tap.
                            case 1:
                            case 2:
                                showDialogState2(true, strFileId);
                                break;
                            // States 3 and 4 ask before syncing, with different message text. When
                            // offline, showDialogState3 opens the local copy instead.
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Long press opens the operation menu only outside edit mode, for a valid position, with a
     * network. It always returns true, which marks the press as consumed.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null
                    && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };
    /**
     * Number of folders in the last formatted listing. It holds 1 until the first
     * formatOneDriveData call.
     */
    private int intFolderCount = 1;

    /**
     * 列表子项点击事件--文件状态图标点击
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        // Tap on a row's state icon. Unlike a row tap, state 0 asks before downloading, state 1
        // only shows a toast, and state 2 offers a sync instead of opening the file.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag is the adapter position stored as an Integer by HelperHolderView. It is
                // read back as text and parsed, and this assumes the list has not changed since
                // the row was bound.
                int intPosition = Integer.parseInt(v.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(intPosition).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(intPosition).getFileId();
                switch (intFileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(intPosition));
                        break;
                    case 1:
                        showDialogState2(false, strFileId);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        break;
                }
                // Only taps on states above 1 are reported to analytics.
                if (intFileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };
    /**
     * 列表子项点击事件--文件操作（同步、移动、删除）
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        // Bottom toolbar buttons in edit mode. All of them need a network, and each passes null so
        // that it acts on the whole selection.
        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveOneDriveFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };
    /**
     * Breadcrumb labels. Index 0 is the "choose" label, index 1 is the root, and each later index
     * is one folder level deeper.
     */
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * Resource ids of the menu currently shown. The tapped position indexes into this array, so it
     * must match the array given to the dialog.
     */
    private int[] intOperationMenus = null;
    /**
     * Set by either cancel button. It is reset to false only when a new sync starts or when a
     * queue runs empty, and every result branch checks it before continuing a chain.
     */
    private boolean boolSyncTaskCancelStutas = false;
    /**
     * Files still waiting in the current sync run. They are taken from the front, one per call to
     * syncFileTask.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Index of the next id to delete. It stays -1 until a delete is confirmed, and at -1 a call to
     * deleteNetworkFilesTask goes straight to the finishing branch.
     */
    private int deleteIndex = -1;
    private boolean boolDeleteFailed = false;

    /**
     * Both arguments are stored as Serializable, so param2 is boxed to Integer.
     */
    public static FragmentTabOneDrive_0 newInstance(String param1, int param2) {
        FragmentTabOneDrive_0 fragment = new FragmentTabOneDrive_0();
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
            String strDirctory = (String) getArguments().getSerializable("param1");
            int intParameter = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    /**
     * mContext must be set first, because initView and initFilePathView build adapters, strings
     * and popups from it.
     */
    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(rootView);
        initFilePathView(rootView);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets navigation to the root and works out the user's download and conflict folders. It
     * then shows the cached root listing or, when there is none, fetches it, or starts login when
     * the user is logged out.
     */
    private void loadOneDriveInfo() {
        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        // After a reset the stack holds only the root id "", labelled with the drive name.
        // loadFilePathData then shows just the root in the breadcrumb.
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrive));

        loadFilePathData();

        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        if (boolLoggedIn) {
            //加载缓存数据
            List<OneDriveFileModel> cacheOneDriveDataToLocal = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(currentParentIds.get(0));
            // Cached data is shown without touching the network. The network is used only when the
            // cache is empty or null, or on pull-to-refresh later.
            m_ListOneDriveFileInfos = cacheOneDriveDataToLocal;
            if (m_ListOneDriveFileInfos != null && m_ListOneDriveFileInfos.size() > 0) {
                formatOneDriveData();
            } else {
                getOneDriveModel(currentParentIds.get(0));
            }
        } else {
            loginOneDrive();
        }
    }

    /**
     * 登录网盘
     */
    private void loginOneDrive() {
        // Clears any spinner left from a request that led here, before the network check can
        // return early.
        hideDataLoadingProgress();

        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // 要显示的页面Id
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));

        // onActivityResult does not handle request 140. The list is reloaded after login through
        // the login event in onReceiveEvent.
        startActivityForResult(intent, 140);
    }

    /**
     * setDataAdapter must run before showEditMode, because showEditMode notifies mQuickAdapter and
     * would throw on a null adapter, which its catch would swallow.
     */
    @Override
    protected void initDataFragment(View rootView) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadOneDriveInfo();
        // 上报数据分析--云文件
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Each hide raises the counter, and a show refreshes only once the counter exceeds 1. For
     * example, hide, show, hide, show gives a count of 2 at the second show, so the list is
     * rebuilt from data in memory without a network call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint方法会多次调用
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                // 切换到下一个界面后再切换到当前fragmentTab 为了更新文件数据 需要重新加载调用
                showEditMode();
                formatOneDriveData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d(FragmentTabOneDrive_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    /**
     * The dialog is built once and reused. boolCancelLoading is reset each time the dialog is
     * shown, so a cancel only affects the run that was active when it was pressed.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // Cancel both flags the delete chain (boolCancelLoading) and stops the sync chain
                // (boolSyncTaskCancelStutas). Requests already sent still return, and their
                // handlers check the flags.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        //取消网络请求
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

    /**
     * Also stops the refresh spinner of whichever swipe layout is visible, so pull-to-refresh ends
     * on every success and failure path that calls this.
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
     * The task dialog is built once. Progress is reset to zero on each call, and show() runs only
     * if the dialog is not already visible.
     */
    private void showProgressTask(String strTitle, String strInfo) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

                    // This cancel sets the sync cancel flag and cancels mHttpCancelable when it is
                    // set.
                    @Override
                    public void onClick(View view, String strInfo) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        //取消网络请求
                        boolSyncTaskCancelStutas = true;
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strInfo);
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
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Applies the edit-mode flag to the whole screen. In edit mode, long press, pull-to-refresh,
     * the filter bar and the path bar are off and the main footer is hidden. Leaving edit mode
     * restores them and clears the selection.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                // The flag is also stored in shared preferences, where other code can read the
                // current mode.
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

                // Leaving edit mode unchecks select-all and empties the selection. Re-entering
                // therefore always starts with nothing selected.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();

                showEditModeOperitionToolsBar();
            }
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);

            // Rows are redrawn because the checkbox and state-icon state depend on boolEditMode.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表选中文件--或文件夹
     */
    private void showEditModeOperitionToolsBar() {
        // The bottom toolbar shows only in edit mode with at least one item selected and no folder
        // among them.
        try {
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                //联动菜单更新文件夹操作菜单
                boolean boolHasFolder = false;
                for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    if (networkDisk.isDir()) {
                        boolHasFolder = true;
                        break;
                    }
                }
                if (boolHasFolder) {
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

    /**
     * One popup serves both filter and sort. The callback tells them apart by the id of the view
     * the popup was opened from.
     */
    private void showPopupWindowFilterAndSort(View viewTarget, List<String> datas, String strTag) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, viewTarget, datas, strTag, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View popupView, String value) {
                if (popupView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = value;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                } else if (popupView.getId() == R.id.textViewFileSort) {
                    strSelectSort = value;
                    textViewFileSort.setText(strSelectSort);
                    // Sort labels are matched case-insensitively against the localised strings. A
                    // value matching none of them changes the label but neither the key nor the
                    // order.
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every pick flips the direction. For example, from the default date
                        // descending, picking time gives ascending and picking it again gives
                        // descending; switching to name after date descending gives name
                        // ascending.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        // 上报数据分析--打开时间排序
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        // 上报数据分析--打开名称排序
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        // 上报数据分析--打开大小排序
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        // 上报数据分析--打开类型排序
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon follows boolSortAsc after the flip, so it always matches the
                    // order just applied.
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
     * 过滤数据
     */
    private void filterFileModelsShow(String strFilterValue) {
        // With a real filter, only files whose extension equals the filter text
        // (case-insensitively) remain, and folders are dropped. An empty filter or the "all" label
        // shows the full list again.
        try {
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<>();
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel.isDir()) {
                        if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                            tempListFileModels.add(fileModel);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFileModels;
            } else {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // Only replaceAll is used, because the adapter was built over an earlier list object
            // and does not follow reassignment of the field.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据排序
     */
    private void sortFileModelsShow() {
        // Sorts the shown list by strSortValue and boolSortAsc, then pushes it to the adapter.
        // Without a filter this list is the same object as the full listing.
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(View view) {
        // Builds the toolbars, listeners and both list views. Pull-to-refresh starts disabled and
        // is enabled only by the scroll listeners.
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // 消费 rootView的TouchEvent事件
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            //文件全/多选操作
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Select-all selects every file in the shown list, so files hidden by the filter are
            // not selected.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            //文件操作（同步、移动、删除）
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            //文件操作记录（新建文件夹、搜索、切换显示模式）
            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // The search screen searches under the current folder and receives a readable path.
            // Its result (request 122) reloads the folder whatever the result code.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 上报数据分析--搜索
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    // 搜索已上传的文件
                    Intent intent = new Intent(mContext, FileSearchOneDriveActivity.class);
                    // 要遍历目录Id
                    intent.putExtra("File_search_root", currentParentIds.get(0));
                    // 要显示的路径
                    String strRawPath = "";
                    // The stack is walked from the current folder to the root while prepending, so
                    // the root ends up first. For example, ids [b, a, ""] named B, A, Drive give
                    // "B/", then "A/B/", then "Drive/A/B/".
                    for (String str : currentParentIds) {
                        strRawPath = currentParentName.get(str) + "/" + strRawPath;
                    }
                    intent.putExtra("file_search_show_path", strRawPath);
                    startActivityForResult(intent, 122);
                }
            });
            // Switching mode builds a new adapter over the current list and swaps which swipe
            // layout is visible.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        // 上报数据分析--打开文件云缩略图
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            //过滤排序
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
            // The initial label matches the default key fileDate, and the icon matches the default
            // descending order.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            //选择显示
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // 下拉刷新
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Disabled until a scroll event reports the top row, so a pull while scrolled down
            // does not trigger a refresh.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // 获取数据
                    getOneDriveModel(currentParentIds.get(0));
                }
            });

            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Pull-to-refresh is active only at the very top and outside edit mode.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    // 获取数据
                    getOneDriveModel(currentParentIds.get(0));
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

    /**
     * Replaces the whole selection with every non-folder item of the given list. A null list
     * leaves the selection unchanged but still refreshes the views and reports the select-all
     * event.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
        if (mQuickAdapter != null) {
            if (listFileModel_NetworkDisks != null) {
                m_ListFileModel_NetworkDisksSelected.clear();

                for (FileModel_NetworkDisk fileModel : listFileModel_NetworkDisks) {
                    if (!fileModel.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(fileModel);
                    }
                }
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            // 上报数据分析--编辑全选
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * No duplicate check is made here; the row-tap path calls checkFileModelSelected first.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Removes the first entry, searching from the end, whose id matches ignoring case. At most one
     * entry is removed.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Empties the selection, redraws rows, and refreshes the counter and select-all state.
     */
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
     * Brings the select-all box, the "(n)" counter, the toolbar and the FragmentTab3 found by its
     * class-name tag in line with the selection.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }
        // Folders cannot be selected, so they are counted in the shown list and left out. For
        // example, 10 items with 3 folders and 7 files selected gives 10 - 3 = 7 <= 7, so the box
        // is checked.
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisks) {
            if (fileModel.isDir()) {
                intShownFolderCount++;
            }
        }
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0
                && (m_ListFileModel_NetworkDisks.size() - intShownFolderCount) <= m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Shows the selected count in brackets, for example "(7)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        showEditModeOperitionToolsBar();

        // 更新主界面数据
        FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragmentTab3 != null) {
            fragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    /**
     * Matches by file id ignoring case, so a selection still counts after the list is rebuilt from
     * fresh model objects.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
            for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(networkDisk.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载指定目录的网盘文件列表，无网络时读取本地缓存
     *
     * @param strNetworkDir
     */
    private void getOneDriveModel(final String strNetworkDir) {
        // The breadcrumb is rebuilt first, so it shows the new folder even when the fetch is
        // offline or fails.
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Each request gets its own NetdiskOneDriveUtils and a wrapper handler that
                    // passes every message to handlerFragmentChild, except stale listings.
                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing that arrives after another folder has been opened is dropped.
                            if (msg.what == 110 && !strNetworkDir.equals(currentParentIds.get(0))) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    netdiskOneDriveUtils.getFileList(strNetworkDir);
                } else {
                    // Offline, the cached listing for the folder is used directly. A missing cache
                    // gives null, which formatOneDriveData treats as an empty folder.
                    m_ListOneDriveFileInfos = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(strNetworkDir);
                    formatOneDriveData();
                }
            } else {
                loginOneDrive();    // 登录并获取数据
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将网盘文件数据转换为列表数据模型（文件信息、本地路径、文件状态），然后过滤、排序并更新列表
     */
    private void formatOneDriveData() {
        // Turns the raw listing into display models and then re-runs filter and sort.
        // intFolderCount is recomputed from zero on each pass.
        try {
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListOneDriveFileInfos == null) {
                m_ListOneDriveFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<>();
            for (OneDriveFileModel oneDriveFileModel : m_ListOneDriveFileInfos) {
                // 文件信息
                String strFileId = oneDriveFileModel.getId();
                String strFileName = oneDriveFileModel.getName();
                // Folders are always kept. Files are kept only when isSupportFileType_All accepts
                // the name, so other types never reach the list.
                if (oneDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
                    // 父目录Id
                    String strParentId = "";
                    if (oneDriveFileModel.getParentReference() != null) {
                        strParentId = oneDriveFileModel.getParentReference().getId();
                    }
                    // A missing modification date throws here. The catch at the end then aborts
                    // the whole pass and leaves the previous list on screen.
                    long longLastModifiedDateTime = oneDriveFileModel.getLastModifiedDateTime().getTime();
                    String strLastModifiedDateTime_YYYY_MM_DD_HH_MM = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longLastModifiedDateTime);

                    long longFizeSize = oneDriveFileModel.getSize();
                    String strFizeValue = GCFileUtils.formatFileSize(longFizeSize);
                    // 文件状态，目录为-1
                    int intState = -1;
                    String strExtension = GCFileUtils.getFileExtensionNoPoint(strFileName);
                    boolean boolDownLoad = false;
                    boolean boolDir = oneDriveFileModel.isDir();
                    String strFileIcon = "";
                    String strFilePath = "";
                    if (!boolDir) {
                        // The state comes from the file id and the remote size. Any value above 0
                        // marks the file as downloaded and enables a drawing thumbnail.
                        int intFileState = NetdiskOneDriveUtils.getOneDriveFileState(strFileId, longFizeSize);
                        intState = intFileState;

                        strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
                        boolDownLoad = intFileState > 0 ? true : false;

                        if (boolDownLoad) {
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strExtension)) {
                                strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                            }
                        }
                    } else {
                        intFolderCount++;
                    }

                    FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();
                    fileModel_networkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive)); //网盘类型
                    fileModel_networkDisk.setParentId(strParentId); // 父文件夹Id
                    fileModel_networkDisk.setFileId(strFileId); // 文件Id
                    fileModel_networkDisk.setFileName(strFileName); // 文件名称
                    fileModel_networkDisk.setFileIcon(strFileIcon); // 文件图标或预览图
                    fileModel_networkDisk.setFilePath(strFilePath); // 文件本地路径

                    fileModel_networkDisk.setFileDate(longLastModifiedDateTime); // 文件修改日期-时间戳
                    fileModel_networkDisk.setFileDateShow(strLastModifiedDateTime_YYYY_MM_DD_HH_MM); // 显示的文件修改日期
                    fileModel_networkDisk.setFileSize(longFizeSize); // 文件大小--字节
                    fileModel_networkDisk.setFileSizeShow(strFizeValue); // 显示的文件大小
                    fileModel_networkDisk.setFileState(intState); // 文件状态
                    fileModel_networkDisk.setFileType(strExtension); // 文件类型

                    fileModel_networkDisk.setDir(boolDir); // 是否是目录
                    fileModel_networkDisk.setDownload(boolDownLoad); // 是否已下载

                    tempListFileModels.add(fileModel_networkDisk);
                }
            }

            // 加载获取的网盘文件缩略图
            getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);
            // 检查对应的本地文件
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(tempListFileModels);
            // Filtering runs before sorting, so the sort applies to the list that is actually
            // shown.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            // 过滤列表数据并展示
            filterFileModelsShow(strSelectFilter);
            // 排序列表并展示
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list with the same model objects in the same order. Folders and files whose
     * local path exists pass through unchanged.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> listShowFileModel = new ArrayList<>();
        FileModel_NetworkDisk fileModel, FileModel_NetworkDiskCache;
        int intState;
        String strLocalFilePath;
        int intFileCount = tempListFileModels.size();
        int i = 0;
        for (; i < intFileCount; i++) {
            fileModel = tempListFileModels.get(i);
            // Checked only when the recorded path does not exist. A file found at the expected
            // download path is then backed up and recorded in the cache, as after a download.
            if (!fileModel.isDir() && !GCFileUtils.isFileExist(fileModel.getFilePath())) {
                strLocalFilePath = NetdiskOneDriveUtils.getFileDownloadLocalPath(fileModel);
                if (GCFileUtils.isFileExist(strLocalFilePath)) {
                    // 备份下载好的文件
                    GCFileUtils.backupDownloadFiles(strLocalFilePath);

                    String fileId = fileModel.getFileId();
                    FileModel_NetworkDiskCache = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                    // An existing cache entry is updated. Otherwise this model itself is cached
                    // with the local size, path and MD5.
                    if (FileModel_NetworkDiskCache != null) {
                        FileModel_NetworkDiskCache.setFileSize_local(GCFileUtils.getFileSize(strLocalFilePath, false));
                        FileModel_NetworkDiskCache.setFilePath(strLocalFilePath);
                        FileModel_NetworkDiskCache.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalFilePath));
                        //更新Cache
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, FileModel_NetworkDiskCache);
                    } else {
                        fileModel.setFileSize_local(GCFileUtils.getFileSize(strLocalFilePath, false));
                        fileModel.setFilePath(strLocalFilePath);
                        fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalFilePath));
                        //更新Cache
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel);
                    }

                    // The state is read only after the cache has been written, so it reflects the
                    // file just adopted.
                    intState = NetdiskOneDriveUtils.getOneDriveFileState(fileId, fileModel.getFileSize());
                    String strFileIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())) {
                        strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalFilePath);
                    }
                    fileModel.setFileIcon(strFileIcon);
                    fileModel.setFilePath(strLocalFilePath);
                    fileModel.setFileState(intState);
                    fileModel.setDownload(true);
                }

            }
            listShowFileModel.add(fileModel);
        }
        return listShowFileModel;
    }

    /**
     * Builds a new adapter for the chosen mode over the current list and shows only the matching
     * swipe layout. The icon shows the mode the button will switch to.
     */
    private void setDataAdapter() {
        if (isGridView) { // 网格
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else { // 列表
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);

            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid and list differ only in item layout; both bind rows through HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> adapter;
        if (isGridView) { // 网格
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else { // 列表
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return adapter;
    }

    // 适配器加载列表
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        // Row binding depends on edit mode, selection, folder or file, and file state, so any
        // change to these needs notifyDataSetChanged.
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                // In edit mode the state icon does not respond, so a tap on it falls through to
                // row selection.
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                boolean boolSelect = checkFileModelSelected(item);
                if (boolSelect) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

                //文件是否显示 CheckBox TextView ImageView
                if (item.isDir()) {
                    //编辑模式下目录的选择框使用（ InVisible ）占位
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
                // 文件状态图标
                helper.setTag(R.id.imageViewFileState, Integer.valueOf(helper.getPosition()));
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int intFileState = item.getFileState();
                boolean boolDownLoad = item.isDownload();

                int intIconId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intIconId);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // A thumbnail replaces the type icon only for downloaded drawing files with an
                // icon path. The default icon is used as the placeholder and error image.
                if (boolDownLoad) { // 本地是否下载，加载缩略图
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intIconId, intIconId);
                            if (!isGridView) {
                                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                            }
                        }
                    }
                } else {
                    if (item.isDir()) { // 是否是文件夹
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }
                // 设置 文件状态类型，显示状态图标
                switch (intFileState) {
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
     * 初始化目录列表
     *
     * @param view
     */
    private void initFilePathView(View view) {
        // Sets up the horizontal breadcrumb. Position 0 is a fixed dark label, position 1 always
        // shows the drive name, and deeper items show their folder name, with the last one in a
        // different colour selector.
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);//给RecyclerView添加上LayoutManager

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {

                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrive));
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
            // Position 0 leaves this screen for the main tab. Another position pops the stack
            // until that folder is on top.
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == 0) {
                        backToNetdiskMain();
                    } else {
                        // 删除多级目录数据
                        for (int i = currentParentIds.size() - position; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getOneDriveModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // The flag on the application is raised while a finger is down on the breadcrumb and
            // cleared on release. Returning false leaves the event for normal handling.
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
     * 加载文件路径数据
     */
    private void loadFilePathData() {
        // Rebuilds the labels from the stack. Prepending while walking from the current folder to
        // the root puts the root first, then the "choose" label is put before it. For example, [B,
        // A, ""] gives [Drive, A, B] and then [choose, Drive, A, B].
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            for (String str : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(str));
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls so the deepest folder stays in view.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换查看模式和文件操作菜单
     *
     * @param intListPosition
     */
    private void showDialogOperatioMenus(final int intListPosition) {
        // Folders get no menu. Names ending in .zip or .rar, ignoring case, get the menu variant
        // that includes unpacking.
        if (m_ListFileModel_NetworkDisks.get(intListPosition).isDir()) {
            return; // 文件夹不显示操作菜单
        } else {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
            if (m_ListFileModel_NetworkDisks.get(intListPosition).getFileName().toUpperCase().endsWith(".ZIP")
                    || m_ListFileModel_NetworkDisks.get(intListPosition).getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
            }
            mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
            mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    switch (intOperationMenus[position]) {
                        case R.string.sync:
                            syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(intListPosition));
                            break;
                        case R.string.move:
                            moveOneDriveFiles(m_ListFileModel_NetworkDisks.get(intListPosition));
                            break;
                        case R.string.delete:
                            showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(intListPosition));
                            break;
                        case R.string.file_unpack:
                            // An archive not yet downloaded is fetched with the row-tap flag, so
                            // message 130 opens it afterwards. Otherwise the local copy is opened
                            // as an archive.
                            if (m_ListFileModel_NetworkDisks.get(intListPosition).getFileState() == 0) {
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(intListPosition));
                            } else { // 查看解压文件
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(intListPosition).getFilePath(), true);
                            }
                            break;
                        case R.string.rename:
                            renameNetworkFiles(m_ListFileModel_NetworkDisks.get(intListPosition));
                            break;
                        case R.string.detail:
                            // 上报数据分析--打开详情
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                            detailNetworkFiles(m_ListFileModel_NetworkDisks.get(intListPosition));
                            break;
                        case R.string.cancel:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                            mCustomDialogOperationMenus.dismiss();
                            break;
                        default:
                            break;
                    }
                    // The dialog is dismissed after every item, not only after cancel.
                    mCustomDialogOperationMenus.dismiss();
                }
            });
            mCustomDialogOperationMenus.show();
        }
    }

    /**
     * 返回NetdiskMainFragment
     */
    private void backToNetdiskMain() {
        // Asks FragmentTab3, found by its class-name tag, through message 3 on its handler. No
        // error is raised when that fragment is missing.
        try {
            // 更新主界面数据
            FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
            if (fragmentTab3 != null) {
                fragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 上报数据分析--新建文件夹
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String userinput = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(userinput)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            } else {

                                // 检测文件存在提示
                                boolean boolCanCreate = true;
                                // Rejects a name already used by a folder in the full (unfiltered)
                                // listing, compared ignoring case. Files with the same name do not
                                // block it.
                                for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                                    if (fileModel_networkDisk.isDir() && fileModel_networkDisk.getFileName().equalsIgnoreCase(userinput)) {
                                        boolCanCreate = false;
                                        break;
                                    }
                                }
                                if (!boolCanCreate) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                } else {
                                    // 新建网盘文件夹
                                    showDataLoadingProgress();
                                    // Creates the folder under the current folder id. Its result
                                    // arrives on handlerFragmentChild.
                                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                                    String parentID = currentParentIds.get(0);
                                    netdiskOneDriveUtils.getCreteFolder(parentID, userinput);
                                }
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();

            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model is cached under its id before the request, so the download-success branch finds an
     * entry to update. The flag is passed on to NetdiskOneDriveUtils unchanged.
     */
    private void downloadOneDriveFiles(boolean boolItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getFileDownload(fileModel_NetworkDisk, true);
            } else {
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When there is no network or the local file is missing, message 404 is posted so a running
     * sync chain moves on to the next file.
     */
    private void updateOneDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Uploads the file at the model's local path over the existing cloud item.
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File fileLocal = new File(fileModel_NetworkDisk.getFilePath());
                if (fileLocal.exists()) {
                    showDataLoadingProgress();
                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                    netdiskOneDriveUtils.getFileUpdate(fileModel_NetworkDisk, fileLocal);
                    return;
                }
            }
            handlerFragmentChild.sendEmptyMessage(404);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads need a network. A row tap starts at once; a tap on the state icon asks for
     * confirmation first.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // 确保网络可用
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }

            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext
                        .getString(R.string.cancel), false, true);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int position) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap opens the local copy recorded in the cache for this id. A tap on the icon only
     * shows a toast.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String strFileId) {
        try {
            if (boolOnItemClick) {
                String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a row tap falls back to opening the local copy and an icon tap does nothing.
     * Online, both ask before syncing.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strError) {
        // 确保网络可用
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
            return;
        } else if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strError, mContext.getString(R.string.ok), mContext
                .getString(R.string.cancel), false, true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int position) {
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
            }
        }).showDialog();
    }

    /**
     * The queue is a copy of the selection, or of the single given file, so changes to the
     * selection later do not affect a running sync. The cancel flag is cleared before the first
     * step.
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 上报数据分析--同步
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // 批量同步
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(networkDisk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        // 批量任务
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    // 同步文件：逐个取出待同步文件，按文件状态下载、跳过、上传或处理冲突
    private void syncFileTask(final boolean boolOnItemClick) {
        // A cancelled run stops here, and queued files are skipped.
        if (boolSyncTaskCancelStutas) {
            return; // 取消同步
        }

        // An empty or null queue ends the run: spinners close, the cancel flag is reset and the
        // current folder is reloaded.
        if (syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0) {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = false;
            getOneDriveModel(currentParentIds.get(0));
        } else {
            FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int intFileState = fileModel_NetworkDisk.getFileState();
            // The local path comes from the cache by id, not from the model, so it matches what
            // earlier downloads recorded.
            String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileModel_NetworkDisk.getFileId());
            // 更新缩略图缓存，弹出后更新
            getHoldingActivity().clearThumbnailPic(strFilePath);
            // The head is removed before its work starts, so the result handler's next call picks
            // up the following file.
            syncListFileModel_NetworkDisks.remove(0);

            switch (intFileState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
                // State 1 needs no transfer and moves on straight away. Long runs of such files
                // recurse once per file.
                case 1:
                    syncFileTask(false);
                    break;
                case 2:
                    updateOneDriveFiles(fileModel_NetworkDisk);
                    break;
                case 3:
                    downloadOneDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
                // The local copy is renamed to its base name plus a conflict suffix, made unique
                // within the conflict folder, moved there, and then the cloud version is
                // downloaded. For example, a local path ending in plan.dwg becomes plan_ followed
                // by the conflict label and .dwg.
                case 4:
                    // 冲突数据备份至 conflict 文件夹下，FOLDERCONFLICT_PATH
                    String strExtension = GCFileUtils.getFileExtensionPoint(strFilePath);
                    String strConflictFileName = GCFileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strNewFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strConflictFileName, strExtension);
                    GCFileUtils.renameFile(strFilePath, strNewFileName);
                    String strConflictPath = GCFileUtils.getFilePathOfParent(strFilePath) + strNewFileName;
                    GCFileUtils.moveFileTo(strConflictPath, FOLDERCONFLICT_PATH);
                    // 下载
                    downloadOneDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
            }
        }
    }

    /**
     * 拷贝文件，修改原始文件名称 下载操作 备份文件
     *
     * @param boolOnItemClick
     * @param fileModel_NetworkDisk
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Reuses a local copy when one exists. The copy goes into download/<fileId>/, is renamed
        // to the cloud name and is recorded in the cache, and message 130 is posted as though it
        // had been downloaded. Otherwise a real download starts.
        try {
            String strOriginPath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strOriginPath)) {
                String fileName = fileModel_NetworkDisk.getFileName();
                String mFileId = fileModel_NetworkDisk.getFileId();
                String parentId = fileModel_NetworkDisk.getRefid();

                // Each file gets its own folder named after its id under the user's download
                // folder, so files with the same name in different cloud folders do not collide.
                String strNewPath = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator + mFileId + File.separator;
                GCFileUtils.createDir(strNewPath);
                GCFileUtils.copyFileTo(strOriginPath, strNewPath);

                String strOriginName = GCFileUtils.getFileName(strOriginPath);
                String strNewName = strNewPath + strOriginName;
                // 修改原始文件为网盘名称
                String strFilePathNew = GCFileUtils.renameFile(strNewName, fileName);
                fileModel_NetworkDisk.setFilePath(strFilePathNew);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathNew));

                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = fileModel_NetworkDisk;
                // A row tap sends arg1 = 100 so the file opens; anything else sends -100.
                if (boolOnItemClick) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                downloadOneDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * The path is built from the stack in the same way as for search, with the root first. A
     * result of OK from request 109 reloads the folder.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 文件/目录格式的路径
        String strRawPath = "";
        for (String str : currentParentIds) {
            strRawPath = currentParentName.get(str) + "/" + strRawPath;
        }

        Intent intent = new Intent(mContext, FileDetailOneDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strRawPath);
        intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(intent, 109);
    }

    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {

        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 上报数据分析--打开重命名
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                    // 获取输入的文件名
                    String userinput = builder.getEditText().getText().toString().trim();
                    // An empty name shows a toast and returns before dismiss() is reached.
                    if (TextUtils.isEmpty(userinput)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                        return;
                    }
                    // The stored extension is appended again after the typed name. For example,
                    // "plan.dwg" is pre-filled as "plan", and typing "site" sends "site.dwg".
                    String userOutput = userinput + "." + fileModel_NetworkDisk.getFileType();
                    // 重命名文件
                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                    netdiskOneDriveUtils.getFileRename(fileModel_NetworkDisk.getFileId(), userOutput);

                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            String strFileName = GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName());
            builder.getEditText().setText(strFileName);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动到其他文件夹
     *
     * @param fileModel_NetworkDisk
     */
    private void moveOneDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // A null argument moves the whole selection, which is passed as a serializable list. A
        // result of OK from request 121 reloads the folder and clears the selection.
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    listOperationDatas.add(networkDisk);
                }
            } else {
                listOperationDatas.add(fileModel_NetworkDisk);
            }

            Intent intent = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming starts a new run from index 0 with no failures recorded. The loading dialog stays
     * up until the run ends.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 友情提示
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int postion) {
                // 上报数据分析--打开删除
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                deleteIndex = 0;
                boolDeleteFailed = false;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
            }
        }).showDialog();
    }

    /**
     * Handles one delete per call. The list is rebuilt on every call, and the handler's follow-up
     * calls pass null, so later steps read the ids from the current selection.
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<String> listOperationFileIds = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    listOperationFileIds.add(networkDisk.getFileId());
                }
            } else {
                listOperationFileIds.add(fileModel_NetworkDisk.getFileId());
            }
            // Runs one delete per call. The handler raises deleteIndex on both success (160) and
            // failure (406) and calls back here, so the list must not change during a run. Once
            // deleteIndex reaches the list size, the run ends, with a success toast only if no
            // request failed.
            if (listOperationFileIds.size() > 0 && listOperationFileIds.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                // 删除网盘文件
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getFileDelete(listOperationFileIds.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                // 重新加载网盘数据
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                // The folder is reloaded even after failures, so the list reflects whatever
                // deletes succeeded.
                getOneDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理子页面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Search (request 122) reloads before the result-code check, so it also reloads when the
        // search screen is cancelled.
        if (requestCode == 122) {
            //显示内容
            getOneDriveModel(currentParentIds.get(0));
        }

        // Detail (109) and move (121) results refresh only when the screen returned OK.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 109: // 更新文件详细信息
                getOneDriveModel(currentParentIds.get(0));
                break;
            case 121: // 移动文件后
                // 重新加载网盘数据
                getOneDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481:
                // The payload must be a Boolean. true rebuilds the rows from the listing in
                // memory, without a network call.
                boolean boolAllSelect = (boolean) event.getData();
                if (boolAllSelect) {
                    formatOneDriveData();
                }
                break;
            case 6710886: // login
                // The login flag is re-read from storage, and the current folder is fetched only
                // when it is set.
                boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    getOneDriveModel(currentParentIds.get(0));
                }
                break;
            case 2236962:
                // Hands the grid view to the activity's screen-change handling again, as done once
                // in initViewFragment.
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }
}
