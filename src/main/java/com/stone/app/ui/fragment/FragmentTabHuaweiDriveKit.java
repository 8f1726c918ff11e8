/*
 * Holds one child page in a pager and routes messages from the home activity to it. onAttach
 * registers the public Handler with the activity, and only afterwards does initViewFragment hide
 * the shared header and set up the pager. Messages can therefore come in while the child is null;
 * codes 13 and 14 check for that before passing on to the child's handler as codes 1 and 2. Code
 * 23 changes the pager page. The page listener records currIndex, which decides whether visibility
 * hints are sent down to the child.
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

public class FragmentTabHuaweiDriveKit extends BaseFragment
{
    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarSelected;
    /**
     * Taken from arg1 of message 23; message 13 reaches the child only while this value is 0.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;
    /**
     * Starts false and is inverted by every message 13, so after four toggles it is false again.
     */
    private boolean boolEditMode = false;
    private Context mContext;

    private StoneViewPaper mPager;

    /**
     * Position from the last onPageSelected call; hints reach the child only while this is 0.
     */
    private int currIndex = 0;
    /**
     * Pages in the order the adapter shows them; index 0 is the child page.
     */
    private ArrayList<Fragment> fragmentsList;

    private MainActivityHome mainActivity;
    FragmentTabHuaweiDriveKit_0 mFragmentTabHuaweiDriveKit_0;

    public FragmentTabHuaweiDriveKit()
    {
    }

    @Override
    protected int getLayoutIdFragment()
    {
        // This layout is shared with the other drive tabs in this package, which also hide its
        // base_header.
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // True asks the base class to register this fragment for events, delivered to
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
        // The switch lists no cases, so every event code passes through with no effect.
        switch (event.getCode())
        {
        }
    }

    /**
     * Arguments placed in the Bundle are kept across system recreation; param2 is autoboxed to
     * Integer when stored.
     */
    public static FragmentTabHuaweiDriveKit newInstance(String param1, int param2)
    {
        FragmentTabHuaweiDriveKit fragment = new FragmentTabHuaweiDriveKit();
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
            // An Integer was stored here by putSerializable, and getInt reads it back as an int.
            int mParam2 = getArguments().getInt("param2");
        }
    }

    /**
     * While currIndex is 0 and the child exists, it is passed the value that arrives here.
     * The child reference is only set once InitViewPager has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0 && mFragmentTabHuaweiDriveKit_0 != null)
        {
            mFragmentTabHuaweiDriveKit_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All request codes are handed to the child, which decides which results it handles.
        mFragmentTabHuaweiDriveKit_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Only a MainActivityHome host passes this cast; any other activity causes a
        // ClassCastException.
        mainActivity = (MainActivityHome) activity;
        // Once registered, messages the activity posts through this handler are run by
        // handleMessage below.
        mainActivity.setHandlerTab0(handlerFragmentTabHuaweiDriveKit);
    }

    private void initView(View rootView)
    {
        initTopBar(rootView);
        InitViewPager(rootView);
    }

    private void initTopBar(View rootView)
    {
        // GONE hides the header and also removes its space from layout.
        rootView.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    /**
     * Created by field initialization with the no-argument constructor, it binds to that thread's
     * Looper and runs handleMessage on it.
     */
    public Handler handlerFragmentTabHuaweiDriveKit = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // toggle edit mode and notify the child page
                case 13:
                    boolEditMode = !boolEditMode;
                    // Example: with the index set to 1 by message 23, message 13 still inverts
                    // boolEditMode but sends nothing to the child.
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabHuaweiDriveKit_0 != null)
                    {
                        mFragmentTabHuaweiDriveKit_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                // switch to the page given in arg1
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    // mPager exists only after InitViewPager has run, so this case requires the
                    // view to be built.
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                // forward the payload to the first child page
                case 14:
                    if (mFragmentTabHuaweiDriveKit_0 != null)
                    {
                        // After handleMessage returns, the Looper recycles the incoming message,
                        // so it cannot be sent again; obj is copied into a newly obtained message.
                        Message msg0 = Message.obtain();
                        msg0.obj = msg.obj;
                        msg0.what = 2;
                        mFragmentTabHuaweiDriveKit_0.handlerFragmentChild.sendMessage(msg0);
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

        mFragmentTabHuaweiDriveKit_0 = new FragmentTabHuaweiDriveKit_0();
        fragmentsList.add(mFragmentTabHuaweiDriveKit_0);
        // Page fragments placed in the child fragment manager follow this fragment's lifecycle,
        // not the activity's.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // Attaching the listener before page 0 is selected lets currIndex track every selection
        // from here on.
        mPager.setOnPageChangeListener(new FragmentTabHuaweiDriveKit.MyOnPageChangeListener());
        mPager.setCurrentItem(0); //初始化显示第一个页面
    }

    /**
     * Only onPageSelected does any work; both scroll callbacks are empty.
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
            // Positions start at zero and fragmentsList holds one page, so this remains 0.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

}
