/*
 * Lists the files of a local download folder and its one conflict subfolder in a list or grid, and
 * offers edit-mode multi-select, a per-file long-press menu and batch upload, move, copy and
 * delete. initViewFragment wires the views and resolves both folder paths, and initDataFragment
 * builds the adapter before it calls getLocalFileModels. getLocalFileModels scans a folder on a
 * worker thread and posts message 100 to handlerFragmentChild, which stores the result, filters
 * it, sorts it and pushes it into mQuickAdapter. boolConflictState picks the folder that is
 * scanned, the breadcrumb entries and the bottom-bar buttons. m_ListFileModelSelected is shared by
 * the selection methods, row rendering and the batch operations.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseCloudDownloadFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link FragmentTabDropBoxDrive_1#newInstance} factory method to create
 * instances of this fragment.
 */
public class FragmentTabDropBoxDrive_1 extends BaseCloudDownloadFragment {
	/**
	 * Set to the holding activity in initViewFragment, and nearly every listener reads it, so no
	 * listener may run before that call.
	 */
	private Context mContext;
	/**
	 * False shows the ListView and true the GridView. The show-mode button flips it and then
	 * rebuilds the adapter with the matching item layout.
	 */
	private boolean isGridView = false;
	private ListView appDataShow_ListView;

	private GridView appDataShow_GridView;

	private View viewOperationToolBarTop, viewOperationToolBarBottom;

	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	/**
	 * List the adapter shows. With no filter it is the very same object as
	 * m_ListFileModelsFilterAll, and with a filter it is a separate sublist, so several methods
	 * compare references before editing both lists to avoid removing or sorting twice.
	 */
	private List<FileModel> m_ListFileModels;
	/**
	 * Selected rows, matched by file path through GCFileUtils.isCompareFiles. The select-all path
	 * and item clicks add files only, never directories.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
	/**
	 * Unfiltered result of the last folder load. Filters and batch deletes work from this list,
	 * and the shown list is rebuilt from it.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;

	/**
	 * Set to the clicked directory's path when the conflict folder is entered, and read by the
	 * new-folder dialog as the parent path.
	 */
	private String strCurrectPath = "";
	/**
	 * Toggled by handler message 1. It decides whether clicks select rows or open them, and
	 * whether rows show checkboxes.
	 */
	private boolean boolEditMode = false;
	private CustomDialogProgressLoading mCustomDialogLoading;

	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	private TextView textViewFileFilter, textViewFileSort;

	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * True while the conflict folder is listed. getLocalFileModels reads it when a load is
	 * scheduled, and the handler drops results tagged for the other state.
	 */
	private boolean boolConflictState = false;


	@Override
	protected void initViewFragment(View rootView, Bundle savedInstanceState) {
		mContext = getHoldingActivity();
		initView(rootView);
		initFilePathView(rootView);
		// The user ID becomes strNetworkDiskName, and both folder paths below are derived from it.
		strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);
		// The same call is made again when event code 2236962 arrives in onReceiveEvent.
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void initDataFragment(View rootView) {
		// setDataAdapter must come first because showEditMode calls
		// mQuickAdapter.notifyDataSetChanged. The first load then runs without the dialog, and
		// since boolConflictState starts false it lists the download folder.
		setDataAdapter();
		showEditMode();
		getLocalFileModels(false, "");
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_1;
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of this fragment.
	 */
	public static FragmentTabDropBoxDrive_1 newInstance(String param1, int param2) {
		// Stores both values in the arguments bundle under the keys "param1" and "param2".
		FragmentTabDropBoxDrive_1 fragment = new FragmentTabDropBoxDrive_1();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	public FragmentTabDropBoxDrive_1() {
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
	 * Everything runs inside one try block. An exception at any step is printed, and none of the
	 * listeners after that step get attached.
	 */
	private void initView(View view) {
		try {

			//底部按钮
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			// The bottom bar stays hidden until edit mode has at least one selection, and
			// showEditModeOperitionToolsBar decides that state from then on.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// When checked, the selection is replaced with every file of the shown list,
					// with directories left out. When unchecked, the selection is emptied.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					// Runs even when mQuickAdapter is null, the case in which the add and clear
					// methods above change nothing.
					showEditModeOperitionToolsBar();
				}
			});
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			//文件夹
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			// Hidden from the start, so showDialogFolderAdd cannot be reached through this button
			// although its listener is still attached.
			imageViewFolderAdd.setVisibility(View.GONE);//屏蔽
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
					Intent intent = new Intent(mContext, FileSearchActivity.class);
					// The search gets a type code and a root folder that match the folder now
					// listed. Request code 123 reloads the list in onActivityResult whatever the
					// result code.
					if (boolConflictState) {
						intent.putExtra("File_search_type", 38);
						intent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
					} else {
						intent.putExtra("File_search_type", 34);
						intent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
					}
					startActivityForResult(intent, 123);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The new adapter is built on m_ListFileModels, so the rows and the selection
					// carry over to the other view mode.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			//过滤和排序
			textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup lists the filter labels with the current filter marked. Its
					// callback tells filter from sort by the id of the anchor view.
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The sort starts on time, and since boolSortAsc starts false the descending icon is
			// shown first.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
			} else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
			}
			//数据列表显示
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			//下拉刷新
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled. The scroll listener below enables it only while the
			// first visible row is position 0, so a pull works only at the top of the list.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The spinner is stopped again by hideDataLoadingProgress, which runs when
					// message 100 or 400 reaches the handler.
					swipeRefreshLayoutList.setRefreshing(true);
					getLocalFileModels(true, "");
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {

				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getLocalFileModels(true, "");
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {

				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
					if (firstVisibleItem == 0) {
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
	 * Replaces the whole selection with the files of listFileModel. For [conflict folder, a.dwg,
	 * b.dwg] it gives [a.dwg, b.dwg]. With a null list the old selection stays but the rows still
	 * redraw, and with no adapter nothing happens at all.
	 */
	private void addFileModelSelected(List<FileModel> listFileModel) {
		if (mQuickAdapter != null) {
			if (listFileModel != null) {
				m_ListFileModelSelected.clear();
				for (FileModel fileModel : listFileModel) {
					//文件夹不加进来。
					if (fileModel.isFile()) {
						m_ListFileModelSelected.add(fileModel);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Adds without a duplicate check. The item-click caller runs checkFileModelSelected first, so
	 * a row is added only when it is not yet selected.
	 */
	private void addFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			m_ListFileModelSelected.add(fileModel);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Scans from the end, removes the first entry whose path matches and stops. Any further
	 * duplicate would stay selected.
	 */
	private void removeFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null && fileModel != null) {
				for (int j = m_ListFileModelSelected.size() - 1; j >= 0; j--) {
					if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(j).getFilePath())) {
						m_ListFileModelSelected.remove(j);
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
			if (m_ListFileModelSelected != null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Recomputes the select-all checkbox and the counter, then reports both to the activity. The
	 * box is checked when something is selected and the shown count, less the unselectable
	 * entries, is at most the selected count.
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<>();
		}
		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<>();
		}
		// Outside the conflict folder, intFolderCount (1) discounts the conflict-folder row at the
		// top. For example, 4 rows (folder and 3 files) with 3 selected gives 4 - 1 = 3 <= 3, so
		// the box is checked. Inside the conflict folder, 2 files with 1 selected gives 2 > 1, so
		// it stays unchecked.
		if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount) <= m_ListFileModelSelected.size()) {
			checkBoxSelectAll.setChecked(true);
		} else {
			checkBoxSelectAll.setChecked(false);
		}
		// The count shows in parentheses, such as "(3)".
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();
		getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
	}

	/**
	 * Linear scan by path. It runs for every rendered row, so the cost grows with the size of the
	 * selection.
	 */
	private boolean checkFileModelSelected(FileModel fileModel) {
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (FileModel fileModel_Selected : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModel_Selected.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	//////////////////////////////////////////////////////////////////////
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// Guards against a stale position after the list has shrunk or been replaced while
				// the click was pending.
				if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
					return;
				}
				// In edit mode a click only toggles the selection of a file, and clicks on
				// directories are ignored.
				if (boolEditMode) {
					if (m_ListFileModels.get(position).isFile()) {
						if (checkFileModelSelected(m_ListFileModels.get(position))) {
							removeFileModelSelected(m_ListFileModels.get(position));
						} else {
							addFileModelSelected(m_ListFileModels.get(position));
						}
					}
				} else {
					String filePath = m_ListFileModels.get(position).getFilePath();
					File filePathCurrect = new File(filePath);
					// If the entry is gone from disk, the list is reloaded silently instead of
					// being opened.
					if (!filePathCurrect.exists()) {
						getLocalFileModels(false, "");
						return;
					}
					if (filePathCurrect.isFile()) {
						GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
					} else {
						JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
						// The folder listed is decided by boolConflictState alone, so clicking any
						// directory lists FOLDERCONFLICT_PATH. The clicked path goes only to
						// strCurrectPath and the breadcrumb.
						boolConflictState = true;
						strCurrectPath = filePath;
						getLocalFileModels(true, strCurrectPath);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Acts only in normal mode and only on files. It always returns true, which consumes
			// the long press so onItemClick is not also delivered.
			if (!boolEditMode) {
				if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
					return true;
				}
				if (m_ListFileModels.get(position).isFile()) {
					showDialogOperatioMenus(position);
				}
			}
			return true;
		}
	};

	/**
	 * Number of unselectable rows at the top of the download listing, namely the conflict-folder
	 * entry. It is used only in the select-all test.
	 */
	private int intFolderCount = 1;
	/**
	 * A no-argument Handler is bound to the looper of the thread that creates it. The worker
	 * thread therefore hands load results back through it before the views are touched.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 2:
					// The sender must put a non-null Boolean in msg.obj, because the cast and
					// unboxing fail otherwise.
					boolean isChecked = (Boolean) msg.obj;
					if (isChecked) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
					break;
				case 100:
					try {
						hideDataLoadingProgress();
						// Drops results that belong to the other folder. arg1 is 1 for a conflict
						// load. If the user enters the conflict folder while a download scan is
						// still running, that scan arrives with arg1 0 while boolConflictState is
						// true and is ignored. The progress indicator has already been hidden by
						// this point.
						if ((msg.arg1 == 1) != boolConflictState) {
							break;
						}
						List<FileModel> list = new ArrayList<>();
						if (msg.obj != null) {
							list = (List<FileModel>) msg.obj;
						}
						if (list == null) {
							list = new ArrayList<>();
						}
						getHoldingActivity().loadLocalThumbnailPic(list);
						// Both fields now point at one list object. filterFileModelsShow may then
						// give m_ListFileModels its own sublist.
						m_ListFileModelsFilterAll = list;
						m_ListFileModels = list;
						// The filter runs before the sort, because the sort also edits the
						// conflict row at the top of both lists and then pushes the final shown
						// list to the adapter.
						filterFileModelsShow(strSelectFilter);
						sortFileModelsShow();
						// The selection is kept across reloads. Because it is matched by path, the
						// checkboxes follow the same files in the new models.
						refreshFileModelSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 400:
					try {
						hideDataLoadingProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

	///////////////////////////////////////////////////////////////////////////

	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * One of the four keys passed to GCFileUtils.sortFileModelList.
	 */
	private String strSortValue = "fileDate";//("fileName", "fileType", "fileSize", "fileDate")
	private boolean boolSortAsc = false;

	/**
	 * @param view
	 * @param listData       过滤的值
	 * @param strSelectValue 选中的值
	 * @Description 过滤和排序的PopupWindow显示
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listData, String strSelectValue) {
		// A new popup is built on every open, and it gets the current direction so the popup can
		// show it.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strSelectValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View view, String strValue) {
				if (view.getId() == R.id.textViewFileFilter) {//文件过滤。
					// Stored so that later reloads and batch deletes apply the same filter again.
					strSelectFilter = strValue;
					textViewFileFilter.setText(strValue);
					filterFileModelsShow(strValue);
				} else if (view.getId() == R.id.textViewFileSort) {//文件排序。
					strSelectSort = strValue;
					textViewFileSort.setText(strValue);

					// Any recognised sort choice flips the direction, even when switching keys.
					// With time descending, picking name gives name ascending. A value that
					// matches none of the four changes only the label, keeping the key and
					// direction.
					if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {//按时间排序。
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {//按文件名字排序。
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {//按文件大小排序。
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {//按文件类型排序。
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// The icon is set after the branches so it matches the direction as just
					// flipped.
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

	private void filterFileModelsShow(String strFilterValue) {
		try {
			// An empty value or the "all" label makes the shown list the full-list object itself.
			// Any other value builds a new list of all directories plus the files whose type
			// equals the value, ignoring case. For example, "dwg" on [conflict dir, a.dwg, b.pdf]
			// gives [conflict dir, a.dwg].
			if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				List<FileModel> list = new ArrayList<>();
				// Keeps the order of the full list. sortFileModelsShow sorts the full list too, so
				// a new filter inherits the current sort order without sorting again.
				for (FileModel fileModel : m_ListFileModelsFilterAll) {
					if (fileModel.isDir()) {
						list.add(fileModel);
					} else {
						if (fileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
							list.add(fileModel);
						}
					}
				}
				m_ListFileModels = list;
			} else {
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			// With no adapter yet this throws, and the catch below swallows it.
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the shown list and the full list. Outside the conflict folder, it first lifts a leading
	 * directory out of both lists and afterwards puts a fresh conflict-folder entry back at index 0,
	 * which keeps that entry at the top and out of the sort.
	 */
	private void sortFileModelsShow() {
		try {
			if (!boolConflictState) {
				// Lifts out only a directory at index 0, which is where the download listing puts
				// the conflict-folder entry.
				if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
					m_ListFileModelsFilterAll.remove(0);//移除第一个文件夹
					// The shown list is trimmed separately only when it is a different object.
					// When both fields share one list, the removal above has already done it.
					if (null != m_ListFileModels && m_ListFileModels != m_ListFileModelsFilterAll && m_ListFileModels.size() > 0 && m_ListFileModels.get(0).isDir()) {
						m_ListFileModels.remove(0);
					}
				}
			}

			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
			// The full list is sorted on its own only when it is a distinct object, so one shared
			// list is never sorted twice.
			if (m_ListFileModels != m_ListFileModelsFilterAll) {
				GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
			}

			if (!boolConflictState) {
				// A fresh model is built from FOLDERCONFLICT_PATH, and the same object is put at
				// the top of the shown list, so both lists start with one identical entry.
				m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));//添加第一个文件夹
				if (m_ListFileModels != null && m_ListFileModels != m_ListFileModelsFilterAll) {
					m_ListFileModels.add(0, m_ListFileModelsFilterAll.get(0));
				}
			}

			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Model对象列表
	 */
	private QuickAdapter<FileModel> mQuickAdapter;
	private String strNetworkDiskName;

	/**
	 * @Description 设置显示适配器
	 */
	private void setDataAdapter() {
		// The mode button shows the icon of the mode it would switch to, and only the
		// SwipeRefreshLayout of the active mode stays visible.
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
	 * @return
	 * @Description 适配器赋值
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// Both branches differ only in their item layout, and all row drawing is shared through
		// HelperHolderView.
		if (isGridView) {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
				@Override
				protected void convert(final BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
				@Override
				protected void convert(final BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		}
	}

	/**
	 * Every directory row is drawn as the conflict folder. Its name and icon are replaced with the
	 * conflict-folder string and icon, and date, size and the detail button are hidden.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
			}
			if (item != null) {
				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				helper.setText(R.id.textViewFileName, item.getFileName());//文件名字
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());//文件修改时间
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());//文件大小
				// The type icon is set first and stays if no thumbnail is loaded. It is also
				// passed as the placeholder and error image for the thumbnail load below.
				int resourceId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, resourceId);//文件默认图标
				// List mode clears the icon background, and only rows that get a thumbnail receive
				// the rounded dark background. Recycled rows therefore do not keep a stale
				// background.
				if (!isGridView) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				}
				if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
					getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resourceId, resourceId);
					if (!isGridView) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					}
				}
				if (item.isDir()) {//文件夹。
					if (boolEditMode) {
						// INVISIBLE hides the checkbox but keeps its layout space, which it does
						// only in edit mode.
						helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.viewFileDateAndSize, false);
					helper.setVisible(R.id.imageViewFileDetail, false);
					helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));//文件名字
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);//文件默认图标
				} else {//文件
					if (boolEditMode) {
						helper.setVisible(R.id.checkBoxFileSelect, true);
						helper.setVisible(R.id.imageViewFileDetail, false);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
						helper.setVisible(R.id.imageViewFileDetail, true);
					}
					helper.setVisible(R.id.viewFileDateAndSize, true);
				}

				// The row position is stored as the tag so ListItemClickListener can turn it back
				// into an index into m_ListFileModels.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件详情的点击事件
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileDetail) {
				// The tag is read back through toString and Integer.valueOf, so it must hold a
				// number.
				int position = Integer.valueOf(v.getTag().toString());
				detailFile(position);
			}
		}
	};

	/**
	 * 文件操作按钮的点击事件
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOperationUpload) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};

	/**
	 * Entering edit mode detaches the long-press menu and hides the filter and breadcrumb bars.
	 * Leaving it restores them and empties the selection. Both paths save the flag in
	 * AppSharedPreferences and redraw the rows so the checkboxes follow.
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {//编辑模式。
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {//正常状态。
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// With no adapter this throws and is caught, and the holding activity is then not told
			// about the mode change.
			mQuickAdapter.notifyDataSetChanged();
			getHoldingActivity().showEditMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom bar is visible only in edit mode with at least one selection. Inside the conflict
	 * folder the upload and move buttons and their spacers are shown, while the download listing
	 * hides them. The copy and delete buttons are not changed here.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			if (boolEditMode) {//编辑模式。
				if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					Iterator<FileModel> iterator = m_ListFileModelSelected.iterator();
					while (iterator.hasNext() && !iterator.next().isDir()) {
					}
					if (boolConflictState) {
						//冲突文件夹里面的界面
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);//上传按钮
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);//上传间隔
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);//移动按钮
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);//移动间隔
					} else {
						//主界面
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);//上传按钮
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);//上传间隔
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);//移动按钮
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);//移动间隔
					}
				} else {
					viewOperationToolBarBottom.setVisibility(View.GONE);//只显示顶部操作栏
				}
			} else {//正常状态。
				viewOperationToolBarBottom.setVisibility(View.GONE);//只显示顶部操作栏
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////

	/**
	 * 新建文件夹
	 */
	private void showDialogFolderAdd() {
		try {
			// Needs write permission on strCurrectPath, the conflict folder's path once it has
			// been opened.
			if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
				GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				return;
			}
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					String folderName = builder.getEditText().getText().toString().trim();
					// An empty name or an existing path shows a toast and returns before dismiss,
					// so only the success and failure branches reach dialog.dismiss.
					if (TextUtils.isEmpty(folderName)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					}
					// A name "New" under "/base/conflict" becomes "/base/conflict/New".
					String str_path = strCurrectPath + File.separator + folderName;
					if (GCFileUtils.isFileExist(str_path)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						return;
					}
					if (GCFileUtils.createDir(str_path)) {
						getLocalFileModels(false, strCurrectPath);
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			CustomDialogEdit customDialog = builder.create();
			customDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示进度加载提示框。
	 */
	private void showDataLoadingProgress() {
		try {
			// Created once and reused. setCancelable(true) lets the user close it before the load
			// finishes.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("").setCancelable(true)
						.create();
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏进度加载提示框。
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// The spinners of both modes are stopped, whichever mode is shown.
			if (swipeRefreshLayoutGrid != null) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			}
			if (swipeRefreshLayoutList != null) {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The folder listed is picked from boolConflictState when the load is scheduled;
	 * strPath only feeds the breadcrumb call. isShowProgress adds the loading dialog.
	 */
	private void getLocalFileModels(final boolean isShowProgress, final String strPath) {
		try {
			if (isShowProgress) {
				showDataLoadingProgress();
			}
			// The breadcrumb is rebuilt on the calling thread before the scan starts, so it
			// changes at once.
			loadFilePathData(new File(strPath));
			// Captures the state now, so a folder switch during the scan changes neither the
			// folder scanned nor the tag on the result.
			final boolean boolConflictLoad = boolConflictState;
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					String filePathOfDownload = FOLDERDOWNLOAD_PATH;
					String filePath = boolConflictLoad ? FOLDERCONFLICT_PATH : filePathOfDownload;
					List<FileModel> list = new ArrayList<>();
					File file = new File(filePath);
					GCFileUtils.getFileModelListALL(file, list);
					if (!boolConflictLoad) {
						// The download listing always gets the conflict-folder entry at index 0.
						// sortFileModelsShow later lifts it out and puts it back so it stays on
						// top.
						list.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
					}
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 100;
					message.obj = list;
					// Tags the result with its folder so the handler can drop it if the state has
					// changed since.
					message.arg1 = boolConflictLoad ? 1 : 0;
					handlerFragmentChild.sendMessage(message);
				}
			});
		} catch (Exception e) {
			// Message 400 only hides the progress indicators, and the current list stays as it is.
			e.printStackTrace();
			Message message = handlerFragmentChild.obtainMessage();
			message.what = 400;
			handlerFragmentChild.sendMessage(message);
		}
	}

	///////////////////////////////////////////////////////////////////////////文件路径显示相关函数////////////////////////////////////////////////////////////////////

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	/**
	 * Breadcrumb entries, refilled by loadFilePathData on every load.
	 */
	private List<File> listFilePathShow = new ArrayList<>();

	private void initFilePathView(View view) {
		try {
			listFilePathShow = new ArrayList<>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// Labels come from the row position, not the File. Row 0 gets the download
					// label and every other row the conflict-folder label.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
					} else {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int i) {
					// Row 0 switches to the download listing and any other row to the conflict
					// listing. The path passed along only rebuilds the breadcrumb.
					if (i == 0) {
						boolConflictState = false;
					} else {
						boolConflictState = true;
					}
					String path = listFilePathShow.get(i).getPath();
					getLocalFileModels(true, path);
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int i) {
					return true;//true不再向下传递事件，false向下传递事件。
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					//true不再向下传递事件，false向下传递事件。
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							//触发滑动
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							//松开后恢复
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					// Returning false lets the RecyclerView still receive the touch and scroll.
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
	 * 加载文件路径映射
	 */
	private void loadFilePathData(File file) {
		try {
			// The entries are rebuilt from the two folder fields and boolConflictState. In the
			// conflict state this gives [conflict path, download path], and otherwise just
			// [download path].
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();

			listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
			if (boolConflictState) {
				listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
			}

			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//文件操作
	///////////////////////////////////////////////////////////////////////////

	private int[] intOperationMenus = null;

	private void showDialogOperatioMenus(final int index) {
		FileModel fileModel = m_ListFileModels.get(index);
		// The menu set depends on directory or file, conflict file or not, favourite or not, and
		// archive or not. For example, "plan.zip" outside the conflict folder that is not a
		// favourite gets MENUS_TAB_NETDISK_DONWLOAD2_RAR. Names are upper-cased, so ".zip" and
		// ".ZIP" both match.
		if (fileModel.isDir()) {//文件夹。
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		} else {//文件。
			if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {//冲突文件。
				if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {//收藏文件。
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {//压缩文件。
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
					}
				} else {//没有收藏文件。
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {//压缩文件。
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
					}
				}
			} else {//不是冲突文件。
				if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {//收藏文件。
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {//压缩文件。
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
					}
				} else {//没有收藏文件。
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
					if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {//压缩文件。
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
					}
				}
			}
		}
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
				// The switch is on the resource id of the clicked entry. index is the row captured
				// when the menu opened, and every action reads m_ListFileModels at that index.
				switch (intOperationMenus[position]) {
					case R.string.cancel:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						mCustomDialogOperationMenus.dismiss();
						break;
					case R.string.copy:
						moveOrcopyFile(m_ListFileModels.get(index), "copy");
						break;
					case R.string.delete:
						deleteFile(index);
						break;
					case R.string.detail:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailFile(index);
						break;
					case R.string.favorite://收藏
					case R.string.unfavorite://取消收藏
						favoriteFile(m_ListFileModels.get(index));
						break;
					case R.string.file_unpack://文件解压相关操作
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
						break;
					case R.string.move:
						moveOrcopyFile(m_ListFileModels.get(index), "move");
						break;
					case R.string.rename:
						renameFile(index);
						break;
					case R.string.share:
						shareFile(m_ListFileModels.get(index));
						break;
					case R.string.upload:
						uploadFile(m_ListFileModels.get(index));
						break;
					default:
						break;
				}
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	private void shareFile(FileModel fileModel) {
		String shareTitle = mContext.getResources().getString(R.string.share_dwg);
		GCShareUtils gcShareUtils = new GCShareUtils(mContext);
		// Sharing goes through the holding activity with the file path and a share-title string.
		gcShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), shareTitle);
	}

	/**
	 * 文件上传
	 *
	 * @param fileModel
	 */
	private void uploadFile(FileModel fileModel) {
		List<String> list = new ArrayList<>();
		list.add(fileModel.getFilePath());

		Intent intent = new Intent(mContext, FileUploadActivity.class);
		// A one-path array under the same extras as uploadFileMore. It is started without a
		// request code, so the list is not reloaded on return.
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray", list.toArray(new String[list.size()]));//需要处理文件的路径
		startActivity(intent);
	}

	/**
	 * 收藏文件
	 * @param fileModel
	 */
	private void favoriteFile(FileModel fileModel) {
		// Toggles the favourite state, tagging new favourites with "netdisk". Rows are not
		// redrawn, and the menu reads the new state the next time it opens.
		if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
		}
	}

	/**
	 * 文件重命名
	 */
	private void renameFile(final int index) {
		// The dialog is filled with the name minus its extension. A file keeps its type, so with
		// getFileType "dwg", entering "b" gives "b.dwg", while a directory takes the typed name as
		// it is.
		final FileModel fileModel = m_ListFileModels.get(index);
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String strNameNew = builder.getEditText().getText().toString().trim();

							if (TextUtils.isEmpty(strNameNew)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							if (fileModel.isFile()) {
								strNameNew = strNameNew + "." + fileModel.getFileType();
							}

							String parentPath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath());

							// An empty name or a name already in the same parent folder shows a
							// toast and returns before dismiss.
							if (GCFileUtils.isFileExist(parentPath + File.separator + strNameNew)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
								return;
							}
							String newFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), strNameNew);
							//创建新CADView标签
							AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), newFilePath);

							// The model is updated in place and put back at the same index, so the
							// row changes without a reload.
							fileModel.setFilePath(newFilePath);
							fileModel.setFileName(strNameNew);
							m_ListFileModels.set(index, fileModel);
							mQuickAdapter.set(index, fileModel);
							dialog.dismiss();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			customDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件删除
	 */
	private void deleteFile(final int index) {
		// After confirmation the file or directory is removed from disk if it still exists, and
		// its CADView tag is removed in either case.
		try {
			new CustomDialog.Builder(mContext)
					.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
							FileModel fileModel = m_ListFileModels.get(index);
							if (GCFileUtils.isFileExist(fileModel.getFilePath())) {
								if (fileModel.isFile()) {
									GCFileUtils.deleteFile(fileModel.getFilePath());
								} else {
									GCFileUtils.deleteDir(fileModel.getFilePath());
								}
							}
							//删除CADView标签
							AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());
							//从全部文件列表中移除已删除的文件
							for (int j = m_ListFileModelsFilterAll.size() - 1; j >= 0; j--) {
								String filePath = m_ListFileModelsFilterAll.get(j).getFilePath();
								if (fileModel.getFilePath().equalsIgnoreCase(filePath)) {
									m_ListFileModelsFilterAll.remove(j);
								}
							}
							// Removes the row by index only when the shown list is separate. A
							// shared list was already trimmed by the loop above.
							if (m_ListFileModels != m_ListFileModelsFilterAll) {
								m_ListFileModels.remove(index);
							}
							if (mQuickAdapter != null) {
								// If the adapter still has more rows than the shown list, for
								// example 5 rows against 4 entries, the row at index is removed
								// from the adapter. Otherwise the rows are only redrawn.
								if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
									mQuickAdapter.remove(index);
								} else {
									mQuickAdapter.notifyDataSetChanged();
								}
							}
							showEditModeOperitionToolsBar();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.create()
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动或复制文件
	 */
	private void moveOrcopyFile(FileModel fileModel, String strType) {
		// Request code 112, and on RESULT_OK onActivityResult reloads the list and clears the
		// selection. The empty folderPath leaves the target folder open.
		ArrayList<String> list = new ArrayList<>();
		list.add(fileModel.getFilePath());

		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", strType);
		intent.putExtra("filePathArray", list.toArray(new String[list.size()]));//需要处理文件的路径
		intent.putExtra("folderPath", "");//可以为空
		startActivityForResult(intent, 112);
	}

	/**
	 * 文件详情
	 */
	private void detailFile(int index) {
		// Request code 109 carries the row position, and on RESULT_OK the list is reloaded.
		FileModel fileModel = m_ListFileModels.get(index);

		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("position", index);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
		startActivityForResult(intent, 109);
	}

	/**
	 * 上传列表中所有选中的文件。
	 */
	private void uploadFileMore() {
		// Builds one path array from the whole selection and starts the upload screen. The
		// selection is kept afterwards.
		try {
			List<String> list = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				list.add(fileModel.getFilePath());
			}

			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", list.toArray(new String[list.size()]));//需要处理文件的路径
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动或复制列表中所有选中的文件。
	 */
	private void moveOrcopyFileMore(String strType) {
		// Same extras and request code 112 as moveOrcopyFile, carrying every selected path.
		try {
			List<String> list = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				list.add(fileModel.getFilePath());
			}

			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strType);
			intent.putExtra("filePathArray", list.toArray(new String[list.size()]));//需要处理文件的路径
			intent.putExtra("folderPath", "");//可以为空
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除列表中所有选中的文件。
	 */
	private void deleteFileMore() {
		try {
			//显示确认对话框。
			new CustomDialog.Builder(mContext)
					.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
							// Deletes every selected entry from disk, drops its CADView tag and
							// removes its path from the full list, ignoring case.
							for (FileModel fileModel : m_ListFileModelSelected) {
								String path = fileModel.getFilePath();
								if (GCFileUtils.isFileExist(path)) {
									if (fileModel.isFile()) {
										GCFileUtils.deleteFile(path);
									} else {
										GCFileUtils.deleteDir(path);
									}
								}
								//删除CADView标签
								AppSharedPreferences.getInstance().deleteCADViewTag(path);
								//从全部文件列表中移除已删除的文件
								for (int j = m_ListFileModelsFilterAll.size() - 1; j >= 0; j--) {
									String filePath = m_ListFileModelsFilterAll.get(j).getFilePath();
									if (path.equalsIgnoreCase(filePath)) {
										m_ListFileModelsFilterAll.remove(j);
									}
								}
							}

							// After the loop the selection is emptied and the filter is applied
							// again. That rebuilds the shown list from the trimmed full list, or
							// reuses that same object when no filter is set.
							clearFileModelSelected();
							showEditModeOperitionToolsBar();
							filterFileModelsShow(strSelectFilter);
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.create()
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from search (request 123) always reloads. Detail (109) and move or copy (112)
		// reload only on RESULT_OK.
		switch (requestCode) {
			case 123://搜索返回。
				getLocalFileModels(false, "");
				break;
			default:
				break;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 109://文件详情返回。
					getLocalFileModels(false, "");
					break;
				case 112://移动文件返回。
					(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
					getLocalFileModels(true, "");
					clearFileModelSelected();
					break;
				default:
					break;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//接收EventBus事件
	///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onReceiveEvent(EventBusData event) {
		int code = event.getCode();
		switch (code) {
			case 2236962:
				getHoldingActivity().onScreenChangen(appDataShow_GridView);
				break;
			case 1118481:
				// The event data must be a Boolean, and the list reloads silently only when it is
				// true.
				if (((Boolean) event.getData())) {
					getLocalFileModels(false, "");
				}
				break;
			default:
				break;
		}
	}
}
