/*
 * Lets the user browse the folders of the OneDrive for Business account and pick one as the target
 * for uploading local files or moving network files. Navigation keeps a stack of folder ids whose
 * index 0 is the current folder. Each folder change rebuilds the breadcrumb bar and asks
 * NetdiskOneDriveBusinessUtils for a listing, or reads a cached listing when offline. Network
 * results arrive as Messages on handlerFragmentChild, which refreshes the list, reports errors, or
 * advances the upload and move chains, which send one file per step. Pressing OK starts a chain,
 * and its end finishes the screen with a result code for the caller.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Started with FILE_OPERATION_TYPE plus either filePathArray for an upload or listOperationDatas
 * for a move; the folder shown when OK is pressed becomes the destination.
 */
public class FileUploadOneDriveBusinessActivity extends BaseActivity {

	/**
	 * Intent extra key; its value is compared case-insensitively with the localized upload and
	 * move labels to choose title, analytics event and chain.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";
	private Context mContext;

	/**
	 * Login flag read in onCreate and again on the login-change event; getOneDriveBusinessModel
	 * checks it before each listing request.
	 */
	private boolean boolLoggedIn;
	private SwipeRefreshLayout swipeRefreshLayout;
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	private ListView listViewOneDriveBusinessFiles;
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Rows now on screen, rebuilt whole by formatOneDriveBusinessData; the click handlers and the
	 * adapter index into it by list position.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Network entries to relocate, sent by moveFileTask in list order; null when the extra is
	 * absent, in which case the move chain ends on its first step.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas;

	/**
	 * Folder-id stack: index 0 is the folder being shown and the root id "" sits at the bottom.
	 * Entering a folder pushes at index 0 and a breadcrumb click pops from index 0.
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Display name for each folder id, read when building the breadcrumb. Popped ids keep their
	 * entry, and re-entering a folder overwrites its name.
	 */
	private Map<String, String> currentParentName = new HashMap<String, String>();
	/**
	 * Raw listing of the current folder as received or read from cache; formatOneDriveBusinessData
	 * turns it into rows.
	 */
	private List<OneDriveFileModel> listOneDriveBusinessFileModel = new ArrayList<OneDriveFileModel>();
	/**
	 * Local file paths to upload, walked in order by uploadIndex; null when the extra is absent.
	 */
	private String[] filePathArray = null;
	/**
	 * Created with the no-argument Handler constructor during activity construction, so it is
	 * bound to the main looper and every case below runs on the UI thread.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// file list loaded
			case 110:
				hideDataLoadingProgress();
				try {
					// Reset first so that a message without a list shows an empty folder rather
					// than keeping the previous folder's rows.
					listOneDriveBusinessFileModel = new ArrayList<OneDriveFileModel>();
					if (msg.obj != null) {
						@SuppressWarnings("unchecked")
						List<OneDriveFileModel> listFileModel_OneDrives = (List<OneDriveFileModel>) msg.obj;
						listOneDriveBusinessFileModel = listFileModel_OneDrives;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a list for the folder still current reaches this point, so it is cached
				// under that folder id for getOneDriveBusinessModel to show later when offline.
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(
						currentParentIds.get(0), listOneDriveBusinessFileModel);
				formatOneDriveBusinessData();
				break;
			// file uploaded, continue with the next one
			case 120:
				try {
					// Only a success raises uploadSuccessCount; the index advances either way so
					// the chain moves to the next path.
					uploadSuccessCount ++;
					uploadIndex ++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// file downloaded
			case 130:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk oneDrive = (FileModel_NetworkDisk) msg.obj;
						if (oneDrive != null) {
							String filePath = oneDrive.getFilePath();
							String fileId = oneDrive.getFileId();
							// The cached network model for this id gets the local path and that
							// file's MD5, so later state checks can compare against the downloaded
							// copy; nothing is stored when no model is cached for the id.
							FileModel_NetworkDisk oneDriveBusinessNetworkModel = NetdiskOneDriveBusinessUtils
									.getCacheOneDriveBusinessNetworkModelOne(fileId);
							if (oneDriveBusinessNetworkModel != null) {
								oneDriveBusinessNetworkModel.setFilePath(filePath);
								oneDriveBusinessNetworkModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, oneDriveBusinessNetworkModel);
							}
							clearThumbnailPic(filePath);
							formatOneDriveBusinessData();
							// An arg1 of 100 opens the downloaded file in the app; any other value
							// only shows a success toast.
							if (msg.arg1 == 100) {
								GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
							} else {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// operation succeeded, reload the current folder
			case 140:
				// Success codes 140, 160, 170 and 180 all hide progress, show a toast and reload
				// the current folder so the change appears in the list.
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// file moved, continue with the next one
			case 150:
				try {
					moveIndex ++;
					moveFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 160:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 180:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// failures
			case 401:
				// Failures 401 and 403 log and toast only when the message carries an error
				// object; 404 and 406 to 408 toast unconditionally.
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Upload failure: the toast is shown at the bottom, the success count stays as it was,
			// and the chain goes on with the next path so one bad file doesn't stop the batch.
			case 402:
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
					uploadIndex ++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Move failure: the item is skipped and the chain continues with the next one, without
			// hiding the progress dialog.
			case 405:
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					moveIndex ++;
					moveFileTask();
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
			// loading cancelled
			case 777:
				// The flag makes uploadFileTask and moveFileTask return at their next step; a
				// request already sent still completes.
				boolCancelLoading = true;
				hideDataLoadingProgress();
				break;

			default:
				break;
			}
		}
	};
	private int intFolderCount = 1;
	/**
	 * Set by the progress dialog's cancel button or by message 777 and cleared each time
	 * showDataLoadingProgress runs.
	 */
	private boolean boolCancelLoading = false;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	private String fileOperationName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		mContext = this;
		// The extra must be present, since its value is dereferenced below and in initControl.
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}
		// Records which operation opened the screen in the analytics data.
		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}
		if (getIntent().hasExtra("listOperationDatas")) {
			listOperationDatas = (List<FileModel_NetworkDisk>)getIntent().getSerializableExtra("listOperationDatas");
		} else {
			listOperationDatas = null;
		}
		
		// The root is seeded as id "" with the service name as its label. The breadcrumb pop
		// removes at most size minus one entries, so get(0) always has an element.
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_onedrivebusiness));
		initControl();
		initFilePathView();
		// A logged-in user sees the root listing straight away; otherwise the login screen is
		// opened first.
		boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		if (boolLoggedIn) {
			getOneDriveBusinessModel(currentParentIds.get(0));
		} else {
			loginOneDriveBusiness();
		}
	}

	private void loginOneDriveBusiness() {
		// Clears any progress dialog and refresh spinner before leaving for the login screen.
		hideDataLoadingProgress();
		if (!checkNetworkAvailable(true)) {
			return;
		}
		Intent intentLoginOneDriveBusiness = new Intent(mContext, LoginOneDriveBusinessActivity.class);
		// REORDER_TO_FRONT brings an existing login screen forward instead of stacking another
		// instance.
		intentLoginOneDriveBusiness.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intentLoginOneDriveBusiness.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intentLoginOneDriveBusiness, 140);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause so the analytics agent tracks the time this screen is in front.
		MobclickAgent.onResume(this); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	/**
	 * Takes no action on the login result; the listing is reloaded from onReceiveEvent when the
	 * login state changes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the folder strNetworkDir: online it requests a fresh listing that arrives as message
	 * 110, offline it formats the listing cached for that id, and when logged out it opens the
	 * login screen.
	 */
	private void getOneDriveBusinessModel(final String strNetworkDir) {
		// The breadcrumb is rebuilt first so it matches the stack even when the request then fails
		// or the device is offline.
		loadFilePathData();
		try {
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					// The request gets a filtering wrapper instead of handlerFragmentChild, so a
					// slow listing from a folder the user has already left can't replace the
					// current rows.
					NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// A listing for a folder that is no longer current is dropped.
							if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
								handlerFragmentChild.handleMessage(msg);
						}
					});
					netdiskOneDriveBusinessUtils.getFileList(strNetworkDir);
				} else {
					// Offline fallback reads the listing stored by message 110 for this folder; a
					// null result is turned into an empty list by formatOneDriveBusinessData.
					listOneDriveBusinessFileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(strNetworkDir);
					formatOneDriveBusinessData();
				}
			} else {
				loginOneDriveBusiness();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts listOneDriveBusinessFileModel into display rows: each folder becomes a
	 * FileModel_NetworkDisk with formatted date and size, and the rows are then sorted and the
	 * adapter refreshed.
	 */
	private void formatOneDriveBusinessData() {
		try {
			swipeRefreshLayout.setRefreshing(false);
			if (listOneDriveBusinessFileModel == null) {
				listOneDriveBusinessFileModel = new ArrayList<OneDriveFileModel>();
			}
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (OneDriveFileModel oneDriveFileModel : listOneDriveBusinessFileModel) {
				String fileId = oneDriveFileModel.getId();
				String fileName = oneDriveFileModel.getName();
				if (oneDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
					// only folders are listed as upload/move targets
					if (oneDriveFileModel.isDir()) {
						String fileParentId = "";
						if (oneDriveFileModel.getParentReference() != null) {
							fileParentId = oneDriveFileModel.getParentReference().getId();
						}
						// Milliseconds since the epoch, kept raw for sorting and formatted for
						// display on the next line.
						long fileDate = oneDriveFileModel.getLastModifiedDateTime().getTime();
						String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
						long fileSize = oneDriveFileModel.getSize();
						String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
						// Folders start with state -1; the long-click handler only selects rows
						// whose state is positive.
						int fileState = oneDriveFileModel.isDir() ? -1 : 0;
						String fileIcon = "";
						String fileExtension = GCFileUtils.getFileExtensionNoPoint(fileName);
						boolean isDir = oneDriveFileModel.isDir();
						if (!isDir) {
							fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileId, fileSize);
							String fileCachePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileId);
							boolean isDownload = fileState > 0;
							if (isDownload) {
								if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileExtension)) {
									fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileCachePath);
								}
							}
						} else {
							intFolderCount += 1;
						}
						String filePath = "";
						boolean isDownload = false;
						// Marks a row as downloaded when a file of the same name sits directly in
						// the app download folder; the match is by name only, not by id.
						if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
							filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
							isDownload = true;
						}
						FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
						mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
						mFileModel.setParentId(fileParentId);
						mFileModel.setFileId(fileId);
						mFileModel.setFileName(fileName);
						mFileModel.setFileIcon(fileIcon);
						mFileModel.setFilePath(filePath);
						mFileModel.setFileDate(fileDate);
						mFileModel.setFileDateShow(fileDateShow);
						mFileModel.setFileSize(fileSize);
						mFileModel.setFileSizeShow(fileSizeShow);
						mFileModel.setFileState(fileState);
						mFileModel.setFileType(fileExtension);
						mFileModel.setDir(isDir);
						mFileModel.setDownload(isDownload);

						m_ListFileModel_NetworkDisks.add(mFileModel);
					}
				}
			}
			// The selection is cleared because it stores row positions, which would point at the
			// wrong rows once the list has been rebuilt and re-sorted.
			if (m_ListFileModel_NetworkDisks != null) {
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, 
						"fileName", true);
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the header, the folder list, pull-to-refresh and the OK and Cancel buttons.
	 */
	private void initControl() {
		try {
			showBaseHeader();
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrivebusiness));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The header back button leaves with RESULT_CANCELED, the same as the Cancel
					// button.
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showDialogFolderAdd();
				}
			});

			listViewOneDriveBusinessFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewOneDriveBusinessFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewOneDriveBusinessFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					if (m_ListFileModel_NetworkDisks != null
							&& !m_ListFileModel_NetworkDisks.isEmpty()
							&& m_ListFileModel_NetworkDisks.size() > arg2) {
						boolean isDir = m_ListFileModel_NetworkDisks.get(arg2).isDir();
					    String fileOneDriveBusinessId = m_ListFileModel_NetworkDisks.get(arg2).getFileId();
					    String fileOneDriveBusinessName = m_ListFileModel_NetworkDisks.get(arg2).getFileName();
						if (isDir) {
							// Pushes the folder only when it is not already current, so a repeated
							// tap does not stack the same id twice; the id comparison ignores
							// case.
							if (!currentParentIds.get(0).equalsIgnoreCase(fileOneDriveBusinessId)) {
								currentParentIds.add(0, fileOneDriveBusinessId);
								currentParentName.put(fileOneDriveBusinessId, fileOneDriveBusinessName);
							}
							getOneDriveBusinessModel(currentParentIds.get(0));
						}
					}
				}
			});
			listViewOneDriveBusinessFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Long click toggles selection for a row whose state is positive, recording
					// its file path beside its position.
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					boolean isDownload = fileState > 0;
					if (isDownload) {
						String fileCachePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, fileCachePath);
					}
					return true;
				}
			});
			// 下拉刷新finish
			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Starts disabled; the scroll listener enables it only while the first row is visible.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});

			listViewOneDriveBusinessFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView absListView, int i) {

						}

						@Override
						public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
							// Enabling refresh only at the top keeps a downward drag in the middle
							// of the list scrolling instead of starting a reload.
							if (firstVisibleItem == 0) {
								swipeRefreshLayout.setEnabled(true);
							} else {
								swipeRefreshLayout.setEnabled(false);
							}
						}
					});
			// One listener serves both buttons and tells them apart by view id.
			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for a folder name and creates it inside the current folder; the dialog stays open on
	 * invalid input.
	 */
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
						// The name is trimmed, and the return on an empty name comes before
						// dismiss, so the dialog stays open for another try.
						String strFolderName = builder.getEditText().getText().toString().trim();
						if(TextUtils.isEmpty(strFolderName)){
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
							return;
						}
						// Duplicate check ignores case and looks only at folders in the rows now
						// shown; a null row list counts as empty.
						for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
							if (fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileName().equalsIgnoreCase(strFolderName)) {
								GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
								return;
							}
						}
						showDataLoadingProgress();
						// The result goes straight to handlerFragmentChild, whose success codes
						// reload the current folder so the new folder appears.
						NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
						netdiskOneDriveBusinessUtils.getCreteFolder(currentParentIds.get(0), strFolderName);
						dialog.dismiss();
					}
				}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}
				}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Shows the shared blocking progress dialog, building it on first use.
	 */
	private void showDataLoadingProgress() {
		try {
			// Cleared here so a new operation isn't stopped by a cancel left over from an earlier
			// one.
			boolCancelLoading = false;
			// Built once and reused; its cancel button hides it and sets the flag that stops the
			// chains.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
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
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the outcome to the caller and finishes through AppManager.
	 */
	private void goBackForResult(boolean isSuccess) {
		if (isSuccess) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}
	
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				// OK resets the chain's counters before its first step; the chain reads
				// currentParentIds.get(0) at each step as its destination.
				showDataLoadingProgress();
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					uploadIndex = 0;
					uploadSuccessCount = 0;
					uploadFileTask();
				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
					moveIndex = 0;
					moveFileTask();
				}
			} else if (v.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};
	
	/**
	 * Index into filePathArray of the upload in progress; -1 until OK starts a batch.
	 */
	private int uploadIndex = -1;
	private int uploadSuccessCount = 0;
	/**
	 * Handles one path per call. Messages 120 and 402 call it again after advancing the index, and
	 * a missing local file advances it here by recursion. Example with three paths, the second
	 * missing, the first failing and the third succeeding: 0 gives 402, 1 is skipped, 2 gives 120
	 * with a count of 1, then index 3 ends the batch as a success.
	 */
	private void uploadFileTask() {
		try {
			if (boolCancelLoading) {
				return;
			}
			if (checkNetworkAvailable(true)) {
				// Any index outside [0, length), including a null or empty array, is treated as
				// the end of the batch, which fails when no file of a non-empty batch was uploaded.
				if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
					// Each upload targets the folder now at the top of the stack.
					File fileUploadPath = new File(filePathArray[uploadIndex]);
					if (fileUploadPath.exists()) {
						NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
						netdiskOneDriveBusinessUtils.getFileUpload(currentParentIds.get(0), fileUploadPath);
					} else {
						uploadIndex ++;
						uploadFileTask();
					}
				} else {
					hideDataLoadingProgress();
					if (uploadSuccessCount == 0 && filePathArray != null && filePathArray.length > 0) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						return;
					}
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					goBackForResult(true);
				}
			} else {
				// Without a network the progress is hidden and the batch stops at the current
				// index.
				hideDataLoadingProgress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Index into listOperationDatas of the move in progress; -1 until OK starts a chain.
	 */
	private int moveIndex = -1;
	/**
	 * Moves one item per call and relies on messages 150 and 405 to advance; at the end it reports
	 * success and finishes with RESULT_OK whatever the individual outcomes were, since failures
	 * were already toasted one by one.
	 */
	private void moveFileTask() {
		try {
			if (boolCancelLoading) {
				return;
			}
			if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
				NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
				netdiskOneDriveBusinessUtils.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
			} else {
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Breadcrumb labels, root first, rebuilt from the stack by loadFilePathData.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();
	/**
	 * Sets up the horizontal breadcrumb bar; it starts empty and is filled by loadFilePathData on
	 * each folder load.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
			mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLinearLayoutManager);  
			this.mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
					// The first cell shows the service name whatever its item is, and the last
					// cell gets the colour for the current folder.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, FileUploadOneDriveBusinessActivity.this.mContext.getString(R.string.networkdisk_onedrivebusiness));
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
						if (helper.getPosition() == listFilePathShow.size() - 1) {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
						} else {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
						}
					}
				}
			};   
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Pops size minus position minus one ids. Example: stack [c, b, a, root] shows
					// root, a, b, c; tapping a (position 1) pops 4-1-1 = 2 ids, leaving [a, root];
					// tapping the last cell pops none and reloads.
					for (int i = currentParentIds.size() - position - 1; i > 0; i--) {
						currentParentIds.remove(0);
					}
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(View view, int position) {
							return true;
						}
					});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
						@Override
						public boolean onItemTouch(View view, int position, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								// Sets an app-wide flag while a finger is down on a breadcrumb
								// cell and clears it on release; returning false lets the event go
								// on to normal click and scroll handling.
								ApplicationStone.getInstance().onChildViewTouchScoll = true;
								GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_MOVE:
								GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_UP:
								ApplicationStone.getInstance().onChildViewTouchScoll = false;
								GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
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
	 * Rebuilds the breadcrumb from the stack and scrolls it to the end so the current folder is
	 * visible.
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			for (String fileId : currentParentIds) {
				// Inserting each id's name at the front turns the stack's current-first order into
				// a root-first path; an id with no stored name gives a null label.
				listFilePathShow.add(0, currentParentName.get(fileId));
			}
			if (null != listFilePathShow && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * List adapter over m_ListFileModel_NetworkDisks that also keeps a selection of rows.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		private List<String> selectFilePath = new ArrayList<String>();
		/**
		 * Positions are stored as decimal strings, so remove(strPosition) is remove(Object) and
		 * drops the entry by value, not the element at that index.
		 */
		private List<String> selectPosition = new ArrayList<String>();
		
		public List<String> getSelectFilePath() {
			return selectFilePath;
		}
		
		public boolean checkSelectPosition(int position) {
			if (selectPosition != null && selectPosition.size() > 0) {
				String strPosition = String.valueOf(position);
				return selectPosition.contains(strPosition);
			} else {
				return false;
			}
		}
		
		public List<String> getSelectPosition() {
			return selectPosition;
		}
		
		/**
		 * Toggles the row at position: an existing entry is removed with its path, otherwise both
		 * are added. Positions outside the current rows are ignored.
		 */
		public void setSelectPosition(int position, String filePath) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0) {
					if (m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
						String strPosition = String.valueOf(position);
						if (selectPosition.contains(strPosition)) {
							selectPosition.remove(strPosition);
							selectFilePath.remove(filePath);
						} else {
							selectPosition.add(strPosition);
							selectFilePath.add(filePath);
						}
						// Both lists are reversed together so they keep the same order relative to
						// each other.
						Collections.reverse(selectPosition);
						Collections.reverse(selectFilePath);
						notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void clearSelect() {
			selectFilePath.clear();
			selectPosition.clear();
		}

		@Override
		public int getCount() {
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			} else {
				return 0;
			}
		}

		/**
		 * Returns the position itself; callers read row data from m_ListFileModel_NetworkDisks.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through ViewHolder and binds icon, name, date, size and checkbox state for
		 * the row at position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder = null;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
					// The click listener is attached once per inflated row and reads the row index
					// from the checkbox tag reset at each bind, so a recycled view acts on the row
					// it now shows.
					final ViewHolder clickHolder = holder;
					View.OnClickListener onChildBtnsClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == clickHolder.checkBoxFileSelect) {
								int selectPosition = Integer.parseInt(v.getTag().toString());
								String fileCachePath = m_ListFileModel_NetworkDisks.get(selectPosition).getFilePath();
								setSelectPosition(selectPosition, fileCachePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(onChildBtnsClick);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIconStr = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileNameStr = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShowStr = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShowStr = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				// Downloaded rows get an icon by extension, with a generated thumbnail for drawing
				// files; other rows show a folder icon or a network icon.
				if(isDownload) {
					// The extension comes from the stored path, or from the download folder plus
					// the name when no path was stored.
					String fileTypeStr = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(filePath) ? (ApplicationStone.getInstance().getAppDownloadPath()+"/"+fileNameStr) : filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileTypeStr)) {
						int defaultIconResId = GCFileUtils.getFileIcon(isDir, fileNameStr);
						defaultLoadImage2View(mContext, fileIconStr, holder.imageViewFileIcon, defaultIconResId, defaultIconResId);
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileTypeStr)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (fileTypeStr.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (fileTypeStr.equalsIgnoreCase("png")
							|| fileTypeStr.equalsIgnoreCase("jpg")
							|| fileTypeStr.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				} else {
					if (isDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					} else {
						holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}
				// The tag and checked state are set on every bind because recycled views carry the
				// previous row's values.
				holder.checkBoxFileSelect.setTag(position);
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}
				holder.textViewFileName.setText(fileNameStr);
				holder.textViewFileDate.setText(fileDateShowStr);
				holder.textViewFileSize.setText(fileSizeShowStr);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);

				// Folder rows hide the size and state views.
				if (isDir) {
					holder.textViewFileSize.setVisibility(View.GONE);
					holder.imageViewFileState.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}

	}
	
	/**
	 * Reloads the current folder when a login change leaves the user logged in; the flag is
	 * refreshed first so getOneDriveBusinessModel sees the new state.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		switch(eventBusData.getCode()) {
		// login state changed
		case 6710886:
			boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
			if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
				getOneDriveBusinessModel(currentParentIds.get(0));
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
