/*
 * Searches files by name in one source chosen by the launching intent: the recent list, favorites,
 * a local folder, all drawings, or a downloaded or conflict folder. The hits show in a list or
 * grid with filter, sort, per-item menus and multi-select operations. Every search goes through
 * getLocalFileModels, which runs the type-specific scan on a worker thread. Each scan posts its
 * list to handlerFragmentChild, which on the main thread stores it as both the full set and the
 * shown list, then filters and sorts it into mQuickAdapter. The selection is kept in
 * m_ListFileModelSelected and matched by file path, and edit mode decides whether a tap opens an
 * item or selects it.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearchActivity extends BaseActivity
{
	/** 主页-最近查看文件 */
	public static final int FILE_SEARCH_HOME_RECENT = 11;
	/** 主页-我的收藏文件 */
	public static final int FILE_SEARCH_HOME_FAVORITE = 12;
	
	/** 本地所有目录中搜索 */
	public static final int FILE_SEARCH_LOCAL_ALL = 21;
	/** 本地搜索全部DWG文件 */
	public static final int FILE_SEARCH_LOCAL_DWG = 22;
	
	/** 我的云--已下载目录中搜索 */
	public static final int FILE_SEARCH_CLOUD_DOWNLOAD = 32;

	/** 网盘--已下载目录中搜索 */
	public static final int FILE_SEARCH_NETDISK_DOWNLOAD = 34;
	
	/** 我的云--冲突文件目录中搜索 */
	public static final int FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT = 36;
	
	/** 网盘--冲突文件目录中搜索 */
	public static final int FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT = 38;
	
	/**
	 * Intent extra key for the int search type; onCreate falls back to FILE_SEARCH_LOCAL_ALL when
	 * the extra is absent.
	 */
	public static final String FILE_SEARCH_TYPE = "File_search_type";
	
	/**
	 * Intent extra key for the folder that the local-all and download searches walk; without it
	 * strSearchFileRoot keeps its empty default.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	
	private Context mContext;

	/**
	 * Built on first use in showDataLoadingProgress and reused for every later search.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;

	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	
	/**
	 * One adapter, bound to whichever of the list or grid is showing. setDataAdapter replaces it
	 * on each mode switch, so code must reach it through this field and not keep an older
	 * reference.
	 */
	private QuickAdapter<FileModel> mQuickAdapter;

	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	
	private ImageView	imageViewFolderAdd;
	private ImageView	imageViewFileSearch;
	private ImageView	imageViewFileShowMode;
	private TextView 	textViewFileFilter;
	private TextView 	textViewFileSort;
	
	/** 是否是网格显示model*/
	private boolean 	isGridView = false;
	/** 搜索文件类型*/
	private int intFileSearchType = 0;
	/** 搜索指定目录中的文件*/
	private String		strSearchFileRoot = "";
	/** 搜索指顶标题*/
	private String 		strSearchTitle = "";
	
	private EditText    editTextSearchValue;

	/**
	 * Results currently shown after filter and sort. It is null until the first search result
	 * arrives, and every click handler indexes it by adapter position.
	 */
	private List<FileModel> 				m_ListFileModels;
	/**
	 * Items selected in edit mode, compared by file path rather than by object, so a selection
	 * still matches after the list is rebuilt.
	 */
	private List<FileModel> 				m_ListFileModelSelected = new ArrayList<FileModel>();
	/**
	 * Unfiltered result set of the last search; filterFileModelsShow rebuilds the shown list from
	 * it.
	 */
	private List<FileModel> 				m_ListFileModelsFilterAll = new ArrayList<FileModel>();
	
	private String strCurrectPath = "";
	/**
	 * When true, taps toggle selection and long presses do nothing; handler message 1 flips it.
	 */
	private boolean boolEditMode = false;
	
	private View		  viewOperationToolBarTop;
	private View		  viewOperationToolBarBottom;
	
	private CheckBox 	  checkBoxSelectAll;
	private TextView 	  textViewSelectCount;

	/** 查看文件默认所属文件分类*/
	private String openFileFromKey = "";
	
	/**
	 * A tap either toggles selection in edit mode or opens the file, using the position to index
	 * m_ListFileModels.
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			// Ignores a position outside the current list, such as a tap that arrives after the
			// list was replaced by a shorter one.
			if (m_ListFileModels == null || m_ListFileModels.isEmpty())
			{
				return;
			}
			if (m_ListFileModels.size() <= arg2)
			{
				return;
			}

			// In edit mode the path comparison in checkFileModelSelected decides whether the tap
			// selects or unselects the item.
			if (boolEditMode)
			{
				if (checkFileModelSelected(m_ListFileModels.get(arg2)))
				{
					removeFileModelSelected(m_ListFileModels.get(arg2));
				}
				else
				{
					addFileModelSelected(m_ListFileModels.get(arg2));
				}
			}
			else
			{
				String strFilePath = m_ListFileModels.get(arg2).getFilePath();
				// Recent and favorite items can come from different sources, so the source key is
				// taken from each item instead of the one fixed by the search type.
				if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE || intFileSearchType == FILE_SEARCH_HOME_RECENT)
				{
					openFileFromKey = m_ListFileModels.get(arg2).getFileFrom();
				}
				// Only regular files are opened; tapping a folder hit does nothing.
				if(new File(strFilePath).isFile())
				{
					GCFileUtils.openFileByApp(mContext, openFileFromKey, strFilePath, false);
				}
			}
		}
	};

	/**
	 * A long press opens the operation menu for the item. Every branch returns true, so the press
	 * is consumed and no click follows it.
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			/** 编辑模式下长按事件取消  */
			if(boolEditMode)
			{
				return true;
			}
			if (m_ListFileModels == null || m_ListFileModels.isEmpty())
			{
				return true;
			}
			if (m_ListFileModels.size() <= position)
			{
				return true;
			}

			showDialogOperatioMenus(position);

			return true;
		}
	};

	/**
	 * The search type and root are read before getFileFrom and initViews, because the header title
	 * set in initViews comes from strSearchTitle, which getFileFrom picks. setDataAdapter then
	 * needs the views that initViews found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search);
		
		mContext = this;
		
		try
		{
			intFileSearchType = getIntent().getIntExtra(FileSearchActivity.FILE_SEARCH_TYPE, FILE_SEARCH_LOCAL_ALL);
			// The root is read only when the extra is present, so an intent without it keeps the
			// empty default.
			if(getIntent().hasExtra(FileSearchActivity.FILE_SEARCH_ROOT))
			{
				strSearchFileRoot = getIntent().getStringExtra(FileSearchActivity.FILE_SEARCH_ROOT);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		getFileFrom();
	
		initViews();
		setDataAdapter();
		onScreenChangen(appDataShow_GridView);
	}
	
	/**
	 * Maps the search type to the header title and to openFileFromKey, the source tag passed when
	 * opening, favoriting or showing details. The recent and favorite types leave the key empty,
	 * because those lists mix sources and each item supplies its own. An unknown type leaves both
	 * the title and the key empty.
	 */
	private void getFileFrom()
	{
		switch (intFileSearchType)
		{
		case FILE_SEARCH_HOME_RECENT:
			strSearchTitle=mContext.getString(R.string.search_in_recent);
			break;
		case FILE_SEARCH_HOME_FAVORITE:
			strSearchTitle=mContext.getString(R.string.search_in_favorite);
			break;
		case FILE_SEARCH_LOCAL_ALL:
			openFileFromKey = "local";
			strSearchTitle=mContext.getString(R.string.search_in_files);
			break;
		case FILE_SEARCH_LOCAL_DWG:
			openFileFromKey = "local";
			strSearchTitle=mContext.getString(R.string.search_in_drawings);
			break;
		case FILE_SEARCH_CLOUD_DOWNLOAD:
			openFileFromKey = "cloud";
			strSearchTitle=mContext.getString(R.string.search_in_mycloud_downloaded);
			break;
		case FILE_SEARCH_NETDISK_DOWNLOAD:
			openFileFromKey = "netdisk";
			strSearchTitle=mContext.getString(R.string.search_in_netdisk_downloaded);
			break;
		case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
			openFileFromKey = "cloud";
			strSearchTitle=mContext.getString(R.string.search_in_conflicted);
			break;
		case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
			openFileFromKey = "netdisk";
			strSearchTitle=mContext.getString(R.string.search_in_conflicted);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports the screen's start to the Umeng analytics agent, paired with the call in
		// onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed()
	{
		// Back takes the same exit as the header's left button.
		goBackForResult();
	}

	private void goBackForResult()
	{
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Repeats on rotation the grid adjustment that onCreate makes once at start.
		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Finds and wires every control. It runs once from onCreate after the search type is known,
	 * and it leaves the edit toolbars and the unneeded header icons hidden.
	 */
	private void initViews()
	{
		showBaseHeader();
		getHeaderTextViewTitle().setText(strSearchTitle);
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);
		
		editTextSearchValue=(EditText) findViewById(R.id.editTextSearchValue);
		editTextSearchValue.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// When the filter changes the text, the text is replaced with its filtered form.
				// setText re-enters this callback, and the loop ends on the pass where the
				// filtered text equals the input. The cursor is then put back at the end of the
				// text.
				String strNewText = editTextSearchValue.getText().toString();
				
				String strTmp = GCFileUtils.getFileNameFilterSearch(strNewText.toString());
				
				if(!strNewText.equals(strTmp))
				{
					editTextSearchValue.setText(strTmp);
					GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Handles only the keyboard's search key, which hides the keyboard and runs a
				// search with the progress dialog. Other actions return false so their default
				// handling goes on.
				switch (actionId)
				{
					case EditorInfo.IME_ACTION_SEARCH: {
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
						getLocalFileModels(true, "");
						return true;
					}
				}
				return false;
			}
		});
		findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0){
				editTextSearchValue.setText("");
				// Clearing the query also empties the shown results. The null check covers taps
				// made before any search has produced a list.
				if(m_ListFileModels!=null&&mQuickAdapter!=null){
					m_ListFileModels.clear();
					mQuickAdapter.clear();
				}
			}
		});
		findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				getLocalFileModels(true, "");
			}
		});
		
//		1 	文件(多选)
		viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
// 		2 	底部操作按钮
		viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
		viewOperationToolBarBottom.setVisibility(View.GONE);
		viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
//		2.1 	文件(多选)
		checkBoxSelectAll = (CheckBox)viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
		textViewSelectCount = (TextView)viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The checkbox has already flipped when onClick runs. Checked replaces the
				// selection with every shown item, and unchecked clears it.
				if(checkBoxSelectAll.isChecked())
				{
					addFileModelSelected(m_ListFileModels);
				}
				else
				{
					clearFileModelSelected();
				}
				
				showEditModeOperitionToolsBar();
			}
		});
//		3.1 	上传
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
//		3.2 	移动
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
//		3.3 	复制
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
//		3.4 	删除
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

		imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
		imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
		imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
		
		imageViewFolderAdd.setVisibility(View.GONE);
		imageViewFileSearch.setVisibility(View.GONE);

		imageViewFileShowMode.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggles between list and grid. setDataAdapter builds a fresh adapter for the new
				// view, so the results are drawn again from m_ListFileModels.
				isGridView = !isGridView;
				if(isGridView)
				{
					JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
				}
				setDataAdapter();
			}
		});
		textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
		textViewFileFilter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The popup gets the current filter so it can mark it. The choice returns through
				// the callback in showPopupWindowFilterAndSort, which uses the anchor view's id to
				// tell a filter pick from a sort pick.
				showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
			}
		});
		textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
		textViewFileSort.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
			}
		});
		// The sort label starts at name, matching strSortValue's default of fileName in ascending
		// order.
		strSelectSort = mContext.getString(R.string.sort_name);
		textViewFileSort.setText(strSelectSort);

		NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
		nodata_tipsview.setImage(R.drawable.nodata_search);

		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
		// The list and grid share one empty-state widget, which shows whenever the bound adapter
		// has no items.
		appDataShow_ListView.setEmptyView(nodata_tipsview);
		appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
		appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

		appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
		appDataShow_GridView.setEmptyView(nodata_tipsview);
		appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
		appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
		
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled. The scroll listener below enables it only while the top
		// row is visible, so a pull in the middle of the list scrolls instead of refreshing.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// A refresh re-runs the current query with the progress dialog. An empty query
				// only clears the list and stops the spinner.
				swipeRefreshLayoutList.setRefreshing(true);
				getLocalFileModels(true, "");
			}
		});
		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i)
			{
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// firstVisibleItem is 0 only while the top row is on screen, the one place where a
				// pull should refresh.
				if (firstVisibleItem == 0)
				{
					swipeRefreshLayoutList.setEnabled(true);
				}
				else
				{
					swipeRefreshLayoutList.setEnabled(false);
				}
			}
		});
		
		
		swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
		// The grid follows the same top-row-only refresh rule as the list.
		swipeRefreshLayoutGrid.setEnabled(false);
		swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				swipeRefreshLayoutGrid.setRefreshing(true);
				getLocalFileModels(true, "");
			}
		});
		appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i)
			{
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				if (firstVisibleItem == 0)
				{
					swipeRefreshLayoutGrid.setEnabled(true);
				}
				else
				{
					swipeRefreshLayoutGrid.setEnabled(false);
				}
			}
		});
	}
	
	/**
	 * 增加选择的文件列表 
	 * @param list
	 */
	private void addFileModelSelected(List<FileModel> list)
	{
		// Makes the selection equal to the given list. Clearing first keeps items from being added
		// twice when select-all is pressed again. A null list keeps the current selection and only
		// refreshes the views and counters.
		if(mQuickAdapter == null)
		{
			return;
		}
		
		if(list != null)
		{
			m_ListFileModelSelected.clear();
			m_ListFileModelSelected.addAll(list);
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}
	
	/**
	 * 增加单个文件至已选择列表
	 * @param fileModel
	 */
	private void addFileModelSelected(FileModel fileModel)
	{
		// Appends without checking for duplicates, so callers must first confirm with
		// checkFileModelSelected that the item is not already selected, as onItemClick does.
		if(mQuickAdapter == null)
		{
			return;
		}
		
		m_ListFileModelSelected.add(fileModel);
		
		// Ticks select-all early once every shown item is selected; refreshFileModelSelected
		// recomputes the same state right after.
		if(m_ListFileModels.size() == m_ListFileModelSelected.size() )
		{
			checkBoxSelectAll.setChecked(true);
		}
		
		mQuickAdapter.notifyDataSetChanged();

		refreshFileModelSelected();
	}
	
	/**
	 * 从已选择列表中移除单个文件
	 * @param fileModel
	 */
	private void removeFileModelSelected(FileModel fileModel)
	{
		// Walks the selection from the end and removes the first path match it finds there, then
		// stops, so one call removes at most one entry.
		if(mQuickAdapter == null)
		{
			return;
		}
		
		if(m_ListFileModelSelected != null && fileModel != null)
		{
			for (int i = m_ListFileModelSelected.size()-1; i >= 0; i--)
			{
				if(GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath()))
				{
					m_ListFileModelSelected.remove(i);
					break;
				}
			}
		}
		
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**
	 * 清空已选择列表 
	 */
	private void clearFileModelSelected()
	{
		// Empties the selection and redraws the rows so every checkbox clears. It does nothing
		// before an adapter exists.
		if(mQuickAdapter == null)
		{
			return;
		}
		
		if(m_ListFileModelSelected != null)
		{
			m_ListFileModelSelected.clear();
		}
		
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**
	 * 刷新已选择数量计数
	 */
	private void refreshFileModelSelected()
	{
		// Brings the select-all checkbox, the count label and the bottom toolbar in line with the
		// selection. It first replaces null lists with empty ones so the size checks below cannot
		// fail.
		if(m_ListFileModels == null)
		{
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if(m_ListFileModelSelected == null)
		{
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}
		
		// Select-all is ticked when the selection is non-empty and its size equals the shown count
		// minus intFolderCount, which stays at 0 here. With 6 items shown and 6 selected it ticks;
		// with 6 shown and 5 selected it clears. Empty results with an empty selection leave it
		// unticked.
		if(m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && 
				m_ListFileModels.size() - intFolderCount == m_ListFileModelSelected.size())
		{
			checkBoxSelectAll.setChecked(true);
		}
		else
		{
			checkBoxSelectAll.setChecked(false);
		}
		// Shows the count in brackets, for example (3) for three selected items.
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();
	}
	
	/**
	 * 检查是否已经被选择
	 * @param fileModel 需要检查的文件model
	 * @return true 已选中  false 未选中
	 */
	private boolean checkFileModelSelected(FileModel fileModel)
	{
		// A linear scan comparing paths through GCFileUtils.isCompareFiles, so a rebuilt FileModel
		// for the same file still counts as selected.
		if(m_ListFileModelSelected != null && fileModel != null)
		{
			for (FileModel fileModelTmp : m_ListFileModelSelected)
			{
				if(GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModelTmp.getFilePath()))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void showDataLoadingProgress()
	{
		// Shows the modal loading dialog, built once and then reused. Its cancel button closes the
		// dialog and, for the drawing search, sets the shared cancel flag in GCFileUtils.
		// searchLocalAll and searchLocalDWG clear that flag before their scans start.
		try
		{
			// Reset for each new load so that a cancel from an earlier search does not carry over.
			boolCancelLoading = false;
			
			if (mCustomDialogLoading == null)
			{
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						hideDataLoadingProgress();
						boolCancelLoading = true;
						if(intFileSearchType == FILE_SEARCH_LOCAL_DWG)
						{
							GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
						}
					}
				});

			}
			mCustomDialogLoading.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress()
	{
		// Closes the dialog and stops the pull-to-refresh spinner of the visible layout only; the
		// hidden layout's spinner is left as it is. It is called after both a result (message 100)
		// and a failure (message 400).
		try
		{
			if (mCustomDialogLoading != null)
			{
				mCustomDialogLoading.dismiss();
			}
			
			if (isGridView)
			{
				swipeRefreshLayoutGrid.setRefreshing(false);
			}
			else
			{
				swipeRefreshLayoutList.setRefreshing(false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/******************************************************事件监听**********************************************************/
	private boolean boolCancelLoading = false;
	/**
	 * Main-thread receiver for the worker-thread searches. It is created as a field, so it is
	 * bound to the thread that constructs the activity. Message 100 carries the result list in
	 * obj, 400 reports a failure, and 1 toggles edit mode.
	 */
	public Handler handlerFragmentChild = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 100:
				try
				{
					List<FileModel> listFileModel = new ArrayList<FileModel>();
					// A null payload counts as no hits, so the empty view shows instead of stale
					// results.
					if (msg.obj != null)
					{
						listFileModel = (List<FileModel>) msg.obj;
					}

					// The same list becomes both the full set and the shown list. Filtering may
					// then swap the shown list for a subset, and sorting reorders whichever list
					// is shown, in place.
					m_ListFileModelsFilterAll = listFileModel;
					m_ListFileModels = listFileModel;
					
					// The filter runs before the sort, so a new search keeps both the active
					// filter and the sort order.
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				hideDataLoadingProgress();
				break;
			case 400:
				try
				{
					hideDataLoadingProgress();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Current filter label; an empty value means no filter, the same as the all option.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Sort key passed to GCFileUtils.sortFileModelList: one of fileName, fileDate, fileSize or
	 * fileType.
	 */
	private String strSortValue = "fileName";
	/**
	 * Direction of the current sort; it flips on every sort pick.
	 */
	private boolean boolSortAsc = true;
	private int intFolderCount = 0;
	/**
	 * Handles the detail and favorite icons inside a row. The row position comes from the view tag
	 * that HelperHolderView sets on every bind, so it indexes m_ListFileModels as shown at that
	 * bind.
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.imageViewFileDetail)
			{
				int Position = Integer.parseInt(v.getTag().toString());

				detailFile(m_ListFileModels.get(Position));
			}
			else if (v.getId() == R.id.imageViewFileFavorite)
			{
				int Position = Integer.parseInt(v.getTag().toString());

				favoriteFile(m_ListFileModels.get(Position));
			}
		}
	};
	/**
	 * Dispatches the bottom multi-select buttons. Each one logs an analytics event and then acts
	 * on the whole current selection.
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
//			底部操作按钮
//			上传(多选)
			if (v.getId() == R.id.buttonOperationUpload)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			}
//			移动(多选)
			else if (v.getId() == R.id.buttonOperationMove)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			}
//			复制(多选)
			else if (v.getId() == R.id.buttonOperationCopy)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			}
//			删除(多选)
			else if (v.getId() == R.id.buttonOperationDelete)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};
	
	/**
	 * String resource ids of the menu opened most recently. The menu click handler maps the tapped
	 * position back to an action through this array, so it has to be set before the dialog is
	 * built.
	 */
	private int[] intOperationMenus = null;

	private void showDialogOperatioMenus(final int index)
	{
		// Chooses the long-press menu from the search type, the item's favorite state, whether it
		// is a folder (local searches only), and whether its name ends in .zip or .rar in any
		// case, which picks the _RAR variant of each menu. In downloaded and conflict folders,
		// items on a conflict path get the local file menus and all others get the download menus.
		// A type matched by no case keeps the previous menu array.
		FileModel fileModel = m_ListFileModels.get(index);
		switch (intFileSearchType)
		{
		case FILE_SEARCH_HOME_RECENT: //主页-最近查看文件
		{
			if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
			{
				//已收藏
				intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
				if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
				{
					intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
				}	
			}
			else
			{
				//未收藏
				intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
				if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
				{
					intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
				}
			}
		}
			break;
		case FILE_SEARCH_HOME_FAVORITE: //主页-收藏
		{
			if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
			{
				//已收藏
				intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1;
				if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
				{
					intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1_RAR;
				}	
			}
			else
			{
				//未收藏
				intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2;
				if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
				{
					intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2_RAR;
				}
			}
		}
			break;
		case FILE_SEARCH_LOCAL_ALL://本地文件文件夹搜索
		case FILE_SEARCH_LOCAL_DWG://本地DWG文件搜索
		{
			if(fileModel.isDir())
			{
				if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
				}
				else
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
				}
			}
			else
			{
				if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
					}
				}
				else
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
					}
				}
			}
		}
			break;
		case FILE_SEARCH_CLOUD_DOWNLOAD://我的云--已下载目录中搜索
		case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT://我的云--冲突文件目录中搜索
		case FILE_SEARCH_NETDISK_DOWNLOAD://网盘
		case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT://冲突
		{
			if(ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath()))
			{
				if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
					}
				}
				else
				{
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
					}
				}
			}
			else
			{
				if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
				{
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
					}
				}
				else
				{
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR"))
					{
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
					}
				}
			}
		}
			break;
			
		default:	
			break;
		}

		// A new dialog is built for each long press and captures the item index; each menu action
		// looks the item up by that index when tapped.
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface()
		{
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id)
			{
				switch (intOperationMenus[position])
				{
				case R.string.upload:
					uploadFile(m_ListFileModels.get(index));
					break;
				case R.string.move:
					// Move, copy, rename and delete check file permission first. On failure they
					// show a toast, and the early return skips the dismiss below, so the menu
					// stays open.
					if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath()))
					{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						return;
					}
					moveOrcopyFile(m_ListFileModels.get(index), "move");
					break;
				case R.string.copy:
					if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath()))
					{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						return;
					}
					moveOrcopyFile(m_ListFileModels.get(index), "copy");
					break;
				case R.string.share:
					shareFile(m_ListFileModels.get(index));
					break;
					
				case R.string.rename:
					if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath()))
					{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						return;
					}
					renameFile(index);
					break;
				case R.string.delete:
					if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath()))
					{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						return;
					}
					deleteFile(index);
					break;
				case R.string.favorite:
				case R.string.unfavorite:
					favoriteFile(m_ListFileModels.get(index));
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailFile(m_ListFileModels.get(index));
					break;
				case R.string.file_unpack:
					// As with opening, unpacking takes the item's own source in recent and
					// favorite searches.
					if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE || intFileSearchType == FILE_SEARCH_HOME_RECENT)
					{
						openFileFromKey = m_ListFileModels.get(index).getFileFrom();
					}
					GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, m_ListFileModels.get(index).getFilePath(), true);
					break;
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					mCustomDialogOperationMenus.dismiss();
					break;
				default:
					break;
				}
				// All other paths close the menu here after their action.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}
	
	private void shareFile(FileModel fileModel)
	{
		String strShareTitle=mContext.getResources().getString(R.string.share_dwg);
		new GCShareUtils(mContext).shareToSystem(this,fileModel.getFilePath(), strShareTitle);
	}
	
	private void uploadFile(FileModel fileModel)
	{
		// Starts the upload screen with a one-element path array, the same extras that
		// uploadFileMore sends for many files.
		List<String> listFilePath = new ArrayList<String>();
		listFilePath.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext,FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
		startActivity(intent);
	}

	private void favoriteFile(FileModel fileModel)
	{
		// Toggles the favorite state by path. A new favorite is stored with openFileFromKey, which
		// in recent and favorite searches is first taken from the item. The redraw afterwards
		// updates the favorite icons.
		if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE || intFileSearchType == FILE_SEARCH_HOME_RECENT)
		{
			openFileFromKey = fileModel.getFileFrom();
		}
		
		if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
		{
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		}
		else
		{
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(),openFileFromKey);
		}

		mQuickAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 重命名文件或文件夹
	 * @param index
	 */
	private void renameFile(final int index)
	{
		// The user edits a file's name without its extension, and the original extension is added
		// back on save, so the extension cannot be changed here; for example, plan.dwg edited to
		// plan2 becomes plan2.dwg. Folders are renamed exactly as typed.
		final FileModel fileModel = m_ListFileModels.get(index);
		
		try
		{
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit editdialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String strNewFileName = builder.getEditText().getText().toString().trim();
							// An empty name, or a name already used in the same folder, shows a
							// toast and returns before dismiss, so the dialog stays open for
							// another try.
							if (TextUtils.isEmpty(strNewFileName))
							{
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							else
							{
								if(fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileType()))
								{
									strNewFileName = strNewFileName+"."+fileModel.getFileType();
								}
								
								if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath())+File.separator+strNewFileName))
								{
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
									return ;
								}
								else
								{
									String strNewFilePath = GCFileUtils.renameFile(fileModel.getFilePath(),strNewFileName);
									// On success, the recent list, the favorites and the saved
									// view tag keyed by path all move to the new path before the
									// model changes, because each of them is looked up by the old
									// path. If renameFile returns empty, the model keeps its old
									// path and name.
									if(!TextUtils.isEmpty(strNewFilePath))
									{
										ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strNewFilePath);//更新最近打开文件里的文件路径

										/** 同步更新收藏文件路径*/
										ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(),strNewFilePath);
										
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePath);
										
										fileModel.setFilePath(strNewFilePath);
										fileModel.setFileName(strNewFileName);
									}
									// The item is written back at the same index in both the list
									// and the adapter, and then event 273 is posted on the event
									// bus.
									m_ListFileModels.set(index, fileModel);
									mQuickAdapter.set(index,fileModel);
								}
								GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					}).create();
			builder.getEditText().setText(fileModel.isFile() ? GCFileUtils.getFileNameNoExtension(fileModel.getFileName()) : fileModel.getFileName());
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			editdialog.showDialog(builder);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void deleteFile(final int index)
	{
		try
		{
			// Asks for confirmation, then deletes the file or the whole folder, drops its saved
			// view tag and removes the row at index. The tag and the row are removed even when the
			// path no longer exists on disk.
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "",mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
			{
				@Override
				public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which)
				{
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					String strFileDeletePath = m_ListFileModels.get(index).getFilePath();
					if (GCFileUtils.isFileExist(strFileDeletePath))
					{
						File file = new File(strFileDeletePath);
						if (file.isFile())
						{
							GCFileUtils.deleteFile(strFileDeletePath);
						}
						else
						{
							GCFileUtils.deleteDir(strFileDeletePath);
						}
					}

					AppSharedPreferences.getInstance().deleteCADViewTag(strFileDeletePath);
					
					m_ListFileModels.remove(index);
					
					if(mQuickAdapter != null )
					{
						// If the adapter still holds more rows than the list, the row is removed
						// from the adapter as well. Otherwise the adapter already reflects the
						// removal, as happens when both share one list, and only needs a redraw.
						if(mQuickAdapter.getCount() > m_ListFileModels.size())
						{
							mQuickAdapter.remove(index);
						}
						else
						{
							mQuickAdapter.notifyDataSetChanged();
						}
					}
					showEditModeOperitionToolsBar();
					
					GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
				}
				
				@Override
				public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {}
			});
			mikyouCommonDialog.showDialog();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void moveOrcopyFile(FileModel fileModel, String strMoveOrCopy)
	{
		// Opens the move/copy screen for one path with an empty target folder. Request code 112
		// makes onActivityResult run the search again when the screen returns OK.
		List<String> listFilePath = new ArrayList<String>();
		listFilePath.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", strMoveOrCopy);
		intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, 112);
	}
	
	private void detailFile(FileModel fileModel)
	{
		// Opens the detail screen with the item's source and path; request code 109 triggers a
		// silent search when it returns OK.
		if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE || intFileSearchType == FILE_SEARCH_HOME_RECENT)
		{
			openFileFromKey = fileModel.getFileFrom();
		}
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("extra_file_from_key", openFileFromKey);
		intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
		startActivityForResult(intent, 109);
	}
	
//	上传(多选)
	private void uploadFileMore()
	{
		try
		{
			// Collects the selected paths in selection order and passes them to the upload screen,
			// which is started without waiting for a result.
			List<String> listFilePaths = new ArrayList<String>();
			for (FileModel fileModelSelected : m_ListFileModelSelected)
			{
				listFilePaths.add(fileModelSelected.getFilePath());
			}

			Intent intent = new Intent(mContext,FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
			startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
//	移动/复制(多选)
	private void moveOrcopyFileMore(String strMoveOrCopy)
	{
		try
		{
			// Sends the same extras as moveOrcopyFile but with every selected path, and its result
			// also arrives under request code 112.
			List<String> listFilePaths = new ArrayList<String>();
			for (FileModel fileModelSelected : m_ListFileModelSelected)
			{
				listFilePaths.add(fileModelSelected.getFilePath());
			}
			
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strMoveOrCopy);
			intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent, 112);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
//	删除(多选)
	private void deleteFileMore()
	{
		try
		{
			// After confirmation, deletes each selected path from disk and removes every shown row
			// with that path, compared ignoring case, so duplicate rows go too. The selection is
			// then cleared and the adapter is reloaded from the trimmed list in one step.
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "",mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
			{
				@Override
				public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which)
				{
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					
					for(FileModel fileModelSelected : m_ListFileModelSelected)
					{
						String strFileDeletePath = fileModelSelected.getFilePath();
						if (GCFileUtils.isFileExist(strFileDeletePath))
						{
							if (fileModelSelected.isFile())
							{
								GCFileUtils.deleteFile(strFileDeletePath);
							}
							else
							{
								GCFileUtils.deleteDir(strFileDeletePath);
							}
						}
						
						AppSharedPreferences.getInstance().deleteCADViewTag(strFileDeletePath);
						
						// Walks backward so that removing an index does not skip the next element.
						for (int i = m_ListFileModels.size()-1; i >= 0; i--)
						{
							if(strFileDeletePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath()))
							{
								m_ListFileModels.remove(i);
							}
						}
					}
					clearFileModelSelected();
					mQuickAdapter.replaceAll(m_ListFileModels);
					showEditModeOperitionToolsBar();
					GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
				}
				
				@Override
				public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {}
			});
			mikyouCommonDialog.showDialog();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only OK results refresh; a cancelled child screen leaves the list as it was.
		if(resultCode != RESULT_OK)
		{
			return;
		}

		switch (requestCode)
		{
		case 109: // 文件详细信息返回
			// The detail screen may have renamed or deleted the file, so the search runs again
			// without the dialog.
			getLocalFileModels(false, "");
			break;
		case 112: // 复制/移动文件返回
			// The spinner of the visible view is started here.
			(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
			getLocalFileModels(true, "");
			break;
		}
	}
	
	private void showEditMode()
	{
		try
		{
			// Entering edit mode disables long press and pull-to-refresh and swaps the filter bar
			// for the multi-select bar. Leaving it restores both, clears the selection and hides
			// the bottom toolbar. The final redraw shows or hides the row checkboxes through
			// HelperHolderView.
			if (boolEditMode)
			{
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				/**禁止刷新*/
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			}
			else
			{
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				// Both refresh layouts are enabled again here; the scroll listeners narrow this
				// back to the top row on the next scroll.
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			mQuickAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showEditModeOperitionToolsBar()
	{
		try
		{
			// The bottom toolbar appears only in edit mode with at least one item selected.
			if (!boolEditMode || m_ListFileModelSelected == null || m_ListFileModelSelected.size() <= 0)
			{
				// 底部操作按钮
				viewOperationToolBarBottom.setVisibility(View.GONE);
				return;
			}
			// 底部操作按钮
			viewOperationToolBarBottom.setVisibility(View.VISIBLE);
			
			boolean boolShowFolderOperition = false;
			// Upload and move appear only when the first shown item lies on a conflict path. That
			// one item decides for the whole list, whichever items are selected.
			if (m_ListFileModels != null && m_ListFileModels.size() > 0)
			{
				if (ApplicationStone.getInstance().checkConflictFilePath(m_ListFileModels.get(0).getFilePath()))
				{
					boolShowFolderOperition = true;
				}
			}
			if (boolShowFolderOperition)
			{
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
			}
			else
			{
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue)
	{
		// A new popup is built for each tap, and the id of the anchor view tells the callback
		// whether a filter or a sort was picked.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
		{
			@Override
			public void onPopupSelectItem(View parentView, String arg)
			{
				if (parentView.getId() == R.id.textViewFileFilter)
				{
					strSelectFilter = arg;
					textViewFileFilter.setText(arg);
					filterFileModelsShow(arg);
				}
				else if (parentView.getId() == R.id.textViewFileSort)
				{
					strSelectSort = arg;
					textViewFileSort.setText(arg);
					// Every pick of a sort option flips the direction before sorting, so picking
					// the same option twice reverses the order. From the starting ascending state,
					// a first pick of time sorts by date descending. A value that matches no
					// option changes only the label.
					if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}
					else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}
					else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}
					else if (arg.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// The arrow icon shows the direction now in effect.
					if (boolSortAsc)
					{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					}
					else
					{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	
	private void filterFileModelsShow(String strFilterValue)
	{
		try
		{
			// An empty value or the localized all option shows the full result set. Any other
			// value keeps only files whose type equals it, ignoring case, so folders drop out; for
			// example, a dwg filter keeps a file whose type is DWG. The kept items stay in the
			// order of the full set.
			if(TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all)))
			{
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			else
			{
				List<FileModel> listTemp = new ArrayList<FileModel>();
				for (FileModel fileModel : m_ListFileModelsFilterAll)
				{
					if(fileModel.isFile())
					{
						if(fileModel.getFileType().equalsIgnoreCase(strFilterValue))
						{
							listTemp.add(fileModel);
						}
					}
				}
				m_ListFileModels = listTemp;
			}
			// A null full set, as before any search, becomes an empty list so the adapter still
			// gets a list.
			if(m_ListFileModels == null)
			{
				m_ListFileModels = new ArrayList<FileModel>();
			}
			
			mQuickAdapter.replaceAll(m_ListFileModels);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void sortFileModelsShow()
	{
		try
		{
			// Sorts the shown list in place by strSortValue and direction, then reloads the
			// adapter. With no filter active, the shown list is the full set itself, so the full
			// set gets sorted too.
			if (m_ListFileModels == null)
			{
				m_ListFileModels = new ArrayList<FileModel>();
			}

			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);

			mQuickAdapter.replaceAll(m_ListFileModels);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/******************************************************文件PART**********************************************************/

	/**
	 * 设置文件列表、设置文件列表筛选条件、设置文件列表排序
	 */
	private void getLocalFileModels(boolean isShowProgress, final String strPath)
	{
		// Runs the query for the current search type on a worker thread. The scan methods deliver
		// their results as handler message 100, and an exception in this method or on the worker
		// posts 400 so the dialog closes. isShowProgress decides whether the modal dialog appears.
		try
		{
			// An empty query clears the results and skips the search entirely. Both spinners
			// are stopped here.
			if(TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
			{
				m_ListFileModels.clear();
				mQuickAdapter.clear();
				swipeRefreshLayoutList.setRefreshing(false);
				swipeRefreshLayoutGrid.setRefreshing(false);
				return;
			}
			// Asterisks are removed, so a query of *plan* searches for plan.
			final String searchValue=editTextSearchValue.getText().toString().trim().replace("*", "");
			
			if (isShowProgress)
			{
				showDataLoadingProgress();
			}

			// The scans touch the file system, so they stay off the main thread, and they return
			// results through the handler because views may only change on the main thread.
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					try
					{
						switch (intFileSearchType)
						{
						case FILE_SEARCH_HOME_RECENT:
							searchHomeRecent(searchValue);
							break;
						case FILE_SEARCH_HOME_FAVORITE:
							searchHomeFavorite(searchValue);
							break;
						case FILE_SEARCH_LOCAL_ALL:
							searchLocalAll(searchValue);
							break;
						case FILE_SEARCH_LOCAL_DWG:
							searchLocalDWG(searchValue);
							break;
						case FILE_SEARCH_CLOUD_DOWNLOAD:
							searchCloudDownload(searchValue);
							break;
						// Both conflict types share the download scan, which walks
						// strSearchFileRoot like the others.
						case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
						case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
						case FILE_SEARCH_NETDISK_DOWNLOAD:
							searchNetdiskDownload(searchValue);
							break;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 400;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			});
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 400;
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	/**
	 * Rebuilds models from the recent-files store, whose entries join path, date and source with
	 * the _## marker, and keeps only paths that still exist. It then drops names that do not
	 * contain the query, ignoring case.
	 */
	private void searchHomeRecent(String searchValue) {
		//从最近打开记录读取文件列表

		List<FileModel> listFileModel = new ArrayList<FileModel>();

		if (ApplicationStone.getInstance().getRecentOpenFile() != null && ApplicationStone.getInstance().getRecentOpenFile().size() > 0)
		{
			for (String strTmp : ApplicationStone.getInstance().getRecentOpenFile())
			{
				// The marker has to appear after the second character, so entries without it, or
				// starting with it, are skipped.
				if (strTmp.indexOf("_##") > 1)
				{
					String[] fileinfo = strTmp.split("_##");
					String strFilePath = fileinfo[0];
					String strFileDate = fileinfo[1];
					String strFileFrom = fileinfo[2];
					if (new File(strFilePath).exists())
					{
						FileModel fileModel = GCFileUtils.getFileModel(strFilePath);
						
						fileModel.setFileFrom(strFileFrom);
						// A date longer than 13 characters is read as formatted date-time text; a
						// shorter one is read as a millisecond timestamp and formatted for
						// display.
						if(strFileDate.length() > 13)
						{
							fileModel.setFileDate(GCDateUtils.getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(strFileDate).getTime());
							fileModel.setFileDateShow(strFileDate);
						}
						else
						{
							fileModel.setFileDate(Long.parseLong(strFileDate));
							fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(strFileDate));
						}
						listFileModel.add(fileModel);
					}
				}
			}
		}
		// Removing from the end keeps the remaining indexes valid while filtering.
		for (int i = listFileModel.size()-1; i >=0; i--)
		{
			if(!listFileModel.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase()))
			{
				listFileModel.remove(i);
			}
		}
		
		loadLocalThumbnailPic(listFileModel);

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
	}
	
	/**
	 * Filters the favorites list from ApplicationStone by name, ignoring case, and posts what
	 * remains.
	 */
	private void searchHomeFavorite(String searchValue) {
		//从收藏读取文件列表

		List<FileModel> listFileModel = ApplicationStone.getInstance().getFavoriteFile();
		for (int i = listFileModel.size()-1; i >=0; i--)
		{
			if(!listFileModel.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase()))
			{
				listFileModel.remove(i);
			}
		}
		
		loadLocalThumbnailPic(listFileModel);
		
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
		
	}
	
	private void searchLocalAll(String searchValue) {
		// Walks strSearchFileRoot for names matching the query and loads thumbnails before
		// posting, so rows already have icons on their first bind.
		String strSDPath = strSearchFileRoot;
		// The scan stops while the shared cancel flag is set, and a cancelled drawing scan leaves it set.
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
		List<FileModel> listFileModel = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strSDPath), listFileModel,searchValue);

		loadLocalThumbnailPic(listFileModel);

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
	}
	
	private void searchLocalDWG(String searchValue) {
		/*
		 * 有缓存的DWG文件列表时直接在缓存中按名称过滤，
		 * 缓存为空时遍历应用目录和存储根目录搜索DWG文件。
		 */
		String strSDPath = GCFileUtils.getStorageRoot();

		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;

		// A cached list with at least one entry is filtered in memory. A null or empty cache falls
		// through to two disk scans, the app root first and then the storage root, both filling
		// the same list. No thumbnails are loaded here; rows load their own when bound.
		List<FileModel> listFileModel = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
		if((listFileModel == null || listFileModel.size() < 1))
		{
			if (listFileModel == null)
			{
				listFileModel = new ArrayList<FileModel>();
			}
			// 返回目录下dwg文件
			GCFileUtils.getFileModelListSearch_DWG(new File(ApplicationStone.getInstance().getAppRootPath()), listFileModel,searchValue);
			// 返回目录下dwg文件
			GCFileUtils.getFileModelListSearch_DWG(new File(strSDPath), listFileModel,searchValue);
		}
		else
		{
			for (int i = listFileModel.size()-1; i >=0; i--)
			{
				if(!listFileModel.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase()))
				{
					listFileModel.remove(i);
				}
			}
		}

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
	}
	
	private void searchCloudDownload(String searchValue) {

		// Same scan as searchLocalAll over the given root, except that it leaves the shared cancel
		// flag untouched.
		String strSDPath = strSearchFileRoot;
		List<FileModel> listFileModel = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strSDPath), listFileModel,searchValue);
		
		loadLocalThumbnailPic(listFileModel);

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
	}
	
	private void searchNetdiskDownload(String searchValue) {

		// Serves the net-disk download folder and both conflict types, with the same steps as
		// searchCloudDownload.
		String strSDPath = strSearchFileRoot;
		List<FileModel> listFileModel = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strSDPath), listFileModel,searchValue);
		
		loadLocalThumbnailPic(listFileModel);

		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listFileModel;
		handlerFragmentChild.sendMessage(msg);
	}

	private void setDataAdapter()
	{
		// Shows one of the two refresh layouts and binds a freshly built adapter to the list or
		// grid inside it. The mode button shows the icon of the other mode, the one a tap switches
		// to.
		if (isGridView)
		{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}
		else
		{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}
	
	private QuickAdapter<FileModel> getQuickAdapter(){
		
		// Picks the row layout from the display mode and from whether this is the favorites
		// search, whose rows carry a source label and a favorite toggle. The adapter is built over
		// m_ListFileModels as it stands at that moment.
		int intResourcesId = isGridView ? (intFileSearchType == FILE_SEARCH_HOME_FAVORITE ? R.layout.public_item_grid_favorite : R.layout.public_item_grid_local)
				: (intFileSearchType == FILE_SEARCH_HOME_FAVORITE ? R.layout.public_item_list_favorite : R.layout.public_item_list_local);
		QuickAdapter<FileModel> mQuickAdapter = new QuickAdapter<FileModel>(mContext, intResourcesId, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				HelperHolderView(helper,item);
			}
		};
		return mQuickAdapter;
	}
	
	private void HelperHolderView(BaseAdapterHelper helper,final FileModel fileModel){
		// Binds one row. Edit mode shows the checkbox in place of the detail icon, the checkbox
		// follows the path-based selection, and the text, icon and thumbnail come from the model.
		// Exceptions are caught so that one bad model does not stop the other rows from drawing.
		try
		{
			if (boolEditMode)
			{
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
				if (isGridView)
				{
					helper.setVisible(R.id.imageViewFileDetail, false);
				}
			}
			else
			{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
				if (isGridView)
				{
					helper.setVisible(R.id.imageViewFileDetail, true);
				}
			}
			
			// Visibility is set before this null check, so even an empty row matches the current
			// mode.
			if(fileModel == null)
			{
				return;
			}
			if (checkFileModelSelected(fileModel))
			{
				helper.setChecked(R.id.checkBoxFileSelect,true);
			}
			else
			{
				helper.setChecked(R.id.checkBoxFileSelect,false);
			}
			
			helper.setText(R.id.textViewFileName,fileModel.getFileName());
			helper.setText(R.id.textViewFileDate,fileModel.getFileDateShow());
			helper.setText(R.id.textViewFileSize,fileModel.getFileSizeShow());
			
			int intResouceId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());
			helper.setImageResource(R.id.imageViewFileIcon,intResouceId);
			// In list mode the icon background is reset on every bind because rows are recycled,
			// and supported drawing types then get the rounded background.
			if(!isGridView)
			{
				helper.setBackgroundColor(R.id.imageViewFileIcon, Color.TRANSPARENT);
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType()))
				{
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				}
			}
			// A model without a thumbnail has it loaded at bind time, which covers the drawing
			// search that skips loading them.
			if(TextUtils.isEmpty(fileModel.getFileIcon())){
				loadLocalThumbnailPic(fileModel);
			}
			defaultLoadImage2View(mContext,new File(fileModel.getFileIcon()),helper.getView(R.id.imageViewFileIcon),intResouceId,intResouceId);
			helper.setVisible(R.id.textViewFileSize, fileModel.isDir() ? false : true);
			// The position tag lets ListItemClickListener find the tapped row's model. It is
			// rewritten on every bind because recycled rows change position.
			helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
			helper.setOnClickListener(R.id.imageViewFileDetail,ListItemClickListener);
			
			// Favorites rows hide the detail icon and instead show the item's source and an icon
			// that toggles its favorite state through the same click listener.
			if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE)
			{
				helper.setVisible(R.id.imageViewFileDetail, false);
				helper.setText(R.id.textViewFileFrom,AppConstants.getFileFromString(mContext, fileModel.getFileFrom()));
				if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath()))
				{
					helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_unfavorite2);
				}
				else
				{
					helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite2);
				}
				
				helper.setTag(R.id.imageViewFileFavorite,helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileFavorite,ListItemClickListener);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 收到刷新事件时重新搜索 */
	@Override
	protected void onReceiveEvent(EventBusData event)
	{
		// Bus event 1118481 with a true payload runs the current query again without the dialog;
		// other codes, or a false payload, are ignored.
		if (event.getCode() == 1118481 && (Boolean) event.getData())
		{
			getLocalFileModels(false, "");
		}
	}

	@Override
	protected boolean isRegisterEventBus()
	{
		return true;
	}
}
