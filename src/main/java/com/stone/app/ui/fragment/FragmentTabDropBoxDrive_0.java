/*
 * Shows one Dropbox folder at a time as a list or grid, and lets the user browse, filter, sort,
 * select and act on its entries. A listing comes either from a local cache or from
 * NetdiskDropBoxDriveUtils, whose replies arrive as numbered messages on handlerFragmentChild.
 * formatDropBoxDriveData turns the raw entries into FileModel_NetworkDisk rows, and then the
 * current filter and sort decide what the adapter shows. currentParentIds is a folder stack with
 * the open folder at index 0 and the root "" at the bottom, and it also drives the breadcrumb
 * strip. Sync and delete run as queues: each request is sent alone, and the handler starts the
 * next one when a reply arrives unless a stop flag is set. Edit mode switches item taps from
 * opening to selecting, and the selection feeds the bottom toolbar and FragmentTab3.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback.Cancelable;

/**
 * DropBoxDrive主要业务
 * 
 */
public class FragmentTabDropBoxDrive_0 extends BaseFragment {

	/**
	 * The grid and the list share one adapter slot; only the view picked by isGridView is given
	 * the current adapter and shown, see setDataAdapter.
	 */
	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private boolean isGridView = false;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Raw entries of the open folder, as returned by a listing or read from the cache;
	 * formatDropBoxDriveData converts them into display rows.
	 */
	private List<DropBoxDriveFileModel> m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
	/**
	 * Rows the adapter currently shows, after filter and sort. Tap positions and the position tags
	 * set on state icons index into this list, so it must stay in step with the adapter. When no
	 * filter is active it is the same list object as m_ListFileModel_NetworkDisksFilterAll.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Files picked in edit mode. Membership is tested by file id, ignoring case. The tap and
	 * select-all paths never add folders.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Every converted row of the open folder before filtering; the filter draws from it, and the
	 * new-folder dialog checks names against it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Cached login flag. It is refreshed in loadDropBoxDriveInfo and on the login event, and it is
	 * checked before each listing request.
	 */
	private boolean boolLoggedIn;
	private Cancelable mHttpCancelable;

	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private boolean boolEditMode = false;
	private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	/**
	 * Folder stack: index 0 is the folder on screen and the last entry is the root, stored as "".
	 * Entering a folder pushes its network path at index 0, and a breadcrumb tap pops entries from
	 * the front.
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Maps each pushed path to the name shown for it in breadcrumbs and path strings; "" maps to
	 * the root name. Entries stay after their folder is popped and are overwritten on the next
	 * visit.
	 */
	private Map<String, String> currentParentName = new HashMap<String, String>();
	private String strNetworkDiskName;
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Folder that receives renamed local copies of conflicting files during a sync; it is set per
	 * user in loadDropBoxDriveInfo.
	 */
	private String FOLDERCONFLICT_PATH = "";

	/**
	 * Counts how many times the fragment was reported hidden; setUserVisibleHint rebuilds the rows
	 * only once it exceeds 1.
	 */
	private int intOnResumeCount = 0;
	/**
	 * Set by the loading dialog's cancel button and cleared each time that dialog is shown; the
	 * delete loop stops at its next step while it is set.
	 */
	private boolean boolCancelLoading = false;

	@Override
	protected void initViewFragment(View rootView, Bundle savedInstanceState) {
		// The holding activity serves as the context for all dialogs, adapters and string lookups
		// below, so it must be set before initView runs.
		mContext = getHoldingActivity();

		initView(rootView);
		initFilePathView(rootView);

		// Passes the grid to the activity's onScreenChangen; event 2236962 repeats the same call.
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Resets navigation to the root and shows its content. The cached root listing is used when it
	 * holds at least one entry; otherwise a listing is fetched. Without a login the login screen
	 * opens instead. The download and conflict folders are derived from the current user id, so
	 * they follow whichever account is logged in.
	 */
	private void loadDropBoxDriveInfo() {
		strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);

		if (currentParentIds == null) {
			currentParentIds = new ArrayList<String>();
		}
		// The stack is emptied and seeded with the root "", so index 0 is valid for the many
		// currentParentIds.get(0) calls that follow.
		currentParentIds.clear();
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_dropbox));
		// Rebuilds the breadcrumb now, so it shows the root even before any listing arrives.
		loadFilePathData();

		boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
		if (boolLoggedIn) {
			// 获取缓存数据
			m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(currentParentIds.get(0));
			// An empty cache counts as missing, so a root that was empty when last listed is
			// fetched again on every start.
			if (m_ListDropBoxDriveFileInfos == null || m_ListDropBoxDriveFileInfos.size() <= 0) {
				getDropBoxDriveModel(currentParentIds.get(0));
			} else {
				formatDropBoxDriveData();
			}
		} else {// login to dropbox
			loginDropBoxDrive();
		}
	}

	/**
	 * Sends the user to the login screen under request code 152. Any loading dialog is closed
	 * first. With no network the method returns right after checkNetworkAvailable(true), without
	 * opening the screen.
	 */
	private void loginDropBoxDrive() {
		// 隐藏上一次的任务提示
		hideDataLoadingProgress();

		if (!getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}

		Intent mIntent = new Intent(mContext, LoginDropBoxDriveActivity.class);
		// REORDER_TO_FRONT brings an existing login activity forward instead of stacking a second
		// one.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(mIntent, 152);
	}

	/**
	 * Order matters here. setDataAdapter creates mQuickAdapter, which showEditMode notifies, and
	 * loadFilePathData needs the breadcrumb adapter built in initFilePathView. At this point the
	 * stack is still empty, so the first breadcrumb holds only the choose entry until
	 * loadDropBoxDriveInfo seeds the root and rebuilds it.
	 */
	@Override
	protected void initDataFragment(View rootView) {
		setDataAdapter();
		showEditMode();
		loadFilePathData();
		loadDropBoxDriveInfo();
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
	}

	/**
	 * Stores the two parameters in the argument bundle that onCreate reads back.
	 */
	public static FragmentTabDropBoxDrive_0 newInstance(String param1, int param2) {
		FragmentTabDropBoxDrive_0 fragment = new FragmentTabDropBoxDrive_0();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	public FragmentTabDropBoxDrive_0() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable("param1");
			int mParam2 = getArguments().getInt("param2");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Rebuilds the rows from the current raw listing when the tab comes back into view, with no
	 * network request. This happens only when logged in and only after the fragment has been
	 * reported hidden at least twice. Example: the counter starts at 0, the first hide makes it 1
	 * and the next show does nothing, a second hide makes it 2 and the next show rebuilds.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {// content fragment is visible to the user, if your content can be loaded
			if (boolLoggedIn && intOnResumeCount > 1) {
				showEditMode();
				formatDropBoxDriveData();
			}
		} else {// content fragment is not visible to the user, if your content can not be loaded
			intOnResumeCount++;
		}
		GCLogUtils.d(FragmentTabDropBoxDrive_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
	};

	/**
	 * Shows the shared loading dialog, creating it once on first use. Showing it also clears
	 * boolCancelLoading, so a cancel from an earlier run does not stop a new delete loop.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				// Cancel closes both dialogs and raises both stop flags: the delete loop checks
				// boolCancelLoading and the sync queue checks boolSyncTaskCancelStutas. No request
				// is withdrawn here; only the flags change.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
						boolSyncTaskCancelStutas = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the loading dialog and also stops the pull-to-refresh spinner of whichever layout is
	 * visible, so every reply path that calls it ends both kinds of progress.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			if (isGridView) {
				if (swipeRefreshLayoutGrid != null) {
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			} else {
				if (swipeRefreshLayoutList != null) {
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Progress dialog with a horizontal bar, created once and reused. Each call resets its title,
	 * message and progress to zero before showing it.
	 */
	private void showProgressTask(String strTitle, String strMessage) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// Cancel also raises the sync stop flag and cancels mHttpCancelable when one is
				// held.
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

					@Override
					public void onClick(View v, String strAllMessage) {
						hideProgressTask();
						hideDataLoadingProgress();
						boolSyncTaskCancelStutas = true;
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			mCustomDialogProgressTask.setProgress(0L, 0L);

			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long threadCount, long fileSizeMax) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(threadCount, fileSizeMax);
		}
	}

	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * Applies boolEditMode to the whole screen. Editing removes long-press menus and
	 * pull-to-refresh and hides the filter and path bars. Leaving edit mode restores them, unticks
	 * select-all and empties the selection. The shared preference and the main footer follow the
	 * same flag, and the final notify redraws rows so checkboxes appear or vanish. mQuickAdapter
	 * must exist before this runs.
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				// Enabled here, but the scroll listeners in initView turn it off again whenever
				// the first row is not at the top.
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}

			getHoldingActivity().setMainFooterViewVisibility(boolEditMode ? false : true);

			mQuickAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom toolbar with sync, move and delete shows only in edit mode, with a non-empty
	 * selection that holds no folder. Example: two selected files show it, a folder among them
	 * hides it, and an empty selection hides it.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);

				boolean hasFolder = false;
				for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
					if (model.isDir()) {// has folder
						hasFolder = true;
						break;
					}
				}
				if (hasFolder) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				} else {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TextView textViewFileFilter, textViewFileSort;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;

	/**
	 * Opens the filter or sort popup anchored on the tapped text view. One handler serves both and
	 * tells them apart by the anchor's id.
	 */
	private void showPopupWindowFilterAndSort(View parent, List<String> strList, String strFilterValue) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, parent, strList, strFilterValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

			@Override
			public void onPopupSelectItem(View view, final String str) {
				if (view.getId() == R.id.textViewFileFilter) {
					strSelectFilter = str;
					textViewFileFilter.setText(str);
					filterFileModelsShow(str);
				} else if (view.getId() == R.id.textViewFileSort) {
					strSelectSort = str;
					textViewFileSort.setText(str);
					// Every sort pick flips the direction, even when it switches to a different
					// key. Example: from the default time-descending, picking name gives name
					// ascending. strSortValue carries the key that GCFileUtils sorts by.
					if (str.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (str.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (str.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (str.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// The arrow icon mirrors the direction left by the pick above; an unmatched
					// sort text leaves both direction and key unchanged.
					if (boolSortAsc) {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					} else {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * Narrows the full listing to files whose type equals the filter, ignoring case, and drops
	 * folders from any filtered view. An empty filter or the all entry shows the full list itself,
	 * not a copy, so a later sort reorders that list too. Example: filter dwg on [folder, a.dwg,
	 * b.pdf, c.DWG] shows [a.dwg, c.DWG].
	 */
	private void filterFileModelsShow(String strFilterValue) {
		try {
			if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> tempList = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
					if (!model.isDir()) {// 不是文件夹
						if (model.getFileType().equalsIgnoreCase(strFilterValue)) {
							tempList.add(model);
						}
					}
				}
				m_ListFileModel_NetworkDisks = tempList;
			}
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sort state shared by the popup and the rows; the default sorts by date, descending.
	 * strSelectFilter and strSelectSort hold the popup texts last picked and are passed back into
	 * the popup when it reopens.
	 */
	private boolean boolSortAsc = false;
	private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileDate";

	/**
	 * Sorts the shown rows in place through GCFileUtils and hands them to the adapter. It runs
	 * after every conversion, so new rows come out in the current order.
	 */
	private void sortFileModelsShow() {
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;

	/**
	 * Binds the toolbars, list, grid and refresh controls and wires their listeners. Both refresh
	 * layouts start disabled. Their scroll listeners then enable pull-to-refresh only while the
	 * first row is at the top and edit mode is off, and a pull re-fetches the folder on top of the
	 * stack.
	 */
	private void initView(View rootView) {
		try {
			viewOperationToolBarTop = rootView.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = rootView.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			// Multi Select
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Select-all takes every file row now shown, skipping folders, or clears the
			// selection; the toolbar is then re-evaluated.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			// buttonOperationSync,buttonOperationMove,buttonOperationDelete
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd = (ImageView) rootView.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) rootView.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) rootView.findViewById(R.id.imageViewFileShowMode);

			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Builds a display path from the root to the open folder by prepending each
					// stack entry's name. Example: stack ["/a/b", "/a", ""] with names b, a and
					// the root name gives "b/", then "a/b/", then the root name followed by
					// "/a/b/".
					String strFolderPath = "";
					for (String parentid : currentParentIds) {
						strFolderPath = currentParentName.get(parentid) + "/" + strFolderPath;
					}

					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
					Intent mIntent = new Intent(mContext, FileSearchDropBoxDriveActivity.class);
					mIntent.putExtra("File_search_root", currentParentIds.get(0));
					mIntent.putExtra("file_search_show_path", strFolderPath);
					// Request 122 re-lists the open folder when the search screen returns,
					// whatever its result.
					startActivityForResult(mIntent, 122);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggling builds a new adapter for the other view, so rows and checkboxes are
					// drawn again from the fields.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			textViewFileFilter = (TextView) rootView.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = (TextView) rootView.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}

			});
			// The sort label starts at the time entry to match the default strSortValue of
			// fileDate.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
			} else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
			}

			appDataShow_ListView = (ListView) rootView.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) rootView.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutList);
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					// A pull re-fetches the open folder; hideDataLoadingProgress or
					// formatDropBoxDriveData stops the spinner once the reply is handled.
					swipeRefreshLayoutList.setRefreshing(true);
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0 && !boolEditMode) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0 && !boolEditMode) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the selection with all file rows of the given list. Folders are left out, which
	 * keeps the selection in line with the select-all count rule in refreshFileModelSelected. A
	 * null list keeps the current selection but still refreshes. Nothing happens before the
	 * adapter exists.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> tempList) {
		if (mQuickAdapter != null) {
			if (tempList != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
				for (FileModel_NetworkDisk item : tempList) {
					if (!item.isDir()) {// not folder
						m_ListFileModel_NetworkDisksSelected.add(item);
					}
				}
			}

			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Appends without a duplicate check; the tap handler adds a row only after
	 * checkFileModelSelected has reported it absent.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk model) {
		if (mQuickAdapter != null) {
			m_ListFileModel_NetworkDisksSelected.add(model);

			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	/**
	 * Walks from the end and removes the first match by file id, ignoring case, so one call
	 * removes at most one entry.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk model) {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
				for (int n = m_ListFileModel_NetworkDisksSelected.size() - 1; n >= 0; n--) {
					if (model.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(n).getFileId())) {
						m_ListFileModel_NetworkDisksSelected.remove(n);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	/**
	 * Recomputes the select-all box and the count label and updates the toolbar. It then passes
	 * both values to FragmentTab3 when that fragment is attached under its class name.
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModel_NetworkDisks == null) {
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		}
		if (m_ListFileModel_NetworkDisksSelected == null) {
			m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
		}
		// Select-all shows checked once the selection covers every non-folder row. Example: 10
		// rows with 3 folders need at least 7 selected. Folders are counted over the shown rows,
		// so an active filter is taken into account.
		int intShownFolderCount = 0;
		for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
			if (item.isDir()) {
				intShownFolderCount++;
			}
		}
		if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && m_ListFileModel_NetworkDisks.size() - intShownFolderCount <= m_ListFileModel_NetworkDisksSelected.size()) {
			checkBoxSelectAll.setChecked(true);
		} else {
			checkBoxSelectAll.setChecked(false);
		}
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

		showEditModeOperitionToolsBar();

		FragmentTab3 mFragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
		if (mFragmentTab3 != null) {
			mFragmentTab3.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
		}
	}

	/**
	 * Tests membership by file id, ignoring case, so a row rebuilt after a reload still matches a
	 * selection made from the earlier objects.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk model) {
		if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
			for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
				if (model.getFileId().equalsIgnoreCase(item.getFileId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fetches the listing of one folder. Online, replies go through a wrapper handler that drops
	 * stale listings and forwards the rest to handlerFragmentChild. Offline, the cached listing
	 * for that folder is shown. Logged out, the login screen opens. The breadcrumb is rebuilt
	 * first, so it matches the stack even when the request fails.
	 */
	private void getDropBoxDriveModel(final String strNetworkDir) {
		loadFilePathData();
		try {
			if (boolLoggedIn) {
				if (getHoldingActivity().checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					new NetdiskDropBoxDriveUtils(mContext, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// A listing that arrives after another folder has been opened is dropped.
							if (msg.what == 110 && !strNetworkDir.equals(currentParentIds.get(0))) {
								return;
							}
							handlerFragmentChild.handleMessage(msg);
						}
					}).getFileList(strNetworkDir);
				} else {// 获取缓存数据
					// Offline, the cached entries replace the raw listing; a null result becomes
					// an empty list in formatDropBoxDriveData.
					m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strNetworkDir);
					formatDropBoxDriveData();
				}
			} else {
				loginDropBoxDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Number of folders in the last converted listing; reset to 0 at each conversion.
	 */
	private int intFolderCount = 1;

	/**
	 * Turns the raw listing into display rows and refreshes the view. Files of unsupported types
	 * are skipped, while folders are always kept. For each file the sync state comes from
	 * NetdiskDropBoxDriveUtils for its id and size, and a state above 0 marks it as downloaded.
	 * Downloaded DWG files also get a thumbnail path. After checkDownloadLocalFile matches local
	 * copies, the full list is stored, then filtered with the current filter and sorted.
	 */
	private void formatDropBoxDriveData() {
		try {
			intFolderCount = 0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListDropBoxDriveFileInfos == null) {
				m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
			}

			List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
			for (DropBoxDriveFileModel fileListModel : m_ListDropBoxDriveFileInfos) {
				String strFileId = fileListModel.getId();
				String strFileName = fileListModel.getName();
				if (!fileListModel.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {// 不是DWG文件、图片、文件夹,则跳过
					continue;
				}
				String strParentId = fileListModel.getParentPath();
				String strFilePath = fileListModel.getPath_display();
				// Dates are kept both as epoch milliseconds for sorting and as formatted text for
				// display.
				long lngFileDate = fileListModel.getServer_modified().getTime();
				String strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngFileDate);
				long lngFileSize = fileListModel.getSize();
				String strFileSize = GCFileUtils.formatFileSize(lngFileSize);
				// Folders take state -1, which the row binder treats as no state icon; for files
				// the value is replaced just below.
				int intFileState = fileListModel.isDir() ? -1 : 0;
				String strLocalPath = "", strFileIcon = "";
				String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
				boolean boolDownload = false;// 本地路劲是否下载到本地了
				if (!fileListModel.isDir()) {// 不是文件夹,则需要更新文件缩略图、状态的显示
					intFileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(strFileId, lngFileSize);
					strLocalPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(strFileId);
					boolDownload = intFileState > 0;
					if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
						strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
					}
				} else {
					intFolderCount++;
				}

				FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
				fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
				fileModel.setParentId(strParentId);
				fileModel.setFilePath_network(strFilePath);
				fileModel.setFileId(strFileId);
				fileModel.setFileName(strFileName);
				fileModel.setFileIcon(strFileIcon);
				fileModel.setFilePath(strLocalPath);
				fileModel.setFileDate(lngFileDate);
				fileModel.setFileDateShow(strFileDate);
				fileModel.setFileSize(lngFileSize);
				fileModel.setFileSizeShow(strFileSize);
				fileModel.setFileState(intFileState);
				fileModel.setFileType(strFileType);
				fileModel.setDir(fileListModel.isDir());
				fileModel.setDownload(boolDownload);

				tempListFileModels.add(fileModel);
			}

			// 加载缩略图
			getHoldingActivity().loadNetdiskThumbnailPic(tempListFileModels);

			// Both fields point at the same new list; filterFileModelsShow may then point the
			// shown field at a narrower list.
			m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks = checkDownloadLocalFile(tempListFileModels);

			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 本地下载路径中已有文件时,更新缓存数据和显示数据
	private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> tempListFileModels) {
		// Links files that are not recorded locally but already sit at their download location.
		// For each such file the copy is backed up. Its size, path and MD5 are written to the
		// cached record, or the row itself is cached when no record exists. The row's state, icon,
		// path and downloaded flag are then refreshed, with the state read only after that cache
		// write. Rows keep their order and count; folders and files found at their recorded path
		// pass through unchanged.
		List<FileModel_NetworkDisk> tempNewListFileModels = new ArrayList<FileModel_NetworkDisk>();
		int intSize = tempListFileModels.size();
		for (int i = 0; i < intSize; i++) {
			FileModel_NetworkDisk fileModel = tempListFileModels.get(i);
			if (!fileModel.isDir() && !GCFileUtils.isFileExist(fileModel.getFilePath())) {// 文件没有Download
				String strFilePath = NetdiskDropBoxDriveUtils.getFileDownloadLocalPath(fileModel);

				if (GCFileUtils.isFileExist(strFilePath)) {
					GCFileUtils.backupDownloadFiles(strFilePath);
					String strFileId = fileModel.getFileId();

					// 更新缓存数据
					FileModel_NetworkDisk netdiskModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
					if (netdiskModel != null) {
						netdiskModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
						netdiskModel.setFilePath(strFilePath);
						netdiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));

						NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, netdiskModel);
					} else {
						fileModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
						fileModel.setFilePath(strFilePath);
						fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));

						NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, fileModel);
					}

					// 更新显示数据
					int intFileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(strFileId, fileModel.getFileSize());
					fileModel.setFileIcon(ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType()) ? ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath) : "");
					fileModel.setFilePath(strFilePath);
					fileModel.setFileState(intFileState);
					fileModel.setDownload(true);

					tempNewListFileModels.add(fileModel);
				} else {
					tempNewListFileModels.add(fileModel);
				}
			} else {
				tempNewListFileModels.add(fileModel);
			}
		}
		return tempNewListFileModels;
	}

	/**
	 * Shows either the grid or the list with a new adapter over the shown rows. The mode icon
	 * shows the other mode, the one a tap switches to.
	 */
	private void setDataAdapter() {
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both layouts bind through HelperHolderView; only the row layout differs.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
		QuickAdapter<FileModel_NetworkDisk> mAdapter;
		if (isGridView) {
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return mAdapter;
	}

	/**
	 * Binds one row. Rows are recycled, so every visibility, enabled state and image is set on
	 * both branches rather than only where it changes. Folder checkboxes are INVISIBLE in edit
	 * mode, so their rows keep the same layout as file rows. The row position is stored as the
	 * state icon's tag, which ListItemClickListener parses to find the model.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (item == null) {
				return;
			}
			if (checkFileModelSelected(item)) {
				helper.setChecked(R.id.checkBoxFileSelect, true);
			} else {
				helper.setChecked(R.id.checkBoxFileSelect, false);
			}
			helper.setText(R.id.textViewFileName, item.getFileName());
			helper.setText(R.id.textViewFileDate, item.getFileDateShow());
			helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
			if (item.isDir()) {
				if (boolEditMode) {
					helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
				} else {
					helper.setVisible(R.id.checkBoxFileSelect, false);
				}
				helper.setVisible(R.id.textViewFileSize, false);
				helper.setVisible(R.id.imageViewFileState, false);
			} else {
				if (boolEditMode) {
					helper.setVisible(R.id.checkBoxFileSelect, true);
				} else {
					helper.setVisible(R.id.checkBoxFileSelect, false);
				}
				helper.setVisible(R.id.textViewFileSize, true);
				helper.setVisible(R.id.imageViewFileState, true);
			}
			helper.setTag(R.id.imageViewFileState, helper.getPosition());
			helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

			int intFileState = item.getFileState();
			boolean boolDownload = item.isDownload();

			// The type icon is set first. A downloaded DWG with a thumbnail path then loads that
			// image over it, using the type icon as placeholder and error image.
			final int iconTypeID = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
			helper.setImageResource(R.id.imageViewFileIcon, iconTypeID);
			if (!isGridView) {
				helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
			}
			if (boolDownload) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
					getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), iconTypeID, iconTypeID);
					if (!isGridView) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					}
				}
			} else if (item.isDir()) {
				helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
			}
			// State icon: 0 network, 1 download, 2 and 3 sync, 4 conflict. -1 and any other value
			// hide it, which covers folders.
			switch (intFileState) {
			case 0:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
				break;
			case 1:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
				break;
			case 2:
			case 3:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
				break;
			case 4:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
				break;
			case -1:// folder
			default:
				helper.setVisible(R.id.imageViewFileState, false);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	private List<String> listFilePathShow = new ArrayList<String>();

	/**
	 * Builds the horizontal breadcrumb strip. Its data comes from loadFilePathData: position 0 is
	 * the choose entry, 1 the root, and later positions hold network paths shown by their last
	 * name. The last entry is the open folder and gets its own colour selector.
	 */
	private void initFilePathView(View rootView) {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, item);
						helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_black_title);
					} else {
						if (helper.getPosition() == 1) {
							helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_dropbox));
							helper.setTextColorRes(R.id.textViewValue, R.color.gstar_text_color_gray);
						} else {
							helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
							if (helper.getPosition() == listFilePathShow.size() - 1) {
								helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
							} else {
								helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
							}
						}
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// Position 0 leaves this tab through FragmentTab3. Other positions pop stack
					// entries until the tapped folder is on top. Example: stack ["/a/b", "/a", ""]
					// shows [choose, root, a, b]. Tapping a at position 2 removes 3 - 2 = 1 entry
					// and leaves "/a" on top; tapping b removes none and only re-lists.
					if (position == 0) {
						backToNetdiskMain();
					} else {
						for (int i = currentParentIds.size() - position; i > 0; i--) {
							currentParentIds.remove(0);
						}
						getDropBoxDriveModel(currentParentIds.get(0));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long presses on breadcrumbs are consumed, so they do nothing.
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					// Raises the shared onChildViewTouchScoll flag while a finger is down on the
					// strip and lowers it on release. Returning false lets the normal touch
					// handling continue.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ApplicationStone.getInstance().onChildViewTouchScoll = true;
						GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP:
						ApplicationStone.getInstance().onChildViewTouchScoll = false;
						GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE:
						GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					default:
						break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb list from the stack. Inserting each name at index 0 while walking
	 * from the top turns [top, ..., root] into [root name, ..., top name], and the choose entry
	 * goes in front. The strip then scrolls to its last entry, so the open folder stays visible.
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			for (String parentid : currentParentIds) {
				listFilePathShow.add(0, currentParentName.get(parentid));
			}
			listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int[] intOperationMenus = null;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;

	/**
	 * Long-press menu for one file row; folders get none. Names ending in .zip or .rar, in any
	 * case, get the archive menu array. Picks are matched on the string id at the tapped position,
	 * and the dialog is dismissed after every pick.
	 */
	private void showDialogOperatioMenus(final int index) {
		if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
			return;
		}
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
				switch (intOperationMenus[position]) {
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					mCustomDialogOperationMenus.dismiss();
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.rename:
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.sync:
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.file_unpack:
					// Unpack needs a local copy. State 0 first goes through the item-tap download
					// path; any other state opens the archive at its recorded local path.
					if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
						showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
					} else {
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
					}
					break;
				case R.string.move:
					moveDropBoxDriveFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.delete:
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
					break;
				default:
					break;
				}
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * Asks FragmentTab3 to leave this tab by sending message 3 to its handler; nothing happens if
	 * that fragment is not found.
	 */
	private void backToNetdiskMain() {
		try {
			FragmentTab3 mFragmentTab3 = (FragmentTab3) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab3.class.getSimpleName());
			if (mFragmentTab3 != null) {
				mFragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * New-folder dialog. The name is trimmed. An empty name, or one equal ignoring case to a
	 * folder in the full listing, shows a toast and keeps the dialog open. Otherwise the create
	 * request goes to the open folder, and its reply lands in handlerFragmentChild.
	 */
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					String strFolderName = builder.getEditText().getText().toString();
					strFolderName = strFolderName.trim();
					if (TextUtils.isEmpty(strFolderName)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksFilterAll) {
						if (item.isDir()) {
							if (item.getFileName().equalsIgnoreCase(strFolderName)) {
								GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
								return;
							}
						}
					}

					showDataLoadingProgress();
					// The parent is the open folder's path, read when OK is tapped.
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), strFolderName);

					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the model under its file id before the download starts, then requests it; the
	 * item-tap flag is passed on to the download request.
	 */
	private void downloadDropBoxDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			showDataLoadingProgress();
			if (boolOnItemClick) {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, true);
			} else {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the local copy of one file as a sync step. Without network the queue moves straight
	 * to its next entry.
	 */
	private void updateDropBoxDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if (getHoldingActivity().checkNetworkAvailable(true)) {
				File uploadFilesFile = new File(fileModel_NetworkDisk.getFilePath());
				// Nothing is uploaded when the recorded local file is missing; the queue moves on.
				if (uploadFilesFile.exists()) {
					showDataLoadingProgress();
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel_NetworkDisk, uploadFilesFile);
					return;
				}
			}
			syncFileTask(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a file in state 0. Without network nothing happens. An item tap downloads at once; a
	 * tap on the state icon asks first.
	 */
	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			} else {
				MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true);
				dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
						checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

					}
				}).showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a file already held locally. An item tap opens the cached local path for the id; a
	 * tap on the state icon only shows a toast.
	 */
	private void showDialogState2(final boolean boolOnItemClick, final String currentFileId) {
		try {
			if (boolOnItemClick) {
				String filePath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(currentFileId);
				GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
			} else {
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks before syncing a file, showing the given message. Offline, an item tap opens the local
	 * copy instead, while a state-icon tap stops after the network check.
	 */
	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String synTitle) {
		if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(true, fileModel_NetworkDisk.getFileId());
			return;
		} else if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}

		MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), synTitle, mContext.getString(R.string.ok), mContext.getString(R.string.cancel),
				false, true);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
				syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

			}
		}).showDialog();
	}

	/**
	 * Pending entries of the running sync, consumed from index 0.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

	/**
	 * Starts a sync of one file, or of the whole selection when the model is null. The queue holds
	 * its own list of the selected models, so later changes to the selection do not change it. The
	 * stop flag is cleared before the first step.
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (fileModel_NetworkDisk == null) {
			for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(model);
			}
		} else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		boolSyncTaskCancelStutas = false;
		syncFileTask(boolOnItemClick);
	}

	private boolean boolSyncTaskCancelStutas = false;

	/**
	 * Takes the next queued file and acts on its state: 0 checks for an existing copy or
	 * downloads, 1 is skipped, 2 uploads, 3 downloads, 4 sets the local copy aside as a conflict
	 * and downloads again. Steps that wait for a reply resume through handlerFragmentChild, which
	 * calls this again. An empty queue closes the dialogs, resets the flag and re-lists the
	 * folder. Example: states [1, 2, 0] skip the first at once, wait for the upload reply, then
	 * handle the third.
	 */
	private void syncFileTask(boolean boolOnItemClick) {
		if (boolSyncTaskCancelStutas) {
			return;
		}
		if (syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0) {
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancelStutas = false;
			getDropBoxDriveModel(currentParentIds.get(0));
			return;
		}

		int intFileState;
		String strConflictFile;
		FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
		intFileState = fileModel_NetworkDisk.getFileState();
		strConflictFile = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileModel_NetworkDisk.getFileId());
		getHoldingActivity().clearThumbnailPic(strConflictFile);
		// The entry is removed before it is handled, so a reply that calls back here continues
		// with the next one. Only the first step keeps the item-tap flag; later steps pass false.
		syncListFileModel_NetworkDisks.remove(0);

		switch (intFileState) {
		case 0:
			checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			break;
		case 1:
			syncFileTask(false);
			break;
		case 2:
			updateDropBoxDriveFiles(fileModel_NetworkDisk);
			break;
		case 3:
			downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
			break;
		case 4:

			// Conflict: the local copy is renamed to its name plus "_" and the conflict text,
			// keeping its extension. That name is made unique against the conflict folder, and the
			// file is moved there before a fresh download. Example: a local plan.dwg becomes plan_
			// followed by the conflict text and .dwg, or a variant from chooseUniqueFilename.
			String strConflictFileType = GCFileUtils.getFileExtensionPoint(strConflictFile);
			String strConflictFilename = GCFileUtils.getFileNameNoExtension(strConflictFile) + "_" + mContext.getString(R.string.networkdisk_conflict);
			strConflictFilename = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strConflictFilename, strConflictFileType);
			GCFileUtils.renameFile(strConflictFile, strConflictFilename);

			String strOldPath = GCFileUtils.getFilePathOfParent(strConflictFile);
			GCFileUtils.moveFileTo(strOldPath + strConflictFilename, FOLDERCONFLICT_PATH);

			downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
			break;
		}
	}

	/**
	 * Reuses a copy found by GCFileUtils.checkDownloadFilesExists instead of downloading. The copy
	 * goes into a folder named by the file id under the user's download folder, is renamed to the
	 * cloud name, and its path and MD5 are cached. A 130 message then takes the finished-download
	 * path, with arg1 100 after an item tap so the file opens, otherwise -100. With no existing
	 * copy the file is downloaded.
	 */
	private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		String strOldFilePath;
		try {
			strOldFilePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(strOldFilePath)) {
				String strNewFileName = fileModel_NetworkDisk.getFileName();
				String fileId = fileModel_NetworkDisk.getFileId();
				String strRefid = fileModel_NetworkDisk.getRefid();
				String strNewPath = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID()) + File.separator + fileId + File.separator;
				GCFileUtils.createDir(strNewPath);
				GCFileUtils.copyFileTo(strOldFilePath, strNewPath);
				// Points at the copied file inside the new folder; the value returned by
				// renameFile is stored as the file path below.
				strOldFilePath = strNewPath + GCFileUtils.getFileName(strOldFilePath);
				strNewFileName = GCFileUtils.renameFile(strOldFilePath, strNewFileName);

				fileModel_NetworkDisk.setFilePath(strNewFileName);
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strNewFileName));
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = fileModel_NetworkDisk;
				if (boolOnItemClick) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * Opens the detail screen with the display path of the open folder and the model. Request 109
	 * re-lists the folder when it returns with RESULT_OK.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk ossFileInfo) {
		// 详情
		String strFolderPath = "";
		for (String parentid : currentParentIds) {
			strFolderPath = currentParentName.get(parentid) + "/" + strFolderPath;
		}

		Intent mIntent = new Intent(mContext, FileDetailDropBoxDriveActivity.class);
		mIntent.putExtra("extra_file_from_key", "netdisk");
		mIntent.putExtra("extra_file_detail_path", strFolderPath);
		mIntent.putExtra("extra_file_netdisk_model", ossFileInfo);
		startActivityForResult(mIntent, 109);
	}

	/**
	 * Rename dialog, prefilled with the name without its extension and the cursor at the end. The
	 * extension is added back from the file type. Example: plan.dwg has type dwg, so entering site
	 * sends site.dwg. An empty name shows a toast and keeps the dialog open. The request targets
	 * the network path.
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
					String strFolderName = builder.getEditText().getText().toString();
					strFolderName = strFolderName.trim();
					if (TextUtils.isEmpty(strFolderName)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					}

					strFolderName = strFolderName + "." + fileModel_NetworkDisk.getFileType();
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel_NetworkDisk.getFilePath_network(), strFolderName);
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one file, or the whole selection when null, to the upload screen as a move operation.
	 * The list is an ArrayList, so it can be put as Serializable. Request 121 re-lists and clears
	 * the selection on RESULT_OK.
	 */
	private void moveDropBoxDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {

			List<FileModel_NetworkDisk> list = new ArrayList<FileModel_NetworkDisk>();
			if (fileModel_NetworkDisk == null) {
				for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
					list.add(item);
				}
			} else {
				list.add(fileModel_NetworkDisk);
			}
			// 传递文件到文件上传DropBoxDrive页面上传并显示路径
			Intent mIntent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) list);
			mIntent.putExtras(bundle);
			startActivityForResult(mIntent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Confirms a delete, then starts the loop at index 0 with no failure recorded. A null model
	 * deletes the selection.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		MikyouCommonDialog dialog_network = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
				false);
		dialog_network.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();

				deleteIndex = 0;
				boolDeleteFailed = false;
				deleteNetworkFilesTask(fileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

			}
		}).showDialog();
	}

	// 网盘文件逐个删除
	private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// One step of the delete loop. The id list is rebuilt on each call and the entry at
		// deleteIndex is deleted. Replies 160 and 406 raise the index and call again with null, so
		// later steps read the selection. When the selection is empty, as after leaving edit mode,
		// a single-file delete ends on its second call. At the end the dialog closes, a success
		// toast shows unless a step failed, the folder is re-listed and the selection cleared.
		try {
			// 删除文件OperationDelete
			List<String> listFileIds = new ArrayList<String>();
			if (fileModel_NetworkDisk == null) {
				for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
					listFileIds.add(item.getFileId());
				}
			} else {
				listFileIds.add(fileModel_NetworkDisk.getFileId());
			}
			if (listFileIds.size() > 0 && listFileIds.size() > deleteIndex && deleteIndex >= 0 && !boolCancelLoading) {
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(listFileIds.get(deleteIndex));
			} else {
				hideDataLoadingProgress();
				if (!boolDeleteFailed) {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				}
				getDropBoxDriveModel(currentParentIds.get(0));
				clearFileModelSelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position in the delete loop; -1 until a delete starts.
	 */
	private int deleteIndex = -1;
	private boolean boolDeleteFailed = false;

	/**
	 * Search (122) re-lists the folder whatever the result. Detail (109) and move (121) act only
	 * on RESULT_OK, and move also clears the selection.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 122) {
			getDropBoxDriveModel(currentParentIds.get(0));
		}

		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 109:
			getDropBoxDriveModel(currentParentIds.get(0));
			break;
		case 121:
			getDropBoxDriveModel(currentParentIds.get(0));
			clearFileModelSelected();
			break;
		}
	}

	/**
	 * Receives the replies of the NetdiskDropBoxDriveUtils requests made here, plus messages 1 and
	 * 2, which toggle edit mode and select-all. Cases that belong to the sync queue call
	 * syncFileTask(false) again unless the stop flag is set, which keeps the queue moving one file
	 * at a time.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 110:// file list success
				hideDataLoadingProgress();
				try {
					// A null payload leaves an empty listing rather than the previous one.
					m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
					if (msg.obj != null) {
						m_ListDropBoxDriveFileInfos = (List<DropBoxDriveFileModel>) msg.obj;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Caches the listing under the folder on top of the stack. getDropBoxDriveModel
				// reads it back when offline, and loadDropBoxDriveInfo uses it on start. Listings for
				// a folder no longer on top are dropped in getDropBoxDriveModel.
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), m_ListDropBoxDriveFileInfos);
				formatDropBoxDriveData();
				break;
			case 120:// upload success
				hideDataLoadingProgress();
				try {
					// After an upload, the cached record's server size, local size, path and MD5
					// are all taken from the uploaded local file. The queue then continues, or the
					// folder is re-listed if it was stopped.
					DropBoxDriveFileModel netdiskModel = (DropBoxDriveFileModel) msg.obj;
					if (netdiskModel != null) {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
						String strFilePath = netdiskModel.getFilePathLocal();
						String strFileId = netdiskModel.getId();

						// 更新缓存数据
						FileModel_NetworkDisk netModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
						if (netModel != null) {
							netModel.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
							netModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
							netModel.setFilePath(strFilePath);
							netModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
							NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, netModel);
						}
						// 更新显示数据
						getHoldingActivity().clearThumbnailPic(strFilePath);
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						} else {
							getDropBoxDriveModel(currentParentIds.get(0));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 130:// download success
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
						if (fileModel != null) {
							String strFilePath = fileModel.getFilePath();
							String strFileId = fileModel.getFileId();
							// The file is backed up and its cached record updated first. With the
							// queue running, the next step starts before the file is opened for an
							// item tap. With the queue stopped, the rows are rebuilt, then the
							// file is opened or a toast is shown.
							GCFileUtils.backupDownloadFiles(strFilePath);
							// 更新缓存数据
							FileModel_NetworkDisk netdisk = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
							if (netdisk != null) {
								netdisk.setFilePath(strFilePath);
								netdisk.setFileSize_local(GCFileUtils.getFileSize(strFilePath, true));
								netdisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, netdisk);
							}
							// 更新显示数据
							getHoldingActivity().clearThumbnailPic(strFilePath);
							if (!boolSyncTaskCancelStutas) {
								syncFileTask(false);
								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);// 打开文件
								}
							} else {
								formatDropBoxDriveData();

								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);// 打开文件
								} else {
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Same cache update as an upload reply, from the model's local path; then the queue
			// continues or the folder is re-listed.
			case 140:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					if (msg.obj != null) {
						FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
						if (model != null) {
							String strFilePath = model.getFilePath();
							String strFileId = model.getFileId();
							FileModel_NetworkDisk netdiskModel_new = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
							if (netdiskModel_new != null) {
								netdiskModel_new.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
								netdiskModel_new.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
								netdiskModel_new.setFilePath(strFilePath);
								netdiskModel_new.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, netdiskModel_new);
							}
							getHoldingActivity().clearThumbnailPic(strFilePath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!boolSyncTaskCancelStutas) {
					syncFileTask(false);
				} else {
					getDropBoxDriveModel(currentParentIds.get(0));
				}
				break;
			case 160:
				try {
					// A delete succeeded, so the loop moves to the next index.
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Success replies that need only a toast and a fresh listing.
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getDropBoxDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 180:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getDropBoxDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 401:// error
				hideDataLoadingProgress();
				try {
					// The toast shows only when a payload is present; this case never continues
					// the sync queue.
					if (msg.obj != null) {
						GCLogUtils.e("DropBoxDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// A failed upload skips that file; the queue goes on only when a payload is present
			// and the stop flag is clear. The download failure below follows the same rule.
			case 402:// upload failed
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("DropBoxDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:// download failed
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("DropBoxDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// This error lets the queue continue whether or not a payload is present.
			case 404:// error
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					if (!boolSyncTaskCancelStutas) {
						syncFileTask(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// A failed delete is recorded so the final success toast is suppressed, and the loop
			// continues with the next file.
			case 406:// error
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					boolDeleteFailed = true;
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 407:// error
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 408:// error
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777:
				hideDataLoadingProgress();
				break;
			// Flips edit mode and applies it across the screen.
			case 1:// EDIT mode
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 2:// edit mode select all
				// The payload must be a Boolean: true selects every file row shown, false clears
				// the selection.
				boolean selectAll = (boolean) msg.obj;
				if (selectAll) {
					addFileModelSelected(m_ListFileModel_NetworkDisks);
				} else {
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
				break;
			}
		}
	};

	/**
	 * Bottom-toolbar actions in edit mode. Each one works on the selection by passing null, and
	 * all of them need network.
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if (v.getId() == R.id.buttonOperationSync) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				syncNetworkFiles(false, null);
			} else if (v.getId() == R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveDropBoxDriveFiles(null);
			} else if (v.getId() == R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
	};

	/**
	 * Item tap. In edit mode it toggles the selection of file rows and ignores folders. Otherwise
	 * a folder is pushed on the stack and listed, and a file is handled by its state: 0 downloads
	 * and opens, 1 and 2 open the local copy, 3 and 4 ask to sync. Positions past the shown list
	 * are ignored.
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
					return;
				}
				if (boolEditMode) {
					if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {// not folder
						if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
							removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						} else {
							addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						}
					}
				} else {
					boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
					boolean boolisDir = m_ListFileModel_NetworkDisks.get(position).isDir();
					int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					String strFilePath_network = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
					String strName = m_ListFileModel_NetworkDisks.get(position).getFileName();

					if (boolisDir) {
						// Tapping the folder that is already on top pushes no duplicate entry and
						// only re-lists.
						if (!currentParentIds.get(0).equalsIgnoreCase(strFilePath_network)) {
							currentParentIds.add(0, strFilePath_network);
							currentParentName.put(strFilePath_network, strName);
						}
						getDropBoxDriveModel(currentParentIds.get(0));
					} else {
						switch (intFileState) {
						case 0:
							showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
							break;
						case 1:
							showDialogState2(true, strFileId);
							break;
						case 2:
							showDialogState2(true, strFileId);
							break;
						case 3:
							showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
							break;
						case 4:
							showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
							break;
						}
					}
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Long press opens the operation menu only outside edit mode, for a valid position and with
	 * network; it always reports the event as consumed.
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
				if (getHoldingActivity().checkNetworkAvailable(true)) {
					showDialogOperatioMenus(position);
				}
			}
			return true;
		}
	};

	/**
	 * Tap on a row's state icon, found through the position tag set in HelperHolderView. Unlike an
	 * item tap, state 2 asks to sync instead of opening, and state 1 only shows a toast.
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileState) {
				int position = Integer.parseInt(v.getTag().toString());
				int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
				switch (intFileState) {
				case 0:
					showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
					break;
				case 1:
					showDialogState2(false, strFileId);
					break;
				case 2:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
				case 4:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;
				}
				if (intFileState > 1) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
				}
			}
		}
	};

	/**
	 * Event 8947848 re-reads the login flag and lists the open folder when logged in. 1118481
	 * rebuilds the rows when its payload is true. 2236962 passes the grid to the activity again.
	 */
	@Override
	protected void onReceiveEvent(EventBusData busData) {
		switch (busData.getCode()) {
		case 8947848:
			boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
			if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
				getDropBoxDriveModel(currentParentIds.get(0));
			}
			break;
		case 1118481:
			boolean selectAll = (boolean) busData.getData();
			if (selectAll) {
				formatDropBoxDriveData();
			}
			break;
		case 2236962:
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		}
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_0;
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
