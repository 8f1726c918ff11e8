/*
 * Searches the files of one BoxDrive folder and lists the matches, then lets the user open,
 * download, upload, sync, move, rename, delete or inspect them. onCreate reads the folder id and
 * display path from the Intent and builds the screen. getBoxDriveModel either starts an
 * asynchronous NetdiskBoxDriveUtils request, whose results return as messages to
 * handlerFragmentChild, or reads the local cache when offline. formatBoxDriveData turns the raw
 * BoxDriveFileModel list into FileModel_NetworkDisk rows, keeping supported files whose names
 * contain the search text, and then reapplies the current type filter and sort before the
 * QuickAdapter shows them. A sync run is a queue that syncFileTask takes one file at a time; each
 * handler reply for upload, download or update calls it again until the queue is empty or
 * cancelled. The head of currentParentIds is the folder that every refresh reloads.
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
import com.stone.app.model.BoxDriveFileModel;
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits setContentLayout, the header helpers, checkNetworkAvailable, onScreenChangen,
 * defaultLoadImage2View, loadNetdiskThumbnailPic, clearThumbnailPic and the EventBus hooks
 * overridden at the end from BaseActivity. Every network reply reaches this class through
 * handlerFragmentChild, so all list state is read and written on that handler's thread.
 */
public class FileSearchBoxDriveActivity extends BaseActivity
{
    /****************************************************************************
     * 常量
     *************************************************************************** */
    public final static String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra keys read in onCreate. FILE_SEARCH_ROOT supplies the folder id placed at the
     * head of currentParentIds. FILE_SEARCH_SHOW_PATH supplies the path handed to the detail
     * screen. A missing extra leaves either value as an empty string.
     */
    public final static String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

    /****************************************************************************
     * 实例化变量
     *************************************************************************** */
    private Context mContext;

    /**
     * The top bar switches between its multi-select group and its filter group in showEditMode.
     * The bottom bar holds the sync, move and delete buttons and is visible only in edit mode
     * while the selection is non-empty and holds no folder.
     */
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    /**
     * Show the last chosen filter and sort labels. The sort label also carries an ascending or
     * descending arrow set after each sort pick.
     */
    private TextView textViewFileFilter, textViewFileSort;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    /**
     * Only the layout for the current view mode is visible. hideDataLoadingProgress stops the
     * refresh spinner of that layout only, while formatBoxDriveData stops both.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    /**
     * Replaced with a new instance on every list and grid switch. It is created over
     * m_ListFileModel_NetworkDisks, and later content is pushed with replaceAll.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * Cancelled from the progress dialog's cancel button, but only when it is non-null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    /**
     * boolLoggedIn gates every fetch in getBoxDriveModel and is read again when the login screen
     * returns. isGridView picks the view, refresh layout and row layout.
     */
    private boolean boolLoggedIn,isGridView = false;

    /**
     * Raw entries from the last server reply (message 110) or from the offline cache.
     * formatBoxDriveData rebuilds the visible rows from this list, so a blank search can reuse it
     * without a new request.
     */
    private List<BoxDriveFileModel> m_ListBoxDriveFileInfos = new ArrayList<>();
    /**
     * m_ListFileModel_NetworkDisks is the filtered, sorted list on screen and stays null until the
     * first format. m_ListFileModel_NetworkDisksFilterAll is the unfiltered result of the last
     * format. m_ListFileModel_NetworkDisksSelected holds edit-mode picks matched by file id. With
     * no filter active, the screen list and FilterAll are the same object.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksSelected = new ArrayList<>(), m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    private boolean boolEditMode = false;// 文件管理编辑模式 true:开启 fasle:关闭
    /**
     * Stack of folder ids whose head, index 0, is the folder every refresh reloads.
     * loadBoxDriveInfo seeds it with the search root, and opening a folder row pushes that
     * folder's id in front.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * The download and conflict folders are resolved per account from the user id in
     * loadBoxDriveInfo. Sync state 4 moves the renamed local copy into FOLDERCONFLICT_PATH before
     * downloading the cloud version.
     */
    private String FOLDERDOWNLOAD_PATH = "", /* 下载文件默认保存在此路径中 */
            FOLDERCONFLICT_PATH = "",/* 文件冲突默认保存在此路径中 */
            strSearchFileRoot = "",/* 文件检索的根路径 */
            strSearchFilePathShow = "",/* 文件检索的显示路径 */
            strNetworkDiskName;

    /**
     * Set to true by the loading dialog's cancel button and reset to false each time the dialog is
     * shown.
     */
    private boolean boolCancelLoading = false;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity. Every NetdiskBoxDriveUtils created here is given this handler,
     * and checkDownloadFiles posts to it as well. Several cases decide between continuing a sync
     * run and refreshing the list by reading boolSyncTaskCancelStutas.
     */
    public Handler handlerFragmentChild = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                // Message 1 flips edit mode and re-applies the toolbar, refresh and row-checkbox
                // state.
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;

                // Message 777 only closes the loading dialog and the refresh spinner.
                case 777:
                    hideDataLoadingProgress();
                    break;

                // Message 110 carries the folder listing requested by getBoxDriveModel.
                case 110:// 加载module
                    hideDataLoadingProgress();
                    try
                    {
                        // The list is reset before the cast, so a null obj or a failed cast leaves
                        // an empty list. That list is still cached under the current folder id and
                        // formatted, so the screen then shows no rows.
                        m_ListBoxDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null)
                        {
                            List<BoxDriveFileModel> message_list_files = (List<BoxDriveFileModel>) msg.obj;
                            m_ListBoxDriveFileInfos = message_list_files;

                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // 存入本地
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), m_ListBoxDriveFileInfos);
                    // 数据格式化展示
                    formatBoxDriveData();
                    break;

                // Message 401 only logs and toasts, and only when obj is non-null. Unlike 404, it
                // never advances a sync queue.
                case 401:// 错误
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Message 120 reports a finished upload. The cached record for the file id is
                // given the local file's size, path and a new MD5 baseline so it matches what was
                // sent.
                case 120:// 文件上传完成
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            BoxDriveFileModel boxDriveFileModel = (BoxDriveFileModel) msg.obj;
                            if (boxDriveFileModel != null)
                            {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                // 本地更新信息
                                String filePathLocal = boxDriveFileModel.getFilePathLocal();
                                String fileID = boxDriveFileModel.getId();

                                FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);
                                if (fileModel_NetworkDisk != null)
                                {
                                    fileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePathLocal, false));
                                    fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                                    fileModel_NetworkDisk.setFilePath(filePathLocal);
                                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, fileModel_NetworkDisk);
                                }

                                // 清理缓存图片
                                clearThumbnailPic(filePathLocal);

                                // During an active sync run the next queued file is processed, and
                                // the refresh happens only once the queue empties. Outside a run
                                // the current folder is reloaded at once.
                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                } else
                                {
                                    getBoxDriveModel(currentParentIds.get(0) /* 刷新列表 */);
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Message 402 reports a failed upload. The queue moves on only when obj is
                // non-null; a null obj leaves the run waiting with the dialogs already closed.
                case 402:// 文件上传失败
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) syncFileTask(false);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Message 130 arrives both from a network download and from the local copy made in
                // checkDownloadFiles. The old file is backed up first, then the cached record
                // takes the new path and MD5 so later state checks compare against this copy.
                case 130: // 下载完成反馈
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try
                    {
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null)
                            {
                                String fileDownloadPath = fileModel_NetworkDisk.getFilePath();
                                // 备份之前的原图
                                GCFileUtils.backupDownloadFiles(fileDownloadPath);

                                String fileID = fileModel_NetworkDisk.getFileId();

                                FileModel_NetworkDisk fileModel_NetworkDisk_update = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);
                                if (fileModel_NetworkDisk_update != null)
                                {
                                    fileModel_NetworkDisk_update.setFilePath(fileDownloadPath);
                                    fileModel_NetworkDisk_update.setFileMD5_Old(GCFileUtils.getFileMD5(fileDownloadPath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, fileModel_NetworkDisk_update);
                                }

                                // 清理缓存图片
                                clearThumbnailPic(fileDownloadPath);

                                // arg1 equal to 100, which checkDownloadFiles sets for list-item
                                // clicks, opens the file right away. Outside a sync run the rows
                                // are rebuilt from the existing raw list, without a new request,
                                // and a toast is shown instead when the file is not opened.
                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100)
                                    {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileDownloadPath, false);
                                    }
                                } else
                                {
                                    formatBoxDriveData();
                                    if (msg.arg1 == 100)
                                    {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileDownloadPath, false);
                                    } else
                                    {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Message 140 reports a finished update. The success toast is shown before obj is
                // examined, so it appears even when obj is null.
                case 140: // 更新完成反馈
                    hideDataLoadingProgress();
                    try
                    {
                        // 成功
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null)
                            {
                                String filePathLocal = fileModel_NetworkDisk.getFilePath();
                                String fileID = fileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk cacheFileModel_NetworkDisk = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);

                                if (cacheFileModel_NetworkDisk != null)
                                {
                                    cacheFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                                    cacheFileModel_NetworkDisk.setFilePath(filePathLocal);
                                    cacheFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));

                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, cacheFileModel_NetworkDisk);
                                }

                                // 清理缓存图片
                                clearThumbnailPic(filePathLocal);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Runs even when obj was null or the cache update threw, so the sync queue
                    // still advances after an update.
                    if (!boolSyncTaskCancelStutas)
                    {
                        syncFileTask(false);
                    } else
                    {
                        getBoxDriveModel(currentParentIds.get(0) /* 刷新列表 */);// 刷新
                    }

                    break;

                // Message 403 reports a failed download and closes both dialogs.
                // checkDownloadFiles sends it with a null obj, and in that case nothing is logged
                // and the queue does not move on.
                case 403: // 下载失败反馈
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) syncFileTask(false);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Message 404 always toasts and, while a run is active, continues with the next
                // queued file regardless of obj.
                case 404:// 错误，继续同步
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) syncFileTask(false);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Messages 406, 407 and 408 only close the loading dialog and toast. They neither
                // refresh the list nor touch a sync queue.
                case 406:
                case 407:
                case 408:// 错误
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Messages 170 and 180 behave the same: toast, then reload the folder at the head
                // of currentParentIds.
                case 170:// 操作成功
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0) /* 刷新列表 */);// 刷新
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;

                // Message 160 also clears the selection after the reload starts. The reload is
                // asynchronous, so the selection is cleared before the new rows arrive.
                case 160:// 操作成功，清除选中
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0) /* 刷新列表 */);// 刷新
                        clearFileModelSelected();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;

                case 180:// 操作成功
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0) /* 刷新列表 */);// 刷新
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;

                // Unhandled codes fall through to Handler's default handling.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * 筛选和排序相关变量
     */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * An empty strSelectFilter means no type filter. strSortValue is the key passed to
     * GCFileUtils.sortFileModel_NetworkDiskList, and its default, fileName, matches the sort label
     * set in initView. boolSortAsc flips on every sort pick.
     */
    private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileName";
    private boolean boolSortAsc = true;

    /**
     * The order matters. initView must find the views before setDataAdapter uses them, and
     * showEditMode needs the adapter. loadBoxDriveInfo only seeds state and may open login; it
     * does not fetch, so the list stays empty until the user searches or pulls to refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        if (getIntent().hasExtra(FILE_SEARCH_ROOT))
        {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else
        {
            strSearchFileRoot = "";
        }
        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH))
        {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else
        {
            strSearchFilePathShow = "";
        }
        // 页面显示
        initView();
        // 适配器创建
        setDataAdapter();
        // 设置编辑模式
        showEditMode();
        // 加载数据
        loadBoxDriveInfo();
        // 适配屏幕
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Re-applies the grid layout for the new screen configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * The login state is read here and again when the login screen returns; getBoxDriveModel
     * checks this value and opens the login screen when it is false.
     */
    private void loadBoxDriveInfo()
    {
        // The user id selects the per-account download and conflict folders resolved on the next
        // two lines.
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);

        // Clearing first guarantees the stack holds exactly the search root, so index 0 is that
        // root.
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        // 登录
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        if (!boolLoggedIn)
        {
            loginBoxDrive();
        }
    }

    /**
     * 登录BoxDrive账号
     */
    private void loginBoxDrive()
    {
        // Closes any loading dialog first so it is not left open behind the login screen. Without
        // a network connection no login screen is started. Request code 151 makes onActivityResult
        // read the login flag again.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true /* 检查可用网络连接 */)) return;
        Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 151);
    }

    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * 数据加载中显示
     */
    private void showDataLoadingProgress()
    {
        // The dialog is built once and reused. Its cancel button closes both dialogs and sets
        // boolSyncTaskCancelStutas, so the next syncFileTask call ends the run. A request already
        // started still runs, and its handler message is still processed.
        try
        {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                CustomDialogProgressLoading.Builder customBuilder = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false);
                mCustomDialogLoading = customBuilder.create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // 取消
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 数据加载中隐藏
     */
    private void hideDataLoadingProgress()
    {
        // Also stops the pull-to-refresh spinner of whichever layout is visible, because fetches
        // started by a pull end here as well.
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }

            if (isGridView) swipeRefreshLayoutGrid.setRefreshing(false);
            else swipeRefreshLayoutList.setRefreshing(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 进度条
    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * One progress dialog is reused, and each call resets it to 0 of 0. Its cancel marks the sync
     * cancelled, and cancels mHttpCancelable when that is non-null.
     */
    private void showProgressTask(String strTitle, String strMessage)
    {
        try
        {
            if (mCustomDialogProgressTask == null)
            {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel()
                {
                    @Override
                    public void onClick(View view, String Message)
                    {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolSyncTaskCancelStutas = true;
                        if (mHttpCancelable != null)
                        {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            // Each call resets title, message and progress to 0 of 0 before showing, so a reused
            // dialog never shows a previous task's values.
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0, 0);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing())
            {
                mCustomDialogProgressTask.show();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are passed through as total first, then current.
     */
    private void showProgressTaskValue(long total, long current)
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask()
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Edit mode removes long-press menus and disables pull-to-refresh so gestures only select
     * rows. Normal mode restores both, unchecks select-all and clears the selection, then hides
     * the bottom bar. The final notifyDataSetChanged shows or hides each row's checkbox through
     * HelperHolderView.
     */
    private void showEditMode()
    {
        try
        {
            if (boolEditMode)
            {
                // 编辑模式
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else
            {
                // 普通模式
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                // 清空选中,清空底部多选操作条
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // 刷新
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示编辑模式底部操作工具栏
     * 如果选中项包含文件夹则隐藏操作工具栏
     */
    private void showEditModeOperitionToolsBar()
    {
        // For example, a selection of [plan.dwg] shows the bottom bar, [plan.dwg, a folder] hides
        // it, and an empty selection or normal mode hides it as well.
        try
        {
            if (boolEditMode)
            {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0)
                {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    // 是否存在文件夹类型
                    boolean bool_file_dir = false;
                    for (FileModel_NetworkDisk fileModel_ : m_ListFileModel_NetworkDisksSelected)
                    {
                        if (fileModel_.isDir())
                        {
                            bool_file_dir = true;
                            break;
                        }
                    }

                    if (bool_file_dir)
                    {
                        // 存在文件夹类型，屏蔽相关功能
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else
                    {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }

                } else
                {
                    // 没有选中项
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else
            {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示过滤排序对话框
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue)
    {
        // A new popup is built on each tap, and the callback tells filter from sort by the id of
        // the anchor view. Any sort pick flips the direction, even when switching keys: ascending
        // by name, then picking time, gives descending by time.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
        {
            @Override
            public void onPopupSelectItem(View view, String selectValue)
            {
                if (view.getId() == R.id.textViewFileFilter)
                {
                    strSelectFilter = selectValue;
                    textViewFileFilter.setText(selectValue);
                    filterFileModelsShow(selectValue);
                } else if (view.getId() == R.id.textViewFileSort)
                {
                    strSelectSort = selectValue;
                    textViewFileSort.setText(selectValue);
                    if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
                    {
                        // 时间最新优先(点击不同切换升降序)
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
                    {
                        // 名称（点击不同切换升降序）
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
                    {
                        // 大小（点击不同切换升降序）
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
                    {
                        // 类型（点击不同切换升降序）
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // 显示过滤排序按钮升降序
                    if (boolSortAsc)
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * 文件筛选
     */
    private void filterFileModelsShow(String strFilterValue)
    {
        // Folders never pass a type filter. A file's type is its extension without the dot,
        // compared case-insensitively, so filter dwg keeps Plan.DWG. An empty value or the all
        // label shows FilterAll itself rather than a copy.
        try
        {
            List<FileModel_NetworkDisk> mListFileModels_Filter = null;
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all)))
            {
                mListFileModels_Filter = new ArrayList<>();
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll)
                {
                    if (fileModel.isDir()) continue;
                    if (fileModel.getFileType().equalsIgnoreCase(strFilterValue))
                    {
                        mListFileModels_Filter.add(fileModel);
                    }
                }
                m_ListFileModel_NetworkDisks = mListFileModels_Filter;
            } else
            {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) m_ListFileModel_NetworkDisks = new ArrayList<>();
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list currently on screen with the current key and direction, then pushes it to the
     * adapter. A null list becomes empty first, so the adapter never receives null.
     */
    private void sortFileModelsShow()
    {
        try
        {
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 界面显示
     */
    private void initView()
    {
        // Sets up the header, search box, toolbars, filter and sort labels, both list views and
        // both refresh layouts. Any exception is printed and the rest of the setup is skipped.
        try
        {
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goBackForResult();
                }
            });

            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            // Every change is run through GCFileUtils.getFileNameFilterSearch. When that alters
            // the text, setText fires this watcher again, but the second pass sees equal strings
            // and stops. The cursor is moved back to the end because setText resets it.
            editTextSearchValue.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
                {
                    String strFileName = editTextSearchValue.getText().toString();
                    String strFileNameEncode = GCFileUtils.getFileNameFilterSearch(strFileName.toString());
                    if (!strFileName.equals(strFileNameEncode))
                    {
                        editTextSearchValue.setText(strFileNameEncode);
                        // 设置光标
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    boolean flag = false;
                    // A non-blank search reloads the current folder from the server, or from the
                    // cache when offline. A blank search reformats the existing raw list, and
                    // since every name contains the empty string, all supported files are shown.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        // 隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);

                        // 搜索
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                        {
                            getBoxDriveModel(currentParentIds.get(0));
                        } else
                        {
                            formatBoxDriveData();
                        }
                        flag = true;
                    }
                    return flag;
                }
            });

            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Empties the rows on screen but keeps m_ListBoxDriveFileInfos, so a later
                    // blank search can rebuild them without a request.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null)
                    {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });

            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 搜索
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                    {
                        getBoxDriveModel(currentParentIds.get(0));
                    } else
                    {
                        formatBoxDriveData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);// 默认隐藏
            checkBoxSelectAll = ((CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll));
            textViewSelectCount = ((TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount));

            // Checking select-all replaces the selection with every visible row; unchecking clears
            // it. The bottom bar is then re-evaluated for folders.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (checkBoxSelectAll.isChecked())
                    {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else
                    {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = ((ImageView) findViewById(R.id.imageViewFolderAdd));
            imageViewFileSearch = ((ImageView) findViewById(R.id.imageViewFileSearch));
            imageViewFileShowMode = ((ImageView) findViewById(R.id.imageViewFileShowMode));

            // Adding folders and opening a nested search are not offered on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);

            // Flipping the mode builds a new adapter over m_ListFileModel_NetworkDisks for the
            // other view. The selection and edit mode carry over because HelperHolderView reads
            // them on each bind.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    isGridView = !isGridView;
                    if (isGridView)
                    {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = ((TextView) findViewById(R.id.textViewFileFilter));
            textViewFileFilter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = ((TextView) findViewById(R.id.textViewFileSort));
            textViewFileSort.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Sets the initial sort label to name so it matches the default strSortValue.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            // 空白数据提示
            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // Both views share one empty-state widget showing the no-results text and image.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // 默认模式
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Disabled until the list scroll listener sees the first row at the top outside edit
            // mode.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                public void onRefresh()
                {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });

            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1)
                {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    // With the first row at the top in normal mode, a pull refreshes. Once
                    // scrolled down, or while in edit mode, it is disabled so the pull gesture
                    // does not compete with scrolling or selection.
                    if (firstVisibleItem == 0 && !boolEditMode)
                    {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else
                    {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                public void onRefresh()
                {
                    swipeRefreshLayoutGrid.setRefreshing(true);

                    getBoxDriveModel(currentParentIds.get(0));
                }
            });

            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1)
                {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    if (firstVisibleItem == 0 && !boolEditMode)
                    {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else
                    {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the selection with the given rows rather than merging them. A null list keeps the
     * current selection but still refreshes the rows and the count label, which shows for example
     * (5).
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listDatas)
    {
        // 全部选中
        if (mQuickAdapter != null)
        {
            if (listDatas != null)
            {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(listDatas);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Does not check for duplicates; the item click handler only calls it for unselected rows.
     * With 3 visible rows and 2 selected, adding the third makes the sizes equal, so select-all
     * becomes checked.
     */
    private void addFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter != null)
        {
            m_ListFileModel_NetworkDisksSelected.add(model);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size())
            {
                // 全部选中
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Matches by file id, ignoring case, and removes only the last matching entry, scanning from
     * the end. Select-all is unchecked whenever the counts differ afterwards.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter != null)
        {
            if (m_ListFileModel_NetworkDisksSelected != null && model != null)
            {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--)
                {
                    if (model.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId()))
                    {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size())
            {
                // 反选
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void clearFileModelSelected()
    {
        if (mQuickAdapter != null)
        {
            if (m_ListFileModel_NetworkDisksSelected != null)
            {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * A linear scan by file id, ignoring case, run once per bound row by HelperHolderView.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk model)
    {
        boolean boolCheck = false;
        if (m_ListFileModel_NetworkDisksSelected != null && model != null)
        {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected)
            {
                if (model.getFileId().equalsIgnoreCase(fileModel.getFileId()))
                {
                    boolCheck = true;
                    break;
                }
            }
        }
        return boolCheck;
    }

    // ----------------------------------------
    // 公用接口
    // ----------------------------------------

    /**
     * 获取BoxDrive根目录、文件夹数据
     ***/
    private void getBoxDriveModel(final String folderId)
    {
        // There are three outcomes. When logged out, the login screen opens. When online, the
        // loading dialog shows and the listing returns later as message 110 or an error code. When
        // offline, the cached list for folderId is formatted at once, with no dialog.
        try
        {
            if (boolLoggedIn)
            {
                boolean CheckNetworkAvailable = checkNetworkAvailable(true /* 检查可用网络连接 */);
                if (CheckNetworkAvailable)
                {
                    showDataLoadingProgress();
                    NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    boxDriveUtils.getFileList(folderId);
                } else
                {
                    // 获取本地数据
                    m_ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(folderId);
                    formatBoxDriveData();
                }
            } else
            {
                loginBoxDrive();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 数据格式化
     */
    private void formatBoxDriveData()
    {
        // The search key is trimmed and stripped of asterisks. Folders and unsupported types are
        // skipped, and the rest must contain the key, ignoring case: key plan keeps Site_PLAN.dwg.
        // Each kept entry becomes a row with its parent id, display date and size, sync state from
        // the cache, and local path.
        try
        {
            String searchKeyName = editTextSearchValue.getText().toString().trim().replace("*", "");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListBoxDriveFileInfos == null)
            {
                m_ListBoxDriveFileInfos = new ArrayList<>();
            }

            List<FileModel_NetworkDisk> mListFileModel_NetworkDisksNew = new ArrayList<>();
            String folderId = "", fileId = "", fileName = "", fileShowPath = "", fileDateShow = "", fileSizeShow = "", fileType = "";
            long fileDate = 0, fileSize = 0;
            int fileState = 0;
            boolean boolDir = false, boolDownload = false;
            for (BoxDriveFileModel driveFileModel : m_ListBoxDriveFileInfos)
            {
                fileId = driveFileModel.getId();
                fileName = driveFileModel.getName();

                if (driveFileModel.isDir())
                {
                    // 跳过文件夹
                    continue;
                } else
                {
                    if (ApplicationStone.getInstance().isSupportFileType_All(fileName))
                    {
                        if (fileName.toLowerCase().contains(searchKeyName.toLowerCase()))
                        {

                        } else
                        {
                            continue;
                        }
                    } else
                    {
                        continue;
                    }
                }

                if (driveFileModel.getParent() != null)
                {
                    folderId = driveFileModel.getParent().getId();
                } else
                {
                    folderId = "";
                }

                // The modification time is turned into milliseconds for sorting and a formatted
                // string for display.
                fileDate = driveFileModel.getModified_at().getTime();
                fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                fileSize = driveFileModel.getSize();
                fileSizeShow = GCFileUtils.formatFileSize(fileSize);

                // 文件状态
                fileState = 0;
                if (driveFileModel.isDir())
                {
                    fileState = -1;
                } else
                {
                    // The sync state is looked up from the cache using the file id and the server
                    // size.
                    fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);
                }
                fileType = GCFileUtils.getFileExtensionNoPoint(fileName);

                // 文件夹数量
                String fileImage = "";
                boolDir = false;
                boolDownload = false;
                if (driveFileModel.isDir())
                {
                    boolDir = true;
                    intFolderCount++;
                } else
                {
                    boolDir = false;
                    fileShowPath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                    // Any state above 0, that is 1 to 4, means a local copy exists and an item
                    // click opens it directly.
                    boolDownload = fileState > 0;

                    if (boolDownload)
                    {
                        // Only downloaded DWG files get a preview icon path; every other row keeps
                        // an empty icon and shows the default type icon.
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType))
                        {
                            // 下载成功,检查dwg图片是否缓存
                            fileImage = ApplicationStone.getInstance().getJNIDWGFileIcon(fileShowPath);
                        }
                    }
                }
                // 填充列表数据
                FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
                fileModel_NetworkDisk.setParentId(folderId);
                fileModel_NetworkDisk.setFileId(fileId);
                fileModel_NetworkDisk.setFileName(fileName);
                fileModel_NetworkDisk.setFileIcon(fileImage);
                fileModel_NetworkDisk.setFilePath(fileShowPath);
                fileModel_NetworkDisk.setFileDate(fileDate);
                fileModel_NetworkDisk.setFileDateShow(fileDateShow);
                fileModel_NetworkDisk.setFileSize(fileSize);
                fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                fileModel_NetworkDisk.setFileState(fileState);
                fileModel_NetworkDisk.setFileType(fileType);
                fileModel_NetworkDisk.setDir(boolDir);
                fileModel_NetworkDisk.setDownload(boolDownload);
                mListFileModel_NetworkDisksNew.add(fileModel_NetworkDisk);
            }
            // Both list fields point at the new list, and the saved filter and sort are applied
            // again, so a refresh keeps the user's filter and order.
            loadNetdiskThumbnailPic(mListFileModel_NetworkDisksNew);
            m_ListFileModel_NetworkDisks = mListFileModel_NetworkDisksNew;
            m_ListFileModel_NetworkDisksFilterAll = mListFileModel_NetworkDisksNew;

            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 列表式展示
    private void setDataAdapter()
    {
        // Each call builds a fresh adapter for the visible view and hides the other refresh
        // layout. The mode button shows the icon of the mode a tap switches to: the list icon
        // while in grid mode.
        if (isGridView)
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter()
    {
        // Both adapters bind rows through HelperHolderView and differ only in the row layout.
        return isGridView ? new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
            {
                HelperHolderView(helper, item);
            }
        } : new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
            {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Runs for each bound row, so selection, edit mode and state icons always follow current
     * fields. In edit mode the state icon cannot be tapped, so a tap only toggles selection.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item)
    {
        // 控件赋值
        try
        {

            if (boolEditMode)
            {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else
            {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            if (item != null)
            {
                if (checkFileModelSelected(item))
                {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else
                {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                if (item.isDir())
                {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else
                {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The row position is stored as the tag, and ListItemClickListener parses it back
                // with Integer.parseInt to find the row.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();
                boolean boolDownload = item.isDownload();
                int fileIconDefault = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIconDefault);
                if (!isGridView)
                {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
                }
                // A downloaded DWG with a cached preview path loads that image over the default
                // icon; a folder row that is not downloaded gets the folder icon.
                if (boolDownload)
                {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon()))
                    {
                        File mFileTemp = new File(item.getFileIcon());
                        defaultLoadImage2View(mContext, mFileTemp, helper.getView(R.id.imageViewFileIcon), fileIconDefault, fileIconDefault);

                        if (!isGridView)
                        {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else
                {
                    if (item.isDir())
                    {
                        fileIconDefault = R.drawable.file_icon_folder;
                        helper.setImageResource(R.id.imageViewFileIcon, fileIconDefault);
                    }
                }

                // State 0 shows the cloud-only icon, 1 downloaded, 2 and 3 needs sync, 4 conflict.
                // Any other value, such as -1, hides the icon.
                switch (fileState)
                {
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

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /*****************************************************************************************************************************/
    /**
     * 文件操作菜单
     */

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    private int[] intOperationMenus = null;

    /**
     * Long-pressing a folder does nothing. Names ending in .ZIP or .RAR, checked in upper case so
     * a.Zip matches, get the menu that includes unpack. The menu entries are string resource ids,
     * so the switch reads intOperationMenus[which].
     */
    private void showDialogOperatioMenus(final int index)
    {
        if (m_ListFileModel_NetworkDisks.get(index).isDir())// 选择的若为目录
        {
            return; // 若为目录，数据列表项长按事件无响应
        }

        // 所有菜单
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;

        // 判断文件是否解压
        if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR"))
        {
            // 所有菜单带解压
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface()
        {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int which, long id)
            {
                switch (intOperationMenus[which])
                {
                    case R.string.file_unpack:
                        // 判断文件是否下载
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0)
                        {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else
                        {
                            // 解压
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;

                    case R.string.move:
                        moveBoxDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.sync:
                        // 同步
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.delete:
                        // 删除
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.detail: // 详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;

                    case R.string.cancel: // 取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;

                    default:
                        break;
                }

                // The menu is dismissed after every choice, including ones the switch does not
                // handle.
                mCustomDialogOperationMenus.dismiss();
            }
        });

        mCustomDialogOperationMenus.show();
    }

    /**
     * 文件下载
     ***/
    private void downloadBoxDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Both branches cache the model under its file id before the request, so completion
        // message 130 can find and update that record. The flag passed to getFileDownload is the
        // only difference between the branches.
        try
        {
            showDataLoadingProgress();
            if (boolItemClick)
            {
                // 缓存
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                // 下载
                NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                boxDriveUtils.getFileDownload(fileModel_NetworkDisk, true);
            } else
            {
                // 缓存
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                // 下载
                NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                boxDriveUtils.getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e)
        {
            // 下载失败
            e.printStackTrace();
        }
    }

    /**
     * 更新,把本地文件上传云盘
     ***/
    private void updateBoxDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Without a network connection, or when the local file is missing, the file is skipped and
        // the queue moves on. Otherwise the upload is answered through the handler.
        try
        {
            boolean boolCheck = checkNetworkAvailable(true);
            if (!boolCheck)
            {
                syncFileTask(false);
                return;
            }
            File uploadFile = new File(fileModel_NetworkDisk.getFilePath());
            if (uploadFile.exists())
            {
                showDataLoadingProgress();
                NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                boxDriveUtils.getFileUpdate(fileModel_NetworkDisk, uploadFile);
            } else
            {
                syncFileTask(false);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 弹出对话框 {@param boolOnItemClick:列表项点击事件还是菜单选项}
     * 文件状态为不存在
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Does nothing without a network connection. An item click goes straight to
        // checkDownloadFiles; a state-icon click asks for confirmation first.
        try
        {
            if (!checkNetworkAvailable(true))
            {
                return;
            }

            if (boolOnItemClick)
            {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else
            {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
                {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which)
                    {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which)
                    {
                    }
                }).showDialog();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 弹出对话框 {@param boolOnItemClick:列表项点击事件还是菜单选项}
     * 文件状态为正常
     */
    private void showDialogState2(final boolean boolOnItemClick, final String fileId)
    {
        // An item click opens the cached local path. A state-icon click only shows a toast saying
        // the file is already in sync.
        try
        {
            if (boolOnItemClick)
            {
                String openFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", openFilePath, false);
            } else
            {
                // 提示云盘中的文件已与本文件同步
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 弹出对话框 {@param boolOnItemClick : 列表项点击事件还是菜单选项}
     * 文件状态为需要同步
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String msg)
    {
        // 提示用户是否需要联网
        if (boolOnItemClick)
        {
            // 检查联网
            if (!checkNetworkAvailable(true))
            {
                // 直接打开本地图纸
                showDialogState2(true, fileModel_NetworkDisk.getFileId());
                return;
            }
        } else
        {
            // 检查联网
            if (!checkNetworkAvailable(true))
            {
                return;
            }
        }
        // Confirming builds a one-file sync queue through syncNetworkFiles. Offline, an item click
        // falls back to opening the local copy, while a state-icon click returns without showing
        // this dialog.
        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), msg, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which)
            {
                // 点击确定
                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which)
            {

            }
        }).showDialog();
    }

    /**
     * 文件同步
     *
     * @param fileModel_NetworkDisk 为空时同步多选中的文件
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    /**
     * A null model queues a copy of the current selection, so later selection changes cannot alter
     * the run. Starting clears the cancel flag and marks the run active. boolOnItemClick reaches
     * only the first step, because the handler continues later steps with false.
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // A fresh queue replaces any earlier one, so files left over from a cancelled run are
        // dropped.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null)
        {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected)
            {
                syncListFileModel_NetworkDisks.add(fileModel);
            }
        } else
        {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * The cancel flag is set by either dialog's cancel button and by the step that finds the queue
     * empty. The running flag is true from syncNetworkFiles until a step ends the run.
     */
    private boolean boolSyncTaskCancelStutas = false, boolSyncTaskRunning = false;

    /**
     * 同步循环任务，每次处理队列中的第一个文件
     */
    private void syncFileTask(final boolean boolOnItemClick)
    {
        // 处理任务之间的关系
        if (boolSyncTaskCancelStutas)
        {
            // A cancelled run stops here and leaves the remaining files in the queue until the
            // next syncNetworkFiles replaces it.
            boolSyncTaskRunning = false;
            return;
        }

        // An empty queue finishes the run. It closes the dialogs and sets the cancel flag so late
        // handler replies take their refresh branch rather than calling back into this method,
        // then reloads the folder.
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0)
        {

        } else
        {
            // 全部处理完毕
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getBoxDriveModel(currentParentIds.get(0));// 刷新
            return;
        }

        // The head is removed before dispatch, so the reply that calls back here sees the next
        // file. For example, with a queue of [A in state 3, B in state 1], A is downloaded,
        // message 130 calls back, B is skipped at once, and the empty queue triggers the refresh.
        FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
        int fileState = fileModel_NetworkDisk.getFileState();
        String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileModel_NetworkDisk.getFileId());
        // 清理缓存图片
        clearThumbnailPic(filePath);
        syncListFileModel_NetworkDisks.remove(0);// 移除

        // State 0 uses a local copy or downloads, 2 uploads the local file, 3 downloads the cloud
        // file, and 4 sets the local copy aside before downloading. State 1 is skipped by
        // recursing, so a long run of state-1 files nests that many calls. Any other state ends
        // the step without moving on.
        switch (fileState)
        {
            case 0:
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);// 查询文件是否已下载到其他结果文件夹中
                break;

            case 1:
                syncFileTask(false);
                break;

            case 2:
                // 更新文件
                updateBoxDriveFiles(fileModel_NetworkDisk);
                break;

            case 3:
                // 下载云盘文件
                downloadBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                break;

            // For a local path ending in plan.dwg, the new base is plan_ followed by the conflict
            // label. chooseUniqueFilename then avoids clashes in the conflict folder. The file is
            // renamed in place, the renamed file is moved there, and the cloud version is
            // downloaded into the original spot.
            case 4:
                // 重名文件移动到FOLDERCONFLICT_PATH
                String fileExtension = GCFileUtils.getFileExtensionPoint(filePath);
                String fileNameNew = GCFileUtils.getFileNameNoExtension(filePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                String fileNameNew_No = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNew, fileExtension);
                // 原文件重命名
                GCFileUtils.renameFile(filePath, fileNameNew_No);
                // 移动至...
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(filePath) + fileNameNew_No, FOLDERCONFLICT_PATH);
                // 下载云盘文件
                downloadBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
                break;

            default:
                break;
        }
    }

    /**
     * 查询下载文件夹是否存在该文件,如果存在就拷贝到结果文件夹
     * 不存在就进行网络下载
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // GCFileUtils.checkDownloadFilesExists looks for an existing local copy of the file. When
        // one exists, it is copied into the download folder under a subfolder named by file id,
        // then its path and MD5 are recorded and cached. Message 130 is then posted as if a
        // download had finished. When none exists, a network download starts. Only
        // Resources.NotFoundException is caught here.
        try
        {
            String searchIn_Download_Files_path = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(searchIn_Download_Files_path))
            {
                // 拷贝至结果文件夹中，并更新缓存;关闭进度条;提示成功
                String fileName = fileModel_NetworkDisk.getFileName();
                String fileId = fileModel_NetworkDisk.getFileId();
                fileModel_NetworkDisk.getRefid();

                String fileResultPath = ApplicationStone.getInstance().getAppBoxDrivePathDownload(
                        NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator + fileId + File.separator;
                // 创建目录结构
                GCFileUtils.createDir(fileResultPath);
                // 开始拷贝文件
                GCFileUtils.copyFileTo(searchIn_Download_Files_path, fileResultPath);

                // The copy keeps the source file name, so it is renamed to the cloud name inside
                // the result folder. For example, a found plan(1).dwg is copied to the file id
                // folder and becomes plan.dwg.
                String filePath = GCFileUtils.getFileName(searchIn_Download_Files_path);
                String fileResultPath_rename = GCFileUtils.renameFile(fileResultPath + filePath, fileName);
                // 设置结果文件和MD5
                fileModel_NetworkDisk.setFilePath(fileResultPath_rename);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileResultPath_rename));
                // 更新缓存
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                if (boolOnItemClick)
                {
                    msg.arg1 = 100;// 自动打开文件
                } else
                {
                    msg.arg1 = -100;// 默认值
                }
                handlerFragmentChild.sendMessage(msg);
            } else
            {
                downloadBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * 文档详细信息
     ***/
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Passes the row model and the search display path; request code 109 reloads the folder
        // when the detail screen returns with RESULT_OK.
        Intent detailIntent = new Intent(mContext, FileDetailBoxDriveActivity.class);
        detailIntent.putExtra("extra_file_from_key", "netdisk");
        detailIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        detailIntent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(detailIntent, 109);
    }

    /**
     * 文档重命名
     ***/
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk)
    {

        try
        {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            // The typed name is trimmed. An empty name shows a toast and returns before dismiss,
            // so the dialog stays open. The stored type is appended back, so plan becomes
            // plan.dwg, before the rename request is sent through the handler-bound utility.
            CustomDialogEdit edit = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                    // 文件重命名，添加上后缀名一同发送至服务器端
                    String fileName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(fileName))
                    {
                        //文件名不能为空
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                        return;
                    }

                    fileName = fileName + "." + fileModel_NetworkDisk.getFileType();

                    NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    boxDriveUtils.getFileRename(fileModel_NetworkDisk.getFileId(), fileName);

                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).create();

            //  设置编辑框中默认的内容
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));

            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            edit.showDialog(builder);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 文件移动操作
     ***/
    private void moveBoxDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // A null model moves the whole selection, copied into a new list. The list is passed as a
        // Serializable extra to the folder picker, and request code 121 reloads the folder and
        // clears the selection on RESULT_OK.
        try
        {
            // 合并多选中和item选中的文件
            List<FileModel_NetworkDisk> listOperationFiles = new ArrayList<>();
            if (fileModel_NetworkDisk == null)
            {
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected)
                {
                    listOperationFiles.add(fileModel);
                }
            } else
            {
                listOperationFiles.add(fileModel_NetworkDisk);
            }

            // 选择目标文件夹进行操作
            Intent intent = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationFiles);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // A null model deletes every selected file, each with its own request and utility
        // instance, iterating over a copy of the selection. One loading dialog is shown for the
        // whole batch, while each request is answered through the handler on its own.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which)
            {

                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                if (fileModel_NetworkDisk == null)
                {
                    for (FileModel_NetworkDisk fileModel : new ArrayList<>(m_ListFileModel_NetworkDisksSelected))
                    {
                        new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
                    }
                    return;
                }
                NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                boxDriveUtils.getFileDelete(fileModel_NetworkDisk.getFileId());
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which)
            {

            }
        }).showDialog();

    }

    /**
     * Finishes this screen through AppManager rather than by calling finish directly.
     */
    private void goBackForResult()
    {
        //关闭这个页面
        AppManager.getInstance().finishActivity(this);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////

    // listview列表点击事件
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
    {
        // Positions beyond the list on screen are ignored. In edit mode a tap toggles selection.
        // Otherwise a downloaded file opens from the path stored in its row, a folder pushes its
        // id onto currentParentIds and is loaded, and a cloud-only file needs a network connection
        // before it is downloaded and opened.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position)
            {

            } else
            {
                return;
            }

            if (boolEditMode)
            {
                // 选中和取消选中
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)))
                {
                    // 选中状态
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else
                {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }
                showEditModeOperitionToolsBar();
            } else
            {
                boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();// 是否文件已下载
                boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();// 是否文件夹

                //文件直接打开
                if (boolDownload)
                {
                    // 文件已经下载，直接打开文件
                    String openFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", openFilePath, false);
                } else
                {
                    // 文件没有下载
                    String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    if (boolDir)
                    {
                        // 进入文件夹
                        currentParentIds.add(0, fileId);// 追加
                        getBoxDriveModel(currentParentIds.get(0));
                    } else
                    {
                        // 检查联网
                        boolean CheckNetworkAvailable = checkNetworkAvailable(true);
                        if (!CheckNetworkAvailable)
                        {
                            return;
                        }
                        // 直接下载文件同时预览文件
                        downloadBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                    }
                }
            }

        }
    };

    // listview长按点击事件
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener()
    {
        // Always returns true so a long press is never also handled as a click. The menu appears
        // only outside edit mode and for a valid position.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size())
            {
                // 弹出菜单操作选项
                showDialogOperatioMenus(position);
            }
            return true;
        }
    };

    /**
     * Starts at 1 and is incremented by formatBoxDriveData for every folder row it builds.
     */
    private int intFolderCount = 1;

    // 文件状态点击操作
    private View.OnClickListener ListItemClickListener = new View.OnClickListener()
    {
        // The row is found from the position stored in the tag by HelperHolderView. States 2, 3
        // and 4 ask to sync with different messages, 0 offers a download, 1 reports the file as in
        // sync, and other states do nothing.
        public void onClick(View v)
        {
            if (v.getId() == R.id.imageViewFileState)
            {

                // 列表位置
                int position = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState)
                {
                    case 3:// 待同步
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;

                    case 4:// 同步冲突状态待处理
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;

                    case 2:// 待同步
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;

                    case 0:// 未下载，只有网络状态
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;

                    case 1:// 正常可打开状态
                        showDialogState2(false, fileId);
                        break;

                    default:
                        break;
                }
            }
        }
    };

    // 底部操作栏点击事件
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener()
    {
        // Each button passes a null model, which the called method reads as acting on the whole
        // selection.
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.buttonOperationSync)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBoxDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * The login flag is read again before the result-code check, so a login screen closed without
     * RESULT_OK still updates it. The refreshes for moves (121) and details (109) run only on
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state is read again whenever the login screen returns.
        if (requestCode == 151)
        {
            boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        }
        if (resultCode != RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
            case 121:
                // FileUploadBoxDriveActivity操作之后的回调，刷新当前目录文件
                getBoxDriveModel(currentParentIds.get(0));
                // 清除文件选中
                clearFileModelSelected();
                break;

            case 109:
                // FileDetailBoxDriveActivity关闭之后的回调，刷新当前目录文件
                getBoxDriveModel(currentParentIds.get(0));
                break;

            default:
                break;
        }
    }

    /*****************************************************************************************************************************/

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // EventsBus 回调
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////

    // ** 注册EventsBus */
    protected boolean isRegisterEventBus()
    {
        // Returning true registers this activity for EventBus delivery to onReceiveEvent.
        return true;
    }

    /**
     * Code 1118481 with a data value of true rebuilds the rows from the raw list already held,
     * with no network request; other codes are ignored.
     */
    protected void onReceiveEvent(EventBusData eventBusData)
    {
        switch (eventBusData.getCode())
        {

            case 1118481: /* 刷新列表 */
                if ((Boolean) eventBusData.getData()) formatBoxDriveData();
                break;


            default:
                break;
        }
    }

}
