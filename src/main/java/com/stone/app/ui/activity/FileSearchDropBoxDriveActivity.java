/*
 * Searches one DropBox network-disk folder for supported files by name and lets the user open,
 * download, sync, rename, move or delete the matches. A fetch through getDropBoxDriveModel goes
 * out through NetdiskDropBoxDriveUtils, and every result comes back to handlerFragmentChild as a
 * numeric message code. formatDropBoxDriveData turns the raw DropBoxDriveFileModel list into
 * FileModel_NetworkDisk rows, and filterFileModelsShow and sortFileModelsShow then feed the one
 * QuickAdapter shown in either the list or the grid. Sync works as a queue,
 * syncListFileModel_NetworkDisks: syncFileTask takes one file at a time, and most handler cases
 * call it again until the queue is empty or boolSyncTaskCancelStutas stops it.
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
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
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
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for setContentLayout, the header bar, checkNetworkAvailable,
 * onScreenChangen, the thumbnail helpers and event delivery. isRegisterEventBus returning true is
 * what routes events into onReceiveEvent.
 */
public class FileSearchDropBoxDriveActivity extends BaseActivity {
    /**
     * Intent extra key for the folder path that searches start from. loadDropBoxDriveInfo makes it
     * the only entry of currentParentIds.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra key for a display path. It is only passed on to the detail screen in
     * detailNetworkFiles.
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    private Context mContext;
    /**
     * User ID of the signed-in account. The download and conflict folder paths are built from it
     * in loadDropBoxDriveInfo.
     */
    private String strNetworkDiskName;//获得当前登录用户名

    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;

    /**
     * Chooses between the grid and the list. setDataAdapter, hideDataLoadingProgress and the row
     * binding all branch on it.
     */
    private boolean isGridView = false;// 是否以Grid显示

    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    /**
     * Rebuilt on every call to setDataAdapter and bound to whatever list object
     * m_ListFileModel_NetworkDisks holds at that moment.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Raw result of the last folder fetch or cache read, before any search, type, filter or sort
     * step; formatDropBoxDriveData reads it.
     */
    private List<DropBoxDriveFileModel> m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
    /**
     * The rows now displayed, after filtering and sorting. It stays null until the first
     * formatDropBoxDriveData or filter call, so readers check for null or catch the failure.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Files picked in edit mode. Membership is tested and removed by file ID, compared without
     * case, not by object identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Unfiltered search result. filterFileModelsShow always rebuilds the displayed rows from this
     * list, so changing the type filter never needs a new fetch.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * Request handle that the progress dialog's cancel button cancels whenever it is set.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    private CustomDialogProgressTask mCustomDialogProgressTask;

    private boolean boolEditMode = false;
    /**
     * Folder path stack, with the current folder at index 0. Item clicks on folders push a new
     * path at index 0, and every reload reads get(0).
     */
    private List<String> currentParentIds = new ArrayList<String>();

    /**
     * Read from the login store in loadDropBoxDriveInfo and again when the login screen returns.
     * getDropBoxDriveModel opens the login screen instead of fetching while it is false.
     */
    private boolean boolLoggedIn = false;
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Destination for local copies set aside when a file is in the conflict state (case 4 in
     * syncFileTask).
     */
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Pending sync work. syncFileTask always takes and removes index 0, so files are handled in
     * the order they were queued.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    private View viewOperationToolBarTop, viewOperationToolBarBottom;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private boolean boolCancelLoading = false;

    /**
     * Runs on the main thread and receives results from NetdiskDropBoxDriveUtils and from
     * checkDownloadFiles. Every case first closes the loading indicator. Several cases then call
     * syncFileTask so a running sync moves to its next file; when the sync has been cancelled or
     * has finished, they reload the current folder instead.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // A folder listing arrived in msg.obj. A null obj or a failed cast leaves an empty
                // list, which is still cached and shown.
                case 110:
                    hideDataLoadingProgress();
                    try {
                        m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
                        if (msg.obj != null) {
                            List<DropBoxDriveFileModel> mListDropBoxDriveFileModel = (List<DropBoxDriveFileModel>) msg.obj;
                            m_ListDropBoxDriveFileInfos = mListDropBoxDriveFileModel;//保存所有子节点树
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The cache key is the current folder. getDropBoxDriveModel reads this same
                    // entry back when offline, so an empty result also replaces earlier cached
                    // data.
                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), m_ListDropBoxDriveFileInfos);//写入本地临时保存

                    formatDropBoxDriveData();
                    break;
                // Cases 170, 180 and 160 only confirm success and reload the current folder. 160
                // also drops the selection, because the selected rows may no longer exist.
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A file model arrives in msg.obj. Its cached entry is refreshed from the local
                // file (size, local size, path and MD5) before the sync continues.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String strFilePath = fileModel_NetworkDisk.getFilePath();
                                //操作成功以后，更新本地缓存的文件信息
                                String strFileId = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk fileModel_DropBox = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (fileModel_DropBox != null) {
                                    fileModel_DropBox.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModel_DropBox.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModel_DropBox.setFilePath(strFilePath);
                                    fileModel_DropBox.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));

                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, fileModel_DropBox);
                                }

                                clearThumbnailPic(strFilePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // syncFileTask returns at once when cancelled, without reloading, so the
                    // reload is done here directly in that case.
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getDropBoxDriveModel(currentParentIds.get(0));
                    }
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                // Download finished. This also arrives from checkDownloadFiles when an existing
                // local copy was reused. arg1 of 100 marks a download started from a tap, which
                // opens the file afterwards.
                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                String fileDownPath = fileModel_NetworkDisk.getFilePath();//文件下载保存路径
                                GCFileUtils.backupDownloadFiles(fileDownPath);//保存一份本地副本文件

                                //把文件信息写入本地临时保存
                                String strFileId = fileModel_NetworkDisk.getFileId();
                                // The entry was cached before the download started (see
                                // downloadDropBoxDriveFiles), so the lookup by ID normally finds
                                // it and records the local path and MD5.
                                FileModel_NetworkDisk fileModel_DropBox = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (fileModel_DropBox != null) {
                                    fileModel_DropBox.setFilePath(fileDownPath);
                                    fileModel_DropBox.setFileMD5_Old(GCFileUtils.getFileMD5(fileDownPath));

                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, fileModel_DropBox);
                                }

                                //清除该文件的缩略图，让其下次重新加载
                                clearThumbnailPic(fileDownPath);

                                // Before any sync has run the cancel flag starts false, so even a
                                // plain tap download goes through syncFileTask. That call finds
                                // the queue null or empty, sets the flag to true and reloads the
                                // folder. Later plain downloads take the else branch and only
                                // rebuild rows from the data already held.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileDownPath, false);
                                    }
                                } else {
                                    // Rebuilding from the held raw list re-reads each file's state
                                    // and local path from the cache, so the row shows as
                                    // downloaded without a network fetch.
                                    formatDropBoxDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileDownPath, false);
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
                // Upload finished. msg.obj is a raw DropBoxDriveFileModel here, so the ID comes
                // from getId and the local path from getFilePathLocal.
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            DropBoxDriveFileModel fileModel_NetworkDisk = (DropBoxDriveFileModel) msg.obj;
                            if (fileModel_NetworkDisk != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));

                                String fileDownPath = fileModel_NetworkDisk.getFilePathLocal();
                                //文件更新成功以后，保存最新的文件信息，有些内容可能会改变
                                String strFileId = fileModel_NetworkDisk.getId();
                                FileModel_NetworkDisk fileModel_DropBox = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (fileModel_DropBox != null) {
                                    fileModel_DropBox.setFileSize(GCFileUtils.getFileSize(fileDownPath,false));
                                    fileModel_DropBox.setFileSize_local(GCFileUtils.getFileSize(fileDownPath,false));
                                    fileModel_DropBox.setFilePath(fileDownPath);
                                    fileModel_DropBox.setFileMD5_Old(GCFileUtils.getFileMD5(fileDownPath));

                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, fileModel_DropBox);
                                }

                                clearThumbnailPic(fileDownPath);

                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getDropBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Generic failure. The text in msg.obj is logged, and the toast appears only when
                // obj is present.
                case 401:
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
                // Upload failure. The sync advances only when obj is present, so the queue keeps
                // moving past a failed file.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Download failure. Both dialogs close. A message without obj, as
                // checkDownloadFiles posts, closes them and does nothing more.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Failure that always shows the toast and advances a running sync, whether or not
                // obj is set.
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
                // These three codes report an error and leave any sync queue untouched.
                case 406:
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Flips edit mode. showEditMode then rewires clicks, toolbars and row checkboxes.
                case 1://切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The extras must be read before loadDropBoxDriveInfo uses the root.
        // initView must find the views before setDataAdapter uses them. showEditMode needs
        // mQuickAdapter, which setDataAdapter creates. No listing is fetched here; the first fetch
        // waits for a search.
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        // Without the extra the search root is the empty string, and that value is used as the
        // folder key as it is.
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

        initView();

        setDataAdapter();

        showEditMode();

        loadDropBoxDriveInfo();

        // Applies at startup the same grid adjustment that onConfigurationChanged applies after a
        // rotation.
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        /**
         * 横向、竖向翻转时的处理
         */

        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets the folder stack to the single search root and checks the login state, opening the
     * login screen when there is no session.
     */
    private void loadDropBoxDriveInfo() {
        // 获取网盘用户名
        strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
        // 网盘下载 和冲突目录
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);

        // 获取根节点目录
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);

        // 判断是否登录
        boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
        if (!boolLoggedIn) {
            loginDropBoxDrive();
        }
    }

    /**
     * Does nothing when offline, after checkNetworkAvailable(true) has had its say. Request code
     * 152 is matched in onActivityResult to read the login state again.
     */
    private void loginDropBoxDrive() {
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true))
            return;
        Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 152);
    }

    /**
     * 显示加载进度
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling also sets the sync cancel flag, so the next handler result
                        // does not start another queued file.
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
     * Besides closing the dialog, stops the refresh spinner of whichever swipe layout is visible.
     * formatDropBoxDriveData stops both.
     */
    private void hideDataLoadingProgress() {
        try {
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

    /***
     * 显示任务操作进度
     * @param title
     * @param message
     */
    private void showProgressTask(String title, String message) {
        // Created once. Every call resets the title, the message and the progress to 0 of 0.
        // Cancelling hides both dialogs and stops the sync queue. The cancel flag is set before
        // a held HTTP request handle is cancelled, so its error result does not start the next
        // file.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);//0、ProgressDialog.STYLE_SPINNER 旋转菊花进度  1、ProgressDialog.STYLE_HORIZONTAL 水平进度
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String message) {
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
     * Passes progress values to the task dialog, and does nothing before showProgressTask has
     * created it.
     */
    private void showProgressTaskValue(long sdCardTotal, long sdCardAvail) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(sdCardTotal, sdCardAvail);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Applies the current edit mode to the views. In edit mode long-press menus and
     * pull-to-refresh are off and the multi-select bar replaces the filter bar. Leaving edit mode
     * unchecks select-all, clears the selection and hides the bottom bar. The adapter refresh at
     * the end makes rows show or hide their checkboxes.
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

                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom action bar is shown only in edit mode with at least one selected entry and no
     * folders among them. For example, two selected files show it, while a file plus a folder
     * hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    boolean boolLayoutFolderSelected = false;
                    for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (fileModel_networkDisk.isDir()) {
                            boolLayoutFolderSelected = true;
                            break;
                        }
                    }
                    if (boolLayoutFolderSelected) {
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
     * The filter label chosen last. An empty value counts as no filter in filterFileModelsShow.
     */
    private String strSelectFilter = "", strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList. It starts as file name,
     * matching the label set in initView.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    /**
     * 弹出文件过滤方式和排序方式
     *
     * @param view
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String arg) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = arg;
                    textViewFileFilter.setText(arg);
                    filterFileModelsShow(arg);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = arg;
                    textViewFileSort.setText(arg);
                    // Every sort choice flips the direction, even when the key changes. Starting
                    // from ascending by name, picking time sorts by date descending; picking time
                    // again makes it ascending.
                    if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();

                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();

                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();

                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon follows the direction flag, not the key.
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
     * Rebuilds the displayed rows from the unfiltered list. An empty filter or the all label makes
     * the displayed list the very same list object. Any other label keeps only files whose type
     * matches without case, so "DWG" keeps "dwg" files.
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;// 过滤文件列表

            } else {
                List<FileModel_NetworkDisk> mListFileModel_NetworkDisk = new ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel.isDir()) {
                        if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                            mListFileModel_NetworkDisk.add(fileModel);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = mListFileModel_NetworkDisk;// 过滤文件列表
            }

            if (m_ListFileModel_NetworkDisks == null)
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            // Hands the filtered rows to the adapter. sortFileModelsShow then reorders them when
            // called after this step.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the displayed rows by the chosen key and direction and pushes them to the adapter. A
     * null list becomes an empty one first.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null)
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the header, search box, toolbars, both item views and both swipe layouts. Every
     * listener here reads shared fields when it runs, not when it is created.
     */
    private void initView() {
        try {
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

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs the typed text through GCFileUtils.getFileNameFilterSearch. When that
                    // changes the text, setText fires this watcher again; the second pass finds
                    // the text unchanged and stops. The cursor is then moved back to the end.
                    String strInputContent = editTextSearchValue.getText()
                            .toString();
                    String strFix = GCFileUtils.getFileNameFilterSearch(strInputContent);
                    if (!strInputContent.equals(strFix)) {
                        editTextSearchValue.setText(strFix);

                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search key on the keyboard. Non-blank text starts a fetch of the current
                    // folder; blank text just rebuilds rows from the held data, which with no
                    // search term keeps every supported file.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            getDropBoxDriveModel(currentParentIds.get(0));
                        } else {
                            formatDropBoxDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });

            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Empties both the search text and the rows shown. The raw list is kept, so a
                    // blank search rebuilds the rows from it.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            // Same choice as the keyboard search action: fetch when there is text, otherwise
            // rebuild from held data.
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText()
                            .toString().trim())) {
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } else {
                        formatDropBoxDriveData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // Both action bars start hidden; showEditMode and showEditModeOperitionToolsBar decide
            // their visibility later.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            // Select-all takes the rows now displayed, which may be filtered, so hidden files are
            // not selected.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);

            // Folder creation and the inner search icon are hidden on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Switching mode builds a new adapter for the other view, over the same
                    // displayed rows.
                    isGridView = !isGridView;
                    if (isGridView) {
                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Initial sort label, matching the default strSortValue of file name.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
            mNoDataTipsWidget.setImage(R.drawable.nodata_search);

            // Both views share one empty-state widget, whichever of them is visible.
            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(FileSearchDropBoxDriveActivity.this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener below turns it on only when the
            // first row is at the top and edit mode is off.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A pull reloads the current folder. The spinner is stopped by
                            // hideDataLoadingProgress or formatDropBoxDriveData when the result
                            // comes back.
                            swipeRefreshLayoutList.setRefreshing(true);
                            getDropBoxDriveModel(currentParentIds.get(0));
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

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(FileSearchDropBoxDriveActivity.this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getDropBoxDriveModel(currentParentIds.get(0));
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
     * Replaces the whole selection with the given rows. A null list leaves the selection as it
     * was, but the count label and rows are still refreshed.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> mListFileModel_NetworkDisks) {
        if (mQuickAdapter != null) {
            if (mListFileModel_NetworkDisks != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(mListFileModel_NetworkDisks);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

            //统计功能使用的代码
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds without checking for duplicates, so callers must test checkFileModelSelected first, as
     * the item click does. When every displayed row is selected, for example 3 of 3, select-all
     * becomes checked.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel);// 添加到选择文件列表
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Removes the first match by file ID, compared without case and searched from the end.
     * Select-all is unchecked whenever the counts differ afterwards.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {// 从选择文件列表中移除
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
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
     * Empties the selection and refreshes the rows and the count, which then reads "(0)".
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null)
                m_ListFileModel_NetworkDisksSelected.clear();

            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Tests selection by file ID without case, by a linear scan, so two models with the same ID
     * count as the same file.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModelSelect : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(fileModelSelect.getFileId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取指定目录的文件列表，无网络时读取本地缓存
     */
    private void getDropBoxDriveModel(final String strNetworkDir) {
        try {
            if (boolLoggedIn) {
                if (!checkNetworkAvailable(true)) {
                    m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strNetworkDir);
                    formatDropBoxDriveData();
                } else {
                    showDataLoadingProgress();
                    new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList(strNetworkDir);
                }
            } else {
                loginDropBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds display rows from the raw list. Folders and unsupported file types are skipped, and
     * the search term must occur in the name, compared without case. Each row gets its local
     * state, path and icon from the DropBox cache. The result then replaces both the displayed and
     * the unfiltered lists before filter and sort run again.
     */
    private void formatDropBoxDriveData() {
        try {
            // Asterisks are removed, so a search for "*plan*" becomes "plan" and matches
            // "FloorPlan.dwg".
            String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListDropBoxDriveFileInfos == null) {
                m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
            }

            List<FileModel_NetworkDisk> mListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>(); //文件列表
            for (DropBoxDriveFileModel fileModel : m_ListDropBoxDriveFileInfos) {
                String strFileUUID = fileModel.getId();
                String strFileFullName = fileModel.getName();//包含文件后缀
                // Because folders are skipped here, every row this method builds is a file.
                if (fileModel.isDir() || !ApplicationStone.getInstance().isSupportFileType_All(strFileFullName)) {
                    continue;
                }

                //搜索过滤
                if (TextUtils.isEmpty(strSearchValue) || strFileFullName.toLowerCase().contains(strSearchValue.toLowerCase())) {
                    String fileParentId = fileModel.getParentPath();
                    String filePath_network = fileModel.getPath_display();
                    long fileDate = fileModel.getServer_modified().getTime();
                    // Date text comes from the server modification time, turned into milliseconds
                    // just above.
                    String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    long fileSize = fileModel.getSize();
                    String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                    int intFileState = fileModel.isDir() ? -1 : 0;
                    String strFileExtension = GCFileUtils.getFileExtensionNoPoint(strFileFullName);

                    boolean boolFileFolder = false; //是否文件夹
                    if (fileModel.isDir()) { //目录
                        boolFileFolder = true;
                    }

                    String strFilePath = ""; //本地路径
                    String strFileIcon = ""; //请求图标
                    boolean boolFileDownload = false;
                    if (!boolFileFolder) {
                        // The cache decides the row state from the file ID and the server size.
                        // Any state above 0 counts as downloaded.
                        intFileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(strFileUUID, fileSize);
                        strFilePath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(strFileUUID);
                        boolFileDownload = intFileState > 0;

                        // A custom icon is fetched only for downloaded files of the dwg type;
                        // other rows keep an empty icon path and fall back to the type icon.
                        if (boolFileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtension)) {
                            strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                        }
                    } else {
                        intFolderCount++;// 文件夹数量累加
                    }

                    FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                    fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox)); //网盘类别
                    fileModel_NetworkDisk.setParentId(fileParentId);  //父结点ID
                    fileModel_NetworkDisk.setFilePath_network(filePath_network);  //网络文件路径
                    fileModel_NetworkDisk.setFileId(strFileUUID);  //文件ID
                    fileModel_NetworkDisk.setFileName(strFileFullName); //文件名称
                    fileModel_NetworkDisk.setFileIcon(strFileIcon); //本地图标路径
                    fileModel_NetworkDisk.setFilePath(strFilePath);  //本地文件路径
                    fileModel_NetworkDisk.setFileDate(fileDate);  //文件修改时间
                    fileModel_NetworkDisk.setFileDateShow(fileDateShow);  //文件修改时间
                    fileModel_NetworkDisk.setFileSize(fileSize);  //文件大小
                    fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);  //文件大小
                    fileModel_NetworkDisk.setFileState(intFileState);  //文件状态
                    fileModel_NetworkDisk.setFileType(strFileExtension);  //文件类别
                    fileModel_NetworkDisk.setDir(boolFileFolder);  //是否是目录
                    fileModel_NetworkDisk.setDownload(boolFileDownload);  //是否是已下载
                    mListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                }
            }

            // Thumbnail loading is started for the new rows before they are shown.
            loadNetdiskThumbnailPic(mListFileModel_NetworkDisks);

            // Both fields now point to one list object until a type filter builds a separate
            // displayed list.
            m_ListFileModel_NetworkDisks = mListFileModel_NetworkDisks;
            m_ListFileModel_NetworkDisksFilterAll = mListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 刷新列表并显示数据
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
     * Returns an adapter whose row layout depends on the current view mode; both kinds bind rows
     * through HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mAdapter;
        // 在构造函数里设置xml资源
        if (isGridView) {
            mAdapter = new QuickAdapter<FileModel_NetworkDisk>(
                    mContext, R.layout.public_item_grid_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mAdapter = new QuickAdapter<FileModel_NetworkDisk>(
                    mContext, R.layout.public_item_list_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }

            };
        }
        return mAdapter;
    }

    /**
     * 添加数据的具体操作
     *
     * @param helper
     * @param item
     */
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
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

                if (item.isDir()) { //目录
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The tag holds the row's position in the displayed list at bind time;
                // ListItemClickListener reads it back with Integer.parseInt.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();
                boolean boolFileDownload = item.isDownload();

                //关联各种文件对应的图标
                int fileDrawableId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileDrawableId);
                // In list mode the background is reset first because rows can be reused for other
                // items, and a reused dwg row would otherwise keep its dark background.
                if(!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
                }

                if (boolFileDownload) {
                    //dwg文件才用JNI来取图片
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        // Loads the cached dwg preview and falls back to the type icon if it
                        // cannot be loaded.
                        defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileDrawableId, fileDrawableId);
                        if(!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) { //目录
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // States 0 to 4 each get their own icon, with 2 and 3 sharing one. Any other value
                // hides the state icon.
                switch (fileState) {
                    case 0: //网络 - 下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1: //已下载 - 同步
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2: //同步中 - 更新
                    case 3: //同步失败 - 更新
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4: //文件冲突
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
     * 文件列表监听
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        // Ignores positions past the end of the displayed rows. In edit mode a tap toggles
        // selection. Otherwise a downloaded file opens locally, a folder is pushed onto the path
        // stack and fetched, and any other file is downloaded when online.
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= arg2) {
                return;
            }

            if (boolEditMode) {
                //选择文件处理
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2)); //取消选择
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2)); //选择
                }

                showEditModeOperitionToolsBar();
            } else {
                boolean boolFileDownload = m_ListFileModel_NetworkDisks.get(arg2).isDownload();
                boolean boolIsFolder = m_ListFileModel_NetworkDisks.get(arg2).isDir();

                if (boolFileDownload) {
                    String strFilePath = m_ListFileModel_NetworkDisks.get(arg2).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                } else {
                    String filePath_network = m_ListFileModel_NetworkDisks.get(arg2).getFilePath_network();
                    if (boolIsFolder) {  // 是文件夹，请求子目录列表
                        currentParentIds.add(0, filePath_network);

                        getDropBoxDriveModel(currentParentIds.get(0));
                    } else {  // 是文件
                        if (checkNetworkAvailable(true)) {
                            // The true flag marks a download started by a tap, so a successful
                            // result opens the file.
                            downloadDropBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(arg2));
                        }
                    }
                }
            }
        }
    };

    /**
     * 文件列表监听，长按显示操作菜单
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        // Shows the operation menu only outside edit mode and for valid positions. Returning true
        // consumes the event either way, so a plain click does not also fire.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    //显示操作菜单
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    /**
     * List相关
     */
    private int intFolderCount = 1;
    /**
     * Handles taps on a row's state icon. The stored position picks the row, and its state picks
     * the dialog: download for 0, a notice for 1, sync prompts with different wording for 2, 3 and
     * 4.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState) {
                    case 0: //网络-下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1: //已下载-同步
                        showDialogState2(false, fileId);
                        break;
                    case 2: //同步中 - 更新
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3: //同步失败 - 更新
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4: //文件冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;

                }
            }
        }
    };

    /**
     * 文件操作按钮监听,同步，移动文件夹,删除
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationSync) {
                //统计功能使用的代码
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                //统计功能使用的代码
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveDropBoxDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                //统计功能使用的代码
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * Kept in a field so the menu callback can map a tapped position back to its string resource
     * ID.
     */
    private int intOperationMenus[] = null;
    /**
     * True stops the sync queue at the next call to syncFileTask. Cancel buttons set it and so
     * does a finished queue; syncNetworkFiles clears it when a sync starts.
     */
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;

    /***
     * 显示文件操作菜单
     *
     * @param position 显示列表中的位置
     */
    private void showDialogOperatioMenus(final int position) {
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View v, int menuPosition, long id) {
                switch (intOperationMenus[menuPosition]) {
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.move:
                        moveDropBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.file_unpack:
                        // Any non-zero state counts as downloaded here. An archive not yet
                        // downloaded goes through the download path with the tap flag; otherwise
                        // the local copy is opened as an archive.
                        boolean boolFileDownload = m_ListFileModel_NetworkDisks.get(position).getFileState() == 0 ? false : true;
                        if (!boolFileDownload) { //未下载才下载并打开
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        }
                        break;
                    case R.string.detail:
                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");

                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.cancel:
                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");

                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }


    /**
     * Caches the model under its file ID before requesting, so handler case 130 can find the entry
     * and record its local path and MD5. The two branches differ only in the tap flag passed on.
     */
    private void downloadDropBoxDriveFiles(boolean boolItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, true);
            } else {
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the local copy. When offline, or when the local file does not exist, no request is
     * made and the sync queue moves on to its next file.
     */
    private void updateDropBoxDriveFiles(FileModel_NetworkDisk filemDropBoxDriveFile) {
        try {
            if (checkNetworkAvailable(true)) {
                File fileUpload = new File(filemDropBoxDriveFile.getFilePath());
                if (fileUpload.exists()) {
                    showDataLoadingProgress();
                    new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpdate(filemDropBoxDriveFile, fileUpload);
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
     * 文件状态显示
     */
    /***
     网络-下载
     已下载-同步
     有变化-更新
     有冲突-更新
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!checkNetworkAvailable(true))
                return;

            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap opens the cached local path. From the state icon this only shows a notice that the
     * file is up to date.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String fileId) {
        try {
            if (boolOnItemClick) {
                String filePath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a tap opens the local copy instead, while the state icon does nothing. Online, it
     * asks for confirmation and then syncs just this file.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String msg3) {
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
            return;
        }

        if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }

        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), msg3,
                mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

            }
        }).showDialog();

    }

    /**
     * Builds a fresh queue, either a copy of the current selection (so later selection changes do
     * not alter it) or the single given file. It then clears the cancel flag and starts
     * processing.
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        //统计功能使用的代码
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        // 开始同步事件
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;

        syncFileTask(boolOnItemClick);
    }

    /**
     * Processes the queue head and relies on handler results to call back here for the next file.
     * The head is removed before dispatch, so a re-entry always sees the next file. An empty queue
     * closes the dialogs, sets the cancel flag and reloads the folder.
     */
    private void syncFileTask(final boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int fileState = fileModel_NetworkDisk.getFileState();
            String filePath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileModel_NetworkDisk.getFileId());
            // The thumbnail is dropped first because each branch below may replace the local file.
            clearThumbnailPic(filePath); //清除该文件的缩略图缓存

            syncListFileModel_NetworkDisks.remove(0);
            switch (fileState) {
                case 0: //网络-下载
                    // State 0 may finish at once: checkDownloadFiles posts code 130 itself when a
                    // local copy already exists.
                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
                case 1: //已下载-同步
                    // Nothing to do for an up-to-date file, so this recurses straight to the next
                    // one, once per such file.
                    syncFileTask(false);
                    break;
                case 2: //同步中 - 更新
                case 3: //同步失败 - 更新
                    updateDropBoxDriveFiles(fileModel_NetworkDisk);
                    break;
                case 4: //文件冲突
                    //本地文件加冲突后缀更名
                    String strFileExtension = GCFileUtils.getFileExtensionPoint(filePath); //文件后缀
                    // The local copy is renamed to its base name plus "_" and the localized
                    // conflict label, made unique within the conflict folder with the same
                    // extension. The renamed file is moved there and the server version is then
                    // downloaded in its place.
                    String strFileOnlyRandom = GCFileUtils.getFileNameNoExtension(filePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strFileNewRandom = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileOnlyRandom, strFileExtension); //更名文件
                    GCFileUtils.renameFile(filePath, strFileNewRandom);
                    //移动到冲突目录
                    String strConflictFile = GCFileUtils.getFilePathOfParent(filePath) + strFileNewRandom;
                    GCFileUtils.moveFileTo(strConflictFile, FOLDERCONFLICT_PATH);

                    //开始下载
                    downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                    break;
            }

        } else {
            // 文件同步完成
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;//取消按钮设置成真
            boolSyncTaskRunning = false;

            //重新加载数据
            getDropBoxDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * Looks for an existing local copy found by GCFileUtils.checkDownloadFilesExists. When one
     * exists, it is copied into the user's download folder under a subfolder named after the file
     * ID and renamed to the server name. The cache is then updated and code 130 is posted as if a
     * download had finished; arg1 is 100 for a tap and -100 otherwise. Without a copy, a real
     * download starts.
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String strFileExistsPath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strFileExistsPath)) {
                String strFileSuccessName = fileModel_NetworkDisk.getFileName(); //下载成功后的文件名称
                String strFileSuccessId = fileModel_NetworkDisk.getFileId(); //下载成功后文件唯一值
                String strNewDownLoadPath = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID()) + File.separator + strFileSuccessId + File.separator;
                GCFileUtils.createDir(strNewDownLoadPath);
                GCFileUtils.copyFileTo(strFileExistsPath, strNewDownLoadPath);
                String strFileNewPath = GCFileUtils.renameFile(strNewDownLoadPath + GCFileUtils.getFileName(strFileExistsPath), strFileSuccessName);
                //把文件信息写入本地临时保存
                fileModel_NetworkDisk.setFilePath(strFileNewPath);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFileNewPath));
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                if (boolOnItemClick) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. The 403 message carries no obj, so the
            // handler only closes the dialogs.
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /***
     * 显示文件详情
     * @param file
     */
    private void detailNetworkFiles(FileModel_NetworkDisk file) {
        Intent mIntent = new Intent(mContext, FileDetailDropBoxDriveActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        mIntent.putExtra("extra_file_netdisk_model", file);
        startActivityForResult(mIntent, 109);
    }

    /**
     * Pre-fills the name without its extension and always appends the original type. For example,
     * typing "site" for "plan.dwg" requests "site.dwg". The result comes through the handler; no
     * loading dialog is shown for it.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mCustomDialogTextInput = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            //统计功能使用的代码
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String strFileNewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileNewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            // Only the base name can be changed this way, because the old type is
                            // always appended.
                            String strFileNewNameAll = strFileNewName + "." + fileModel_NetworkDisk.getFileType();

                            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel_NetworkDisk.getFilePath_network(), strFileNewNameAll);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogTextInput.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends either the selection or the single file to the upload/move screen, using the localized
     * move label as the operation type. Request code 121 reloads and clears the selection when it
     * returns RESULT_OK.
     */
    private void moveDropBoxDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> mListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    mListFileModel_NetworkDisks.add(networkDisk);
                }
            } else {
                mListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
            }

            Intent intent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            // The list built here is an ArrayList, which is Serializable, so the cast holds.
            bundle.putSerializable("listOperationDatas", (Serializable) mListFileModel_NetworkDisks);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given file by ID after confirmation, or every selected file when none is given.
     * The result arrives through the handler.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk selectedFile) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                        //统计功能使用的代码
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                        // One request goes out per file, and each reply closes the loading dialog,
                        // so with several files it closes on the first reply. The loop walks a
                        // copy, so changes to the selection during the loop cannot break it.
                        showDataLoadingProgress();
                        if (selectedFile != null) {
                            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(selectedFile.getFileId());
                        } else {
                            for (FileModel_NetworkDisk fileModel : new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected)) {
                                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }

    /**
     * 返回主界面
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state is read again whenever the login screen (152) returns.
        if (requestCode == 152) {
            boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
        }
        // -1 is Activity.RESULT_OK; cancelled returns change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 109:
                    getDropBoxDriveModel(currentParentIds.get(0));
                    break;
                case 121:
                    getDropBoxDriveModel(currentParentIds.get(0));
                    clearFileModelSelected();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * For the one handled event code, the data must be a Boolean. When it is true, rows are
     * rebuilt from the raw list already held, with no new fetch.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481:
                boolean boolHide = (Boolean) event.getData();
                if (boolHide) {
                    formatDropBoxDriveData();
                }
                break;
        }
    }

}
