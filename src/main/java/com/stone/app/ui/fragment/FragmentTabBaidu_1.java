/*
 * Lists the files under a download folder or under its conflict folder, in a list or a grid, with
 * filtering, sorting, a multi-select edit mode and a long-press menu per file. A load starts in
 * getLocalFileModels, which scans on a background thread and posts message 100 to
 * handlerFragmentChild. The handler stores the result in m_ListFileModelsFilterAll, and then
 * filterFileModelsShow, sortFileModelsShow and refreshFileModelSelected run in that order. Every
 * view and action reads the same shared state: m_ListFileModelsFilterAll, the shown list
 * m_ListFileModels, the selection m_ListFileModelSelected, boolConflictState, boolEditMode and the
 * current adapter mQuickAdapter. initViewFragment must run before initDataFragment, because the
 * adapter and the two folder paths must exist before the first load result arrives.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link FragmentTabBaidu_1#newInstance} factory method to create
 * an instance of this fragment.
 */
public class FragmentTabBaidu_1 extends BaseCloudDownloadFragment {
    /**
     * Holds the holding activity, set in initViewFragment. Dialogs, string lookups, intents and
     * adapters all depend on it, so nothing here may run before it is set.
     */
    private Context mContext;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    /**
     * Chooses which of the two AdapterViews, and which item layout, setDataAdapter uses. It is
     * only flipped by the show-mode icon.
     */
    private boolean isGridView = false;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    /**
     * m_ListFileModelsFilterAll is the full result of the latest scan, and m_ListFileModels is
     * what the adapter shows. With no filter, m_ListFileModels is the same list object; with a
     * filter, it is a separate list holding the same FileModel objects. m_ListFileModels is null
     * until the first load, and the selection keeps FileModel objects that are matched by path.
     */
    private List<FileModel> m_ListFileModels, m_ListFileModelSelected = new ArrayList<>(), m_ListFileModelsFilterAll = new ArrayList<>();

    /**
     * Set when a folder row is opened and used as the parent folder by the folder-add dialog. The
     * scan root in getLocalFileModels does not depend on it.
     */
    private String strCurrectPath = "";//current file path
    private String strNetworkDiskName;

    private CheckBox checkBoxSelectAll;
    private TextView textViewFileFilter, textViewFileSort, textViewSelectCount;
    private boolean boolEditMode = false;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Filled in initViewFragment from ApplicationStone. When boolConflictState is false, this is
     * the folder that getLocalFileModels scans.
     */
    private String FOLDERDOWNLOAD_PATH = "";//cloud sdk root path
    /**
     * The folder scanned when boolConflictState is true. In the download view, a FileModel for
     * this path is also pinned as the first row.
     */
    private String FOLDERCONFLICT_PATH = "";//cloud sdk conflict path
    /**
     * Decides the scan root, the entries in the path bar, the search type, which bottom-toolbar
     * buttons appear, and whether the conflict folder row is pinned. It is changed by opening a
     * folder row or by tapping the path bar.
     */
    private boolean boolConflictState = false;//false: download, true: conflict folder

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Shared by the list and the grid, so both modes behave the same. In edit mode a tap toggles
     * the selection of a file row, and a tap on a folder row does nothing. Outside edit mode an
     * existing file is opened, an existing directory switches to the conflict view and reloads
     * with the progress dialog, and a path that is gone triggers a quiet reload of the current
     * view.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position comes from the view and can exceed the list if a reload replaced
                // the list after the row was drawn.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()
                        || m_ListFileModels.size() <= position) {
                    return;
                }
                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {
                        // The check matches by path, so the same file is never added twice from
                        // here.
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    String filePath = m_ListFileModels.get(position).getFilePath();
                    File file = new File(filePath);
                    // A file removed from disk since the last scan is not opened; the view is
                    // rescanned so the stale row goes away.
                    if (file.exists()) {
                        if (file.isFile()) {
                            GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                        } else {
                            // Passes an event key to JNIMethodCall before the switch to the
                            // conflict view.
                            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                            boolConflictState = true;
                            strCurrectPath = filePath;
                            // getLocalFileModels reads boolConflictState when it schedules the
                            // scan, so the flag must be set first for the conflict folder to be
                            // scanned.
                            getLocalFileModels(true, strCurrectPath);
                        }
                    } else {
                        getLocalFileModels(false, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Opens the operation menu only outside edit mode and only for file rows. showEditMode also
     * detaches this listener in edit mode. It always returns true, so the long press counts as
     * handled and no item click follows it.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty()
                        && position < m_ListFileModels.size()) {
                    if (m_ListFileModels.get(position).isFile()) {
                        showDialogOperatioMenus(position);
                    }
                }
            }
            return true;
        }
    };

    private QuickAdapter<FileModel> mQuickAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    /**
     * How many pinned rows the select-all check ignores in the download view. With 6 rows (the
     * folder plus 5 files), selecting 5 files already counts as all selected.
     */
    private int intFolderCount = 1;//the folder count with out files folder
    /**
     * Created without a looper argument, so messages run on the thread that created the fragment,
     * where views may be touched. Code 1 toggles edit mode and code 2 selects or clears all; both
     * can be sent from outside because the handler is public. Code 100 carries a scan result, and
     * code 400 reports a failed scheduling.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://toggle edit mode
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2://select all or clear selection
                    // msg.obj must carry a Boolean. true replaces the selection with every file in
                    // the shown list, and false empties it.
                    boolean boolSetOrReset = (boolean) msg.obj;
                    if (boolSetOrReset) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 100://data loaded
                    try {
                        // The progress dialog and the pull-refresh spinners stop before the view
                        // check, so they stop even when the result is dropped.
                        hideDataLoadingProgress();
                        // arg1 is 1 for a conflict-folder scan. Example: a scan started in the
                        // download view sends 0, and if the user has since opened the conflict
                        // view, 0==1 is false, which differs from true, so the list is left as it
                        // is.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }
                        List<FileModel> list = new ArrayList<>();
                        if (msg.obj != null) {
                            list = (List<FileModel>) msg.obj;
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The holding activity gets the whole list for thumbnail loading before
                        // any row is bound.
                        getHoldingActivity().loadLocalThumbnailPic(list);
                        // The new list becomes both the full list and, for now, the shown list.
                        // The filter then builds the shown list from it, the sort re-pins the
                        // folder row, and the selection count is recomputed against the new rows.
                        m_ListFileModelsFilterAll = list;
                        m_ListFileModels = m_ListFileModelsFilterAll;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // The selection is not cleared on reload. Because selection is matched by
                        // path, rows that still exist stay checked.
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400://data loading failed
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Empty means no filter, the same as the "all" entry.
     */
    private String strSelectFilter = "";
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private String strSelectSort = "";
    /**
     * The sort key passed to GCFileUtils.sortFileModelList. Together with boolSortAsc=false, the
     * first sort is newest-first by date.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * The detail icon's tag holds the adapter position set while binding the row. The tag is
     * parsed back to an int to find the FileModel in m_ListFileModels.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int intLogoClick = Integer.valueOf(v.getTag().toString());
                detailFile(intLogoClick);
            }
        }
    };
    /**
     * The bottom toolbar buttons act on the whole of m_ListFileModelSelected. Each one passes an
     * event key to JNIMethodCall first.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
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
     * Entries shown in the path bar, rebuilt by loadFilePathData: one entry in the download view
     * and two in the conflict view.
     */
    private List<File> listFilePathShow = new ArrayList<>();

    /**
     * The menu built for the row last long-pressed. The click handler maps a clicked position back
     * to a string resource id through this array, so it must stay the array the dialog was built
     * with.
     */
    private int[] intOperationMenus = null;

    public FragmentTabBaidu_1() {
        // Required empty public constructor
    }

    /**
     * Stores both values under "param1" and "param2". onCreate reads them back when arguments
     * exist.
     */
    public static FragmentTabBaidu_1 newInstance(String param1, int param2) {
        FragmentTabBaidu_1 fragment = new FragmentTabBaidu_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * param2 was stored as a boxed Integer with putSerializable; getInt reads that value back as
     * an int.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String llinearKey = (String) getArguments().getSerializable("param1");
            int tab_fg_id = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabbaidu_1;
    }

    /**
     * mContext is set first because initView already needs it for string lookups. The two folder
     * paths are read after the path bar is created, which is why that bar starts empty.
     */
    @Override
    protected void initViewFragment(View parentView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(parentView);
        initFilePathView(parentView);

        //cloud sdk name
        strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);

        // Hands the grid to the holding activity's onScreenChangen; event 2236962 repeats this
        // call later.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter must come first, because showEditMode and every later filter or sort call go
     * through mQuickAdapter. The first load runs without the blocking progress dialog.
     */
    @Override
    protected void initDataFragment(View parentView) {
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");
        // Passes an event key to JNIMethodCall after the first scan is scheduled.
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    private void initView(View parentView) {
        try {
            viewOperationToolBarTop = parentView.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = parentView.findViewById(R.id.viewOperationToolBarBottom);
            // Stays hidden until edit mode has at least one selected file;
            // showEditModeOperitionToolsBar controls it from then on.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            // The in-bar multi-select entry is hidden, so edit mode is toggled only through
            // handler message 1.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The checkbox state is read after the click has flipped it. Checked selects every
            // file in the shown list, unchecked clears the selection, and the toolbar is updated
            // either way.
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

            imageViewFolderAdd = (ImageView) parentView.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) parentView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) parentView.findViewById(R.id.imageViewFileShowMode);
            // The icon is hidden, so its click handler only runs if the icon's visibility is
            // changed.
            imageViewFolderAdd.setVisibility(View.GONE);// close folder adding operation
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // Opens the search screen for the current view: type 38 with the conflict root, or
            // type 34 with the download root. Request code 123 makes onActivityResult rescan
            // whatever result comes back.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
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
            // Each toggle builds a fresh adapter for the newly shown view through setDataAdapter,
            // over the current m_ListFileModels.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) parentView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext),
                            strSelectFilter);
                }
            });
            textViewFileSort = (TextView) parentView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext),
                            strSelectSort);
                }
            });
            // Sets the starting label to time sorting. The arrow matches boolSortAsc, which is
            // false at this point, so the descending arrow is shown.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // Both AdapterViews share the same click and long-press listeners. Only one of them is
            // visible at a time.
            appDataShow_ListView = (ListView) parentView.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) parentView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(parentView, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener turns it on only while the
            // first row is visible, so a downward drag in the middle of the list scrolls instead
            // of refreshing.
            swipeRefreshLayoutList.setEnabled(false);//disable pull-down refresh
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // Starts the spinner and also opens the progress dialog.
                    // hideDataLoadingProgress stops both when the result, or the failure message,
                    // arrives.
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // firstVisibleItem 0 means the top row is at least partly on screen. Only then
                    // is a pull gesture allowed to refresh.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            // The grid mirrors the list: same disabled start, same top-only enable rule, same
            // reload.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(parentView, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);//disable pull-down refresh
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole selection with the file rows of listSelect, skipping directories. Nothing
     * happens at all while mQuickAdapter is null. A null list leaves the selection as it was but
     * still redraws and recounts.
     */
    private void addFileModelSelected(List<FileModel> listSelect) {
        if (mQuickAdapter != null) {
            if (null != listSelect) {
                m_ListFileModelSelected.clear();
                for (FileModel model : listSelect) {
                    if (model.isFile()) {
                        m_ListFileModelSelected.add(model);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            // Passes an event key to JNIMethodCall each time a select-all is applied.
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without a duplicate check; OnItemClickListener checks the selection before calling
     * this. The adapter redraw makes the row's checkbox match the selection.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Compares paths through GCFileUtils.isCompareFiles and scans from the end. It removes only
     * the first match it finds, then stops.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (null != m_ListFileModelSelected && null != fileModel) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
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
     * The redraw unchecks every row, and the recount resets the counter to "(0)" and hides the
     * bottom toolbar.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (null != m_ListFileModelSelected) {
                m_ListFileModelSelected.clear();
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all checkbox and the counter, updates the bottom toolbar and reports
     * both values to the holding activity. Missing lists are replaced with empty ones first, so
     * the size checks cannot hit null.
     */
    private void refreshFileModelSelected() {//refresh selection state
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }
        // All are counted as selected when the selection is non-empty and at least covers the
        // shown rows, minus the pinned folder in the download view. Example: in the conflict view
        // with 4 rows and 3 selected, 4<=3 fails, so the box is unchecked.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0
                && m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // The counter shows the raw selection size, e.g. "(3)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        showEditModeOperitionToolsBar();

        //selecte list callback
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /*
    * Check if the file is select, if selected, return true, otherwise false
    * */
    private boolean checkFileModelSelected(FileModel fileModel) {
        // A null list or a null model counts as not selected. Matching is by path, not by object,
        // so models from an older scan still match.
        if (m_ListFileModelSelected == null || fileModel == null) {
            return false;
        }
        for (FileModel model : m_ListFileModelSelected) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), model.getFilePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built once with an empty title and reused for later loads. It can be cancelled by the user,
     * which does not stop the background scan.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(true)
                        .create();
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
     * Saves the mode to AppSharedPreferences and turns long-press off in edit mode. It hides the
     * filter and path bars while editing. Leaving edit mode clears the selection and hides the
     * bottom toolbar.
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
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }

            // Every row is rebound so it switches between checkbox and detail icon. The holding
            // activity is then told that the mode changed.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar appears only in edit mode with at least one selected file. Upload and
     * Move, with their spacers, show only in the conflict view, so the download view offers Copy
     * and Delete.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolContainFolder = false;
                for (FileModel m : m_ListFileModelSelected) {
                    if (m.isDir()) {
                        boolContainFolder = true;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both filter and sort. The anchor view's id decides which state the chosen
     * value updates. The current choice and boolSortAsc are passed in so the popup can mark them.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> data, final String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, data, strSelectValue
                , 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strValue) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strValue;
                    textViewFileSort.setText(strSelectSort);
                    // Every sort choice flips the direction, even a switch to a different key.
                    // Example: descending by time, then choosing name, gives ascending by name.
                    if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow is redrawn after any sort choice, so it always matches
                    // boolSortAsc.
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
     * Rebuilds the shown list from m_ListFileModelsFilterAll. Empty or "all" makes both fields
     * point at the same list object, and later deletes and sorts depend on that. Any other value
     * builds a new list of every directory plus the files whose type equals the value, ignoring
     * case; for example, a value of "pdf" keeps a file of type "PDF".
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> listFM = new ArrayList<>();
                for (FileModel filem : m_ListFileModelsFilterAll) {
                    if (filem.isDir()) {
                        listFM.add(filem);
                    } else {
                        String strValue = filem.getFileType();
                        if (strValue.equalsIgnoreCase(strFilterValue)) {
                            listFM.add(filem);
                        }
                    }
                }
                m_ListFileModels = listFM;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            // The adapter gets the new rows here. The caller decides whether a sort follows; the
            // handler sorts right after.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortFileModelsShow() {
        try {
            // In download mode the conflict folder entry is pinned to index 0 of
            // m_ListFileModelsFilterAll. It is taken out before sorting, and a fresh entry for
            // FOLDERCONFLICT_PATH is put back at index 0 afterwards. When a filter is active
            // m_ListFileModels is a separate list with its own folder entry, so the same is done
            // to it, and both lists are sorted.
            if (!boolConflictState && m_ListFileModelsFilterAll != null
                    && m_ListFileModelsFilterAll.size() > 0
                    && m_ListFileModelsFilterAll.get(0).isDir()) {
                // Example without a filter: [folder, b, a] loses index 0 and becomes [b, a],
                // sorting gives [a, b], and the new folder entry gives [folder, a, b]. If the list
                // is empty, the entry is still added, so the download view always has the folder
                // row.
                m_ListFileModelsFilterAll.remove(0);
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                    m_ListFileModels.remove(0);
                }
            }
            // The shown list is sorted first. The full list is sorted too when it is a separate
            // object, so clearing a filter later shows sorted rows.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }
            if (!boolConflictState) {
                // A new FileModel is built for the conflict folder on every sort. The filtered
                // list receives the same object, so both lists share that pinned row.
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                if (m_ListFileModels != null && m_ListFileModels != m_ListFileModelsFilterAll) {
                    m_ListFileModels.add(0, m_ListFileModelsFilterAll.get(0));
                }
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in strCurrectPath after a permission check. The typed name is trimmed. Empty input or
     * an existing name shows a toast and returns before dismiss, so the dialog stays open for
     * another try. A failed create shows an error toast and closes the dialog. After a successful
     * create, the current view is rescanned without the progress dialog.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {//check folder permission
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);

            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                                    String strPath = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strPath)) {//input empty
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    strPath = strCurrectPath + File.separator + strPath;//adding input path
                                    if (GCFileUtils.isFileExist(strPath)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    if (GCFileUtils.createDir(strPath)) {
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
                            })
                    .create();
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * boolReShow opens the blocking progress dialog. The path bar is rebuilt before the scan
     * starts. strPath does not choose the scan root; boolConflictState does. If scheduling throws,
     * message 400 closes the progress UI, so the dialog is not left open.
     */
    private void getLocalFileModels(boolean boolReShow, final String strPath) {
        try {
            if (boolReShow) {
                showDataLoadingProgress();
            }
            loadFilePathData(new File(strPath));

            // boolConflictState is read once when the load is scheduled, and the handler drops a
            // result whose view is no longer the current one.
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // The root is the download folder unless the scan was started in the conflict
                    // view.
                    String strDownloadPath = "";
                    strDownloadPath = FOLDERDOWNLOAD_PATH;
                    if (boolConflictLoad) {
                        strDownloadPath = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> listFileModels = new ArrayList<>();
                    GCFileUtils.getFileModelListALL(new File(strDownloadPath), listFileModels);

                    if (!boolConflictLoad) {
                        // Only download-view results get the conflict folder pinned at index 0.
                        // sortFileModelsShow later swaps it for a fresh entry.
                        listFileModels.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));//add conflict folder
                    }

                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = listFileModels;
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
     * Builds a new adapter for the visible view and sets it as mQuickAdapter. The hidden view
     * keeps its old adapter. Every selection, filter and sort method updates only mQuickAdapter.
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
     * Both variants bind rows through HelperHolderView and differ only in item layout. The adapter
     * wraps the current m_ListFileModels, and later loads push new rows with replaceAll.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        QuickAdapter<FileModel> quickAdapter;
        if (isGridView) {
            quickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper holder, FileModel item) {
                    HelperHolderView(holder, item);
                }
            };
        } else {
            quickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper holder, FileModel item) {
                    HelperHolderView(holder, item);
                }
            };
        }
        return quickAdapter;
    }

    /*bind item view*/
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel item) {
        // Edit mode shows the checkbox and hides the detail icon, and normal mode does the
        // reverse. The checkbox state comes from the path-based selection test, so it survives
        // rebinding and reloads.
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

                helper.setText(R.id.textViewFileName, item.getFileName());//setting file name
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());//setting file modify time
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());//setting file size

                // The default icon is chosen from the directory flag and the file name. It is also
                // the placeholder and the fallback while a thumbnail loads.
                int intFileIconId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIconId);//setting file default icon
                if (!isGridView) {
                    // Rows are recycled, so the thumbnail background a previous item set is reset
                    // here before the thumbnail check.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // Only files with a non-empty icon path get a thumbnail, loaded by the holding
                // activity into the icon view. In list mode the thumbnail gets a rounded dark
                // background.
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {//setting file thumbnails
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon())
                            , (ImageView) helper.getView(R.id.imageViewFileIcon), intFileIconId, intFileIconId);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }
                // Every directory row is drawn as the conflict folder: fixed label, fixed icon,
                // and no date, size or detail icon.
                if (item.isDir()) {
                    if (boolEditMode) {
                        // In edit mode the checkbox is made INVISIBLE rather than hidden through
                        // setVisible, so it keeps its layout space while staying unclickable.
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
                // The adapter position is stored on the detail icon; ListItemClickListener reads
                // it back to find the model.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal path bar. A tap on it sets boolConflictState from the tapped position
     * and reloads with the progress dialog. Rows are labelled by position, not by folder. The bar
     * starts empty because listFilePathShow is empty here; loadFilePathData fills it on every
     * load.
     */
    private void initFilePathView(View parentView) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) parentView.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // Position 0 always reads as the download tab, and any later position reads as
                    // the conflict folder.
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
                    // Only the position sets the view; the path taken below only reaches the path
                    // bar through getLocalFileModels.
                    if (position == 0) {
                        boolConflictState = false;//cloud sdk root path
                    } else {
                        boolConflictState = true;
                    }
                    String strPath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, strPath);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Touch down raises, and touch up lowers, the shared onChildViewTouchScoll flag on
            // ApplicationStone. Returning false leaves the event unconsumed, so taps and scrolling
            // still work.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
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
     * The argument is not read; the entries come from state alone. The download root is always
     * present, and in the conflict view the conflict root is inserted in front of it, giving
     * [conflict, download]. The labels come from positions, so position 0 is still titled as the
     * download tab.
     */
    private void loadFilePathData(File file) {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if (boolConflictState) {
                listFilePathShow.add(0
                        , new File(FOLDERCONFLICT_PATH));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * show longclick menus
    * */
    private void showDialogOperatioMenus(final int index) {
        // Chooses the menu set. A directory gets the full set. A file inside the conflict folder
        // gets one of the first pair of sets, and any other file gets one of the download sets,
        // each depending on its favorite state. Names ending in .zip or .rar, in any letter case,
        // get the variant with the unpack entry; for example, "plan.Zip" upper-cases to "PLAN.ZIP"
        // and matches.
        FileModel fileModel = m_ListFileModels.get(index);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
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
        } else if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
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

        // The dialog is built from intOperationMenus, so clicked positions line up with that
        // array.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the clicked position back to a string resource id. The index is looked up
                // in m_ListFileModels at click time, so it refers to the shown list as it is then.
                // The dialog is dismissed after every choice.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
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
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.file_unpack:
                        // The archive is opened through GCFileUtils with the "netdisk" source key.
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    private void shareFile(FileModel fileModel) {
        // The share_dwg string resource is passed as the share config, together with the file's
        // path.
        String config = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils shareUtils = new GCShareUtils(mContext);
        shareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), config);
    }

    /**
     * Opens the upload screen with a one-item path array and no request code, so nothing is
     * reloaded when it closes.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listFileUpload = new ArrayList<>();
        listFileUpload.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listFileUpload.toArray(new String[listFileUpload.size()]));
        startActivity(intent);
    }

    /*favorite file*/
    private void favoriteFile(FileModel fileModel) {
        // Toggles the favorite state stored by ApplicationStone, which tags new favorites with
        // "netdisk". This changes which menu set the next long-press picks.
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * Pre-fills the dialog with the name without its extension. For files the extension is added
     * back, so "plan" for a file of type "pdf" becomes "plan.pdf". Empty input or a taken sibling
     * name shows a toast and returns before dismiss, so the dialog stays open.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strPath = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strPath)) {//input empty
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    if (fileModel.isFile()) {
                                        strPath = strPath + "." + fileModel.getFileType();//adding file type back
                                    }
                                    String strNewPath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath())
                                            + File.separator + strPath;//adding input path
                                    if (GCFileUtils.isFileExist(strNewPath)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    // renameFile returns the new full path. That path moves the
                                    // saved preference tag and updates the model.
                                    String strRenamePath = GCFileUtils.renameFile(fileModel.getFilePath(), strPath);
                                    //update stored file record
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strRenamePath);
                                    //refresh file model data
                                    fileModel.setFilePath(strRenamePath);
                                    fileModel.setFileName(strPath);
                                    m_ListFileModels.set(index, fileModel);
                                    mQuickAdapter.set(index, fileModel);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation the row is deleted from disk if it still exists, as a file or a whole
     * directory. Its preference tag is removed and it is dropped from the lists and the adapter.
     */
    private void deleteFile(final int index) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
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
                                    //update stored file record
                                    AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());
                                    // Scans from the end so each removal does not shift entries
                                    // not yet visited. Every entry whose path matches, ignoring
                                    // case, is removed.
                                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                        String strDeletePath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                        if (fileModel.getFilePath().equalsIgnoreCase(strDeletePath)) {
                                            m_ListFileModelsFilterAll.remove(i);
                                        }
                                    }

                                    // When a filter is active, the shown list is a separate list,
                                    // so the row at index is removed from it as well.
                                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                        m_ListFileModels.remove(index);
                                    }
                                    if (mQuickAdapter != null) {
                                        // If no filter is active, m_ListFileModels is the same
                                        // list as m_ListFileModelsFilterAll, and the loop above
                                        // has already shortened it. The adapter count then exceeds
                                        // it, and the row at index is removed. A filtered copy is
                                        // shortened just above. If the adapter count is not
                                        // larger, only a redraw is requested.
                                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                            mQuickAdapter.remove(index);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // The toolbar is recomputed because the deleted file may have
                                    // been selected.
                                    showEditModeOperitionToolsBar();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 112 makes onActivityResult rescan and clear the selection when the move or copy
     * screen returns RESULT_OK.
     */
    private void moveOrcopyFile(FileModel fileModel, String strType) {
        ArrayList<String> listPath = new ArrayList<>();
        listPath.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strType);
        intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        intent.putExtra("folderPath", "");//target copy path
        startActivityForResult(intent, 112);
    }

    /**
     * Request code 109 makes onActivityResult rescan when the detail screen returns RESULT_OK.
     */
    private void detailFile(int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /*upload file*/
    private void uploadFileMore() {
        // Reachable only through the Upload button, which is visible only in the conflict view.
        // All selected paths go out in one array.
        try {
            List<String> listFileUpload = new ArrayList<>();
            for (FileModel model : m_ListFileModelSelected) {
                listFileUpload.add(model.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFileUpload.toArray(new String[listFileUpload.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every selected path with the operation type. A RESULT_OK answer under request code 112
     * triggers a reload.
     */
    private void moveOrcopyFileMore(String strType) {
        try {
            List<String> listPath = new ArrayList<>();
            for (FileModel model : m_ListFileModelSelected) {
                listPath.add(model.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strType);
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            intent.putExtra("folderPath", "");//target copy path
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, each selected path is deleted from disk and its preference tag removed.
     * Every entry with that path, ignoring case, is dropped from the full list.
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                    for (FileModel model : m_ListFileModelSelected) {
                                        String strPath = model.getFilePath();
                                        if (GCFileUtils.isFileExist(strPath)) {
                                            if (model.isFile()) {
                                                GCFileUtils.deleteFile(strPath);
                                            } else {
                                                GCFileUtils.deleteDir(strPath);
                                            }
                                        }

                                        //update stored file record
                                        AppSharedPreferences.getInstance().deleteCADViewTag(strPath);
                                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                            String strDeletePath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                            if (strPath.equalsIgnoreCase(strDeletePath)) {
                                                m_ListFileModelsFilterAll.remove(i);
                                            }
                                        }
                                    }

                                    // Clearing the selection and reapplying the current filter
                                    // rebuilds the shown list from the shortened full list. The
                                    // sort order is kept because the filter keeps list order.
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
                            })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering makes the base class deliver EventBusData to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen is followed by a rescan whatever result it returns, because files may
        // have changed there. Request codes 109 and 112 act only on RESULT_OK.
        if (requestCode == 123) {
            getLocalFileModels(false, "");
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109://detail
                getLocalFileModels(false, "");
                break;
            case 112://move or copy file
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true, "");
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 2236962:
                // Repeats the grid handoff to the holding activity that initViewFragment made.
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                // The event data must be a Boolean; only true triggers a quiet rescan of the
                // current view.
                if ((boolean) event.getData()) {
                    getLocalFileModels(false, "");
                }
                break;
        }
    }//EventBus
}
