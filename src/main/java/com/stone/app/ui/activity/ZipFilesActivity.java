/*
 * Shows the entries of an archive (zip, rar, 7z or other) as a folder list the user can browse,
 * opens single entries, and unpacks the whole archive into a folder the user picks. Startup waits
 * for one of two bus events while this screen is on top, then reads the archive path from the
 * intent, checks storage permission and waits for the native library flag. It then lists the
 * archive on a worker thread with the native listing call and flattens the tree into
 * m_zipOrRarListFileModels. Each level is filtered from that flat list by path prefix and by the
 * depth counter splitIndex. Worker results reach handlerFragmentChild by message code, which swaps
 * the shown list and the breadcrumbs on the main thread.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.FileListItem;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZipFilesActivity extends BaseActivity {
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    private Context mContext;
    private TextView textViewFontsFolder;
    private ListView appDataShow_ListView;
    private RecyclerView filePathRecyclerView;
    private QuickAdapter<FileModel> mQuickAdapter;
    private QuickAdapterRecyclerView<String> filePathAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private NoDataTipsWidget noDataTipsWidget;
    /**
     * Rows shown at the current level; handler message 100 replaces this reference with the
     * worker's list, and that list is then sorted in place and handed to the adapter.
     */
    private List<FileModel> m_ListFileModels = new ArrayList<>();
    /**
     * Flat list of every entry from the last archive read, with paths stored using backslashes;
     * each level shown is a filtered view of it, so it must be filled before any layeredShowByPath
     * call on archive content.
     */
    private List<FileModel> m_zipOrRarListFileModels;
    /**
     * Depth counter for archive browsing: 1 before the listing arrives, 2 at the archive root, and
     * one more per folder opened. layeredShowByPath shows only entries whose path has fewer
     * backslash segments than this value, so it must change together with strCurrectPath.
     */
    private int splitIndex = 1;
    private final List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    private CustomDialogProgressLoading mCustomDialogLoading;
    private MikyouCommonDialog m_MikyouCommonDialog_Current;
    /**
     * True when the intent asks to unpack straight away; in that mode, cancelling or failing the
     * unpack closes the screen instead of leaving the list open.
     */
    private boolean isFileUnpack = false;
    private String strCurrectPath = "";// 当前压缩包文件打开文件夹
    public String strZipFilePath = "";// 当前压缩包文件打开路径
    public String strZipFileFromKey = "";// 传入打开文件的来源
    public boolean isAppInOrOut = false;// 判断是外部打开还是内部打开
    private boolean boolEditMode = false;
    /**
     * Breadcrumb segments of the current inner archive path, e.g. "a\b" gives [a, b]; rebuilt only
     * for a non-empty path and pushed to filePathAdapter in sortFileModelsShow.
     */
    private final List<String> filePathList = new ArrayList<>();
    // 所有初始化界面函数调用成功，不用再次进行调用了
    private boolean initPageViewALL_Success = false;

    /**
     * Row tap handler with three branches. A path that exists on disk as a file is opened, and one
     * that exists as a directory is listed from disk. Anything else is treated as an archive
     * entry: a folder goes one level deeper, and a file is extracted into the app temp folder and
     * opened.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position is checked against the list size because m_ListFileModels is
                // swapped by the handler and may be shorter than the list the tap came from.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }
                FileModel fileModel = m_ListFileModels.get(position);
                String filePath = fileModel.getFilePath();
                File selectedFile = new File(filePath);
                if (selectedFile.isFile()) {// 点击的本地文件，直接打开，不分层展示
                    GCFileUtils.openFileByApp(mContext, strZipFileFromKey, filePath, false);
                } else if (selectedFile.isDirectory()) {// 点击的本地文件夹，分层展示
                    strCurrectPath = filePath;
                    getLocalFileModels(true, filePath);
                } else {// zip或者rar内文件(文件夹)分层展示
                    if (fileModel.isDir()) {
                        // Raising the depth before filtering lets entries one segment deeper pass
                        // the length test in layeredShowByPath; for example, opening folder "a"
                        // from the root moves splitIndex from 2 to 3, so "a\b.txt" (2 segments) is
                        // shown.
                        splitIndex++;
                        strCurrectPath = filePath;
                        layeredShowByPath(m_zipOrRarListFileModels, filePath);
                    } else {
                        String compresseCacheFolder = ApplicationStone.getInstance().getAppTempPath();
                        // For an archive with a password, extraction is left to the password
                        // dialog, which runs its own folder check and opens the file itself.
                        boolean isZipEncrypt = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath);
                        String resultFilePath = "";
                        if (isZipEncrypt) {// 压缩包有密码
                            getUnZipPassword(compresseCacheFolder, fileModel.getFilePath());
                        } else if (!isEntryInsideFolder(compresseCacheFolder, fileModel.getFilePath())) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        } else {
                            // The native call expects forward slashes, so the stored backslash
                            // path is converted back; an empty string is passed as the password,
                            // and a result of 0 means success.
                            int resultFileCode = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtractItem(strZipFilePath, compresseCacheFolder, new String[]{fileModel.getFilePath().replace("\\", "/")}, "");
                            if (resultFileCode == 0) {
                                // The opened path is the temp folder joined with the entry path by
                                // plain concatenation, the same way isEntryInsideFolder forms its
                                // target; on a non-zero result it stays empty.
                                resultFilePath = compresseCacheFolder + fileModel.getFilePath().replace("\\", "/");
                            }
                            // 直接打开文件
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, strZipFileFromKey, resultFilePath);
                        }
                        // 判断是否是dwg文件，如果是，记录统计
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())) {
                            setUmengDataAnalysis("OPEN_FILE_IN_ARCHIVE");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returning true consumes the long press, so a long press never also fires the row tap;
     * showEditMode removes or restores this listener.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return true;
        }
    };
    /**
     * Makes sure the preview success or failure statistic is sent only for the first listing
     * handled on this screen.
     */
    private boolean isFirstPreview = true;

    /**
     * The order matters: initViews finds the views that setDataAdapter attaches adapters to, and
     * initListener registers on filePathAdapter, which setDataAdapter creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_zip_files);
        setUmengDataAnalysis("CALL_OPEN_ARCHIVE");
        mContext = this;
        initViews();
        setDataAdapter();
        initListener();
        // 用户同意的隐私协议下，允许初始化一些依赖
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Both event codes lead to the same one-time setup, and only while this activity is on
        // top, so a copy further down the back stack ignores them.
        switch (eventBusData.getCode()) {
            case 69904: {
                if (AppManager.checkActivityRunningTop(mContext, ZipFilesActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            }
            case 74256: {
                if (AppManager.checkActivityRunningTop(mContext, ZipFilesActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    // 只调用一次的初始化放在这个函数里面
    private void receiveAllowUserAgreement_After() {
        // 第三方SDK初始化完成之后，才有下一步调用
        if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success || initPageViewALL_Success) {
            return;
        }
        // 设置一开始就获取当前打开压缩包文件的显示路径和显示文件名称
        getShowModeFilePathFirst();
        // Three cases. With permission, the archive is read now, or message 448 is polled until
        // the native library is loaded. Without permission and never refused, an explanation
        // dialog comes before the system request. Otherwise requestPermissionsForApp shows the
        // refused dialog.
        if (PermissionsUtil.hasPermissionStorage(mContext, strZipFilePath)) {
            if (CADJniLoopWrap.boolSuccessLoad_SO) {
                initZipData();
            } else {
                handlerFragmentChild.sendEmptyMessage(448);
            }
        } else if (!PermissionsUtil.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {// 没有权限，允许申请权限
            beforPermissionsShow();
        } else {// 已经拒绝该权限
            requestPermissionsForApp();
        }
        initPageViewALL_Success = true;
    }

    /**
     * A second open of this screen replaces the intent and re-reads the archive, after closing any
     * dialog left from the previous archive and any activities stacked above this one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the settings-return flag so that onResume does not run the permission recheck for
        // the old intent.
        boolPermissionSetting = false;
        AppManager.getInstance().finishActivityTopOther(ZipFilesActivity.class);
        // 防止第二次打开时候一些弹框的状态观察
        try {
            if (m_MikyouCommonDialog_Current != null && m_MikyouCommonDialog_Current.isShowingDialog()) {
                m_MikyouCommonDialog_Current.dismissDialog();
                m_MikyouCommonDialog_Current = null;
            }
            // setIntent must come before initZipData, because initZipData reads the archive path
            // and the flags from getIntent().
            setIntent(intent);
            // 执行压缩包文件初始化的相关操作
            if (CADJniLoopWrap.boolSuccessLoad_SO) {
                initZipData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        GCLogUtils.d("Third Open ZipFileActivity onDestroy From=" + (isAppInOrOut ? "内部" : "外部"));
        super.onDestroy();
    }

    /**
     * 是否从系统设置页面返回，返回后需要重新检查权限状态
     */
    private boolean boolPermissionSetting = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            // boolPermissionSetting is set only when refusePermissions sends the user to system
            // settings; on return, a granted permission reads the archive and a missing one leaves
            // the screen.
            if (boolPermissionSetting) {// 从打开系统设置页面后返回应用获取焦点的情况
                boolPermissionSetting = false;
                if (PermissionsUtil.hasPermissionStorage(mContext)) {
                    if (CADJniLoopWrap.boolSuccessLoad_SO) {
                        initZipData();
                    }
                } else {
                    goBackForResult();
                }
            }
        }
        GCLogUtils.d("Third Open ZipFileActivity onResume From=" + (isAppInOrOut ? "内部" : "外部"));
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * Walks one level up inside the archive, or closes the screen at the root. Example: at "a\b"
     * with splitIndex 4, back sets it to 3 and cuts the path to "a"; the next back sets it to 2
     * and shows the root; a third back sets it to 1 and finishes, first opening the home screen if
     * it is not running.
     */
    private void goBackForResult() {
        try {
            splitIndex--;
            if (splitIndex > 2) {
                // A path with no backslash is left as it is; at depth 1 the filter uses that same
                // folder name.
                if (strCurrectPath.lastIndexOf("\\") >= 0) {
                    strCurrectPath = strCurrectPath.substring(0, strCurrectPath.lastIndexOf("\\"));
                }
                layeredShowByPath(m_zipOrRarListFileModels, strCurrectPath);
            } else if (splitIndex == 2) {
                strCurrectPath = strZipFilePath;
                textViewFontsFolder.setText(strZipFilePath);
                // 返回显示第一级
                layeredShowByPath(m_zipOrRarListFileModels, "");
            } else {
                if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                    gotoMainPage("");
                }
                AppManager.getInstance().finishActivity(this);
            }
        } catch (Exception e) {
            if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                gotoMainPage("");
            }
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * 获取显示模式和文件路径，不包含权限申请的相关逻辑
     */
    private void getShowModeFilePathFirst() {
        // 所有的从外部打开的文件显示路径初始化
        splitIndex = 1;
        // Reads the same intent fields as initZipData so that the path can be checked for
        // permission before any listing starts; it does no reading, recording or statistics.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("ZipFilePath")) {
            strCurrectPath = intent.getStringExtra("ZipFilePath");
        }
        // 设置打开压缩包文件的来源
        if (intent.hasExtra("ZipFileFrom")) {
            strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
        } else {
            strZipFileFromKey = "other";
        }
        isFileUnpack = intent.getBooleanExtra("isFileUnpack", false);
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        // The ZipFilePath extra is kept only when the intent is marked as coming from inside the
        // app and is not a VIEW action; otherwise the data Uri is resolved to a file path and
        // overrides the extra.
        if (!isAppInOrOut || "android.intent.action.VIEW".equals(intent.getAction())) {
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strCurrectPath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
        }
        strZipFilePath = strCurrectPath;
        // 判断当前文件是否存在，如果不存在，提示并关闭页面
        if (!GCFileUtils.isFileExist(strZipFilePath)) {
            GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * 初始化处理压缩包文件的相关逻辑
     */
    private void initZipData() {
        // 所有的从外部打开的文件显示路径初始化
        splitIndex = 1;
        // Sets the path, source key and flags from the intent, records the archive as recently
        // opened, titles the header with its file name, sends a type statistic by extension,
        // optionally starts the unpack picker, and then starts the listing.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("ZipFilePath")) {
            strCurrectPath = intent.getStringExtra("ZipFilePath");
        }
        // 设置打开压缩包文件的来源
        if (intent.hasExtra("ZipFileFrom")) {
            strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
        } else {
            strZipFileFromKey = "other";
        }
        isFileUnpack = intent.getBooleanExtra("isFileUnpack", false);
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        if (!isAppInOrOut || "android.intent.action.VIEW".equals(intent.getAction())) {
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strCurrectPath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
        }
        strZipFilePath = strCurrectPath;
        // 添加压缩包文件最近记录（来源、文件全路径）
        ApplicationStone.getInstance().setRecentOpenFile(strZipFilePath, strZipFileFromKey);
        // 设置当前压缩文件名称
        String zipOrRafFileName = GCFileUtils.getFileName(strZipFilePath);
        getHeaderTextViewTitle().setText(zipOrRafFileName);
        // 统计压缩包文件类型
        if (zipOrRafFileName.endsWith(".zip")) {
            JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE", "ARCHIVE_TYPE", "OPEN_ARCHIVE_TYPE_ZIP");
        } else if (zipOrRafFileName.endsWith(".rar")) {
            JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE", "ARCHIVE_TYPE", "OPEN_ARCHIVE_TYPE_RAR");
        } else if (zipOrRafFileName.endsWith(".7z")) {
            JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE", "ARCHIVE_TYPE", "OPEN_ARCHIVE_TYPE_7Z");
        } else {
            JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE", "ARCHIVE_TYPE", "OPEN_ARCHIVE_TYPE_Other");
        }
        // Direct unpack opens the folder picker, while the listing below still starts, so the list
        // is ready when the picker returns.
        if (isFileUnpack) {// 直接解压
            if (TextUtils.isEmpty(strZipFilePath) || !GCFileUtils.isFileExist(strZipFilePath)) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
            } else {
                getUnZipFolder();
            }
        }
        File zipOrRafFile = GCFileUtils.getFile(strZipFilePath);
        readZipOrRarFileContentList(zipOrRafFile, false);
    }

    /**
     * 读取压缩包文件或者rar文件
     *
     * @param zipOrRafFile
     */
    private void readZipOrRarFileContentList(final File zipOrRafFile, final boolean isRefresh) {
        // A missing archive returns before the progress dialog is shown, so no dialog is left open
        // with nothing to close it.
        if (zipOrRafFile == null || !zipOrRafFile.exists()) {
            return;
        }
        showDataLoadingProgress();
        textViewFontsFolder.setText(strCurrectPath);
        // The native listing call runs on a worker thread; the result reaches the screen only
        // through the message 100 that layeredShowByPath posts.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // 读取压缩包文件或者rar文件
                FileListItem fileListItem = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipList(zipOrRafFile.getAbsolutePath());
                List<FileListItem> fileListItemList = new ArrayList<>();
                getAllFileList(fileListItemList, fileListItem, isRefresh);
            }
        });
    }

    /**
     * 转换数据格式
     *
     * @param fileListItemList
     * @param fileListItem
     */
    private void getAllFileList(List<FileListItem> fileListItemList, FileListItem fileListItem, boolean isRefresh) {
        // Turns the native tree into FileModel rows: forward slashes become backslashes, the size
        // is formatted for display and the type comes from the extension. The display name starts
        // as the full inner path and is cut to its last segment when a deeper level is shown.
        m_zipOrRarListFileModels = new ArrayList<>();
        List<FileListItem> fileListItemListResult = getAllFileList(fileListItemList, fileListItem);
        for (FileListItem fileListItemNew : fileListItemListResult) {
            FileModel fileModel = new FileModel();
            String fileDate = fileListItemNew.mDate;
            String fileSizeShow = GCFileUtils.formatFileSize(fileListItemNew.mSize);
            String fileName = fileListItemNew.mFilePath.replace("/", "\\");
            String originPath = fileListItemNew.mFilePath.replace("/", "\\");
            String fileType = GCFileUtils.getFileExtensionNoPoint(originPath);
            fileModel.setFileName(fileName);
            fileModel.setFilePath(originPath);
            fileModel.setFileDateShow(fileDate);
            fileModel.setFileSizeShow(fileSizeShow);
            fileModel.setFileType(fileType);
            fileModel.setDir(fileListItemNew.mIsDir);
            fileModel.setFile(!fileListItemNew.mIsDir);
            fileModel.setFileSelected(false);
            m_zipOrRarListFileModels.add(fileModel);
        }
        // A refresh keeps the current depth; only the first read moves splitIndex from 1 to 2, the
        // value at which root entries are shown.
        if (!isRefresh) {
            splitIndex++;
        }
        // 第一层展示
        layeredShowByPath(m_zipOrRarListFileModels, "");
    }

    /**
     * 递归获取当前文件夹的所有文件
     *
     * @param fileListItemList
     * @param fileListItem
     * @return
     */
    private List<FileListItem> getAllFileList(List<FileListItem> fileListItemList, FileListItem fileListItem) {
        // Flattens the tree in pre-order: the files of a node come first, then each child folder
        // followed by its own contents. An exception makes this call return a new empty list;
        // nested calls' return values are ignored, so entries they already added remain in the
        // caller's list.
        try {
            if (fileListItem != null) {
                if (fileListItem.mChildFile != null) {
                    FileListItem[] childFileFiles = fileListItem.mChildFile;
                    fileListItemList.addAll(Arrays.asList(childFileFiles));
                }
                if (fileListItem.mChildFold != null) {
                    FileListItem[] mChildFold = fileListItem.mChildFold;
                    for (FileListItem child : mChildFold) {
                        fileListItemList.add(child);
                        getAllFileList(fileListItemList, child);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileListItemList = new ArrayList<>();
        }
        return fileListItemList;
    }

    /**
     * 根据路径分层展示本地或者压缩包、rar文件
     *
     * @param rarFileAllList 一级内容显示的数据
     * @param rarFileInnerPath 空字符串；代表一级显示
     */
    private void layeredShowByPath(final List<FileModel> rarFileAllList, final String rarFileInnerPath) {
        // 判断是否显示多路径
        isShowRecyclerViewPath(rarFileInnerPath);
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                List<FileModel> localFiles = new ArrayList<>();
                if (rarFileAllList != null && rarFileAllList.size() > 0) {
                    for (FileModel fileModel : rarFileAllList) {
                        if (fileModel == null) {
                            continue;
                        }
                        // 内容显示到第一级
                        if (TextUtils.isEmpty(rarFileInnerPath) && !fileModel.getFilePath().contains("\\")) {
                            Log.d("Ren", "first fileModel = [" + fileModel + "]");
                            localFiles.add(fileModel);
                        }
                        // 内容显示到第二级、第三级等等
                        if (!TextUtils.isEmpty(rarFileInnerPath) && fileModel.getFilePath().startsWith(rarFileInnerPath + "\\") && fileModel.getFilePath().split("\\\\").length < splitIndex) {
                            // Sets the shared FileModel's name to its last path segment; because
                            // only the last segment is kept, filtering the same entry again gives
                            // the same name.
                            String[] FileNameSplit = fileModel.getFileName().split("\\\\");
                            fileModel.setFileName(FileNameSplit[FileNameSplit.length - 1]);
                            Log.d("Ren", "second fileModel = [" + fileModel + "]");
                            localFiles.add(fileModel);
                        }
                    }
                }
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 100;
                message.obj = localFiles;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    /**
     * 判断是否显示多路径
     *
     * @param rarFileInnerPath
     */
    private void isShowRecyclerViewPath(final String rarFileInnerPath) {
        // Root level shows the plain path text; deeper levels show the breadcrumb bar instead.
        // Visibility is switched on the UI thread because callers may run on a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(rarFileInnerPath)) {
                    textViewFontsFolder.setVisibility(View.VISIBLE);
                    filePathRecyclerView.setVisibility(View.GONE);
                } else {
                    textViewFontsFolder.setVisibility(View.GONE);
                    filePathRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // At root the breadcrumb list is left unchanged, because the bar is hidden there.
        if (!TextUtils.isEmpty(rarFileInnerPath)) {
            filePathList.clear();
            if (rarFileInnerPath.contains("\\")) {
                String[] paths = rarFileInnerPath.split("\\\\");
                filePathList.addAll(Arrays.asList(paths));
            } else {
                filePathList.add(rarFileInnerPath);
            }
        }
    }

    /**
     * 获取解压文件的路径，弹出框让用户选择
     */
    private void getUnZipFolder() {
        // Starts the folder picker in select mode; its result comes back to onActivityResult under
        // request code 171 with the chosen folder.
        setUmengDataAnalysis("CLICK_UNZIP");
        // 弹出框让用户实现选择解压的路径
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "select");
        intent.putExtra("folderPath", "");
        intent.putExtra("zipFilePath", strZipFilePath);
        intent.putExtra("fileSelectName", GCFileUtils.getFileNameNoExtension(strZipFilePath));
        startActivityForResult(intent, 171);
    }

    /**
     * 弹框输入解压文件密码
     *
     * @param outFolerPath
     * @param fileModelPath
     */
    private void getUnZipPassword(final String outFolerPath, final String fileModelPath) {
        // Asks for the archive password. With an empty fileModelPath the whole archive is unpacked
        // into outFolerPath; otherwise one entry is extracted, checked first with
        // isEntryInsideFolder, and opened.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String filePassword = builder.getEditText().getText().toString().trim();
                            // An empty password returns before dialog.dismiss, so the dialog is
                            // not closed by this handler.
                            if (TextUtils.isEmpty(filePassword)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
                                return;
                            }
                            int resultFileCode = 0;
                            if (TextUtils.isEmpty(fileModelPath)) {
                                // 解压所有文件
                                unZipAllFile(strZipFilePath, outFolerPath, filePassword);
                            } else if (!isEntryInsideFolder(outFolerPath, fileModelPath)) {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            } else {
                                // 解压单个文件或者文件夹操作
                                resultFileCode = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtractItem(strZipFilePath, outFolerPath, new String[]{fileModelPath.replace("\\", "/")}, filePassword);
                                if (resultFileCode == 0) {
                                    String resultFilePath = outFolerPath + fileModelPath.replace("\\", "/");
                                    // 直接打开文件
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, strZipFileFromKey, resultFilePath, true);
                                } else {
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                                }
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GCInputKeyBoardUtils.hideSoftInput(ZipFilesActivity.this);
                        }
                    }).create();
            builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断压缩包内条目解压后的路径是否位于目标文件夹内
     */
    private static boolean isEntryInsideFolder(String folderPath, String entryPath) {
        try {
            String base = new File(folderPath).getCanonicalPath();
            String target = new File(folderPath + entryPath.replace("\\", "/")).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 解压zip或者rar文件到指定文件夹
     *
     * @param resRARPath
     * @param destFolderPath
     * @param password
     */
    private void unZipAllFile(final String resRARPath, final String destFolderPath, final String password) {
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Whether the folder existed is recorded before extraction so that a failure
                // removes only a folder this call created and never one that was already there.
                final boolean destFolderExisted = GCFileUtils.isFileExist(destFolderPath);
                // 解压文件
                int isSuccessUnZip = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtract(resRARPath, destFolderPath, password);
                Message message = Message.obtain();
                message.what = 200;
                if (isSuccessUnZip == 0) {
                    message.obj = destFolderPath;
                } else {
                    if (!destFolderExisted && GCFileUtils.isFileExist(destFolderPath)) {
                        // Removes the partly written output folder created by this unpack, so a
                        // failed unpack leaves no half folder behind.
                        GCFileUtils.deleteDirOrFile(destFolderPath);
                    }
                }
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Pull-to-refresh starts disabled; the list scroll listener turns it on once the first row
        // is visible.
        showBaseHeader();
        hideHeaderButtonLeft(false);
        hideHeaderButtonRight(true);
        textViewFontsFolder = findViewById(R.id.textViewFontsFolder);
        appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        swipeRefreshLayoutList.setEnabled(false);
        filePathRecyclerView = findViewById(R.id.filePath_recyclerView);
        filePathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        textViewFontsFolder.setVisibility(View.VISIBLE);
        filePathRecyclerView.setVisibility(View.GONE);

        noDataTipsWidget = findViewById(R.id.nodata_tipsview);
        noDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
        noDataTipsWidget.setImage(R.drawable.nodata_default);
        appDataShow_ListView.setEmptyView(noDataTipsWidget);
    }

    private void initListener() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断文件路径是否存在，如果不存在，提示“文件丢失”
                if (TextUtils.isEmpty(strZipFilePath) || !GCFileUtils.isFileExist(strZipFilePath)) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                } else {
                    getUnZipFolder();
                }
            }
        });
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh with strCurrectPath still pointing at the archive file re-reads it
                // with isRefresh true, keeping splitIndex; inside a folder it only filters the
                // cached list again.
                swipeRefreshLayoutList.setRefreshing(true);
                File file = GCFileUtils.getFile(strCurrectPath);
                if (file.isFile()) {// 压缩文件
                    readZipOrRarFileContentList(file, true);
                } else {
                    layeredShowByPath(m_zipOrRarListFileModels, strCurrectPath);
                }
            }
        });

        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is allowed only when the list is scrolled to its top, so an upward swipe
                // in the middle of the list scrolls it instead.
                swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
            }
        });

        // A breadcrumb tap jumps to that level. Position p joins the first p+1 segments with
        // backslashes and sets splitIndex to p+3, the depth that level needs. For [a, b, c],
        // tapping 0 gives "a" with 3 and tapping 1 gives "a\b" with 4; the last crumb is the
        // current level and is ignored.
        filePathAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (filePathList == null || filePathList.size() <= 0 || filePathList.size() <= position) {
                    return;
                }
                // 已经在最后了，不再处理其他逻辑
                if (position == filePathList.size() - 1) {
                    return;
                }
                String filePath = "";
                if (position > 0) {
                    StringBuilder pathBuilder = new StringBuilder();
                    for (int index = 0; index < position + 1; index++) {
                        pathBuilder.append(filePathList.get(index));
                        pathBuilder.append("\\");
                    }
                    filePath = pathBuilder.substring(0, pathBuilder.length() - 1);
                } else {
                    filePath = filePathList.get(position);
                }
                splitIndex = position + 3;
                strCurrectPath = filePath;
                layeredShowByPath(m_zipOrRarListFileModels, filePath);
            }
        });
    }

    /**
     * 显示正在读取文件
     */
    private void showDataLoadingProgress() {
        try {
            // The loading dialog is created once and reused, and it cannot be cancelled, so it
            // stays up until hideDataLoadingProgress runs.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 取消显示正在读取文件显示
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the pull-to-refresh spinner, so every result path that hides progress
            // ends a refresh as well.
            swipeRefreshLayoutList.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压成功提示
     */
    private void showSuccessGoto(final String strGotoPath) {
        setUmengDataAnalysis("CLICK_UNZIP_SUCCESS");
        String title = mContext.getString(R.string.file_unpack_success);
        String content = mContext.getString(R.string.file_unpack_success_goto);
        // Keeps the dialog in m_MikyouCommonDialog_Current so that onNewIntent can close it. Open
        // asks for confirmation when a loaded CADFilesActivity instance exists; otherwise it sends
        // the folder to a running home screen by event or starts the home screen with it, then
        // closes this screen.
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, title, content, mContext.getString(R.string.file_unpack_success_open), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogCustomView, DialogInterface dialog, int which) {
                setUmengDataAnalysis("CLICK_UNZIP_SUCCESS_OPEN");
                if (CADFilesActivity.instance != null && CADFilesActivity.instance.isloadOk) {
                    checkCADFileOpened(strGotoPath);
                } else {
                    if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                        GCEventBusUtils.sendEvent(new EventBusData<>(3355647, strGotoPath));
                    } else {
                        gotoMainPage(strGotoPath);
                    }
                    AppManager.getInstance().finishActivity(ZipFilesActivity.this);
                }
            }

            @Override
            public void dialogNegativeListener(View dialogCustomView, DialogInterface dialog, int which) {
                // In direct unpack mode, cancel also closes this screen, since there is no list
                // the user came to see.
                if (isFileUnpack) {
                    AppManager.getInstance().finishActivity(ZipFilesActivity.this);
                }
            }
        });
        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Second confirmation before leaving for the unpacked folder; only OK moves on, and cancel
     * keeps this screen open.
     */
    private void checkCADFileOpened(final String strGotoPath) {
        String title = mContext.getString(R.string.public_prompt);
        String content = mContext.getString(R.string.file_unpack_success_goto_check);
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, title, content, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogCustomView, DialogInterface dialog, int which) {
                if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                    GCEventBusUtils.sendEvent(new EventBusData<>(3355647, strGotoPath));
                } else {
                    gotoMainPage(strGotoPath);
                }
                AppManager.getInstance().finishActivity(ZipFilesActivity.this);
            }

            @Override
            public void dialogNegativeListener(View dialogCustomView, DialogInterface dialog, int which) {

            }
        });
        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * 是否触发了编辑模式
     */
    private void showEditMode() {
        // Edit mode removes the long-press listener and refresh; leaving it restores both. The
        // adapter is redrawn because HelperHolderView shows each row's checkbox according to
        // boolEditMode.
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK ends a direct unpack as a failure and closes the screen; in
        // browse mode it is ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (isFileUnpack) {
                setUmengDataAnalysis("CLICK_UNZIP_FAIL");
                AppManager.getInstance().finishActivity(this);
            }
            return;
        }
        switch (requestCode) {
            case 171:
                String zipFilePath = data.getExtras().getString("zipFilePath");
                // 新文件保存路径
                String strToPath = data.getExtras().getString("FolderPathNew") + "/" + GCFileUtils.getFileNameNoExtension(strZipFilePath);
                // With no zipFilePath in the result, the success dialog is shown directly and no
                // extraction is run here.
                if (TextUtils.isEmpty(zipFilePath)) {
                    showSuccessGoto(strToPath);
                } else {
                    boolean isZipEncrypt = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath);
                    if (isZipEncrypt) {
                        getUnZipPassword(strToPath, "");
                    } else {
                        unZipAllFile(strZipFilePath, strToPath, "");
                    }
                }
                break;
            case 112:
                // Request code 112 reloads the on-disk listing of the current folder.
                getLocalFileModels(true, strCurrectPath);
                break;
        }
    }

    /**
     * REORDER_TO_FRONT brings a running home screen forward instead of stacking a new one; the
     * favarateFolder extra carries the folder to show, or an empty string when called on back.
     */
    private void gotoMainPage(String strGotoPath) {
        Intent intent = new Intent(mContext, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("favarateFolder", strGotoPath);
        startActivity(intent);
    }

    /**
     * 读取本地文件
     *
     * @param isShowProgress
     */
    private void getLocalFileModels(boolean isShowProgress, final String currentPath) {
        // Lists a real directory on disk on a worker thread and posts message 100 with the rows;
        // any failure posts 400, which only hides the progress.
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }
            textViewFontsFolder.setText(currentPath);
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<FileModel> localFiles = new ArrayList<>();
                        File filePaths = new File(currentPath);
                        GCFileUtils.getFileModelListCurrent(filePaths, localFiles);
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 100;
                        message.obj = localFiles;
                        handlerFragmentChild.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handlerFragmentChild.sendEmptyMessage(400);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handlerFragmentChild.sendEmptyMessage(400);
        }
    }

    /**
     * 刷新数据
     */
    private void sortFileModelsShow() {
        // 按照名称排序
        GCFileUtils.sortFileModelList(m_ListFileModels, "fileName", true);
        mQuickAdapter.replaceAll(m_ListFileModels);
        filePathAdapter.replaceAll(filePathList);
        filePathAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据适配器
     */
    private void setDataAdapter() {
        // The adapter starts with the initial empty list; later data always arrives through
        // replaceAll in sortFileModelsShow.
        mQuickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_fonts, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel items) {
                HelperHolderView(helper, items);
            }
        };
        appDataShow_ListView.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        filePathAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                helper.setText(R.id.textViewValue, item);
            }
        };
        filePathRecyclerView.setAdapter(filePathAdapter);
        filePathAdapter.addAll(filePathList);
    }

    /**
     * Directories hide the size field, the checkbox is tagged with the entry path, and the delete
     * icon is always hidden on this screen.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
            if (item != null) {
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(item.isDir(), item.getFilePath()));
                helper.setVisible(R.id.textViewFileSize, !item.isDir());
                helper.setTag(R.id.checkBoxFileSelect, item.getFilePath());
                helper.setVisible(R.id.imageViewFileDelete, false);// 本页面强制不展示删除按钮
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理后台读取、解压完成后的界面刷新
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 448:// 等待so加载完成后初始化压缩包数据
                    if (CADJniLoopWrap.boolSuccessLoad_SO) {
                        initZipData();
                    } else {
                        handlerFragmentChild.sendEmptyMessageDelayed(448, 10L);
                    }
                    break;
                case 100:// 获取本地文件或者压缩包内当前层级的文件和文件夹数据
                    try {
                        hideDataLoadingProgress();
                        // The list from the worker becomes the shown list, and the unpack button
                        // appears only when the level has at least one row.
                        m_ListFileModels = (List<FileModel>) msg.obj;
                        sortFileModelsShow();
                        // 有数据
                        if (m_ListFileModels != null && m_ListFileModels.size() > 0) {
                            hideHeaderButtonRight(false);
                            getHeaderButtonRight().setText(mContext.getString(R.string.file_unpack));
                            if (isFirstPreview) {
                                setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_SUCCESS");
                                isFirstPreview = false;
                            }
                        } else {// 不可解压操作
                            // An empty level, root or deeper, hides the unpack button and shows
                            // the error toast.
                            hideHeaderButtonRight(true);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            if (isFirstPreview) {
                                setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_FAIL");
                                isFirstPreview = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:// 解压完成
                    hideDataLoadingProgress();
                    String outFolerPath = (String) msg.obj;
                    if (!TextUtils.isEmpty(outFolerPath)) {
                        showSuccessGoto(outFolerPath);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        setUmengDataAnalysis("CLICK_UNZIP_FAIL");
                        // A failed direct unpack goes back, which at depth 1 or 2 closes or
                        // returns to the root.
                        if (isFileUnpack) {
                            goBackForResult();
                        }
                    }
                    break;
                case 400:// 本地文件获取数据失败
                    hideDataLoadingProgress();
                    break;
            }
        }
    };

    /**
     * 申请存储权限
     */
    private void requestPermissionsForApp() {
        // 是否有权限
        if (!PermissionsUtil.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {// 已经拒绝该权限，
            refusePermissions(false);
            return;
        }
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                if (CADJniLoopWrap.boolSuccessLoad_SO) {
                    initZipData();
                } else {
                    handlerFragmentChild.sendEmptyMessage(448);
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                boolean boolAlertDialogRefuse = false;// 是否弹框拒绝权限
                for (String permission : permissions) {
                    // A denied permission for which no rationale would be shown means the system
                    // request will not appear again, so both flags are stored and later grants go
                    // through system settings.
                    if (!shouldShowRequestPermissionRationale(permission)) {// 已经拒绝，但不在提示
                        boolAlertDialogRefuse = true;
                        // 存储该权限拒绝  不再提示
                        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
                        // 设置标识记录  不再提示  并弹框提示打开设置
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                        break;
                    }
                }
                if (!boolAlertDialogRefuse) {// 第一次拒绝该权限
                    // 存储该权限拒绝
                    AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 拒绝权限，弹框提示
     */
    private void refusePermissions(final boolean isPermissionStorage) {
        // The grant button either opens system settings, setting boolPermissionSetting so that
        // onResume rechecks, or clears the refused flag and asks again. Cancel goes back, which
        // closes the screen at startup depth.
        MikyouCommonDialog pMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.account_user_permission_storage), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false);
        pMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogCustomView, DialogInterface dialog, int which) {
                // 用户不再提示，并拒绝
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")) {
                    // 跳转设置界面 打开权限设置
                    boolPermissionSetting = true;
                    PermissionsUtil.gotoSetting(mContext);
                } else {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", false);
                    requestPermissionsForApp();
                }
            }

            @Override
            public void dialogNegativeListener(View dialogCustomView, DialogInterface dialog, int which) {
                goBackForResult();
            }
        });
        pMikyouCommonDialog.showDialog();
    }

    /**
     * 请求权限前的提示弹框
     */
    public void beforPermissionsShow() {
        // Explanation dialog shown before the first request; cancel stores both refused and
        // never-ask flags, so the next attempt goes straight to system settings.
        MikyouCommonDialog pMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title), mContext.getString(R.string.account_user_permission_storage_content), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false);
        pMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogCustomView, DialogInterface dialog, int which) {
                requestPermissionsForApp();
            }

            @Override
            public void dialogNegativeListener(View dialogCustomView, DialogInterface dialog, int which) {
                // 当次访问不授权
                AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
                // 永久拒绝该权限
                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
            }
        });
        pMikyouCommonDialog.showDialog();
    }
}
