/*
 * Lists the files a network-disk account has saved locally, switching between its download folder
 * and its conflict folder, and lets the user open, select, sort, filter, rename, delete, move,
 * copy, share, favorite and upload them. getLocalFileModels reads a folder on a background thread
 * and posts the list to handlerFragmentChild. The handler stores that list as
 * m_ListFileModelsFilterAll, derives the shown m_ListFileModels through the file-type filter,
 * sorts it and, in the download view, keeps a conflict-folder entry pinned on top. One
 * QuickAdapter feeds either the ListView or the GridView, and HelperHolderView renders every row.
 * Edit mode, toggled through the handler, collects files into m_ListFileModelSelected for the
 * bottom toolbar's batch actions. Most actions start another activity, and the listing is reloaded
 * when that activity returns.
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
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentTabOneDriveBusiness_1 extends BaseCloudDownloadFragment {// Fragment实现类

    // 布局
    private View viewOperationToolBarTop, viewOperationToolBarBottom;// 上方文件操作栏、下方文件操作栏
    private CheckBox checkBoxSelectAll;//全选按钮
    private TextView textViewSelectCount;//已选择文件个数

    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;//上方文件操作栏
    private TextView textViewFileFilter, textViewFileSort;//上方文件筛选按钮
    private ListView appDataShow_ListView;//文件列表-ListView形式
    private GridView appDataShow_GridView;//文件列表-GridView形式
    private SwipeRefreshLayout swipeRefreshLayoutList;//文件列表下拉刷新
    private SwipeRefreshLayout swipeRefreshLayoutGrid;//文件列表下拉刷新
    /**
     * Starts false, so list mode is shown first; after changing it, setDataAdapter must run so
     * that the matching container and row layout are used.
     */
    private boolean isGridView = false;//是否为网格状态
    private PopupWindowsFileFilter mPopupWindowsFileFilter;//底部弹出菜单-排序、筛选
    private CustomDialogProgressLoading mCustomDialogLoading;//底部弹出-加载Loading
    private CustomDialogOperationMenus mCustomDialogOperationMenus;//底部弹出-操作菜单 长按列表

    // 数据
    private Context mContext;
    /**
     * Either the very same object as m_ListFileModelsFilterAll (no filter) or a separate filtered
     * list whose elements are the same model objects; sorting and deleting compare the two fields
     * by identity to decide which lists to change.
     */
    private List<FileModel> m_ListFileModels;//当前显示的数据
    /**
     * Holds only file models, because both add paths skip directories; entries are matched by path
     * through GCFileUtils.isCompareFiles, not by object identity.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();//已选择的数据
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();//当前所有的数据
    /**
     * Empty until a directory row is opened; it is the parent folder for showDialogFolderAdd.
     */
    private String strCurrectPath = "";//当前目录
    private QuickAdapter<FileModel> mQuickAdapter;//列表数据
    private boolean boolEditMode = false;//文件列表是否是编辑模式
    private String strNetworkDiskName;//网盘用户ID
    /**
     * Both folder paths are filled in initViewFragment from the account ID, so they are empty
     * until that runs.
     */
    private String FOLDERDOWNLOAD_PATH = "";//下载文件路径
    private String FOLDERCONFLICT_PATH = "";//冲突文件路径
    /**
     * Chooses which folder a load reads, the search type and root, whether upload and move are
     * offered, and whether the conflict-folder row is left out of the select-all count.
     */
    private boolean boolConflictState = false;//当前是否在冲突目录下

    /**
     * The int argument is autoboxed to an Integer by putSerializable.
     */
    public static FragmentTabOneDriveBusiness_1 newInstance(String param1, int param2) {
        FragmentTabOneDriveBusiness_1 fragment = new FragmentTabOneDriveBusiness_1();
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
            String tabTag = (String) getArguments().getSerializable("param1");
            int position = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext has to be assigned before initView, which reads it at once for the sort label
        // and in its listeners.
        mContext = getHoldingActivity();
        //初始化布局
        initView(view);
        //初始化路径布局
        initFilePathView(view);
        // 获取网盘用户ID及下载、冲突路径
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        // The download and conflict folders are derived per account ID, so every path used below
        // is specific to the signed-in user.
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

        // Hands the GridView to the host activity; the grid-refresh event in onReceiveEvent
        // repeats this call.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter must run before showEditMode, because showEditMode calls notifyDataSetChanged
     * on mQuickAdapter inside its try and would stop before informing the host. The first load
     * shows no progress dialog and reads the download folder, since boolConflictState starts
     * false.
     */
    @Override
    protected void initDataFragment(View view) {
        // 设置数据适配器
        setDataAdapter();
        //显示编辑模式
        showEditMode();
        //获取本地文件
        getLocalFileModels(false,"");

        // Reports an analytics event through JNIMethodCall; calls with other keys mark user
        // actions throughout the class.
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base fragment deliver events to onReceiveEvent.
        return true;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // All view setup shares one try block, so an exception at any step leaves the later views
        // and listeners unset, and later calls that touch them would throw.
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar stays hidden until edit mode has at least one selection; see
            // showEditModeOperitionToolsBar.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Checking the box selects every file in the displayed list, replacing any earlier
            // selection; unchecking clears it. Directories are never selected.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            // The four bottom buttons share one listener that dispatches on view ID.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            // The new-folder button is hidden here, so showDialogFolderAdd is reached only through
            // its click listener.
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
                    // The search screen gets type 38 with the conflict folder as root in the
                    // conflict view, and type 34 with the download folder otherwise.
                    if (boolConflictState) {
                        intent.putExtra("File_search_type", 38);
                        intent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        intent.putExtra("File_search_type", 34);
                        intent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    // Request code 123 makes onActivityResult reload the listing whatever result
                    // the search returns.
                    startActivityForResult(intent, 123);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips between list and grid, and setDataAdapter builds a new
                    // adapter for the new row layout; the selection list is kept.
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
                public void onClick(View view) {
                    // The popup opens with the current filter marked, taking its choices from
                    // AppConstants.getFileFilterData.
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Field initializers run in the constructor, so boolSortAsc is already false here even
            // though it is declared further down, and the time label gets the descending arrow.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc){
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            }else{
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // The ListView and GridView share the click and long-click listeners; showEditMode
            // later detaches or re-attaches the long-click listener on both.
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);//文件列表点击
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);//文件列表长按

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);//文件列表点击
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);//文件列表长按

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh is disabled until the scroll listener sees the first row at the top.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A pull reloads the current view with the loading dialog;
                    // hideDataLoadingProgress later stops both the dialog and this spinner.
                    getLocalFileModels(true,"");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Refresh is allowed only when item 0 is the first visible row, so a downward
                    // drag in the middle of the list scrolls instead of refreshing.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            // The grid container repeats the list container's setup: disabled at start, enabled
            // only at the top, and reloading with progress.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true,"");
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
     * 文件列表点击事件
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try{
                // A stale position, for example after the list shrank between layout and tap, is
                // ignored.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }
                // In edit mode a tap toggles the selection of a file, and taps on directories do
                // nothing.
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
                    // If the file is gone from disk, the tap only reloads the current view without
                    // a dialog, and nothing opens.
                    if (!file.exists())
                    {
                        getLocalFileModels(false,"");
                        return;
                    }

                    if (file.isFile())
                    {
                        // Files open through GCFileUtils.openFileByApp with the source tag
                        // "netdisk".
                        GCFileUtils.openFileByApp(mContext, "netdisk",filePath,false);
                    }
                    else
                    {
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                        // Any directory row switches to the conflict view. The load reads
                        // FOLDERCONFLICT_PATH because boolConflictState is now true; the path
                        // passed in only sets strCurrectPath for folder creation.
                        boolConflictState = true;
                        strCurrectPath = filePath;
                        getLocalFileModels(true,strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 文件列表长按事件
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Long press does anything only outside edit mode and only on file rows; showEditMode
            // also detaches this listener in edit mode.
            if (!boolEditMode) {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size()) {
                    return true;
                }
                if (m_ListFileModels.get(position).isFile()) {
                    showDialogOperatioMenus(position);
                }
            }
            // Returning true consumes the long press, so the item click listener does not also
            // fire for it.
            return true;
        }
    };

    /**
     * 创建文件夹--弹出输入框
     */
    private void showDialogFolderAdd() {
        try{
            // Creation is refused with a toast when GCFileUtils reports no folder-operation
            // permission on strCurrectPath.
            if(!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)){
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String fileName = builder.getEditText().getText().toString().trim();
                            // An empty name or an existing target returns before dismiss, so the
                            // dialog stays open for another try.
                            if (TextUtils.isEmpty(fileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The new folder goes directly under strCurrectPath, for example
                            // "/d/conflict" plus "Plans" gives "/d/conflict/Plans".
                            String fileCreatePath = strCurrectPath + File.separator + fileName;
                            if (GCFileUtils.isFileExist(fileCreatePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            boolean isCreateSucc = GCFileUtils.createDir(fileCreatePath);
                            if (isCreateSucc) {
                                // After a successful create, the view reloads without a dialog; a
                                // failed create shows an error toast, and the dialog closes in
                                // both cases.
                                getLocalFileModels(false,strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加文件选择对象
     *
     * @param listFileModels
     */
    private void addFileModelSelected(List<FileModel> listFileModels) {
        // Every method that changes the selection is a no-op while mQuickAdapter is null, which
        // also skips the count refresh.
        if (mQuickAdapter != null) {
            if (listFileModels != null) {
                // Select-all replaces the selection instead of merging, and keeps only entries
                // whose isFile is true. For [conflict folder, a.dwg, b.dwg] it leaves 2 selected.
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : listFileModels) {
                    if (fileModel.isFile()) {
                        m_ListFileModelSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            // The select-all analytics event is reported even when a null list clears nothing.
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * 添加文件选择对象
     *
     * @param fileModel
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            // No duplicate check is made here; onItemClick calls checkFileModelSelected first and
            // only adds unselected files.
            m_ListFileModelSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * 删除文件选择对象
     *
     * @param fileModel
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
                // The loop runs from the end and stops at the first path match, so at most one
                // entry is removed per call.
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
     * 清除所有已选文件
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
     * 刷新选择文件个数
     */
    private void refreshFileModelSelected() {
        // Both lists are replaced by empty ones if null, so the size checks below cannot throw.
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }
        // Select-all shows as checked once the selection covers every non-directory row. In the
        // download view, 1 conflict folder plus 5 files gives 6 − 1 = 5, so 5 selections check it.
        // In the conflict view nothing is subtracted, so 4 files need 4 selections. An empty
        // selection never checks it.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size()-(boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        // The host activity gets the same checked state and count so that its own controls stay in
        // step.
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * 判断文件是否已经选择
     *
     * @param fileModel
     * @return true-选择 false-未选择
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel fileItem : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileItem.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示加载Loading
     */
    private void showDataLoadingProgress() {
        try {
            // The loading dialog is built once, lazily, and reused; it is cancelable, and a cancel
            // does not stop the background load.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载Loading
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
     * 设置编辑模式和浏览模式
     */
    private void showEditMode() {
        try {
            // Edit mode is written to AppSharedPreferences, long press is disabled on both views,
            // and the filter and path bars are hidden.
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
                // Leaving edit mode unchecks select-all, clears the selection and hides the bottom
                // toolbar, so no selection survives into browse mode.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // Rows are redrawn so that HelperHolderView swaps between checkboxes and detail
            // buttons, and the host is then told about the mode.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑模式-操作栏显示隐藏
     */
    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom toolbar shows only in edit mode with at least one selected file; every
            // other case falls through to GONE.
            if (boolEditMode) {
                if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    Iterator<FileModel> iterator = m_ListFileModelSelected.iterator();
                    while (iterator.hasNext() && !iterator.next().isDir()) {
                    }
                    // Upload and move, each with its spacer, appear only in the conflict view;
                    // copy and delete are left as the layout sets them.
                    if(boolConflictState){
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                    }else{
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
     * 底部弹出-排序、筛选选择菜单
     * @param view
     * @param listData
     * @param strSelectValue
     */
    private void showPopupWindowFilterAndSort(View view,List<String> listData,String strSelectValue){
        // A new popup is built on every tap and replaces the previous reference; it is passed the
        // current sort direction so that it can mark the arrow.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext,view,listData,strSelectValue,1,boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strShowValue) {
                // One callback serves both popups and tells them apart by the ID of the anchor
                // view that opened them.
                if (view.getId() == R.id.textViewFileFilter){
                    strSelectFilter = strShowValue;
                    textViewFileFilter.setText(strShowValue);
                    filterFileModelsShow(strShowValue);
                }else if (view.getId() == R.id.textViewFileSort){
                    strSelectSort = strShowValue;
                    textViewFileSort.setText(strShowValue);
                    // Any sort choice flips the direction, including picking the same key again.
                    // Starting from false, the first pick of time sorts with boolSortAsc true, and
                    // a second pick returns it to false.
                    if(strShowValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    }else if(strShowValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    }else if(strShowValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    }else if(strShowValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow is redrawn after every sort pick so that it matches boolSortAsc.
                    if (boolSortAsc){
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    }else{
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * 条件筛选后重新刷新数据
     * @param strFilterValue
     */
    private void filterFileModelsShow(String strFilterValue){
        try{
            //全部-全部文件显示
            if(TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
                // Empty or "all" makes the shown list the same object as the full list, so later
                // removals from one also show up in the other.
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            //单类匹配
            else{
                //添加文件匹配数据匹配，保留目录文件
                List<FileModel> fileModelArray = new ArrayList<>();
                // Directories always pass, which keeps the conflict-folder row; files pass when
                // getFileType equals the filter ignoring case, so "DWG" matches "dwg".
                for(FileModel fileModel:m_ListFileModelsFilterAll){
                    if(fileModel.isDir()){
                        fileModelArray.add(fileModel);
                    }else{
                        if(fileModel.getFileType().equalsIgnoreCase(strFilterValue)){
                            fileModelArray.add(fileModel);
                        }
                    }
                }
                m_ListFileModels = fileModelArray;
            }
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }
            // replaceAll gives the adapter the new contents; the list is sorted separately, which
            // loadFiles does right after.
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 条件排序后重新刷新数据
     *
     */
    private void sortFileModelsShow(){
        // With no filter applied, m_ListFileModels is the same list object as
        // m_ListFileModelsFilterAll; with a filter it is a separate list and gets the same steps.
        // Taking the first directory off before the sort and inserting a fresh model of
        // FOLDERCONFLICT_PATH at index 0 afterwards keeps the conflict folder on top. Nothing is
        // removed or added in the conflict view.
        try{
            //排序前移除首位的冲突目录，排序后再放回首位
            if(!boolConflictState){
                if(m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size()>0){
                    FileModel mFileModel = m_ListFileModelsFilterAll.get(0);
                    if(mFileModel.isDir()){
                        m_ListFileModelsFilterAll.remove(0);
                        if(null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size()>0 && m_ListFileModels.get(0).isDir()){
                            m_ListFileModels.remove(0);
                        }
                    }
                }
            }
            // Both lists are sorted so that a later filter change, which rebuilds from
            // m_ListFileModelsFilterAll, keeps the chosen order; an identical object is sorted
            // only once.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue,boolSortAsc);
            if(m_ListFileModels != m_ListFileModelsFilterAll){
                GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue,boolSortAsc);
            }
            if(!boolConflictState){
                // A fresh model is read from disk for the conflict folder rather than reusing the
                // removed one, so the pinned row reflects the folder's current state.
                FileModel fileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                m_ListFileModelsFilterAll.add(0,fileModelConflict);
                if(m_ListFileModels != null && m_ListFileModels != m_ListFileModelsFilterAll){
                    m_ListFileModels.add(0,fileModelConflict);
                }
            }
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 全选判断时不计入的目录数量（冲突文件夹）
     */
    private int intFolderCount = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the background loads post their results here. Codes: 100 means loaded, 400 means load
     * failed, 1 toggles edit mode, and 2 sets or clears select-all.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://获取本地文件数据完成
                    try {
                        // The spinner is stopped before the staleness check, so a dropped result
                        // still ends the loading state.
                        hideDataLoadingProgress();
                        // A load started in the download view carries arg1 0. If the user has
                        // since opened the conflict view, (0 == 1) != true holds and the result is
                        // skipped.
                        if ((msg.arg1 == 1) != boolConflictState) {
                            break;
                        }
                        List<FileModel> mFileModels = new ArrayList<>();
                        if (msg.obj != null) {
                            mFileModels = (List<FileModel>) msg.obj;
                        }
                        // A null or missing obj is treated as an empty folder, so the view shows
                        // no rows instead of failing.
                        if (mFileModels == null) {
                            mFileModels = new ArrayList<>();
                        }
                        // The host activity receives the new models for thumbnail handling before
                        // they are displayed.
                        getHoldingActivity().loadLocalThumbnailPic(mFileModels);
                        // Order matters: the full list is stored first, the filter then derives
                        // the shown list from it, sorting re-pins the conflict row, and the
                        // selection count is recomputed last.
                        m_ListFileModelsFilterAll = mFileModels;
                        m_ListFileModels = mFileModels;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Each code 1 flips edit mode, and showEditMode applies every visual change.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // obj must be a non-null Boolean, because the unboxing cast throws otherwise
                    // and this case has no try block.
                    boolean isChecked = (boolean) msg.obj;
                    if (isChecked) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 400://获取本地文件数据失败
                    try {
                        // A failed load only stops the spinners, and the lists keep their previous
                        // contents.
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 条件筛选:全部、文件、文件夹
     */
    private String strSelectFilter = "";
    /**
     * 当前排序类型
     */
    private String strSelectSort = "";
    /**
     * 当前排序-字段值
     */
    private String strSortValue = "fileDate";
    /**
     * 当前排序-是否升序
     */
    private boolean boolSortAsc = false;

    /**
     * 文件详细信息按钮点击事件
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewFileDetail) {
                // The tag is the row position set in HelperHolderView, which indexes
                // m_ListFileModels because the adapter is filled from that list.
                int intPosition = Integer.valueOf(view.getTag().toString()).intValue();
                detailFile(intPosition);
            }
        }
    };

    /**
     * 文件操作按钮
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Upload, move and copy hand the selected paths to other activities; delete asks for
            // confirmation first.
            if (view.getId() == R.id.buttonOperationUpload) {//文件上传
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (view.getId() == R.id.buttonOperationMove) {//剪切
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (view.getId() == R.id.buttonOperationCopy) {//复制
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (view.getId() == R.id.buttonOperationDelete) {//删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };

    /**
     * 路径列表
     */
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private List<File> listFilePathShow = new ArrayList<>();//路径显示数据

    /**
     * 初始化文件路径-控件
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<>();
            // A horizontal RecyclerView shows the breadcrumb of folders, filled from
            // listFilePathShow by loadFilePathData.
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置 recyclerview 布局方式为横向布局
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // Labels come from the row position, not from the File: position 0 gets the
                    // download label and every other position gets the conflict label.
                    if(helper.getPosition() == 0){
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    }else{
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping position 0 selects the download view and any other position the
                    // conflict view; the load then reads the folder that boolConflictState names.
                    if(position == 0){
                        boolConflictState = false;
                    }else{
                        boolConflictState = true;
                    }
                    String path = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true,path);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long press on a breadcrumb entry is consumed and does nothing.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {
                    // ApplicationStone's onChildViewTouchScoll is set while a finger is down on
                    // the breadcrumb and cleared on lift, so other code can tell that this child
                    // is being touched.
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
                        default:
                            break;
                    }
                    // Returning false lets the touch continue to the RecyclerView's own handling,
                    // so scrolling and clicks still work.
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The breadcrumb starts empty; getLocalFileModels fills it on each load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载路径数据：下载目录，处于冲突目录时再加入冲突目录
     *
     * @param file 路径地址
     */
    private void loadFilePathData(File file) {
        try {
            if (listFilePathShow == null){
                listFilePathShow = new ArrayList<>();
            }
            // The breadcrumb is rebuilt from scratch on each load, so entries never pile up.
            listFilePathShow.clear();

            File fileDownloadPath = new File(FOLDERDOWNLOAD_PATH);
            listFilePathShow.add(0,fileDownloadPath);
            if(boolConflictState){
                // In the conflict view the conflict folder is inserted ahead of the download
                // folder, giving [conflict, download]; otherwise the list is just [download].
                listFilePathShow.add(0,new File(FOLDERCONFLICT_PATH));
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
     * 设置适配器与刷新适配器
     */
    private void setDataAdapter() {
        // Only one container is visible at a time, and the mode icon is set to the selector of the
        // other mode.
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            // A new adapter is created on every call, bound to whatever m_ListFileModels currently
            // references.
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
     * 根据界面显示类型获取相应数据类型
     *
     * @return
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {//gridView
            // Both adapters render through HelperHolderView and differ only in their row layout.
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
                    HelperHolderView(helper, fileModel);
                }
            };
        } else {//listView
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
                    HelperHolderView(helper, fileModel);
                }
            };
        }
    }

    private void HelperHolderView(BaseAdapterHelper helper, FileModel fileModel) {
        //编辑模式-显示复选框，隐藏详细信息按钮
        try {
            // Edit mode shows checkboxes instead of detail buttons; the directory branch below
            // then overrides this for directory rows.
            if(boolEditMode){
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
            }else{
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
            }

            if(fileModel != null){
                // The checkbox state comes from the path match in checkFileModelSelected, so it
                // stays correct after the list is reloaded with new model objects.
                if (checkFileModelSelected(fileModel)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, fileModel.getFileName());
                helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
                //根据文件类型默认文件图标
                int rid = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());
                // The type icon is set first so that it shows at once and serves as the
                // placeholder and error image for any thumbnail.
                helper.setImageResource(R.id.imageViewFileIcon, rid);
                if (!isGridView) {
                    // In list mode the icon background is cleared first, so a recycled row does
                    // not keep the dark thumbnail background.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                //文件显示缩略图
                if (fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileIcon())) {
                    // Only files with a non-empty icon path load a thumbnail through the host, and
                    // in list mode they get the rounded dark background.
                    File fileIcon = new File(fileModel.getFileIcon());
                    getHoldingActivity().defaultLoadImage2View(mContext,fileIcon,helper.getView(R.id.imageViewFileIcon),rid,rid);
                    if (!isGridView) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                //目录-隐藏文件详细信息-文件右侧详细信息按钮信息、文件列表复选框
                if (fileModel.isDir()) {
                    // In edit mode a directory's checkbox is made INVISIBLE, so it keeps its space
                    // and the row stays aligned with the file rows.
                    if(boolEditMode){
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    }else{
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.viewFileDateAndSize, false);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                    // Every directory row is shown with the conflict-folder name and icon, with no
                    // date, size or detail button.
                    helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
                }else{
                    if(boolEditMode){
                        helper.setVisible(R.id.checkBoxFileSelect, true);
                        helper.setVisible(R.id.imageViewFileDetail, false);
                    }else{
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                        helper.setVisible(R.id.imageViewFileDetail, true);
                    }
                    helper.setVisible(R.id.viewFileDateAndSize, true);
                }

                //文件详细信息按钮点击事件
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                // The row position is stored as the detail button's tag for ListItemClickListener
                // to read back.
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定目录下所有数据
     */
    private void getLocalFileModels(boolean isShowProgress,final String strPath) {
        try {
            // Refreshes and breadcrumb taps pass true; the initial load and reloads after other
            // screens pass false.
            if (isShowProgress) {
                showDataLoadingProgress();
            }
            File fileParent = new File(strPath);
            // The breadcrumb is updated at once from the current view state, before the file list
            // arrives.
            loadFilePathData(fileParent);
            // The view state is captured in a final local, so the thread and the staleness tag
            // both use the state at scheduling time.
            final boolean boolConflictLoad = boolConflictState;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // boolConflictState is read once when the load is scheduled, and the handler
                    // drops a result whose view is no longer the current one.
                    String strFilePath = FOLDERDOWNLOAD_PATH;
                    if(boolConflictLoad){
                        strFilePath = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> mFileModels = new ArrayList<>();
                    // The folder is read into a new list, so the lists currently on screen are not
                    // touched from the background thread.
                    GCFileUtils.getFileModelListALL(new File(strFilePath), mFileModels);
                    if(!boolConflictLoad){
                        // In the download view, the conflict folder's model is placed first;
                        // sortFileModelsShow later relies on finding a directory at index 0.
                        FileModel fileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                        mFileModels.add(0,fileModelConflict);
                    }
                    Message msgLog = handlerFragmentChild.obtainMessage();
                    msgLog.what = 100;
                    msgLog.obj = mFileModels;
                    // arg1 records which view the load was for: 1 for conflict, 0 for download.
                    msgLog.arg1 = boolConflictLoad ? 1 : 0;
                    handlerFragmentChild.sendMessage(msgLog);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures while scheduling reach this point; posting 400 stops any spinner.
            Message msgLog = handlerFragmentChild.obtainMessage();
            msgLog.what = 400;
            handlerFragmentChild.sendMessage(msgLog);
        }
    }

    /**
     * Kept as a field so that the menu callback can map a clicked position to the string resource
     * ID of that menu item.
     */
    private int[] intOperationMenus = null;
    /**
     * 长按文件-文件操作选项
     * @param intPosition
     */
    private void showDialogOperatioMenus(final int intPosition) {
        //根据文件状态,获取文件操作菜单选项列表
        FileModel fileModel = m_ListFileModels.get(intPosition);
        // The menu depends on whether the path is in the conflict area, whether it is a favorite,
        // and whether it is an archive; directories get a separate set.
        if(fileModel.isDir()){
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        }else{
            if(ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())){
                if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())){
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    // The archive check is on the upper-cased name, so "plans.Zip" and "PLANS.RAR"
                    // both get the variant with an unpack item.
                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                }else{
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            }else{
                if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())){
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                }else{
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
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the chosen menu array, so each item is matched by
                // its string resource ID.
                switch (intOperationMenus[position]) {
                    case R.string.detail://详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(intPosition);
                        break;
                    case R.string.rename://重命名
                        renameFile(intPosition);
                        break;
                    case R.string.move://移动
                        moveOrcopyFile(m_ListFileModels.get(intPosition), "move");
                        break;
                    case R.string.copy://复制
                        moveOrcopyFile(m_ListFileModels.get(intPosition), "copy");
                        break;
                    case R.string.delete://删除
                        deleteFile(intPosition);
                        break;
                    case R.string.share://发送
                        shareFile(m_ListFileModels.get(intPosition));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(intPosition));
                        break;
                    case R.string.favorite:
                    // Favorite and unfavorite share one toggle, which checks the current state
                    // itself.
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(intPosition));
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",m_ListFileModels.get(intPosition).getFilePath(),true);
                        break;
                    case R.string.cancel://取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after every choice, including actions that open another
                // screen.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Sends the file through the system share sheet, with the share_dwg string as its title.
     */
    private void shareFile(FileModel fileModel) {
        String strTitle = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
        mGCShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strTitle);
    }

    /**
     * Uploads go to FileUploadActivity as a one-element path array without waiting for a result,
     * so the listing is not reloaded.
     */
    private void uploadFile(FileModel fileModel){
        List<String> listArray = new ArrayList<>();
        listArray.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listArray.toArray(new String[listArray.size()]));
        startActivity(intent);
    }

    private void favoriteFile(FileModel fileModel){
        // Toggles the favorite flag by path; new favorites are tagged "netdisk".
        if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())){
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        }else{
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(),"netdisk");
        }
    }

    /**
     * 重命名文件
     * @param intPosition 长按列表时弹出长按的list索引值-用于更新列表显示数据
     */
    private void renameFile(final int intPosition) {
        // The model is read before the dialog opens, so the position must still point at the same
        // row when OK is pressed.
        final FileModel fileModel = m_ListFileModels.get(intPosition);
        try{
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogRenameFile = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String newFileName = builder.getEditText().getText().toString().trim();
                            // An empty name or a name that already exists returns before dismiss,
                            // so the user can edit and try again.
                            if (TextUtils.isEmpty(newFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            if(fileModel.isFile()){
                                // For files the old type is appended again: "plan" typed for a
                                // file whose type is "dwg" gives "plan.dwg". Directories keep the
                                // typed name as is.
                                newFileName = newFileName + "." + fileModel.getFileType();
                            }
                            // The clash check uses the original file's parent folder joined with
                            // the new name.
                            String fileCreatePath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + newFileName;
                            if (GCFileUtils.isFileExist(fileCreatePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            String newFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), newFileName);

                            //重命名后-移动AppSharedPreference数据
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),newFilePath);

                            //更新列表数据
                            fileModel.setFilePath(newFilePath);
                            fileModel.setFileName(newFileName);
                            // The model is changed in place, so m_ListFileModelsFilterAll, which
                            // holds the same object, sees the new path and name too;
                            // mQuickAdapter.set redraws the row.
                            m_ListFileModels.set(intPosition, fileModel);

                            mQuickAdapter.set(intPosition, fileModel);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // The edit box is prefilled with the name without its extension, and the cursor is
            // placed after it.
            String fileName = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            builder.getEditText().setText(fileName);
            //让光标定位在输入框最后
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogRenameFile.showDialog(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     * @param intPosition 长按列表时弹出长按的list索引值-用于更新列表显示数据
     */
    private void deleteFile(final int intPosition) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes before deleting; the row is read by position, so
                            // the position must still point at the long-pressed file.
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            FileModel mFileModel = m_ListFileModels.get(intPosition);
                            //删除原始文件
                            if (GCFileUtils.isFileExist(mFileModel.getFilePath())) {
                                // Files and directories use different GCFileUtils deletes, and a
                                // path already missing from disk skips straight to cleanup.
                                if (mFileModel.isFile()) {
                                    GCFileUtils.deleteFile(mFileModel.getFilePath());
                                } else {
                                    GCFileUtils.deleteDir(mFileModel.getFilePath());
                                }
                            }
                            //删除AppSharedPreference标记
                            AppSharedPreferences.getInstance().deleteCADViewTag(mFileModel.getFilePath());

                            // Every entry with the same path, ignoring case, is removed from the
                            // full list; walking backward keeps the remaining indexes valid.
                            for(int i=m_ListFileModelsFilterAll.size()-1;i>=0;i--){
                                String strFilePath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                if (mFileModel.getFilePath().equalsIgnoreCase(strFilePath)) {
                                    m_ListFileModelsFilterAll.remove(i);
                                }
                            }
                            // When the shown list is the same object as the full list, the loop
                            // above already removed the row; only a separate filtered list loses
                            // it here by position.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(intPosition);
                            }
                            //首先判断是否为筛选过的列表数据-1-不是删除 更新列表数据
                            if(mQuickAdapter != null){
                                // When the adapter still reports more rows than the list holds,
                                // the row at that position is removed from the adapter; otherwise
                                // the adapter is only told to redraw.
                                if(mQuickAdapter.getCount()>m_ListFileModels.size()){
                                    mQuickAdapter.remove(intPosition);
                                }else{
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
     * 移动或复制文件(文件夹)
     *
     * @param fileModel 需要移动或复制的文件
     */
    private void moveOrcopyFile(FileModel fileModel,String strMoveOrCopy) {
        // A single path is sent with the same extras as the batch version and the same request
        // code 112, so a successful move or copy reloads in the same way.
        List<String> listArray = new ArrayList<>();
        listArray.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strMoveOrCopy);
        intent.putExtra("filePathArray", listArray.toArray(new String[listArray.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * <p>显示文件详情</p>
     *
     * @param intPosition 长按列表时弹出长按的list索引值-用于更新列表显示数据
     */
    private void detailFile(int intPosition) {
        // Request 109 reloads the listing when the detail screen returns RESULT_OK.
        FileModel mFileModel = m_ListFileModels.get(intPosition);
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", intPosition);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", mFileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * 文件上传
     */
    private void uploadFileMore(){
        try{
            List<String> listArray = new ArrayList<>();
            // Batch upload sends every selected path; the selection stays in place because no
            // result is awaited.
            for(FileModel fileModel:m_ListFileModelSelected){
                listArray.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listArray.toArray(new String[listArray.size()]));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 移动或复制多个文件
     */
    private void moveOrcopyFileMore(String strMoveOrCopy) {
        try{
            List<String> listArray = new ArrayList<>();
            // An empty folderPath is passed to FileMoveActivity; request 112 triggers a reload and
            // clears the selection on RESULT_OK.
            for(FileModel fileModel:m_ListFileModelSelected){
                listArray.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strMoveOrCopy);
            intent.putExtra("filePathArray", listArray.toArray(new String[listArray.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除多个文件
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                            // Each selected path is deleted from disk, its stored view data is
                            // dropped, and every matching entry leaves the full list.
                            for(FileModel mFileModel:m_ListFileModelSelected){
                                String strFilePath = mFileModel.getFilePath();
                                //删除原始文件
                                if (GCFileUtils.isFileExist(strFilePath)) {
                                    if (mFileModel.isFile()) {
                                        GCFileUtils.deleteFile(strFilePath);
                                    } else {
                                        GCFileUtils.deleteDir(strFilePath);
                                    }
                                }

                                //删除AppSharedPreference标记
                                AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                                //从全部列表中移除对应项
                                for(int i=m_ListFileModelsFilterAll.size()-1;i>=0;i--){
                                    String filePath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                    if (strFilePath.equalsIgnoreCase(filePath)) {
                                        m_ListFileModelsFilterAll.remove(i);
                                    }
                                }
                            }

                            //更新列表选择框
                            clearFileModelSelected();

                            showEditModeOperitionToolsBar();

                            // The selection is cleared and the filter re-applied afterwards, so
                            // the shown list is rebuilt from the pruned full list without a reload
                            // from disk.
                            filterFileModelsShow(strSelectFilter);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
     * 用于接收返回值-判断刷新方式
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search returns reload the listing whatever the result code, which is why this check
        // comes before the RESULT_OK guard.
        if (requestCode == 123){
            getLocalFileModels(false,"");
        }
        // Detail and move or copy results are ignored unless the other screen returns RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109: {//文件详情返回
                getLocalFileModels(false,"");
            }
            break;
            case 112: {//复制\移动操作
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                // After a move or copy, the visible spinner is started, the view reloads with the
                // dialog, and the selection is cleared.
                getLocalFileModels(true,"");
                clearFileModelSelected();
            }
            break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData strMsg) {
        // Events are matched by code: one re-sends the GridView to the host activity, the other
        // reloads after a sign-in.
        switch (strMsg.getCode()) {
            case 2236962://刷新网格显示
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481://网盘登录
                // The data must be a non-null Boolean, because the unboxing cast throws otherwise;
                // a false value leaves the listing as it is.
                boolean isLogin = (boolean) strMsg.getData();
                if(isLogin){
                    getLocalFileModels(false,"");
                }
                break;
        }
    }
}
