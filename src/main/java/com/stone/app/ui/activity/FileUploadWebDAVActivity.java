/*
 * Lets the user browse the folders of a WebDAV disk and choose one as the destination for an
 * upload or a move. The operation-type extra picks the action: upload sends the local files in
 * filePathArray, and move relocates the disk entries in listOperationDatas. A stack of folder
 * paths drives both the folder list and the breadcrumb bar; the current folder is at index 0 and
 * the root is the empty string, and every navigation edits the stack and then calls
 * getWebDAVModel. Listings, uploads, moves and folder creation go through NetdiskWebDAVUtils and
 * report back as numbered messages to handlerFragmentChild, which redraws the list or advances the
 * upload or move index one item at a time. When the index runs past the end, the activity finishes
 * with RESULT_OK; if the final item fails, it finishes with RESULT_CANCELED.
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
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadWebDAVActivity extends BaseActivity {
    private Context m_Context;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Rows the list adapter shows, rebuilt from m_ListWebDAVFileModel by formatWebDAVData. Adapter
     * positions index straight into this list, so stored selections are cleared whenever it is
     * replaced.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private SwipeRefreshLayout m_SwipeRefreshLayout;
    private ListView m_ListViewWebDAVFiles;

    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Navigation stack of WebDAV folder paths. Index 0 is always the folder on screen and the
     * target of upload, move and folder creation; the last element is the root "" added in
     * onCreate. Opening a folder pushes at index 0, and a breadcrumb click pops from the front.
     */
    private List<String> m_ListCurrentParentId = new ArrayList<>();
    /**
     * Maps each path pushed on the stack to its breadcrumb label. The root "" maps to the WebDAV
     * disk name; any other path maps to the folder name recorded when it was opened.
     */
    private Map<String, String> m_MapParentIdFilePath = new HashMap<>();
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;//模板adapter

    private String fileOperationName;
    /**
     * Intent extra key for the operation. Its value is matched case-insensitively against the
     * upload and move string resources to choose the header title and what the OK button does.
     */
    public final static String FILE_OPERATION_TYPE="file_operation_type";

    /**
     * Local paths to upload, from the "filePathArray" extra. It stays null without that extra, and
     * uploadFileTask treats null as nothing left to do.
     */
    private String[] filePathArray=null;
    /**
     * Disk entries to move into the chosen folder, from the "listOperationDatas" extra, or null
     * when none were passed.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Login state read from NetdiskWebDAVUtils. getWebDAVModel checks it before every listing, and
     * onReceiveEvent refreshes it.
     */
    private boolean boolLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        m_Context = FileUploadWebDAVActivity.this;
        // The operation extra is expected to be present, because initControl and the OK button
        // call equalsIgnoreCase on it.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }
        //移动文件
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas=(List<FileModel_NetworkDisk>)getIntent().getSerializableExtra("listOperationDatas");
        }else {
            listOperationDatas=null;
        }
        // Seeding the stack with the root keeps m_ListCurrentParentId.get(0) valid from here on;
        // the root also gets its breadcrumb label.
        m_ListCurrentParentId.add(0, "");
        m_MapParentIdFilePath.put("", m_Context.getString(R.string.networkdisk_webdav));
        // Order matters here. initControl creates the swipe layout and list adapter, and
        // initFilePathView creates the breadcrumb adapter. Both must exist before getWebDAVModel
        // or loginWebDAV run, since those reach loadFilePathData and hideDataLoadingProgress,
        // which use them.
        initControl();
        initFilePathView();
        // When logged out, the login screen opens instead of the root listing.
        boolLoggedIn=NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (boolLoggedIn){
            getWebDAVModel(m_ListCurrentParentId.get(0));
        }else {
            loginWebDAV();
        }
    }

    /**
     * Opens LoginWebDAVActivity under request code 153, which onActivityResult checks. Without a
     * network connection it returns without opening anything.
     */
    private void loginWebDAV() {
        hideDataLoadingProgress();
        boolean boolNetwork = checkNetworkAvailable(true);
        if (!boolNetwork) {
            return;
        }
        Intent intentLogin = new Intent(m_Context, LoginWebDAVActivity.class);
        // REORDER_TO_FRONT brings an already running login activity forward instead of stacking a
        // second one.
        intentLogin.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentLogin.putExtra("htmlpath",getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intentLogin, 153);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //region 核心方法
    private void getWebDAVModel(final String strNetworkDir) {
        // Loads the listing of strNetworkDir, which callers pass as the current stack top. The
        // breadcrumb is rebuilt first so it matches the stack even when the rows come from cache
        // or the user is sent to log in.
        loadFilePathData();
        try {
            if (boolLoggedIn){
                boolean boolNetwork = checkNetworkAvailable(true);
                if (boolNetwork) {
                    //网络云盘数据
                    showDataLoadingProgress();
                    // Results pass through this forwarding handler, bound to the same main looper,
                    // so strNetworkDir (the folder that was asked for) can be compared with
                    // whatever is current when the answer arrives. Example: the user opens /a and
                    // then /b before /a answers; /a's listing arrives with /b on top, so it is
                    // cached under /a and not shown.
                    NetdiskWebDAVUtils mNetdiskTencentUtils = new NetdiskWebDAVUtils(m_Context, new Handler(handlerFragmentChild.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing for a folder that is no longer current is only cached under its own path.
                            if (msg.what == 110 && !strNetworkDir.equals(m_ListCurrentParentId.get(0))) {
                                try {
                                    List<WebDAVFileModel> listStale = msg.obj != null ? (List<WebDAVFileModel>) msg.obj : new ArrayList<WebDAVFileModel>();
                                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(strNetworkDir, listStale);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Current listings and every other code go on to handlerFragmentChild
                            // unchanged. Its case 110 caches by the stack top, which at this point
                            // equals strNetworkDir.
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    // Asynchronous; the listing or its failure arrives later as a message, and the
                    // loading dialog stays up until then.
                    mNetdiskTencentUtils.getFileList(strNetworkDir);
                } else {
                    //加载本地缓存数据
                    m_ListWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(strNetworkDir);
                    formatWebDAVData();
                }
            }else {
                loginWebDAV();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Raw listing of the current folder, as delivered by message 110 or read from the local cache.
     * formatWebDAVData converts it into display rows.
     */
    private List<WebDAVFileModel> m_ListWebDAVFileModel = new ArrayList<>();
    /**
     * Builds display rows from m_ListWebDAVFileModel, sorts them by file name ascending and
     * redraws the list. It also stops the pull-to-refresh spinner, since both the network path and
     * the cache path end here.
     */
    private void formatWebDAVData() {
        try {
            m_SwipeRefreshLayout.setRefreshing(false);
            if (m_ListWebDAVFileModel==null){
                m_ListWebDAVFileModel=new ArrayList<>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            for (WebDAVFileModel modelWebDAV : m_ListWebDAVFileModel) {
                String strId =modelWebDAV.getId();
                String strFileName = modelWebDAV.getName();
                boolean isSupportFile = ApplicationStone.getInstance().isSupportFileType_All(strFileName);
                boolean isDir = modelWebDAV.isDirectory();
                // Only directories pass this test. Any entry whose isDirectory is false is skipped
                // whatever its file type, so the list offers folders as destinations.
                if ((!isSupportFile  && !isDir) || !isDir) {
                    continue;
                }
                String filePath_network =modelWebDAV.getPath();
                String strParentPath =modelWebDAV.getParentPath();
                long lngDate = modelWebDAV.getModified().getTime();
                // The modification time is shown as a formatted timestamp, while the raw
                // milliseconds are kept in the row for sorting or comparison.
                String strDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngDate);
                long lngSize = modelWebDAV.getContentLength();
                String strSize = GCFileUtils.formatFileSize(lngSize);
                // Directories get state -1, which the long-click handler's positive-state test
                // leaves unselectable.
                int fileState = modelWebDAV.isDirectory() ? -1 : 0;
                String strType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                String strFileLocal = "";
                boolean boolDownload = false;
                if (isDir) {
                    m_FolderCount += 1;
                } else {
                    fileState = NetdiskWebDAVUtils.getWebDAVFileState(strId, lngSize);

                    NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(strId);
                }
                //本地是否有这个文件
                if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + strFileName)) {
                    strFileLocal = ApplicationStone.getInstance().getAppDownloadPath() + strFileName;
                    boolDownload = true;
                }
                String strFileIcon = "";

                FileModel_NetworkDisk modelNetwork = new FileModel_NetworkDisk();
                modelNetwork.setNetdiskType(m_Context.getString(R.string.networkdisk_webdav));
                modelNetwork.setParentId(strParentPath);
                modelNetwork.setFilePath_network(filePath_network);
                modelNetwork.setFileId(strId);
                modelNetwork.setFileName(strFileName);
                modelNetwork.setFileIcon(strFileIcon);
                modelNetwork.setFilePath(strFileLocal);
                modelNetwork.setFileDate(lngDate);
                modelNetwork.setFileDateShow(strDate);
                modelNetwork.setFileSize(lngSize);
                modelNetwork.setFileSizeShow(strSize);
                modelNetwork.setFileState(fileState);
                modelNetwork.setFileType(strType);
                modelNetwork.setDir(isDir);
                modelNetwork.setDownload(boolDownload);

                m_ListFileModel_NetworkDisks.add(modelNetwork);
            }

            if (m_ListFileModel_NetworkDisks != null ) {
                // Sorting replaces the server order, so old selected positions would point at
                // different rows. Clearing them before notifyDataSetChanged keeps the check boxes
                // in step.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Created on the main thread with the activity, so this handler runs on the main looper. It is
     * passed to each NetdiskWebDAVUtils instance, directly or through the listing forwarder in
     * getWebDAVModel, and its results arrive here by message code,
     * which keeps all the UI updates below on the main thread.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success codes handled here are in the 100s and failure codes in the 400s; 777 stops
            // a running sequence. Most branches wrap their work in try/catch so one malformed
            // message cannot crash the main thread.
            switch (msg.what) {
                // A fresh listing for the current folder. It replaces the raw list (a null payload
                // becomes an empty list), is cached under the stack top so later offline visits
                // can reuse it, and is then formatted.
                case 110:
                    hideDataLoadingProgress();
                    try {
                        m_ListWebDAVFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<WebDAVFileModel> listWebDavModels = (List<WebDAVFileModel>) msg.obj;
                            m_ListWebDAVFileModel = listWebDavModels;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(m_ListCurrentParentId.get(0), m_ListWebDAVFileModel);
                    formatWebDAVData();
                    break;
                // The listing failed. The error text is only logged and a generic toast shown, and
                // the rows already on screen are left as they were.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strError = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strError);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // One upload finished. Advancing the index and calling uploadFileTask again starts
                // the next file, so uploads run one at a time, each waiting for the previous
                // reply.
                case 120:
                    try {
                        uploadIndex += 1;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed upload is skipped after a toast. If it was the last item, the activity
                // ends canceled without calling uploadFileTask, whose end branch would report
                // success. Example: with 3 paths and the third failing, uploadIndex becomes 3 and
                // the result is RESULT_CANCELED even if the first two uploaded.
                case 402:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex += 1;
                        if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0){
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        }else {
                            uploadFileTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same chaining as code 120, applied to the move list.
                case 150:
                    try {
                        moveIndex += 1;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same as 402 for moves: a failure on the final entry ends the activity with
                // RESULT_CANCELED.
                case 405:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex += 1;
                        if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0){
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        }else {
                            moveFileTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 140, 160, 170 and 180 are handled alike: hide the dialog, toast success
                // and reload the current folder so the change shows. Codes 404, 406, 407 and 408
                // likewise only hide the dialog and toast an error.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(m_ListCurrentParentId.get(0));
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
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(m_ListCurrentParentId.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(m_ListCurrentParentId.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(m_ListCurrentParentId.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A download finished; the payload carries the local path and file id. The cached
                // disk model for that id gets the path and a freshly computed MD5 stored back, and
                // the rows are rebuilt. An arg1 of 100 opens the file right away instead of only
                // toasting.
                case 130:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk modelNetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (modelNetworkDisk != null) {
                                String strFilePath = modelNetworkDisk.getFilePath();
                                String strFileId = modelNetworkDisk.getFileId();
                                FileModel_NetworkDisk modelWebDAV = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(strFileId);
                                if (modelWebDAV!=null){
                                    modelWebDAV.setFilePath(strFilePath);
                                    modelWebDAV.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(strFileId, modelWebDAV);
                                }
                                formatWebDAVData();
                                //判断是否直接打开
                                if (msg.arg1 == 100){
                                    GCFileUtils.openFileByApp(m_Context, "netdisk",strFilePath,false);
                                }else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A download failed. The toast appears only when an error text came with the
                // message.
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strError = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strError);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets the cancel flag that uploadFileTask and moveFileTask check on entry, so a
                // running chain stops at its next callback. The request already sent is not
                // recalled here.
                case 777:
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
                default:
                    break;
            }
        }
    };
    private int m_FolderCount = 1;
    //endregion

    //region 控件事件
    private boolean boolCancelLoading = false;
    /**
     * Wires the header, the list, pull-to-refresh and the two bottom buttons. The title depends on
     * the operation extra; for a value matching neither upload nor move, the title is left as it
     * was.
     */
    private void initControl() {
        try {
            showBaseHeader();
            if (fileOperationName.equalsIgnoreCase(m_Context.getString(R.string.upload))){
                getHeaderTextViewTitle().setText(m_Context.getString(R.string.upload_to_webdav));
            }else if (fileOperationName.equalsIgnoreCase(m_Context.getString(R.string.move))){
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            hideHeaderButtonLeft(false);
            // The back arrow finishes with RESULT_CANCELED, the same as the cancel button.
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBackForResult(false);
                }
            });

            hideHeaderButtonRight(false);
            // Clearing the text leaves only the add-folder drawable on the right header button.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogFolderAdd();
                }
            });

            m_ListViewWebDAVFiles = (ListView) this.findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            m_ListViewWebDAVFiles.setAdapter(m_NetworkFileModelsAdapter);
            // Tapping a folder opens it. Its path is pushed onto the stack unless it is already
            // the current folder, in which case the tap just reloads. Taps on rows that are not
            // folders do nothing.
            m_ListViewWebDAVFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
                            && m_ListFileModel_NetworkDisks.size() > position) {
                        boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                        String strId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String filePath_network = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        String strName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                        if (boolDir) {
                            if (!m_ListCurrentParentId.get(0).equalsIgnoreCase(filePath_network)){
                                m_ListCurrentParentId.add(0, filePath_network);
                                m_MapParentIdFilePath.put(filePath_network, strName);
                            }
                            getWebDAVModel(m_ListCurrentParentId.get(0));
                        }
                    }
                }
            });
            m_ListViewWebDAVFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Long press toggles selection only for rows with a positive state. Returning
                    // true consumes the press, so no normal item click follows it.
                    if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
                        String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, strFilePath);
                    }
                    return true;
                }
            });
            m_SwipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled. The scroll listener below enables it only while the
            // first row is at the top, so a downward drag further down the list scrolls instead of
            // refreshing.
            m_SwipeRefreshLayout.setEnabled(false);
            m_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads the current folder. The spinner is stopped later by formatWebDAVData
                    // or hideDataLoadingProgress.
                    m_SwipeRefreshLayout.setRefreshing(true);
                    getWebDAVModel(m_ListCurrentParentId.get(0));
                }
            });
            m_ListViewWebDAVFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        m_SwipeRefreshLayout.setEnabled(true);
                    } else {
                        m_SwipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private View.OnClickListener fileOperateClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // OK starts the chosen operation from index 0 into the current folder. The dialog is
            // shown first because showDataLoadingProgress also clears an earlier cancel flag,
            // which would otherwise stop the task on entry.
            if (v.getId()==R.id.buttonUploadOK){
                showDataLoadingProgress();
                if (fileOperationName.equalsIgnoreCase(m_Context.getString(R.string.upload))){
                    uploadIndex = 0;
                    uploadFileTask();
                } else if (fileOperationName.equalsIgnoreCase(m_Context.getString(R.string.move))){
                    moveIndex = 0;
                    moveFileTask();
                }

            }else if (v.getId()==R.id.buttonUploadCancel){
                goBackForResult(false);
            }
        }
    };

    /**
     * Asks for a folder name and creates that folder inside the current one. The server's answer
     * arrives at handlerFragmentChild, which reloads the folder on success.
     */
    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(m_Context);
            builder.setTitle(m_Context.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name, or one that matches an existing folder ignoring case,
                            // returns without dismissing the dialog or sending a request. A null
                            // row list counts as empty for the duplicate check.
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            //判断是否存在相同的文件夹名称
                            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
                                if (model.isDir() && model.getFileName().equalsIgnoreCase(strFileName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }
                            showDataLoadingProgress();
                            NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(m_Context, handlerFragmentChild);
                            mNetdiskWebDAVUtils.getCreteFolder(m_ListCurrentParentId.get(0),strFileName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one reusable, non-cancelable loading dialog, created on first use. Resetting
     * boolCancelLoading here means every new operation starts uncancelled. The dialog's cancel
     * button hides it and sets the flag, which the upload and move tasks check before each step.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(m_Context).
                        setTitle("")
                        .setCancelable(false)
                        .create();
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
     * Also stops the pull-to-refresh spinner, so every finished or failed request clears both
     * indicators.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            m_SwipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets RESULT_OK or RESULT_CANCELED with no data and closes this activity through AppManager.
     * The caller learns only success or failure, not which items were processed.
     */
    private void goBackForResult(boolean boolSuccess) {
        if (boolSuccess){
            setResult(RESULT_OK, null);
        }else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    //上传
    private int uploadIndex=-1;
    /**
     * Uploads filePathArray[uploadIndex] into the current folder. Handlers 120 and 402 advance the
     * index and call back here, so this runs once per file until the index passes the end.
     * Reaching the end reports success and finishes with RESULT_OK, including at once for a null
     * or empty array. A lost network hides the dialog and stops without finishing.
     */
    private void uploadFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            boolean boolNetwork = checkNetworkAvailable(true);
            if (!boolNetwork) {
                hideDataLoadingProgress();
                return;
            }
            if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0){
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true);
                return;
            }
            File uploadFile = new File(filePathArray[uploadIndex]);
            // If the missing file is the last one, the recursive call lands in the end branch
            // above and reports success.
            if (!uploadFile.exists()){
                // skip the missing file and continue with the next one
                uploadIndex += 1;
                uploadFileTask();
                return;
            }
            NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(m_Context, handlerFragmentChild);
            // Asynchronous; the reply arrives as message 120 or 402, which drives the next step.
            mNetdiskWebDAVUtils.getFileUpload(m_ListCurrentParentId.get(0),uploadFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //移动
    private int moveIndex=-1;
    /**
     * Moves listOperationDatas[moveIndex] into the current folder; handlers 150 and 405 advance
     * the index and call back. A null or empty list ends at once with a success toast and
     * RESULT_OK.
     */
    private void moveFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0){
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
                return;
            }
            NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(m_Context, handlerFragmentChild);
            FileModel_NetworkDisk modelNetworkDisk = listOperationDatas.get(moveIndex);
            mNetdiskWebDAVUtils.getFileMove(modelNetworkDisk,m_ListCurrentParentId.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over m_ListFileModel_NetworkDisks. It also tracks selected rows as two parallel
     * lists: positions stored as strings, and the matching local file paths.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath=new ArrayList<>();
        /**
         * Positions are stored as strings so contains and remove compare by value; with a list of
         * integers, remove(int) would remove by index instead.
         */
        private List<String> selectPosition = new ArrayList<>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public boolean checkSelectPosition(int p) {
            if (selectPosition != null && selectPosition.size() > 0) {
                String itemPosition = String.valueOf(p);
                if (selectPosition.contains(itemPosition)) {
                    return true;
                }
            }
            return false;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles row p: a selected position is removed together with its path, and an unselected
         * one is added with its path; out-of-range positions are ignored. Both lists are reversed
         * together, so entries at the same index still belong together, and notifyDataSetChanged
         * redraws the check boxes.
         */
        public void setSelectPosition(int p, String filePath) {
            try {
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > p && p >= 0) {
                    String itemPosition = String.valueOf(p);
                    if (selectPosition.contains(itemPosition)) {
                        selectPosition.remove(itemPosition);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(itemPosition);
                        selectFilePath.add(filePath);
                    }
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * formatWebDAVData calls this whenever the rows are rebuilt, since stored positions refer
         * to the old order.
         */
        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }


        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            }
            return 0;
        }

        /**
         * Returns the position itself rather than the row model; rows are read from
         * m_ListFileModel_NetworkDisks directly.
         */
        public Object getItem(int p) {
            return p;
        }

        public long getItemId(int p) {
            return p;
        }

        /**
         * Inflates a row only when no recycled view is given, keeping its child views in a
         * ViewHolder stored as the view tag, then fills it from row p. A downloaded row gets its
         * icon from the local file's extension, with DWG-type files loaded through
         * defaultLoadImage2View. A row that is not downloaded shows the folder icon or the
         * network-state icon.
         */
        public View getView(final int p, View cv, ViewGroup parent) {
            ViewHolder holder = null;
            try {
                if (cv == null) {
                    cv = View.inflate(m_Context, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = cv.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = cv.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = cv.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = cv.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = cv.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = cv.findViewById(R.id.imageViewFileState);

                    final ViewHolder holderClick = holder;
                    // The listener is created once per inflated view, but that view is reused for
                    // other rows. It therefore reads the row from the check box tag set on every
                    // bind rather than capturing p.
                    View.OnClickListener imageViewMoreClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == holderClick.checkBoxFileSelect) {
                                final int position = Integer.parseInt(v.getTag().toString());
                                String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                setSelectPosition(position, strFilePath);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(imageViewMoreClick);
                    cv.setTag(holder);
                } else {
                    holder = (ViewHolder) cv.getTag();
                }
                String strFilePath = m_ListFileModel_NetworkDisks.get(p).getFilePath();
                String strNetdiskPath = m_ListFileModel_NetworkDisks.get(p).getFileIcon();
                String strName = m_ListFileModel_NetworkDisks.get(p).getFileName();
                String strTimeStamp = m_ListFileModel_NetworkDisks.get(p).getFileDateShow();
                String strSize = m_ListFileModel_NetworkDisks.get(p).getFileSizeShow();
                int intState = m_ListFileModel_NetworkDisks.get(p).getFileState();
                boolean boolDownload = m_ListFileModel_NetworkDisks.get(p).isDownload();
                boolean boolFolder = m_ListFileModel_NetworkDisks.get(p).isDir();
                if (boolDownload) {
                    String strFilePathLocal = strFilePath;
                    // With no local path, one is built from the download folder and the name, only
                    // to read the extension.
                    if (TextUtils.isEmpty(strFilePathLocal)) {
                        strFilePathLocal = ApplicationStone.getInstance().getAppDownloadPath() + "/" + strName;
                    }
                    String strType = GCFileUtils.getFileExtensionNoPoint(strFilePathLocal);
                    boolean isDwg = ApplicationStone.getInstance().isSupportFileType_Dwg(strType);
                    if (isDwg) {
                        int fileIcon = GCFileUtils.getFileIcon(boolFolder, strName);
                        defaultLoadImage2View(m_Context, strNetdiskPath, holder.imageViewFileIcon, fileIcon,fileIcon);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(strType)){
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    }else if (strType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    }else if (strType.equalsIgnoreCase("png") || strType.equalsIgnoreCase("jpg") || strType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                }else {
                    if (boolFolder) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    }else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }
                holder.checkBoxFileSelect.setTag(p);
                // Resetting to unchecked first matters because a recycled view may still show the
                // previous row's check mark.
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(p)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                holder.textViewFileName.setText(strName);
                holder.textViewFileDate.setText(strTimeStamp);
                holder.textViewFileSize.setText(strSize);

                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(p);
                if (boolFolder) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                cv.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cv;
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
     * Breadcrumb labels ordered root first and current folder last, rebuilt from the stack by
     * loadFilePathData.
     */
    private List<String> listFilePathShow = new ArrayList<>();//循环显示路径
    /**
     * Sets up the horizontal breadcrumb bar. Position 0 always shows the root label; other
     * positions show the file-name part of their label. The last position uses a blue-to-black
     * selector and the ones between use gray-to-blue.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m_Context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(m_Context, R.layout.public_file_path_item) {
                protected void convert(BaseAdapterHelperRecyclerView helper, final String strPath) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, m_Context.getString(R.string.networkdisk_webdav));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        String strFileName = GCFileUtils.getFileName(strPath);
                        helper.setText(R.id.textViewValue, strFileName);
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
                public void onItemClick(View view, int position) {
                    // Clicking position i keeps the root plus i folders. With three entries on the
                    // stack, clicking position 0 removes two and shows the root, while clicking
                    // position 2 removes none and reloads the current folder.
                    int intParentCount = m_ListCurrentParentId.size() - position - 1;
                    for (int i = intParentCount; i > 0; i--) {
                        m_ListCurrentParentId.remove(0);
                    }
                    getWebDAVModel(m_ListCurrentParentId.get(0));
                }
            });
            // Long clicks on the breadcrumb are consumed and do nothing.
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Keeps the app-wide onChildViewTouchScoll flag true from press to release on a
            // breadcrumb item. Returning false leaves the touch unconsumed, so clicks and
            // horizontal scrolling still work.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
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
     * Rebuilds the breadcrumb from the stack. The stack holds the current folder first, so
     * inserting each label at index 0 reverses it: stack [/a/b, /a, ""] gives [root label, a's
     * label, b's label]. The bar then scrolls to the current folder at the end.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String s : m_ListCurrentParentId) {
                listFilePathShow.add(0, m_MapParentIdFilePath.get(s));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 153, the login screen's own result code is not used; the stored login state
        // decides. If still logged out, this activity closes with RESULT_CANCELED. No listing is
        // started here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 153:
                if (!NetdiskWebDAVUtils.getNetdiskWebDAVLogin()){
                    goBackForResult(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event 7829375 re-reads the login state and, if now logged in, loads the current folder.
        // Otherwise boolLoggedIn stays false, so later getWebDAVModel calls send the user back to
        // login.
        switch (event.getCode()) {
            case 7829375:
                boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
                if (boolLoggedIn){
                    getWebDAVModel(m_ListCurrentParentId.get(0));
                }
                break;
            default:
                break;
        }
    }
}
