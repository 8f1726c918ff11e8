/*
 * Hosts one child page in a pager together with a no-data panel that offers a WebDAV login.
 * initViewFragment sets up the panel, whose button starts LoginWebDAVActivity for a result with
 * request code 153, then builds the child via initView. onAttach casts the host to
 * MainActivityHome and registers handlerFragmentTabWebDAV. That handler forwards codes 13 and 14
 * to the child's handlerFragmentChild as codes 1 and 2 and moves the pager on code 23.
 * showWebDAVLogin hides or shows the panel from the stored login state, and onActivityResult
 * passes every result, the login's included, straight to the child.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.util.NetdiskWebDAVUtils;

import java.util.ArrayList;

public class FragmentTabWebDAV extends BaseFragment {

    private Context mContext;
    private MainActivityHome mainActivity;
    private StoneViewPaper mPager;
    private ArrayList<Fragment> fragmentsList;
    private RadioGroup radioGroupTopBar;
    private RadioButton radioButton0, radioButton1;
    /**
     * Panel shown when no WebDAV login is stored; it is set in initViewFragment, so
     * showWebDAVLogin must not run before that.
     */
    NoDataTipsWidget noDataTipsView;
    private int currIndex = 0;

    private boolean boolEditMode = false;
    private int intRadioGroupTopBarSelected;

    FragmentTabWebDAV_0 mFragmentTabWebDAV_0;
    /**
     * Constructed with the fragment's fields, so it handles messages on that thread's Looper.
     */
    public Handler handlerFragmentTabWebDAV = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTabWebDAV_0 != null) {
                            mFragmentTabWebDAV_0.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    }
                    break;
                case 14:
                    if (mFragmentTabWebDAV_0 != null) {
                        // The incoming msg is still in use during dispatch and cannot be resent,
                        // so obj moves into a new Message with code 2.
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabWebDAV_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
                case 23:
                    // The adapter holds one page and ViewPager clamps to it, so the pager stays on
                    // 0 whatever arg1 is. The field still takes arg1, and arg1 = 1 then keeps code
                    // 13 from reaching the child.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
            }
        }
    };

    public FragmentTabWebDAV() {
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = this.getHoldingActivity();

        // The layout must include nodata_tipsview; the cast and setText would throw otherwise.
        noDataTipsView = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
        noDataTipsView.setText(mContext.getString(R.string.nodata_cloud));
        noDataTipsView.setImage(R.drawable.nodata_cloud);
        noDataTipsView.setButtonVisible(true);
        noDataTipsView.setButtonClickListener(new NoDataTipsWidget.ButtonOnClickListener() {
            @Override
            public void OnClick() {
                Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
                // REORDER_TO_FRONT brings an existing LoginWebDAVActivity forward instead of
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
                // Code 153 returns to this fragment's onActivityResult, which passes it on to the
                // child.
                startActivityForResult(intent, 153);
            }
        });
        initView(view);
    }

    @Override
    protected void initDataFragment(View view) {
    }

    /**
     * param2 is boxed to an Integer by putSerializable, which getInt in onCreate reads back.
     */
    public static FragmentTabWebDAV newInstance(String param1, int param2) {
        FragmentTabWebDAV fragment = new FragmentTabWebDAV();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable(ARG_PARAM1);
            getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0 && mFragmentTabWebDAV_0 != null) {
            // Passes isVisibleToUser on while page 0 is current.
            mFragmentTabWebDAV_0.setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with ClassCastException under any other host. Registration precedes the view, so
        // codes 13 and 14 arriving early meet a null child and are ignored.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabWebDAV);
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive;
    }

    /**
     * 初始化控件
     */
    private void initView(final View view) {
        initTopBar(view);
        InitViewPager(view);
    }


    private int intRadioGroupTopBarCurrentIndex = 0;


    /**
     * 初始化头标题
     */
    private void initTopBar(View view) {
        // Without base_header in the layout, findViewById gives null and setVisibility throws.
        View base_header = view.findViewById(R.id.base_header);
        base_header.setVisibility(View.GONE);
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager(View root) {
        mPager = (StoneViewPaper) root.findViewById(R.id.vPager);
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<Fragment>();

        mFragmentTabWebDAV_0 = new FragmentTabWebDAV_0();
        fragmentsList.add(mFragmentTabWebDAV_0);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // The pager is already at 0, so no onPageSelected fires; currIndex keeps its initial 0.
        mPager.setCurrentItem(0);
    }

    /**
     * 导航页面切换
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Syncs the panel with NetdiskWebDAVUtils.getNetdiskWebDAVLogin(): a stored login hides the
     * panel and enables the radio controls, no login shows it and disables them. The radio
     * controls are changed only when the group and both buttons are non-null.
     */
    public void showWebDAVLogin() {
        if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
            if (radioGroupTopBar != null && radioButton0 != null && radioButton1 != null) {
                radioGroupTopBar.setEnabled(true);
                radioButton0.setEnabled(true);
                radioButton1.setEnabled(true);
            }
            if (noDataTipsView.getVisibility() == View.VISIBLE) {
                noDataTipsView.setVisibility(View.GONE);
            }
        } else {
            if (radioGroupTopBar != null && radioButton0 != null && radioButton1 != null) {
                radioGroupTopBar.setEnabled(false);
                radioButton0.setEnabled(false);
                radioButton1.setEnabled(false);
            }
            if (noDataTipsView.getVisibility() != View.VISIBLE) {
                noDataTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, the 153 login result included, goes to the child unchanged.
        mFragmentTabWebDAV_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        event.getCode();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


}
