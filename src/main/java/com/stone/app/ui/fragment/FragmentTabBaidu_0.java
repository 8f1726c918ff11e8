/*
 * Shows and manages the files of one Baidu network disk folder tree inside a tab. It logs in
 * through BaiduOAuth, lists a folder through BaiduPCSClient, and turns each raw entry into a
 * FileModel_NetworkDisk whose sync state comes from a cache record kept for each file. Listing,
 * download, upload, folder, rename and delete work runs off the main thread, and the results come
 * back as numbered Messages to handlerFragmentChild, which refreshes the list, updates cache
 * records and drives the next sync step. currentPath holds the folder stack with the current
 * folder at index 0, while the raw listing, the unfiltered models, the filtered and sorted visible
 * list and the selection are shared fields that formatBaiduData rebuilds. A sync run is a queue
 * that syncFileTask takes one file at a time; each finished or failed transfer calls it again
 * until the queue is empty or a cancel flag is set.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailBaiduActivity;
import com.stone.app.ui.activity.FileSearchBaiduActivity;
import com.stone.app.ui.activity.FileUploadBaiduActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabBaidu_0 extends BaseFragment {

    /**
     * Name of the SharedPreferences file that holds both the folder listings and the per-file
     * records. loadBaiduInfo replaces this starting value with the ApplicationStone base name plus
     * the disk name.
     */
    private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
    private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";
    /**
     * Static, so one value is shared by every instance. getAccessToken and loadBaiduInfo each
     * rebuild it from the ApplicationStone base name plus the current disk name before using it.
     */
    public static String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
    public static String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";

    /**
     * Token from OAuth or from preferences. An empty value makes loadBaiduInfo start a login, and
     * it makes setUserVisibleHint skip its list rebuild.
     */
    private String mAccessToken = "";
    private Context mContext;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * Picks the grid or the list view. Only that view's swipe layout is visible, and
     * hideDataLoadingProgress stops the spinner on that layout alone.
     */
    private boolean isGridView = false; // Default display list
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;

    /**
     * Created in loadBaiduInfo and given the token in setAccessToken. Every listing, transfer,
     * folder, rename and delete call goes through this client.
     */
    private BaiduPCSClient m_BaiduAPI;
    /**
     * Listing of the current folder as the client returned it or as it was read from the cache.
     * The 200 handler case stores it under the folder path, and formatBaiduData turns it into
     * models.
     */
    private List<BaiduPCSActionInfo.PCSCommonFileInfo> m_ListBaiduFileInfos = new ArrayList<>(); // Raw network disk entries
    /**
     * Visible list: the filtered and sorted models the adapter shows. Positions from list, grid
     * and state-icon taps index into it, so it must match what the adapter holds. When no type
     * filter is active it is the same object as the unfiltered list.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Matched to rows by network path, ignoring case. Folders are never added, and both the bottom
     * toolbar and the select-all count rely on that.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>(); // Selected items
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>(); // Unfiltered data
    /**
     * While true, taps toggle selection instead of opening files, long press and pull-to-refresh
     * are off, and rows show checkboxes. Handler message 1 flips it.
     */
    private boolean boolEditMode = false;
    /** Current path stack, the newest entry first */
    private List<String> currentPath = new ArrayList<>();
    /**
     * Only setAccessToken assigns it. While it is false, getBaiduEntryNetwork starts a login
     * instead of a listing.
     */
    private boolean boolLoggedIn;// Logged-in flag
    private String strNetworkDiskName;
    /**
     * Local download root for this disk. checkDownloadFiles copies each file into a subfolder of
     * it named by the MD5 of the network path.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Folder that receives the renamed local copy of a file in conflict state 4, before the
     * network version is downloaded over it.
     */
    private String FOLDERCONFLICT_PATH = "";
    /** Counts how often the fragment became invisible */
    private int intOnResumeCount = 0;
    /**
     * Set by the loading dialog's cancel button and reset each time that dialog is shown. The
     * folder, rename and delete workers post no result while it is true; the workers themselves
     * keep running.
     */
    private boolean boolCancelLoading = false;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Results from workers and tasks land here and are told apart by
     * msg.what: listing, folder, rename and delete outcomes, download and upload results, and the
     * edit-mode and select-all toggles.
     */
    public Handler handlerFragmentChild = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 777:
                    hideDataLoadingProgress();
                    break;
                case 800:// Rename is completed
                    hideDataLoadingProgress();
                    // getResources throws once the fragment is detached, so each toast sits inside
                    // a try. Success cases list the current folder, currentPath index 0, again so
                    // the list shows what the server now holds; failure cases only report.
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBaiduEntryNetwork(currentPath.get(0));// Refresh the folder
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 801:// Rename failed
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 900:// Delete is completed
                    hideDataLoadingProgress();
                    // After a batch delete the selected models point at removed files, so the
                    // selection is cleared as well as the folder being listed again.
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBaiduEntryNetwork(currentPath.get(0));// Refresh the folder

                        // Empty the original selection
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 901:// Delete failed
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1000:// Folder created
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                        getBaiduEntryNetwork(currentPath.get(0));// Refresh the folder
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:// Folder creation failed
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Case 200 carries the folder listing in msg.obj. A null obj still leaves an empty
                // list, which is cached under the current folder and replaces that folder's
                // earlier cached listing. Caching before formatBaiduData is what lets an offline
                // visit show this folder later.
                case 200:
                    hideDataLoadingProgress();
                    try {
                        m_ListBaiduFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<BaiduPCSActionInfo.PCSCommonFileInfo> tempListBaiduFiles = (List<BaiduPCSActionInfo.PCSCommonFileInfo>) msg.obj;
                            m_ListBaiduFileInfos = tempListBaiduFiles;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheBaiduDataToLocal(currentPath.get(0), m_ListBaiduFileInfos);
                    formatBaiduData();
                    break;
                // Case 201 carries the local path of a finished download, as checkDownloadFiles
                // posts it. The network path is rebuilt from the current folder and the local file
                // name: folder /apps/D with local /x/plan.dwg gives /apps/D/plan.dwg. The record
                // under that path gets the local size, path and the MD5 baseline that later state
                // checks compare with.
                case 201:// Download succeeded
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strDownloadFilePath = msg.obj.toString();

                            // Back up the data
                            GCFileUtils.backupDownloadFiles(strDownloadFilePath);

                            String strNetworkFilePath = ((currentPath.get(0).endsWith("/")) ? currentPath.get(0) : currentPath.get(0) + "/")
                                    + GCFileUtils.getFileName(strDownloadFilePath);
                            // The record exists here because downloadBaiduFiles and
                            // checkDownloadFiles both write the model under its network path
                            // before this message is sent; without a record nothing is updated.
                            FileModel_NetworkDisk fileModel = getCacheBaiduNetworkModelOne(strNetworkFilePath);
                            if (fileModel != null) {
                                fileModel.setFileSize_local(GCFileUtils.getFileSize(strDownloadFilePath, false)); // Local file size
                                fileModel.setFilePath(strDownloadFilePath);
                                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strDownloadFilePath));
                                setCacheBaiduNetworkModelOne(strNetworkFilePath, fileModel);
                            }
                            // Drops the thumbnail the activity holds for this local path, because
                            // the file contents were just replaced.
                            getHoldingActivity().clearThumbnailPic(strDownloadFilePath);
                            // While the sync run is not cancelled, the next queued file starts,
                            // and the list is refreshed once the queue runs dry. After a cancel
                            // the list is rebuilt at once. arg1 100 marks a download started by a
                            // row tap, which opens the file instead of showing the toast.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                                // Open the file when the download was started by clicking the item
                                if (msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", strDownloadFilePath, false);
                                }
                            } else {
                                formatBaiduData();

                                if (msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", strDownloadFilePath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));// Tip download success
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 202 carries the uploaded local path. The record's network size and local
                // size are both set to the local file's size. The next getBaiduFileState then
                // finds the stored size equal to the server size and an unchanged MD5, which gives
                // state 1.
                case 202:// Upload succeeded
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));// Tip upload success

                            String strLocalPath = msg.obj.toString();
                            // Same path rebuild as the download case: the upload target is always
                            // the current folder, so the current folder plus the local file name
                            // names the network copy.
                            String strNetworkFilePath = ((currentPath.get(0).endsWith("/")) ? currentPath.get(0) : currentPath.get(0) + "/") + GCFileUtils.getFileName(strLocalPath);
                            FileModel_NetworkDisk fileModel = getCacheBaiduNetworkModelOne(strNetworkFilePath);
                            if (fileModel != null) {
                                fileModel.setFileSize(GCFileUtils.getFileSize(strLocalPath, false));
                                fileModel.setFileSize_local(GCFileUtils.getFileSize(strLocalPath, false)); // Local file size
                                fileModel.setFilePath(strLocalPath);
                                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));
                                setCacheBaiduNetworkModelOne(strNetworkFilePath, fileModel);
                            }
                            getHoldingActivity().clearThumbnailPic(strLocalPath);

                            // Continue with the next sync task
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            } else {
                                getBaiduEntryNetwork(currentPath.get(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Error cases act only when obj is present: they log its text under the tag Baidu
                // and show a toast.
                case 400: // Network error
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("Baidu", msg.obj.toString());

                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Download and upload failures still take the next queued file unless the run was
                // cancelled, so one failing file does not stop a batch sync.
                case 401:// Download failed
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("Baidu", msg.obj.toString());

                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:// Upload failed
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("Baidu", msg.obj.toString());

                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Case 1 flips edit mode and redraws the screen. Case 2 takes a Boolean in obj:
                // true selects every visible file and false clears the selection; any other type
                // fails the cast.
                case 1:// Switch the editing mode
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:// Switch select all
                    if ((boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }

                    showEditModeOperitionToolsBar();
                    break;

            }
        }
    };

    private View viewOperationToolBarTop;// Top options tool bar
    private View viewOperationToolBarBottom;// Bottom options tool bar
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    /**
     * Filter label last chosen, empty until first use. formatBaiduData applies it again to every
     * new listing.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Field name given to GCFileUtils.sortFileModel_NetworkDiskList. The sort popup sets it to
     * fileDate, fileName, fileSize or fileType.
     */
    private String strSortValue = "fileDate"; // Sort field
    /**
     * Starts false, so a first listing is sorted by date, descending. Every sort choice in the
     * popup flips it.
     */
    private boolean boolSortAsc = false; // Sort order
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Shared by the list and the grid, since both views show the same visible list through the
     * same adapter.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Ignores taps while the visible list is null, empty or shorter than the tapped
                // position, for example a tap that lands while a reload is replacing the list.
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }

                // In edit mode a tap toggles a file's selection and ignores folders. Otherwise a
                // folder is pushed onto currentPath and listed, and a file is handled by its sync
                // state.
                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    boolean boolDownloadFinish = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    String strNetworkFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                    if (boolIsDir) {// Open the folder
                        currentPath.add(0, strNetworkFilePath);
                        getBaiduEntryNetwork(currentPath.get(0));
                    } else {
                        // Row taps act directly. State 0 downloads and then opens the file, states
                        // 1 and 2 open the local copy without syncing, and states 3 and 4 ask to
                        // sync with the message for that state. Taps on the state icon handle
                        // states 0 to 2 differently.
                        switch (intFileState) {
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                                showDialogState2(true, strNetworkFilePath);
                                break;
                            case 2:
                                showDialogState2(true, strNetworkFilePath);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returns true on every path, so a long press is never also taken as a tap. It does nothing in
     * edit mode, on an out-of-range position or when the network check fails; otherwise the
     * operations menu opens, and that menu skips folders.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (boolEditMode) {
                return true;
            }
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) { // Data source is empty
                return true;
            }
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return true;
            }

            showDialogOperatioMenus(position);
            return true;
        }
    };
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private int intFolderCount = 1;
    /**
     * Handles taps on a row's state icon, reading the row position back from the tag
     * HelperHolderView sets. Unlike a row tap, state 0 asks before downloading and does not open
     * the file afterwards, state 1 only shows a toast, and state 2 offers a sync.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(v.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strNetworkFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                switch (intFileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, strNetworkFilePath);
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
                // States above 1 also pass an event label to JNIMethodCall.
                if (intFileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };
    /**
     * Bottom toolbar buttons. Each passes null, so sync, move or delete applies to the whole
     * selection, and nothing happens when the network check fails.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (v.getId() == R.id.buttonOperationSync) { // Sync the files
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) { // Move the files
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBaiduFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) { // Delete the files
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private List<String> listFilePathShow = new ArrayList<>();

    private TextView appTipsShow_TextView; // Empty list tip
    /**
     * Menu string ids of the open long-press menu. onItemMenuClick maps the clicked position
     * through this array, so it must stay the array the dialog was built with.
     */
    private int[] intOperationMenus = null;
    /**
     * Stops syncFileTask from taking the next queued file. Either cancel button sets it; it is
     * cleared when a new run starts and when the queue empties.
     */
    private boolean boolSyncTaskCancelStutas = false;
    /**
     * Queue of files for the running sync, head first. syncFileTask removes the head before
     * working on it.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    
    /**
    * Init view fragment
    * 
    */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext has to be set first, because initView and initFilePathView build adapters,
        // strings and listeners from it.
        mContext = getHoldingActivity();

        initView(view);
        initFilePathView(view);

        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
    * Load the Baidu account settings and the cached data
    */
    private void loadBaiduInfo() {
        // Network disk name
        strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;

        // Paths and keys derived from the network disk name
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);
        // The preference file name, token key and both cache names all end with the disk name, so
        // each disk name keeps its own token and cache.
        ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName;
        ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName;
        CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + strNetworkDiskName;
        CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName;

        //Init the disk path
        if (currentPath == null) {
            currentPath = new ArrayList<>();
        }
        // Every load starts again at the fixed app root folder, dropping any deeper stack.
        currentPath.clear();
        currentPath.add(0, "/apps/GstarCAD_Android");

        loadFilePathData();

        // With a stored token the OAuth screen is skipped. The cached listing of the root is shown
        // first if it has entries, and setAccessToken then writes the token back, marks the login
        // and fetches a fresh listing.
        mAccessToken = getAccessToken(mContext);
        m_BaiduAPI = new BaiduPCSClient();
        if (TextUtils.isEmpty(mAccessToken)) {
            loginBaidu();
        } else {
            m_ListBaiduFileInfos = getCacheBaiduDataToLocal(currentPath.get(0));
            if (m_ListBaiduFileInfos != null && m_ListBaiduFileInfos.size() > 0) {
                formatBaiduData();
            }

            // Apply the stored token and refresh the list
            setAccessToken(mContext, mAccessToken);
        }
    }

    /** Get token */
    public static String getAccessToken(Context context) {
        // Being static, it rebuilds the preference file and key names itself rather than relying
        // on loadBaiduInfo having run. It also sets the global login flag from whether a token is
        // present. It returns an empty string when none is saved.
        ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString(ACCESS_KEY_NAME_BAIDU, "");
        if (!TextUtils.isEmpty(accessToken)) {
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
        } else {
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
        }
        return accessToken;
    }

    /** Set the token */
    private void setAccessToken(Context context, String accessToken) {
        // commit writes synchronously, so the token is stored before the listing starts. An empty
        // token is written too and replaces the saved one; only the network check follows.
        context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE).edit().putString(ACCESS_KEY_NAME_BAIDU, accessToken).commit();
        mAccessToken = accessToken;
        boolLoggedIn = false;
        if (!TextUtils.isEmpty(accessToken)) {
            // Successful login
            boolLoggedIn = true;
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
            m_BaiduAPI.setAccessToken(mAccessToken);
            getBaiduEntryNetwork(currentPath.get(0));
        } else {
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
            getHoldingActivity().checkNetworkAvailable(true);
        }
    }

    /** The login Baidu */
    private void loginBaidu() {
        hideDataLoadingProgress();

        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        try {
            // Asks for the basic and netdisk scopes. A null response in onComplete changes
            // nothing. Failure and cancel both show a toast and call backToNetdiskMain.
            BaiduOAuth oauthClient = new BaiduOAuth();
            oauthClient.startOAuth(mContext, "YOUR_BAIDU_API_KEY", new String[] { "basic", "netdisk" }, new BaiduOAuth.OAuthListener() {

                @Override
                public void onException(String msg) {
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_login_failed));
                    backToNetdiskMain();
                }

                @Override
                public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
                    if (null != response) {
                        mAccessToken = response.getAccessToken();
                        setAccessToken(mContext, mAccessToken);
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGINSUCCESS");
                    }
                }

                @Override
                public void onCancel() {
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_login_failed));
                    backToNetdiskMain();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initDataFragment(View view) {
        // The order matters: the adapter must exist before showEditMode notifies it, and the
        // breadcrumb is built before loadBaiduInfo resets currentPath and builds it again.
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadBaiduInfo();

        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * Builds a FragmentTabBaidu_0 with its init arguments
     * @return the new fragment
     */
    public static FragmentTabBaidu_0 newInstance(String param1, int param2) {
        FragmentTabBaidu_0 fragment = new FragmentTabBaidu_0();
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
     * Refreshes the list when the fragment becomes visible again.
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each hide raises intOnResumeCount, and a show rebuilds the list only once the count
            // is above 1 and a token exists. Hidden once then shown gives no rebuild; hidden twice
            // then shown does. The rebuild makes no network call: formatBaiduData works from the
            // raw listing and checks the local files again.
            if (!TextUtils.isEmpty(mAccessToken) && intOnResumeCount > 1) {
                showEditMode();
                formatBaiduData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d(FragmentTabBaidu_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            // Built once and reused. Its cancel button closes both dialogs and sets both cancel
            // flags, so workers post nothing and the sync queue stops before its next file.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                View mButtonCancel = mCustomDialogLoading.getCancelButton();

                mButtonCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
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

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }

            // Only the swipe layout of the current mode is stopped here; formatBaiduData stops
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

    private void showProgressTask(String strTitle, String strFileName) {
        try {
            // Built once. Each call sets the title and file name again and resets progress to 0 of
            // 0, and the dialog is shown only when hidden, so one dialog serves every file of a
            // sync run. Its cancel stops the sync chain and cancels mHttpCancelable when it is
            // set.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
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
            mCustomDialogProgressTask.setMessage(strFileName);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null) {
                if (!mCustomDialogProgressTask.isShowing()) {
                    mCustomDialogProgressTask.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressTaskValue(long total, long current) {
        // Takes the total first, then the current value, and does nothing before showProgressTask
        // has built the dialog.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    private void createFolder(final String createFolderPath) {
        showDataLoadingProgress();

        // Runs makeDir off the main thread and reports 1000 or 1001 through the handler; any
        // exception counts as failure. After a cancel nothing is posted, so the loading dialog
        // stays closed and the list is not listed again.
        AppThreadManager.getInstance().start(new Runnable() {

            @Override
            public void run() {
                try {
                    m_BaiduAPI.makeDir(createFolderPath);

                    if (!boolCancelLoading) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1000;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();

                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1001;
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            }
        });
    }

    private void showEditMode() {
        try {
            // Edit mode turns off long press and pull-to-refresh and hides the filter and
            // breadcrumb bars. Leaving it brings them back, unchecks select-all and empties the
            // selection, which also hides the bottom bar.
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

                // Remove the choice All, and clear the data
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }

            // Hide the bottom navigation bar in edit mode
            getHoldingActivity().setMainFooterViewVisibility(boolEditMode ? false : true);

            // Redraws the rows, because HelperHolderView sets the checkbox and the state icon's
            // clickable state from boolEditMode at bind time.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom bar needs edit mode, a non-empty selection and no folder in it. Three
            // selected files show it; a selection holding any folder hides it.
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolContainFolder = false;
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    if (fileModel.isDir()) {
                        boolContainFolder = true;
                        break;
                    }
                }
                if (boolContainFolder) { // Selections with folders get no bottom toolbar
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
        // One popup serves both filter and sort, and the id of the tapped TextView tells which
        // one.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View parentView, String value) {
                if (parentView.getId() == R.id.textViewFileFilter) {
                    // Filter the type
                    strSelectFilter = value;// Filter
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                } else if (parentView.getId() == R.id.textViewFileSort) {
                    // Sort to type
                    strSelectSort = value; // Sort
                    textViewFileSort.setText(value);
                    // Every sort choice flips the direction before sorting, so changing the field
                    // flips it too. From the default date-descending order, choosing name sorts
                    // names ascending, and choosing name again sorts them descending.
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate"; // Sort field
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName"; // Sort field
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize"; // Sort field
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType"; // Sort field
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow icon follows boolSortAsc after any change.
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
            List<FileModel_NetworkDisk> tempListFileModel_NetworkDisks = new ArrayList<>();
            // A type filter keeps files whose type equals the value, ignoring case, and drops
            // every folder: rows for folder A, plan.dwg and note.pdf filtered on dwg leave only
            // plan.dwg. The all label or an empty value makes the visible list the unfiltered list
            // itself, not a copy.
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                // Filter files by type
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel.isDir()) {
                        if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                            tempListFileModel_NetworkDisks.add(fileModel);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFileModel_NetworkDisks;
            } else {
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

    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // Sorts the visible list in place. When no filter is active that is the unfiltered
            // list object as well, so the order also holds for filters chosen later.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);

            // The empty tip appears only for an empty list at the root. The breadcrumb then has
            // the three fixed labels plus the root, four entries; any subfolder makes five or
            // more, so an empty subfolder shows a blank list without the tip.
            if (m_ListFileModel_NetworkDisks.isEmpty() && listFilePathShow.size() <= 4) {
                appTipsShow_TextView.setVisibility(View.VISIBLE);
            } else {
                appTipsShow_TextView.setVisibility(View.GONE);
            }

            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        try {
            // The top toolbar logic
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar starts hidden until a file selection exists.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // A select-all tap selects every visible file or clears the selection, following the
            // checkbox's new state, and then updates the bottom bar.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }

                    showEditModeOperitionToolsBar();
                }
            });

            // The bottom toolbar logic
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            //Tool bar options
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
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");

                    Intent intent = new Intent(mContext, FileSearchBaiduActivity.class);
                    intent.putExtra("File_search_root", currentPath.get(0)); // Search paths
                    // onActivityResult lists the current folder again whenever request 122
                    // returns, whatever its result code.
                    startActivityForResult(intent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switching mode builds a new adapter for the other view; the lists and the
                    // selection are kept.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter(); // Rebuild the adapter for the new display mode
                }
            });

            // Filter the type
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            // Sort to type
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The label starts at the time sort, matching the initial strSortValue of fileDate.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // The file list view show
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            // The thumbnail view file show
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // The pull-down refresh
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listeners enable it only while the first
            // row is at the top and edit mode is off, so a pull elsewhere just scrolls.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Refreshing is set here so the spinner stays until the listing result or
                    // hideDataLoadingProgress ends it.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBaiduEntryNetwork(currentPath.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
                    getBaiduEntryNetwork(currentPath.get(0));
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

            // The data source is empty tips
            appTipsShow_TextView = (TextView) view.findViewById(R.id.appTipsShow_TextView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFileModelSelected(List<FileModel_NetworkDisk> subList) {
        // Selection changes do nothing before setDataAdapter has created mQuickAdapter.
        if (mQuickAdapter != null) {
            if (subList != null) {
                // Replaces the selection with every non-folder row of the given list. A null list
                // keeps the current selection but still redraws and updates the counts.
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk fileModel : subList) {
                    if (!fileModel.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(fileModel);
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
            // No duplicate check here; the tap handler calls checkFileModelSelected first and only
            // adds unselected files.
            m_ListFileModel_NetworkDisksSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                // Scans from the end and removes only the first match by network path, ignoring
                // case.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFilePath_network().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFilePath_network())) {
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
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }
        // Folders can never be selected, so select-all counts as checked once the selection covers
        // every non-folder row. Example: 10 rows with 3 folders need 7 selected files, since 10 -
        // 3 = 7 <= 7. The folders are counted in the visible list.
        int intVisibleFolderCount = 0;
        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisks) {
            if (fileModel.isDir()) {
                intVisibleFolderCount++;
            }
        }
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0
                && m_ListFileModel_NetworkDisks.size() - intVisibleFolderCount <= m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Shows the selection count in brackets, for example (3).
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

        showEditModeOperitionToolsBar();
        // Update the selection state shown by the parent tab
        FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragmentTab3 != null) {
            fragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModelSelected : m_ListFileModel_NetworkDisksSelected) {
                // Matching by network path rather than by object means a selected file still
                // matches its row after a reload has built new model objects.
                if (fileModel.getFilePath_network().equalsIgnoreCase(fileModelSelected.getFilePath_network())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getBaiduEntryNetwork(final String strNetworkDir) {
        // The breadcrumb is rebuilt from currentPath first, so it already shows the target folder
        // before the listing arrives.
        loadFilePathData(); // Refresh catalog view

        try {
            // Online, BaiduDownloadEntry is given a handler that forwards its result while the
            // folder is still current. Offline, the cached
            // listing for that folder is shown. Without a login, a new login starts.
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    new BaiduDownloadEntry(mContext, new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is dropped.
                            if (msg.what == 200 && !strNetworkDir.equals(currentPath.get(0))) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    }, m_BaiduAPI, strNetworkDir).execute();
                } else {
                    // Offline, the cached listing for this folder is shown; a folder never cached
                    // shows an empty list.
                    m_ListBaiduFileInfos = getCacheBaiduDataToLocal(strNetworkDir);
                    formatBaiduData();
                }
            } else {
                loginBaidu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<BaiduPCSActionInfo.PCSCommonFileInfo> getCacheBaiduDataToLocal(String strNetworkFilePath) {
        // Reads the JSON stored under the folder path. A missing value, or one without both braces
        // such as an empty JSON array, returns a new empty list without parsing; otherwise
        // fastjson builds the list.
        String jsonArrayString = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE).getString(strNetworkFilePath, "");
        if (TextUtils.isEmpty(jsonArrayString) || !(jsonArrayString.contains("{") && jsonArrayString.contains("}"))) {
            return new ArrayList<>();
        } else {
            return JSON.parseObject(jsonArrayString, new TypeReference<List<BaiduPCSActionInfo.PCSCommonFileInfo>>() {
            });
        }
    }

    private void setCacheBaiduDataToLocal(String strNetworkFilePath, List<BaiduPCSActionInfo.PCSCommonFileInfo> listBaiduInfo) {
        if (listBaiduInfo == null) {
            listBaiduInfo = new ArrayList<>();
        }
        // A null listing is stored as an empty JSON array. Listings and file records share one
        // preference file and differ only by key: a folder path holds a list, a file path holds
        // one record.
        String value = JSON.toJSONString(listBaiduInfo);
        mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE).edit().putString(strNetworkFilePath, value).commit();
    }

    private void setCacheBaiduNetworkModelOne(String strNetworkFilePath, FileModel_NetworkDisk fileData) {
        if (fileData != null) {
            try {
                // Writes one file's model as a JSON object under its network path.
                // getBaiduFileState and the download and upload handlers read this record and
                // update it.
                String value = JSON.toJSONString(fileData);
                mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE).edit().putString(strNetworkFilePath, value).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String strNetworkFilePath) {
        FileModel_NetworkDisk fileModel = null;
        try {
            String jsonArrayString = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE).getString(strNetworkFilePath, "");
            // Returns null when there is no record, when the value lacks braces, or when parsing
            // throws.
            if (TextUtils.isEmpty(jsonArrayString) || !(jsonArrayString.contains("{") && jsonArrayString.contains("}"))) {
            } else {
                fileModel = JSON.parseObject(jsonArrayString, FileModel_NetworkDisk.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileModel;
    }

    private String getCacheBaiduFilePathOne(String strNetworkFilePath) {
        String strPath = "";
        try {
            // Returns an empty string when the file has no record.
            FileModel_NetworkDisk fileModel = getCacheBaiduNetworkModelOne(strNetworkFilePath);
            if (fileModel != null) {
                strPath = fileModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPath;
    }

    private int getBaiduFileState(String strNetworkFilePath, long fileSize_network) {
        int intFileState = 0;
        // The result stays 0 when there is no record, when the recorded local file is gone, or
        // when an exception is thrown before a state is chosen.
        try {
            FileModel_NetworkDisk fileModel = getCacheBaiduNetworkModelOne(strNetworkFilePath);
            if (fileModel != null) {
                String filePath = fileModel.getFilePath();
                if (GCFileUtils.isFileExist(filePath)) {
                    String fileMD5_Old = fileModel.getFileMD5_Old();
                    String fileMD5_Now = GCFileUtils.getFileMD5(filePath);

                    // The record's size is the network size known at download or upload time, so
                    // comparing it with fileSize_network shows whether the server copy changed,
                    // and comparing MD5s shows whether the local copy changed.
                    long fileSize_local_Old = fileModel.getFileSize();
                    long fileSize_local_Now = GCFileUtils.getFileSize(filePath, false);
                    // Example with a record size of 500 and MD5 m. A listing of 500 with local MD5
                    // m and local size 500 gives 1; the same with the local file edited to MD5 n
                    // gives 2; a server size of 600 with MD5 m gives 3, and with MD5 n gives 4.
                    if (!fileMD5_Old.equalsIgnoreCase(fileMD5_Now) && fileSize_local_Old != fileSize_network) {
                        intFileState = 4; // Local MD5 changed and network size changed - conflict
                    } else if (fileMD5_Old.equalsIgnoreCase(fileMD5_Now) && fileSize_local_Old != fileSize_network) {
                        intFileState = 3; // Local unchanged, network size changed - sync 2
                    } else if (fileMD5_Old.equalsIgnoreCase(fileMD5_Now) && fileSize_local_Now == fileSize_network) {
                        intFileState = 1; // Downloaded and unchanged
                    } else {
                        intFileState = 2; // Everything else - sync 1
                    }
                    fileModel.setFilePath(filePath);
                    setCacheBaiduNetworkModelOne(strNetworkFilePath, fileModel);
                } else {
                    setCacheBaiduNetworkModelOne(strNetworkFilePath, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intFileState;
    }

    private void formatBaiduData() {
        try {
            intFolderCount = 0;

            // Both spinners are stopped, since a reload may have started from either layout.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListBaiduFileInfos == null) {
                m_ListBaiduFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<>();
            for (BaiduPCSActionInfo.PCSCommonFileInfo fileInfo : m_ListBaiduFileInfos) {
                // Thumbnail path
                String strIcon = "";

                // Network disk path
                String strNetwork = "";
                if (fileInfo.path != null) {
                    strNetwork = fileInfo.path;
                }

                // File name
                String strName = GCFileUtils.getFileName(strNetwork);

                // Skip unsupported files
                if (!fileInfo.isDir) {
                    // Unsupported file types are dropped from the list, while every folder is
                    // kept.
                    if (!ApplicationStone.getInstance().isSupportFileType_All(strNetwork)) {
                        continue;
                    }
                }

                // The local path
                String strLocalPath = "";
                if (fileInfo.path != null) {
                    strLocalPath = fileInfo.path;
                }

                // File date
                String strFileDate = "";
                long fileDate = fileInfo.mTime;
                strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                // File size
                long fileSize = fileInfo.size;
                String strFileSize = "";
                strFileSize = GCFileUtils.formatFileSize(fileSize);

                // File state
                int intFileState = fileInfo.isDir ? -1 : 0;
                boolean boolIcon = true;
                boolean boolDownloadFinish = true;
                String strType = GCFileUtils.getFileExtensionNoPoint(strNetwork);
                if (fileInfo.isDir) {
                    // Folders are counted before filtering. The select-all check counts the
                    // folders of the visible list itself.
                    intFolderCount++;
                    // Folder icon
                    boolIcon = false;
                    boolDownloadFinish = false;
                } else {
                    // Get file status
                    intFileState = getBaiduFileState(strNetwork, fileSize);

                    // Get local file path
                    strLocalPath = getCacheBaiduFilePathOne(strNetwork);

                    // Icon
                    boolIcon = (intFileState > 0 ? true : false) ? true : false;

                    // Downloaded flag
                    boolDownloadFinish = intFileState > 0 ? true : false;

                    if (boolIcon) {// Downloaded files get a thumbnail
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(strType)) {
                            // Thumbnail made by the native library
                            strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
                        }
                    }
                }

                FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_baidu));
                fileModel.setFileName(strName);
                fileModel.setFileIcon(strIcon);
                fileModel.setFilePath(strLocalPath);
                fileModel.setFilePath_network(strNetwork);
                fileModel.setFileDate(fileDate);
                fileModel.setFileDateShow(strFileDate);
                fileModel.setFileSize(fileSize);
                fileModel.setFileSizeShow(strFileSize);
                fileModel.setFileState(intFileState);
                fileModel.setFileType(strType);
                fileModel.setDir(fileInfo.isDir);
                fileModel.setDownload(boolDownloadFinish);
                tempListFileModels.add(fileModel);
            }

            //Download thumbnails
            getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);
            tempListFileModels = checkDownloadLocalFile(tempListFileModels);// Pick up existing local copies

            // The unfiltered and visible lists start as one object. filterFileModelsShow may then
            // swap in a filtered copy, and sortFileModelsShow orders whichever list results and
            // hands it to the adapter.
            m_ListFileModel_NetworkDisksFilterAll = tempListFileModels;
            this.m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            filterFileModelsShow(strSelectFilter); // Filtration of data

            sortFileModelsShow(); // To sort the data

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For files without a known local copy, looks for one in the download folder and records it in the cache.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> newlistFileModel_NetworkDisks = new ArrayList<>();

        FileModel_NetworkDisk fileModel;
        int size = tempListFileModels.size();
        for (int i = 0; i < size; i++) {
            fileModel = tempListFileModels.get(i);
            // Only files whose model path does not exist are checked, against the download
            // location NetdiskBaiduDriveUtils gives. Folders and files with a known copy pass
            // through unchanged, and the order of the list is kept.
            if (!fileModel.isDir() && !GCFileUtils.isFileExist(fileModel.getFilePath())) {
                // Look for the file in the download folder
                String localFilePath = NetdiskBaiduDriveUtils.getFileDownloadLocalPath(fileModel);
                if (GCFileUtils.isFileExist(localFilePath)) {
                    GCFileUtils.backupDownloadFiles(localFilePath);

                    // Update the cached record, or create one
                    String strNetworkFilePath = fileModel.getFilePath_network();
                    FileModel_NetworkDisk fileModelold = getCacheBaiduNetworkModelOne(strNetworkFilePath);
                    if (fileModelold != null) {
                        fileModelold.setFileSize_local(GCFileUtils.getFileSize(localFilePath, false)); // Local file size
                        fileModelold.setFilePath(localFilePath);
                        fileModelold.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                        setCacheBaiduNetworkModelOne(strNetworkFilePath, fileModelold);
                    } else {
                        fileModel.setFileSize_local(GCFileUtils.getFileSize(localFilePath, false)); // Local file size
                        fileModel.setFilePath(localFilePath);
                        fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                        setCacheBaiduNetworkModelOne(strNetworkFilePath, fileModel);
                    }

                    // Check the local file have any changes
                    int intFileState = getBaiduFileState(strNetworkFilePath, fileModel.getFileSize());

                    // Thumbnail for drawing files
                    String strAppIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())) {
                        // Load a local picture
                        strAppIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(localFilePath);
                    }

                    fileModel.setFileIcon(strAppIcon);
                    fileModel.setFilePath(localFilePath);
                    fileModel.setFileState(intFileState);
                    fileModel.setDownload(true);
                    newlistFileModel_NetworkDisks.add(fileModel);
                } else {// No local copy
                    newlistFileModel_NetworkDisks.add(fileModel);
                }
            } else {// Folder, or local copy already known
                newlistFileModel_NetworkDisks.add(fileModel);
            }
        }

        return newlistFileModel_NetworkDisks;
    }

    private void setDataAdapter() {
        if (isGridView) {
            // The button shows the icon of the other mode. The adapter is rebuilt around the
            // current visible list, and the other mode's swipe layout is hidden.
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

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Both variants bind rows through HelperHolderView and differ only in layout. The adapter
        // is built around the list object current at that moment; later lists arrive through
        // replaceAll.
        return isGridView ? new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,
                m_ListFileModel_NetworkDisks) {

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
    }

    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {

        try {
            // The selection checkbox is visible only in edit mode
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
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // Folders never show a selection checkbox, a size or a state icon, whether or not
                // edit mode is on.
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

                // Stores the row's adapter position, which is an index into the visible list, for
                // ListItemClickListener to parse back.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                // Get file status
                int intFileState = item.getFileState();
                boolean boolDownloadFinish = item.isDownload();
                int intIconDefaultFile = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                // The type icon goes in first. A downloaded DWG file with a thumbnail path
                // replaces it through the activity's image loader, which is given the type icon
                // for both placeholder and fallback.
                helper.setImageResource(R.id.imageViewFileIcon, intIconDefaultFile);

                // Reset background color
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                if (boolDownloadFinish) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intIconDefaultFile, intIconDefaultFile);

                            // Modify background color
                            if (!isGridView) {
                                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                            }
                        }
                    }
                } else {
                    if (item.isDir()) { // Reset the folder icon
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // State -1 for folders, and any value outside 0 to 4, falls to default and hides
                // the icon.
                switch (intFileState) {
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
            listFilePathShow = new ArrayList<>();

            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {

                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // The first three breadcrumb entries are fixed labels: position 0 in black,
                    // positions 1 and 2 in gray. Later entries show only the last name of the
                    // path; the current folder, which is last, gets the blue-to-black selector and
                    // the others gray-to-blue.
                    if (helper.getLayoutPosition() <= 2) {
                        helper.setText(R.id.textViewValue, item);
                        if (helper.getLayoutPosition() == 0) {
                            helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                        }
                        if (helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 2) {
                            helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
                        }
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor((getResources().getColorStateList(R.color.selector_text_blue2black)));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor((getResources().getColorStateList(R.color.selector_text_gray2blue)));
                        }
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 goes through backToNetdiskMain, positions 1 and 2 do nothing, and
                    // deeper positions pop currentPath back to the tapped folder.
                    if (position == 0) {
                        backToNetdiskMain();
                    } else if (position == 1) {
                        // Nothing todo
                    } else if (position == 2) {
                        // Nothing todo
                    } else {
                        // With currentPath of /a/b/c, /a/b and /a, the breadcrumb is the three
                        // labels then /a, /a/b and /a/b/c. A tap at position 4 gives 3 - 2 = 1, so
                        // /a/b/c is removed and /a/b is listed. The last position gives 0 and
                        // lists the current folder again.
                        int deleteCount = currentPath.size() - (position - 2);
                        for (; deleteCount > 0; deleteCount--) {
                            currentPath.remove(0);
                        }
                        getBaiduEntryNetwork(listFilePathShow.get(position));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Consumes the long press and does nothing else.
                    return true;
                }
            });

            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {

                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // Sets the shared onChildViewTouchScoll flag in ApplicationStone while a
                    // finger is down on the breadcrumb and clears it on release.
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

    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            // The stack is newest first, so it is copied in reverse to put the root first and the
            // current folder last. The three fixed labels are then inserted at the front.
            for (int i = currentPath.size() - 1; i >= 0; i--) {
                listFilePathShow.add(currentPath.get(i));
            }

            listFilePathShow.add(0, getString(R.string.networkdisk_choose));
            listFilePathShow.add(1, getString(R.string.networkdisk_baidu));
            listFilePathShow.add(2, getString(R.string.networkdisk_mydata));

            mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
            mQuickAdapterRecyclerView.notifyDataSetChanged();
            // Scrolls to the end so the current folder stays visible in a long path.
            mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    private void showDialogOperatioMenus(final int index) {
        // Folders get no menu at all.
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {// No menu for folders
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        String strFileTypeshow = m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase();
        // Comparing in upper case lets .zip and .rar match in any case; those archives get the
        // menu that includes unpack.
        if (strFileTypeshow.endsWith(".ZIP") || strFileTypeshow.endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is turned into a string id through intOperationMenus, and
                // the dialog is dismissed after any item.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));// Rename the file
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));// Sync the file
                        break;
                    case R.string.file_unpack:
                        // An archive not yet downloaded is downloaded and then opened; otherwise
                        // the local copy is opened as an archive.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.move:
                        moveBaiduFiles(m_ListFileModel_NetworkDisks.get(index));// Move the file
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));// Delete the file
                        break;

                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /** Back to the main */
    private void backToNetdiskMain() {
        try {
            // Sends empty message 3 to FragmentTab3's handler when that fragment is found. A
            // detached fragment throws on getActivity, and that exception is caught here.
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
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                    String createFolderName = "";
                    createFolderName = builder.getEditText().getText().toString().trim();
                    // An empty name shows a toast and returns before dismiss is called.
                    if (TextUtils.isEmpty(createFolderName)) {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));// Ask for a folder name
                        return;
                    } else {
                        // Determines whether the folder already exists
                        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                            if (fileModel.isDir()) {
                                if (fileModel.getFileName().equalsIgnoreCase(createFolderName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }
                        }
                        // The folder /apps/D with the name New gives /apps/D/New.
                        createFolder(currentPath.get(0) + "/" + createFolderName); // Create folders
                    }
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
     * Caches the file model and starts the download task
     */
    private void downloadBaiduFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // The model is written under its network path before the download starts, so the 201
            // handler finds a record and fills in the local path and MD5.
            if (boolItemClick) {
                setCacheBaiduNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
                new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, fileModel_NetworkDisk, strNetworkDiskName, boolItemClick, null).execute();
            } else {
                setCacheBaiduNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
                new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, fileModel_NetworkDisk, strNetworkDiskName, false, null).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Upload the file
    private void uploadBaiduFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                // Offline or with the local file gone, nothing is uploaded and the sync run moves
                // on. The target is always the current folder.
                File f = new File(fileModel_NetworkDisk.getFilePath()); // Judge the file exit
                if (f.exists()) {
                    // The upload target is the current folder, and the task is given
                    // handlerFragmentChild for its result.
                    new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, currentPath.get(0), f).execute();// Upload the file
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // State
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            // A row tap downloads at once and opens the file afterwards; an icon tap asks first
            // and does not open it. Nothing happens when the network check fails.
            if (boolOnItemClick) { // Open the file to download
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                MikyouCommonDialog myDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
                myDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
                    }
                });
                myDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState2(final boolean boolOnItemClick, String strNetworkFilePath) {
        try {
            // A row tap opens the local copy recorded in the cache; an icon tap only shows a
            // status toast.
            if (boolOnItemClick) { // Open the local file
                String localfilePath = getCacheBaiduFilePathOne(strNetworkFilePath);
                GCFileUtils.openFileByApp(mContext, "netdisk", localfilePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strMessage) {
        // Offline, a row tap falls back to opening the local copy and an icon tap does nothing.
        // Online, both ask with strMessage, and confirming syncs just this file.
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFilePath_network());
            return;
        }

        if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        MikyouCommonDialog myDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel),
                false, true);
        myDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
            }
        });
        myDialog.showDialog();
    }

    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // A new queue is built for each run. A batch run copies the selection, so later selection
        // changes do not alter the queue.
        syncListFileModel_NetworkDisks = new ArrayList<>();// Queue of files to sync
        if (fileModel_NetworkDisk == null) { // Batch sync
            for (FileModel_NetworkDisk fileModelTmp : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModelTmp);
            }
        } else { // Individual sync
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        // The cancel flag is cleared here, or an earlier cancel would stop this run before its
        // first file.
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    private void syncFileTask(final boolean boolOnItemClick) {
        // One file is handled per call. Only the first call of a run can carry boolOnItemClick;
        // later calls from the handler pass false.
        if (boolSyncTaskCancelStutas) {
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel = syncListFileModel_NetworkDisks.get(0);
            int intFileState = fileModel.getFileState();

            // Gets the local path
            String strCacheBaiduPath = getCacheBaiduFilePathOne(fileModel.getFilePath_network());
            // Drops the thumbnail for the file's recorded local path, since the sync may replace
            // that file.
            getHoldingActivity().clearThumbnailPic(strCacheBaiduPath);

            // Remove the array data
            syncListFileModel_NetworkDisks.remove(0);
            switch (intFileState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, fileModel);
                    break;

                case 1:
                    // An up-to-date file is skipped by moving straight to the next one.
                    syncFileTask(false);
                    break;

                case 2:
                    uploadBaiduFiles(boolOnItemClick, fileModel);
                    break;

                case 3:
                    downloadBaiduFiles(boolOnItemClick, fileModel);
                    break;

                case 4:
                    // Rename the local copy to a unique conflict name, move it to the conflict folder, then download the network version
                    String suffix = GCFileUtils.getFileExtensionPoint(strCacheBaiduPath);
                    // For a local copy at /d/k/plan.dwg the suffix is .dwg and the base name is
                    // plan followed by an underscore and the conflict label. chooseUniqueFilename
                    // picks a name free in the conflict folder, the copy is renamed in place, and
                    // it is moved from its parent folder under that new name.
                    String conflictFileName = GCFileUtils.getFileNameNoExtension(strCacheBaiduPath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String tempFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, conflictFileName, suffix); // Generated file name
                    GCFileUtils.renameFile(strCacheBaiduPath, tempFileName);

                    // Move the file to the conflict folder
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strCacheBaiduPath) + tempFileName, FOLDERCONFLICT_PATH);

                    downloadBaiduFiles(boolOnItemClick, fileModel);
                    break;
            }
        } else {// All files synced, refresh the data

            // Empty queue: both dialogs close, the cancel flag resets and the current folder is
            // listed again.
            hideDataLoadingProgress();
            hideProgressTask();

            boolSyncTaskCancelStutas = false;
            getBaiduEntryNetwork(currentPath.get(0));
        }
    }

    /** Uses an existing local copy if there is one, otherwise downloads the file */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // GCFileUtils.checkDownloadFilesExists looks for a local file to use. When one exists
            // it is copied rather than downloaded, and the result is reported through the same 201
            // message as a real download.
            String strLocalFilePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strLocalFilePath)) { // The file exists
                String fileNameLocal = fileModel_NetworkDisk.getFileName();
                String filePath_network = fileModel_NetworkDisk.getFilePath_network();

                showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName());
                // Get the file size modification progress bar
                long intFileSize = fileModel_NetworkDisk.getFileSize();
                // A fake first step of one third using integer division: a size of 900 shows 300
                // of 900, and 1000 shows 333.
                showProgressTaskValue(intFileSize, intFileSize / 3 * 1);

                // Naming the folder by the MD5 of the network path keeps same-named files from
                // different network folders apart.
                String destinationPath = FOLDERDOWNLOAD_PATH + File.separator + GCStringUtils.getMD5String(filePath_network) + File.separator; // Download folder of this file
                GCFileUtils.createDir(destinationPath);
                // Copy the file to the download folder
                GCFileUtils.copyFileTo(strLocalFilePath, destinationPath);

                String strFileBack = destinationPath + GCFileUtils.getFileName(strLocalFilePath);
                // The copy is renamed to the model's file name, and the path after the rename
                // becomes the recorded local path.
                String strDownloadFilePath = GCFileUtils.renameFile(strFileBack, fileNameLocal);

                // Record the local copy in the cache
                fileModel_NetworkDisk.setFilePath(strDownloadFilePath);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strDownloadFilePath));
                setCacheBaiduNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
                showProgressTaskValue(intFileSize, intFileSize);
                // arg1 100 makes the 201 handler open the file; -100 makes it show the download
                // toast or go on with the sync.
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 201;
                msg.obj = strDownloadFilePath;
                if (boolOnItemClick) {
                    msg.arg1 = 100; // Open the file afterwards
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadBaiduFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

            Message msg = new Message();
            msg.what = 310;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Request 109 lists the current folder again when the details screen returns RESULT_OK.
        Intent mIntent = new Intent(mContext, FileDetailBaiduActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk"); // Enter the method
        mIntent.putExtra("extra_file_detail_path", currentPath.get(0)); // Upload the path
        mIntent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk); // The file information
        startActivityForResult(mIntent, 109);// Details page
    }

    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                    String newFileName = builder.getEditText().getText().toString().trim();

                    if (TextUtils.isEmpty(newFileName)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                        return;
                    } else {
                        // The old type is always added back, so only the base name can change:
                        // plan.dwg renamed to site becomes site.dwg beside the original, in its
                        // parent folder.
                        newFileName = newFileName + "." + fileModel_NetworkDisk.getFileType();

                        String source = fileModel_NetworkDisk.getFilePath_network();
                        String target = GCFileUtils.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network()) + File.separator + newFileName;

                        renameBaiduFiles(source, target);

                    }

                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            // The field is filled with the name without its extension, with the cursor placed at
            // the end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveBaiduFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Pack data
            List<String> filePathArrayTmp = new ArrayList<>();
            // A null model moves the whole selection; otherwise only the given file moves.
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    filePathArrayTmp.add(fileModel.getFilePath_network());
                }
            } else {
                filePathArrayTmp.add(fileModel_NetworkDisk.getFilePath_network());
            }

            Intent intent = new Intent(mContext, FileUploadBaiduActivity.class);
            intent.putExtra("file_operation_type", mContext.getString(R.string.move));
            intent.putExtra("filePathArray", filePathArrayTmp.toArray(new String[filePathArrayTmp.size()]));
            // Request 121 lists the current folder again and clears the selection when the move
            // screen returns RESULT_OK.
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // A null model deletes the whole selection; otherwise only the given file.
        MikyouCommonDialog myDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext
                .getResources().getString(R.string.cancel), false);
        myDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                hideDataLoadingProgress();
                deleteBaiduFiles(fileModel_NetworkDisk);// Delete the files
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
            }
        });
        myDialog.showDialog();
    }

    private void renameBaiduFiles(final String oldName, final String newName) {
        showDataLoadingProgress();

        // Runs the rename off the main thread and reports 800 or 801; any exception counts as
        // failure, and nothing is posted after a cancel.
        AppThreadManager.getInstance().start(new Runnable() {

            @Override
            public void run() {
                try {
                    m_BaiduAPI.rename(oldName, newName);

                    if (!boolCancelLoading) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 800;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();

                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 801;
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            }
        });
    }

    private void deleteBaiduFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        showDataLoadingProgress();

        AppThreadManager.getInstance().start(new Runnable() {

            @Override
            public void run() {
                try {
                    // A batch makes one deleteFiles call with all selected network paths. A single
                    // file uses deleteFile. Any exception posts 901 unless the run was cancelled.
                    if (fileModel_NetworkDisk == null) {
                        List<String> filePathArrayTmp = new ArrayList<>();
                        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                            filePathArrayTmp.add(fileModel.getFilePath_network());
                        }

                        m_BaiduAPI.deleteFiles(filePathArrayTmp);
                    } else {
                        m_BaiduAPI.deleteFile(fileModel_NetworkDisk.getFilePath_network());
                    }

                    if (!boolCancelLoading) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 900;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();

                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 901;
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen triggers a new listing whatever its result code; every other request
        // acts only on RESULT_OK.
        if (requestCode == 122) {
            // Back from the search screen
            getBaiduEntryNetwork(currentPath.get(0));// Refresh the directory
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 109:
                getBaiduEntryNetwork(currentPath.get(0));
                break;
            case 121:
                getBaiduEntryNetwork(currentPath.get(0));// Refresh the directory
                clearFileModelSelected();
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // An event whose data is a Boolean rebuilds the list from the raw listing when true.
        // Another event repeats the onScreenChangen call on the grid view that initViewFragment
        // made.
        switch (event.getCode()) {
            case 1118481:
                boolean boolBaiduData = (boolean) event.getData();
                if (boolBaiduData) {
                    formatBaiduData();
                }
                break;

            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabbaidu_0;
    }
}
