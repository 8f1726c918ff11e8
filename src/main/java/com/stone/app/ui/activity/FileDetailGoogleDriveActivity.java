/*
 * Shows the details of one Google Drive file passed in by the caller, and offers sync, move,
 * delete and (for archives) unpack actions on it. onCreate reads the file model from the intent,
 * builds the views and the menu grid, and renders state through loadData. Network work is handed
 * to NetdiskGoogleDriveUtils, which reports back by posting coded messages to
 * handlerFragmentChild. The handler hides dialogs, updates the cached model, refreshes through
 * formatGoogleDriveData or finishes. boolReturnValue is shared by every path and decides whether
 * goBackForResult reports RESULT_OK, so the caller can refresh its list.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明:谷歌云盘网盘文件详情
 */
public class FileDetailGoogleDriveActivity extends BaseActivity {

    private Context mContext;
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";


    /**
     * The file shown and acted on; onCreate reads it from the EXTRA_FILE_NETDISK_MODEL extra and
     * finishes at once when it is absent, so every other method may assume it is non-null.
     * formatGoogleDriveData rewrites its path, icon, state and download flag in place.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    /**
     * Display path taken from the EXTRA_FILE_NETDISK_PATH extra; it is only written to the path
     * text view and is not used to locate the file.
     */
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Defaults to "netdisk" when the caller supplies none; it is not read again in this activity.
     */
    private String openFileFromKey = "";
    /**
     * Set to true by any action that may have changed the file (sync, success codes, move result,
     * login change), so the caller gets RESULT_OK and the original intent back.
     */
    private boolean boolReturnValue = false;
    private String FOLDERDOWNLOAD_PATH = ""; //文件下载目录
    /**
     * Per-account folder that receives a local copy renamed as a conflict before the cloud version
     * is downloaded again during sync.
     */
    private String FOLDERCONFLICT_PATH = ""; //文件冲突目录
    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;

    private GridView gridViewMenuList;
    /**
     * Menu labels and icon resource IDs are kept as two parallel lists, so index i of one matches
     * index i of the other. The click listener and the adapter both rely on that pairing and look
     * icons up by position.
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    private List<Integer> mListMenuIcons = new ArrayList<>();
    /**
     * Google Drive user ID; it selects the per-user download and conflict folders.
     */
    private String strNetworkDiskName;


    /**
     * Handle used by the progress dialog's cancel button to abort a request, when one is held.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mCustomDialogLoading; //提示dialog加载
    private CustomDialogProgressTask mCustomDialogProgressTask; //进度条
    /**
     * Set when the user cancels a dialog; the handler then ignores every later message until
     * showDataLoadingProgress or checkDownloadFiles clears it again.
     */
    private boolean boolCancelLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = this;
        // The folders depend on the signed-in Drive user, so they are resolved before any file
        // operation can run.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        //
        Intent intent = getIntent();
        // Every extra is optional; a missing model sends the screen straight back with
        // RESULT_CANCELED.
        if (null != intent && null != intent.getExtras()) {
            if (intent.getExtras().containsKey("extra_file_from_key")) {
                //文件来自;
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                //文件名称;
                inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // The order matters: initMenuList creates the grid before onScreenChangenOrPADMenus sets
        // its column count, and loadData fills the adapter last.
        if (null != mFileModel_NetworkDisk) {
            //初始化views;
            initViews();//初始化views
            initMenuList();//
            //
            onScreenChangenOrPADMenus();
            loadData();
        } else {
            //返回;
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session timer for this screen; onPause stops it.
        MobclickAgent.onResume(this); //统计时长 
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Recomputes the menu column count when the orientation changes without the activity being
     * recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * 功能;返回
     */
    private void goBackForResult() {
        // Reports the outcome to the caller and finishes through AppManager, which is expected to
        // track open activities. Any exception is printed, and the activity then stays open.
        try {
            // RESULT_OK passes the launching intent back unchanged, so the caller can find the
            // file it opened.
            if (boolReturnValue) {
                setResult(RESULT_OK, getIntent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:设置views
     */
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        // The header back button, the system back key and the success paths all return through
        // goBackForResult, so the result code is set the same way on each of them.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult();
            }
        });
        // The Open button starts hidden; loadData shows it only when the file is downloaded, and
        // loadDataMenuList hides it again for archives.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the file's local path with an external app; the button is only visible
                // once the file is downloaded, so that path should exist.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);

            }
        });
        //
        imageViewFileIcon = findViewById(R.id.imageViewFileIcon);
        textViewFileName = findViewById(R.id.textViewFileName);
        textViewFileSize = findViewById(R.id.textViewFileSize);
        textViewFilePath = findViewById(R.id.textViewFilePath);
        textViewFileType = findViewById(R.id.textViewFileType);
        textViewFileTime = findViewById(R.id.textViewFileTime);
        textViewFileStatus = findViewById(R.id.textViewFileStatus);
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    private void onScreenChangenOrPADMenus() {
        // Does nothing until initMenuList has created the grid. Tablets get 8 columns in landscape
        // and 7 in portrait, phones 6 and 5. Any other orientation value leaves the current column
        // count unchanged.
        try {
            if (null != gridViewMenuList) {
                //
                int orientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    //PAD
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏;
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //竖屏;
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {
                    //非PAD;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏;
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //竖屏;
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(5);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * item选择;
     */
    private void initMenuList() {
        // Clicks are dispatched on the icon ID at the clicked position, not on the label, so the
        // entries can be reordered without touching this switch.
        gridViewMenuList = findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mListMenuIcons.get(position)) {
                    case R.drawable.selector_button_file_unzip: //解压;
                        // State 0 means the file exists only in the cloud. It is fetched or copied
                        // first, and arg1 100 in the resulting 130 message opens the archive
                        // afterwards.
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            //如果状态未下载;则提示下载;再打开;
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                        }
                        break;
                    case R.drawable.selector_button_file_sync: //同步;
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_move: //移动;
                        moveGoogleDriveFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete: //删除;
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 文件操作菜单栏;
     */
    private void loadDataMenuList() {
        // Rebuilt on every loadData call, so both lists are cleared first; without that, each
        // refresh would append duplicate entries.
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));
        //
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);
        //解压;
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            // The unpack entry is added for names ending in .zip or .rar, compared
            // case-insensitively. For example, "Plans.ZIP" gets four entries: sync, move, delete,
            // unpack.
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            //
            hideHeaderButtonRight(true);
        }
        // A new adapter is created on each rebuild; each cell's icon is read from mListMenuIcons
        // at the same position as its label.
        QuickAdapter<String> menuListAdapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                // getPosition indexes the icon list, which stays the same length as the label list
                // because the two are always filled together.
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        };
        gridViewMenuList.setAdapter(menuListAdapter);
    }

    /**
     * 加载文件信息;
     */
    private void loadData() {
        //显示网盘文件图标;
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
        //名称
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // Shows the caller-supplied display path rather than the model's local file path.
        textViewFilePath.setText(inputFilePath_Netdisk_Show);
        //
        int fileState = mFileModel_NetworkDisk.getFileState();
        // Defaults give the "in cloud" text with a red sync icon. States 2 and 3 keep that icon
        // and colour and only swap in the needs-sync text. Any state outside 0 to 4 gets the
        // default text with the grey cloud icon.
        String state = mContext.getString(R.string.networkdisk_file_status0);
        int intStateTip = R.drawable.netdisk_state_sync;
        int intTextColor = R.color.gstar_text_color_red;
        // Example: state 1 gives the downloaded text, the download icon and blue text; state 4
        // gives the conflict text, the conflict icon and yellow text.
        if (fileState == 0) {
            //在网盘;未下载;
            state = mContext.getString(R.string.networkdisk_file_status0);
            intStateTip = R.drawable.netdisk_state_network;
            intTextColor = R.color.gstar_text_color_gray;
        } else if (fileState == 1) {
            //已下载;
            state = mContext.getString(R.string.networkdisk_file_status1);
            intTextColor = R.color.gstar_text_color_blue;
            intStateTip = R.drawable.netdisk_state_download;
        } else if (fileState == 2) {
            //需要同步;
            state = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileState == 3) {
            //在本地; 但未在网盘上找到; 需要同步;
            state = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileState == 4) {
            //有冲突;
            state = mContext.getString(R.string.networkdisk_file_status3);
            intTextColor = R.color.gstar_text_color_yellow2;
            intStateTip = R.drawable.netdisk_state_conflict;
        } else {
            //在网盘;未下载;
            intStateTip = R.drawable.netdisk_state_network;
            intTextColor = R.color.gstar_text_color_gray;
        }
        textViewFileStatus.setText(state);
        textViewFileStatus.setTextColor(getResources().getColor(intTextColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(intStateTip, 0, 0, 0);
        //
        if (mFileModel_NetworkDisk.isDownload()) {
            // The header Open button appears only for downloaded files.
            hideHeaderButtonRight(false);
        } else {
            hideHeaderButtonRight(true);
        }
        //加载默认图片
        int icon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        // The generic icon for the type is set first and is passed as both placeholder and error
        // image, so it stays in place if the thumbnail load fails.
        imageViewFileIcon.setImageResource(icon);
        //DWG文件加载缩略图;
        if (mFileModel_NetworkDisk.isDownload()
                && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            //
            defaultLoadImage2View(mContext,
                    new File(mFileModel_NetworkDisk.getFileIcon()),
                    imageViewFileIcon,
                    icon,
                    icon);
            // The dark rounded background is applied only when a drawing thumbnail is being
            // loaded, which needs a downloaded DWG-type file with a non-empty icon path.
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);

        }
        //文件操作菜单列表;
        loadDataMenuList();
    }

    //##############################################################################################
    //#################################### 数据加载显示隐藏 ##################################
    //##############################################################################################
    /**
     * 功能:显示加载dialog
     */
    private void showDataLoadingProgress() {
        // Clears any earlier cancellation first, so messages from this new operation are handled
        // again.
        try {
            boolCancelLoading = false;
            // The loading dialog is created once and reused. Its cancel button closes both dialogs
            // and sets boolCancelLoading, so any result that arrives later is dropped.
            if (null == mCustomDialogLoading) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                builder.setTitle("").setCancelable(false);
                mCustomDialogLoading = builder.create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }
            // Exceptions from show are printed rather than thrown.
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:隐藏加载dialog
     */
    private void hideDataLoadingProgress() {
        try {
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:显示加载dialog
     *
     * @param title:标题
     * @param message:提示内容
     */
    private void showProgressTask(String title, String message) {
        try {
            // The horizontal progress dialog is created lazily once; the cancel listener is
            // attached only at that first creation.
            if (null == mCustomDialogProgressTask) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String downloadPath) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                        // A request handle can only be cancelled when one is held. Otherwise
                        // cancel closes the dialogs and the later result is ignored.
                        if (null != mHttpCancelable) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            // Resets the bar to 0 of 0 on each show, so progress from an earlier task does not
            // carry over.
            mCustomDialogProgressTask.setProgress(0L, 0L);
            // show is skipped when the dialog is already visible, so calling this again while it
            // is open only updates the title, message and progress.
            if (null != mCustomDialogProgressTask && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:显示加载Value
     *
     * @param countLength:总长度
     * @param progress:当前长度
     */
    private void showProgressTaskValue(long countLength, long progress) {
        // Does nothing if the progress dialog was never created.
        if (null != mCustomDialogProgressTask) {
            mCustomDialogProgressTask.setProgress(countLength, progress);
        }
    }

    /**
     * 功能:隐藏加载dialog
     */
    private void hideProgressTask() {
        // Safe to call before the dialog exists; the null check prevents an exception.
        if (null != mCustomDialogProgressTask) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 说明:数据回调处理
     */
    public Handler handlerFragmentChild = new Handler() {
        // Receives results posted by NetdiskGoogleDriveUtils and by checkDownloadFiles. It runs on
        // the thread the handler was created on, the UI thread here, so it may touch views.
        @Override
        public void handleMessage(Message msg) {
            // A cancelled operation's late result is dropped entirely, including its dialogs and
            // toasts.
            if (boolCancelLoading) {
                return;
            }
            // Codes used: 404 and 406 show a generic error toast; 160 marks success and leaves the
            // screen; 140 marks an update and refreshes in place; 130 handles a finished download
            // or local copy; 403 shows a download-failed toast.
            switch (msg.what) {
                case 404://获取异常;
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406://网络访问失败;
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After success the screen closes at once with RESULT_OK, because the file may no
                // longer exist in its old form.
                case 160://操作成功;
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_success));
                    //成功后返回;
                    goBackForResult();
                    //
                    break;
                // After an upload the screen stays open and formatGoogleDriveData re-reads the
                // file's state.
                case 140:    //更新
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
                    //成功后,刷新文件列表;
                    formatGoogleDriveData();
                    break;
                // msg.obj carries the updated model, and arg1 is 100 when the file should be
                // opened afterwards, -100 otherwise.
                case 130:   //下载;
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    try {
                        if (null != msg.obj) {
                            FileModel_NetworkDisk fileServer = (FileModel_NetworkDisk) msg.obj;
                            if (null != fileServer) {
                                // Backs up the file at the target path before the cache is
                                // updated, so it is not overwritten.
                                String filePathTarget = fileServer.getFilePath();
                                //备份一次; 确保不被覆盖;
                                GCFileUtils.backupDownloadFiles(filePathTarget);
                                // The cached model looked up by ID gets the new local path and its
                                // MD5 as the baseline; later state checks compare the file against
                                // that baseline.
                                String fileID = fileServer.getFileId();
                                //需要先更新缓存，然后再清理缓存;
                                FileModel_NetworkDisk cloudFile2 = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileID);
                                // When nothing is cached under this ID, the cache update is
                                // skipped but the refresh and open still run.
                                if (null != cloudFile2) {
                                    cloudFile2.setFilePath(filePathTarget);
                                    cloudFile2.setFileMD5_Old(GCFileUtils.getFileMD5(filePathTarget));
                                    //重新缓存模型,
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileID, cloudFile2);
                                }
                                //清除网盘缩略图;
                                clearThumbnailPic(filePathTarget);
                                //成功后,刷新文件列表;
                                formatGoogleDriveData();
                                //刷新后再打开;
                                if (msg.arg1 == 100) {
                                    // Only the archive opener is used here, since the
                                    // open-after-download path is reached from the unpack menu
                                    // entry.
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filePathTarget, true);
                                } else {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:   //错误;
                    // Both dialogs are closed, but the message text in msg.obj is not shown; the
                    // toast always uses the fixed download-failed string.
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (null != msg.obj) {
                            String strToastMessage = msg.obj.toString();
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
                        }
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
     * 功能: 格式化数据;
     */
    private void formatGoogleDriveData() {
        // Re-derives the file's local state from the cache, writes it into the shared model and
        // re-renders the screen through loadData.
        try {
            boolean boolDownload = false;
            String fileIconDwg = "";
            //下载-是否存在文件;
            int fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            // The local path comes from the cache by file ID, so it reflects any path the 130
            // branch just stored.
            String filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            // Any state above 0 counts as having a local copy: downloaded, needing sync or in
            // conflict.
            if (fileState > 0) {
                //已下载
                boolDownload = true;
            }
            // DWG-type files get a thumbnail. A local copy is rendered through the JNI icon call,
            // and a cloud-only file uses the remote thumbnail URL built from its refid. Other
            // types get an empty icon string, which loadData skips.
            if (boolDownload) {
                //这里加载DWG读取图纸小图标;
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    //本地DWG
                    fileIconDwg = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                }
            } else {
                //加载远程图标
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    //远程DWG;
                    fileIconDwg = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }
            //
            mFileModel_NetworkDisk.setFileIcon(fileIconDwg);
            // The model is changed in place, so the menu and header logic in loadData sees the new
            // state at once.
            mFileModel_NetworkDisk.setFilePath(filePath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(boolDownload);
            //刷新界面;
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件-同步;
     */
    private void syncNetworkFiles(FileModel_NetworkDisk cloudFile_Sync) {
        // Marks the result as changed before any branch runs, so even a no-op sync reports
        // RESULT_OK.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        boolReturnValue = true;
        // The local variable refers to the same object as the field; the method always syncs the
        // screen's file, whatever is passed in.
        FileModel_NetworkDisk mFileModel_NetworkDisk = this.mFileModel_NetworkDisk;
        int fileState = mFileModel_NetworkDisk.getFileState();
        String filePathSource = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
        // The thumbnail is cleared before any branch, because each branch may replace or move the
        // local file.
        clearThumbnailPic(filePathSource);
        // States map to actions: 0 is fetched or copied, 1 is already in sync and only closes
        // dialogs, 2 uploads the local edits, 3 downloads again, 4 moves the local copy aside as a
        // conflict and then downloads.
        if (fileState == 0) {
            checkDownloadFiles(false, mFileModel_NetworkDisk);
        } else if (fileState == 1) {
            //同步完成;
            hideDataLoadingProgress();
            hideProgressTask();
            //
        } else if (fileState == 2) {
            updateGoogleDriveFiles(mFileModel_NetworkDisk);
        } else if (fileState == 3) {
            //重新下载;
            downloadGoogleDriveFiles(false, mFileModel_NetworkDisk);
        } else if (fileState == 4) {
            //把冲突的文件移除到冲突文件夹;
            String fileSuffix = GCFileUtils.getFileExtensionPoint(filePathSource);
            // The conflict copy keeps the original extension, and the localized conflict label is
            // appended to the base name.
            String fileBaseName = GCFileUtils.getFileNameNoExtension(filePathSource);
            String fileName = fileBaseName + "_" + mContext.getString(R.string.networkdisk_conflict);
            // A unique name is picked within the conflict folder, so repeated conflicts on the
            // same file do not overwrite each other.
            fileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName, fileSuffix);
            // Renames in place first, then rebuilds the full path from the parent folder and the
            // new name so moveFileTo can find the renamed file.
            GCFileUtils.renameFile(filePathSource, fileName);
            String fileNewPathDownload = GCFileUtils.getFilePathOfParent(filePathSource) + fileName;
            GCFileUtils.moveFileTo(fileNewPathDownload, FOLDERCONFLICT_PATH);
            //重新下载;
            downloadGoogleDriveFiles(false, mFileModel_NetworkDisk);
        }
    }

    /**
     * 功能:打开选择的item
     *
     * @param boolItemClick:是否打开;
     */
    private void checkDownloadFiles(boolean boolItemClick, FileModel_NetworkDisk cloudFileShow) {
        // The local copy is looked up for this model first. When one exists, it is copied into
        // download/<fileID>/ under the cloud file name and announced through a 130 message, so no
        // network transfer is needed.
        try {
            String filePathSource = GCFileUtils.checkDownloadFilesExists(cloudFileShow);
            //复制一份到网盘路径;
            boolean fileExists = GCFileUtils.isFileExist(filePathSource);
            // Clears the cancel flag because this path never calls showDataLoadingProgress, which
            // would normally reset it.
            if (fileExists) {
                boolCancelLoading = false;
                String fileName = cloudFileShow.getFileName();
                String fileID = cloudFileShow.getFileId();
                cloudFileShow.getRefid();
                //文件重命名拷贝
                String filePathTarget = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())
                        + File.separator + fileID + File.separator;
                // Ensures the per-file folder exists before copying; the copy keeps the source
                // name until the next line renames it.
                GCFileUtils.createDir(filePathTarget);
                GCFileUtils.copyFileTo(filePathSource, filePathTarget);
                // renameFile returns the new full path, which replaces the folder path so the
                // model points at the file itself.
                filePathTarget = GCFileUtils.renameFile(filePathTarget + GCFileUtils.getFileName(filePathSource), fileName);
                cloudFileShow.setFilePath(filePathTarget);
                //返回成功，重新计算md5;
                cloudFileShow.setFileMD5_Old(GCFileUtils.getFileMD5(filePathTarget));
                // The MD5 taken now is the baseline for later change detection; it is cached
                // before the message is sent, so the handler reads the updated model.
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(cloudFileShow.getFileId(), cloudFileShow);
                //
                Message msg = handlerFragmentChild.obtainMessage();
                // Sent through the handler rather than handled inline, so the same 130 path serves
                // both copied and downloaded files.
                msg.what = 130;
                msg.obj = cloudFileShow; //返回更新后的模型;
                //打开;
                if (boolItemClick) {
                    msg.arg1 = 100; //刷新后再打开
                } else {
                    msg.arg1 = -100; //不打开;
                }
                // The message is queued and handled after this method returns.
                handlerFragmentChild.sendMessage(msg);

            } else {
                //下载好;再复制;再打开;
                downloadGoogleDriveFiles(boolItemClick, cloudFileShow);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // Only a missing resource is caught here, and it is reported as a 403 download
            // failure.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * 功能: 移动文件;
     *
     * @param cloudFileOperation:操作选择的文档
     */
    private void moveGoogleDriveFiles(FileModel_NetworkDisk cloudFileOperation) {
        try {
            // The move screen takes a list, so the single file is wrapped in a one-element list.
            List<FileModel_NetworkDisk> cloudFiles = new ArrayList<>();
            cloudFiles.add(cloudFileOperation);
            //
            Intent intent_server = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle bundle = new Bundle();
            // The operation type is passed as the localized "move" label.
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) cloudFiles);
            intent_server.putExtras(bundle);
            //开始回调
            startActivityForResult(intent_server, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:删除云盘上的文件;
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk cloudFileOperation) {
        // Confirmation dialog with no message text; the final false is a constructor option whose
        // meaning is not visible here.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);

        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                // The delete request runs only after confirmation, with the loading dialog shown;
                // its result arrives through handlerFragmentChild.
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                //删除云盘文件;
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(cloudFileOperation.getFileId());
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {

            }
        });
        dialog.showDialog();
    }

    /**
     * 网盘下载;
     *
     * @param boolOpen:下载后是否打开
     * @param cloudFileDownload:下载的文件
     */
    private void downloadGoogleDriveFiles(boolean boolOpen, final FileModel_NetworkDisk cloudFileDownload) {
        // The loading dialog is shown first, which also clears any earlier cancellation.
        try {
            showDataLoadingProgress();
            // Both branches cache the model under its ID before downloading, so the 130 handler
            // can look it up and update its path and MD5. They differ only in the flag passed to
            // getFileDownload.
            if (boolOpen) {
                //打开;
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(cloudFileDownload.getFileId(), cloudFileDownload);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(cloudFileDownload, true);
            } else {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(cloudFileDownload.getFileId(), cloudFileDownload);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(cloudFileDownload, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新文件;
     *
     * @param cloudFileUpdate:更新文件
     */
    private void updateGoogleDriveFiles(final FileModel_NetworkDisk cloudFileUpdate) {
        // Does nothing, and shows no dialog, when the network check fails or the local file is
        // missing.
        try {
            if (checkNetworkAvailable(true)) {
                //获取本地的路径
                File file = new File(cloudFileUpdate.getFilePath());
                // The local path on the model must already point at the edited file; that file is
                // what gets uploaded.
                if (file.exists()) {
                    showDataLoadingProgress();
                    //更新;
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(cloudFileUpdate, file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the move screen leave this screen open and unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // 121 is the request code used by moveGoogleDriveFiles; after a move the file's location
        // has changed, so this screen returns RESULT_OK to its caller.
        if (requestCode == 121) {
            //文件操作以后,返回结果;
            boolReturnValue = true;
            goBackForResult();
        }
    }


    /**
     * Subscribes this activity to event-bus events so onReceiveEvent is called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // For this event code the data is cast straight to boolean, so it must carry a Boolean;
        // true marks the result as changed and re-reads the file's state.
        if (event.getCode() == 1118481) {
            boolean boolLoginChanged = (boolean) event.getData();
            if (boolLoginChanged) {
                boolReturnValue = true;
                formatGoogleDriveData();
            }
        }
    }
}
