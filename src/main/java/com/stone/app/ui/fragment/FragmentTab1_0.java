/*
 * Browses local storage folders in a list or grid, and supports opening, creating, renaming,
 * moving, copying, uploading, sharing, favoriting and deleting files. getLocalFileModels reads a
 * folder on a background thread and posts the result as message 100 to handlerFragmentChild. The
 * handler keeps the unfiltered result in m_ListFileModelsFilterAll, then filterFileModelsShow and
 * sortFileModelsShow build m_ListFileModels and push it into mQuickAdapter. loadFilePathData
 * rebuilds the breadcrumb row from the current folder up to the storage root. In edit mode,
 * m_ListFileModelSelected drives the checkboxes, the bottom toolbar and the sibling FragmentTab1.
 * initViewFragment must run before initDataFragment, because the adapter setup and showEditMode
 * use the views that initView finds.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.melririo.MelriRioManager;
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
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link FragmentTab1_0#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentTab1_0 extends BaseFragment {

    /**
     * Chooses which SwipeRefreshLayout and AdapterView pair is visible, and which item layout
     * getQuickAdapter inflates. The show-mode icon flips it, and the visible layout is then
     * rebuilt through setDataAdapter.
     */
    private boolean isGridView = false;
    private Context mContext;
    /**
     * The list the adapter currently shows. With no filter it is the same object as
     * m_ListFileModelsFilterAll; with a type filter it is a separate list. deleteFile relies on
     * this by comparing the two references.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Selected items are matched by file path through GCFileUtils.isCompareFiles, not by object
     * identity. Bulk selection never adds the app root folder entry.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * Refilled from every message 100, so a filter or sort change can be reapplied without reading
     * the disk again.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();//当前目录下未经筛选的所有文件
    /**
     * Folder currently shown. It is restored in initDataFragment, changed by item clicks,
     * breadcrumb clicks and event 3355647, and is also set at the start of each getLocalFileModels
     * call.
     */
    private String strCurrectPath = "";
    private boolean boolEditMode = false;
    /**
     * Lets firstLoadData schedule the initial load only once; onResume sets it back to true when
     * the list is still empty, so that load is retried.
     */
    private boolean isLoadFirst = true;
    /**
     * Written on the UI thread by the loading dialog's cancel button and read by the background
     * loader. When it is true, the loader discards its result.
     */
    private boolean boolCancelLoading = false;
    /**
     * Handler constructed with no Looper argument, so it runs on the thread that creates the
     * fragment. The background loader and the fragment's own timers post here, so all view changes
     * happen on that thread.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes used: 400 hides the progress UI, 1 toggles edit mode, 2 selects all or none,
            // 77 reloads the current folder with progress, 88 and 99 drive the guide steps, 100
            // delivers a loaded folder listing.
            switch (msg.what) {
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Flips the mode first, because showEditMode reads boolEditMode to decide
                    // which state to apply.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // The message object carries a Boolean. True selects every shown item except
                    // the app root entry; false empties the selection.
                    boolean boolSelectAll = (Boolean) msg.obj;
                    if (boolSelectAll) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 77:
                    // Used by delayed sends (firstLoadData and event 3355647) so the load starts
                    // after the current UI work finishes.
                    getLocalFileModels(true, strCurrectPath);
                    break;
                case 88:
                    showGuidePage1();
                    break;
                case 99:
                    showGuidePage2();
                    break;
                case 100:
                    try {
                        // Both a null object and a null cast result end up as an empty list, so
                        // the folder shows as empty rather than keeping the previous listing.
                        List<FileModel> listTemp = new ArrayList<>();
                        if (msg.obj != null) {
                            listTemp = (List<FileModel>) msg.obj;
                        }
                        if (listTemp == null) {
                            listTemp = new ArrayList<>();
                        }

                        // Tags each entry as local. This is the same "local" source value passed
                        // to openFileByApp and the detail screen.
                        for (FileModel fileModel : listTemp) {
                            fileModel.setFileFrom("local");
                        }
                        // Both fields point to the same list at this point; filterFileModelsShow
                        // may then swap m_ListFileModels for a filtered copy.
                        m_ListFileModelsFilterAll = listTemp;

                        m_ListFileModels = listTemp;
                        // Filtering runs before sorting because the sort step works on whatever
                        // m_ListFileModels holds and may put the app root entry at its top.
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when processing above threw, so the spinner and refresh indicator
                    // never stay up after a delivered result.
                    hideDataLoadingProgress();
                    break;
                default:
                    break;
            }
        }
    };
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * Handles taps on both the list and the grid, since initView attaches this listener to both.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Guards against a tap arriving after the list was emptied or shortened by a
                // reload or delete.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()) {
                    return;
                }
                if (m_ListFileModels.size() <= position) {
                    return;
                }

                if (boolEditMode) {
                    // In edit mode a tap toggles selection, but the app root entry can never be
                    // selected.
                    if (GCFileUtils.isAppRootPath(m_ListFileModels.get(position).getFilePath())) {
                        return;
                    }
                    if (checkFileModelSelected(m_ListFileModels.get(position))) {
                        removeFileModelSelected(m_ListFileModels.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModels.get(position));
                    }
                } else {
                    String filePath = m_ListFileModels.get(position).getFilePath();
                    File file = new File(filePath);
                    // The entry may have been removed outside the app since the listing was read;
                    // in that case a toast is shown instead of opening it.
                    if (!file.exists()) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
                        return;
                    }
                    if (file.isFile()) {
                        // Files open through GCFileUtils with source "local"; folders are entered
                        // by reloading with the progress dialog.
                        GCFileUtils.openFileByApp(mContext, "local", filePath, false);
                    } else {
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
     * Long-press handler. showEditMode detaches it in edit mode and attaches it again when leaving
     * edit mode.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The app root entry has no operations menu.
                if (GCFileUtils.isAppRootPath(m_ListFileModels.get(position).getFilePath())) {
                    return true;
                }
                if (!boolEditMode) {
                    if (m_ListFileModels == null) {
                        return true;
                    }
                    if (m_ListFileModels.isEmpty()) {
                        return true;
                    }
                    if (position < m_ListFileModels.size()) {
                        // The menu appears only when GCFileUtils grants file-operation permission
                        // on the path; otherwise the long press does nothing.
                        if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            showDialogOperatioMenus(position);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true on every path so the long press is consumed and no normal item click
            // fires after it.
            return true;
        }
    };
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    /**
     * Subtracted in the select-all check in refreshFileModelSelected. Nothing in this class
     * assigns it after its initializer, so the check subtracts 0.
     */
    private int intFolderCount = 0;
    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb adapter. Its items are the File objects in listFilePathShow, ordered from the
     * storage root to the current folder.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private TextView textViewFileFilter, textViewFileSort;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private TextView textViewSelectCount;
    private CheckBox checkBoxSelectAll;

    /**
     * 初始化界面：1初始化相关View；2初始化目录显示View
     */
    @Override
    protected void initViewFragment(final View mView, Bundle savedInstanceState) {
        // The host activity doubles as the context for dialogs, adapters, resources and intents
        // across the class.
        mContext = getHoldingActivity();

        /*初始化相关View*/
        initView(mView);
        /**初始化目录显示View*/
        initFilePathView(mView);

        // Hands the grid view to the host activity's onScreenChangen; event 2236962 makes the same
        // call again.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);

    }

    /**
     * initViewFragment方法后调用<br>
     * 设置适配器并确定初始显示目录
     *
     * @param mView
     */
    @Override
    protected void initDataFragment(View mView) {
        /*设置文件列表数据适配器*/
        setDataAdapter();
        // Called only after setDataAdapter, because showEditMode ends with
        // mQuickAdapter.notifyDataSetChanged.
        showEditMode();

        // Start folder priority: the last saved path, then the storage root if that path no longer
        // exists, and the activity's favarateFolder overrides both when it is non-empty.
        strCurrectPath = ApplicationStone.getInstance().getLocalFilePathLast();
        if (!GCFileUtils.isFileExist(strCurrectPath)) {
            strCurrectPath = GCFileUtils.getStorageRoot();
        }

        if (!TextUtils.isEmpty(getHoldingActivity().favarateFolder)) {
            strCurrectPath = getHoldingActivity().favarateFolder;
        }

        JNIMethodCall.setUmengDataAnalysis("OPEN_FILE_FILELIST");
    }

    /**
     * Sends 77 after 50 ms to load the folder, then 88 after 500 ms to start the guide. The flag
     * is cleared first so a second onResume does not queue another pair.
     */
    private void firstLoadData() {
        if (isLoadFirst) {
            isLoadFirst = false;

            /*加载本地数据*/
            handlerFragmentChild.sendEmptyMessageDelayed(77, 50);

            handlerFragmentChild.sendEmptyMessageDelayed(88, 500);
        }
    }

    public FragmentTab1_0() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FragmentTab1_0.
     */
    public static FragmentTab1_0 newInstance(String param1, int param2) {
        // param2 is stored with putSerializable as a boxed Integer, and onCreate reads it back
        // with getInt.
        FragmentTab1_0 fragment = new FragmentTab1_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; a fragment created with the empty constructor skips this block.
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
    public void onResume() {
        super.onResume();
        // The first resume triggers the load. Later resumes reapply edit-mode state and reload
        // only if the list is still null or empty.
        if (isLoadFirst) {
            firstLoadData();
        } else {
            showEditMode();
            if (m_ListFileModels == null || m_ListFileModels.size() < 1) {
                // Resetting the flag is required, because firstLoadData does nothing while
                // isLoadFirst is false.
                isLoadFirst = true;
                firstLoadData();
            }
        }
    }

    /**
     * 教学流程显示
     */
    private void showGuidePage1() {
        try {
            // The sibling FragmentTab1 is looked up by its simple class name as the tag. If it is
            // not attached the step is skipped, and any failure is caught.
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
            if (mFragmentTab1 != null) {
                mFragmentTab1.showGuidePage1();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MelriRioManager mMelriRioManager;

    private void showGuidePage2() {
        // Step 3 needs at least two breadcrumb entries, requires step 2 to have been shown, and is
        // shown only once. Any previous manager is closed before a new one is anchored to the
        // first breadcrumb view.
        if (listFilePathShow != null && listFilePathShow.size() >= 2) {
            if (MelriRioManager.isAlreadyShowed(getHoldingActivity(), 2)) {
                if (mMelriRioManager != null) {
                    mMelriRioManager.close();
                }
                if (!MelriRioManager.isAlreadyShowed(getHoldingActivity(), 3)) {
                    mMelriRioManager = new MelriRioManager(getHoldingActivity(), 3);
                    mMelriRioManager.addView(mRecyclerView.getChildAt(0), 2);
                    mMelriRioManager.show();
                }
            }
        }
    }

    /**
     * 加载数据，转圈弹出框
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    private void showDataLoadingProgress() {
        try {
            // Reset here so a cancel from an earlier load does not silently drop this one.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                // The dialog is built once and reused. Its cancel button hides the progress UI and
                // raises boolCancelLoading, so the background loader posts nothing.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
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

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the refresh layout that matches the current display mode has its indicator
            // stopped.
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
     * 切换编辑模式显示
     */
    private void showEditMode() {
        // Applies boolEditMode to the views and notifies FragmentTab1. It is called on toggle, on
        // every resume after the first load, and once during setup.
        try {
            if (boolEditMode) {
                // The edit-mode flag is also written to AppSharedPreferences on every call, so
                // other code can read the current mode.
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // Edit mode removes long-press menus and pull-to-refresh, so the listing cannot be
                // reloaded or changed under an active selection.
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                // Edit mode hides the filter bar and the breadcrumb row.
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
                // Leaving edit mode clears the checkbox and the selection, then hides the bottom
                // toolbar through showEditModeOperitionToolsBar.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            if (boolEditMode) {
                // The host's main footer is hidden while editing, leaving room for this fragment's
                // bottom toolbar.
                getHoldingActivity().setMainFooterViewVisibility(false);
            } else {
                getHoldingActivity().setMainFooterViewVisibility(true);
            }
            // Forces every row to rebind so HelperHolderView can show or hide the checkboxes and
            // detail icons.
            mQuickAdapter.notifyDataSetChanged();

            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
            if (mFragmentTab1 != null) {
                mFragmentTab1.showEditMode();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar shows only in edit mode with at least one item selected. If any selected
     * item is a directory, upload and its spacer are hidden; move, copy and delete are always
     * shown. For example, one file plus one folder selected hides upload.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0)) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean isDirectory = false;
                for (FileModel FileModel : m_ListFileModelSelected) {
                    if (FileModel.isDir()) {
                        isDirectory = true;
                        break;
                    }
                }
                if (isDirectory) {

                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);

                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);

                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认排序显示
     */
    private void getDefaultSortValue() {
        // Restores the saved sort key and direction. An unknown stored key falls back to fileName,
        // and the label and arrow icon are updated to match.
        strSortValue = AppSharedPreferences.getInstance().getStringValue("strSortValue", "fileName");
        boolSortAsc = AppSharedPreferences.getInstance().getBooleanValue("boolSortAsc", true);

        if (strSortValue.equalsIgnoreCase("fileDate")) {
            strSelectSort = mContext.getString(R.string.sort_time);
        } else if (strSortValue.equalsIgnoreCase("fileName")) {
            strSelectSort = mContext.getString(R.string.sort_name);
        } else if (strSortValue.equalsIgnoreCase("fileSize")) {
            strSelectSort = mContext.getString(R.string.sort_size);
        } else if (strSortValue.equalsIgnoreCase("fileType")) {
            strSelectSort = mContext.getString(R.string.sort_type);
        } else {
            strSortValue = "fileName";
            strSelectSort = mContext.getString(R.string.sort_name);
        }
        textViewFileSort.setText(strSelectSort);
        if (boolSortAsc) {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
        } else {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
        }
    }

    /**
     * 筛选、排序弹出框
     */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private void showPopupWindowFilterAndSort(final View view, List<String> list, String strFilterSort) {
        // One popup serves both the filter and the sort menu. The anchor view's id tells the
        // callback which one was used, and boolSortAsc is passed in for the sort arrow.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, list, strFilterSort, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String arg) {
                if (view.getId() == R.id.textViewFileFilter) {
                    // The chosen filter is kept so that each later message 100 applies it again
                    // through filterFileModelsShow.
                    strSelectFilter = arg;
                    textViewFileFilter.setText(arg);
                    filterFileModelsShow(arg);
                    sortFileModelsShow();
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = arg;
                    textViewFileSort.setText(arg);
                    if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every sort choice flips the direction, even when a different key is
                        // picked. For example, ascending by name, then choosing size, gives size
                        // descending.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The key and direction are saved so getDefaultSortValue can restore them when
                    // the view is created again.
                    AppSharedPreferences.getInstance().setStringValue("strSortValue", strSortValue);
                    AppSharedPreferences.getInstance().setBooleanValue("boolSortAsc", boolSortAsc);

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
     * 文件筛选
     *
     * @param strFilterValue
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty filter or the "all" label makes the shown list the unfiltered list itself.
            // Any other value keeps only files whose type matches it ignoring case, so folders
            // disappear while a type filter is active.
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;

            } else {
                List<FileModel> list = new ArrayList<>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isFile() && fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                        list.add(fileModel);
                    }
                }
                m_ListFileModels = list;
            }
            // Guards against a null unfiltered list before handing it to the adapter.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件排序
     */
    private void sortFileModelsShow() {
        // Sorts the shown list by strSortValue and boolSortAsc, then replaces the adapter's
        // contents with it.
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            // At the SD card root, any existing app root entry is removed and a fresh one named
            // with app_name is inserted at index 0, so it stays first whatever the sort. With no
            // filter, this also changes m_ListFileModelsFilterAll, since both names refer to the
            // same list.
            if (GCFileUtils.isSDCardRootPath(strCurrectPath)) {
                for (FileModel fileModel : m_ListFileModels) {
                    if (GCFileUtils.isAppRootPath(fileModel.getFilePath())) {
                        // The break right after remove stops the for-each before its iterator
                        // advances past the change.
                        m_ListFileModels.remove(fileModel);
                        break;
                    }
                }
                FileModel fileModel = GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
                fileModel.setFileName(ApplicationStone.getInstance().getString(R.string.app_name));
                m_ListFileModels.add(0, fileModel);
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化相关视图
     */
    private void initView(View view) {
        try {
            /*默认隐藏底部操作*/
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar starts hidden and appears only through
            // showEditModeOperitionToolsBar once something is selected.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            // The multi-select control in the top toolbar is hidden; select-all works through
            // checkBoxSelectAll and handler message 2.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled when onClick runs, so its new state decides
                    // between selecting all and clearing.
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
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);

            /**创建文件夹*/
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    showDialogFolderAdd();
                }
            });

            /**搜索文件*/
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Opens search rooted at the current folder with request code 123;
                    // onActivityResult reloads the folder whatever result comes back.
                    JNIMethodCall.setUmengDataAnalysis("CALL_FILE_FILELIST_SEARCH");
                    Intent mIntent = new Intent(mContext, FileSearchActivity.class);
                    mIntent.putExtra("File_search_type", 21);
                    mIntent.putExtra("File_search_root", strCurrectPath);
                    startActivityForResult(mIntent, 123);
                }
            });

            /**文件显示样式切换*/
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching mode builds a new adapter around the same m_ListFileModels and
                    // swaps which refresh layout is visible.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            /**文件筛选*/
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            /**文件排序*/
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Runs only after textViewFileSort is found, because it sets that view's text and
            // arrow icon.
            getDefaultSortValue();

            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            /*下拉刷新，仅在列表滚动到顶部时可用*/
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener enables it only while the first
            // visible item is item 0, so pulling mid-list scrolls instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                // The swipe indicator is stopped at once, because getLocalFileModels(true, ...)
                // shows the progress dialog instead.
                swipeRefreshLayoutList.setRefreshing(false);
                    getLocalFileModels(true, strCurrectPath);
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            // Same rule as the list: the grid refreshes only when its first row is at the top.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                    getLocalFileModels(true, strCurrectPath);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入选中
     */
    private void addFileModelSelected(List<FileModel> listFileModels) {
        // Nothing happens before an adapter exists. The list overload replaces the whole selection
        // rather than merging, skipping the app root entry.
        if (mQuickAdapter != null) {
            if (listFileModels != null) {
                m_ListFileModelSelected.clear();
                for (FileModel FileModel : listFileModels) {
                    if (!GCFileUtils.isAppRootPath(FileModel.getFilePath())) {
                        m_ListFileModelSelected.add(FileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds one item without checking for duplicates. The item click handler checks membership
     * first and only calls this for unselected items.
     */
    private void addFileModelSelected(FileModel FileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(FileModel);
            // Ticks select-all when the counts match; refreshFileModelSelected then recalculates
            // the checkbox with the app root adjustment.
            if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel FileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && FileModel != null) {
                // Scans backwards and removes only the first entry whose path matches.
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(FileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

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
     * Recomputes select-all and the count label, then syncs the toolbar and FragmentTab1. Every
     * add, remove and clear ends here.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }
        boolean boolExsitAppRootFolder = false;
        for (final FileModel f : m_ListFileModels) {
            if (GCFileUtils.isAppRootPath(f.getFilePath())) {
                boolExsitAppRootFolder = true;
                break;
            }
        }

        // Select-all is ticked when the selection is non-empty and at least (shown items − 1 if
        // the app root entry is present − intFolderCount). For example, 6 shown including the app
        // root and 5 selected gives 6−1−0=5 ≤ 5, so it is ticked.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && (m_ListFileModels.size() - (boolExsitAppRootFolder?1:0) - intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // The count is shown in parentheses, for example "(5)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();

        FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        if (mFragmentTab1 != null) {
            // FragmentTab1 receives the select-all state and the count so it can mirror them.
            mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
        }
    }

    /**
     * Matching is by path, so a rebuilt FileModel for the same file after a reload still counts as
     * selected.
     */
    private boolean checkFileModelSelected(FileModel FileModel) {
        if (m_ListFileModelSelected != null && FileModel != null) {
            for (FileModel f : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(FileModel.getFilePath(), f.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /* 展现创建文件夹的对话框 */
    private void showDialogFolderAdd() {
        try {
            // Folder creation is refused with a toast when the current folder fails GCFileUtils'
            // folder-operation permission check.
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            /*获取输入框数据*/
                            String inputName = builder.getEditText().getText().toString().trim();
                            // Input is trimmed, so a name of only spaces counts as empty and the
                            // dialog stays open.
                            if (TextUtils.isEmpty(inputName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            /*判断是否存在*/
                            String sdcardPath = strCurrectPath + File.separator + inputName;
                            if (GCFileUtils.isFileExist(sdcardPath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            /*文件创建*/
                            boolean boolCreate = GCFileUtils.createDir(sdcardPath);
                            if (boolCreate) {
                                // On success the folder reloads without the progress dialog; on
                                // failure an error toast is shown.
                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                /*文件创建失败*/
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            // The early returns above skip this call, so the dialog stays up after
                            // empty or duplicate names.
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
     * 加载本地数据
     *
     * @param mPath
     */
    private void getLocalFileModels(final boolean isShowProgress, final String mPath) {
        // Without storage permission an empty list is posted as message 100, so the view clears
        // and the progress UI is hidden the same way as after a normal load.
        if (!PermissionsUtil.hasPermissionStorage(mContext)) {
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 100;
            msg.obj = new ArrayList<FileModel>();
            handlerFragmentChild.sendMessage(msg);
            return;
        }

        boolCancelLoading = false;
        if (isShowProgress) {
            // Pull-to-refresh, navigation and menu reloads pass true; reloads after create,
            // search, detail and events pass false.
            showDataLoadingProgress();
        }
        // The path is set on the UI thread before the worker starts; the worker compares against
        // it to drop results from a folder the user has already left.
        strCurrectPath = mPath;
        /*显示当前目录结构 */
        loadFilePathData(new File(strCurrectPath));

        /* 子线程加载文件列表，结果交由Handler显示 */
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread AppThreadManager supplies; fileModel objects are only handed
                // to the UI thread through the handler.
                try {
                    ArrayList<FileModel> list = new ArrayList<FileModel>();
                    /*获取当前目录下文件列表*/
                    GCFileUtils.getFileModelListCurrent(new File(mPath), list);
                    // The host activity receives the listing before it is posted.
                    getHoldingActivity().loadLocalThumbnailPic(list);

                    // A load cancelled from the progress dialog posts nothing, so the list on
                    // screen stays as it was. The flag is reset to false when the next load
                    // starts. A load whose folder is no longer the current one posts nothing.
                    if (!boolCancelLoading && mPath.equals(strCurrectPath)) {
                        /*显示文件列表视图*/
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = list;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    /*取消数据加载进度条*/
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /* 设置数据适配器 */
    private void setDataAdapter() {
        // Creates a new adapter on every call and stores it in mQuickAdapter, so every later
        // notify, replaceAll and remove reaches the visible view. The mode icon shows the other
        // mode's picture.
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

    private QuickAdapter<FileModel> getQuickAdapter() {
        // This local shadows the field; setDataAdapter assigns the returned adapter to the field.
        QuickAdapter<FileModel> mQuickAdapter;
        if (isGridView) {
            // Grid and list differ only in item layout; both bind rows through HelperHolderView.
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
     * Binds one row from the edit-mode flag, the selection and the FileModel. Because it reads the
     * selection set on each bind, notifyDataSetChanged is enough to refresh the checkboxes.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            if (boolEditMode) {
                // The select checkbox shows in edit mode for every item except the app root entry;
                // the detail icon is hidden while editing.
                if (!GCFileUtils.isAppRootPath(item.getFilePath())) {
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                }
                helper.setVisible(R.id.imageViewFileDetail, false);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
            }

            if (item != null) {
                // The checked state comes from the selection list and not from the view, so
                // recycled rows never keep a stale tick.
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // The icon resource comes from the item's kind and path. Files with a getFileIcon
                // path then load that image, using the same resource as the fallback; in list mode
                // they also get a dark rounded background.
                int imageResourceId = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
                helper.setImageResource(R.id.imageViewFileIcon, imageResourceId);
                if (!isGridView) {
                    // In list mode the background is reset to transparent first, so a recycled row
                    // does not keep the rounded background from a thumbnail row.
                    helper.setBackgroundColor(R.id.imageViewFileIcon, Color.TRANSPARENT);
                }
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), imageResourceId, imageResourceId);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                if (item.isDir()) {
                    // Folders hide the size text.
                    helper.setVisible(R.id.textViewFileSize, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                }
                /*文件fileDetail图标*/
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目录展现视图
     */
    private void initFilePathView(View mView) {
        try {
            // Sets up the horizontal breadcrumb row. It starts empty and is filled by
            // loadFilePathData on each load.
            listFilePathShow = new ArrayList<File>();
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.RecyclerViewFilePath);
            mView.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            //线性布局方式，默认是1
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //调用RecyclerView的方法
            mRecyclerView.setLayoutManager(mLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // The storage root crumb shows the root string with a folder icon. Other
                    // crumbs show the folder name, and the last one (the current folder) gets a
                    // different color selector.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow, 0);
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                        if (helper.getLayoutPosition() == (listFilePathShow.size() - 1)) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // Tapping a crumb loads that folder with progress; positions beyond the
                    // current list are ignored.
                    if (listFilePathShow != null && listFilePathShow.size() > 0 && listFilePathShow.size() > position) {
                        String mPath = listFilePathShow.get(position).getPath();
                        getLocalFileModels(true, mPath);
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int i) {
                    // Long presses on crumbs are consumed and do nothing.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(final View view, final int i, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The app-wide onChildViewTouchScoll flag is true from finger down to
                            // finger up on a crumb. Returning false leaves the touch to the normal
                            // scroll and click handling.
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

    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * 目录导航数据
     *
     * @param mFile
     */
    private void loadFilePathData(File mFile) {
        try {
            String currentFilepath = mFile.getPath();
            // The path is saved as the last one, so initDataFragment can reopen this folder next
            // time.
            ApplicationStone.getInstance().setLocalFilePathLast(currentFilepath);
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<File>();
            }
            listFilePathShow.clear();
            // The current folder goes in first, and each ancestor is inserted at index 0 ahead of
            // it.
            listFilePathShow.add(0, mFile);
            if (!GCFileUtils.isStorageRoot(mFile.getPath())) {
                while (mFile != null && mFile.getParentFile() != null) {
                    mFile = mFile.getParentFile();
                    if (!mFile.exists() || mFile.getName().equalsIgnoreCase("emulated")) {
                        continue;
                    }
                    if (GCFileUtils.isStorageRoot(mFile.getPath())) {
                        listFilePathShow.add(0, mFile);
                        break;
                    } else {
                        listFilePathShow.add(0, mFile);
                    }
                }
            }
            if (listFilePathShow == null || listFilePathShow.size() < 1) {
                return;
            }
            mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
            mQuickAdapterRecyclerView.notifyDataSetChanged();
            // Scrolls to the last crumb so the current folder is visible, then sends code 99 after
            // 500 ms for the guide step that needs at least two crumbs.
            mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //ListView文件项的点击监听器
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                //获取被点击图片的位置
                final int intValue = Integer.valueOf(v.getTag().toString());
                if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intValue).getFilePath())) {
                    return;
                }

                if (GCFileUtils.isAppRootPath(m_ListFileModels.get(intValue).getFilePath())) {
                    return;
                }

                detailFile(intValue);
            }
        }
    };

    //底部批量操作按钮的点击监听器
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Upload goes straight to the upload screen. Move, copy and delete first stop with a
            // toast naming the first selected item without operation permission.
            if (v.getId() == R.id.buttonOperationUpload) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                for (FileModel FileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(FileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), FileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                for (FileModel FileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(FileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), FileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                for (FileModel FileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(FileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), FileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                deleteFileMore();
            }
        }
    };
    /**
     * Held in a field because the menu callback maps the tapped row i back to a string resource id
     * through this array.
     */
    private int[] intOperationMenus = null;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * 显示文件操作dialog
     *
     * @param index
     */
    private void showDialogOperatioMenus(final int index) {
        // Folders get one of two menus, depending on whether they are favorites. Files get one of
        // two as well, switched to a zip/rar variant when the name ends in .ZIP or .RAR ignoring
        // case, for example "plan.Zip".
        if (m_ListFileModels.get(index).isDir()) {
            if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
                intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
            } else {
                intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
            }
        } else {
            if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                if (m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                if (m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                }
            }
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int i, long id) {
                // The entries are string resource ids, so each case switches on the label's id.
                switch (intOperationMenus[i]) {
                    // Cancel dismisses here, and then again after the switch.
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.share:
                        /** 分享*/
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.upload:
                        /** 上传*/
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.favorite:
                        /** 标记收藏*/
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    // Favorite and unfavorite both call favoriteFile, which decides the direction
                    // from the current favorite state.
                    case R.string.unfavorite:
                        /** 取消标记收藏*/
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.move:
                        /** 移动*/
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            // The permission failures return before the dismiss after the switch,
                            // so the menu stays open after the toast.
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.copy:
                        /** 复制*/
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.file_unpack:
                        /** 解压*/
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.rename:
                        /** 重命名*/
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        renameFile(index);
                        break;
                    case R.string.delete:
                        /** 删除*/
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        deleteFile(index);
                        break;
                    default:
                        break;
                }
                // Every other case dismisses here after its action has been started.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * 分享
     *
     * @param mFileModel
     */
    private void shareFile(FileModel mFileModel) {
        String shareTitle = mContext.getResources().getString(R.string.share_dwg);
        // Shares the file's path through the system share flow with the share_dwg title.
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), shareTitle);
    }

    /**
     * 上传
     */
    private void uploadFile(FileModel mFileModel) {
        String[] filePathArray;
        List<String> listFiles = new ArrayList<>();
        listFiles.add(mFileModel.getFilePath());
        // A single path is wrapped in a one-element array, the same extra format uploadFileMore
        // sends.
        filePathArray = listFiles.toArray(new String[listFiles.size()]);
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", filePathArray);
        startActivity(intent);
    }

    /**
     * 标记为收藏或取消
     *
     * @param mFileModel
     */
    private void favoriteFile(FileModel mFileModel) {
        // Toggles the favorite: a favorite path is removed, and any other path is added with
        // source "local".
        if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(), "local");
        }
    }

    /**
     * 重命名
     */
    private void renameFile(final int index) {
        // The model is captured once, so the dialog callback edits this object even if the list is
        // reloaded while the dialog is open.
        final FileModel FileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            /*获取输入框数据*/
                            String inputName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(inputName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The user edits only the base name; the old extension is added back.
                            // For example, "plan.dwg" renamed to "new" becomes "new.dwg". Folders
                            // use the input as typed.
                            if (FileModel.isFile() && !TextUtils.isEmpty(FileModel.getFileType())) {
                                inputName = inputName + "." + FileModel.getFileType();
                            }
                            // A target with the same name in the same parent aborts the rename
                            // with a toast and keeps the dialog open.
                            String filePath = GCFileUtils.getFilePathOfParent(FileModel.getFilePath()) + File.separator + inputName;
                            if (GCFileUtils.isFileExist(filePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            // An empty result from renameFile leaves the model and records
                            // unchanged.
                            String newFilePath = GCFileUtils.renameFile(FileModel.getFilePath(), inputName);
                            if (!TextUtils.isEmpty(newFilePath)) {
                                // Recent files, favorites and the saved CAD view tag are moved to
                                // the new path before the model is updated, while the old path is
                                // still available.
                                ApplicationStone.getInstance().updateRecentOpenFiles(FileModel.getFilePath(), newFilePath);
                                ApplicationStone.getInstance().updateFavoriteFile(FileModel.getFilePath(), newFilePath);
                            /*重命名CAD绘图中保存当前浏览图形信息*/
                                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(FileModel.getFilePath(), newFilePath);
                                FileModel.setFilePath(newFilePath);
                                FileModel.setFileName(inputName);
                                // Both the shown list and the adapter get the updated model at the
                                // same index, so the row redraws without a reload.
                                m_ListFileModels.set(index, FileModel);
                                mQuickAdapter.set(index, FileModel);
                            }
                            // Event 273 is sent whether or not the rename succeeded.
                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    // The edit box is pre-filled with the name without its extension for files and
                    // the full name for folders, with the cursor at the end.
                    builder.getEditText().setText(FileModel.isFile() ? GCFileUtils.getFileNameNoExtension(FileModel.getFileName()) : FileModel.getFileName());
                    GCViewUtils.setEditTextCursorToLast(builder.getEditText());
                    dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    private void deleteFile(final int index) {
        try {
            MikyouCommonDialog commonDialog = new MikyouCommonDialog(
                    mContext,
                    mContext.getString(R.string.delete_local_file_tips),
                    "",
                    mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel),
                    true
            ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View views, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    // The item is read at confirmation time by its index, so the index must still
                    // point at the same row when the user confirms.
                    FileModel FileModel = m_ListFileModels.get(index);
                    String filePath = FileModel.getFilePath();
                    // Missing files skip deletion, but the CAD view tag is still removed and the
                    // entry still leaves the lists.
                    if (GCFileUtils.isFileExist(filePath)) {
                        if (FileModel.isFile()) {
                            GCFileUtils.deleteFile(filePath);
                        } else {
                            GCFileUtils.deleteDir(filePath);
                        }
                    }
                    /*删除CAD绘图中保存当前浏览图形信息*/
                    AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                    /*更新备份数据列表*/
                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                        if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                            m_ListFileModelsFilterAll.remove(i);
                        }
                    }

                    // When no filter is active, the shown list is the unfiltered list and the
                    // entry is already gone; with a filter it is removed from the filtered list
                    // too.
                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                        m_ListFileModels.remove(index);
                    }

                    if (mQuickAdapter != null) {
                        // The adapter drops its row only when it still counts more rows than the
                        // list holds; otherwise it is just redrawn.
                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                            mQuickAdapter.remove(index);
                        } else {
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }
                    showEditModeOperitionToolsBar();
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                }

                @Override
                public void dialogNegativeListener(View views, DialogInterface dialog, int which) {
                }
            });
            commonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件移动或复制
     *
     * @param mFileModel
     */
    private void moveOrcopyFile(FileModel mFileModel, String strMoveOrCopy) {
        try {
            List<String> pathList = new ArrayList<>();
            String filePath = mFileModel.getFilePath();
            pathList.add(filePath);
            String[] filePathArray;
            // A single path goes in a one-element array, matching the bulk move/copy extras.
            // Request code 112 makes onActivityResult reload on success.
            filePathArray = pathList.toArray(new String[pathList.size()]);
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strMoveOrCopy);
            intent.putExtra("filePathArray", filePathArray);
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件详情
     *
     * @param index
     */
    private void detailFile(final int index) {
        try {
            // Request code 109 makes onActivityResult reload quietly and clear the selection when
            // the detail screen returns RESULT_OK.
            FileModel mFileModel = m_ListFileModels.get(index);
            Intent intent = new Intent(mContext, FileDetailActivity.class);
            intent.putExtra("position", index);
            intent.putExtra("extra_file_from_key", "local");
            intent.putExtra("extra_file_detail_path", mFileModel.getFilePath());
            startActivityForResult(intent, 109);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFileMore() {
        try {
            List<String> listFiles = new ArrayList<>();
            // Sends every selected path, in selection order, to the upload screen.
            for (FileModel FileModel : m_ListFileModelSelected) {
                String filePath = FileModel.getFilePath();
                listFiles.add(filePath);
            }
            String[] filePathArray = listFiles.toArray(new String[listFiles.size()]);
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", filePathArray);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveOrcopyFileMore(String strMoveOrCopy) {
        try {
            List<String> listFiles = new ArrayList<>();
            // Moves or copies the whole selection through FileMoveActivity with an empty
            // folderPath; request code 112 triggers a reload with progress on success.
            for (FileModel FileModel : m_ListFileModelSelected) {
                String filePath = FileModel.getFilePath();
                listFiles.add(filePath);
            }
            String[] filePathArray = listFiles.toArray(new String[listFiles.size()]);
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strMoveOrCopy);
            intent.putExtra("filePathArray", filePathArray);
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFileMore() {
        try {
            MikyouCommonDialog commonDialog = new MikyouCommonDialog(
                    mContext,
                    mContext.getString(R.string.delete_local_file_tips),
                    "",
                    mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel),
                    true
            ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View views, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    // Each selected path is deleted from disk if it exists, its CAD view tag
                    // dropped and its entries removed from the unfiltered list.
                    for (FileModel FileModel : m_ListFileModelSelected) {
                        String filePath = FileModel.getFilePath();
                        if (GCFileUtils.isFileExist(filePath)) {
                            if (FileModel.isFile()) {
                                GCFileUtils.deleteFile(filePath);
                            } else {
                                GCFileUtils.deleteDir(filePath);
                            }
                        }
                    /*删除CAD绘图中保存当前浏览图形信息*/
                        AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                        /*更新备份数据列表*/
                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                            if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                m_ListFileModelsFilterAll.remove(i);
                            }
                        }
                    }
                    // After deletion the selection is cleared and filterFileModelsShow rebuilds
                    // the shown list from the trimmed unfiltered list, so deleted rows disappear
                    // without a disk reload.
                    clearFileModelSelected();
                    showEditModeOperitionToolsBar();
                    filterFileModelsShow(strSelectFilter);
                    // Event 273 is sent once after the whole batch.
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                }

                @Override
                public void dialogNegativeListener(View views, DialogInterface dialog, int which) {
                }
            });
            commonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作文件Callback
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results reload the folder whatever the result code, because this check comes
        // before the RESULT_OK test.
        if (requestCode == 123) {
            //搜索返回更新数据
            getLocalFileModels(false, strCurrectPath);
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A successful move or copy reloads with the progress dialog; a successful detail screen
        // reloads without it. Both clear the selection.
        if (requestCode == 112) {
            //移动、复制成功
            getLocalFileModels(true, strCurrectPath);
            clearFileModelSelected();
        } else if (requestCode == 109) {

            //详情返回更新数据
            getLocalFileModels(false, strCurrectPath);
            clearFileModelSelected();
        }
    }

    /**
     * 事件处理
     *
     * @param data
     */
    @Override
    protected void onReceiveEvent(EventBusData data) {
        // Codes 546 and 1118481 reload quietly only when their Boolean data is true. 2236962
        // schedules guide step 3 and notifies the host. 3355647 switches to the folder path
        // carried in the data and reloads 50 ms later.
        switch (data.getCode()) {
            case 546:
            case 1118481:
                if ((Boolean) data.getData()) {
                    getLocalFileModels(false, strCurrectPath);
                }
                break;
            case 2236962:
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 3355647:
                strCurrectPath = data.getData().toString();
                handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
                break;
            default:
                break;
        }
    }

    /**
     * 该 Fragment 对应的布局文件的布局 ID
     */
    @Override
    protected int getLayoutIdFragment() {
        // Layout that must contain every view id looked up in initView and initFilePathView.
        return R.layout.activity_main_fragment_tab1_0;
    }

    /**
     * 是否注册事件分发
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class route events to onReceiveEvent.
        return true;
    }
}
