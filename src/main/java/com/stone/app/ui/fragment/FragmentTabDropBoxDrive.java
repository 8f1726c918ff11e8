/*
 * Places one child page in a pager and forwards the home activity's messages to it. onAttach
 * registers the public Handler with the activity before initViewFragment hides the shared header
 * and builds the pager. Messages can therefore arrive while the child is still null, which is why
 * codes 13 and 14 check it first. Those two codes are re-sent to the child's handler as codes 1
 * and 2, and code 23 selects a pager page. The page listener keeps currIndex, which gates the
 * forwarding of visibility hints to the child.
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

public class FragmentTabDropBoxDrive extends BaseFragment
{
    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarSelected;
    /**
     * Holds the arg1 of the last message 23; message 13 is passed to the child only when this is
     * 0.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;
    /**
     * Starts false and flips on each message 13, so two toggles bring it back to false.
     */
    private boolean boolEditMode = false;
    private Context mContext;

    private StoneViewPaper mPager;

    /**
     * Updated by onPageSelected; visibility hints go to the child only while this is 0.
     */
    private int currIndex = 0;
    /**
     * Pages in adapter order; index 0 is the child page.
     */
    private ArrayList<Fragment> fragmentsList;

    private MainActivityHome mainActivity;
    FragmentTabDropBoxDrive_0 mFragmentTabDropBoxDrive_0;

    public FragmentTabDropBoxDrive()
    {
    }

    @Override
    protected int getLayoutIdFragment()
    {
        // The same layout resource is used by the other drive tabs in this package, each of which
        // hides base_header.
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // True makes the base class register this fragment for events, which land in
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
        // No case labels exist, so any event code falls through with no effect.
        switch (event.getCode())
        {
        }
    }

    /**
     * Values stored in the arguments Bundle are kept across system recreation; param2 is boxed to
     * Integer by putSerializable.
     */
    public static FragmentTabDropBoxDrive newInstance(String param1, int param2)
    {
        FragmentTabDropBoxDrive fragment = new FragmentTabDropBoxDrive();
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
            // The key holds an Integer from putSerializable, which getInt returns as an int.
            int mParam2 = getArguments().getInt("param2");
        }
    }

    /**
     * While currIndex is 0, the child gets isVisibleToUser. The child is created in
     * InitViewPager; before that nothing is passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0 && mFragmentTabDropBoxDrive_0 != null)
        {
            mFragmentTabDropBoxDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whatever the request code, leaving it to the child to pick the
        // ones it handles.
        mFragmentTabDropBoxDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host activity must be a MainActivityHome; otherwise this cast throws
        // ClassCastException.
        mainActivity = (MainActivityHome) activity;
        // Giving the activity this handler lets messages posted to it reach handleMessage below.
        mainActivity.setHandlerTab0(handlerFragmentTabDropBoxDrive);
    }

    private void initView(View rootView)
    {
        initTopBar(rootView);
        InitViewPager(rootView);
    }

    private void initTopBar(View rootView)
    {
        // GONE both hides the header and removes its space from layout.
        rootView.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread running field
     * initialization, and handleMessage runs on that thread.
     */
    public Handler handlerFragmentTabDropBoxDrive = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // toggle edit mode and notify the child page
                case 13:
                    boolEditMode = !boolEditMode;
                    // Example: once message 23 has set the index to 1, message 13 still flips
                    // boolEditMode but the child is not told.
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabDropBoxDrive_0 != null)
                    {
                        mFragmentTabDropBoxDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                // switch to the page given in arg1
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    // Only InitViewPager assigns mPager, so this case relies on the view having
                    // been built.
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                // forward the payload to the first child page
                case 14:
                    if (mFragmentTabDropBoxDrive_0 != null)
                    {
                        // The incoming message is recycled by the Looper after handleMessage
                        // returns and cannot be sent again, so obj is moved to a new pooled
                        // message.
                        Message msg0 = Message.obtain();
                        msg0.obj = msg.obj;
                        msg0.what = 2;
                        mFragmentTabDropBoxDrive_0.handlerFragmentChild.sendMessage(msg0);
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

        mFragmentTabDropBoxDrive_0 = new FragmentTabDropBoxDrive_0();
        fragmentsList.add(mFragmentTabDropBoxDrive_0);
        // Using the child fragment manager keeps the page fragments bound to this fragment rather
        // than to the activity.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The listener is set before page 0 is selected, so currIndex tracks every selection from
        // this point on.
        mPager.setOnPageChangeListener(new FragmentTabDropBoxDrive.MyOnPageChangeListener());
        mPager.setCurrentItem(0); //初始化显示第一个页面
    }

    /**
     * Only onPageSelected acts; the scroll callbacks do nothing.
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
            // Positions count from zero, so with one page in fragmentsList this remains 0.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

}
