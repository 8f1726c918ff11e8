/*
 * Searches the files of a Google Drive account below a root folder id passed in the intent, and
 * lets the user open, download, sync, rename, move or delete them. A search asks
 * NetdiskGoogleDriveUtils for the current folder's listing, or reads the locally cached listing
 * when offline. Results reach handlerFragmentChild as messages, and formatGoogleDriveData turns
 * the listing into FileModel_NetworkDisk rows matching the search text. Those rows pass through
 * the extension filter and the sort before the QuickAdapter shows them in the list or the grid.
 * The selection list drives the bottom toolbar. Sync is a queue worked one item per syncFileTask
 * call, and most upload and download results call it again until the queue empties or
 * boolSyncTaskCancelStutas is set.
 */
package com.stone.app.ui.activity;

import android.app.ProgressDialog;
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
import com.stone.app.model.GoogleDriveFileModel;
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
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件搜索页面
 */
public class FileSearchHuaweiDriveKitActivity extends BaseActivity {
	/**
	 * Intent extra key for the folder id the search starts from; without it the root id stays an
	 * empty string.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**
	 * Intent extra key for a path label that is only forwarded to the detail screen as
	 * extra_file_detail_path.
	 */
	public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
	
	private EditText editTextSearchValue;
	private TextView textViewFileSort;
	private TextView textViewFileFilter;
	private TextView textViewSelectCount;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private CheckBox checkBoxSelectAll;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private Context mContext = null;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	
	/**
	 * Chooses between the grid and the list container; setDataAdapter, hideDataLoadingProgress and
	 * HelperHolderView all branch on it.
	 */
	private boolean isGridView = false;
    /**
     * Raw listing last received from the handler or read from the cache; formatGoogleDriveData
     * converts it into display rows each time it runs.
     */
    private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
    /**
     * Rows currently shown, after search text, extension filter and sort; the adapter is built
     * over this list and click positions index into it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Selected rows; membership is decided by file id compared ignoring case, not by object
     * identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Unfiltered search result, kept so a new extension filter can rebuild the shown list without
     * a request. When the filter is empty or "all", this field and m_ListFileModel_NetworkDisks
     * refer to the same list object, so sorting the shown list reorders this one too.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    
    /**
     * Read from NetdiskGoogleDriveUtils; while false, getGoogleDriveModel opens the login screen
     * instead of loading.
     */
    private boolean boolLoggedIn;
    private boolean boolEditMode = false;
    private String strNetworkDiskName;
    /**
     * Folder ids with the current folder at index 0; opening a folder inserts its id at the front,
     * and every refresh, reload and cache write uses index 0. loadGoogleDriveInfo resets it to
     * hold just the search root.
     */
    private List<String> currentParentIds= new ArrayList<>();
    /**
     * Per-account download and conflict folders, resolved in loadGoogleDriveInfo; sync state 4
     * moves the renamed local copy into the conflict folder.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    
    private String strSearchFileRoot = "";		/*文件搜索根目录*/
	private String strSearchFilePathShow = "";		/*页面头的显示*/
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

		// Absent extras leave both fields as empty strings.
		if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		} else {
			strSearchFileRoot = "";
		}

		if(getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		} else {
			strSearchFilePathShow = "";
		}
		
		// initView must create the views and swipe layouts before setDataAdapter and showEditMode
		// use them, and showEditMode needs the adapter for notifyDataSetChanged. No listing is
		// requested here: rows appear only after a search, a refresh or an event.
		initView();
        setDataAdapter();
        showEditMode();
        loadGoogleDriveInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resolves the account id and its folders, resets the folder stack to the search root, and
     * opens the login screen at once when not logged in.
     */
    private void loadGoogleDriveInfo() {
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);

        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		if(!boolLoggedIn) {
			loginGoogleDrive();
		}
    }

	/**
	 * Hides any loading spinner first and does nothing further when checkNetworkAvailable reports
	 * no network. Request code 150 is the one onActivityResult uses to reread the login flag.
	 */
	private void loginGoogleDrive() {
		hideDataLoadingProgress();

		if (!checkNetworkAvailable(true)) {
			return;
		}

		Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intent, 150);
	}

	/**
	 * Receives every result from NetdiskGoogleDriveUtils by message code. Codes 401 to 408 stop
	 * the spinner and show an error toast; 402, 403 and 404 also advance a running sync so one
	 * failed file does not halt the queue. Codes 110 to 180 are success paths, 777 only stops the
	 * spinner, and 1 toggles edit mode.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 401:
					hideDataLoadingProgress();
					try {
						// A 401 with no payload only hides the spinner, with no log or toast.
						if(msg.obj != null) {
							GCLogUtils.e("GoogleDrive", msg.obj.toString() );

							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 402:
					hideDataLoadingProgress();
					try {
						if(msg.obj != null) {
							GCLogUtils.e("GoogleDrive", msg.obj.toString() );

							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
							// Here and in 403 the sync only moves on when the message carries an
							// object; 404 below moves on whether or not it does.
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 403:
					hideDataLoadingProgress();
					hideProgressTask();
					try {
						if(msg.obj != null) {
							GCLogUtils.e("GoogleDrive", msg.obj.toString() );

							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						// updateGoogleDriveFiles sends this code with no payload when offline or
						// when the local file is gone, so the queue still advances.
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 406:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 407:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Only ends the loading state, with no toast.
				case 777:
					hideDataLoadingProgress();
					break;
				case 110:
					hideDataLoadingProgress();
					try {
						// Reset before the cast, so a null payload yields an empty listing instead
						// of leaving the previous folder's rows.
						m_ListGoogleDriveFileInfos = new ArrayList<>();
						if(msg.obj != null) {
							List<GoogleDriveFileModel> listFiles = (List<GoogleDriveFileModel>) msg.obj;
							m_ListGoogleDriveFileInfos = listFiles;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The listing is cached under the current folder id, the same key
					// getGoogleDriveModel reads when offline, and then formatted for display.
					NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
					formatGoogleDriveData();
					break;
				case 120:
					hideDataLoadingProgress();
					try {
						if(msg.obj != null) {
							// Upload succeeded: the cached model for this id is updated with the
							// local file's size, path and MD5. The thumbnail for that path is
							// cleared, so it is rebuilt from the new file.
							GoogleDriveFileModel googledriveModel = (GoogleDriveFileModel) msg.obj;
							if(googledriveModel != null) {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
								String filePathLocal = googledriveModel.getFilePathLocal();

								String refid = googledriveModel.getId();
								FileModel_NetworkDisk cacheModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(refid);
								if(cacheModel != null){
									cacheModel.setFileSize(GCFileUtils.getFileSize(filePathLocal, false));
									cacheModel.setFileSize_local(GCFileUtils.getFileSize(filePathLocal,false));
									cacheModel.setFilePath(filePathLocal);
									cacheModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(refid, cacheModel);
								}

								clearThumbnailPic(filePathLocal);
								// Before any sync has run the cancel flag is still false, but
								// syncFileTask then finds no queue and reloads the folder itself,
								// so the listing is refreshed on both branches.
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);
								}else {
									getGoogleDriveModel(currentParentIds.get(0));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 130:
					hideDataLoadingProgress();
					hideProgressTask();
					try {
						if(msg.obj != null) {
							FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
							if(fileModel_NetworkDisk != null) {
								String filePath = fileModel_NetworkDisk.getFilePath();
								// Download finished: the file goes through backupDownloadFiles,
								// and the cached model for the id takes the new path and its MD5
								// before the thumbnail is cleared.
								GCFileUtils.backupDownloadFiles(filePath);
								
								String refid = fileModel_NetworkDisk.getFileId();
								FileModel_NetworkDisk cacheModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(refid);
								if(cacheModel != null){
									cacheModel.setFilePath(filePath);
									cacheModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(refid, cacheModel);
								}

								clearThumbnailPic(filePath);
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);
									// arg1 is 100 when the download started from a tap
									// (checkDownloadFiles sets 100 or -100), and then the file is
									// opened right away.
									if(msg.arg1 == 100) {
										GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
									}
								}else {
									// Outside a sync the rows are rebuilt from the listing already
									// held, with no new request. The success toast appears only
									// when the file is not being opened.
									formatGoogleDriveData();
									if(msg.arg1 == 100) {
										GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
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
				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						// Reloads the folder and also empties the selection; 170 and 180 below
						// reload without touching it.
						getGoogleDriveModel(currentParentIds.get(0));
						clearFileModelSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 170:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Same cache refresh as 120, but taken from the model's own path and with the
				// toast shown first.
				case 140:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						if(msg.obj != null) {
							FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
							if(model != null) {
								String filePath = model.getFilePath();
								String refid = model.getFileId();
								FileModel_NetworkDisk cacheModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(refid);
								if(cacheModel != null){
									cacheModel.setFileSize(GCFileUtils.getFileSize(filePath, false));
									cacheModel.setFileSize_local(GCFileUtils.getFileSize(filePath,false));
									cacheModel.setFilePath(filePath);
									cacheModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(refid, cacheModel);
								}

								clearThumbnailPic(filePath);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Outside the try, so the sync step or reload still runs when the cache update
					// throws.
					if(!boolSyncTaskCancelStutas) {
						syncFileTask(false);
					}else {
						getGoogleDriveModel(currentParentIds.get(0));
					}
					break;
				// Flips edit mode and lets showEditMode rewire long press, refresh and the
				// toolbars.
				case 1:
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
			}
		}
	};

	private boolean boolCancelLoading = false;
	/**
	 * Built once and reused. Its cancel button hides both dialogs and sets
	 * boolSyncTaskCancelStutas, so later handler results reload instead of starting the next sync
	 * step.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;

			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				View btnCancel = mCustomDialogLoading.getCancelButton();
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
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
	 * Also stops the pull-to-refresh spinner of whichever layout is visible.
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
	
	/**
	 * The horizontal progress dialog is created once. Each call resets its title, message and
	 * progress to 0 of 0, and shows it only if hidden. Its cancel button sets the sync cancel flag
	 * and cancels mHttpCancelable when one is set.
	 */
	private void showProgressTask(String strTitle, String strMessage){
		try{
			if(mCustomDialogProgressTask == null){
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View view, String strMsg) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        
						// Cancelling also stops the sync chain, because result handlers check
						// boolSyncTaskCancelStutas before continuing.
                        boolSyncTaskCancelStutas = true;
						if(mHttpCancelable != null){
							mHttpCancelable.cancel();
                            hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			mCustomDialogProgressTask.setProgress(0, 0);
            
            if(mCustomDialogProgressTask != null &&
                !mCustomDialogProgressTask.isShowing()){
                mCustomDialogProgressTask.show();
            }
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Ignored until showProgressTask has created the dialog.
	 */
	private void showProgressTaskValue(long max, long value){
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.setProgress(max, value);
		}
	}
	
	/**
	 * Does nothing before the dialog exists.
	 */
	private void hideProgressTask(){
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * Edit mode removes the long-press menu and pull-to-refresh and swaps the filter bar for the
	 * multi-select bar. Leaving it restores them, unticks select-all and clears the selection, so
	 * no selection outlives edit mode. The final notify redraws every row's checkbox.
	 */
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
	 * The bottom sync/move/delete bar shows only in edit mode with at least one row selected and
	 * no folder among them. For example, two selected drawings show it, and adding any folder to
	 * the selection hides it.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			boolean boolFolderSelect = false;

			if ( boolEditMode ) {
				if ( m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0 ) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);

					for( FileModel_NetworkDisk itemFileInfo : m_ListFileModel_NetworkDisksSelected ) {
						if( itemFileInfo.isDir() ) {
							boolFolderSelect = true;
							break;
						}
					}

					if( boolFolderSelect ) {
						viewOperationToolBarBottom.setVisibility(View.GONE);
					} else {
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					}
				} else {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * strSelectFilter is reapplied after every rebuild in formatGoogleDriveData; strSelectSort is
	 * the label shown on the sort button and preselected in its popup.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * A new popup is built on each tap with the current choice and sort direction, and the id of
	 * the tapped view tells the filter pick from the sort pick.
	 */
	private void showPopupWindowFilterAndSort(View v, List<String> strListData, String strValue) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, strListData, strValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View v, String strSelect) {
				if (v.getId() == R.id.textViewFileFilter) {
					strSelectFilter = strSelect;

					textViewFileFilter.setText(strSelect);

					filterFileModelsShow(strSelect);
				} else if(v.getId() == R.id.textViewFileSort){
					strSelectSort = strSelect;
					textViewFileSort.setText(strSelect);

					// Every sort pick flips boolSortAsc, even for the key already in use. Starting
					// from true, the first pick of any key sorts with false and shows the
					// descending arrow, and a second pick switches back.
					if ( strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time)) ) {
						boolSortAsc = !boolSortAsc;

						strSortValue = "fileDate";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if ( strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name)) ) {
						boolSortAsc = !boolSortAsc;

						strSortValue = "fileName";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if ( strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size)) ) {
						boolSortAsc = !boolSortAsc;

						strSortValue = "fileSize";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if ( strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type)) ) {
						boolSortAsc = !boolSortAsc;

						strSortValue = "fileType";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}

					// The arrow icon follows boolSortAsc after any sort pick, including a label
					// that matched none of the four keys.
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
	 * A specific filter drops folders and keeps files whose type equals the label ignoring case,
	 * so a row of type DWG matches the filter "dwg" and a row of type pdf does not. An empty or
	 * "all" label shows the full list object itself, not a copy.
	 */
	private void filterFileModelsShow(String strExtension) {
		try {
			if ( !TextUtils.isEmpty( strExtension ) && !strExtension.equalsIgnoreCase(mContext.getString(R.string.filter_all)) ) {
				List<FileModel_NetworkDisk> listDataNew = new ArrayList<>();

				for ( FileModel_NetworkDisk itemFileInfo : m_ListFileModel_NetworkDisksFilterAll ) {
					if ( itemFileInfo.isDir() ) {
					} else {
						if ( itemFileInfo.getFileType().equalsIgnoreCase( strExtension ) ) {
							listDataNew.add( itemFileInfo );
						}
					}
				}
				m_ListFileModel_NetworkDisks = listDataNew;
			} else {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}

			if ( m_ListFileModel_NetworkDisks == null ) {
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}

			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts ascending by file name, matching the sort label set in initView.
	 */
	private boolean boolSortAsc = true;
    private String strSortValue = "fileName";
    /**
     * Sorts the shown list in place and hands it back to the adapter. A null list becomes an empty
     * one so the adapter never receives null.
     */
    private void sortFileModelsShow() {
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}

			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);

			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * Sets up the header, search box, both toolbars, the list and grid views and their swipe
	 * layouts. Both views share one set of click listeners and one empty-state view, and only one
	 * is visible at a time.
	 */
	private void initView() {
		try {
			showBaseHeader();

			getHeaderTextViewTitle().setText( mContext.getString(R.string.search_in_netdisk) );
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);

			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			// Each edit is run through getFileNameFilterSearch, and when that changes the text the
			// box is rewritten and the cursor moved to the end. The rewrite re-enters this
			// watcher, which stops once the filtered text equals the input.
			editTextSearchValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					String strNew = editTextSearchValue.getText().toString();
					String strNewNoSign = GCFileUtils.getFileNameFilterSearch(strNew.toString());
					if (!strNew.equals(strNewNoSign)) {
						editTextSearchValue.setText(strNewNoSign);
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
					boolean handled = false;
					
					// 搜索，执行搜索命令
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						// 隐藏键盘
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);

						// An empty query rebuilds rows from the listing already held, and with
						// empty text every supported file matches. A non-empty query requests a
						// fresh listing of the current folder, and matching happens when the
						// answer arrives, not on the server.
						String strSearchValue = editTextSearchValue.getText().toString().trim();
						if(TextUtils.isEmpty(strSearchValue)) {
							formatGoogleDriveData();
						}else {
							getGoogleDriveModel(currentParentIds.get(0));
						}

						handled = true;
					}
					return handled;
				}
			});
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing empties the shown rows but keeps m_ListGoogleDriveFileInfos, so a
					// later empty search rebuilds rows without a request.
					editTextSearchValue.setText("");
					if( m_ListFileModel_NetworkDisks != null && mQuickAdapter != null ) {
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String strSearchValue = editTextSearchValue.getText().toString().trim();
					if(TextUtils.isEmpty(strSearchValue)) {
						formatGoogleDriveData();
					}else {
						getGoogleDriveModel(currentParentIds.get(0));
					}
				}
			});

			// Bottom bar and multi-select bar start hidden; showEditMode decides their state
			// afterwards.
			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Select-all copies every shown row into the selection or clears it, then recomputes
			// the bottom bar.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if( checkBoxSelectAll.isChecked() ) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener( FileOperationOnClickListener );
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener( FileOperationOnClickListener );
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener( FileOperationOnClickListener );

			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			// Toggling the view mode builds a new adapter for the other view over the same rows;
			// switching to the grid also records an analytics event.
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isGridView = !isGridView;

					if ( isGridView ) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}

					setDataAdapter();
				}
			});

			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(  v, AppConstants.getFileFilterData(mContext), strSelectFilter );
				}
			});

			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(  v, AppConstants.getFileSortData(mContext), strSelectSort );
				}
			});
			// Default sort label is name, matching strSortValue "fileName".
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);


			// One empty-state widget serves both views, showing the no-results text and image.
			NoDataTipsWidget defaultView = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			defaultView.setText( mContext.getString(R.string.nodata_search) );
			defaultView.setImage( R.drawable.nodata_search );

			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setEmptyView(defaultView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView( defaultView );
			appDataShow_GridView.setOnItemClickListener( OnItemClickListener );
			appDataShow_GridView.setOnItemLongClickListener( OnItemLongClickListene );

			// Pull-to-refresh starts disabled; the scroll listener below enables it only while the
			// first row is at the top and edit mode is off. A refresh reloads the folder at index
			// 0.
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			swipeRefreshLayoutList.setEnabled(false);	// 默认禁止下拉刷新
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					getGoogleDriveModel( currentParentIds.get(0) );
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0 && !boolEditMode) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);	// 默认禁止下拉刷新
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getGoogleDriveModel( currentParentIds.get(0) );
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
	 * Positions past the end of the shown list are ignored. In edit mode a tap toggles selection;
	 * otherwise a downloaded file opens locally, a folder becomes the current folder and loads,
	 * and a remote file is downloaded when online.
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if( m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() ||
					m_ListFileModel_NetworkDisks.size() <= position ) {
				return;
			}

			if ( boolEditMode ) {
				if ( checkFileModelSelected( m_ListFileModel_NetworkDisks.get(position) ) ) {
					removeFileModelSelected( m_ListFileModel_NetworkDisks.get(position) );
				} else {
					addFileModelSelected( m_ListFileModel_NetworkDisks.get(position) );
				}
				showEditModeOperitionToolsBar();
			} else {
				// isDownload is true for any file state from 1 to 4, so those taps open the local
				// copy without contacting the drive.
				boolean boolFileExists = m_ListFileModel_NetworkDisks.get( position ).isDownload();
             	boolean boolFolder = m_ListFileModel_NetworkDisks.get( position ).isDir();

             	if ( boolFileExists ) {
					String filePath = m_ListFileModel_NetworkDisks.get( position ).getFilePath();
					GCFileUtils.openFileByApp( mContext, "netdisk", filePath, false );
				} else {
					String strFileRefid = m_ListFileModel_NetworkDisks.get( position ).getFileId();
					if (boolFolder) {
						// The folder id goes to the front of the stack, so later refreshes and
						// cache writes use it.
						currentParentIds.add(0, strFileRefid);
						getGoogleDriveModel(currentParentIds.get(0));
					} else {
						if ( checkNetworkAvailable(true) ) {
							downloadGoogleDriveFiles(true, m_ListFileModel_NetworkDisks.get( position ));
						}
					}
				}
			}
		}
	};

	/**
	 * Always returns true, so a long press never also fires a tap. Outside edit mode a valid
	 * position opens the operation menu.
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (boolEditMode) {
			} else {
				if( m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() ||
						m_ListFileModel_NetworkDisks.size() <= position ) {
				} else {
					showDialogOperatioMenus(position);
				}
			}
			return true;
		}
	};

	private int intFolderCount =1;
	/**
	 * Builds display rows from the held listing. Only non-folder entries with supported file types
	 * and names containing the query, ignoring case, are kept; any '*' in the query is removed
	 * first, so "Plan*" becomes "plan" and matches "FloorPlan.dwg" when that type is supported.
	 * Each row then gets its parent ids, date, size, type and sync state, and the filter and sort
	 * are reapplied at the end.
	 */
	private void formatGoogleDriveData(){
     try {
            String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "");

            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListGoogleDriveFileInfos == null) {
                m_ListGoogleDriveFileInfos = new ArrayList<>();
            }
            
            List<FileModel_NetworkDisk> listFileNetwork = new ArrayList<>();

            for (GoogleDriveFileModel model : m_ListGoogleDriveFileInfos) {
                String strFileId = model.getId();
				String strFileName = model.getName();

				// 搜索结果只保留支持的文件，不含文件夹
				if(model.isDir() || !ApplicationStone.getInstance().isSupportFileType_All(strFileName)){
					continue;
				}

				if(!strFileName.toLowerCase().contains(strSearchValue.toLowerCase())){
					continue;
				}

				// Parent ids are joined and the leading comma dropped: parents a and b give ",a,b"
				// and then "a,b". With no parent list the id stays empty.
				String strParentId = "";
				if(model.getParents() != null){
					int intSize = model.getParents().size();
					for (int i = 0; i < intSize; i++) {
						strParentId += "," + model.getParents().get(i).toString();
					}
					strParentId = strParentId.replaceFirst(",", "");
				}
				// While the shared RootID is empty, the first kept row's parent string is stored
				// there; later rows leave it unchanged.
				if(TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)){
					NetdiskGoogleDriveUtils.RootID = strParentId;
				}
				
				// A null modified time throws here; the outer catch swallows it and the previously
				// shown rows stay on screen.
				long longFileDate = model.getModifiedTime().getTime();
             	String strFileDateNew = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileDate);
             	long longFileSize = model.getSize();
			 	String strFileSizeNew = GCFileUtils.formatFileSize( longFileSize );
             	// Folders keep -1; files get their state from getGoogleDriveFileState.
             	// HelperHolderView draws states 0 to 4 and hides the state icon for any other
             	// value.
             	int intFileState = model.isDir() ? -1 : 0;
             	String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
             	boolean boolFileExists = false;
             	String strFileJNIDWG = "";

				String strFilePath = "";
             	boolean boolFolder = model.isDir();
				if(!boolFolder){
					intFileState= NetdiskGoogleDriveUtils.getGoogleDriveFileState(strFileId, longFileSize);
					strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strFileId);
					// Any positive state marks the row downloaded. Only downloaded DWG-type files
					// get an icon path from getJNIDWGFileIcon.
					boolFileExists = intFileState > 0 ? true : false;
					if( boolFileExists ) {
						if ( ApplicationStone.getInstance().isSupportFileType_Dwg( strFileType ) ) {
							strFileJNIDWG = ApplicationStone.getInstance().getJNIDWGFileIcon( strFilePath );
						}
					}
				}else {
					intFolderCount++;
				}

                FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                // A missing checksum is stored as an empty string.
                fileModel_NetworkDisk.setFileMD5_Old( (model.getMd5Checksum() == null ? "" : model.getMd5Checksum()) );
                fileModel_NetworkDisk.setParentId(strParentId);
                fileModel_NetworkDisk.setFileId(strFileId);
                fileModel_NetworkDisk.setFileName(strFileName);
                fileModel_NetworkDisk.setFileIcon(strFileJNIDWG);
				fileModel_NetworkDisk.setFilePath(strFilePath);
                fileModel_NetworkDisk.setFileDate(longFileDate);
                fileModel_NetworkDisk.setFileDateShow(strFileDateNew);
                fileModel_NetworkDisk.setFileSize(longFileSize);
                fileModel_NetworkDisk.setFileSizeShow(strFileSizeNew);
                fileModel_NetworkDisk.setFileState(intFileState);
                fileModel_NetworkDisk.setFileType(strFileType);
                fileModel_NetworkDisk.setDir(boolFolder);
                fileModel_NetworkDisk.setDownload(boolFileExists);
                
                listFileNetwork.add(fileModel_NetworkDisk);
            }

			// The new rows go to loadNetdiskThumbnailPic before they replace the shown list.
			loadNetdiskThumbnailPic(listFileNetwork);

            // Both fields take the same new list. The filter step may swap the shown list for a
            // filtered copy, and the sort then orders whichever list is shown.
            m_ListFileModel_NetworkDisks = listFileNetwork;
            m_ListFileModel_NetworkDisksFilterAll = listFileNetwork;

            filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Replaces the whole selection with the given rows and records an analytics event. A null list
     * leaves the selection as it was but still refreshes the count label, for example "(3)".
     */
    private void addFileModelSelected( List<FileModel_NetworkDisk> listFileModel ) {
         if( mQuickAdapter != null ) {
             if( listFileModel != null ) {
                 m_ListFileModel_NetworkDisksSelected.clear();
                 m_ListFileModel_NetworkDisksSelected.addAll(listFileModel);
             }
             
             mQuickAdapter.notifyDataSetChanged();
             
             textViewSelectCount.setText( String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

			 JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
         }
     }
     
     /**
      * Adds without a duplicate check, so the tap handler checks checkFileModelSelected first. The
      * select-all box ticks when the counts become equal, for example 5 selected of 5 shown.
      */
     private void addFileModelSelected( FileModel_NetworkDisk fileModel ) {
         if( mQuickAdapter != null ) {
             m_ListFileModel_NetworkDisksSelected.add(fileModel);

             if(m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()){
				 checkBoxSelectAll.setChecked(true);
             }

             mQuickAdapter.notifyDataSetChanged();
             
             textViewSelectCount.setText( String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
         }
     }
     
     /**
      * Scans from the end and removes at most one entry with the same id, ignoring case. Any count
      * mismatch afterwards unticks select-all.
      */
     private void removeFileModelSelected( FileModel_NetworkDisk fileModel ) {
         if( mQuickAdapter != null ) {
             if( m_ListFileModel_NetworkDisksSelected != null && fileModel != null ) {
                 for (int i= m_ListFileModel_NetworkDisksSelected.size()-1; i>= 0; i--) {
                 	String strIDCurrent = fileModel.getFileId();
                     String strIDStore = m_ListFileModel_NetworkDisksSelected.get(i).getFileId();
                     if( strIDCurrent.equalsIgnoreCase(strIDStore) ) {
                         m_ListFileModel_NetworkDisksSelected.remove(i);
                         break;
                     }
                 }
             }

             if(m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()){
				 checkBoxSelectAll.setChecked(false);
             }

             mQuickAdapter.notifyDataSetChanged();
             
             textViewSelectCount.setText( String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
         }
     }
     
     /**
      * Does nothing until setDataAdapter has built an adapter; afterwards the label reads "(0)".
      */
     private void clearFileModelSelected() {
         if( mQuickAdapter != null ) {
             if( m_ListFileModel_NetworkDisksSelected != null ) {
                 m_ListFileModel_NetworkDisksSelected.clear();
             }
             
             mQuickAdapter.notifyDataSetChanged();
             
             textViewSelectCount.setText( String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
         }
     }
     
     /**
      * Linear match by file id ignoring case. A null model gives false. It runs for each row
      * bound, so the cost grows with the size of the selection.
      */
     private boolean checkFileModelSelected( FileModel_NetworkDisk fileModel ) {
         boolean boolResult = false;
         
         if( m_ListFileModel_NetworkDisksSelected != null && fileModel != null ) {
             for (FileModel_NetworkDisk itemFileInfo : m_ListFileModel_NetworkDisksSelected) {
                 String strIDCurrent = fileModel.getFileId();
                 String strIDStore = itemFileInfo.getFileId();
                 if( strIDCurrent.equalsIgnoreCase(strIDStore) ) {
                     boolResult = true;
                     break;
                 }
             }
         }
         
         return boolResult;
     }
     
     /**
      * Not logged in opens the login screen. Online shows the spinner and requests the listing of
      * the given folder, with the answer arriving at handlerFragmentChild. Offline formats the
      * cached listing for that id at once, and a missing cache becomes an empty list in
      * formatGoogleDriveData.
      */
     private void getGoogleDriveModel(final String strLastDriveID ){
		try {
			if(boolLoggedIn){
				if(checkNetworkAvailable(true)) {
					showDataLoadingProgress();

					new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList(strLastDriveID);
				}else {
					m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strLastDriveID);

					formatGoogleDriveData();
				}
			}else{
				loginGoogleDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

     /**
      * 列表样式实现
      */
     private void setDataAdapter() {
     	// Each call builds a fresh adapter for the visible view and stores it in mQuickAdapter, so
     	// later notify and replace calls reach that view. The mode icon always shows the mode a
     	// tap switches to.
     	if( isGridView ) {
     		imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
     		swipeRefreshLayoutList.setVisibility(View.GONE);
     		mQuickAdapter = getQuickAdapter();
     		appDataShow_GridView.setAdapter( mQuickAdapter );
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
     		mQuickAdapter = getQuickAdapter();
     		appDataShow_ListView.setAdapter( mQuickAdapter );
     		swipeRefreshLayoutList.setVisibility(View.VISIBLE);
     	}
     }
     
     /**
      * The local variable hides the field of the same name. Both modes bind rows through
      * HelperHolderView; only the item layout differs.
      */
     private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
    	 QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = null;

		 if( isGridView ) {
			 mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				 @Override
				 protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					 HelperHolderView(helper, item);
				 }
			 };
		 } else {
			 mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				 @Override
				 protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					 HelperHolderView(helper, item);
				 }
			 };
		 }

		 return mQuickAdapter;
     }

     /**
      * Binds one row. Checkbox and state-icon enablement follow edit mode before the null check,
      * so even a null item gets them. The row position is stored as the state icon's tag for
      * ListItemClickListener.
      */
     private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
     	try {
			if ( boolEditMode ) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}

			// The checkbox mirrors the selection by id, so rows stay ticked after re-sorting or
			// filtering.
			if (item == null) return;

			if ( checkFileModelSelected( item ) ) {
				helper.setChecked(R.id.checkBoxFileSelect, true);
			} else {
				helper.setChecked(R.id.checkBoxFileSelect, false);
			}
			helper.setText(R.id.textViewFileName, item.getFileName());
			helper.setText(R.id.textViewFileDate, item.getFileDateShow());

			if (item.isDir()) {
				helper.setVisible(R.id.textViewFileSize, false);
				helper.setVisible(R.id.imageViewFileState, false);
			} else {
				helper.setVisible(R.id.textViewFileSize, true);
				helper.setVisible(R.id.imageViewFileState, true);
			}

			helper.setText( R.id.textViewFileSize, item.getFileSizeShow() );
			helper.setTag( R.id.imageViewFileState, helper.getPosition() );
			helper.setOnClickListener( R.id.imageViewFileState, ListItemClickListener );

			// 文件状态
			int intFileState = item.getFileState();
			// 文件是否下载
			boolean boolDownLoad = item.isDownload();
			// 文件图标 isDir
			int intImageRes = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
			helper.setImageResource(R.id.imageViewFileIcon, intImageRes);
			if( ! isGridView ) {	// list
				helper.setBackgroundColor(R.id.imageViewFileIcon, android.graphics.Color.TRANSPARENT);
			}
			// A downloaded DWG with an icon path loads that image, falling back to the type icon,
			// and in list mode gets a dark rounded background. A folder that is not downloaded
			// gets the folder icon.
			if( boolDownLoad ) {
				if( ApplicationStone.getInstance().isSupportFileType_Dwg( item.getFileType() ) ) {
					if( ! TextUtils.isEmpty( item.getFileIcon() ) ) {
						File fileIcon = new File( item.getFileIcon());
						defaultLoadImage2View(mContext, fileIcon, helper.getView(R.id.imageViewFileIcon), intImageRes, intImageRes);

						if( ! isGridView ) {	// list
							helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
						}
					}
				}
			} else {
				if (item.isDir()) {
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}
			}
			// State 0 shows the network icon, 1 the download icon, 2 and 3 the sync icon, and 4
			// the conflict icon. Any other state, such as -1 for folders, hides the icon.
			switch (intFileState) {
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				case 0:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 3:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
			}
		} catch (Exception e) {
     		e.printStackTrace();
		}
	 }

	 /**
	  * Reads the position tag set in HelperHolderView and acts on that row's state. State 0 offers
	  * a download, 1 shows a bottom toast, and 2, 3 and 4 offer a sync with a message chosen per
	  * state. Each call passes false, so the confirmation dialogs are shown.
	  */
	 private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 if( v.getId() == R.id.imageViewFileState ) {
				 int position = Integer.parseInt(v.getTag().toString());
				 int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				 String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
				 switch (intFileState) {
					case 0:
						showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
						break;
					case 1:
						showDialogState2(false, fileId);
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
			 }
		 }
	 };

	/**
	 * Each bottom-bar action passes null, which makes the target the whole selection.
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v.getId() == R.id.buttonOperationSync ) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				syncNetworkFiles(false, null);
			} else if( v.getId() == R.id.buttonOperationMove ) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveGoogleDriveFiles(null);
			} else if( v.getId() == R.id.buttonOperationDelete ) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
	};

	private int[] intOperationMenus = null;
	/**
	 * Folders get no menu. Names ending in .ZIP or .RAR, ignoring case, get the archive menu set.
	 * Entries are string resource ids, so the tap is matched through intOperationMenus[position].
	 */
	private void showDialogOperatioMenus(final int index) {
    	if ( m_ListFileModel_NetworkDisks.get(index).isDir() ) {
			return;
		}
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;

		// Unpack on a file in state 0 downloads it first, passing true so no confirmation is
		// asked; otherwise it opens the local archive.
		if ( m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP") ||
				m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
				switch (intOperationMenus[position]){
					case R.string.rename:
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.move:
						moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.sync:
						syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.detail:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.file_unpack:
						if(m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
							showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
						}else {
							GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
						}
						break;
					case R.string.delete:
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.cancel:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						mCustomDialogOperationMenus.dismiss();
						break;
				}

				// The menu closes after every choice; for cancel, dismiss runs twice.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * Both branches cache the model under its id before the request, so the handler's cache
	 * lookups find it when the result returns. The flag is only forwarded to getFileDownload.
	 */
	private void downloadGoogleDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			showDataLoadingProgress();

			if(boolItemClick) {
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, true);
			}else {
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When offline or when the local file is missing, a failure (404) is sent so a running sync
	 * moves on. Otherwise the result comes back through the handler.
	 */
	private void updateGoogleDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if(checkNetworkAvailable(true)) {
				File fileSource = new File(fileModel_NetworkDisk.getFilePath());
				if (fileSource.exists()) {
					// The spinner appears only when an upload is actually sent.
					showDataLoadingProgress();

					new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel_NetworkDisk, fileSource);
				} else {
					handlerFragmentChild.sendEmptyMessage(404);
				}
			} else {
				handlerFragmentChild.sendEmptyMessage(404);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline does nothing. With true (from the menu) it goes straight to checkDownloadFiles; with
	 * false (from the state icon) it asks for confirmation first.
	 */
	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			if ( !checkNetworkAvailable(true) ) {
				return;
			}

			if(boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			}else {
				new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray),
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel),
						false, true)
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
							}

							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
						}).showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With true, the cached local path for the id is opened; with false, only a bottom toast is
	 * shown.
	 */
	private void showDialogState2(final boolean boolOnItemClick, final String fileId){
		try {
			if(boolOnItemClick) {
				String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
				GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
			}else {
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline, a tap falls back to opening the local copy, while the state icon does nothing.
	 * Online, a confirmation dialog leads to syncNetworkFiles.
	 */
	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String message){
		if(boolOnItemClick) {
			if (!checkNetworkAvailable(true)) {
				showDialogState2(true, fileModel_NetworkDisk.getFileId());
				return;
			}
		}else {
			if (!checkNetworkAvailable(true)) {
				return;
			}
		}

		new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync),
				message,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel),
				false, true)
		.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
		}).showDialog();
	}

	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * Builds the queue from one model or from a copy of the selection, resets the cancel flag,
	 * marks the task running and starts the first step.
	 */
	private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk){
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

		// With an empty selection, the first step finds an empty queue and just reloads the
		// folder.
		syncListFileModel_NetworkDisks = new ArrayList<>();
		if(fileModel_NetworkDisk == null) {
			for (FileModel_NetworkDisk itemFileModel : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(itemFileModel);
			}
		}else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}

		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOnItemClick);
	}
	
	private boolean boolSyncTaskCancelStutas = false;
	private boolean boolSyncTaskRunning = false;
	/**
	 * Works one queue item per call. State 0 downloads, or reuses an existing local copy; 1 moves
	 * straight on to the next item; 2 uploads; 3 downloads; 4 moves the local copy aside and then
	 * downloads. Network steps continue from the handler. For example, a queue of A in state 1 and
	 * B in state 2 skips A at once, uploads B, and result 120 calls back to find the queue empty
	 * and reload.
	 */
	private void syncFileTask(final boolean boolOnItemClick) {
		if(boolSyncTaskCancelStutas){
			boolSyncTaskRunning = false;
			return;
		}

		if(syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk fileSyncModelItem = syncListFileModel_NetworkDisks.get(0);
			int intFileState = fileSyncModelItem.getFileState();

			String strFileRefid = fileSyncModelItem.getFileId();
			String strFilePathForJNI = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strFileRefid);
			clearThumbnailPic(strFilePathForJNI);
			// The item leaves the queue before it is processed, so a handler call that continues
			// the chain starts on the next item.
			syncListFileModel_NetworkDisks.remove(0);

			switch (intFileState) {
				case 0:
					checkDownloadFiles(boolOnItemClick, fileSyncModelItem);
					break;
				case 1:
					syncFileTask(false);
					break;
				case 2:
					updateGoogleDriveFiles(fileSyncModelItem);
					break;
				case 3:
					downloadGoogleDriveFiles(boolOnItemClick, fileSyncModelItem);
					break;
				case 4:	// 冲突
					// The conflict copy takes the local base name plus "_" and the conflict label,
					// made unique within the conflict folder. It is renamed in place, then moved
					// there before the fresh download.
					String extension = GCFileUtils.getFileExtensionPoint(strFilePathForJNI);
					String strConflictName = GCFileUtils.getFileNameNoExtension( strFilePathForJNI )+"_"+mContext.getString(R.string.networkdisk_conflict);
					String strConflictNameNew  = GCFileUtils.chooseUniqueFilename( FOLDERCONFLICT_PATH, strConflictName, extension );

					GCFileUtils.renameFile( strFilePathForJNI, strConflictNameNew );
					strFilePathForJNI = GCFileUtils.getFilePathOfParent(strFilePathForJNI) + strConflictNameNew;
					GCFileUtils.moveFileTo( strFilePathForJNI, FOLDERCONFLICT_PATH );

					downloadGoogleDriveFiles(boolOnItemClick, fileSyncModelItem);
					break;
			}
		}else {
			hideDataLoadingProgress();
			hideProgressTask();

			// The finished chain sets the cancel flag, so later upload or download results reload
			// the folder instead of calling this again.
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;

			getGoogleDriveModel(currentParentIds.get(0));
		}
	}

	/**
	 * When GCFileUtils finds an existing local file for the model, it is copied into the download
	 * folder under the file id, renamed to the cloud name and recorded with its MD5. Message 130
	 * is then posted as if it had been downloaded, with arg1 100 for a tap so it opens. Otherwise
	 * a real download starts.
	 */
	private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			String strFilePathExist = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			boolean boolDownloadFilesExist = GCFileUtils.isFileExist(strFilePathExist);
			if(boolDownloadFilesExist) {
				String strFileName = fileModel_NetworkDisk.getFileName();
				String strFileId = fileModel_NetworkDisk.getFileId();
				fileModel_NetworkDisk.getRefid();

				String strFolderDownload = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())+File.separator + strFileId +File.separator;
				GCFileUtils.createDir(strFolderDownload);
				GCFileUtils.copyFileTo(strFilePathExist, strFolderDownload);
				String strFilePathLocal = strFolderDownload + GCFileUtils.getFileName(strFilePathExist);
				strFilePathLocal = GCFileUtils.renameFile( strFilePathLocal, strFileName );

				fileModel_NetworkDisk.setFilePath(strFilePathLocal);
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathLocal));
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

				Message message = handlerFragmentChild.obtainMessage();
				message.what = 130;
				message.obj = fileModel_NetworkDisk;
				if (boolOnItemClick) {
					message.arg1 = 100;
				} else {
					message.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(message);
			}else {
				downloadGoogleDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
			}
		}catch (android.content.res.Resources.NotFoundException e){
			e.printStackTrace();
			// Only a missing resource is caught here; it becomes message 403 with no payload,
			// which hides both dialogs.
			Message message = new Message();
			message.what = 403;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/**
	 * The detail screen receives the model and the path label; request 109 reloads the folder when
	 * it returns RESULT_OK.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		Intent intent = new Intent( mContext, FileDetailGoogleDriveActivity.class );
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
		startActivityForResult(intent, 109);
	}

	/**
	 * The edit box is prefilled with the name without its extension. On confirm, the typed name
	 * gets the row's type appended, so "floor2" with type dwg becomes "floor2.dwg". Empty input
	 * shows a toast and leaves the dialog open.
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
     try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String fileInput = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileInput)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                            	// The rename result returns through handlerFragmentChild, not
                            	// here.
                            	String strFileNew = fileInput+"."+fileModel_NetworkDisk.getFileType();
								new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel_NetworkDisk.getFileId(), strFileNew);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension( fileModel_NetworkDisk.getFileName() ));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

     /**
      * Sends either the single model or a copy of the selection, as a Serializable ArrayList, to
      * the move screen. Request 121 reloads and clears the selection on RESULT_OK.
      */
     private void moveGoogleDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try{
            List<FileModel_NetworkDisk> listFiles = new ArrayList<>();
            if( fileModel_NetworkDisk == null ) {
                for( FileModel_NetworkDisk itemFileInfo : m_ListFileModel_NetworkDisksSelected ) {
                    listFiles.add(itemFileInfo);
                }
            }else{
                listFiles.add(fileModel_NetworkDisk);
            }

            Intent intent = new Intent( mContext, FileUploadGoogleDriveActivity.class );
            Bundle bundle = new Bundle();
            bundle.putSerializable( "file_operation_type", mContext.getString(R.string.move) );
            bundle.putSerializable( "listOperationDatas", (Serializable) listFiles );
            intent.putExtras(bundle);
			startActivityForResult(intent, 121);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 显示是否确认删除对话框
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk){
		// On confirm the spinner shows and one delete request is sent per id, for the given model
		// or for each selected row.
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel),
				false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

				showDataLoadingProgress();
				if (fileModel_NetworkDisk == null) {
					// The loop walks a copy of the selection list, not the list itself.
					for (FileModel_NetworkDisk itemFileInfo : new ArrayList<>(m_ListFileModel_NetworkDisksSelected)) {
						new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(itemFileInfo.getFileId());
					}
				} else {
					new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
				}
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {}
		});
		mikyouCommonDialog.showDialog();
	}

	/**
	 * Closes this screen through AppManager, with no result set.
	 */
	private void goBackForResult(){
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		
		// Request 150 from the login screen refreshes the login flag. Only RESULT_OK goes further.
		if (requestCode == 150) {
			boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		}
		// Any result other than RESULT_OK stops here.
		switch (resultCode) {
			case RESULT_OK:
				break;
			default:
				return;
		}

		switch (requestCode) {
			case 109:
				getGoogleDriveModel( currentParentIds.get(0) );
				break;
			case 121:
				getGoogleDriveModel( currentParentIds.get(0) );
				clearFileModelSelected();
				break;
		}
	}
    
    /**
     * Makes the base class deliver EventBus events to onReceiveEvent.
     */
    @Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			case 1118481:
				boolean bool = (boolean) event.getData();

				if(bool){
					formatGoogleDriveData();
				}
				break;
		}
	}
}
