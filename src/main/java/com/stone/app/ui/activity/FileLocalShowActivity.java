/*
 * Browses local storage folders and searches for files, showing the results in a list or grid with
 * a breadcrumb path bar, filter and sort controls, and a multi-select edit mode. Folder listings
 * and searches run on a worker thread from AppThreadManager and post their results to
 * handlerFragmentChild, which stores the list in m_ListFileModelsFilterAll, filters it into
 * m_ListFileModels and pushes it into mQuickAdapter. Clicks, long-press menus and the edit-mode
 * toolbar all act on m_ListFileModels by row position, with the selection kept in
 * m_ListFileModelSelected. Rename and delete change the lists in place and broadcast an event,
 * while move, copy and detail screens trigger a reload of strCurrectPath when they return.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileLocalShowActivity extends BaseActivity {
	/**
	 * Intent extra keys read in onCreate; when the type extra is missing the screen behaves as
	 * FILE_SEARCH_LOCAL_ALL.
	 */
	public final static String FILE_SEARCH_TYPE = "File_search_type";
	public final static String FILE_SEARCH_ROOT = "File_search_root";
	public final static int FILE_SEARCH_LOCAL_ALL = 21; // 搜索本地所有的文件
	public final static int FILE_SEARCH_LOCAL_DWG = 22; // 搜索本地所有的dwg文件
	/**
	 * Set to this activity in onCreate, before any view or string lookup that uses it.
	 */
	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private SwipeRefreshLayout swipeRefreshLayoutGrid, swipeRefreshLayoutList;
	/**
	 * Rows currently shown, indexed by the same positions as the adapter; click, long-press,
	 * detail, rename and delete handlers all read it by position, so it must stay in step with
	 * mQuickAdapter.
	 */
	private List<FileModel> m_ListFileModels;// 当前显示的文件集合
	private QuickAdapter<FileModel> mQuickAdapter;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;

	private TextView textViewFileSort, textViewFileFilter, textViewSelectCount;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;

	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;

	private RecyclerView mRecyclerView;

	private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
	private EditText editTextSearchValue;
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	/**
	 * Chooses which of the two list views and swipe layouts is active; setDataAdapter and
	 * hideDataLoadingProgress both branch on it.
	 */
	private boolean isGridView = false;
	/**
	 * Holds FILE_SEARCH_LOCAL_ALL or FILE_SEARCH_LOCAL_DWG; it picks the title, the search routine
	 * and whether cancelling also stops the drawing scan.
	 */
	private int intFileSearchType = 0;
	private String strSearchFileRoot = "";
	private String strSearchTitle = "";
	private String openFileFromKey = "";
	private boolean boolEditMode = false; // 底部编辑模式
	/**
	 * Kept separate from the shown rows, so a re-filter or reload does not clear it; membership is
	 * tested by path through checkFileModelSelected, not by object identity.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>(); // 底部编辑，当前选中的FileModel集合，绑定了后台数据;

	/**
	 * 获取项目数据时，需要的变量
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>(); // 原始文件集合
	/**
	 * Folder that is listed and shown in the breadcrumb; an empty path passed to
	 * getLocalFileModels keeps this value, which is how refreshes reload the same folder.
	 */
	private String strCurrectPath = "";
	/**
	 * Shared by the list and grid views so both modes behave alike on a tap.
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			// A stale position can arrive after the list was replaced or shrunk, so out-of-range
			// taps are ignored rather than indexing past the end.
			if (m_ListFileModels == null||m_ListFileModels.isEmpty()||m_ListFileModels.size() <= arg2) {
				return;
			}

			// In edit mode a tap only toggles selection and never opens or navigates.
			if (boolEditMode) {// check操作
				if (checkFileModelSelected(m_ListFileModels.get(arg2))) {
					removeFileModelSelected(m_ListFileModels.get(arg2));
				} else {
					addFileModelSelected(m_ListFileModels.get(arg2));
				}
			} else {
				String strFilePath = m_ListFileModels.get(arg2).getFilePath();
				File mFile = new File(strFilePath);
				// A file deleted outside the app can still be listed, so existence is checked
				// before opening; the toast explains the silent no-op.
				if (mFile != null && !mFile.exists()) {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
					return;
				}
				if (mFile.isFile()) {
					//打开文件
					GCFileUtils.openFileByApp(mContext, "local", strFilePath, false);
				} else {// 进入文件夹
					// Entering a folder goes through the same loader as a refresh, so the
					// breadcrumb and last-opened folder update together.
					strCurrectPath = strFilePath;
					getLocalFileModels(true, strCurrectPath);
				}
			}
		}
	};
	
	/**
	 * Attached and detached by showEditMode, so the operation menu is only reachable outside edit
	 * mode.
	 */
	private AdapterView.OnItemLongClickListener  OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (!boolEditMode&&m_ListFileModels != null &&!m_ListFileModels.isEmpty()&&position < m_ListFileModels.size()) {
				// 显示操作菜单
				showDialogOperatioMenus(position);
			}
			 // Returns true even when no menu is shown, which consumes the press so the item click
			 // does not also fire.
			 return true;
		}
	};
	

	/**
	 * Subtracted from the row count when deciding whether all rows are selected; it is never
	 * assigned in this class, so it stays 0 and the comparison is against the full row count.
	 */
	private int intFolderCount = 0;
	/**
	 * Set by the loading dialog's cancel button and reset each time that dialog is shown; a folder
	 * load that finishes while it is true posts nothing.
	 */
	private boolean boolCancelLoading = false;// 手动取消
	/**
	 * 获取项目数据时，需要的变量---END
	 */

	public Handler handlerFragmentChild = new Handler() {
		// Background loaders report here, so the lists and adapter change on the thread that
		// created the activity. Code 1 toggles edit mode, 100 delivers a loaded list in msg.obj,
		// and 400 reports a failed load by closing the progress UI.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 点击管理，进入编辑模式
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 100:
				// 加载文件完成
				try {
					// A null payload becomes an empty list, so the screen clears instead of
					// keeping the previous folder's rows.
					List<FileModel> mListFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						mListFileModels = (List<FileModel>) msg.obj;
					}

					loadLocalThumbnailPic(mListFileModels);

					// The raw result becomes the unfiltered source before filtering, so a later
					// filter change can rebuild the shown rows without reloading the disk.
					m_ListFileModelsFilterAll = mListFileModels;
					m_ListFileModels = mListFileModels;
					// 筛选和排序
					filterFileModelsShow(strSelectFilter);
					// Sorting runs after filtering because filterFileModelsShow may replace
					// m_ListFileModels with a new list.
					sortFileModelsShow();
				} catch (Exception e) {
					e.printStackTrace();
				}

				hideDataLoadingProgress();
				break;
			// On failure the rows are left as they were; only the dialog and pull-to-refresh
			// spinner are stopped.
			case 400:
				// 加载文件失败
				try {
					hideDataLoadingProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	/**
	 * Last filter and sort labels chosen in the popups; an empty filter means no filtering, and
	 * the filter is reapplied to each new load.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Key passed to GCFileUtils.sortFileModelList; the popup sets it to fileName, fileDate,
	 * fileSize or fileType.
	 */
	private String strSortValue = "fileName";// 默认排序为名称
	private boolean boolSortAsc = true;// 正序排序

	/**
	 * onCreate()事件处理
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: getFileFrom must run before initViews because the header title comes
		// from strSearchTitle, initViews and initFilePathView must create the views and breadcrumb
		// adapter before setDataAdapter and the first load use them.
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_local_show);
		mContext = this;
		try {
			// Reading extras is wrapped so a malformed intent falls back to the defaults instead
			// of stopping the screen.
			intFileSearchType = getIntent().getIntExtra(FILE_SEARCH_TYPE,
					FILE_SEARCH_LOCAL_ALL);

			if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
				strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getFileFrom();
		initViews();
		initFilePathView();

		setDataAdapter();
		onScreenChangen(appDataShow_GridView);
		// 第一次进来，如果是搜索某个文件夹，直接打开该文件夹;否则打开上次最后一个文件夹;打开第一次最后一个文件夹为空，则用内置存储的根目录
		if (GCFileUtils.isFileExist(strSearchFileRoot)) {
			// The start folder is the requested root if it exists, otherwise the last folder
			// recorded by loadFilePathData, and failing that the storage root.
			strCurrectPath = strSearchFileRoot;
		} else {
			strCurrectPath = ApplicationStone.getInstance().getLocalFilePathLast();
			if (!GCFileUtils.isFileExist(strCurrectPath)) {
				strCurrectPath = GCFileUtils.getStorageRoot();
			}
		}
		// First load shows the progress dialog; its result arrives later through
		// handlerFragmentChild as code 100.
		getLocalFileModels(true, strCurrectPath);
	}

	/**
	 * 获取--从哪个界面来的
	 */
	private void getFileFrom() {
		// Any other type value leaves the title and openFileFromKey empty; the key is later passed
		// to the favorite store and the detail screen.
		switch (intFileSearchType) {
		case FILE_SEARCH_LOCAL_ALL:
			openFileFromKey = "local";
			strSearchTitle = mContext.getString(R.string.search_in_files);
			break;
		case FILE_SEARCH_LOCAL_DWG:
			openFileFromKey = "local";
			strSearchTitle = mContext.getString(R.string.search_in_drawings);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Back goes through AppManager so its activity stack stays in step, instead of the default
		// finish.
		goBackForResult();
	}

	/**
	 * //退出界面
	 */
	private void goBackForResult() {
		// Used by both the back key and the header back button.
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 屏幕方向改变
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the grid layout for the new screen width; the grid is laid out even while the
		// list mode is shown.
		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * 初始化控件和资源
	 */
	private void initViews() {
		// Sets up the header, search box, edit-mode toolbars, filter and sort buttons, both list
		// views and both pull-to-refresh layouts; view fields assigned here are used by every
		// later method.
		showBaseHeader();
		getHeaderTextViewTitle().setText(strSearchTitle);
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(null);
		getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.selector_button_manage, 0);
		// The right header button toggles edit mode the same way as message code 1 to
		// handlerFragmentChild.
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 点击管理，进入编辑模式
				boolEditMode = !boolEditMode;
				showEditMode();
			}
		});

		editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
		editTextSearchValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Characters rejected by getFileNameFilterSearch are stripped as they are typed.
				// Setting the cleaned text fires this callback again, but then old and new match,
				// so the recursion stops after one pass.
				String strParams_Old = editTextSearchValue.getText().toString();
				String strParams_New = GCFileUtils
						.getFileNameFilterSearch(strParams_Old.toString());
				if (!strParams_Old.equals(strParams_New)) {
					editTextSearchValue.setText(strParams_New);
					GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
				}
				// The search button is only shown when there is something to search for.
				if (TextUtils.isEmpty(strParams_New)) {// 搜索框为空，隐藏搜索图标
					if (findViewById(R.id.imageViewFileSearchNow).getVisibility() == View.VISIBLE) {
						findViewById(R.id.imageViewFileSearchNow).setVisibility(View.GONE);
					}
				} else {
					if (findViewById(R.id.imageViewFileSearchNow).getVisibility() != View.VISIBLE) {
						findViewById(R.id.imageViewFileSearchNow).setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Clearing the box also empties the shown rows, but m_ListFileModelsFilterAll is kept, so
		// a later filter change can bring the rows back.
		findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						editTextSearchValue.setText("");
						if (m_ListFileModels != null&& mQuickAdapter != null) {
							m_ListFileModels.clear();
							mQuickAdapter.clear();
						}

					}
				});
		findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Pressing search lists what matches the typed term, found by the search type's helper.
						final String strFileSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "");
						showDataLoadingProgress();
						// The search runs off the main thread; searchLocalAll and searchLocalDWG
						// each post code 100 with their matches, which replaces the shown folder
						// listing.
						AppThreadManager.getInstance().start(new Runnable() {
							public void run() {
								if (intFileSearchType == FILE_SEARCH_LOCAL_DWG) {
									searchLocalDWG(strFileSearchValue);
								} else {
									searchLocalAll(strFileSearchValue);
								}
							}
						});
					}
				});

		viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
		viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
		viewOperationToolBarBottom.setVisibility(View.GONE);
		// The multi-select bar stays hidden until showEditMode turns it on.
		viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
		checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
		textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Select-all replaces the selection with every shown row; unchecking empties it.
				if (checkBoxSelectAll.isChecked()) {
					addFileModelSelected(m_ListFileModels);
				} else {
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
			}
		});
		// All four bottom-toolbar buttons share one listener that branches on the view id.
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
		imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
		imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
		imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
		// Creating folders and the separate search icon are not offered on this screen.
		imageViewFolderAdd.setVisibility(View.GONE);
		imageViewFileSearch.setVisibility(View.GONE);

		// 是否是缩略图显示模式
		imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching modes builds a fresh adapter over the same rows, so selection and sort
				// carry over.
				isGridView = !isGridView;
				if(isGridView){
					JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
				}
				setDataAdapter();
			}
		});

		// 筛选和排序
		textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
		// Both popups reuse showPopupWindowFilterAndSort, which tells them apart by the id of the
		// clicked view.
		textViewFileFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> listData = AppConstants.getFileFilterData(mContext);
				showPopupWindowFilterAndSort(v, listData, strSelectFilter);
			}
		});
		textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
		textViewFileSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> listData = AppConstants.getFileSortData(mContext);
				showPopupWindowFilterAndSort(v, listData, strSelectSort);
			}
		});
		// The sort label starts as the name option, matching the default fileName key.
		strSelectSort = mContext.getString(R.string.sort_name);
		textViewFileSort.setText(strSelectSort);

		/**
		 * listview
		 */
		// 没有数据了
		NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
		nodata_tipsview.setImage(R.drawable.nodata_default);

		// ListView
		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
		// One empty-state widget serves both views; only the visible one shows it.
		appDataShow_ListView.setEmptyView(nodata_tipsview);
		appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
		appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

		// GridView
		appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
		appDataShow_GridView.setEmptyView(nodata_tipsview);
		appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
		appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

		// 下拉刷新
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled and is turned on by the scroll listener below only when
		// the first row is visible, so a pull in mid-list scrolls instead of reloading.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						swipeRefreshLayoutList.setRefreshing(true);
						// An empty path reloads strCurrectPath.
						getLocalFileModels(true,"");
					}
				});
		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					swipeRefreshLayoutList.setEnabled(true);
				} else {
					swipeRefreshLayoutList.setEnabled(false);
				}
			}
		});

		// Same arrangement as the list view, for grid mode.
		swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
		swipeRefreshLayoutGrid.setEnabled(false);
		swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayoutGrid.setRefreshing(true);
				getLocalFileModels(true,"");
			}
		});
		appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					swipeRefreshLayoutGrid.setEnabled(true);
				} else {
					swipeRefreshLayoutGrid.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 一键添加所有，文件到选中的操作栏
	 * 
	 * @param mListFileModels
	 *            全部文件集合
	 */
	private void addFileModelSelected(List<FileModel> mListFileModels) {
		// Nothing happens before an adapter exists; with a null list the previous selection is
		// kept but the views are still refreshed.
		if (mQuickAdapter != null) {
			if (mListFileModels != null) {
				m_ListFileModelSelected.clear();
				m_ListFileModelSelected.addAll(mListFileModels);
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
			
			//GA友盟统计分析
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * 添加文件至选中的操作栏
	 * 
	 * @param mFileModel
	 *            需要添加的文件
	 */
	private void addFileModelSelected(FileModel mFileModel) {
		if (mQuickAdapter != null) {
			m_ListFileModelSelected.add(mFileModel);

			// Ticks select-all when every shown row is now selected; for example 5 rows with 5
			// selected checks it.
			if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	/**
	 * 将文件，从选中的集合中，去除
	 * 
	 * @param mFileModel
	 *            需要去除的文件
	 */
	private void removeFileModelSelected(FileModel mFileModel) {
		if (mQuickAdapter != null) {
			// Walks from the end and stops at the first path match, so only one entry is removed
			// even if the path was added twice.
			if (m_ListFileModelSelected != null && mFileModel != null) {
				for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
					if (GCFileUtils.isCompareFiles(mFileModel.getFilePath(),
							m_ListFileModelSelected.get(i).getFilePath())) {
						m_ListFileModelSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	/**
	 * 清空要操作的FileModelSelected集合
	 */
	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
		}
	}

	/**
	 * 更新编辑模式底部操作栏的，状态，是否有全选按钮的选中，选中总数
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModels == null)
			m_ListFileModels = new ArrayList<FileModel>();
		if (m_ListFileModelSelected == null)
			m_ListFileModelSelected = new ArrayList<FileModel>();
		// Select-all is checked only when at least one row is selected and the selected count
		// equals the row count minus intFolderCount; with 5 rows, 5 selected checks it and 4
		// selected clears it, and an empty list always clears it.
		if (m_ListFileModels != null
				&& m_ListFileModelSelected.size() > 0
				&& m_ListFileModels.size() - intFolderCount == m_ListFileModelSelected
						.size()) {
			checkBoxSelectAll.setChecked(true);
		} else {
			checkBoxSelectAll.setChecked(false);
		}
		// Shows the count in brackets, for example (3), and refreshes the bottom toolbar.
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();
	}

	/**
	 * 检测FileModel是否在已经选中的集合中
	 * 
	 * @param mFileModel
	 * @return
	 */
	private boolean checkFileModelSelected(FileModel mFileModel) {
		// Compares by file path with GCFileUtils.isCompareFiles, so a FileModel rebuilt by a
		// reload still matches its earlier selection.
		if (m_ListFileModelSelected != null && mFileModel != null) {
			for (FileModel mFileTemp : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(mFileModel.getFilePath(),
						mFileTemp.getFilePath())) { // 判断是否为相同文件
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 展示数据的进度条
	 */
	private void showDataLoadingProgress() {
		try {
			// Resetting here means each new load starts uncancelled; a load started without the
			// dialog does not reset it.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(false).create();
				// The dialog is built once and reused, so the cancel handler is attached only
				// once.
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								hideDataLoadingProgress();
								// The flag is set after hiding, and only stops a pending folder
								// load from posting its result; for drawing searches the shared
								// scan flag is set as well so the scan itself stops.
								boolCancelLoading = true;
								if (intFileSearchType == FILE_SEARCH_LOCAL_DWG) {
									// 搜索LOCAL ALL_DWG的线程停止
									GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
								}
							}
						});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏数据的进度条,且隐藏下拉刷新效果
	 */
	private void hideDataLoadingProgress() {
		try {
			if ( mCustomDialogLoading != null) {
				 mCustomDialogLoading.dismiss();
			}

			// Only the swipe layout of the current mode is stopped.
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置编辑模式和可视化模式切换
	 */
	private void showEditMode() {
		try {
			// Entering edit mode removes the long-press menu and pull-to-refresh and swaps the
			// filter bar for the select bar; leaving restores them and clears the selection. The
			// adapter is notified in both cases so row checkboxes show or hide.
			if (boolEditMode) {
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);//禁止下拉刷新刷新数据
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			} else {
				// 清空选中的集合
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);//恢复长按监听
				swipeRefreshLayoutList.setEnabled(true);//打开下拉刷新刷新数据
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置编辑模式下的，操作工具条状态
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			// The bottom toolbar appears only in edit mode with at least one row selected; upload
			// and move and their spacers are always hidden, leaving copy and delete.
			if (boolEditMode && m_ListFileModelSelected != null
					&& m_ListFileModelSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);//显示底部操作栏

				boolean isDir = false;
				for (FileModel mFileModelTemp : m_ListFileModelSelected) {// 只要有一个是文件夹
					if (mFileModelTemp.isDir()) {
						isDir = true;
						break;
					}
				}

				View upload = viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload);
				View uploadSpace = viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace);
				View buttonOperationMove = viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove);
				View buttonOperationMoveSpace = viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace);

				upload.setVisibility(View.GONE);
				uploadSpace.setVisibility(View.GONE);
				buttonOperationMove.setVisibility(View.GONE);
				buttonOperationMoveSpace.setVisibility(View.GONE);
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);//隐藏底部操作栏
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示筛选和排序菜单
	 * 
	 * @param view
	 *            要在view的下面显示
	 * @param listData
	 *            显示的数据
	 * @param strSelectValue
	 *            选中的值
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listData,
			String strSelectValue) {
		// A new popup is built on each click, showing strSelectValue as the current choice.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view,
				listData, strSelectValue);
		mPopupWindowsFileFilter
				.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
					@Override
					public void onPopupSelectItem(View parentView, String arg) {
						// The anchor view's id tells which popup was used, since one callback
						// serves both.
						if (parentView.getId() == R.id.textViewFileFilter) {// 筛选
							strSelectFilter = arg;
							textViewFileFilter.setText(strSelectFilter);
							filterFileModelsShow(strSelectFilter);
						} else if (parentView.getId() == R.id.textViewFileSort) {// 排序
							strSelectSort = arg;
							textViewFileSort.setText(strSelectSort);
							if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
								// Every pick toggles direction, even of a different option. From
								// the default ascending, the first pick of name sorts descending,
								// a second pick of name sorts ascending again.
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileDate";
								sortFileModelsShow();
								// 友盟GA分析
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
							} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileName";
								sortFileModelsShow();
								// 友盟GA分析
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
							} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileSize";
								sortFileModelsShow();
								// 友盟GA分析
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
							} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileType";
								sortFileModelsShow();
								// 友盟GA分析
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
							}
							// The left icon shows the direction now in effect.
							if (boolSortAsc) {
								textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
							} else {
								textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
							}
						}
					}
				});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * 对原始数据根据后缀名进行筛选出所需数据
	 * 
	 * @param strFilterValue
	 */
	private void filterFileModelsShow(String strFilterValue) {
		try {
			// An empty value or the all option shows the full list; any other value keeps only
			// files whose type matches ignoring case, so folders are dropped. For example a dwg
			// filter over a.dwg, b.pdf and a folder leaves only a.dwg.
			if (!TextUtils.isEmpty(strFilterValue)
					&& !strFilterValue.equalsIgnoreCase(mContext
							.getString(R.string.filter_all))) {
				List<FileModel> listFileModelsFilter = new ArrayList<FileModel>();
				for (FileModel mFileModelTemp : m_ListFileModelsFilterAll) {
					// 文件夹不处理，这里故意判断文件后缀名，是因为，文件夹后缀名筛选出来时空，也去除
					if (mFileModelTemp.isFile()) {
						// getFileType is called without a null check, so each file entry is
						// expected to carry a type.
						if (mFileModelTemp.getFileType().equalsIgnoreCase(
								strFilterValue)) {
							listFileModelsFilter.add(mFileModelTemp);
						}
					}
				}
				// A new list is built, so m_ListFileModelsFilterAll is never changed by filtering.
				m_ListFileModels = listFileModelsFilter;
			} else {
				// Without a filter the shown list is the same object as the full list, so removing
				// from one removes from both.
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			if (m_ListFileModels == null)
				m_ListFileModels = new ArrayList<FileModel>();
			// The current sort is reapplied after filtering, so filter changes keep the chosen
			// order.
			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 对m_ListFileModels进行排序操作，这個函數主要针对筛选的列表，要对它进行相应的排序，m_ListFileModelsFilterAll则属于原始文件夹列表，不需要排序
	 */
	private void sortFileModelsShow() {
		try {
			// Sorts the shown list in place and rebuilds the adapter from it.
			if (m_ListFileModels == null)
				m_ListFileModels = new ArrayList<FileModel>();
			// 按当前排序字段排序
			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue,boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getLocalFileModels(boolean isShowProgress,final String strPath) {
		try {
			// The search text is read but not used here; the folder listing is unfiltered by it.
			final String strFileSearchValue = editTextSearchValue.getText()
					.toString().trim().replace("*", "");
			if (isShowProgress) {
				showDataLoadingProgress();
			}
			// An empty path keeps strCurrectPath, which is how refreshes and returns from other
			// screens reload the same folder.
			if(!TextUtils.isEmpty(strPath)) strCurrectPath = strPath;
			// The breadcrumb and last-opened folder update at once, before the listing finishes.
			loadFilePathData(new File(strCurrectPath));
			// 启动线程获取当前文件夹下的文件
			AppThreadManager.getInstance().start(new Runnable() {
				public void run() {
						try {
							
							ArrayList<FileModel> localFileAll = new ArrayList<FileModel>();
							GCFileUtils.getFileModelListCurrent(new File(strCurrectPath), localFileAll);
							// A load cancelled from the dialog is dropped here, so its rows never
							// replace what is on screen.
							if (!boolCancelLoading) {// 用户没有主动停止
								Message msg = handlerFragmentChild.obtainMessage();
								msg.what = 100;
								msg.obj = localFileAll;
								handlerFragmentChild.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A failure posts code 400 so the progress UI is closed.
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 400;
							handlerFragmentChild.sendMessage(msg);
						}
					}
				});

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 400;
			handlerFragmentChild.sendMessage(msg);
		}

	}

	/**
	 * 启动线程，搜索符合条件的所有文件
	 * 
	 * @param strFileSearchValue
	 *            搜索条件,为""，则代表搜索整个内置存储的文件
	 */
	private void searchLocalAll(String strFileSearchValue) {
		// Searches start at strSearchFileRoot, the folder passed in the intent.
		String strPath = strSearchFileRoot;
		// The scan stops while the shared cancel flag is set, and a cancelled drawing scan leaves it set.
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
		// 本地所有的文件
		ArrayList<FileModel> localFileAll = new ArrayList<FileModel>();
		// 从手机本地查找,只查找符合条件的的
		GCFileUtils.getFileModelListSearch_ALL(new File(strPath),
				localFileAll, strFileSearchValue);
		// Code 100 sends the matches through the same filter and sort path as a folder listing.
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = localFileAll;
		handlerFragmentChild.sendMessage(msg);
	}


	/**
	 * 启动线程，搜索符合条件的所有dwg文件
	 * 
	 * @param strFileSearchValue
	 *            搜索条件,为""，则代表搜索整个内置存储的dwg文件
	 */
	private void searchLocalDWG(String strFileSearchValue) {
		// Drawing searches always scan from the storage root, whatever folder was passed in.
		String strPath = GCFileUtils.getStorageRoot();
		// 本地所有的文件
		// dwg文件
		ArrayList<FileModel> localFileAll = new ArrayList<FileModel>();

		//每次重开文件搜索进度框都应该先初始化boolean值为false，GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;

		// 从私有根目录查找,所有的dwg文件
		GCFileUtils.getFileModelListDWG(
				new File(ApplicationStone.getInstance().getAppRootPath()),
				localFileAll);

		// 从手机本地查找,只查找符合条件的dwg文件
		GCFileUtils.getFileModelListSearch_DWG(new File(strPath),
				localFileAll, strFileSearchValue);
		// The app's own drawings are added first, then the storage matches, in one list.
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = localFileAll;
		handlerFragmentChild.sendMessage(msg);
	}

	/**
	 * 获取本地缓存的local的dwg文件
	 * 
	 * @return
	 */
	private List<FileModel> getCacheLocalData() {
		// 从本地缓存中，获取数据，作为第一时间显示
		String strCacheFileModelsDwg = AppSharedPreferences.getInstance()
				.getStringValue("ListData_LocalALL", "");
		// An empty result is returned when nothing is stored or the text holds no object braces;
		// for example an empty list saved by setCacheLocalData is stored as [] and reads back as
		// an empty list.
		List<FileModel> m_ListFileModelsCache = new ArrayList<FileModel>();
		if (!TextUtils.isEmpty(strCacheFileModelsDwg)
				&& strCacheFileModelsDwg.contains("{")
				&& strCacheFileModelsDwg.contains("}")) {
			m_ListFileModelsCache = JSON.parseObject(strCacheFileModelsDwg,
					new TypeReference<List<FileModel>>() {
					});
		}
		return m_ListFileModelsCache;
	}

	/**
	 * 将获取到的dwg列表文件缓存至本地
	 * 
	 * @param
	 */
	private void setCacheLocalData(List<FileModel> listFileModels) {
		// A null list is stored as an empty JSON array.
		if (listFileModels == null) {
			listFileModels = new ArrayList<FileModel>();
		}
		String strCacheFileModels = JSON.toJSONString(listFileModels);
		AppSharedPreferences.getInstance().setStringValue(
				"ListData_LocalALL", strCacheFileModels);
	}

	/**
	 * GridView和ListView的适配器
	 */
	private void setDataAdapter() {
		// A fresh adapter over m_ListFileModels is made for the chosen mode and only that mode's
		// swipe layout is shown; the mode icon shows the mode that a tap would switch to.
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			// mQuickAdapter is replaced here, so every later notify, replaceAll or remove acts on
			// the adapter of the current mode.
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

	private QuickAdapter<FileModel> getQuickAdapter(){
		// The grid and list use different row layouts but the same binding in HelperHolderView.
		int itemLayoutRes = (isGridView ? R.layout.public_item_grid_local : R.layout.public_item_list_local);
		QuickAdapter<FileModel> mQuickAdapter = new QuickAdapter<FileModel>(mContext, itemLayoutRes, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				HelperHolderView(helper, item);
			}
		};
		return mQuickAdapter;
	}

	/**
	 * 数据展示，操作逻辑
	 * 
	 * @param helper
	 * @param item
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
		try {
			// In edit mode each row shows its checkbox instead of the detail button.
			if (boolEditMode) {// 编辑模式
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, false);
				}
			} else {// 完成后，显示
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, true);
				}
			}

			// The checkbox state comes from the selection by path, so it is right even after a
			// reload.
			if (item != null) {
				// 编辑模式选中
				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}

				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

				// The type icon is set first and stays as placeholder and fallback when a
				// thumbnail is loaded from the file's icon path.
				int intResource = GCFileUtils.getFileIcon(item.isDir(),item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intResource);
				if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
					File mFile = new File(item.getFileIcon());
					defaultLoadImage2View(mContext, mFile, helper.getView(R.id.imageViewFileIcon), intResource, intResource);
				}

				// Folders have no size shown.
				if (item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
				}

				// The row position is stored on the detail button so the shared click listener can
				// find the row in m_ListFileModels.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail,ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件详情、收藏的点击事件
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The position is read back from the tag set in HelperHolderView and used as an index
			// into m_ListFileModels.
			if (v.getId() == R.id.imageViewFileDetail) {
				int intPosition = Integer.parseInt(v.getTag().toString());
				detailFile(m_ListFileModels.get(intPosition));
			} else if (v.getId() == R.id.imageViewFileFavorite) {
				int intPosition = Integer.parseInt(v.getTag().toString());
				favoriteFile(m_ListFileModels.get(intPosition));
			}

		}
	};

	/**
	 * 多选编辑模式，按键点击事件
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each action reports an analytics event before acting on the current selection.
			if (v.getId() == R.id.buttonOperationUpload) {// 上传
				//GA统计
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {// 移动
				//GA统计
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {// 复制
				//GA统计
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {// 删除
				//GA统计
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				
				deleteFileMore();
			}
		}
	};

	/**
	 * 初始化顶部 文件夹路径
	 */
	private List<File> listFilePathShow = new ArrayList<File>();

	/**
	 * The breadcrumb bar is a horizontal RecyclerView that starts empty; loadFilePathData fills it
	 * on every folder load.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
			mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLinearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File file) {
					// A storage root is labelled with the root string instead of its folder name.
					if (GCFileUtils.isStorageRoot(file.getPath())) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
					} else {
						helper.setText(R.id.textViewValue, file.getName());
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new  BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int adapterPosition) {
					// Tapping a crumb loads that ancestor folder; positions beyond the list are
					// ignored.
					if (listFilePathShow != null	&& listFilePathShow.size() > 0&& listFilePathShow.size() > adapterPosition) {
						String strPath = listFilePathShow.get(adapterPosition).getPath();
						getLocalFileModels(true, strPath);
					}
				}
			});
			// Returning true consumes long presses so nothing else reacts to them.
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					//顶部的路径不支持长按事件，注意这里一定要return true
					return true;
				}
			});
			//为了禁用外层侧边菜单和RecyclerView联动，一定要在RecyclerView中增加Touch监听事件，防止外层侧边菜单触发主页面抽屉事件
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int childPosition,MotionEvent event) {
					// The global flag is raised while a finger is down on the bar and lowered on
					// release, so outer views can tell the touch belongs to the bar.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;

						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					// Returning false lets the touch continue to the RecyclerView so it can still
					// scroll.
					return false;
				}
			});
			// The adapter is attached with the empty list; the first folder load fills it.
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取文件夹路径
	 */
	private void loadFilePathData(File mFile) {
		try {
			// The path is recorded so the next visit can reopen this folder.
			String strPath = mFile.getPath();
			//记录上一次打开的文件夹路径
			ApplicationStone.getInstance().setLocalFilePathLast(strPath);
			// Rebuilds the crumbs from the current folder upward, each ancestor inserted at the
			// front, so the list runs from root to the current folder.
			if (listFilePathShow == null)
				listFilePathShow = new ArrayList<File>();
			listFilePathShow.clear();
			listFilePathShow.add(0, mFile);

			if (!GCFileUtils.isStorageRoot(mFile.getPath())) { // 不为根目录,不是内置存储,也不是外置存储的根目录
				// Climbs until a storage root is reached and added; a path outside any root climbs
				// to the filesystem top.
				while (mFile != null && mFile.getParentFile() != null) {
					mFile = mFile.getParentFile();
					if (mFile.exists()) {
						// A folder named emulated is left out of the crumbs, while the climb
						// carries on above it.
						if(mFile.getName().equalsIgnoreCase("emulated")){// 跳过emulated目录
							continue;
						}
						// The first storage root found ends the climb; for example from root R
						// through R/a to R/a/b the crumbs are R, R/a, R/a/b.
						if (GCFileUtils.isStorageRoot(mFile.getPath())) {
							listFilePathShow.add(0, mFile);
							break;
						}
						listFilePathShow.add(0, mFile);
					}
				}
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls so the current folder, the last crumb, is in view.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 操作菜单
	 */
	private int[] intOperationMenus = null;

	/**
	 * Chooses the menu set by folder or file, whether the path is a favorite, and for files
	 * whether the name ends in .ZIP or .RAR ignoring case; for example a favorite plan.zip gets
	 * MENUS_TAB1_FILE1_RAR.
	 */
	private void showDialogOperatioMenus(final int index) {
		FileModel mFileModel = m_ListFileModels.get(index);
		if(intFileSearchType==FILE_SEARCH_LOCAL_ALL||intFileSearchType==FILE_SEARCH_LOCAL_DWG){
			if(mFileModel.isDir()){
				if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {
					intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
				} else {
					intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
				}
			}else{
				if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
					// 针对RAR和ZIP格式的压缩包，需要选择解压菜单
					if(m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP")||
							m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")){
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
					}
				} else {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
					// 针对RAR和ZIP格式的压缩包，需要选择解压菜单
					if(m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP")||
							m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")){
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
					}
				}
			}
		}
		// intOperationMenus is a field, so the click handler below reads the set chosen for this
		// press.
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Menu positions map to string resource ids, which decide the action.
				switch (intOperationMenus[position]) {
				case R.string.upload:// 上传
					uploadFile(m_ListFileModels.get(index));
					break;
				case R.string.detail:// 详情
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailFile(m_ListFileModels.get(index));
					break;
				case R.string.file_unpack:// 解压文件--用原来的值进行解压，不用文件夹路径拼接
					GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local",  m_ListFileModels.get(index).getFilePath(), true);
					break;
				case R.string.share:// 分享
					shareFile(m_ListFileModels.get(index));
					break;
				case R.string.favorite:// 收藏
				case R.string.unfavorite:// 取消收藏
					favoriteFile(m_ListFileModels.get(index));
					break;
				case R.string.rename:// 重命名
					// Rename, delete and move first check write permission; a refusal shows a
					// toast and returns before the closing dismiss below.
					if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())){// 该文件有只读权限
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));		
						return;
					}
					renameFile(index);
					break;
				case R.string.delete:// 删除
					if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())){// 该文件有只读权限
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));		
						return;
					}
					deleteFile(index);
					break;
				case R.string.move:// 移动--剪切
					if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())){// 该文件有只读权限
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));		
						return;
					}
					moveOrcopyFile(m_ListFileModels.get(index), "move");
					break;
				case R.string.copy:// 复制
					moveOrcopyFile(m_ListFileModels.get(index), "copy");
					break;
				case R.string.cancel:
					//GA友盟统计---长按取消
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					mCustomDialogOperationMenus.dismiss();
				default:
					break;
				}
				// Every other outcome closes the menu here.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * 分享文件
	 */
	private void shareFile(FileModel mFileModel) {
		// Passes the file path to the system share sheet with a fixed title.
		String strTittle = mContext.getResources().getString(R.string.share_dwg);
		new GCShareUtils(mContext).shareToSystem(this, mFileModel.getFilePath(),strTittle);
	}

	/**
	 * 上传文件
	 */
	private void uploadFile(FileModel mFileModel) {
		// Single upload reuses the upload screen's array form with one path.
		List<String> list = new ArrayList<String>();
		list.add(mFileModel.getFilePath());
		Intent mIntent = new Intent(mContext, FileUploadActivity.class);
		mIntent.putExtra("fileOperateType", "upload");//上传
		mIntent.putExtra("filePathArray", list.toArray(new String[list.size()]));
		startActivity(mIntent);
		
	}

	/**
	 * 收藏 文件
	 */
	private void favoriteFile(FileModel mFileModel) {
		// Toggles the favorite state and redraws the rows.
		if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {
			ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(),openFileFromKey);
		}
		mQuickAdapter.notifyDataSetChanged();
	}

	/**
	 * 重命名文件
	 * 
	 * @param index
	 */
	private void renameFile(final int index) {
		// The row is captured by position when the dialog opens, and the same index is written
		// back on confirm.
		final FileModel mFileModel = m_ListFileModels.get(index);
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialog = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int arg1) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									
									String strName = builder.getEditText().getText().toString().trim();
									// An empty name stops with a toast and leaves the dialog open.
									if (TextUtils.isEmpty(strName)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
										return;
									}
									// The original extension is put back, so typing site for
									// plan.dwg gives site.dwg. The new name is then checked
									// against the parent folder, and a clash stops with a toast.
									if (mFileModel.isFile() && !TextUtils.isEmpty(mFileModel.getFileType())) {
										strName = strName + "." + mFileModel.getFileType();
									}

									//GCFileUtils.getFilePathOfParent(mFileModel.getFilePath())得到该文件的父路径
									if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(mFileModel.getFilePath())+ File.separator + strName)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
										return;
									}
									// An empty returned path means the rename did not take, and
									// the model keeps its old path and name.
									String strNewPath = GCFileUtils.renameFile(mFileModel.getFilePath(), strName);

									// 对路径缓存信息进行更新
									if (!TextUtils.isEmpty(strNewPath)) {
										//修改最新文件路径
										ApplicationStone.getInstance().updateRecentOpenFiles(mFileModel.getFilePath(),strNewPath);
										//修改收藏夹文件路径
										ApplicationStone.getInstance().updateFavoriteFile(mFileModel.getFilePath(),strNewPath);
										//修改大图浏览缓存表，文件路径
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(mFileModel.getFilePath(),strNewPath);

										// Recent files, favorites and view tags are moved to the
										// new path before the model changes, since each update
										// needs the old path.
										mFileModel.setFilePath(strNewPath);
										mFileModel.setFileName(strName);
									}
									// Both the list and adapter take the changed model, so the row
									// shows the new name without a reload.
									m_ListFileModels.set(index, mFileModel);
									mQuickAdapter.set(index, mFileModel);
									//通知文件页发生变化
									GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int arg1) {
									dialog.dismiss();
								}
							}).create();
			// Files are pre-filled without the extension, which is added back on confirm. Folders
			// are pre-filled with their full name.
			builder.getEditText().setText(mFileModel.isFile()
					? GCFileUtils.getFileNameNoExtension(mFileModel.getFileName())
					: mFileModel.getFileName());
			// The cursor goes to the end of the pre-filled name.
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param index
	 */
	private void deleteFile(final int index) {
		try {
			// Deletion only runs after the user confirms.
			new MikyouCommonDialog(mContext,mContext.getString(R.string.delete_local_file_tips),
					"", this.mContext.getString(R.string.ok),this.mContext.getString(R.string.cancel),true)
			.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

				@Override
				public void dialogPositiveListener(View customView,DialogInterface dialogInterface, int which) {
					//GA统计
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					
					// The row is read by index when confirmed, so the list must not have changed
					// since the menu was opened.
					String strPath = m_ListFileModels.get(index).getFilePath();
					// 删除本地文件
					if (GCFileUtils.isFileExist(strPath)) {
						// Files and folders are deleted by different helpers; a path already gone
						// skips deletion but still has its view tag removed.
						File mFile = new File(strPath);
						if (mFile.isFile()) {
							GCFileUtils.deleteFile(strPath);
						} else {
							GCFileUtils.deleteDir(strPath);
						}
					} 
					// 删除缓存数据
					AppSharedPreferences.getInstance().deleteCADViewTag(strPath);

					// The removed model is also dropped from the full list, so a later filter
					// change does not bring it back.
					m_ListFileModelsFilterAll.remove(m_ListFileModels.remove(index));
					if (mQuickAdapter != null) {
						// If the adapter still has more rows than the list it drops its own row;
						// otherwise it only redraws.
						if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
							mQuickAdapter.remove(index);
						} else {
							mQuickAdapter.notifyDataSetChanged();
						}
					}
					// Event 273 tells other screens that the files changed.
					showEditModeOperitionToolsBar();
					//通知文件页发生变化
					GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
				}

				@Override
				public void dialogNegativeListener(View customView,DialogInterface dialogInterface, int which) {
				}
			}).showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动/复制单个文件
	 * 
	 * @param mFileModel
	 * @param strMoveOrCopy
	 */
	private void moveOrcopyFile(FileModel mFileModel, String strMoveOrCopy) {
		// Opens the move screen with one path and no preset folder; its result returns as request
		// 112.
		ArrayList<String> list = new ArrayList<String>();
		list.add(mFileModel.getFilePath());
		Intent mIntent = new Intent(mContext, FileMoveActivity.class);
		mIntent.putExtra("fileOperateType", strMoveOrCopy);//操作类型move copy
		mIntent.putExtra("filePathArray", list.toArray(new String[list.size()]));
		mIntent.putExtra("folderPath", "");
		startActivityForResult(mIntent, 112);
	}

	/**
	 * 查看文件详情
	 * 
	 * @param mFileModel
	 */
	private void detailFile(FileModel mFileModel) {
		// The detail screen returns as request 109, which reloads the folder without a dialog.
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("extra_file_from_key", openFileFromKey);
		intent.putExtra("extra_file_detail_path", mFileModel.getFilePath());
		startActivityForResult(intent, 109);
	}

	/***
	 * 多选上传文件
	 */
	private void uploadFileMore() {
		try {
			// Collects the selected paths in selection order for the upload screen.
			List<String> list = new ArrayList<String>();
			for (FileModel mFileModel : m_ListFileModelSelected) {
				list.add(mFileModel.getFilePath());
			}
			Intent mIntent = new Intent(mContext, FileUploadActivity.class);
			mIntent.putExtra("fileOperateType","upload");
			mIntent.putExtra("filePathArray", list.toArray(new String[list.size()]));
			startActivity(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 多选移动复制文件到指定目录
	 */
	private void moveOrcopyFileMore(String strMoveOrCopy) {
		try {
			// Same move screen and request code as the single move, with every selected path.
			List<String> list = new ArrayList<String>();
			for (FileModel mFileModel : m_ListFileModelSelected) {
				list.add(mFileModel.getFilePath());
			}
			Intent mIntent = new Intent(mContext, FileMoveActivity.class);
			mIntent.putExtra("fileOperateType", strMoveOrCopy);
			mIntent.putExtra("filePathArray", list.toArray(new String[list.size()]));
			mIntent.putExtra("folderPath", "");
			startActivityForResult(mIntent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 删除多个文件 **/
	private void deleteFileMore() {
		try {
			new MikyouCommonDialog(mContext,mContext.getString(R.string.delete_local_file_tips),
					"", this.mContext.getString(R.string.ok),this.mContext.getString(R.string.cancel),true)
			.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

				@Override
				public void dialogPositiveListener(View customView,DialogInterface dialogInterface, int which) {
					//GA统计
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					
					// Each selected path is deleted and then removed from both the shown and full
					// lists, matching ignoring case, so duplicates of a path all go.
					for (FileModel mFileModel : m_ListFileModelSelected) {
						String strPath = mFileModel.getFilePath();
						// 删除本地文件
						if (GCFileUtils.isFileExist(strPath)) {
							if (mFileModel.isFile()) {
								GCFileUtils.deleteFile(strPath);
							} else {
								GCFileUtils.deleteDir(strPath);
							}
						}
						// 删除缓存数据
						AppSharedPreferences.getInstance().deleteCADViewTag(
								strPath);

						for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
							if (strPath.equalsIgnoreCase(m_ListFileModels.get(i)
									.getFilePath())) {
								m_ListFileModels.remove(i);
							}
						}
						for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
							if (strPath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i)
									.getFilePath())) {
								m_ListFileModelsFilterAll.remove(i);
							}
						}
					}

					// The selection is cleared after all deletions, and the adapter is rebuilt
					// from the trimmed list.
					clearFileModelSelected();
					mQuickAdapter.replaceAll(m_ListFileModels);
					showEditModeOperitionToolsBar();
					//通知文件页发生变化
					GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
				}

				@Override
				public void dialogNegativeListener(View customView,DialogInterface dialogInterface, int which) {
				}
			}).showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed child screens leave the list alone.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 112:// 从FileMoveActivity返回结果
			// The refresh spinner of the current mode is shown. hideDataLoadingProgress stops
			// only the layout for the current mode.
			(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
			// A move or copy reloads the current folder with the dialog shown.
			getLocalFileModels(true,"");
			break;
		case 109:// 从FileDetailActivity返回结果
			// Returning from details reloads quietly, since a file may have been renamed or
			// removed there.
			getLocalFileModels(false,"");
			break;
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Other screens can ask for a quiet reload by sending this code with true as data.
		if (eventData.getCode() == 1118481) {// 刷新文件列表
			boolean refresh =  (Boolean) eventData.getData();
			if (refresh) {
				getLocalFileModels(false,"");
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true registers this screen for events, so onReceiveEvent is called.
		return true;
	}

}
