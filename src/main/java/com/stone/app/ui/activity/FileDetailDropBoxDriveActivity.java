/*
 * Shows the details of one Dropbox drive file passed in through the intent, and offers sync, move
 * and delete from a menu grid, plus unpack for ZIP or RAR files. onCreate reads the model and the
 * display path, builds the views and the menu, then loadData fills the text fields, the status
 * colour and the icon. Network work goes to NetdiskDropBoxDriveUtils along with
 * handlerFragmentChild, whose messages close the progress dialogs, update the cache, re-run
 * formatDropBoxDriveData, and show a toast or open the file. boolReturnValue records whether
 * anything changed, and goBackForResult turns it into RESULT_OK or RESULT_CANCELED for the caller.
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
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailDropBoxDriveActivity extends BaseActivity {

	/**
	 * Intent extra keys: the serialized file model, and the path text shown in the path field.
	 * onCreate also reads a plain "extra_file_from_key" string.
	 */
	public final static String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	public final static String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	
	private Context mContext = null;
	
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;
	private TextView textViewFileStatus;
	private GridView gridViewMenuList;

	/**
	 * Display-only path text taken from the intent; it is shown as is and is never used to find
	 * the local file.
	 */
	private String inputFilePath_Netdisk_Show = "";
	private String openFileFromKey = "";
	
	/**
	 * The file being shown. formatDropBoxDriveData rewrites its icon, local path, state and
	 * download flag after each change, so later menu actions see the refreshed values.
	 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	private String strNetworkDiskName;
	/**
	 * Set true after downloads, updates, deletes, syncs, successful moves and refresh events;
	 * goBackForResult then returns RESULT_OK with the original intent.
	 */
	private boolean boolReturnValue = false;
	/**
	 * Per-user download and conflict folders, resolved in onCreate from the current drive user ID.
	 * The conflict folder receives renamed local copies when sync finds state 4.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * Parallel lists: label i belongs with icon i. The click listener switches on the icon ID at
	 * the clicked position, so both lists must always be built in the same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	// 菜单列表图标
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	/**
	 * Cancelled by the task dialog's cancel button, but only when it is not null.
	 */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	
	/**
	 * Set by the loading dialog's cancel button, and reset whenever that dialog is shown or a
	 * cached copy is reused. A download that finishes while it is true still updates the cache,
	 * but it neither opens the file nor shows a toast.
	 */
	private boolean boolCancelLoading = false;
	
	/**
	 * Receives results posted by NetdiskDropBoxDriveUtils and by checkDownloadFiles. Success
	 * branches hide both progress dialogs first; the 404 and 406 branches hide only the loading
	 * dialog.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 130:// 文件下载
				hideDataLoadingProgress();
				hideProgressTask();
				// A finished download marks the screen as changed even when the user cancelled the
				// loading dialog.
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk fileItem = (FileModel_NetworkDisk) msg.obj;
						if (fileItem != null) {
							String inputFilePath = fileItem.getFilePath();
							GCFileUtils.backupDownloadFiles(inputFilePath);
							String fileId = fileItem.getFileId();
							// 更换缓存文件路径
							FileModel_NetworkDisk cacheFileModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(
									fileId);
							// Only an existing cache entry is updated: it gets the new local path
							// and that file's MD5 as its old-MD5 value.
							if (cacheFileModel != null) {
								cacheFileModel.setFilePath(inputFilePath);
								cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(inputFilePath));
								NetdiskDropBoxDriveUtils
										.setCacheDropBoxDriveNetworkModelOne(fileId,
												cacheFileModel);
							}
							// 去掉以前预览图片
							clearThumbnailPic(inputFilePath);
							// Re-reads the state from the cache and redraws the screen before
							// deciding whether to open the file.
							formatDropBoxDriveData();
							if (boolCancelLoading) {
								// 已取消，不打开文件也不提示
							} else if (msg.arg1 == 100) {
								// 打开文件
								GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
										inputFilePath, true);
							} else {
								// Any arg1 other than 100, such as the -100 used by sync, only
								// shows a success toast.
								GCToastUtils
										.showToastPublic(getResources().getString(
												R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Expects a FileModel_NetworkDisk in obj, which replaces the cached entry for its file
			// ID before the refresh. A null obj throws inside the try, so the toast and the
			// refresh are skipped.
			case 140:
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
					NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(
							fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_success));
					formatDropBoxDriveData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 160:// 删除成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(
						R.string.toast_success));
				// boolReturnValue was just set, so the caller gets RESULT_OK and this screen
				// closes.
				goBackForResult();
				break;
			// Only the loading dialog is hidden here; the task progress dialog is left as it was.
			case 406:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// checkDownloadFiles posts this code with a null obj; in that case only the dialogs
			// close and no toast appears.
			case 403:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						msg.obj.toString();
						GCToastUtils.showToastPublic(getResources().getString(
								R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;

		// The user ID names the per-user download and conflict directories, so it must be read
		// before those two paths are resolved.
		strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(
				strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(
				strNetworkDiskName);

		Intent inputIntent = getIntent();
		if (inputIntent != null && inputIntent.getExtras() != null) {
			if (inputIntent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = inputIntent.getExtras().getString(
						"extra_file_from_key");
			}
			if (inputIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk_Show = inputIntent.getExtras().getString(
						EXTRA_FILE_NETDISK_PATH);
			}
			if (inputIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				// If the model extra is missing, the field stays null and the else branch below
				// closes the screen.
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) inputIntent
						.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		
		// An absent or empty source key falls back to "netdisk".
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		
		// 打开文件
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// initViews and initMenuList must run before onScreenChangenOrPADMenus and loadData,
		// because those need the text views and the grid. Without a model the activity finishes at
		// once with RESULT_CANCELED, since boolReturnValue is still false.
		if (mFileModel_NetworkDisk != null) {
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		} else {
			goBackForResult();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with onPause below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the grid column count for the new orientation.
		onScreenChangenOrPADMenus();
	}
	
	@Override
	public void onBackPressed() {
		goBackForResult();
	}
	
	/**
	 * RESULT_OK hands back the original intent unchanged; otherwise the result is RESULT_CANCELED
	 * with no data. Exceptions while finishing are printed and ignored.
	 */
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

	/**
	 * 初始化Views
	 */
	private void initViews() {

		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		// The Open button starts hidden. loadData shows it only for a downloaded file, and
		// loadDataMenuList hides it again for ZIP or RAR files.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开文件
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the cached local path, which formatDropBoxDriveData keeps current after
				// downloads.
				GCFileUtils.openFileByApp(mContext, "netdisk",
						mFileModel_NetworkDisk.getFilePath(), false);
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);

		View viewLine = findViewById(R.id.viewLine);
		viewLine.setVisibility(View.VISIBLE);
	}

	/**
	 * 横竖屏切换Menus
	 */
	private void onScreenChangenOrPADMenus() {

		// Tablets get 8 columns in landscape and 7 in portrait; phones get 6 and 5. Any other
		// orientation value leaves the count unchanged, and a null grid makes the call do nothing.
		try {
			if(gridViewMenuList != null) {
				int mOrientation = this.getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					// Pad
					if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 横屏
						if(gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);
						}
					} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
						// 竖屏
						if(gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);
						}
					}
				} else {
					// Phone
					if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 横屏
						if(gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);
						}
					} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
						// 竖屏
						if(gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(5);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Menu菜单
	 */
	private void initMenuList() {
		// Only the listener is set here; the adapter and its items come from loadDataMenuList,
		// which runs on every loadData.
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);

		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					 int position, long arg3) {
				// The action is chosen by the icon ID at the clicked position, not by the position
				// itself.
				switch (mListMenuIcons.get(position)) {
				case R.drawable.selector_button_file_delete:
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_move:
					moveDropBoxDriveFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_sync:
					syncNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_unzip:
					// State 0 means not downloaded: the file is fetched, or reused from the
					// download folder, and then opened, because passing true sets arg1 to 100. Any
					// other state opens the cached local archive directly.
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						// 压缩文件打开
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
								mFileModel_NetworkDisk.getFilePath(), true);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 初始化Menu菜单Adapter
	 */
	private void loadDataMenuList() {
		// The lists are rebuilt on every loadData, so clearing first keeps items from piling up
		// after each refresh.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));

		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		// The extension check is case-insensitive. For example, "plan.Zip" gets a fourth Unpack
		// item, and the Open header button is hidden again, overriding loadData.
		if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			hideHeaderButtonRight(true);
		}
		// A new adapter is set on each call; convert takes the icon for a row from the parallel
		// list by that row's position.
		gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext,
				R.layout.public_detail_operation_item, mListMenuInfos) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
			}
		});
	}
	
	/**
	 * 初始化文件加载数据
	 */
	private void loadData() {
		// 加载文件缩略图
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());

		textViewFilePath.setText(inputFilePath_Netdisk_Show);

		// These defaults (red text, sync icon) are what states 2 and 3 end up with, because those
		// cases change only the text.
		String sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status0);
		int resourcesColor = R.color.gstar_text_color_red;
		int resourcesDraw = R.drawable.netdisk_state_sync;

		// States 2 and 3 share one status text; state 0 and unknown values use gray with the
		// network icon; state 4 uses yellow with the conflict icon.
		switch (mFileModel_NetworkDisk.getFileState()) {
		case 0:// 未下载
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status0);
			resourcesDraw = R.drawable.netdisk_state_network;
			resourcesColor = R.color.gstar_text_color_gray;
			break;
		case 1:// 已下载
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status1);
			resourcesColor = R.color.gstar_text_color_blue;
			resourcesDraw = R.drawable.netdisk_state_download;
			break;
		case 2:// 本地修改，未更新
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			break;
		case 3:// 网络修改，未下载
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			break;
		case 4:// 网络及本地均修改，未同步
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status3);
			resourcesColor = R.color.gstar_text_color_yellow2;
			resourcesDraw = R.drawable.netdisk_state_conflict;
			break;
		default: // 未下载
			sTextViewFileStatus = mContext.getString(R.string.networkdisk_file_status0);
			resourcesColor = R.color.gstar_text_color_gray;
			resourcesDraw = R.drawable.netdisk_state_network;
			break;
		}
		textViewFileStatus.setText(sTextViewFileStatus);
		textViewFileStatus.setTextColor(getResources().getColor(resourcesColor));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(resourcesDraw, 0, 0, 0);

		// The Open button shows only for a downloaded file.
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}

		int imgResource = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(),
				mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(imgResource);
		// A rendered thumbnail replaces the generic icon only for a downloaded file of a supported
		// drawing type with a non-empty icon path. imgResource is passed for both fallback
		// arguments.
		if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance()
				.isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
			if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
				defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()),
						imageViewFileIcon, imgResource, imgResource);
				imageViewFileIcon.setBackgroundResource(
						R.drawable.roundcorner_background_color_black);
			}
		}
		
		// Must come last, because it can hide the Open button that was just shown above.
		loadDataMenuList();
	}
	
	/**
	 * One non-cancelable loading dialog is built lazily and reused. Showing it clears the cancel
	 * flag, and its cancel button closes both dialogs and sets boolCancelLoading, so a later
	 * download result is applied without opening the file or showing a toast.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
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

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Built once and reused. Each call resets the title, the message and the progress to 0 of 0,
	 * and shows the dialog only if it is not already visible.
	 */
	private void showProgressTask(String inputTitle, String inputMessage) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask
						.setProgressStyle(1);
				mCustomDialogProgressTask
						.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
							@Override
							public void onClick(View v, String messageALL) {
								hideProgressTask();

								hideDataLoadingProgress();
								if (mHttpCancelable != null) {
									mHttpCancelable.cancel();
									hideDataLoadingProgress();
								}
							}
						});
			}
			mCustomDialogProgressTask.setTitle(inputTitle);
			mCustomDialogProgressTask.setMessage(inputMessage);
			mCustomDialogProgressTask.setProgress(0L, 0L);

			if (mCustomDialogProgressTask != null) {
				if (!mCustomDialogProgressTask.isShowing()) {
					mCustomDialogProgressTask.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long total, long current) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total, current);
		}
	}

	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}
	
	/**
	 * Dropbox云盘文件，格式化数据
	 */
	private void formatDropBoxDriveData() {

		// Recomputes the file state from the drive cache using the file ID and size, then writes
		// the result back into mFileModel_NetworkDisk.
		try {
			String fileIcon = "";
			
			int fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(
					mFileModel_NetworkDisk.getFileId(),
					mFileModel_NetworkDisk.getFileSize());
			
			String inputFilePath = NetdiskDropBoxDriveUtils
					.getCacheDropBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
			
			// Any state above 0 counts as downloaded; for example state 3 gives true and state 0
			// gives false.
			boolean isDownload = fileState > 0 ? true : false;
			
			// 下载状态正确设置状态图片
			if (!isDownload) {
				// A supported drawing that is not downloaded uses a server thumbnail URL built
				// from its refid; a downloaded one gets its icon from the local file. Other types
				// keep an empty icon.
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					fileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			} else {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(inputFilePath);
				}
			}
			
			mFileModel_NetworkDisk.setFileIcon(fileIcon);
			mFileModel_NetworkDisk.setFilePath(inputFilePath);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(isDownload);
			
			// Redraws the whole screen, menu included, from the refreshed model.
			loadData();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dropbox云盘文件，文件同步
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk mFileModel) {
		// 同步
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// The screen is marked as changed before any outcome is known, so leaving after a failed
		// sync still returns RESULT_OK.
		boolReturnValue = true;

		int mFileState = mFileModel.getFileState();
		String filePath = NetdiskDropBoxDriveUtils
				.getCacheDropBoxDriveFilePathOne(mFileModel.getFileId());
		// 去掉以前预览图片
		clearThumbnailPic(filePath);
		// Dispatches on the state held in the model; state 1 is already in step, so only the
		// dialogs are closed.
		switch (mFileState) {
		case 0:// 未下载
				// 先下载，打开文件
			checkDownloadFiles(false, mFileModel);
			break;
		case 1:// 已下载
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		case 2:// 本地修改，未更新
				// 本地文件更新到服务器上
			updateDropBoxDriveFiles(mFileModel);
			break;
		case 3:// 网络修改，未下载
				// 网络文件更新到本地
			downloadDropBoxDriveFiles(false, mFileModel);
			break;
		case 4:// 网络及本地均修改，未同步
				// 本地文件重命名后移到冲突目录，再重新下载
			String fileExtension = GCFileUtils.getFileExtensionPoint(filePath);
			String fileNamePrefix = GCFileUtils.getFileNameNoExtension(filePath) + "_"
					+ mContext.getString(R.string.networkdisk_conflict);
			String desFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,
					fileNamePrefix, fileExtension);
			GCFileUtils.renameFile(filePath, desFileName);
			// renameFile gets only the new name, so the renamed file is found by joining the
			// original parent directory with desFileName.
			String path = GCFileUtils.getFilePathOfParent(filePath);

			GCFileUtils.moveFileTo(path + desFileName, FOLDERCONFLICT_PATH);
			downloadDropBoxDriveFiles(false, mFileModel);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 检查文件在 download文件夹中是否存在，如果存在，copy到对应的路径并设置缓存，
	 * 不存在直接从网络获取文件并设置缓存
	 */
	private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk mFileModel) {
		// 检查文件在 download文件夹中是否存在，如果存在，copy到对应的路径并设置缓存
		try {
			// If a copy already exists in the general download area, it is copied into
			// <download>/<fileId>/, renamed to the drive file name, recorded in the cache with its
			// MD5, and reported through message 130 without any network call.
			String tempInputPath = GCFileUtils.checkDownloadFilesExists(mFileModel);
			if(GCFileUtils.isFileExist(tempInputPath)) {
				String fileName = mFileModel.getFileName();
				String fileId = mFileModel.getFileId();
				mFileModel.getRefid();

				String fileDirectory = ApplicationStone.getInstance()
						.getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID())
						+ File.separator + fileId + File.separator;
				GCFileUtils.createDir(fileDirectory);
				GCFileUtils.copyFileTo(tempInputPath, fileDirectory);
				// 重命名
				String filePath = fileDirectory + GCFileUtils.getFileName(tempInputPath);
				filePath = GCFileUtils.renameFile(filePath, fileName);
				// 设置缓存
				mFileModel.setFilePath(filePath);
				mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(
						mFileModel.getFileId(), mFileModel);
				boolCancelLoading = false;
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mFileModel;
				// arg1 100 makes the handler open the file; -100 makes it show a toast only.
				if (boolOnItemClick) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				// With no local copy, the file is downloaded from the drive.
				downloadDropBoxDriveFiles(boolOnItemClick, mFileModel);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	/**
	 * Dropbox云盘文件，文件移动
	 */
	private void moveDropBoxDriveFiles(FileModel_NetworkDisk mFileModel) {
		try {
			List<FileModel_NetworkDisk> mListOperationDatas = new ArrayList<FileModel_NetworkDisk>();
			mListOperationDatas.add(mFileModel);
			// Passes a one-item list to the upload screen in move mode. An OK result for request
			// 121 then closes this screen as well.
			Intent inputIntent = new Intent(mContext,
					FileUploadDropBoxDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type",
					mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas",
					(Serializable) mListOperationDatas);
			inputIntent.putExtras(bundle);
			startActivityForResult(inputIntent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件删除提示信息
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileItem) {
		MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.delete), "",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false);
		mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View editText,
					DialogInterface dialog, int which) {
				// 调用接口
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				// The result arrives on handlerFragmentChild; a success message closes this
				// screen.
				showDataLoadingProgress();

				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
						.getFileDelete(fileItem.getFileId());
			}

			@Override
			public void dialogNegativeListener(View editText,
					DialogInterface dialog, int which) {

			}
		});
		mDialog.showDialog();
	}
	
	/**
	 * 文件下载
	 * 
	 * @param boolItemClick
	 *            判断是不是文件选择点击下载 true:是 false:不是
	 */
	private void downloadDropBoxDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk mFileModel) {
		try {
			// Both branches cache the model before downloading; they differ only in the flag
			// passed to getFileDownload.
			showDataLoadingProgress();
			if (boolItemClick) {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(
						mFileModel.getFileId(), mFileModel);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
						.getFileDownload(mFileModel, true);
			} else {
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(
						mFileModel.getFileId(), mFileModel);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
						.getFileDownload(mFileModel, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件更新
	 */
	private void updateDropBoxDriveFiles(FileModel_NetworkDisk mFileModel) {
		try {
			// Returns when the network check fails. A missing local file also does nothing, and no
			// dialog is opened.
			if (!checkNetworkAvailable(true)) {
				return;
			}
			File tempFile = new File(mFileModel.getFilePath());
			if (tempFile.exists()) {
				showDataLoadingProgress();
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
						.getFileUpdate(mFileModel, tempFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child screens leave this screen open and unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Request 121 is the move started above; when it succeeds, this screen closes with
		// RESULT_OK.
		if (requestCode == 121) {
			boolReturnValue = true;
			goBackForResult();
		}
	}
	
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// For this event code, a true payload marks the screen as changed and re-reads the file
		// state. The cast expects a Boolean payload.
		if (event.getCode() == 1118481) {
			if((Boolean) event.getData()) {
				boolReturnValue = true;
				formatDropBoxDriveData();
			}
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		// Returns true so this activity takes part in event delivery through onReceiveEvent.
		return true;
	}
}
