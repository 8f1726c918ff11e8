/*
 * Lets the user pick a OneDrive folder and either upload local files into it or move network-disk
 * items into it, choosing the mode by comparing the FILE_OPERATION_TYPE extra with the upload and
 * move string resources. Folder navigation keeps a stack of folder ids in currentParentIds with
 * the current folder at index 0, and currentParentName maps each id to the name shown in the
 * horizontal breadcrumb. getOneDriveModel asks NetdiskOneDriveUtils for a listing, or reads the
 * local cache when offline, and results come back as numbered messages to handlerFragmentChild.
 * formatOneDriveData turns the listing into the rows the ListView adapter shows. Uploads and moves
 * run one item at a time: each per-item result message advances an index and calls the task again,
 * until the index passes the end and the screen closes with a result.
 */
package com.stone.app.ui.activity;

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
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 类描述：上传文件到OneDrive
 */
public class FileUploadOneDriveActivity extends BaseActivity {


    /**
     * Set to this activity in onCreate; used for strings, dialogs and every NetdiskOneDriveUtils
     * instance.
     */
    private Context mContext;
    /**
     * List of folder rows, fed by NetworkFileModelsAdapter from m_ListFileModel_NetworkDisks.
     */
    private ListView listViewOneDriveFiles;
    /**
     * Navigation stack of folder ids, newest first; onCreate pushes the root id "" and only
     * breadcrumb clicks remove entries, never the last one, so get(0) is the current folder for
     * listing, creating folders, uploading and moving.
     */
    private List<String> currentParentIds = new ArrayList<>();
    //记录所有的路径
    private Map<String, String> currentParentName = new HashMap<>();
    /**
     * Raw listing of the current folder, replaced by each 110 message or each offline cache read,
     * then converted by formatOneDriveData.
     */
    private List<OneDriveFileModel> listOneDriveFileModel = new ArrayList<>();
    /**
     * Local paths to upload, from the "filePathArray" extra; stays null when the extra is absent,
     * and uploadFileTask then finishes at once.
     */
    private String[] filePathArray = null;
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to that thread's
     * looper and every case runs on the UI thread, which lets them touch views directly.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 120 and 402 are the per-file steps of an upload and 150 and 405 of a move;
            // each advances its index and calls the task again whether the item succeeded or
            // failed, so one error never stalls a batch.
            switch (msg.what) {
                case 110:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        // Reset to an empty list first, so a null obj or a failed cast leaves an
                        // empty folder instead of the previous folder's rows.
                        listOneDriveFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> listFileModel = (List<OneDriveFileModel>) msg.obj;
                            listOneDriveFileModel = listFileModel;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 数据放入缓存
                    NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), listOneDriveFileModel);
                    // The listing was just cached under the current folder id, even when empty;
                    // getOneDriveModel reads that cache back when the network is unavailable.
                    formatOneDriveData();
                    break;
                case 120:
                    try {
                        // Only a 120 result counts as a success; uploadFileTask uses the count to
                        // choose the final toast.
                        uploadSuccessCount++;
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk model_networkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (model_networkDisk != null) {
                                // The downloaded file's local path and MD5 are written into the
                                // per-file cache entry for its id; nothing is written when no
                                // cache entry exists for that id.
                                String strDownLoadFilePath = model_networkDisk.getFilePath();
                                // 更新单个文件的缓存数据
                                String strFileId = model_networkDisk.getFileId();
                                FileModel_NetworkDisk modelNet=NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
                                if(modelNet!=null){
                                    modelNet.setFilePath(strDownLoadFilePath);
                                    modelNet.setFileMD5_Old(GCFileUtils.getFileMD5(strDownLoadFilePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, modelNet);
                                }
                                //清除本地下载的缩略图缓存文件 ...
                                clearThumbnailPic(strDownLoadFilePath);
                                formatOneDriveData();
                                // arg1 equal to 100 opens the downloaded file in an app; any other
                                // value only shows the download-success toast.
                                if (msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", strDownLoadFilePath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 140:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // After this success toast the current folder is reloaded so the list
                        // reflects the change; codes 160, 170 and 180 behave the same way.
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 150:
                    try {
                        // One move finished; advance to the next item of listOperationDatas.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 777:
                    // Setting the cancel flag makes the next uploadFileTask or moveFileTask call
                    // return without sending another request.
                    boolCancelLoading = true;
                    hideDataLoadingProgress();//自己隐藏Progress
                    break;
                case 401:
                    // The progress dialog is hidden for 401 even when obj is null; the log line
                    // and toast need a non-null obj.
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:
                    try {
                        // A failed upload is skipped without touching uploadSuccessCount, and the
                        // batch continues with the next path.
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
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
                case 405:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        // A failed move is skipped the same way, and the batch continues with the
                        // next item.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();//自己隐藏Progress
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Incremented once per folder row built by formatOneDriveData and not reset between loads.
     */
    private int intFolderCount = 1;
    /**
     * Cleared by showDataLoadingProgress and set by the dialog's cancel button or code 777; upload
     * and move steps check it first, so a batch stops after the response to the request already in
     * flight.
     */
    private boolean boolCancelLoading = false;
    /**
     * Built once on first use and reused for every later show and hide.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * OK starts a batch from index 0 and Cancel closes with RESULT_CANCELED; the progress dialog
     * is shown first because that clears boolCancelLoading before the first task step checks it.
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {
                showDataLoadingProgress();
                // 上传或移动文件
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    uploadSuccessCount = 0;
                    uploadFileTask();
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();
                }
            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };
    /**
     * Read from the FILE_OPERATION_TYPE extra; onCreate and initControl call equalsIgnoreCase on
     * it directly, so the extra must be present.
     */
    private String fileOperationName;
    /**
     * Index into filePathArray of the path being uploaded; -1 until OK resets it to 0.
     */
    private int uploadIndex = -1;
    private int uploadSuccessCount = 0;
    // 需要操作的文件
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Rows shown in the list, rebuilt by every formatOneDriveData; positions in this list are the
     * ListView positions used by clicks and selection.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Index into listOperationDatas of the item being moved; -1 until OK resets it to 0.
     */
    private int moveIndex = -1;
    /**
     * Breadcrumb names, root first, rebuilt from currentParentIds by loadFilePathData.
     */
    private List<String> listFilePathShow = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Intent extra key; its value must equal the upload or move string resource, ignoring case.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read in onCreate and refreshed by onReceiveEvent; getOneDriveModel fetches or reads the
     * cache only while it is true and opens the login screen otherwise.
     */
    private boolean boolLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            // Only an upload or move value is reported; any other value sends nothing.
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }
        // The root folder gets the empty id and the OneDrive display name, so the stack and the
        // breadcrumb are never empty.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrive));
        // 初始化控件
        initControl();
        initFilePathView();
        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        if (boolLoggedIn) {
            // 获取数据
            getOneDriveModel(currentParentIds.get(0));
        } else {
            loginOneDrive();
        }
    }

    /**
     * 登录OneDrive
     **/
    private void loginOneDrive() {
        // Any progress dialog is hidden first; without a network the login screen is not opened at
        // all.
        hideDataLoadingProgress();//自己隐藏Progress
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // The listing is reloaded from onReceiveEvent once the login state is reported, not from
        // this request's result.
        startActivityForResult(intent, 140);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Results of the login screen started with request code 140 are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Updates the breadcrumb before loading, so it shows the new path even while the request is
     * pending; strNetworkDir is final because the wrapping handler compares it with the current
     * folder when the listing arrives.
     */
    private void getOneDriveModel(final String strNetworkDir) {
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                // 如果有网络，那么更新一下数据
                if (checkNetworkAvailable(true)) {
                    // Hidden again by the handler when the listing or an error message arrives.
                    showDataLoadingProgress();//自己显示Progress
                    // 获取文件夹数据
                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is dropped.
                            if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
                                handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    // A new NetdiskOneDriveUtils is made for each request, each with its own
                    // wrapping handler, so overlapping requests for different folders can be told
                    // apart.
                    netdiskOneDriveUtils.getFileList(strNetworkDir);
                } else {
                    // 从本地缓存加载数据
                    listOneDriveFileModel = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(strNetworkDir);
                    formatOneDriveData();
                }
            } else {
                loginOneDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化数据
     **/
    private void formatOneDriveData() {
        try {
            // Stops the pull-to-refresh spinner whether the data came from the network or from the
            // cache.
            swipeRefreshLayout.setRefreshing(false);
            if (listOneDriveFileModel == null) {
                listOneDriveFileModel = new ArrayList<>();
            }
            // A new list is built each time; the adapter reads this field on every getCount and
            // getView, so the swap takes effect at notifyDataSetChanged.
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            String strParentId = "";
            for (OneDriveFileModel oneDriveFileModel : listOneDriveFileModel) {
                String id = oneDriveFileModel.getId();
                String strFileName = oneDriveFileModel.getName();
                // Only folders get a row: items of supported file types pass this test but fail
                // the folder check below. Example: a listing with folder "A" and file "b.dwg"
                // yields the single row "A".
                if (oneDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
                    // 只显示文件夹
                    if (oneDriveFileModel.isDir()) {
                        if (oneDriveFileModel.getParentReference() != null) {
                            strParentId = oneDriveFileModel.getParentReference().getId();
                        } else {
                            strParentId = "";
                        }
                        long lngFileDate = oneDriveFileModel.getLastModifiedDateTime().getTime();
                        String strFileDataTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngFileDate);
                        long lngFileSizeLong = oneDriveFileModel.getSize();
                        String strFileSize = GCFileUtils.formatFileSize(lngFileSizeLong);
                        int intFileState = -1;
                        if (oneDriveFileModel.isDir()) {
                            // Folder rows get state -1, which the long-click handler treats as not
                            // selectable.
                            intFileState = -1;
                        } else {
                            intFileState = 0;
                        }
                        String strIcon = "";
                        boolean boolDownLoadFile = false;
                        String strLocalPath = "";
                        String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                        if (!oneDriveFileModel.isDir()) {
                            // 检查OneDrive缓存文件是否修改过 ...
                            intFileState = NetdiskOneDriveUtils.getOneDriveFileState(id, lngFileSizeLong);
                            String strCachePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(id);
                            if (intFileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
                                strIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strCachePath);
                            }
                        } else {
                            intFolderCount = intFolderCount + 1;
                        }
                        // A row is marked downloaded when a file with the same name exists
                        // directly in the app download folder, and that path becomes its local
                        // path.
                        if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + strFileName)) {
                            boolDownLoadFile = true;
                            strLocalPath = ApplicationStone.getInstance().getAppDownloadPath() + strFileName;
                        } else {
                            boolDownLoadFile = false;
                        }
                        FileModel_NetworkDisk fileModel_netStoneCloud = new FileModel_NetworkDisk();
                        fileModel_netStoneCloud.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
                        fileModel_netStoneCloud.setParentId(strParentId);
                        fileModel_netStoneCloud.setFileId(id);
                        fileModel_netStoneCloud.setFileName(strFileName);
                        fileModel_netStoneCloud.setFileIcon(strIcon);
                        fileModel_netStoneCloud.setFilePath(strLocalPath);
                        fileModel_netStoneCloud.setFileDate(lngFileDate);
                        fileModel_netStoneCloud.setFileDateShow(strFileDataTime);
                        fileModel_netStoneCloud.setFileSize(lngFileSizeLong);
                        fileModel_netStoneCloud.setFileSizeShow(strFileSize);
                        fileModel_netStoneCloud.setFileState(intFileState);
                        fileModel_netStoneCloud.setFileType(strFileType);
                        fileModel_netStoneCloud.setDir(oneDriveFileModel.isDir());
                        fileModel_netStoneCloud.setDownload(boolDownLoadFile);
                        m_ListFileModel_NetworkDisks.add(fileModel_netStoneCloud);
                    }
                }
            }

            if (m_ListFileModel_NetworkDisks != null) {
                // Sorted by file name, and the selection is cleared because the stored positions
                // refer to the previous rows.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initControl() {

        try {
            showBaseHeader();
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                // Upload gets a fixed title, while move shows the operation name itself as the
                // title.
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrive));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBackForResult(false);
                }
            });
            hideHeaderButtonRight(false);
            // The right header button shows only the new-folder icon, with its text cleared.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogFolderAdd();
                }
            });

            listViewOneDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewOneDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewOneDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Bounds check, because a click can land after the rows were rebuilt with
                    // fewer entries.
                    if ((m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) &&
                            (m_ListFileModel_NetworkDisks.size() > i)) {
                        String strFileId = "";
                        String strFileName = "";
                        boolean boolFileTypeDir = m_ListFileModel_NetworkDisks.get(i).isDir();
                        strFileId = m_ListFileModel_NetworkDisks.get(i).getFileId();
                        strFileName = m_ListFileModel_NetworkDisks.get(i).getFileName();
                        if (boolFileTypeDir) {
                            // An id equal to the current folder is not pushed again, so tapping it
                            // only reloads; otherwise the name is stored for the breadcrumb before
                            // loading.
                            if (!currentParentIds.get(0).equalsIgnoreCase(strFileId)) {
                                currentParentIds.add(0, strFileId);
                                currentParentName.put(strFileId, strFileName);
                            }
                            getOneDriveModel(currentParentIds.get(0));
                        }
                    }
                }
            });
            listViewOneDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only rows with a positive state toggle selection; folder rows carry -1, so
                    // long-clicking them changes nothing.
                    int intFileState = m_ListFileModel_NetworkDisks.get(i).getFileState();
                    if (intFileState > 0) {
                        String strFilePath = m_ListFileModel_NetworkDisks.get(i).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(i, strFilePath);
                    }
                    return true;
                }
            });
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Disabled at first and switched on by the scroll listener only while the first
            // visible row is row 0, so a pull starts a refresh only at the top of the list.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            listViewOneDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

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
            // Both buttons share fileOperateClick, which tells them apart by view id.
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择新建文件夹提示框【新建文件夹】【只有一级】
     **/
    private void showDialogFolderAdd() {
        // The dialog stays open after an empty or duplicate name and closes only once the create
        // request has been sent.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strNewFolderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewFolderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                            } else {
                                boolean boolSame = false;
                                // Duplicates are checked case-insensitively against folder rows of
                                // the current folder only; a null row list counts as empty.
                                for (FileModel_NetworkDisk fileModel_netStoneCloud : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
                                    if (fileModel_netStoneCloud.isDir()) {
                                        if (fileModel_netStoneCloud.getFileName().equalsIgnoreCase(strNewFolderName)) {
                                            boolSame = true;
                                            break;
                                        }
                                    }
                                }
                                if (boolSame) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                } else {
                                    showDataLoadingProgress();
                                    // The create result comes back to handlerFragmentChild, whose
                                    // success codes reload the current folder.
                                    NetdiskOneDriveUtils clouDiskUtils_onedrive = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                                    // 新建文件夹
                                    clouDiskUtils_onedrive.getCreteFolder(currentParentIds.get(0), strNewFolderName);
                                    dialog.dismiss();
                                }
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度条
     **/
    private void showDataLoadingProgress() {
        // Every show clears the cancel flag, so a new request or batch is not stopped by an
        // earlier cancel.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext).setTitle("");
                // Not cancelable by back or outside touch; the cancel button is the only way to
                // close it early, and it also sets boolCancelLoading.
                builder.setCancelable(false);
                mCustomDialogLoading = builder.create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    /**
     * 隐藏进度条
     **/
    private void hideDataLoadingProgress() {
        // Also stops the swipe spinner, so every path that ends loading leaves the list idle.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回操作
     **/
    private void goBackForResult(boolean boolSuccess) {
        // RESULT_OK is set only after a finished upload or move batch; Cancel and the back button
        // report RESULT_CANCELED.
        if (boolSuccess) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * NetworkFileModelsAdapter
     **/
    public class NetworkFileModelsAdapter extends BaseAdapter {

        /**
         * Selection is kept as two parallel lists: row positions as strings and the file paths of
         * those rows.
         */
        private List<String> selectFilePath = new ArrayList<String>();
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        /**
         * Positions are compared in their string form, matching how setSelectPosition stores them.
         */
        public boolean checkSelectPosition(int i) {
            if (selectPosition != null && selectPosition.size() > 0) {
                String strPosition = String.valueOf(i);
                return selectPosition.contains(strPosition);
            } else {
                return false;
            }
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles a row: an index already present is removed with its path, otherwise both are
         * added; indexes outside the rows are ignored.
         */
        public void setSelectPosition(int i, String strFilePath) {
            try {
                if (m_ListFileModel_NetworkDisks.size() > 0) {
                    if (m_ListFileModel_NetworkDisks.size() > i && i >= 0) {
                        String strPosition = String.valueOf(i);
                        if (selectPosition.contains(strPosition)) {
                            selectPosition.remove(strPosition);
                            selectFilePath.remove(strFilePath);
                        } else {
                            selectPosition.add(strPosition);
                            selectFilePath.add(strFilePath);
                        }
                        // Both lists are reversed after every toggle. Example: selecting 2 then 5
                        // gives [2], then [2, 5] reversed to [5, 2]; contains and remove do not
                        // depend on this order.
                        Collections.reverse(selectPosition);
                        Collections.reverse(selectFilePath);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called by formatOneDriveData on every reload, since stored positions would point at the
         * wrong rows of a new list.
         */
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
        public Object getItem(int i) {
            // Returns the position itself, not the row model; callers read rows from
            // m_ListFileModel_NetworkDisks instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, final ViewGroup parent) {
            try {
                ViewHolder holder = null;
                // A recycled view keeps its ViewHolder in its tag, so the lookups and the listener
                // are set up once per inflated view.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    final ViewHolder viewHolder = holder;
                    View.OnClickListener onClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == viewHolder.checkBoxFileSelect) {
                                // The position comes from the checkbox tag set on every bind, so a
                                // recycled view acts on the row it currently shows, not the one it
                                // was inflated for.
                                int intPosition = Integer.parseInt(v.getTag().toString());
                                String strFilePath = m_ListFileModel_NetworkDisks.get(intPosition).getFilePath();
                                setSelectPosition(intPosition, strFilePath);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(onClick);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // 数据加载
                String strFilePath = m_ListFileModel_NetworkDisks.get(i).getFilePath();
                String strLocalIcon = m_ListFileModel_NetworkDisks.get(i).getFileIcon();
                String strFileName = m_ListFileModel_NetworkDisks.get(i).getFileName();
                String strFileDate = m_ListFileModel_NetworkDisks.get(i).getFileDateShow();
                String strFileSize = m_ListFileModel_NetworkDisks.get(i).getFileSizeShow();
                int intFileState = m_ListFileModel_NetworkDisks.get(i).getFileState();
                boolean boolDownLoad = m_ListFileModel_NetworkDisks.get(i).isDownload();
                boolean boolFileTypeDir = m_ListFileModel_NetworkDisks.get(i).isDir();
                if (boolDownLoad) {
                    String strFileType = "";
                    if (TextUtils.isEmpty(strFilePath)) {
                        // With no local path, the extension is taken from the download folder path
                        // joined with the file name.
                        strFileType = GCFileUtils.getFileExtensionNoPoint(ApplicationStone.getInstance().getAppDownloadPath() + "/" + strFileName);
                    } else {
                        strFileType = GCFileUtils.getFileExtensionNoPoint(strFilePath);
                    }
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
                        int fileIcon = GCFileUtils.getFileIcon(boolFileTypeDir, strFileName);
                        // DWG files load the icon from the stored icon path, falling back to the
                        // generic icon for the file name.
                        defaultLoadImage2View(mContext, strLocalIcon, holder.imageViewFileIcon, fileIcon, fileIcon);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(strFileType)) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (strFileType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (strFileType.equalsIgnoreCase("png") || strFileType.equalsIgnoreCase("jpg") || strFileType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                } else if (boolFileTypeDir) {
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                } else {
                    holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                }
                holder.checkBoxFileSelect.setTag(i);
                // Unchecked first because the view may be recycled from a selected row.
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(i)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                holder.textViewFileName.setText(strFileName);
                holder.textViewFileDate.setText(strFileDate);
                holder.textViewFileSize.setText(strFileSize);
                holder.textViewFileSize.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(i);
                // Folder rows hide the size and the state icon.
                if (boolFileTypeDir) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }
    }

    /**
     * 文件移动逻辑
     **/
    private void moveFileTask() {
        // Example with two items: moveIndex 0 and 1 each send one request, then 2 is out of range
        // and the screen closes with RESULT_OK; a null or empty list closes on the first call.
        try {
            if (boolCancelLoading) {
                return;
            }
            if (listOperationDatas != null && (listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0)) {
                // Moves the item into the current folder; the 150 or 405 reply advances moveIndex
                // and calls this method again.
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void uploadFileTask() {
        try {
            if (!boolCancelLoading && checkNetworkAvailable(true)) {
                // Once uploadIndex passes the last path, the batch counts as finished and the
                // screen closes with RESULT_OK, unless no file of a non-empty batch was uploaded.
                // A null or empty filePathArray ends the same way on the first call.
                if (filePathArray != null && (filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0)) {
                    // A path that no longer exists is skipped by recursion, without a request and
                    // without counting a success.
                    File upFile = new File(filePathArray[uploadIndex]);
                    if (upFile.exists()) {
                        new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), upFile);
                    } else {
                        uploadIndex++;
                        uploadFileTask();
                    }
                } else {
                    hideDataLoadingProgress();
                    // Example: paths [a, b] where a is missing and b answers 120 give a count of
                    // 1, so the screen closes with RESULT_OK; if b answers 402 the count stays 0
                    // and the screen stays open after the failure toast.
                    if (uploadSuccessCount == 0 && filePathArray != null && filePathArray.length > 0) {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        return;
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    goBackForResult(true);
                }
            } else {
                // Cancelled or offline: only the progress is hidden; the batch stops at
                // uploadIndex and OK restarts it from index 0.
                hideDataLoadingProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal breadcrumb that loadFilePathData fills and whose item clicks pop the
     * folder stack.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 always shows the OneDrive name; the last crumb, the current
                    // folder, gets a different colour selector than the crumbs between.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Pops the stack down to the tapped crumb. Example: stack [C, B, A, ""] and a
                    // tap on position 1 (A) removes 4 - 1 - 1 = 2 entries, leaving A current;
                    // position 0 returns to the root and the last crumb only reloads.
                    int intSize = currentParentIds.size();
                    for (int i = intSize - position - 1; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The application-wide flag stays true from touch down to touch up;
                            // returning false leaves the event for normal click and scroll
                            // handling.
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


    /**
     * Rebuilds the crumbs from the stack; inserting each name at index 0 reverses the order.
     * Example: stack [B, A, ""] gives [OneDrive name, A, B].
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String dirId : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(dirId));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls so the current folder's crumb is visible on long paths.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers for EventBus data so onReceiveEvent gets the login notice.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData message) {
        if (message.getCode() == 6710886) {
            // boolLoggedIn is updated before reloading, because getOneDriveModel opens the login
            // screen whenever it is false.
            boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
            if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                getOneDriveModel(currentParentIds.get(0));
            }
        }
    }
}
