/*
 * Searches one Baidu netdisk folder by file name and lets the user open the results. onCreate
 * loads the saved access token into a BaiduPCSClient and stores the start folder at index 0 of
 * currentPath. searchFiles lists that folder through BaiduDownloadEntry, whose reply reaches
 * handlerFragmentChild, and formatBaiduData filters the raw listing by the typed text into the row
 * models shown by mQuickAdapter. Tapping a folder makes it the new search folder. Tapping a file
 * opens its local copy or starts BaiduDownloadFile, whose result comes back on the same handler
 * and triggers a refilter.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches one folder of the Baidu netdisk (the intent extra File_search_root, sent by
 * FragmentTabBaidu_0) by file name. Folders open in place; a file is downloaded and then opened,
 * or opened at once when it is already downloaded.
 */
public class FileSearchBaiduActivity extends BaseActivity {
    /**
     * Key of the intent extra that holds the start folder; when it is absent the search starts
     * from an empty path.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";

    private Context mContext;
    private String strNetworkDiskName;
    private BaiduPCSClient m_BaiduAPI;
    /**
     * Stays empty when no token was saved, and searchFiles refuses to run while it is empty.
     */
    private String mAccessToken = "";

    private EditText editTextSearchValue;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * Raw listing from the last 200 reply, kept so formatBaiduData can refilter after a download
     * without fetching the folder again.
     */
    private List<BaiduPCSActionInfo.PCSCommonFileInfo> m_ListBaiduFileInfos = new ArrayList<>();
    /**
     * Rows on screen; the click listener indexes into this list by position, so it must always be
     * replaced together with the adapter contents.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();
    /** Folder stack; index 0 is the folder being searched. */
    private List<String> currentPath = new ArrayList<>();

    /** 200/400 come from BaiduDownloadEntry, 201/401 from BaiduDownloadFile, 777 on cancel. */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // A reply with no list clears the stored listing, so the rows empty out
                    // instead of keeping the previous results.
                    m_ListBaiduFileInfos = new ArrayList<>();
                    if (msg.obj != null) {
                        m_ListBaiduFileInfos = (List<BaiduPCSActionInfo.PCSCommonFileInfo>) msg.obj;
                    }
                    formatBaiduData();
                    break;
                case 201:
                    if (msg.obj != null) {
                        String strDownloadFilePath = msg.obj.toString();
                        // Refiltering after the backup makes the row's state icon switch to
                        // downloaded, because formatBaiduData checks for the local copy again.
                        GCFileUtils.backupDownloadFiles(strDownloadFilePath);
                        formatBaiduData();
                        // An arg1 of 100 opens the file as soon as it arrives; any other value
                        // only shows a toast.
                        if (msg.arg1 == 100) {
                            GCFileUtils.openFileByApp(mContext, "netdisk", strDownloadFilePath, false);
                        } else {
                            GCToastUtils.showToastPublic(getString(R.string.toast_downloadsuccess));
                        }
                    }
                    break;
                case 400:
                case 401:
                    // Stops the spinner, since an error can end a listing or download that was
                    // still showing progress.
                    swipeRefreshLayoutList.setRefreshing(false);
                    if (msg.obj != null) {
                        GCLogUtils.e("Baidu", msg.obj.toString());
                    }
                    // 400 is a failed listing and gets the generic error text; 401 is a failed
                    // download.
                    GCToastUtils.showToastPublic(getString(msg.what == 400 ? R.string.toast_error : R.string.toast_downloadfailed));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        // The token is kept where FragmentTabBaidu_0 keeps it, under the netdisk's name.
        strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        // Both the preferences file name and the key carry the netdisk name as a suffix, so they
        // must be built the same way wherever the token is saved.
        SharedPreferences preferences = getSharedPreferences(ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName, MODE_PRIVATE);
        mAccessToken = preferences.getString(ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName, "");
        m_BaiduAPI = new BaiduPCSClient();
        // The client is built even with an empty token; searchFiles checks the token before any
        // request is made.
        m_BaiduAPI.setAccessToken(mAccessToken);

        String strSearchFileRoot = getIntent().hasExtra(FILE_SEARCH_ROOT) ? getIntent().getStringExtra(FILE_SEARCH_ROOT) : "";
        currentPath.add(0, strSearchFileRoot);

        initView();
        setDataAdapter();
    }

    private void initView() {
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
        editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false so
                // the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                    searchFiles();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                editTextSearchValue.setText("");
                // The stored raw listing is kept. If a download then finishes, formatBaiduData
                // runs with the now-empty query and every row of that listing comes back.
                m_ListFileModel_NetworkDisks.clear();
                mQuickAdapter.clear();
            }
        });
        findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                searchFiles();
            }
        });

        NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
        mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
        mNoDataTipsWidget.setImage(R.drawable.nodata_search);

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        // The no-data widget is shown whenever the adapter holds no rows, including before the
        // first search.
        appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(FileSearchBaiduActivity.this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh is disabled and the grid is hidden, so this screen only ever uses the
        // list layout.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(FileSearchBaiduActivity.this, R.id.swipeRefreshLayoutGrid);
        swipeRefreshLayoutGrid.setVisibility(View.GONE);
    }

    private void setDataAdapter() {
        mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                // Selection boxes are hidden; the size and the download-state icon are shown for
                // files only.
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                helper.setVisible(R.id.textViewFileSize, !item.isDir());
                helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(item.isDir(), item.getFileName()));
                helper.setVisible(R.id.imageViewFileState, !item.isDir());
                helper.setImageResource(R.id.imageViewFileState, item.isDownload() ? R.drawable.netdisk_state_download : R.drawable.netdisk_state_network);
            }
        };
        appDataShow_ListView.setAdapter(mQuickAdapter);
    }

    /** Lists the current folder again; formatBaiduData keeps the names that hold the query. */
    private void searchFiles() {
        // Without a token the search stops here with a login-failed toast, before any network
        // check.
        if (TextUtils.isEmpty(mAccessToken)) {
            GCToastUtils.showToastPublic(getString(R.string.toast_login_failed));
            return;
        }
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
            // Always lists the folder at index 0; the typed text is applied only later, when the
            // 200 reply reaches formatBaiduData.
            new BaiduDownloadEntry(mContext, handlerFragmentChild, m_BaiduAPI, currentPath.get(0)).execute();
        }
    }

    /**
     * Folders and supported files whose name holds the query ('*' dropped, any case) become rows;
     * an empty query keeps them all. A file counts as downloaded when its copy is in the download
     * folder.
     */
    private void formatBaiduData() {
        // For example, "  *Plan.DWG " becomes "plan.dwg", which matches a file named
        // "Site_Plan.dwg" because both sides are lowercased.
        String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "").toLowerCase();
        List<FileModel_NetworkDisk> listModels = new ArrayList<>();
        for (BaiduPCSActionInfo.PCSCommonFileInfo fileInfo : m_ListBaiduFileInfos) {
            // A null path becomes "", so the name and extension lookups below get a string to work
            // on.
            String strNetwork = fileInfo.path == null ? "" : fileInfo.path;
            String strName = GCFileUtils.getFileName(strNetwork);
            // The type filter runs before the name match; folders always get past it.
            if (!fileInfo.isDir && !ApplicationStone.getInstance().isSupportFileType_All(strNetwork)) {
                continue;
            }
            if (!strName.toLowerCase().contains(strSearchValue)) {
                continue;
            }
            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
            fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_baidu));
            fileModel.setFileName(strName);
            fileModel.setFilePath_network(strNetwork);
            fileModel.setFileDate(fileInfo.mTime);
            fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileInfo.mTime));
            fileModel.setFileSize(fileInfo.size);
            fileModel.setFileSizeShow(GCFileUtils.formatFileSize(fileInfo.size));
            fileModel.setFileType(GCFileUtils.getFileExtensionNoPoint(strNetwork));
            fileModel.setDir(fileInfo.isDir);
            // State -1 marks a folder and 0 a file not yet downloaded; the block below raises a
            // file to 1 when its copy exists.
            fileModel.setFileState(fileInfo.isDir ? -1 : 0);
            if (!fileInfo.isDir) {
                // The local path is derived from the model, so the name and network path must be
                // set on it first.
                String strLocalPath = NetdiskBaiduDriveUtils.getFileDownloadLocalPath(fileModel);
                boolean boolDownload = GCFileUtils.isFileExist(strLocalPath);
                fileModel.setDownload(boolDownload);
                fileModel.setFilePath(boolDownload ? strLocalPath : "");
                fileModel.setFileState(boolDownload ? 1 : 0);
            }
            listModels.add(fileModel);
        }
        // The field and the adapter get the same new list at once, so click positions keep
        // matching the visible rows.
        m_ListFileModel_NetworkDisks = listModels;
        mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
    }

    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards against a click on a position outside the current rows.
            if (position >= m_ListFileModel_NetworkDisks.size()) {
                return;
            }
            FileModel_NetworkDisk fileModel = m_ListFileModel_NetworkDisks.get(position);
            if (fileModel.isDir()) {
                // The tapped folder is placed at index 0 and listed, and the current query still
                // filters it, so only matching children appear.
                currentPath.add(0, fileModel.getFilePath_network());
                searchFiles();
            } else if (fileModel.isDownload()) {
                GCFileUtils.openFileByApp(mContext, "netdisk", fileModel.getFilePath(), false);
            } else if (checkNetworkAvailable(true)) {
                // The download result arrives as message 201, or 401 on failure, on
                // handlerFragmentChild.
                new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, fileModel, strNetworkDiskName, true, null).execute();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the header button, so the result is set however the
        // screen is left.
        goBackForResult();
    }

    /** FragmentTabBaidu_0 lists its folder again when this screen closes. */
    private void goBackForResult() {
        setResult(RESULT_OK);
        AppManager.getInstance().finishActivity(this);
    }
}
