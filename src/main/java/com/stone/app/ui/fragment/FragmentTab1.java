/*
 * Runs a two-page file screen under a top bar, keeping a radio group and a swipeable pager in step
 * and letting the top-bar manage button switch an edit (multi-select) mode on and off. Clicks,
 * radio changes and event-bus events become messages on handlerFragmentTab1, which forwards edit,
 * select-all and code 3 requests to whichever child page intRadioGroupTopBarCurrentIndex names.
 * The handler is handed to the host activity on attach, so the activity can post into it too.
 * showEditMode and refreshFileModelSelected restyle the top bar from boolEditMode, which only
 * message 11 flips. initViewFragment must have run before messages that touch views or children
 * are handled.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;

/**
 * Fills the BaseFragment hooks for the layout id, event-bus registration, view setup and event
 * handling.
 */
public class FragmentTab1 extends BaseFragment {
    private Context mContext;
    /**
     * Static, so it is shared by every instance; it is set in both initDataFragment and
     * initViewFragment and is the lookup root for the guide anchor in showGuidePage1.
     */
    public static View homeView;
    /**
     * Flipped only by handler message 11; showEditMode and refreshFileModelSelected read it to
     * pick the top-bar look.
     */
    private boolean boolEditMode = false;//true 编辑模式中
    private FrameLayout frameLayoutLeft;
    private CheckBox checkBoxSelectAll;
    private TextView textViewMessageCount2;
    private ImageView imageViewTopMyCenter;
    private View viewSpace;
    private Button buttonTopDownload;
    private Button buttonTopMyManage;
    private TextView textViewTitle;
    /**
     * Updated only by page changes; onActivityResult uses it to pick which child gets the result.
     */
    private int currIndex = 0;// 0,1
    private StoneViewPaper mPager;// 页卡内容
    private ArrayList<Fragment> fragmentsList;
    private RadioGroup radioGroupTopBar;
    FragmentTab1_0 mFragmentTab1_0;
    FragmentTab1_1 mFragmentTab1_1;
    /**
     * 0 or 1, naming the child page that forwarded messages go to; written by the radio listener,
     * the page listener and message 21.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;
    private int intRadioGroupTopBarSelected;
    private MainActivityHome mainActivity;
    private MelriRioManager mMelriRioManager;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; codes are 99 guide, 11 edit toggle, 3 plain forward, 13 select-all and
     * 21 page switch.
     */
    public Handler handlerFragmentTab1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:// 显示新手引导1
                    showGuidePage1();
                    break;
                case 11:// 切换编辑模式/完成模式
                    // The flag flips before the child is told (what 1), so anything the child
                    // triggers that reads boolEditMode sees the new mode.
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        // Children are created in InitViewPager; until then the request is dropped
                        // rather than failing.
                        if (mFragmentTab1_0 != null) {
                            mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    } else {
                        if (mFragmentTab1_1 != null) {
                            mFragmentTab1_1.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    }
                    break;
                // Forwarded to the current child as what 3 with no payload; this is what fires
                // when the guide overlay is removed.
                case 3:
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTab1_0 != null) {
                            mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(3);
                        }
                    } else {
                        if (mFragmentTab1_1 != null) {
                            mFragmentTab1_1.handlerFragmentChild.sendEmptyMessage(3);
                        }
                    }
                    break;
                case 13:// 全选/取消全选
                    // A new message is needed because the incoming one is still being dispatched
                    // and cannot be queued again; obj carries the Boolean checked state, and the
                    // child receives it as what 2.
                    Message message = Message.obtain();
                    message.obj = msg.obj;
                    message.what = 2;
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTab1_0 != null) {
                            mFragmentTab1_0.handlerFragmentChild.sendMessage(message);
                        }
                    } else {
                        if (mFragmentTab1_1 != null) {
                            mFragmentTab1_1.handlerFragmentChild.sendMessage(message);
                        }
                    }
                    break;
                case 21:// 切换页卡
                    // When the pager moves, onPageSelected checks the matching radio button;
                    // checking an already-checked button does not fire the group listener again,
                    // so the two do not loop.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                default:
                    break;
            }
        }
    };

    private void refreshMessageCount(int intCountRedPoint) {
        textViewMessageCount2.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab1;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initDataFragment(View view) {
        homeView = view;
    }


    /**
     * Closes any guide still open, then returns if guide 2 is recorded as shown; otherwise it
     * anchors a new guide on the manage button, looked up through homeView, so it must run while
     * the view exists.
     */
    public void showGuidePage1() {
        if (mMelriRioManager != null) mMelriRioManager.close();
        if (MelriRioManager.isAlreadyShowed(getHoldingActivity(), 2)) {
            return;
        }
        mMelriRioManager = new MelriRioManager(getHoldingActivity(), 2)
                .addView(homeView.findViewById(R.id.buttonTopMyManage), 0);
        mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {

            @Override
            public void onShowed() {
            }

            // Dismissing the guide posts code 3, which passes that code on to the current child
            // page.
            @Override
            public void onRemoved() {
                Message msg = new Message();
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 3;
                handlerFragmentTab1.sendMessage(msg);
            }
        });

    }

    /**
     * Both values go in as serializables; param2 is boxed to an Integer, which is why onCreate can
     * read it back with getInt.
     */
    public static FragmentTab1 newInstance(String param1, int param2) {
        FragmentTab1 fragment = new FragmentTab1();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable(ARG_PARAM1);
            int editMode = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivityHome, or this cast throws; registering the handler lets
        // the activity post messages into this fragment.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTab1);
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext has to be set before initView, because initTopBar reads string resources
        // through it.
        mContext = getHoldingActivity();
        homeView = view;
        initView(view);
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    private void initView(View view) {
        // The top bar goes first: the pager's page listener touches the radio group and buttons,
        // so they must exist before the pager is wired.
        initTopBar(view);//top
        InitViewPager(view);
    }

    private void initTopBar(View view) {
        frameLayoutLeft = (FrameLayout) view.findViewById(R.id.frameLayoutLeft);
        checkBoxSelectAll = (CheckBox) view.findViewById(R.id.checkBoxSelectAll);
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // By the time onClick runs the box has already toggled, so obj holds the new
                // checked state.
                msg.obj = checkBoxSelectAll.isChecked();
                msg.what = 13;
                handlerFragmentTab1.sendMessage(msg);
            }
        });

        textViewMessageCount2 = (TextView) view.findViewById(R.id.textViewMessageCount2);
        imageViewTopMyCenter = (ImageView) view.findViewById(R.id.imageViewTopMyCenter);
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });
        viewSpace = view.findViewById(R.id.viewSpace);

        buttonTopDownload = (Button) view.findViewById(R.id.buttonTopAdd);
        buttonTopDownload.setVisibility(View.GONE);
        buttonTopMyManage = (Button) view.findViewById(R.id.buttonTopMyManage);
        buttonTopMyManage.setVisibility(View.VISIBLE);
        buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the analytics event before the edit-mode toggle is queued.
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                Message msg = Message.obtain();
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 11;
                handlerFragmentTab1.sendMessage(msg);
            }
        });
        radioGroupTopBar = (RadioGroup) view.findViewById(R.id.radioGroupTopBar);
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                intRadioGroupTopBarSelected = checkedId;
                // Any id other than radioButton0 maps to index 1, which only works because the
                // third child is hidden below.
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                    JNIMethodCall.setUmengDataAnalysis("OPEN_FILE_FILELIST");
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                    JNIMethodCall.setUmengDataAnalysis("CLICK_CLOUD");
                }
                Message msg = new Message();
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 21;
                handlerFragmentTab1.sendMessage(msg);
            }
        });
        // Starts in step with the pager, which opens on page 0.
        intRadioGroupTopBarSelected = R.id.radioButton0;

        // Children are relabelled by position, so the layout must list the two page buttons first
        // and in page order.
        RadioButton mRadioButton = (RadioButton) radioGroupTopBar.getChildAt(0);
        mRadioButton.setText(mContext.getResources().getString(R.string.menu_bottom_local));
        mRadioButton = (RadioButton) radioGroupTopBar.getChildAt(1);
        mRadioButton.setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));

        View childView2 = radioGroupTopBar.getChildAt(2);
        childView2.setVisibility(View.GONE);
        view.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(getResources().getString(R.string.file));
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager(View parentView) {

        mPager = (StoneViewPaper) parentView.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        mFragmentTab1_0 = new FragmentTab1_0();
        mFragmentTab1_1 = new FragmentTab1_1();

        // List order fixes the page indices: 0 is FragmentTab1_0 and 1 is FragmentTab1_1, matching
        // the radio child order and the handler's index checks.
        fragmentsList.add(mFragmentTab1_0);
        fragmentsList.add(mFragmentTab1_1);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), 1, fragmentsList));

        mPager.addOnPageChangeListener(new MyOnPageChangeListener());

        mPager.setCurrentItem(0);

    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Keeps both index fields and the radio group in step when the user swipes;
         * getChildAt(arg0) assumes child position equals page index.
         */
        @Override
        public void onPageSelected(int arg0) {
            currIndex = arg0;
            intRadioGroupTopBarCurrentIndex = arg0;
            RadioButton mRadioButton = (RadioButton) radioGroupTopBar.getChildAt(arg0);
            mRadioButton.setChecked(true);

            if (arg0 == 0) {
                buttonTopDownload.setVisibility(View.GONE);
                buttonTopMyManage.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.GONE);
            } else {
                buttonTopDownload.setVisibility(View.GONE);
                buttonTopMyManage.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the child for the current page; both children must already
        // exist, which InitViewPager ensures.
        if (currIndex == 0) {
            mFragmentTab1_0.onActivityResult(requestCode, resultCode, data);
        } else {
            mFragmentTab1_1.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The static is cleared only if it still points at this instance's view, so a newer
        // instance's view is left in place.
        if (homeView == getView()) {
            homeView = null;
        }
        super.onDestroyView();
    }

    /*
   事件接收
    */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 3355647:// 切换到第一个页卡
                // Checking the first button fires the group listener, which posts message 21 and
                // moves the pager to page 0; if it is already checked nothing happens.
                RadioButton mRadioButton = (RadioButton) radioGroupTopBar.findViewById(R.id.radioButton0);
                mRadioButton.setChecked(true);
                break;
            case 1192737:// 打开/关闭 侧拉菜单
                // The event data is expected to be a Boolean; true shows the close icon, false the
                // normal one.
                if ((Boolean) event.getData()) {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
                } else {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
                }
                break;
            case 2236962:// 延迟显示新手引导
                // The guide is shown 500 ms later through message 99 rather than right away.
                handlerFragmentTab1.sendEmptyMessageDelayed(99, 500);
                break;
            case 4473924:
                // Only a visible fragment toggles edit mode, via the same message 11 the manage
                // button sends.
                if (isVisible()) {
                    Message msg = Message.obtain();
                    msg.arg1 = intRadioGroupTopBarCurrentIndex;
                    msg.what = 11;
                    handlerFragmentTab1.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示编辑模式
     */
    public void showEditMode() {
        // Edit mode hides the tab switch and left frame and turns off swiping, so the page cannot
        // change while items are selected; the manage button becomes a wrap-content text button
        // reading cancel.
        if (boolEditMode) {
            // The mode is also written to shared preferences, in both branches, so state kept
            // there follows the toolbar.
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            radioGroupTopBar.setVisibility(View.GONE);
            mPager.setScrollable(false);

            frameLayoutLeft.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));
            ViewGroup.LayoutParams lp = buttonTopMyManage.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(lp);
        } else {
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);
            checkBoxSelectAll.setVisibility(View.GONE);
            radioGroupTopBar.setVisibility(View.VISIBLE);
            mPager.setScrollable(true);

            frameLayoutLeft.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.file));
            // Leaving edit mode restores the manage icon, clears the text and sets a fixed width
            // of 50 dp, converted to pixels by GCDeviceUtils.dip2px.
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
            buttonTopMyManage.setText("");
            ViewGroup.LayoutParams lp = buttonTopMyManage.getLayoutParams();
            lp.width = GCDeviceUtils.dip2px(mContext, 50.0F);
            buttonTopMyManage.setLayoutParams(lp);
        }
    }

    /**
     * @param isCheckedAll 是否全选
     */
    public void refreshFileModelSelected(boolean isCheckedAll, int selectedSize) {
        // The checkbox mirrors the caller's all-selected state; the title shows the count only in
        // edit mode, for example 3 selected gives "3" followed by the already_select_items string,
        // and 0 gives the none string.
        checkBoxSelectAll.setChecked(isCheckedAll);
        if (boolEditMode) {
            if (selectedSize > 0) {
                textViewTitle.setText(selectedSize + getResources().getString(R.string.already_select_items));
            } else {
                textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            }
        } else {
            textViewTitle.setText(getResources().getString(R.string.file));
        }
    }


}
