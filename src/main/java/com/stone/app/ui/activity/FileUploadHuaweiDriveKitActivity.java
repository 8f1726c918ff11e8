/*
 * Lets the user pick a Google Drive folder, then either uploads local files named in the intent
 * into it or moves given drive items into it. Navigation is a stack of folder ids whose index 0 is
 * the current folder. Each navigation step calls getGoogleDriveModel, which refreshes the
 * breadcrumb bar and then fetches the listing through NetdiskGoogleDriveUtils, or reads a local
 * cache when offline. Replies from every drive request arrive as Message codes at
 * handlerFragmentChild, which rebuilds the rows or advances the upload or move chain by one item
 * per reply. The loading dialog and its cancel flag are shared by all operations, and the activity
 * finishes with RESULT_OK only when an upload or move chain reaches its end.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message payloads and intent extras are cast to generic lists below; the annotation silences the
 * unchecked warnings from those casts.
 */
@SuppressWarnings("unchecked")
public class FileUploadHuaweiDriveKitActivity extends BaseActivity {

    /**
     * Intent extra key holding the operation name. Its value is compared case-insensitively with
     * the localized upload and move strings, so callers must pass one of those localized strings.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    private Context mContext;
    /**
     * Navigation stack of drive folder ids, with the current folder at index 0 and the root id ""
     * at the bottom. Every listing, upload, move and folder creation targets get(0), so the stack
     * must never be emptied.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Breadcrumb display names keyed by folder id. An entry is added on entering a folder and
     * stays after leaving it; entering the same folder again overwrites it.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();

    private ListView listViewGoogleDriveFiles;
    /**
     * Raw listing of the current folder as received from the drive or read from the cache;
     * formatGoogleDriveData turns it into display rows.
     */
    private List<GoogleDriveFileModel> listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
    /**
     * Rows bound by the list adapter; each formatGoogleDriveData call replaces this list with a
     * new one.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Login state, read from NetdiskGoogleDriveUtils at creation and again on the login event.
     * While it is false, getGoogleDriveModel opens the login screen instead of listing.
     */
    private boolean boolLoggedIn;
    private String fileOperationName;
    /**
     * Drive items to move into the chosen folder, read from the intent. It is null when the extra
     * is absent, and a move then finishes at once.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;

    /**
     * Created on the main thread, so drive replies are handled on the UI thread. Most cases hide
     * the loading dialog; the upload and move step codes leave it up, because the chain keeps
     * running until its last item.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Listing reply. The list is reset before the payload is read, so a null or
                // non-list payload leaves an empty listing, which is still cached and shown.
                case 110:
                    hideDataLoadingProgress();
                    try {
                        listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
                        if(msg.obj != null) {
                            listGoogleDriveFileModel = (List<GoogleDriveFileModel>) msg.obj;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Only a listing for the folder still current reaches this point, so get(0)
                    // is the folder that was requested.
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), listGoogleDriveFileModel);
                    formatGoogleDriveData();
                    break;
                // Listing error. The payload is logged and a generic error toast is shown only
                // when a payload is present; the dialog is hidden either way.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if(msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Codes 140, 160, 170 and 180 share one pattern: a success toast, then a reload of
                // the current folder so the change appears. Codes 404, 406, 407 and 408 only hide
                // the dialog and show an error toast.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Upload step succeeded. The count grows even after a cancel, so the end-of-batch
                // check sees it. Unless cancelled, the next index is sent. Example: three paths
                // answered 120, 402, 120 give uploadSuccessCount 2 and uploadIndex 3, and the next
                // uploadFileTask call ends the batch.
                case 120:
                    try {
                        uploadSuccessCount++;
                        if (boolCancelLoading) {
                            break;
                        }
                        uploadIndex++;
                        uploadFileTask();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Upload step failed. A bottom toast is shown for each failed file, then the chain
                // continues as it does on success. A cancel stops it; the dialog was already
                // hidden by the cancel.
                case 402:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        if (boolCancelLoading) {
                            break;
                        }
                        uploadIndex++;
                        uploadFileTask();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Download reply. The payload carries the local path and the drive id. The cached
                // model for that id gets the new path and an MD5 computed from the file just
                // written. The thumbnail for that path is cleared and the rows are rebuilt. An
                // arg1 of 100 opens the file in an app; any other value only shows a
                // download-success toast.
                case 130:
                    hideDataLoadingProgress();
                    try {
                        if(msg.obj != null) {
                            FileModel_NetworkDisk obj = (FileModel_NetworkDisk) msg.obj;
                            if(obj != null) {
                                String filePath = obj.getFilePath();
                                String fileId = obj.getFileId();
                                FileModel_NetworkDisk fileModelNetworkDisk = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (fileModelNetworkDisk != null) {
                                    fileModelNetworkDisk.setFilePath(filePath);
                                    fileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModelNetworkDisk);
                                }
                                clearThumbnailPic(filePath);
                                formatGoogleDriveData();
                                if (msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Download error: the payload is logged and a toast shown only when the payload is
                // present.
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if(msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Move step finished or failed (405): like uploads, the chain advances to the next
                // item unless the loading dialog was cancelled.
                case 150:
                    try {
                        if (boolCancelLoading) {
                            break;
                        }
                        moveIndex++;
                        moveFileTask();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 405:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        if (boolCancelLoading) {
                            break;
                        }
                        moveIndex++;
                        moveFileTask();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Marks the running chain as cancelled and hides the dialog, so later 120, 150,
                // 402 and 405 replies stop advancing it.
                case 777:
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
            }
        }
    };

    /**
     * Incremented once for each folder row built. It starts at 1 and is not reset between
     * listings.
     */
    private int intFolderCount = 1;
    /**
     * Set by the dialog's cancel button or by message 777, and cleared by each
     * showDataLoadingProgress call. It therefore only stops the chain started after the latest
     * dialog show.
     */
    private boolean boolCancelLoading = false;
    /**
     * Built lazily once and then reused. It is not cancelable by back or by an outside touch; only
     * its own cancel button closes it.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;
        // The operation extra must be present: a null name makes the equalsIgnoreCase calls below
        // throw before the screen is set up.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if(getIntent().hasExtra("filePathArray")){
            // Paths to upload. They stay null for moves, which read only listOperationDatas.
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        // Analytics event names differ per operation; any other operation name sends no event.
        if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }

        // The stack starts at the drive root, id "", whose breadcrumb shows the localized drive
        // label.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));
        // initControl must come first: it creates the list adapter and the swipe layout used by
        // formatGoogleDriveData and hideDataLoadingProgress. initFilePathView creates the
        // breadcrumb adapter that getGoogleDriveModel refreshes, so both must precede the first
        // listing.
        initControl();
        initFilePathView();
        boolLoggedIn=NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        // When logged in, the root is listed at once. Otherwise the login screen opens, and
        // listing starts later from onReceiveEvent.
        if(boolLoggedIn) {
            getGoogleDriveModel(currentParentIds.get(0));
        }else {
            loginGoogleDrive();
        }
    }

    /**
     * The loading dialog is hidden first so it does not stay over the login screen. The login
     * screen opens only when the network is available. REORDER_TO_FRONT brings an existing login
     * activity in the task forward instead of stacking another. Request code 150 is not acted on
     * in onActivityResult.
     */
    private void loginGoogleDrive() {
        hideDataLoadingProgress();
        if(checkNetworkAvailable(true)){
            Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 150);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired in every activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The breadcrumb is refreshed first, so it matches the stack even when the fetch falls back to
     * the cache or to login. Offline, checkNetworkAvailable(true) returns false and the cached
     * listing for this folder is used.
     */
    private void getGoogleDriveModel(final String strNetworkDir) {
        loadFilePathData();
        try {
            if(boolLoggedIn){
                if(checkNetworkAvailable(true)){
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is dropped.
                            if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
                                handlerFragmentChild.handleMessage(msg);
                        }
                    }).getFileList(strNetworkDir);
                }else {
                    // The cached listing may be null; formatGoogleDriveData treats null as an
                    // empty listing.
                    listGoogleDriveFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strNetworkDir);
                    formatGoogleDriveData();
                }
            }else {
                loginGoogleDrive();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void formatGoogleDriveData() {
        try {
            // Stops the pull-to-refresh spinner before rebuilding, whichever path led here.
            swipeRefreshLayout.setRefreshing(false);
            if (listGoogleDriveFileModel == null) {
                listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            for (GoogleDriveFileModel file : listGoogleDriveFileModel) {
                String fileID = file.getId();
                String fileName = file.getName();
                // The outer test admits folders and supported file types. The inner test keeps
                // folders only, so every row built here is a destination folder.
                if (file.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    if (file.isDir()) {
                        String filePid="";
                        // Parent ids are joined with commas, and replaceFirst drops the leading
                        // comma. Example: parents [p1, p2] build ",p1,p2" and then "p1,p2". A null
                        // parent list leaves "".
                        if(file.getParents()!=null) {
                            int sizePid = file.getParents().size();
                            for (int i = 0; i < sizePid; i++) {
                                filePid += ("," + file.getParents().get(i).toString());
                            }
                            filePid = filePid.replaceFirst(",", "");
                        }
                        // The first folder seen while RootID is empty stores its parent ids in the
                        // shared static RootID; later listings leave it unchanged. Example: a root
                        // listing whose first folder has parents [r] sets RootID to "r".
                        if(TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)){
                            NetdiskGoogleDriveUtils.RootID=filePid;
                        }
                        long fileDate = file.getModifiedTime().getTime();
                        String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                        long fileSize = file.getSize();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                        // A state of -1 marks a folder. Long-click selection needs a state above
                        // 0, so folder rows are never selected that way.
                        int fileState = file.isDir() ? -1 : 0;
                        String googledrive_fileType = "";
                        googledrive_fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                        String fileCacheFilePathOne;
                        String googledrive_fileIcon = "";
                        boolean googledrive_boolFolder = file.isDir();
                        if(!googledrive_boolFolder) {
                            fileState=NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileID, fileSize);
                            fileCacheFilePathOne=NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileID);
                            if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(googledrive_fileType)) {
                                googledrive_fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileCacheFilePathOne);
                            }
                        }else {
                            intFolderCount++;
                        }
                        String filePathPre = "";
                        boolean boolDownload = false;
                        // A file with the same name in the app download directory counts as
                        // downloaded, and its path is stored. The match is by name only.
                        if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                            filePathPre = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                            boolDownload = true;
                        }
                        FileModel_NetworkDisk item = new FileModel_NetworkDisk();
                        String fileMD5="";
                        String parentID="";
                        item.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                        // A null checksum is stored as "" so later comparisons never see null.
                        fileMD5=file.getMd5Checksum()==null?"":file.getMd5Checksum();
                        item.setFileMD5_Old(fileMD5);
                        parentID=filePid;
                        item.setParentId(parentID);
                        item.setFileId(fileID);
                        item.setFileName(fileName);
                        item.setFileIcon(googledrive_fileIcon);
                        item.setFilePath(filePathPre);
                        item.setFileDate(fileDate);
                        item.setFileDateShow(fileDateShow);
                        item.setFileSize(fileSize);
                        item.setFileSizeShow(fileSizeShow);
                        item.setFileState(fileState);
                        item.setFileType(googledrive_fileType);
                        item.setDir(googledrive_boolFolder);
                        item.setDownload(boolDownload);
                        m_ListFileModel_NetworkDisks.add(item);
                    }
                }
            }
            // Rows are sorted by file name. The selection is cleared because stored positions
            // refer to the previous list.
            if (m_ListFileModel_NetworkDisks != null) {
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initControl() {
        try {
            showBaseHeader();
            // The title follows the operation: a fixed upload title, or the move string itself.
            if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_googledrive));
            }else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
            hideHeaderButtonLeft(false);
            // The left header button leaves with RESULT_CANCELED, the same as the cancel button.
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    goBackForResult(false);
                }
            });

            hideHeaderButtonRight(false);
            // The text is cleared so the button shows only the add-folder icon.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showDialogFolderAdd();
                }
            });

            listViewGoogleDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewGoogleDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewGoogleDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Only folder rows navigate; any other tap is ignored. The size check guards
                    // against taps that arrive while the row list is shorter than the view.
                    if (m_ListFileModel_NetworkDisks != null) {
                        if (!m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > arg2) {
                            boolean boolFolder = m_ListFileModel_NetworkDisks.get(arg2).isDir();
                            String googledrive_fileID = m_ListFileModel_NetworkDisks.get(arg2).getFileId();
                            String googledrive_fileName = m_ListFileModel_NetworkDisks.get(arg2).getFileName();
                            if (boolFolder) {
                                // The push is skipped when the tapped id is already current, so a
                                // repeated tap does not stack the same folder twice. The folder is
                                // reloaded either way.
                                if (!currentParentIds.get(0).equalsIgnoreCase(googledrive_fileID)) {
                                    currentParentIds.add(0, googledrive_fileID);
                                    currentParentName.put(googledrive_fileID, googledrive_fileName);
                                }
                                getGoogleDriveModel(currentParentIds.get(0));
                            }
                        }
                    }
                }
            });
            listViewGoogleDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    String filePath="";
                    // Only rows whose state is above 0 toggle selection, with their local path;
                    // folder rows hold -1 and are left alone.
                    if(m_ListFileModel_NetworkDisks.get(position).getFileState()>0) {
                        filePath=m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Refresh starts disabled. The scroll listener enables it only while the first row is
            // visible, so a pull further down the list scrolls instead of reloading.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            listViewGoogleDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
            // Both bottom buttons share fileOperateClick, which tells them apart by view id.
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.buttonUploadOK) {
                // The dialog is shown before the chain starts, which also clears the cancel flag.
                // The indices reset to 0, so pressing OK again restarts the batch from the first
                // item.
                showDataLoadingProgress();
                if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex=0;
                    uploadSuccessCount=0;
                    uploadFileTask();
                }else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex=0;
                    moveFileTask();
                }
            }else if(v.getId()==R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };

    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String fileName = builder.getEditText().getText().toString().trim();
                            // On an empty name, the toast shows and the method returns without
                            // dismissing, so the dialog stays open for another try.
                            if (TextUtils.isEmpty(fileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            boolean boolExist = false;
                            // The duplicate check looks only at folder rows of the current listing
                            // and ignores case. A null row list counts as having no folders.
                            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
                                if (item.isDir() && item.getFileName().equalsIgnoreCase(fileName)) {
                                    boolExist = true;
                                    break;
                                }
                            }
                            if (boolExist) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                            } else {
                                showDataLoadingProgress();
                                // The folder is created under get(0), and the reply comes to
                                // handlerFragmentChild. The dialog closes only after the request
                                // is sent.
                                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild)
                                        .getCreteFolder(currentParentIds.get(0), fileName);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataLoadingProgress() {
        try {
            // Each show clears the cancel flag, so a cancel applies only to the operation running
            // under this dialog.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only hides the dialog and sets the flag; the pending drive
                        // reply still arrives and is handled by handlerFragmentChild.
                        hideDataLoadingProgress();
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
            // The pull-to-refresh spinner is also stopped here, so every handler path that hides
            // the dialog also ends a refresh.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goBackForResult(boolean boolSuccess) {
        // The result is set before finishing so the caller receives it; AppManager performs the
        // finish.
        if(boolSuccess) {
            setResult(Activity.RESULT_OK, null);
        }else {
            setResult(Activity.RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Local paths to upload, taken from the intent extra in onCreate.
     */
    private String[] filePathArray=null;
    /**
     * Number of upload replies with code 120 in the current batch. The end-of-batch check reads
     * it.
     */
    private int uploadSuccessCount=0;
    /**
     * It is -1 until the OK button resets it to 0. Each reply or skipped file advances it by one.
     */
    private int uploadIndex=-1;
    private void uploadFileTask() {
        try {
            // Without network the dialog is hidden and the chain stops at the current index, with
            // no result set.
            if(checkNetworkAvailable(true)){
                // The chain ends once the index passes the last path, or at once when the array is
                // null or empty.
                if(filePathArray!=null && filePathArray.length>0 && filePathArray.length>uploadIndex && uploadIndex>=0){
                    File mFile=new File(filePathArray[uploadIndex]);
                    // A missing file is skipped by calling the method again directly, without
                    // counting it. Example: for paths [a, gone, c], after a's reply index 1 is
                    // skipped and c is sent next.
                    if(mFile.exists()) {
                        new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild)
                                .getFileUpload(currentParentIds.get(0), mFile);
                    }else {
                        uploadIndex++;
                        uploadFileTask();
                    }
                }else {
                    // The end of the batch reports success and returns RESULT_OK, unless no file
                    // of a non-empty batch was uploaded.
                    hideDataLoadingProgress();
                    // Example: two paths that both fail leave the count at 0, so the failure toast
                    // shows and the activity stays open. A null path array skips this check and
                    // finishes with success.
                    if(uploadSuccessCount==0 && filePathArray!=null && filePathArray.length>0) {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        return;
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    goBackForResult(true);
                }
            } else {
                hideDataLoadingProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int moveIndex=-1;
    private void moveFileTask() {
        try {
            // Each move sends one item to get(0), and the 150 or 405 reply advances moveIndex. At
            // the end the success toast and RESULT_OK follow whether or not any step failed, since
            // failures only show their own toasts. A null list finishes at once.
            if(listOperationDatas!=null && listOperationDatas.size()>0 && listOperationDatas.size()>moveIndex && moveIndex>=0){
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild)
                        .getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            }else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over m_ListFileModel_NetworkDisks. It keeps the selection as two parallel lists, row
     * positions stored as strings and their local paths, which are always toggled together.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<String>();
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        /**
         * The row index is matched by its string form, as it is stored by setSelectPosition.
         */
        public boolean checkSelectPosition(int intIndex) {
            boolean boolCheck = false;
            if (selectPosition != null) {
                if (selectPosition.size() > 0) {
                    String position = String.valueOf(intIndex);
                    if (selectPosition.contains(position)) {
                        boolCheck = true;
                    }
                }
            }
            return boolCheck;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles one row; out-of-range indexes are ignored. Removal uses remove(Object) on the
         * string, so it drops the matching entry rather than an index.
         */
        public void setSelectPosition(int intIndex, String strFilePath) {
            try {
                if (m_ListFileModel_NetworkDisks.size() > 0) {
                    if (m_ListFileModel_NetworkDisks.size() > intIndex && intIndex >= 0) {
                        String position = String.valueOf(intIndex);
                        if (selectPosition.contains(position)) {
                            selectPosition.remove(position);
                            selectFilePath.remove(strFilePath);
                        } else {
                            selectPosition.add(position);
                            selectFilePath.add(strFilePath);
                        }
                        // Both lists are reversed together, so the entry at each position still
                        // pairs with the path at the same position.
                        Collections.reverse(selectPosition);
                        Collections.reverse(selectFilePath);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row model; callers read rows from
            // m_ListFileModel_NetworkDisks.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder holder;
                // A holder and its checkbox listener are created once per inflated view and reused
                // through the view tag.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == holder.checkBoxFileSelect) {
                                // The row index is read from the tag at click time. The tag is
                                // rewritten on every bind, so a reused view toggles the row it
                                // currently shows.
                                int intIndex = Integer.parseInt(v.getTag().toString());
                                String strFilePath = m_ListFileModel_NetworkDisks.get(intIndex).getFilePath();
                                setSelectPosition(intIndex, strFilePath);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(onClickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String fileFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean boolLocal=m_ListFileModel_NetworkDisks.get(position).isDownload();

                String fileFilePathOld = "";
                boolean boolFolder = m_ListFileModel_NetworkDisks.get(position).isDir();
                // For downloaded rows, the icon is chosen by the local file's extension. An empty
                // stored path falls back to the download directory plus "/" plus the name.
                if (boolLocal) {
                    fileFilePathOld = TextUtils.isEmpty(fileFilePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : fileFilePath;
                    String fileType = GCFileUtils.getFileExtensionNoPoint(fileFilePathOld);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        int resId = GCFileUtils.getFileIcon(boolFolder, fileName);
                        // DWG rows load fileIcon through defaultLoadImage2View, passing the
                        // GCFileUtils type icon for both fallback arguments.
                        defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, resId, resId);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (fileType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                } else {
                    // Rows without a local copy show the folder icon or the network-state icon.
                    if (boolFolder) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }

                holder.checkBoxFileSelect.setTag(position);
                // The checkbox is reset before the selection test, because a reused view could
                // still carry another row's checked state.
                holder.checkBoxFileSelect.setChecked(false);
                if(checkSelectPosition(position)){
                    holder.checkBoxFileSelect.setChecked(true);
                }

                holder.textViewFileName.setText(fileName);
                holder.textViewFileDate.setText(fileDateShow);
                holder.textViewFileSize.setText(fileSizeShow);

                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);
                // Folder rows hide both the size text and the state icon.
                if (boolFolder) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private List<String> listFilePathShow = new ArrayList<String>();

    private void initFilePathView() {
        try {
            // The breadcrumb starts empty; loadFilePathData fills it on each listing.
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linear = new LinearLayoutManager(mContext);
            linear.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linear);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, final String item) {
                    // The first crumb always shows the drive label. The last crumb, the current
                    // folder, gets its own color selector, and middle crumbs share a third.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_googledrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    }else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if(helper.getPosition()==listFilePathShow.size()-1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        }else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };


            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Pops the stack down to the tapped crumb. Example: stack [B, A, ""] has size
                    // 3; tapping crumb 0, the root, gives 3 - 0 - 1 = 2 pops and leaves [""].
                    // Tapping crumb 2, the current folder, pops nothing and only reloads.
                    int intClickPosition=currentParentIds.size() - position - 1;
                    for (int i = intClickPosition; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getGoogleDriveModel(currentParentIds.get(0));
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
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // A flag on the application singleton is raised while a finger is down
                            // on a crumb and lowered on release.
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
                        default:
                            break;
                    }
                    // Returning false leaves the touch unconsumed, so crumb clicks still fire.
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
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            // The stack is walked from the current folder down, and each name is inserted at the
            // front, so the root ends up first. Example: stack [B, A, ""] yields [root label, A,
            // B].
            for (String parentID : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(parentID));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last crumb so the current folder stays in view when the path is
                // long.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass handles results here; the listing after login is started from
        // onReceiveEvent.
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onReceiveEvent(EventBusData event) {
        int code = event.getCode();
        // On this event code the login state is re-read, and the current folder is reloaded only
        // if the user is now logged in.
        if (code == 5592405){
            boolLoggedIn=NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
            if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()){
                getGoogleDriveModel(currentParentIds.get(0));
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
