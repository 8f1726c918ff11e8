/*
 * Shows the details of one network-disk file passed in through the Intent, and offers sync, move,
 * delete and, for archives, unpack actions. onCreate reads the extras, builds the header and menu
 * grid, and fills the views from the shared model. Each action starts a NetdiskBoxDriveUtils
 * request or a helper that reports back by posting codes to handlerFragmentChild. The handler
 * dismisses dialogs, updates the cached model and calls formatBoxDriveData, which recomputes the
 * file state and redraws through loadData. boolReturnValue records whether anything changed, so
 * goBackForResult can return RESULT_OK or RESULT_CANCELED to the caller.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailBoxDriveActivity extends BaseActivity {
	/**
	 * Extra key for the serialized FileModel_NetworkDisk; without it onCreate finishes the
	 * activity at once.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";// 参数名称
	/**
	 * Extra key for the path text shown in textViewFilePath; it is only displayed, never used to
	 * locate the file.
	 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";// 参数名称

	private Context mContext;

	private ImageView imageViewFileIcon;// 文件Logo
	private TextView textViewFileName;// 文件名称
	private TextView textViewFileSize;// 文件大小
	private TextView textViewFilePath;// 文件路径
	private TextView textViewFileType;// 文件类型
	private TextView textViewFileTime;// 文件时间
	private TextView textViewFileStatus;// 文件状态
	private GridView gridViewMenuList;// 选项列表

	/**
	 * The one model every action reads, and the object that formatBoxDriveData rewrites in place
	 * (icon, path, state, download flag), so later actions see the refreshed state.
	 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;

	/** 文件路径 */
	private String inputFilePath_Netdisk_Show = "";
	/** 获取文件来源 */
	private String openFileFromKey = "";

	/**
	 * Becomes true once any action is started or has succeeded; goBackForResult turns it into
	 * RESULT_OK with the original Intent.
	 */
	private boolean boolReturnValue = false;
	// 下载路径
	private String FOLDERDOWNLOAD_PATH = "";
	// 冲突路径
	private String FOLDERCONFLICT_PATH = "";
	/** 可取消的Http请求 */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;

	/**
	 * Parallel to mListMenuIcons: index i of both lists describes grid cell i, and the click
	 * handler switches on the icon at the clicked index.
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();
	private CustomDialogProgressTask mCustomDialogProgressTask;

	private CustomDialogProgressLoading mCustomDialogLoading;

	private String strNetworkDiskName;
	private boolean boolCancelLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;

		// Both folder paths are derived from the current disk user id, so downloads and conflict
		// copies are kept per user.
		strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);

		Intent intent = getIntent();
		// Each extra is read only when present, so the defaults ("" for the strings, null for the
		// model) survive a partial Intent.
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		// An absent or empty source key falls back to "netdisk".
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}

		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		// Without a model nothing can be shown, so the activity returns RESULT_CANCELED straight
		// away; boolReturnValue is still false at this point.
		if (mFileModel_NetworkDisk != null) {
			initViews();
			initMenuList();
			// Must run after initMenuList, because the column setup returns early while
			// gridViewMenuList is still null.
			onScreenChangenOrPADMenus();
			loadData();
		} else {
			goBackForResult();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng用户通用数据
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng用户通用数据
		MobclickAgent.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the grid columns when orientation changes without recreating the activity.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	/** 结束Activity（返回调用层） */
	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBackForResult();
			}
		});
		// The Open button starts hidden; loadData later shows it only for downloaded files.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the local copy at getFilePath, which formatBoxDriveData points at the
				// cached file path.
				GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);// 文件Logo
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);// 文件名称
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);// 文件大小
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);// 文件路径
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);// 文件格式
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);// 文件时间
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);// 文件状态
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
	}

	/**
	 * 根据横屏或竖屏切换菜单列数
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			// Returns early while the grid has not been looked up, e.g. on a configuration change
			// after onCreate finished the activity for lack of a model.
			if (gridViewMenuList == null) {
				return;
			}
			int orientation = getResources().getConfiguration().orientation;
			// Columns: tablet 8 in landscape and 7 in portrait, phone 6 in landscape and 5 in
			// portrait; any other orientation keeps the current count.
			boolean bool = GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance());
			if (bool) { // PAD
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (gridViewMenuList != null) {
						gridViewMenuList.setNumColumns(8);
					}
				} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (gridViewMenuList != null) {
						gridViewMenuList.setNumColumns(7);
					}
				}
			} else {
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (gridViewMenuList != null) {
						gridViewMenuList.setNumColumns(6);
					}
				} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (gridViewMenuList != null) {
						gridViewMenuList.setNumColumns(5);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initMenuList() {
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Dispatches on the drawable id rather than the position, so the fourth (unpack)
				// cell works even though it is only added for archives.
				switch (mListMenuIcons.get(arg2)) {
				case R.drawable.selector_button_file_sync:
					syncNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_move:
					moveBoxDriveFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_delete:
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_unzip:
					// State 0 means no local copy. The file is downloaded first, and since arg1
					// will be 100, the 130 case then opens it with openFileByApp_RAR_ZIP.
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	private void loadDataMenuList() {
		// Both lists are cleared first because loadData, and so this method, runs again after
		// every refresh; without clearing, the menu would grow duplicate entries.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);

		String strFileName = mFileModel_NetworkDisk.getFileName();
		// The name is upper-cased first, so "plan.Zip" matches ".ZIP" and gets the unpack entry.
		// This runs after loadData has decided on the Open button, so archives always end with it
		// hidden.
		if (strFileName.toUpperCase().endsWith(".ZIP") || strFileName.toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			hideHeaderButtonRight(true);
		}

		// 适配器
		QuickAdapter<String> mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				// 设置Icon
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
			}
		};
		gridViewMenuList.setAdapter(mQuickAdapter);
	}

	/**
	 * Fills every view from mFileModel_NetworkDisk; it runs once from onCreate and again from
	 * formatBoxDriveData after each refresh.
	 */
	private void loadData() {
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		// 文件类型
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		// 文件时间
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		// 文件名称
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		// 文件大小
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		// 文件路径
		textViewFilePath.setText(inputFilePath_Netdisk_Show);

		// 文件Icon、状态
		String status = mContext.getString(R.string.networkdisk_file_status0);
		// Defaults (status0 text, sync icon, red) apply to states 2 and 3, which only change the
		// text to status2. State 0 gives gray with the network icon, 1 blue with the download
		// icon, 4 yellow with the conflict icon, and any other value status0 text in gray.
		int icon = R.drawable.netdisk_state_sync;
		int color = R.color.gstar_text_color_red;
		int mState = mFileModel_NetworkDisk.getFileState();
		if (mState == 0) {// 未下载
			status = mContext.getString(R.string.networkdisk_file_status0);
			icon = R.drawable.netdisk_state_network;
			color = R.color.gstar_text_color_gray;
		} else if (mState == 1) {
			// 下载最新
			status = mContext.getString(R.string.networkdisk_file_status1);
			icon = R.drawable.netdisk_state_download;
			color = R.color.gstar_text_color_blue;
		} else if (mState == 2) {// 有更新
			status = mContext.getString(R.string.networkdisk_file_status2);
		} else if (mState == 3) {
			status = mContext.getString(R.string.networkdisk_file_status2);
		} else if (mState == 4) {
			status = mContext.getString(R.string.networkdisk_file_status3);
			icon = R.drawable.netdisk_state_conflict;
			color = R.color.gstar_text_color_yellow2;
		} else {
			icon = R.drawable.netdisk_state_network;
			color = R.color.gstar_text_color_gray;
		}
		textViewFileStatus.setText(status);
		textViewFileStatus.setTextColor(getResources().getColor(color));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

		// 是否显示打开按钮
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}

		// icon
		int iconId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(iconId);
		// A rendered thumbnail replaces the type icon only for a downloaded, DWG-supported file
		// with a non-empty icon path; iconId is passed as both placeholder and error image.
		if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
			defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, iconId, iconId);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}

		// 菜单
		loadDataMenuList();
	}

	/** 显示数据加载中 */
	private void showDataLoadingProgress() {
		// Resets the cancel flag on each show. The dialog is built once and reused, and its cancel
		// button dismisses both progress dialogs and sets the flag.
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 隐藏数据加载中 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 显示进度条 */
	private void showProgressTask(String strTitle, String strMessage) {
		try {
			// Created lazily and reused. Its cancel button closes both dialogs and cancels
			// mHttpCancelable when one is held.
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String messageAll) {
						hideProgressTask();
						hideDataLoadingProgress();
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			// Zeroes the bar so a reused dialog does not show the previous task's progress.
			mCustomDialogProgressTask.setProgress(0L, 0L);

			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置进度条值 */
	private void showProgressTaskValue(long total, long current) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total, current);
		}
	}

	/** 隐藏进度条 */
	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * 刷新文件状态、更新显示内容
	 */
	private void formatBoxDriveData() {
		// Recomputes state from the file id and size, and takes the local cache path. A state
		// above 0 counts as downloaded. For DWG-supported types the icon comes from the local file
		// through the JNI call when downloaded, or from a remote thumbnail URL built from the
		// refid otherwise. The results are written into the shared model before loadData redraws.
		try {
			// 数据、状态
			FileModel_NetworkDisk mNetworkDisk = mFileModel_NetworkDisk;
			String fileId = mNetworkDisk.getFileId();
			long longFileSize = mNetworkDisk.getFileSize();

			int netdiskState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, longFileSize);
			String strTempLocal = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
			boolean boolTemp = netdiskState > 0 ? true : false;

			String strFileIcon = boolTemp ? "" : "";
			if (boolTemp) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mNetworkDisk.getFileType())) {
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strTempLocal);
				}
			} else {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mNetworkDisk.getFileType())) {
					strFileIcon = BaseAPI.getDrawingThumbUrl(mNetworkDisk.getRefid());
				}
			}

			mNetworkDisk.setFileIcon(strFileIcon);
			mNetworkDisk.setFilePath(strTempLocal);
			mNetworkDisk.setFileState(netdiskState);
			mNetworkDisk.setDownload(boolTemp);

			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 同步文件 */
	private void syncNetworkFiles(FileModel_NetworkDisk tempNetworkDisk) {
		FileModel_NetworkDisk mNetworkDisk = mFileModel_NetworkDisk;

		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// Marks the result as changed as soon as a sync is started, whatever its outcome.
		boolReturnValue = true;
		int mState = mNetworkDisk.getFileState();
		String mFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(mNetworkDisk.getFileId());
		// Drops any cached thumbnail of the local copy, so a changed file is re-rendered after
		// sync.
		clearThumbnailPic(mFilePath);
		// State 0 downloads, or reuses an existing local copy. State 1 is already current, so the
		// dialogs are only dismissed. State 2 uploads the local file. State 3 downloads again.
		// State 4 sets the local copy aside first.
		if (mState == 0) {
			checkDownloadFiles(false, mNetworkDisk);
		} else if (mState == 1) {
			hideDataLoadingProgress();
			hideProgressTask();
		} else if (mState == 2) {
			updateBoxDriveFiles(mNetworkDisk);
		} else if (mState == 3) {
			downloadBoxDriveFiles(false, mNetworkDisk);
		} else if (mState == 4) {// 冲突：本地文件移入冲突目录后重新下载
			// For a local "a.dwg" the base name becomes "a_" plus the conflict string, and
			// chooseUniqueFilename picks a free name with ".dwg" in FOLDERCONFLICT_PATH before the
			// file is renamed and moved there.
			String extendName = GCFileUtils.getFileExtensionPoint(mFilePath);
			String oldName = GCFileUtils.getFileNameNoExtension(mFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);

			String newPath = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, oldName, extendName);
			GCFileUtils.renameFile(mFilePath, newPath);
			String oldPathNew = GCFileUtils.getFilePathOfParent(mFilePath) + newPath;
			GCFileUtils.moveFileTo(oldPathNew, FOLDERCONFLICT_PATH);

			// After the local copy is moved away, the server version is downloaded into the cache
			// path.
			downloadBoxDriveFiles(false, mNetworkDisk);
		}
	}

	/** 判断文件是否存在 */
	private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk mTempNetworkDisk) {
		try {
			// When a local copy already exists, it is copied into download/<fileId>/ and renamed
			// to the disk file name, its MD5 is stored and the model is cached. Then the same 130
			// message a real download would send is posted, so both paths finish in one handler
			// branch.
			String localPath = GCFileUtils.checkDownloadFilesExists(mTempNetworkDisk);
			if (GCFileUtils.isFileExist(localPath)) {// 文件已本地
				String fileName = mTempNetworkDisk.getFileName();
				String fileId = mTempNetworkDisk.getFileId();
				String refId = mTempNetworkDisk.getRefid();
				String filePath_New_Folder = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator + fileId + File.separator;
				GCFileUtils.createDir(filePath_New_Folder);
				GCFileUtils.copyFileTo(localPath, filePath_New_Folder);

				String fileName_New = GCFileUtils.getFileName(localPath);
				String strLocalPath_New = filePath_New_Folder + fileName_New;

				// 重命名文件
				strLocalPath_New = GCFileUtils.renameFile(strLocalPath_New, fileName);

				mTempNetworkDisk.setFilePath(strLocalPath_New);
				mTempNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath_New));
				NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mTempNetworkDisk.getFileId(), mTempNetworkDisk);

				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mTempNetworkDisk;
				// arg1 100 makes the 130 handler open the file as an archive; -100 makes it show a
				// download toast instead.
				if (boolOnItemClick) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				// 下载文件并保存
				downloadBoxDriveFiles(boolOnItemClick, mTempNetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/** 移动网盘文件 */
	private void moveBoxDriveFiles(FileModel_NetworkDisk mTempNetworkDisk) {
		try {
			List<FileModel_NetworkDisk> selectDatas = new ArrayList<FileModel_NetworkDisk>();
			selectDatas.add(mTempNetworkDisk);

			// The move itself happens in FileUploadBoxDriveActivity; request code 121 is matched
			// in onActivityResult, which closes this screen on RESULT_OK.
			Intent intent = new Intent(mContext, FileUploadBoxDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) selectDatas);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 网盘删除文件-- 确认对话框 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk tempNetworkDisk_Delete) {
		// Nothing happens until the user confirms; the positive button starts the delete request,
		// whose success arrives on the handler as 160 and closes this screen.
		MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources()
				.getString(R.string.cancel), false);
		mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				NetdiskBoxDriveUtils mTempNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
				mTempNetdiskBoxDriveUtils.getFileDelete(tempNetworkDisk_Delete.getFileId());
			}

			@Override
			public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {

			}
		});
		mMikyouCommonDialog.showDialog();
	}

	/** 下载文件 */
	private void downloadBoxDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk mTempNetworkDisk) {
		try {
			// The model is cached under its file id before the request, so the 130 handler can
			// look it up and store the downloaded path and MD5. The two branches differ only in
			// the boolean passed to getFileDownload.
			showDataLoadingProgress();
			if (boolItemClick) {
				NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mTempNetworkDisk.getFileId(), mTempNetworkDisk);
				NetdiskBoxDriveUtils mTempNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
				mTempNetdiskBoxDriveUtils.getFileDownload(mTempNetworkDisk, true);
			} else {
				NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mTempNetworkDisk.getFileId(), mTempNetworkDisk);
				NetdiskBoxDriveUtils mTempNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
				mTempNetdiskBoxDriveUtils.getFileDownload(mTempNetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 更新文件 */
	private void updateBoxDriveFiles(final FileModel_NetworkDisk mTempNetworkDisk) {
		try {
			// Returns without a request when checkNetworkAvailable reports no network.
			boolean boolNetwork = checkNetworkAvailable(true);
			if (!boolNetwork) {
				return;
			}

			File file = new File(mTempNetworkDisk.getFilePath());// 新本地数据
			// Only an existing local file can be uploaded; when it is missing, no request is sent
			// and no dialog is shown.
			if (file.exists()) {
				showDataLoadingProgress();
				NetdiskBoxDriveUtils mTempNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
				mTempNetdiskBoxDriveUtils.getFileUpdate(mTempNetworkDisk, file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Handler
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			FileModel_NetworkDisk mTempNetworkDisk = null;
			switch (msg.what) {
			case 140:// 文件更新成功
				hideDataLoadingProgress();
				hideProgressTask();
				// A successful update marks the result as changed, re-caches the returned model
				// and refreshes the state and the views.
				boolReturnValue = true;
				try {
					mTempNetworkDisk = (FileModel_NetworkDisk) msg.obj;
					NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mTempNetworkDisk.getFileId(), mTempNetworkDisk);
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					formatBoxDriveData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 160:// 文件删除成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				// After a delete there is nothing left to show, so the activity closes and returns
				// RESULT_OK.
				goBackForResult();
				break;
			case 130:// 文件下载成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						mTempNetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (mTempNetworkDisk != null) {
							final String mTempDownloadPath = mTempNetworkDisk.getFilePath();
							final String filePathJNI = mTempDownloadPath;
							// Works on the path carried by the message. When a cached model
							// exists, its path and MD5 are updated from the downloaded file, then
							// the old thumbnail is cleared and formatBoxDriveData redraws with the
							// new state.
							GCFileUtils.backupDownloadFiles(filePathJNI);

							String strFileId = mTempNetworkDisk.getFileId();
							FileModel_NetworkDisk mCacheNetworkDisk = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(strFileId);
							if (mCacheNetworkDisk != null) {
								mCacheNetworkDisk.setFilePath(mTempDownloadPath);
								mCacheNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(mTempDownloadPath));
								NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(strFileId, mCacheNetworkDisk);
							}
							// 清除旧缩略图
							clearThumbnailPic(filePathJNI);
							// 刷新状态并更新显示
							formatBoxDriveData();
							// 100 comes from the unpack menu entry (see checkDownloadFiles), so
							// the archive is opened right after download; a plain sync only shows
							// a toast.
							if (msg.arg1 == 100) {// 打开文件
								GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filePathJNI, true);
							} else {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:// 文件下载失败
				hideDataLoadingProgress();
				hideProgressTask();

				try {
					if (msg.obj != null) {
						@SuppressWarnings("unused")
						String tempFilePath = msg.obj.toString();
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// 406 and 404 are handled alike: only the loading dialog is closed, not the progress
			// task, and an error toast is shown.
			case 406:// 请求异常
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:// 请求异常
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child activities change nothing here.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 121:// 移动成功回调事件
			// A completed move leaves this file elsewhere, so the screen closes with RESULT_OK.
			boolReturnValue = true;
			goBackForResult();
			break;
		}
	}

	// ===================================================注册事件===============================================================================
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Only this event code is handled, and its data must be a Boolean; true marks the result
		// as changed and refreshes the file state.
		if (event.getCode() == 1118481) {
			boolean boolUpdate = (Boolean) event.getData();
			if (boolUpdate) {
				boolReturnValue = true;
				formatBoxDriveData();
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true registers this activity for events, which makes onReceiveEvent get
		// called.
		return true;
	}
}
