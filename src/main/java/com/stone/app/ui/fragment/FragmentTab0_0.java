/*
 * Shows the home tab's recent-files screen, which is a list or a grid of recently opened drawings
 * mixed with advertising: a rotating image ad at the top, a banner carousel, and feed-ad rows
 * inserted into the list. getLocalFileModels reads the application's recent-file records on a
 * worker thread and posts the FileModel list as message 100 to handlerFragmentChild. On the main
 * thread that handler stores the full list, filters it, and then calls sortFileModelsShow, which
 * sorts the rows, inserts ad placeholder rows at configured 1-based positions and pushes the
 * result into the single RecentFileAdapter. Click handlers, dialogs and the ad-close callback all
 * index m_ListFileModels by adapter position, so every change to that list must be followed by
 * replaceAll on the adapter. initViewFragment has to run before initDataFragment, because the
 * loaders, the handler and the listeners use the views and mContext it sets up; EventBus events
 * later trigger reloads of files and ads.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.stone.ad.GDTAdSDKManager;
import com.stone.ad.SDKADListener;
import com.stone.ad.TTAdSDKManager;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.adapter.RecentFileAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passed as the SDKADListener to the ad SDK managers in loadTTAd and loadGDTAd, so loaded native
 * ads come back to onADLoadSuccess on this fragment.
 */
public class FragmentTab0_0 extends BaseFragment implements SDKADListener<List<Object>> {

    private GridViewWithHeaderAndFooter appDataShow_GridView;
    private ListView appDataShow_ListView;
    /**
     * Rows currently shown, including ad placeholder rows. When no filter applies it is the same
     * list object as m_ListFileModelsFilterAll, so ad rows inserted by sortFileModelsShow appear
     * in both.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Selects which of the two views is active; feed-ad rows are inserted only in list mode and
     * are stripped when switching to grid.
     */
    private boolean isGridView = false;

    /**
     * A new adapter is built on every mode switch in setDataAdapter; isAdDataShow is how every
     * handler tells ad placeholder rows apart from file rows.
     */
    private RecentFileAdapter mQuickAdapter;
    private ImageView imageViewHomeAd, imageViewVipService, imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort, textViewBackToTopList, textViewBackToTopGrid, textViewBannerAD_Cancel;
    private Banner mAd_banner;
    private LinearLayout viewSpaceFreeShow;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    /**
     * Unfiltered result of the last load, kept so that a different filter can be applied without
     * reading the recent-file records again.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    private Context mContext;
    private BadgeView badgeView;

    private View viewBannerAD;
    /**
     * Banner items are indexed by carousel position; API feed ads are indexed by the number stored
     * in each placeholder row's fileSize.
     */
    private List<AppAdDetail> mAd_BannerDataList, mAd_FlowDataList;
    private List<AppSetting_Ad_Public_Our> m_AdHomeList;
    /**
     * 1-based list positions for feed ads, where the i-th entry is the slot for the i-th ad; the
     * ad-close callback removes entries so that slot stays empty on later sorts.
     */
    private List<Integer> mAdSettingPositionList;
    /**
     * Allows a single fallback between the own-ads banner path and the SDK/API banner path; it is
     * cleared on first use so the two loaders cannot keep calling each other.
     */
    private boolean isAdTurn;

    /**
     * Seconds between top-ad rotations, and a counter that is taken modulo the ad list size to
     * pick the next ad.
     */
    private int intAdHomePlayInterval = 1, intAdHomePlayPosition = 0;
    /**
     * The top ad currently displayed; its click handler reads the target, count URL and open type
     * from this object.
     */
    private AppSetting_Ad_Public_Our m_AdHomeCurrent;
    /**
     * Parent tab fragment whose title bar is shown or hidden by vertical drags; it may be null, so
     * every use is checked.
     */
    private FragmentTab0 m_FragmentTab0Title;

    /**
     * Compares the raw screen Y of the touch-down with each move: a drag of more than 100 px
     * downward shows the title bar, and more than 100 px upward hides it. Example: down at 500 and
     * a move to 620 gives 120, so the bar is shown. It returns false so scrolling and
     * swipe-refresh still receive the event.
     */
    private View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startPointY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastPointY = event.getRawY();
                    if (lastPointY - startPointY > 100) {//向下,显示titlebar
                        if (m_FragmentTab0Title != null) {
                            m_FragmentTab0Title.showTitleBar();
                        }
                    } else if (startPointY - lastPointY > 100) {//向上,隐藏titlebar
                        if (m_FragmentTab0Title != null) {
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Raw screen Y of the current gesture's start and of its latest move, shared by the touch
     * listener across events.
     */
    private float startPointY, lastPointY;

    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The guard covers clicks on the back-to-top footer, whose position lies past the
                // end of the data, as well as a list that changed after layout.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()
                        || m_ListFileModels.size() <= position) {
                    return;
                }
                // Ad rows open the ad detail instead of a file and send click tracking.
                if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_CHAODING");
                    // Placeholder rows carry the index into mAd_FlowDataList in fileSize, as set
                    // when sortFileModelsShow inserts them.
                    int indexAd = (int) m_ListFileModels.get(position).getFileSize();
                    if (mAd_FlowDataList != null && mAd_FlowDataList.size() > indexAd) {
                        // Click tracking is sent only when the item is not yet flagged as clicked,
                        // and the index is then stored through AppSharedPreferences with a true
                        // flag.
                        if (!mAd_FlowDataList.get(indexAd).isStatusClick()) {
                            sendAdClickRequest(mAd_FlowDataList.get(indexAd));
                            AppSharedPreferences.getInstance().setAdData_HomeFlowStatusShow(true, indexAd);
                        }
                        GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAd_FlowDataList.get(indexAd));
                    }
                } else {
                    // Records through JNIMethodCall whether the open came from the grid or the
                    // list view.
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "NEAREST_THUMBNAIL");
                    } else {
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "NEAREST_LIST");
                    }
                    String strPathFile = m_ListFileModels.get(position).getFilePath();
                    // The file source ("local" when the record had none) is passed to
                    // openFileByApp together with the path.
                    String strDownKey = m_ListFileModels.get(position).getFileFrom();
                    if ("Sample.dwg".equalsIgnoreCase(m_ListFileModels.get(position).getFileName())) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_HOME_SAMPLE_DRAWING");
                    }
                    // The file may have been deleted since the list was loaded, so existence is
                    // checked again before opening; otherwise only a toast is shown.
                    if (GCFileUtils.isFileExist(strPathFile)) {
                        GCFileUtils.openFileByApp(mContext, strDownKey, strPathFile, false);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Always returns true, which consumes the long press so the normal item click does not also
     * fire. Ad rows and out-of-range positions get no menu.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty()
                        && position < m_ListFileModels.size()) {
                    if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))) {
                        return true;
                    }
                    // The operation menu is offered only for files that still exist on disk.
                    if (GCFileUtils.isFileExist(m_ListFileModels.get(position).getFilePath())) {
                        showDialogOperatioMenus(position);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    /**
     * mContext must be assigned first because initView and initAdHome build views and dialogs with
     * it. The grid is then handed to the activity's onScreenChangen, which event 2236962 calls
     * again.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);
        initAdHome(view);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Drops all SDK ad objects and removes every ad placeholder row. The loop walks backward so
     * that removing a row does not shift rows that have not yet been checked. The adapter then
     * receives both the cleaned list and the now empty ad list, so it cannot render an ad row
     * without its object.
     */
    private void clearADDataBySDK() {
        try {
            if (mAdInformationList != null) {
                mAdInformationList.clear();
            }
            if (m_ListFileModels != null) {
                for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                    if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(i))) {
                        m_ListFileModels.remove(i);
                    }
                }
            }
            if (mQuickAdapter != null) {
                mQuickAdapter.replaceAll(m_ListFileModels);
                mQuickAdapter.refreshSDKAdData(mAdInformationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests SDK feed ads for ad slot 9. It works only when the slot is both SDK-sourced and
     * allowed to show, and it stamps the slot's local cache time before loading. The next source
     * is picked from the comma-separated polling style with an index persisted per slot. Example:
     * with style "H,E" and a stored index of 2, the index wraps to 0, "H" calls loadTTAd and 1 is
     * stored; the next call picks "E" and stores 2.
     */
    private void loadHomeFlowDataBySDK() {
        try {
            AppSetting_Ad mAppSetting_Ad = null;

            // Positions are read before clearADDataBySDK and before any early return, so
            // sortFileModelsShow always finds a non-null list even when no SDK ads load.
            mAdSettingPositionList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getPositions();
            if (mAdSettingPositionList == null) {
                mAdSettingPositionList = new ArrayList<Integer>();
            }

            // Old SDK ads and their rows are removed up front, so a failed or skipped load leaves
            // a plain file list.
            clearADDataBySDK();

            if (AppSharedPreferences.getInstance().checkAdDataSDK("9")) {
                if (AppSharedPreferences.getInstance().checkAdDataShow("9")) {
                    mAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
                    mAppSetting_Ad.getAd_setting_homeFlow().setLocalCacheTime(System.currentTimeMillis());
                    AppSharedPreferences.getInstance().setAdSetting(mAppSetting_Ad);
                } else {
                    return;
                }
            } else {
                return;
            }

            // Number of ads requested from whichever SDK manager is chosen.
            int count = mAppSetting_Ad.getAd_setting_homeFlow().getCount();
            String strPollingStyle = mAppSetting_Ad.getAd_setting_homeFlow().getAd_source().getPolling_style();

            GCLogUtils.d("信息流广告：SDK有效时间到期,开始加载数据=轮询=" + strPollingStyle);
            if (TextUtils.isEmpty(strPollingStyle)) {
                return;
            }

            // The style must contain at least one known source letter somewhere. Because of this,
            // the recursion below always stops: it reaches a known single letter, an empty entry,
            // or an entry longer than one character, and the last two load nothing.
            if (!(strPollingStyle.toUpperCase().contains("H") || strPollingStyle.toUpperCase().contains("F")
                    || strPollingStyle.toUpperCase().contains("E") || strPollingStyle.toUpperCase().contains("I")
                    || strPollingStyle.toUpperCase().contains("Z") || strPollingStyle.toUpperCase().contains("Y"))) {
                return;
            }
            String[] strArrayPollingStyle = strPollingStyle.split(",");
            if (strArrayPollingStyle.length > 0) {
                pollingStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(9);
                // A stored index past the end wraps to 0, for example after the style string has
                // been shortened.
                if (pollingStyleIndex > strArrayPollingStyle.length - 1) {
                    pollingStyleIndex = 0;
                }
                String strPollingValue = strArrayPollingStyle[pollingStyleIndex];
                // The index after the chosen one is persisted so the next load rotates to the next
                // source.
                pollingStyleIndex++;
                AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, pollingStyleIndex);
                if (!TextUtils.isEmpty(strPollingValue) && strPollingValue.length() == 1) {
                    if ("H".equalsIgnoreCase(strPollingValue)) {
                        loadTTAd(count);
                    } else if ("F".equalsIgnoreCase(strPollingValue)) {
                        loadCDAd(count);
                    } else if ("E".equalsIgnoreCase(strPollingValue)) {
                        loadGDTAd(count);
                    } else if ("I".equalsIgnoreCase(strPollingValue)) {
                        loadLYAd(count);
                    } else if ("Z".equalsIgnoreCase(strPollingValue)) {
                        loadAdMob(count);
                    } else if ("Y".equalsIgnoreCase(strPollingValue)) {
                        loadFaceBookAd(count);
                    } else {
                        // An unknown single-letter entry is skipped by recursing, which reads the
                        // index that has just been advanced.
                        loadHomeFlowDataBySDK();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAdMob(int count) {

    }

    private void loadFaceBookAd(int count) {

    }

    private void loadCDAd(int count) {

    }

    /**
     * Results arrive asynchronously in onADLoadSuccess because this fragment is passed as the
     * listener.
     */
    private void loadTTAd(int count) {
        TTAdSDKManager.getInstance().loadInformationAd(getHoldingActivity(), count, this);

    }

    private void loadLYAd(int count) {

    }

    private void loadGDTAd(int count) {
        GDTAdSDKManager.getInstance().loadInformationAd(getHoldingActivity(), count, this);
    }

    @Override
    protected void initDataFragment(View view) {
        // The adapter must exist before loading, because the handler's message 100 and
        // clearADDataBySDK call mQuickAdapter.
        setDataAdapter();
        // The first load shows the blocking progress dialog; onResume skips its first call because
        // this load already runs.
        getLocalFileModels(true);
        loadHomeFlowDataBySDK();
        // Message 88 shows the parent's guide page half a second after data setup.
        handlerFragmentChild.sendEmptyMessageDelayed(88, 500);
        JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
    }

    /**
     * The arguments are stored with putSerializable; onCreate reads param1 back the same way.
     */
    public static FragmentTab0_0 newInstance(String param1, int param2) {
        FragmentTab0_0 fragment = new FragmentTab0_0();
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
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab0_0;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    /**
     * The banner auto-plays only between onStart and onStop, so it does not rotate while the
     * fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mAd_banner != null) {
            mAd_banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAd_banner != null) {
            mAd_banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending top-ad ticks first, so the self-rescheduling 555 chain does not touch
        // views after the fragment is destroyed.
        handlerFragmentChild.removeMessages(555);
        super.onDestroy();
    }

    private void showGuidePage1() {
        try {
            // The parent tab is found by its class simple name used as tag; when it is not
            // attached nothing happens.
            FragmentTab0 mFragmentHome = (FragmentTab0) getHoldingActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
            if (mFragmentHome != null) {
                mFragmentHome.showGuidePage1();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reloads without the progress dialog after a 200 ms delay. new Handler() binds to the calling
     * thread's looper, which here is the thread calling onResume.
     */
    public void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalFileModels(false);
            }
        }, 200);
    }

    /**
     * Adds a "back to top" footer to each view, with 10 dp padding on every side; each footer
     * scrolls its own view to the first row. Their visibility is then driven by the scroll
     * listeners.
     */
    private void addFooterView() {
        int padding = GCDeviceUtils.dip2Px(mContext, 10);
        // listFileShow
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(padding, padding, padding, padding);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        // gridFileShow
        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(padding, padding, padding, padding);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });
    }

    private void initView(View view) {
        try {
            imageViewVipService = view.findViewById(R.id.imageViewVipService);
            imageViewVipService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_SERVICE");
                    // Tablets and phones go through different GCDeviceUtils helpers; phones pass
                    // the professional customer-service value from the app parameters.
                    if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                        GCDeviceUtils.openQQ(mContext, "100000000");
                    } else {
                        GCDeviceUtils.openQQ_QiDian(mContext, AppSharedPreferences.getInstance().getAppParams().getProfessionalCustomerService());
                    }
                }
            });
            //在线客服标记
            badgeView = new BadgeView(mContext, imageViewVipService);
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 2f), GCDeviceUtils.dip2px(mContext, 2f));
            badgeView.setBackgroundResource(R.drawable.vip_icon);
            badgeView.setBadgePosition(2);
            badgeView.show();

            showCustomerServiceIcon();

            // The folder-add and search buttons start hidden; the search click listener below
            // opens FileSearchActivity with search type 11.
            imageViewFolderAdd = view.findViewById(R.id.imageViewFolderAdd);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch = view.findViewById(R.id.imageViewFileSearch);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode = view.findViewById(R.id.imageViewFileShowMode);

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    intent.putExtra("File_search_type", 11);
                    startActivity(intent);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each toggle rebuilds the adapter for the new mode, and an analytics event is
                    // recorded only when switching to the grid.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The sort label starts as "time", matching the initial strSortValue of "fileDate".
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);

            // Both controls start hidden and nothing in this fragment shows them again, so
            // strSelectFilter normally stays empty and filterFileModelsShow keeps the whole list.
            textViewFileFilter.setVisibility(View.GONE);
            textViewFileSort.setVisibility(View.GONE);

            viewSpaceFreeShow = view.findViewById(R.id.viewSpaceFreeShow);

            // One empty-state widget serves as the empty view for both the list and the grid.
            NoDataTipsWidget mTipsWidget = view.findViewById(R.id.nodata_tipsview);
            mTipsWidget.setText(mContext.getString(R.string.nodata_recent));
            mTipsWidget.setImage(R.drawable.nodata_default);
            appDataShow_ListView = view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            addFooterView();

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
            // row is visible, so the gesture does not fight normal scrolling.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A manual refresh reloads with the dialog; hideDataLoadingProgress later
                    // stops the indicator of the active mode.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true);
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }

                    // The back-to-top footer is shown only when not every item fits on screen, for
                    // example with 8 of 20 items visible.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopList.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopList.setVisibility(View.GONE);
                    }
                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true);
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }

                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopGrid.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopGrid.setVisibility(View.GONE);
                    }
                }
            });

            // Looked up through the activity's fragment manager by class simple name, so it is
            // null when the parent tab is not registered under that tag.
            m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);
            // The empty-state image gets the same listener, so the title-bar drag gesture still
            // works when there are no files.
            mTipsWidget.findViewById(R.id.tipImage).setOnTouchListener(OnViewTouchUp_Down);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the user cancels the loading dialog. The worker thread then skips posting message
     * 100, so the list shown before the load is kept.
     */
    private boolean boolCancelLoading = false;

    /**
     * The dialog is created once and reused, and the cancel flag is reset on every show, so a
     * cancel applies only to the load in progress.
     */
    private void showDataLoadingProgress() {
        try {
            if (getHoldingActivity() == null) {
                return;
            }
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(getHoldingActivity())
                        .setTitle("").setCancelable(false).create();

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

    /**
     * Stops only the refresh indicator of the current mode; the other view is hidden anyway.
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

    private void initAdHome(View view) {
        // The banner is set up before the top ad, and initBanner leaves it hidden until
        // loadBannerData runs.
        initBanner(view);
        imageViewHomeAd = view.findViewById(R.id.imageViewHomeAd);
        imageViewHomeAd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("AD_HOME_TOP");
                if (m_AdHomeCurrent == null) {
                    return;
                }
                if (TextUtils.isEmpty(m_AdHomeCurrent.getTarget_url())) {
                    return;
                }
                try {
                    String strTargetUrl = m_AdHomeCurrent.getTarget_url();
                    String strAdCountUrl = m_AdHomeCurrent.getAd_url();
                    int iOpenType = m_AdHomeCurrent.getOpen_type();
                    // When tagging is on and the target starts with "http", the MD5 of the device
                    // UUID is appended: a target without "?" gets "?device_id=", one ending in "?"
                    // gets "device_id=", and any other gets "&device_id=". Non-http targets are
                    // left unchanged.
                    if (m_AdHomeCurrent.getIsTagAdd() == 1) {
                        String deviceID = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                        if (strTargetUrl.startsWith("http")) {
                            String strTagStart = "";
                            if (!strTargetUrl.contains("?")) {
                                strTagStart = strTargetUrl + "?device_id=" + deviceID;
                            } else {
                                if (strTargetUrl.endsWith("?")) {
                                    strTagStart = strTargetUrl + "device_id=" + deviceID;
                                } else {
                                    strTagStart = strTargetUrl + "&device_id=" + deviceID;
                                }
                            }
                            strTargetUrl = strTagStart;
                        }
                    }


                    // A deep link is tried first. If no activity handles it, open type 1 opens the
                    // in-app WebViewActivity, and any other type opens the system browser and
                    // records that the app went to the background because of an ad.
                    if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), strTargetUrl)) {
                        if (iOpenType == 1) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", strTargetUrl);
                            intent.putExtra("share_status", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            GCDeviceUtils.gotoSystemWebView(mContext, strTargetUrl);
                            AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                        }
                    }

                    //广告计数
                    xUtilsCallBackCommon<String> mXUtilsCallBack = new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onSuccess(String result) {
                            GCLogUtils.d("getAdCount", "getAdCount:" + strAdCountUrl + ":" + result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            GCLogUtils.e("getAdCount", "getAdCount:" + strAdCountUrl + ":" + ex.getMessage());
                        }
                    };
                    BaseAPI.getAdCount(mContext, strAdCountUrl, mXUtilsCallBack);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        loadAdHomeTop();
    }

    /**
     * Runs on the looper of the thread that constructs the fragment. Message 88 shows the guide
     * page, 100 delivers a load result, 400 ends a failed load, and 555 rotates the top ad and
     * reschedules itself.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    showGuidePage1();
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // A null payload becomes an empty list. Filtering runs before sorting
                        // because filterFileModelsShow replaces m_ListFileModels, and
                        // sortFileModelsShow then inserts ad rows into the filtered list.
                        List<FileModel> m_FileModels = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            m_FileModels = (List<FileModel>) msg.obj;
                        }
                        m_ListFileModelsFilterAll = m_FileModels;
                        m_ListFileModels = m_ListFileModelsFilterAll;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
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
                case 555:
                    try {
                        // While the top-ad slot's status is 1, each tick shows the next ad and
                        // reschedules itself after the interval in seconds. Example: an interval
                        // of 3 with 2 ads shows ads 0, 1, 0, ... every 3 s. When MainActivityHome
                        // is not on top the ad does not advance, but the chain keeps running. Any
                        // other status hides the image and ends the chain.
                        if (AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getStatus() == 1) {
                            if (AppManager.checkActivityRunningTop(mContext, MainActivityHome.class)) {
                                imageViewHomeAd.setVisibility(View.VISIBLE);
                                m_AdHomeCurrent = m_AdHomeList.get(intAdHomePlayPosition % m_AdHomeList.size());
                                BaseActivity.defaultLoadImage2View(mContext, m_AdHomeCurrent.getAd_icon(), imageViewHomeAd);
                                intAdHomePlayPosition++;
                            }
                            handlerFragmentChild.sendEmptyMessageDelayed(555, intAdHomePlayInterval * 1000);
                        } else {
                            imageViewHomeAd.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    private void loadAdHomeTop() {
        // Pending ticks are removed first so that repeated calls, for example from events, never
        // run two rotation chains at once.
        handlerFragmentChild.removeMessages(555);
        // The top ad runs only when checkAppDisturbAD_Status is false, the slot status is 1 and
        // the ad list is non-empty; the first tick is posted immediately with position reset to 0.
        if (!AppSharedPreferences.getInstance().checkAppDisturbAD_Status() && AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getStatus() == 1) {
            intAdHomePlayInterval = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getInterval();
            m_AdHomeList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getAds();
            if (m_AdHomeList != null && m_AdHomeList.size() > 0) {
                imageViewHomeAd.setVisibility(View.VISIBLE);
                intAdHomePlayPosition = 0;
                handlerFragmentChild.sendEmptyMessageDelayed(555, 0);
            } else {
                imageViewHomeAd.setVisibility(View.GONE);
            }
        } else {
            imageViewHomeAd.setVisibility(View.GONE);
        }

        // The spacer fills the top area only while no top ad is shown.
        if (imageViewHomeAd.getVisibility() == View.VISIBLE) {
            viewSpaceFreeShow.setVisibility(View.GONE);
        } else {
            viewSpaceFreeShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Native ad objects from the SDKs; each one's position in this list is the index stored in
     * fileSize of its placeholder row.
     */
    private List<Object> mAdInformationList = new ArrayList<Object>();
    /**
     * Next polling index for slot 9, mirrored in AppSharedPreferences so the rotation survives
     * reloads.
     */
    private int pollingStyleIndex;

    /**
     * Old SDK ads and rows are cleared first. New ads are kept only when there are files to mix
     * them into, and sortFileModelsShow then inserts their rows.
     */
    @Override
    public void onADLoadSuccess(List<Object> nativeAds) {
        clearADDataBySDK();
        if (m_ListFileModels != null && !m_ListFileModels.isEmpty()
                && nativeAds != null && !nativeAds.isEmpty()) {
            mAdInformationList.addAll(nativeAds);
        }
        sortFileModelsShow();
    }


    @Override
    public void onADLoadFailed(String msg) {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onADClick() {

    }

    private void initBanner(View view) {
        // The banner height keeps a 640:160 (4:1) ratio to the width, which is the smaller screen
        // side minus 10 dp. Example: 1080 px minus 30 px gives 1050, so the height is (int)(1050 /
        // 640 × 160) = 262.
        int intWidth = GCDeviceUtils.getScreenSizeMin(mContext) - GCDeviceUtils.dip2px(10);
        int intHeight = (int) (intWidth * 1.0 / 640 * 160);
        GCDeviceUtils.getDensity(mContext);
        viewBannerAD = view.findViewById(R.id.viewBannerAD);
        textViewBannerAD_Cancel = view.findViewById(R.id.textViewBannerAD_Cancel);
        textViewBannerAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close text asks the adapter to show its close dialog for banner slot "1".
                mQuickAdapter.showDialogCloseAd("1");
            }
        });
        mAd_banner = view.findViewById(R.id.bannerAD);
        //设置图片加载器
        mAd_banner.setImageLoader(new GlideImageLoader());
        mAd_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The analytics event name depends on whether slot "1" serves the app's own ads.
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_INTERNAL");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_CHAODING");
                }
                // Guards against a carousel position with no matching item.
                if (mAd_BannerDataList == null || mAd_BannerDataList.size() <= position) {
                    return;
                }
                AppAdDetail mAppAdDetail = mAd_BannerDataList.get(position);
                // Click tracking is sent only for items not yet flagged as clicked, and the banner
                // index is then stored with a true flag.
                if (!mAppAdDetail.isStatusClick()) {
                    sendAdClickRequest(mAppAdDetail);
                    AppSharedPreferences.getInstance().setAdData_HomeBannerStatusShow(true, position);
                }
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    // Uses the same device_id appending rule as the top ad, but only for own-ads
                    // items, and writes the new target back into the item.
                    if (mAppAdDetail.getIsTagAdd() == 1) {
                        String strTargetUrl = mAppAdDetail.getAl();
                        String deviceID = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                        if (strTargetUrl.startsWith("http")) {
                            String strTagStart = "";
                            if (!strTargetUrl.contains("?")) {
                                strTagStart = strTargetUrl + "?device_id=" + deviceID;
                            } else {
                                if (strTargetUrl.endsWith("?")) {
                                    strTagStart = strTargetUrl + "device_id=" + deviceID;
                                } else {
                                    strTagStart = strTargetUrl + "&device_id=" + deviceID;
                                }
                            }
                            strTargetUrl = strTagStart;
                        }
                        mAppAdDetail.setAl(strTargetUrl);
                    }
                }
                // Open type 2 tries a deep link first and falls back to the system browser; other
                // types open the ad detail screen.
                if (mAppAdDetail.getOpen_type() == 2) {//外链或deeplink
                    if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), mAppAdDetail.getAl())) {
                        GCDeviceUtils.gotoSystemWebView(mContext, mAppAdDetail.getAl());
                    }
                } else {
                    GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAppAdDetail);
                }

            }
        });
        ViewGroup.LayoutParams lp = mAd_banner.getLayoutParams();
        lp.height = intHeight;
        mAd_banner.setLayoutParams(lp);
        viewBannerAD.setVisibility(View.GONE);
    }

    /**
     * Image loader for the banner; the banner passes each element given to setImages as path,
     * which is converted with toString, and the default banner drawable is used as both
     * placeholder and error image.
     */
    public class GlideImageLoader extends ImageLoader {
        private static final long serialVersionUID = 1L;

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BaseActivity.defaultLoadImage2View(context, path.toString(), imageView, R.drawable.ad_default_banner, R.drawable.ad_default_banner);
        }

    }

    /**
     * is_turn from the settings decides whether one fallback between the banner sources is
     * allowed. Slot "1" then loads either own ads or the SDK/API path, and the banner is hidden
     * when there are no ad settings.
     */
    private void loadBannerData() {
        try {
            AppSetting_Ad mAppSetting_Ad = null;
            mAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            if (mAppSetting_Ad != null) {
                isAdTurn = mAppSetting_Ad.getAd_setting_homeBanner().isIs_turn();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    loadBannerAds(mAppSetting_Ad);
                } else {
                    loadSDKAPIBannerAd(mAppSetting_Ad);
                }
            } else {
                viewBannerAD.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows banner items cached for slot "1". Show tracking is sent once for every item not yet
     * flagged, and each index is stored with a false flag. The delay is the configured interval in
     * seconds. With no items it falls back to own ads once if isAdTurn allows.
     */
    private void loadAPIBannerAd(AppSetting_Ad mAppSetting_Ad) {
        mAd_banner.setVisibility(View.VISIBLE);
        textViewBannerAD_Cancel.setVisibility(View.GONE);
        int intInterval = mAppSetting_Ad.getAd_setting_homeBanner().getInterval();
        AppAdOther mAppAdOther = AppSharedPreferences.getInstance().getAdData("1");
        if (mAppAdOther != null && mAppAdOther.getAd() != null) {
            mAd_BannerDataList = mAppAdOther.getAd();
        } else {
            mAd_BannerDataList = new ArrayList<AppAdDetail>();
        }
        if (mAd_BannerDataList != null && mAd_BannerDataList.size() > 0) {
            for (int i = 0; i < mAd_BannerDataList.size(); i++) {
                if (!mAd_BannerDataList.get(i).isStatusShow()) {
                    sendAdShowRequest(mAd_BannerDataList.get(i));
                    AppSharedPreferences.getInstance().setAdData_HomeBannerStatusShow(false, i);
                }
            }
        }

        mAd_banner.setDelayTime(intInterval * 1000);
        if (mAd_BannerDataList != null && mAd_BannerDataList.size() > 0) {
            viewBannerAD.setVisibility(View.VISIBLE);
            mAd_banner.setImages(mAd_BannerDataList);
            mAd_banner.start();
        } else {
            if (isAdTurn) {
                isAdTurn = false;
                loadBannerAds(mAppSetting_Ad);
            } else {
                viewBannerAD.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds banner items from the configured own ads, one AppAdDetail per entry carrying target,
     * icon, open type and tag flag. Example of the fallback: with an empty own list and isAdTurn
     * true, loadSDKAPIBannerAd runs with isAdTurn now false, so if that also finds nothing the
     * banner is simply hidden.
     */
    private void loadBannerAds(AppSetting_Ad mAppSetting_Ad) {
        if (AppSharedPreferences.getInstance().checkAdSettingStatus("1")) {
            mAd_banner.setVisibility(View.VISIBLE);
            textViewBannerAD_Cancel.setVisibility(View.GONE);
            int intInterval = mAppSetting_Ad.getAd_setting_homeBanner().getInterval();
            List<AppSetting_Ad_Public_Our> mAd_BannerList = mAppSetting_Ad.getAd_setting_homeBanner().getAds();
            if (mAd_BannerList == null || mAd_BannerList.isEmpty()) {
                if (isAdTurn) {
                    isAdTurn = false;
                    loadSDKAPIBannerAd(mAppSetting_Ad);
                } else {
                    viewBannerAD.setVisibility(View.GONE);
                }
                return;
            }
            mAd_BannerDataList = new ArrayList<AppAdDetail>();
            for (AppSetting_Ad_Public_Our mAppSetting_Ad_Public_Our : mAd_BannerList) {
                AppAdDetail mAppAdDetail = new AppAdDetail();
                mAppAdDetail.setAl(mAppSetting_Ad_Public_Our.getTarget_url());
                List<String> apiList = new ArrayList<>();
                apiList.add(mAppSetting_Ad_Public_Our.getAd_icon());
                mAppAdDetail.setApi(apiList);
                mAppAdDetail.setOpen_type(mAppSetting_Ad_Public_Our.getOpen_type());
                mAppAdDetail.setIsTagAdd(mAppSetting_Ad_Public_Our.getIsTagAdd());
                // Both flags are preset, so the click branch in the banner listener never sends
                // click tracking for own ads.
                mAppAdDetail.setStatusClick(true);
                mAppAdDetail.setStatusShow(true);//不发缓存广告统计
                mAd_BannerDataList.add(mAppAdDetail);
            }

            if (mAd_BannerDataList == null || mAd_BannerDataList.isEmpty()) {
                viewBannerAD.setVisibility(View.GONE);
            } else {
                viewBannerAD.setVisibility(View.VISIBLE);
                mAd_banner.setDelayTime(intInterval * 1000);
                mAd_banner.setImages(mAd_BannerDataList);
                mAd_banner.start();
            }
        } else {
            viewBannerAD.setVisibility(View.GONE);
        }
    }

    /**
     * When slot "1" may show and is SDK-sourced, it advances that slot's persisted polling index,
     * wrapping past the end, and hides the banner. An empty style, or a slot that may not show,
     * falls back to own ads once; a non-SDK slot goes to the cached API path.
     */
    private void loadSDKAPIBannerAd(AppSetting_Ad mAppSetting_Ad) {
        if (AppSharedPreferences.getInstance().checkAdDataShow("1")) {
            if (AppSharedPreferences.getInstance().checkAdDataSDK("1")) {
                String strPollingStyle = mAppSetting_Ad.getAd_setting_homeBanner().getAd_source().getPolling_style();
                if (!TextUtils.isEmpty(strPollingStyle)) {
                    String[] strArrayPollingStyle = strPollingStyle.split(",");
                    int indexCurrent = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(1);
                    if (indexCurrent > strArrayPollingStyle.length - 1) {
                        indexCurrent = 0;
                    }
                    String strPollingStyleCurrent = strArrayPollingStyle[indexCurrent];
                    AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(1, indexCurrent + 1);

                    viewBannerAD.setVisibility(View.GONE);
                } else {//为空,都从自己服务器取数据
                    if (isAdTurn) {
                        isAdTurn = false;
                        loadBannerAds(mAppSetting_Ad);
                    } else {
                        viewBannerAD.setVisibility(View.GONE);
                    }
                }
            } else {
                loadAPIBannerAd(mAppSetting_Ad);
            }
        } else {
            if (isAdTurn) {
                isAdTurn = false;
                loadBannerAds(mAppSetting_Ad);
            } else {
                viewBannerAD.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Show tracking URLs sit under key "0" of the es map as a JSON array. They are parsed with
     * fastjson into strings and handed to the statistics task; a missing map or key sends nothing.
     */
    private void sendAdShowRequest(AppAdDetail mAppAdDetail) {
        try {
            if (mAppAdDetail == null) {
                return;
            }
            if (mAppAdDetail.getEs() == null || !mAppAdDetail.getEs().containsKey("0")) {
                return;
            }

            List<String> es_List = JSON.parseArray(mAppAdDetail.getEs().get("0").toString(), String.class);
            BaseActivity.startTaskAppAdStatistics(es_List);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the placeholders in every click-tracking URL before sending them. Both coordinate
     * placeholders become JSON objects with down/up x and y. All coordinates and the width are
     * -999, so the absolute values are -999 and each relative value is (-999 / -999) × 1000 =
     * 1000. {UUID} becomes the value from getIMEI_AD and "$TS" becomes the local date stamp.
     */
    private void sendAdClickRequest(AppAdDetail mAppAdDetail) {
        try {
            if (mAppAdDetail == null) {
                return;
            }
            if (mAppAdDetail.getEc() == null || mAppAdDetail.getEc().size() < 1) {
                return;
            }
            List<String> ec_List = mAppAdDetail.getEc();
            if (ec_List != null && ec_List.size() > 0) {
                String strNew;
                String strKeyCoord1 = "{ABSOLUTE_COORD}";
                String strKeyCoord2 = "{RELATIVE_COORD}";
                String strKeyUUID = "{UUID}";
                JSONObject mJSONObjectCoord;
                float ClickX_DOWN, ClickY_DOWN, ClickX_UP, ClickY_UP, MaxWidth;
                ClickX_DOWN = ClickY_DOWN = ClickX_UP = ClickY_UP = -999f;
                MaxWidth = -999f;

                int size = ec_List.size();
                for (int i = 0; i < size; i++) {
                    strNew = ec_List.get(i);
                    if (strNew.contains(strKeyCoord1)) {
                        mJSONObjectCoord = new JSONObject();
                        mJSONObjectCoord.put("down_x", ClickX_DOWN);
                        mJSONObjectCoord.put("down_y", ClickY_DOWN);
                        mJSONObjectCoord.put("up_x", ClickX_UP);
                        mJSONObjectCoord.put("up_y", ClickY_UP);
                        strNew = strNew.replace(strKeyCoord1, mJSONObjectCoord.toJSONString());
                    }
                    if (strNew.contains(strKeyCoord2)) {
                        mJSONObjectCoord = new JSONObject();
                        float RelX_DOWN = (ClickX_DOWN / MaxWidth) * 1000;
                        float RelY_DOWN = (ClickY_DOWN / MaxWidth) * 1000;
                        float RelX_UP = (ClickX_UP / MaxWidth) * 1000;
                        float RelY_UP = (ClickY_UP / MaxWidth) * 1000;
                        mJSONObjectCoord.put("down_x", RelX_DOWN);
                        mJSONObjectCoord.put("down_y", RelY_DOWN);
                        mJSONObjectCoord.put("up_x", RelX_UP);
                        mJSONObjectCoord.put("up_y", RelY_UP);
                        strNew = strNew.replace(strKeyCoord2, mJSONObjectCoord.toJSONString());
                    }
                    if (strNew.contains(strKeyUUID)) {
                        strNew = strNew.replace(strKeyUUID, GCDeviceUtils.getIMEI_AD(mContext));
                    }
                    if (strNew.contains("$TS")) {
                        strNew = strNew.replace("$TS", GCDateUtils.getLocalDateStamp());
                    }

                    // Each substituted string is written back with set into the list returned by
                    // getEc.
                    ec_List.set(i, strNew);
                }

                //此处统计
                BaseActivity.startTaskAppAdStatistics(ec_List);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup is created on every tap, and the callback tells filter and sort apart by the
     * anchor view's id. Every sort pick flips the direction, even a repeat of the same key.
     * Example: the default false becomes true on "time" (fileDate), then false on "name"
     * (fileName).
     */
    private void showPopupWindowFilterAndSort(View view, List<String> strArray, String strSelect) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, strArray, strSelect);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strKey) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strKey;
                    textViewFileFilter.setText(strKey);
                    filterFileModelsShow(strKey);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strKey;
                    textViewFileSort.setText(strKey);
                    if (strKey.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strKey.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strKey.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strKey.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The left icon shows the current direction after the toggle.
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

    private void filterFileModelsShow(String strFilter) {
        try {
            // An empty filter or the localized "all" label shows the full list as the same object.
            // Any other label keeps only files, not folders, whose type matches
            // case-insensitively.
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> mFileModels = new ArrayList<FileModel>();
                for (FileModel mFileModel : m_ListFileModelsFilterAll) {
                    if (mFileModel.isFile() && mFileModel.getFileType().equalsIgnoreCase(strFilter)) {
                        mFileModels.add(mFileModel);
                    }
                }
                m_ListFileModels = mFileModels;
            }
            // The loaded list can be null only if the handler stored one, so an empty list is
            // substituted before replaceAll.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String strSelectFilter = "", strSelectSort = "";
    /**
     * Sort key and direction passed to GCFileUtils.sortFileModelList; both change only through the
     * sort popup.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;

    /**
     * Sorts first and then inserts ad rows, so ads land at their configured slots whatever the
     * sort order. A slot value v from 1 to size is inserted at index v-1, size+1 is appended, and
     * other values are skipped. Each insertion grows the list: with 5 files and slots [2,5], the
     * first ad goes to index 1 (6 rows) and the second to index 4. Ads are inserted only in list
     * mode.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (AppSharedPreferences.getInstance().checkAdDataShow("9")) {
                if (m_ListFileModels != null && m_ListFileModels.size() > 0) {
                    int index = 0, mValue = 0;
                    int ArraySize = mAdSettingPositionList.size();
                    if (AppSharedPreferences.getInstance().checkAdDataSDK("9")) {
                        if (mAdInformationList != null && mAdInformationList.size() > 0) {
                            // Only ads that have a matching slot entry are placed; index advances
                            // with every slot entry, so it always matches the ad's position in
                            // mAdInformationList.
                            if (!isGridView) {//列表模式才有效
                                for (Object nativeAd : mAdInformationList) {
                                    if (mAdSettingPositionList.size() > index) {
                                        mValue = mAdSettingPositionList.get(index);
                                        if (ArraySize > index) {
                                            if (mValue > 0 && mValue <= m_ListFileModels.size() + 1) {
                                                FileModel mAppAdModel = new FileModel();
                                                // The file id tags which SDK produced the ad,
                                                // fileSize holds its index, and fileDate holds its
                                                // slot, which the ad-close callback uses to drop
                                                // that slot.
                                                if (nativeAd instanceof TTFeedAd) {
                                                    mAppAdModel.setFileId("AD_TTAD");
                                                } else if (nativeAd instanceof NativeUnifiedADData) {
                                                    mAppAdModel.setFileId("AD_GDTAD");
                                                }
                                                mAppAdModel.setFileSize(index);
                                                mAppAdModel.setFileDate(mValue);
                                                if (mValue <= m_ListFileModels.size()) {
                                                    m_ListFileModels.add(mValue - 1, mAppAdModel);
                                                } else if (mValue == m_ListFileModels.size() + 1) {
                                                    m_ListFileModels.add(mAppAdModel);
                                                }
                                            }
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                        // The adapter receives the SDK ad objects so it can render each
                        // placeholder row from its index.
                        mQuickAdapter.refreshSDKAdData(mAdInformationList);
                    } else {
                        AppAdOther mAppAdOther = AppSharedPreferences.getInstance().getAdData("9");
                        if (mAppAdOther != null && mAppAdOther.getAd() != null) {
                            mAd_FlowDataList = mAppAdOther.getAd();
                        } else {
                            mAd_FlowDataList = new ArrayList<AppAdDetail>();
                        }
                        if (mAd_FlowDataList != null && mAd_FlowDataList.size() > 0) {
                            if (!isGridView) {//列表模式才有效
                                int indexAd = 0;
                                for (AppAdDetail mAppAdDetail : mAd_FlowDataList) {
                                    // Show tracking is sent for every unflagged API ad in list
                                    // mode, including ads that get no slot.
                                    if (!mAppAdDetail.isStatusShow()) {
                                        sendAdShowRequest(mAppAdDetail);
                                        AppSharedPreferences.getInstance().setAdData_HomeFlowStatusShow(false, indexAd);
                                    }
                                    if (ArraySize > indexAd) {
                                        mValue = mAdSettingPositionList.get(indexAd);
                                        if (mValue > 0 && mValue <= m_ListFileModels.size() + 1) {
                                            FileModel mAppAdModel = new FileModel();
                                            // API rows use the id "AD", and fileSize holds the
                                            // index into mAd_FlowDataList that the click handler
                                            // reads back.
                                            mAppAdModel.setFileId("AD");
                                            mAppAdModel.setFileSize(indexAd);
                                            if (mValue <= m_ListFileModels.size()) {
                                                m_ListFileModels.add(mValue - 1, mAppAdModel);
                                            } else if (mValue == m_ListFileModels.size() + 1) {
                                                m_ListFileModels.add(mAppAdModel);
                                            }
                                        }
                                    }
                                    indexAd++;
                                }
                            }
                        }
                        mQuickAdapter.refreshAPIAdData(mAd_FlowDataList);
                    }
                }
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the recent-file list on a worker thread. Each record is "path_##date_##download"; a
     * separator at index 0 or 1 skips the record, an empty or "null" download becomes "local", and
     * paths no longer on disk are dropped. A record with fewer than three parts throws, which
     * aborts the whole load and posts 400.
     */
    private void getLocalFileModels(boolean boolShow) {
        if (getHoldingActivity() == null) {
            return;
        }
        // Without the dialog the cancel flag is still reset, so a cancel from an earlier dialog
        // does not suppress this result.
        if (boolShow) {
            showDataLoadingProgress();
        } else {
            boolCancelLoading = false;
        }

        Runnable thread = new Runnable() {
            @Override
            public void run() {
                try {
                    List<FileModel> mFileModels = new ArrayList<FileModel>();
                    List<String> mFiles_Recent = ApplicationStone.getInstance().getRecentOpenFile();
                    for (String strRead : mFiles_Recent) {
                        if (strRead.indexOf("_##") > 1) {
                            String[] strArray = strRead.split("_##");
                            String file_path = strArray[0];//path
                            String file_date = strArray[1];//date
                            String file_down = strArray[2];//download
                            if (TextUtils.isEmpty(file_down) || "null".equalsIgnoreCase(file_down)) {
                                file_down = "local";
                            }
                            File fileRecent = new File(file_path);
                            if (fileRecent.exists()) {
                                FileModel mFileModel = GCFileUtils.getFileModel(file_path);
                                mFileModel.setFileFrom(file_down);
                                // date stored as formatted text or as a timestamp
                                if (file_date.length() > 13) {
                                    mFileModel.setFileDate(GCDateUtils.getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(file_date).getTime());
                                    mFileModel.setFileDateShow(file_date);
                                } else {
                                    mFileModel.setFileDate(Long.parseLong(file_date));
                                    mFileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(file_date));
                                }
                                mFileModels.add(mFileModel);
                            }
                        }
                    }

                    // Thumbnails are prepared on the worker thread before the list is handed to
                    // the main thread.
                    getHoldingActivity().loadLocalThumbnailPic(mFileModels);

                    // A cancelled load posts nothing, so the dialog that was already dismissed is
                    // not touched and the old rows stay.
                    if (!boolCancelLoading) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = mFileModels;
                        handlerFragmentChild.sendMessage(msg);
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                    // Any failure posts 400, which only hides the progress indicators and leaves
                    // the current rows in place.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        };

        AppThreadManager.getInstance().start(thread);
    }

    /**
     * Rebuilds the adapter for the current mode over the same m_ListFileModels. Grid mode strips
     * every ad row because ads are list-only; list mode calls sortFileModelsShow, which sorts and
     * inserts ads again.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_grid_recent, m_ListFileModels, true);
            mQuickAdapter.setADItem_Close(new RecentFileAdapter.ADItem_CloseInterface() {
                @Override
                public void onADItem_Close(View view, int position) {
                    // Closing an ad removes every slot entry equal to that row's fileDate, walking
                    // backward so removals do not skip entries; later sorts then leave that slot
                    // empty. The row itself is removed and the adapter refreshed.
                    if (mAdSettingPositionList != null && m_ListFileModels.size() > 0) {
                        int mValue = (int) m_ListFileModels.get(position).getFileDate();
                        for (int a = mAdSettingPositionList.size() - 1; a >= 0; a--) {
                            if (mAdSettingPositionList.get(a) == mValue) {
                                mAdSettingPositionList.remove(a);
                            }
                        }
                    }
                    m_ListFileModels.remove(position);
                    mQuickAdapter.replaceAll(m_ListFileModels);
                }
            });
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
            //去除广告的显示
            for (Iterator<FileModel> iterator = m_ListFileModels.iterator(); iterator.hasNext(); ) {
                FileModel mValue = iterator.next();
                if (mQuickAdapter.isAdDataShow(mValue)) {
                    iterator.remove();
                }
            }

            mQuickAdapter.replaceAll(m_ListFileModels);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_list_recent, m_ListFileModels, false);
            mQuickAdapter.setADItem_Close(new RecentFileAdapter.ADItem_CloseInterface() {
                @Override
                public void onADItem_Close(View view, int position) {
                    if (mAdSettingPositionList != null && m_ListFileModels.size() > 0) {
                        int mValue = (int) m_ListFileModels.get(position).getFileDate();
                        for (int a = mAdSettingPositionList.size() - 1; a >= 0; a--) {
                            if (mAdSettingPositionList.get(a) == mValue) {
                                mAdSettingPositionList.remove(a);
                            }
                        }
                    }
                    m_ListFileModels.remove(position);
                    mQuickAdapter.replaceAll(m_ListFileModels);
                }
            });
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
            sortFileModelsShow();
        }
    }

    /**
     * String resource ids of the menu items; the dialog's item position indexes this array, and
     * the click switch matches on those ids.
     */
    private int[] intOperationMenus;

    /**
     * Picks one of eight menus: favorite or not, "local"/"other" source or downloaded, and a
     * .ZIP/.RAR name (checked case-insensitively via toUpperCase) or not. The row position is
     * captured, so the actions below assume m_ListFileModels has not changed while the dialog is
     * open.
     */
    private void showDialogOperatioMenus(final int position) {
        if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(position).getFilePath())) {
            if ("local".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())
                    || "other".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())) {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT3;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT3_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
                }
            }
        } else {
            if ("local".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())
                    || "other".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())) {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT4;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT4_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                        || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
                }
            }
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position1, long id) {
                switch (intOperationMenus[position1]) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.clear:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                        // Clearing asks for confirmation first in deleteFile; the menu is
                        // dismissed after every item.
                        deleteFile(position);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        mQuickAdapter.detailFile(m_ListFileModels.get(position));
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(position));
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, m_ListFileModels.get(position).getFileFrom(), m_ListFileModels.get(position).getFilePath(), true);
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(position));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(position));
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Sends one path as a String array extra, with the operation type "upload".
     */
    private void uploadFile(FileModel mFileModel) {
        List<String> filePathArray = new ArrayList<String>();
        filePathArray.add(mFileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
        startActivity(intent);
    }

    private void shareFile(FileModel mFileModel) {
        if (mFileModel == null) {
            return;
        }
        String shareSubject = mContext.getResources().getString(R.string.share_dwg);
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), shareSubject);
    }

    /**
     * Toggles the favorite state; a new favorite also stores the file's source.
     */
    private void favoriteFile(FileModel mFileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(), mFileModel.getFileFrom());
        }
    }

    /**
     * After confirmation, removes the path through removeRecentOpenFiles and drops the row. The
     * adapter row is removed only if the adapter still counts more rows than the list; otherwise
     * it is just notified. A reload without the dialog then rebuilds the list and its ad rows.
     */
    private void deleteFile(final int position) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.clear))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ApplicationStone.getInstance().removeRecentOpenFiles(m_ListFileModels.get(position).getFilePath());

                                    m_ListFileModels.remove(position);

                                    if (mQuickAdapter != null) {
                                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                            mQuickAdapter.remove(position);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    getLocalFileModels(false);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initDataFragment already started a load; every later
        // resume reloads after 200 ms.
        if (!isLoadFirst) {
            this.refreshData();
        } else {
            isLoadFirst = false;
        }
    }

    private boolean isLoadFirst = true;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            // These three event codes only reload the recent files without the dialog.
            case 273:
            case 546:
            case 1118481:
                getLocalFileModels(false);
                break;
            // Refreshes both the VIP icon and the top ad.
            case 2236975:
                showCustomerServiceIcon();
                loadAdHomeTop();
                break;
            case 2237183:
                // The payload names the ad slot: "1" reloads the banner, "9" restarts SDK feed ads
                // or otherwise reloads the files (which re-inserts API ads), and "0" does both.
                if (event.getData().toString().equalsIgnoreCase("1")) {
                    loadBannerData();
                } else if (event.getData().toString().equalsIgnoreCase("9")) {//重新启动SDK广告
                    if (AppSharedPreferences.getInstance().checkAdDataSDK("9")) {
                        loadHomeFlowDataBySDK();
                    } else {
                        getLocalFileModels(false);
                    }
                } else if (event.getData().toString().equalsIgnoreCase("0")) {
                    loadBannerData();
                    getLocalFileModels(false);
                }
                break;
            case 1118719:
                loadAdHomeTop();
                break;
            case 2236962:
                // Posts message 99 after half a second and passes the grid to the activity's
                // onScreenChangen again, as initViewFragment does.
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }

    /**
     * The VIP service icon and its badge are shown only when the language is Chinese and the user
     * is a paying VIP; both are always set together.
     */
    private void showCustomerServiceIcon() {
        if (getHoldingActivity().checkLanguageChinese()) {
            if (getHoldingActivity().checkUserVIP_Pay()) {
                imageViewVipService.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                imageViewVipService.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            }
        } else {
            imageViewVipService.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
