/*
 * Lets the user browse local storage one folder at a time, pick one or more files and return their
 * paths to the calling screen. Intent extras set the selection mode, a filter type ("all", "dwg"
 * or "font") and the starting folder. Each folder change goes through getLocalFileModels, which
 * rebuilds the breadcrumb bar, lists the folder on a background thread and posts the result to
 * handlerMain tagged with a serial number, so only the newest load is shown. The selection list
 * m_ListFileModelSelected is read by the row binder, the select-all box, the OK button and the
 * title; each change to it goes through the add, remove or clear helpers, which end in
 * refreshFileModelSelected. goBackForResult closes the screen and, on OK, returns the selected
 * paths in a "filePathArray" extra.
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
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 文件选择
 */
public class FileSelectActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; EXTRA_FILE_SELECT_TYPE is also written back into the
     * result intent, so the caller gets back the filter type it asked for.
     */
    public static final String EXTRA_FILE_COUNT_MAX = "extra_file_count_max";
    public static final String EXTRA_FILE_SELECT_TYPE = "extra_file_select_type";
    public static final String EXTRA_FILE_SELECT_ROOT = "extra_file_select_root";

    private Context mContext;

    /**
     * Adapter for the horizontal breadcrumb bar; its items are File objects ordered from the
     * storage root down to the current folder, taken from listFilePathShow.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;

    /**
     * Adapter for the folder listing; rows are bound in HelperHolderView and the whole list is
     * replaced by formatFileModels after each load.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private ListView listViewFolders;
    private Button buttonSelectFileOK;

    // 多选功能
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * Only ever compared with 1: above 1, a tap toggles a file in a multi-selection; at 1 or
     * below, a tap replaces the selection and the select-all box is hidden. The default 1000
     * therefore means multi-select.
     */
    private int mSelectFileCountMAX = 1000;
    /**
     * Rows currently shown, set by formatFileModels; null until the first load finishes, and
     * refreshFileModelSelected replaces null with an empty list.
     */
    private List<FileModel> m_ListFileModels = null;
    /**
     * Navigating to another folder does not clear this list, so it can hold files from several
     * folders; only select-all or clearFileModelSelected empties it.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    private String strPageTitle = "";
    private String fileOperateType = "";
    /**
     * Current folder path; it is the parent used for new folders and for save-as paths, and the
     * target of pull-to-refresh.
     */
    private String strFolderPathSelected = "";
    private String strOpenFilePath = "";
    private String strNewSaveFilePath = "";

    // 点击列表事件处理
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // Drops taps whose position is past the end of the current list, so a tap that lands
            // while the list is being replaced does not throw.
            if (m_ListFileModels == null || m_ListFileModels.isEmpty()
                    || m_ListFileModels.size() <= arg2) {
                return;
            }
            String filePath = m_ListFileModels.get(arg2).getFilePath();
            // The kind of row is decided from the file system at tap time, not from the FileModel,
            // so a path that is no longer a regular file takes the folder branch.
            File tmpFile = new File(filePath);
            if (tmpFile.isFile()) { // 文件
                if (mSelectFileCountMAX > 1) {
                    if (checkFileModelSelected(m_ListFileModels.get(arg2))) {
                        removeFileModelSelected(m_ListFileModels.get(arg2));
                    } else {
                        addFileModelSelected(m_ListFileModels.get(arg2));
                    }
                } else {
                    // Single mode: tapping the selected file clears it; tapping any other file
                    // first empties the selection, so at most one file stays selected.
                    if (checkFileModelSelected(m_ListFileModels.get(arg2))) {
                        removeFileModelSelected(m_ListFileModels.get(arg2));
                    } else {
                        clearFileModelSelected();
                        addFileModelSelected(m_ListFileModels.get(arg2));
                    }
                }
            } else { // 文件夹
                // Updates the current folder before loading, so a later refresh, new folder or
                // save uses this path.
                strFolderPathSelected = filePath;
                getLocalFileModels(true, strFolderPathSelected);
            }
        }
    };
    /**
     * Number of folder rows in the latest loaded list; it is reset and recounted in the 100
     * handler case before formatFileModels runs, and refreshFileModelSelected subtracts it from
     * the row count to get the number of files.
     */
    private int intFolderCount = 0;

    /**
     * OK returns RESULT_OK only when at least one file is selected; with an empty selection it
     * behaves like Cancel and returns RESULT_CANCELED with no data.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonSelectFileOK) {
                if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                    goBackForResult(true);
                } else {
                    goBackForResult(false);
                }
            } else if (v.getId() == R.id.buttonSelectFileCancel) {
                goBackForResult(false);
            }
        }
    };

    // 检查、保存 加载动态效果
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Set by the loading dialog's cancel button; a worker that finishes after that drops its
     * result instead of posting it.
     */
    private boolean boolCancelLoading = false;
    /**
     * Incremented by each getLocalFileModels call and carried in arg1 of the result message.
     * Example: opening folder A (serial 1) then B (serial 2) quickly; if A's listing finishes
     * last, its message has arg1 1, differs from 2, and is ignored.
     */
    private int intLoadSerial = 0;

    // 主界面消息
    private Handler handlerMain = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 100:
                    // Stale result from an older load: skipped without hiding the progress, since
                    // the newer load still owns it.
                    if (msg.arg1 != intLoadSerial)
                        break;
                    try {
                        hideDataLoadingProgress();

                        // A null payload is treated as an empty folder rather than left to fail in
                        // the loop.
                        List<FileModel> ListFileModels = new ArrayList<FileModel>();
                        if (null != msg.obj)
                            ListFileModels = (List<FileModel>) msg.obj;

                        intFolderCount = 0;
                        for (FileModel fileModel : ListFileModels) {
                            if (fileModel.isDir()) {
                                intFolderCount++;
                            }
                        }

                        // formatFileModels must run before refreshFileModelSelected, because the
                        // select-all state is computed from the m_ListFileModels and
                        // intFolderCount of this load.
                        loadLocalThumbnailPic(ListFileModels);
                        formatFileModels(ListFileModels);
                        refreshFileModelSelected();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    try {
                        hideLoadingProgressPublicWhite();
                        // After the success toast the screen closes with RESULT_OK and whatever is
                        // currently selected.
                        GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));

                        goBackForResult(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 201:
                    try {
                        hideLoadingProgressPublicWhite();
                        // The failure case also closes through goBackForResult(true), so the
                        // caller gets RESULT_OK here too; only the toast text differs.
                        GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));

                        goBackForResult(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    // 点击ListView中Item里的功能按键
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Reads the extras, picks the page title, then builds the views in an order the load depends
     * on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_select);
        mContext = this;

        try {
            // A missing count extra falls back to 1000, which selects multi-select mode.
            mSelectFileCountMAX = getIntent().getIntExtra(EXTRA_FILE_COUNT_MAX, 1000);
            fileOperateType = getIntent().getStringExtra(EXTRA_FILE_SELECT_TYPE);
            strFolderPathSelected = getIntent().getStringExtra(EXTRA_FILE_SELECT_ROOT);
            if (TextUtils.isEmpty(fileOperateType)) {
                fileOperateType = "";
            }
            // Missing or empty root falls back to the storage root, so the first load always has a
            // path.
            if (TextUtils.isEmpty(strFolderPathSelected)) {
                strFolderPathSelected = GCFileUtils.getStorageRoot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any type other than "dwg" or "font", including "all" and the empty default, gets the
        // general title.
        if ("all".equals(fileOperateType)) {
            strPageTitle = mContext.getString(R.string.select_file);
        } else if ("dwg".equals(fileOperateType)) {
            strPageTitle = mContext.getString(R.string.select_file_dwg);
        } else if ("font".equals(fileOperateType)) {
            strPageTitle = mContext.getString(R.string.select_file_font);
        } else {
            strPageTitle = mContext.getString(R.string.select_file);
        }

        // initControl creates mQuickAdapter and initFilePathView creates
        // mQuickAdapterRecyclerView; both must exist before getLocalFileModels, whose breadcrumb
        // and list updates use them. Run earlier, the breadcrumb update would throw, be caught and
        // logged, and show nothing.
        initControl();
        // 加载文件路径
        initFilePathView();
        // 获取文件路径
        getLocalFileModels(true, strFolderPathSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to the analytics library imported here.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back always leaves without a result, even when files are selected.
        goBackForResult(false);
    }

    // 在后台线程中获取当前目录的文件列表
    private void getLocalFileModels(boolean isShowProgress, final String strPath) {
        try {
            // Clears a cancel left over from an earlier load so this load can post its result.
            boolCancelLoading = false;
            // The serial is copied into a final local so the worker reports the number current
            // when it started, not the field's later value.
            final int intSerial = ++intLoadSerial;
            if (isShowProgress)
                showDataLoadingProgress();

            loadFilePathData(new File(strPath));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    List<FileModel> ListFileModels = new ArrayList<FileModel>();
                    // "dwg" and "font" use their own listing helpers; every other type uses the
                    // general one.
                    if ("dwg".equals(fileOperateType)) {
                        GCFileUtils.getFileModelListCurrentDwg(new File(strPath), ListFileModels, true);
                    } else if ("font".equals(fileOperateType)) {
                        GCFileUtils.getFileModelListCurrentFont(new File(strPath), ListFileModels, true);
                    } else {
                        GCFileUtils.getFileModelListCurrent(new File(strPath), ListFileModels);
                    }

                    // When canceled, nothing is posted; the cancel button has already hidden the
                    // progress dialog.
                    if (boolCancelLoading)
                        return;

                    Message message = handlerMain.obtainMessage();
                    message.what = 100;
                    message.arg1 = intSerial;
                    message.obj = ListFileModels;
                    handlerMain.sendMessage(message);
                }
            });
        } catch (Exception e) {
            // Only failures in the part run on this thread reach here, such as showing progress,
            // the breadcrumb or starting the worker; an exception inside the Runnable is not
            // caught by this block. Code 400 hides the progress.
            if (!boolCancelLoading) {
                e.printStackTrace();
                Message message = handlerMain.obtainMessage();
                message.what = 400;
                handlerMain.sendMessage(message);
            }
        }
    }

    // 根据参数 进行默认或排序获取文件列表
    private void formatFileModels(List<FileModel> ListFileModels) {
        try {
            if (ListFileModels == null)
                ListFileModels = new ArrayList<FileModel>();

            GCFileUtils.sortFileModelList(ListFileModels, "fileName", true);

            // 刷新列表
            if (mQuickAdapter != null) {
                if (m_ListFileModels == null) {
                    m_ListFileModels = new ArrayList<FileModel>();
                }

                // m_ListFileModels is replaced only when the adapter exists; otherwise taps,
                // select-all and the count keep the previous list.
                m_ListFileModels = ListFileModels;

                mQuickAdapter.replaceAll(ListFileModels);
                mQuickAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the header, select-all box, list, pull-to-refresh and OK and Cancel buttons, then
     * creates the list adapter. Any exception stops the remaining setup and is only logged.
     */
    private void initControl() {
        try {
            showBaseHeader();
            getHeaderTextViewTitle().setText(strPageTitle);

            hideHeaderButtonLeft(true);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    goBackForResult(false);
                }
            });

            hideHeaderButtonRight(true);
            // The right header button opens the new-folder dialog only when GCFileUtils allows
            // folder operations in the current folder.
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
                        showDialogFolderNew();
                    } else {
                        GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                    }
                }
            });

            // The select-all box lives in the shared header view base_header, not in this screen's
            // own layout.
            checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            textViewSelectCount = (TextView) this.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The box has already toggled when this runs: checked selects every file in
                    // the current list and replaces the previous selection; unchecked empties the
                    // whole selection, including files chosen in other folders.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                }
            });

            // INVISIBLE keeps the box's space in the header, so the layout does not shift in
            // single mode.
            if (mSelectFileCountMAX <= 1) {
                checkBoxSelectAll.setVisibility(View.INVISIBLE);
            }

            listViewFolders = (ListView) this.findViewById(R.id.listViewFolders);
            listViewFolders.setOnItemClickListener(OnItemClickListener);
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,
                    R.id.swipeRefreshLayoutList);
            // Starts disabled; the scroll listener enables it only while the first visible row is
            // row 0, so a pull starts a refresh only at the top of the list.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            swipeRefreshLayoutList
                                    .setRefreshing(true);
                            // Reloads without the dialog; the spinner set just above is stopped by
                            // hideDataLoadingProgress when the result or an error arrives.
                            getLocalFileModels(false, strFolderPathSelected);
                        }
                    });
            listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView,
                                                 int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            buttonSelectFileOK = (Button) this.findViewById(R.id.buttonSelectFileOK);
            buttonSelectFileOK.setOnClickListener(myClickListener);

            View buttonSelectFileCancel = this.findViewById(R.id.buttonSelectFileCancel);
            buttonSelectFileCancel.setOnClickListener(myClickListener);

            // Runs last; the adapter is built while m_ListFileModels is still null and gets its
            // rows from formatFileModels later.
            setDataAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 添加文件夹内所有文件到 多选列表中
    private void addFileModelSelected(List<FileModel> fileModels) {
        if (mQuickAdapter == null)
            return;

        if (fileModels != null) {
            m_ListFileModelSelected.clear();
            for (FileModel fileModel : fileModels) {
                if (!fileModel.isDir()) {
                    m_ListFileModelSelected.add(fileModel);
                }
            }
        }

        mQuickAdapter.notifyDataSetChanged();

        //计算选择的文件数，显示在标题上
        refreshFileModelSelected();

        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    // 添加文件到 多选列表中
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter == null)
            return;

        m_ListFileModelSelected.add(fileModel);
        if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }

        mQuickAdapter.notifyDataSetChanged();

        //计算选择的文件数，显示在标题上
        refreshFileModelSelected();
    }

    // 移除多选列表中的文件
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter == null)
            return;

        if (m_ListFileModelSelected != null && fileModel != null) {
            for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(),
                        m_ListFileModelSelected.get(i).getFilePath())) {
                    m_ListFileModelSelected.remove(i);
                    break;
                }
            }
        }

        mQuickAdapter.notifyDataSetChanged();

        //计算选择的文件数，显示在标题上
        refreshFileModelSelected();
    }

    // 清空多选列表
    private void clearFileModelSelected() {
        if (mQuickAdapter == null)
            return;

        if (m_ListFileModelSelected != null) {
            m_ListFileModelSelected.clear();
        }

        mQuickAdapter.notifyDataSetChanged();

        //计算选择的文件数，显示在标题上
        refreshFileModelSelected();
    }

    // 刷新多选文件数量提示文字
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        // Select-all shows checked only when something in the current list is selected and the
        // count of its selected files equals the number of files, not folders, in it. For example,
        // 7 rows with 2 folders and 5 selected files is checked, while 4 selected is not. An empty
        // folder never shows it checked.
        int intSelectedHere = 0;
        for (FileModel fileModel : m_ListFileModels) {
            if (!fileModel.isDir() && checkFileModelSelected(fileModel)) {
                intSelectedHere++;
            }
        }
        if (m_ListFileModels != null
                && intSelectedHere > 0
                && (m_ListFileModels.size() - intFolderCount) == intSelectedHere) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }

        // 设置选择之后 确定按钮文字颜色
        if (m_ListFileModelSelected.isEmpty()) {
            // With nothing selected the OK button is disabled as well as grayed, so the
            // empty-selection branch of the click listener is reached only while it is still
            // enabled.
            buttonSelectFileOK.setTextColor(getResources().getColor(R.color.gstar_text_color_gray));
            buttonSelectFileOK.setEnabled(false);
        } else {
            buttonSelectFileOK.setTextColor(getResources().getColorStateList(R.color.selector_text_blue2white));
            buttonSelectFileOK.setEnabled(true);
        }

        // The count and title count every selected file, including files in folders other than the
        // one shown.
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        if (m_ListFileModelSelected.size() > 0) {
            getHeaderTextViewTitle().setText(m_ListFileModelSelected.size() + getResources().getString(R.string.already_select_items));
        } else {
            getHeaderTextViewTitle().setText(strPageTitle);
        }
    }

    // 判断多选列表中是否存在
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel fileModelIns : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(),
                        fileModelIns.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the result and finishes through AppManager. On OK the paths go out in selection order,
     * for example picking b.dwg then a.dwg returns {b.dwg path, a.dwg path}; on cancel the intent
     * is null.
     */
    private void goBackForResult(boolean isSelectOK) {
        Intent intent = null;
        int resultCode = Activity.RESULT_CANCELED;
        try {
            if (isSelectOK) {
                resultCode = Activity.RESULT_OK;
                List<String> filePathList = new ArrayList<String>();
                for (FileModel fileModel : m_ListFileModelSelected) {
                    filePathList.add(fileModel.getFilePath());
                }
                intent = new Intent();
                intent.putExtra(EXTRA_FILE_SELECT_TYPE, fileOperateType);
                intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            }
            setResult(resultCode, intent);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a folder name and creates it inside the current folder. An empty name or an
     * existing path shows a toast and returns before dismiss, so the dialog stays open for another
     * try.
     */
    private void showDialogFolderNew() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
                    mContext);
            CustomDialogEdit create = builder
                    .setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 增加文件操作Umeng统计
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                                    String folderName = builder.getEditText().getText().toString().trim();

                                    if (TextUtils.isEmpty(folderName)) {
                                        GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
                                        return;
                                    }

                                    // The trimmed name is appended to the current folder as given;
                                    // for example folder /x and name "cad" give /x/cad.
                                    String strNewFolderPath = strFolderPathSelected + File.separator + folderName;
                                    if (GCFileUtils.isFileExist(strNewFolderPath)) {
                                        GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
                                        return;
                                    }

                                    // 创建文件夹
                                    if (GCFileUtils.createDir(strNewFolderPath)) {
                                        // On success the current folder is reloaded with the
                                        // progress dialog so the new folder appears; the dialog
                                        // closes in both outcomes.
                                        getLocalFileModels(true, strFolderPathSelected);
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getResources()
                                                .getString(R.string.toast_error));
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            create.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示进度对话框  (初始化并显示对话框)
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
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

    // 隐藏进度对话框
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
            swipeRefreshLayoutList.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作:保存
     */
    private void showDialogSave() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
                    mContext);
            CustomDialogEdit create = builder
                    .setTitle(mContext.getResources().getString(R.string.save))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 文件保存操作
                                    String fileName = builder.getEditText().getText().toString().trim();

                                    if (TextUtils.isEmpty(fileName)) {
                                        GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
                                        return;
                                    }

                                    strNewSaveFilePath = strFolderPathSelected + File.separator + fileName
                                            + GCFileUtils.getFileExtensionPoint(strOpenFilePath);
                                    if (GCFileUtils.isFileExist(strNewSaveFilePath)) {
                                        GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
                                        return;
                                    } else {
                                        new SaveFileAsyncTask(mContext,
                                                ApplicationStone.getInstance().getVersions(),
                                                getResources().getString(R.string.cad_cmd_save_tips),
                                                handlerMain, true).executeOnExecutor(Executors.newCachedThreadPool(),
                                                new String[]{strNewSaveFilePath});
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // Unless the open file's name is ".new.dwg", the field is prefilled with its name
            // without extension and the cursor is placed at the end; for ".new.dwg" it stays
            // empty.
            if (!".new.dwg".equalsIgnoreCase(GCFileUtils
                    .getFileName(strOpenFilePath))) {
                builder.getEditText().setHint(
                        ApplicationStone.getInstance().getResources()
                                .getString(R.string.toast_fileinput));
                builder.getEditText().setText(
                        GCFileUtils.getFileNameNoExtension(strOpenFilePath));
                GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            }
            create.showDialog(builder);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 数据适配器设置
    private void setDataAdapter() {
        // The adapter is kept in mQuickAdapter; the selection helpers return early while it is
        // null.
        mQuickAdapter = getQuickAdapter();
        listViewFolders.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    // 数据适配器
    private QuickAdapter<FileModel> getQuickAdapter() {
        return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    // 视图项绑定
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            // Defaults are set first because recycled row views keep the visibility of the row
            // they showed before.
            helper.setVisible(R.id.checkBoxFileSelect, true);
            helper.setVisible(R.id.imageViewFileDetail, false);

            if (item != null) {
                // 复选框
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // 文件图标
                int resIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
                helper.setImageResource(R.id.imageViewFileIcon, resIcon);
                // 设置缩略图
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon),
                            resIcon, resIcon);
                }

                if (item.isDir()) {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                    helper.setVisible(R.id.textViewFileSize, false);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                    helper.setVisible(R.id.textViewFileSize, true);
                }

                // The row position is stored as the detail view's tag, and that hidden view gets
                // ListItemClickListener.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail,
                        ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 路径TAG模块开始 */
    // 当前路径列表
    private List<File> listFilePathShow = new ArrayList<File>();

    // 初始化文件路径标签
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<File>();

            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // The storage root always shows the root label instead of its folder name, at
                    // any position.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                        helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                        // The last position is the current folder and gets its own color; earlier
                        // ancestors share another.
                        if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                            helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_blue2black));
                        } else {
                            helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against a position past the end of the list while it is being
                    // rebuilt.
                    if (listFilePathShow == null || listFilePathShow.size() <= 0
                            || listFilePathShow.size() <= position) {
                        return;
                    }
                    strFolderPathSelected = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, strFolderPathSelected);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 绑定文件路径标签数据
    private void loadFilePathData(File selectFile) {
        try {
            if (listFilePathShow == null)
                listFilePathShow = new ArrayList<File>();
            listFilePathShow.clear();
            listFilePathShow.add(0, selectFile);

            if (!GCFileUtils.isStorageRoot(selectFile.getPath())) {
                File parentFile = selectFile;

                while (parentFile != null && parentFile.getParentFile() != null) {
                    parentFile = parentFile.getParentFile();
                    if (!parentFile.exists())
                        continue;
                    if (parentFile.getName().equalsIgnoreCase("emulated"))
                        continue;
                    if (GCFileUtils.isStorageRoot(parentFile.getPath())) {
                        listFilePathShow.add(0, parentFile);
                        break;
                    }
                    listFilePathShow.add(0, parentFile);
                }
            }
            // 刷新列表
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last item so the current folder stays in view when the path is
                // longer than the bar.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 路径TAG模块结束 */
}
