/*
 * Shows the contents of one OneDrive for Business folder as a list or a grid, and runs browsing,
 * selection, filtering, sorting and the download, upload, sync, rename, move, delete and
 * create-folder operations on its entries. Listings come from NetdiskOneDriveBusinessUtils, either
 * from its local cache or from a request whose replies arrive as Messages on handlerFragmentChild.
 * formatOneDriveBusinessData turns each listing into FileModel_NetworkDisk rows, which then pass
 * through the filter and the sort into the adapter. currentParentIds is a stack of folder IDs with
 * the current folder at index 0 and the root "" at the bottom, and currentParentName maps those
 * IDs to the names used in the breadcrumb and in the search and detail screens. Multi-file sync
 * runs as a queue and multi-file delete as an index into the selection; each handler reply
 * advances them until they finish or a cancel flag stops them.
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
import com.stone.app.ui.activity.FileDetailOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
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
import com.stone.util.NetdiskOneDriveBusinessUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentTabOneDriveBusiness_0 extends BaseFragment {
    /**
     * Set to the holding activity in initViewFragment before initView and initFilePathView run;
     * dialogs, intents and string lookups all use it.
     */
    private Context mContext;

    /**
     * Built on the first showDataLoadingProgress call and reused afterwards; its cancel button
     * sets both boolCancelLoading and boolSyncTaskCancelStutas.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    /**
     * Built on the first showProgressTask call; its cancel button stops the sync queue and cancels
     * mHttpCancelable when that handle is not null.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private RecyclerView mRecyclerView;
    /**
     * Adapter for the horizontal breadcrumb; loadFilePathData replaces its items with
     * listFilePathShow.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    /**
     * Adapter of whichever of the list or the grid is visible. setDataAdapter builds a new one on
     * every mode switch, bound to the list object held in m_ListFileModel_NetworkDisks at that
     * moment, and later data reaches it through replaceAll.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private boolean isGridView = false;
    /**
     * Raw listing of the folder on top of the stack, as received from the request or read from the
     * cache; formatOneDriveBusinessData converts it into rows.
     */
    private List<OneDriveFileModel> m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();
    /**
     * Rows currently shown, after the filter and the sort. Adapter positions index into this list.
     * With no type filter it is the same list object as m_ListFileModel_NetworkDisksFilterAll.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Selected rows. The select paths here add only files, never folders, and each entry is
     * matched by file ID, ignoring case.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();

    private String strNetworkDiskName;
    /**
     * Every converted row of the current folder before filtering; filterFileModelsShow picks from
     * it, and the create-folder duplicate check scans it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();

    /**
     * When true, rows show checkboxes, taps toggle the selection, and long-press menus and
     * pull-to-refresh are disabled.
     */
    private boolean boolEditMode = false;
    /**
     * Request handle that the progress-task cancel button cancels when it is not null.
     */
    private Callback.Cancelable mHttpCancelable;
    /**
     * Login state read from NetdiskOneDriveBusinessUtils; getOneDriveBusinessModel opens the login
     * screen instead of loading while it is false.
     */
    private boolean boolLoggedIn;
    /**
     * Set by the loading dialog's cancel button and cleared every time that dialog is shown again;
     * while it is set, the delete chain stops at its next step.
     */
    private boolean boolCancelLoading = false;

    /**
     * Folder stack: index 0 is the folder being shown, and the last entry is the root ID "". Every
     * reload of the current folder reads get(0).
     */
    private List<String> currentParentIds=new ArrayList<String>();
    /**
     * Display name for each folder ID on the stack; the root "" maps to the service name set in
     * loadOneDriveBusinessInfo.
     */
    private Map<String,String> currentParentName=new HashMap<String, String>();

    /**
     * Per-user download folder, set in loadOneDriveBusinessInfo from the signed-in user ID.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that receives the renamed local copies of conflicting files in syncFileTask
     * state 4.
     */
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Counts how often the tab has been hidden; setUserVisibleHint rebuilds the rows on show only
     * once this is above 1.
     */
    private int intOnResumeCount = 0;

    /**
     * Label of the last chosen filter entry; an empty value means no filter.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList; the default "fileDate" matches
     * the sort_time label set in initView.
     */
    private String strSortValue = "fileDate";
    /**
     * Sort direction; it starts false, so the first listing is sorted by time in descending order.
     */
    private boolean boolSortAsc = false;

    /**
     * Receives the replies of every NetdiskOneDriveBusinessUtils request started here, plus the
     * internal messages 1, 2, 130 and 403. Most cases first hide the loading dialog. For replies
     * that end one step of the sync queue or of the delete chain, the case starts the next step
     * unless that run has been cancelled.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only hides the loading dialog and the refresh spinner.
                case 777: {
                    hideDataLoadingProgress();
                }
                break;
                // A folder listing has arrived. getOneDriveBusinessModel wraps this handler and
                // has already dropped any listing for a folder that is no longer on top of the
                // stack.
                case 110: {
                    hideDataLoadingProgress();
                    try {
                        // Reset before the cast, so a reply with a null obj leaves an empty
                        // listing rather than the previous folder's rows.
                        m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> tmpFileInfos = (List<OneDriveFileModel>) msg.obj;
                            m_ListOneDriveBusinessFileInfos = tmpFileInfos;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Caches the listing under the folder ID on top of the stack, so an offline
                    // reload or a later visit can show it without a request.
                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), m_ListOneDriveBusinessFileInfos);

                    formatOneDriveBusinessData();
                }
                break;
                case 1: {
                    // Toggles edit mode from outside the fragment, then updates every view that
                    // depends on it.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                }
                break;
                case 2: {
                    // obj carries the new select-all state: true selects every file row currently
                    // shown, and false clears the selection.
                    boolean boolCheck = (boolean) msg.obj;
                    if (boolCheck) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }

                    showEditModeOperitionToolsBar();
                }
                break;
                // Success reply: shows a toast and reloads the current folder so the change
                // appears.
                case 170: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                // Handled the same way as 170: a success toast, then a reload of the folder on top
                // of the stack.
                case 180: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                // A file now has its local copy, either from a download or from the same-name copy
                // made in checkDownloadFiles. arg1 is 100 when the user tapped the row and the
                // file should open afterwards.
                case 130: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk_item = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk_item != null) {
                                String strPath = fileModel_NetworkDisk_item.getFilePath();
                                GCFileUtils.backupDownloadFiles(strPath);

                                String strOldID = fileModel_NetworkDisk_item.getFileId();
                                // Updates the cached entry for this file ID with the path, the
                                // local size and the MD5 of the new copy; when no cached entry
                                // exists, nothing is stored here.
                                FileModel_NetworkDisk fileModel_NetworkDisk_old = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(strOldID);
                                if (fileModel_NetworkDisk_old != null) {
                                    fileModel_NetworkDisk_old.setFilePath(strPath);
                                    fileModel_NetworkDisk_old.setFileSize_local(GCFileUtils.getFileSize(strPath, true));
                                    fileModel_NetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));

                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strOldID, fileModel_NetworkDisk_old);
                                }

                                getHoldingActivity().clearThumbnailPic(strPath);

                                // While the sync queue is running, the next item starts and a
                                // tapped file still opens. After a cancel, only the rows are
                                // rebuilt, and a download that was not tapped gets a success toast
                                // instead.
                                if (!boolSyncTaskCancelStutas)

                                {
                                    syncFileTask(false);

                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
                                    }
                                } else {
                                    formatOneDriveBusinessData();

                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // A delete failed. The chain still moves on to the next ID, and boolDeleteFailed
                // suppresses the success toast when the chain ends.
                case 406: {
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Error reply with no follow-up step: only the dialog is hidden and a toast shown.
                case 407: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Same handling as 407.
                case 408: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // A delete succeeded; the next index of the delete chain starts, or the chain
                // finishes when none is left.
                case 140: {
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Success reply carrying a FileModel_NetworkDisk. Both the remote and the local
                // size are set from the local file, because after this step the two copies match.
                // The queue continues, or the folder reloads, even when obj is null, since that
                // step sits outside the try.
                case 160: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk_item = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk_item != null) {
                                String strPath = fileModel_NetworkDisk_item.getFilePath();
                                String strOldID = fileModel_NetworkDisk_item.getFileId();
                                FileModel_NetworkDisk fileModel_NetworkDisk_old = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(strOldID);
                                if (fileModel_NetworkDisk_old != null) {
                                    fileModel_NetworkDisk_old.setFileSize(GCFileUtils.getFileSize(strPath, false));
                                    fileModel_NetworkDisk_old.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                                    fileModel_NetworkDisk_old.setFilePath(strPath);
                                    fileModel_NetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));

                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strOldID, fileModel_NetworkDisk_old);
                                }

                                getHoldingActivity().clearThumbnailPic(strPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    }
                }
                break;
                // An upload succeeded; obj is the OneDriveFileModel returned for the uploaded
                // file, and its local path identifies the file.
                case 120: {
                    hideDataLoadingProgress();
                    try {
                        String strPath = "";
                        if (msg.obj != null) {
                            OneDriveFileModel oneDriveFileModel = (OneDriveFileModel) msg.obj;
                            if (oneDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));

                                strPath = oneDriveFileModel.getFilePathLocal();

                                String id = oneDriveFileModel.getId();
                                FileModel_NetworkDisk fileModel_NetworkDisk_old = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(id);
                                if (fileModel_NetworkDisk_old != null) {
                                    // After an upload the remote and the local sizes are the same,
                                    // so both are read from the local file, and the MD5 becomes
                                    // the new baseline.
                                    fileModel_NetworkDisk_old.setFileSize(GCFileUtils.getFileSize(strPath, false));
                                    fileModel_NetworkDisk_old.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                                    fileModel_NetworkDisk_old.setFilePath(strPath);
                                    fileModel_NetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));

                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(id, fileModel_NetworkDisk_old);
                                }

                                getHoldingActivity().clearThumbnailPic(strPath);

                                // The queue continues or the folder reloads only when obj was
                                // present; a null obj leaves the run where it stopped.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getOneDriveBusinessModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Request error: logs obj and shows a toast, but only when obj is not null.
                case 401: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Upload failed: shows a toast and moves on to the next queued item, only when obj
                // is not null.
                case 402: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Download failed. The progress dialog is hidden too. The message sent by
                // checkDownloadFiles has a null obj, so in that case only the dialogs are hidden
                // and no toast appears.
                case 403: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Error reply that always shows a toast and continues the sync queue unless it was
                // cancelled.
                case 404: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    /**
     * Stores the context before initView and initFilePathView run, since both read it.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = this.getHoldingActivity();

        initView(view);
        initFilePathView(view);

        // The same call runs again on event code 2236962 in onReceiveEvent.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets browsing to the root of the signed-in account. It sets the per-user download and
     * conflict folders and empties the folder stack down to the root. It then shows the cached
     * root listing if one exists, requests it otherwise, or opens login when the user is not
     * signed in.
     */
    private void loadOneDriveBusinessInfo() {
        // 首先取得网盘用户信息
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);


        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        // After this the stack holds only the root, whose ID is the empty string.
        currentParentIds.clear();
        currentParentIds.add(0, "");

        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrivebusiness));



        // Rebuilds the breadcrumb for the new stack. initDataFragment calls loadFilePathData once
        // before the root is pushed, and then only the leading entry appears.
        loadFilePathData();
        boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();

        if (boolLoggedIn) {
            // 首先查找缓存
            List<OneDriveFileModel> tmpOneDriveBusiness = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(currentParentIds.get(0));
            m_ListOneDriveBusinessFileInfos = tmpOneDriveBusiness;
            // A cached list that is empty counts as no cache, so an empty root folder is always
            // fetched again.
            if (m_ListOneDriveBusinessFileInfos != null && m_ListOneDriveBusinessFileInfos.size() > 0) {
                formatOneDriveBusinessData();
            } else {
                getOneDriveBusinessModel(currentParentIds.get(0));
            }
        } else {
            loginOneDriveBusiness();
        }
    }

    /**
     * Hides the loading dialog. Without a network it stops there; otherwise it opens the login
     * screen with request code 140, passing the help page string as "htmlpath".
     */
    private void loginOneDriveBusiness() {
        hideDataLoadingProgress();

        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", this.getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 140);
    }

    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        // 本地文件路径
        loadFilePathData();
        // 加载网络磁盘列表缓存数据库
        loadOneDriveBusinessInfo();

        // Passes the event key for opening the cloud file tab to JNIMethodCall.
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * Puts both parameters into the argument Bundle under "param1" and "param2" before the
     * fragment is attached.
     */
    public static FragmentTabOneDriveBusiness_0 newInstance(String param1, int param2) {
        FragmentTabOneDriveBusiness_0 fragment = new FragmentTabOneDriveBusiness_0();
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
            getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn) {
                if (intOnResumeCount > 1) {
                    showEditMode();
                    formatOneDriveBusinessData();
                }
            }
        } else {
            intOnResumeCount++;
        }

        GCLogUtils.d(FragmentTabOneDriveBusiness_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    private void showDataLoadingProgress() {
        try {
            // Cleared on every show, so a cancel from an earlier operation does not stop the new
            // one.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling hides both dialogs and sets both flags, which stops the
                        // delete chain and the sync queue at their next steps. A request already
                        // sent is not stopped by this listener.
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
     * Dismisses the loading dialog and stops the refresh spinner of the layout that is visible;
     * the hidden layout's spinner is left as it is.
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
     * Shows the progress dialog with a new title and message and resets its progress to 0 of 0.
     * The dialog is built once and only shown again when it is not already showing.
     */
    private void showProgressTask(String strTitle, String strMessage) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

                    @Override
                    public void onClick(View v, String strMsgError) {
                        hideProgressTask();
                        hideDataLoadingProgress();

                        boolSyncTaskCancelStutas = true;

                        // The dialog is hidden before the cancel, so a reply that comes after the
                        // cancel finds the sync flag already set.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();

                        }

                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the total and the current amount to the dialog when it exists; otherwise the update
     * is dropped.
     */
    private void showProgressTaskValue(long lTotal, long lCurrent) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(lTotal, lCurrent);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Applies boolEditMode to the views. Entering edit mode removes the long-press menu, disables
     * pull-to-refresh and hides the filter and path bars. Leaving it restores them, unticks
     * select-all and clears the selection. In both cases the mode is stored in shared preferences,
     * the main footer is hidden while editing, and the rows are redrawn so their checkboxes
     * follow.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);

                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                // The scroll listeners in initView also keep refresh disabled while editing, so
                // scrolling back to the top does not re-enable it.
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
            getHoldingActivity().setMainFooterViewVisibility(boolEditMode ? false : true);
            // Redraws every row so HelperHolderView can show or hide each checkbox for the new
            // mode.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom operation bar only in edit mode, and only when the selection is not empty
     * and holds no folder; every other case hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    boolean boolDir = false;


                    for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (fileModel_NetworkDisk.isDir()) {
                            boolDir = true;
                            break;
                        }
                    }

                    // 如果选取列表中有文件夹
                    if (boolDir) {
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
     * One popup class serves both the filter and the sort menus. onPopupSelectItem tells them
     * apart by the ID of the anchor view that was tapped.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> listData, String strFilter) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listData, strFilter, 1, boolSortAsc);

        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View v, String arg) {
                if (v.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = arg;
                    textViewFileFilter.setText(arg);

                    filterFileModelsShow(arg);
                } else if (v.getId() == R.id.textViewFileSort) {
                    strSelectSort = arg;
                    textViewFileSort.setText(arg);

                    if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every sort choice flips the direction, even when the key changes.
                        // Example: the default is time descending; picking name gives name
                        // ascending, and picking name again gives name descending.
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

                    // The arrow icon on the sort label follows the new direction.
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
     * An empty filter or the "all" entry shows every row, folders included. Any other value keeps
     * only the files whose type equals it, ignoring case, so folders disappear while a type filter
     * is active.
     */
    private void filterFileModelsShow(String strFilter) {
        try {
            if (!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> tmpDatas = new ArrayList<>();
                for (FileModel_NetworkDisk localFileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!localFileModel.isDir()) {
                        if (localFileModel.getFileType().equalsIgnoreCase(strFilter)) {
                            tmpDatas.add(localFileModel);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = tmpDatas;
            } else {
                // Shares the same list object, so the sort that may follow also reorders
                // m_ListFileModel_NetworkDisksFilterAll.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place by strSortValue and boolSortAsc, then gives it to the adapter.
     * A null list becomes empty first, so the adapter never receives null from here.
     */
    private void sortFileModelsShow() {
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
     * Looks up the toolbar, list, grid and refresh views and wires their listeners. Any exception
     * stops the remaining lookups, because the whole body shares one try.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);

            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar stays hidden until showEditModeOperitionToolsBar finds a valid
            // selection.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isChecked already reflects the tap, so ticking selects every file row shown
                    // and unticking clears the selection.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }

                    showEditModeOperitionToolsBar();
                }
            });

            // All three bottom buttons share one listener, which acts on the whole selection.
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
                    // Builds the path from the current folder down to the root, putting each name
                    // in front. Example: stack [c, b, ""] with names C, B and R gives "C/", then
                    // "B/C/", then "R/B/C/".
                    String strShowPath = "";
                    Iterator iterator = currentParentIds.iterator();
                    while (iterator.hasNext()) {
                        String parentId = (String) iterator.next();
                        String strName = currentParentName.get(parentId);
                        strShowPath = strName + "/" + strShowPath;
                    }

                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");

                    Intent intent = new Intent(mContext, FileSearchOneDriveBusinessActivity.class);
                    // The search starts at the current folder. Request code 122 reloads the folder
                    // on return, whatever the result.
                    intent.putExtra("File_search_root", currentParentIds.get(0));
                    intent.putExtra("file_search_show_path", strShowPath);
                    startActivityForResult(intent, 122);
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the mode and builds a fresh adapter for the view that becomes visible.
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
            // The default label matches the default key "fileDate" and the descending arrow set
            // just below.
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
            // Disabled at first; the scroll listener enables it once the first row is visible.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the folder on top of the stack; hideDataLoadingProgress or
                    // formatOneDriveBusinessData stops the spinner.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
            });

            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                    // Pull-to-refresh is allowed only while the first row is the first visible one
                    // and edit mode is off, so a pull in the middle of the list scrolls instead.
                    if (i == 0 && !boolEditMode) {// 如果显示第一个数据了就启用下拉刷新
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
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
            });

            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                    // Same rule as for the list, applied to the grid.
                    if (i == 0 && !boolEditMode) {// 如果显示第一个数据了就启用下拉刷新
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
     * Replaces the selection with every file row of the given list, skipping folders. It does
     * nothing when no adapter exists yet. A null list keeps the current selection but still
     * refreshes the counters and the toolbar.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        if (mQuickAdapter == null) {
            return;
        }

        if (list != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
            for (FileModel_NetworkDisk fileModel_NetworkDisk : list) {
                if (!fileModel_NetworkDisk.isDir()) {
                    m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
                }
            }
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");

    }

    /**
     * Appends without checking for duplicates; the row-tap path calls checkFileModelSelected
     * before it.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter == null) {
            return;
        }

        m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Scans backwards and removes only the last entry whose file ID matches, ignoring case. A null
     * argument changes nothing but still refreshes the views.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter == null) {
            return;
        }

        if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
            for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                FileModel_NetworkDisk fileModel_NetworkDisk_tmp = m_ListFileModel_NetworkDisksSelected.get(i);
                if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(fileModel_NetworkDisk_tmp.getFileId())) {
                    m_ListFileModel_NetworkDisksSelected.remove(i);
                    break;
                }
            }
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Empties the selection, then redraws the rows and resets the counters; it does nothing while
     * no adapter exists.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter == null) {
            return;
        }

        if (m_ListFileModel_NetworkDisksSelected != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Recomputes the select-all tick and the count label from the shown and selected lists and
     * updates the bottom bar. It then passes the same state to FragmentTab3 when that fragment is
     * found under its class's simple name.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }
        // Folders can never be selected, so select-all counts as complete when the selection
        // covers every non-folder entry. Example: 10 shown entries, 3 of them folders, with 7
        // selected gives 10 - 3 <= 7, so the box is checked. Folders are counted over the shown
        // list, so an active filter is taken into account.
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk fileModel_NetworkDisk_shown : m_ListFileModel_NetworkDisks) {
            if (fileModel_NetworkDisk_shown.isDir()) {
                intShownFolderCount++;
            }
        }
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && (m_ListFileModel_NetworkDisks.size() - intShownFolderCount) <= m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }

        // The count appears in brackets, for example "(3)" for three selected files.
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

        showEditModeOperitionToolsBar();

        // 刷新标题栏 更新选取数量
        FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragmentTab3 != null) {
            fragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    /**
     * Returns true when any selected entry has the same file ID, ignoring case; a null list or a
     * null item gives false.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk_tmp : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(fileModel_NetworkDisk_tmp.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the listing of the given folder ID. Online it shows the loading dialog and sends a
     * request; offline it shows the cached listing for that ID; when not logged in it opens login.
     * The breadcrumb is rebuilt first from the stack, so callers push or pop currentParentIds
     * before calling.
     */
    private void getOneDriveBusinessModel(final String strNetworkDir) {
        // 本地文件路径
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Example: open folder A, then folder B before A's reply arrives. A's listing
                    // reply still carries strNetworkDir A while B is on top, so it is dropped and
                    // cannot overwrite B's rows or cache. Messages other than 110 pass through
                    // unchanged.
                    NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing that arrives after another folder has been opened is dropped.
                            if (msg.what == 110 && !strNetworkDir.equals(currentParentIds.get(0))) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    oneDriveBusinessUtils.getFileList(strNetworkDir);
                } else {
                    // Offline path: a folder with no cache gives null here, and
                    // formatOneDriveBusinessData turns that into an empty list.
                    m_ListOneDriveBusinessFileInfos = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(strNetworkDir);
                    formatOneDriveBusinessData();
                }
            } else {
                loginOneDriveBusiness();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the raw listing into display rows: it formats the date and size, finds each file's
     * sync state and local path, and skips unsupported file types. It then loads thumbnails,
     * adopts local copies found at the download path, stores the result as the unfiltered list,
     * and applies the current filter and sort.
     */
    private void formatOneDriveBusinessData() {
        try {
            intFolderCount = 0;

            // Both spinners stop here, whichever layout is visible, because a listing has been
            // received.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListOneDriveBusinessFileInfos == null) {
                m_ListOneDriveBusinessFileInfos = new ArrayList<>();
            }

            List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
            for (OneDriveFileModel oneDriveFileModel : m_ListOneDriveBusinessFileInfos) {
                String name = oneDriveFileModel.getName();
                String id = oneDriveFileModel.getId();

                String parentID = "";
                if (oneDriveFileModel.getParentReference() != null) {
                    parentID = oneDriveFileModel.getParentReference().getId();
                }

                // Folders are always kept; a file is dropped when its name is not a supported
                // type.
                if (!oneDriveFileModel.isDir()) {
                    if (!ApplicationStone.getInstance().isSupportFileType_All(name)) {
                        continue;
                    }
                }

                long lLastModified = oneDriveFileModel.getLastModifiedDateTime().getTime();
                // 转换时间显示为字符串
                String strTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lLastModified);
                long lSize = oneDriveFileModel.getSize();
                String strSize = GCFileUtils.formatFileSize(lSize);

                String strPath = "";
                String strIcon = "";
                int intState = 0;
                boolean boolDownload = false;

                if (oneDriveFileModel.isDir()) {
                    // -1 marks folders; it lies outside the 0 to 4 range that the file tap
                    // handlers act on.
                    intState = -1;
                    intFolderCount++;
                } else {
                    intState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(id, lSize);
                    strPath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(id);

                    String type = GCFileUtils.getFileExtensionNoPoint(name);
                    // Any state above 0 counts as having a local copy. Only then, and only for DWG
                    // types, is an icon path requested for the cached local path.
                    if (intState > 0) {
                        boolDownload = true;
                    }

                    if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(type)) {
                        strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strPath);
                    }
                }

                String filetype = GCFileUtils.getFileExtensionNoPoint(name);
                FileModel_NetworkDisk localFileModel = new FileModel_NetworkDisk();
                localFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
                localFileModel.setParentId(parentID);
                localFileModel.setFileId(id);
                localFileModel.setFileName(name);
                localFileModel.setFileIcon(strIcon);
                localFileModel.setFilePath(strPath);
                localFileModel.setFileDate(lLastModified);
                localFileModel.setFileDateShow(strTime);
                localFileModel.setFileSize(lSize);
                localFileModel.setFileSizeShow(strSize);
                localFileModel.setFileState(intState);
                localFileModel.setFileType(filetype);
                localFileModel.setDir(oneDriveFileModel.isDir());
                localFileModel.setDownload(boolDownload);

                tempListFileModels.add(localFileModel);

            }

            getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);

            // Rows whose recorded path is missing but whose file exists at the download path are
            // switched to that copy before the rows are stored.
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(tempListFileModels);


            // The unfiltered list is stored before the filter runs, because filterFileModelsShow
            // builds the shown list from it.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds files whose recorded local path does not exist but which exist at the path given by
     * getFileDownloadLocalPath, and adopts that copy. It backs the copy up and records its path,
     * local size and MD5 in the cached entry, creating the entry from the row if none exists. It
     * then recomputes the state and icon and marks the row downloaded. Folders and files with no
     * such copy pass through unchanged, in the same order.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
        int intCount = tempListFileModels.size();

        for (int i = 0; i < intCount; i++) {
            FileModel_NetworkDisk fileModel_NetworkDisk = tempListFileModels.get(i);
            if (!fileModel_NetworkDisk.isDir() && !GCFileUtils.isFileExist(fileModel_NetworkDisk.getFilePath())) {
                String strPath = NetdiskOneDriveBusinessUtils.getFileDownloadLocalPath(fileModel_NetworkDisk);
                if (GCFileUtils.isFileExist(strPath)) {
                    GCFileUtils.backupDownloadFiles(strPath);
                    String fileId = fileModel_NetworkDisk.getFileId();
                    FileModel_NetworkDisk fileModel_NetworkDisk_old = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileId);
                    if (fileModel_NetworkDisk_old != null) {
                        fileModel_NetworkDisk_old.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                        fileModel_NetworkDisk_old.setFilePath(strPath);
                        fileModel_NetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));

                        NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, fileModel_NetworkDisk_old);
                    } else {
                        fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                        fileModel_NetworkDisk.setFilePath(strPath);
                        fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));

                        NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, fileModel_NetworkDisk);
                    }

                    // The state is read after the cache update, so it reflects the adopted file
                    // rather than the missing one.
                    int fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileId, fileModel_NetworkDisk.getFileSize());
                    String strIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel_NetworkDisk.getFileType())) {
                        strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strPath);
                    }

                    fileModel_NetworkDisk.setFileIcon(strIcon);
                    fileModel_NetworkDisk.setFilePath(strPath);
                    fileModel_NetworkDisk.setFileState(fileState);
                    fileModel_NetworkDisk.setDownload(true);
                    listFileModels.add(fileModel_NetworkDisk);

                } else {
                    listFileModels.add(fileModel_NetworkDisk);
                }
            } else {
                listFileModels.add(fileModel_NetworkDisk);
            }
        }
        return listFileModels;
    }


    /**
     * Shows one of the two refresh layouts and gives its view a new adapter. The mode button then
     * shows the icon of the other mode, which is the mode a tap would switch to.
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
     * Both adapters bind rows through HelperHolderView and differ only in the item layout, grid or
     * list.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {

        return isGridView ?

                new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                        HelperHolderView(helper, item);
                    }
                }

                :

                new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                        HelperHolderView(helper, item);
                    }
                };


    }

    /**
     * Binds one row. The checkbox appears only for files in edit mode and is ticked when the file
     * is selected. The size and state icon are hidden for folders. The icon comes from the file
     * type, or from the DWG icon file once a local copy exists, and the state icon follows the
     * sync state.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);

                // The state icon cannot be tapped while editing, so a tap on it is not taken as a
                // sync action.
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

                if (item.isDir()) {
                    if (boolEditMode) {
                        // INVISIBLE keeps the checkbox's space, so folder rows stay aligned with
                        // file rows while editing.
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

                // The row position is stored as the tag, and ListItemClickListener reads it back
                // to find the row.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int intState = item.getFileState();
                boolean boolDownloadFile = item.isDownload();
                int fileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
                if (!isGridView) {
                    // Only the list layout clears the icon background; the grid keeps the
                    // background from its layout.
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                if (boolDownloadFile) {
                    // The type icon set above stays as the fallback; it is replaced only for
                    // downloaded DWG files that have an icon path.
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);

                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // 0 shows the network icon, 1 the downloaded icon, 2 and 3 the sync icon, and 4
                // the conflict icon; any other value, such as the folders' -1, hides the state
                // icon.
                switch (intState) {
                    case 0: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                    }
                    break;
                    case 1: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                    }
                    break;
                    case 2:
                    case 3: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                    }
                    break;
                    case 4: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                    }
                    break;
                    default: {
                        helper.setVisible(R.id.imageViewFileState, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row tap. In edit mode it toggles the selection of files and ignores folders. Otherwise it
     * opens folders or acts on a file according to its sync state.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()) {
                    return;
                }

                // Guards against a position from a list that has shrunk since the tap.
                if (m_ListFileModel_NetworkDisks.size() <= arg2) {
                    return;
                }

                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(arg2).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                        }
                    }
                } else {
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(arg2).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(arg2).isDir();
                    int intState = m_ListFileModel_NetworkDisks.get(arg2).getFileState();
                    String strID = m_ListFileModel_NetworkDisks.get(arg2).getFileId();
                    String strParentName = m_ListFileModel_NetworkDisks.get(arg2).getFileName();



                    if (boolDir) {
                        // Pushes the folder only when it is not already on top, so a repeated tap
                        // does not stack the same ID twice; the name is recorded for the
                        // breadcrumb.
                        if (!currentParentIds.get(0).equalsIgnoreCase(strID)) {
                            currentParentIds.add(0, strID);
                            currentParentName.put(strID,strParentName);
                        }
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } else {
                        // On a row tap, state 0 downloads and opens the file, 1 and 2 open the
                        // local copy, and 3 and 4 ask to sync with the message that fits that
                        // state.
                        switch (intState) {
                            case 0: {
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(arg2));
                            }
                            break;
                            case 1: {
                                showDialogState2(true, strID);
                            }
                            break;
                            case 2: {
                                showDialogState2(true, strID);
                            }
                            break;
                            case 3: {
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(arg2), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                            }
                            break;
                            case 4: {
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(arg2), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                            }
                            break;
                            default: {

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
     * The long-press menu opens only outside edit mode, for a valid position, and when the network
     * is available.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                    if (arg2 < m_ListFileModel_NetworkDisks.size()) {
                        if (getHoldingActivity().checkNetworkAvailable(true)) {
                            showDialogOperatioMenus(arg2);
                        }
                    }
                }
            }

            // Returning true consumes the long press, so the same gesture is not also delivered as
            // a row tap.
            return true;
        }
    };

    private int intFolderCount = 1;
    /**
     * Tap on a row's state icon. Unlike a row tap, state 0 asks before downloading, state 1 only
     * shows a toast, and state 2 asks to sync instead of opening the file.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // Reads the position stored as the tag by HelperHolderView.
                int position = Integer.parseInt(v.getTag().toString());
                int intState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strID = m_ListFileModel_NetworkDisks.get(position).getFileId();

                switch (intState) {
                    case 0: {
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                    }
                    break;
                    case 1: {
                        showDialogState2(false, strID);
                    }
                    break;
                    case 2: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                    }
                    break;
                    case 3: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                    }
                    break;
                    case 4: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                    }
                    break;
                    default: {

                    }
                }

                // Passes a separate event key for taps on the sync and conflict icons, that is,
                // states above 1.
                if (intState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    /**
     * Runs the bottom-bar actions on the whole selection by passing null as the item; nothing
     * happens without a network.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) { // 同步
                    // 友盟
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");

                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) { // 移动
                    // 友盟
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");

                    moveOneDriveBusinessFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) { // 删除
                    // 友盟
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");

                    showDialogDeleteNetwork(null);
                }
            }

        }
    };

    /**
     * Sets up the horizontal breadcrumb. Position 0 leaves the OneDrive for Business view, the
     * other positions jump back to a folder on the stack, and touches set a shared flag while a
     * finger is down.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<String>();

            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 shows the leading entry in title colour, and position 1 always
                    // shows the service name for the root. Later positions show the last path
                    // segment of their item, with the last entry in its own colour.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);

                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrivebusiness));
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
                    } else {
                        String strFolderName = GCFileUtils.getFileName(item);
                        helper.setText(R.id.textViewValue, strFolderName);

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
                    if (position == 0) {
                        backToNetdiskMain();
                    } else {
                        // Pops enough folders to make the tapped one the top. Example: stack [c,
                        // b, ""] gives the breadcrumb [choose, root, b, c]; tapping position 1
                        // removes 3 − 1 = 2 entries and leaves [""], while tapping position 3
                        // removes none.
                        for (int i = currentParentIds.size() - position; i > 0; i--) {
                            currentParentIds.remove(0);
                        }

                        getOneDriveBusinessModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Returning true consumes long presses on the breadcrumb.
                    return true;
                }
            });

            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // ACTION_DOWN sets the shared onChildViewTouchScoll flag and ACTION_UP
                            // clears it, so other code can see when a finger is on the breadcrumb.
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    // Returning false leaves the touch event unconsumed.
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<String> listFilePathShow = new ArrayList<String>();

    /**
     * Builds the breadcrumb from the stack, root first and current folder last, then puts the
     * networkdisk_choose entry in front. Example: stack [c, b, ""] gives [choose, root name, B,
     * C], and the view scrolls to C.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();

            Iterator iterator = currentParentIds.iterator();
            while (iterator.hasNext()) {
                String parentId = (String) iterator.next();
                String strName = currentParentName.get(parentId);
                listFilePathShow.add(0,strName);
            }
            // This entry always holds position 0, which the breadcrumb click treats as "leave this
            // view".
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
     * Holds the menu chosen for the open dialog, so the click handler can map a position back to
     * its string resource ID.
     */
    private int[] intOperationMenus = null;

    /**
     * Long-press menu for a file row; folders get no menu. ZIP and RAR names, matched
     * case-insensitively by suffix, get the menu that includes unpacking.
     */
    private void showDialogOperatioMenus(final int index) {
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
                switch (intOperationMenus[position]) {
                    case R.string.file_unpack: {
                        // A file not yet downloaded, state 0, goes through the download-and-open
                        // flow; otherwise its local copy is opened as an archive.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                    }
                    break;
                    case R.string.sync: {
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.rename: {
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.move: {
                        moveOneDriveBusinessFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.delete: {
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.detail: {
                        // 友盟
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");

                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.cancel: {
                        // 友盟
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");

                        mCustomDialogOperationMenus.dismiss();
                    }
                    break;
                    default: {

                    }
                }

                // The dialog is dismissed after every choice, so cancel dismisses it twice.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Leaves this view by sending message 3 to FragmentTab3's handler, when that fragment is found
     * by its tag.
     */
    private void backToNetdiskMain() {
        try {
            FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
            if (fragmentTab3 != null) {
                fragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a folder name and creates the folder inside the current folder. An empty name, or
     * one that matches an existing folder ignoring case, shows a toast and creates nothing.
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);

            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 友盟
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                    String strFileName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(strFileName)) {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                        return;
                    } else {
                        // The check scans the unfiltered rows, so folders hidden by a type filter
                        // still count as duplicates.
                        for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                            if (fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileName().equalsIgnoreCase(strFileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                return;
                            }
                        }
                    }

                    showDataLoadingProgress();
                    NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                    // The reply goes to handlerFragmentChild, which hides the dialog and reloads
                    // on success.
                    oneDriveBusinessUtils.getCreteFolder(currentParentIds.get(0), strFileName);

                    // Invalid input returns before this call.
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cad_cancel), new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row under its file ID before downloading, so the completion handler finds an
     * entry to update. boolAutoOpen is passed to the download, and the two branches differ only in
     * that flag.
     */
    private void downloadOneDriveBusinessFiles(boolean boolAutoOpen, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();

            if (boolAutoOpen) {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                oneDriveBusinessUtils.getFileDownload(fileModel_NetworkDisk, true);
            } else {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                oneDriveBusinessUtils.getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads the local copy over the remote file. With no network or no local file nothing is
     * uploaded, and the sync queue moves straight to its next item.
     */
    private void updateOneDriveBusinessFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File f = new File(fileModel_NetworkDisk.getFilePath());
                if (f.exists()) {
                    showDataLoadingProgress();
                    NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                    oneDriveBusinessUtils.getFileUpdate(fileModel_NetworkDisk, f);
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a download for a file with no local copy. A row tap downloads at once, while a tap on
     * the state icon asks first; without a network nothing happens.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                    }
                });
                mMikyouCommonDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap opens the cached local copy; a tap on the state icon only shows a toast.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String strFileId) {
        try {
            if (boolOnItemClick) {
                String strPath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to sync, with strTextMsg as the body. For a row tap without a network the local
     * copy opens instead; for an icon tap without a network nothing happens.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strTextMsg) {
        if (boolOnItemClick) {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                showDialogState2(true, fileModel_NetworkDisk.getFileId());
                return;
            }
        } else {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
        }

        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strTextMsg, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
            }
        });
        mMikyouCommonDialog.showDialog();

    }

    /**
     * Sync queue: syncFileTask takes items from the head one by one.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Set by either cancel button. syncFileTask and the handler cases stop advancing the queue
     * while it is set, and it is cleared when a new sync starts or the queue empties.
     */
    private boolean boolSyncTaskCancelStutas = false;

    /**
     * Fills the queue with the given item, or with a copy of the selection when the item is null,
     * clears the cancel flag, and starts the first step.
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 友盟
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Runs one queue step. It removes the head item and acts on its state: 0 downloads, or adopts
     * a same-name local file; 1 skips; 2 uploads; 3 downloads; 4 moves the local copy aside, then
     * downloads. Each handler reply calls back here, and an empty queue hides the dialogs and
     * reloads the folder.
     */
    private void syncFileTask(final boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            final FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int intState = fileModel_NetworkDisk.getFileState();
            // The cached local path is read before the head is removed, because state 4 needs it
            // to move the old copy aside.
            String strPath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileModel_NetworkDisk.getFileId());
            getHoldingActivity().clearThumbnailPic(strPath);
            // The head is removed before dispatch, so a handler reply that calls back here gets
            // the next item.
            syncListFileModel_NetworkDisks.remove(0);

            switch (intState) {
                case 0: {
                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
                break;
                case 1: {
                    // Nothing to do for an up-to-date file, so the next step runs at once with the
                    // open-after flag off; only the first item of a run can use the tapped flag.
                    syncFileTask(false);
                }
                break;
                case 2: {
                    updateOneDriveBusinessFiles(fileModel_NetworkDisk);
                }
                break;
                case 3: {
                    downloadOneDriveBusinessFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
                break;
                case 4: {
                    // Conflict: the local copy is renamed to its base name plus "_", the
                    // networkdisk_conflict string and its extension, made unique inside
                    // FOLDERCONFLICT_PATH, moved there, and then the remote version is downloaded.
                    String fileExtensionPoint = GCFileUtils.getFileExtensionPoint(strPath);
                    String strLastName = GCFileUtils.getFileNameNoExtension(strPath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strLastName, fileExtensionPoint);

                    GCFileUtils.renameFile(strPath, strFileName);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strPath) + strFileName, FOLDERCONFLICT_PATH);
                    downloadOneDriveBusinessFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
                break;
                default: {

                }
            }

        } else {
            hideDataLoadingProgress();
            hideProgressTask();

            // Cleared here so the next sync starts fresh.
            boolSyncTaskCancelStutas = false;

            getOneDriveBusinessModel(currentParentIds.get(0));
        }
    }

    /**
     * When a same-name local file already exists, it is copied into the download folder under this
     * file's ID, renamed to the remote name and recorded in the cache. The 130 message is then
     * posted as if it had been downloaded. Otherwise a real download starts.
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String strPath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strPath)) { // 如果本地有同名文件
                String strName = fileModel_NetworkDisk.getFileName();
                String strID = fileModel_NetworkDisk.getFileId();
                String strRefid = fileModel_NetworkDisk.getRefid();
                String strPathTarget = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID());
                // Target folder is the per-user download folder plus the file ID, so two remote
                // files with the same name do not collide.
                strPathTarget = strPathTarget + File.separator + strID + File.separator;
                GCFileUtils.createDir(strPathTarget);
                GCFileUtils.copyFileTo(strPath, strPathTarget);
                strPath = GCFileUtils.renameFile(strPathTarget + GCFileUtils.getFileName(strPath), strName);

                fileModel_NetworkDisk.setFilePath(strPath);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                // 100 tells the 130 case to open the file after the copy, while -100 only records
                // it.
                if (boolOnItemClick) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadOneDriveBusinessFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing resource is reported as 403 with no obj.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Opens the detail screen with the path string built as in the search button, for example
     * "R/B/C/". Request code 109 reloads the folder when the result is OK.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        String strShowPath = "";
        Iterator iterator = currentParentIds.iterator();
        while (iterator.hasNext()) {
            String parentId = (String) iterator.next();
            String strName = currentParentName.get(parentId);
            strShowPath = strName + "/" + strShowPath;
        }

        Intent intent = new Intent(mContext, FileDetailOneDriveBusinessActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strShowPath);
        intent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(intent, 109);
    }

    /**
     * Renames a file while keeping its extension. The edit box is filled with the name without its
     * extension, and the original type is appended on confirm. Example: "plan.dwg" shows "plan",
     * and typing "plan2" sends "plan2.dwg".
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);

            CustomDialogEdit mDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),

                            new android.content.DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,

                                                    int whichButton) {
                                    // 友盟
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                                    String strFileName = builder.getEditText().getText().toString().trim();

                                    // An empty name shows a toast and sends no request.
                                    if (TextUtils.isEmpty(strFileName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    strFileName += "." + fileModel_NetworkDisk.getFileType();

                                    NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                                    oneDriveBusinessUtils.getFileRename(fileModel_NetworkDisk.getFileId(), strFileName);

                                    dialog.dismiss();
                                }
                            })

                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the move screen with the given file, or a copy of the selection when the item is null.
     * Request code 121 reloads the folder and clears the selection when the result is OK.
     */
    private void moveOneDriveBusinessFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    listFileModels.add(fileModel);
                }
            } else {
                listFileModels.add(fileModel_NetworkDisk);
            }
            Intent intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listFileModels);

            intent.putExtras(bundle);

            startActivityForResult(intent, 121);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a delete, then starts the delete chain at index 0 with the failure flag cleared.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                // 友盟
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                showDataLoadingProgress();
                deleteIndex = 0;
                boolDeleteFailed = false;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * Index of the next ID the delete chain will send; reset to 0 when a delete is confirmed.
     */
    private int deleteIndex = -1;
    /**
     * Set when any delete in the chain fails, so the final success toast is skipped.
     */
    private boolean boolDeleteFailed = false;

    /**
     * Sends the delete for the ID at deleteIndex. The handler's 140 and 406 cases raise the index
     * and call back here with null, so later steps rebuild the ID list from the current selection
     * rather than the single item. When the index passes the end or the user cancels, the chain
     * reloads the folder and clears the selection.
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<String> listFileIDs = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    listFileIDs.add(fileModel.getFileId());
                }
            } else {
                listFileIDs.add(fileModel_NetworkDisk.getFileId());
            }

            // The delete goes ahead only while the index is inside the list and the loading dialog
            // has not been cancelled; otherwise the else branch ends the chain.
            if (listFileIDs.size() > 0 && listFileIDs.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                oneDriveBusinessUtils.getFileDelete(listFileIDs.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                getOneDriveBusinessModel(currentParentIds.get(0));

                clearFileModelSelected();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from search reloads the folder before the result code is checked, so this
        // happens even when the search is cancelled.
        if (requestCode == 122) {
            getOneDriveBusinessModel(currentParentIds.get(0));
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Detail screen returned OK: the file may have changed, so the folder reloads.
            case 109: {
                getOneDriveBusinessModel(currentParentIds.get(0));
            }
            break;
            // Move finished OK: the folder reloads and the moved files leave the selection.
            case 121: {
                getOneDriveBusinessModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {

        // Event 6710886 re-reads the login state and reloads when logged in; event 2236962 repeats
        // the screen-change call from initViewFragment; event 1118481 rebuilds the rows from the
        // held listing when its data is true.
        switch (eventBusData.getCode()) {
            case 6710886:
                // The login state is stored before the check, so later loads stop opening the
                // login screen once the user is logged in.
                boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                if ((boolean) eventBusData.getData()) {
                    formatOneDriveBusinessData();
                }
                break;
            default:
                break;
        }

    }
}
