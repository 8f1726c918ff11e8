/*
 * Shows the list of activity messages cached in ApplicationStone and refreshes it from the server
 * through BaseAPI when the user pulls down or taps the empty-list tip. Every list change goes
 * through handlerFragmentChild as message 100 carrying a list: the startup load, a mark-as-read
 * and a network result all take this path. The handler swaps that list into
 * m_ListActivityMessageModels and the adapter, hides progress and broadcasts the unread count. A
 * failed request posts 400, which only hides progress. Tapping a row marks it read, logs analytics
 * by position and may open its link in the system web view.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMessageActivity extends BaseActivity {

	private Context mContext;

	private CustomDialogProgressLoading mCustomDialogLoading;

	private ListView appDataShow_ListView;

	/**
	 * Null until the first message 100 is handled, and replaced as a whole by the handler rather
	 * than edited in place. The item click and clearActivityMessageNew both read it, so they see
	 * whatever list was last posted.
	 */
	private List<ActivityMessageModel> m_ListActivityMessageModels;

	/**
	 * Created once in setDataAdapter; afterwards only its contents are swapped with replaceAll.
	 */
	private QuickAdapter<ActivityMessageModel> mQuickAdapter;

	private SwipeRefreshLayout swipeRefreshLayoutList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_message);
		mContext = this;
		initViews();
		// Must run after initViews because it uses the list view and swipe layout found there. It
		// must also run before message 100 is handled, since the handler calls mQuickAdapter.
		setDataAdapter();

		// The handler was created on the main thread, so this message is queued and handled after
		// onCreate returns. The cached list is shown through the same path as later refreshes.
		Message msgExit = handlerFragmentChild.obtainMessage();
		msgExit.what = 100;
		msgExit.obj = ApplicationStone.getInstance().getActivityMessage();
		handlerFragmentChild.sendMessage(msgExit);

	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both the header back button and the system back key end here. If AppManager throws, the
	 * stack trace is printed and the activity stays open.
	 */
	private void goBackForResult(boolean boolSuccess) {
		try {
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The analytics event is logged before the empty check, so it is recorded even when no
	 * messages are shown. With a null or empty list the method returns before ApplicationStone is
	 * touched. Otherwise ApplicationStone changes the status for the given id, and its refreshed
	 * list is re-posted as message 100.
	 */
	private void clearActivityMessageNew(String strActivityId) {
		try {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_ALLREAD");
			if (m_ListActivityMessageModels == null || m_ListActivityMessageModels.size() < 1) {
				return;
			}

			ApplicationStone.getInstance().changeActivityMessageStatus(strActivityId);

			// 重新查询
			Message msgExit = handlerFragmentChild.obtainMessage();
			msgExit.what = 100;
			msgExit.obj = ApplicationStone.getInstance().getActivityMessage();
			handlerFragmentChild.sendMessage(msgExit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_message));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(mContext.getString(R.string.read_all));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearActivityMessageNew("");
			}
		});

		final NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
		mNoDataTipsWidget.setImage(R.drawable.nodata_message);
		mNoDataTipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
			@Override
			public void OnClick() {
				getAppMessage(mContext);
			}
		});

		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
		appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
		appDataShow_ListView.setOnItemClickListener(OnItemClickListener);

		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Starts disabled; the scroll listener below turns it on only while the list is at its
		// top.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// This spinner is stopped by hideActivityDataProgress on both success and error.
				swipeRefreshLayoutList.setRefreshing(true);
				getAppMessage(mContext);
			}
		});
		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: if the list is scrolled so that the fourth row is the first visible
				// one, refresh is disabled. A downward swipe then scrolls the list back instead of
				// starting a reload.
				if (firstVisibleItem == 0) {
					swipeRefreshLayoutList.setEnabled(true);
				} else {
					swipeRefreshLayoutList.setEnabled(false);
				}
			}
		});
	}

	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			// Guards against a stale position. For example, position 5 with only 3 items returns
			// before any analytics or status change.
			if (m_ListActivityMessageModels == null || m_ListActivityMessageModels.isEmpty() || m_ListActivityMessageModels.size() <= position) {
				return;
			}
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_SINGLE");

			// Positions 0 through 6 map to MAIN_MENU_MESSAGE_1 through _7. Position 7 and later
			// log only the generic event above.
			switch (position) {
				case 0:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_1");
					break;
				case 1:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_2");
					break;
				case 2:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_3");
					break;
				case 3:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_4");
					break;
				case 4:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_5");
					break;
				case 5:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_6");
					break;
				case 6:
					setUmengDataAnalysis("MAIN_MENU_MESSAGE_7");
					break;
			}

			String strColumnLink = m_ListActivityMessageModels.get(position).getColumn_link();
			String strColumnId = m_ListActivityMessageModels.get(position).getId();
			// Marking read only queues message 100, so the get(position) calls below still read
			// the same list that was clicked.
			clearActivityMessageNew(strColumnId);

			// Thanks to short-circuiting, checkNetworkAvailable(true) runs only for rows whose
			// column_flag is 1. The link opens only when the network check passes and the link is
			// non-empty.
			if (m_ListActivityMessageModels.get(position).getColumn_flag() == 1 && checkNetworkAvailable(true) && !TextUtils.isEmpty(strColumnLink)) {
				if (!strColumnLink.startsWith("http")) {
					strColumnLink = "https://" + strColumnLink;
				}

				GCDeviceUtils.gotoSystemWebView(mContext, strColumnLink);

				// Set right after handing the link to the web view.
				AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);

			}
		}
	};

	/**
	 * The dialog is built on first use and reused on later calls. Any exception while building or
	 * showing it is printed and the request still goes ahead.
	 */
	private void showActivityDataProgress() {
		try {

			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(true)
						.create();
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideActivityDataProgress() {
		if (mCustomDialogLoading != null) {
			mCustomDialogLoading.dismiss();
		}
		// Clears the pull-to-refresh spinner too, so one call ends either kind of loading
		// indicator.
		swipeRefreshLayoutList.setRefreshing(false);
	}

	private void showMessageNewCount() {
		// Read after the handler has replaced the list, so the count reflects the latest
		// ApplicationStone state. It is posted with the fixed code 3355443 for event-bus
		// subscribers.
		int iNewCount = ApplicationStone.getInstance().getActivityMessageNewCount();
		try {
			GCEventBusUtils.sendEvent(new EventBusData<Integer>(3355443, iNewCount));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDataAdapter() {

		mQuickAdapter = getQuickAdapter();
		appDataShow_ListView.setAdapter(mQuickAdapter);
		swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	}

	private QuickAdapter<ActivityMessageModel> getQuickAdapter() {
		return new QuickAdapter<ActivityMessageModel>(mContext, R.layout.public_item_list_message, m_ListActivityMessageModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, ActivityMessageModel mModel) {
				if (mModel == null) {
					return;
				}
				try {

					// An activity new status of 0 or below shows the indicator; 1 or above hides
					// it.
					if (mModel.getActivityNewStatus() < 1) {
						helper.setVisible(R.id.imageViewIndicatorActivity, true);
					} else {
						helper.setVisible(R.id.imageViewIndicatorActivity, false);
					}
					helper.setText(R.id.textViewMessageTitle, mModel.getColumn_name());
					helper.setText(R.id.textViewMessageContent, mModel.getColumn_content());
					// The icon is shown only for type "1" (compared ignoring case) with a
					// non-empty pic_url. Otherwise it is hidden, so a reused row does not keep an
					// earlier icon.
					if (mModel.getType().equalsIgnoreCase("1") && !TextUtils.isEmpty(mModel.getPic_url())) {
						helper.setVisible(R.id.imageViewMessageIcon, true);
						BaseActivity.defaultLoadImage2View(mContext, mModel.getPic_url(), helper.getView(R.id.imageViewMessageIcon));
					} else {
						helper.setVisible(R.id.imageViewMessageIcon, false);
					}

					// Flag 1 hides the tip and clears its text. Any other value shows
					// column_buffer in it.
					if (mModel.getColumn_flag() == 1) {
						helper.setVisible(R.id.textViewMessageExpireTips, false);
						helper.setText(R.id.textViewMessageExpireTips, "");
					} else {
						helper.setVisible(R.id.textViewMessageExpireTips, true);
						helper.setText(R.id.textViewMessageExpireTips, mModel.getColumn_buffer());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
	}

	/**
	 * 获取消息列表
	 */
	public void getAppMessage(Context context) {
		// The dialog is shown before the request; both callbacks post to the handler, which hides
		// it.
		this.showActivityDataProgress();
		BaseAPI.getAppMessage(context, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				// A null parse result becomes an empty list. An empty result clears the cached
				// messages before checkActivityMessageStatus runs.
				List<ActivityMessageModel> listAct = JSON.parseArray(result, ActivityMessageModel.class);
				if (listAct == null) {
					listAct = new ArrayList<ActivityMessageModel>();
				}
				if (listAct.size() < 1) {
					ApplicationStone.getInstance().setActivityMessage(null);
				}

				ApplicationStone.getInstance().checkActivityMessageStatus(listAct);

				// The list displayed is read back from ApplicationStone after the status check,
				// not taken straight from the parsed response.
				List<ActivityMessageModel> listAct2 = ApplicationStone.getInstance().getActivityMessage();
				Message msgExit = handlerFragmentChild.obtainMessage();
				msgExit.what = 100;
				msgExit.obj = listAct2;
				handlerFragmentChild.sendMessage(msgExit);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getMessageList", ex.getMessage());
				Message msgExit = handlerFragmentChild.obtainMessage();
				msgExit.what = 400;
				handlerFragmentChild.sendMessage(msgExit);
			}
		});
	}

	public Handler handlerFragmentChild = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100: {
					try {
						hideActivityDataProgress();
						List<ActivityMessageModel> listObj = new ArrayList<ActivityMessageModel>();
						// A null payload becomes an empty list, so the adapter is never given
						// null. An empty list makes the list view show its NoDataTipsWidget.
						if (msg.obj != null) {
							listObj = (List<ActivityMessageModel>) msg.obj;
						}
						m_ListActivityMessageModels = listObj;
						mQuickAdapter.replaceAll(m_ListActivityMessageModels);
						mQuickAdapter.notifyDataSetChanged();
						showMessageNewCount();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				case 400: {
					try {
						hideActivityDataProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				default:
					break;
			}
		}
	};


}
