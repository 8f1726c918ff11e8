/*
 * Embeds one child page in a pager and passes the home activity's messages through to it. onAttach
 * gives the public Handler to the activity before initViewFragment hides the shared header and
 * creates the pager. Because messages may come in while the child is still null, codes 13 and 14
 * test for it before re-sending to the child's handler as codes 1 and 2. Code 23 selects a page.
 * currIndex, set by the page listener, controls whether visibility hints are handed on to the
 * child.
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

public class FragmentTabGoogleDrive extends BaseFragment
{
    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarSelected;
    /**
     * Set from arg1 of message 23; message 13 is passed on to the child only while this is 0.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;
    /**
     * Toggled by each message 13 from an initial false, so one toggle makes it true.
     */
    private boolean boolEditMode = false;
    private Context mContext;

    private StoneViewPaper mPager;

    /**
     * Last position from onPageSelected; setUserVisibleHint passes hints down only while this is
     * 0.
     */
    private int currIndex = 0;
    /**
     * Adapter pages by position; position 0 is the child page.
     */
    private ArrayList<Fragment> fragmentsList;

    private MainActivityHome mainActivity;
    FragmentTabGoogleDrive_0 mFragmentTabGoogleDrive_0;

    public FragmentTabGoogleDrive()
    {
    }

    @Override
    protected int getLayoutIdFragment()
    {
        // The other drive tabs in this package use this same layout and also hide its base_header.
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // Returning true makes the base class subscribe this fragment, so events reach
        // onReceiveEvent.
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
        // With no case labels, every event code passes through without effect.
        switch (event.getCode())
        {
        }
    }

    /**
     * The arguments Bundle is kept when the system recreates the fragment; putSerializable boxes
     * param2 as an Integer.
     */
    public static FragmentTabGoogleDrive newInstance(String param1, int param2)
    {
        FragmentTabGoogleDrive fragment = new FragmentTabGoogleDrive();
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
            // putSerializable left an Integer under this key, and getInt reads it back as an int.
            int mParam2 = getArguments().getInt("param2");
        }
    }

    /**
     * Whenever currIndex is 0, the child gets the same hint, once InitViewPager has created
     * it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0 && mFragmentTabGoogleDrive_0 != null)
        {
            mFragmentTabGoogleDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is filtered here, so the child chooses which results to act on.
        mFragmentTabGoogleDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // This cast throws ClassCastException unless the host is a MainActivityHome.
        mainActivity = (MainActivityHome) activity;
        // With this handler registered, messages the activity posts to it are run by handleMessage
        // below.
        mainActivity.setHandlerTab0(handlerFragmentTabGoogleDrive);
    }

    private void initView(View rootView)
    {
        initTopBar(rootView);
        InitViewPager(rootView);
    }

    private void initTopBar(View rootView)
    {
        // GONE takes the header out of layout as well as hiding it.
        rootView.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    /**
     * The no-argument constructor ties this Handler to the Looper of the thread doing field
     * initialization, and handleMessage runs on that thread.
     */
    public Handler handlerFragmentTabGoogleDrive = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // toggle edit mode and notify the child page
                case 13:
                    boolEditMode = !boolEditMode;
                    // Example: after message 23 sets the index to 1, message 13 flips boolEditMode
                    // without notifying the child.
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabGoogleDrive_0 != null)
                    {
                        mFragmentTabGoogleDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                // switch to the page given in arg1
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    // mPager is only assigned in InitViewPager, so this case depends on the view
                    // already being built.
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                // forward the payload to the first child page
                case 14:
                    if (mFragmentTabGoogleDrive_0 != null)
                    {
                        // The Looper recycles the incoming message when handleMessage returns, so
                        // it cannot be re-sent; obj is carried over into a freshly obtained
                        // message.
                        Message msg0 = Message.obtain();
                        msg0.obj = msg.obj;
                        msg0.what = 2;
                        mFragmentTabGoogleDrive_0.handlerFragmentChild.sendMessage(msg0);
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

        mFragmentTabGoogleDrive_0 = new FragmentTabGoogleDrive_0();
        fragmentsList.add(mFragmentTabGoogleDrive_0);
        // The child fragment manager binds the page fragments to this fragment's lifecycle instead
        // of the activity's.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The listener is attached before page 0 is selected, so currIndex follows every later
        // selection.
        mPager.setOnPageChangeListener(new FragmentTabGoogleDrive.MyOnPageChangeListener());
        mPager.setCurrentItem(0); //初始化显示第一个页面
    }

    /**
     * Only onPageSelected has a body; the scroll callbacks are empty.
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
            // Positions are zero-based, and fragmentsList has one page, so this stays 0.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

}
