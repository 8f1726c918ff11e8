/*
 * Hosts a two-page pager of child fragments under a bar of tab radio buttons, and routes user
 * actions to whichever child page is current. Clicks on the tabs, the manage button and the
 * select-all checkbox, plus event-bus codes, become messages on handlerFragmentTab0. That handler
 * updates the current index and forwards coded messages to the child's handlerFragmentChild. The
 * page listener and the radio listener keep the tab selection and the pager in step, and the index
 * survives recreation through the "position" key.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;

import java.util.ArrayList;

public class FragmentTab0 extends BaseFragment {

	private Context mContext;
	private MainActivityHome mainActivity;

	/**
	 * Holds the root view of the most recently set-up instance; onDestroyView clears it only while
	 * it still points at this instance's view, so a newer instance's view is not dropped.
	 */
	public static View homeView;

	/**
	 * Flipped only by handler code 10; showEditMode reads it to choose which top-bar layout to
	 * apply.
	 */
	private boolean boolEditMode = false;
	/**
	 * Runs on the thread that created the fragment. Codes: 3 refreshes the recent list (page 0
	 * only), 10 flips edit mode and forwards code 1 to the visible child, 13 forwards select-all
	 * to it as code 2, 20 moves the pager, 99 shows the guide. Other codes are ignored.
	 */
	public Handler handlerFragmentTab0 = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				// refresh the recent file list
				case 3:
					// Only page 0 is told to refresh; while page 1 is current the message is
					// dropped.
					if (intRadioGroupTopBarCurrentIndex == 0) {
						if (mFragmentTab0_0 != null) {
							mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(3);
						}
					}
					break;
				// toggle edit mode and tell the current child page
				case 10:
					// The flag is toggled whatever the current index is; for index 2 nothing is
					// forwarded.
					boolEditMode = !boolEditMode;
					if (intRadioGroupTopBarCurrentIndex == 0) {
						if (mFragmentTab0_0 != null) {
							mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(1);
						}
					} else if (intRadioGroupTopBarCurrentIndex == 1) {
						if (mFragmentTab0_1 != null) {
							mFragmentTab0_1.handlerFragmentChild.sendEmptyMessage(1);
						}
					}
					break;
				// select all or none in the current child page
				case 13:
					// A fresh Message is needed because the one being handled is still in use and
					// cannot be sent again; obj carries the Boolean from the select-all click
					// unchanged.
					Message message = Message.obtain();
					message.obj = msg.obj;
					message.what = 2;
					if (intRadioGroupTopBarCurrentIndex == 0) {
						if (mFragmentTab0_0 != null) {
							mFragmentTab0_0.handlerFragmentChild.sendMessage(message);
						}
					} else if (intRadioGroupTopBarCurrentIndex == 1) {
						if (mFragmentTab0_1 != null) {
							mFragmentTab0_1.handlerFragmentChild.sendMessage(message);
						}
					}
					break;
				// switch the pager to the selected tab
				case 20:
					intRadioGroupTopBarCurrentIndex = msg.arg1;
					mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
					break;
				case 99:
					showGuidePage1();
					break;
				default :
					break;
			}
		}
	};
	private ImageView imageViewTopMyCenter;
	private Button buttonTopAdd;
	private Button buttonTopMyManage;

	/**
	 * Index of the current page: 0 recent, 1 favorite, 2 all files. It is written by the radio
	 * listener, the page listener, handler code 20 and state restore, and read to route every
	 * forwarded message.
	 */
	private int intRadioGroupTopBarCurrentIndex = 0;
	private int intRadioGroupTopBarSelected;
	private RadioGroup radioGroupTopBar;

	private StoneViewPaper mPager;
	private ArrayList<Fragment> fragmentsList;
	FragmentTab0_0 mFragmentTab0_0;
	FragmentTab0_1 mFragmentTab0_1;

	/**
	 * Written only by the page listener, unlike the index above, and used solely to route
	 * onActivityResult.
	 */
	private int currIndex = 0;
	private TextView textViewTitle;
	private TextView imageViewTitle;
	private CheckBox checkBoxSelectAll;
	private FrameLayout frameLayoutLeft;
	private TextView textViewMessageCount2;

	private void refreshMessageCount(int intCountRedPoint) {
			textViewMessageCount2.setVisibility(View.INVISIBLE);

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Checking the tab here fires the radio listener, which posts code 20 for the same
			// page, so tabs and pager end on the same index whichever side started the change.
			currIndex = arg0;
			intRadioGroupTopBarCurrentIndex = arg0;
			((RadioButton) radioGroupTopBar.getChildAt(arg0)).setChecked(true);
			// INVISIBLE keeps the add button's layout space while GONE removes the manage button
			// entirely; page 2 swaps the two.
			if (arg0 == 2) {
				buttonTopMyManage.setVisibility(View.VISIBLE);
				buttonTopAdd.setVisibility(View.GONE);
			} else {
				buttonTopAdd.setVisibility(View.INVISIBLE);
				buttonTopMyManage.setVisibility(View.GONE);
			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tab0;
	}

	@Override
	protected void initViewFragment(View parentView, Bundle savedInstanceState) {

		// Restored before InitViewPager reads the index to choose the first page shown.
		if (savedInstanceState != null) {
			intRadioGroupTopBarCurrentIndex = savedInstanceState.getInt("position");
		}
		// Set before initTopBar, which needs it for string lookups and dp conversions.
		mContext = getHoldingActivity();
		homeView = parentView;
		initTopBar(parentView);
		InitViewPager(parentView);
		refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
	}

	@Override
	protected void initDataFragment(View paramView) {
		homeView = paramView;
	}

	@Override
	public void onDestroyView() {
		if (homeView == getView()) {
			homeView = null;
		}
		super.onDestroyView();
	}

	// TODO: Rename parameter arguments, choose names that match
	// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment FragmentTab0.
	 */
	// TODO: Rename and change types and number of parameters
	public static FragmentTab0 newInstance(String param1, int param2) {
		FragmentTab0 fragment = new FragmentTab0();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);
		args.putSerializable(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public FragmentTab0() {
		// Required empty public constructor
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivityHome) activity;
		// Hands the activity this fragment's handler so it can post the codes listed above.
		mainActivity.setHandlerTab0(handlerFragmentTab0);
	}

	private void initTopBar(final View paramView) {
		frameLayoutLeft = (FrameLayout) paramView.findViewById(R.id.frameLayoutLeft);
		checkBoxSelectAll = (CheckBox) paramView.findViewById(R.id.checkBoxSelectAll);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Message msg = Message.obtain();
				// Reads the state after the click has toggled it, boxed as a Boolean for code 13.
				msg.obj = checkBoxSelectAll.isChecked();
				msg.what = 13;
				handlerFragmentTab0.sendMessage(msg);
			}
		});
		textViewMessageCount2 = (TextView) paramView.findViewById(R.id.textViewMessageCount2);
		imageViewTopMyCenter = (ImageView) paramView.findViewById(R.id.imageViewTopMyCenter);
		imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				mainActivity.openLeftMenus();
			}
		});

		buttonTopAdd = (Button) paramView.findViewById(R.id.buttonTopAdd);
		// Hidden but still taking space; the page listener keeps it hidden on pages 0 and 1.
		buttonTopAdd.setVisibility(View.INVISIBLE);
		buttonTopAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				JNIMethodCall.setUmengDataAnalysis("CLICK_NEW");
				String createNewFilePath= ApplicationStone.getInstance().getCreateNewFile();
				GCFileUtils.openFileByApp(mContext,"local",createNewFilePath,true);
			}
		});

		buttonTopMyManage = (Button) paramView.findViewById(R.id.buttonTopMyManage);
		buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
				Message msg = Message.obtain();
				// Code 10 does not read arg1; it uses the field directly.
				msg.arg1 = intRadioGroupTopBarCurrentIndex;
				msg.what = 10;
				handlerFragmentTab0.sendMessage(msg);
			}
		});

		radioGroupTopBar = (RadioGroup) paramView.findViewById(R.id.radioGroupTopBar);
		radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup paramRadioGroup, int checkedid) {
				intRadioGroupTopBarSelected = checkedid;
				// Any checked id other than the first two buttons maps to index 2, including the
				// hidden third button.
				if (paramRadioGroup.getCheckedRadioButtonId() == R.id.radioButton0) {
					intRadioGroupTopBarCurrentIndex = 0;
					JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
				} else if (paramRadioGroup.getCheckedRadioButtonId() == R.id.radioButton1) {
					intRadioGroupTopBarCurrentIndex = 1;
					JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE");
				} else {
					intRadioGroupTopBarCurrentIndex = 2;
					JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES");
				}

				// The pager is moved through the handler, so the switch runs after this listener
				// returns.
				Message msg = new Message();
				msg.arg1 = intRadioGroupTopBarCurrentIndex;
				msg.what = 20;
				handlerFragmentTab0.sendMessage(msg);
			}
		});
		intRadioGroupTopBarSelected = R.id.radioButton0;
		((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
		((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
		// Hiding the third tab leaves only two reachable tabs, matching the two child pages.
		radioGroupTopBar.getChildAt(2).setVisibility(View.GONE);

		textViewTitle = (TextView) paramView.findViewById(R.id.textViewTitle);
		textViewTitle.setVisibility(View.GONE);
		imageViewTitle = (TextView) paramView.findViewById(R.id.imageViewTitle);

		imageViewTitle.setVisibility(View.VISIBLE);

	}

	private void InitViewPager(View paParentView) {
		mPager = (StoneViewPaper) paParentView.findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();

		mFragmentTab0_0 = new FragmentTab0_0();
		mFragmentTab0_1 = new FragmentTab0_1();

		fragmentsList.add(mFragmentTab0_0);
		fragmentsList.add(mFragmentTab0_1);

		// List order fixes page indices: position 0 is mFragmentTab0_0, position 1 is
		// mFragmentTab0_1.
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), 1, fragmentsList));
		mPager.addOnPageChangeListener(new MyOnPageChangeListener());

		// The listener is added first so that a restored index of 1 triggers onPageSelected and
		// checks the matching tab.
		mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
		// Keeps both child pages instantiated, so their handlers stay live when messages are
		// forwarded to the page that is not shown.
		mPager.setOffscreenPageLimit(2);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routed by currIndex, which starts at 0, so results go to page 0 until the first page
		// change.
		if (currIndex==0){
			mFragmentTab0_0.onActivityResult(requestCode, resultCode, data);
		}else if (currIndex==1){
			mFragmentTab0_1.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData paEventBusData) {
		switch (paEventBusData.getCode()) {
			case 2236962 :
				// Posts code 99 after 500 ms.
				handlerFragmentTab0.sendEmptyMessageDelayed(99, 500L);
				break;
			// left menu opened or closed
			case 1192737:
				// Unboxing assumes the event data is a Boolean; null data would throw a
				// NullPointerException here.
				boolean boolMenuLeftIsOpen = (Boolean) paEventBusData.getData();
				if (boolMenuLeftIsOpen) {
					imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
				} else {
					imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
				}
				break;
			// edit request, only handled while visible
			case 4473924:
				if (!isVisible()) {
					return;
				}
				Message msg2 = Message.obtain();
				msg2.arg1 = intRadioGroupTopBarCurrentIndex;
				msg2.what = 10;
				handlerFragmentTab0.sendMessage(msg2);
				break;
			default :
				break;
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Key must match the one read back in initViewFragment.
		outState.putInt("position", intRadioGroupTopBarCurrentIndex);

		super.onSaveInstanceState(outState);
	}

	public void showEditMode() {
		// Edit mode persists the flag, replaces the tabs with the select-all checkbox and a count
		// title, locks swiping, and turns the manage button into a text cancel button sized to its
		// content. The other branch restores the icon with a fixed 50 dp width, so each branch
		// must reset the width that the other changed.
		if (boolEditMode) {
			AppSharedPreferences.getInstance().setAppListDataEditMode(true);
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			radioGroupTopBar.setVisibility(View.GONE);
			mPager.setScrollable(false);
			frameLayoutLeft.setVisibility(View.GONE);
			imageViewTitle.setVisibility(View.GONE);
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			buttonTopMyManage.setText(getResources().getString(R.string.cancel));
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonTopMyManage.setLayoutParams(layoutParams);

		} else {
			AppSharedPreferences.getInstance().setAppListDataEditMode(false);
			checkBoxSelectAll.setVisibility(View.GONE);
			radioGroupTopBar.setVisibility(View.VISIBLE);
			mPager.setScrollable(true);
			frameLayoutLeft.setVisibility(View.VISIBLE);
			imageViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setVisibility(View.GONE);
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
			buttonTopMyManage.setText("");
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			layoutParams.width = GCDeviceUtils.dip2px(mContext,50);
			buttonTopMyManage.setLayoutParams(layoutParams);
		}
	}

	public void refreshFileModelSelected(boolean boolModelSelected, int intSelectedSize) {
		checkBoxSelectAll.setChecked(boolModelSelected);
		// For 3 selected items the title is "3" followed by the resource string; 0 or fewer shows
		// the none string.
		if (intSelectedSize > 0) {
			textViewTitle.setText(intSelectedSize + getResources().getString(R.string.already_select_items));
		} else {
			textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
		}
	}

	/**
	 * Makes hideTitleBar and showTitleBar act only on a real change, so repeated calls neither
	 * restart the animation nor reapply margins.
	 */
	private boolean boolHideTitleBar;
	public void hideTitleBar() {
		if (!boolHideTitleBar) {
			GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, 1, 0, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) radioGroupTopBar.getLayoutParams();
			// While hidden the bar gets 50 dp side margins and no top margin; showTitleBar swaps
			// these for a 40 dp top margin and no side margins.
			layoutParams.setMargins(GCDeviceUtils.dip2px(mContext,50), 0, GCDeviceUtils.dip2px(mContext,50), 0);
			radioGroupTopBar.setLayoutParams(layoutParams);
			boolHideTitleBar = true;
		}
	}
	public void showTitleBar() {
		if (boolHideTitleBar){
			GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, -1, 0, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) radioGroupTopBar.getLayoutParams();
			layoutParams.setMargins(0, GCDeviceUtils.dip2px(mContext,40), 0, 0);
			radioGroupTopBar.setLayoutParams(layoutParams);
			boolHideTitleBar = false;
		}
	}
	private MelriRioManager mMelriRioManager;

	public void showGuidePage1() {
	}

}
