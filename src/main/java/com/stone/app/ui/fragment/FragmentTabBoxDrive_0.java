/*
 * Shows one BoxDrive folder as a list or a grid, and handles browsing, multi-select editing,
 * filtering, sorting, and file sync, rename, move and delete on that network disk. Listings and
 * file operations go through NetdiskBoxDriveUtils instances that report back with Message codes,
 * mostly into handlerFragmentChild. That handler updates cached file models, shows toasts, and
 * then either advances a running sync or delete loop or reloads the current folder. Navigation is
 * kept in currentParentIds, a stack with the folder on screen at index 0 and the root entry last,
 * which loadFilePathData turns into the breadcrumb row. Every listing passes through
 * formatBoxDriveData, which rebuilds the unfiltered list and then the filtered, sorted list that
 * the current QuickAdapter shows.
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
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab fragment built on BaseFragment. initDataFragment relies on mContext and on the views that
 * initViewFragment looks up, and most methods assume the adapter created by setDataAdapter is in
 * place before they notify it.
 */
public class FragmentTabBoxDrive_0 extends BaseFragment {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Adapter behind whichever of the list or grid is visible. setDataAdapter replaces it on every
     * mode switch, and the selection helpers skip their work while it is null.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Only the layout that matches isGridView is visible, so hideDataLoadingProgress stops the
     * spinner on that one alone.
     */
    private SwipeRefreshLayout swipeRefreshLayoutGrid, swipeRefreshLayoutList;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * The list layout is shown first; the show-mode button flips this flag and rebuilds the
     * adapter.
     */
    private boolean isGridView = false;
    private String strNetworkDiskName;
    /**
     * Raw listing of the current folder, taken from the last request or from the local cache;
     * formatBoxDriveData converts it into display models.
     */
    private List<BoxDriveFileModel> m_ListBoxDriveFileInfos = new ArrayList<>();
    /**
     * m_ListFileModel_NetworkDisks is what the adapter shows after filtering and sorting. The
     * Selected list holds the files picked in edit mode; both add paths keep folders out of it.
     * FilterAll is the unfiltered snapshot that the filter and the new-folder name check read.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksSelected = new ArrayList<>(),
            m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    /**
     * boolLoggedIn caches NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin(). It is re-read in
     * loadBoxDriveInfo and on the login-related event in onReceiveEvent. While it is false,
     * getBoxDriveModel opens the login screen instead of loading.
     */
    private boolean boolEditMode = false, boolLoggedIn;
    /**
     * Folder stack. Index 0 is the folder on screen and the last entry is the root added by
     * loadBoxDriveInfo. Opening a folder pushes at index 0, and the breadcrumb pops from index 0.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Display names keyed by folder id. Entries are never removed, so a revisited folder reuses
     * its stored name.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();
    /**
     * Per-user download and conflict folders, both filled in loadBoxDriveInfo from the BoxDrive
     * user id. syncFileTask moves conflicting local copies into FOLDERCONFLICT_PATH.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Counts how many times the tab was hidden. setUserVisibleHint re-renders on becoming visible
     * only after at least two hides.
     */
    private int intOnResumeCount = 0;
    /**
     * Set by the loading dialog's cancel button and cleared each time that dialog is shown. While
     * set, listing results are dropped and the delete loop stops.
     */
    private boolean boolCancelLoading = false;
    /**
     * Serial number of the latest listing request. Results carrying an older number are ignored in
     * getBoxDriveModel.
     */
    private int intFileListRequest = 0;
    /**
     * Central callback for NetdiskBoxDriveUtils results and for the edit-mode toggle. It is built
     * with the no-argument Handler constructor, so it uses the looper of the thread that creates
     * the fragment. getBoxDriveModel also calls handleMessage directly from its own wrapper
     * handler.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // toggle edit mode
                case 1:
                    // Flipping the flag and then calling showEditMode updates the tool bars, the
                    // listeners and every visible row.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // select all or none, msg.obj is a Boolean
                case 2:
                    // The unboxing cast throws NullPointerException if obj is null, and nothing in
                    // this case catches it.
                    boolean boolShow = (boolean) msg.obj;
                    if (boolShow) {
                        // Replaces the whole selection with every file of the shown list; folders
                        // are skipped inside addFileModelSelected.
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                // file list of the current folder loaded
                case 110:
                    hideDataLoadingProgress();
                    try {
                        // Resets first, so a null obj or a failed cast leaves an empty listing
                        // instead of the previous folder's contents.
                        m_ListBoxDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<BoxDriveFileModel> ListBoxDriveFileInfos = (List<BoxDriveFileModel>) msg.obj;
                            m_ListBoxDriveFileInfos = ListBoxDriveFileInfos;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Caches the listing under the id on top of the folder stack. Requests made by
                    // getBoxDriveModel pass through a wrapper that drops superseded results, so
                    // the top of the stack is the folder that was asked for.
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), m_ListBoxDriveFileInfos);
                    formatBoxDriveData();
                    break;
                // This error branch only logs and shows a toast when obj is non-null. It never
                // reloads the folder.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());

                            Resources resources = getResources();
                            GCToastUtils.showToastPublic(resources.getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After a failed upload, the toast is shown and the sync queue moves to its next
                // file, unless the user cancelled the sync.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());

                            Resources resources = getResources();
                            GCToastUtils.showToastPublic(resources.getString(R.string.toast_uploadfailed));
                            // The queue only advances when obj is non-null; with a null obj the
                            // sync stops here.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Also dismisses the progress-task dialog, which is the one that download progress
                // would use.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());

                            Resources resources = getResources();
                            GCToastUtils.showToastPublic(resources.getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Unlike the branches above, the toast and the queue step happen whether or not
                // obj is set.
                case 404:
                    hideDataLoadingProgress();
                    try {

                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // deleting one file failed, go on with the next one
                case 406:
                    // Marks the run as failed, so the final success toast in
                    // deleteNetworkFilesTask is skipped, and then moves on to the next index.
                    try {
                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_error));
                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Error toast only: no reload and no queue step.
                case 407:
                    hideDataLoadingProgress();
                    try {
                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // upload finished
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // The upload result carries the local path and the file id. The cached
                            // network model for that id gets the local size, path and MD5 of the
                            // file just uploaded.
                            BoxDriveFileModel BoxDriveFileModel = (BoxDriveFileModel) msg.obj;
                            if (BoxDriveFileModel != null) {
                                Resources resources = getResources();
                                GCToastUtils.showToastPublic(resources.getString(R.string.toast_uploadsuccess));
                                String file_path = BoxDriveFileModel.getFilePathLocal();
                                String str_fileId = BoxDriveFileModel.getId();
                                FileModel_NetworkDisk boxdFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(str_fileId);
                                if (boxdFileModel != null) {
                                    boxdFileModel.setFileSize(GCFileUtils.getFileSize(file_path, false));
                                    boxdFileModel.setFileSize_local(GCFileUtils.getFileSize(file_path, false));
                                    boxdFileModel.setFilePath(file_path);
                                    boxdFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file_path));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(str_fileId, boxdFileModel);
                                }
                                // Clears any thumbnail kept for this path before the list is
                                // rebuilt.
                                getHoldingActivity().clearThumbnailPic(file_path);
                                // During a sync the next queued file is handled. Once the sync was
                                // cancelled, the folder is reloaded instead.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getBoxDriveModel(currentParentIds.get(0));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // update of an existing file finished
                case 140:
                    hideDataLoadingProgress();
                    try {
                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_success));
                        // Same cache refresh as the upload case, but the result is a
                        // FileModel_NetworkDisk. The queue step or reload that follows sits
                        // outside the try block, so it runs even when obj is null or the update
                        // throws.
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String file_path = fileModel_NetworkDisk.getFilePath();
                                String str_fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk boxdFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(str_fileId);
                                if (boxdFileModel != null) {
                                    boxdFileModel.setFileSize(GCFileUtils.getFileSize(file_path, false));
                                    boxdFileModel.setFileSize_local(GCFileUtils.getFileSize(file_path, false));
                                    boxdFileModel.setFilePath(file_path);
                                    boxdFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file_path));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(str_fileId, boxdFileModel);
                                }
                                getHoldingActivity().clearThumbnailPic(file_path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getBoxDriveModel(currentParentIds.get(0));
                    }

                    break;
                // download finished; arg1 == 100 means open the file afterwards
                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String file_path = fileModel_NetworkDisk.getFilePath();
                                // backupDownloadFiles is given the freshly downloaded file before
                                // the cache records its local size and MD5.
                                GCFileUtils.backupDownloadFiles(file_path);
                                String str_fileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk boxdFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(str_fileId);
                                if (boxdFileModel != null) {
                                    boxdFileModel.setFilePath(file_path);
                                    boxdFileModel.setFileSize_local(GCFileUtils.getFileSize(file_path, true));
                                    boxdFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file_path));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(str_fileId, boxdFileModel);
                                }
                                getHoldingActivity().clearThumbnailPic(file_path);
                                // With a live sync, the queue continues; when the queue is empty,
                                // syncFileTask reloads the folder. arg1 of 100, which
                                // checkDownloadFiles sets for item clicks, also opens the file.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", file_path, false);
                                    }
                                } else {
                                    // When the sync was cancelled, the current listing is
                                    // re-rendered without a network request, so the row picks up
                                    // the new local state. The file is then opened, or a success
                                    // toast is shown.
                                    formatBoxDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", file_path, false);
                                    } else {
                                        Resources resources = getResources();
                                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_downloadsuccess));
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // one file deleted, go on with the next one
                case 160:
                    try {
                        // Advances to the next id and requests its deletion.
                        // deleteNetworkFilesTask ends the loop once deleteIndex passes the end of
                        // the list.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both codes show a success toast and reload the folder on screen, so the change
                // appears in the list.
                case 170:
                case 180:
                    hideDataLoadingProgress();
                    try {
                        Resources resources = getResources();
                        GCToastUtils.showToastPublic(resources.getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only dismisses the loading dialog and the refresh spinner.
                case 777:
                    hideDataLoadingProgress();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * An empty strSelectFilter means no filter. strSelectSort holds the label of the last sort
     * choice and is shown on the sort button.
     */
    private String strSelectFilter = "", strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList. It starts as the file date, in
     * descending order, because boolSortAsc starts false.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * Shared by the list and the grid, because both show the same m_ListFileModel_NetworkDisks.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                // Ignores clicks whose position no longer exists, for example after the list was
                // replaced between layout and click.
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }
                // In edit mode a tap toggles a file's selection. Folders are ignored, so folders
                // cannot be entered while editing.
                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (FragmentTabBoxDrive_0.this.checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    int state = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String filename = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    // A folder is pushed onto the stack unless it is already on top, which happens
                    // on a repeated tap. Either way, the top folder is then loaded.
                    if (boolDir) {
                        if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                            currentParentIds.add(0, fileId);
                            currentParentName.put(fileId, filename);
                        }
                        getBoxDriveModel(currentParentIds.get(0));

                    } else {
                        // State 0 starts a download. States 1 and 2 open the local copy directly.
                        // States 3 and 4 ask before syncing, each with its own message.
                        switch (state) {
                            // not downloaded yet
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                            case 2:
                                showDialogState2(true, fileId);
                                break;
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            // conflict
                            case 4:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Long-press opens the per-file menu only outside edit mode and when the network is available.
     * Returning true consumes the event, so the normal click does not fire as well.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };
    /**
     * Number of folders in the last formatted listing; formatBoxDriveData sets it to zero and
     * counts again.
     */
    private int intFolderCount = 1;
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Click on a row's state icon. The row position comes from the tag that
            // HelperHolderView stores on the icon.
            if (view.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(view.getTag().toString());
                int state = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                // These branches differ from a row click. State 1 only shows a hint toast, state 2
                // asks before syncing, and none of them opens the file directly.
                switch (state) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, fileId);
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
                    default:
                        break;
                }
                // For states above 1, an extra label is passed to
                // JNIMethodCall.setUmengDataAnalysis.
                if (state > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The bottom tool bar buttons act on the current selection; passing null tells each
            // operation to use m_ListFileModel_NetworkDisksSelected.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (view.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false, null);
                } else if (view.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveBoxDriveFiles(null);
                } else if (view.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };
    /**
     * Breadcrumb labels, rebuilt by loadFilePathData. Index 0 is the choose label, then the root,
     * then deeper folders.
     */
    private List<String> listFilePathShow = new ArrayList<>();
    /**
     * Menu entries of the dialog that is open. The menu listener maps the clicked position back to
     * a string resource id through this array.
     */
    private int[] intOperationMenus = null;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * Stops syncFileTask from starting another file. The cancel buttons of both progress dialogs
     * set it, and syncNetworkFiles and the end of a sync queue clear it.
     */
    private boolean boolSyncTaskCancelStutas = false;
    /**
     * Position in the delete list. It is -1 until the delete dialog is confirmed; the handler
     * increments it after each result.
     */
    private int deleteIndex = -1;
    private boolean boolDeleteFailed = false;
    /**
     * Files still waiting to sync. The head is taken and removed by syncFileTask, one file per
     * round trip through the handler.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    public FragmentTabBoxDrive_0() {
    }

    /**
     * Factory that stores the two values in the argument Bundle under "param1" and "param2".
     */
    public static FragmentTabBoxDrive_0 newInstance(String param1, int param2) {
        FragmentTabBoxDrive_0 fragment = new FragmentTabBoxDrive_0();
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
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initViewFragment(View v, Bundle savedInstanceState) {
        // mContext must be set before initView and initFilePathView, which use it to build
        // adapters, strings and dialogs.
        mContext = getHoldingActivity();
        initView(v);
        initFilePathView(v);
        // Lets the holding activity apply its screen settings to the grid when the views are first
        // created; the same call runs again on a later event in onReceiveEvent.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View v) {
        // The order matters. setDataAdapter creates mQuickAdapter, which showEditMode then
        // notifies, and loadBoxDriveInfo fills the folder stack that the earlier loadFilePathData
        // call found empty.
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadBoxDriveInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    private void loadBoxDriveInfo() {
        // The BoxDrive user id selects the per-user download and conflict folders.
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        // Resets the stack to a single root entry, named with the BoxDrive label, so every later
        // navigation starts from the root.
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_boxdrive));
        loadFilePathData();
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        // When logged in, a cached listing of the root is shown at once. Only when the cache is
        // empty or missing is the network asked.
        if (boolLoggedIn) {
            List<BoxDriveFileModel> ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(currentParentIds.get(0));
            m_ListBoxDriveFileInfos = ListBoxDriveFileInfos;
            if (m_ListBoxDriveFileInfos != null && m_ListBoxDriveFileInfos.size() > 0) {
                formatBoxDriveData();
            } else {
                getBoxDriveModel(currentParentIds.get(0));
            }
        } else {
            loginBoxDrive();
        }
    }

    private void loginBoxDrive() {
        // Stops any spinner first. Offline, nothing else happens, because
        // checkNetworkAvailable(true) returns false.
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        // Starts the login screen with request code 151. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking a new one.
        Intent mIntent = new Intent(mContext, LoginBoxDriveActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(mIntent, 151);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-renders from the current listing without a network request, but only after the
            // tab was hidden at least twice. For example, after the first hide intOnResumeCount is
            // 1 and nothing happens; after the second hide it is 2, and the next show refreshes.
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatBoxDriveData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d(FragmentTabBoxDrive_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    private void showDataLoadingProgress() {
        try {
            // Each new loading phase clears the cancel flag, so a cancel from an earlier phase
            // does not drop this phase's results.
            boolCancelLoading = false;
            // The dialog is built once and then reused. It cannot be dismissed by the back key,
            // which leaves the cancel button as the way out.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel closes both dialogs. It sets boolCancelLoading, which drops
                        // pending listing results and stops the delete loop, and
                        // boolSyncTaskCancelStutas, which stops the sync queue.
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
            // Only the spinner of the visible layout is reset, as the other layout is hidden.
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

    private void showProgressTask(String strTitle, String strMsg) {
        try {
            // Built once, with progress style 1. Its cancel button also stops the sync queue and,
            // when mHttpCancelable is set, cancels that request.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String msgAll) {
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
            mCustomDialogProgressTask.setMessage(strMsg);
            // Progress is reset to zero on every show, so a reused dialog does not start at the
            // previous file's value.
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

    private void showEditMode() {

        try {
            // Edit mode disables long-press and pull-to-refresh and hides the filter and path
            // rows. The mode is also written to AppSharedPreferences.
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                // Leaving edit mode restores the listeners and rows, unchecks select-all and
                // empties the selection, so no stale selection survives into the next edit.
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
            // The activity footer is hidden while editing. notifyDataSetChanged redraws every row,
            // so the checkboxes appear or disappear.
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom bar only in edit mode, with a non-empty selection that contains no folder.
     * Any other combination hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    // the bottom tool bar is hidden as soon as a folder is selected
                    boolean boolShow = false;
                    // Folders cannot enter the selection through the add methods, so this check
                    // normally finds none. If one is present, it still hides the bar.
                    for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                        if (model.isDir()) {
                            boolShow = true;
                            break;
                        }
                    }
                    if (boolShow) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopupWindowFilterAndSort(View viewX, List<String> listFilter, String strSelect) {
        // Used for both the filter and the sort button. The callback tells them apart by the id of
        // the anchor view.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, viewX, listFilter, strSelect,
                1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View viewParent, String strSelectValue) {
                if (viewParent.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strSelectValue;
                    textViewFileFilter.setText(strSelectValue);
                    filterFileModelsShow(strSelectValue);
                } else if (viewParent.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectValue;
                    textViewFileSort.setText(strSelectValue);
                    if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every sort choice flips the direction, even when the same key is picked
                        // again. For example, starting from date descending (boolSortAsc false),
                        // picking time gives date ascending, and picking time once more gives
                        // descending again.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow drawable follows boolSortAsc after any sort choice, including a
                    // label that matched none of the four keys.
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

    private void filterFileModelsShow(String strFilter) {
        try {
            // An empty filter or the "all" label shows the unfiltered list itself rather than a
            // copy. A sort that follows then also reorders m_ListFileModel_NetworkDisksFilterAll.
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();
                // Other filters keep only files whose extension equals the label, ignoring case.
                // Folders are always left out of a filtered view.
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                    if (model.isDir()) {
                        continue;
                    }
                    if (model.getFileType().equalsIgnoreCase(strFilter)) {
                        listFileModel_NetworkDisks.add(model);
                    }
                }
                m_ListFileModel_NetworkDisks = listFileModel_NetworkDisks;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // replaceAll puts the new list into the adapter that is currently attached.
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
            // Sorts the shown list in place with the current key and direction, then hands it to
            // the adapter again.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View v) {
        try {
            viewOperationToolBarTop = v.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = v.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar starts hidden; showEditModeOperitionToolsBar decides later when it
            // appears.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled by the time onClick runs, so isChecked() is
                    // the new state: checked selects every file, unchecked clears the selection.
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
            imageViewFolderAdd = (ImageView) v.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) v.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) v.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a slash path from the root to the current folder by prepending names
                    // while walking the stack from top to bottom. With stack [C, B, root] the
                    // result is "root/B/C/", ending in a slash. The search screen gets this path
                    // and the current folder id, and request code 122 triggers a reload on return.
                    String showPath = "";
                    for (String id : currentParentIds) {
                        showPath = currentParentName.get(id) + "/" + showPath;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent fileSearchIntent = new Intent(mContext, FileSearchBoxDriveActivity.class);
                    fileSearchIntent.putExtra("File_search_root", currentParentIds.get(0));
                    fileSearchIntent.putExtra("file_search_show_path", showPath);
                    startActivityForResult(fileSearchIntent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    // A new adapter is created for the new layout. The selection and the lists are
                    // kept, because they live in this fragment rather than in the adapter.
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) v.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) v.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort button starts out labelled with the time option, which matches the initial
            // "fileDate" key.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = (ListView) v.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) v.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(v, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener below enables it once the list
            // reports its first visible item.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // A pull reloads the folder on top of the stack; hideDataLoadingProgress or
                    // formatBoxDriveData stops the spinner afterwards.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {

                }

                @Override
                public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2, int arg3) {
                    // Refresh is allowed only while the first row is visible and edit mode is off,
                    // so pulling mid-list scrolls instead of reloading.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }

                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(v, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {

                }

                @Override
                public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2, int arg3) {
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
     * Replaces the selection with every non-folder item of the given list. A null list keeps the
     * current selection and only refreshes the views.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listAddNetworkDisks) {
        if (mQuickAdapter != null) {
            if (listAddNetworkDisks != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : listAddNetworkDisks) {
                    if (fileModel_NetworkDisk.isDir()) {
                        continue;
                    }
                    m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * No duplicate check is made here. The item click calls checkFileModelSelected first and only
     * adds files that are not selected yet.
     */
    private void addFileModelSelected(FileModel_NetworkDisk mNetworkDisk) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(mNetworkDisk);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel_NetworkDisk mNetworkDisk) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && mNetworkDisk != null) {
                // Scans backwards and removes the first entry whose file id matches, ignoring
                // case.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (mNetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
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
        // Both lists are created if missing, so the counting below never dereferences null.
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
        }
        // all files (without folders) selected
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisks) {
            if (model.isDir()) {
                intShownFolderCount++;
            }
        }
        // Select-all is checked when at least one file is selected and the selection covers every
        // shown file. For example, with 5 rows of which 2 are folders and 3 files selected, 5 - 2
        // = 3 <= 3, so the box is checked.
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && m_ListFileModel_NetworkDisks.size() - intShownFolderCount <= m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        showEditModeOperitionToolsBar();

        // Mirrors the checkbox state and the selected count to the fragment registered under
        // FragmentTab3's simple class name, if one is attached.
        FragmentTab3 fragment = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragment != null) {
            fragment.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    private boolean checkFileModelSelected(FileModel_NetworkDisk mNetworkDisk) {
        if (m_ListFileModel_NetworkDisksSelected != null && mNetworkDisk != null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                // Selection is matched by file id, ignoring case, not by object identity, because
                // formatBoxDriveData creates new model objects on every listing.
                if (mNetworkDisk.getFileId().equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getBoxDriveModel(String strNetworkDir) {
        // The breadcrumb is rebuilt first, so it already shows the target folder while the request
        // runs.
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Results of an older or cancelled listing request are dropped.
                    final int intRequest = ++intFileListRequest;
                    new NetdiskBoxDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // For example, if request 3 is still pending when the user opens
                            // another folder, request 4 is started. When request 3 answers, 3 != 4
                            // and its result is dropped.
                            if (intRequest == intFileListRequest && !boolCancelLoading) {
                                handlerFragmentChild.handleMessage(msg);
                            }
                        }
                    }).getFileList(strNetworkDir);
                } else {
                    // Offline, the cached listing of the folder is shown instead. An empty or
                    // missing cache gives an empty list.
                    m_ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(strNetworkDir);
                    formatBoxDriveData();
                }
            } else {
                loginBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void formatBoxDriveData() {
        try {
            // The folder count and both spinners are reset, because this runs for network, cache
            // and re-render paths alike.
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListBoxDriveFileInfos == null) {
                m_ListBoxDriveFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
            for (BoxDriveFileModel model : m_ListBoxDriveFileInfos) {
                String file_id = model.getId();
                String file_name = model.getName();
                // unsupported file types are not shown
                if (!model.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(file_name)) {
                    continue;
                }
                String file_parentid = "";
                if (model.getParent() != null) {
                    file_parentid = model.getParent().getId();
                }
                // getModified_at() must be non-null. A null date throws, the catch below takes
                // over, and the whole listing is left unchanged.
                long file_date = model.getModified_at().getTime();
                String file_dateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(file_date);
                long file_size = model.getSize();
                String file_sizeShow = GCFileUtils.formatFileSize(file_size);

                // Folders get state -1, which HelperHolderView treats as "no state icon". Files
                // start at 0 and are then looked up from the cache.
                int state;
                if (model.isDir()) {
                    state = -1;
                } else {
                    state = 0;
                }
                String fileType = GCFileUtils.getFileExtensionNoPoint(file_name);
                boolean boolDir = model.isDir();
                boolean boolDownLoad = false;
                String file_path = "";
                String file_icon = "";
                if (!boolDir) {
                    // The stored state and local path come from NetdiskBoxDriveUtils, keyed by
                    // file id and compared against the remote size. Any state above 0 counts as
                    // downloaded.
                    state = NetdiskBoxDriveUtils.getBoxDriveFileState(file_id, file_size);
                    file_path = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(file_id);
                    boolDownLoad = state > 0;
                    // A DWG thumbnail path is only requested for files that are downloaded and of
                    // a supported DWG type.
                    if (boolDownLoad && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        file_icon = ApplicationStone.getInstance().getJNIDWGFileIcon(file_path);
                    }
                } else {
                    intFolderCount++;
                }
                FileModel_NetworkDisk mNetworkDisk = new FileModel_NetworkDisk();
                mNetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
                mNetworkDisk.setParentId(file_parentid);
                mNetworkDisk.setFileId(file_id);
                mNetworkDisk.setFileName(file_name);
                mNetworkDisk.setFileIcon(file_icon);
                mNetworkDisk.setFilePath(file_path);
                mNetworkDisk.setFileDate(file_date);
                mNetworkDisk.setFileDateShow(file_dateShow);
                mNetworkDisk.setFileSize(file_size);
                mNetworkDisk.setFileSizeShow(file_sizeShow);
                mNetworkDisk.setFileState(state);
                mNetworkDisk.setFileType(fileType);
                mNetworkDisk.setDir(boolDir);
                mNetworkDisk.setDownload(boolDownLoad);
                listFileModels.add(mNetworkDisk);

            }
            // Thumbnails are requested for the new models first. checkDownloadLocalFile then may
            // attach local files, and the filter and the sort run last on the fresh unfiltered
            // snapshot.
            getHoldingActivity().loadNetdiskThumbnailPic(listFileModels);
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(listFileModels);
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
        int iSize = tempListFileModels.size();
        for (int i = 0; i < iSize; i++) {
            FileModel_NetworkDisk mFileModel_NetworkDisk = tempListFileModels.get(i);
            // Folders, and files whose cached local path exists, pass through unchanged.
            if (mFileModel_NetworkDisk.isDir() || GCFileUtils.isFileExist(mFileModel_NetworkDisk.getFilePath())) {
                listFileModels.add(mFileModel_NetworkDisk);
                continue;
            }
            // cached path is gone, fall back to a file already in the download folder
            String download_filePath = NetdiskBoxDriveUtils.getFileDownloadLocalPath(mFileModel_NetworkDisk);
            // When a file with this model's expected download path already exists, it is adopted.
            // The cache entry for the id gets its size, path and MD5, or this model itself is
            // cached if no entry existed yet.
            if (GCFileUtils.isFileExist(download_filePath)) {
                GCFileUtils.backupDownloadFiles(download_filePath);
                String str_fileId = mFileModel_NetworkDisk.getFileId();
                FileModel_NetworkDisk boxdFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(str_fileId);
                if (boxdFileModel != null) {
                    boxdFileModel.setFileSize_local(GCFileUtils.getFileSize(download_filePath, false));
                    boxdFileModel.setFilePath(download_filePath);
                    boxdFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(download_filePath));
                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(str_fileId, boxdFileModel);
                } else {
                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(download_filePath, false));
                    mFileModel_NetworkDisk.setFilePath(download_filePath);
                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(download_filePath));
                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(str_fileId, mFileModel_NetworkDisk);
                }
                // The state is computed again after the cache was updated, so the row reflects the
                // adopted local file rather than the state computed before.
                int state = NetdiskBoxDriveUtils.getBoxDriveFileState(str_fileId, mFileModel_NetworkDisk.getFileSize());
                String file_icon = "";
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    file_icon = ApplicationStone.getInstance().getJNIDWGFileIcon(download_filePath);
                }
                mFileModel_NetworkDisk.setFileIcon(file_icon);
                mFileModel_NetworkDisk.setFilePath(download_filePath);
                mFileModel_NetworkDisk.setFileState(state);
                mFileModel_NetworkDisk.setDownload(true);
                listFileModels.add(mFileModel_NetworkDisk);
            } else {
                // Files with no local copy anywhere are kept as they came from formatBoxDriveData.
                listFileModels.add(mFileModel_NetworkDisk);
            }
        }
        return listFileModels;
    }

    private void setDataAdapter() {

        // The button icon shows the mode that a tap would switch to: the list icon while the grid
        // is shown, and the grid icon while the list is shown.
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

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // The two branches differ only in the row layout. Both bind rows through HelperHolderView
        // and start from the current shown list.
        if (isGridView) {
            QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
            return mQuickAdapter;
        } else {
            QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
            return mQuickAdapter;
        }

    }

    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            // The checkbox is shown in edit mode, and the state icon is made unclickable, so
            // tapping it does not start a sync while editing.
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
                if (item.isDir()) {
                    if (boolEditMode) {
                        // In edit mode, folders hide their checkbox as INVISIBLE rather than GONE,
                        // so the view still takes its space and the rows keep the same alignment
                        // as file rows.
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
                // The row position is stored as the tag, because ListItemClickListener parses it
                // back to find the model.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int state = item.getFileState();
                boolean boolDownload = item.isDownload();
                // The default icon comes from the file type. For downloaded DWG files that have a
                // thumbnail path, the image loader then replaces it, using the type icon as both
                // placeholder and error image.
                int file_icon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, file_icon);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                if (boolDownload) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), file_icon, file_icon);
                            if (!isGridView) {
                                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                            }
                        }
                    }
                } else {
                    // Folders that are not marked downloaded, which with formatBoxDriveData is
                    // every folder, get the folder icon.
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }
                // Maps states to state icons; states 2 and 3 share the sync icon. Any other state,
                // including the -1 of folders, hides the icon.
                switch (state) {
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

    private void initFilePathView(View v) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) v.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            // A horizontal RecyclerView shows the breadcrumb labels from left to right, root
            // first.
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.mRecyclerView.setLayoutManager(mLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 shows the choose label in the title colour. Position 1 always
                    // shows the BoxDrive label. Deeper positions show GCFileUtils.getFileName of
                    // the stored name, and the last one uses a different colour selector from the
                    // rest.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_boxdrive));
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
                    // Position 0 leaves the BoxDrive view through backToNetdiskMain. Any other
                    // position pops folders until that level is on top of the stack.
                    if (position == 0) {
                        backToNetdiskMain();
                    } else {
                        // drop the deeper folders from the path
                        int iSizeRemove = currentParentIds.size() - position;
                        // With stack [C, B, root], the breadcrumb is [choose, root, B, C]. Tapping
                        // B at position 2 removes 3 - 2 = 1 entry and leaves [B, root]; tapping C
                        // at position 3 removes nothing and just reloads.
                        while (iSizeRemove > 0) {
                            currentParentIds.remove(0);
                            iSizeRemove--;
                        }
                        getBoxDriveModel(currentParentIds.get(0));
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
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // The shared flag onChildViewTouchScoll is raised on finger down and cleared
                    // on up while the breadcrumb is touched. Returning false lets the RecyclerView
                    // still receive the event and scroll.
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
            // Each name is inserted at the front, so the root ends up first. For stack [C, B,
            // root], the result is [choose, root, B, C], and the row scrolls to the last label.
            for (String id : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(id));
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            // If the adapter or the RecyclerView does not exist yet, the exception is caught and
            // the labels are only kept in listFilePathShow.
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogOperatioMenus(final int index) {
        // Folders get no menu. Files ending in .ZIP or .RAR, compared in upper case, get the menu
        // variant that includes unpacking.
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
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is mapped to the string resource id of that entry, so the
                // order of entries comes from the AppConstants array.
                switch (intOperationMenus[position]) {
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:
                        moveBoxDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.file_unpack:
                        // A file that is not downloaded yet goes through the download path first.
                        // Otherwise the archive at its local path is opened.
                        int state = m_ListFileModel_NetworkDisks.get(index).getFileState();
                        if (state == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;

                }
                // The dialog is dismissed after any choice; for cancel this is a second dismiss.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    private void backToNetdiskMain() {
        try {
            FragmentTab3 fragment = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
            if (fragment != null) {
                // Sends message 3 to the handler of the fragment registered under FragmentTab3's
                // simple class name.
                fragment.handlerFragmentTab3.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            // The trimmed name must not be empty and must not equal an existing
                            // folder name in the unfiltered list, ignoring case. Files with the
                            // same name do not block it.
                            String str_filename = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(str_filename)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                                if (model.isDir()) {
                                    if (model.getFileName().equalsIgnoreCase(str_filename)) {
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                        return;
                                    }
                                }
                            }
                            showDataLoadingProgress();
                            // The folder is created under the folder on top of the stack. The
                            // result goes to handlerFragmentChild, and the dialog is closed only
                            // when a request was made.
                            new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), str_filename);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create()
                    .showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches cache the model under its file id before downloading, so the handler's
     * download-finished case can find it. They differ only in the flag passed to getFileDownload.
     */
    private void downloadBoxDriveFiles(boolean isOnItemClick, FileModel_NetworkDisk mNetworkDisk) {
        try {
            showDataLoadingProgress();
            if (isOnItemClick) {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mNetworkDisk.getFileId(), mNetworkDisk);
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(mNetworkDisk, true);
            } else {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mNetworkDisk.getFileId(), mNetworkDisk);
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(mNetworkDisk, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateBoxDriveFiles(FileModel_NetworkDisk mNetworkDisk) {
        try {
            // The local copy is uploaded only when online and the file still exists. Otherwise
            // this file is skipped and the queue moves on.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File file = new File(mNetworkDisk.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpdate(mNetworkDisk, file);
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState1(final boolean isOnItemClick, final FileModel_NetworkDisk mNetworkDisk) {
        try {
            // Offline, nothing happens. A row click downloads straight away, while a tap on the
            // state icon asks for confirmation first.
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (isOnItemClick) {
                checkDownloadFiles(isOnItemClick, mNetworkDisk);
            } else {
                MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel),
                        false, true);
                mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        checkDownloadFiles(isOnItemClick, mNetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState2(boolean isOnItemClick, String strFileId) {
        try {
            // A row click opens the cached local path of the file. A tap on the state icon only
            // shows a hint.
            if (isOnItemClick) {
                String file_path = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", file_path, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState3(final boolean isOnItemClick, final FileModel_NetworkDisk mNetworkDisk, String strMsg) {
        // Offline, a row click opens the local copy instead of syncing, while a tap on the state
        // icon does nothing. Online, both ask before syncing.
        if (isOnItemClick) {
            // offline: open the local copy instead
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                showDialogState2(true, mNetworkDisk.getFileId());
                return;
            }
        } else {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
        }
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync),
                strMsg,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                syncNetworkFiles(isOnItemClick, mNetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        }).showDialog();
    }

    private void syncNetworkFiles(boolean isOnItemClick, FileModel_NetworkDisk mNetworkDisk) {
        // The queue is a new list: the current selection when mNetworkDisk is null, or just that
        // file. Clearing the cancel flag before the first step lets a new sync run after an
        // earlier cancel.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (mNetworkDisk == null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(mNetworkDisk);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(isOnItemClick);
    }

    // handles the next queued file; the handler calls back here when a task finishes
    private void syncFileTask(boolean isOnItemClick) {
        // A cancelled sync stops here and is not resumed; the handler then reloads the folder or
        // re-renders from cached data.
        if (boolSyncTaskCancelStutas) {
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int state = fileModel_NetworkDisk.getFileState();
            String file_path = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileModel_NetworkDisk.getFileId());
            getHoldingActivity().clearThumbnailPic(file_path);
            // The head is removed before its request starts. When the handler calls back into this
            // method, the next file is therefore handled, and an empty queue ends the run.
            syncListFileModel_NetworkDisks.remove(0);
            switch (state) {
                case 0:
                    checkDownloadFiles(isOnItemClick, fileModel_NetworkDisk);
                    break;
                case 1:
                    // Files already in state 1 need nothing and are skipped at once by recursing
                    // to the next file.
                    syncFileTask(false);
                    break;
                case 2:
                    updateBoxDriveFiles(fileModel_NetworkDisk);
                    break;
                case 3:
                    downloadBoxDriveFiles(isOnItemClick, fileModel_NetworkDisk);
                    break;
                // conflict: move the local copy into the conflict folder, then download again
                case 4:
                    // For a conflict, the local copy is renamed to its name plus "_" and the
                    // conflict label, made unique within the conflict folder, and moved there.
                    // Then the remote version is downloaded. For example, "a.dwg" becomes
                    // "a_<label>.dwg", or a unique variant of it, inside FOLDERCONFLICT_PATH.
                    String file_suffix = GCFileUtils.getFileExtensionPoint(file_path);
                    String file_newname = GCFileUtils.getFileNameNoExtension(file_path) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    file_newname = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, file_newname, file_suffix);
                    GCFileUtils.renameFile(file_path, file_newname);
                    String file_movepath = GCFileUtils.getFilePathOfParent(file_path) + file_newname;
                    GCFileUtils.moveFileTo(file_movepath, FOLDERCONFLICT_PATH);
                    downloadBoxDriveFiles(isOnItemClick, fileModel_NetworkDisk);
                    break;
                default:
                    break;
            }
        } else {
            // Empty queue: the dialogs are closed, the cancel flag is cleared and the folder is
            // reloaded, so the rows show the new states.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = false;
            getBoxDriveModel(currentParentIds.get(0));
        }
    }

    private void checkDownloadFiles(boolean isOnItemClick, FileModel_NetworkDisk mNetworkDisk) {
        try {
            // GCFileUtils.checkDownloadFilesExists looks for a local file that matches this model.
            // A hit is copied instead of being downloaded.
            String file_path = GCFileUtils.checkDownloadFilesExists(mNetworkDisk);
            // an identical file already exists locally: copy it instead of downloading
            if (GCFileUtils.isFileExist(file_path)) {
                String file_name = mNetworkDisk.getFileName();
                String file_id = mNetworkDisk.getFileId();
                String file_refid = mNetworkDisk.getRefid();
                // The copy goes into download/<fileId>/ and is renamed to the remote file name, so
                // each file id has its own folder.
                String appBoxDrivePathDownload = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID())
                        + File.separator + file_id + File.separator;
                GCFileUtils.createDir(appBoxDrivePathDownload);
                GCFileUtils.copyFileTo(file_path, appBoxDrivePathDownload);
                file_path = appBoxDrivePathDownload + GCFileUtils.getFileName(file_path);
                file_path = GCFileUtils.renameFile(file_path, file_name);
                mNetworkDisk.setFilePath(file_path);
                mNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(file_path));
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mNetworkDisk.getFileId(), mNetworkDisk);
                // Posts a download-finished message with this model, so the same cache update,
                // open and queue step run as after a real download. An arg1 of 100 opens the file
                // afterwards.
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = mNetworkDisk;
                if (isOnItemClick) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }

                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadBoxDriveFiles(isOnItemClick, mNetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing resource is reported as a download failure, so the sync queue still
            // advances.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void detailNetworkFiles(FileModel_NetworkDisk mNetworkDisk) {
        String file_path = "";
        // Builds the same root-first slash path as the search button; with stack [C, B, root] it
        // is "root/B/C/".
        for (String id : currentParentIds) {
            file_path = currentParentName.get(id) + "/" + file_path;
        }
        Intent mIntent = new Intent(mContext, FileDetailBoxDriveActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", file_path);
        mIntent.putExtra("extra_file_netdisk_model", mNetworkDisk);
        startActivityForResult(mIntent, 109);
    }

    private void renameNetworkFiles(final FileModel_NetworkDisk mNetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            // An empty name is refused with a toast and the dialog stays open.
                            String str_filename = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(str_filename)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The original extension is appended to the typed name. For example,
                            // typing "plan" for "old.dwg" sends "plan.dwg". The edit box is first
                            // filled with the name without its extension.
                            str_filename = str_filename + "." + mNetworkDisk.getFileType();
                            new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(mNetworkDisk.getFileId(), str_filename);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mNetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveBoxDriveFiles(FileModel_NetworkDisk mNetworkDisk) {
        try {
            // The move screen receives the operation label and the list of files. Result code
            // RESULT_OK with request 121 reloads the folder and clears the selection.
            List<FileModel_NetworkDisk> file_multi_selects = new ArrayList<>();
            if (mNetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    file_multi_selects.add(fileModel_NetworkDisk);
                }
            } else {
                file_multi_selects.add(mNetworkDisk);
            }
            Intent mIntent = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) file_multi_selects);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mNetworkDisk) {
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                // The index and the failure flag are reset before the first deletion, so each
                // confirmed delete starts a fresh run.
                showDataLoadingProgress();
                deleteIndex = 0;
                boolDeleteFailed = false;
                deleteNetworkFilesTask(mNetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        }).showDialog();
    }

    // deletes the file at deleteIndex; the handler advances the index after each result
    private void deleteNetworkFilesTask(FileModel_NetworkDisk mNetworkDisk) {
        try {
            // The id list is rebuilt on every step: the current selection when mNetworkDisk is
            // null, otherwise just that file. The handler calls back with null after each result.
            List<String> delete_fileids = new ArrayList<>();
            if (mNetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    delete_fileids.add(fileModel_NetworkDisk.getFileId());
                }
            } else {
                delete_fileids.add(mNetworkDisk.getFileId());
            }
            // One deletion is requested per call. The loop ends when the index passes the end of
            // the list or the loading dialog was cancelled; the success toast appears only if no
            // step failed, and then the folder is reloaded and the selection cleared.
            if (delete_fileids.size() > 0 && delete_fileids.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(delete_fileids.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                getBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from search reloads the folder whatever the result code was.
        if (requestCode == 122) {
            getBoxDriveModel(currentParentIds.get(0));
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The detail screen (109) and the move screen (121) trigger a reload only on
                // RESULT_OK; after a move, the selection is also cleared.
                switch (requestCode) {
                    case 109:
                        getBoxDriveModel(currentParentIds.get(0));
                        break;
                    case 121:
                        getBoxDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventMessage) {
        // One event re-applies the activity's screen settings to the grid. Another re-reads the
        // login flag and reloads the folder on top of the stack when logged in. A third re-renders
        // the current listing when its data is true, and throws if that data is null.
        switch (eventMessage.getCode()) {
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 7829367:
                boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    getBoxDriveModel(currentParentIds.get(0));
                }
                break;
            case 1118481:
                boolean boolShow = (boolean) eventMessage.getData();
                if (boolShow) {
                    formatBoxDriveData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes BaseFragment deliver EventBusData to onReceiveEvent.
        return true;
    }

}
