/*
 * Lists the files kept under a per-user local download folder for a netdisk account, with one
 * extra directory row at the top that opens a separate conflict folder. getLocalFileModels scans
 * the current folder on a worker thread and posts the list to handlerFragmentChild as message 100.
 * The handler keeps that list as the full list, derives the shown list through
 * filterFileModelsShow and then sortFileModelsShow, and refreshes the selection state. The full
 * list, the shown list, the selection list and boolConflictState are shared by the click handlers,
 * the edit-mode toolbars and the adapters, so each change to a list is followed by a refilter, a
 * resort or an adapter update. Single-file actions come from a long-press menu and multi-file
 * actions from the bottom toolbar in edit mode; move, copy, search and detail screens run as other
 * activities and trigger a reload when they return.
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
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabHuaweiDriveKit_1 extends BaseCloudDownloadFragment {

    /**
     * The top bar holds the select-all checkbox and the selection count. The bottom bar holds the
     * edit-mode file operations and stays GONE until at least one file is selected in edit mode.
     */
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private Context mContext;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    /**
     * Decides which of the two views, grid or list, is visible and which row layout setDataAdapter
     * uses; the screen starts in list mode.
     */
    private boolean isGridView = false;

    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    /**
     * Rows currently shown. With no filter this is the very same List object as
     * m_ListFileModelsFilterAll; with a filter it is a separate list built from it. Several
     * methods test which case holds before they remove entries, so that nothing is removed twice.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Holds only file entries. Every add path skips directories, so the conflict-folder row can
     * never be selected or counted.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    private QuickAdapter<com.stone.app.model.FileModel> mQuickAdapter;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private String strNetworkDiskName;
    /**
     * Full result of the last scan, before filtering. Filtering and deletion both work from this
     * list.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    /**
     * Starts empty and is set to the tapped directory when the conflict folder is opened;
     * showDialogFolderAdd builds new folder paths from it.
     */
    private String strCurrectPath = "";
    /**
     * While true, row taps toggle selection instead of opening files, and the long-press menu is
     * detached from both views.
     */
    private boolean boolEditMode = false;

    private String FOLDERDOWNLOAD_PATH = ""; //离线目录
    private String FOLDERCONFLICT_PATH = ""; //离线冲突目录
    private boolean boolConflictState = false; //离线冲突状态

    /**
     * Row tap handler shared by the list and grid views. The position is checked against
     * m_ListFileModels first, because the shown list can shrink after a delete or a reload while
     * an old row is still on screen.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
            try {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= arg2) {
                    return;
                }

                // In edit mode only files toggle selection, checked by path; tapping the
                // conflict-folder row does nothing.
                if (boolEditMode) {
                    if (m_ListFileModels.get(arg2).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels.get(arg2))) {
                            removeFileModelSelected(m_ListFileModels.get(arg2));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(arg2));
                        }
                    }
                } else {
                    String strFilePath = m_ListFileModels.get(arg2).getFilePath();
                    File file = new File(strFilePath);
                    // An entry whose file has gone from disk reloads the whole list instead of
                    // trying to open it.
                    if (!file.exists()) {
                        getLocalFileModels(false, "");
                    } else if (file.isFile()) {
                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                    } else {
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                        boolConflictState = true;
                        strCurrectPath = strFilePath; //文件夹
                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Long-press opens the single-file operation menu. It acts only outside edit mode, ignores
     * directories, and always returns true so the press is consumed and no tap follows it.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
            if (!boolEditMode && m_ListFileModels != null && !m_ListFileModels.isEmpty() && arg2 < m_ListFileModels.size()) {
                if (m_ListFileModels.get(arg2).isFile()) {
                    showDialogOperatioMenus(arg2);
                }
            }
            return true;
        }
    };

    private int intFolderCount = 1;//冲突目录项，不计入全选
    /**
     * Main-thread handler. Messages 1 and 2 drive edit mode and select-all, 100 delivers a
     * finished folder scan, and 400 reports a scan that could not be started.
     */
    public Handler handlerFragmentChild = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //长按编辑状态切换
                    // Each message 1 flips the mode, so two in a row bring the screen back to
                    // normal mode.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2: //全选切换
                    // obj must be a Boolean here. True selects every file in the shown list; false
                    // clears the selection.
                    boolean boolUpdateItem = (boolean) msg.obj;
                    if (boolUpdateItem) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // arg1 records which folder the scan read, 1 for the conflict folder. A
                        // result that no longer matches boolConflictState is dropped: a
                        // download-folder scan (arg1 0) arriving after the user has opened the
                        // conflict folder gives false != true, so it cannot overwrite the newer
                        // view. The progress UI is hidden even for a dropped result.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }

                        List<FileModel> listAll = new ArrayList<>();
                        if (msg.obj != null) {
                            listAll = (List<FileModel>) msg.obj;
                        }

                        if (listAll == null) {
                            listAll = new ArrayList<>();
                        }

                        //判断有没有图片要加载
                        getHoldingActivity().loadLocalThumbnailPic(listAll);

                        // Both fields first point at the same list, and filterFileModelsShow may
                        // then replace m_ListFileModels with a filtered copy. The filter runs
                        // before the sort because sortFileModelsShow expects the conflict entry at
                        // index 0 of the full list, where the worker put it.
                        m_ListFileModelsFilterAll = listAll;
                        m_ListFileModels = listAll;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // Re-runs the select-all test against the new row count. A reload does not
                        // clear the selection.
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    //加载失败
                    try {
                        // On failure only the progress UI is reset; the previous list stays on
                        // screen.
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
     * Labels as shown in the popups and text views. An empty filter label means no filtering.
     */
    private String strSelectFilter = "", strSelectSort = "";//选择的筛选和排序条件
    /**
     * Key passed to GCFileUtils.sortFileModelList. Together with boolSortAsc starting false, the
     * first load is ordered by date, descending.
     */
    private String strSortValue = "fileDate";//排序值
    private boolean boolSortAsc = false;// 是否按增序排列

    /**
     * Detail icon tap inside a row. HelperHolderView stores the row position as the view's tag,
     * and it is parsed back here.
     */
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
     * Dispatches the bottom toolbar buttons in edit mode; every action works on
     * m_ListFileModelSelected.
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

    private RecyclerView mRecyclerView;
    private List<File> listFilePathShow = new ArrayList<>();
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    /**
     * Finds the views and builds the path bar, then derives the download and conflict folder paths
     * from the netdisk user ID. initDataFragment uses these views and folder paths, so it has to
     * run after this.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();

        initView(view);

        initFilePathView(view);

        strNetworkDiskName = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID();

        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathConflict(strNetworkDiskName);

        // Hands the grid view to the holding activity's onScreenChangen; event 2236962 repeats the
        // same call later.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * The order matters: setDataAdapter creates mQuickAdapter, which showEditMode and every later
     * list update use. The first load runs without the loading dialog.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Stores both values in the argument bundle; onCreate reads the int back with getInt, which
     * works because it was boxed to an Integer.
     */
    public static FragmentTabHuaweiDriveKit_1 newInstance(String param1, int param2) {
        FragmentTabHuaweiDriveKit_1 fragment = new FragmentTabHuaweiDriveKit_1();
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
            int posi = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Wires the toolbars, the filter, sort, search and mode controls, and both data views.
     * Everything sits in one try block, so if a view is missing, all the wiring after it is
     * skipped and the exception is only printed.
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
            // Select-all acts on the checkbox state after the click: checked selects every file in
            // the shown list, unchecked clears the selection.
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
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);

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
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    // The search screen gets a type code and a root folder that follow the current
                    // folder. Request code 123 reloads the list on return, whatever the result.
                    if (boolConflictState) {//冲突文件夹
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
                public void onClick(View v) {
                    // Flipping the mode builds a new adapter from the current m_ListFileModels for
                    // the view that is now visible.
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
            // The first label matches the default date key, and the arrow icon shows the default
            // direction.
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

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener enables it only while the first
            // row is visible, so a downward swipe in the middle of the list scrolls instead of
            // refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 刷新
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A pull reloads with the loading dialog as well as the spinner. The empty
                    // path does not change which folder is scanned; that follows
                    // boolConflictState.
                    getLocalFileModels(true, "");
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
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 刷新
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
     * Select-all: replaces the selection with every file in listSelect and skips directories.
     * Nothing happens before an adapter exists. A null list still redraws and refreshes, but keeps
     * the old selection.
     */
    private void addFileModelSelected(List<FileModel> listSelect) {
        if (mQuickAdapter != null) {
            if (listSelect != null) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : listSelect) {
                    if (fileModel.isFile()) {
                        m_ListFileModelSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            //友盟统计
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds one model with no duplicate check; the tap handler calls checkFileModelSelected first.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Removes the first entry whose path matches through GCFileUtils.isCompareFiles, scanning from
     * the end. Matching by path rather than by object lets a model from a reloaded list still
     * remove the older selected entry.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    boolean boolResult = GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath());
                    if (boolResult) {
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
     * Empties the selection and redraws the rows so their checkboxes clear.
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
     * Brings the select-all checkbox, the count label, the bottom toolbar and the holding activity
     * in line with the current selection.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }

        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }

        // The box is checked when the selection covers every file row. Outside the conflict folder
        // one row is the conflict entry and is subtracted: 5 rows (the entry plus 4 files) with 4
        // selected gives 5 - 1 = 4 <= 4, so it is checked. Inside the conflict folder, 3 rows need
        // all 3. An empty selection is never checked, even for an empty list.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }

        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();

        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Path-based membership test, used both for tap toggling and for drawing row checkboxes. It
     * returns false for a null model.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        boolean boolResult = false;
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel f : m_ListFileModelSelected) {
                boolResult = GCFileUtils.isCompareFiles(fileModel.getFilePath(), f.getFilePath());
                if (boolResult) {
                    return true;
                }
            }
        }
        return boolResult;
    }

    /**
     * 显示数据加载状态
     */
    private void showDataLoadingProgress() {
        // The dialog is built once and reused. It is cancelable, so Back can close it while the
        // scan keeps running.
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

    /**
     * 隐藏数据加载状态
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
     * Applies boolEditMode to the screen and stores it through AppSharedPreferences.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // Long-press is detached in edit mode so that holding a row cannot open the
                // single-file menu while the user is selecting.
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

                // Leaving edit mode drops the whole selection, so a selection never carries over
                // into the next edit session.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // Redraws so each row shows or hides its checkbox. mQuickAdapter must already exist;
            // otherwise the exception is caught here after the earlier steps have run, and the
            // holding activity is not told.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom bar appears only in edit mode with at least one file selected.
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean boolDirSelect = false;
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
                        boolDirSelect = true;
                        break;
                    }
                }

                // Upload and move, with their spacer views, appear only inside the conflict
                // folder. Copy and delete keep whatever visibility the layout gives them.
                if (boolConflictState) {//冲突目录 可移动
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
     * Builds a new popup on each call, anchored on the tapped text view, with the current choice
     * passed in. The callback tells filter from sort by the anchor view's id.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listFiller, String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listFiller, strSelectValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String value) {
                if (v.getId() == R.id.textViewFileFilter) {
                    //筛选文件
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                } else if (v.getId() == R.id.textViewFileSort) {
                    //排序文件
                    strSelectSort = value;
                    textViewFileSort.setText(value);

                    //判断排序类型 显示排序的类型：名称、日期、大小、类型
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Each sort choice flips the direction, even when the key changes.
                        // Starting from date descending, choosing name gives name ascending, and
                        // choosing name again gives name descending. A value that matches no key
                        // changes the label but neither the key nor the direction.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon follows the direction after the flip.
                    if (boolSortAsc) {
                        //Ascending order lifting sequence
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        //Descending ordered descending order
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Rebuilds the shown list from m_ListFileModelsFilterAll and hands it to the adapter.
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty label or the "all" label means no filter: the shown list becomes the full
            // list itself, not a copy. Otherwise directories are always kept, so the conflict
            // entry stays visible, and files are kept when getFileType() equals the label,
            // ignoring case.
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listNew = new ArrayList<>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isDir()) {
                        listNew.add(fileModel);
                    } else {
                        if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                            listNew.add(fileModel);
                        }
                    }
                }
                m_ListFileModels = listNew;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            // Filtering keeps the order of the full list, which sortFileModelsShow also sorts, so
            // picking a filter needs no new sort.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortFileModelsShow() {
        try {
            // The conflict-folder entry is taken off the front of the full list, and of a separate
            // filtered list, before sorting both, and a fresh one is put back at index 0
            // afterwards, so the entry stays on top whatever the sort key. In the conflict folder
            // there is no such entry, so nothing is removed or re-added.
            if (!boolConflictState && m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                m_ListFileModelsFilterAll.remove(0);
                if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
                    m_ListFileModels.remove(0);
                }
            }
            // Sorts by strSortValue and boolSortAsc. When both fields hold the same list, it is
            // sorted only once.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            }
            if (!boolConflictState) {
                // A fresh model of the conflict folder is built each time, and the filtered list
                // receives that same instance at index 0.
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
     * 新建文件夹
     */
    private void showDialogFolderAdd() {
        // Creates a folder inside strCurrectPath after a permission check on that path.
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                                    String strFolderName = builder.getEditText().getText().toString().trim();
                                    // The early returns leave the dialog open, so the user can
                                    // correct an empty or existing name. Dismiss is reached only
                                    // after a create attempt, whether it worked or not.
                                    if (TextUtils.isEmpty(strFolderName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }

                                    String strFolder = strCurrectPath + File.separator + strFolderName;
                                    if (GCFileUtils.isFileExist(strFolder)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    boolean boolResult = GCFileUtils.createDir(strFolder);
                                    if (boolResult) {
                                        // On success the list reloads without the dialog; the scan
                                        // still reads the folder chosen by boolConflictState.
                                        getLocalFileModels(false, strCurrectPath);
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                                    }
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .create()
                    .showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取网盘的文件
     */
    private void getLocalFileModels(final boolean isShowProgress, final String strPath) {
        // Starts a scan of the download folder, or of the conflict folder when boolConflictState
        // is set, and delivers the result through message 100.
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }
            // The path bar is rebuilt on the calling thread before the scan starts, so it switches
            // at once even while the list is still loading.
            loadFilePathData(new File(strPath));
            // Snapshot of the mode. The worker reads it and sends it back in arg1, so the handler
            // can throw away a result from a folder the user has since left.
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // The source folder is chosen from boolConflictState when it is queued, not
                    // from strPath. strPath only feeds the path bar, so boolConflictState must be
                    // set before this is called.
                    String strPathSouce = FOLDERDOWNLOAD_PATH;
                    if (boolConflictLoad) {//冲突目录
                        strPathSouce = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> list = new ArrayList<>();
                    File file = new File(strPathSouce);
                    GCFileUtils.getFileModelListALL(file, list);

                    // Only the download-folder listing gets the conflict entry at index 0; the
                    // conflict folder's own listing has no such row.
                    if (!boolConflictLoad) {
                        list.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = list;
                    msg.arg1 = boolConflictLoad ? 1 : 0;
                    handlerFragmentChild.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // If queuing fails, message 400 clears the progress UI so the dialog does not stay up.
            e.printStackTrace();

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Each call makes a new adapter over m_ListFileModels and sets it on the visible view only,
     * hiding the other view's swipe layout. mQuickAdapter always refers to the adapter of the
     * visible view, and all later updates go to it.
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
     * Grid and list rows use different layouts but share HelperHolderView for binding.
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
     * Binds one row. Visibility is first set for the edit mode and then overridden for the kind of
     * entry, because rows are recycled and every view changed for one kind must be reset for the
     * other.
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

                int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);

                // The transparent background is set on every bind, so a recycled list row that
                // once showed a thumbnail does not keep the black rounded background.
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                // Files with a stored icon path have that image loaded into the icon view by the
                // holding activity, with the type icon passed as the fallback.
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()),
                            helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                // Every directory row is drawn as the conflict folder: its name and icon are
                // replaced, and date, size and the detail icon are hidden. In edit mode the
                // checkbox is INVISIBLE, which keeps its layout space, so the row lines up with
                // the file rows.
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

                // ListItemClickListener parses this position tag to find the model for the detail
                // screen.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the horizontal path bar above the list. Its rows come from listFilePathShow, which
     * loadFilePathData fills.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<>();

            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // Labels come from the position, not from the File: row 0 always gets the
                    // download-tab label, and any other row gets the conflict-folder label.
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
                    // Tapping row 0 returns to the download folder, and any other row opens the
                    // conflict folder. The flag is set before getLocalFileModels, which reads it
                    // to choose the folder.
                    if (position == 0) {
                        boolConflictState = false;
                    } else {
                        boolConflictState = true;
                    }
                    File fileShow = listFilePathShow.get(position);
                    String strPath = fileShow.getPath();
                    getLocalFileModels(true, strPath);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long-press on a path item is consumed and does nothing.
                    return true;
                }
            });

            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // The touch state goes into the application-wide flag onChildViewTouchScoll,
                    // set on down and cleared on up. Returning false leaves the event to the
                    // normal click and scroll handling.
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

            // The list is still empty here because the folder paths are resolved after this method
            // runs; the first loadFilePathData call fills it.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the path bar with one entry in the download folder and two in the conflict folder.
     */
    private void loadFilePathData(File file) {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if (boolConflictState) {
                // Inserting at 0 puts the conflict folder ahead of the download folder. Labels
                // depend only on position, so the bar shows the download label followed by the
                // conflict label.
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
     * Menu chosen by the last showDialogOperatioMenus call. The click callback indexes it with the
     * tapped entry, so it must still be the array the dialog was built from.
     */
    private int[] intOperationMenus = null;//当前操作列表

    /**
     * Picks one of the menu arrays from three tests: whether checkConflictFilePath accepts the
     * path, whether the file is a favorite, and whether the name ends in .ZIP or .RAR, ignoring
     * case. For example, a favorite "a.rar" that checkConflictFilePath rejects gets
     * MENUS_TAB_NETDISK_DONWLOAD1_RAR.
     */
    private void showDialogOperatioMenus(int position) {
        final int index = position;
        FileModel fileModel = m_ListFileModels.get(position);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else {
            if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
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
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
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
            }
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                // Menu entries are string resource IDs, so the ID of the tapped entry selects the
                // action. index is the row captured when the menu opened, and every action reads
                // m_ListFileModels at that index.
                switch (intOperationMenus[arg2]) {
                    case R.string.unfavorite:
                    case R.string.favorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.rename:
                        renameFile(index);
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
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.cancel:
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                // The menu closes after any choice.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * 分享文件
     */
    private void shareFile(FileModel fileModel) {
        String strText = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
        mGCShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strText);
    }

    /**
     * 上传文件
     */
    private void uploadFile(FileModel fileModel) {
        // Sends a one-element path array with operation type "upload". The activity is started
        // without a result, so the list is not reloaded afterwards.
        List<String> listFilePathSelect = new ArrayList<>();
        listFilePathSelect.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listFilePathSelect.toArray(new String[listFilePathSelect.size()]));
        startActivity(intent);
    }

    /**
     * 收藏或取消收藏文件
     */
    private void favoriteFile(FileModel fileModel) {
        // Toggles favorite status by path and tags new favorites as "netdisk"; the menu built at
        // the next long-press reflects the change.
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            //取消
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            //收藏
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * 重命名文件
     */
    private void renameFile(final int pos) {
        // The model is taken when the dialog opens, and pos is reused on confirm, so both refer to
        // the row as it was at that moment.
        final FileModel fileModel = m_ListFileModels.get(pos);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                                    String strRenameInput = builder.getEditText().getText().toString().trim();

                                    if (TextUtils.isEmpty(strRenameInput)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    // Files keep their type as the extension. The field is
                                    // prefilled with the name minus its extension, so "plan.dwg"
                                    // shows "plan", and typing "plan2" builds "plan2.dwg" in the
                                    // same parent folder. Directories are renamed with the text
                                    // exactly as typed.
                                    if (fileModel.isFile()) {
                                        strRenameInput = strRenameInput + "." + fileModel.getFileType();
                                    }
                                    String strNewFilePath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strRenameInput;

                                    // If the target already exists, a message is shown, the dialog
                                    // stays open and nothing is renamed.
                                    if (GCFileUtils.isFileExist(strNewFilePath)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }

                                    //重命名
                                    String strNewFilePathRename = GCFileUtils.renameFile(fileModel.getFilePath(), strRenameInput);
                                    //更新本地的CAD文件标记
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePathRename);

                                    //更新
                                    fileModel.setFilePath(strNewFilePathRename);
                                    // The model is updated in place and then written back to the
                                    // shown list and the adapter at pos, so only that row redraws.
                                    // The list is not sorted again, so a renamed row can sit out
                                    // of name order until the next sort.
                                    fileModel.setFileName(strRenameInput);
                                    m_ListFileModels.set(pos, fileModel);
                                    mQuickAdapter.set(pos, fileModel);

                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    ).create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile(final int pos) {
        // Asks for confirmation, then deletes one entry from disk and from the lists. The CAD view
        // tag is removed even when the file was already gone.
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            CustomDialog dialog = builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                                    FileModel fileModel = m_ListFileModels.get(pos);
                                    String strFilePath = fileModel.getFilePath();
                                    if (GCFileUtils.isFileExist(strFilePath)) {
                                        if (fileModel.isFile()) {
                                            GCFileUtils.deleteFile(strFilePath);
                                        } else {
                                            GCFileUtils.deleteDir(strFilePath);
                                        }
                                    }

                                    //删除本地的CAD文件标记
                                    AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

                                    // The full list is searched backwards by path, ignoring case,
                                    // so a removal does not shift the indexes still to be checked,
                                    // and every match is removed.
                                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                        String strFileAll = m_ListFileModelsFilterAll.get(i).getFilePath();
                                        if (fileModel.getFilePath().equalsIgnoreCase(strFileAll)) {
                                            m_ListFileModelsFilterAll.remove(i);
                                        }
                                    }
                                    // When the shown list is the full list, the removal above
                                    // already covered it; only a separate filtered list needs its
                                    // entry at pos removed.
                                    if (m_ListFileModels != m_ListFileModelsFilterAll && pos < m_ListFileModels.size()) {
                                        m_ListFileModels.remove(pos);
                                    }

                                    if (mQuickAdapter != null) {
                                        int count = mQuickAdapter.getCount();
                                        // The adapter still holds the old row when its count is
                                        // larger than the shown list, for example 5 adapter rows
                                        // against 4 listed entries, and then only that row is
                                        // removed. Otherwise a full redraw is enough.
                                        if (count > m_ListFileModels.size()) {
                                            mQuickAdapter.remove(pos);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    showEditModeOperitionToolsBar();
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    ).create();

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动或复制文件
     */
    private void moveOrcopyFile(FileModel fileModel, String moveOrcopy) {
        // Request code 112: on RESULT_OK, onActivityResult reloads with progress and clears the
        // selection. The folderPath extra is sent empty.
        List<String> listFilePathSelect = new ArrayList<>();
        listFilePathSelect.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", moveOrcopy);
        intent.putExtra("filePathArray", listFilePathSelect.toArray(new String[listFilePathSelect.size()]));
        intent.putExtra("folderPath", "");//操作的文件夹上次选择的文件夹
        startActivityForResult(intent, 112);
    }

    /**
     * 显示文件详情
     */
    private void detailFile(int pos) {
        // Request code 109 reloads the list when the detail screen returns RESULT_OK. The row
        // position is passed along with the path.
        FileModel fileModel = m_ListFileModels.get(pos);

        //进入查看图纸信息
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * Collects every selected path into one upload request and leaves the selection unchanged.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePathSelect = new ArrayList<>();
            for (FileModel fileModle : m_ListFileModelSelected) {
                listFilePathSelect.add(fileModle.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFilePathSelect.toArray(new String[listFilePathSelect.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as moveOrcopyFile, but with all selected paths. The "move" and "copy" strings from
     * the toolbar pass straight through as fileOperateType.
     */
    private void moveOrcopyFileMore(String strFileOperateType) {
        try {
            List<String> listFilePathSelect = new ArrayList<>();
            for (FileModel fileModle : m_ListFileModelSelected) {
                listFilePathSelect.add(fileModle.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strFileOperateType);
            intent.putExtra("filePathArray", listFilePathSelect.toArray(new String[listFilePathSelect.size()]));
            intent.putExtra("folderPath", "");//操作的文件夹上次选择的文件夹
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation once, then deletes every selected entry.
     */
    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            CustomDialog dialog = builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                    // Each path is removed from the full list only;
                                    // filterFileModelsShow rebuilds the shown list afterwards from
                                    // what remains.
                                    for (FileModel fileModel : m_ListFileModelSelected) {
                                        String strFilePath = fileModel.getFilePath();
                                        if (GCFileUtils.isFileExist(strFilePath)) {
                                            if (fileModel.isFile()) {
                                                GCFileUtils.deleteFile(strFilePath);
                                            } else {
                                                GCFileUtils.deleteDir(strFilePath);
                                            }
                                        }

                                        //删除本地的CAD文件标记
                                        AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

                                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                            String strFileAll = m_ListFileModelsFilterAll.get(i).getFilePath();
                                            if (strFilePath.equalsIgnoreCase(strFileAll)) {
                                                m_ListFileModelsFilterAll.remove(i);
                                            }
                                        }
                                    }
                                    // Clearing the selection first also hides the bottom toolbar.
                                    // The refilter then replaces the adapter content in one step
                                    // instead of removing rows one by one.
                                    clearFileModelSelected();
                                    showEditModeOperitionToolsBar();
                                    filterFileModelsShow(strSelectFilter);
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    ).create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 123 (search) reloads on any result; the other request codes act only on RESULT_OK.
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
                // Only the spinner of the visible mode is started; hideDataLoadingProgress later
                // stops both.
                if (isGridView) {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                } else {
                    swipeRefreshLayoutList.setRefreshing(true);
                }
                getLocalFileModels(true, "");
                // The selection is cleared right away, while the scan is still running.
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Event 1118481 carries a Boolean, and only true reloads, without the dialog. Event 2236962
     * passes the grid view to the holding activity's onScreenChangen again.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481: //离线文件刷新
                boolean boolRefresh = (boolean) event.getData();
                if (boolRefresh) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }
}
