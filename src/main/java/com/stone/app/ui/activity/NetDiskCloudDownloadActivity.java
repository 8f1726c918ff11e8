/*
 * Shows the file list of one cloud drive as a fragment in the download container, picked by the
 * networkDiskType integer extra (codes 0 to 6). Around it sits a header with an edit-mode toggle
 * and a select-all checkbox. Header taps never call the fragment directly: they post EDIT_MODE or
 * CHECKBOX_SELECTALL to mHandler, which casts mCurrentFragment to the class created for the same
 * code and forwards the message to its handlerFragmentChild. The public showEditMode and
 * refreshFileModelSelected redraw the header from mBoolEditMode and a selection count. The back
 * key leaves edit mode before it finishes the activity.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTabBaidu_1;
import com.stone.app.ui.fragment.FragmentTabBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabDropBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabGoogleDrive_1;
import com.stone.app.ui.fragment.FragmentTabOneDriveBusiness_1;
import com.stone.app.ui.fragment.FragmentTabOneDrive_1;
import com.stone.app.ui.fragment.FragmentTabWebDAV_1;

public class NetDiskCloudDownloadActivity extends BaseActivity {
	/**
	 * Read from the intent once. The same code chooses the fragment in updateNetworkDiskFragment
	 * and the cast in mHandler, so the two switches must stay in step. A value outside 0 to 6
	 * leaves the container empty and turns both header actions into no-ops.
	 */
	private int mCurrentNetworkDiskType;
	
	/**
	 * Flipped by the header right button and the back key, and read by showEditMode and
	 * refreshFileModelSelected. The EDIT_MODE message sent on each flip carries no value, only the
	 * toggle event.
	 */
	private boolean mBoolEditMode;
	/**
	 * These what codes go to mHandler and are reused unchanged in the messages forwarded to the
	 * fragment.
	 */
	private static final int    EDIT_MODE         = 1;
	private static final int    CHECKBOX_SELECTALL = 2;
	
	private CheckBox checkBoxSelectAll;
	
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	/**
	 * Stays null unless the type code matched; mHandler checks for null before every cast.
	 */
	private Fragment mCurrentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_network_disk_download);
		
		// Defaults to -1 when the extra is absent, which matches no case, so no fragment is added.
		mCurrentNetworkDiskType = getIntent().getIntExtra("networkDiskType", -1);
		
		initView();
		updateNetworkDiskFragment();
	}

	private void initView() {
		showBaseHeader();
		
		//标题栏左侧按钮
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		
		//标题栏标题
		setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
		
		// The right button starts as a text-free manage icon. showEditMode turns it into a Cancel
		// label and restores this same state in its else branch, so the two must match.
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(null);
		getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
				
				// Each tap flips the flag and then posts one EDIT_MODE: the first tap enters edit
				// mode, and the second tap leaves it.
				mBoolEditMode = !mBoolEditMode;
				mHandler.sendEmptyMessage(EDIT_MODE);
			}
		});
		
		//CheckBox checkBox全部选中，取消选中
		checkBoxSelectAll = (CheckBox)base_header.findViewById(R.id.checkBoxSelectAll);
		// The checkbox state after the click is boxed into message.obj as a Boolean, and mHandler
		// copies that obj into the message it forwards.
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = Message.obtain();
				message.what = CHECKBOX_SELECTALL;
				message.obj = checkBoxSelectAll.isChecked();
				mHandler.sendMessage(message);
			}
		});
	}
	
	/**
	 * Maps the type code to a fragment class, creates it with newInstance("", 0) and uses the
	 * class's simple name as the tag. replace drops whatever fragment was already in the
	 * container. commitAllowingStateLoss lets the commit go through even after state has been
	 * saved, at the cost that the change may not be restored.
	 */
	private void updateNetworkDiskFragment() {
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction= mFragmentManager.beginTransaction();
		
		String strFilesFragmentTag = "";
		
		switch (mCurrentNetworkDiskType) {
		//Dropbox
		case 0:
			strFilesFragmentTag = FragmentTabDropBoxDrive_1.class.getSimpleName();
			mCurrentFragment = FragmentTabDropBoxDrive_1.newInstance("", 0);
			break;

		//百度云
		case 1:
			strFilesFragmentTag = FragmentTabBaidu_1.class.getSimpleName();
			mCurrentFragment = FragmentTabBaidu_1.newInstance("", 0);
			break;
						
		//OneDrive
		case 2:
			strFilesFragmentTag = FragmentTabOneDrive_1.class.getSimpleName();
			mCurrentFragment = FragmentTabOneDrive_1.newInstance("", 0);
			break;
			
		//Google云端硬盘
		case 3:
			strFilesFragmentTag = FragmentTabGoogleDrive_1.class.getSimpleName();
			mCurrentFragment = FragmentTabGoogleDrive_1.newInstance("", 0);
			break;
			
		//Box云端硬盘
		case 4:
			strFilesFragmentTag = FragmentTabBoxDrive_1.class.getSimpleName();
			mCurrentFragment = FragmentTabBoxDrive_1.newInstance("", 0);
			break;
			
		//WebDAV
		case 5:
			strFilesFragmentTag = FragmentTabWebDAV_1.class.getSimpleName();
			mCurrentFragment = FragmentTabWebDAV_1.newInstance("", 0);
			break;
			
		//OneDriveBusiness
		case 6:
			strFilesFragmentTag = FragmentTabOneDriveBusiness_1.class.getSimpleName();
			mCurrentFragment = FragmentTabOneDriveBusiness_1.newInstance("", 0);
			break;

		default:
			break;
		}
		
		if (mCurrentFragment != null) {
			mFragmentTransaction.replace(
					R.id.network_disk_download_fragment,
					mCurrentFragment,
					strFilesFragmentTag);
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			// In edit mode the first back press only leaves edit mode and notifies the fragment;
			// the next press finishes. Exceptions are printed and swallowed, so a failure keeps
			// the activity open.
			if (mBoolEditMode) {
				mBoolEditMode = !mBoolEditMode;
				
				mHandler.sendEmptyMessage(EDIT_MODE);
			} else {
				goBackForResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Finishes through AppManager without setting a result, so a caller waiting for one receives
	 * RESULT_CANCELED, the platform default.
	 */
	private void goBackForResult() {
		try {
			AppManager.getInstance().finishActivity(NetDiskCloudDownloadActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Redraws the header from mBoolEditMode. In edit mode it shows the select-all box, calls
	 * hideHeaderButtonLeft(true), shows the none-selected title and makes the right button a
	 * text-only Cancel. Otherwise it reverses each step and also unchecks select-all, so the next
	 * edit session starts unchecked.
	 */
	public void showEditMode() {
		if (mBoolEditMode) {
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			hideHeaderButtonLeft(true);
			
			setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));
			
			getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			checkBoxSelectAll.setVisibility(View.GONE);
			checkBoxSelectAll.setChecked(false);
			hideHeaderButtonLeft(false);
			
			setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
			
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
		}
	}
	
	/**
	 * The checkbox always takes boolCheckedAll. In edit mode the title is the count followed
	 * directly by the selected-items text; for example, 3 gives "3" plus that string with no space
	 * added, and 0 shows the none-selected text. Outside edit mode the count is ignored and the
	 * normal title is restored.
	 */
	public void refreshFileModelSelected(boolean boolCheckedAll, int nHaveSelecedNum) {
		checkBoxSelectAll.setChecked(boolCheckedAll);
		
		if (mBoolEditMode) {
			if (nHaveSelecedNum > 0) {
				String strSelectedText = "";
				strSelectedText = nHaveSelecedNum + getResources().getString(R.string.already_select_items);
				setHeaderTextViewTitle(strSelectedText);
			} else {
				setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));
			}
		} else {
			setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
		}
	}
	
	//把编辑模式和全选消息转发给当前网盘的Fragment
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Routes first by type code, then by what. Each branch casts mCurrentFragment to the class
		// created for that code, so the cast relies on updateNetworkDiskFragment having used the
		// same mapping.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (mCurrentNetworkDiskType) {
			//Dropbox
			case 0:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabDropBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						// A new Message is obtained because msg belongs to the current dispatch
						// and is recycled by the looper when handleMessage returns. Only what and
						// the Boolean obj are carried over.
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabDropBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;

			//百度云
			case 1:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabBaidu_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabBaidu_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;
			
			//OneDrive
			case 2:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabOneDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabOneDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;
				
			//Google云端硬盘
			case 3:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabGoogleDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabGoogleDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;
				
			//Box云端硬盘
			case 4:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;
				
			//WebDAV
			case 5:
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabWebDAV_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabWebDAV_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;
				
			//OneDriveBusiness
			case 6:
				// Code 6 forwards the same two messages, in the same way as the branches above.
				if (mCurrentFragment != null) {
					switch (msg.what) {
					case EDIT_MODE:
						((FragmentTabOneDriveBusiness_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
						break;

					case CHECKBOX_SELECTALL:
						Message messageToFragmentSelectAll = Message.obtain();
						messageToFragmentSelectAll.what = CHECKBOX_SELECTALL;
						messageToFragmentSelectAll.obj = msg.obj;
						((FragmentTabOneDriveBusiness_1) mCurrentFragment).handlerFragmentChild.sendMessage(messageToFragmentSelectAll);
						break;

					default:
						break;
					}
				}
				break;

			// Unknown type codes, including the -1 default, drop both kinds of message.
			default:
				break;
			}
		}
	};
}
