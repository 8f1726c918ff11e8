/*
 * Shows every file found on the device in a list or a grid, with filtering, sorting,
 * pull-to-refresh, and operations on one file or on many. On the first resume the data comes from
 * the cached scan in AppSharedPreferences. If that cache is empty, a background scan of the app
 * root and the storage root runs instead, and its result reaches handlerFragmentChild as message
 * 100. The handler stores the result in m_ListFileModelsFilterAll and m_ListFileModels, then
 * filters and sorts it into mQuickAdapter. Edit mode is toggled from outside through handler
 * message 1 and turns item clicks into changes to m_ListFileModelSelected, which drives the bottom
 * toolbar, the select-all checkbox and the FragmentTab0 title. Returning from the move, detail or
 * search screens, and some event bus codes, reload the list from the cache after dropping entries
 * whose files are gone.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab1_1 extends BaseFragment {

	/**
	 * Bundle keys that newInstance writes and onCreate reads back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Chooses between the grid and the list. It also decides which refresh indicator
	 * hideDataLoadingProgress stops and which analytics tag an item open sends. The show-mode
	 * button flips it, then calls setDataAdapter.
	 */
	private boolean isGridView = false;

	// 界面定义
	private Context mContext;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	/**
	 * The grid and the list share the same click, long-click and touch listeners. setDataAdapter
	 * keeps only one of their refresh wrappers visible at a time.
	 */
	private GridViewWithHeaderAndFooter appDataShow_GridView;
	private ListView appDataShow_ListView;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;


	/**
	 * Pull-to-refresh wrappers around the list and the grid. A pull rescans the disk with the
	 * progress dialog shown. The onScroll handlers enable a wrapper only while the first row is at
	 * the top.
	 */
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;

	// 数据项定义
	private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
	/**
	 * The list as displayed, and the list that item positions index into. With no filter it is the
	 * same instance as m_ListFileModelsFilterAll; with a filter it is a separate list built by
	 * filterFileModelsShow.
	 */
	private List<FileModel> m_ListFileModels;
	/**
	 * Full result of the last scan or cache read. Every filter starts from this list, and
	 * deletions remove their entries from it.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
	private QuickAdapter<FileModel> mQuickAdapter;

	/**
	 * Parent folder used when the new-folder dialog builds the path for the folder it creates.
	 */
	private String strCurrectPath = "";

	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	/**
	 * True while the fragment is in multi-select mode. While it is set, item clicks toggle
	 * selection, long press is detached, pull-to-refresh is disabled by showEditMode, and the
	 * touch listener leaves the title bar alone.
	 */
	private boolean boolEditMode = false;

	/**
	 * Title fragment found by tag in initView. It can be null, so the touch listener checks it
	 * before showing or hiding the title bar.
	 */
	private FragmentTab0 m_FragmentTab0Title;

	// UI按键定义
	private TextView textViewFileFilter;
	private TextView textViewFileSort;

	private TextView textViewBackToTopList;
	private TextView textViewBackToTopGrid;

	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Gates firstLoadData so the cache or scan load runs once per resume cycle. onResume sets it
	 * back to true when the displayed list is empty, which forces another load.
	 */
	private boolean isLoadFirst = true;
	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * Raw screen Y of the last ACTION_DOWN and of the latest ACTION_MOVE. The touch listener
	 * compares the two to detect a vertical swipe.
	 */
	private float startPointY;
	private float lastPointY;

	/**
	 * 界面滑动事件
	 */
	private View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN has no break, so after recording the start point it falls into the
			// ACTION_UP case, which only breaks.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startPointY = event.getRawY();
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					lastPointY = event.getRawY();
					// 向下滑动显示title bar,向上滑动隐藏
					if (lastPointY - startPointY > 100) {
						//向下滑动
						if (m_FragmentTab0Title != null && !boolEditMode) {
							m_FragmentTab0Title.showTitleBar();
						}
					} else if (startPointY - lastPointY > 100) {
						//向上滑动
						if (m_FragmentTab0Title != null && !boolEditMode) {
							m_FragmentTab0Title.hideTitleBar();
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				default:
					break;
			}
			// Returning false leaves the event unconsumed, so the list still scrolls and still
			// receives item clicks.
			return false;
		}
	};

	/**
	 * ListView,GridView Item点击事件
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// Positions at or past the end of the data are ignored, such as the footer row
				// that follows the last item.
				if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
					if (boolEditMode) {// 编辑模式
						// In edit mode a click toggles the item. checkFileModelSelected matches by
						// path, so the add or remove always acts on the same file.
						if (checkFileModelSelected(m_ListFileModels.get(position))) {
							removeFileModelSelected(m_ListFileModels.get(position));
						} else {
							addFileModelSelected(m_ListFileModels.get(position));
						}
					} else {// 浏览模式
						// In browse mode only an existing regular file opens. A missing path shows
						// a toast, and a folder does nothing.
						String strMachinePath = m_ListFileModels.get(position).getFilePath();
						File fileCAD = new File(strMachinePath);
						if (!fileCAD.exists()) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
							return;
						}

						if (fileCAD.isFile()) {
							// The analytics source tag records whether the file was opened from
							// the grid or from the list.
							if (isGridView) {
								JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "ALLFILES_THUMBNAIL");
							} else {
								JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "ALLFILES_LIST");
							}
							GCFileUtils.openFileByApp(mContext, "local", strMachinePath, false);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * ListView,GridView Item长按事件
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// Long press opens the operation menu only outside edit mode and only for a real
				// item row. It always returns true so the gesture is consumed and the plain click
				// does not also fire.
				if (!boolEditMode && m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
					showDialogOperatioMenus(position);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	};
	/**
	 * Subtracted from the displayed count when refreshFileModelSelected decides whether everything
	 * is selected.
	 */
	private int intFolderCount = 0;
	/**
	 * Set to true by the progress dialog's cancel button and back to false each time the dialog is
	 * shown. The scan thread checks it after scanning and drops its result when it is set.
	 */
	private boolean boolCancelLoading = false;

	/**
	 * 处理消息
	 */
	public Handler handlerFragmentChild = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 切换编辑模式
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 2:// 刷新Tab1选中状态
					// obj must carry a Boolean; a null or non-Boolean obj throws here, outside any
					// try block.
					boolean b = (boolean) msg.obj;
					if (b) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
					break;
				case 100:
					try {
						List<FileModel> listFile = new ArrayList<>();
						// A message with no obj, or with a null cast result, becomes an empty
						// list. That clears the display instead of failing later.
						if (msg.obj != null) {
							listFile = (List<FileModel>) msg.obj;
						}
						if (listFile == null) {
							listFile = new ArrayList<>();
						}
						// Both fields start as the same instance. filterFileModelsShow may then
						// point m_ListFileModels at a filtered copy, and sortFileModelsShow orders
						// whatever m_ListFileModels now holds. Filtering must come first, because
						// filtering after sorting would lose the order.
						m_ListFileModelsFilterAll = listFile;
						m_ListFileModels = listFile;
						filterFileModelsShow(strSelectFilter);
						sortFileModelsShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The progress dialog and the refresh spinner are hidden even when applying
					// the list threw.
					hideDataLoadingProgress();
					break;
				case 400:
					try {
						hideDataLoadingProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};
	/**
	 * Selected filter label; empty means no filter. Selected sort label shown on the sort button.
	 * Sort key, one of fileName, fileDate, fileSize or fileType. Sort direction. The key and the
	 * direction are persisted under strSortValueAll and boolSortAscAll.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	private String strSortValue = "fileName";
	private boolean boolSortAsc = true;

	/**
	 * 文件夹功能列表事件
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.imageViewFileDetail:
					// The tag holds the adapter position as text, set by HelperHolderView. It is
					// parsed back here to open the detail screen for that row.
					Integer intPosition = Integer.valueOf(v.getTag().toString());
					detailFile(intPosition);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 文件操作按键事件
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.buttonOperationUpload:
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
					uploadFileMore();
					break;
				case R.id.buttonOperationMove:
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
					// Every selected entry must pass the operation permission check. The first
					// entry that fails shows a toast naming that file and cancels the whole move,
					// with no file moved.
					for (FileModel fileModel : m_ListFileModelSelected) {
						if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							GCToastUtils.showToastPublic(String.format("%s\"%s\" %s",
									getString(R.string.file_permission_read_tip3),
									fileModel.getFileName(),
									getString(R.string.file_permission_read_tip2)));
							return;
						}
					}
					moveOrcopyFileMore("move");
					break;
				case R.id.buttonOperationCopy:
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
					// Same check as for move: one file without permission cancels the whole copy.
					for (FileModel fileModel : m_ListFileModelSelected) {
						if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							GCToastUtils.showToastPublic(String.format("%s\"%s\" %s",
									getString(R.string.file_permission_read_tip3),
									fileModel.getFileName(),
									getString(R.string.file_permission_read_tip2)));
							return;
						}
					}
					moveOrcopyFileMore("copy");
					break;
				case R.id.buttonOperationDelete:
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
					// Same check as for move: one file without permission cancels the whole
					// delete, so no confirmation dialog appears.
					for (FileModel fileModel : m_ListFileModelSelected) {
						if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							GCToastUtils.showToastPublic(String.format("%s\"%s\" %s",
									getString(R.string.file_permission_read_tip3),
									fileModel.getFileName(),
									getString(R.string.file_permission_read_tip2)));
							return;
						}
					}
					deleteFileMore();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		//界面初始化
		mContext = getHoldingActivity();
		initView(view);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void initDataFragment(View view) {
		// The adapter has to exist before showEditMode, which calls
		// mQuickAdapter.notifyDataSetChanged. At this point it is built over m_ListFileModels,
		// which may still be null until the first load replaces its contents.
		setDataAdapter();
		showEditMode();
		//友盟数据统计
		JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES");
	}

	/**
	 * Loads data at most once per isLoadFirst cycle. Without storage permission it posts an empty
	 * list through message 100, so the screen still clears and any progress is hidden. Otherwise
	 * it uses the cached scan when it holds at least one entry, or starts a disk scan with the
	 * progress dialog when it does not.
	 */
	private void firstLoadData() {
		if (isLoadFirst) {
			isLoadFirst = false;
			if (!PermissionsUtil.hasPermissionStorage(mContext)) {
				//没有权限扫描
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 100;
				msg.obj = new ArrayList<FileModel>();
				handlerFragmentChild.sendMessage(msg);
			} else {
				//获取缓存数据
				List<FileModel> listFile = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
				// An empty cache counts as no cache, so a device with no matching files is
				// rescanned on every first load.
				if (listFile == null || listFile.size() < 1) {
					//扫描本地磁盘
					getLocalFileModels(true);
				} else {
					// The cached entries are shown as read. Unlike getLocalFileModelsByCacheData,
					// this path does not drop entries whose files no longer exist.
					m_ListFileModelsFilterAll = listFile;
					m_ListFileModels = listFile;
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
				}
			}
		}
	}

	/**
	 * 使用此工厂方法创建新的Fragment实例
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return 创建的Fragment实例
	 */
	public static FragmentTab1_1 newInstance(String param1, int param2) {
		// param2 is an int that autoboxes to an Integer for putSerializable, and onCreate reads it
		// back with getInt.
		final FragmentTab1_1 fragment = new FragmentTab1_1();
		final Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);
		args.putSerializable(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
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
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume the data loads. On later resumes the edit-mode UI is reapplied, and
		// if the list is still empty the gate is reopened so the cache or scan is tried again, for
		// example after storage permission has been granted.
		if (isLoadFirst) {
			firstLoadData();
		} else {
			showEditMode();
			if (m_ListFileModels == null || m_ListFileModels.size() < 1) {
				isLoadFirst = true;
				firstLoadData();
			}
		}
	}

	/**
	 * 加载底部提示
	 */
	private void addFooterView() {
		// Builds one back-to-top footer for the list and one for the grid, with the same 10 dp
		// padding, text and colour; dip2Px converts the padding to pixels for this device. Each
		// footer scrolls its own view back to position 0.
		int tipPadding = GCDeviceUtils.dip2Px(mContext, 10);
		textViewBackToTopList = new TextView(mContext);
		textViewBackToTopList.setPadding(tipPadding, tipPadding, tipPadding, tipPadding);
		textViewBackToTopList.setGravity(Gravity.CENTER);
		textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
		textViewBackToTopList.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
		appDataShow_ListView.addFooterView(textViewBackToTopList);
		textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				appDataShow_ListView.smoothScrollToPosition(0);
			}
		});

		textViewBackToTopGrid = new TextView(mContext);
		textViewBackToTopGrid.setPadding(tipPadding, tipPadding, tipPadding, tipPadding);
		textViewBackToTopGrid.setGravity(Gravity.CENTER);
		textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
		textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
		appDataShow_GridView.addFooterView(textViewBackToTopGrid);
		textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				appDataShow_GridView.smoothScrollToPosition(0);
			}
		});
	}

	/**
	 * 初始化界面控件
	 */
	private void initView(View view) {
		try {
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			// The bottom toolbar starts hidden. showEditModeOperitionToolsBar reveals it only in
			// edit mode with at least one item selected.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// The select-all checkbox acts on the displayed list only, so with a filter active
			// only the visible entries are selected. Unchecking it clears the entire selection.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			// 操作菜单按键
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			// 标题栏按键
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//友盟数据统计
					JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES_SEARCH");
					Intent intentSearch = new Intent(mContext, FileSearchActivity.class);
					// The search screen is opened with type 22 and request code 123. A RESULT_OK
					// return reloads the list from the cache.
					intentSearch.putExtra("File_search_type", 22);
					startActivityForResult(intentSearch, 123);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Changing the view mode builds a new adapter over the same list. The
					// selection is kept because it lives in m_ListFileModelSelected and not in the
					// adapter.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			// 菜单按键
			textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The filter and sort buttons share one popup. The current label is passed in
					// so the popup can mark it, and the callback tells the two apart by the anchor
					// view's id.
					List<String> listDate = AppConstants.getFileFilterData(mContext);
					showPopupWindowFilterAndSort(v, listDate, strSelectFilter);

				}
			});
			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<String> listData = AppConstants.getFileSortData(mContext);
					showPopupWindowFilterAndSort(v, listData, strSelectSort);
				}
			});
			// Must run after textViewFileSort is found, because it writes the saved sort label and
			// arrow icon onto that view.
			getDefaultSortValue();

			// ListView控件
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			// GridView控件
			appDataShow_GridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			addFooterView();

			// 大列表下拉刷新
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled until the first onScroll reports that row 0 is the
			// first visible row.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(false);
					getLocalFileModels(true);
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Refreshing is allowed only when position 0 is the first visible row, so a
					// pull in the middle of the list scrolls instead of rescanning.
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}

					if (!boolEditMode) {
						// Outside edit mode, the back-to-top footer is shown only when not every
						// row fits on screen; the counts include the footer row. For example, 8
						// visible rows of 30 shows it, and 12 visible rows of 12 hides it.
						if (visibleItemCount < totalItemCount) {
							textViewBackToTopList.setVisibility(View.VISIBLE);
						} else {
							textViewBackToTopList.setVisibility(View.GONE);
						}
					}
				}
			});
			// 大图片下拉刷新
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			// Same setup as the list wrapper: disabled until onScroll sees row 0 at the top, and a
			// pull rescans with the progress dialog.
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(false);
					getLocalFileModels(true);
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}

					if (!boolEditMode) {
						// Same rule as the list: the footer is visible only while some rows are
						// off screen and edit mode is off.
						if (visibleItemCount < totalItemCount) {
							textViewBackToTopGrid.setVisibility(View.VISIBLE);
						} else {
							textViewBackToTopGrid.setVisibility(View.GONE);
						}
					}
				}
			});

			// Looked up by its class's simple name in the activity's fragment manager. It stays
			// null when that fragment is not attached.
			m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());

			// The swipe listener is set on both the refresh wrappers and the views inside them, so
			// title bar hiding works in either view mode.
			swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
			appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
			swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
			appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the selection with every entry of the given list. A null list leaves the selection
	 * as it was but still redraws the rows and refreshes the counters. It does nothing at all
	 * until an adapter exists.
	 */
	private void addFileModelSelected(List<FileModel> listData) {
		if (mQuickAdapter != null) {
			if (listData != null) {
				m_ListFileModelSelected.clear();
				m_ListFileModelSelected.addAll(listData);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			//友盟数据统计
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Adds without a duplicate check; the click handler calls checkFileModelSelected first, so the
	 * same path is never added twice. It ticks select-all once the selection size equals the
	 * displayed size.
	 */
	private void addFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			m_ListFileModelSelected.add(fileModel);
			if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}

	}

	private void removeFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null && fileModel != null) {
				// Walks from the end and removes only the first path match it finds, then stops.
				for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
					if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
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
	 * 清除所有选中标记
	 */
	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null) {
				this.m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * 刷新checkbox选中状态
	 */
	private void refreshFileModelSelected() {
		// The checkbox is ticked when something is selected and the selection is at least the
		// displayed count minus intFolderCount. For example, with 10 items and intFolderCount 0,
		// selecting 10 ticks it and selecting 9 does not; with intFolderCount 2, selecting 8 ticks
		// it.
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<>();
		}
		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<>();
		}
		if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0
				&& m_ListFileModels.size() - intFolderCount <= m_ListFileModelSelected.size()) {
			checkBoxSelectAll.setChecked(true);
		} else {
			checkBoxSelectAll.setChecked(false);
		}
		// Shows the selection size in parentheses, for example (3).
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();
		// FragmentTab0Title
		FragmentTab0 mFragmentTab0 = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
		if (mFragmentTab0 != null) {
			mFragmentTab0.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
		}
	}

	/**
	 * 检查文件是否选中
	 */
	private boolean checkFileModelSelected(FileModel fileModel) {
		// A linear search by path. HelperHolderView calls it for each bound row, so redraw cost
		// grows with both the row count and the selection size.
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (FileModel fm : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fm.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 显示文件读取进度
	 */
	private void showDataLoadingProgress() {
		try {
			// The cancel flag is cleared on every show. The dialog is built once and reused, so
			// its cancel listener is attached only once.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle(mContext.getString(R.string.scan_all_files)).setCancelable(false)
						.create();
				// Cancel hides the dialog and sets both the local flag and the static flag in
				// GCFileUtils. The scan thread resets the static flag to false when it starts and
				// checks the local flag after it finishes.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
						GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Only the refresh spinner of the view mode currently shown is stopped.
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
	 * 显示和隐藏编辑功能
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {//编辑模式
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				textViewBackToTopList.setVisibility(View.GONE);
				textViewBackToTopGrid.setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				// 清除所有选中标记
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
			// Redrawing is what makes every row switch between the selection checkbox and the
			// detail icon.
			mQuickAdapter.notifyDataSetChanged();

			FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
			if (mFragmentTab1 != null) {
				mFragmentTab1.showEditMode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 编辑模式下操作按钮显示
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			// The toolbar appears only in edit mode with at least one selection. If any selected
			// entry is a folder, Upload and its spacer are hidden, while Move, Copy and Delete
			// stay visible.
			if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
				boolean isContainFolder = false;
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				for (FileModel fileModel : m_ListFileModelSelected) {
					if (fileModel.isDir()) {
						isContainFolder = true;
						break;
					}
				}
				// 是否包含文件夹
				if (isContainFolder) {
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
				} else {
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取默认排序类型
	 */
	private void getDefaultSortValue() {
		// Reads the saved sort key and direction. A key other than fileDate, fileName, fileSize or
		// fileType, compared without case, falls back to fileName. The label and the up or down
		// arrow on the sort button are set to match.
		strSortValue = AppSharedPreferences.getInstance().getStringValue("strSortValueAll", "fileName");
		boolSortAsc = AppSharedPreferences.getInstance().getBooleanValue("boolSortAscAll", true);
		if (strSortValue.equalsIgnoreCase("fileDate")) {
			strSelectSort = mContext.getString(R.string.sort_time);
		} else {
			if (strSortValue.equalsIgnoreCase("fileName")) {
				strSelectSort = mContext.getString(R.string.sort_name);
			} else {
				if (strSortValue.equalsIgnoreCase("fileSize")) {
					strSelectSort = mContext.getString(R.string.sort_size);
				} else {
					if (strSortValue.equalsIgnoreCase("fileType")) {
						strSelectSort = mContext.getString(R.string.sort_type);
					} else {
						strSortValue = "fileName";
						strSelectSort = mContext.getString(R.string.sort_name);
					}
				}
			}
		}

		textViewFileSort.setText(strSelectSort);
		if (boolSortAsc) {
			textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
		} else {
			textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
		}
	}

	/**
	 * 显示文件类型选择框
	 *
	 * @param view      当前点击的view，用于确定下拉框的位置
	 * @param listItems 下拉菜单List
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listItems, String strSelectValue) {
		// A new popup is built on each click with the current sort direction. The callback
		// branches on the id of the view it reports: the filter button or the sort button.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listItems, strSelectValue, 1, boolSortAsc);
		// 设置事件监听器
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View view, String selectValue) {
				if (view.getId() == R.id.textViewFileFilter) {
					// Choosing a filter rebuilds the displayed list from m_ListFileModelsFilterAll
					// in that list's order; no sort is applied here.
					strSelectFilter = selectValue;
					textViewFileFilter.setText(selectValue);
					filterFileModelsShow(selectValue);
				} else {
					if (view.getId() == R.id.textViewFileSort) {
						strSelectSort = selectValue;
						textViewFileSort.setText(selectValue);
						// Any recognised sort choice flips the direction before sorting. Picking
						// the same option twice reverses the order, and picking another option
						// also flips it; for example, ascending by name followed by a choice of
						// size gives descending by size.
						if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
							boolSortAsc = !boolSortAsc;
							strSortValue = "fileDate";
							sortFileModelsShow();
							JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
						} else {
							if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileName";
								sortFileModelsShow();
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
							} else {
								if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
									boolSortAsc = !boolSortAsc;
									strSortValue = "fileSize";
									sortFileModelsShow();
									JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
								} else {
									if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
										boolSortAsc = !boolSortAsc;
										strSortValue = "fileType";
										sortFileModelsShow();
										JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
									}
								}
							}
						}
						// The key and direction are saved even when the label matched no option;
						// in that case they are saved unchanged.
						AppSharedPreferences.getInstance().setStringValue("strSortValueAll", strSortValue);
						AppSharedPreferences.getInstance().setBooleanValue("boolSortAscAll", boolSortAsc);
						if (boolSortAsc) {
							textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
						} else {
							textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
						}
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * String resource ids of the menu entries currently shown. The clicked position indexes into
	 * this array, and the switch below branches on the resource id.
	 */
	private int[] intOperationMenus = null;

	/**
	 * 文件、文件夹操作菜单
	 *
	 * @param index
	 */
	private void showDialogOperatioMenus(final int index) {
		// 动态显示菜单
		if (m_ListFileModels.get(index).isDir()) {
			if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
				intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
			} else {
				intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
			}
		} else {
			if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
				intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
				if (m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
				}
			} else {
				intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
				if (m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
				}
			}
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					switch (intOperationMenus[position]) {
						case R.string.rename:
							// Rename, copy, move and delete require the operation permission on
							// the file. Share, upload, favourite, unpack and detail run without
							// that check.
							if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
								return;
							}
							renameFile(index);
							break;
						case R.string.copy:
							if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
								return;
							}
							moveOrcopyFile(m_ListFileModels.get(index), "copy");
							break;
						case R.string.move:
							if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
								return;
							}
							moveOrcopyFile(m_ListFileModels.get(index), "move");
							break;
						case R.string.delete:
							if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
								return;
							}
							deleteFile(index);
							break;
						case R.string.share:
							shareFile(m_ListFileModels.get(index));
							break;
						case R.string.upload:
							uploadFile(m_ListFileModels.get(index));
							break;
						case R.string.favorite:
						case R.string.unfavorite:
							favoriteFile(m_ListFileModels.get(index));
							break;
						case R.string.file_unpack:
							GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local", m_ListFileModels.get(index).getFilePath(), true);
							break;
						case R.string.detail:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							// 文件详情
							detailFile(index);
							break;
						case R.string.cancel:
							//友盟数据统计
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
							mCustomDialogOperationMenus.dismiss();
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dialog is dismissed after every choice, including when an action returned
				// early or threw.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * 分享文件
	 *
	 * @param
	 */
	private void shareFile(FileModel fileModel) {
		// Hands the path to the system share sheet, with a localised message as the share text.
		if (fileModel != null) {
			String strTip = mContext.getResources().getString(R.string.share_dwg);
			//调用共享方法
			GCShareUtils gcShare = new GCShareUtils(mContext);
			gcShare.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strTip);
		}
	}

	/**
	 * 上传文件
	 */
	private void uploadFile(FileModel fileModel) {
		// Sends a one-element path array with the same extras that uploadFileMore uses, so the
		// upload screen handles one file and many files the same way.
		if (fileModel != null) {
			List<String> filePathList = new ArrayList<>();
			filePathList.add(fileModel.getFilePath());
			Intent intentUpload = new Intent(mContext, FileUploadActivity.class);
			intentUpload.putExtra("fileOperateType", "upload");
			intentUpload.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
			startActivity(intentUpload);
		}
	}

	/**
	 * 收藏文件
	 *
	 * @param
	 */
	private void favoriteFile(FileModel fileModel) {
		// Toggles favourite state. A favourite path is removed; any other path is added under the
		// local source tag.
		if (fileModel != null) {
			if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
				ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
			} else {
				ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "local");
			}
		}
	}

	/**
	 * 文件重命名操作
	 */
	private void renameFile(final int index) {
		try {
			// The index is checked again, and nothing happens while the activity is finishing,
			// because the list may have changed since the menu opened.
			if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && index < m_ListFileModels.size() && !getHoldingActivity().isFinishing()) {
				final FileModel fileModel = m_ListFileModels.get(index);
				// 显示重命名弹出框
				final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
				CustomDialogEdit CustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
						.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//友盟数据统计
								JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
								// The user edits only the base name; for a file, its type is
								// appended again after a dot. For example, type txt with input
								// plan gives plan.txt. Folders take the input as typed.
								String newName = builder.getEditText().getText().toString().trim();

								if (TextUtils.isEmpty(newName)) {
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
									return;
								}
								String strNewName = newName;
								if (fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileType())) {
									strNewName += "." + fileModel.getFileType();
								}

								// The new name is checked against the same parent folder before
								// renaming. An existing name stops with a toast and leaves the
								// dialog open.
								if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strNewName)) {
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
									return;
								}

								// An empty result skips all bookkeeping. Otherwise the recent
								// list, favourites and saved CAD view state move to the new path
								// before the model is updated.
								String newFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), strNewName);
								if (!TextUtils.isEmpty(newFilePath)) {
									ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), newFilePath);
									ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), newFilePath);
									// CAD缓存文件重命名(如：保留图层、找回的CAD)
									AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), newFilePath);

									fileModel.setFilePath(newFilePath);
									fileModel.setFileName(strNewName);
								}

								// The list and the adapter row are written back, and event 273 is
								// broadcast, whether or not the rename produced a new path.
								m_ListFileModels.set(index, fileModel);
								mQuickAdapter.set(index, fileModel);
								GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
								dialog.dismiss();
							}
						}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				// Files are pre-filled without their extension to match how the confirm step
				// appends it; folders show their full name. The cursor is placed at the end of the
				// text.
				builder.getEditText().setText(fileModel.isFile() ? GCFileUtils.getFileNameNoExtension(fileModel.getFileName()) : fileModel.getFileName());
				GCViewUtils.setEditTextCursorToLast(builder.getEditText());
				CustomDialogEdit.showDialog(builder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示添加文件夹对话框
	 */
	private void showDialogFolderAdd() {
		try {
			// The parent folder must allow folder operations; if it does not, the dialog is never
			// shown.
			if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.file_permission_read));
				return;
			}

			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit CustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//友盟数据统计
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							String newName = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(newName)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}

							// The trimmed name is joined to the parent with the platform
							// separator. A path that already exists is refused with a toast, and
							// the dialog stays open.
							String newPath = strCurrectPath + File.separator + newName;

							if (GCFileUtils.isFileExist(newPath)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
								return;
							}

							//创建文件夹
							boolean boolSuc = GCFileUtils.createDir(newPath);
							if (boolSuc) {
								// After a successful create the disk is rescanned without the
								// progress dialog.
								getLocalFileModels(false);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			CustomDialogEdit.showDialog(builder);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 过滤文件展示
	 *
	 * @param strFilterValue
	 */
	private void filterFileModelsShow(String strFilterValue) {
		try {
			// An empty filter or the all label shows the full list itself, as the same instance.
			// Any other label keeps only files whose type equals it without case, so PDF matches
			// pdf, and folders are always excluded.
			if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModels = m_ListFileModelsFilterAll;
			} else {
				//根据文件类型过滤
				List<FileModel> listFile = new ArrayList<>();
				for (FileModel fileModel : m_ListFileModelsFilterAll) {
					if (fileModel.isFile()) {
						if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
							listFile.add(fileModel);
						}
					}
				}
				m_ListFileModels = listFile;
			}
			// A null result is replaced with an empty list, because m_ListFileModels is later
			// indexed by click positions and handed to the adapter.
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 排序文件展示
	 */
	private void sortFileModelsShow() {
		try {
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			// Sorts in place. When no filter is active, m_ListFileModels is the same list as
			// m_ListFileModelsFilterAll, so the full list is reordered as well.
			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取手机中的CAD文件
	 */
	private void getLocalFileModelsByCacheData() {
		if (!PermissionsUtil.hasPermissionStorage(mContext)) {
			return;
		}
		try {
			List<FileModel> listFile = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
			if (listFile != null) {
				// 过滤有可能已经删除或重命名、移动的文件
				FileModel fileModel;
				for (int i = listFile.size() - 1; i >= 0; i--) {
					fileModel = listFile.get(i);
					if (fileModel != null) {
						if (!GCFileUtils.isFileExist(fileModel.getFilePath())) {
							listFile.remove(i);
						}
					}
				}

				m_ListFileModelsFilterAll = listFile;
				m_ListFileModels = listFile;
				filterFileModelsShow(strSelectFilter);
				sortFileModelsShow();
				AppSharedPreferences.getInstance().setCacheLocalData_DWG(listFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取手机中的CAD文件
	 *
	 * @param boolForce 是否显示加载进度
	 */
	private void getLocalFileModels(boolean boolForce) {
		if (!PermissionsUtil.hasPermissionStorage(mContext)) {
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 100;
			msg.obj = new ArrayList<FileModel>();
			handlerFragmentChild.sendMessage(msg);
			return;
		}
		if (boolForce) {
			showDataLoadingProgress();
		}

		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {
				try {
					final String strStoragePath = GCFileUtils.getStorageRoot();
					List<FileModel> listFileModel = new ArrayList<>();
					// The shared cancel flag must be reset before scanning; otherwise a cancel
					// from an earlier scan would stop this one at once.
					GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;// 执行之前需要修改状态
					// 应用根目录
					File fileDWG = new File(ApplicationStone.getInstance().getAppRootPath());
					GCFileUtils.getFileModelListDWG(fileDWG, listFileModel);

					// 存储根目录
					File fileUSB = new File(strStoragePath);
					GCFileUtils.getFileModelListDWG(fileUSB, listFileModel);

					// A cancelled scan saves nothing and posts nothing. The cancel button has
					// already hidden the dialog.
					if (boolCancelLoading) {
						return;
					}

					//保存数据库
					AppSharedPreferences.getInstance().setCacheLocalData_DWG(listFileModel);
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 100;
					msg.obj = listFileModel;
					handlerFragmentChild.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 400;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	// 设置数据列表适配器
	private void setDataAdapter() {
		// Each switch builds a new adapter over m_ListFileModels for the chosen view and shows
		// only that view's refresh wrapper. The mode button shows the icon of the other mode, the
		// one a tap would switch to.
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
	 * Both adapters bind rows through HelperHolderView; they differ only in the row layout.
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		if (isGridView) {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		}
	}

	/**
	 * Binds one row. Edit mode shows the selection checkbox and hides the detail button, and
	 * browse mode does the reverse. The checkbox state comes from the path-based selection check,
	 * not from the view, so it stays right when rows are recycled.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, false);
				}
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, true);
				}
			}

			if (item != null) {
				// 是否选中
				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}

				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

				// 设置文件类型图标
				int intIconID = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
				helper.setImageResource(R.id.imageViewFileIcon, intIconID);
				// In list mode the icon background is reset on each bind, because rows are
				// recycled. Only types that isSupportFileType_Dwg accepts get the black rounded
				// background.
				if (!isGridView) {
					helper.setBackgroundColor(R.id.imageViewFileIcon, Color.TRANSPARENT);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					}
				}
				// An entry with no icon path first asks the activity to produce a thumbnail; the
				// image load then uses whatever path getFileIcon returns.
				if (TextUtils.isEmpty(item.getFileIcon())) {
					getHoldingActivity().loadLocalThumbnailPic(item);
				}
				// 加载缩略图
				getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intIconID, intIconID);

				// 文件夹不显示大小
				helper.setVisible(R.id.textViewFileSize, item.isDir() ? false : true);
				// Storing the row position lets ListItemClickListener open the detail screen for
				// this row.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	private void deleteFile(final int index) {
		try {
			if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && index < m_ListFileModels.size() && !getHoldingActivity().isFinishing()) {
				new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true)
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
								//友盟数据统计
								JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
								//删除文件
								FileModel fileModel = m_ListFileModels.get(index);
								String filePath = fileModel.getFilePath();
								if (GCFileUtils.isFileExist(filePath)) {
									if (fileModel.isFile()) {
										GCFileUtils.deleteFile(filePath);
									} else {
										GCFileUtils.deleteDir(filePath);
									}
								}
								// 删除CAD缓存文件(如：保留图层、找回的CAD)
								AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

								// 删除原数据源
								for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
									if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
										m_ListFileModelsFilterAll.remove(i);
									}
								}

								// When no filter is active the two fields hold one list, and the
								// loop above has already removed the entry; removing by index
								// again would drop a second item.
								if (m_ListFileModels != m_ListFileModelsFilterAll) {
									m_ListFileModels.remove(index);
								}
								if (mQuickAdapter != null) {
									// The adapter row is dropped only while the adapter still
									// holds more rows than the list; otherwise a plain redraw is
									// enough.
									if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
										mQuickAdapter.remove(index);
									} else {
										mQuickAdapter.notifyDataSetChanged();
									}
								}
								showEditModeOperitionToolsBar();
								GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
							}

							@Override
							public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

							}
						})
						.showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动文件
	 *
	 * @param fileModel
	 * @param strMoveOrCopy
	 */
	private void moveOrcopyFile(FileModel fileModel, String strMoveOrCopy) {
		// Opens the move screen with one path and an empty folderPath. Request 112 returning
		// RESULT_OK reloads from the cache and clears the selection.
		if (fileModel != null) {
			List<String> filePathList = new ArrayList<>();
			filePathList.add(fileModel.getFilePath());
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strMoveOrCopy);
			intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent, 112);
		}
	}

	/**
	 * Uses the same bounds guard as the other per-index actions. Request 109 returning RESULT_OK
	 * reloads from the cache.
	 */
	private void detailFile(int intPosition) {
		if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && intPosition < m_ListFileModels.size()) {
			FileModel fileModel = m_ListFileModels.get(intPosition);
			Intent fileDetail = new Intent(mContext, FileDetailActivity.class);
			fileDetail.putExtra("position", intPosition);
			fileDetail.putExtra("extra_file_from_key", "local");
			fileDetail.putExtra("extra_file_detail_path", fileModel.getFilePath());
			startActivityForResult(fileDetail, 109);
		}
	}

	/**
	 * 上传多个文件到云
	 */
	private void uploadFileMore() {
		// Collects the path of every selected entry, in selection order, for the upload screen.
		try {
			List<String> listStrFilePath = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listStrFilePath.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", listStrFilePath.toArray(new String[listStrFilePath.size()]));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动或复制多个文件
	 *
	 * @param strMoveOrCopy
	 */
	private void moveOrcopyFileMore(String strMoveOrCopy) {
		// Uses the same extras and request code 112 as the single-file version, so the result
		// handling is shared.
		try {
			List<String> listStrFilePath = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listStrFilePath.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strMoveOrCopy);
			intent.putExtra("filePathArray", listStrFilePath.toArray(new String[listStrFilePath.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除多个文件
	 */
	private void deleteFileMore() {
		try {
			// After confirmation, each selected entry is deleted from disk if it exists, its CAD
			// view state is cleared, and its path is removed from the full list. The selection is
			// then cleared, and re-filtering rebuilds the displayed list from the pruned full
			// list, which also refreshes the adapter.
			new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true)
					.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
						@Override
						public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
							//友盟数据统计
							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
							//删除文件
							String strFilePath;
							for (FileModel fileModel : m_ListFileModelSelected) {
								strFilePath = fileModel.getFilePath();
								if (GCFileUtils.isFileExist(strFilePath)) {
									if (fileModel.isFile()) {
											//删除文件
											GCFileUtils.deleteFile(strFilePath);
									} else {
										//删除文件夹
										GCFileUtils.deleteDir(strFilePath);
									}
								}
								// 删除CAD缓存文件(如：保留图层、找回的CAD)
								AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

								// 删除原数据源
								for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
									if (strFilePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
										m_ListFileModelsFilterAll.remove(i);
									}
								}
							}
							clearFileModelSelected();
							showEditModeOperitionToolsBar();
							filterFileModelsShow(strSelectFilter);
							GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
						}

						@Override
						public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

						}
					}).showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 查看详情图片返回操作
		switch (requestCode) {
			// Only a RESULT_OK return reloads. A move or copy also clears the selection, because
			// the selected paths may no longer exist.
			case 112:// 文件MOVE,COPY
				if (resultCode == Activity.RESULT_OK) {
					getLocalFileModelsByCacheData();
					clearFileModelSelected();
				}
				break;
			case 109:
				if (resultCode == Activity.RESULT_OK) {
					getLocalFileModelsByCacheData();
				}
				break;
			case 123:
				if (resultCode == Activity.RESULT_OK) {
					getLocalFileModelsByCacheData();
				}
				break;
		}
	}


	/**
	 * 处理Fragment间传递数据
	 *
	 * @param event
	 */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Event codes 546, 1118481 and 819 carry a Boolean and reload from the cache when it is
		// true; their data must be Boolean or the cast throws. Code 2236962 reapplies the screen
		// layout to the grid.
		switch (event.getCode()) {
			case 546:
			case 1118481:
				boolean boolRestart = (boolean) event.getData();
				if (boolRestart) {
					getLocalFileModelsByCacheData();
				}

				break;
			case 2236962:
				getHoldingActivity().onScreenChangen(appDataShow_GridView);
				break;
			case 819:
				//文件数据刷新
				boolean success = (boolean) event.getData();
				if (success) {
					getLocalFileModelsByCacheData();
				}
				break;
		}
	}

	@Override
	protected int getLayoutIdFragment() {
		// The layout must contain every id that initView looks up, because most of those lookups
		// are used without a null check.
		return R.layout.activity_main_fragment_tab1_1;
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
