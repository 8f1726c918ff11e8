/*
 * Lets the user browse Google Drive folders and pick one as the destination for uploading local
 * files or for moving network-disk files; the FILE_OPERATION_TYPE extra chooses which. The folder
 * stack in currentParentIds drives all of it: getGoogleDriveModel lists the folder at index 0,
 * formatGoogleDriveData turns that listing into folder-only rows for the ListView, and
 * loadFilePathData rebuilds the breadcrumb bar from the same stack. Network work goes through
 * NetdiskGoogleDriveUtils, whose results come back as messages to handlerFragmentChild, told apart
 * by msg.what. Uploads and moves run one item at a time: each success or failure message advances
 * an index and calls the task method again until the list runs out, and then the activity closes
 * with a result.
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
 * Reads the required FILE_OPERATION_TYPE extra and two optional extras: "filePathArray", the local
 * paths to upload, and "listOperationDatas", the serialized network-disk models to move.
 */
public class FileUploadGoogleDriveActivity extends BaseActivity {

    private Context mContext;
    /**
     * Intent extra key. Its value is compared, ignoring case, with the localized upload and move
     * strings. Any other value leaves the title unset, and the OK button then shows the progress
     * dialog but starts no task.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    //操作类型（上传或移动）
    private String fileOperationName;
    //当前上级目录key  Value 为名字--》用来做面包屑
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Maps each folder id on the stack to its breadcrumb label; the root key "" maps to the Google
     * Drive label set in onCreate. Entries are added when a folder is opened and are not removed
     * when the stack is popped.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();


    /**
     * Raw listing of the current folder. A 110 message or a cache read replaces it, and
     * formatGoogleDriveData converts it to rows.
     */
    private List<GoogleDriveFileModel> listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
    /**
     * moveFileTask sends these models to the current folder one by one in list order; the field is
     * null when the extra is absent.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;        //操作的文件列表
    /**
     * Read from the "filePathArray" extra and otherwise left null. With null, uploadFileTask ends
     * the batch at once on the success path.
     */
    private String[] filePathArray = null;        //上传的文件路径数组

    /**
     * Rows behind the ListView adapter and the duplicate-name check for new folders. Each
     * formatGoogleDriveData call replaces it with a new list, so positions and selections refer
     * only to the latest listing.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private ListView listViewGoogleDriveFiles;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives network results on the main thread: the no-argument Handler constructor binds to
     * the looper of the thread that builds the activity. Codes 110 and 130 carry data in msg.obj.
     * Codes 120/402 and 150/405 drive the upload and move loops. The remaining codes hide the
     * progress dialog and show a toast.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Folder listing. If msg.obj is not a list, the cast throws, the exception is
                // caught, and an empty list is cached and shown instead.
                case 110:
                    hideDataLoadingProgress();
                    try {
                        listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
                        if (msg.obj != null) {
                            listGoogleDriveFileModel = (List<GoogleDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cache key is the folder now at the top of the stack. Listings requested
                    // through getGoogleDriveModel reach this point only when they are for that
                    // folder.
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), listGoogleDriveFileModel);
                    formatGoogleDriveData();
                    break;


                // Download finished, with the downloaded model in msg.obj. The cached model for
                // its file id receives the local path and that file's MD5, the thumbnail for the
                // path is cleared, and the rows are rebuilt. An arg1 of 100 opens the file right
                // away in "netdisk" mode; any other value only shows a toast.
                case 130:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk networkFileModel = (FileModel_NetworkDisk) msg.obj;
                            if (networkFileModel != null) {
                                String filePath = networkFileModel.getFilePath();
                                String fileId = networkFileModel.getFileId();
                                FileModel_NetworkDisk fileModelNetworkDisk_Cache = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (fileModelNetworkDisk_Cache != null) {
                                    fileModelNetworkDisk_Cache.setFilePath(filePath);
                                    fileModelNetworkDisk_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModelNetworkDisk_Cache);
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;

                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e1) {
                        // Replies with code 140, 160, 170 or 180 all end the same way: a success
                        // toast and a fresh listing of the current folder, so a change made there
                        // appears at once.
                        e1.printStackTrace();
                    }
                    break;

                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;


                // Upload success is counted so that uploadFileTask can tell a batch where every
                // file failed from one with at least one success. The progress dialog stays up
                // until the batch ends.
                case 120:
                    try {
                        uploadSuccessCount++;
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;

                // A failed upload does not stop the batch. It shows a toast and carries on with
                // the next file; the batch ends on the upload-success path unless no file was
                // uploaded.
                case 402:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    break;

                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;


                // Move success (150) and move failure (405) both advance moveIndex. No success
                // count is kept, so the move batch finishes through the same success path in
                // moveFileTask either way.
                case 150:
                    try {
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;

                case 405:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    break;


                // Codes 401 and 403 log msg.obj under the "GoogleDrive" tag and show their toast
                // only when msg.obj is non-null. Codes 404 and 406 to 408 show the generic error
                // toast unconditionally.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;

                // Sets the same flag as the dialog's cancel button, so the upload and move loops
                // stop before their next item.
                case 777:
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;


            }
        }
    };

    /**
     * Read in onCreate and refreshed by the login event. While it is false, getGoogleDriveModel
     * opens the login screen instead of listing.
     */
    private boolean boolLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;

        // Precondition: the FILE_OPERATION_TYPE extra must be present, because equalsIgnoreCase is
        // called on it here and again in initControl.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }
        //移动和上传分开统计
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }

        //默认显示根目录 第一个为根目录
        currentParentIds.add(0, "");
        // The root is put on the stack before initControl and initFilePathView run, because their
        // listeners and loadFilePathData read currentParentIds.get(0).
        currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));

        // The views must exist before the first getGoogleDriveModel call, which updates both the
        // breadcrumb adapter and the list adapter.
        initControl();
        initFilePathView();

        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();    //判断是否已经登陆
        // When logged in, the root is listed now. Otherwise the login screen opens, and the
        // listing waits for the login event handled in onReceiveEvent.
        if (boolLoggedIn) {
            getGoogleDriveModel(currentParentIds.get(0));
        } else {
            loginGoogleDrive();
        }
    }

    /**
     * Hides any progress dialog first and does nothing without network. The login screen is
     * started for result with request code 150, but onActivityResult ignores that result; the
     * login outcome arrives through onReceiveEvent.
     */
    private void loginGoogleDrive() {
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
        // REORDER_TO_FRONT brings an existing login activity forward rather than starting a second
        // instance on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        super.startActivityForResult(intent, 150);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 获取项目文件列表
     *
     * @param strNetworkDir
     */
    private void getGoogleDriveModel(final String strNetworkDir) {
        // The breadcrumb is rebuilt first, so it matches the stack even when the listing fails or
        // comes from the cache.
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Each call creates its own NetdiskGoogleDriveUtils with a wrapper handler
                    // that captures strNetworkDir. Non-listing codes always pass through to
                    // handlerFragmentChild; only a 110 is checked against the folder now on top,
                    // for example after a breadcrumb tap during a slow listing.
                    new NetdiskGoogleDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is dropped.
                            if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
                                handlerFragmentChild.handleMessage(msg);
                        }
                    }).getFileList(strNetworkDir);
                } else {
                    // Without network, the last cached listing for this folder is shown; this path
                    // never opens the progress dialog.
                    listGoogleDriveFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strNetworkDir);
                    formatGoogleDriveData();
                }
            } else {
                loginGoogleDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int intFolderCount = 1;

    /**
     * Builds adapter rows from listGoogleDriveFileModel and treats a null listing as empty. Only
     * folders survive the filters, so the screen offers destinations, not files. An exception
     * inside the loop, such as a missing modified time, is caught below and leaves a partial row
     * list unsorted and the adapter not notified.
     */
    private void formatGoogleDriveData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (listGoogleDriveFileModel == null) {
                listGoogleDriveFileModel = new ArrayList<GoogleDriveFileModel>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            for (int i = 0; i < listGoogleDriveFileModel.size(); i++) {
                GoogleDriveFileModel fileModelGoogleDrive = listGoogleDriveFileModel.get(i);
                String fileId = fileModelGoogleDrive.getId();
                String fileName = fileModelGoogleDrive.getName();

                //判断是否支持的格式
                if (fileModelGoogleDrive.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {

                } else {
                    // Drops names that are neither folders nor supported types. The next check
                    // then drops every non-folder too, so supported files are also excluded.
                    continue;
                }

                //如果是文件夹  可以选择移动到这里
                if (fileModelGoogleDrive.isDir()) {
                } else {
                    continue;
                }

                // Joins all parent ids with commas. For example, parents ["a","b"] give ",a,b",
                // and replaceFirst removes the leading comma to leave "a,b". No parents leaves "".
                String parentId = "";
                //获取你parentid
                if (fileModelGoogleDrive.getParents() != null) {
                    int size = fileModelGoogleDrive.getParents().size();
                    for (int k = 0; k < size; k++) {
                        parentId += "," + fileModelGoogleDrive.getParents().get(k).toString();
                    }
                    parentId = parentId.replaceFirst(",", "");
                }

                //获取根目录id
                if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)) {
                    // RootID is a static field on NetdiskGoogleDriveUtils. The first row formatted
                    // while it is empty supplies it, which yields the root's id when that first
                    // listing is the root folder.
                    NetdiskGoogleDriveUtils.RootID = parentId;
                }

                long fileDate = fileModelGoogleDrive.getModifiedTime().getTime();
                String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                long fileSize = fileModelGoogleDrive.getSize();
                String fileSizeShow = GCFileUtils.formatFileSize(fileSize);

                String filePath = "";
                String fileIcon = "";
                // Folders get state -1. For files, the state comes from the cache check below, and
                // the long-click handler treats a positive value as "file present".
                int fileState = fileModelGoogleDrive.isDir() ? -1 : 0;
                String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                boolean isDir = fileModelGoogleDrive.isDir();

                if (isDir) {
                    intFolderCount++;
                } else {
                    fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, fileSize);
                    filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);

                    boolean boolFileWillExist = fileState > 0;
                    if (boolFileWillExist && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        //获取图纸缩略图
                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                    }
                }

                String networkFilePath = "";    //本地文件路径
                boolean boolFileExists = false;    //判断本地文件是否已下载
                // This check is separate from fileState. A row counts as downloaded when a file
                // with the same name exists in the app download folder, whatever its Drive id.
                if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                    networkFilePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                    boolFileExists = true;
                }

                FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();

                fileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                // Drive's MD5 is stored as the old checksum, or "" when Drive supplies none.
                fileModelNetworkDisk.setFileMD5_Old(fileModelGoogleDrive.getMd5Checksum() == null ? "" : fileModelGoogleDrive.getMd5Checksum());
                fileModelNetworkDisk.setParentId(parentId);
                fileModelNetworkDisk.setFileId(fileId);
                fileModelNetworkDisk.setFileName(fileName);
                fileModelNetworkDisk.setFileIcon(fileIcon);
                fileModelNetworkDisk.setFilePath(networkFilePath);
                fileModelNetworkDisk.setFileDate(fileDate);
                fileModelNetworkDisk.setFileDateShow(fileDateShow);
                fileModelNetworkDisk.setFileSize(fileSize);
                fileModelNetworkDisk.setFileSizeShow(fileSizeShow);
                fileModelNetworkDisk.setFileState(fileState);
                fileModelNetworkDisk.setFileType(fileType);
                fileModelNetworkDisk.setDir(isDir);
                fileModelNetworkDisk.setDownload(boolFileExists);
                m_ListFileModel_NetworkDisks.add(fileModelNetworkDisk);

            }
            if (m_ListFileModel_NetworkDisks != null) {
                // Rows are sorted by name once all are built. The selection is cleared because
                // stored positions refer to the previous list.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset by every showDataLoadingProgress call and set by the dialog's cancel button or a 777
     * message. uploadFileTask and moveFileTask check it before sending each item.
     */
    private boolean boolCancelLoading = false;    //是否取消网络加载
    /**
     * OK shows the dialog and starts the chosen batch from index 0; the task method then closes
     * the activity when the batch ends. Cancel closes the activity with RESULT_CANCELED.
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {
                showDataLoadingProgress();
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
     * Created on first use and then reused by every later show and hide.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Sets up the header, the list, pull-to-refresh and the bottom buttons. For upload the title
     * is a fixed string; for move it is the operation name itself.
     */
    @SuppressWarnings("deprecation")
    private void initControl() {
        try {
            super.showBaseHeader();
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                super.getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_googledrive));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                super.getHeaderTextViewTitle().setText(fileOperationName);
            }

            super.hideHeaderButtonLeft(false);
            super.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });
            super.hideHeaderButtonRight(false);
            super.getHeaderButtonRight().setText(null);
            // The right header button shows only an icon and opens the new-folder dialog.
            super.getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            super.getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            listViewGoogleDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewGoogleDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewGoogleDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps that arrive when the row list is missing or shorter than the
                    // tapped position.
                    if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                        return;
                    }
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    String networkFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String networkFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

                    if (boolIsDir) {
                        // Tapping the folder already on top only reloads it, so the same id is
                        // never pushed twice in a row.
                        if (!currentParentIds.get(0).equalsIgnoreCase(networkFileId)) {
                            currentParentIds.add(0, networkFileId);
                            currentParentName.put(networkFileId, networkFileName);
                        }
                        getGoogleDriveModel(currentParentIds.get(0));
                    }
                }
            });
            listViewGoogleDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selection toggles only for rows with a positive state; folder rows carry -1.
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    if (fileState > 0) {//文件存在
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(FileUploadGoogleDriveActivity.this, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled. The scroll listener enables it only while row 0 is
            // the first visible item, so a downward drag in a scrolled list scrolls the list
            // instead of refreshing.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            // Relists the current folder. The spinner stops when the result passes
                            // through hideDataLoadingProgress or formatGoogleDriveData.
                            swipeRefreshLayout.setRefreshing(true);
                            getGoogleDriveModel(currentParentIds.get(0));
                        }
                    }
            );
            listViewGoogleDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    if (i == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);

                    }
                }
            });
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new folder name in the current folder. An empty name, or one that matches an
     * existing folder row ignoring case, shows a toast and returns before dismiss, so the dialog
     * stays open for another try.
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                    String strFolderName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(strFolderName)) {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                        return;
                    }
                    for (FileModel_NetworkDisk entryData : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
                        if (entryData.isDir() && entryData.getFileName().equalsIgnoreCase(strFolderName)) {
                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                            return;
                        }
                    }
                    showDataLoadingProgress();
                    // The create request replies straight to handlerFragmentChild, whose success
                    // codes relist the current folder.
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), strFolderName);
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            }).create().showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启等待
     */
    private void showDataLoadingProgress() {
        try {
            // Every show clears the cancel flag, so an earlier cancel does not stop the next
            // batch.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                // The cancel button hides the dialog and raises the flag. A request already sent
                // still completes, but the loop that receives its reply stops at the flag check.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Also stops the pull-to-refresh spinner, so every result path that hides the dialog also ends
     * a refresh.
     */
    private void hideDataLoadingProgress() {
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
     * RESULT_OK is passed only when an upload or move batch finishes; both cancel paths pass
     * false.
     */
    private void goBackForResult(boolean isResult) {
        if (isResult) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(FileUploadGoogleDriveActivity.this);
    }


    /**
     * Adapter over m_ListFileModel_NetworkDisks. The selection is kept as two lists that
     * setSelectPosition toggles together: row positions stored as strings, and the matching file
     * paths.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<String>();
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        /**
         * Compares by string, so position 3 matches the stored entry "3".
         */
        public boolean checkSelectPosition(int position) {
            if (selectPosition == null || selectPosition.size() <= 0)
                return false;
            String strPosition = String.valueOf(position);
            return selectPosition.contains(strPosition);
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles one row. With stored positions ["2"], a call for 2 removes "2" and its path, and
         * a call for 5 adds "5" and its path. Out-of-range positions are ignored. Both lists are
         * reversed after every toggle, so their order flips each time.
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModel_NetworkDisks.size() <= 0 || m_ListFileModel_NetworkDisks.size() <= position || position < 0)
                    return;
                String strPosition = String.valueOf(position);
                if (selectPosition.contains(strPosition)) {
                    selectPosition.remove(strPosition);
                    selectFilePath.remove(filePath);
                } else {
                    selectPosition.add(strPosition);
                    selectFilePath.add(filePath);
                }
                Collections.reverse(selectPosition);
                Collections.reverse(selectFilePath);
                this.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        /**
         * getItem returns the position itself, not the model; callers read
         * m_ListFileModel_NetworkDisks directly.
         */
        @Override
        public int getCount() {
            return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through ViewHolder. The checkbox listener is attached once per inflated
         * view and reads the row from the tag set on each bind, so a recycled view acts on the row
         * it currently shows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    viewHolder = new ViewHolder();
                    viewHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    viewHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    viewHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    View.OnClickListener checkBoxClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view == viewHolder.checkBoxFileSelect) {
                                int position = Integer.parseInt(view.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                setSelectPosition(position, filePath);
                            }
                        }
                    };
                    viewHolder.checkBoxFileSelect.setOnClickListener(checkBoxClick);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                String networkFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String networkFileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String networkFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String networkFileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String networkFileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean boolFileExists = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                // A downloaded row takes its icon from the extension of its local path, or of the
                // download folder plus its name when no path is stored. DWG files load the row's
                // thumbnail, with the type's default icon as placeholder and fallback.
                if (boolFileExists) {
                    String fileEXT = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(networkFilePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + networkFileName : networkFilePath);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileEXT)) {
                        int intDefaultResourceId = GCFileUtils.getFileIcon(isDir, networkFileName);
                        //加载图纸缩略图
                        defaultLoadImage2View(mContext, networkFileIcon, viewHolder.imageViewFileIcon, intDefaultResourceId, intDefaultResourceId);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileEXT)) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (fileEXT.equalsIgnoreCase("pdf")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileEXT.equalsIgnoreCase("png") || fileEXT.equalsIgnoreCase("jpg") || fileEXT.equalsIgnoreCase("bmp")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }

                } else {
                    if (isDir) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }

                viewHolder.checkBoxFileSelect.setTag(position);
                // Cleared before the selection is reapplied, because a recycled view may still
                // carry a checked box from another row.
                viewHolder.checkBoxFileSelect.setChecked(false);    //重置为未选中的状态

                if (checkSelectPosition(position)) {
                    viewHolder.checkBoxFileSelect.setChecked(true);
                }

                viewHolder.textViewFileName.setText(networkFileName);
                viewHolder.textViewFileDate.setText(networkFileDate);
                viewHolder.textViewFileSize.setText(networkFileSize);
                viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
                viewHolder.imageViewFileState.setTag(position);
                // Folder rows hide both the size text and the state icon.
                if (isDir) {
                    viewHolder.textViewFileSize.setVisibility(View.GONE);
                    viewHolder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(viewHolder);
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
     * uploadIndex points into filePathArray and stays -1 until the OK button resets it to 0.
     * uploadSuccessCount counts the 120 replies in the current batch.
     */
    private int uploadIndex = -1;
    private int uploadSuccessCount = 0;

    /**
     * One step of the upload loop: sends filePathArray[uploadIndex] to the current folder and
     * returns, and the 120 or 402 reply advances the index and calls back here. After a cancel it
     * stops silently; without network it hides the dialog but leaves the activity open.
     */
    private void uploadFileTask() {
        try {
            if (boolCancelLoading)
                return;
            if (!checkNetworkAvailable(true)) {
                hideDataLoadingProgress();
                return;
            }
            // Past the last file, or with no files at all, the batch ends as a success: dialog
            // hidden, toast shown, activity closed with RESULT_OK; unless no file of a non-empty
            // batch was uploaded.
            if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0) {
                hideDataLoadingProgress();
                if (uploadSuccessCount == 0 && filePathArray != null && filePathArray.length > 0) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                    return;
                }
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true);
                return;
            }
            File fileUpload = new File(filePathArray[uploadIndex]);
            // A missing local file is skipped by moving to the next index, with no toast and no
            // failure count. For example, paths [missing, present] upload only the second.
            if (!fileUpload.exists()) {
                uploadIndex++;
                uploadFileTask();
                return;
            }
            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), fileUpload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points into listOperationDatas and stays -1 until the OK button resets it to 0.
     */
    private int moveIndex = -1;

    /**
     * One step of the move loop: sends the model at moveIndex to the current folder, and the 150
     * or 405 reply advances the index. Past the end of the list, or with no list at all, it shows
     * a success toast and closes with RESULT_OK.
     */
    private void moveFileTask() {
        try {
            if (boolCancelLoading)
                return;
            if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
                return;
            }
            new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal breadcrumb bar filled from listFilePathShow, with the root first and the current
     * folder last.
     */
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private List<String> listFilePathShow = new ArrayList<String>();

    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
                    // Position 0 always shows the Google Drive label. The last crumb gets one
                    // color selector and the crumbs between get another.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_googledrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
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
                    // Pops the stack down to the tapped crumb. With ids ["C","B",""] shown as
                    // root, B, C, tapping the root (position 0) removes 3 − 0 − 1 = 2 ids and
                    // leaves [""]. Tapping C (position 2) removes none and just relists.
                    int maxCount = currentParentIds.size() - position - 1;
                    int count = maxCount;
                    while (count > 0) {
                        currentParentIds.remove(0);
                        count--;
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
                    // Sets the app-wide onChildViewTouchScoll flag while a finger is down on a
                    // crumb and clears it on release. Returning false leaves the event to normal
                    // click handling.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);

                            break;
                        case MotionEvent.ACTION_MOVE:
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
     * Rebuilds the crumb labels from the stack. Inserting each label at index 0 reverses the
     * order, so ids ["C","B",""] give [root, B, C]. It then scrolls so the current folder's crumb
     * is visible.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            for (int i = 0; i < currentParentIds.size(); i++) {
                String id = currentParentIds.get(i);
                listFilePathShow.add(0, currentParentName.get(id));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);    //添加数据
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true opts this activity into the events delivered to onReceiveEvent, which include
     * the login result.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Empty on purpose: the result of login request 150 is not read here, because the login state
     * arrives through onReceiveEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * On the login event code, re-reads the login state and lists the current folder when the user
     * is logged in.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        //登录回调后重新判断登录状态
        if (eventBusData.getCode() == 5592405) {
            boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
            if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                getGoogleDriveModel(currentParentIds.get(0));
            }
        }
    }
}
