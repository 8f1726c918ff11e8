/*
 * Searches one OneDrive folder by file name and lets the user open, sync, rename, move or delete
 * the files it finds. The folder id from the launching intent becomes the head of
 * currentParentIds. getOneDriveModel asks NetdiskOneDriveUtils for that folder's listing, or reads
 * the local cache when offline, and every network result comes back as a message to
 * handlerFragmentChild. formatOneDriveData turns the raw OneDriveFileModel list into
 * FileModel_NetworkDisk rows matching the search text, and filterFileModelsShow and
 * sortFileModelsShow then feed the shared QuickAdapter. Sync works as a queue: syncNetworkFiles
 * fills syncListFileModel_NetworkDisks, and syncFileTask handles one file per call, with each
 * handler result calling it again until the queue empties or boolSyncTaskCancelStutas is set.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchOneDriveActivity extends BaseActivity {

    /**
     * Intent extra holding the folder id to search. loadOneDriveInfo puts it at index 0 of
     * currentParentIds, and getOneDriveModel passes it to getFileList. It falls back to an empty
     * string when the extra is absent.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra with the display path. Its only use here is to be forwarded to the detail
     * screen as "extra_file_detail_path".
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    private Context mContext;
    private EditText editTextSearchValue;
    /**
     * Raw listing from the most recent fetch or cache read. Handler code 110 replaces it, and
     * formatOneDriveData reads it, so re-running a search with new text needs no network call when
     * this list is already filled.
     */
    private List<OneDriveFileModel> m_ListOneDriveFileInfos = new ArrayList<>();
    /**
     * Rows picked in edit mode. Membership is tested by file id, ignoring case, so a rebuilt row
     * object for the same file still counts as selected. Leaving edit mode empties it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Rows the adapter currently shows. It stays null until the first formatOneDriveData call.
     * After filtering it is either the very same object as the unfiltered list (filter "all") or a
     * new sublist.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Unfiltered rows from the last formatOneDriveData. Every filter change picks from this list,
     * so switching from "DWG" back to "all" restores the rows without refetching.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    private boolean boolEditMode = false;
    private boolean boolLoggedIn;
    /**
     * Folder id stack with the current folder at index 0. Opening a folder pushes its id at the
     * front. Every reload, refresh, cache write and search uses the entry at index 0.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Per-user download folder, built from the OneDrive user id in loadOneDriveInfo.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that receives the local copy of a conflicted file before the server version
     * is downloaded over it.
     */
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Folder id taken from FILE_SEARCH_ROOT, or an empty string when the extra is missing.
     */
    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";
    /**
     * OneDrive user id that names the per-user download and conflict folders.
     */
    private String strNetworkDiskName;
    private boolean boolCancelLoading = false;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    /**
     * Chooses between the grid and the list. It decides which item layout getQuickAdapter uses,
     * which SwipeRefreshLayout is visible, and which layout hideDataLoadingProgress stops
     * refreshing.
     */
    private boolean isGridView = false;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Queue of files still to sync. syncFileTask always takes and removes index 0 first, so each
     * handler callback continues with the next file.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    /**
     * Receives every result posted by NetdiskOneDriveUtils and by checkDownloadFiles. The handler
     * is created while the activity is constructed, so it runs on the main thread and may touch
     * views. Most branches hide the loading dialog first, then either advance the sync queue or
     * reload the current folder.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Message code 1 flips edit mode. showEditMode then rebuilds the toolbars and
                    // the rows from the new flag.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;

                case 110:
                    hideDataLoadingProgress();
                    try {
                        // Resetting to an empty list first means a null payload or a failed cast
                        // leaves an empty listing, not the previous one.
                        m_ListOneDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> m_ListOneDriveFiles = (List<OneDriveFileModel>) msg.obj;
                            m_ListOneDriveFileInfos = m_ListOneDriveFiles;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //缓存系统和文件的层次
                    NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), m_ListOneDriveFileInfos);
                    formatOneDriveData();
                    break;

                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // Upload-success path. The cached model for this file id gets the
                            // local file's size, path and MD5. That stored MD5 is the baseline the
                            // state check uses later, so the file should read as in sync after
                            // this.
                            OneDriveFileModel m_OneDriveFileModel = (OneDriveFileModel) msg.obj;
                            if (m_OneDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String strFileCachePath = m_OneDriveFileModel.getFilePathLocal();
                                String strFileId = m_OneDriveFileModel.getId();
                                FileModel_NetworkDisk m_FileModel_NetworkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
                                if (m_FileModel_NetworkDisk != null) {
                                    m_FileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strFileCachePath, false));
                                    m_FileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strFileCachePath, false));
                                    m_FileModel_NetworkDisk.setFilePath(strFileCachePath);
                                    m_FileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFileCachePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, m_FileModel_NetworkDisk);
                                }

                                //更新缓存图片
                                clearThumbnailPic(strFileCachePath);

                                // During a sync run the queue moves on to the next file. Once the
                                // run has ended or been cancelled, the folder is reloaded so the
                                // state icons refresh.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getOneDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk m_FileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (m_FileModel_NetworkDisk != null) {
                                // Download-finished path. The local file is backed up, and the
                                // cached model records the new path and MD5 so the file no longer
                                // shows as needing a download.
                                String strFileCachePath = m_FileModel_NetworkDisk.getFilePath();
                                GCFileUtils.backupDownloadFiles(strFileCachePath);

                                String strFileId = m_FileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk m_FileModel_NetworkOne = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
                                if (m_FileModel_NetworkOne != null) {
                                    m_FileModel_NetworkOne.setFilePath(strFileCachePath);
                                    m_FileModel_NetworkOne.setFileMD5_Old(GCFileUtils.getFileMD5(strFileCachePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, m_FileModel_NetworkOne);
                                }

                                //更新缓存图片
                                clearThumbnailPic(strFileCachePath);

                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    // An arg1 of 100 comes from checkDownloadFiles when the user
                                    // tapped the item. The file then opens right away, both while
                                    // a queue is running and after it has ended.
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strFileCachePath, false);
                                    }
                                } else {
                                    formatOneDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strFileCachePath, false);
                                    } else {
                                        // A success toast appears only outside a sync run and only
                                        // for downloads that did not come from a tap, because a
                                        // tapped file opens instead.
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
                        // The success toast is shown before the payload is checked, so it appears
                        // even when obj is null. In that case only the queue or reload step
                        // follows.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk m_FileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (m_FileModel_NetworkDisk != null) {
                                String strFileCachePath = m_FileModel_NetworkDisk.getFilePath();
                                String strFileId = m_FileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk m_FileModel_NetworkOne = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
                                if (m_FileModel_NetworkOne != null) {
                                    // Same refresh as the upload path: size, local size, path and
                                    // MD5 are written back to the cached model for this id.
                                    m_FileModel_NetworkOne.setFileSize(GCFileUtils.getFileSize(strFileCachePath, false));
                                    m_FileModel_NetworkOne.setFileSize_local(GCFileUtils.getFileSize(strFileCachePath, false));
                                    m_FileModel_NetworkOne.setFilePath(strFileCachePath);
                                    m_FileModel_NetworkOne.setFileMD5_Old(GCFileUtils.getFileMD5(strFileCachePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, m_FileModel_NetworkOne);
                                }

                                //更新缓存图片
                                clearThumbnailPic(strFileCachePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    break;

                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // Success that also ends the current selection, so the edit toolbar
                        // empties after the folder reloads.
                        getOneDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // Success that only reloads the current folder from the server.
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 777:
                    // Only hides the loading dialog, with no toast and no reload.
                    hideDataLoadingProgress();
                    break;

                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // The response text is logged under the "OneDrive" tag. The toast
                            // appears only when a payload is present.
                            String strLogResponse = msg.obj.toString();
                            GCLogUtils.e("OneDrive", strLogResponse);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strLogResponse = msg.obj.toString();
                            GCLogUtils.e("OneDrive", strLogResponse);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            // A failed upload does not stop a sync run. The queue goes on with the
                            // next file, so one bad file cannot block the rest.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 403:
                    hideDataLoadingProgress();
                    // Download failures also close the progress dialog. checkDownloadFiles posts
                    // this code with a null obj, so that case only hides the dialogs, with no
                    // toast and no queue step.
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            String strLogResponse = msg.obj.toString();
                            GCLogUtils.e("OneDrive", strLogResponse);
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
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        // Unlike the 401 branch, this failure also advances an active sync queue.
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 406:
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        // Error toast only. The queue is not advanced, so a sync run that gets one
                        // of these codes stops until the user starts another.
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
     * Label of the current filter, passed to the popup so the active entry can be preselected. An
     * empty value means no filter.
     */
    private String strSelectFilter = "";
    /**
     * Label of the current sort option. initView sets it to the name-sort label to match the
     * default strSortValue.
     */
    private String strSelectSort = "";

    /**
     * Sort key handed to GCFileUtils.sortFileModel_NetworkDiskList. Only "fileName", "fileDate",
     * "fileSize" and "fileType" are assigned here.
     */
    private String strSortValue = "fileName";
    /**
     * Sort direction. Every sort pick flips it, so choosing the same option twice toggles between
     * ascending and descending.
     */
    private boolean boolSortAsc = true;

    /**
     * Tap handler shared by the list and the grid. In edit mode it toggles the row's selection.
     * Otherwise it opens a downloaded copy, enters a folder, or downloads the file and then opens
     * it.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
            // Positions beyond the current list are ignored, for example a tap landing just after
            // the rows were replaced with a shorter list.
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > arg2) {
                if (boolEditMode) {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                    }
                    showEditModeOperitionToolsBar();
                } else {
                    // isDownload was set in formatOneDriveData when the file state is above 0,
                    // meaning a local copy is known.
                    boolean boolFileDownloadStart = m_ListFileModel_NetworkDisks.get(arg2).isDownload();
                    boolean boolFileIsFolder = m_ListFileModel_NetworkDisks.get(arg2).isDir();

                    if (boolFileDownloadStart) {
                        String strCacheFile = m_ListFileModel_NetworkDisks.get(arg2).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", strCacheFile, false);
                    } else {
                        String strFileId = m_ListFileModel_NetworkDisks.get(arg2).getFileId();
                        if (boolFileIsFolder) {//文件夹
                            // Entering a folder pushes its id to the front, so every later reload,
                            // refresh and cache write targets the new folder.
                            currentParentIds.add(0, strFileId);
                            getOneDriveModel(currentParentIds.get(0));
                        } else {
                            if (checkNetworkAvailable(true)) {
                                // Passing true makes the download result open the file, not just
                                // report success.
                                downloadOneDriveFiles(true, m_ListFileModel_NetworkDisks.get(arg2));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Long press opens the operations menu, but only outside edit mode. It always returns true, so
     * the tap handler does not also fire for the same press.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    private int intFolderCount = 1;
    /**
     * Click on a row's state icon. The row index comes from the view tag set in HelperHolderView.
     * Each state opens its own dialog with the item-click flag false, so no file opens
     * automatically afterwards.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag holds the adapter position that HelperHolderView stored, turned back
                // into an int through its text form.
                int position = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState) {
                    case 0:
                        // State 0 asks to download the file.
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        // State 1 only shows a toast, because nothing needs syncing.
                        showDialogState2(false, strFileId);
                        break;
                    case 2:
                        // States 2, 3 and 4 share one sync confirmation and differ only in the
                        // message string shown.
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };

    /**
     * Bottom toolbar actions. Each passes null so the action applies to every selected row, not to
     * one file.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
    };
    /**
     * Built anew for each long press. The field lets the menu callback dismiss the same dialog.
     */
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Menu string ids. The position clicked in the menu indexes this array, so its order must
     * match the menu's item order.
     */
    private int[] intOperationMenus = null;

    /**
     * Stops the sync queue. The cancel buttons of both dialogs set it, and syncFileTask sets it
     * when the queue runs dry. Only syncNetworkFiles clears it, so outside a run the handler
     * reloads the folder instead of advancing.
     */
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "";
        }

        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            strSearchFilePathShow = "";
        }

        // Must run before setDataAdapter and showEditMode, which use the views and refresh layouts
        // it looks up.
        initView();

        setDataAdapter();
        // Needs mQuickAdapter from setDataAdapter, because showEditMode ends with
        // notifyDataSetChanged.
        showEditMode();
        loadOneDriveInfo();

        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same call as in onCreate, repeated so the grid is handled again for the new
        // configuration.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * <p>Title: loadOneDriveInfo</p>
     * <p>Description: 加载OneDrive信息</p>
     */
    private void loadOneDriveInfo() {
        // The user id selects per-user download and conflict folders, so two accounts never share
        // cached files.
        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        // Resets the folder stack so the search root is the only entry.
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);

        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        // When the stored login flag is false, the login screen opens. onActivityResult reads the
        // flag again afterwards.
        if (!boolLoggedIn) {
            loginOneDrive();
        }
    }

    /**
     * <p>Title: loginOneDrive</p>
     * <p>Description: OneDrive登录</p>
     */
    private void loginOneDrive() {
        // Offline, no login screen opens and boolLoggedIn stays false, so the next load comes back
        // here.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // Request code 140 is what onActivityResult checks before it refreshes boolLoggedIn.
        startActivityForResult(intent, 140);
    }

    /**
     * <p>Title: showDataLoadingProgress</p>
     * <p>Description: 显示加载中提示</p>
     */
    private void showDataLoadingProgress() {
        // Shows the shared loading dialog. It is built on first use with back-cancel turned off,
        // so its own cancel button is the only way out. That button also sets the sync cancel
        // flag, which stops any running queue at its next step.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(false).create();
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

    /**
     * <p>Title: hideDataLoadingProgress</p>
     * <p>Description: 隐藏加载中提示</p>
     */
    private void hideDataLoadingProgress() {
        try {
            // Closing the dialog is not enough on its own. The visible SwipeRefreshLayout's
            // spinner must also stop, or a pulled refresh would keep spinning after the result
            // arrives.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title:showProgressTask</p>
     * <p>Description: 显示进度框</p>
     *
     * @param strTitle
     * @param strMessage
     */
    private void showProgressTask(String strTitle, String strMessage) {
        // Built once and reused. Its cancel button stops the sync run, and the request when
        // mHttpCancelable is set. Each call resets the progress to 0 of 0.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String message) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolSyncTaskCancelStutas = true;
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0, 0);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the bar on the task dialog and does nothing if that dialog has never been built.
     */
    private void showProgressTaskValue(long current, long count) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(current, count);
        }
    }

    /**
     * <p>Title: hideProgressTask</p>
     * <p>Description: 隐藏进度框</p>
     */
    private void hideProgressTask() {
        // Does nothing when the task dialog has never been built.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Applies boolEditMode to the screen. Entering it turns off long press and pull-to-refresh and
     * shows the multi-select toolbar. Leaving it restores both, unchecks select-all and empties
     * the selection. The final notifyDataSetChanged redraws every row so its checkbox appears or
     * disappears.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);

                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                // Called after the selection is cleared, so the bottom toolbar is hidden on
                // leaving edit mode.
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: showEditModeOperitionToolsBar</p>
     * <p>Description: 显示底部编辑功能选框</p>
     */
    private void showEditModeOperitionToolsBar() {
        // The bottom toolbar shows only in edit mode with at least one row picked and no folder
        // among them. For example, two picked files show it; picking a folder as well hides it
        // again.
        try {
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean boolOperationFolder = false;//是否包含文件夹
                for (FileModel_NetworkDisk m_FileModel_NetworkDisks : m_ListFileModel_NetworkDisksSelected) {
                    if (m_FileModel_NetworkDisks.isDir()) {
                        boolOperationFolder = true;
                        break;
                    }
                }
                if (boolOperationFolder) {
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
     * <p>Title: showPopupWindowFilterAndSort</p>
     * <p>Description: 显示选择框</p>
     *
     * @param strNowValue
     */
    private void showPopupWindowFilterAndSort(final View view, List<String> listData, String strNowValue) {
        // One popup serves both the filter and the sort label. The id of the view passed in
        // decides which branch handles the pick. boolSortAsc is handed in so the popup can show
        // the current direction.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strNowValue,
                1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View id, String arg) {
                if (id.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = arg;
                    textViewFileFilter.setText(arg);
                    // Filtering works on the full unfiltered list, so changing the filter never
                    // narrows an already narrowed set.
                    filterFileModelsShow(arg);
                } else if (id.getId() == R.id.textViewFileSort) {
                    strSelectSort = arg;
                    textViewFileSort.setText(arg);

                    if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Any sort pick flips the direction, even when the key changes. From
                        // ascending by name, picking time gives descending by date.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon follows boolSortAsc after the flip, so it always shows the
                    // order now applied.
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
     * <p>Title: filterFileModelsShow</p>
     * <p>Description: 过滤文件显示</p>
     *
     * @param filterString
     */
    private void filterFileModelsShow(String filterString) {
        // An empty value or the "all" label shows the full list, as the same object. Any other
        // value keeps non-folder rows whose extension without the dot equals it, ignoring case:
        // "DWG" keeps "plan.dwg" but not "plan.pdf". The adapter is then given the result.
        try {
            if (TextUtils.isEmpty(filterString) || filterString.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> m_ListFilterFileModel_NetworkDisks = new ArrayList<>();

                for (FileModel_NetworkDisk m_FileModel_NetworkDisks : m_ListFileModel_NetworkDisksFilterAll) {
                    boolean boolFileIsFolder = m_FileModel_NetworkDisks.isDir();
                    String strFileType = m_FileModel_NetworkDisks.getFileType();
                    if (!boolFileIsFolder && strFileType.equalsIgnoreCase(filterString)) {
                        m_ListFilterFileModel_NetworkDisks.add(m_FileModel_NetworkDisks);
                    }
                }

                m_ListFileModel_NetworkDisks = m_ListFilterFileModel_NetworkDisks;
            }

            // A null unfiltered list, before any search, becomes an empty list so the adapter
            // always gets a list.
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: sortFileModelsShow</p>
     * <p>Description: 排序文件显示</p>
     */
    private void sortFileModelsShow() {
        // Sorts the displayed list in place with the current key and direction. With the "all"
        // filter this list is the unfiltered one as well, so that list keeps the order too.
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
     * <p>Title: initView</p>
     * <p>Description: 初始化界面组件</p>
     */
    private void initView() {
        try {
            // Sets up the header with a back button and no right button. Every action on this
            // screen ends in getOneDriveModel or formatOneDriveData.
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any disallowed characters are removed as the user types. setText fires this
                    // watcher again, but on that second pass the text already equals the filtered
                    // value, so the loop stops.
                    String name = editTextSearchValue.getText().toString();
                    String strNewName = GCFileUtils.getFileNameFilterSearch(name.toString());
                    if (!name.equals(strNewName)) {
                        editTextSearchValue.setText(strNewName);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search key fetches the current folder when there is text.
                    // With empty text the cached listing is reformatted, and an empty term matches
                    // every supported file.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The keyboard is hidden before the fetch so the loading dialog and the
                        // results are not covered.
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String strSearchValue = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(strSearchValue)) {
                            getOneDriveModel(currentParentIds.get(0));
                        } else {
                            formatOneDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clearing also empties the shown rows. When no filter is set, that list is
                    // the unfiltered list too, so both empty at once.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String strSearchValue = editTextSearchValue.getText().toString().trim();
                    if (!TextUtils.isEmpty(strSearchValue)) {
                        getOneDriveModel(currentParentIds.get(0));
                    } else {
                        formatOneDriveData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // Stays hidden until showEditModeOperitionToolsBar finds at least one picked file.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all copies every row currently shown, after any filter, into the
                    // selection. Unchecking empties it.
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

            imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
            // Adding folders and starting another search are not offered on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching modes builds a new adapter over the current rows with the other
                    // item layout. Rows stay; only the layout changes.
                    isGridView = !isGridView;
                    if (isGridView) {
                        //统计GridView显示使用量
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The default label is the name sort, which matches the initial strSortValue of
            // "fileName".
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget nodata_tipsview = findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);

            appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
            // Both views share one no-data widget, so it shows whichever view is active when there
            // are no rows.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts off. The scroll listener below turns it on only when the
            // first row is at the top and edit mode is off, so a downward swipe mid-list scrolls
            // instead of reloading.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the folder at the head of the stack from the server.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstItem, int i1, int i2) {
                    if (firstItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstItem, int i1, int i2) {
                    if (firstItem == 0 && !boolEditMode) {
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
     * <p>Title: addFileModelSelected</p>
     * <p>Description: 添加选择文件</p>
     *
     * @param list
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        // Replaces the selection with every row of the given list. A null list leaves the
        // selection unchanged, but the counter and rows are still refreshed. Nothing happens
        // before an adapter exists.
        if (mQuickAdapter != null) {
            if (list != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(list);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

            //统计方法
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds one row to the selection. With three rows shown, picking the third makes the counts
     * equal, so select-all becomes checked and the counter reads "(3)".
     */
    private void addFileModelSelected(FileModel_NetworkDisk model) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(model);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Removes the first selected entry whose file id matches, ignoring case, scanning from the
     * end. Select-all is unchecked as soon as the selected count differs from the row count.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk model) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (model.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Empties the selection and resets the counter to "(0)". Nothing happens before an adapter
     * exists.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Matches by file id, ignoring case, not by object identity, because formatOneDriveData builds
     * new row objects on every rebuild.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk model) {
        if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
            for (FileModel_NetworkDisk _FileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (model.getFileId().equalsIgnoreCase(_FileModel_NetworkDisk.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * <p>Title: getOneDriveModel</p>
     * <p>Description: 获取OneDrive数据</p>
     *
     * @param strNetworkDir 网盘路径
     */
    private void getOneDriveModel(final String strNetworkDir) {
        // Loads the listing for a folder id. Logged in and online, it shows the loading dialog and
        // starts an asynchronous fetch whose result reaches handlerFragmentChild. Logged in but
        // offline, it rebuilds rows at once from the cached listing for that id. Logged out, it
        // opens the login screen.
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileList(strNetworkDir);
                } else {
                    List<OneDriveFileModel> m_ListTempOneDriveFileInfos = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(strNetworkDir);
                    this.m_ListOneDriveFileInfos = m_ListTempOneDriveFileInfos;
                    formatOneDriveData();
                }
            } else {
                loginOneDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: formatOneDriveData</p>
     * <p>Description: 格式化OneDrive数据</p>
     */
    private void formatOneDriveData() {
        try {
            // The search term is trimmed and stripped of "*". Matching is a case-insensitive
            // substring test, so "*plan" becomes "plan" and matches "Site_Plan.dwg".
            String strSearchValue = editTextSearchValue.getText().toString().trim();
            strSearchValue = strSearchValue.replace("*", "");

            // Both spinners stop here too, because the offline path reaches this method without
            // going through the handler.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListOneDriveFileInfos == null) {
                m_ListOneDriveFileInfos = new ArrayList<>();
            }

            List<FileModel_NetworkDisk> m_ListTempFileModel_NetworkDisks = new ArrayList<>();
            for (OneDriveFileModel _OneDriveModel : m_ListOneDriveFileInfos) {
                String strFileId = _OneDriveModel.getId();
                String strFileName = _OneDriveModel.getName();

                // Only non-folder entries become rows, so folders never appear in the search
                // results.
                if (!_OneDriveModel.isDir()) {
                    // Files whose type the app cannot open are dropped before the name test.
                    if (!ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
                        continue;
                    }

                    // An empty term is contained in every name, so an empty search keeps every
                    // supported file.
                    if (!strFileName.toLowerCase().contains(strSearchValue.toLowerCase())) {
                        continue;
                    }

                    String strParentFileId = "";
                    // Without a parent reference, the row's parent id stays an empty string.
                    if (_OneDriveModel.getParentReference() != null) {
                        strParentFileId = _OneDriveModel.getParentReference().getId();
                    }

                    long longFileDate = _OneDriveModel.getLastModifiedDateTime().getTime();
                    String strFileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileDate);
                    long longFileSize = _OneDriveModel.getSize();
                    String strFileSizeShow = GCFileUtils.formatFileSize(longFileSize);
                    int intFileState = _OneDriveModel.isDir() ? -1 : 0;

                    String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                    String strFileCachePath = "";
                    String strFileCacheIconPath = "";
                    boolean boolFileDownloadStart = false;//是否下载过
                    boolean boolFileIsFolder = _OneDriveModel.isDir();

                    if (boolFileIsFolder) {
                        intFolderCount++;
                    } else {
                        // The sync state comes from the file id and the server size. State 0 is
                        // handled as not downloaded; any higher state implies a local copy exists.
                        intFileState = NetdiskOneDriveUtils.getOneDriveFileState(strFileId, longFileSize);
                        strFileCachePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
                        boolFileDownloadStart = intFileState > 0 ? true : false;

                        if (boolFileDownloadStart) {
                            // Only downloaded DWG files get a thumbnail path, made from the local
                            // copy.
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
                                strFileCacheIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strFileCachePath);
                            }
                        }
                    }

                    FileModel_NetworkDisk m_FileModel_NetworkDisks = new FileModel_NetworkDisk();
                    m_FileModel_NetworkDisks.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
                    m_FileModel_NetworkDisks.setParentId(strParentFileId);
                    m_FileModel_NetworkDisks.setFileId(strFileId);
                    m_FileModel_NetworkDisks.setFileName(strFileName);
                    m_FileModel_NetworkDisks.setFileIcon(strFileCacheIconPath);
                    m_FileModel_NetworkDisks.setFilePath(strFileCachePath);
                    m_FileModel_NetworkDisks.setFileDate(longFileDate);
                    m_FileModel_NetworkDisks.setFileDateShow(strFileDateShow);
                    m_FileModel_NetworkDisks.setFileSize(longFileSize);
                    m_FileModel_NetworkDisks.setFileSizeShow(strFileSizeShow);
                    m_FileModel_NetworkDisks.setFileState(intFileState);
                    m_FileModel_NetworkDisks.setFileType(strFileType);
                    m_FileModel_NetworkDisks.setDir(boolFileIsFolder);
                    m_FileModel_NetworkDisks.setDownload(boolFileDownloadStart);

                    m_ListTempFileModel_NetworkDisks.add(m_FileModel_NetworkDisks);
                }
            }

            //加载图片
            loadNetdiskThumbnailPic(m_ListTempFileModel_NetworkDisks);

            // Both fields point to the same new list. Filtering then runs on it, and sorting runs
            // on the filter's result. If any step above throws, the previous rows stay shown
            // because these assignments are not reached.
            m_ListFileModel_NetworkDisks = m_ListTempFileModel_NetworkDisks;
            m_ListFileModel_NetworkDisksFilterAll = m_ListTempFileModel_NetworkDisks;

            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: setDataAdapter</p>
     * <p>Description: 设置数据适配器</p>
     */
    private void setDataAdapter() {
        // Creates a new adapter for the chosen mode and hides the other refresh layout. The mode
        // icon shows the mode the button switches to, not the current one.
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
     * Only the item layout differs between modes. Both adapters start over the current rows and
     * draw each row with HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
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
     * Draws one row. In edit mode the checkbox shows and the state icon is turned off, so a tap on
     * the icon selects the row instead of opening a sync dialog. The icon's tag holds the row
     * position for ListItemClickListener.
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

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // Folders hide the size and the state icon, because neither applies to them.
                if (item.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int intNetworkFileState = item.getFileState();
                boolean boolFileDownloadStart = item.isDownload();

                // The icon starts as the type icon for the name. A downloaded DWG with a thumbnail
                // path then loads that image, with the type icon used while loading and if loading
                // fails.
                int fileIconRes = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIconRes);
                // In list mode the background is reset first, because rows are reused and may
                // carry the dark thumbnail background from a DWG row.
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
                }

                if (boolFileDownloadStart) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        File file = new File(item.getFileIcon());
                        defaultLoadImage2View(mContext, file, helper.getView(R.id.imageViewFileIcon), fileIconRes, fileIconRes);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                //显示图标处理
                switch (intNetworkFileState) {
                    case 0://未同步
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1://已同步
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2://需要上传
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 3://需要下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4://冲突
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;

                    default:
                        // An unknown state hides the state icon, so nothing clickable is shown for
                        // it.
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: showDialogOperatioMenus</p>
     * <p>Description: 显示操作菜单</p>
     *
     * @param index
     */
    private void showDialogOperatioMenus(final int index) {
        // Folders get no menu. ZIP and RAR files, matched by name ignoring case, get the menu that
        // adds an unpack entry.
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }

        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes intOperationMenus, so the string id tells which
                // action was chosen.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.file_unpack:
                        // An archive in state 0 has no local copy, so it is downloaded first with
                        // the item-click flag set. Otherwise the local copy is opened with the
                        // archive handler.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:
                        moveOneDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;

                    default:
                        break;
                }
                // The menu is dismissed after every action, including the ones that open other
                // dialogs.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * <p>Title: downloadOneDriveFiles</p>
     * <p>Description: 下载OneDrive文件</p>
     *
     * @param boolItemClick
     */
    private void downloadOneDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        // The row model is cached under its file id before the request starts. The download
        // handler looks the model up by that id to record the new path and MD5. The flag is passed
        // on, and when true the finished file opens.
        try {
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(m_FileModel_NetworkDisk.getFileId(), m_FileModel_NetworkDisk);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(m_FileModel_NetworkDisk, true);
            } else {
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(m_FileModel_NetworkDisk.getFileId(), m_FileModel_NetworkDisk);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(m_FileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: updateOneDriveFiles</p>
     * <p>Description: 上传OneDrive文件</p>
     *
     * @param m_FileModel_NetworkDisk
     */
    private void updateOneDriveFiles(final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        // Uploads the local copy. When offline or when the local file is missing, the sync moves
        // on to the next file.
        try {
            if (checkNetworkAvailable(true)) {
                File file = new File(m_FileModel_NetworkDisk.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpdate(m_FileModel_NetworkDisk, file);
                } else {
                    syncFileTask(false);
                }
            } else {
                syncFileTask(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: showDialogState1</p>
     * <p>Description: 显示未同步对话框</p>
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        // Offline, nothing happens. A tap-driven request skips the confirmation and goes straight
        // to checkDownloadFiles; the state-icon path asks first.
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }

            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, m_FileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View _view, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, m_FileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View _view, DialogInterface dialog, int which) {
                    }

                }).showDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap opens the cached local file for this id. The state-icon path only shows a toast,
     * because the file is already in sync.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String strFileId) {
        try {
            if (boolOnItemClick) {
                String strCacheFile = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strCacheFile, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a tap falls back to opening the local copy, while the state-icon path does nothing.
     * Online, the user confirms and the single file goes through the sync queue.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk, String strOperationInfo) {
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, m_FileModel_NetworkDisk.getFileId());
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }

        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strOperationInfo, mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View _view, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, m_FileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View _view, DialogInterface dialog, int which) {
            }

        }).showDialog();
    }

    /**
     * <p>Title: syncNetworkFiles</p>
     * <p>Description: 同步网盘文件</p>
     *
     * @param boolOnItemClick
     * @param fileModel_NetworkDisk
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Builds the queue from the given file, or from a copy of the selection when it is null,
        // so later selection changes do not alter a running sync. Clearing the cancel flag first
        // matters, because the previous run left it set.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk _NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(_NetworkDisk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Handles the next queued file. The head is removed before its action starts, so the handler's
     * later call gets the following file. For a queue of A (state 2), B (state 1), C (state 3): A
     * uploads, the upload result calls back, B is skipped at once, C downloads, and its result
     * finds the queue empty and reloads the folder.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            // A cancelled run stops here and leaves the rest of the queue in place. The next
            // syncNetworkFiles builds a new queue.
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            boolean boolOnItemClickSync = boolOnItemClick;

            int intNetworkFileState = fileModel_NetworkDisk.getFileState();
            String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileModel_NetworkDisk.getFileId());

            // The old thumbnail for the local copy is cleared before the file may change.
            clearThumbnailPic(strFilePath);
            syncListFileModel_NetworkDisks.remove(0);

            switch (intNetworkFileState) {
                case 0:
                    // State 0 may reuse a copy already in the downloads folder rather than
                    // fetching it again.
                    checkDownloadFiles(boolOnItemClickSync, fileModel_NetworkDisk);
                    break;
                case 1:
                    // State 1 needs no work, so the queue goes on at once without waiting for a
                    // handler message.
                    syncFileTask(false);
                    break;
                case 2:
                    // State 2 uploads the local copy.
                    updateOneDriveFiles(fileModel_NetworkDisk);
                    break;
                case 3:
                    // State 3 downloads the server version.
                    downloadOneDriveFiles(boolOnItemClickSync, fileModel_NetworkDisk);
                    break;
                case 4:
                    // keep the local copy in the conflict folder before downloading the server version
                    String strFileType = GCFileUtils.getFileExtensionPoint(strFilePath);
                    // The backup name is the local file's name without extension, plus "_" and the
                    // conflict label, plus the original extension. chooseUniqueFilename picks the
                    // final name against the conflict folder; the file is renamed in place and
                    // then moved there.
                    String strFileCacheBack = GCFileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strFileCacheNamebackup = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileCacheBack, strFileType);
                    GCFileUtils.renameFile(strFilePath, strFileCacheNamebackup);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strFileCacheNamebackup, FOLDERCONFLICT_PATH);
                    downloadOneDriveFiles(boolOnItemClickSync, fileModel_NetworkDisk);
                    break;

                default:
                    break;
            }
        } else {
            // An empty queue ends the run: both dialogs close, the cancel flag is set so later
            // handler results reload instead of advancing, and the folder reloads to show the new
            // states.
            hideDataLoadingProgress();
            hideProgressTask();

            boolSyncTaskRunning = false;
            boolSyncTaskCancelStutas = true;
            getOneDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * Looks for an existing downloaded copy of this file. If one exists, it is copied into the
     * per-user download folder under a subfolder named by file id and renamed to the cloud name.
     * The model's path and MD5 are recorded, and a download-finished message is posted as if the
     * download had happened. Otherwise a real download starts.
     */
    private void checkDownloadFiles(boolean boolItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        try {
            String strOldDownloadsFilePath = GCFileUtils.checkDownloadFilesExists(m_FileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strOldDownloadsFilePath)) {
                String strNewName = m_FileModel_NetworkDisk.getFileName();
                String strFileId = m_FileModel_NetworkDisk.getFileId();
                m_FileModel_NetworkDisk.getRefid();

                String strFolerPath = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator + strFileId + File.separator;
                // The subfolder is created before the copy so the copy has a destination.
                GCFileUtils.createDir(strFolerPath);
                GCFileUtils.copyFileTo(strOldDownloadsFilePath, strFolerPath);

                String strNowFile = strFolerPath + GCFileUtils.getFileName(strOldDownloadsFilePath);
                String strFileCacheMoveToPath = GCFileUtils.renameFile(strNowFile, strNewName);

                m_FileModel_NetworkDisk.setFilePath(strFileCacheMoveToPath);
                m_FileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFileCacheMoveToPath));
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(m_FileModel_NetworkDisk.getFileId(), m_FileModel_NetworkDisk);

                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = m_FileModel_NetworkDisk;
                // An arg1 of 100 tells the handler to open the file because the user tapped it;
                // -100 only records the download.
                if (boolItemClick) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                downloadOneDriveFiles(boolItemClick, m_FileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported as download code 403 with no payload, which only
            // closes the dialogs.
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * <p>Title: detailNetworkFiles</p>
     * <p>Description: 网盘详情</p>
     *
     * @param fileModel
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        // Opens the detail screen with the row model and the display path. Request code 109 makes
        // onActivityResult reload the folder when it returns RESULT_OK.
        Intent intent = new Intent(mContext, FileDetailOneDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(intent, 109);
    }

    /**
     * <p>Title: renameNetworkFiles</p>
     * <p>Description: 重命名网盘文件</p>
     *
     * @param fileModel
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel) {
        // The edit field shows the name without its extension, and the old extension is added back
        // on save. "plan.dwg" shows "plan", and typing "site" renames the file to "site.dwg".
        // Empty input keeps the dialog open and shows a toast.
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String NewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(NewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String strNewName = NewName + "." + fileModel.getFileType();
                                // The rename result comes back through handlerFragmentChild, which
                                // reloads the folder.
                                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel.getFileId(), strNewName);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create();
            String strNameOldNoExtension = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            builder.getEditText().setText(strNameOldNoExtension);

            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: moveOneDriveFiles</p>
     * <p>Description: 移动OneDrive文件</p>
     *
     * @param fileModel_NetworkDisk
     */
    private void moveOneDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Hands the given file, or every selected file when null, to the upload screen as a move.
        // Request code 121 makes onActivityResult reload the folder and clear the selection on
        // RESULT_OK.
        try {
            List<FileModel_NetworkDisk> m_FileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk _NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    m_FileModel_NetworkDisks.add(_NetworkDisk);
                }
            } else {
                m_FileModel_NetworkDisks.add(fileModel_NetworkDisk);
            }

            Intent intent = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) m_FileModel_NetworkDisks);
            intent.putExtras(mBundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Title: showDialogDeleteNetwork</p>
     * <p>Description: 显示删除OneDrive界面</p>
     *
     * @param fileModel_NetworkDisk
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Deletes the given file, or every selected file when none is given, by id after
        // confirmation. The loading dialog stays up until the handler reports back.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources()
                .getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View _view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                if (fileModel_NetworkDisk != null) {
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
                } else {
                    // One delete request is sent per selected file. Each reply reaches the handler
                    // on its own, so the folder may reload once per file.
                    for (FileModel_NetworkDisk _NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                        new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(_NetworkDisk.getFileId());
                    }
                }
            }

            @Override
            public void dialogNegativeListener(View _view, DialogInterface dialog, int which) {
            }

        }).showDialog();
    }

    /**
     * Closes this screen through the app's activity manager.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state is read again whenever the login screen returns.
        if (requestCode == 140) {
            boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        }
        // Cancelled screens change nothing, so only RESULT_OK triggers a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 121:
                getOneDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;

            case 109:
                getOneDriveModel(currentParentIds.get(0));
                break;

            default:
                break;
        }
    }

    /**
     * Event总线
     *
     * @param mEventBusData
     */
    @Override
    protected void onReceiveEvent(EventBusData mEventBusData) {
        // Only this event code is handled. A true payload rebuilds the rows from the current
        // listing and cached states, without a network call.
        switch (mEventBusData.getCode()) {
            case 1118481:
                boolean boolData = (Boolean) (mEventBusData.getData());
                if (boolData) {
                    formatOneDriveData();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
