/*
 * Shows the details of one WebDAV network-disk file that arrives as an intent extra, and offers
 * actions on it: sync, move, delete, and unpack for ZIP or RAR files. onCreate reads the extras.
 * If the model is present it builds the header, the menu grid and the detail fields through
 * loadData; if not, it closes at once. Each action builds a NetdiskWebDAVUtils with
 * handlerFragmentChild, which posts result codes back. The handler hides the progress dialogs,
 * refreshes the cached model and redraws through formatWebDAVData, or closes the screen. Any
 * change sets boolReturnValue, so goBackForResult reports RESULT_OK to the caller.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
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
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailWebDAVActivity extends BaseActivity {

    // 接受上级传值数据:
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";//展示数据
    /**
     * Key for the serialized FileModel_NetworkDisk. Without it, onCreate closes the screen before
     * any view is built.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";//网盘数据
    /**
     * Shown as-is in the path field by loadData. It is never derived from the model.
     */
    private String input_extra_file_netdisk_path = "";
    // 从哪个界面打开文件,默认netdisk
    private String openFileFromKey = "";

    /**
     * Set to true by sync, a download or update result, delete, move, or a refresh event, and
     * never reset here. goBackForResult reads it to choose between RESULT_OK and RESULT_CANCELED.
     */
    private boolean boolReturnValue = false;

    private Context mContext;

    // FolderDownload
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that receives renamed local copies when a sync finds state 4. Both folder
     * paths come from the WebDAV user ID read in onCreate.
     */
    private String FOLDERCONFLICT_PATH = "";

    // 数据:
    private String strNetworkDiskName = "";
    /**
     * The single file this screen works on. formatWebDAVData changes it in place, and loadData
     * redraws every field from it.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;

    /**
     * Both dialogs are created lazily on first show and then reused for the life of the activity.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * When non-null, the progress-task cancel button cancels it.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    // 布局:
    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;

    // 菜单功能:
    private GridView gridViewMenuList;
    /**
     * Parallel to mListMenuIcons: position i in one list matches position i in the other, and the
     * adapter reads both by the same position.
     */
    private List<String> mListMenuInfos = new ArrayList<String>();
    private List<Integer> mListMenuIcons = new ArrayList<Integer>();

    /**
     * Set when the user presses cancel on the loading dialog. The download-success branch of the
     * handler then neither opens the file nor shows a toast. showDataLoadingProgress and the
     * local-copy path of checkDownloadFiles reset it.
     */
    private boolean boolCancelLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);

        mContext = FileDetailWebDAVActivity.this;
        // The download and conflict folders below both depend on this user ID, so it must be read
        // first.
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);

        // 接收上个界面传递过来数据:
        Intent mIntent = getIntent();
        // Each extra is optional. A missing intent, bundle or key leaves the field at its default:
        // an empty path, a null model, or the default source key.
        if(mIntent != null){
            if(mIntent.getExtras() != null){
                if(mIntent.getExtras().containsKey("extra_file_from_key")){
                    openFileFromKey = mIntent.getExtras().getString("extra_file_from_key");
                }
                if(mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                    input_extra_file_netdisk_path = mIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
                }
                if(mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                    mFileModel_NetworkDisk = (FileModel_NetworkDisk) mIntent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
                }
            }
        }

        if(TextUtils.isEmpty(openFileFromKey)){
            openFileFromKey = "netdisk";
        }

        // With no model, boolReturnValue is still false, so the screen closes with
        // RESULT_CANCELED.
        if(mFileModel_NetworkDisk != null){
            // 加载界面:
            initViews();
            // Must run before onScreenChangenOrPADMenus, which does nothing while the grid is
            // null. loadData later attaches the adapter to the grid.
            initMenuList();
            onScreenChangenOrPADMenus();

            //加载数据:
            loadData();
        }else{
            // Leaves through the same result path as the back button.
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the grid column count for the new orientation.
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through goBackForResult so the caller always gets a result code.
        goBackForResult();
    }

    /**
     * RESULT_OK hands back the intent this activity was started with, extras included. Otherwise
     * it returns RESULT_CANCELED with no data. The activity is finished through AppManager instead
     * of a direct finish call.
     */
    private void goBackForResult(){
        try {
            if(boolReturnValue){
                setResult(Activity.RESULT_OK, getIntent());
            }else{
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));

        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // Hidden at first. loadData shows it only when the model is marked as downloaded.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local cached path that formatWebDAVData stored in the model, under the
                // fixed "netdisk" source key.
                GCFileUtils.openFileByApp(mContext,
                        "netdisk",
                        mFileModel_NetworkDisk.getFilePath(),false);
            }
        });

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);

        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * Picks the column count from device class and orientation: a tablet gets 8 in landscape and 7
     * in portrait, a phone 6 and 5. For example, a phone rotated to landscape gets 6. Any other
     * orientation value leaves the current count unchanged.
     */
    private void onScreenChangenOrPADMenus(){
        try {
            if(gridViewMenuList != null){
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clicks are dispatched by the icon resource stored at the clicked position, not by the label.
     * The order of entries can therefore change without touching this switch.
     */
    private void initMenuList(){
        gridViewMenuList = (GridView)findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch(mListMenuIcons.get(position)){
                    case R.drawable.selector_button_file_unzip:
                    {
                        int fileState = mFileModel_NetworkDisk.getFileState();
                        // An undownloaded file (state 0) goes through checkDownloadFiles with
                        // boolOnItemClick true. The handler's success branch then opens it. Any
                        // other state opens the local copy directly.
                        if(fileState == 0) {
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        }else{
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext,
                                    "netdisk",
                                    mFileModel_NetworkDisk.getFilePath(),true);
                        }
                        break;
                    }
                    case R.drawable.selector_button_file_move:
                    {
                        moveWebDAVFiles(mFileModel_NetworkDisk);
                        break;
                    }
                    case R.drawable.selector_button_file_delete:
                    {
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    }
                    case R.drawable.selector_button_file_sync:
                    {
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilt on every loadData call, so both lists are cleared first to avoid duplicate entries.
     * Sync, move and delete are always added. Unpack is added only when the upper-cased name ends
     * in .ZIP or .RAR, for example "plan.zip" becomes "PLAN.ZIP" and matches.
     */
    private void loadDataMenuList(){
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        String strFileName = mFileModel_NetworkDisk.getFileName().toUpperCase();
        if(strFileName.endsWith(".ZIP") || strFileName.endsWith(".RAR")){
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);

            // This runs after loadData's isDownload check, so archives never show the Open header
            // button.
            hideHeaderButtonRight(true);
        }

        // A new adapter is set on each rebuild. convert fetches the icon by the row position,
        // which relies on the two lists being the same length.
        gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext,
                R.layout.public_detail_operation_item,
                mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String value) {
                helper.setText(R.id.textViewMenusItem, value);
                helper.setImageResource(R.id.imageViewMenusItem,mListMenuIcons.get(helper.getPosition()));
            }
        });
    }

    /**
     * 加载数据:
     */
    private void loadData(){
        // Starts the thumbnail load before the text fields are filled.
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(input_extra_file_netdisk_path);

        // Defaults: the sync icon with red text. States 2 and 3 keep these, only swapping in the
        // status2 text.
        String strTemp = mContext.getString(R.string.networkdisk_file_status0);
        int intImage = R.drawable.netdisk_state_sync;
        int intColor = R.color.gstar_text_color_red;

        // State mapping: 0 and any unlisted value give status0 with the gray network icon. 1 gives
        // status1 with the blue download icon. 2 and 3 give status2 with the red sync icon. 4
        // gives status3 with the yellow conflict icon. For example, state 3 falls into the middle
        // branch, fails the ==1 test and shows status2 in red.
        int fileState = mFileModel_NetworkDisk.getFileState();
        if(fileState == 0){
            strTemp = mContext.getString(R.string.networkdisk_file_status0);
            intImage = R.drawable.netdisk_state_network;
            intColor = R.color.gstar_text_color_gray;
        }else if(fileState == 1 || fileState == 2 || fileState == 3){
            if(fileState == 1) {
                strTemp = mContext.getString(R.string.networkdisk_file_status1);
                intColor = R.color.gstar_text_color_blue;
                intImage = R.drawable.netdisk_state_download;
            }else{
                strTemp = mContext.getString(R.string.networkdisk_file_status2);
            }
        }else if(fileState == 4) {
            strTemp = mContext.getString(R.string.networkdisk_file_status3);
            intColor = R.color.gstar_text_color_yellow2;
            intImage = R.drawable.netdisk_state_conflict;
        }else {
            strTemp = mContext.getString(R.string.networkdisk_file_status0);
            intImage = R.drawable.netdisk_state_network;
            intColor = R.color.gstar_text_color_gray;
        }

        textViewFileStatus.setText(strTemp);
        textViewFileStatus.setTextColor(getResources().getColor(intColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(intImage, 0, 0, 0);

        // The Open button is shown only for a file with a local copy. loadDataMenuList may hide it
        // again for archives.
        if(mFileModel_NetworkDisk.isDownload()) {
            hideHeaderButtonRight(false);
        }else {
            hideHeaderButtonRight(true);
        }

        // The type icon is the fallback image. It is replaced below only for a downloaded,
        // supported drawing type that has a non-empty icon string.
        int imageRes = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(),
                mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(imageRes);
        if(mFileModel_NetworkDisk.isDownload() &&
           ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) &&
           !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())){

            String strImagePath = mFileModel_NetworkDisk.getFileIcon();
            File mImageViewCache = new File(strImagePath);
            // The same fallback resource is passed in both trailing arguments. The black rounded
            // background is applied only on this thumbnail path.
            defaultLoadImage2View(mContext,mImageViewCache,imageViewFileIcon,imageRes,imageRes);
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        // Runs last so the menu reflects the name of the model after any refresh.
        loadDataMenuList();
    }

    /**
     * Each show clears boolCancelLoading, so a cancel from an earlier operation does not mute the
     * next result. The cancel button only hides both dialogs and raises the flag. A running
     * request is not stopped, and its result message is still handled.
     */
    private void showDataLoadingProgress(){
        try {
            boolCancelLoading = false;
            if(mCustomDialogLoading == null) {
                // Not cancelable, so the back key cannot dismiss it. Only its cancel button or a
                // handler result hides it.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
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

    private void hideDataLoadingProgress(){
        try {
            if(mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress is reset to 0,0 on every call, so a reused dialog never shows a stale bar. show is
     * called only when the dialog is not already visible.
     */
    private void showProgressTask(String title, String message){
        try {
            if(mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String OperationData) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // Cancelling the request is attempted only when a cancelable handle
                        // exists. Both dialogs are hidden either way.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();

                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setProgress(0,0);
            if(mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long totalSize, long currentSize){
        if(mCustomDialogProgressTask != null){
            mCustomDialogProgressTask.setProgress(totalSize, currentSize);
        }
    }

    private void hideProgressTask(){
        if(mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 格式化列表数据,更新界面
     */
    private void formatWebDAVData(){
        // Recomputes the state, local path and thumbnail URL from the file's id, size and refid.
        // Any state above 0 counts as downloaded; for example, state 4 sets isDownload to true.
        // loadData then redraws every field and the menu.
        try {
            int state = NetdiskWebDAVUtils.getWebDAVFileState(mFileModel_NetworkDisk.getFileId(),mFileModel_NetworkDisk.getFileSize());
            String strFilePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModel_NetworkDisk.getFileId());
            String strFileIcon = "";
            // Only supported drawing types get a thumbnail URL. Others keep an empty icon string,
            // so loadData skips the thumbnail.
            if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
            }
            boolean isDownload = false;
            if(state > 0){
                isDownload = true;
            }

            mFileModel_NetworkDisk.setFileIcon(strFileIcon);
            mFileModel_NetworkDisk.setFilePath(strFilePath);
            mFileModel_NetworkDisk.setFileState(state);
            mFileModel_NetworkDisk.setDownload(isDownload);

            loadData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 启动网盘-下载-更新-等
     * @param mFileModel_NetworkDisk
     */
    private void syncNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk){
        // Marked as changed before dispatching, so even state 1, which only hides dialogs, makes
        // the caller receive RESULT_OK.
        boolReturnValue = true;
        // The argument is replaced by the field, so sync always acts on this screen's own model.
        mFileModel_NetworkDisk = this.mFileModel_NetworkDisk;

        String strFileName = "";
        String strFileNameNew = "";
        String strFileNameHZ = "";

        int state = mFileModel_NetworkDisk.getFileState();
        // Local cache path for this file id. Only the state-4 branch uses it.
        String strFilePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModel_NetworkDisk.getFileId());
        // State 0 copies an existing local file or downloads the file. State 1 only hides the
        // dialogs. State 2 uploads the local file. State 3 downloads again. State 4 keeps the
        // local copy and then downloads. Any other value does nothing.
        switch (state){
            case 0:// 未下载
            {
                checkDownloadFiles(false,mFileModel_NetworkDisk);
                break;
            }
            case 1:
            {
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            }
            case 2:
            {
                updateWebDAVFiles(mFileModel_NetworkDisk);
                break;
            }
            case 3:
            {
                downloadWebDAVFiles(false,mFileModel_NetworkDisk);
                break;
            }
            case 4:// 冲突
            {
                // The local file is renamed to its base name plus "_" plus the localized conflict
                // label, made unique inside the conflict folder. Its path is rebuilt from the
                // parent folder and the file is moved into the conflict folder. The fresh download
                // then replaces it without losing the local copy.
                strFileName = GCFileUtils.getFileNameNoExtension(strFilePath);
                strFileNameHZ = GCFileUtils.getFileExtensionPoint(strFilePath);

                strFileNameNew = strFileName + "_" +mContext.getString(R.string.networkdisk_conflict);
                strFileNameNew = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,strFileNameNew,strFileNameHZ);

                GCFileUtils.renameFile(strFilePath,strFileNameNew);
                strFilePath = GCFileUtils.getFilePathOfParent(strFilePath) + strFileNameNew;
                GCFileUtils.moveFileTo(strFilePath,FOLDERCONFLICT_PATH);

                downloadWebDAVFiles(false,mFileModel_NetworkDisk);

                break;
            }
        }
    }

    /**
     * 本地已有该文件时复制到下载目录,否则从网络下载
     * @param boolOnItemClick 下载完成后是否打开文件
     * @param item
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk item){
        try {
            String filePathNet = GCFileUtils.checkDownloadFilesExists(item);
            if(GCFileUtils.isFileExist(filePathNet)){
                String strFileNameKZ = item.getFileName();
                String strFileID = item.getFileId();
                item.getRefid();
                String filePath = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID())
                        + File.separator + strFileID + File.separator;

                GCFileUtils.createDir(filePath);
                GCFileUtils.copyFileTo(filePathNet,filePath);
                String strFileFrom = filePath + GCFileUtils.getFileName(filePathNet);
                String strFileToNew = GCFileUtils.renameFile(strFileFrom,strFileNameKZ);

                filePath = strFileToNew;
                String strFileMd5 = GCFileUtils.getFileMD5(filePath);

                item.setFilePath(filePath);
                item.setFileMD5_Old(strFileMd5);

                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(item.getFileId(),item);

                // Cleared so the success branch is not silenced by an earlier cancel.
                boolCancelLoading = false;
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = item;
                if(boolOnItemClick){
                    // 100 asks the handler to open the file after success. -100 only shows a
                    // toast.
                    message.arg1 = 100;
                }else{
                    message.arg1 = -100;
                }
                // Posted instead of handled inline, so the success branch runs on a later pass of
                // the handler's message loop.
                handlerFragmentChild.sendMessage(message);
            }else{
                downloadWebDAVFiles(boolOnItemClick,item);
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * 移动文件
     */
    private void moveWebDAVFiles(FileModel_NetworkDisk mFileModel_NetworkDisk){
        // Opens FileUploadWebDAVActivity with the localized "move" string as the operation type
        // and a one-item list. Request 121 is matched in onActivityResult, which closes this
        // screen with RESULT_OK.
        try {
            List<FileModel_NetworkDisk> list = new ArrayList<FileModel_NetworkDisk>();
            list.add(mFileModel_NetworkDisk);

            Intent mIntent = new Intent(mContext,FileUploadWebDAVActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable)list);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent,121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens unless the user confirms. Confirming shows the loading dialog and deletes
     * the network path. On success, message 160 closes this screen.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk item){
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v,DialogInterface dialog, int which) {
                        // Passes the fixed tag OPEN_DELETE to JNIMethodCall before the delete
                        // starts.
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                        showDataLoadingProgress();
                        new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(item.getFilePath_network());
                    }

                    @Override
                    public void dialogNegativeListener(View v,DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }

    /**
     * 从网络下载文件
     * @param boolItemClick 下载完成后是否打开文件
     * @param item
     */
    private void downloadWebDAVFiles(boolean boolItemClick, final FileModel_NetworkDisk item){
        // Both branches cache the model first and then start the download. They differ only in the
        // flag passed, which mirrors boolItemClick.
        try {
            showDataLoadingProgress();
            if(boolItemClick){
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(item.getFileId(),item);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(item,true);
            }else {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(item.getFileId(),item);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(item,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload starts only when checkNetworkAvailable(true) returns true and the local file
     * exists. Otherwise it returns without showing any dialog.
     */
    private void updateWebDAVFiles(final FileModel_NetworkDisk itemUpLoad){
        try {
            if(checkNetworkAvailable(true)){
                File mFile = new File(itemUpLoad.getFilePath());
                if(mFile.exists()){
                    showDataLoadingProgress();

                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).
                            getFileUpdate(itemUpLoad,mFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主线程Handler
     * 全局处理主线程发过来的消息。
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int intWritePathCode = msg.what;

            switch (intWritePathCode){
                // On success: hides the dialogs, backs up the file, and stores the new path and
                // MD5 in the cached model. It then clears the old thumbnail and recomputes the
                // screen through formatWebDAVData. Last, it opens the file, shows a toast, or
                // stays silent if the user cancelled.
                case 130:// 下载成功
                {
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    try {
                        if(msg.obj != null){
                            FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk)msg.obj;
                            if(mFileModel != null){
                                String strFilePath = mFileModel.getFilePath();
                                GCFileUtils.backupDownloadFiles(strFilePath);

                                String strFileID = mFileModel.getFileId();
                                // The cached copy is updated only if one exists. It is written
                                // back under the same file id.
                                FileModel_NetworkDisk mFileModelOne = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(strFileID);
                                if(mFileModelOne != null){
                                    mFileModelOne.setFilePath(strFilePath);
                                    mFileModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));

                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(strFileID,mFileModelOne);
                                }

                                clearThumbnailPic(strFilePath);
                                formatWebDAVData();

                                if(boolCancelLoading){
                                    // 已取消，不打开文件也不提示
                                }else if(msg.arg1 == 100){
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext,"netdisk",strFilePath,true);
                                }else{
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                }
                case 403:// 下载失败
                {
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        // The failure toast appears only when the message carries an obj. Its text
                        // is read but not shown.
                        if(msg.obj != null){
                            String strTips = msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // After a delete the file no longer exists, so the screen closes with RESULT_OK
                // instead of refreshing.
                case 160:// 删除成功
                {
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;

                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));

                    goBackForResult();

                    break;
                }
                // obj must be the updated model. A null or wrong type is caught, and then neither
                // the cache update, toast nor refresh happens, though the dialogs are already
                // hidden.
                case 140:// 更新成功
                {
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    try {
                        FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk)msg.obj;
                        NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModel.getFileId(), mFileModel);

                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatWebDAVData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                }
                // Hides only the loading dialog, not the progress-task dialog, then shows a
                // generic error toast. The 404 branch does the same.
                case 406:
                {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case 404:
                {
                    hideDataLoadingProgress();

                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 返回-主界面-文件列表
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled move, leaves this screen as it
        // is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 121:// 移动文件
            {
                boolReturnValue = true;
                // A successful move closes this screen at once so the caller can reload its list.
                goBackForResult();

                break;
            }
        }
    }

    /**
     * 重写Event接收事件,处理
     *
     * @param event
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only code 1118481 is handled, and its data must be a Boolean. True marks a change and
        // recomputes the screen from the cache; false does nothing.
        switch (event.getCode()) {
            case 1118481:// 刷新界面
            {
                if ((boolean) event.getData()) {
                    boolReturnValue = true;
                    //加载数据:
                    formatWebDAVData();
                }
                break;
            }
        }
    }

    /**
     * 继承BaseActivity,开启EventBus接收事件
     *
     * @return
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
