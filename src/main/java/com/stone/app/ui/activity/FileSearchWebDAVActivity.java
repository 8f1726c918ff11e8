/*
 * Searches one WebDAV directory for supported, non-folder files whose names contain the typed
 * text, then lets the user open, download, sync, rename, move or delete the matches. A listing is
 * requested through NetdiskWebDAVUtils, which is given handlerFragmentChild, and comes back as
 * message 110. The handler caches the listing and passes it to formatWebDAVData, which builds
 * FileModel_NetworkDisk rows; filterFileModelsShow and sortFileModelsShow then feed them to
 * mQuickAdapter. Every refresh reads the current directory from index 0 of currentParentIds. A
 * sync is a queue: syncFileTask takes the head and dispatches it by file state, and each transfer
 * reply in the handler calls it again until the queue is empty or the cancel flag is set.
 */
package com.stone.app.ui.activity;

import android.app.ProgressDialog;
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
import com.stone.app.model.WebDAVFileModel;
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
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchWebDAVActivity extends BaseActivity {

    /**
     * Intent extra key for the network directory the search lists; when it is absent, onCreate
     * uses the empty string as the root.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra key for the path text shown to the user; it is only passed on to the detail
     * screen in detailNetworkFiles.
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

    private Context mContext;

    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;

    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    /**
     * Raw entries of the last listing, either from a network reply (message 110) or from the local
     * cache when offline; formatWebDAVData reads it and replaces it with an empty list when it is
     * null.
     */
    private List<WebDAVFileModel> m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();

    /**
     * Rows the adapter shows. After filterFileModelsShow with no filter it is the very same object
     * as m_ListFileModel_NetworkDisksFilterAll, so sorting or clearing it changes both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    /**
     * Selection in edit mode. Entries are matched by file id, ignoring case, not by reference, so
     * a row rebuilt by a refresh still counts as selected.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();// 多选的FileModel_NetworkDisk列表
    /**
     * Full result of the last formatWebDAVData pass before the type filter; filterFileModelsShow
     * always filters from this list, so switching filters never loses rows.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();// 文件过滤的FileModel_NetworkDisk完整列表

    /**
     * Pending sync queue, rebuilt by syncNetworkFiles and consumed from index 0 by syncFileTask.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;// 待同步的FileModel_NetworkDisk列表

    private boolean isGridView = false;// false 列表 true PicView
    private boolean boolEditMode = false;// 是否是编辑模式

    /**
     * Directory stack: index 0 is the directory every refresh lists. loadWebDAVInfo resets it to
     * the search root, and tapping a folder row pushes its network path at index 0.
     */
    private List<String> currentParentIds = new ArrayList<String>();

    /**
     * Download and conflict folders for the signed-in WebDAV user, filled in by loadWebDAVInfo;
     * the conflict folder receives renamed local copies in syncFileTask state 4.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private String strNetworkDiskName;

    /**
     * Cached login flag: read in loadWebDAVInfo and read again whenever the login screen (request
     * 153) returns. getWebDAVModel sends the user to log in while it is false.
     */
    private boolean boolLoggedIn = false;// false 未登录 true 登录成功

    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    /**
     * Set by the loading dialog's cancel button so that the next listing reply (110) is dropped
     * and does not replace what is shown. showDataLoadingProgress resets it for each new request.
     */
    private boolean boolCancelLoading = false;

    /**
     * Receives results posted by NetdiskWebDAVUtils and by checkDownloadFiles. Except for the
     * edit-mode toggle (1), every case hides the loading dialog first. Transfer outcomes (120,
     * 130, 140 and failures 402, 403, 404) call syncFileTask(false) while the sync is not
     * cancelled, so one failed file does not stop the rest of the queue.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 切换多选模式
                case 1:
                    // Message 1 flips edit mode; showEditMode then applies the new mode to the
                    // toolbars, listeners and rows.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // 刷新当前目录信息
                case 110:
                    hideDataLoadingProgress();
                    // A cancelled listing still hides the dialog, but neither its cache write nor
                    // the list rebuild runs.
                    if (boolCancelLoading) {
                        break;
                    }
                    try {
                        // Starting from a new empty list means a null obj or a failed cast leaves
                        // an empty result instead of the previous directory's entries; that empty
                        // list is also what gets cached.
                        m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
                        if (msg.obj != null) {
                            m_ListWebDAVFileInfos = (List<WebDAVFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 将WEBDAV目录缓存到本地
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), m_ListWebDAVFileInfos);
                    // 格式化WEBDAV目录信息
                    formatWebDAVData();
                    break;
                // 下载成功
                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_networkdisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_networkdisk != null) {
                                // The downloaded file's local path comes from the model carried in
                                // the message, which checkDownloadFiles or the download request
                                // fills in.
                                String filePathLocal = fileModel_networkdisk.getFilePath();
                                // 备份被下载的文件
                                GCFileUtils.backupDownloadFiles(filePathLocal);

                                String networkId = fileModel_networkdisk.getFileId();
                                // The cached record for this network id gets the local path and
                                // the file's current MD5 stored as the old hash, then is written
                                // back. When nothing is cached for the id, this step is skipped.
                                FileModel_NetworkDisk cacheNetworkModelOne = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(networkId);
                                if (cacheNetworkModelOne != null) {
                                    cacheNetworkModelOne.setFilePath(filePathLocal);
                                    cacheNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(networkId, cacheNetworkModelOne);
                                }

                                // While the cancel flag is false, syncFileTask(false) takes the
                                // next queued file, or, on an empty or null queue, ends the sync
                                // and reloads the directory. arg1 100 comes from
                                // checkDownloadFiles when the download began with a row tap, and
                                // it makes the file open at once.
                                if (!boolSyncTaskCancelStutas) {
                                    // 继续同步下一项
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal, false);
                                    }
                                } else {
                                    // With the flag set, either after a cancel or because
                                    // syncFileTask set it when the queue ran empty, the list is
                                    // rebuilt from the current listing, and the file is opened or
                                    // a success toast is shown.
                                    formatWebDAVData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal, false);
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
                // 上传成功
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            WebDAVFileModel webDAVFileModel = (WebDAVFileModel) msg.obj;
                            if (webDAVFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                // After an upload, the cached record takes its remote and local
                                // sizes from the local file, together with its path and MD5, so
                                // the next state check compares against what was just sent.
                                String filePathLocal = webDAVFileModel.getFilePathLocal();
                                String networkId = webDAVFileModel.getId();
                                FileModel_NetworkDisk cacheNetworkModelOne = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(networkId);
                                if (cacheNetworkModelOne != null) {
                                    cacheNetworkModelOne.setFileSize(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheNetworkModelOne.setFilePath(filePathLocal);
                                    cacheNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(networkId, cacheNetworkModelOne);
                                }
                                // Continue with the queue or, when the sync is no longer running,
                                // reload the directory so the new state icons appear.
                                if (!boolSyncTaskCancelStutas) {
                                    // 继续同步下一项
                                    syncFileTask(false);
                                } else {
                                    getWebDAVModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 更新文件成功
                case 140:
                    hideDataLoadingProgress();
                    try {
                        // The success toast shows even when obj is null; only the cache refresh
                        // depends on the model being present.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_networkdisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_networkdisk != null) {
                                String filePathLocal = fileModel_networkdisk.getFilePath();
                                String networkId = fileModel_networkdisk.getFileId();
                                FileModel_NetworkDisk cacheNetworkModelOne = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(networkId);
                                if (cacheNetworkModelOne != null) {
                                    cacheNetworkModelOne.setFileSize(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheNetworkModelOne.setFilePath(filePathLocal);
                                    cacheNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(networkId, cacheNetworkModelOne);
                                }
                                // The local file's thumbnail is cleared so the changed file does
                                // not keep showing an old preview.
                                clearThumbnailPic(filePathLocal);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try block, so the queue advances or the directory reloads even
                    // if the cache update above threw.
                    if (!boolSyncTaskCancelStutas) {
                        // 继续同步下一项
                        syncFileTask(false);
                    } else {
                        getWebDAVModel(currentParentIds.get(0));
                    }
                    break;
                // 删除成功
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // 重新刷新当前页面目录列表
                        getWebDAVModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 重命名成功
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // 重新刷新当前页面目录列表
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 移动成功
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // 重新刷新当前页面目录列表
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 777 only closes the loading dialog and pull-to-refresh spinner.
                case 777:
                    hideDataLoadingProgress();
                    break;
                // 操作出错
                case 401:
                    hideDataLoadingProgress();
                    try {
                        // The error is logged and toasted only when the message carries a
                        // description in obj.
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 上传失败
                case 402:
                    hideDataLoadingProgress();
                    try {
                        // An upload failure moves the queue on only when obj is set; without obj
                        // the branch just hides the dialog.
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                // 继续同步下一项
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 下载失败
                case 403:
                    hideDataLoadingProgress();
                    // A download failure also closes the progress task dialog. checkDownloadFiles
                    // posts this code with no obj, so that path does no more than close the
                    // dialogs.
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                // 继续同步下一项
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 更新文件失败
                case 404:
                    hideDataLoadingProgress();
                    try {
                        // A failed update always shows the error toast and, unlike 402 and 403,
                        // advances the queue whether or not obj is present.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            // 继续同步下一项
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 删除失败
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 重命名失败
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 移动失败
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the extras must be read before loadWebDAVInfo uses the root; initView
        // must create the views before setDataAdapter builds mQuickAdapter; and showEditMode needs
        // both. No listing is fetched here, so the list stays empty until the user searches or
        // pulls to refresh.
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
        initView();
        setDataAdapter();
        showEditMode();
        loadWebDAVInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the configuration change itself instead of being
        // recreated; the grid is passed to onScreenChangen again, as in onCreate.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Derives the per-user folders from the WebDAV user id, resets the directory stack to the
     * search root, and opens the login screen when the stored login flag is false.
     */
    private void loadWebDAVInfo() {
        // WebDAV用户名称
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();

        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);

        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);//当前显示文件夹的ID

        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (!boolLoggedIn) {
            // 去登录
            loginWebDAV();
        }

    }

    private void loginWebDAV() {
        // Any loading dialog is closed first. Without a network the method returns before the
        // login screen is started; the login state then stays unchanged.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent loginIntent = new Intent(mContext, LoginWebDAVActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // Request code 153 is matched in onActivityResult, which re-reads the login flag whatever
        // result the login screen returns.
        startActivityForResult(loginIntent, 153);
    }

    /**
     * The loading dialog is built once and reused. Each show clears boolCancelLoading. Its cancel
     * button closes both dialogs, marks the pending listing as cancelled, and sets the sync cancel
     * flag when a sync is running, so the next transfer reply stops the queue.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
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
                        if (boolSyncTaskRunning) {
                            boolSyncTaskCancelStutas = true;
                        }
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the spinner of whichever swipe layout is visible; the other layout is hidden, so
     * its spinner is left alone.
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

    /**
     * 显示下载、上传等操作中的进度条提示框
     *
     * @param mTitle
     * @param mMessage
     */
    private void showProgressTask(String mTitle, String mMessage) {
        // The horizontal progress dialog is created lazily; every call sets the title and message
        // again and resets progress to 0 of 0 before showing it, unless it is already visible.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String info) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // A running sync is stopped, and a request handle, when one is held, is
                        // cancelled.
                        if (boolSyncTaskRunning) {
                            boolSyncTaskCancelStutas = true;
                        }
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(mTitle);
            mCustomDialogProgressTask.setMessage(mMessage);
            mCustomDialogProgressTask.setProgress(0, 0);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards total and current bytes to the task dialog; nothing happens before the dialog has
     * been created.
     */
    private void showProgressTaskValue(long total, long progress) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, progress);
        }
    }

    /**
     * 隐藏下载、上传等操作中的进度条提示框
     */
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 按当前模式显示多选或过滤栏
     */
    private void showEditMode() {
        // Edit mode removes long-press menus and pull-to-refresh so that taps only select, and it
        // swaps the filter bar for the multi-select bar. Leaving edit mode unticks select-all,
        // empties the selection and hides the bottom bar. The adapter is refreshed in both cases
        // so rows show or hide their checkboxes.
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
                // 清空全部选中的FileModel_NetworkDisk
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新多选菜单操作栏
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                // The bottom bar appears only when at least one item is selected and none is a
                // directory. Example: two files selected gives a visible bar; adding one folder to
                // the selection hides it.
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    boolean isDir = false;
                    for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
                        if (file.isDir()) {
                            isDir = true;
                            break;
                        }
                    }
                    if (isDir) {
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
     * 显示过滤和排序PopupWindow选择框
     *
     * @param view
     */
    private void showPopupWindowFilterAndSort(View view, List<String> arrayDatas, String strSelectValue) {
        // A new popup is built for each tap and given the list, the current choice and the sort
        // direction. The callback tells filter from sort by the id of the view that opened it.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, arrayDatas, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View parent, String value) {
                if (parent.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                } else if (parent.getId() == R.id.textViewFileSort) {
                    strSelectSort = value;
                    textViewFileSort.setText(value);
                    // Every choice of a sort key flips the direction, even when the key changes.
                    // Example: the starting state is name ascending; picking name gives
                    // descending, and picking size next gives size ascending. The arrow icon then
                    // shows the new direction.
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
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

    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty value or the "all" label shows the full list itself. Any other value keeps
            // only files whose extension equals it, ignoring case; "dwg" matches "plan.DWG".
            // Folders never pass a type filter. The filtered list is not sorted here.
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> filterList = new ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel.isDir() && fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                        filterList.add(fileModel);
                    }
                }
                m_ListFileModel_NetworkDisks = filterList;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // Sorts the shown list in place by the key in strSortValue ("fileName", "fileDate",
            // "fileSize" or "fileType") and then pushes it to the adapter.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current filter label; empty means no filter, as filterFileModelsShow treats it.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sort key handed to GCFileUtils; it starts as "fileName", which matches the name label that
     * initView puts on the sort button.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    /**
     * 初始化控件
     */
    private void initView() {
        // Wires the header, the search box, the toolbars and both list and grid views. Any
        // exception is only printed, so a missing view leaves the rest of the setup undone.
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
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Input is passed through the file-name search filter. When that changes the
                    // text, setText fires this watcher again, but the second pass finds the text
                    // already filtered, so the loop stops after one round.
                    String str = editTextSearchValue.getText().toString();
                    String strFiltered = GCFileUtils.getFileNameFilterSearch(str);
                    if (!str.equals(strFiltered)) {
                        editTextSearchValue.setText(strFiltered);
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
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        // A non-blank query fetches the current directory again. A blank one
                        // rebuilds from the last listing, and because every name contains the
                        // empty string, all supported files in it are shown.
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            getWebDAVModel(currentParentIds.get(0));
                        } else {
                            formatWebDAVData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Clearing the box also empties the shown rows; since that list may be the
                    // same object as the full list, the full list can be emptied too until the
                    // next listing.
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
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        getWebDAVModel(currentParentIds.get(0));
                    } else {
                        formatWebDAVData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar starts hidden; showEditModeOperitionToolsBar shows it only for a
            // selection of files.
            viewOperationToolBarBottom.setVisibility(View.GONE);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking replaces the selection with every shown row; unticking empties it.
                    // The bottom bar is then updated for the new selection.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            // Only the sync button of the bottom bar is given a listener here.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching views builds a new adapter for the view that becomes visible,
                    // keeping the same row list.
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
            // The initial sort label is the name option, so the button agrees with strSortValue
            // "fileName".
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener below turns it on only while
            // the first row is at the top and edit mode is off, so a pull in the middle of the
            // list scrolls instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A pull reloads the directory at index 0 of the stack;
                    // hideDataLoadingProgress stops this spinner when the reply arrives.
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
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
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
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
     * 选中全部FileModel_NetworkDisk
     *
     * @param list
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        // Replaces the whole selection instead of adding to it, so rows picked one by one earlier
        // are not counted twice. A null list keeps the current selection, but the count label is
        // still refreshed.
        if (mQuickAdapter == null) {
            return;
        }
        if (list != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
            m_ListFileModel_NetworkDisksSelected.addAll(list);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * 选中某个FileModel_NetworkDisk
     *
     * @param fileModel
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter == null) {
            return;
        }
        m_ListFileModel_NetworkDisksSelected.add(fileModel);
        // Select-all ticks itself when the selection count reaches the number of shown rows.
        // Example: three rows shown, the third one picked, 3 equals 3, so the box is checked.
        if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * 去除选中某个FileModel_NetworkDisk
     *
     * @param fileModel
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter == null) {
            return;
        }
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            // Only the first entry with a matching id (ignoring case), scanning from the end, is
            // removed; any count below the shown total unticks select-all.
            for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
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

    private void clearFileModelSelected() {
        if (mQuickAdapter == null) {
            return;
        }
        if (m_ListFileModel_NetworkDisksSelected != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * Compares file ids ignoring case, so a model rebuilt by formatWebDAVData still matches a
     * selected model from an earlier pass.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(model.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取WEBDAVMODEL数据
     *
     * @param strNetworkDir
     */
    private void getWebDAVModel(final String strNetworkDir) {
        // Three outcomes: logged in with a network, it shows the loading dialog and requests the
        // listing, whose reply arrives as message 110; logged in without a network, it shows the
        // cached listing for that directory at once; not logged in, it opens the login screen.
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileList(strNetworkDir);
                } else {
                    m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(strNetworkDir);
                    formatWebDAVData();
                }
            } else {
                loginWebDAV();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    private int intFolderCount = 1;

    /**
     * 格式化WEBDAV数据
     */
    private void formatWebDAVData() {
        try {
            // The query is trimmed and every asterisk is removed, then matched as a
            // case-insensitive substring. Example: " Plan* " becomes "plan", which keeps
            // "Floor_PLAN.dwg" when its type is supported.
            String strFilterValue = editTextSearchValue.getText().toString().trim().replace("*", "");
            // 隐藏下拉刷新的进度条
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListWebDAVFileInfos == null) {
                m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
            }
            List<FileModel_NetworkDisk> formatData = new ArrayList<FileModel_NetworkDisk>();
            for (WebDAVFileModel webDAVFileModel : m_ListWebDAVFileInfos) {
                String fileID = webDAVFileModel.getId();
                String fileName = webDAVFileModel.getName();
                // 只保留名称匹配搜索内容且支持类型的文件
                if (!webDAVFileModel.isDirectory() && ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    if (!fileName.toLowerCase().contains(strFilterValue.toLowerCase())) {
                        continue;
                    }
                } else {
                    continue;
                }
                String parentID = webDAVFileModel.getParentPath();
                // 每个文件在WebDAV上都会有一个唯一网络地址
                String filePath = webDAVFileModel.getPath();
                // 文件修改时间
                long fileDate = webDAVFileModel.getModified().getTime();
                // 文件修改时间,转换UI显示
                String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                // 文件大小
                long fileSize = webDAVFileModel.getContentLength();
                // 文件大小,转换UI显示
                String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                // The state code comes from the file id and its remote size. The -1 default is
                // used only for folders, and it hides the state icon in HelperHolderView.
                int fileState = -1;
                if (!webDAVFileModel.isDirectory()) {
                    fileState = NetdiskWebDAVUtils.getWebDAVFileState(fileID, fileSize);
                }
                // 获取文件后缀名
                String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                // 是否为文件夹
                boolean isDir = webDAVFileModel.isDirectory();
                // 文件在本地的地址
                String filePathSave = "";
                boolean isDownLoad = false;
                if (!isDir) {
                    // A file counts as downloaded for any state above 0 (downloaded, needs upload,
                    // needs download, conflict); its local path comes from the cache by id.
                    filePathSave = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileID);
                    isDownLoad = fileState > 0;
                } else {
                    intFolderCount++;
                }
                FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                // The file icon starts empty; HelperHolderView loads a preview image only when
                // this path is not empty.
                fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
                fileModel.setParentId(parentID);
                fileModel.setFilePath_network(filePath);
                fileModel.setFileId(fileID);
                fileModel.setFileName(fileName);
                fileModel.setFileIcon("");
                fileModel.setFilePath(filePathSave);
                // 刷新文件修改时间
                fileModel.setFileDate(fileDate);
                fileModel.setFileDateShow(fileDateShow);
                // 刷新文件大小
                fileModel.setFileSize(fileSize);
                fileModel.setFileSizeShow(fileSizeShow);
                // 刷新文件操作状态
                fileModel.setFileState(fileState);
                // 是否下载 false 没有，  true 已下载
                fileModel.setDownload(isDownLoad);
                // 刷新文件类型
                fileModel.setFileType(fileType);
                // 是否为目录
                fileModel.setDir(isDir);
                formatData.add(fileModel);
            }
            // Both list fields point to the same new list; the current filter is then applied
            // again and its result sorted. Sorting after filtering keeps the user's order for
            // whichever subset is shown.
            loadNetdiskThumbnailPic(formatData);
            m_ListFileModel_NetworkDisks = formatData;
            m_ListFileModel_NetworkDisksFilterAll = formatData;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置显示方式
     */
    private void setDataAdapter() {
        // A new adapter is created on each switch and attached to the view being shown, while the
        // other swipe layout is hidden; later replaceAll calls therefore go to the visible view.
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
     * 返回列表或PicView的QuickAdapter类
     *
     * @return
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Grid and list use different item layouts, but both bind each row through
        // HelperHolderView.
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk model) {
                    HelperHolderView(helper, model);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk model) {
                    HelperHolderView(helper, model);
                }
            };
        }
    }

    /**
     * 设置列表或PicView的数据
     *
     * @param helper
     * @param model
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk model) {
        try {
            // In edit mode the state icon is disabled so that a tap on the row selects it instead
            // of starting a sync dialog.
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            FileModel_NetworkDisk fileModel = model;
            if (fileModel != null) {
                if (checkFileModelSelected(fileModel)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, fileModel.getFileName());
                helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
                if (fileModel.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // The row position is stored as the icon's tag; ListItemClickListener parses it
                // back to find the model.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = fileModel.getFileState();// 文件状态 0网络 1已下载 2需上传 3需下载 4冲突
                boolean isDownLoad = fileModel.isDownload();
                int fileIconRes = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIconRes);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
                }
                // A preview is loaded only for downloaded files of the DWG-supported type that
                // have a cached icon path; the list view also gets a dark rounded background
                // behind it. Otherwise the type icon stays, or the folder icon for directories.
                if (isDownLoad) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType()) && !TextUtils.isEmpty(fileModel.getFileIcon())) {
                        File fileCache = new File(fileModel.getFileIcon());
                        if (isGridView) {
                            defaultLoadImage2View(mContext, fileCache, helper.getView(R.id.imageViewFileIcon), fileIconRes, fileIconRes);
                        } else {
                            defaultLoadImage2View(mContext, fileCache, helper.getView(R.id.imageViewFileIcon), fileIconRes, fileIconRes);
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (fileModel.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // Maps the state code to an icon: 0 network, 1 downloaded, 2 and 3 sync needed, 4
                // conflict; any other code, such as -1 for folders, hides the icon.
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
     * ListView 文件状态图标点击事件
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.imageViewFileState) {
                // The tag holds the position set in HelperHolderView. Every dialog opened below is
                // given false as the item-click flag, so downloads ask for confirmation and state
                // 1 only shows a tip.
                int position = Integer.parseInt(view.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                switch (fileState) {
                    case 0:// 文件在网络上
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:// 文件在本地已下载
                        showDialogState2(false, fileId);
                        break;
                    case 2:// 文件在本地需要上传
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:// 文件在本地需要下载
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:// 有文件冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * 多选操作栏按钮点击事件
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The move and delete branches pass null, meaning the whole selection, as
            // syncNetworkFiles does.
            if (v.getId() == R.id.buttonOperationSync) {
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                moveWebDAVFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * ListView点击事件
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
            // Positions past the end are ignored. In edit mode a tap toggles selection; otherwise
            // a downloaded file opens from its local path, a folder is pushed onto the stack and
            // listed, and a remote file is downloaded with the item-click flag so it opens when it
            // arrives.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                return;
            }
            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }
                showEditModeOperitionToolsBar();
            } else {
                boolean isDownLoad = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                if (isDownLoad) {
                    String filePathLocal = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal, false);
                } else {
                    String currentParentId = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                    if (isDir) {
                        currentParentIds.add(0, currentParentId);
                        getWebDAVModel(currentParentIds.get(0));
                    } else {
                        if (checkNetworkAvailable(true)) {
                            downloadWebDAVFiles(true, m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                }
            }
        }
    };

    /**
     * ListView长按事件
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
            // The menu opens only outside edit mode and for a valid position; the method always
            // returns true, so a long press never also triggers the normal tap.
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                showDialogOperatioMenus(position);
            }
            return true;
        }
    };

    /**
     * Menu ids for the dialog that is open; the menu listener maps a clicked index back through
     * this array.
     */
    private int[] intOperationMenus;

    /**
     * 显示长按操作列表菜单
     *
     * @param position
     */
    private void showDialogOperatioMenus(final int position) {
        // Folders get no menu. Names ending in .ZIP or .RAR, in any case, get the set with the
        // unpack entry.
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                switch (intOperationMenus[arg2]) {
                    case R.string.detail:
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.file_unpack:
                        // A file still only on the network is downloaded first, without a
                        // confirmation, because showDialogState1 is given true; a local copy is
                        // unpacked directly. The dismiss after the switch runs for every choice.
                        if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        }
                        break;
                    case R.string.move:
                        moveWebDAVFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.cancel:
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * 下载WEBDAV文件
     *
     * @param boolItemClick
     * @param fileModel
     */
    private void downloadWebDAVFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel) {
        // The model is cached under its file id before the request, so the success handler (130)
        // can find the same record and store the local path in it. The two branches differ only in
        // the item-click flag passed on.
        try {
            showDataLoadingProgress();
            if (boolItemClick) {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel.getFileId(), fileModel);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(fileModel, true);
            } else {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel.getFileId(), fileModel);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(fileModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传WEBDAV文件
     *
     * @param fileModel
     */
    private void updateWebDAVFiles(final FileModel_NetworkDisk fileModel) {
        try {
            if (!checkNetworkAvailable(true)) {
                syncFileTask(false);
                return;
            }
            // With no network, or no local file, no request is sent and the sync queue moves on.
            File fileUpdate = new File(fileModel.getFilePath());
            if (fileUpdate.exists()) {
                showDataLoadingProgress();
                // The update reply arrives through the handler, which advances the sync queue on
                // success or failure.
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel, fileUpdate);
            } else {
                syncFileTask(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络文件下载提示
     *
     * @param boolOnItemClick 是否是点击列表项，true为是
     * @param fileModel       网络文件某一项的FileModel_NetworkDisk
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel) {
        try {
            // Both paths need a network. A tap from the item menu (true) downloads directly; the
            // state icon path (false) asks for confirmation first.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), this.mContext.getString(R.string.networkdisk_operation_gray),
                        this.mContext.getString(R.string.ok), this.mContext.getString(R.string.cancel), false, true)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialog, int button_id) {
                                checkDownloadFiles(boolOnItemClick, fileModel);
                            }

                            @Override
                            public void dialogNegativeListener(View v, DialogInterface dialog, int button_id) {

                            }
                        }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogState2(final boolean boolOnItemClick, final String fileId) {
        try {
            // true opens the local copy stored in the cache for this id; false only shows a tip
            // that the file is already local.
            if (boolOnItemClick) {
                String strLocalPath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel, String strSyncMsg) {
        // Without a network, an item tap falls back to opening the local copy and a non-item tap
        // does nothing; with a network, a confirmation dialog starts a one-file sync.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel.getFileId());
            return;
        }
        if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strSyncMsg, this.mContext.getString(R.string.ok), this.mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int button_id) {
                        syncNetworkFiles(boolOnItemClick, fileModel);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int button_id) {

                    }
                }).showDialog();
    }

    /**
     * 网络文件同步方法
     *
     * @param boolOnItemClick           是否是点击列表项，true为是
     * @param oneSyncFileModel_Download 要同步的单个FileModel_NetworkDisk，为null时同步多选的全部项
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk oneSyncFileModel_Download) {
        // The selection is copied, so changing the selection later does not alter the running
        // queue. Both flags are reset before the first step so that handler replies keep advancing
        // it.
        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (oneSyncFileModel_Download == null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(oneSyncFileModel_Download);
        }

        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;// 任务在运行

        syncFileTask(boolOnItemClick);
    }

    /**
     * Stop flag read by syncFileTask and every transfer case in the handler. syncFileTask also
     * sets it when the queue runs empty, so later replies take the finished branch until the next
     * syncNetworkFiles.
     */
    private boolean boolSyncTaskCancelStutas = false;// false 正常执行 true停止
    private boolean boolSyncTaskRunning = false;// false 任务没有执行或完成 true任务正在执行

    /**
     * Each call takes the head of the queue and removes it before dispatching, so a call made from
     * a handler reply gets the next file. Files already downloaded (state 1) are skipped at once
     * by calling again. An empty or null queue closes the dialogs, marks the sync stopped and
     * reloads the directory.
     */
    private void syncFileTask(final boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel = syncListFileModel_NetworkDisks.get(0);
            int intState = fileModel.getFileState();
            // The local path is read from the cache before the entry is removed; only the conflict
            // branch uses it.
            String strFileName = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileModel.getFileId());
            syncListFileModel_NetworkDisks.remove(0);
            switch (intState) {
                case 0:// 文件在网络上
                    checkDownloadFiles(boolOnItemClick, fileModel);
                    break;
                case 1:// 文件在本地已下载
                    syncFileTask(false);
                    break;
                case 2:// 文件在本地需要上传
                    updateWebDAVFiles(fileModel);
                    break;
                case 3:// 文件在本地需要下载
                    downloadWebDAVFiles(boolOnItemClick, fileModel);
                    break;
                case 4:// 有文件冲突，本地文件改名移入冲突目录后重新下载
                    // For a conflict, the local copy is renamed to its base name plus "_" and the
                    // conflict label, made unique in the conflict folder with the original
                    // extension, moved from its own folder into that folder, and then the remote
                    // version is downloaded fresh.
                    String fileNameNoExtension_New = GCFileUtils.getFileExtensionPoint(strFileName);
                    String fileNameRenameSave = GCFileUtils.getFileNameNoExtension(strFileName) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    fileNameRenameSave = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameRenameSave, fileNameNoExtension_New);
                    GCFileUtils.renameFile(strFileName, fileNameRenameSave);
                    String folder2 = GCFileUtils.getFilePathOfParent(strFileName);
                    GCFileUtils.moveFileTo(folder2 + fileNameRenameSave, FOLDERCONFLICT_PATH);
                    downloadWebDAVFiles(boolOnItemClick, fileModel);
                    break;
                default:
                    break;
            }
        } else {

            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getWebDAVModel(currentParentIds.get(0));
        }
    }

    /**
     * 检查下载的文件是否需要新下载
     *
     * @param boolOnItemClick
     * @param fileModel
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel) {
        try {
            // When a matching local file already exists, it is copied into the per-user download
            // folder under a subfolder named by the network id, renamed to the remote name, hashed
            // and cached, and message 130 is posted as if it had been downloaded; otherwise a real
            // download starts.
            String fileLocal_CopyPath = GCFileUtils.checkDownloadFilesExists(fileModel);// 本地文件是否已存在
            if (GCFileUtils.isFileExist(fileLocal_CopyPath)) {
                String fileName = fileModel.getFileName();
                String networkID = fileModel.getFileId();

                String strLocalPathDownloadTmp = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) + File.separator + networkID + File.separator;
                GCFileUtils.createDir(strLocalPathDownloadTmp);

                // 拷贝本地已有数据到下载目录
                GCFileUtils.copyFileTo(fileLocal_CopyPath, strLocalPathDownloadTmp);
                strLocalPathDownloadTmp = strLocalPathDownloadTmp + GCFileUtils.getFileName(fileLocal_CopyPath);
                String strLocalPath = GCFileUtils.renameFile(strLocalPathDownloadTmp, fileName);

                fileModel.setFilePath(strLocalPath);
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel.getFileId(), fileModel);
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel;
                // arg1 100 tells the 130 handler to open the file; -100 leaves it closed, and a
                // toast is shown instead once the sync has finished.
                if (boolOnItemClick) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadWebDAVFiles(boolOnItemClick, fileModel);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * 文件详细操作
     * 
     * @param fileModel 网络文件某一项的FileModel_NetworkDisk
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        Intent intentInfo = new Intent(mContext, FileDetailWebDAVActivity.class);
        intentInfo.putExtra("extra_file_from_key", "netdisk");
        intentInfo.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intentInfo.putExtra("extra_file_netdisk_model", (Serializable) fileModel);
        // Request 109; a RESULT_OK return reloads the directory in onActivityResult.
        startActivityForResult(intentInfo, 109);
    }

    /**
     * 文件重命名
     * 
     * @param fileModel 网络文件某一项的FileModel_NetworkDisk
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mRenameDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A blank name keeps the dialog open with a toast. Otherwise the
                            // original extension is added back; typing "plan" for a dwg file
                            // requests "plan.dwg". The reply arrives as 170 or 407.
                            String val = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(val)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                val += "." + fileModel.getFileType();
                                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileRename(fileModel, val);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel),

                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            // The field is pre-filled with the name minus its extension, so the user edits only
            // the base name.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mRenameDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络文件移动进入其他文件夹
     *
     * @param fileModel 网络文件某一项的FileModel_NetworkDisk，为null时移动多选的全部项
     */
    private void moveWebDAVFiles(FileModel_NetworkDisk fileModel) {
        try {
            // null means move every selected file, otherwise just the given one; the list goes to
            // FileUploadWebDAVActivity marked with the move label, and a RESULT_OK return (121)
            // reloads and clears the selection.
            List<FileModel_NetworkDisk> mListFileModel_NetworkDisksMove = new ArrayList<FileModel_NetworkDisk>();
            if (fileModel == null) {
                for (FileModel_NetworkDisk fileModelTmp : m_ListFileModel_NetworkDisksSelected) {
                    mListFileModel_NetworkDisksMove.add(fileModelTmp);
                }
            } else {
                mListFileModel_NetworkDisksMove.add(fileModel);
            }

            Intent moveIntent = new Intent(mContext, FileUploadWebDAVActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) mListFileModel_NetworkDisksMove);
            moveIntent.putExtras(bundle);
            startActivityForResult(moveIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定删除网络文件dialog
     * 
     * @param fileModel 网络文件某一项的FileModel_NetworkDisk
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                this.mContext.getResources().getString(R.string.ok),
                this.mContext.getResources().getString(R.string.cancel), false)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialog, int button_id) {
                                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                showDataLoadingProgress();
                                // The file, or every selected file when none is given, is deleted
                                // by its network path. The result arrives as what 160 or 406.
                                if (fileModel == null) {
                                    // A snapshot of the selection is iterated, and one delete
                                    // request is issued per selected file.
                                    for (FileModel_NetworkDisk item : new ArrayList<>(m_ListFileModel_NetworkDisksSelected)) {
                                        new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(item.getFilePath_network());
                                    }
                                } else {
                                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFilePath_network());
                                }
                            }

                            @Override
                            public void dialogNegativeListener(View v, DialogInterface dialog, int button_id) {
                            }
                        })
                        .showDialog();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so the login flag is updated even when the login screen
        // is closed without RESULT_OK.
        if (requestCode == 153) {
            boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 文件详细页返回
                case 109:
                    getWebDAVModel(currentParentIds.get(0));
                    break;
                // 文件移动返回
                case 121:
                    getWebDAVModel(currentParentIds.get(0));
                    clearFileModelSelected();
                    break;
            }
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Only this event code is handled; its data must be a Boolean, and true rebuilds the rows
        // from the last listing with the current search text.
        if (eventBusData.getCode() == 1118481) {
            boolean boolRefresh = (boolean) eventBusData.getData();
            if (boolRefresh) {
                formatWebDAVData();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
