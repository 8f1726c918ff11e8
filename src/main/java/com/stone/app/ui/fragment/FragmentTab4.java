/*
 * Shows the list of activity messages kept by ApplicationStone, lets the user open an entry's
 * link, and marks entries read. On view creation the cached list is posted to handlerFragmentChild
 * as code 100, so the first fill goes through the same path as later updates. A pull-to-refresh or
 * a tap on the empty view calls getAppMessage, which fetches from the server, merges the result
 * into the application's list, and posts code 100 on success or 400 on error. The code 100 branch
 * replaces the adapter data, then broadcasts the unread count on the event bus.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTab4 extends BaseFragment {
    /**
     * Set to the holding activity in initViewFragment before any view setup runs, because the top
     * bar, empty view and adapter all read strings or resources through it.
     */
    private Context mContext;

    /**
     * Assigned by casting the host in onAttach, so attaching to any other activity type throws
     * ClassCastException.
     */
    private MainActivityHome mainActivity;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private TextView textViewTitle,textViewMessageCount2;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private ListView appDataShow_ListView;

    /**
     * Replaced as a whole by each code 100 message. Item clicks index into it by list position, so
     * it must be the same list the adapter was last given.
     */
    private List<ActivityMessageModel> m_ListActivityMessageModels;
    private QuickAdapter<ActivityMessageModel> mQuickAdapter;

    /**
     * Handed to the host activity in onAttach. Its switch has only a default branch, so any
     * message it receives is consumed without effect.
     */
    public Handler handlerFragmentTab4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int WhatValue = msg.what;
            switch (WhatValue) {
                default:
                    break;
            }
        }
    };

    /**
     * Records analytics, marks the tapped entry read, then opens its link if the entry allows it.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_SINGLE");
            // Positions 0 to 6 each log their own event name. A tap at position 7 or later logs
            // only the generic event above.
            switch (position) {
                case 0:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_1");
                    break;
                case 1:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_2");
                    break;
                case 2:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_3");
                    break;
                case 3:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_4");
                    break;
                case 4:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_5");
                    break;
                case 5:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_6");
                    break;
                case 6:
                    JNIMethodCall.setUmengDataAnalysis("MAIN_MENU_MESSAGE_7");
                    break;
            }

            // Reads by the adapter position, which matches because the adapter was fed this same
            // list in the code 100 branch.
            String strLinkAD = m_ListActivityMessageModels.get(position).getColumn_link();

            String activityId = m_ListActivityMessageModels.get(position).getId();
            // Marking read happens before the flag check, so even entries whose link will not open
            // lose their new state and trigger a list reload.
            clearActivityMessageNew(activityId);

            int flag = m_ListActivityMessageModels.get(position).getColumn_flag();
            // Only column_flag 1 opens the link. This is the same value for which convert hides
            // the expire tips text.
            if (flag == 1) {
                boolean boolResult = getHoldingActivity().checkNetworkAvailable(true);
                if (boolResult && !TextUtils.isEmpty(strLinkAD)) {
                    GCDeviceUtils.gotoSystemWebView(mContext, strLinkAD);
                    AppSharedPreferences pref = AppSharedPreferences.getInstance();
                    // Persists that the app is leaving the foreground for an ad link, right after
                    // the external web view is launched.
                    pref.setAppBackgroundFromAD(true);
                }
            }
        }
    };

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Network callbacks therefore post here rather than touching views directly.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int WhatValue = msg.what;
            switch (WhatValue) {
                case 100:
                    try {
                        hideActivityDataProgress();
                        // A null obj becomes an empty list, so the adapter is cleared instead of
                        // failing.
                        List<ActivityMessageModel> list = new ArrayList<>();
                        if (msg.obj != null) {
                            // Unchecked cast. Every sender in this class puts either a List of
                            // ActivityMessageModel or null into obj.
                            list = (List<ActivityMessageModel>) msg.obj;
                        }
                        m_ListActivityMessageModels = list;
                        mQuickAdapter.replaceAll(m_ListActivityMessageModels);
                        mQuickAdapter.notifyDataSetChanged();
                        // Runs after every list replacement, so the broadcast count follows each
                        // load, tap and read-all.
                        showMessageNewCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The error path only stops the spinners, and the list already shown stays as it
                // was.
                case 400:
                    try {
                        hideActivityDataProgress();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);

        ApplicationStone application = ApplicationStone.getInstance();
        // Reads the unread count from the application at view creation and hands it to
        // refreshMessageCount.
        final int intCountWaitingTask = application.getActivityMessageNewCount();
        refreshMessageCount(intCountWaitingTask);
    }

    public static FragmentTab4 newInstance(String param1, int param2) {
        FragmentTab4 fragment = new FragmentTab4();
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
            String str1 = (String) getArguments().getSerializable("param1");
            int int1 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers this fragment's handler with the host activity through setHandlerTab0.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTab4);
    }

    private void initTopBar(final View view) {
        textViewMessageCount2 = view.findViewById(R.id.textViewMessageCount2);

        View imageViewTopMyCenter = view.findViewById(R.id.imageViewTopMyCenter);
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });

        // The read-all button is made visible and titled here. Its click passes an empty id into
        // the same clearActivityMessageNew path a single tap uses.
        view.findViewById(R.id.buttonRightReadAll).setVisibility(View.VISIBLE);

        Button buttonRight = (Button) view.findViewById(R.id.buttonRightReadAll);
        buttonRight.setText(mContext.getString(R.string.read_all));

        view.findViewById(R.id.buttonRightReadAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityId = "";
                clearActivityMessageNew(activityId);
            }
        });

        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(mContext.getString(R.string.menu_left_message));
        textViewTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: initViewChilds must find the list view and swipe layout before setDataAdapter
     * uses them. The cached list is then posted, not applied, so it is handled after view setup
     * returns.
     */
    private void initView(final View view) {
        initTopBar(view);
        initViewChilds(view);
        setDataAdapter();

        final Message msg = handlerFragmentChild.obtainMessage();
        msg.what = 100;
        ApplicationStone application = ApplicationStone.getInstance();
        List<ActivityMessageModel> list = application.getActivityMessage();
        msg.obj = list;
        handlerFragmentChild.sendMessage(msg);
    }

    /**
     * Logs the read-all analytics event on every call, including single-item taps. With no list
     * loaded yet it returns early, so nothing is changed or reposted.
     */
    private void clearActivityMessageNew(String strActivityId) {
        try {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_ALLREAD");
            if (null == m_ListActivityMessageModels || m_ListActivityMessageModels.size() < 1) {
                return;
            }
            ApplicationStone application = ApplicationStone.getInstance();
            // Updates status inside the application, then rereads the application's list and
            // reposts it, so the adapter and count reflect the change.
            application.changeActivityMessageStatus(strActivityId);
            final Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 100;
            List<ActivityMessageModel> list = application.getActivityMessage();
            msg.obj = list;
            handlerFragmentChild.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewChilds(View view) {
        NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);

        nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
        nodata_tipsview.setImage(R.drawable.nodata_default);
        nodata_tipsview.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
            @Override
            public void OnClick() {
                getAppMessage(mContext);
            }
        });

        appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
        // The tips widget shows only while the adapter is empty, and tapping it starts a server
        // fetch.
        appDataShow_ListView.setEmptyView(nodata_tipsview);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
        // Starts disabled. onScroll enables it only when the first visible row is 0, for example
        // disabled while row 3 is at the top, so a downward drag scrolls the list instead of
        // refreshing.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                getAppMessage(mContext);
            }
        });

        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });
    }

    /**
     * The dialog is built once on first use and reused, and it can be cancelled by the user.
     */
    private void showActivityDataProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both indicators because either the dialog or the swipe gesture may have started the
     * load. It is called from both the 100 and 400 branches.
     */
    private void hideActivityDataProgress() {
        if (mCustomDialogLoading != null) {
            mCustomDialogLoading.dismiss();
        }
        swipeRefreshLayoutList.setRefreshing(false);
    }

    private void showMessageNewCount() {
        ApplicationStone application = ApplicationStone.getInstance();
        int intCount = application.getActivityMessageNewCount();
        try {
            // The count goes out on the event bus with the fixed code 3355443, so only subscribers
            // checking that code react.
            EventBusData<Integer> eventBusData = new EventBusData<>(3355443, intCount);
            GCEventBusUtils.sendEvent(eventBusData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataAdapter() {
        mQuickAdapter = getQuickAdapter();
        appDataShow_ListView.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    /**
     * Rows bind from m_ListActivityMessageModels through public_item_list_message. Any exception
     * while binding a row is caught and printed, and that row is left partly filled.
     */
    private QuickAdapter<ActivityMessageModel> getQuickAdapter() {
        return new QuickAdapter<ActivityMessageModel>(mContext,
                R.layout.public_item_list_message, m_ListActivityMessageModels) {

            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   ActivityMessageModel item) {
                if (item == null) {
                    return;
                }
                try {

                    // An activityNewStatus below 1, for example 0, shows the new indicator. A
                    // status of 1 or more hides it.
                    if (item.getActivityNewStatus() < 1) {
                        helper.setVisible(R.id.imageViewIndicatorActivity, true);
                    } else {
                        helper.setVisible(R.id.imageViewIndicatorActivity, false);
                    }

                    helper.setText(R.id.textViewMessageTitle, item.getColumn_name());

                    helper.setText(R.id.textViewMessageContent, item.getColumn_content());

                    // The icon shows only for type "1" with a non-empty pic_url, and loading goes
                    // through MainActivityHome.defaultLoadImage2View.
                    if (item.getType().equalsIgnoreCase("1") && !TextUtils.isEmpty(item.getPic_url())) {
                        helper.setVisible(R.id.imageViewMessageIcon, true);
                        getHoldingActivity();
                        MainActivityHome.defaultLoadImage2View(mContext, item.getPic_url(), helper.getView(R.id.imageViewMessageIcon));
                    } else {
                        helper.setVisible(R.id.imageViewMessageIcon, false);
                    }

                    // Flag 1 hides and clears the expire tips. Any other flag shows column_buffer
                    // there instead.
                    if (item.getColumn_flag() == 1) {
                        helper.setVisible(R.id.textViewMessageExpireTips, false);
                        helper.setText(R.id.textViewMessageExpireTips, "");
                    } else {
                        helper.setVisible(R.id.textViewMessageExpireTips, true);
                        helper.setText(R.id.textViewMessageExpireTips, item.getColumn_buffer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

    /**
     * Shows the loading dialog, then requests messages. Both outcomes report back through
     * handlerFragmentChild, which hides the dialog.
     */
    public void getAppMessage(Context context) {
        showActivityDataProgress();
        BaseAPI.getAppMessage(context, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {

                // A null parse result becomes an empty list, so the size check and the status
                // merge never see null.
                List<ActivityMessageModel> list = JSON.parseArray(result, ActivityMessageModel.class);
                if (null == list) {
                    list = new ArrayList<>();
                }

                // An empty server list resets the application's cached messages to null before the
                // status check runs.
                if (list.size() < 1) {
                    ApplicationStone application = ApplicationStone.getInstance();
                    application.setActivityMessage(null);
                }
                ApplicationStone application = ApplicationStone.getInstance();
                application.checkActivityMessageStatus(list);

                // Posts the application's merged list rather than the parsed one, so read states
                // kept by the application survive a refresh.
                List<ActivityMessageModel> listActivityMessageModel = application.getActivityMessage();
                final Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 100;
                msg.obj = listActivityMessageModel;
                handlerFragmentChild.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getMessageList", ex.getMessage());
                final Message dataMessage = handlerFragmentChild.obtainMessage();
                dataMessage.what = 400;
                handlerFragmentChild.sendMessage(dataMessage);
            }
        });
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab4;
    }

    @Override
    protected void initDataFragment(View view) {
    }

    public void refreshMessageCount(int intActivityMessageCount) {
    }

}
