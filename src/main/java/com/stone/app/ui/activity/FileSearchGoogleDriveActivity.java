/*
 * Searches one Google Drive folder by file name and lets the user open, download, sync, rename,
 * move or delete the matching files. A search asks NetdiskGoogleDriveUtils for the folder listing,
 * and the result comes back as a Message to handlerFragmentChild. formatGoogleDriveData keeps the
 * supported non-folder entries whose name contains the typed key, turns them into
 * FileModel_NetworkDisk rows, and reapplies the current filter and sort before the QuickAdapter
 * shows them as a list or grid. Edit mode, the selection and the sync queue are fields shared by
 * the click listeners and the handler. Sync handles one file at a time: syncFileTask takes the
 * head of the queue, and each handler completion calls it again until the queue empties or the
 * cancel flag is set.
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
import com.stone.app.model.GoogleDriveFileModel;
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
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchGoogleDriveActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate. The first holds the Drive folder id that becomes the
     * search root. The second holds a path string that is only passed on to the file detail
     * screen.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";//根目录id
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";//要显示的路径

    /**
     * Adapter of whichever view is visible. setDataAdapter builds a new one each time the display
     * mode flips, so no older reference should be kept.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private Context mContext;
    /**
     * True while the grid is shown. It picks the row layout for the adapter and decides which
     * swipe layout's spinner hideDataLoadingProgress stops.
     */
    private boolean isGridView = false;

    /**
     * Signed-in user id, used to build the per-user download and conflict folder paths.
     */
    private String strNetworkDiskName;
    /**
     * Checked by getGoogleDriveModel before any fetch. onActivityResult reloads it whenever the
     * login screen (request 150) returns.
     */
    private boolean boolLoggedIn;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    /**
     * Raw entries of the last fetched folder, or of its cached copy when offline.
     * formatGoogleDriveData rebuilds the shown rows from this list each time it runs.
     */
    private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
    /**
     * Rows currently shown, after filtering. The adapter, item clicks, state-icon taps and
     * select-all all index into this list, so every position refers to it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Rows picked in edit mode. Membership is tested by file id ignoring case, not by object
     * identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Every row of the last format, before filtering. filterFileModelsShow reads only this list,
     * so switching from one filter to another does not lose rows.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;


    /**
     * Multi-select flag. In the shown code only handler message 1 toggles it. The row binder, item
     * clicks, long clicks and both scroll listeners read it.
     */
    private boolean boolEditMode = false;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private EditText editTextSearchValue;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * Stack of folder ids with the current folder at index 0. Opening a folder inserts its id at
     * the front, and every refresh fetches index 0. loadGoogleDriveInfo resets the stack to hold
     * just the search root, so get(0) always has an element after onCreate.
     */
    private List<String> currentParentIds = new ArrayList<>();

    /**
     * Per-user folders resolved in loadGoogleDriveInfo. During sync, the conflict folder receives
     * a local copy whose file is in state 4.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    private boolean boolCancelLoading = false;

    //handler
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built with no explicit Looper, so it runs on the thread that created the activity;
            // that is why UI calls are allowed here. NetdiskGoogleDriveUtils and
            // checkDownloadFiles post results with these what codes. The 1xx codes report finished
            // operations and the 4xx codes failures. Every branch except 1 first closes the
            // loading dialog.
            switch (msg.what) {
                case 1:
                    // 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                case 110:
                    // 获取文件列表成功
                    hideDataLoadingProgress();
                    try {
                        // Reset first, so a null payload leaves an empty list rather than the
                        // entries of the previous folder.
                        m_ListGoogleDriveFileInfos = new ArrayList<>();
                        if (null != msg.obj) {
                            List<GoogleDriveFileModel> listData = (List<GoogleDriveFileModel>) msg.obj;
                            m_ListGoogleDriveFileInfos = listData;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cached under the current folder id. getGoogleDriveModel reads this copy back
                    // when the network is unavailable.
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
                    // 数据格式化
                    formatGoogleDriveData();
                    break;
                case 130:
                    // 下载成功
                    hideDataLoadingProgress();
                    // Reached after a network download, or after checkDownloadFiles copied an
                    // existing local file. An arg1 of 100 means a row tap started it and the file
                    // should be opened.
                    hideProgressTask();
                    try {
                        if (null != msg.obj) {
                            FileModel_NetworkDisk localFileNetworkModel = (FileModel_NetworkDisk) msg.obj;
                            if (null != localFileNetworkModel) {
                                String filePath = localFileNetworkModel.getFilePath();
                                // The file is backed up. The cached model for this id then gets
                                // the new local path and an MD5 taken now, stored in its old-MD5
                                // field.
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fildId = localFileNetworkModel.getFileId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fildId);
                                if (null != cacheFileModel) {
                                    cacheFileModel.setFilePath(filePath);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fildId, cacheFileModel);
                                }
                                clearThumbnailPic(filePath);
                                // A false cancel flag means a sync run is in progress, so the
                                // queue moves to its next file. Otherwise this was a single
                                // download: the rows are reformatted to show the new state, and
                                // the file is opened or a success toast is shown.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    formatGoogleDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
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
                case 120:
                    // 上传成功
                    hideDataLoadingProgress();
                    // For an upload, msg.obj is a GoogleDriveFileModel rather than a
                    // FileModel_NetworkDisk, so the local path and id come from that model's own
                    // getters.
                    try {
                        if (null != msg.obj) {
                            GoogleDriveFileModel localFileInfo = (GoogleDriveFileModel) msg.obj;
                            if (null != localFileInfo) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePath = localFileInfo.getFilePathLocal();
                                String fildId = localFileInfo.getId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fildId);
                                if (null != cacheFileModel) {
                                    // Both the remote and local sizes are set from the local file
                                    // just uploaded, and the MD5 is taken again.
                                    cacheFileModel.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFilePath(filePath);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fildId, cacheFileModel);
                                }
                                clearThumbnailPic(filePath);
                                // Same rule as downloads. A running queue continues; otherwise the
                                // current folder is fetched again so the row's state is
                                // recomputed.
                                if (!boolSyncTaskCancelStutas) {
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
                case 140:
                    // This completion carries a FileModel_NetworkDisk and refreshes size, path and
                    // MD5 the same way an upload does. The queue decision sits outside the try, so
                    // it still runs if updating the cache throws.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (null != msg.obj) {
                            FileModel_NetworkDisk localFileNetworkModel = (FileModel_NetworkDisk) msg.obj;
                            if (null != localFileNetworkModel) {
                                String filePath = localFileNetworkModel.getFilePath();
                                String fildId = localFileNetworkModel.getFileId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fildId);
                                if (null != cacheFileModel) {
                                    cacheFileModel.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFilePath(filePath);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fildId, cacheFileModel);
                                }
                                clearThumbnailPic(filePath);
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
                case 170:
                    // Codes 170, 180 and 160 only show a toast and fetch the current folder again.
                    // Code 160 also empties the selection and resets the count label.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                /******************常规错误*****************/
                case 401:
                    // Logs the payload and shows a toast only when msg.obj is present. A null
                    // payload just closes the dialogs.
                    hideDataLoadingProgress();
                    try {
                        if (null != msg.obj) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    // Unlike 401, this error still advances a running sync queue, so the remaining
                    // files are processed.
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                /***************操作异常**********************/
                case 403:
                    // 下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    // A failed download advances the queue only when msg.obj is set. The 403
                    // posted by checkDownloadFiles has no payload, so it only closes the dialogs.
                    try {
                        if (null != msg.obj) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:
                    // 上传失败
                    hideDataLoadingProgress();
                    // Same shape as 403 but for uploads, with the upload-failed toast.
                    try {
                        if (null != msg.obj) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 406 to 408 share one generic error toast and leave the sync queue alone.
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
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
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        // A missing extra falls back to an empty root id or path.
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

        // Order matters. Views must exist before setDataAdapter attaches an adapter, and
        // showEditMode calls that adapter. loadGoogleDriveInfo seeds currentParentIds, which every
        // later refresh reads. No listing is fetched here; results appear once the user runs a
        // search.
        initView();
        setDataAdapter();
        showEditMode();
        loadGoogleDriveInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the layout step from onCreate. Android calls this only for configuration changes
        // the activity handles itself.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * 初始化google drive，未登录时进入登录页面
     */
    private void loadGoogleDriveInfo() {
        // Resolves the per-user folders, resets the folder stack to the search root and reads the
        // login flag. When signed out it opens the login screen, and onActivityResult updates
        // boolLoggedIn when that screen returns.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if (!boolLoggedIn) {
            loginGoogleDrive();
        }
    }

    private void loginGoogleDrive() {
        // Closes the loading dialog first so it does not stay up behind the login screen. With no
        // network, nothing opens.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
        // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a second
        // one. Request code 150 makes onActivityResult read the login state again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 150);
    }

    /**
     * 显示数据加载进度条
     */
    private void showDataLoadingProgress() {
        try {
            // The dialog is built once and reused. Its cancel button closes both dialogs and sets
            // the cancel flags. A running sync queue then stops at its next syncFileTask call, and
            // later completions refresh the list instead of continuing the queue.
            boolCancelLoading = false;
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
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
     * 隐藏数据加载进度条
     */
    private void hideDataLoadingProgress() {
        try {
            // Stops only the spinner of the visible swipe layout. formatGoogleDriveData stops both
            // spinners.
            if (null != mCustomDialogLoading) {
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
     * 显示下载或上传进度对话框
     */
    private void showProgressTask(String strTitle, String strMessage) {
        try {
            // The task dialog is created on first use. Each call resets its title, message and
            // progress to zero, and show is skipped if it is already visible.
            if (null == mCustomDialogProgressTask) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String allMessage) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // The sync queue is stopped, and an HTTP request handle, when one is
                        // held, is cancelled.
                        boolSyncTaskCancelStutas = true;
                        if (null != mHttpCancelable) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0, 0);
            if (null != mCustomDialogProgressTask) {
                if (!mCustomDialogProgressTask.isShowing()) {
                    mCustomDialogProgressTask.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改下载或上传进度值
     */
    private void showProgressTaskValue(long total, long current) {
        // Does nothing until showProgressTask has created the dialog.
        if (null != mCustomDialogProgressTask) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        // Dismisses only the task dialog; the loading dialog has its own hide method.
        if (null != mCustomDialogProgressTask) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 进入编辑模式
     */
    private void showEditMode() {
        try {
            // Entering edit mode removes long-press menus and pull-to-refresh, so taps only toggle
            // selection. Leaving restores both, unticks select-all, empties the selection and
            // hides the bottom toolbar. notifyDataSetChanged then rebinds the rows so their
            // checkboxes appear or disappear.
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
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否显示编辑模式下的操作工具栏，目录显示false，文件显示true
     */
    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom toolbar shows only in edit mode with at least one row selected and no
            // folder among the selected rows. For example, two selected files show it, while a
            // file plus a folder hides it.
            if (boolEditMode && null != m_ListFileModel_NetworkDisksSelected && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolInclueFolder = false;
                for (FileModel_NetworkDisk localFileNetworkModel : m_ListFileModel_NetworkDisksSelected) {
                    if (localFileNetworkModel.isDir()) {
                        boolInclueFolder = true;
                        break;
                    }
                }
                if (boolInclueFolder) {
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

    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue) {
        // A new popup is built on every tap, receiving the current sort direction. One callback
        // serves both the filter and sort anchors, told apart by the anchor view's id.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View parentView, String value) {
                if (parentView.getId() == R.id.textViewFileFilter) {
                    //过滤显示
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                } else if (parentView.getId() == R.id.textViewFileSort) {
                    //排序显示
                    strSelectSort = value;
                    textViewFileSort.setText(value);

                    // Every sort pick flips the direction, whichever key is chosen. Starting from
                    // true, picking name once gives false and the descending icon; picking name
                    // again gives true and the ascending icon. strSortValue is the field key
                    // handed to GCFileUtils.
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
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
     * 过滤文件模型，显示到页面
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty value or the localized all label shows every row. Any other value keeps
            // only non-folder rows whose type equals it ignoring case, so a DWG filter keeps a row
            // of type dwg.
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                // Assigns the same list object. A later in-place sort therefore also reorders the
                // unfiltered list.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> listFilter = new ArrayList<>();
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!model.isDir()) {
                        if (model.getFileType().equalsIgnoreCase(strFilterValue)) {
                            listFilter.add(model);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = listFilter;
            }
            if (null == m_ListFileModel_NetworkDisks) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序文件模型，显示到页面
     */
    private void sortFileModelsShow() {
        try {
            // Sorts m_ListFileModel_NetworkDisks in place by the current key and direction, then
            // hands that list to the adapter.
            if (null == m_ListFileModel_NetworkDisks) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            //排序文件模型集合
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化页面
    private void initView() {
        try {
            // Wires the header, search box, toolbars and both views. Both swipe layouts start
            // disabled; the scroll listeners enable the visible one only at the top of the list
            // and outside edit mode.
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Strips characters that GCFileUtils removes from search input. setText fires
                    // onTextChanged again, and the equality check ends that second pass once the
                    // text is already clean. The cursor is then put back at the end.
                    String strValue = editTextSearchValue.getText().toString();
                    strValue = GCFileUtils.getFileNameFilterSearch(strValue.toString());
                    if (!strValue.equals(editTextSearchValue.getText().toString())) {
                        editTextSearchValue.setText(strValue);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard search action and the search icon follow the same rule. A
                    // non-empty key fetches the current folder again, and formatGoogleDriveData
                    // filters that result by the key. An empty key just reformats the last fetched
                    // entries; an empty key matches every supported file.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String strValue = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(strValue)) {
                            getGoogleDriveModel(currentParentIds.get(0));
                        } else {
                            formatGoogleDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the box also empties the shown list and the adapter, so no earlier
                    // results stay on screen.
                    editTextSearchValue.setText("");
                    if (null != m_ListFileModel_NetworkDisks && null != mQuickAdapter) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strValue = editTextSearchValue.getText().toString().trim();
                    if (!TextUtils.isEmpty(strValue)) {
                        getGoogleDriveModel(currentParentIds.get(0));
                    } else {
                        formatGoogleDriveData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // Both toolbar sections start hidden. showEditMode later decides which top section is
            // visible.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            //全选和反选
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox state after the click decides the action. Checked selects every
                    // shown row; unchecked empties the selection.
                    boolean boolSelect = checkBoxSelectAll.isChecked();
                    if (boolSelect) {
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


            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each toggle builds a new adapter for the other view type over the same rows.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 筛选
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 排序
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort label starts at name, matching the default strSortValue of fileName.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            // The list and the grid share one empty-state widget. Each AdapterView shows it while
            // its adapter is empty.
            NoDataTipsWidget mWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            mWidget.setText(mContext.getString(R.string.nodata_search));
            mWidget.setImage(R.drawable.nodata_search);
            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            //下拉刷新
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh fetches the current folder again. hideDataLoadingProgress or
                    // formatGoogleDriveData stops the spinner when the result arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override

                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Pull-to-refresh is enabled only while the first row is visible and edit mode
                    // is off, so dragging down mid-list scrolls instead.
                    if (firstVisibleItem == 0 && !boolEditMode) {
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
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override

                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
     * 全选添加FileModelSelected
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModels) {
        // Replaces the selection with every row of the given list, then rebinds the rows and
        // updates the count label; 12 shown rows gives "(12)". Nothing happens before an adapter
        // exists.
        if (null != mQuickAdapter) {
            if (null != listFileModels) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(listFileModels);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * 添加FileModelSelected
     */
    private void addFileModelSelected(FileModel_NetworkDisk mFileModel) {
        if (null != mQuickAdapter) {
            // Adds without a duplicate check; onItemClick tests checkFileModelSelected first. When
            // the selection size reaches the number of shown rows, select-all is ticked, for
            // example at 5 of 5.
            m_ListFileModel_NetworkDisksSelected.add(mFileModel);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * 移除FileModelSelected
     */
    private void removeFileModelSelected(FileModel_NetworkDisk mFileModel) {
        if (null != mQuickAdapter) {
            if (null != m_ListFileModel_NetworkDisksSelected && null != mFileModel) {
                // Matches by file id ignoring case and scans from the end, so only the last
                // matching entry is removed. Any size mismatch with the shown rows then unticks
                // select-all.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (mFileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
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
     * 清除所有的FileModelSelected
     */
    private void clearFileModelSelected() {
        // Empties the selection, rebinds the rows and resets the count label to "(0)".
        if (null != mQuickAdapter) {
            if (null != m_ListFileModel_NetworkDisksSelected) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * 查看指定的Model是否被checked
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Linear scan by file id ignoring case; a null model counts as unselected. It runs once
        // per bound row, so the cost grows with selection size times the number of rows bound.
        if (null != m_ListFileModel_NetworkDisksSelected && null != fileModel) {
            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(model.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取google drive 列表
     */
    private void getGoogleDriveModel(String strNetworkDir) {
        try {
            // Three outcomes. Signed in and online: the loading dialog is shown and an
            // asynchronous listing starts, whose result arrives as handler code 110. Signed in but
            // offline: the listing cached for that folder id is read and formatted at once. Signed
            // out: the login screen opens.
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList(strNetworkDir);
                } else {
                    // 读取缓存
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

    /***
     * 数据格式化
     */
    private void formatGoogleDriveData() {
        try {
            // The key drops surrounding spaces and every '*', and matching is a case-insensitive
            // substring test. For example, the key " *Plan" becomes "Plan" and matches
            // "floorplan.dwg", as long as the app supports that file type.
            String key = editTextSearchValue.getText().toString().trim().replace("*", "");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (null == m_ListGoogleDriveFileInfos) {
                m_ListGoogleDriveFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> listLocalFileModel_NetworkDisks = new ArrayList<>();
            FileModel_NetworkDisk mLocalFileModel_NetworkDisk;
            for (GoogleDriveFileModel mGoogleDriveFileInfo : m_ListGoogleDriveFileInfos) {
                String docId = mGoogleDriveFileInfo.getId();
                String fileName = mGoogleDriveFileInfo.getName();
                // Only non-folder entries of a supported type whose name contains the key become
                // rows. Every other entry in the listing is skipped.
                if (!mGoogleDriveFileInfo.isDir()
                        && ApplicationStone.getInstance().isSupportFileType_All(fileName)
                        && fileName.toLowerCase().contains(key.toLowerCase())) {
                    String parents = "";
                    if (null != mGoogleDriveFileInfo.getParents()) {
                        // Parent ids are joined with commas: each id is prefixed by a comma, then
                        // the first comma is removed. Parents [a, b] give ",a,b" and then "a,b".
                        int numUnknown = mGoogleDriveFileInfo.getParents().size();
                        for (int i = 0; i < numUnknown; i++) {
                            parents += "," + mGoogleDriveFileInfo.getParents().get(i).toString();
                        }
                        parents = parents.replaceFirst(",", "");
                    }
                    // The first entry formatted while RootID is empty fills RootID with its parent
                    // string. Later entries leave it unchanged.
                    if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)) {
                        NetdiskGoogleDriveUtils.RootID = parents;
                    }
                    long fileDate = mGoogleDriveFileInfo.getModifiedTime().getTime();
                    String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    long fileSize = mGoogleDriveFileInfo.getSize();
                    String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                    // fileState starts as -1 for folders and 0 for files. For files it is then
                    // replaced by the state computed from the file id and remote size, and any
                    // state above 0 counts as a local copy being present.
                    int fileState = mGoogleDriveFileInfo.isDir() ? -1 : 0;
                    String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                    boolean boolDir = mGoogleDriveFileInfo.isDir();
                    boolean boolFileExist = false;
                    String filePath = "";
                    String fileIcon = "";
                    if (boolDir) {
                        intFolderCount++;
                    } else {
                        fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(docId, fileSize);
                        filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(docId);
                        boolFileExist = (fileState > 0);
                        // The native icon helper is called only for a DWG with a local copy,
                        // because it is given the local file path.
                        if (boolFileExist && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                        }
                    }
                    mLocalFileModel_NetworkDisk = new FileModel_NetworkDisk();
                    mLocalFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                    // A missing remote checksum is stored as an empty string rather than null.
                    mLocalFileModel_NetworkDisk.setFileMD5_Old(mGoogleDriveFileInfo.getMd5Checksum() == null ? "" : mGoogleDriveFileInfo.getMd5Checksum());
                    mLocalFileModel_NetworkDisk.setParentId(parents);
                    mLocalFileModel_NetworkDisk.setFileId(docId);
                    mLocalFileModel_NetworkDisk.setFileName(fileName);
                    mLocalFileModel_NetworkDisk.setFileIcon(fileIcon);
                    mLocalFileModel_NetworkDisk.setFilePath(filePath);
                    mLocalFileModel_NetworkDisk.setFileDate(fileDate);
                    mLocalFileModel_NetworkDisk.setFileDateShow(fileDateShow);
                    mLocalFileModel_NetworkDisk.setFileSize(fileSize);
                    mLocalFileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                    mLocalFileModel_NetworkDisk.setFileState(fileState);
                    mLocalFileModel_NetworkDisk.setFileType(fileType);
                    mLocalFileModel_NetworkDisk.setDir(boolDir);
                    mLocalFileModel_NetworkDisk.setDownload(boolFileExist);
                    listLocalFileModel_NetworkDisks.add(mLocalFileModel_NetworkDisk);
                }
            }

            // 设置缩略图
            loadNetdiskThumbnailPic(listLocalFileModel_NetworkDisks);

            // The new list becomes the unfiltered source and, until filtering replaces it, the
            // shown list. Filter and then sort are reapplied, so the user's earlier choices carry
            // over to a new search.
            m_ListFileModel_NetworkDisks = listLocalFileModel_NetworkDisks;
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            // 筛选
            filterFileModelsShow(strSelectFilter);
            // 排序
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataAdapter() {
        // The mode icon shows the mode the user can switch to, such as the list icon while the
        // grid is shown. The other swipe layout is hidden, and a new adapter is built over
        // m_ListFileModel_NetworkDisks.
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
     * GridView或ListView 页面
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Grid and list differ only in row layout; both bind through HelperHolderView.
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

    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            // In edit mode the checkbox is shown and the state icon stops taking clicks. Outside
            // edit mode the icon is clickable and opens the state dialogs through
            // ListItemClickListener.
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (null != item) {
                boolean boolSelect = checkFileModelSelected(item);
                if (boolSelect) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

                if (item.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // The row position is stored as the icon's tag. ListItemClickListener parses it
                // back into an index of m_ListFileModel_NetworkDisks, so the tag must match
                // positions in that list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int fileState = item.getFileState();//0未下载，1已下载，2、3需要同步，4冲突

                boolean boolFileExist = item.isDownload();
                int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
                // In list mode the icon background is reset to transparent on every bind. Recycled
                // rows may still carry the dark background set for a DWG thumbnail below.
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
                }
                // A DWG with a local copy and a thumbnail path has that image file loaded into the
                // icon view. A folder without a local copy gets the folder icon.
                if (boolFileExist) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())
                            && !TextUtils.isEmpty(item.getFileIcon())) {
                        // google文件缩略图
                        defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }
                // States outside 0 to 4, such as a folder's -1, hide the state icon.
                switch (fileState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 3:
                    case 2:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4://冲突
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

    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions past the end of the shown list are ignored. In edit mode a tap toggles
            // selection. Otherwise a local copy opens directly, and a folder is pushed onto the
            // stack and fetched. A remote-only file is downloaded with the row-tap flag, so the
            // 130 handler opens it when the download finishes.
            if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty()
                    && m_ListFileModel_NetworkDisks.size() > position) {
                if (boolEditMode) {
                    //编辑模式下支持目录和文件多选
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    showEditModeOperitionToolsBar();
                } else {
                    boolean boolFileExist = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (boolFileExist) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                    } else {
                        String docId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        if (boolDir) {
                            currentParentIds.add(0, docId);
                            getGoogleDriveModel(currentParentIds.get(0));
                        } else {
                            if (checkNetworkAvailable(true)) {
                                downloadGoogleDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                            }
                        }
                    }
                }
            }
        }
    };

    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Consumes every long press. Outside edit mode, a valid position opens the operations
            // menu, which returns at once for folders.
            if (!boolEditMode) {
                if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty()
                        && position < m_ListFileModel_NetworkDisks.size()) {
                    //文件详情,文件重命名，文件删除，文件移动，文件同步

                    showDialogOperatioMenus(position);

                }
            }
            return true;
        }
    };


    /**
     * Kept as a field because the menu listener maps the clicked position back to a string
     * resource id through it.
     */
    private int[] intOperationMenus = null;

    /**
     * 显示操作菜单
     */
    private void showDialogOperatioMenus(final int index) {
        // Folders get no menu. Archive names are matched by upper-casing them, so "data.Zip" gets
        // the archive menu with its unpack entry.
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu entries are string resource ids, so the switch dispatches on which label
                // was tapped. Unpack on a state 0 file goes through showDialogState1 with the
                // row-tap flag, which downloads it and then opens it; any other state opens the
                // local archive directly.
                switch (intOperationMenus[position]) {
                    case R.string.detail://详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename://重命名
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete://删除
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move://移动
                        moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync://同步
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.file_unpack://解压
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            // 打开文件
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                // The dialog is dismissed after every choice.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * 下载文件
     */
    private void downloadGoogleDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // The model is cached by file id before the request, so the 130 or 140 handlers can
            // look it up and update it. The two branches differ only in the flag passed on to
            // getFileDownload.
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, true);
            } else {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传本地文件以更新云端文件
     */
    private void updateGoogleDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Offline, or with no local file, nothing is uploaded and the queue moves on to its
            // next file.
            if (checkNetworkAvailable(true)) {
                File f = new File(fileModel_NetworkDisk.getFilePath());
                // When no local file exists, nothing is uploaded and the sync moves on.
                if (f.exists()) {
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel_NetworkDisk, f);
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
     * 显示 state=0 操作对话框
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Nothing happens offline. A row tap goes straight to checkDownloadFiles; a tap on the
            // state icon first asks the user to confirm.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(
                        mContext,
                        mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel),
                        false, true)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                            }

                            @Override
                            public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {
                            }
                        }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示 state=1 操作对话框
     */
    private void showDialogState2(final boolean boolOnItemClick, final String docId) {
        try {
            // A row tap opens the cached local path for the id. An icon tap only shows a toast.
            if (boolOnItemClick) {
                String filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(docId);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示 state=2、3、4 操作对话框
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk selectFileNetworkModel, String msg) {
        // Offline, a row tap falls back to opening the local copy and an icon tap does nothing.
        // Online, the user confirms before syncNetworkFiles runs for this one file.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            // 打开该文件
            showDialogState2(true, selectFileNetworkModel.getFileId());
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(
                mContext,
                mContext.getString(R.string.networkdisk_sync),
                msg,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                        syncNetworkFiles(boolOnItemClick, selectFileNetworkModel);
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }

    /**
     * 同步文件
     *
     * @param fileModel        同步某个文件，为null时同步所有选中的文件
     * @param boolOnItemClick
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // Builds a new queue: the selected rows when fileModel is null, otherwise just that file.
        // The cancel flag must be cleared before starting, because syncFileTask stops at once
        // while it is set and the previous run's end left it set.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (null == fileModel) {
            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(model);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * 加入任务队列
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Set true by the cancel buttons and when the queue empties; only syncNetworkFiles sets it
     * false. Handler completions read it to choose between continuing the queue and refreshing the
     * list.
     */
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;

    private void syncFileTask(final boolean boolOnItemClick) {
        // Processes one file per call. The head is removed before its work starts, and the handler
        // calls this method again when that work finishes, so files run one after another. State 1
        // needs no work and moves straight on to the next file.
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (null != syncListFileModel_NetworkDisks && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel = syncListFileModel_NetworkDisks.get(0);
            int fileState = fileModel.getFileState();
            String filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileModel.getFileId());
            clearThumbnailPic(filePath);
            syncListFileModel_NetworkDisks.remove(0);
            switch (fileState) {
                // 下载，存在则复制，不存在则下载
                case 0:
                    checkDownloadFiles(boolOnItemClick, fileModel);
                    break;
                // 已下载，继续同步下一个
                case 1:
                    syncFileTask(false);
                    break;
                // 下载
                case 3:
                    downloadGoogleDriveFiles(boolOnItemClick, fileModel);
                    break;
                // 更新
                case 2:
                    updateGoogleDriveFiles(fileModel);
                    break;
                //冲突
                case 4:
                    // 修改本地文件到冲突文件夹
                    String strLocalFile = filePath;
                    String strLocalFileExt = GCFileUtils.getFileExtensionPoint(strLocalFile);
                    String strLocalFileNameNoExt = GCFileUtils.getFileNameNoExtension(strLocalFile);
                    String conflictName = strLocalFileNameNoExt + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String newConflictName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, conflictName, strLocalFileExt);
                    GCFileUtils.renameFile(strLocalFile, newConflictName);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strLocalFile) + newConflictName, FOLDERCONFLICT_PATH);
                    // 下载云端文件
                    downloadGoogleDriveFiles(boolOnItemClick, fileModel);
                    break;
            }
        } else {
            // An empty queue ends the run. Both dialogs close, the cancel flag is set so later
            // completions do not restart the queue, and the current folder is fetched again to
            // show the new states.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getGoogleDriveModel(currentParentIds.get(0));
        }
    }

    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // When GCFileUtils finds an existing local file for this model, it is copied into the
            // user's download folder under a subfolder named by the file id and renamed to the
            // cloud name, with no network use. The model gets that path and a new MD5, and a code
            // 130 message is posted so completion follows the same path as a real download. arg1
            // 100 asks the handler to open the file; -100 does not.
            String filePathOld = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(filePathOld)) {
                String fileName = fileModel_NetworkDisk.getFileName();
                String fileId = fileModel_NetworkDisk.getFileId();
                String reFile = fileModel_NetworkDisk.getRefid();
                String filePathNew = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(filePathNew);
                GCFileUtils.copyFileTo(filePathOld, filePathNew);
                filePathNew = GCFileUtils.renameFile(filePathNew + GCFileUtils.getFileName(filePathOld), fileName);
                fileModel_NetworkDisk.setFilePath(filePathNew);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                Message mMessage = handlerFragmentChild.obtainMessage();
                mMessage.what = 130;
                mMessage.obj = fileModel_NetworkDisk;
                if (boolOnItemClick) {
                    mMessage.arg1 = 100;
                } else {
                    mMessage.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(mMessage);
            } else {
                downloadGoogleDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. The 403 it posts carries no payload, so the
            // handler just closes the dialogs.
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }


    /**
     * 文件详情
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        // 打开文件详情
        Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
        // Request code 109 makes onActivityResult fetch the current folder again when the detail
        // screen returns RESULT_OK.
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(intent, 109);
    }

    /**
     * 文件重命名
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // The edit box is filled with the name minus its extension, and the original type is
            // appended on confirm. For example, input "plan2" for a dwg file sends "plan2.dwg".
            // Empty input only shows a toast and starts no request.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit renameDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strValue = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strValue)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                    } else {
                                        strValue = strValue + "." + fileModel_NetworkDisk.getFileType();
                                        new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel_NetworkDisk.getFileId(), strValue);
                                        dialog.dismiss();
                                    }
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .create();
            String strValue = GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName());
            builder.getEditText().setText(strValue);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            renameDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动GoogleDrive文件
     */
    private void moveGoogleDriveFiles(FileModel_NetworkDisk fileModel) {
        try {
            // A null model sends every selected row. The list goes out as a Serializable extra,
            // and request code 121 fetches the folder and clears the selection on RESULT_OK.
            List<FileModel_NetworkDisk> listFileToOperations = new ArrayList<>();
            if (null == fileModel) {
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                    listFileToOperations.add(model);
                }
            } else {
                listFileToOperations.add(fileModel);
            }
            Intent mIntent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listFileToOperations);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件和目录
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        // On confirm, one delete request starts per file, and each reports to the handler.
        // Selected rows are iterated over a copied list, not the live selection.
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                        showDataLoadingProgress();
                        if (null == fileModel) {
                            for (FileModel_NetworkDisk model : new ArrayList<>(m_ListFileModel_NetworkDisksSelected)) {
                                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(model.getFileId());
                            }
                        } else {
                            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {
                    }
                })
                .showDialog();
    }

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    /**
     * Empty means no filter, the same case as the all label in filterFileModelsShow.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Key and direction used by sortFileModelsShow; the sort popup changes both together.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;
    private int intFolderCount = 1;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Handles taps on a row's state icon, with the index taken from the tag set in
     * HelperHolderView. filePath holds the file id, which showDialogState2 expects. State 0 asks
     * before downloading, 1 shows a toast, and 2, 3 and 4 ask before syncing, each with its own
     * message.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //0未下载，1已下载，2、3需要同步，4冲突
            if (v.getId() == R.id.imageViewFileState) {
                int intItemIndex = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(intItemIndex).getFileState();
                String filePath = m_ListFileModel_NetworkDisks.get(intItemIndex).getFileId();
                switch (fileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(intItemIndex));
                        break;
                    case 1:
                        showDialogState2(false, filePath);
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intItemIndex), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intItemIndex), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intItemIndex), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };
    /**
     * Every bottom toolbar action works on the selection, passing null to mean every selected row.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationSync) {
                //同步
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                //移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveGoogleDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                //删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    private void goBackForResult() {
        // Closes this screen through AppManager.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state is read again whenever the login screen returns.
        if (requestCode == 150) {
            boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        }
        // Apart from the login refresh, results act only on RESULT_OK. Codes 109 after the detail
        // screen and 121 after a move both fetch the current folder again.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109: {
                // 操作某个文件后刷新页面
                getGoogleDriveModel(currentParentIds.get(0));
                break;
            }
            case 121: {
                // 移动文件成功后刷新页面
                getGoogleDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            }
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only this event code is handled, and only a true payload reformats. Reformatting reuses
        // the last fetched entries without a network call.
        if (event.getCode() == 1118481) {
            // 事件数据为true时重新格式化列表
            boolean op = (boolean) event.getData();
            if (op) {
                formatGoogleDriveData();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
