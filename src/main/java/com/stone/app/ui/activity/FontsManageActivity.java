/*
 * Lists the files of the app's fonts folder in a list or a grid, and lets the user delete them one
 * at a time or in a multi-select edit mode, filter and sort them, choose another fonts folder, and
 * import font files picked in another screen. Loading runs through getLocalFileModels: it rebuilds
 * the breadcrumb path right away, scans strCurrectPath on an AppThreadManager worker, and posts
 * the result as message 100 to handlerFragmentChild, which stores it and applies the current
 * filter and sort before the adapter shows it. m_ListFileModelsFilterAll holds the last scan,
 * m_ListFileModels the shown subset, and m_ListFileModelSelected the edit-mode selection; the
 * worker builds its own list, so these three change only on the main thread. Child screens report
 * back through onActivityResult, which reloads the folder or, for an import, walks the chosen
 * paths with copyFilesTask and asks about each name clash unless the user chose to repeat a
 * replace or skip answer.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontsManageActivity extends BaseActivity {

    private GridView appDataShow_GridView;
    /**
     * The list and the grid each sit in their own SwipeRefreshLayout, and setDataAdapter makes
     * exactly one of the two visible, so refresh and spinner calls must target the layout that
     * matches isGridView.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;

    /**
     * Horizontal breadcrumb of folders from the storage root down to the current fonts folder,
     * filled by loadFilePathData through mQuickAdapterRecyclerView.
     */
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * Chooses both the visible AdapterView and the item layout that getQuickAdapter inflates; it
     * is flipped only by the show-mode button.
     */
    private boolean isGridView = false;
    /**
     * Not reassigned in this class; it is forwarded as it stands to the favorite store and to the
     * detail screen.
     */
    private String openFileFromKey = "";
    /**
     * Selected rows in edit mode. Membership is tested by file path through
     * GCFileUtils.isCompareFiles, not by object identity, so a model rebuilt by a reload still
     * counts as selected if its path matches.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * Rows currently shown. It stays null until the first scan arrives, which is why several
     * methods replace null with an empty list. When no specific filter is active it is the same
     * object as m_ListFileModelsFilterAll, so sorting it also sorts the full list.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Unfiltered result of the last scan. filterFileModelsShow rebuilds the shown list from it,
     * and checkFontsExist uses it to detect name clashes during an import.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    /**
     * Folder that is scanned, shown in the breadcrumb and used as the copy target for imported
     * fonts; an empty path passed to getLocalFileModels keeps the current value.
     */
    private String strCurrectPath = "";

    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;
    private QuickAdapter<FileModel> mQuickAdapter;

    /**
     * Edit mode shows per-row checkboxes and the select-all box, and turns off long click and
     * pull-to-refresh; showEditMode applies each change of this flag.
     */
    private boolean boolEditMode = false;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * Taps only matter in edit mode, where they toggle the row's selection. The bounds check drops
     * a tap that arrives after the list was replaced by a shorter one or is still null before the
     * first load.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                return;
            }

            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModels.get(position))) {
                    removeFileModelSelected(m_ListFileModels.get(position));
                } else {
                    addFileModelSelected(m_ListFileModels.get(position));
                }
            }
        }
    };

    /**
     * Returning true consumes the long press, so no item click follows it; showEditMode detaches
     * this listener while editing and attaches it again afterwards.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return true;
        }
    };

    /**
     * Stays 0 in this class, so refreshFileModelSelected compares the selection size with the full
     * size of the shown list.
     */
    private int intFolderCount = 0;
    /**
     * Set when the user presses cancel on the loading dialog. The worker checks it before posting
     * message 100, so a cancelled scan leaves the shown list as it was. showDataLoadingProgress
     * clears it again at the start of each load.
     */
    private boolean boolCancelLoading = false;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it runs on
     * that thread's looper, which is the UI thread. Message 100 carries a scan result, 400 reports
     * a failed load and only hides the progress, and 1 toggles edit mode like the header buttons
     * do.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    try {
                        List<FileModel> listFileModels = new ArrayList<>();
                        if (msg.obj != null) {
                            // The worker posts an ArrayList of FileModel as obj, which makes this
                            // unchecked cast hold; a null obj leaves the empty list above, so the
                            // screen shows its empty view.
                            listFileModels = (List<FileModel>) msg.obj;
                        }

                        loadLocalThumbnailPic(listFileModels);

                        // Both fields point to the same new list here; filterFileModelsShow then
                        // either keeps that sharing or gives m_ListFileModels a new filtered list.
                        m_ListFileModelsFilterAll = listFileModels;
                        m_ListFileModels = listFileModels;

                        // Filter first, then sort: the filter rebuilds the shown list from the
                        // unsorted scan, so sorting afterwards is what puts the rows in the chosen
                        // order.
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try so the dialog and the spinner are dismissed even when
                    // filtering, sorting or thumbnail loading throws.
                    hideDataLoadingProgress();
                }
                break;
                case 400: {
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 1: {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_EDIT");
                    // Same toggle the header buttons perform, so a sender of message 1 enters or
                    // leaves edit mode without touching the views directly.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * An empty value means no filter: filterFileModelsShow treats it like the "all" label and
     * shows the full list.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";

    /**
     * Sort key handed to GCFileUtils.sortFileModelList; the sort popup sets it to "fileDate",
     * "fileName", "fileSize" or "fileType", and the default matches the initial "name" label set
     * in initViews.
     */
    private String strSortValue = "fileName";
    /**
     * Flipped on every sort pick, including a repeat of the same option, so picking "name" twice
     * reverses the order and then restores it.
     */
    private boolean boolSortAsc = true;

    /**
     * Handles the delete icon on each row. Its tag holds the adapter position set in
     * HelperHolderView, and it is parsed back from its string form into the index given to
     * deleteFile.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int intDetial = Integer.valueOf(v.getTag().toString());
                deleteFile(intDetial);
            }
        }
    };

    /**
     * Actions of the bottom bar in edit mode. showEditModeOperitionToolsBar hides the upload, move
     * and copy buttons each time it shows the bar, which leaves delete as the one action here the
     * user can reach.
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

    //文件夹路径
    private List<File> listFilePathShow = new ArrayList<>();
    /**
     * Ids of the menu entries shown by the last operation dialog, kept in a field so that a
     * clicked position in the dialog can be mapped back to a string id.
     */
    private int[] intOperationMenus = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews must run before setDataAdapter, which uses
        // imageViewFileShowMode and both swipe layouts, and initFilePathView must create the
        // breadcrumb adapter before getLocalFileModels calls loadFilePathData.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fonts_manage);
        mContext = FontsManageActivity.this;

        initViews();
        initFilePathView();
        setDataAdapter();
        onScreenChangen(appDataShow_GridView);

        // The fonts folder is stored in ApplicationStone; onActivityResult writes a new one there
        // when the user picks another folder, so later launches start from it.
        strCurrectPath = ApplicationStone.getInstance().getAppFontsPath();
        // Passing the path explicitly sets strCurrectPath, and true shows the loading dialog for
        // the first scan.
        getLocalFileModels(true, strCurrectPath);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // On event code 1118481 with a true payload the folder is scanned again without a dialog;
        // the empty path keeps strCurrectPath. The cast unboxes the payload, so the data must be a
        // non-null Boolean.
        if (event.getCode() == 1118481 && (boolean) event.getData()) {
            getLocalFileModels(false, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(FontsManageActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FontsManageActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through AppManager so that the activity is finished through the app's own
        // stack handling instead of the default back behavior.
        goBackForResult();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applied on every configuration change, as it is in onCreate, so the grid adapts to
        // the new screen size.
        onScreenChangen(appDataShow_GridView);
    }

    private void initViews() {
        {
            // Header setup: the left button leaves the screen, the right text button and the first
            // image button both toggle edit mode, and the second image button starts a font
            // import.
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.setting_fonts_manage));

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });

            // The text button starts hidden and only appears in edit mode, where it ends editing
            // just as the manage button started it.
            getHeaderButtonRight().setVisibility(View.GONE);
            getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolEditMode = !boolEditMode;
                    showEditMode();

                }
            });

            hideHeaderImageButtonRight1(false);
            getHeaderImageButtonRight1().setImageResource(R.drawable.selector_button_manage);
            getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolEditMode = !boolEditMode;
                    showEditMode();
                }
            });

            hideHeaderImageButtonRight2(false);
            getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_add);
            getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_ADD");
                    // The picker is asked for fonts, and its answer comes back under request code
                    // 114, where onActivityResult starts copyFilesTask on the returned paths.
                    Intent intent = new Intent(mContext, FileSelectActivity.class);
                    intent.putExtra("extra_file_select_type", "font");
                    intent.putExtra("extra_file_select_root", "");
                    startActivityForResult(intent, 114);
                }
            });
        }

        {
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            // Hides the multi-select and filter parts of the shared top toolbar, while the filter
            // and sort views are still looked up and wired below.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);


            // The select-all box lives in the base header, not in the toolbar, so showEditMode
            // shows and hides it together with the header buttons.
            checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking selects every shown row, and unchecking clears the selection; the
                    // toolbar call then shows or hides the bottom bar for the new selection size.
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
        }

        {
            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching mode builds a new adapter over m_ListFileModels, so the shown rows
                    // and the selection carry over to the other view.
                    isGridView = !isGridView;
                    if (isGridView)
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both popups share showPopupWindowFilterAndSort; the anchor view passed here
                    // is how its callback tells a filter pick from a sort pick.
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The initial label matches the default "fileName" key; the ascending flag is already
            // true, so the first pick of "name" will flip to descending.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);
        }


        {
            // One empty-state view serves both the list and the grid, so it appears whichever of
            // the two is visible and empty.
            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
            nodata_tipsview.setImage(R.drawable.nodata_fonts);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener below enables it once the list
            // reports its first row at the top outside edit mode.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Sets the spinner by hand and also reloads with the loading dialog;
                    // hideDataLoadingProgress stops both when message 100 or 400 arrives.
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
                    // Refresh is enabled only when the first row is visible and edit mode is off,
                    // so a downward swipe inside a scrolled list scrolls the list instead of
                    // triggering a reload.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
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
                    // Same rule as for the list: a refresh gesture works only at the top of the
                    // grid and only outside edit mode.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Replaces the whole selection with the given list, used by select-all. A null list keeps the
     * current selection, but the rows and header are still refreshed. Nothing happens before the
     * first adapter exists.
     */
    private void addFileModelSelected(List<FileModel> listFileModels) {
        if (mQuickAdapter != null) {
            if (listFileModels != null) {
                m_ListFileModelSelected.clear();
                m_ListFileModelSelected.addAll(listFileModels);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Adds without a duplicate check; the item click listener only calls this after
     * checkFileModelSelected found no match. For example, with 3 rows and 2 selected, adding the
     * third makes 3 equal 3 and ticks select-all, and refreshFileModelSelected then recomputes the
     * same state.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            if (m_ListFileModels.size() == m_ListFileModelSelected.size())
                checkBoxSelectAll.setChecked(true);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Scans from the end and removes the first entry whose path matches, comparing through
     * GCFileUtils.isCompareFiles, and then stops, so at most one entry goes per call.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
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
     * Empties the selection and rebinds the rows so every checkbox clears; showEditMode calls it
     * when leaving edit mode, which is why each edit session starts with nothing selected.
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
     * Recomputes the select-all box, the count label, the header title and the bottom bar from the
     * current lists. The box is ticked only for a non-empty selection equal to the shown size
     * minus intFolderCount: 5 rows with 5 selected ticks it, while 0 rows with 0 selected leaves
     * it clear.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null)
            m_ListFileModels = new ArrayList<>();
        if (m_ListFileModelSelected == null)
            m_ListFileModelSelected = new ArrayList<>();

        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && (m_ListFileModels.size() - intFolderCount) == m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        if (boolEditMode) {
            if (m_ListFileModelSelected.size() > 0)
                getHeaderTextViewTitle().setText(m_ListFileModelSelected.size() + getResources().getString(R.string.already_select_items));
            else
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
        } else {
            getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));
        }

        showEditModeOperitionToolsBar();
    }

    /**
     * Linear search by path. The adapter calls it once for each bound row, so binding costs about
     * rows times selected comparisons.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel tempModel : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), tempModel.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The dialog is built lazily and then reused for every load. It cannot be dismissed by back;
     * its cancel button hides it and sets boolCancelLoading so the running scan's result is
     * dropped.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        // Set after hiding; the worker reads the flag only when its scan has
                        // finished, so the order of these two lines does not change what it sees.
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner, but only the one belonging to the current mode, as
     * that is the one a refresh gesture could have started.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }

            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entering edit mode removes long press and refresh and swaps the header to the cancel button
     * and select-all box; leaving restores them and clears the selection. The adapter is refreshed
     * in both cases so every row rebinds with or without its checkbox.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                checkBoxSelectAll.setVisibility(View.VISIBLE);
                getHeaderButtonLeft().setVisibility(View.GONE);
                getHeaderButtonRight().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight1().setVisibility(View.GONE);
                getHeaderImageButtonRight2().setVisibility(View.GONE);
                // The title starts at the "none selected" text; refreshFileModelSelected replaces
                // it with the count once rows are picked.
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                checkBoxSelectAll.setVisibility(View.GONE);
                checkBoxSelectAll.setChecked(false);
                getHeaderButtonLeft().setVisibility(View.VISIBLE);
                getHeaderButtonRight().setVisibility(View.GONE);
                getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
                getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

                // Clearing also runs refreshFileModelSelected, which with edit mode now off resets
                // the title to the screen name.
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom bar appears only in edit mode with at least one row selected; each time
            // it is shown, the upload, copy and move buttons and their spacers are hidden again.
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolFolderSelected = false;
                for (FileModel tempModel : m_ListFileModelSelected) {
                    if (tempModel.isDir()) {
                        boolFolderSelected = true;
                        break;
                    }
                }

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopySpace).setVisibility(View.GONE);

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup is made for each tap and shows which entry is current. For a sort pick, each
     * known option flips boolSortAsc before sorting: from the default true, picking "time" gives
     * false, so the rows are sorted by date in descending order and the label shows the descending
     * icon.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View parentView, String selectValue) {
                if (parentView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = selectValue;
                    textViewFileFilter.setText(selectValue);
                    filterFileModelsShow(selectValue);
                } else if (parentView.getId() == R.id.textViewFileSort) {
                    strSelectSort = selectValue;
                    textViewFileSort.setText(selectValue);

                    // Labels come from string resources and are compared ignoring case; a pick
                    // that matches none of the four only updates the label text and the direction
                    // icon, without re-sorting.
                    if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The left icon reflects the flag even when no sort ran, so it always matches
                    // the direction the next sort would use.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * A specific filter keeps only files whose getFileType equals the label ignoring case, so
     * folders drop out and a label X keeps every file of type X. An empty value or the "all" label
     * shows the full scan as the same list object.
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (!TextUtils.isEmpty(strFilterValue)
                    && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listFileModels = new ArrayList<>();
                for (FileModel temp : m_ListFileModelsFilterAll) {
                    if (temp.isFile()) {
                        if (temp.getFileType().equalsIgnoreCase(strFilterValue)) {
                            listFileModels.add(temp);
                        }
                    }
                }

                m_ListFileModels = listFileModels;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }


            // Happens when the full list is still null before the first load; the adapter then
            // gets an empty list to show.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            // replaceAll is what updates the adapter's rows; changing m_ListFileModels alone would
            // not refresh them.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place with the current key and direction and pushes it to the
     * adapter; without a filter this also reorders m_ListFileModelsFilterAll, as both are the same
     * list.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLocalFileModels(boolean isShowProgress, final String strPath) {
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }

            // An empty path keeps the current folder, which is how refreshes and reloads after
            // child screens scan the same folder again.
            if (!TextUtils.isEmpty(strPath)) {
                strCurrectPath = strPath;
            }
            // The breadcrumb is updated at once on the calling thread, before the scan finishes.
            loadFilePathData(new File(strCurrectPath));
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<FileModel> listFileModels = new ArrayList<>();
                        // The worker reads strCurrectPath when it runs and fills its own list, so
                        // it never touches the lists that the UI reads.
                        GCFileUtils.getFileModelListCurrentFont(new File(strCurrectPath), listFileModels, false);

                        // A cancelled load posts nothing; the cancel button has already closed the
                        // dialog, so nothing waits for a message.
                        if (!boolCancelLoading) {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 100;
                            msg.obj = listFileModels;
                            handlerFragmentChild.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 400;
                        handlerFragmentChild.sendMessage(msg);
                    }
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
     * Each call builds a new adapter over m_ListFileModels, which may still be null before the
     * first scan. The click listeners were attached to both views in initViews, so switching needs
     * no rewiring.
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
     * The item layout is fixed when the adapter is created, which is why setDataAdapter builds a
     * new adapter whenever the mode changes.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        int layoutId;
        if (isGridView) {
            layoutId = R.layout.public_item_grid_local;
        } else {
            layoutId = R.layout.public_item_list_local;
        }
        return new QuickAdapter<FileModel>(mContext, layoutId, m_ListFileModels) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Binds one row. In edit mode the selection checkbox replaces the delete icon. Visibility is
     * set before the null check, so even a null item gets the right controls.
     */
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel item) {

        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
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

            if (item == null)
                return;

            if (checkFileModelSelected(item)) {
                helper.setChecked(R.id.checkBoxFileSelect, true);
            } else {
                helper.setChecked(R.id.checkBoxFileSelect, false);
            }

            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
            // The type-based icon is set first and also serves as placeholder and error image
            // while a stored icon file for a font is loaded into the same view.
            int iconResId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());

            helper.setImageResource(R.id.imageViewFileIcon, iconResId);
            if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), iconResId, iconResId);
            }


            // Folders have no meaningful size, so the size text is hidden for them and shown again
            // for files when a view is reused.
            if (item.isDir()) {
                helper.setVisible(R.id.textViewFileSize, false);
            } else {
                helper.setVisible(R.id.textViewFileSize, true);
            }

            // The row position is stored on the delete icon so the shared ListItemClickListener
            // knows which row to delete.
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
            helper.setImageResource(R.id.imageViewFileDetail, R.drawable.selector_fonts_delete);
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the breadcrumb bar and its "custom" action, which opens FileMoveActivity in select
     * mode at the current folder; a new folder comes back under request code 113.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<>();

            findViewById(R.id.textViewCustom).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewCustom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_PATH");

                    Intent intent = new Intent(mContext, FileMoveActivity.class);
                    intent.putExtra("fileOperateType", "select");
                    intent.putExtra("folderPath", strCurrectPath);
                    startActivityForResult(intent, 113);
                }
            });
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {

                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, final File item) {
                    // The storage root is shown by the "root" string instead of its folder name;
                    // every other folder shows its plain name.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                    }
                    helper.getTextView(R.id.textViewValue).setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_gray));

                }
            };
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

            // The list is empty at this point; loadFilePathData fills it on each load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the breadcrumb by walking up from the given folder. Ancestors that do not exist or
     * are named "emulated" are left out, and the walk stops at the first ancestor that
     * GCFileUtils.isStorageRoot accepts. If it accepts /storage/emulated/0, then
     * /storage/emulated/0/Fonts gives [/storage/emulated/0, /storage/emulated/0/Fonts].
     */
    private void loadFilePathData(File currentFile) {
        try {
            String strCurrentFilePath = currentFile.getPath();

            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            // Each folder is inserted at index 0, so the list reads from the outermost folder down
            // to the current one.
            listFilePathShow.add(0, currentFile);


            if (!GCFileUtils.isStorageRoot(currentFile.getPath())) {
                File oldFile = currentFile;
                // Ends at the file system root too, where getParentFile returns null, in case no
                // ancestor counts as a storage root.
                while (oldFile != null && oldFile.getParentFile() != null) {
                    File currentFileTemp = oldFile.getParentFile();
                    oldFile = currentFileTemp;
                    if (currentFileTemp.exists() && !currentFileTemp.getName().equalsIgnoreCase("emulated")) {

                        if (GCFileUtils.isStorageRoot(currentFileTemp.getPath())) {
                            listFilePathShow.add(0, currentFileTemp);
                            break;
                        } else {
                            listFilePathShow.add(0, currentFileTemp);
                        }
                    }
                }
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();

                // Scrolls to the last entry, which is the current folder, so it stays visible when
                // the path is wider than the bar.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 显示操作列表
     * */
    private void showDialogOperatioMenus(final int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        int[] intOperationMenus_temp = new int[]{
                R.string.delete,
                R.string.cancel
        };
        // The dialog offers only delete and cancel here; the switch below maps the clicked
        // position through this array to a string id.
        intOperationMenus = intOperationMenus_temp;
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                switch (intOperationMenus[position]) {
                    case R.string.favorite:
                    case R.string.unfavorite: {
                        favoriteFile(m_ListFileModels.get(index));
                    }
                    break;
                    case R.string.share: {
                        shareFile(m_ListFileModels.get(index));
                    }
                    break;
                    case R.string.rename: {
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        renameFile(index);
                    }
                    break;
                    case R.string.delete: {
                        // Without write permission a toast is shown, and return skips the dismiss
                        // below, so the menu stays open.
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        deleteFile(index);
                    }
                    break;
                    case R.string.detail: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(index));
                    }
                    break;
                    case R.string.copy: {
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                    }
                    break;
                    case R.string.move: {
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                    }
                    break;
                    case R.string.upload: {
                        uploadFile(m_ListFileModels.get(index));
                    }
                    break;
                    case R.string.cancel: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                    }
                    break;
                }
                // Runs after every handled entry, so each action closes the menu without
                // dismissing it itself.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    private void shareFile(FileModel fileModel) {
        // Hands the file path to GCShareUtils, which opens the system share sheet with the given
        // title.
        String strTitle = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils gcShareUtils = new GCShareUtils(mContext);
        gcShareUtils.shareToSystem(FontsManageActivity.this, fileModel.getFilePath(), strTitle);
    }

    /**
     * Sends the single path as a one-element array under the same extras that uploadFileMore uses
     * for several paths.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listFilePaths = new ArrayList<>();
        listFilePaths.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
        startActivity(intent);

    }

    /**
     * Toggles the favorite by path in ApplicationStone, then refreshes the rows.
     */
    private void favoriteFile(FileModel fileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Renames a row from a dialog that is prefilled with the name minus its extension. For a file
     * the original type is added back, so "Arial.ttf" renamed to "MyFont" becomes "MyFont.ttf" in
     * the same parent folder; folders take the typed name as it is.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit ci = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String strFileName = builder.getEditText().getText().toString().trim();
                            // Empty input or a name that already exists shows a toast and returns
                            // before dismiss, so the dialog stays open for another try.
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            if (fileModel.isFile()) {
                                strFileName = strFileName + "." + fileModel.getFileType();
                            }
                            String strFilePathNew = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName;
                            if (GCFileUtils.isFileExist(strFilePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            } else {
                                //开始修改文件名
                                {
                                    String strFilePathRenamed = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName);
                                    if (!TextUtils.isEmpty(strFilePathRenamed)) {
                                        // Recent, favorite and view-tag records are keyed by path,
                                        // so they are moved to the new path before the model's own
                                        // path is changed.
                                        ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strFilePathRenamed);
                                        ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), strFilePathRenamed);
                                        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strFilePathRenamed);

                                        fileModel.setFilePath(strFilePathRenamed);
                                        fileModel.setFileName(strFileName);
                                    }
                                }
                                // Writes the model back to both the shown list and the adapter,
                                // then broadcasts event 273 with true as the other deletion paths
                                // here do.
                                m_ListFileModels.set(index, fileModel);
                                mQuickAdapter.set(index, fileModel);
                                GCEventBusUtils.sendEvent(new EventBusData(273, true));
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The cursor is placed at the end of the prefilled name so typing continues from
            // there.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            ci.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the row at the given position after confirmation. The file system is checked when
     * the user confirms, so a path already gone is just dropped from the list. A regular file is
     * removed with deleteFile and anything else with deleteDir.
     */
    private void deleteFile(final int index) {
        try {

            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            String filePath = m_ListFileModels.get(index).getFilePath();
                            if (GCFileUtils.isFileExist(filePath)) {
                                if (new File(filePath).isFile()) {
                                    GCFileUtils.deleteFile(filePath);
                                } else {
                                    GCFileUtils.deleteDir(filePath);
                                }
                            }
                            m_ListFileModels.remove(index);
                            if (mQuickAdapter != null) {
                                // If the adapter still counts more rows than the shown list, it
                                // holds its own copy and must drop the row itself; if the counts
                                // already match, a refresh is enough to show the removal.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(index);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }

                            showEditModeOperitionToolsBar();
                            // Event 273 is sent with true after each change to the folder's files,
                            // as rename and the other deletes do too.
                            GCEventBusUtils.sendEvent(new EventBusData(273, true));
                        }

                        @Override
                        public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                        }
                    }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a move or copy screen for one path with no preset folder; a successful result arrives
     * under 112 and triggers a reload.
     */
    private void moveOrcopyFile(FileModel fileModel, String strFileOperateType) {
        ArrayList<String> arrayListFiles = new ArrayList<>();
        arrayListFiles.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strFileOperateType);
        intent.putExtra("filePathArray", arrayListFiles.toArray(new String[arrayListFiles.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Opens the detail screen for one file; returning with OK under 109 reloads the folder without
     * a dialog.
     */
    private void detailFile(FileModel fileModel) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", openFileFromKey);
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * Collects the paths of the selection in the order the rows were picked and passes them as one
     * array.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePaths = new ArrayList<>();

            for (FileModel tempModel : m_ListFileModelSelected) {
                listFilePaths.add(tempModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The operation type string is passed through unchanged, so one method serves both move and
     * copy; the result arrives under 112.
     */
    private void moveOrcopyFileMore(String strFileOperateType) {
        try {
            List<String> listFilePaths = new ArrayList<>();

            for (FileModel tempModel : m_ListFileModelSelected) {
                listFilePaths.add(tempModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strFileOperateType);
            intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected path after one confirmation. For each path, all shown rows with the
     * same path, compared ignoring case, are removed by walking from the end so removals do not
     * shift indexes still to be checked.
     */
    private void deleteFileMore() {

        try {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel tempModel : m_ListFileModelSelected) {
                                String filePath = tempModel.getFilePath();
                                if (GCFileUtils.isFileExist(filePath)) {
                                    // The choice between file and folder deletion comes from the
                                    // model, not from the file system as in deleteFile.
                                    if (tempModel.isFile()) {
                                        GCFileUtils.deleteFile(filePath);
                                    } else {
                                        GCFileUtils.deleteDir(filePath);
                                    }
                                }

                                for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                                    if (filePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())) {
                                        m_ListFileModels.remove(i);
                                    }
                                }
                            }
                            // The selection is cleared before the adapter gets the shortened list,
                            // so no row is bound while it still counts as selected.
                            clearFileModelSelected();

                            mQuickAdapter.replaceAll(m_ListFileModels);
                            showEditModeOperitionToolsBar();
                            GCEventBusUtils.sendEvent(new EventBusData(273, true));
                        }

                        @Override
                        public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                        }
                    }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, such as backing out of a child screen, leaves the screen as it
        // is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 112: {
                // Turns on the list spinner even in grid mode; the reload also shows the loading
                // dialog, and hideDataLoadingProgress stops the spinner of the current mode.
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
            }
            break;
            case 113: {
                Bundle bundle = data.getExtras();
                String strFolderPathNew = bundle.getString("FolderPathNew");
                // The new folder becomes both the scanned folder and the stored fonts path, and is
                // then scanned with the loading dialog.
                strCurrectPath = strFolderPathNew;
                ApplicationStone.getInstance().setAppFontsPath(strCurrectPath);
                getLocalFileModels(true, "");
            }
            break;
            case 109: {
                getLocalFileModels(false, "");
            }
            break;
            case 114: {
                // Starts an import: the chosen paths are kept in fields, -1 asks about each clash,
                // and the index is raised from -1 to 0 so copyFilesTask begins with the first
                // path.
                copyFilePathArray = data.getStringArrayExtra("filePathArray");
                copyTypeValue = -1;
                copyIndex = -1;
                {
                    copyIndex++;
                    copyFilesTask();
                }
            }
            break;
        }
    }

    /**
     * These fields hold the state of a running import across the clash dialog, whose button
     * handlers continue the walk by calling copyFilesTask again.
     */
    private String[] copyFilePathArray;
    private int copyIndex = -1;

    /**
     * Copies imported paths one index at a time, calling itself after each step. When the index
     * passes the end, or the array is null or empty, a success toast is shown and the folder is
     * reloaded. A file with no clash is copied at once; on a clash -1 asks the user, 0 skips and 1
     * overwrites.
     */
    private void copyFilesTask() {
        try {
            if (copyFilePathArray == null || copyFilePathArray.length <= 0 || copyFilePathArray.length <= copyIndex || copyIndex < 0) {
                GCToastUtils.showToastPublic(getString(R.string.toast_success));
                getLocalFileModels(true, "");
                return;
            }

            String filePath = copyFilePathArray[copyIndex];
            // Clashes are checked against the last scan only, not against files copied earlier in
            // this import, so two picked files with the same name both copy without a prompt.
            if (!checkFontsExist(filePath)) {
                GCFileUtils.copyFileTo(filePath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
                return;
            }

            if (copyTypeValue == -1) {
                // Returns without advancing; the dialog's Replace or Skip handler moves copyIndex
                // on and calls copyFilesTask again.
                showDialogCopyFontsTips(filePath);
                return;
            }

            // For example, with paths a, b and c where b and c clash: ticking the checkbox and
            // choosing Skip on b sets 0, so c is skipped without another dialog.
            if (copyTypeValue == 0) {
                copyIndex++;
                copyFilesTask();
                return;
            }

            if (copyTypeValue == 1) {
                GCFileUtils.copyFileTo(filePath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
                return;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clash test by file name alone, ignoring case, against the full list of the last scan, so a
     * folder with the same name also counts as a clash.
     */
    private boolean checkFontsExist(String filePath) {
        if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {
            for (FileModel tempModel : m_ListFileModelsFilterAll) {
                if (GCFileUtils.getFileName(filePath).equalsIgnoreCase(tempModel.getFileName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answer applied to name clashes during an import: -1 asks again for each clash, 0 skips and 1
     * replaces without asking.
     */
    private int copyTypeValue = -1;
    private MikyouCommonDialog showCopyFontsTips;
    private TextView textViewCopyTips;
    private CheckBox checkBoxCopyType;

    /**
     * Shows the clash dialog for one path. Its own positive and negative callbacks do nothing; the
     * layout's Replace and Skip buttons close it, record whether the answer should repeat, and
     * advance the import.
     */
    private void showDialogCopyFontsTips(final String filePath) {

        showCopyFontsTips = new MikyouCommonDialog(this, R.layout.dialog_copy, getString(R.string.copy), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

                    }
                });


        textViewCopyTips = (TextView) showCopyFontsTips.getDialogView().findViewById(R.id.textViewCopyTips);
        checkBoxCopyType = (CheckBox) showCopyFontsTips.getDialogView().findViewById(R.id.checkBoxCopyType);

        // The message names the clashing file on the first line, followed by the tip text.
        textViewCopyTips.setText(GCFileUtils.getFileName(filePath) + "\n" + mContext.getString(R.string.file_copy_tips1));
        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();
                // A ticked checkbox makes the answer stick for the rest of the import; unticked
                // resets to -1 so the next clash asks again.
                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 1;
                } else {
                    copyTypeValue = -1;
                }
                // Replace copies the file over the current folder's copy before moving to the next
                // index.
                GCFileUtils.copyFileTo(filePath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
            }
        });
        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();
                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 0;
                } else {
                    copyTypeValue = -1;
                }
                // Skip leaves the existing font alone and moves on to the next path.
                copyIndex++;
                copyFilesTask();
            }
        });

        showCopyFontsTips.showDialogForWidth(0.8f);
    }


}
