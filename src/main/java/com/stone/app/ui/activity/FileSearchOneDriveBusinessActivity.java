/*
 * Searches one folder of a network disk account and shows the matching files as a list or a grid,
 * with per-file download, sync, upload, move, rename and delete. A search asks
 * NetdiskOneDriveBusinessUtils for the folder listing, or reads its cached copy when offline. The
 * result comes back through handlerFragmentChild, is cached, and is turned into
 * FileModel_NetworkDisk rows by formatOneDriveBusinessData using the typed text. Those rows are
 * then filtered by type and sorted before they reach the shared QuickAdapter. Network operations
 * report back as Messages to that same handler, which hides the progress UI, updates the per-file
 * cache and then either continues the sync queue through syncFileTask or reloads the listing. The
 * click listeners, the adapter binding and the handler all share the selection list, the edit-mode
 * flag and the sync cancel flag.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchOneDriveBusinessActivity extends BaseActivity {
	/**
	 * Intent extra key for the folder id to search in. When the extra is absent the root becomes
	 * the empty string, and that empty id is still pushed as the first entry of currentParentIds.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**
	 * Intent extra key for the display path, which is only handed on to the detail screen as its
	 * path text.
	 */
	public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
	private Context mContext;

	private EditText editTextSearchValue;
	private ImageView imageViewFolderAdd, imageViewFileShowMode, imageViewFileSearch;

	private boolean isGridView = false;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;

	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;

	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

	/**
	 * Raw listing last loaded from the service or from the cache. formatOneDriveBusinessData
	 * rebuilds every row from this list, so it must be assigned before that call.
	 */
	private List<OneDriveFileModel> m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();// 获取完全列表
	/**
	 * Rows currently shown, in the same order as the adapter. Item click, long click and the
	 * state-icon listener all index into this list by adapter position. It is null until the first
	 * formatting.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks; // 列表内存
	/**
	 * Rows picked in edit mode. Membership is tested by file id, ignoring case, not by object
	 * identity.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>(); // 列表内存
	/**
	 * Unfiltered rows from the last formatting. The type filter always starts from this list, so
	 * choosing the "all" label brings every row back.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();// 列表过滤内存

	/**
	 * Multi-select flag, flipped only by handler message 1. The adapter binding, the scroll
	 * listeners and the item click read it to switch behaviour.
	 */
	private boolean boolEditMode = false;// true编辑模式
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;

	/**
	 * Stack of folder ids with the newest at index 0. Every reload, refresh and post-operation
	 * refresh uses element 0, and opening a folder pushes its id at the front.
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Per-user download folder, filled in loadOneDriveBusinessInfo from the logged-in user id.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Per-user folder that receives renamed local copies when a conflict is resolved in
	 * syncFileTask.
	 */
	private String FOLDERCONFLICT_PATH = "";

	private String strNetworkDiskName;
	private String strSearchFileRoot = "";
	private String strSearchFilePathShow = "";
	/**
	 * Cached login state that gates every listing request. It is read again in onActivityResult
	 * when the login screen returns.
	 */
	private boolean boolLoggedIn;
	private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;

	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogProgressLoading mCustomDialogLoading;

	@Override
	protected void onCreate(Bundle arg0) {
		// The extras are read before loadOneDriveBusinessInfo pushes strSearchFileRoot onto the
		// folder stack. initView must run before setDataAdapter and showEditMode, because both use
		// the views it looks up.
		super.onCreate(arg0);
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = FileSearchOneDriveBusinessActivity.this;

		if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		} else {
			strSearchFileRoot = "";
		}
		if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		} else {
			strSearchFilePathShow = "";
		}
		initView();
		setDataAdapter();
		showEditMode();
		loadOneDriveBusinessInfo();
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData arg0) {
		// Only this event code, with a Boolean payload of true, rebuilds the rows. It reformats
		// the listing already held and does not fetch again.
		if (arg0.getCode() == 1118481) {
			boolean boolRefresh = (Boolean) arg0.getData();
			if (boolRefresh) {
				formatOneDriveBusinessData();
			}
		}
	}

	/** 加载Onedrive缓存和登录 */
	private void loadOneDriveBusinessInfo() {
		strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);
		currentParentIds.clear();
		currentParentIds.add(0, strSearchFileRoot);
		// 检查当前登录状态
		boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		if (!boolLoggedIn) {
			loginOneDriveBusiness();
		}
	}

	/** 登录OneDrive */
	private void loginOneDriveBusiness() {
		// Any pull-to-refresh spinner is stopped first, so it does not stay on while the login
		// screen is up.
		hideDataLoadingProgress();
		// Without a network connection no login screen opens, and boolLoggedIn stays false.
		if (!checkNetworkAvailable(true))
			return;
		Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Request code 140 matches the branch in onActivityResult that reads the login state
		// again.
		startActivityForResult(intent, 140);
	}

	/***
	 * 显示数据loading
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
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

	private boolean boolCancelLoading = false;

	/***
	 * 隐藏数据loading
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CustomDialogProgressTask mCustomDialogProgressTask;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;

	/***
	 * 跟新进度条
	 * 
	 * @param strTitle
	 * @param strMessage
	 */
	private void showProgressTask(String strTitle, String strMessage) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String strResult) {
						hideProgressTask();
						hideDataLoadingProgress();
						// Sync is marked cancelled, and a cancelable request, when held, is cancelled.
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

	/**
	 * Forwards the progress numbers only when the task dialog exists; before showProgressTask has
	 * run, calls do nothing.
	 */
	private void showProgressTaskValue(long total, long current) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total, current);
		}
	}

	/***
	 * 隐藏进度条
	 */
	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/*** 显示编辑模式 **/
	private void showEditMode() {
		try {
			if (boolEditMode) {
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			} else {
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				// 去掉多选状态
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();// 去掉全选
				showEditModeOperitionToolsBar();
			}
			// 改变编辑模式下多选显示状态
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 显示编辑模式下是否显示操作按钮 **/
	private void showEditModeOperitionToolsBar() {
		try {
			if (!boolEditMode || m_ListFileModel_NetworkDisksSelected == null || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			} else {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				// 判断是否包含有文夹，有则不显示操作按钮
				boolean boolContain = false;
				for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
					if (mFileModel_NetworkDisk.isDir()) {
						boolContain = true;
						break;
					}
				}
				if (boolContain) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				} else {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示筛选和排序
	 * 
	 * @param view
	 * @param listDatas
	 * @param strSelectValue
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listDatas, String strSelectValue) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listDatas, strSelectValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View view, String arg) {
				if (view.getId() == R.id.textViewFileFilter) {
					strSelectFilter = arg;
					textViewFileFilter.setText(arg);
					filterFileModelsShow(arg);
				} else if (view.getId() == R.id.textViewFileSort) {
					strSelectSort = arg;
					textViewFileSort.setText(arg);
					if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();// 排序显示数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");// 统计点击用户多使用那种操作方式
					} else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();// 排序显示数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");// 统计点击用户多使用那种操作方式
					} else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();// 排序显示数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");// 统计点击用户多使用那种操作方式
					} else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();// 排序显示数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");// 统计点击用户多使用那种操作方式
					}
					// The arrow on the sort label is set from the direction just chosen, so it
					// always matches the order the list was sorted in.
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
	 * Label of the chosen type filter. An empty value means no filter.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Key handed to GCFileUtils.sortFileModel_NetworkDiskList; this class only sets "fileName",
	 * "fileDate", "fileSize" or "fileType". Together with the next flag, the default is name in
	 * ascending order.
	 */
	private String strSortValue = "fileName";
	private boolean boolSortAsc = true;

	/**
	 * 按类型筛选显示
	 * 
	 * @param strFilterValue
	 */
	private void filterFileModelsShow(String strFilterValue) {
		try {
			if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
					if (!mFileModel_NetworkDisk.isDir() && mFileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilterValue)) {
						listFileModel_NetworkDisks.add(mFileModel_NetworkDisk);
					}
				}
				m_ListFileModel_NetworkDisks = listFileModel_NetworkDisks;
			}
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			// The adapter content is replaced, so rows already bound update even though the field
			// now points at a different list.
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 排序显示数据 */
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

	/**
	 * 初始化界面
	 */
	private void initView() {
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));

			hideHeaderButtonLeft(false);
			this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);

			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The typed text is replaced by its filtered form when the two differ. setText
					// calls this listener again, but the second pass sees equal strings and stops,
					// so there is no loop. The cursor is moved to the end because setText would
					// otherwise reset it.
					String textWatcher = editTextSearchValue.getText().toString();
					String strGoodRename = GCFileUtils.getFileNameFilterSearch(textWatcher.toString());
					if (!textWatcher.equals(strGoodRename)) {
						editTextSearchValue.setText(strGoodRename);
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The search key with non-empty text reloads the current folder from the
					// network, and the text is applied later in formatOneDriveBusinessData. Empty
					// text only reformats the listing already held, which then shows every
					// supported file.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
						String strSearch = editTextSearchValue.getText().toString().trim();
						if (!TextUtils.isEmpty(strSearch)) {
							getOneDriveBusinessModel(currentParentIds.get(0));
						} else {
							formatOneDriveBusinessData();
						}
						return true;
					}
					return false;
				}
			});
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Clearing empties the text and the shown rows without a reload. The raw
					// listing is kept, so a later empty search shows it again.
					editTextSearchValue.setText("");
					if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String strSearch = editTextSearchValue.getText().toString().trim();
					if (!TextUtils.isEmpty(strSearch)) {
						getOneDriveBusinessModel(currentParentIds.get(0));
					} else {
						formatOneDriveBusinessData();
					}
				}
			});

			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Ticking select-all replaces the selection with every shown row; unticking clears it.
			// The bottom bar is checked again in both cases.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each toggle builds a fresh adapter for the other view. Rows and selection
					// survive because the adapter reads them from the fields.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					List<String> filterAll = AppConstants.getFileFilterData(mContext);
					showPopupWindowFilterAndSort(view, filterAll, strSelectFilter);
				}
			});

			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					List<String> filterAll = AppConstants.getFileSortData(mContext);
					showPopupWindowFilterAndSort(view, filterAll, strSelectSort);
				}
			});
			// The initial sort label matches the default key "fileName", so the label and the real
			// order agree before any choice is made.
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);

			NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
			nodata_tipsview.setImage(R.drawable.nodata_search);

			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			// Both views share one empty-state widget, which shows whenever the active adapter has
			// no rows.
			appDataShow_ListView.setEmptyView(nodata_tipsview);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(nodata_tipsview);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(FileSearchOneDriveBusinessActivity.this,
					R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled. The scroll listeners below turn it on only while
			// the first row is at the top and edit mode is off.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// A pull reloads the folder at the top of the stack.
					swipeRefreshLayoutList.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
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

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(FileSearchOneDriveBusinessActivity.this,
					R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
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
	 * Replaces the whole selection with the given rows; a null list leaves the selection
	 * unchanged. It also refreshes the counter, for example "(3)", and records a usage event.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
		if (mQuickAdapter != null) {
			if (listFileModel_NetworkDisks != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
				m_ListFileModel_NetworkDisksSelected.addAll(listFileModel_NetworkDisks);
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL"); // 统计Android按钮调用
		}
	}

	/**
	 * Adds one row with no duplicate check, so callers test checkFileModelSelected first.
	 * Select-all is ticked when the counts become equal: with 4 rows and 3 selected, adding the
	 * fourth gives 4 == 4.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk mFileModel) {
		if (mQuickAdapter != null) {
			m_ListFileModel_NetworkDisksSelected.add(mFileModel);
			if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	/**
	 * Scans from the end and removes the first entry with the same id, ignoring case. Any count
	 * mismatch afterwards unticks select-all.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk mFileModel) {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null && mFileModel != null) {
				for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
					if (mFileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
						m_ListFileModel_NetworkDisksSelected.remove(i);
						break;
					}
				}
			}
			if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size())
				checkBoxSelectAll.setChecked(false);
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	/**
	 * Empties the selection and sets the counter to "(0)". It does nothing while no adapter
	 * exists.
	 */
	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	/**
	 * Linear search by file id, ignoring case. A null row returns false.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk mFileModel) {
		if (m_ListFileModel_NetworkDisksSelected != null && mFileModel != null) {
			for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
				if (mFileModel.getFileId().equalsIgnoreCase(mFileModel_NetworkDisk.getFileId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * item点击监听
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int adatperItemId, long id) {
			if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
					|| m_ListFileModel_NetworkDisks.size() <= adatperItemId)
				return;
			if (boolEditMode) {
				if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(adatperItemId))) {
					removeFileModelSelected(m_ListFileModel_NetworkDisks.get(adatperItemId));
				} else {
					addFileModelSelected(m_ListFileModel_NetworkDisks.get(adatperItemId));
				}
				showEditModeOperitionToolsBar();
				return;
			}

			boolean isDownload = m_ListFileModel_NetworkDisks.get(adatperItemId).isDownload();
			boolean isDir = m_ListFileModel_NetworkDisks.get(adatperItemId).isDir();

			if (isDownload) {
				// 用系统打开文件
				String strLocalPath = m_ListFileModel_NetworkDisks.get(adatperItemId).getFilePath();
				GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
			} else {
				String strFileItemId = m_ListFileModel_NetworkDisks.get(adatperItemId).getFileId();
				if (isDir) {
					// 打开下一层文件夹
					currentParentIds.add(0, strFileItemId);
					getOneDriveBusinessModel(currentParentIds.get(0));
				} else {
					// 下载文件并且用系统打开文件
					if (checkNetworkAvailable(true)) {
						downloadOneDriveBusinessFiles(true, m_ListFileModel_NetworkDisks.get(adatperItemId));
					}
				}
			}
		}
	};

	/**
	 * 长按item点击监听
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
					&& position < m_ListFileModel_NetworkDisks.size()) {
				showDialogOperatioMenus(position);
			}
			return true;
		}
	};

	private int intFolderCount = 1;

	/***
	 * 获取列表数据
	 */
	private void getOneDriveBusinessModel(final String strNetworkDir) {
		try {
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList(strNetworkDir);
				} else {
					m_ListOneDriveBusinessFileInfos = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(strNetworkDir);
					formatOneDriveBusinessData();
				}
			} else {
				loginOneDriveBusiness();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** OneDrive数据到设备文件数据 */
	private void formatOneDriveBusinessData() {
		try {
			String strFileSearch = editTextSearchValue.getText().toString().trim().replace("*", "");
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListOneDriveBusinessFileInfos == null) {
				m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();
			}
			List<FileModel_NetworkDisk> listLocalFileInfos = new ArrayList<FileModel_NetworkDisk>();
			for (OneDriveFileModel mOneDriveFileModel : m_ListOneDriveBusinessFileInfos) {
				String strId = mOneDriveFileModel.getId();
				String strName = mOneDriveFileModel.getName();
				// Folders, unsupported file types and names that do not contain the search text
				// (ignoring case) are skipped. Because folders are skipped here, search results
				// hold files only.
				if (mOneDriveFileModel.isDir() || !ApplicationStone.getInstance().isSupportFileType_All(strName)
						|| !strName.toLowerCase().contains(strFileSearch.toLowerCase())) {
					continue;
				}

				// A missing parent reference gives an empty parent id instead of failing.
				String strParentID = mOneDriveFileModel.getParentReference() != null ? mOneDriveFileModel.getParentReference().getId()
						: "";
				long fileDate = mOneDriveFileModel.getLastModifiedDateTime().getTime();
				String strLastModifiedDateTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				long fileSize = mOneDriveFileModel.getSize();

				String fileSizeHR = GCFileUtils.formatFileSize(fileSize);
				int intFileStateToItem = mOneDriveFileModel.isDir() ? -1 : 0;
				String extension = GCFileUtils.getFileExtensionNoPoint(strName);

				String strDownloadOneDriveFilePath = "";
				String strLocalPathIcon = "";

				boolean boolDownload = false;
				if (!mOneDriveFileModel.isDir()) {
					// 文件操作------------------------
					// 比较本地和网盘文件
					intFileStateToItem = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(strId, fileSize);
					strDownloadOneDriveFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strId);
					boolDownload = intFileStateToItem > 0;
					if (boolDownload) {
						if (ApplicationStone.getInstance().isSupportFileType_Dwg(extension)) {
							strLocalPathIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strDownloadOneDriveFilePath);
						}
					}
				} else {
					intFolderCount++;
				}
				FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
				mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
				mFileModel.setParentId(strParentID);
				mFileModel.setFileId(strId);
				mFileModel.setFileName(strName);

				mFileModel.setFileIcon(strLocalPathIcon);
				mFileModel.setFilePath(strDownloadOneDriveFilePath);

				mFileModel.setFileDate(fileDate);
				mFileModel.setFileDateShow(strLastModifiedDateTime);
				mFileModel.setFileSize(fileSize);
				mFileModel.setFileSizeShow(fileSizeHR);

				mFileModel.setFileState(intFileStateToItem);
				mFileModel.setFileType(extension);

				mFileModel.setDir(mOneDriveFileModel.isDir());
				mFileModel.setDownload(boolDownload);
				listLocalFileInfos.add(mFileModel);
			}
			loadNetdiskThumbnailPic(listLocalFileInfos);
			// The shown list and the unfiltered list point at the new rows. The current filter and
			// sort are then applied again, so a new search keeps the user's choices.
			m_ListFileModel_NetworkDisks = listLocalFileInfos;

			m_ListFileModel_NetworkDisksFilterAll = listLocalFileInfos;
			filterFileModelsShow(strSelectFilter);// 筛选显示结果；
			sortFileModelsShow();// 排序显示结果；
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据显示适配器更新
	 */
	private void setDataAdapter() {
		if (isGridView) {
			// The button icon shows the mode a tap would switch to: list in grid mode, grid in
			// list mode.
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
	 * 获取设置的数据适配器
	 * 
	 * @return
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
		QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = isGridView ? new QuickAdapter<FileModel_NetworkDisk>(mContext,
				R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
				HelperHolderView(helper, item);
			}
		}
				: new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
					@Override
					protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
						HelperHolderView(helper, item);
					}
				};
		return mQuickAdapter;
	}

	/**
	 * 数据适配器元素显示
	 * 
	 * @param helper
	 * @param item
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
			if (null != item) {
				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}

				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());// 文件修改日期或者云盘大小
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				if (item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}

				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

				int intFileState = item.getFileState();
				boolean boolFileDownload = item.isDownload();

				// 设置缩率图
				int thumbnailId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				// A generic icon from the file name is set first. For a downloaded DWG with a
				// thumbnail path, that image is then loaded over it, and the generic icon serves
				// as placeholder and error image.
				helper.setImageResource(R.id.imageViewFileIcon, thumbnailId);

				if (!isGridView) {
					helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
				}

				if (boolFileDownload) {
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
						if (!TextUtils.isEmpty(item.getFileIcon())) {
							defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon),
									thumbnailId, thumbnailId);
							if (!isGridView) {
								helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
							}
						}
					}
				} else if (item.isDir()) {
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}

				// The state icon follows the file state. Any value outside 0 to 4 hides it.
				switch (intFileState) {
				case 0:// 在重视云端，还未下载到本地设备
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:// 本地还未更新（本地有，云端被更新后，本地没有或者文件未改变）
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:// 本地更新（文件被修改）
				case 3:// 云盘更新（文件被修改）
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 4:// 冲突，既被本地跟新，也被云盘更新
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Item按钮点击监听
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.imageViewFileState) {
				int mAdapterId = Integer.parseInt(view.getTag().toString());
				int intFileState = m_ListFileModel_NetworkDisks.get(mAdapterId).getFileState();
				String strFileId = m_ListFileModel_NetworkDisks.get(mAdapterId).getFileId();
				switch (intFileState) {
				case 0:// 在线-------
					showDialogState1(false, m_ListFileModel_NetworkDisks.get(mAdapterId));
					break;
				case 1:// 本地最新-------
					showDialogState2(false, strFileId);
					break;
				case 2:// 重试------
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(mAdapterId),
							mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:// 重试-------
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(mAdapterId),
							mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
				case 4:// 重试-------
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(mAdapterId),
							mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 下载文件
	 * 
	 * @param boolOpenFile
	 * @param mFileModel_NetworkDisk
	 */
	private void downloadOneDriveBusinessFiles(boolean boolOpenFile, final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			showDataLoadingProgress();
			if (boolOpenFile) {
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel_NetworkDisk.getFileId(),
						mFileModel_NetworkDisk);
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, true);
			} else {
				// 下载，把数据缓存本地
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel_NetworkDisk.getFileId(),
						mFileModel_NetworkDisk);
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件到云端
	 */
	private void updateOneDriveBusinessFiles(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			if (checkNetworkAvailable(true)) {
				File file = new File(mFileModel_NetworkDisk.getFilePath());// 本地需要上传的文件
				if (file.exists()) {
					showDataLoadingProgress();
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModel_NetworkDisk, file);
				} else {
					syncFileTask(false);
				}
			} else {
				syncFileTask(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 底部操作按钮点击监听
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOperationSync) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE"); // 统计Android按钮调用
				syncNetworkFiles(false, null);
			} else if (v.getId() == R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE"); // 统计Android按钮调用
				moveOneDriveBusinessFiles(null);
			} else if (v.getId() == R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE"); // 统计Android按钮调用
				showDialogDeleteNetwork(null);
			}
		}
	};

	private int[] intOperationMenus = null;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;

	/**
	 * 显示OneDrive操作菜单
	 * 
	 * @param position
	 */
	private void showDialogOperatioMenus(final int position) {
		if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
			return;
		}
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP")
				|| m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, final int infoIds, long id) {
				switch (intOperationMenus[infoIds]) {
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL"); // 统计Android按钮调用
					mCustomDialogOperationMenus.dismiss();
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL"); // 统计Android按钮调用
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.move:
					moveOneDriveBusinessFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.rename:
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.file_unpack:
					// An archive that is only in the cloud is first downloaded and then opened,
					// without a confirmation. Otherwise its local copy is opened directly.
					if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0)
						showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
					else
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
								m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
					break;
				case R.string.delete:
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.sync:
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
					break;
				default:
					break;
				}
				// The menu is dismissed after every choice, including the cancel item, which
				// already dismissed it.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * 下载文件到本地
	 */
	private void showDialogState1(final boolean boolOpenFile, final FileModel_NetworkDisk mFileModel) {
		try {
			if (checkNetworkAvailable(true)) {
				if (boolOpenFile) {
					checkDownloadFiles(boolOpenFile, mFileModel);
				} else {
					MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
							mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
							mContext.getString(R.string.cancel), false, true);
					commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
						@Override
						public void dialogPositiveListener(View view, DialogInterface dialog, int button) {
							checkDownloadFiles(boolOpenFile, mFileModel);
						}

						@Override
						public void dialogNegativeListener(View view, DialogInterface dialog, int button) {
						}
					});
					commonDialog.showDialog();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 本地最新打开文件
	 */
	private void showDialogState2(final boolean boolOpenFile, final String strFileId) {
		try {
			if (boolOpenFile) {
				String strLocalPath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strFileId);
				GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
			} else {
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步更新
	 * 
	 * @param strMsg
	 */
	private void showDialogState3(final boolean boolOpenFile, final FileModel_NetworkDisk mFileModel_NetworkDisk, String strMsg) {
		if (boolOpenFile && !checkNetworkAvailable(true)) {
			showDialogState2(true, mFileModel_NetworkDisk.getFileId());
			return;
		}
		if (!boolOpenFile && !checkNetworkAvailable(true)) {
			return;
		}

		MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, //
				mContext.getString(R.string.networkdisk_sync), strMsg, //
				mContext.getString(R.string.ok), mContext.getString(R.string.cancel), //
				false, true);
		commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int button) {
				syncNetworkFiles(boolOpenFile, mFileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int button) {
			}
		});
		commonDialog.showDialog();
	}

	/**
	 * Queue for one sync run. It is rebuilt by syncNetworkFiles, and syncFileTask removes its
	 * front item at each step.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;// 下载文件列表Temp

	/**
	 * 显示OneDrive同步网盘文件到本地设备
	 */
	private void syncNetworkFiles(final boolean boolOpenFile, FileModel_NetworkDisk mFileModel) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE"); // 统计Android按钮调用
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (mFileModel == null) {
			for (FileModel_NetworkDisk mFileModelSelected : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(mFileModelSelected);
			}
		} else {
			syncListFileModel_NetworkDisks.add(mFileModel);
		}
		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOpenFile);
	}

	/**
	 * Set by the cancel buttons and when the queue runs empty. The completion handlers read it to
	 * choose between continuing the queue and reloading the folder.
	 */
	private boolean boolSyncTaskCancelStutas = false; // true 同步停止
	private boolean boolSyncTaskRunning = false; // true 同步使能

	/**
	 * 同步网盘文件 下载和上传
	 */
	private void syncFileTask(final boolean boolOpenFile) {
		if (boolSyncTaskCancelStutas) {
			boolSyncTaskRunning = false;
			return;
		}
		if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk mFileModel = syncListFileModel_NetworkDisks.get(0);
			int intFileState = mFileModel.getFileState();
			String strOneDriveLocalFile = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel.getFileId());
			// 清楚图片加载缓存，不然下载的缩率图不会显示新的文件
			clearThumbnailPic(strOneDriveLocalFile);
			// The item is removed before it is handled, so a step started again from a callback
			// never handles the same file twice.
			syncListFileModel_NetworkDisks.remove(0);
			switch (intFileState) {
			case 0:// 在线
				checkDownloadFiles(boolOpenFile, mFileModel);
				break;
			case 1:// 本地最新
				syncFileTask(false);
				break;
			case 2:// 本地跟新
				updateOneDriveBusinessFiles(mFileModel);
				break;
			case 3:// 云端跟新
				downloadOneDriveBusinessFiles(boolOpenFile, mFileModel);
				break;
			// The local copy is renamed to its base name plus "_" and the conflict label, kept
			// unique within the conflict folder by chooseUniqueFilename. It is moved there, and
			// then the cloud version is downloaded in its place.
			case 4:// 冲突
				String strFileExtension = GCFileUtils.getFileExtensionPoint(strOneDriveLocalFile);
				String strRenameConflictFile = GCFileUtils.getFileNameNoExtension(strOneDriveLocalFile) + "_"
						+ mContext.getString(R.string.networkdisk_conflict);
				String strGoodRenameConfilctFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strRenameConflictFile,
						strFileExtension);
				GCFileUtils.renameFile(strOneDriveLocalFile, strGoodRenameConfilctFileName);
				String filePathOfParent = GCFileUtils.getFilePathOfParent(strOneDriveLocalFile);
				GCFileUtils.moveFileTo(filePathOfParent + strGoodRenameConfilctFileName, FOLDERCONFLICT_PATH);

				downloadOneDriveBusinessFiles(boolOpenFile, mFileModel);
				break;
			}
		} else {
			// With the queue empty, the dialogs close and the cancel flag is set to true, so
			// completion messages that arrive later reload the folder instead of calling this
			// method again.
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;
			getOneDriveBusinessModel(currentParentIds.get(0));
		}
	}

	/** 检查文件是否存在相同文件，存在则复制使用，不用下载 */
	private void checkDownloadFiles(final boolean boolOpenFile, final FileModel_NetworkDisk mFileModel) {
		try {
			String strPathNew = GCFileUtils.checkDownloadFilesExists(mFileModel);
			if (GCFileUtils.isFileExist(strPathNew)) {
				String strName = mFileModel.getFileName();// 文件名称包含后缀
				String strFileId = mFileModel.getFileId();
				mFileModel.getRefid();
				String strPahtOneDrive = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(
						NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID());
				// The target path is "<download root>/<fileId>/", so files with the same name but
				// different ids do not collide.
				strPahtOneDrive = strPahtOneDrive + File.separator + strFileId + File.separator;// 下载文件路径
				GCFileUtils.createDir(strPahtOneDrive);
				GCFileUtils.copyFileTo(strPathNew, strPahtOneDrive);
				strPahtOneDrive = strPahtOneDrive + GCFileUtils.getFileName(strPathNew);
				strPahtOneDrive = GCFileUtils.renameFile(strPahtOneDrive, strName);

				mFileModel.setFilePath(strPahtOneDrive);
				mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPahtOneDrive));
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel.getFileId(), mFileModel);

				Message msgDownloadActivity = handlerFragmentChild.obtainMessage();
				msgDownloadActivity.what = 130;
				msgDownloadActivity.obj = mFileModel;
				if (boolOpenFile) {
					msgDownloadActivity.arg1 = 100;
				} else {
					msgDownloadActivity.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msgDownloadActivity);
			} else {
				downloadOneDriveBusinessFiles(boolOpenFile, mFileModel);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msgDownloadActivity = new Message();
			msgDownloadActivity.what = 403;
			handlerFragmentChild.sendMessage(msgDownloadActivity);
		}
	}

	/**
	 * 显示Onedrive一个文件的详细信息
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk mFileModel) {
		Intent intent = new Intent(mContext, FileDetailOneDriveBusinessActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		intent.putExtra("extra_file_netdisk_model", mFileModel);
		startActivityForResult(intent, 109);
	}

	/**
	 * 重命名
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String strName = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(strName)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							strName = strName + "." + mFileModel_NetworkDisk.getFileType();
							new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileRename(
									mFileModel_NetworkDisk.getFileId(), strName);
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}
					}).create();
			String strName = GCFileUtils.getFileNameNoExtension(mFileModel_NetworkDisk.getFileName());
			builder.getEditText().setText(strName);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			customDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动文件在一起
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void moveOneDriveBusinessFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			List<FileModel_NetworkDisk> listMoveFiles = new ArrayList<FileModel_NetworkDisk>();
			if (mFileModel_NetworkDisk == null) {
				for (FileModel_NetworkDisk mFileModel_NetworkDisk_selected : m_ListFileModel_NetworkDisksSelected) {
					listMoveFiles.add(mFileModel_NetworkDisk_selected);
				}
			} else {
				listMoveFiles.add(mFileModel_NetworkDisk);
			}
			Intent intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) listMoveFiles);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示删除的文件对话框
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		MikyouCommonDialog commenDialog = new MikyouCommonDialog(mContext, //
				mContext.getResources().getString(R.string.delete), //
				"", //
				mContext.getResources().getString(R.string.ok), //
				mContext.getResources().getString(R.string.cancel), //
				false);
		commenDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int button) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				if (mFileModel_NetworkDisk != null) {
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(mFileModel_NetworkDisk.getFileId());
				} else {
					for (FileModel_NetworkDisk mFileModelSelected : new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected)) {
						new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(mFileModelSelected.getFileId());
					}
				}
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int button) {
			}
		});
		commenDialog.showDialog();
	}

	/**
	 * Built with the no-argument constructor while the activity is created, so it runs on the main
	 * thread's looper and can touch views directly. Every branch first hides the loading dialog.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1:// 切换编辑模式
				// Message 1 toggles edit mode and applies it to the views.
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 110:// 获取文件列表成功
				hideDataLoadingProgress();
				try {
					// The raw list is reset before the cast, so a missing object leaves an empty
					// listing. The result is cached under the current folder id before formatting,
					// so an offline reload of that folder returns it.
					m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();
					if (msg.obj != null) {
						List<OneDriveFileModel> listTemp = (List<OneDriveFileModel>) msg.obj;
						m_ListOneDriveBusinessFileInfos = listTemp;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), m_ListOneDriveBusinessFileInfos);
				formatOneDriveBusinessData();
				break;
			// Logs the object and shows an error toast only when an object is attached.
			case 401:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402:// 上传失败
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_uploadfailed));
						// After a failed upload the queue moves on to its next item, unless the
						// run has been cancelled.
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 120:// 上传成功
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						// The cached record for the uploaded id gets the local size, path and MD5,
						// so it matches the copy that was just sent. The thumbnail cache for that
						// path is then cleared.
						OneDriveFileModel mOneDriveFileModel = (OneDriveFileModel) msg.obj;
						if (mOneDriveFileModel != null) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_uploadsuccess));
							String strPath = mOneDriveFileModel.getFilePathLocal();
							String strId = mOneDriveFileModel.getId();
							FileModel_NetworkDisk mNetworkDisk_NetworkDisk = NetdiskOneDriveBusinessUtils
									.getCacheOneDriveBusinessNetworkModelOne(strId);
							if (mNetworkDisk_NetworkDisk != null) {
								mNetworkDisk_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strPath, false));
								mNetworkDisk_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
								mNetworkDisk_NetworkDisk.setFilePath(strPath);
								mNetworkDisk_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strId, mNetworkDisk_NetworkDisk);
							}

							// 清楚图片加载缓存，不然下载的缩率图不会显示新的文件
							clearThumbnailPic(strPath);
							if (!boolSyncTaskCancelStutas) {
								syncFileTask(false);
							} else {
								getOneDriveBusinessModel(currentParentIds.get(0));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Updates the cached record like an upload, but from the model's own path. It always
			// shows a success toast and always continues the queue or reloads, even when no object
			// is attached.
			case 140:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
					if (msg.obj != null) {
						FileModel_NetworkDisk mfile_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (mfile_NetworkDisk != null) {
							String strPath = mfile_NetworkDisk.getFilePath();
							String strFileId = mfile_NetworkDisk.getFileId();
							FileModel_NetworkDisk mNetworkDisk_NetworkDisk = NetdiskOneDriveBusinessUtils
									.getCacheOneDriveBusinessNetworkModelOne(strFileId);
							if (mNetworkDisk_NetworkDisk != null) {
								mNetworkDisk_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strPath, false));
								mNetworkDisk_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
								mNetworkDisk_NetworkDisk.setFilePath(strPath);
								mNetworkDisk_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strFileId, mNetworkDisk_NetworkDisk);
							}
							// 清楚图片加载缓存，不然下载的缩率图不会显示新的文件
							clearThumbnailPic(strPath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolSyncTaskCancelStutas) {
					syncFileTask(false);
				} else {
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
				break;
			// Hides the dialog and shows a generic error toast, without a reload.
			case 406:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Shows a success toast and reloads the current folder.
			case 180:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Closes both dialogs. The queue continues only when an error object is attached and
			// the run is not cancelled.
			case 403:// 下载失败
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Backs up the downloaded file, stores its path and MD5 in the cached record, and
			// clears its thumbnail. A download from an item tap does not reset the cancel flag.
			// Before any sync the flag is false, so the queue step finds no items, reloads and
			// sets it. After a finished sync the flag is true, so the rows are reformatted
			// instead. In both cases arg1 100 opens the file.
			case 130:// 下载成功
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk mfile_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (mfile_NetworkDisk != null) {
							// 备份Onedrive数据
							String strPathDownload = mfile_NetworkDisk.getFilePath();
							GCFileUtils.backupDownloadFiles(strPathDownload);
							// 设置新的MD5
							String strFileId = mfile_NetworkDisk.getFileId();
							FileModel_NetworkDisk mNetworkDisk_NetworkDisk = NetdiskOneDriveBusinessUtils
									.getCacheOneDriveBusinessNetworkModelOne(strFileId);
							if (mNetworkDisk_NetworkDisk != null) {
								mNetworkDisk_NetworkDisk.setFilePath(strPathDownload);
								mNetworkDisk_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strPathDownload));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strFileId, mNetworkDisk_NetworkDisk);
							}
							// 清楚图片加载缓存，不然下载的缩率图不会显示新的文件
							clearThumbnailPic(strPathDownload);
							if (!boolSyncTaskCancelStutas) {
								syncFileTask(false);
								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", strPathDownload, false);
								}
							} else {
								formatOneDriveBusinessData();
								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", strPathDownload, false);
								} else {
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Hides the dialog and shows a generic error toast, without a reload.
			case 407:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Shows a success toast and reloads the current folder.
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Shows an error toast, then continues the queue unless the run has been cancelled.
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					if (!boolSyncTaskCancelStutas) {
						syncFileTask(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Shows a success toast, reloads the folder and clears the selection, since the
			// selected rows may no longer exist.
			case 160:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 408:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Only hides the loading dialog.
			case 777:
				hideDataLoadingProgress();
				break;
			}
		}
	};

	/**
	 * Closes this screen through AppManager without setting a result.
	 */
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(FileSearchOneDriveBusinessActivity.this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		// The login state is read again whenever the login screen returns.
		if (requestCode == 140) {
			boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		}
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 109:// 文件详情
			getOneDriveBusinessModel(currentParentIds.get(0));
			break;
		case 121:// 移动文件
			getOneDriveBusinessModel(currentParentIds.get(0));
			clearFileModelSelected();
			break;
		default:
			break;
		}
	}
}
