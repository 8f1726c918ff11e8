/*
 * Shows the user's favorite files and folders as a list or a grid, with filter and sort popups,
 * pull-to-refresh, a back-to-top footer and a long-press menu for each item. getLocalFileModels
 * reads the favorites on a worker thread, loads their thumbnails and posts the list to
 * handlerFragmentChild as message 100. The handler caches that list in m_ListFileModelsFilterAll,
 * derives the shown list m_ListFileModels through filterFileModelsShow and then
 * sortFileModelsShow, and pushes it into mQuickAdapter. Clicks, long presses and menu actions all
 * look up items in the shown list by position, so it must match what the adapter holds. Switching
 * between list and grid builds a fresh adapter over the current shown list. Data is reloaded on
 * later resumes, on pull-to-refresh and on certain event-bus codes.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
  * @Description:我的收藏
  */
public class FragmentTab0_1 extends BaseFragment {

    // 浏览模式(列表||网格)
    private boolean isGridView = false;

    /**
     * Set to the holding activity in initViewFragment; every string lookup, dialog, popup and
     * adapter here goes through it, so none of them may run before that call.
     */
    private Context mContext;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;//网格列表模式切换
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    /**
     * The ListView and the grid both exist at the same time; setDataAdapter gives the adapter to
     * one of them and hides the other's SwipeRefreshLayout, and isGridView records which one is
     * current.
     */
    private ListView appDataShow_ListView;
    /**
     * Footer TextViews built in addFooterView; the scroll listeners show them only while some rows
     * are off screen.
     */
    private TextView textViewBackToTopList;
    private GridViewWithHeaderAndFooter appDataShow_GridView;
    private TextView textViewBackToTopGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    //文件显示
    private List<FileModel> m_ListFileModels;
    //文件数据适配器
    private QuickAdapter<FileModel> mQuickAdapter;
    //全部数据缓存列表
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    // 弹窗筛选
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    // 加载数据进度条
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * The title-bar owner, looked up by tag in initView; it can be null, which is why the touch
     * listener checks it before showing or hiding the title bar.
     */
    private FragmentTab0 m_FragmentTab0Title;

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab0_1;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViewFragment(View mRootView, Bundle savedInstanceState) {
        // The holding activity also serves as the Context, and it must be set before initView
        // because initView reads strings and builds the footers through mContext.
        mContext = getHoldingActivity();
        // 初始化界面
        initView(mRootView);

        // Passes the grid to the activity's onScreenChangen; event 2236962 in onReceiveEvent
        // repeats this same call.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Builds the adapter for the current mode before the first load, so mQuickAdapter is already
     * set when message 100 filters and sorts; this first load shows the progress dialog.
     */
    @Override
    protected void initDataFragment(View rootView) {
        // 设置数据适配器
        setDataAdapter();
        // 获取本地文件数据
        getLocalFileModels(true);
    }

    //实例化Fragment
    public static FragmentTab0_1 newInstance(String param1, int mainID) {
        // Stores the two values in the argument bundle under the keys param1 and param2, where
        // onCreate reads them back.
        FragmentTab0_1 mFragment = new FragmentTab0_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", mainID);
        mFragment.setArguments(args);
        return mFragment;
    }

    // FragmentActivity 将被调用的函数(初始化数据)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String strText = (String) getArguments().getSerializable("param1");
            int mIndex = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 描述：延迟刷新数据
     */
    public void refreshData() {
        // Reloads 200 ms later without the progress dialog; the Runnable runs through
        // handlerFragmentChild, so the load starts on that handler's thread.
        handlerFragmentChild.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取本地文件数据
                getLocalFileModels(false);
            }
        }, 200);
    }

    /**
     * 描述：添加 回到列表&网格 顶部
     */
    private void addFooterView() {

        // One padding value serves both footers; each footer gets its own click listener that
        // smooth-scrolls only its own view back to position 0.
        int textPadding = GCDeviceUtils.dip2Px(mContext,10);

        // List backToTop
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(textPadding, textPadding, textPadding,textPadding);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        // Needs appDataShow_ListView to be set already; initView calls this method only after it
        // has looked up both the list and the grid.
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回滚列表到顶部
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        // Grid backToTop
        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(textPadding, textPadding, textPadding,textPadding);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        // The grid footer uses GridViewWithHeaderAndFooter's own addFooterView, and its click
        // scrolls the grid, not the list.
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回滚列表到顶部
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });

    }

    /**
     * 描述：初始化界面
     *
     * @param rootView rootView
     */
    private void initView(View rootView) {
        // The whole setup sits in one try, so an exception part way through leaves the later views
        // unwired instead of crashing the fragment.
        try {
            imageViewFolderAdd = rootView.findViewById(R.id.imageViewFolderAdd);
            imageViewFolderAdd.setVisibility(View.GONE);

            imageViewFileSearch = rootView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = rootView.findViewById(R.id.imageViewFileShowMode);

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE_SERACH");
                    // Opens the search screen with File_search_type 12 and request code 123.
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    intent.putExtra("File_search_type", 12);
                    startActivityForResult(intent, 123);
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 切换浏览模式(列表||网格)
                    isGridView = !isGridView;
                    // The flag is flipped first so setDataAdapter picks the new mode; the
                    // analytics event is sent only when switching into grid mode.
                    if(isGridView)
                    {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    // Rebuilds the adapter over the current shown list, so the rows keep their
                    // filter and sort after a mode change.
                    setDataAdapter();
                }
            });

            textViewFileFilter = rootView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current filter so the popup can mark it; the shared callback in
                    // showPopupWindowFilterAndSort tells filter from sort by the clicked view's
                    // id.
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = rootView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort label starts at time, which matches the initial strSortValue of fileDate.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);

            // No data show
            NoDataTipsWidget nodata_tipsview = rootView.findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_favorite));
            nodata_tipsview.setImage(R.drawable.nodata_default);

            // List view
            appDataShow_ListView = rootView.findViewById(R.id.appDataShow_ListView);
            // The same tips view is the empty view of both the list and the grid, so whichever one
            // is shown displays it when the adapter has no rows.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            // The list and the grid share the same click and long-click listeners, because both
            // index into m_ListFileModels by position.
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            // Grid view
            appDataShow_GridView = rootView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // 添加 回到列表&网格 顶部
            addFooterView();

            // SwipeRefreshLayout(列表)
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener below turns it on only while
            // the first row is at the top, so a downward drag in the middle of the list scrolls
            // instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);

            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads with the progress dialog; hideDataLoadingProgress later stops
                    // the spinner of the layout that belongs to the current mode.
                    swipeRefreshLayoutList.setRefreshing(true);
                    // 刷新数据
                    getLocalFileModels(true);
                }
            });

            // get ListView item first visible position
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(
                        AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (firstVisibleItem == 0) {//返回顶部下拉刷新
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }

                    // Shows the back-to-top footer only when some rows are off screen: 8 visible
                    // out of 21 total shows it, and 4 visible out of 4 hides it.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopList.setVisibility(View.VISIBLE);//返回ListView顶部
                    } else {
                        textViewBackToTopList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
            });

            // SwipeRefreshLayout(网格)
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutGrid);
            // Same setup as the list: the grid's refresh stays disabled until the grid's first row
            // is at the top.
            swipeRefreshLayoutGrid.setEnabled(false);

            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull on the grid runs the same full load as a pull on the list.
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    // 刷新数据
                    getLocalFileModels(true);
                }
            });

            // get GridView item first visible position
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(
                        AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (firstVisibleItem == 0) {//返回顶部下拉刷新
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }

                    // Same rule as the list footer, applied to the grid's own footer.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopGrid.setVisibility(View.VISIBLE);//返回GridView顶部
                    } else {
                        textViewBackToTopGrid.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
            });

            // Finds the title fragment by its class's simple name used as the tag; an exception
            // here is caught by the surrounding try.
            m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().
                    findFragmentByTag(FragmentTab0.class.getSimpleName());

            // The same touch listener goes on both views, on their refresh layouts and on the
            // empty-view image, so a drag toggles the title bar even when no rows are shown.
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);

            View mTipImage = nodata_tipsview.findViewById(R.id.tipImage);
            mTipImage.setOnTouchListener(OnViewTouchUp_Down);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 描述：OnViewTouchUp_Down，上下滑动时显示/隐藏标题栏
     */
    private float startPointY;
    /**
     * startPointY is recorded on ACTION_DOWN and lastPointY on each move; their difference decides
     * which way the title bar goes.
     */
    private float lastPointY;
    private View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returns false for every event, so scrolling, clicks and pull-to-refresh still
            // receive the touch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startPointY = event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_MOVE:

                    lastPointY = event.getRawY();
                    // A drag of more than 100 raw pixels downward from the press point shows the
                    // title, and more than 100 upward hides it. For example, pressing at 500 and
                    // moving to 620 shows it, moving to 390 hides it, and anything from 400 to 600
                    // does nothing. startPointY is not reset during the move, so every later move
                    // past the threshold calls show or hide again.
                    if(lastPointY - startPointY > 100.0F)
                    {
                        // 显示title
                        if(m_FragmentTab0Title != null)
                        {
                            m_FragmentTab0Title.showTitleBar();
                        }
                    }
                    else if(startPointY - lastPointY > 100.0F)
                    {
                        // 隐藏title
                        if(m_FragmentTab0Title != null)
                        {
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
            }

            return false;
        }

    };

    /**
     * 描述：OnItemClickListener
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The size check rejects positions past the data, such as the footer row.
            if(m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position)
            {
                String strFilePath = m_ListFileModels.get(position).getFilePath();
                String fileFrom = m_ListFileModels.get(position).getFileFrom();
                boolean isFile = m_ListFileModels.get(position).isFile();
                // A favorite whose file no longer exists on disk only shows a toast.
                if(!GCFileUtils.isFileExist(strFilePath))
                {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    return;
                }

                // The analytics label records whether the item was opened from the grid or the
                // list.
                if(isGridView){
                    JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_ALLFILES_THUMBNAIL");
                }else{
                    JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_ALLFILES_LIST");
                }

                // Files open through GCFileUtils.openFileByApp. Folders send event 3355647 with
                // the path, for whatever listens for that code; when the folder is the SD card
                // download path, an extra analytics event is sent first.
                if(isFile){
                    // 打开方式
                    GCFileUtils.openFileByApp(mContext,fileFrom,strFilePath,false);
                }
                else{
                    if(GCFileUtils.isCompareFiles(strFilePath, GCFileUtils.getSDCardDownloadPath())){
                        if(isGridView){
                            JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_DOWNLOAD_THUMBNAIL");
                        }else{
                            JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_DOWNLOAD_LIST");
                        }
                    }
                    // 打开收藏目录
                    try {
                        // The event send is wrapped so that a failure there is only logged.
                        GCEventBusUtils.sendEvent(new EventBusData(3355647, strFilePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * 描述：OnItemLongClickListener
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {

                // Same bounds check as the click listener, so the footer row opens no menu.
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {

                    String strFilePath = m_ListFileModels.get(position).getFilePath();
                    if (!GCFileUtils.isFileExist(strFilePath)) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                        return true;
                    }
                    // 显示操作菜单
                    showDialogOperatioMenus(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true in every case, including a missing file or an exception, so the long
            // press is always consumed and no item click follows it.
            return true;
        }
    };

    //是否取消读取数据
    private volatile boolean boolCancelLoading = false;
    /**
     * Receives the worker thread's results from getLocalFileModels: 100 carries the loaded list
     * and 400 means the load threw. The no-argument Handler binds to the looper of the thread that
     * constructs the fragment, so handleMessage runs there and not on the worker.
     */
    public Handler handlerFragmentChild = new Handler(){

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 100:{
                    try {
                        hideDataLoadingProgress();
                        List<FileModel> mList = new ArrayList<>();
                        if(msg.obj != null)
                        {
                            // msg.obj is cast without a check; a missing object leaves an empty
                            // list, so the empty view shows.
                            mList = (List<FileModel>)msg.obj;
                        }

                        if(mList == null)
                        {
                            mList =  new ArrayList<>();
                        }

                        // 设置全部数据
                        m_ListFileModelsFilterAll = mList;
                        // Both fields point at the same list until filterFileModelsShow replaces
                        // m_ListFileModels with a filtered copy; filtering before sorting lets
                        // each reload reapply the saved filter and sort choices.
                        m_ListFileModels = mList;

                        // 筛选文件
                        filterFileModelsShow(strSelectFilter);
                        // 排序文件
                        sortFileModelsShow();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                case 400:{
                    try {
                        // A failed load only closes the dialog and stops the refresh spinner, and
                        // the rows already shown stay in place.
                        hideDataLoadingProgress();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    // 筛选文件
    private String strSelectFilter = "";
    // 排序文件
    private String strSelectSort = "";
    // 排序方式
    private String strSortValue = "fileDate";
    //是否升序
    private boolean boolSortAsc = true;

    // List Item Button Click Listener
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handles taps on a row's favorite icon: the position comes from the tag set in
            // HelperHolderView, and favoriteFile toggles that item.
            int id = view.getId();
            if(id == R.id.imageViewFileFavorite)
            {
                int position = Integer.parseInt(view.getTag().toString());
                favoriteFile(position);
            }
        }
    };

    //显示数据加载...
    private void showDataLoadingProgress() {
        try {
            // Does nothing when the fragment has no holding activity.
            if(getHoldingActivity() == null)
            {
                return;
            }

            // The cancel flag is cleared here and whenever a load starts, so a cancel only drops
            // the result of the load that was running when it was made.
            boolCancelLoading = false;
            // Built once and reused by later loads. Its cancel button hides the dialog first and
            // then sets boolCancelLoading, which the worker checks just before it posts its
            // result.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(getHoldingActivity())
                        .setTitle("")
                        .setCancelable(false)
                        .create();

                //设置事件参数
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }

            // 显示进度框
            mCustomDialogLoading.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //隐藏
    private void hideDataLoadingProgress()
    {
        try {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }

            // Stops only the spinner of the layout for the current mode; both layouts are
            // null-checked because initView may have stopped before it found them.
            if(isGridView)
            {
                if(swipeRefreshLayoutGrid != null)
                {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            }
            else
            {
                if(swipeRefreshLayoutList != null)
                {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 显示筛选下拉列表框
    private void showPopupWindowFilterAndSort(View clickView, List<String> filterList, String selectType){

        // 显示弹窗
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, clickView,
                filterList, selectType, 1, boolSortAsc);

        // 设置菜单item点击回调事件
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            // One callback serves both the filter popup and the sort popup; which field changes
            // depends on the id of the view that opened the popup.
            @Override
            public void onPopupSelectItem(View clickView, String menuItem){
                if(clickView.getId() == R.id.textViewFileFilter){
                    // The filter choice is kept in strSelectFilter so that every message 100
                    // applies it again after a reload.
                    strSelectFilter = menuItem;
                    textViewFileFilter.setText(menuItem);
                    // 筛选文件
                    filterFileModelsShow(menuItem);
                }
                else if(clickView.getId() == R.id.textViewFileSort){
                    strSelectSort = menuItem;
                    textViewFileSort.setText(menuItem);

                    // Every sort choice flips boolSortAsc, so picking the same criterion twice
                    // reverses the order, and picking a different criterion flips it too. Starting
                    // from ascending, picking time gives descending, and then picking name gives
                    // ascending again.
                    if(menuItem.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
                    {
                        boolSortAsc = !boolSortAsc;
                        // 排序文件
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    }
                    else if(menuItem.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
                    {
                        boolSortAsc = !boolSortAsc;
                        // 排序文件
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    }
                    else if(menuItem.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
                    {
                        boolSortAsc = !boolSortAsc;
                        // 排序文件
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    }
                    else if(menuItem.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
                    {
                        boolSortAsc = !boolSortAsc;
                        // 排序文件
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // 设置排序显示图片
                    if(boolSortAsc){
                        // The arrow icon follows boolSortAsc after the change; it is redrawn even
                        // when the item matches none of the four sort strings and the order was
                        // left unchanged.
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    }else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        // A new popup is built on every tap and opened with the current selection, boolSortAsc and
        // the value 1, which is passed to PopupWindowsFileFilter unchanged.
        mPopupWindowsFileFilter.show();
    }

    // 筛选文件(显示)
    private void filterFileModelsShow(String strFilter){

        try {

            // An empty filter or the all-files string shows the whole cache as the same list
            // object. Any other value keeps only files whose type equals the filter, ignoring
            // case, so folders drop out: filter DWG keeps a file of type dwg and hides every
            // folder.
            if(!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
                List<FileModel> mListFileFilter = new ArrayList<>();
                for(FileModel mFileModel : m_ListFileModelsFilterAll){
                    if(mFileModel.isFile() && mFileModel.getFileType().equalsIgnoreCase(strFilter)){
                        mListFileFilter.add(mFileModel);
                    }
                }
                m_ListFileModels = mListFileFilter;
            }else{
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            // Makes sure the adapter always receives a list, even if the cache is null.
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }

            // 适配器中的集合若和原集合进行了增删操作，请调用replaceAll方法“替换”掉适配器中的数据。
            mQuickAdapter.replaceAll(m_ListFileModels);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 排序文件(显示)
    private void sortFileModelsShow(){
        try {

            // Sorts m_ListFileModels in place using strSortValue and boolSortAsc. When no filter
            // is active, that list is the cache itself, so the cache is reordered as well.
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }

            // 数据排序
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);

            // 适配器中的集合若和原集合进行了增删操作，请调用replaceAll方法“替换”掉适配器中的数据。
            mQuickAdapter.replaceAll(m_ListFileModels);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取本地文件列表Model
    private void getLocalFileModels(boolean showLoading) {

        // Returns without loading when the fragment has no holding activity, since the worker uses
        // the activity to load thumbnails.
        if(getHoldingActivity() == null)
        {
            return;
        }

        boolCancelLoading = false;
        // Quiet reloads from refreshData and from events pass false and show no dialog; a
        // pull-to-refresh passes true, so it shows the dialog as well as its spinner.
        if(showLoading)
        {
            // 显示数据读取...
            showDataLoadingProgress();
        }
        // 加载本地数据
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {

                    // Android 11 及以上跳过
                    if(!GCDeviceUtils.checkAndroid11()) {
                        // 设置不再提示 QQ&WeiXin&Download 默认文件夹
                        ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_QQ(), "local");
                        // Runs only when checkAndroid11 returns false: it marks the QQ, WeiXin and
                        // download folders with setFavoriteFileNotTips as local, and updates their
                        // favorite paths before the favorites are read.
                        ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_WeiXin(), "local");
                        ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardDownloadPath(), "local");

                        GCFileUtils.updateFavoriteQQFilePath();
                        GCFileUtils.updateFavoriteWeiXinFilePath();
                    }

                    //获取用户收藏文件目录
                    List<FileModel> mList = ApplicationStone.getInstance().getFavoriteFile();

                    //处理缩略图
                    getHoldingActivity().loadLocalThumbnailPic(mList);

                    //提示窗强制取消
                    if(!boolCancelLoading) {
                        // 通知列表显示
                        Message msg = handlerFragmentChild.obtainMessage();
                        // Posts message 100 with the list unless the dialog's cancel button was
                        // pressed during this load; a cancelled load posts nothing, and the button
                        // has already hidden the dialog.
                        msg.what = 100;
                        msg.obj = mList;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during the load, including one from the favorites or thumbnail
                    // calls, sends 400 so that the dialog and spinner are cleared.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    //设置数据显示适配器
    private void setDataAdapter() {

        // List Grid
        if (isGridView){

            // 改变显示模式图标：列表
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

            // 隐藏列表
            swipeRefreshLayoutList.setVisibility(View.GONE);

            // 声明适配器
            mQuickAdapter = getQuickAdapter();

            // 显示网格
            appDataShow_GridView.setAdapter(mQuickAdapter);
            // Grid branch: mQuickAdapter now points at the grid's new adapter, which the later
            // replaceAll and notifyDataSetChanged calls update.
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        }
        // List Normal
        else{
            // 改变显示模式图标：网格
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);

            // 隐藏网格
            swipeRefreshLayoutGrid.setVisibility(View.GONE);

            // 声明适配器
            mQuickAdapter = getQuickAdapter();

            // 显示列表
            appDataShow_ListView.setAdapter(mQuickAdapter);
            // List branch: mirrors the grid branch with the list view and the list's refresh
            // layout.
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    //获取数据适配器
    private QuickAdapter<FileModel> getQuickAdapter(){
        // The two adapters differ only in their item layout; both fill rows through
        // HelperHolderView, which reads isGridView to decide the icon background.
        if (isGridView){
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_favorite, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper,item);
                }
            };
        }
        else {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_favorite, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper,item);
                }
            };
        }
    }

    /**
     * Fills one row from a FileModel. Row views are reused, so in list mode the icon background is
     * reset to transparent before a thumbnail can set the rounded black one. Folders hide their
     * size and source, and the QQ, WeiXin and download folders get fixed display names. The
     * favorite icon follows ApplicationStone's current favorite state, and the row position is
     * stored as the icon's tag for ListItemClickListener.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel filesModel) {
        try {

            // The selection check box is hidden here for every row.
            helper.setVisible(R.id.checkBoxFileSelect, false);

            if(filesModel != null)
            {
                helper.setChecked(R.id.checkBoxFileSelect, true);
                helper.setText(R.id.textViewFileName, filesModel.getFileName());
                helper.setText(R.id.textViewFileDate, filesModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, filesModel.getFileSizeShow());
                helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext, filesModel.getFileFrom()));

                //文件类型图标
                int mIconResID =  GCFileUtils.getFileIcon(filesModel.isDir(),filesModel.getFilePath());
                // mIconResID is the type icon, and it also serves as the placeholder and the error
                // image for the thumbnail load below.
                helper.setImageResource(R.id.imageViewFileIcon, mIconResID);

                //列表模式
                if(!isGridView){
                    helper.setBackgroundColor(R.id.imageViewFileIcon,Color.TRANSPARENT);
                }

                // A thumbnail is loaded only for files with a non-empty icon path, read as a File
                // from that path.
                if(filesModel.isFile() && !TextUtils.isEmpty(filesModel.getFileIcon())){
                    // 加载图片
                    getHoldingActivity().defaultLoadImage2View(mContext,new File(filesModel.getFileIcon()),helper.getView(R.id.imageViewFileIcon),mIconResID,mIconResID);
                    //列表模式
                    if(!isGridView){
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                // 文件夹
                if(filesModel.isDir()){
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.textViewFileFrom, false);
                    // A folder that matches none of the three special paths keeps the name set
                    // above.
                    if(GCFileUtils.isCompareFiles(filesModel.getFilePath(), GCFileUtils.getSDCardFilesPath_QQ())){
                        helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_qq));
                    }
                    else if(GCFileUtils.isCompareFiles(filesModel.getFilePath(), GCFileUtils.getSDCardFilesPath_WeiXin())){
                        helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_weixin));
                    }
                    else if(GCFileUtils.isCompareFiles(filesModel.getFilePath(), GCFileUtils.getSDCardDownloadPath())){
                        helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_download));
                    }
                }
                // 文件
                else {
                    helper.setVisible(R.id.textViewFileSize, true);
                }

                // 收藏OR取消收藏
                if(ApplicationStone.getInstance().checkFavoriteFile(filesModel.getFilePath())) {
                    helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_unfavorite2);
                }else{
                    helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite2);
                }

                // The tag is a boxed int position, which ListItemClickListener reads back with
                // Integer.parseInt on its string form.
                helper.setTag(R.id.imageViewFileFavorite, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileFavorite, ListItemClickListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dialog OperationMenus
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Holds the string-resource ids of the menu that was opened last; the dialog callback maps a
     * tapped row to an action by looking up the row's index here.
     */
    private int[] intOperationMenus = null;
    /**
     * Chooses one of six menu arrays: folders by favorite state, and files by favorite state and
     * by a .ZIP or .RAR name ending checked without regard to case. For example, an unfavorited
     * plan.rar gets MENUS_TAB0_FAVORITE2_RAR. The long-click listener has already checked
     * clickPosition against m_ListFileModels.
     */
    private void showDialogOperatioMenus(final int clickPosition)
    {
        // 显示/隐藏Item操作菜单
        if(m_ListFileModels.get(clickPosition).isDir()) {
            // 文件夹
            if(ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(clickPosition).getFilePath())) {
                // 已收藏
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER1;
            }
            else {
                // 未收藏
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER2;
            }
        }
        else{

            if(ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(clickPosition).getFilePath())){
                // 已收藏
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1;

                // 压缩文件
                if(m_ListFileModels.get(clickPosition).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(clickPosition).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1_RAR;
                }
            }
            else {
                // 未收藏
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2;

                // 压缩文件
                if(m_ListFileModels.get(clickPosition).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(clickPosition).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2_RAR;
                }
            }
        }

        // 显示Items操作菜单
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {

                // Dispatches on the resource id, not on the row index, so the menu arrays can list
                // their items in different orders.
                switch (intOperationMenus[position]) {
                    case R.string.detail: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        // 详情
                        detailFile(m_ListFileModels.get(clickPosition));
                        break;
                    }
                    // Cancel dismisses the dialog here, and the dismiss after the switch runs as
                    // well.
                    case R.string.cancel: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    }
                    case R.string.share: {
                        shareFile(m_ListFileModels.get(clickPosition));
                        break;
                    }
                    // Unpack passes the item's source and path with true to openFileByApp_RAR_ZIP.
                    case R.string.file_unpack: {
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext,m_ListFileModels.get(clickPosition).getFileFrom(),m_ListFileModels.get(clickPosition).getFilePath(),true);
                        break;
                    }
                    // Favorite and unfavorite share one branch because favoriteFile checks the
                    // current state and toggles it.
                    case R.string.favorite:
                    case R.string.unfavorite: {
                        favoriteFile(clickPosition);
                        break;
                    }
                }
                // The dialog is closed after every action.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    // 分享文件 - 打开系统分享界面
    private void shareFile(FileModel filesModel){
        // Shares the file path through GCShareUtils.shareToSystem, with the share_dwg string as
        // the message.
        String strShareMessage = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils mShareUtils = new GCShareUtils(mContext);
        mShareUtils.shareToSystem(getHoldingActivity(), filesModel.getFilePath(), strShareMessage);
    }

    // 收藏文件
    private void favoriteFile (int mPosition){

        // Toggles the favorite state by path: removes the path when it is already a favorite, and
        // otherwise adds it with its source. m_ListFileModels is not changed here, so a removed
        // item stays listed, with its icon switched, until the next load.
        FileModel filesModel = m_ListFileModels.get(mPosition);
        if(ApplicationStone.getInstance().checkFavoriteFile(filesModel.getFilePath()))
        {
            JNIMethodCall.setUmengDataAnalysis("CALL_HOME_FAVORITE_REMOVE");
            // 1.1 已收藏(移除)
            ApplicationStone.getInstance().removeFavoriteFile(filesModel.getFilePath());

        }
        else
        {
            JNIMethodCall.setUmengDataAnalysis("CALL_HOME_FAVORITE_ADD");
            // 1.2 未收藏(添加)
            ApplicationStone.getInstance().setFavoriteFile(filesModel.getFilePath(), filesModel.getFileFrom());

        }
        // 适配器中的集合若和原集合进行了“内容”改变，请调用notifyDataSetChanged()方法刷新适配器中的数据。
        mQuickAdapter.notifyDataSetChanged();
    }

    //详情
    private  void detailFile(FileModel filesModel)
    {
        // Opens the detail screen with the item's source and path under request code 109.
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", filesModel.getFileFrom());
        intent.putExtra("extra_file_detail_path", filesModel.getFilePath());
        startActivityForResult(intent, 109);

    }

    /**
     * True until the first onResume. That first resume is skipped and the first load is left to
     * initDataFragment; every later resume reloads quietly after 200 ms through refreshData.
     */
    private boolean isLoadFirst = true;
    @Override
    public void onResume() {
        super.onResume();

        // 程序启动不刷新
        if(!isLoadFirst)
        {
            //刷新数据
            refreshData();
        }else{
            isLoadFirst = false;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {

            // These three codes reload without the dialog, and 2236962 runs onScreenChangen on the
            // grid again; any other code is ignored.
            case 273:
            case 546:
            case 1118481: {
                //刷新数据
                getLocalFileModels(false);
                break;
            }
            case 2236962:{
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            }
        }
    }
}
