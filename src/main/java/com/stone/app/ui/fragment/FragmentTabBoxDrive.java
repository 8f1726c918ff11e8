/*
 * Hosts a single child page inside a pager and relays messages from the home activity to that
 * child. onAttach hands the public Handler to the activity. Later, initViewFragment hides the
 * shared header and builds the pager, so messages can arrive before the child exists; the null
 * checks on the child cover that gap for codes 13 and 14. Codes 13 and 14 become codes 1 and 2 on
 * the child's own handler, and code 23 moves the pager. currIndex, kept up to date by the page
 * listener, decides whether visibility hints reach the child.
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

public class FragmentTabBoxDrive extends BaseFragment
{
    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarSelected;
    /**
     * Page index last requested by message 23; message 13 is passed to the child only while this
     * is 0.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;
    /**
     * Flipped on every message 13 and starts false, so after three toggles it is true.
     */
    private boolean boolEditMode = false;
    private Context mContext;

    private StoneViewPaper mPager;

    /**
     * Position last reported by onPageSelected; setUserVisibleHint forwards hints only while it is
     * 0.
     */
    private int currIndex = 0;
    /**
     * Adapter pages in order; position 0 holds the child page.
     */
    private ArrayList<Fragment> fragmentsList;

    private MainActivityHome mainActivity;
    FragmentTabBoxDrive_0 mFragmentTabBoxDrive_0;

    public FragmentTabBoxDrive()
    {
    }

    @Override
    protected int getLayoutIdFragment()
    {
        // The other drive tabs in this package return the same layout and also hide its
        // base_header.
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // Returning true asks the base class to subscribe this fragment, so events are delivered
        // to onReceiveEvent.
        return true;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState)
    {
        mContext = getHoldingActivity();
        initView(view);
    }

    @Override
    protected void initDataFragment(View holdingFragmentView)
    {

    }

    @Override
    protected void onReceiveEvent(EventBusData event)
    {
        // The switch has no case labels, so every event code passes through with no effect.
        switch (event.getCode())
        {
        }
    }

    /**
     * Arguments go into a Bundle so they are kept when the system recreates the fragment; param2
     * is autoboxed to Integer before it is stored.
     */
    public static FragmentTabBoxDrive newInstance(String param1, int param2)
    {
        FragmentTabBoxDrive fragment = new FragmentTabBoxDrive();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String mParam1 = (String) getArguments().getSerializable("param1");
            // putSerializable stored an Integer under this key, which getInt reads back as an int.
            int mParam2 = getArguments().getInt("param2");
        }
    }

    /**
     * While page 0 is current, the child is told whether this tab is visible. The child only
     * exists once InitViewPager has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0 && mFragmentTabBoxDrive_0 != null)
        {
            mFragmentTabBoxDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on unfiltered, so the child decides which results it
        // handles.
        mFragmentTabBoxDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivityHome; any other activity throws
        // ClassCastException here.
        mainActivity = (MainActivityHome) activity;
        // The activity gets this fragment's handler, so messages posted through it reach
        // handleMessage below.
        mainActivity.setHandlerTab0(handlerFragmentTabBoxDrive);
    }

    private void initView(View rootView)
    {
        initTopBar(rootView);
        InitViewPager(rootView);
    }

    private void initTopBar(View rootView)
    {
        // GONE removes the header from layout as well as hiding it.
        rootView.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    /**
     * Built with the no-argument constructor during field initialization, so it binds to the
     * Looper of the thread that constructs the fragment and runs handleMessage there.
     */
    public Handler handlerFragmentTabBoxDrive = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // toggle edit mode and notify the child page
                case 13:
                    boolEditMode = !boolEditMode;
                    // Example: after message 23 with arg1 = 1, later 13 messages still flip
                    // boolEditMode but no longer reach the child.
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabBoxDrive_0 != null)
                    {
                        mFragmentTabBoxDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                // switch to the page given in arg1
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    // mPager is assigned only in InitViewPager, so this case needs the view to be
                    // set up first.
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                // forward the payload to the first child page
                case 14:
                    if (mFragmentTabBoxDrive_0 != null)
                    {
                        // The Looper recycles the incoming message once handleMessage returns, so
                        // it cannot be sent again; its obj is copied into a fresh pooled message
                        // instead.
                        Message msg0 = Message.obtain();
                        msg0.obj = msg.obj;
                        msg0.what = 2;
                        mFragmentTabBoxDrive_0.handlerFragmentChild.sendMessage(msg0);
                    }
                    break;

            }
        }
    };

    private void InitViewPager(View rootView)
    {
        mPager = rootView.findViewById(R.id.vPager);
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<Fragment>();

        mFragmentTabBoxDrive_0 = new FragmentTabBoxDrive_0();
        fragmentsList.add(mFragmentTabBoxDrive_0);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The listener is attached before page 0 is selected, so currIndex follows every selection
        // made from here on.
        mPager.setOnPageChangeListener(new FragmentTabBoxDrive.MyOnPageChangeListener());
        mPager.setCurrentItem(0); //初始化显示第一个页面
    }

    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Positions are zero-based, and with the single page in fragmentsList this stays 0.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

}
