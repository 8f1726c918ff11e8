/*
 * Lists the files of a download folder or of its conflict folder in a list or a grid, with
 * filtering, sorting, a multi-select edit mode and actions on single files. getLocalFileModels
 * scans the chosen root on a worker thread and posts the result to handlerFragmentChild. The
 * handler stores it in m_ListFileModelsFilterAll, derives the shown m_ListFileModels through the
 * current filter and sort, and redraws through the single mQuickAdapter. boolConflictState decides
 * the scan root, whether a conflict-folder row heads the listing, the breadcrumb entries, the
 * toolbar buttons and the select-all arithmetic. The selection lives in m_ListFileModelSelected,
 * is matched by path, and each change to it ends in refreshFileModelSelected; file operations go
 * to other activities and the listing reloads in onActivityResult.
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabBoxDrive_1 extends BaseCloudDownloadFragment {

    /**
     * User id from NetdiskBoxDriveUtils; the download and conflict folder paths are looked up for
     * this id.
     */
    private String strNetworkDiskName;

    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private Context mContext;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;
    private ImageView imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd;
    private boolean isGridView = false;

    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * m_ListFileModels is the list on screen, and every position-based handler (clicks, menus,
     * rename, delete, detail) indexes into it. It starts null and is created by
     * refreshFileModelSelected or replaced on each load. m_ListFileModelSelected holds the chosen
     * files, which are compared by path rather than by object.
     */
    private List<FileModel> m_ListFileModels, m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * Unfiltered result of the last load. Filters are always applied from here, so
     * m_ListFileModels is either this same list object (filter "all") or a separate subset of it.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    private CustomDialogProgressLoading mCustomDialogLoading;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Folder last opened by tapping a directory row, used as the parent when a folder is created;
     * it stays empty until such a tap.
     */
    private String strCurrectPath = "";
    private boolean boolEditMode = false;

    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * false shows the download folder and true the conflict folder. Directory taps and breadcrumb
     * taps set it, and getLocalFileModels reads it when a load is scheduled.
     */
    private boolean boolConflictState = false;


    /**
     * Both values go into the arguments Bundle through putSerializable; onCreate can still read
     * param2 with getInt because the int is boxed to an Integer entry.
     */
    public static FragmentTabBoxDrive_1 newInstance(String param1, int param2) {
        FragmentTabBoxDrive_1 fragment = new FragmentTabBoxDrive_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTabBoxDrive_1() {
        // Required empty public constructor
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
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
    protected void initViewFragment(View viewBase, Bundle savedInstanceState) {
        // mContext must be set first, because initView and initFilePathView build adapters,
        // strings and dialogs from it.
        mContext = getHoldingActivity();
        initView(viewBase);
        initFilePathView(viewBase);
        // Both folder paths depend on this id and are read by the worker thread in
        // getLocalFileModels, so they must be set before the first load in initDataFragment.
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);
        // The grid is handed to the holding activity here and again when the 2236962 event arrives
        // in onReceiveEvent.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View viewBase) {
        // setDataAdapter must run before showEditMode. showEditMode ends with
        // mQuickAdapter.notifyDataSetChanged; with a null adapter that call throws, and its catch
        // then skips the call to the holding activity.
        setDataAdapter();
        showEditMode();
        // The first load shows no dialog and passes an empty path; boolConflictState is still
        // false, so the download folder is scanned.
        getLocalFileModels(false, "");
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Wires the toolbars, the filter, sort, search and view-mode controls, and both list views.
     * The bottom toolbar starts hidden and only appears through showEditModeOperitionToolsBar. An
     * exception here is printed, and the views after the failing step are left unwired.
     */
    private void initView(View viewBase) {
        try {
            viewOperationToolBarTop = viewBase.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = viewBase.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            (viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select all adds files only (see addFileModelSelected), so the
                    // conflict-folder row is never part of the selection.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });


            (viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload)).setOnClickListener(FileOperationOnClickListener);
            (viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)).setOnClickListener(FileOperationOnClickListener);
            (viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy)).setOnClickListener(FileOperationOnClickListener);
            (viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) viewBase.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) viewBase.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) viewBase.findViewById(R.id.imageViewFileShowMode);
            // The folder-add button is hidden from the start, while its click handler below stays
            // wired to showDialogFolderAdd.
            imageViewFolderAdd.setVisibility(View.GONE);

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
                    Intent mIntent = new Intent(mContext, FileSearchActivity.class);
                    // The search screen gets the root to search: the conflict folder in conflict
                    // state, otherwise the download folder, each with its own type code. With
                    // request 123, onActivityResult reloads the listing whatever the result code.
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
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling only rebuilds the adapter for the other view through
                    // setDataAdapter. The shown list, the filter, the sort and the selection are
                    // kept.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) viewBase.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> listFilter = AppConstants.getFileFilterData(mContext);
                    // The current choice is passed to the popup. strSelectFilter starts empty,
                    // which filterFileModelsShow treats the same as "all".
                    showPopupWindowFilterAndSort(v, listFilter, strSelectFilter);
                }
            });
            textViewFileSort = (TextView) viewBase.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> listSort = AppConstants.getFileSortData(mContext);
                    showPopupWindowFilterAndSort(v, listSort, strSelectSort);
                }
            });
            // The initial label is the time sort, matching strSortValue "fileDate" and boolSortAsc
            // false, so the arrow starts in its descending form.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }


            appDataShow_ListView = (ListView) viewBase.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) viewBase.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Pull-to-refresh starts disabled. The scroll listener turns it on only while row 0 is
            // visible, so a downward drag further down the list scrolls instead of reloading.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(viewBase, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the current folder with the loading dialog as well as the
                    // spinner. hideDataLoadingProgress clears both when the result or the error
                    // message arrives.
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
                    // The grid below uses the same rule: refresh is allowed only while the first
                    // item is visible.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(viewBase, R.id.swipeRefreshLayoutGrid);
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
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the whole selection with every file in listAll. Directory rows are skipped, so in
     * the download listing the conflict-folder row at the head is never selected. A null list
     * leaves the selection as it is but still redraws. Nothing happens until an adapter exists.
     */
    private void addFileModelSelected(List<FileModel> listAll) {
        if (null == mQuickAdapter) {
            return;
        }
        if (null != listAll) {
            m_ListFileModelSelected.clear();
            for (FileModel fileModel : listAll) {
                //文件夹不支持批量操作，暂时屏蔽
                if (fileModel.isFile()) {
                    m_ListFileModelSelected.add(fileModel);
                }
            }
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    /**
     * Appends without checking for a duplicate; the item click handler tests
     * checkFileModelSelected before calling this.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (null == mQuickAdapter) {
            return;
        }
        m_ListFileModelSelected.add(fileModel);
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Removes the first match found scanning from the end. Paths are compared with
     * GCFileUtils.isCompareFiles rather than object identity, so a model re-created by a reload
     * still matches its selected counterpart.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (null == mQuickAdapter) {
            return;
        }
        if (null == m_ListFileModelSelected || null == fileModel) {
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            return;
        }
        for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
            String filePath = fileModel.getFilePath();
            String newFilePath = m_ListFileModelSelected.get(i).getFilePath();
            if (GCFileUtils.isCompareFiles(filePath, newFilePath)) {
                m_ListFileModelSelected.remove(i);
                break;
            }
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Empties the selection and redraws the checkboxes. Used by select-all off, by leaving edit
     * mode, by batch delete and after a move or copy returns.
     */
    private void clearFileModelSelected() {
        if (null == mQuickAdapter) {
            return;
        }
        if (null != m_ListFileModelSelected) {
            m_ListFileModelSelected.clear();
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Recomputes the select-all box, the count label and the bottom toolbar from the selection,
     * then reports the checked state and the count to the holding activity. Missing lists are
     * created empty first, so the size checks below cannot fail on null.
     */
    private void refreshFileModelSelected() {
        if (null == m_ListFileModels) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (null == m_ListFileModelSelected) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }
        // Select-all is checked when the selection covers every row except the intFolderCount
        // conflict-folder row in the download listing. Example: 5 download rows (the folder plus 4
        // files) with 4 selected gives 5 - 1 = 4 <= 4, so the box is checked; in conflict state 4
        // rows need 4 selected. An empty selection never checks it.
        if (null != m_ListFileModels && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Three selected files show as "(3)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Linear scan by path. HelperHolderView calls it for each row it draws, so drawing costs rows
     * times selection size.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        boolean isSelected = false;
        if (null == m_ListFileModelSelected || null == fileModel) {
            return isSelected;
        }
        for (FileModel _fileModel : m_ListFileModelSelected) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), _fileModel.getFilePath())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Builds the cancelable loading dialog once and reuses it afterwards; an error while showing
     * it is printed and ignored.
     */
    private void showDataLoadingProgress() {
        try {
            if (null == mCustomDialogLoading) {
                CustomDialogProgressLoading.Builder mCustomDialogLoadingBuilder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoadingBuilder.setTitle("");
                mCustomDialogLoadingBuilder.setCancelable(true);
                mCustomDialogLoading = mCustomDialogLoadingBuilder.create();
            }
            mCustomDialogLoading.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Called first for every load result, stale ones included, and for message 400, so the
     * indicators are cleared even when a result is thrown away.
     */
    private void hideDataLoadingProgress() {
        try {
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }

            // The spinners of both modes are stopped, whichever mode is shown. The loading dialog
            // is dismissed in either mode.
            if (null != swipeRefreshLayoutGrid) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            }
            if (null != swipeRefreshLayoutList) {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies boolEditMode to the screen and stores it in AppSharedPreferences. Edit mode disables
     * long presses and hides the filter and path bars; leaving edit mode restores them and clears
     * the selection. The final notifyDataSetChanged redraws the rows, so HelperHolderView switches
     * between checkboxes and detail buttons.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // A long press opens the per-file menu; without it, edit mode taps only select or
                // deselect.
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                (viewOperationToolBarTop.findViewById(R.id.viewFileFilter)).setVisibility(View.GONE);
                (viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)).setVisibility(View.GONE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                (viewOperationToolBarTop.findViewById(R.id.viewFileFilter)).setVisibility(View.VISIBLE);
                (viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar shows only in edit mode with at least one selected file. Upload and Move,
     * with their spacer views, appear only in conflict state; the visibility of Copy and Delete is
     * not set here, so they follow the toolbar.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && null != m_ListFileModelSelected && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                //文件夹不支持批量操作，暂时屏蔽
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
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
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both the filter and the sort control. The callback tells them apart by the
     * id of the view it receives, and the popup is also given the current boolSortAsc.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
        PopupWindowsFileFilter.PopupSelectInterface mPopupSelect = new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strSelectValue) {
                if (view.getId() == R.id.textViewFileFilter) {
                    // The filter choice is stored, so later loads and batch deletes reapply it
                    // through filterFileModelsShow.
                    strSelectFilter = strSelectValue;
                    textViewFileFilter.setText(strSelectValue);
                    filterFileModelsShow(strSelectValue);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectValue;
                    textViewFileSort.setText(strSelectValue);
                    // Every sort option flips boolSortAsc, whether it repeats the current key or
                    // picks a new one. Example: from time descending (false), choosing name gives
                    // name ascending, and choosing name again gives name descending. An option
                    // that matches none of the four strings only changes the label.
                    if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();// 对排序好的数据进行显示

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();// 对排序好的数据进行显示

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();// 对排序好的数据进行显示

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();// 对排序好的数据进行显示

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow follows boolSortAsc even when no known option matched and the
                    // direction stayed the same.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        };
        mPopupWindowsFileFilter.setPopupSelect(mPopupSelect);
        mPopupWindowsFileFilter.show();
    }

    /**
     * Rebuilds m_ListFileModels from m_ListFileModelsFilterAll. For an empty value or the "all"
     * string, the shown list becomes the very same object, which sortFileModelsShow and deleteFile
     * detect with reference comparisons. Otherwise a new list keeps, in their current order, the
     * directories and the files whose getFileType equals the filter text, ignoring case.
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> filterFileModels = new ArrayList<FileModel>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    // Directories pass every filter, so a filtered download listing still starts
                    // with the conflict-folder row.
                    if (fileModel.isDir()) {
                        filterFileModels.add(fileModel);
                    } else if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                        filterFileModels.add(fileModel);
                    }
                }
                m_ListFileModels = filterFileModels;
            }
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the conflict-folder entry at the head of the download listing across re-sorts. The
     * head entry is dropped from m_ListFileModelsFilterAll before sorting and re-created from
     * FOLDERCONFLICT_PATH afterwards, so it is never sorted in among the files. Under another
     * filter, m_ListFileModels is a separate list, so it gets the same drop and re-add, and both
     * lists are sorted.
     */
    private void sortFileModelsShow() {
        try {
            // The head is dropped only in the download listing and only when it is a directory.
            // Example with a name sort: [conflict, b, a] becomes [a, b] and then [conflict, a, b].
            if (!boolConflictState && null != m_ListFileModelsFilterAll && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                m_ListFileModelsFilterAll.remove(0);
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                    m_ListFileModels.remove(0);
                }
            }
            // sortFileModelList reorders the list it is given by strSortValue and boolSortAsc.
            // When both fields name one list, it is sorted only once.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }
            if (!boolConflictState) {
                // This runs in the download listing even when nothing was dropped above, so an
                // empty listing still ends up with the single conflict row. The filtered list
                // receives the same new object as the unfiltered one.
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll) {
                    m_ListFileModels.add(0, m_ListFileModelsFilterAll.get(0));
                }
            }
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Creates a subfolder of strCurrectPath after a permission check. The name is trimmed, must
     * not be empty and must not exist yet; on those errors the handler returns before dismiss, so
     * the dialog stays open with a toast.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // Example: input " new " becomes strCurrectPath, the separator, then
                            // "new".
                            String strFilePath = strCurrectPath + File.separator + strFileName;
                            if (GCFileUtils.isFileExist(strFilePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            if (GCFileUtils.createDir(strFilePath)) {
                                // The reload passes the current path, which only reaches the
                                // breadcrumb; the scan root still follows boolConflictState.
                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the breadcrumb at once on the calling thread, then scans on AppThreadManager's
     * worker and posts message 100 with the list. boolConflictLoad is captured before the worker
     * starts and travels in arg1, so the handler can drop a result whose folder no longer matches
     * the current state. If scheduling throws, message 400 is posted so the progress still gets
     * hidden.
     */
    private void getLocalFileModels(boolean isShowProgress, final String strPath) {
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }
            loadFilePathData(new File(strPath));
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // The listing root is read from boolConflictState when the load is scheduled,
                    // not from strPath. strPath is only passed to loadFilePathData.
                    String strRootPath = FOLDERDOWNLOAD_PATH;
                    if (boolConflictLoad) {
                        strRootPath = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> listLocalFiles = new ArrayList<FileModel>();
                    // getFileModelListALL fills a list that is new for each load; the list reaches
                    // the UI thread only through msg.obj.
                    GCFileUtils.getFileModelListALL(new File(strRootPath), listLocalFiles);

                    if (!boolConflictLoad) {
                        // The download listing always gets the conflict folder as its first row,
                        // and sortFileModelsShow keeps it there.
                        listLocalFiles.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = listLocalFiles;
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
     * Attaches a newly built adapter to the visible view and shows the matching refresh container
     * while hiding the other. Only one adapter exists at a time and every other method goes
     * through mQuickAdapter, so this has to run before anything that redraws rows.
     */
    private void setDataAdapter() {
        if (isGridView) {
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
     * Both adapters are built on m_ListFileModels as it is at that moment and differ only in the
     * item layout; HelperHolderView draws the rows in either case. Later data changes reach them
     * through replaceAll, set or remove.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        QuickAdapter<FileModel> mQuickAdapter = null;
        if (isGridView) {
            mQuickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mQuickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return mQuickAdapter;
    }

    /**
     * Draws one row from its FileModel. Edit mode shows the selection box instead of the detail
     * button, and the box is checked when the model's path is in the selection. Every directory
     * row is drawn with the conflict-folder name and icon, without date, size or detail button.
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
            // A null item keeps only the visibility settings made above.
            if (null == item) {
                return;
            }

            if (checkFileModelSelected(item)) {
                helper.setChecked(R.id.checkBoxFileSelect, true);
            } else {
                helper.setChecked(R.id.checkBoxFileSelect, false);
            }

            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
            int iconDrawable = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
            helper.setImageResource(R.id.imageViewFileIcon, iconDrawable);
            // In list mode a plain type icon gets a transparent background; a row with a thumbnail
            // then overrides it with the rounded dark background.
            if (!isGridView) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
            }

            // Files with a thumbnail path have it loaded into the icon view through the holding
            // activity, which gets the type icon for both drawable arguments.
            if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                {
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), iconDrawable, iconDrawable);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }
            }

            if (item.isDir()) {
                if (boolEditMode) {
                    // INVISIBLE keeps the box's space in edit mode, so directory and file rows
                    // line up; outside edit mode setVisible(false) hides it.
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
            // The adapter position is stored as a tag, so ListItemClickListener can map the detail
            // button back to m_ListFileModels. The adapter rows and that list must therefore be in
            // the same order.
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //******************* FilePath *******************
    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb entries: the download folder, with the conflict folder inserted ahead of it in
     * conflict state.
     */
    private List<File> listFilePathShow = new ArrayList<>();
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    /**
     * Sets up the horizontal breadcrumb bar. Labels depend on the position alone: position 0 reads
     * as the download tab and any other position as the conflict folder, whatever File is stored
     * there.
     */
    private void initFilePathView(View viewBase) {
        try {
            listFilePathShow = new ArrayList<File>();
            mRecyclerView = (RecyclerView) viewBase.findViewById(R.id.RecyclerViewFilePath);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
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
                    // Position 0 returns to the download listing and any other position opens the
                    // conflict listing. The stored path is passed on but only reaches the
                    // breadcrumb.
                    if (position == 0) {
                        boolConflictState = false;
                    } else {
                        boolConflictState = true;
                    }
                    String strShowPath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, strShowPath);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long presses on the breadcrumb are consumed and do nothing.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // Sets the app-wide onChildViewTouchScoll flag while a finger is down on the
                    // bar and clears it when the finger lifts. Returning false leaves the event to
                    // the normal handlers.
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
            // The entry list is empty at this point; entries arrive with the first
            // loadFilePathData call.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the entries from boolConflictState: [download] normally, [conflict, download] in
     * conflict state, because the conflict folder is inserted at index 0 after the download
     * folder.
     */
    private void loadFilePathData(File pathPosition) {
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
        }  catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Detail buttons carry their row position as a tag set in HelperHolderView; it is parsed back
     * and used as an index into m_ListFileModels.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int index = Integer.valueOf(v.getTag().toString());
                detailFile(index);
            }
        }
    };
    /**
     * Bottom toolbar buttons; each batch action works on m_ListFileModelSelected.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {// 批量上传
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {// 批量移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {// 批量复制
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {// 批量删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };
    /**
     * Positions outside m_ListFileModels are ignored. In edit mode a tap toggles a file's
     * selection and does nothing on directories. Otherwise a missing path triggers a silent
     * reload, a file opens in an external app, and a directory switches to the conflict listing
     * with its path as strCurrectPath.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            try {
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
                    File fileFolder = new File(filePath);
                    // The file may have disappeared since the last scan; the reload removes its
                    // stale row.
                    if (!fileFolder.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    }
                    if (fileFolder.isFile()) {
                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                    } else {
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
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
     * Opens the action menu for files outside edit mode. It always returns true, which consumes
     * the press so the list does not also report a click.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode && null != m_ListFileModels && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
                if (m_ListFileModels.get(position).isFile()) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    /**************************************
     * Msg和数据
     ***************************************/

    private int intFolderCount = 1;
    /**
     * Message codes shared with getLocalFileModels: 100 carries a scan result and 400 only hides
     * the progress.
     */
    private static final int REFRESH_FILE_DATA = 100;
    private static final int SHOW_LOADING = 400;
    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * fragment, and scan results are applied there. Code 1 flips edit mode; code 2 selects all or
     * clears the selection from a Boolean in obj.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    boolEditMode = !boolEditMode;
                    showEditMode();
                }
                break;
                case 2: {
                    // msg.obj must be a non-null Boolean for this unboxing cast.
                    boolean isSelectAll = (boolean) msg.obj;
                    if (isSelectAll) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
                break;
                case REFRESH_FILE_DATA: {
                    try {
                        hideDataLoadingProgress();
                        // Drops a result scanned for the other folder, such as a download scan
                        // still running when the conflict folder is opened; the progress was
                        // already hidden above.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }
                        List<FileModel> listLocalFiles = new ArrayList<FileModel>();
                        if (null != msg.obj) {
                            listLocalFiles = (List<FileModel>) msg.obj;
                        }
                        if (null == listLocalFiles) {
                            listLocalFiles = new ArrayList<FileModel>();
                        }
                        getHoldingActivity().loadLocalThumbnailPic(listLocalFiles);
                        // Both lists start as the same object. filterFileModelsShow then keeps
                        // them shared or splits them, and sortFileModelsShow, running after it,
                        // sorts whichever lists result and keeps the conflict row first.
                        m_ListFileModelsFilterAll = listLocalFiles;
                        m_ListFileModels = listLocalFiles;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // The selection is kept across reloads; this recomputes the count and the
                        // select-all state against the new row count.
                        refreshFileModelSelected();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
                case SHOW_LOADING: {
                    try {
                        hideDataLoadingProgress();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Key passed to GCFileUtils.sortFileModelList; together with boolSortAsc false, the first load
     * is sorted by date in the non-ascending direction.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;

    /**
     * Menu set of the open action dialog; the click handler maps the tapped position back through
     * this array to a string resource id.
     */
    private int[] intOperationMenus = null;

    /**
     * Chooses the menu set. Directories get one set; files for which checkConflictFilePath holds
     * get the TAB1 sets, split by favorite state; other files get the download sets, also split by
     * favorite state. Each file set has a variant for names ending in .ZIP or .RAR, compared in
     * upper case, so "a.Zip" also matches.
     */
    private void showDialogOperatioMenus(final int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
            if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                }
            }
        } else if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
            if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
            }
        } else {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
            if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
            }
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are dispatched by the string id at the tapped position, so a set can
                // order its entries freely, and unlisted ids only dismiss. index is the row
                // captured when the menu opened and is applied to m_ListFileModels as it is when
                // the action runs.
                switch (intOperationMenus[position]) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    default:
                        break;
                }
                // Dismisses after every action; the cancel entry has already dismissed above.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Hands the file path and a prompt string to the system share flow through GCShareUtils.
     */
    private void shareFile(FileModel fileModel) {
        String sharePrompt = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
        mGCShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), sharePrompt);
    }

    /**
     * Sends a one-element path array to the upload screen. No result is requested, so the listing
     * is not reloaded afterwards.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listPath = new ArrayList<>();
        listPath.add(fileModel.getFilePath());
        Intent mIntent = new Intent(mContext, FileUploadActivity.class);
        mIntent.putExtra("fileOperateType", "upload");
        mIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        startActivity(mIntent);
    }

    /**
     * Toggles the favorite state of the path, tagged "netdisk" when added; this changes which menu
     * set showDialogOperatioMenus picks next time.
     */
    private void favoriteFile(FileModel fileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * Renames in place. The edit box is prefilled with the name minus its extension, and for files
     * the old getFileType is appended again, so the extension cannot be changed here. Example:
     * "plan.dwg" whose type is "dwg", typed as "site", becomes "site.dwg" in the same parent. The
     * stored CAD view tag moves to the new path, and the row is updated without a reload.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mCustomDialogRename = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            if (fileModel.isFile()) {
                                strFileName += "." + fileModel.getFileType();
                            }
                            String strNewFilePath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName;
                            // An existing target keeps the dialog open with a toast.
                            if (GCFileUtils.isFileExist(strNewFilePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            String strNewPath = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName);
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewPath);
                            fileModel.setFilePath(strNewPath);
                            fileModel.setFileName(strFileName);
                            // The same model object is updated in the shown list and in the
                            // adapter, at the position captured when the menu opened.
                            m_ListFileModels.set(index, fileModel);
                            mQuickAdapter.set(index, fileModel);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogRename.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation deletes the file or directory at index in m_ListFileModels, removes its
     * CAD view tag, and removes every entry in m_ListFileModelsFilterAll whose path matches
     * ignoring case.
     */
    private void deleteFile(final int index) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // index is read only after confirmation, so it refers to
                            // m_ListFileModels as it stands at that moment.
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            FileModel fileModel = m_ListFileModels.get(index);
                            if (GCFileUtils.isFileExist(fileModel.getFilePath())) {
                                if (fileModel.isFile()) {
                                    GCFileUtils.deleteFile(fileModel.getFilePath());
                                } else {
                                    GCFileUtils.deleteDir(fileModel.getFilePath());
                                }
                            }
                            AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

                            for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                String path = m_ListFileModelsFilterAll.get(i).getFilePath();
                                if (fileModel.getFilePath().equalsIgnoreCase(path)) {
                                    m_ListFileModelsFilterAll.remove(i);
                                }
                            }
                            // Under the "all" filter the loop above already removed this row from
                            // the shared list; removing by index again would drop a second row.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(index);
                            }
                            if (null != mQuickAdapter) {
                                // When the row is already gone from m_ListFileModels, either
                                // through the shared list under the "all" filter or the removal
                                // above, the adapter holds one row more and that row is dropped by
                                // index.
                                // Otherwise only a redraw is requested.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(index);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With request 112, onActivityResult reloads and clears the selection on RESULT_OK. An empty
     * folderPath is passed along with the operation type.
     */
    private void moveOrcopyFile(FileModel fileModel, String strMoveOrCopy) {
        List<String> listPath = new ArrayList<>();
        listPath.add(fileModel.getFilePath());
        Intent mIntent = new Intent(mContext, FileMoveActivity.class);
        mIntent.putExtra("fileOperateType", strMoveOrCopy);
        mIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        mIntent.putExtra("folderPath", "");
        startActivityForResult(mIntent, 112);
    }

    /**
     * Passes both the position and the path; with request 109 the listing reloads on RESULT_OK.
     */
    private void detailFile(int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        Intent mIntent = new Intent(mContext, FileDetailActivity.class);
        mIntent.putExtra("position", index);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(mIntent, 109);
    }

    /**
     * Sends every selected path to the upload screen without requesting a result. Only files can
     * be selected, so no directory is included.
     */
    private void uploadFileMore() {
        try {
            List<String> listPath = new ArrayList<>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listPath.add(fileModel.getFilePath());
            }
            Intent mIntent = new Intent(mContext, FileUploadActivity.class);
            mIntent.putExtra("fileOperateType", "upload");
            mIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same hand-off as moveOrcopyFile but with all selected paths; strMoveOrCopy is "move" or
     * "copy" from the toolbar.
     */
    private void moveOrcopyFileMore(String strMoveOrCopy) {
        try {
            List<String> listPath = new ArrayList<>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listPath.add(fileModel.getFilePath());
            }
            Intent mIntent = new Intent(mContext, FileMoveActivity.class);
            mIntent.putExtra("fileOperateType", strMoveOrCopy);
            mIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            mIntent.putExtra("folderPath", "");
            startActivityForResult(mIntent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After confirmation deletes each selected path from disk, its CAD view tag and its entries in
     * m_ListFileModelsFilterAll. It then clears the selection and rebuilds the shown list with the
     * current filter instead of removing adapter rows one by one.
     */
    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder2 = new CustomDialog.Builder(mContext);
            builder2.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel fileModel : m_ListFileModelSelected) {
                                String strFilePath = fileModel.getFilePath();
                                if (GCFileUtils.isFileExist(strFilePath)) {
                                    if (fileModel.isFile()) {
                                        GCFileUtils.deleteFile(strFilePath);
                                    } else {
                                        GCFileUtils.deleteDir(strFilePath);
                                    }
                                }
                                AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

                                for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                    String path = m_ListFileModelsFilterAll.get(i).getFilePath();
                                    if (strFilePath.equalsIgnoreCase(path)) {
                                        m_ListFileModelsFilterAll.remove(i);
                                    }
                                }
                            }
                            clearFileModelSelected();
                            //更新操作菜单
                            showEditModeOperitionToolsBar();

                            // Refiltering drops the deleted rows from m_ListFileModels too. The
                            // unfiltered list keeps its sorted order and the filter preserves that
                            // order, so no new sort is needed.
                            filterFileModelsShow(strSelectFilter);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request 123 (search) reloads whatever the result code, because it is checked before the
     * RESULT_OK test. Request 109 (detail) reloads, and request 112 (move or copy) starts the
     * spinner of the current view mode, reloads and clears the selection; both of these act only
     * on RESULT_OK.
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
            case 109:{
                getLocalFileModels(false, "");
            }
            break;
            case 112: {
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                // The reload also shows the loading dialog; hideDataLoadingProgress clears it
                // together with the spinner started just above.
                getLocalFileModels(true, "");
                clearFileModelSelected();
            }
            break;
        }
    }

    /**
     * For code 1118481 a reload runs only when the event data is true, and that data must be a
     * Boolean. Code 2236962 hands the grid to the holding activity again; other codes are ignored.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481: {
                if ((boolean) event.getData()) {
                    getLocalFileModels(false, "");
                }
            }
            break;
            case 2236962: {
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            }
        }
    }

}
