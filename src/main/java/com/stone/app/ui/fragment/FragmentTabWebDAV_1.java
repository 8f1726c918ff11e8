/*
 * Shows the files of the local WebDAV download folder, or of its conflict folder, in a list or
 * grid and lets the user open, select and act on them. Each load runs on a worker thread from
 * getLocalFileModels and comes back through handlerFragmentChild as message 100. The handler
 * stores the rows in m_ListFileModelsFilterAll, derives the displayed m_ListFileModels through the
 * extension filter, sorts them with the conflict folder row kept first in the download view, and
 * re-evaluates the selection. boolConflictState switches between the two views and decides the
 * folder scanned, the breadcrumb entries, the bottom toolbar buttons and how select-all counts
 * rows. Edit mode, toggled by message 1, replaces long-press menus with checkboxes and a batch
 * toolbar driven by m_ListFileModelSelected.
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
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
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
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * initViewFragment must have run before initDataFragment, because the latter uses the views, the
 * breadcrumb adapter and the two folder paths that the former sets up; the base class supplies
 * getHoldingActivity and the event delivery used here.
 */
public class FragmentTabWebDAV_1 extends BaseCloudDownloadFragment {

    /**
     * The holding activity, assigned in initViewFragment; every dialog, string lookup and intent
     * in this class reads it, so it is null until then.
     */
    private Context mContext;

    /**
     * The top bar holds select-all, the count, the filter/sort controls and the path row; the
     * bottom bar holds the batch buttons and is shown only in edit mode with a non-empty
     * selection.
     */
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;

    /**
     * Checked state is computed by refreshFileModelSelected from the row and selection counts, not
     * stored separately; tapping it selects every file row or clears the selection.
     */
    private CheckBox checkBoxSelectAll;
    /**
     * Shows the selection size in the form "(3)".
     */
    private TextView textViewSelectCount;

    /**
     * Set to GONE in initView, so showDialogFolderAdd is reached from this icon only if the view
     * is made visible again.
     */
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * The list and the grid share the same click and long-click listeners; setDataAdapter shows
     * only the one chosen by isGridView and binds mQuickAdapter to it.
     */
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    /**
     * Built by setDataAdapter over m_ListFileModels; the selection helpers do nothing while it is
     * null, and showEditMode, filterFileModelsShow and sortFileModelsShow dereference it directly.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    //是否网格界面
    private boolean isGridView = false;

    /**
     * The rows on screen. Without a filter this is the very same list object as
     * m_ListFileModelsFilterAll; with a filter it is a separate list, and sortFileModelsShow and
     * deleteFile compare the two references to tell which case holds.
     */
    private List<FileModel> m_ListFileModels; // data for list
    /**
     * Selected rows, matched by path through GCFileUtils.isCompareFiles rather than by object, so
     * a reload that builds new FileModel objects keeps the same files selected.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * The full result of the last load before filtering; in the download view index 0 holds the
     * conflict folder row added by the loader.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Both refresh layouts start disabled and are enabled by the scroll listeners only while the
     * first item is at the top.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb adapter over listFilePathShow; its labels come from item position, not from the
     * File it holds.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    private String strNetworkDiskName;
    /**
     * Set to the folder tapped in the item listener; showDialogFolderAdd checks permissions
     * against it and creates new folders under it.
     */
    private String strCurrectPath = "";

    //line edit mode
    private boolean boolEditMode = false;

    /**
     * Both folder paths are empty until initViewFragment fills them from the WebDAV user id; the
     * loader and search read them only when they run.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    //下载或冲突
    private boolean boolConflictState = false;

    /**
     * Created on first use and reused for every later load.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * In edit mode a tap toggles the selection of a file row and ignores folder rows; otherwise a
     * file opens in an external app and a folder switches to the conflict view.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A tap can carry a position from rows drawn before the list shrank, so
                // out-of-range positions are dropped.
                if (null == m_ListFileModels || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    String filePath = m_ListFileModels.get(position).getFilePath();
                    File file = new File(filePath);
                    // The file was removed outside this screen, so the list is reloaded quietly
                    // without a progress dialog instead of trying to open it.
                    if (!file.exists()) {
                        //文件不存在进行刷新
                        getLocalFileModels(false, "");
                        return;
                    }
                    if (file.isFile()) {
                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                    } else {
                        // The state must be set before getLocalFileModels, because that method
                        // captures boolConflictState when it schedules the scan and picks the
                        // folder from it.
                        boolConflictState = true;
                        strCurrectPath = filePath;
                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returning true consumes the long press so no item click follows; only file rows get the
     * operation menu. showEditMode detaches this listener in edit mode, and the edit-mode check
     * here covers the same case.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (null == m_ListFileModels || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return true;
                }

                if (m_ListFileModels.get(position).isFile()) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    //不可选的条目数，判断是否全选时排除
    private int intFolderCount = 1;

    /**
     * Stores both values as Serializable under "param1" and "param2"; onCreate reads them back
     * into locals only.
     */
    public static FragmentTabWebDAV_1 newInstance(String param1, int param2) {
        FragmentTabWebDAV_1 fragment = new FragmentTabWebDAV_1();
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
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Wires the toolbars, filter/sort labels, both item views and both refresh layouts. Handlers
     * attached here read mContext and the folder paths only when they fire, which is after
     * initViewFragment has set them.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Checking selects every file row currently displayed, so with a filter active only
            // the filtered files are selected; unchecking empties the selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            // The search screen gets type 38 with the conflict root or type 34 with the download
            // root, depending on the current view; request 123 reloads on return whatever the
            // result code.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    if (boolConflictState) {
                        intent.putExtra("File_search_type", 38);
                        intent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        intent.putExtra("File_search_type", 34);
                        intent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    startActivityForResult(intent, 123);
                }
            });

            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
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
            // The initial label is the time option, matching the default strSortValue of
            // "fileDate", and the arrow follows boolSortAsc, which starts false (descending).
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // A pull gesture shows the loading dialog as well as the spinner;
            // hideDataLoadingProgress stops both when message 100 or 400 arrives.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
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
                    // Pull-to-refresh is allowed only while the first row is visible, so scrolling
                    // up inside the list does not start a reload.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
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
                    // Same rule as the list: refreshing is enabled only while the grid shows its
                    // first item.
                    if (firstVisibleItem == 0) {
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
     * Replaces the whole selection with the file rows of listModel and skips folders; a null list
     * leaves the selection as it is but still redraws rows and counters.
     */
    private void addFileModelSelected(List<FileModel> listModel) {
        if (null != mQuickAdapter) {
            if (null != listModel) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : listModel) {
                    if (fileModel.isFile()) {
                        m_ListFileModelSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Appends without checking for duplicates; the item click listener calls
     * checkFileModelSelected first, so each path is added once from there.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (null != mQuickAdapter) {
            m_ListFileModelSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Walks from the end and removes only the first path match, then redraws; a file added twice
     * would need two calls to clear it.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (null != mQuickAdapter) {
            if (null != m_ListFileModelSelected && null != fileModel) {
                for (int index = m_ListFileModelSelected.size() - 1; index >= 0; index--) {
                    if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(index).getFilePath())) {
                        m_ListFileModelSelected.remove(index);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Redrawing after clearing unticks every row checkbox and resets the count to "(0)".
     */
    private void clearFileModelSelected() {
        if (null != mQuickAdapter) {
            if (null != m_ListFileModelSelected) {
                m_ListFileModelSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all box and the count label, updates the bottom toolbar and reports
     * both values to the holding activity. checkBoxSelectAll is dereferenced here, so initView
     * must have run first.
     */
    private void refreshFileModelSelected() {
        if (null == m_ListFileModels) {
            m_ListFileModels = new ArrayList<FileModel>();
        }

        if (null == m_ListFileModelSelected) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        // The threshold subtracts the folder row only in the download view. Example in the
        // conflict view: 4 rows with 4 selected gives 4 <= 4, checked; with 3 selected it is
        // unchecked. An empty selection is never "all".
        if (null != m_ListFileModels && m_ListFileModelSelected.size() > 0
                && (m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount)) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }

        // Count text such as "(0)" or "(12)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();

        // The holding activity receives the same checked state and count, so its own controls
        // mirror this fragment's selection.
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Membership test by file path, used for toggling on tap and for ticking checkboxes while rows
     * are bound.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (null != m_ListFileModelSelected && null != fileModel) {
            for (FileModel m : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The dialog is cancelable, so the user can dismiss it while the worker thread is still
     * scanning; the result is applied anyway when it arrives.
     */
    private void showDataLoadingProgress() {
        try {
            if (null == mCustomDialogLoading) {
	            mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
			            .setTitle("").setCancelable(true).create();
            }

            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for both message 100 and message 400, so every load attempt ends by closing the
     * dialog and stopping the spinners.
     */
    private void hideDataLoadingProgress() {
        try {
	        if (null != mCustomDialogLoading) {
		        mCustomDialogLoading.dismiss();
	        }

            // The spinners of both modes are stopped, whichever mode is shown.
            if (null != swipeRefreshLayoutGrid) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            }
            if (null != swipeRefreshLayoutList) {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the current boolEditMode: it saves the flag to preferences, detaches or restores the
     * long-press menu, and hides or shows the filter and path rows. mQuickAdapter must already
     * exist, which is why initDataFragment calls setDataAdapter first.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

                // Leaving edit mode drops the whole selection, so re-entering starts with nothing
                // selected.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }

            // Redrawing makes each row switch between its checkbox and its detail icon in
            // HelperHolderView.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar is shown only in edit mode with at least one selected row. Upload and move,
     * with their spacers, appear only in the conflict view; copy and delete stay visible in both
     * views.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (null != m_ListFileModelSelected && m_ListFileModelSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    boolean boolContainDir = false;
                    for (FileModel fileModel : m_ListFileModelSelected) {
                        if (fileModel.isDir()) {
                            boolContainDir = true;
                            break;
                        }
                    }

                    if (boolConflictState) {
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                    } else {
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
                    }

                    return;
                }
            }

            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter and sort state. strSortValue is one of the four keys in the trailing comment, and
     * boolSortAsc false means descending.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private String strSortValue = "fileDate";//fileDate,fileName,fileSize,fileType
    private boolean boolSortAsc = false;//desc

    /**
     * The popup reports the chosen value through the callback, which branches on the id of the
     * anchor view to decide whether it was the filter or the sort label.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listValue, String strSelect) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listValue, strSelect, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strSelectValue) {
                if (view.getId() == R.id.textViewFileFilter) {
                    // The filter choice is remembered so that each reload and each batch delete
                    // re-applies it.
                    strSelectFilter = strSelectValue;
                    textViewFileFilter.setText(strSelectValue);
                    filterFileModelsShow(strSelectValue);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectValue;
                    textViewFileSort.setText(strSelectValue);
                    // Any of the four sort choices flips the direction, whether it is the same key
                    // or a new one. Example: descending by time, then choosing name sorts
                    // ascending by name, and choosing name again sorts descending. A value
                    // matching none of the four changes only the label.
                    if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                    }
                    // The arrow is redrawn after the branch, so it always matches boolSortAsc.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Rebuilds the displayed rows from the full list, so filters never stack. Folders are always
     * kept, and files are kept when their type equals the choice ignoring case. An empty choice or
     * the "all" label makes m_ListFileModels the very same object as the full list.
     */
    private void filterFileModelsShow(String strExtension) {
        try {
            if (!TextUtils.isEmpty(strExtension) && !strExtension.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listTmpFileModel = new ArrayList<FileModel>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isDir()) {
                        listTmpFileModel.add(fileModel);
                    } else {
                        // Compared case-insensitively, so a file of type "dwg" passes the filter
                        // "DWG".
                        if (fileModel.getFileType().equalsIgnoreCase(strExtension)) {
                            listTmpFileModel.add(fileModel);
                        }
                    }
                }

                m_ListFileModels = listTmpFileModel;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }

            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }

            // The adapter's contents are replaced, so the screen shows exactly the new displayed
            // list.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the download view the conflict folder row is taken off the front of
     * m_ListFileModelsFilterAll before sorting and put back at index 0 afterwards. With a filter,
     * m_ListFileModels is a separate list and gets the same steps, so the row stays on top in any
     * sort order.
     */
    private void sortFileModelsShow() {
        try {
            if (!boolConflictState) {
                // Only a leading folder row is taken off, which in the download view is the
                // conflict row added by the loader; the filtered list loses its own copy only when
                // it is a separate object.
                if (null != m_ListFileModelsFilterAll && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                    m_ListFileModelsFilterAll.remove(0);
                    if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                        m_ListFileModels.remove(0);
                    }
                }
            }

            // When both references point to one list, a single sort covers both; otherwise the
            // full list is sorted as well, so removing the filter later keeps the same order.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }

            if (!boolConflictState) {
                // A fresh row is built from FOLDERCONFLICT_PATH and the filtered list receives
                // that same object at index 0.
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll) {
                    m_ListFileModels.add(0, m_ListFileModelsFilterAll.get(0));
                }
            }

            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }

            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a folder under strCurrectPath. An empty name or an existing path shows a toast and
     * returns before dismiss, so the dialog stays open for another try; after a create attempt the
     * dialog closes.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit folderAddDialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strFileName = builder.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            // Example: with strCurrectPath "/a/b" and the input "new", the folder
                            // created is "/a/b/new".
                            String strFilePathNew = strCurrectPath + File.separator + strFileName;
                            if (GCFileUtils.isFileExist(strFilePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            if (GCFileUtils.createDir(strFilePathNew)) {
                                // Success reloads without a progress dialog; the view shown is
                                // still the one selected by boolConflictState.
                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            folderAddDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans on a worker thread and posts the result to handlerFragmentChild as what 100. If the
     * work cannot start, what 400 is posted, which only hides the progress. The folder scanned is
     * chosen by boolConflictState, read when the load is scheduled.
     */
    private void getLocalFileModels(boolean boolShowProgress, String strFilePath) {
        try {
            if (boolShowProgress) {
                showDataLoadingProgress();
            }

            // The breadcrumb is rebuilt at once on the calling thread, before the scan finishes,
            // so it reflects the newly chosen view immediately.
            loadFilePathData(new File(strFilePath));

            // Snapshot of the view state. The worker uses it to pick the folder, and it travels in
            // arg1 so the handler can drop the result if the state changed in the meantime.
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    final String strContentPath = FOLDERDOWNLOAD_PATH;
                    String strContentPathTmp = strContentPath;
                    if (boolConflictLoad) {
                        strContentPathTmp = FOLDERCONFLICT_PATH;
                    }

                    List<FileModel> dataList = new ArrayList<FileModel>();
                    // Fills dataList with the rows for the chosen folder.
                    GCFileUtils.getFileModelListALL(new File(strContentPathTmp), dataList);

                    if (!boolConflictLoad) {
                        // Only the download view gets the conflict folder row at index 0;
                        // intFolderCount, the sort pinning and the row renderer all rely on it
                        // being there.
                        dataList.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    // handlerFragmentChild was created on the thread that built the fragment, so
                    // handleMessage runs on that thread's looper and may update views.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = dataList;
                    msg.arg1 = boolConflictLoad ? 1 : 0;
                    handlerFragmentChild.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // If scheduling fails, message 400 still reaches the handler so the progress dialog
            // and spinners are closed.
            e.printStackTrace();
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Creates a new adapter over the current m_ListFileModels for the chosen view and hides the
     * other refresh layout; later data changes reach the screen through mQuickAdapter.replaceAll.
     */
    private void setDataAdapter() {
        if (isGridView) {
            swipeRefreshLayoutList.setVisibility(View.GONE);

            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);

            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayoutGrid.setVisibility(View.GONE);

            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);

            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two adapters differ only in the row layout; both bind rows through HelperHolderView.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * Binds one row. Visibility is first set from edit mode and then overridden per row type,
     * because recycled row views keep whatever state the previous item left on them.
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

            if (null != item) {
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

                // The type icon is set first and then serves as placeholder and fallback while a
                // thumbnail loads. The list background is reset to transparent first so a recycled
                // row does not keep a dark thumbnail background.
                int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    File fileIcon = new File(item.getFileIcon());
                    getHoldingActivity().defaultLoadImage2View(mContext, fileIcon, helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                // Every folder row is drawn as the conflict folder with its own name and icon. In
                // edit mode its checkbox is made INVISIBLE so it keeps its space but cannot be
                // seen.
                if (item.isDir()) {
                    if (boolEditMode) {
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

                // The adapter position is stored on the detail icon so ListItemClickListener can
                // map a tap back to an index in m_ListFileModels.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //list item control
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int position = Integer.valueOf(v.getTag().toString());
                detailFile(position);
            }
        }
    };

    /**
     * Builds the horizontal breadcrumb. Position 0 is labelled as the download tab and any other
     * position as the conflict folder; a tap sets boolConflictState from the position and reloads
     * with progress.
     */
    private void initFilePathView(View rootView) {
        try {
            listFilePathShow = new ArrayList<File>();
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);

            //layoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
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
                    // Tapping position 0 leaves the conflict view. The path passed on only feeds
                    // loadFilePathData, while the folder actually scanned comes from
                    // boolConflictState.
                    if (position == 0) {
                        boolConflictState = false;
                    } else {
                        boolConflictState = true;
                    }
                    String currentPath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, currentPath);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // On touch down an application-wide flag marks that a child view is handling a scroll,
            // and touch up clears it. Returning false leaves the event to the RecyclerView, so
            // scrolling and clicks still work.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {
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
                        default:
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
     * Breadcrumb data: one entry in the download view; in the conflict view two entries, the
     * conflict folder at index 0 and the download folder at index 1.
     */
    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * Rebuilds the breadcrumb from boolConflictState, so callers must set that state before
     * calling. mQuickAdapterRecyclerView must exist, which initFilePathView ensures during
     * initViewFragment.
     */
    private void loadFilePathData(File selectFile) {
        try {
            if (null == listFilePathShow) {
                listFilePathShow = new ArrayList<File>();
            }

            listFilePathShow.clear();

            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));

            if (boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }

            if (null != listFilePathShow && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //file operation control
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                deleteFileMore();
            }
        }
    };

    /**
     * The menu shown by the last dialog. The menu callback indexes it by the tapped position, so
     * it has to stay the array handed to that dialog.
     */
    private int[] intOperationMenus = null;

    /**
     * Picks the menu from the row: a folder, a file whose path the application recognises as a
     * conflict file, or a downloaded file. Names ending in .zip or .rar in any case (e.g. "a.Zip"
     * becomes "A.ZIP") get the variant that also offers unpacking.
     */
    private void showDialogOperatioMenus(final int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
            intOperationMenus = AppConstants.MENUS_TAB1_FILE1;

            if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                    || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
            }
        } else {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
            if (fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                    || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
            }
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);

        //自定义对话框菜单项操作定义
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Each array entry is a string resource id, so the switch maps the tapped label to
                // its action. The dialog is dismissed after every branch, and cancel dismisses it
                // twice.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        detailFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.cancel:
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });

        mCustomDialogOperationMenus.show();
    }

    /**
     * Hands the file path to GCShareUtils, which shares through the system from the holding
     * activity.
     */
    private void shareFile(FileModel fileModel) {
        String shareTitle = mContext.getResources().getString(R.string.share);
        GCShareUtils mShareUtils = new GCShareUtils(mContext);
        mShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), shareTitle);
    }

    /**
     * Starts the WebDAV upload screen with a one-element path array; request 200 has no case in
     * onActivityResult, so returning from it does not reload.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listSelectFilePath = new ArrayList<String>();
        listSelectFilePath.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
        intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
        intent.putExtra("filePathArray", listSelectFilePath.toArray(new String[listSelectFilePath.size()]));
        startActivityForResult(intent, 200);
    }

    /**
     * Renames one row in place. The dialog is prefilled with the name minus its extension, and for
     * files the old extension is appended again, e.g. input "plan" for type "dwg" becomes
     * "plan.dwg".
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit renameDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strFileName = builder.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            if (fileModel.isFile()) {
                                strFileName = strFileName + "." + fileModel.getFileType();
                            }

                            // The clash check looks in the same parent folder with the final name,
                            // extension included; on a clash the toast shows and the dialog stays
                            // open.
                            if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            String filePathNew = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName);
                            // The stored view tag is moved while fileModel still holds the old
                            // path; updating the model first would lose the old key.
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), filePathNew);

                            fileModel.setFilePath(filePathNew);
                            fileModel.setFileName(strFileName);

                            // The same FileModel object is written back at the same index in the
                            // displayed list and in the adapter, so the row redraws without a
                            // reload.
                            m_ListFileModels.set(index, fileModel);
                            mQuickAdapter.set(index, fileModel);

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            renameDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation and then deletes the row at index from disk and from the lists. The
     * index is read when OK is pressed, so it refers to m_ListFileModels as it is at that moment.
     */
    private void deleteFile(final int index) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FileModel model = m_ListFileModels.get(index);
                            if (GCFileUtils.isFileExist(model.getFilePath())) {
                                if (model.isFile()) {
                                    GCFileUtils.deleteFile(model.getFilePath());
                                } else {
                                    GCFileUtils.deleteDir(model.getFilePath());
                                }
                            }

                            // The stored view tag for the path is dropped whether or not the file
                            // still existed on disk.
                            AppSharedPreferences.getInstance().deleteCADViewTag(model.getFilePath());

                            //更新数据
                            for (int _index = m_ListFileModelsFilterAll.size() - 1; _index >= 0; _index--) {
                                String strPath = m_ListFileModelsFilterAll.get(_index).getFilePath();
                                if (model.getFilePath().equalsIgnoreCase(strPath)) {
                                    m_ListFileModelsFilterAll.remove(_index);
                                }
                            }

                            // With a filter active the displayed list is a separate object and
                            // needs its own removal; without one, the loop above already shrank
                            // it.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(index);
                            }

                            if (null != mQuickAdapter) {
                                // If the adapter still holds more rows than the displayed list,
                                // the deleted row is removed from it directly; otherwise a redraw
                                // is enough.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(index);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }

                            showEditModeOperitionToolsBar();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the move/copy screen with the single path and an empty folderPath; a RESULT_OK for
     * request 112 reloads the list and clears the selection.
     */
    private void moveOrcopyFile(FileModel fileModel, String moveType) {
        ArrayList<String> listSelectFilePath = new ArrayList<String>();
        listSelectFilePath.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", moveType);
        intent.putExtra("filePathArray", listSelectFilePath.toArray(new String[listSelectFilePath.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Request 109 reloads the list when the detail screen returns RESULT_OK, so renames or
     * deletions made there are picked up.
     */
    private void detailFile(int index) {
        FileModel fileModel = m_ListFileModels.get(index);

        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    // **********************************************************************************************
    // file multi operation control
    private void uploadFileMore() {
        try {
            List<String> listSelectFilePath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listSelectFilePath.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
            intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
            intent.putExtra("filePathArray", listSelectFilePath.toArray(new String[listSelectFilePath.size()]));
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The batch form of moveOrcopyFile, sharing request 112 and its reload and clear-selection
     * handling.
     */
    private void moveOrcopyFileMore(String moveType) {
        try {
            List<String> listSelectFilePath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listSelectFilePath.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", moveType);
            intent.putExtra("filePathArray", listSelectFilePath.toArray(new String[listSelectFilePath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, deletes each selected path from disk, drops its view tag and prunes the
     * full list; then clears the selection and re-applies the current filter so the displayed list
     * is rebuilt from the pruned full list.
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            for (FileModel fileModel : m_ListFileModelSelected) {
                                String filePath = fileModel.getFilePath();
                                if (GCFileUtils.isFileExist(filePath)) {
                                    if (fileModel.isFile()) {
                                        GCFileUtils.deleteFile(filePath);
                                    } else {
                                        GCFileUtils.deleteDir(filePath);
                                    }
                                }

                                AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                                //更新数据
                                for (int _index = m_ListFileModelsFilterAll.size() - 1; _index >= 0; _index--) {
                                    String strPath = m_ListFileModelsFilterAll.get(_index).getFilePath();
                                    if (filePath.equalsIgnoreCase(strPath)) {
                                        m_ListFileModelsFilterAll.remove(_index);
                                    }
                                }
                            }

                            clearFileModelSelected();
                            showEditModeOperitionToolsBar();
                            // Filtering keeps the existing order of the full list, so no re-sort
                            // is needed; the adapter gets the rebuilt rows through replaceAll.
                            filterFileModelsShow(strSelectFilter);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so other code can post to it. Message 1 toggles edit mode, message 2 selects all (obj
     * Boolean true) or clears, message 100 delivers a load result and message 400 reports a failed
     * load.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    if ((Boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // Drops a stale result: arg1 is 1 for a conflict-folder scan. Example: tap
                        // the conflict folder, then tap the first breadcrumb before the scan ends;
                        // the result with arg1 1 arrives while the state is false and is ignored.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }
                        List<FileModel> dataList = new ArrayList<FileModel>();
                        if (null != msg.obj) {
                            dataList = (List<FileModel>) msg.obj;
                        }

                        if (null == dataList) {
                            dataList = new ArrayList<FileModel>();
                        }

                        //设置缩略图
                        getHoldingActivity().loadLocalThumbnailPic(dataList);

                        // The order matters: both references point to the new rows, the filter
                        // rebuilds the displayed list, the sort orders it and pins the conflict
                        // row, and the selection check then counts against the final rows.
                        m_ListFileModelsFilterAll = dataList;
                        m_ListFileModels = dataList;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(rootView);
        initFilePathView(rootView);

        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);

        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * The adapter must exist before showEditMode notifies it, and the first load runs without a
     * progress dialog.
     */
    @Override
    protected void initDataFragment(View rootView) {
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    /**
     * Request 123 is handled before the result check, so coming back from search always reloads;
     * the other requests reload only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            getLocalFileModels(false, "");
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The spinner of the visible refresh layout is shown alongside the loading dialog
            // while the list reloads after a move or copy; the selection is then cleared since the
            // selected paths may have moved.
            case 112: {
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true, "");

                clearFileModelSelected();
                break;
            }
            case 109: {
                getLocalFileModels(false, "");
                break;
            }
        }
    }

    /**
     * Event 1118481 carries a Boolean and triggers a quiet reload when it is true; the local
     * boolEditMode shadows the field and leaves it unchanged. Event 2236962 passes the grid to the
     * activity's onScreenChangen again.
     */
    @Override
    protected void onReceiveEvent(EventBusData messageEvent) {
        switch (messageEvent.getCode()) {
            case 1118481:
                boolean boolEditMode = (Boolean) messageEvent.getData();
                if (boolEditMode) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }

    //是否可以接收到EventBus事件
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
