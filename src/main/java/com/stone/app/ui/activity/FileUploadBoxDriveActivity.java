/*
 * Lets the user pick a folder on a Box drive as the target for uploading local files or moving
 * drive files, then runs that operation one item at a time. The current folder is the front of the
 * currentParentIds stack. getBoxDriveModel rebuilds the breadcrumb and asks NetdiskBoxDriveUtils
 * for that folder's listing, or reads a cached listing when offline. Every reply comes back as a
 * Message code to handlerFragmentChild. That handler caches listings and rebuilds rows through
 * formatBoxDriveData. It also advances the upload and move chains, whose index fields it shares
 * with uploadFileTask and moveFileTask. initControl and initFilePathView must run before the first
 * listing request, because the listing code uses the views and adapters they create.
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
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Activity-上传/移动-网盘文件
 */
public class FileUploadBoxDriveActivity extends BaseActivity {
	/**
	 * Intent extra key for the operation name. onCreate calls equalsIgnoreCase on its value, so
	 * the extra is required. Only values equal to the upload or move string resources set a title
	 * and give the OK button an action.
	 */
	public final static String FILE_OPERATION_TYPE = "file_operation_type";
	private Context mContext;
	private String fileOperationName;// 类型(上传、移动)

	/**
	 * Rows shown by NetworkFileModelsAdapter; replaced by a new list on every formatBoxDriveData
	 * call and null before the first one, which getCount treats as zero rows.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Drive files to move, read from the intent; when null, moveFileTask finishes at once with a
	 * success toast and RESULT_OK.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas;
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	private ListView listViewBoxDriveFiles;
	private SwipeRefreshLayout swipeRefreshLayout;// 刷新对象

	private boolean boolLoggedIn;// 已登录网盘
	/**
	 * Folder-id stack with the current folder at index 0 and the root id "" at the end; opening a
	 * folder pushes at the front and a breadcrumb click pops from the front. Example: root, then
	 * A, then B gives ["B", "A", ""].
	 */
	private List<String> currentParentIds = new ArrayList<>();// 当前目录ID(根目录)
	/**
	 * Maps folder id to display name for the breadcrumb; entries are added and never removed, so a
	 * folder visited again reuses its entry.
	 */
	private Map<String, String> currentParentName = new HashMap<>();// 当前目录名称(根目录)
	/**
	 * Raw listing for the current folder, taken from the last 110 reply or from the offline cache;
	 * formatBoxDriveData turns it into rows.
	 */
	private List<BoxDriveFileModel> listBoxDriveFileModel = new ArrayList<>();// 网盘文件结构

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);// 加载布局
		mContext = this;// 定义Activity对象

		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		// Without this extra filePathArray stays null, and uploadFileTask then reports success and
		// closes with RESULT_OK without uploading anything.
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}
		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");// 友盟统计数据
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");// 友盟统计数据
		}

		// Unchecked cast of the serializable extra; the caller must put a List of
		// FileModel_NetworkDisk under this key.
		if (getIntent().hasExtra("listOperationDatas")) {
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		} else {
			listOperationDatas = null;
		}

		// 初始化根目录
		currentParentIds.add(0, "");
		// The root entry goes in before initFilePathView and any listing call, so
		// currentParentIds.get(0) and the breadcrumb always have at least one element.
		currentParentName.put("", mContext.getString(R.string.networkdisk_boxdrive));

		// Must precede getBoxDriveModel: formatBoxDriveData and hideDataLoadingProgress use the
		// list adapter and swipeRefreshLayout created here.
		initControl();
		initFilePathView();

		this.boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
		if (this.boolLoggedIn) {
			getBoxDriveModel(currentParentIds.get(0));
		} else {
			loginBoxDrive();
		}
	}

	// Box网盘登录
	private void loginBoxDrive() {
		hideDataLoadingProgress();
		// With no network the login screen is not opened and the list stays empty.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		// 跳转登录页面
		Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));// 当前H5页面
		// onActivityResult has an empty body, so reloading after login happens through
		// onReceiveEvent rather than through this request code.
		this.startActivityForResult(intent, 151);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟统计
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 刷新数据-网盘数据结构
	private void getBoxDriveModel(final String strNetworkDir) {
		// The breadcrumb is rebuilt from the stack before the request, so it already shows the new
		// folder even if the listing fails or is dropped.
		loadFilePathData();// 更新上级目录

		try {
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					// A fresh helper is made per request, with a wrapper Handler that only filters
					// code 110; errors and other codes pass straight through. Example: open A and
					// then B quickly; A's listing arrives while get(0) is "B" and is ignored.
					new NetdiskBoxDriveUtils(mContext, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// A listing for a folder that is no longer current is dropped.
							if (msg.what != 110 || strNetworkDir.equals(currentParentIds.get(0)))
								handlerFragmentChild.handleMessage(msg);
						}
					}).getFileList(strNetworkDir);
				} else {
					// Offline path: reads the listing cached under this folder id by the 110
					// handler; a null result becomes an empty list in formatBoxDriveData.
					listBoxDriveFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(strNetworkDir);
					formatBoxDriveData();
				}
			} else {
				loginBoxDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 格式化网盘数据结构
	private void formatBoxDriveData() {
		try {
			// Ends the pull-to-refresh spinner whatever the listing contains.
			swipeRefreshLayout.setRefreshing(false);

			if (this.listBoxDriveFileModel == null) {
				this.listBoxDriveFileModel = new ArrayList<>();
			}

			// A new list per call, so rows from the previous folder never mix with the new ones.
			this.m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (BoxDriveFileModel boxDriveFileModel : this.listBoxDriveFileModel) {
				String fileId = boxDriveFileModel.getId();
				String fileName = boxDriveFileModel.getName();

				// The inner isDir test means rows are built only for folder entries; each row's
				// data comes from one BoxDriveFileModel.
				if (boxDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
					if (boxDriveFileModel.isDir()) {
						String parentId = "";
						// Entries with no parent object get "" as parentId, the same id used for
						// the root.
						if (boxDriveFileModel.getParent() != null) {
							parentId = boxDriveFileModel.getParent().getId();
						}

						// getModified_at() must be non-null; an exception here is caught at the
						// end of the method, which then skips the sort and the adapter refresh.
						long fileDate = boxDriveFileModel.getModified_at().getTime();
						String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
						long fileSize = boxDriveFileModel.getSize();
						String fileSizeShow = GCFileUtils.formatFileSize(fileSize);

						int fileState = 0;
						if (boxDriveFileModel.isDir()) {
							// -1 marks a folder row; the long-click handler only toggles selection
							// for states above 0, so folder rows cannot be long-selected.
							fileState = -1;
						}
						String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);

						String fileIconPath = "";
						if (!boxDriveFileModel.isDir()) {
							fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);// 文件状态
							String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
							// 获取缩略图
							if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
								fileIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);// 获取缩略图
							}
						} else {
							this.intFolderCount++;
						}

						// 获取文件下载状态
						boolean filePathExists = false;
						String filePath = "";

						// A row counts as downloaded when a file with the same name exists
						// directly in the app download folder; the drive id is not compared.
						boolean boolDownload = GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName);// 文件是否存在
						if (boolDownload) {// 文件已下载
							filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
							filePathExists = true;
						}

						FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();

						fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));// 网盘类型
						fileModel_NetworkDisk.setParentId(parentId);
						fileModel_NetworkDisk.setFileId(fileId);
						fileModel_NetworkDisk.setFileName(fileName);
						fileModel_NetworkDisk.setFileIcon(fileIconPath);
						fileModel_NetworkDisk.setFilePath(filePath);
						fileModel_NetworkDisk.setFileDate(fileDate);
						fileModel_NetworkDisk.setFileDateShow(fileDateShow);
						fileModel_NetworkDisk.setFileSize(fileSize);
						fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
						fileModel_NetworkDisk.setFileState(fileState);
						fileModel_NetworkDisk.setFileType(fileType);
						fileModel_NetworkDisk.setDir(boxDriveFileModel.isDir());
						fileModel_NetworkDisk.setDownload(filePathExists);

						this.m_ListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
					}
				}
			}

			if (this.m_ListFileModel_NetworkDisks != null) {
				// Rows are sorted by file name after building, so list positions follow that
				// order, not the server order.
				GCFileUtils.sortFileModel_NetworkDiskList(this.m_ListFileModel_NetworkDisks, "fileName", true);// 排序
				// Selections are stored by row position, which no longer matches once the list is
				// rebuilt, so they are cleared before the refresh.
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置控制器值
	private void initControl() {
		try {
			showBaseHeader();// 设置自定义标题栏
			// 设置标题
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_boxdrive));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}

			// 返回按钮
			hideHeaderButtonLeft(false);// 显示按钮
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					goBackForResult(false);
				}
			});

			// 新建文件夹按钮
			hideHeaderButtonRight(false);// 显示按钮
			// The right header button shows only the add-folder icon; its text is cleared.
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 新建文件夹
					showDialogFolderAdd();
				}
			});

			// 列表视图
			this.listViewBoxDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
			this.listViewBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					int position = arg2;
					// Guards against clicks that arrive while the list is null or shorter than the
					// clicked position, for example right after a rebuild.
					if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
						boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
						String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
						String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

						if (boolDir) {
							// Pushes the folder only if it is not already the current one, so the
							// stack never holds the same id twice in a row.
							if (!currentParentIds.get(0).equalsIgnoreCase(strFileId)) {
								currentParentIds.add(0, strFileId);// 前插
								currentParentName.put(strFileId, strFileName);
							}
							getBoxDriveModel(currentParentIds.get(0));
						}
					}
				}
			});

			this.listViewBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					int position = arg2;

					// Only rows with a file state above 0 toggle selection; this call does not
					// check that the list or the position is valid.
					if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
					}
					return true;
				}
			});

			// 刷新控件初始化
			this.swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Pull-to-refresh starts disabled; the scroll listener below turns it on only while
			// the first visible row is position 0, so a pull works only at the top of the list.
			this.swipeRefreshLayout.setEnabled(false);// 下拉刷新(可用不可用)
			this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getBoxDriveModel(currentParentIds.get(0));
				}
			});

			this.listViewBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});

			// OK and Cancel share one listener, which branches on the view id.
			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 弹出框-新建文件夹
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);

			builder.setTitle(mContext.getResources().getString(R.string.folder_add));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");// 友盟统计数据

					// The name is trimmed, so a name of only spaces counts as empty.
					String newName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(newName)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}

					// Case-insensitive check against folder rows of the current listing only; a
					// null list is treated as empty.
					for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
						if (model.isDir() && model.getFileName().equalsIgnoreCase(newName)) {
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
							return;
						}
					}

					showDataLoadingProgress();

					// 新建网盘文件夹
					new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), newName);
					// On an empty or duplicate name the method returns before this dismiss.
					dialog.dismiss();
				}
			});

			builder.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built lazily on first show and reused for every later operation.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;// 数据加载-对象
	private boolean boolCancelLoading = false;// 取消数据加载

	// 显示网络加载数据进度框
	private void showDataLoadingProgress() {
		try {
			// The cancel flag is cleared on every show, so a new listing, upload or move runs even
			// after an earlier cancel.
			this.boolCancelLoading = false;

			if (mCustomDialogLoading == null) {
				final CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
				mCustomDialogLoading = builder.setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						// Setting the flag only makes the next uploadFileTask or moveFileTask call
						// return; a request already sent still delivers its reply to the handler.
						boolCancelLoading = true;
					}
				});
			}

			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 隐藏网络加载数据进度框
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops pull-to-refresh; if swipeRefreshLayout is not set up yet, the exception
			// is caught and printed.
			this.swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 关闭页面并返回结果
	private void goBackForResult(boolean boolSave) {
		if (boolSave) {// 保存-存在已上传或移动的文件
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		// Closes through AppManager after setResult, so the caller receives the result code set
		// just above.
		AppManager.getInstance().finishActivity(this);
	}

	// 按钮-上传、移动
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();

				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					// Both counters are reset on every OK press, so a second press starts again
					// from the first path.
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

	private String[] filePathArray = null;
	private int uploadIndex = -1;
	private int uploadSuccessCount = 0;

	// 上传文件
	private void uploadFileTask() {
		try {
			// Stops the chain after the user cancels; the indexes are kept, but the next OK press
			// resets them.
			if (boolCancelLoading) {
				return;
			}
			if (checkNetworkAvailable(true)) {
				// uploadIndex walks filePathArray one file at a time. Each reply, 120 on success
				// or 402 on failure, advances it and calls back here. Paths that no longer exist
				// are skipped by recursion. A null or empty array, or an index past the end,
				// reports success and closes with RESULT_OK, unless no file of a non-empty batch
				// was uploaded.
				if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
					File file = new File(filePathArray[uploadIndex]);
					if (file.exists()) {
						// Uploads into the folder at the front of the stack, so the folder shown
						// when OK was pressed is the target, unless the user navigates before the
						// chain ends.
						new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), file);// 上传文件
					} else {
						uploadIndex++;
						uploadFileTask();
					}
				} else {
					hideDataLoadingProgress();
					// Example: three paths that all reply 402 leave uploadSuccessCount at 0, so a
					// failure toast shows and the activity stays open; if two of the three reply
					// 120, it shows success and returns RESULT_OK.
					if (uploadSuccessCount == 0 && filePathArray != null && filePathArray.length > 0) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						return;
					}

					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					goBackForResult(true);
				}
			} else {
				// Offline: the chain stops with the progress hidden and no result set.
				hideDataLoadingProgress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int moveIndex = -1;

	// 移动文件
	private void moveFileTask() {
		try {
			if (boolCancelLoading) {
				return;
			}
			// moveIndex walks listOperationDatas: each 150 (moved) or 405 (failed) reply adds one
			// and calls back here until the index passes the end.
			if (listOperationDatas != null) {
				if (listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
					// Sends one move request to the current folder; the next step waits for the
					// reply.
					new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));// 移动文件
				} else {
					// The end of the list always reports success, even when some moves replied
					// 405. Example: two items, first 405 then 150, gives moveIndex 2 and the
					// success toast.
					hideDataLoadingProgress();

					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
					goBackForResult(true);
				}
			} else {
				hideDataLoadingProgress();

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// listView Adapter
	public class NetworkFileModelsAdapter extends BaseAdapter {
		/**
		 * Paths and positions of the selected rows, kept in parallel; positions are stored as
		 * strings.
		 */
		private List<String> selectFilePath = new ArrayList<>();// 选中文件路径
		private List<String> selectPosition = new ArrayList<>();

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		public boolean checkSelectPosition(int position) {
			if (selectPosition != null && selectPosition.size() > 0) {
				String intPosition = String.valueOf(position);
				if (selectPosition.contains(intPosition)) {
					return true;
				}
			}
			return false;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		public void setSelectPosition(int position, String filePath) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
					// A String key makes List.remove remove the matching value; an int would be
					// taken as an index.
					String intPosition = String.valueOf(position);

					if (selectPosition.contains(intPosition)) {
						selectPosition.remove(intPosition);// 字符串
						// Removes the first equal path, so two selected rows with the same path
						// share one entry per selection.
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(intPosition);
						selectFilePath.add(filePath);
					}
					// Both lists are reversed together on every toggle, so each position stays
					// paired with its path, but the order no longer matches selection order.
					// Example: select 2 then 5 gives ["5", "2"].
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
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
			int count = 0;
			if (m_ListFileModel_NetworkDisks != null) {
				count = m_ListFileModel_NetworkDisks.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row model; callers read rows from
			// m_ListFileModel_NetworkDisks.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;// 定义一个ViewHolder对象
			try {
				// Views and listeners are made only for a new row view; recycled views reuse the
				// holder stored in the tag.
				if (convertView == null) {// 判断保存的View对象是否为空
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);// 获得ListView每一个条目的View对象
					holder = new ViewHolder();

					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					final ViewHolder finalHolder = holder;

					View.OnClickListener onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (view == finalHolder.checkBoxFileSelect) {
								// The position is read from the checkbox tag at click time,
								// because a recycled view can show a different row than when the
								// listener was attached.
								int intPositionPre = Integer.parseInt(view.getTag().toString());
								String strOptionFilePath = m_ListFileModel_NetworkDisks.get(intPositionPre).getFilePath();
								NetworkFileModelsAdapter.this.setSelectPosition(intPositionPre, strOptionFilePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(onClickListener);

					convertView.setTag(holder);// 将Holder存储到convertView中
				} else {
					holder = (ViewHolder) convertView.getTag();// 重新获取ViewHolder对象
				}

				// 赋值
				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();// 下载本地路径
				String fileIconPath = m_ListFileModel_NetworkDisks.get(position).getFileIcon();// 网盘缩略图
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();// 文件名称
				String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();// 文件日期
				String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();// 文件大小
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();// 文件状态
				boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();// 文件目录

				if (boolDownload) {// 已下载到本地
					// 赋值-文件类型
					String fileType = TextUtils.isEmpty(filePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : filePath;
					fileType = GCFileUtils.getFileExtensionNoPoint(fileType);

					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						int fileImageRsource = GCFileUtils.getFileIcon(boolDir, fileName);// 图标
						// The drawable from getFileIcon is passed as both fallback images for the
						// thumbnail path.
						defaultLoadImage2View(mContext, fileIconPath, holder.imageViewFileIcon, fileImageRsource, fileImageRsource);
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (fileType.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				} else {// 未下载
					if (boolDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					} else {
						holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}
				holder.checkBoxFileSelect.setTag(position);// 控件复用-位置
				// Reset first, because a recycled view may still show the checked state of another
				// row.
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}

				holder.textViewFileName.setText(fileName);// 文件名称
				holder.textViewFileDate.setText(fileDateShow);// 文件日期
				holder.textViewFileSize.setText(fileSizeShow);// 文件大小
				// Made visible on every bind, because folder rows hide it below and the view may
				// be recycled for a file row.
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);

				if (boolDir) {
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

	// 初始化Handler-Fragment对象
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 110:// 接收网盘列表
					hideDataLoadingProgress();
					try {
						// Starts from an empty list, so a null obj or a failed cast leaves the
						// folder showing no rows instead of the old ones.
						listBoxDriveFileModel = new ArrayList<>();

						if (msg.obj != null) {
							listBoxDriveFileModel = (List<BoxDriveFileModel>) msg.obj;// 结构
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only a listing for the folder that is still current reaches this point (see
					// getBoxDriveModel). getBoxDriveModel later reads that same key when offline.
					NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), listBoxDriveFileModel);
					formatBoxDriveData();
					break;
				case 120:// 上传-下一个文件
					try {
						uploadSuccessCount++;
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Download done: updates the cached model's path and MD5 under the file id, clears
				// the thumbnail cache for that path, and rebuilds the rows; arg1 100 opens the
				// file instead of showing a toast.
				case 130:// 下载
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							FileModel_NetworkDisk item = (FileModel_NetworkDisk) msg.obj;// 网盘下载的文件
							if (item != null) {
								String filePath = item.getFilePath();
								String fileId = item.getFileId();
								// 下载-更新文件路径
								FileModel_NetworkDisk itemOld = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
								if (itemOld != null) {
									itemOld.setFilePath(filePath);// 设置路径
									itemOld.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));// 文件MD5
									NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, itemOld);// 写入
								}
								clearThumbnailPic(filePath);// 清理图片缓存

								formatBoxDriveData();
								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);// 打开文件
								} else {
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Cases 140, 160, 170 and 180 all show a success toast and reload the current
				// folder.
				case 140:// 成功-刷新列表
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 150:// 移动-下一个文件
					try {
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 160:// 成功-刷新列表
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 170:// 成功-刷新列表
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 180:// 成功-刷新列表
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 777:// 取消加载
					// Same effect as the dialog's cancel button: the pending upload or move chain
					// stops at its next step.
					boolCancelLoading = true;
					hideDataLoadingProgress();
					break;
				case 401:// 失败
					hideDataLoadingProgress();
					try {
						// The error toast appears only when the message carries an object; a bare
						// 401 just hides the progress.
						if (msg.obj != null) {
							GCLogUtils.e("BoxDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 402:// 上传-失败
					try {
						// The failure is shown but the progress stays up and the chain continues
						// with the next path; uploadSuccessCount is not increased.
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 403:// 下载-失败
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("BoxDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 404:// 失败
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 405:// 移动-失败
					try {
						// A failed move still advances moveIndex, so the remaining items are still
						// tried.
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 406:// 失败
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 407:// 失败
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 408:// 失败
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
	private int intFolderCount = 1;//文件夹数量

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	/**
	 * Breadcrumb names from root to current folder, rebuilt from currentParentIds by
	 * loadFilePathData.
	 */
	private List<String> listFilePathShow = new ArrayList<>();// 路径显示

	// 初始化目录路径视图
	private void initFilePathView() {
		try {
			this.listFilePathShow = new ArrayList<>();

			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Position 0 always shows the drive name from resources; the last entry, the
					// current folder, gets its own color.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_boxdrive));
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
					// Pops every stack entry above the clicked crumb. Example: stack ["B", "A",
					// ""] with crumbs [root, A, B]; clicking position 1 gives 3 - 1 - 1 = 1
					// removal, leaving A current; clicking the last crumb removes nothing and
					// reloads.
					int intCount = currentParentIds.size() - position - 1;
					for (int i = intCount; i > 0; i--) {
						currentParentIds.remove(0);
					}
					getBoxDriveModel(currentParentIds.get(0));// 刷新数据

				}
			});

			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;// false 显示长按后的选中效果。true，不显示
				}
			});

			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					// 刷新-关闭开启
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// The flag is set on the application object on touch down and cleared
							// on touch up; returning false lets the event continue to the item.
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					return false;
				}
			});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

			// The list is empty at this point; loadFilePathData fills it on the first
			// getBoxDriveModel call.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示目录路径对象
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				this.listFilePathShow = new ArrayList<>();
			}
			this.listFilePathShow.clear();

			// The stack is current-first, and inserting each name at index 0 reverses it. Example:
			// ["B", "A", ""] gives [root name, A, B].
			for (String id : currentParentIds) {
				listFilePathShow.add(0, currentParentName.get(id));
			}

			// The root entry keeps the list non-empty, so the adapter is refreshed and scrolled to
			// the last crumb on every call.
			if (this.listFilePathShow != null && this.listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(this.listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			case 7829367:// 网盘登录回调更新（是否已登录）
				// Login state is read again on this event code, and the current folder is loaded
				// only if the user is now logged in.
				boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();

				if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
					getBoxDriveModel(currentParentIds.get(0));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
