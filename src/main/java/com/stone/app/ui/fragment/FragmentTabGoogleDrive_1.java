/*
 * Lists the files saved on this device for one cloud drive account, whose user ID comes from
 * NetdiskGoogleDriveUtils, in a download folder and a conflict folder, and lets the user open,
 * filter, sort, select and manage them. getLocalFileModels scans the current folder on a worker
 * thread and posts the list to handlerFragmentChild as message 100. The handler stores it in
 * m_ListFileModelsFilterAll and m_ListFileModels, then filters, sorts and recounts the selection
 * before the adapter shows it. boolConflictState decides which folder is scanned, how the
 * breadcrumb and bottom toolbar look and which search root is used, so it must be set before a
 * load is started. Selection lives in m_ListFileModelSelected and is read both by row rendering
 * and by the multi-file operations, while edit mode and select-all are switched through messages 1
 * and 2 on the same handler.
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
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabGoogleDrive_1 extends BaseCloudDownloadFragment {

    /**
     * The holding activity. It is assigned first in initViewFragment, because initView and the
     * adapters need it for strings and layouts.
     */
    private Context mContext;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * False shows the list layout. The show-mode button toggles it, and setDataAdapter then
     * rebuilds mQuickAdapter for the other view.
     */
    private boolean isGridView = false;
    /**
     * The single adapter for whichever of the list or grid is shown. Each mode switch replaces it,
     * and the selection methods do nothing while it is null.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    /**
     * Adapter of the horizontal breadcrumb. Its rows are labelled by their position, not by the
     * File they hold.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;

    private TextView textViewFileFilter;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private TextView textViewFileSort;

    /**
     * Rows shown now. It is either the same object as m_ListFileModelsFilterAll, when no filter
     * applies, or a separate filtered list. sortFileModelsShow and deleteFile test that identity
     * with != to decide whether to update one list or both.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Selected entries, matched by path through GCFileUtils.isCompareFiles. The callers shown here
     * add only files to it.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * The unfiltered result of the last load, including the conflict folder entry in download
     * mode. Every filter starts again from this list.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();

    /**
     * Select-all replaces the selection with every file of listData and skips folders, so the
     * conflict entry cannot be picked by it. A null listData leaves the selection as it was but
     * still redraws the rows and the counter. Example: conflict folder plus a.dwg and b.pdf gives
     * a selection of two.
     */
    private void addFileModelSelected(List<FileModel> listData) {
        if (mQuickAdapter != null) {
            if (listData != null) {
                m_ListFileModelSelected.clear();
                for (FileModel objFileModel : listData) {
                    if (objFileModel.isFile()) {
                        m_ListFileModelSelected.add(objFileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            // Reports the key CALL_EDIT_ALL through JNIMethodCall.setUmengDataAnalysis. The
            // single-item add below reports nothing.
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds one item without a duplicate check. The item click handler calls it only after
     * checkFileModelSelected returned false, which keeps the list free of repeats.
     */
    private void addFileModelSelected(FileModel objFileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(objFileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel objFileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && objFileModel != null) {
                // Walks backward and stops at the first path match, so only one entry is dropped
                // even if the same path were listed twice.
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(objFileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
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
     * Empties the selection, redraws the rows so their checkboxes clear, and resets the counter
     * and toolbar through refreshFileModelSelected.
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
     * Recomputes the select-all box, the counter and the bottom toolbar from the current lists,
     * then passes the checkbox state and the count to the holding activity. Files are counted as
     * shown rows minus folders. With the conflict folder plus three files and three selected, 4 -
     * 1 = 3 <= 3 ticks select-all; with two selected the box stays clear.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }
        // Reset and recounted on every call, so the field's starting value matters only before the
        // first refresh.
        intFolderCount = 0;
        for (FileModel objFileModelTemp : m_ListFileModels) {
            if (!objFileModelTemp.isFile()) {
                intFolderCount++;
            }
        }
        // The size() > 0 test keeps an empty selection from ticking select-all, because 0 <= 0
        // would otherwise pass when no file is shown.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0
                && (m_ListFileModels.size() - intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Shows the count in parentheses, for example (3).
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Membership test used both by row rendering and by the click toggle. It compares paths
     * through GCFileUtils.isCompareFiles rather than object identity, so a model rebuilt by a
     * later load with the same path still counts as selected.
     */
    private boolean checkFileModelSelected(FileModel objFileModel) {
        if (m_ListFileModelSelected != null && objFileModel != null) {
            for (FileModel objFileModelTemp : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(objFileModel.getFilePath(), objFileModelTemp.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Created on first use and reused for every later load.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Shown only for loads that ask for it. Any failure to show is printed and ignored, so the
     * load itself still runs.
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
     * Called when a load result arrives, whether that result is used or dropped, and also from
     * message 400 when a load could not be started.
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

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    @Override
    protected void initViewFragment(View viewRoot, Bundle savedInstanceState) {
        // mContext must be set before initView, which reads strings through it while wiring
        // listeners.
        mContext = getHoldingActivity();
        initView(viewRoot);
        initFilePathView(viewRoot);
        // The download and conflict paths are looked up from ApplicationStone for this user ID.
        // Loads, the breadcrumb and the search button read them later.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        // Hands the grid view to the holding activity. The same call is repeated when event
        // 2236962 arrives.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View viewRoot) {
        // The adapter must exist before showEditMode, which calls
        // mQuickAdapter.notifyDataSetChanged. The first load then runs without the loading dialog.
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    /**
     * Returning true lets onReceiveEvent get EventBusData events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Event codes are compared as plain numbers. One re-sends the grid view to the activity.
        // The other carries a Boolean and silently reloads the current folder when it is true.
        switch (eventBusData.getCode()) {
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                // The payload is unboxed from Boolean, so this event has to carry a Boolean.
                boolean boolSaveFile = (Boolean) eventBusData.getData();
                if (boolSaveFile) {
                    getLocalFileModels(false, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bottom bar only in edit mode with at least one item selected, and hides it
     * otherwise. Upload and move, with their spacers, appear only inside the conflict folder; copy
     * and delete keep the visibility the layout gives them. Example: in the download folder with
     * two files selected, the bar shows without upload or move.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    boolean boolHasFolder = false;
                    for (FileModel objFileModelTemp : m_ListFileModelSelected) {
                        if (objFileModelTemp.isDir()) {
                            boolHasFolder = true;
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
     * Builds a new popup on each click, anchored on the filter or sort label, and the anchor's id
     * tells the callback which one was used. Choosing any of the four sort keys flips boolSortAsc,
     * so the same key picked twice reverses the order, and switching to another key flips it too.
     * Example: the default is time with boolSortAsc false; choosing name sorts by name with
     * boolSortAsc true and shows the ascending icon.
     */
    private void showPopupWindowFilterAndSort(View viewAnchor, List<String> listData, String defPopupValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, viewAnchor, listData, defPopupValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchorView, String strSelectValue) {
                if (anchorView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strSelectValue;
                    textViewFileFilter.setText(strSelectValue);
                    filterFileModelsShow(strSelectValue);
                } else if (anchorView.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectValue;
                    textViewFileSort.setText(strSelectValue);
                    if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        // strSortValue is the field key handed to GCFileUtils.sortFileModelList.
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The icon follows boolSortAsc after every sort choice, including one that
                    // matched none of the four keys.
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
     * An empty value or the localized all label makes m_ListFileModels the very same list as
     * m_ListFileModelsFilterAll. Any other value builds a new list that keeps every folder and the
     * files whose type equals the value, ignoring case. Example: filter dwg over [conflict folder,
     * a.dwg, b.pdf] shows [conflict folder, a.dwg].
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listFileModelsData = new ArrayList<FileModel>();
                for (FileModel objFileModel : m_ListFileModelsFilterAll) {
                    if (objFileModel.isDir()) {
                        listFileModelsData.add(objFileModel);
                    } else if (objFileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                        listFileModelsData.add(objFileModel);
                    }
                }
                m_ListFileModels = listFileModelsData;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            // The filtered list keeps the order of the full list, so a full list that was already
            // sorted stays sorted here.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside the conflict folder, the full list's first entry is taken out if it is a folder, and
     * a freshly built conflict entry is put back at index 0 after sorting. A filtered
     * m_ListFileModels is a separate list, so the same is done to it, and both lists are sorted.
     */
    private void sortFileModelsShow() {
        try {
            // Take the conflict folder entry out before sorting and put it back on top afterwards
            if (!boolConflictState) {
                // Only a folder at index 0 is taken out. If the first entry is a file, nothing is
                // removed here, but a conflict entry is still added below.
                if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {
                    FileModel objFileModelFirst = m_ListFileModelsFilterAll.get(0);
                    if (objFileModelFirst.isDir()) {
                        m_ListFileModelsFilterAll.remove(0);
                        // When both names point to one list, the removal above has already taken
                        // the entry from m_ListFileModels, so the filtered list loses its own
                        // first folder only when it is separate.
                        if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                            m_ListFileModels.remove(0);
                        }
                    }
                }
            }
            // The full list is sorted too when a filter makes it a separate list.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }
            if (!boolConflictState) {
                // One freshly read model is inserted at index 0 of both lists, so the conflict
                // folder stays on top whatever the sort key.
                FileModel objFileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                m_ListFileModelsFilterAll.add(0, objFileModelConflict);
                if (m_ListFileModels != null && m_ListFileModels != m_ListFileModelsFilterAll) {
                    m_ListFileModels.add(0, objFileModelConflict);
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
     * Drive user ID, used here only to look up the two folder paths.
     */
    private String strNetworkDiskName;
    /**
     * Root scanned outside the conflict state. It stays empty until initViewFragment fills it.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * True while the conflict folder is shown. It chooses the folder scanned, the breadcrumb
     * length, the toolbar buttons and the search root. It also tags each load, so late results for
     * the other folder are dropped.
     */
    private boolean boolConflictState = false;

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * Finds the toolbar, filter, sort, list and grid views and wires their listeners. Any
     * exception is printed, so the fragment still opens with whatever was wired before the
     * failure.
     */
    private void initView(View viewRoot) {
        try {
            viewOperationToolBarTop = viewRoot.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = viewRoot.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar starts hidden. showEditModeOperitionToolsBar shows it once files are
            // selected in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The click has already toggled the box, so isChecked gives the new state. Checked
            // selects every file of the shown, possibly filtered list; unchecked clears the
            // selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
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
            imageViewFolderAdd = (ImageView) viewRoot.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) viewRoot.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) viewRoot.findViewById(R.id.imageViewFileShowMode);
            // The new-folder button starts hidden, though its listener is still set.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    // Search covers only the folder shown now; the type number and root path
                    // passed to FileSearchActivity tell it which folder. Request code 123 makes
                    // onActivityResult reload whatever the search returns.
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
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching mode rebuilds the adapter for the other view. The lists and the
                    // selection are kept.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) viewRoot.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewAnchor) {
                    showPopupWindowFilterAndSort(viewAnchor,
                            AppConstants.getFileFilterData(mContext),
                            strSelectFilter);
                }
            });
            textViewFileSort = (TextView) viewRoot.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewAnchor) {
                    showPopupWindowFilterAndSort(viewAnchor,
                            AppConstants.getFileSortData(mContext),
                            strSelectSort);
                }
            });
            // The default sort label is time, matching strSortValue fileDate. boolSortAsc starts
            // false, so the descending icon is shown first.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }
            appDataShow_ListView = (ListView) viewRoot.findViewById(R.id.appDataShow_ListView);
            // The list and the grid share one click listener and one long-click listener, and both
            // index into m_ListFileModels by position.
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) viewRoot.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(viewRoot, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener turns it on once the first
            // visible item is row 0.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the current folder with the loading dialog.
                    // hideDataLoadingProgress stops both spinners when the result arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // Pull-to-refresh only while the list is scrolled to the top
                    boolean boolScroll = false;
                    // i is the index of the first visible item.
                    if (i == 0) {
                        boolScroll = true;
                    }
                    swipeRefreshLayoutList.setEnabled(boolScroll);
                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(viewRoot, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Same reload as the list version, for the grid layout.
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    boolean boolScroll = false;
                    if (i == 0) {
                        boolScroll = true;
                    }
                    swipeRefreshLayoutGrid.setEnabled(boolScroll);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Label of the chosen filter. It is empty until the user picks one, and filterFileModelsShow
     * treats empty like all.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Key passed to GCFileUtils.sortFileModelList: fileDate, fileName, fileSize or fileType, as
     * set by the sort popup.
     */
    private String strSortValue = "fileDate";
    /**
     * Flipped on every sort choice. It starts false, so loads sort by date descending until the
     * first pick flips it to true.
     */
    private boolean boolSortAsc = false;

    /**
     * In edit mode, taps toggle file selection instead of opening files, and long-press menus are
     * off. Only handler message 1 flips it.
     */
    private boolean boolEditMode = false;

    /**
     * Applies boolEditMode to the whole screen. It stores the flag in AppSharedPreferences, swaps
     * the long-click listeners, and shows or hides the filter and path bars. Leaving edit mode
     * also clears the selection and hides the bottom bar. Rows are then redrawn so their
     * checkboxes appear or disappear, and the holding activity is told to update its own edit-mode
     * view.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // Without a long-click listener, a long press in edit mode does not open the
                // operations menu.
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
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In edit mode a tap toggles a file's selection and ignores folders. Otherwise the path is
     * checked on disk. An existing file opens in an outside app through GCFileUtils.openFileByApp.
     * An existing folder switches to the conflict state and loads with the dialog. A missing path
     * reloads the current folder without the dialog.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            try {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()) {
                    return;
                }
                // Positions past the end of the shown list are ignored.
                if (m_ListFileModels.size() <= position) {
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
                    FileModel objFileModel = m_ListFileModels.get(position);
                    String filePath = objFileModel.getFilePath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (file.isFile()) {
                            GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                        } else {
                            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                            // The flag must be set before getLocalFileModels, which reads it to
                            // pick the folder and to tag the result.
                            boolConflictState = true;
                            strCurrectPath = filePath;
                            getLocalFileModels(true, strCurrectPath);
                        }
                    } else {
                        // boolConflictState is unchanged, so this rescans the folder already shown
                        // and the vanished entry drops out.
                        getLocalFileModels(false, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the per-file menu only outside edit mode and only for files. Returning true consumes
     * the press, so no item click follows it.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (!boolEditMode) {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && (position < m_ListFileModels.size())) {
                    if (m_ListFileModels.get(position).isFile()) {
                        showDialogOperatioMenus(position);
                    }
                }
            }
            return true;
        }
    };

    // The conflict folder entry is not selectable, so it is left out of "select all"
    private int intFolderCount = 1;
    /**
     * Built with the looper of the thread that creates the fragment, so results posted by the
     * worker in getLocalFileModels are applied to the views on that thread. Message 1 toggles edit
     * mode; 2 carries a Boolean for select-all or clear; 100 delivers a load result in obj with
     * its folder flag in arg1; 400 only hides the loading UI.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // obj has to be a Boolean. True selects every shown file, false clears the
                    // selection.
                    boolean boolSelectAll = (Boolean) msg.obj;
                    if (boolSelectAll) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // A result from a load started for the other folder is dropped, although
                        // the dialog was already hidden above. Example: the user opens the
                        // conflict folder (arg1 1) and taps the download breadcrumb before the
                        // scan ends; boolConflictState is then false, so the conflict list is
                        // ignored.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }
                        List<FileModel> listResults = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            listResults = (List<FileModel>) msg.obj;
                        }
                        if (listResults == null) {
                            listResults = new ArrayList<FileModel>();
                        }
                        // loadLocalThumbnailPic is given the raw result before filtering, so it
                        // sees every entry, including ones a filter will hide.
                        getHoldingActivity().loadLocalThumbnailPic(listResults);

                        // Both fields point to the same list until filterFileModelsShow splits
                        // them. Filtering must come first, because sortFileModelsShow decides
                        // whether to touch one list or two by comparing the fields.
                        // refreshFileModelSelected then recounts against the new rows.
                        m_ListFileModelsFilterAll = listResults;
                        m_ListFileModels = listResults;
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

    /**
     * Creates a fresh adapter over m_ListFileModels for the chosen view, hides the other view's
     * refresh layout and updates the mode button. The button shows the list image while the grid
     * is up and the grid image while the list is up.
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
     * The two modes differ only in the item layout, and both bind rows through HelperHolderView.
     * The local variable hides the field of the same name, and setDataAdapter stores the result.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        QuickAdapter<FileModel> mQuickAdapter;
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
     * Binds one row. Any folder is drawn as the conflict folder, with its fixed name and icon, no
     * date or size and no detail button. In edit mode a folder's checkbox is INVISIBLE, so it
     * keeps its space and lines up with the file rows. Files show a checkbox in edit mode or the
     * detail button otherwise, plus a thumbnail when getFileIcon is not empty.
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
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // The type icon from GCFileUtils.getFileIcon is set first. It is also passed twice
                // to defaultLoadImage2View along with the thumbnail file.
                int resourceId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, resourceId);
                if (!isGridView) {
                    // In list mode the icon background is reset on each bind, because a reused row
                    // may still carry the rounded background set for a thumbnail.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resourceId, resourceId);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }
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
                // The row's position is stored in the detail button's tag. ListItemClickListener
                // reads it back to find the model in m_ListFileModels.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the tag set by HelperHolderView back into an int and opens the details of that row.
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
     * Bottom-bar actions. Each reports its key and then works on the whole of
     * m_ListFileModelSelected.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };


    /**
     * Both values are stored in the arguments bundle as Serializable, and onCreate reads them
     * back.
     */
    public static FragmentTabGoogleDrive_1 newInstance(String param1, int param2) {
        FragmentTabGoogleDrive_1 fragment = new FragmentTabGoogleDrive_1();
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


    /**
     * Request 123 (search) reloads whatever the result code. The others act only on RESULT_OK: 109
     * comes from the details screen and reloads silently, and 112 comes from move or copy and
     * reloads with the list spinner and the dialog, then clears the selection.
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
            case 109:
                getLocalFileModels(false, "");
                break;
            case 112:
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Folder last opened by a tap, empty until then. The new-folder dialog uses it as the parent
     * folder and for its permission check.
     */
    private String strCurrectPath = "";


    /**
     * strDownloadPath only selects the breadcrumb. The folder scanned is chosen from
     * boolConflictState when the load is scheduled, so that flag must be set before this call.
     */
    private void getLocalFileModels(boolean boolDialogLoading, final String strDownloadPath) {
        // The worker gets the folder choice through boolConflictLoad, copied here on the calling
        // thread, so a later change of boolConflictState cannot alter which folder this run scans
        // or how its result is tagged.
        try {
            if (boolDialogLoading) {
                showDataLoadingProgress();
            }
            // The breadcrumb is redrawn now, before the scan finishes.
            loadFilePathData(new File(strDownloadPath));
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    String FilePath = FOLDERDOWNLOAD_PATH;
                    if (boolConflictLoad) {
                        FilePath = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> listResults = new ArrayList<FileModel>();
                    // GCFileUtils.getFileModelListALL fills listResults from the chosen folder on
                    // the worker thread, and no view is touched here.
                    GCFileUtils.getFileModelListALL(new File(FilePath), listResults);
                    // In the download folder the conflict folder is shown as the first entry
                    if (!boolConflictLoad) {
                        FileModel objFileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                        listResults.add(0, objFileModelConflict);
                    }
                    // The result goes back through the handler, because views may only be changed
                    // on the thread that owns them.
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 100;
                    message.obj = listResults;
                    message.arg1 = boolConflictLoad ? 1 : 0;
                    handlerFragmentChild.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If scheduling fails, message 400 still hides the dialog that may have been shown
            // above.
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }


    /**
     * Horizontal breadcrumb of one or two items.
     */
    private RecyclerView mRecyclerView;

    /**
     * Sets up the breadcrumb adapter with an empty list, which loadFilePathData fills on each
     * load. Items are labelled by position: 0 reads as the download tab and any later one as the
     * conflict folder.
     */
    private void initFilePathView(View viewRoot) {
        try {
            listFilePathShow = new ArrayList<File>();
            mRecyclerView = (RecyclerView) viewRoot.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helperRecyclerView, File item) {
                    if (helperRecyclerView.getPosition() == 0) {
                        helperRecyclerView.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helperRecyclerView.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 leaves the conflict state and any other position enters it,
                    // before the reload that reads the flag.
                    if (position == 0) {
                        boolConflictState = false;
                    } else {
                        boolConflictState = true;
                    }
                    File objFilePath = listFilePathShow.get(position);
                    String strPath = objFilePath.getPath();
                    // The path given here only reaches loadFilePathData; the folder scanned
                    // follows boolConflictState.
                    getLocalFileModels(true, strPath);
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
                public boolean onItemTouch(View view, int position, MotionEvent motionEvent) {
                    // Raises the shared ApplicationStone.onChildViewTouchScoll flag while a finger
                    // is down on a breadcrumb item and lowers it on release. Returning false
                    // leaves the touch to the normal click handling.
                    switch (motionEvent.getAction()) {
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
     * Breadcrumb items, rebuilt from scratch by loadFilePathData on every load.
     */
    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * Rebuilds the breadcrumb from boolConflictState: one item in the download folder, two in the
     * conflict folder. Each add goes to index 0, so in the conflict state the list is [conflict
     * path, download path]. convert labels items by position, so the visible names do not depend
     * on that order.
     */
    private void loadFilePathData(File objFilePath) {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<File>();
            }
            listFilePathShow.clear();
            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if (boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu of string resource ids for the last long-pressed file. The click callback maps the
     * chosen position back to an id through it.
     */
    private int[] intOperationMenus = null;

    /**
     * Picks the menu by three tests on the long-pressed row: folder or file; inside the conflict
     * folder per ApplicationStone.checkConflictFilePath or not; favourite or not. A _RAR variant
     * is used when the name ends in .zip or .rar in any letter case. Example: plan.ZIP in the
     * download folder and marked favourite gets MENUS_TAB_NETDISK_DONWLOAD1_RAR.
     */
    private void showDialogOperatioMenus(final int index) {
        FileModel objFileModel = m_ListFileModels.get(index);
        if (objFileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else {
            if (ApplicationStone.getInstance().checkConflictFilePath(objFileModel.getFilePath())) {
                if (ApplicationStone.getInstance().checkFavoriteFile(objFileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    if (objFileModel.getFileName().toUpperCase().endsWith(".ZIP") || objFileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (objFileModel.getFileName().toUpperCase().endsWith(".ZIP") || objFileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(objFileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if (objFileModel.getFileName().toUpperCase().endsWith(".ZIP") || objFileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                    if (objFileModel.getFileName().toUpperCase().endsWith(".ZIP") || objFileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
        }
        // index is captured for the callback, so every action works on the row that was pressed,
        // and the dialog is dismissed after any choice.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are chosen by resource id, so one handler serves every menu variant.
                // Favourite and unfavourite both go to the same toggle.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.file_unpack:
                        // Unpacking hands the file path straight to
                        // GCFileUtils.openFileByApp_RAR_ZIP.
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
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
     * Hands the file path to the system share flow through GCShareUtils, titled with the share_dwg
     * string.
     */
    private void shareFile(FileModel objFileModel) {
        String strTitle = mContext.getResources().getString(R.string.share_dwg);
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), objFileModel.getFilePath(), strTitle);
    }

    /**
     * Starts FileUploadActivity with a one-path array without asking for a result, so this list is
     * not reloaded afterwards.
     */
    private void uploadFile(FileModel objFileModel) {
        List<String> listFilePath = new ArrayList<String>();
        listFilePath.add(objFileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
        startActivity(intent);
    }

    /**
     * Toggles the favourite mark by path. The next long-press menu reflects the new state, because
     * showDialogOperatioMenus checks it every time.
     */
    private void favoriteFile(FileModel objFileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(objFileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(objFileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(objFileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * Prefills the dialog with the name minus its extension and adds the old extension back on
     * confirm. Example: plan.dwg shows plan, and typing site gives site.dwg. Blank input, or a
     * name already taken in the same folder, shows a toast and returns before dismiss(). Otherwise
     * the file is renamed, its saved view tag is moved to the new path, and the model is updated
     * in place in both the list and the adapter.
     */
    private void renameFile(final int index) {
        final FileModel objFileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strFile = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strFile)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    if (objFileModel.isFile()) {
                                        strFile += "." + objFileModel.getFileType();
                                    }
                                    String strFolder = GCFileUtils.getFilePathOfParent(objFileModel.getFilePath());
                                    if (GCFileUtils.isFileExist(strFolder + File.separator + strFile)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    // renameFile returns the new full path, which becomes the
                                    // model's path and the new key for the view tag.
                                    String strModelPathNew = GCFileUtils.renameFile(objFileModel.getFilePath(), strFile);
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(objFileModel.getFilePath(), strModelPathNew);
                                    objFileModel.setFilePath(strModelPathNew);
                                    objFileModel.setFileName(strFile);
                                    m_ListFileModels.set(index, objFileModel);
                                    mQuickAdapter.set(index, objFileModel);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(objFileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks first. On OK it removes the file or folder at intShowIndex from disk if it still
     * exists, drops its view tag, and removes every entry with that path, ignoring case, from the
     * full list.
     */
    private void deleteFile(final int intShowIndex) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            FileModel objFileModel = m_ListFileModels.get(intShowIndex);
                            if (GCFileUtils.isFileExist(objFileModel.getFilePath())) {
                                if (objFileModel.isFile()) {
                                    GCFileUtils.deleteFile(objFileModel.getFilePath());
                                } else {
                                    GCFileUtils.deleteDir(objFileModel.getFilePath());
                                }
                            }
                            AppSharedPreferences.getInstance().deleteCADViewTag(objFileModel.getFilePath());
                            for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                String strFilePath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                if (objFileModel.getFilePath().equalsIgnoreCase(strFilePath)) {
                                    m_ListFileModelsFilterAll.remove(i);
                                }
                            }
                            // A separate filtered list must lose the row too; when both names
                            // share one list, the loop above has already removed it.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(intShowIndex);
                            }
                            if (mQuickAdapter != null) {
                                // The adapter row is removed only if the adapter still counts more
                                // rows than m_ListFileModels; otherwise a redraw is enough.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(intShowIndex);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-file move or copy in FileMoveActivity. Request 112 makes onActivityResult reload and
     * clear the selection on success.
     */
    private void moveOrcopyFile(FileModel objFileModel, String strType) {
        ArrayList<String> listPathSelect = new ArrayList<String>();
        listPathSelect.add(objFileModel.getFilePath());
        Intent i = new Intent(mContext, FileMoveActivity.class);
        i.putExtra("fileOperateType", strType);
        i.putExtra("filePathArray", listPathSelect.toArray(new String[listPathSelect.size()]));
        i.putExtra("folderPath", "");
        startActivityForResult(i, 112);
    }

    /**
     * Opens FileDetailActivity for the row. Request 109 reloads the list silently when it returns
     * RESULT_OK.
     */
    private void detailFile(int position) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        FileModel objFileModel = m_ListFileModels.get(position);
        intent.putExtra("position", position);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", objFileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * Uploads every selected path in one request, and nothing is reloaded or cleared afterwards.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePath = new ArrayList<String>();
            for (FileModel objFileModelTemp : m_ListFileModelSelected) {
                listFilePath.add(objFileModelTemp.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as moveOrcopyFile for the whole selection; strOperation is move or copy.
     */
    private void moveOrcopyFileMore(String strOperation) {
        try {
            List<String> listFilePath = new ArrayList<String>();
            for (FileModel objFileModelTemp : m_ListFileModelSelected) {
                listFilePath.add(objFileModelTemp.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strOperation);
            intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK it deletes each selected path from disk and from the full list. It then clears the
     * selection and re-runs the filter, which rebuilds m_ListFileModels from the trimmed full list
     * and refreshes the adapter. No re-sort follows, and removing entries keeps the existing
     * order.
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel objFileModelTemp : m_ListFileModelSelected) {
                                String strFilePath = objFileModelTemp.getFilePath();
                                if (GCFileUtils.isFileExist(strFilePath)) {
                                    if (objFileModelTemp.isFile()) {
                                        GCFileUtils.deleteFile(strFilePath);
                                    } else {
                                        GCFileUtils.deleteDir(strFilePath);
                                    }
                                }
                                AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                                for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                    String strFilePathAllRemove = m_ListFileModelsFilterAll.get(i).getFilePath();
                                    if (strFilePath.equalsIgnoreCase(strFilePathAllRemove)) {
                                        m_ListFileModelsFilterAll.remove(i);
                                    }
                                }
                            }
                            clearFileModelSelected();
                            showEditModeOperitionToolsBar();
                            filterFileModelsShow(strSelectFilter);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a folder inside strCurrectPath after a permission check. Blank or existing names
     * show a toast, and success reloads the current folder without the dialog.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                                    String strFolder = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strFolder)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    if (GCFileUtils.isFileExist(strCurrectPath + File.separator + strFolder)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    String strFolderNew = strCurrectPath + File.separator + strFolder;
                                    boolean createDir = GCFileUtils.createDir(strFolderNew);
                                    if (createDir) {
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
            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
