/*
 * Shows the files kept in a per-user download folder on local storage, as a list or a grid, with a
 * second level for a conflict folder that is reached from a pinned folder row at the top of the
 * root view or from the path bar. Loading goes through AppThreadManager: getLocalFileModels reads
 * the folder chosen by boolConflictState, tags the result with that level and posts it to
 * handlerFragmentChild, which drops results for a level no longer shown and then stores, filters
 * and sorts them. m_ListFileModelsFilterAll holds everything loaded, m_ListFileModels holds the
 * rows shown (the same list object when no filter is set), and m_ListFileModelSelected holds the
 * files checked in edit mode, matched by path. Single-file actions come from a long-press menu and
 * multi-file actions from a bottom bar shown in edit mode; the detail, move, copy and search
 * screens report back through onActivityResult, which reloads. initDataFragment relies on the
 * views and folder paths set up in initViewFragment.
 */
package com.stone.app.ui.fragment;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseCloudDownloadFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits getHoldingActivity and setViewTouchEvent from BaseCloudDownloadFragment, and reports
 * edit mode, selection counts and thumbnails to the holding activity.
 */
public class FragmentTabOneDrive_1 extends BaseCloudDownloadFragment {

    /**
     * Only one of the grid and the list is visible at a time. Each sits in its own
     * SwipeRefreshLayout, and setDataAdapter hides the container of the other mode.
     */
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    /* 顶部操作栏控件 */
    private View viewOperationToolBarBottom;
    /**
     * The filter and path-bar views in the top bar are hidden while edit mode is on; the bar also
     * holds the select-all box and the selection count.
     */
    private View viewOperationToolBarTop;
    private ImageView imageViewFolderAdd, imageViewFileSearch;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private TextView textViewFileFilter, textViewFileSort;
    private ImageView imageViewFileShowMode;

    /**
     * False shows the list layout and true the grid; the show-mode button flips it, and
     * setDataAdapter then rebuilds the adapter.
     */
    private boolean isGridView = false;

    /**
     * The holding activity, set in initViewFragment; used for dialogs, strings and intents.
     */
    private Context mContext;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Rows shown by the adapter. With no filter it is the same object as
     * m_ListFileModelsFilterAll; with a filter it is a separate list holding the same FileModel
     * objects, so an edit to one model is seen through both. Several methods compare the two
     * references with != to decide whether a change must be made twice.
     */
    private List<FileModel> m_ListFileModels;
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * Entries are matched by file path through GCFileUtils.isCompareFiles, so a row is still drawn
     * as checked after a reload creates new FileModel objects for the same files.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();// 列表数据时选中的文件列表
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();// 列表数据过滤前的所有文件列表
    /**
     * Set to the folder row's path when that row is opened; it is the parent for a new folder and
     * the target of the permission check in showDialogFolderAdd. It starts empty at the root.
     */
    private String strCurrectPath = "";
    /**
     * Flipped by handler message 1; HelperHolderView, the click listeners and the bottom bar all
     * read it.
     */
    private boolean boolEditMode = false;
    /**
     * User ID from the network-disk utility. Both working folder paths are derived from it, so
     * each account gets its own download and conflict folders.
     */
    private String strNetworkDiskName;

    /**
     * Stores both arguments in the fragment's Bundle under the keys that onCreate reads back;
     * putSerializable boxes param2 to an Integer.
     */
    public static FragmentTabOneDrive_1 newInstance(String param1, int param2) {
        FragmentTabOneDrive_1 fragment = new FragmentTabOneDrive_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    /**
     * Runs setup in a fixed order: initView finds the lists, toolbars and refresh layouts,
     * initFilePathView builds the path bar, and only then are the download and conflict paths
     * resolved. Every later load, search and path-bar rebuild reads those paths.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);

        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        // The grid view is handed to the holding activity; event 2236962 in onReceiveEvent repeats
        // this call.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter must run before showEditMode, which calls notifyDataSetChanged on
     * mQuickAdapter. The first load then reads the root folder without showing the loading dialog.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();

        // The path argument is only passed on to loadFilePathData, which does not read it. The
        // folder that is read depends on boolConflictState alone, here the root.
        getLocalFileModels(false, "");

        // 统计数据
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    /**
     * Returning true opts in to the events handled by onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Request 123 (search) reloads whatever the result code is, because its check comes before the
     * RESULT_OK test. Requests 109 (detail) and 112 (move or copy) act only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 更新本地文件列表
        if (requestCode == 123) {
            getLocalFileModels(false, "");
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // After the detail screen the list reloads quietly. After a move or copy, the spinner of
        // the visible mode is started, the list reloads with the loading dialog, and the selection
        // is emptied.
        if (requestCode == 109) {
            getLocalFileModels(false, "");
        } else if (requestCode == 112) {
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(true);
            } else {
                swipeRefreshLayoutList.setRefreshing(true);
            }
            getLocalFileModels(true, "");
            clearFileModelSelected();
        }
    }

    /**
     * Event 1118481 carries a Boolean and reloads the current level only when it is true; a null
     * payload would throw when it is unboxed. Event 2236962 passes the grid view to the holding
     * activity again. Other codes are ignored.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481:
                boolean isRefresh = (Boolean) event.getData();
                if (isRefresh) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps in both the list and the grid. Positions outside the shown list are ignored,
     * and any exception is printed and dropped.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                // In edit mode a tap toggles the row's selection. Directory rows cannot be
                // selected, and taps on them do nothing.
                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {// 只允许选择文件
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    // Outside edit mode the path is checked on disk first. If the file has been
                    // deleted, the current level is reloaded instead of opening anything.
                    String strFilePath = m_ListFileModels.get(position).getFilePath();
                    File fileOne = new File(strFilePath);
                    if (!fileOne.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    }

                    if (fileOne.isFile()) {// 如果是文件直接打开
                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);// 通用打开文件
                    } else { // 显示文件夹下的文件列表
                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");

                        // Any directory row switches to the conflict level. The flag must be set
                        // before getLocalFileModels, which copies it to choose the folder and to
                        // tag the result.
                        boolConflictState = true;
                        strCurrectPath = strFilePath;
                        getLocalFileModels(true, strCurrectPath);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Always consumes the long press, so no ordinary click follows it. The operation menu opens
     * only outside edit mode and only for file rows; showEditMode also detaches this listener
     * while editing.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (boolEditMode // 编辑模式(不进行弹窗显示)
                    || m_ListFileModels == null //
                    || m_ListFileModels.isEmpty() //
                    || position >= m_ListFileModels.size()//
                    || !m_ListFileModels.get(position).isFile()) // 只是文件才弹窗显示
                return true;

            showDialogOperatioMenus(position);
            return true;
        }

    };

    /**
     * Rows at the root that cannot be selected, namely the one conflict-folder row that
     * getLocalFileModels inserts. refreshFileModelSelected subtracts it only at the root.
     */
    private int intFolderCount = 1;
    /**
     * Receives load results from the worker task and commands sent from elsewhere. The no-argument
     * Handler constructor binds to the looper of the thread that builds the fragment, and the view
     * updates below rely on that being the UI thread.
     */
    public Handler handlerFragmentChild = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:// 获取成功

                    try {
                        // The dialog is hidden before the staleness check, so a dropped result
                        // still stops the dialog and the spinners.
                        hideDataLoadingProgress();
                        // arg1 is 1 for a conflict-level load and 0 for a root load. A result
                        // whose level differs from the one now shown is dropped. For example, a
                        // root load (arg1 0) that finishes after the user opened the conflict
                        // folder (state true) is ignored, so it cannot overwrite the newer list.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }

                        // A null payload becomes an empty list, so an empty folder clears the old
                        // rows instead of leaving them on screen.
                        List<FileModel> listFileModel = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            listFileModel = (List<FileModel>) msg.obj;
                        }

                        if (listFileModel == null) {
                            listFileModel = new ArrayList<FileModel>();
                        }

                        getHoldingActivity().loadLocalThumbnailPic(listFileModel);

                        // Both fields first point at the same list, and filterFileModelsShow may
                        // then replace the shown one with a filtered copy. Filtering must come
                        // before sorting, because sortFileModelsShow uses the two references to
                        // decide whether to sort and re-pin the folder row in one list or in both.
                        m_ListFileModelsFilterAll = listFileModel;
                        m_ListFileModels = m_ListFileModelsFilterAll;
                        filterFileModelsShow(strSelectFilter);

                        sortFileModelsShow();

                        // The selection is not cleared on reload; this recomputes the select-all
                        // box and the count against the new rows.
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:// 获取失败
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Toggles edit mode; showEditMode then applies the new state to the listeners,
                // toolbars and rows.
                case 1:// 编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:// 列表选中操作

                    // obj must be a Boolean. True selects every file row in the shown list, and
                    // false clears the selection.
                    boolean isChecked = (Boolean) msg.obj;
                    if (isChecked) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Appends without a duplicate check, so callers test with checkFileModelSelected first. Does
     * nothing while mQuickAdapter is null.
     */
    private void addFileModelSelected(FileModel mFileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(mFileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the selection with every file row of the given list, skipping directories such as
     * the conflict-folder row. A null list leaves the current selection as it is but still redraws
     * and recounts, and an analytics event is logged either way.
     */
    private void addFileModelSelected(List<FileModel> mListFileModels) {
        if (mQuickAdapter != null) {
            if (mListFileModels != null) {
                m_ListFileModelSelected.clear();
                for (FileModel mFileModel : mListFileModels) {
                    if (mFileModel.isFile())
                        m_ListFileModelSelected.add(mFileModel);
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            // 统计数据
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Walks backwards and removes only the last entry whose path matches, so one call takes away
     * at most one entry.
     */
    private void removeFileModelSelected(FileModel mFileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && mFileModel != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; --i) {
                    if (GCFileUtils.isCompareFiles(mFileModel.getFilePath(),
                            m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Empties the selection and redraws the rows so every checkbox clears, then updates the count
     * and the select-all box.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all box, the count text and the bottom bar from the current rows and
     * selection, then reports the checked state and the count to the holding activity. It runs
     * after every selection change and after each accepted load.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }

        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        // Select-all counts as checked once the selection covers every row except intFolderCount,
        // which applies only at the root level, where the folder row exists.
        // For example, 6 rows with 1 folder and 5 selected files gives 6 - 1 = 5 <= 5, so it is
        // checked. An empty selection never counts as select-all, even for a list that holds only
        // the folder.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0
                && m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);// 全选中
        } else {
            checkBoxSelectAll.setChecked(false);// 未全选
        }

        // Shows the count in parentheses, for example (3) when three files are selected.
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        // Runs after the count is set, so the bottom bar appears with the first selected file and
        // disappears with the last one.
        showEditModeOperitionToolsBar();

        // 刷新最外面的toolbar
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Does a linear scan comparing paths and returns false for a null model. HelperHolderView
     * calls it for every bound row, so drawing costs roughly rows times selected entries.
     */
    private boolean checkFileModelSelected(FileModel mFileModel) {
        boolean isExistence = false;
        if (m_ListFileModelSelected != null && mFileModel != null) {
            for (FileModel mFileModelOne : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(mFileModel.getFilePath(), mFileModelOne.getFilePath())) {
                    isExistence = true;
                    break;
                }
            }
        }
        return isExistence;
    }

    /**
     * The dialog is built once and reused on later loads. It is cancelable, so the user can
     * dismiss it before a result arrives; hideDataLoadingProgress dismisses it when a result or
     * failure message comes in.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(true).create();
            }
            mCustomDialogLoading.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on both the success and the failure message, so neither the dialog nor a
     * pull-to-refresh spinner is left running.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }

            // The spinners of both modes are stopped, whichever mode is shown.
            if (swipeRefreshLayoutGrid != null) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            }
            if (swipeRefreshLayoutList != null) {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies boolEditMode everywhere: stores it in AppSharedPreferences, detaches or restores the
     * long-press menu, hides or shows the filter and path views, redraws rows so their checkboxes
     * follow the mode, and tells the holding activity. mQuickAdapter must exist first; otherwise
     * the catch skips the redraw and the activity call.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);// 文件过滤
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);// 文件路径显示框
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);// 文件过滤
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);// 文件路径显示框

                // Leaving edit mode drops the whole selection and hides the bottom bar, so
                // returning to edit mode later starts with nothing checked.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
            // 编辑模式更改（更改其它界面）
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar appears only in edit mode with at least one file selected. Copy and delete
     * stay in it at both levels; upload and move, each with its spacer, show only at the conflict
     * level.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                // 遍历选中的数据模型是否有文件夹
                boolean boolExistDir = false;
                for (FileModel mFileModel : m_ListFileModelSelected) {
                    if (mFileModel.isDir()) {
                        boolExistDir = true;
                        break;
                    }
                }

                // 判断是否是冲突文件夹层级，如果是上传，否则不显示 上传 和 移动
                if (boolConflictState) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(
                            View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
                }

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds and wires the toolbars, list, grid, filter and sort labels and the two refresh
     * layouts. An exception stops the rest of the wiring and is only printed.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar stays hidden until edit mode has a selection; the bar is also passed
            // to setViewTouchEvent.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            // The multi-select view inside the top bar is hidden on this screen.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            // A CheckBox toggles itself before onClick runs, so isChecked already holds the state
            // the user asked for. Checked selects every file row, and unchecked clears the
            // selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(
                    FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(
                    FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(
                    FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(
                    FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            // Search starts at the folder of the current level: type 38 with the conflict path, or
            // 34 with the download path. Request 123 makes onActivityResult reload when the search
            // screen closes.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 统计数据
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");

                    Intent mIntent = new Intent(mContext, FileSearchActivity.class);
                    if (boolConflictState) {
                        mIntent.putExtra("File_search_type", 38);
                        mIntent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        mIntent.putExtra("File_search_type", 34);
                        mIntent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    startActivityForResult(mIntent, 123);
                }
            });

            // 列表显示/网格显示
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each switch builds a new adapter over the same shown rows, so the selection
                    // and the filter carry over to the other mode.
                    isGridView = !isGridView;
                    if (isGridView) {
                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            // 文件过滤、排序控件
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            // Filter and sort share one popup; showPopupWindowFilterAndSort tells them apart by
            // the id of the anchor view.
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The initial sort label is time, matching the default key fileDate. boolSortAsc
            // starts false, so the descending icon is shown.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // List and grid share the same tap and long-press listeners, so behaviour is the same
            // in both modes.
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // 下拉刷新功能
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener enables it only while row 0 is
            // visible, so a pull-down in a scrolled list scrolls it instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the current level and also shows the loading dialog;
                    // hideDataLoadingProgress clears both when the result arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {// 判断是否滑动到了第一个item,滑动到第一个后，就可以下拉刷新
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            // 下拉刷新功能
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            // Same rules for the grid's refresh layout: disabled until its first row is visible,
            // and a pull reloads with the dialog.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {// 判断是否滑动到了第一个item,滑动到第一个后，就可以下拉刷新
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, or the localized label for all, means no filter; the value is applied again after
     * every load and every multi-delete.
     */
    private String strSelectFilter = "";// 过滤文件类型
    /**
     * Label of the last sort entry chosen; it is passed to the popup as the current selection.
     */
    private String strSelectSort = "";// 排序文件类型
    /**
     * Sort key handed to GCFileUtils.sortFileModelList, set to one of fileDate, fileName, fileSize
     * or fileType.
     */
    private String strSortValue = "fileDate";
    /**
     * Direction flag; every pick of a sort entry flips it.
     */
    private boolean boolSortAsc = false;

    /**
     * A new popup is built on every click, seeded with the current choice and direction. Picking a
     * filter stores and applies it; picking a sort entry sets the key, flips the direction and
     * sorts again. Because any sort pick flips the direction, changing the key also reverses the
     * order: with time descending, picking name gives name ascending, and picking name again gives
     * name descending.
     */
    private void showPopupWindowFilterAndSort(View anchor, List<String> listData, String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, listData, strSelectValue, 1,
                boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View anchor, String strSelect) {
                if (anchor.getId() == R.id.textViewFileFilter) {// 文件根据类型过滤
                    strSelectFilter = strSelect;
                    textViewFileFilter.setText(strSelectFilter);

                    filterFileModelsShow(strSelect);
                } else if (anchor.getId() == R.id.textViewFileSort) {// 文件排序
                    strSelectSort = strSelect;
                    textViewFileSort.setText(strSelectSort);

                    // Labels are compared with the localized strings, ignoring case. A label that
                    // matches none of the four changes the text but leaves the key, direction and
                    // order unchanged.
                    if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();

                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();

                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();

                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();

                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // After any choice the arrow icon follows boolSortAsc, using the asc drawable
                    // for ascending and the des drawable otherwise.
                    if (boolSortAsc) {
                        textViewFileSort
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }

                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    // 根据文件类型更改列表数据显示
    private void filterFileModelsShow(String strFilterValue) {
        try {
            // A real filter builds a new list with every directory row plus each file whose
            // getFileType equals the filter label, ignoring case. For example, a filter of dwg
            // keeps the conflict-folder row and a file of type DWG, and drops a file of type pdf.
            // With no filter, the shown list becomes the full list object itself.
            if (!TextUtils.isEmpty(strFilterValue)
                    && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listFilterFileModels = new ArrayList<FileModel>();
                for (FileModel dfModel : m_ListFileModelsFilterAll) {
                    if (dfModel.isDir()) {
                        listFilterFileModels.add(dfModel);
                    } else {
                        if (dfModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                            listFilterFileModels.add(dfModel);
                        }
                    }
                }
                m_ListFileModels = listFilterFileModels;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            // After this call, adapter positions match indices in m_ListFileModels, which the
            // click, detail, rename and delete handlers rely on.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 根据排序类型更改列表数据显示
    private void sortFileModelsShow() {
        try {
            // In the root view the leading folder entry is taken out so that sorting cannot move
            // it, and then it is put back at index 0. Both steps act on the full list and, when a
            // filter is active, on the separate shown list, and both lists are sorted.
            if (!boolConflictState && m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                // 如果是网盘根目录（去除冲突文件夹之后再进行排序）
                m_ListFileModelsFilterAll.remove(0);
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                    m_ListFileModels.remove(0);
                }
            }
            // The shown list is sorted first. The full list is sorted as well only when it is a
            // separate object, so a shared list is sorted once.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }

            // 网盘根目录，将冲突文件夹放置在第一位置
            if (!boolConflictState) {
                // A fresh model is built from FOLDERCONFLICT_PATH instead of reusing the removed
                // row, and that same object goes to index 0 of a separate shown list. Example at
                // the root, sorting by name ascending: [folder, b, a] becomes [b, a], then [a, b],
                // then [folder, a, b]. At the conflict level nothing is removed or pinned.
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                if (m_ListFileModels != null && m_ListFileModels != m_ListFileModelsFilterAll) {
                    m_ListFileModels.add(0, m_ListFileModelsFilterAll.get(0));
                }
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出对话框 新建文件夹
     */
    private void showDialogFolderAdd() {
        try {
            // Checks that strCurrectPath allows folder operations before the dialog opens; if it
            // does not, a toast is shown and no dialog appears.
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit builderDialog = builder
                    .setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 统计数据
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                            boolean isChangeOk = false;

                            String strFolderName = builder.getEditText().getText().toString().trim();
                            // An empty or all-blank name shows a toast and returns early, without
                            // calling dismiss.
                            if (TextUtils.isEmpty(strFolderName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(
                                        R.string.toast_fileinput));
                                return;
                            }

                            // The new folder goes directly under strCurrectPath. An existing file
                            // or folder with that name is refused with a toast.
                            String strFilePathNew = strCurrectPath + File.separator + strFolderName;

                            if (GCFileUtils.isFileExist(strFilePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources()
                                        .getString(R.string.toast_fileexist));
                                return;
                            }

                            // On success the current level reloads without the loading dialog; on
                            // failure only a toast is shown. The dialog is dismissed in both
                            // cases.
                            isChangeOk = GCFileUtils.createDir(strFilePathNew);
                            if (isChangeOk) {
                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            builderDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the path bar at once, then reads the folder of the current level in a task run
     * through AppThreadManager and posts the rows to handlerFragmentChild as message 100.
     * isShowProgress only controls the loading dialog. Message 400 is sent when scheduling the
     * task throws.
     */
    private void getLocalFileModels(final boolean isShowProgress, final String strPath) {
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }

            // 路径显示
            loadFilePathData(new File(strPath));

            // 获取所有文件列表（包括文件夹）
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // The root is read when the task is queued, and the handler drops a result
                    // whose level is no longer the current one.
                    String strRoot = FOLDERDOWNLOAD_PATH;
                    if (boolConflictLoad) {
                        strRoot = FOLDERCONFLICT_PATH;
                    }
                    File fileRoot = new File(strRoot);
                    List<FileModel> listFileModel = new ArrayList<FileModel>();
                    GCFileUtils.getFileModelListALL(fileRoot, listFileModel);
                    // At the root the conflict-folder row goes to index 0; sortFileModelsShow
                    // keeps it there, and refreshFileModelSelected leaves it out of the select-all
                    // count.
                    if (!boolConflictLoad) {
                        // 如果是根目录，将冲突文件夹加到列表中
                        listFileModel.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    // obtainMessage takes a pooled Message; arg1 records the level as 1 for the
                    // conflict folder and 0 for the root.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = listFileModel;
                    msg.arg1 = boolConflictLoad ? 1 : 0;
                    handlerFragmentChild.sendMessage(msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Each call builds a new adapter over m_ListFileModels and attaches it to the view of the
     * chosen mode. The button shows the icon of the other mode, which a tap switches to. The
     * hidden view keeps its old adapter, and mQuickAdapter points only at the new one.
     */
    private void setDataAdapter() {
        if (isGridView) {// 网格显示
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

            swipeRefreshLayoutList.setVisibility(View.GONE);

            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);

            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);

            swipeRefreshLayoutGrid.setVisibility(View.GONE);

            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);

            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two adapters differ only in their row layout, and both draw rows through
     * HelperHolderView. The local variable shadows the field, which setDataAdapter assigns from
     * the return value.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        QuickAdapter<FileModel> mQuickAdapter = (isGridView ? new QuickAdapter<FileModel>(mContext,
                R.layout.public_item_grid_local, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        } : new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {

            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        });
        return mQuickAdapter;
    }

    /**
     * Draws one row. The checkbox and the detail icon first follow edit mode, and directory rows
     * then override them. Every directory row is labelled and drawn as the conflict folder,
     * whatever its file name. The detail icon is tagged with the row position for
     * ListItemClickListener.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
            }

            if (item != null) {
                // The tick comes from the selection list and not from the view, because rows are
                // recycled and a reused view would otherwise keep another file's tick.
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

                // The type icon is picked from the name and also serves as the placeholder and the
                // error image for the thumbnail.
                int intFileIconResId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIconResId);

                if (!isGridView) {// 不是网格的情况修改背景颜色（主要是解决，加载缩略图后，latecy底层属性变化的问题）
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                // Only files with a non-empty thumbnail path get an image, which the holding
                // activity loads from that file.
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {// 加载缩略图
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()),
                            helper.getView(R.id.imageViewFileIcon), intFileIconResId, intFileIconResId);

                    if (!isGridView) {// 不是网格的情况修改背景颜色（主要是解决，加载缩略图后，latecy底层属性变化的问题）
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                // In edit mode a directory's checkbox is INVISIBLE rather than GONE, so the row
                // keeps the same spacing as file rows; outside edit mode it is gone. The date,
                // size and detail icon are hidden for directories.
                if (item.isDir()) {
                    if (boolEditMode) {// 编辑模式，文件夹需要有CHECK框占位
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.viewFileDateAndSize, false);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                    helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
                } else {
                    if (boolEditMode) {
                        helper.setVisible(R.id.checkBoxFileSelect, true);
                        helper.setVisible(R.id.imageViewFileDetail, false);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                        helper.setVisible(R.id.imageViewFileDetail, true);
                    }
                    helper.setVisible(R.id.viewFileDateAndSize, true);
                }

                // ListItemClickListener reads this tag back and uses it as an index into
                // m_ListFileModels.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for the row whose detail icon was tapped, taking the position from
     * the view tag set in HelperHolderView.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int position = Integer.valueOf(v.getTag().toString());
                detailFile(position);
            }
        }
    };

    /**
     * Bottom-bar buttons. Each logs an analytics event and then acts on the whole selection.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                // 统计数据
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");

                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                // 统计数据
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                // 统计数据
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                // 统计数据
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };

    /**
     * Sends the row's path with the netdisk source key. Request 109 makes the list reload when the
     * detail screen returns RESULT_OK.
     */
    private void detailFile(int position) {
        FileModel fileModel = m_ListFileModels.get(position);

        Intent mIntent = new Intent(mContext, FileDetailActivity.class);
        mIntent.putExtra("position", position);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(mIntent, 109);
    }

    /**
     * Passes every selected path to the upload screen. The screen is started without a request
     * code, so the list does not reload and the selection stays when it closes.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listFilePath.add(fileModel.getFilePath());
            }

            Intent mIntent = new Intent(mContext, FileUploadActivity.class);
            mIntent.putExtra("fileOperateType", "upload");
            mIntent.putExtra("filePathArray",
                    listFilePath.toArray(new String[listFilePath.size()]));
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-file move or copy from the long-press menu, with an empty folderPath. Request 112
     * reloads the list and clears the selection when the screen returns RESULT_OK.
     */
    private void moveOrcopyFile(FileModel fileOne, String strMoveOrCopy) {
        List<String> listFilePath = new ArrayList<String>();
        listFilePath.add(fileOne.getFilePath());

        Intent mIntent = new Intent(mContext, FileMoveActivity.class);
        mIntent.putExtra("fileOperateType", strMoveOrCopy);
        mIntent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
        mIntent.putExtra("folderPath", "");
        startActivityForResult(mIntent, 112);
    }

    /**
     * Same as moveOrcopyFile, but for every selected path; strMoveOrCopy is either move or copy.
     */
    private void moveOrcopyFileMore(String strMoveOrCopy) {
        try {
            List<String> listFilePath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {

                listFilePath.add(fileModel.getFilePath());
            }

            Intent mIntent = new Intent(mContext, FileMoveActivity.class);
            mIntent.putExtra("fileOperateType", strMoveOrCopy);
            mIntent.putExtra("filePathArray",
                    listFilePath.toArray(new String[listFilePath.size()]));
            mIntent.putExtra("folderPath", "");

            startActivityForResult(mIntent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one row after confirmation. The model is read by position when OK is pressed, not
     * when the dialog opens.
     */
    private void deleteFile(final int position) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // 统计数据
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                                    FileModel fileModel = m_ListFileModels.get(position);
                                    // Files and folders are deleted by different helpers. A path
                                    // that is already gone from disk is skipped, but its saved tag
                                    // in AppSharedPreferences is still removed.
                                    if (GCFileUtils.isFileExist(fileModel.getFilePath())) {
                                        if (fileModel.isFile()) {
                                            GCFileUtils.deleteFile(fileModel.getFilePath());
                                        } else {
                                            GCFileUtils.deleteDir(fileModel.getFilePath());
                                        }
                                    }

                                    // 删除文件，移动到CADView的记录
                                    AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

                                    // 列表显示数据也要删除
                                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; --i) {
                                        if (fileModel.getFilePath().equalsIgnoreCase(
                                                m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                            m_ListFileModelsFilterAll.remove(i);
                                        }
                                    }
                                    // Every full-list entry with the same path, ignoring case, was
                                    // removed above. A separate filtered list is then trimmed by
                                    // position; when the lists are shared, the first step has
                                    // already removed the row.
                                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                        m_ListFileModels.remove(position);
                                    }

                                    if (mQuickAdapter != null) {
                                        // If the adapter still holds more rows than the shown
                                        // list, its row at this position is removed; for example,
                                        // 5 adapter rows against 4 list entries removes one. If
                                        // the counts already match, only a redraw is needed.
                                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                            mQuickAdapter.remove(position);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    showEditModeOperitionToolsBar();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected file after confirmation, applying the same disk, tag and full-list
     * steps as deleteFile to each path.
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // 统计数据
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                                    for (FileModel fileModel : m_ListFileModelSelected) {
                                        String strPath = fileModel.getFilePath();
                                        if (GCFileUtils.isFileExist(strPath)) {

                                            if (fileModel.isFile()) {
                                                GCFileUtils.deleteFile(strPath);
                                            } else {
                                                GCFileUtils.deleteDir(strPath);
                                            }

                                        }

                                        // 删除文件，移动到CADView的记录
                                        AppSharedPreferences.getInstance().deleteCADViewTag(strPath);

                                        // 列表显示数据也要删除
                                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; --i) {
                                            if (strPath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                                m_ListFileModelsFilterAll.remove(i);
                                            }
                                        }
                                    }

                                    // The shown rows are rebuilt from the trimmed full list by
                                    // reapplying the current filter, not by removing rows by
                                    // position. The remaining order is unchanged, so no new sort
                                    // is needed.
                                    clearFileModelSelected();
                                    showEditModeOperitionToolsBar();
                                    filterFileModelsShow(strSelectFilter);
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model is fetched when the dialog is built and edited in place on OK. The name box starts
     * with the name minus its extension, with the cursor at its end.
     */
    private void renameFile(int position) {

        final int renamePosotion = position;
        final FileModel fileModel = m_ListFileModels.get(position);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit builderDialog = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 统计数据
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String strFileNameNew = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileNameNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(
                                        R.string.toast_fileinput));
                                return;
                            }

                            // Files keep their type: a typed name of site for a file whose
                            // getFileType is dwg becomes site.dwg. Folders take the typed name as
                            // it is.
                            if (fileModel.isFile()) {
                                strFileNameNew = strFileNameNew + "." + fileModel.getFileType();
                            }

                            String strFilePathNew = GCFileUtils.getFilePathOfParent(fileModel.getFilePath())
                                    + File.separator + strFileNameNew;

                            // A sibling that already has the new name is refused with a toast
                            // before anything is renamed.
                            if (GCFileUtils.isFileExist(strFilePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources()
                                        .getString(R.string.toast_fileexist));
                                return;
                            }

                            // From here on the path returned by renameFile is used, both to move
                            // the saved tag and to update the model.
                            strFilePathNew = GCFileUtils.renameFile(fileModel.getFilePath(), strFileNameNew);

                            // 重命名后，移动到CADView的记录
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),
                                    strFilePathNew);

                            // The model is changed in place. A filtered list and the full list
                            // hold the same object, so both see the new name, and the adapter row
                            // at the same position is replaced so it redraws.
                            fileModel.setFilePath(strFilePathNew);
                            fileModel.setFileName(strFileNameNew);
                            m_ListFileModels.set(renamePosotion, fileModel);
                            mQuickAdapter.set(renamePosotion, fileModel);

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

            String strFileName = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            builder.getEditText().setText(strFileName);

            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            builderDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the file path to the system share sheet through GCShareUtils, with a localized title.
     */
    private void shareFile(FileModel fileModel) {
        String strFilePathShare = fileModel.getFilePath();
        String strDialogTitle = mContext.getResources().getString(R.string.share_dwg);
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), strFilePathShare, strDialogTitle);
    }

    /**
     * Single-file upload from the long-press menu; as with uploadFileMore, no result is awaited.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listFilePath = new ArrayList<String>();
        listFilePath.add(fileModel.getFilePath());

        Intent mIntent = new Intent(mContext, FileUploadActivity.class);
        mIntent.putExtra("fileOperateType", "upload");
        mIntent.putExtra("filePathArray",
                listFilePath.toArray(new String[listFilePath.size()]));
        startActivity(mIntent);
    }

    /**
     * 收藏文件
     * 
     * @param fileModel
     */
    private void favoriteFile(FileModel fileModel) {
        // Toggles the mark: a path already marked as a favorite is removed, and any other path is
        // added with the netdisk source key.
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * Menu chosen by the last showDialogOperatioMenus call; the click handler uses it to map a
     * clicked position to a string resource id.
     */
    private int[] intOperationMenus = null;

    /**
     * Picks a menu array from three facts about the row: whether it is a directory, whether
     * checkConflictFilePath accepts its path, and whether it is a favorite. Files ending in .zip
     * or .rar, in any letter case, get the _RAR variant of that array; for example, Plans.Zip
     * uppercases to PLANS.ZIP and matches.
     */
    private void showDialogOperatioMenus(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else {
            if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
                if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;

                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;

                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;

                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;

                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are dispatched by the string resource id at the clicked position, and
                // favorite and unfavorite share one toggle. The row is looked up again by index
                // when the item is clicked.
                switch (intOperationMenus[position]) {
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.detail:
                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.file_unpack:// 解压功能
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index)
                                .getFilePath(), true);
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.cancel:
                        // 统计数据
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;
                }
                // Every item closes the menu after its action starts.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Both are set once in initViewFragment from the user ID and read by loads, search and the
     * path bar; the conflict path also rebuilds the pinned folder row.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Current level: false for the download root and true for the conflict folder. A folder-row
     * tap and the path bar set it; loading, result checks, sorting, search, the select-all rule
     * and the bottom bar read it.
     */
    private boolean boolConflictState = false;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    /**
     * Folders shown in the path bar; loadFilePathData rebuilds them on every load.
     */
    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * 文件路径的地址显示控件 初始化方法
     * 
     * @param view
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<File>();

            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext,
                    R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == 0) {
                        boolConflictState = false;
                    } else {
                        boolConflictState = true;
                    }

                    // The level flag is set before loading because getLocalFileModels reads it;
                    // the path taken from the entry only reaches loadFilePathData.
                    String strFilePathTemp = listFilePathShow.get(position).getPath();

                    getLocalFileModels(true, strFilePathTemp);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long presses on path entries are consumed and do nothing.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {

                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // While a finger is down on the path bar, the application-wide
                    // onChildViewTouchScoll flag is true, and it is cleared when the finger lifts.
                    // Returning false leaves the event to normal handling.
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

            // The bar starts empty; loadFilePathData fills it on each load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is not read; the bar is rebuilt from the level alone. At the root it holds the
     * download folder, and at the conflict level the conflict folder is inserted at index 0 ahead
     * of it, giving two entries.
     */
    private void loadFilePathData(File parentFile) {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<File>();
            }
            listFilePathShow.clear();

            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));

            if (boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }

            // 主路径
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
