/*
 * Shows one WebDAV folder at a time as a list or grid, and runs file actions on it: browse,
 * filter, sort, multi-select, sync, move, rename, delete and create folder. Raw entries from
 * NetdiskWebDAVUtils go into m_ListWebDAVFileInfos, either from the local listing cache or from an
 * asynchronous fetch. formatWebDAVData turns them into FileModel_NetworkDisk rows, checks them
 * against files already on the device, filters and sorts them, and hands them to mQuickAdapter.
 * currentParentIds is a folder stack with the open folder at index 0, and the breadcrumb bar is
 * rebuilt from it. Asynchronous work reports back as numbered messages on handlerFragmentChild,
 * where sync and delete runs move on one file per reply. initViewFragment has to run before
 * initDataFragment, because the data steps use the views and adapters it creates.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailWebDAVActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Leans on the activity from getHoldingActivity() for network checks, thumbnail loading, footer
 * visibility and file opening helpers. It also keeps FragmentTab3, found under its simple class
 * name as tag, in step with the selection count and the back-to-chooser action.
 */
public class FragmentTabWebDAV_0 extends BaseFragment {

    /**
     * Set to the holding activity in initViewFragment and used for every string, dialog and
     * utility call afterwards, so it is null before the view is built.
     */
    private Context mContext;
    /**
     * User id of the WebDAV account; loadWebDAVInfo derives the per-user download and conflict
     * folders from it.
     */
    private String strNetworkDiskName;
    /**
     * Snapshot of the login flag, re-read in loadWebDAVInfo and on the login event; getWebDAVModel
     * opens the login screen instead of fetching while it is false.
     */
    private boolean boolLoggedIn;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private SwipeRefreshLayout swipeRefreshLayoutList = null;
    private SwipeRefreshLayout swipeRefreshLayoutGrid = null;
    private TextView textViewFileFilter, textViewFileSort;
    private ListView appDataShow_ListView = null;
    private GridView appDataShow_GridView = null;
    /**
     * Decides which of the two scroll containers is visible, which item layout getQuickAdapter
     * inflates, and which swipe layout hideDataLoadingProgress stops; the show-mode icon flips it.
     */
    private boolean isGridView = false;
    // 数据存放集合
    private List<WebDAVFileModel> m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
    /**
     * Rows currently on screen after filtering. Click listeners and the state-icon tag index into
     * this list by adapter position, so it has to be the list last handed to
     * mQuickAdapter.replaceAll.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Queue for a sync run. syncFileTask always takes and removes the head, and syncNetworkFiles
     * builds a fresh copy each time so later selection changes do not alter a run in progress.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Current multi-selection. The list-based add skips folders and the row click only adds files,
     * so in practice it holds files only; membership is tested by file id.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Unfiltered rows from the last formatWebDAVData. Filters read from it, and the new-folder
     * dialog checks it for duplicate names even when a type filter hides folders.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    // 列表数据适配器
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Toggled only by message 1 on handlerFragmentChild; showEditMode and the row binder read it
     * to switch checkboxes, listeners and toolbars.
     */
    private boolean boolEditMode = false;

    /**
     * Navigation stack of folder paths: index 0 is the open folder and the last entry is the root
     * key. Example: opening /a and then /a/b from the root leaves ["/a/b", "/a", root].
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Display name for each path on the stack, used by the breadcrumb and by the path strings sent
     * to the search and detail screens.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();

    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Cancelled by the progress-task dialog's cancel button when it is non-null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    // 文件路径显示，设置路径
    private RecyclerView mRecyclerView;
    /**
     * Adapter of the horizontal breadcrumb bar; loadFilePathData refills it from listFilePathShow.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    // 工具栏设置
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * Per-user download folder, filled in loadWebDAVInfo.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that conflicting local copies are moved into during the state-4 step of
     * syncFileTask.
     */
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Counts how often the fragment was hidden through setUserVisibleHint(false); a refresh on
     * becoming visible happens only once it is above 1.
     */
    private int intOnResumeCount = 0;
    /**
     * Set by the loading dialog's cancel button and cleared each time that dialog is shown;
     * deleteNetworkFilesTask stops issuing deletes while it is true.
     */
    private boolean boolCancelLoading = false;

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // Must be assigned before initView and initFilePathView, which build dialogs, strings and
        // adapters from it.
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);
        // The same call runs again on event 2236962 in onReceiveEvent.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets navigation to the root, then shows the cached root listing if it has entries or
     * fetches it otherwise. When the account is not logged in it opens the login screen instead.
     */
    private void loadWebDAVInfo() {
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        currentParentIds.clear();
        // The stack is cleared first, so any earlier navigation is dropped and the breadcrumb
        // holds the root alone.
        currentParentIds.add(0, "");//"" 代表网盘的根目录，其他路径代表子目录
        currentParentName.put("", mContext.getString(R.string.networkdisk_webdav));
        // Refreshes the breadcrumb before the listing loads, so the bar shows the root at once.
        loadFilePathData();
        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (boolLoggedIn) {
            //有缓存数据就直接显示，否则从网络加载
            m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(currentParentIds.get(0));
            if (m_ListWebDAVFileInfos != null && m_ListWebDAVFileInfos.size() > 0 ) {
                formatWebDAVData();

            }else{
                getWebDAVModel(currentParentIds.get(0));
            }
        } else {
            loginWebDAV();
        }
    }

    /**
     * Stops any spinner first so a loading dialog is not left over the login screen. When
     * checkNetworkAvailable(true) reports no network it returns without opening anything.
     */
    private void loginWebDAV() {
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
        // REORDER_TO_FRONT makes a running login activity instance come to the front instead of a
        // second one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 153);
    }

    /**
     * Order matters: setDataAdapter creates mQuickAdapter, which showEditMode and the selection
     * helpers use, and loadWebDAVInfo then fills the rows.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadWebDAVInfo();
    }

    /**
     * The two values are stored as serializable arguments; onCreate reads them back from the same
     * keys.
     */
    public static FragmentTabWebDAV_0 newInstance(String param1, int param2) {
        FragmentTabWebDAV_0 fragmetTab = new FragmentTabWebDAV_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragmetTab.setArguments(args);
        return fragmetTab;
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
     * Hiding bumps intOnResumeCount. Showing again re-applies edit mode and rebuilds rows from
     * m_ListWebDAVFileInfos, with no network call, only when logged in and the count is above 1.
     * Example: after two hides the count is 2, so the next show refreshes; after one hide it does
     * not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatWebDAVData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d(FragmentTabWebDAV_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
    }

    /**
     * The dialog is built once and reused. Every show clears boolCancelLoading, so a cancel from
     * an earlier operation does not block the next one.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false)
                        .create();
                // Cancel stops both dialogs and raises the delete and sync stop flags; a request
                // already running is not aborted here, but its reply will not start the next
                // queued file.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the dialog, stops the refresh spinner of whichever swipe layout matches isGridView;
     * the other one is hidden.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            } else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once and reused; each show sets the title and message and resets the bar to 0 of 0, so
     * old progress never shows through.
     */
    private void showProgressTask(String title, String messageAll) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Cancel closes both dialogs, stops the sync queue and cancels mHttpCancelable
                // when one is set.
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

                    @Override
                    public void onClick(View v, String messageAll) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        boolSyncTaskCancelStutas = true;
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(messageAll);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long total, long current) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * Entering edit mode turns off long-press menus and pull-to-refresh and hides the filter and
     * path bars. Leaving restores them, unticks select-all and clears the selection. Either way
     * the mode is written to AppSharedPreferences, the main footer is shown only outside edit
     * mode, and rows are redrawn.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                // Clearing here also updates the count label, the toolbar and FragmentTab3 through
                // refreshFileModelSelected.
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar is visible only in edit mode with at least one selected item and no
     * folder in the selection; every other case hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                boolean isFindDir = false;
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    // Final visibility is settled by the folder scan just below.
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (fileModel_NetworkDisk.isDir()) {
                            isFindDir = true;
                            break;
                        }
                    }
                    if (isFindDir) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both the filter and the sort label, told apart by the id of the anchor
     * view. Any sort choice flips boolSortAsc, so picking the same key twice reverses the order.
     * Example: start descending by date, choose time to get ascending, choose it again to get
     * descending. Switching to another key also flips direction.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> listData, String strSelectDefault) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listData, strSelectDefault, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String selectValue) {
                // A filter choice only re-filters; sorting of the new rows is not redone here.
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = selectValue;
                    textViewFileFilter.setText(selectValue);
                    filterFileModelsShow(selectValue);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = selectValue;
                    textViewFileSort.setText(selectValue);
                    // The choice is matched case-insensitively against localized labels. A value
                    // matching none leaves the order untouched but still updates the label and the
                    // arrow icon.
                    if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        // These keys are what GCFileUtils.sortFileModel_NetworkDiskList receives
                        // as the sort field.
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                    }
                    // The arrow icon follows boolSortAsc, which every recognised choice above has
                    // just flipped.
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
     * An empty value or the "all" label shows the full list object itself. Any other value keeps
     * only files whose extension equals it ignoring case, so folders vanish under a type filter.
     * Example: "dwg" keeps a.DWG and drops b.pdf and every folder.
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (TextUtils.isEmpty(strFilterValue)) {
                // This is the same list object, not a copy, so the in-place sort that follows also
                // reorders m_ListFileModel_NetworkDisksFilterAll.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else if (strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                    if (fileModel_NetworkDisk.isDir()) {
                        continue;
                    }
                    if (fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilterValue)) {
                        tempListFileModels.add(fileModel_NetworkDisk);
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFileModels;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // The adapter gets the filtered rows in their present order; formatWebDAVData sorts
            // right after.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place with the current key and direction, then pushes it to the
     * adapter; a null list becomes empty first so the adapter is never given null.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up every control and wires its listeners. Both swipe layouts start disabled, and their
     * scroll listeners enable them only at the top of the list outside edit mode.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            // The multi-select control is hidden on this tab; edit mode is switched through
            // message 1 on handlerFragmentChild instead.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Ticking selects every file row now shown, with folders skipped; unticking
                    // clears the selection.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showDialogFolderAdd();
                }
            });

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Walks the stack from the open folder to the root, putting each name in
                    // front. Example: ["/a/b", "/a", root] named b, a, R gives "b/", then "a/b/",
                    // then "R/a/b/".
                    String showPath = "";
                    for (String parentID : currentParentIds) {
                        showPath = currentParentName.get(parentID) + "/" + showPath;
                    }
                    Intent mIntent = new Intent(mContext, FileSearchWebDAVActivity.class);
                    // The search is rooted at the open folder; onActivityResult reloads on request
                    // 122 whatever the result code.
                    mIntent.putExtra("File_search_root", currentParentIds.get(0));
                    mIntent.putExtra("file_search_show_path", showPath);
                    startActivityForResult(mIntent, 122);
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // setDataAdapter builds a new adapter over the same rows for the other view,
                    // so the selection and the rows survive the switch.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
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
            // The sort label starts on time to match strSortValue "fileDate", with the arrow
            // showing the starting direction from boolSortAsc.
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
            // 设置滑动切换刷新样式
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Kept off until the scroll listener sees the first row at the top, so a pull mid-list
            // scrolls instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { // 刷新数据操作
                @Override
                public void onRefresh() {
                    // A pull refetches the open folder from the server rather than reading the
                    // cache.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            // The scroll callback is where enablement is decided; showEditMode sets it too, but
            // the next scroll event overrides that.
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 当滚动条处于最上端的时候让刷新控件可用
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });

            // The grid copy mirrors the list wiring above.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { // 刷新数据操作
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });

            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 当滚动条处于最上端的时候让刷新控件可用
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the selection with every file in the given list. A null list leaves the selection
     * as it was but still redraws. Nothing at all happens before setDataAdapter has created the
     * adapter.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> fileModelsList) {
        if (mQuickAdapter != null) {
            if (fileModelsList != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk fileModel : fileModelsList) {
                    if (!fileModel.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * No duplicate check here; the row click calls this only after checkFileModelSelected said the
     * file was absent.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Matches by file id ignoring case and removes one entry only; scanning from the end keeps the
     * indices valid while removing.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Like the other selection helpers, it then refreshes the checkbox, the count, the toolbar and
     * FragmentTab3.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Keeps the select-all box, the count label, the bottom toolbar and FragmentTab3 in step with
     * the selection. getActivity() must be non-null, so the fragment has to be attached when this
     * runs.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
        }
        // Select-all counts as checked once the selection covers every non-folder row. For
        // example, with 10 rows of which 3 are folders, 7 selected files tick the box.
        // The folder count is taken from the rows on screen.
        int shownFolderCount = 0;
        for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisks) {
            if (fileModel_NetworkDisk.isDir()) {
                shownFolderCount++;
            }
        }
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0
                && (m_ListFileModel_NetworkDisks.size() - shownFolderCount) <= m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Shows the count in brackets, e.g. three selected files give "(3)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        showEditModeOperitionToolsBar();
        // FragmentTab3 is looked up under its simple class name; when it is absent the update is
        // skipped.
        FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
        if (fragmentTab3 != null) {
            fragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }

    }

    /**
     * Compares file ids ignoring case rather than object identity, so rows rebuilt by
     * formatWebDAVData still show as selected when their id is unchanged.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        boolean isFind = false;
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                    isFind = true;
                    break;
                }
            }
        }
        return isFind;
    }

    /**
     * Updates the breadcrumb first, then fetches the folder when online, or shows its cached
     * listing when offline. Without a login it opens the login screen. Results come back through a
     * wrapper handler.
     */
    private void getWebDAVModel(final String strNetworkDir) {
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // A Handler built with no looper argument binds to the looper of the thread
                    // that builds it; other replies go straight to handlerFragmentChild.
                    NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A listing that arrives after another folder has been opened is dropped.
                            if (msg.what == 110 && !strNetworkDir.equals(currentParentIds.get(0))) {
                                return;
                            }
                            handlerFragmentChild.handleMessage(msg);
                        }
                    });
                    mNetdiskWebDAVUtils.getFileList(strNetworkDir);
                } else {
                    // Offline, the cached listing is shown as is; null is tolerated because
                    // formatWebDAVData turns it into an empty list.
                    m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(strNetworkDir);
                    formatWebDAVData();
                }
            } else {
                loginWebDAV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every row from m_ListWebDAVFileInfos. Files of unsupported types are dropped,
     * folders are kept and counted, and each file gets its state, cached local path and downloaded
     * flag. The rows then go through thumbnail loading, reconciliation with local files, filtering
     * and sorting. Any exception leaves the previous rows on screen.
     */
    private void formatWebDAVData() {
        try {
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListWebDAVFileInfos == null) {
                m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
            }
            List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
            for (WebDAVFileModel fileModel_WebDAV : m_ListWebDAVFileInfos) {
                String fileID = fileModel_WebDAV.getId();
                String fileName = fileModel_WebDAV.getName();
                // Only files are checked against the supported types; every folder passes,
                // whatever its name.
                if(!fileModel_WebDAV.isDirectory()&&!ApplicationStone.getInstance().isSupportFileType_All(fileName)){
                    continue ;
                }
                String fileParentID = fileModel_WebDAV.getParentPath();
                String fileNetPath = fileModel_WebDAV.getPath();
                // getModified() must not be null; otherwise getTime() throws and the catch below
                // abandons the whole rebuild.
                long fileServerDate = fileModel_WebDAV.getModified().getTime();
                String fileServerDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileServerDate);
                long fileServerSize = fileModel_WebDAV.getContentLength();
                String fileServerSizeShow = GCFileUtils.formatFileSize(fileServerSize);
                // Folders keep -1, which the row binder's default case shows by hiding the state
                // icon; files start at 0 and get their real state just below.
                int fileServerState = fileModel_WebDAV.isDirectory() ? -1 : 0;
                String fileServerType = GCFileUtils.getFileExtensionNoPoint(fileName);
                String filePath = "";
                boolean isDir = fileModel_WebDAV.isDirectory();
                boolean isDownload = false;
                if (!isDir) {
                    // The state comes from NetdiskWebDAVUtils using the id and server size; any
                    // value above 0 marks the row as downloaded.
                    fileServerState = NetdiskWebDAVUtils.getWebDAVFileState(fileID, fileServerSize);
                    filePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileID);
                    isDownload = fileServerState > 0 ? true : false;
                } else {
                    intFolderCount++;
                }
                FileModel_NetworkDisk mFileModel_NetworkDisk = new FileModel_NetworkDisk();
                mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
                mFileModel_NetworkDisk.setParentId(fileParentID);
                mFileModel_NetworkDisk.setFilePath_network(fileNetPath);
                mFileModel_NetworkDisk.setFileId(fileID);
                mFileModel_NetworkDisk.setFileName(fileName);
                mFileModel_NetworkDisk.setFileIcon("");
                mFileModel_NetworkDisk.setFilePath(filePath);
                mFileModel_NetworkDisk.setFileDate(fileServerDate);
                mFileModel_NetworkDisk.setFileDateShow(fileServerDateShow);
                mFileModel_NetworkDisk.setFileSize(fileServerSize);
                mFileModel_NetworkDisk.setFileSizeShow(fileServerSizeShow);
                mFileModel_NetworkDisk.setFileState(fileServerState);
                mFileModel_NetworkDisk.setFileType(fileServerType);
                mFileModel_NetworkDisk.setDir(isDir);
                mFileModel_NetworkDisk.setDownload(isDownload);
                tempListFileModels.add(mFileModel_NetworkDisk);
            }
            // 进行下载缩略图
            getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);
            // The reconciled list may carry updated paths, icons and states for files found at
            // their download path.
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(tempListFileModels);
            // The full list and the shown list start as the same object; filterFileModelsShow may
            // then swap the shown one for a filtered copy.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            // Filtering runs before sorting so the sort works on exactly what is displayed.
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list with the same rows in the same order. Folders and files whose recorded
     * path exists pass unchanged. A file found at its download path is adopted: backed up, written
     * into the cache, given a DWG thumbnail if applicable, and set to state 1 if its size matches
     * the server size, else 2. Example: server 2048 bytes and local 2048 gives 1, local 1900 gives
     * 2.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
        List<FileModel_NetworkDisk> tempListFileModels_new = new ArrayList<>();
        FileModel_NetworkDisk mFileModel_NetworkDisk ;
        int fileState;
        int size = tempListFileModels.size();
        for (int i = 0; i < size; i++) {
            mFileModel_NetworkDisk = tempListFileModels.get(i);
            // Folders have no local file to look for.
            if(mFileModel_NetworkDisk.isDir()){
                tempListFileModels_new.add(mFileModel_NetworkDisk);
                continue;
            }
            String filePath = mFileModel_NetworkDisk.getFilePath();
            boolean isFileExist = GCFileUtils.isFileExist(filePath);
            if (isFileExist) {
                tempListFileModels_new.add(mFileModel_NetworkDisk);
                continue;
            }
            //如果FID数据路径不存在
            filePath = NetdiskWebDAVUtils.getFileDownloadLocalPath(mFileModel_NetworkDisk);
            isFileExist = GCFileUtils.isFileExist(filePath);
            if (isFileExist) {
                long fileSize_Now = mFileModel_NetworkDisk.getFileSize();
                long fileSize_Local = GCFileUtils.getFileSize(filePath, false);
                // The backup is made before the MD5 below is computed.
                GCFileUtils.backupDownloadFiles(filePath);
                String fileID_new = mFileModel_NetworkDisk.getFileId();
                FileModel_NetworkDisk mFileModel_NetworkDisk2 = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileID_new);
                if (mFileModel_NetworkDisk2 != null) {
                    mFileModel_NetworkDisk2.setFileSize_local(fileSize_Local);
                    mFileModel_NetworkDisk2.setFilePath(filePath);
                    // An existing cache entry is preferred and updated; when none exists the row
                    // itself is stored, so later lookups by id find the local copy.
                    mFileModel_NetworkDisk2.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileID_new, mFileModel_NetworkDisk2);
                } else {
                    mFileModel_NetworkDisk.setFileSize_local(fileSize_Local);
                    mFileModel_NetworkDisk.setFilePath(filePath);
                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileID_new, mFileModel_NetworkDisk);
                }
                String imagePath = "";
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    imagePath = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                }
                // Only the byte count is compared here, with no content check.
                if (fileSize_Now == fileSize_Local) {
                    fileState = 1;
                } else {
                    fileState = 2;
                }
                mFileModel_NetworkDisk.setFileIcon(imagePath);
                mFileModel_NetworkDisk.setFilePath(filePath);
                mFileModel_NetworkDisk.setFileState(fileState);
                mFileModel_NetworkDisk.setDownload(true);
                tempListFileModels_new.add(mFileModel_NetworkDisk);
                continue;
            }
            tempListFileModels_new.add(mFileModel_NetworkDisk);
        }
        return tempListFileModels_new;
    }

    /**
     * Makes a new adapter on every call and attaches it to the visible view; the mode icon shows
     * the layout the next tap switches to.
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
     * The two branches differ only in item layout and both bind through HelperHolderView; the
     * local shares the field's name but only lives here, and setDataAdapter stores the result in
     * the field.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
        if (isGridView) {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk,
                    m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return mQuickAdapter;
    }
    /**
     * Binds one row: checkbox visibility and state-icon clickability from edit mode, the checked
     * state from the selection, the texts, the icon or thumbnail, and the state badge. Any
     * exception leaves that row partly bound and is only printed.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            // In edit mode the state icon is disabled so a tap on it cannot open state dialogs
            // while the row tap is toggling selection.
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                boolean isSelect = checkFileModelSelected(item);
                if (isSelect) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // Folders have no size or state badge. In edit mode their checkbox is made
                // INVISIBLE, which keeps its space, while file rows show theirs.
                if (item.isDir()) {
                    if (boolEditMode) {
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    if (boolEditMode) {
                        helper.setVisible(R.id.checkBoxFileSelect, true);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The adapter position is stored as the tag; ListItemClickListener parses it back
                // to index m_ListFileModel_NetworkDisks.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();
                boolean isLoad = item.isDownload();
                // The type-based icon is set first so recycled views never keep an old thumbnail;
                // it is only replaced below for downloaded DWG-type files that have an icon path.
                int defaultResId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, defaultResId);
                if (!isGridView) {
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // Only rows marked downloaded can get a thumbnail; in list mode these also get the
                // dark rounded background.
                if (isLoad) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()),
                                    helper.getView(R.id.imageViewFileIcon), defaultResId, defaultResId);
                            if (!isGridView) {
                                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                            }
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }
                // Maps the state number to a badge, with 2 and 3 sharing the sync badge; any other
                // value, including the folders' -1, hides it.
                switch (fileState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the replies of every NetdiskWebDAVUtils call here, plus commands 1 and 2 from
     * outside. During a sync run each success or failure reply calls syncFileTask again unless
     * boolSyncTaskCancelStutas is set. During a delete run 160 and 406 move deleteIndex forward.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Replies of this code from getFileList pass the wrapper in getWebDAVModel first,
                // so currentParentIds.get(0) is the folder that was asked for.
                case 110: // 获取文件数据成功
                    hideDataLoadingProgress();
                    try {
                        m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
                        if (msg.obj != null) {
                            m_ListWebDAVFileInfos = (List<WebDAVFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listing is cached under the open folder before the rows are rebuilt, so
                    // offline visits and loadWebDAVInfo can show it later.
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), m_ListWebDAVFileInfos);
                    formatWebDAVData();
                    break;
                // After an upload the cached entry takes the local file's size as both server and
                // local size, plus its path and MD5; then the sync run goes on, or the folder
                // reloads when the run was stopped.
                case 120: // 上传成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            WebDAVFileModel webDAVFileModel = (WebDAVFileModel) msg.obj;
                            if (webDAVFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePathOld = webDAVFileModel.getFilePathLocal();
                                String srcFileId = webDAVFileModel.getId();
                                FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskWebDAVUtils
                                        .getCacheWebDAVNetworkModelOne(srcFileId);
                                if (mFileModel_NetworkDisk != null) {
                                    mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePathOld, false));
                                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathOld, false));
                                    mFileModel_NetworkDisk.setFilePath(filePathOld);
                                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathOld));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(srcFileId, mFileModel_NetworkDisk);
                                }
                                // When the queue is empty, syncFileTask itself hides the dialogs
                                // and reloads the folder.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getWebDAVModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The new file is backed up and its cache entry gets path, local size and MD5.
                // arg1 is 100 when checkDownloadFiles came from a row tap, which opens the file
                // after the step.
                case 130: // 下载成功
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk newFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (newFileModel_NetworkDisk != null) {
                                String filePath_New = newFileModel_NetworkDisk.getFilePath();
                                GCFileUtils.backupDownloadFiles(filePath_New);
                                String fileID_new = newFileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskWebDAVUtils
                                        .getCacheWebDAVNetworkModelOne(fileID_new);
                                if (mFileModel_NetworkDisk != null) {
                                    mFileModel_NetworkDisk.setFilePath(filePath_New);
                                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath_New, true));
                                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath_New));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileID_new, mFileModel_NetworkDisk);
                                }
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath_New, false);
                                    }
                                } else {
                                    // When the run was stopped, rows are rebuilt from the last
                                    // listing without a network call; a file from a row tap opens,
                                    // any other download just gets a success toast.
                                    formatWebDAVData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath_New, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(
                                                R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Toasts success, refreshes the cached entry from the file on disk, drops the old
                // thumbnail for that path, and then continues the sync run or reloads.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk newFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (newFileModel_NetworkDisk != null) {
                                String filePath_New = newFileModel_NetworkDisk.getFilePath();
                                String fileID_new = newFileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskWebDAVUtils
                                        .getCacheWebDAVNetworkModelOne(fileID_new);
                                if (mFileModel_NetworkDisk != null) {
                                    mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePath_New, false));
                                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath_New, false));
                                    mFileModel_NetworkDisk.setFilePath(filePath_New);
                                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath_New));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileID_new, mFileModel_NetworkDisk);
                                }
                                getHoldingActivity().clearThumbnailPic(filePath_New);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getWebDAVModel(currentParentIds.get(0));
                    }
                    break;
                // Moves to the next entry; deleteNetworkFilesTask finishes the run once the index
                // passes the end.
                case 160: // 删除成功
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The spinner always stops, but the log entry and the toast need a non-null obj.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows an error and still lets a sync run move on to its next file.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Marks the delete run as failed, which suppresses its final success toast, and
                // moves on; the spinner stays up until the run ends.
                case 406:
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        boolDeleteFailed = true;
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only stops the spinner and shows the error toast.
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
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
                // A sync run continues only when obj is non-null; otherwise the run halts here
                // with the spinner stopped.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // checkDownloadFiles posts this code with no obj, so that path only closes the
                // dialogs, with no toast and no next sync step.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // This code and 180 both toast success and reload the open folder.
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only stops the spinner.
                case 777:
                    hideDataLoadingProgress();
                    break;
                // Each message flips edit mode, so the sender has to track the current mode.
                case 1: // 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // obj must be a non-null Boolean, since unboxing a null throws here.
                case 2: // 全选或取消全选
                    if ((Boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
            }

        }
    };
    /**
     * An empty strSelectFilter means no filter; strSelectSort holds the visible sort label.
     */
    private String strSelectFilter = "", strSelectSort = "";
    /**
     * Sort field key for GCFileUtils; it starts on date to match the initial label.
     */
    private String strSortValue = "fileDate";
    /**
     * Starts false, and every sort choice in the popup flips it.
     */
    private boolean boolSortAsc = false;
    /**
     * Ignores taps outside the shown rows. In edit mode it toggles file selection and ignores
     * folders. Otherwise a folder is opened and a file is handled by state: 0 downloads and opens,
     * 1 and 2 open the local copy, 3 and 4 ask to sync with different messages.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()) {
                    return;
                }

                if (m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }

                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String filePathNetwork = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                    String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    if (isDir) {
                        // A folder whose path equals the open one leaves the stack and the names
                        // untouched and only reloads.
                        if (!currentParentIds.get(0).equalsIgnoreCase(filePathNetwork)) { // 如果是父系文件夹不做任何刷新文件id更改操作
                            currentParentIds.add(0, filePathNetwork);
                            currentParentName.put(filePathNetwork, fileName);
                        }
                        getWebDAVModel(currentParentIds.get(0));
                    } else {
                        // Tapping a state-2 row opens the local copy, while its state icon offers
                        // a sync instead.
                        switch (fileState) {
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                            case 2:
                                showDialogState2(true, fileID);
                                break;
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext
                                        .getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext
                                        .getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                        }
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Opens the per-file menu only outside edit mode, for a row in range, when the network check
     * passes.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                    if(position < m_ListFileModel_NetworkDisks.size()){
                        if(getHoldingActivity().checkNetworkAvailable(true)){
                            showDialogOperatioMenus(position);
                        }
                    }
                }
            }
            // Returning true consumes the long press, so the ordinary item click does not fire as
            // well.
            return true;
        }
    };
    // 当前列表中的文件夹数量
    private int intFolderCount = 1;
    /**
     * Handles taps on a row's state icon, with the row found through the position tag. The mapping
     * differs from the row tap: state 1 only shows a toast, and state 2 offers a sync with its own
     * message.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(view.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, fileID);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources()
                                .getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources()
                                .getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources()
                                .getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };
    /**
     * The bottom toolbar acts on the whole selection, so each action gets null as its single file;
     * nothing runs when the network check fails.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) {
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    moveWebDAVFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    /**
     * Sets up the horizontal breadcrumb. Entry 0 is the chooser label, entry 1 always shows the
     * WebDAV label, and later entries show the last part of each folder name, with the last one
     * highlighted. Tapping entry k, for k of 1 or more, pops the stack until k folders remain and
     * loads the new head; tapping 0 leaves the WebDAV view.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_webdav));
                        helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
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
                public void onItemClick(View view, int position) {
                    if (position == 0) {
                        backToNetdiskMain();
                    } else {
                        // Example: stack ["/a/b", "/a", root] gives the bar [chooser, root, a, b].
                        // Tapping "a" at position 2 pops 3 - 2 = 1 entry and loads /a; tapping
                        // position 3 pops none and reloads.
                        for (int i = currentParentIds.size() - position; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getWebDAVModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Raises ApplicationStone.onChildViewTouchScoll on finger down and clears it on finger
            // up; returning false leaves the touch to the normal handling.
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
            // The list is empty at this point; loadFilePathData fills the bar later.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt from currentParentIds on every loadFilePathData.
     */
    private List<String> listFilePathShow = new ArrayList<String>();

    /**
     * Rebuilds the bar by putting each stack entry in front, which turns the head-first stack into
     * root-first order, then adds the chooser label in front and scrolls to the end so the open
     * folder is visible.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            for (String parentID : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(parentID));
            }
            // Putting this label at index 0 is why breadcrumb position k matches a stack of k
            // folders.
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so the menu callback can turn a clicked position back into a string resource
     * id.
     */
    private int[] intOperationMenus = null;

    /**
     * Folders get no menu. Names ending in .ZIP or .RAR, ignoring case, get the archive menu set.
     * Every choice closes the menu afterwards; the cancel choice only dismisses it.
     */
    private void showDialogOperatioMenus(final int index) {
        if(m_ListFileModel_NetworkDisks.get(index).isDir()){
            return ;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;

        if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus =AppConstants.MENUS_TAB_NETDISK_ALL_RAR ;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:
                        moveWebDAVFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    // A file in state 0 is fetched first through the row-tap path, which opens it
                    // after the download; otherwise the local copy at the row's path is opened as
                    // an archive.
                    case R.string.file_unpack:
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index)
                                    .getFilePath(), true);
                        }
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
     * Sends empty message 3 to FragmentTab3's handler; nothing happens when that fragment is not
     * found.
     */
    private void backToNetdiskMain() {
        try {
            FragmentTab3 fragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(
                    FragmentTab3.class.getSimpleName());
            if (fragmentTab3 != null) {
                fragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a folder name. An empty name, or a name equal to an existing folder ignoring case,
     * shows a toast and keeps the dialog open, because the early return skips dismiss. A valid
     * name is created in the open folder, and the reply goes to handlerFragmentChild.
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strNewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            } else {
                                boolean isFind = false;
                                // The unfiltered list is checked so a type filter that hides
                                // folders does not let a duplicate through.
                                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                                    if (fileModel_NetworkDisk.isDir()) {
                                        if (fileModel_NetworkDisk.getFileName().equalsIgnoreCase(strNewName)) {
                                            isFind = true;
                                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                            break;
                                        }
                                    }
                                }
                                if (isFind) {
                                    return;
                                }
                            }
                            showDataLoadingProgress();
                            NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                            mNetdiskWebDAVUtils.getCreteFolder(currentParentIds.get(0), strNewName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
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
     * Stores the file's model in the cache under its id, then starts the download; the two
     * branches differ only in the flag passed to getFileDownload. The reply arrives on
     * handlerFragmentChild.
     */
    private void downloadWebDAVFiles(boolean isClick, final FileModel_NetworkDisk getFileInfo) {
        try {
            showDataLoadingProgress();
            NetdiskWebDAVUtils mNetdiskWebDAVUtils;
            if (isClick) {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(getFileInfo.getFileId(), getFileInfo);
                mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDownload(getFileInfo, true);
            } else {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(getFileInfo.getFileId(), getFileInfo);
                mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDownload(getFileInfo, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the local copy as the new server content. With no network or no local file, nothing
     * is sent and the sync run moves on to the next queued file.
     */
    private void updateWebDAVFiles(final FileModel_NetworkDisk getFileInfo) {
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File uploadTFile = new File(getFileInfo.getFilePath());
                if (uploadTFile.exists()) {
                    showDataLoadingProgress();
                    NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                    mNetdiskWebDAVUtils.getFileUpdate(getFileInfo, uploadTFile);
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the network check fails. A row tap goes straight to checkDownloadFiles,
     * while a tap on the state icon asks for confirmation first.
     */
    private void showDialogState1(final boolean isOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if(isOnItemClick){
                checkDownloadFiles(isOnItemClick, fileModel_NetworkDisk);
                return;
            }
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
                    mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel), false, true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    checkDownloadFiles(isOnItemClick, fileModel_NetworkDisk);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            });
            mikyouCommonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap opens the locally cached copy for the id; a tap on the state icon only shows a
     * toast.
     */
    private void showDialogState2(boolean isOnItemClick, String fileID) {
        try {
            if (isOnItemClick) {
                String filePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileID);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a row tap falls back to opening the local copy and a state-icon tap does nothing.
     * Online, confirming syncs just this file.
     */
    private void showDialogState3(final boolean isOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String strContent) {
        if (isOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
            return;
        } else if (!isOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync),
                strContent, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                syncNetworkFiles(isOnItemClick, fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        mikyouCommonDialog.showDialog();
    }

    /**
     * Queues a copy of the selection when no single file is given, or just that file, clears the
     * stop flag left by an earlier cancel, and starts the run.
     */
    private void syncNetworkFiles(boolean isOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk fileModel_NetworkDisk2 : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk2);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(isOnItemClick);
    }

    /**
     * Set by the cancel buttons of both progress dialogs; replies check it before going to the
     * next file. A new run and an emptied queue both clear it.
     */
    private boolean boolSyncTaskCancelStutas = false;

    /**
     * Takes the head of the queue and removes it before acting. State 1 is skipped at once by
     * recursion; the other states start asynchronous work whose reply calls back here. An empty
     * queue closes the dialogs and reloads the folder. Example: [A state 1, B state 2] skips A,
     * uploads B, and after the upload reply finds the queue empty and reloads.
     */
    private void syncFileTask(boolean isOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            return;
        }
        if (syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0) {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = false;
            getWebDAVModel(currentParentIds.get(0));
            return;
        }
        FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
        int fileState = fileModel_NetworkDisk.getFileState();
        // The cached local path is read here only for the state-4 step.
        String filePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileModel_NetworkDisk.getFileId());
        syncListFileModel_NetworkDisks.remove(0);
        switch (fileState) {
            case 0:
                checkDownloadFiles(isOnItemClick, fileModel_NetworkDisk);
                break;
            case 1:
                syncFileTask(false);
                break;
            case 2:
                updateWebDAVFiles(fileModel_NetworkDisk);
                break;
            case 3:
                downloadWebDAVFiles(isOnItemClick, fileModel_NetworkDisk);
                break;
            case 4:
                // 冲突文件先改名移入冲突目录，再重新下载
                String prefixName = GCFileUtils.getFileExtensionPoint(filePath);
                String fileNameNoPoint_UpdateName = GCFileUtils.getFileNameNoExtension(filePath) + "_"
                        + mContext.getString(R.string.networkdisk_conflict);
                String filePathNew_UpdateName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNoPoint_UpdateName,
                        prefixName);
                // The file is renamed where it lies, found again as its parent folder plus the new
                // name, and moved to the conflict folder, so the following download does not meet
                // the old copy.
                GCFileUtils.renameFile(filePath, filePathNew_UpdateName);
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(filePath) + filePathNew_UpdateName, FOLDERCONFLICT_PATH);
                downloadWebDAVFiles(isOnItemClick, fileModel_NetworkDisk);
                break;
        }
    }

    /**
     * If GCFileUtils finds an existing copy, it is copied into the user's download folder under a
     * subfolder named by the file id, renamed to the server name, cached, and reported as a
     * finished download through message 130 with no network use. Otherwise it is downloaded.
     */
    private void checkDownloadFiles(final boolean isOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String filePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(filePath)) {
                String fileName = fileModel_NetworkDisk.getFileName();
                String fileID = fileModel_NetworkDisk.getFileId();
                String fileRefID = fileModel_NetworkDisk.getRefid();
                // Per-file folder: the user's download folder, then the file id, then a separator.
                String tempDownloadPath = ApplicationStone.getInstance().getAppWebDAVPathDownload(
                        NetdiskWebDAVUtils.getNetdiskWebDAVUserID())
                        + File.separator + fileID + File.separator;
                GCFileUtils.createDir(tempDownloadPath);
                GCFileUtils.copyFileTo(filePath, tempDownloadPath);
                String filePath_NewName = GCFileUtils.renameFile(tempDownloadPath + GCFileUtils.getFileName(filePath), fileName);
                fileModel_NetworkDisk.setFilePath(filePath_NewName);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath_NewName));
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                if (isOnItemClick) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                // Sent through the same handler as a real download reply, so opening the file and
                // the next sync step happen in one place.
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadWebDAVFiles(isOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }

    }

    /**
     * Sends the same root-first display path as the search screen, plus the row's model; request
     * 109 reloads the folder only on RESULT_OK.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        String showPath = "";
        for (String parentID : currentParentIds) {
            showPath = currentParentName.get(parentID) + "/" + showPath;
        }
        Intent mIntent = new Intent(mContext, FileDetailWebDAVActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", showPath);
        mIntent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(mIntent, 109);
    }

    /**
     * Prefills the name without its extension. The original extension is always added back, so the
     * dialog cannot change the type. An empty entry shows a toast and keeps the dialog open. No
     * spinner is shown, and the reply goes to handlerFragmentChild.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strNewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // Example: "plan.dwg" is prefilled as "plan"; typing "site" sends
                            // "site.dwg".
                            strNewName += "." + fileModel_NetworkDisk.getFileType();
                            NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                            mNetdiskWebDAVUtils.getFileRename(fileModel_NetworkDisk, strNewName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the selection, or the single file, to FileUploadWebDAVActivity with the localized
     * move label as operation type; request 121 reloads and clears the selection on RESULT_OK.
     */
    private void moveWebDAVFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> listModel_NetworkDisk = new ArrayList<FileModel_NetworkDisk>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk2 : m_ListFileModel_NetworkDisksSelected) {
                    listModel_NetworkDisk.add(fileModel_NetworkDisk2);
                }
            } else {
                listModel_NetworkDisk.add(fileModel_NetworkDisk);
            }
            Intent mIntent = new Intent(mContext, FileUploadWebDAVActivity.class);
            Bundle mBundle = new Bundle();
            // The operation type travels as the localized label, so the receiving screen must
            // compare against the same string resource.
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listModel_NetworkDisk);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On confirm, resets the index and failure flag, shows the spinner and starts deleting from
     * the first entry.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        MikyouCommonDialog mCustomDialogEdit = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        mCustomDialogEdit.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                deleteIndex = 0;
                boolDeleteFailed = false;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        mCustomDialogEdit.showDialog();
    }

    /**
     * Starts at -1, which deleteNetworkFilesTask treats as finished, until the confirm dialog sets
     * it to 0.
     */
    private int deleteIndex = -1;
    /**
     * Set by reply 406; when it is set, the end of the run shows no success toast.
     */
    private boolean boolDeleteFailed = false;

    /**
     * Each call rebuilds the list of network paths and deletes the entry at deleteIndex; the
     * replies move the index on and call again with null. Example: three selected files are
     * deleted at indices 0, 1 and 2, and the call with index 3 ends the run.
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<String> listFileID = new ArrayList<String>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk fileModel_NetworkDisk2 : m_ListFileModel_NetworkDisksSelected) {
                    listFileID.add(fileModel_NetworkDisk2.getFilePath_network());
                }
            } else {
                listFileID.add(fileModel_NetworkDisk.getFilePath_network());
            }
            // The run ends once the index passes the end or the loading dialog was cancelled; the
            // end hides the spinner, reloads the folder and clears the selection.
            if (listFileID.size() > 0 && listFileID.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
                NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDelete(listFileID.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                if (!boolDeleteFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                }
                getWebDAVModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request 122 reloads whatever the result code; requests 121 and 109 react only to a positive
     * result, and 121 also clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122) {
            getWebDAVModel(currentParentIds.get(0));
        }
        // -1 is the platform value of Activity.RESULT_OK.
        if (resultCode == -1) {
            switch (requestCode) {
                case 121:
                    getWebDAVModel(currentParentIds.get(0));
                    clearFileModelSelected();
                    break;
                case 109:
                    getWebDAVModel(currentParentIds.get(0));
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * One event code re-reads the login flag and reloads when logged in. Another rebuilds the rows
     * from the cached listing, with no network call, when its data is Boolean true. A third
     * re-applies the screen handling to the grid. Other codes are ignored.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 7829375:
                boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    getWebDAVModel(currentParentIds.get(0));
                }
                break;
            case 1118481:
                if ((Boolean) event.getData()) {
                    formatWebDAVData();
                }
                break;

            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            default:
                break;
        }
    }

}
