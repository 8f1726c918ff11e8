/*
 * Shows the details of one network-disk file passed in through the intent and offers sync, move,
 * delete and, for .zip or .rar names, unpack actions. onCreate reads the FileModel_NetworkDisk
 * extra and finishes at once when it is missing. Otherwise initViews, initMenuList and
 * onScreenChangenOrPADMenus build the screen, and loadData fills the labels, the status line and
 * the menu. Actions start work through NetdiskGoogleDriveUtils instances built with
 * handlerFragmentChild. That handler, onActivityResult and onReceiveEvent hide the dialogs,
 * refresh the model through formatGoogleDriveData, or finish. boolReturnValue is shared state:
 * once any step sets it, goBackForResult returns RESULT_OK with the launching intent instead of
 * RESULT_CANCELED.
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

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ================华为网盘文件详细Activity====================<br/>
 */
public class FileDetailHuaweiDriveKitActivity extends BaseActivity {

    /**
     * Intent extra keys. The path extra is only shown in textViewFilePath, while the model extra
     * is what every action works on.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

    private Context mContext;

    /**
     * Path text shown as it was passed in; it stays empty when the extra is absent.
     */
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Filled from "extra_file_from_key" in onCreate, or set to "netdisk" when that extra is
     * missing or empty.
     */
    private String openFileFromKey = "";
    /**
     * Becomes true once an action reports success or starts a sync, and nothing in this class sets
     * it back to false; goBackForResult reads it to choose the result code.
     */
    private boolean boolReturnValue = false;
    /**
     * The file on display. formatGoogleDriveData and checkDownloadFiles rewrite its state, path
     * and icon in place, and loadData redraws from it.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private String strNetworkDiskName;
    /**
     * Download and conflict folders for the current user id, resolved in onCreate.
     * syncNetworkFiles moves conflicting local copies into FOLDERCONFLICT_PATH.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private ImageView imageViewFileIcon;
    private TextView textViewFileType, textViewFileTime, textViewFileName, textViewFileSize, textViewFilePath, textViewFileStatus;
    private GridView gridViewMenuList;
    /**
     * Parallel lists: index i of mListMenuInfos is a label and index i of mListMenuIcons is its
     * drawable. The click listener switches on the icon id, not the position, so reordering
     * entries does not break dispatch.
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    private List<Integer> mListMenuIcons = new ArrayList<>();

    //loading
    private CustomDialogProgressLoading mCustomDialogLoading;
    //Http
    private Cancelable mHttpCancelable;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Reset to false by showDataLoadingProgress and set to true when the loading dialog's cancel
     * button is pressed.
     */
    private boolean boolCancelLoading = false;

    /*********************************
     **************OnCreate***********
     ********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);

        mContext = this;
        //获取Application的网盘名称，网盘的目录路径
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        // The user id must be read first, because both folder paths are derived from it.
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        /***************************************
         **************加载意图数据**************
         *************************************/
        Intent intent = getIntent();
        // Each extra is read only when its key is present, so a missing key leaves the field at
        // its initial value.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }
        //-----------------UMeng START------------------
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // initViews and loadData both dereference the model, so set-up runs only when it exists.
        // Otherwise goBackForResult closes the screen with RESULT_CANCELED, because
        // boolReturnValue is still false at this point.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();
            // This must come after initMenuList, because the column update does nothing while
            // gridViewMenuList is null.
            onScreenChangenOrPADMenus();
            //LoadData
            loadData();
        } else {
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the grid column count for the new orientation.
        super.onConfigurationChanged(newConfig);
        //ScreenChange
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBackForResult so that the caller always receives a result code.
        goBackForResult();
    }

    /**
     * Sends RESULT_OK with the unchanged launching intent when boolReturnValue is true, and
     * RESULT_CANCELED with no data otherwise. It then finishes through AppManager; any exception
     * is only printed.
     */
    private void goBackForResult() {
        try {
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


    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        //打开
        hideHeaderButtonRight(true);
        // The right header button opens the local copy at the model's file path. It is hidden
        // here, and loadData shows it only for downloaded files.
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-----------------UMeng START------------------
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                //-----------------UMeng END------------------
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);

        //FOR网盘显示分隔符
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

    }

    /**
     * 横向布局适配
     */
    private void onScreenChangenOrPADMenus() {
        // Picks the grid columns from device class and orientation. For example, a phone in
        // landscape gets 6 columns and a tablet in portrait gets 7. Any orientation other than
        // landscape or portrait leaves the current count unchanged.
        try {
            if (gridViewMenuList != null) {
                int orientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(5);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 菜单选项
    private void initMenuList() {
        gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Looks up the drawable id at the clicked position and dispatches on it; labels
                // play no part.
                switch (mListMenuIcons.get(arg2)) {
                    case R.drawable.selector_button_file_sync:
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_unzip:
                        // In state 0 the unpack item goes through checkDownloadFiles with true, so
                        // a finished copy posts message 130 with arg1 100 and the archive is
                        // opened. In any other state the local file at the model path is opened
                        // directly.
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                        }
                        break;
                    case R.drawable.selector_button_file_move:
                        moveGoogleDriveFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete:
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                }

            }
        });

    }

    /**
     * 菜单选项
     */
    private void loadDataMenuList() {
        //Title
        mListMenuInfos.clear();
        // Both lists are cleared before they are refilled, because loadData, and so this method,
        // runs again after every refresh. The order is sync, move, delete, then unpack.
        mListMenuInfos.add(mContext.getString(R.string.sync));
        //Icon
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        //===DEF
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuInfos.add(mContext.getString(R.string.delete));
        mListMenuIcons.add(R.drawable.selector_button_file_delete);


        // The extension test ignores case, so "plan.Zip" also gets a fourth, unpack entry. For
        // archives the header open button is hidden again, and since loadData calls this method
        // last, that overrides the isDownload choice.
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);

            //右上角按钮显示
            hideHeaderButtonRight(true);
        }
        // The adapter takes each icon from the cell's position, which relies on both lists having
        // the same length and order.
        QuickAdapter mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        };
        gridViewMenuList.setAdapter(mQuickAdapter);
    }

    /*********************************************************
     **************初始化获取数据,显示UI,要进行数据加载**************
     *********************************************************/
    // 显示文件的基本信息
    private void loadData() {
        /********************File*********************/

        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
        // 时间
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        // Type, date, name and size are taken as preformatted strings from the model.
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        // 文件名称
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        // 文件大小
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // 路径
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        //状态显示
        int fileStatus = mFileModel_NetworkDisk.getFileState();

        // The defaults are status0 text, the sync icon and red. States 2 and 3 keep the icon and
        // color and share the status2 text. State 4 uses yellow with the conflict icon, 0 uses
        // gray with the network icon, and 1 uses blue with the download icon. Any other value gets
        // gray with the network icon and the default status0 text.
        String strStatus = mContext.getString(R.string.networkdisk_file_status0);
        int drawableId = R.drawable.netdisk_state_sync;
        int color = R.color.gstar_text_color_red;
        switch (fileStatus) {
            case 0:
                strStatus = mContext.getString(R.string.networkdisk_file_status0);
                color = R.color.gstar_text_color_gray;
                drawableId = R.drawable.netdisk_state_network;
                break;
            case 1:
                strStatus = mContext.getString(R.string.networkdisk_file_status1);
                color = R.color.gstar_text_color_blue;
                drawableId = R.drawable.netdisk_state_download;
                break;
            case 2:
                strStatus = mContext.getString(R.string.networkdisk_file_status2);
                break;
            case 3:
                strStatus = mContext.getString(R.string.networkdisk_file_status2);
                break;
            case 4:
                strStatus = mContext.getString(R.string.networkdisk_file_status3);
                drawableId = R.drawable.netdisk_state_conflict;
                color = R.color.gstar_text_color_yellow2;
                break;
            default:
                drawableId = R.drawable.netdisk_state_network;
                color = R.color.gstar_text_color_gray;
                break;
        }
        textViewFileStatus.setText(strStatus);
        // color holds a resource id, so it is resolved through getResources before it is applied.
        textViewFileStatus.setTextColor(getResources().getColor(color));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        // The header open button is shown only when the model reports a downloaded file.
        if (mFileModel_NetworkDisk.isDownload()) {
            hideHeaderButtonRight(false);
        } else {
            hideHeaderButtonRight(true);
        }

        // A generic icon for the file kind comes first. It stays unless the thumbnail load below
        // replaces it.
        int fileIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(fileIcon);
        // A thumbnail is loaded only when the file is downloaded, its type passes
        // isSupportFileType_Dwg, and the model has a non-empty icon path. The generic icon is used
        // as both placeholder and fallback.
        if (mFileModel_NetworkDisk.isDownload()
                && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {

            defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, fileIcon, fileIcon);
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        // The menu is rebuilt last, so its header-button change wins over the isDownload choice
        // above.
        loadDataMenuList();
    }

    /**
     * 加载数据提示
     */
    private void showDataLoadingProgress() {
        // The loading dialog is created once and reused, and it cannot be dismissed by touch. Its
        // cancel button hides both dialogs and sets boolCancelLoading.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Http显示进度
    private void showProgressTask(String strTile, String strMsg) {

        // The progress dialog is created lazily. Each call sets a new title and message, resets
        // progress to 0 of 0, and shows the dialog only if it is not already showing.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String strMessage) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // The pending request is cancelled only when a Cancelable has been stored.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTile);
            mCustomDialogProgressTask.setMessage(strMsg);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            //显示进度条

            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressTaskValue(long total, long current) {
        // The call is ignored until showProgressTask has created the dialog.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /*********************************************************
     **************public**************
     *********************************************************/
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the message code. 160 reports success and closes the screen. 140
            // reports success and refreshes the model. 130 finishes a download or copy whose
            // FileModel_NetworkDisk is in obj. 403, 404 and 406 show failure toasts. Any other
            // code is ignored.
            switch (msg.what) {
                case 160:
                    //有成功
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                case 140:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    formatGoogleDriveData();
                    break;
                case 130:
                    //更新同步结果
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;

                    // Backs up the new file, then writes its path and a freshly computed MD5 into
                    // the cached entry. Later state checks compare against this download. When the
                    // cache has no entry for the id, the cache update is skipped.
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk m = (FileModel_NetworkDisk) msg.obj;
                            if (m != null) {
                                String filePath = m.getFilePath();
                                //备份一份
                                GCFileUtils.backupDownloadFiles(filePath);
                                //更新缓存文件列表
                                String fileId = m.getFileId();
                                FileModel_NetworkDisk cache = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (cache != null) {
                                    cache.setFilePath(filePath);
                                    cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, cache);
                                }

                                //清除缩略图
                                clearThumbnailPic(filePath);
                                // The model is refreshed before the archive is opened or the toast
                                // is shown.
                                formatGoogleDriveData();
                                // arg1 is 100 only when checkDownloadFiles was called from the
                                // unpack item, so the archive is opened; any other value just
                                // shows a download toast.
                                if (msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filePath, true);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        // The failure toast appears only when the message carries an object.
                        if (msg.obj != null) {
                            String erroinfo = msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    // Codes 406 and 404 hide the loading dialog but leave the progress dialog as
                    // it is.
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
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

    private void formatGoogleDriveData() {
        // Recomputes the state from the file id and size, and takes the local path from the cache.
        // Any state above 0 counts as downloaded. A supported drawing gets a locally generated
        // icon when downloaded and a remote thumbnail URL from its refid when not; other types get
        // an empty icon. The model is then updated and loadData redraws the screen. An exception
        // stops the update and the redraw.
        try {
            int fileState;
            String filePath, filIcon;
            fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            boolean boolDownload = fileState > 0 ? true : false;
            filIcon = "";
            if (boolDownload) {
                //下载,并更新本地文件缩略图
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    filIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                }
            } else {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    filIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }

            mFileModel_NetworkDisk.setFileIcon(filIcon);
            mFileModel_NetworkDisk.setFilePath(filePath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(boolDownload);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步文件
     */
    private void syncNetworkFiles(FileModel_NetworkDisk mItemFile) {
        //-----------------UMeng START------------------
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        //有成功
        boolReturnValue = true;

        // boolReturnValue is already true here, before the outcome is known, so leaving the screen
        // after any sync attempt reports RESULT_OK.
        FileModel_NetworkDisk mFileModel = mFileModel_NetworkDisk;
        int fileState = mFileModel.getFileState();
        // The local path comes from the cache by file id, not from the model, and its thumbnail is
        // cleared before any branch runs.
        String inputTarget = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel.getFileId());
        //清除缩略图
        clearThumbnailPic(inputTarget);
        // Dispatch by state: 0 copies or downloads, 1 only hides dialogs, 2 uploads the local
        // file, 3 downloads again, 4 moves the local copy aside and then downloads again. Other
        // values do nothing.
        switch (fileState) {
            case 0:
                checkDownloadFiles(false, mFileModel);
                break;
            case 1:
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:
                updateGoogleDriveFiles(mFileModel);
                break;
            case 3:
                downloadGoogleDriveFiles(false, mFileModel);
                break;
            case 4:
                //需要重命名本地文件,并重新下载
                String fileType = GCFileUtils.getFileExtensionPoint(inputTarget);
                String fileName = GCFileUtils.getFileNameNoExtension(inputTarget);
                fileName += "_" + mContext.getString(R.string.networkdisk_conflict);
                String inputTargetNew = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName, fileType);
                GCFileUtils.renameFile(inputTarget, inputTargetNew);
                //移动到冲突目录
                inputTargetNew = GCFileUtils.getFilePathOfParent(inputTarget) + inputTargetNew;
                GCFileUtils.moveFileTo(inputTargetNew, FOLDERCONFLICT_PATH);
                //再重新下载
                downloadGoogleDriveFiles(false, mFileModel);
                break;
            default:
                break;
        }
    }


    /**
     * 判断文件是否下载了
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk mFileModel) {

        // If checkDownloadFilesExists returns the path of an existing file, that file is copied
        // instead of downloaded. The copy is renamed to the model's name, its path and MD5 are
        // stored in the model and the cache, and message 130 is posted so the handler finishes the
        // same way as after a download. Otherwise a download starts.
        try {
            String fileSource = GCFileUtils.checkDownloadFilesExists(mFileModel);
            //判断文件是否从其他目录复制过来,如果复制过来就无需下载,拷贝即可
            if (GCFileUtils.isFileExist(fileSource)) {

                String fileName = mFileModel.getFileName();
                String fileId = mFileModel.getFileId();
                String fileRefId = mFileModel.getRefid();
                //获取Application的网盘名称，网盘的目录路径
                String strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
                String FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
                String inputTargetDir = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
                GCFileUtils.createDir(inputTargetDir);
                GCFileUtils.copyFileTo(fileSource, inputTargetDir);
                String inputTarget = inputTargetDir + GCFileUtils.getFileName(fileSource);
                // renameFile returns the new path, and every later step uses that path.
                inputTarget = GCFileUtils.renameFile(inputTarget, fileName);

                //更新到Cache
                mFileModel.setFilePath(inputTarget);
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(inputTarget));
                //更新到Cache
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);

                //发送打开消息
                Message mMessage = handlerFragmentChild.obtainMessage();
                mMessage.what = 130;
                mMessage.obj = mFileModel;
                // arg1 tells the handler whether to open the archive (100) or only show a toast
                // (-100).
                if (boolOnItemClick) {
                    //打开
                    mMessage.arg1 = 100;
                } else {
                    mMessage.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(mMessage);

            } else {
                downloadGoogleDriveFiles(boolOnItemClick, mFileModel);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    private void moveGoogleDriveFiles(FileModel_NetworkDisk mNetdiskModel) {
        try {
            // The move screen receives a one-item list under "listOperationDatas" and the move
            // label as "file_operation_type". Request code 121 is matched in onActivityResult.
            List<FileModel_NetworkDisk> mList = new ArrayList<FileModel_NetworkDisk>();
            mList.add(mNetdiskModel);

            Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) mList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出删除网盘提示框
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mNetdiskModel) {
        // The delete only starts after the user confirms. It shows the loading dialog and deletes
        // by file id, and the result arrives through handlerFragmentChild. Cancel does nothing.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                //-----------------UMeng START------------------
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                //-----------------UMeng END------------------
                showDataLoadingProgress();
                //删除文件
                NetdiskGoogleDriveUtils mNetdiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDelete(mNetdiskModel.getFileId());
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    private void downloadGoogleDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk mNetdiskModel) {
        try {
            showDataLoadingProgress();
            // Both branches store the model in the cache under its id before starting the
            // download. They differ only in the flag passed to getFileDownload, which is true when
            // the request came from the unpack item.
            if (boolItemClick) {
                //Open
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mNetdiskModel.getFileId(), mNetdiskModel);
                NetdiskGoogleDriveUtils mNetdiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDownload(mNetdiskModel, true);
            } else {
                //Download
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mNetdiskModel.getFileId(), mNetdiskModel);
                NetdiskGoogleDriveUtils mNetdiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDownload(mNetdiskModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGoogleDriveFiles(final FileModel_NetworkDisk mNetdiskModel) {
        try {
            // An upload starts only when the network check passes and the model's local file
            // exists. In any other case the method returns without showing a dialog or a message.
            if (checkNetworkAvailable(true)) {
                File mFile = new File(mNetdiskModel.getFilePath());
                if (mFile.exists()) {
                    showDataLoadingProgress();
                    NetdiskGoogleDriveUtils mNetdiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskUtils.getFileUpdate(mNetdiskModel, mFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the move request (121) is handled: it marks success and closes
        // this screen, passing the result on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 121:
                    //有成功
                    boolReturnValue = true;
                    goBackForResult();
                    break;
            }
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // For event code 1118481, a payload of true marks success and refreshes the model and
        // screen through formatGoogleDriveData; false is ignored.
        switch (event.getCode()) {
            case 1118481:
                //下载要显示图片
                boolean DowmloadThumbnail = (Boolean) event.getData();
                if (DowmloadThumbnail) {

                    //有成功
                    boolReturnValue = true;
                    formatGoogleDriveData();
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
