/*
 * Hosts a pager holding one child page, FragmentTabBaidu_0, and relays commands from the host
 * activity to it. onAttach registers handlerFragmentTabBaidu with the activity. Code 13 toggles
 * edit mode and, on page 0, sends code 1 to the child. Code 14 forwards its obj to the child as
 * code 2, and code 23 moves the pager to the index in arg1. Visibility hints and activity results
 * are also passed on to the child.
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

public class FragmentTabBaidu extends BaseFragment {
    private Context mContext;
    /**
     * Flipped on each code 13 message.
     */
    private boolean boolEditMode = false;
    private RadioGroup radioGroupTopBar;
    private StoneViewPaper mPager;
    private ArrayList<Fragment> fragmentsList;

    /**
     * Updated by the page listener and read by setUserVisibleHint. It is kept apart from
     * intRadioGroupTopBarCurrentIndex, which only code 23 sets.
     */
    private int currIndex = 0;

    /**
     * Created in InitViewPager, so it is null until the view is built. The handler and
     * setUserVisibleHint check for that.
     */
    FragmentTabBaidu_0 mFragmentTabBaidu_0;

    private MainActivityHome mainActivity;

    public Handler handlerFragmentTabBaidu = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int WhatValue = msg.what;
            switch (WhatValue) {

                case 13:
                    boolEditMode = !boolEditMode;
                    // Only page 0 forwards the toggle to the child.
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTabBaidu_0 != null) {
                            mFragmentTabBaidu_0.handlerFragmentChild
                                    .sendEmptyMessage(1);
                        }
                    }
                    break;

                case 14:
                    if (mFragmentTabBaidu_0 != null) {
                        // A fresh Message is needed because the one being handled is still marked
                        // in use, and sending it again would throw.
                        Message message5 = Message.obtain();
                        message5.obj = msg.obj;
                        message5.what = 2;
                        mFragmentTabBaidu_0.handlerFragmentChild
                                .sendMessage(message5);
                    }

                    break;

                case 23:
                    // ViewPager clamps the index to its page count, so with one page an arg1 of 2
                    // still lands on page 0.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabbaidu;
    }

    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(rootView);
    }

    @Override
    protected void initDataFragment(View rootView) {
    }

    public static FragmentTabBaidu newInstance(String param1, int param2) {
        FragmentTabBaidu fragment = new FragmentTabBaidu();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can be called before the view exists, so the null check skips forwarding until the child
        // page is created.
        if (currIndex == 0 && mFragmentTabBaidu_0 != null) {
            mFragmentTabBaidu_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabBaidu);
    }

    private void initView(final View view) {
        initTopBar(view);
        InitViewPager(view);
    }

    private void initTopBar(final View view) {
        view.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    private void InitViewPager(final View parentView) {
        mPager = parentView.findViewById(R.id.vPager);

        // Scrolling is turned off through setScrollable(false), so pages change only through code
        // 23.
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<>();
        mFragmentTabBaidu_0 = new FragmentTabBaidu_0();

        fragmentsList.add(mFragmentTabBaidu_0);

        // Uses the child fragment manager so the pager's pages live within this fragment.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);
    }

    private int intRadioGroupTopBarCurrentIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the child without checking requestCode. The child exists only
        // after the view is initialised.
        mFragmentTabBaidu_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        int intEventBusCode = eventBusData.getCode();

    }

    /**
     * Only page selection is tracked, and it is stored in currIndex for setUserVisibleHint.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(final int position) {
            currIndex = position;
        }

        @Override
        public void onPageScrolled(final int arg0, final float arg1,
                                   final int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(final int arg0) {
        }

    }

}
