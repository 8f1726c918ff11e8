/*
 * Wraps a single child page in a pager and passes the home activity's commands down to it. When
 * attached, it casts the host to MainActivityHome and registers handlerFragmentTabOneDriveBusiness
 * there. That handler maps code 13 to an empty message 1 and code 14 to message 2, with the same
 * obj, on the child's handlerFragmentChild; code 23 selects a pager page. The child is created by
 * InitViewPager during initViewFragment and is the one instance that the handler,
 * setUserVisibleHint and onActivityResult forward to.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;

import java.util.ArrayList;

public class FragmentTabOneDriveBusiness extends BaseFragment {

    private Context mContext;
    private MainActivityHome mainActivity;
    private StoneViewPaper mPager;
    private ArrayList<Fragment> fragmentsList;
    private RadioGroup radioGroupTopBar;

    private int currIndex = 0;

    private boolean boolEditMode = false;
    private int intRadioGroupTopBarSelected;

    /**
     * Null until the view is built; the handler and setUserVisibleHint test for that.
     */
    FragmentTabOneDriveBusiness_0 mFragmentTabOneDriveBusiness_0;
    /**
     * Bound to the Looper of the constructing thread, since it is created with the fragment's
     * fields.
     */
    public Handler handlerFragmentTabOneDriveBusiness = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    // The flag flips on every code 13, even when the current index is not 0 and
                    // nothing is forwarded.
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTabOneDriveBusiness_0 != null) {
                            mFragmentTabOneDriveBusiness_0.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    }
                    break;
                case 14:
                    if (mFragmentTabOneDriveBusiness_0 != null) {
                        // A message being dispatched is still in use and cannot be sent again,
                        // hence the copy; arg1 and arg2 are not carried over.
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabOneDriveBusiness_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
                case 23:
                    // ViewPager clamps setCurrentItem to its single page, so the pager stays on 0
                    // for any arg1, while this field takes arg1 as given; any nonzero value then
                    // blocks code 13's forwarding.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
            }
        }
    };

    public FragmentTabOneDriveBusiness() {
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = this.getHoldingActivity();
        initView(view);
    }

    @Override
    protected void initDataFragment(View view) {
    }

    /**
     * param2 goes in through putSerializable as a boxed Integer, and getInt in onCreate accepts
     * it.
     */
    public static FragmentTabOneDriveBusiness newInstance(String param1, int param2) {
        FragmentTabOneDriveBusiness fragment = new FragmentTabOneDriveBusiness();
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
        if (currIndex == 0 && mFragmentTabOneDriveBusiness_0 != null) {
            // Passes isVisibleToUser on while page 0 is current.
            mFragmentTabOneDriveBusiness_0.setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is MainActivityHome. From here the activity
        // can post to the handler before any view exists, and early codes 13 and 14 fall through
        // the null checks.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabOneDriveBusiness);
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
        // findViewById returns null if the layout lacks base_header, and setVisibility would then
        // throw.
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

        mFragmentTabOneDriveBusiness_0 = new FragmentTabOneDriveBusiness_0();
        fragmentsList.add(mFragmentTabOneDriveBusiness_0);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // No onPageSelected fires here because the pager is already at 0, leaving currIndex at its
        // initial 0.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child receives every result as is and filters by request code itself; it must have
        // been created by InitViewPager first.
        mFragmentTabOneDriveBusiness_0.onActivityResult(requestCode, resultCode, data);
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
