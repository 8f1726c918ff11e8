/*
 * Shows the details of one OneDrive file passed in through intent extras and offers sync, move,
 * delete and, for zip or rar names, unpack actions from a bottom grid menu. onCreate reads the
 * extras, builds the header and grid, then loadData fills the labels, status and menu from the
 * model. Network work goes to NetdiskOneDriveUtils with handlerFragmentChild, whose message codes
 * close dialogs, update the per-file cache and call formatOneDriveData, which recomputes the local
 * state and calls loadData again. boolReturnValue is raised by actions that change data and
 * decides in goBackForResult whether the caller receives RESULT_OK. Both progress dialogs share
 * boolCancelLoading and mHttpCancelable for cancellation.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UI：文件详情OneDrive
 * 文件详情
 */
public class FileDetailOneDriveActivity extends BaseActivity{

	/**
	 * Intent extra key for the folder path that is shown as the file's location; it is only
	 * displayed, never used to reach the file.
	 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";//上一次打开路径
	/**
	 * Intent extra key for the serialized file model; without it onCreate closes the screen at
	 * once.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";//打开文件的实体类

	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;//进度条
	private CustomDialogProgressTask	mCustomDialogProgressTask;//进度条
	/**
	 * Cancelled by the cancel button of either progress dialog when it is non-null.
	 */
	private Callback.Cancelable mHttpCancelable;//网络请求标记
	
	/**
	 * The model shown and acted on; formatOneDriveData mutates it in place, so after a refresh its
	 * path, state and icon come from the local cache rather than from the caller.
	 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk ;//当前选中的文件实体类
	private String inputFilePath_Netdisk_Show = "";//打开的路径
	/**
	 * Source tag from the "extra_file_from_key" extra; replaced with "netdisk" when it is missing
	 * or empty.
	 */
	private String openFileFromKey = "";
	/**
	 * Raised by sync, download, upload, move and delete results; goBackForResult returns RESULT_OK
	 * with the launching intent only when it is true, so the caller knows to refresh its list.
	 */
	private boolean boolReturnValue = false;
	/**
	 * Download and conflict folders are per user, derived in onCreate from the OneDrive user ID; a
	 * conflicting local copy is moved into the conflict folder before the server copy is
	 * downloaded again.
	 */
	private String FOLDERDOWNLOAD_PATH = "";//下载路径
	private String FOLDERCONFLICT_PATH = "";//冲突路径
	private String strNetworkDiskName = "";//网盘名称
	
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;
	private TextView textViewFileStatus;
	
	private GridView gridViewMenuList;
	/**
	 * Parallel lists: the label at index i belongs to the icon at index i, and the click listener
	 * dispatches on the icon id at the clicked position, so both must be filled in the same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<>();
	private List<Integer> mListMenuIcons = new ArrayList<>();//LIST菜单显示图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);

		mContext = this;
		// The user ID serves as the disk name, so each account gets its own download and conflict
		// folders.
		strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
		FOLDERDOWNLOAD_PATH  = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);
		
		Intent intent = this.getIntent();
		if(intent != null){
			if(intent.getExtras() != null){
				if(intent.getExtras().containsKey("extra_file_from_key")){
					openFileFromKey = intent.getExtras().getString("extra_file_from_key");
				}
				if(intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)){//目录
					inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
				}
				if(intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)){
					mFileModel_NetworkDisk = (FileModel_NetworkDisk)intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
				}
			}
		}

		if(TextUtils.isEmpty(openFileFromKey)){
			openFileFromKey = "netdisk";
		}
		
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// Views are only set up when a model arrived; otherwise goBackForResult ends the screen
		// with RESULT_CANCELED because boolReturnValue is still false.
		if (mFileModel_NetworkDisk != null) {
			initViews();
			// Order matters: the grid must exist before onScreenChangenOrPADMenus, which does
			// nothing while gridViewMenuList is null, and before loadData, whose loadDataMenuList
			// sets the grid's adapter.
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		} else {
			goBackForResult();//文件不存在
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
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs only when the activity handles configuration changes itself; it recalculates the
		// grid's column count for the new orientation.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
		
	}

	/**关闭界面，返回值（是否刷新数据）*/
	private void goBackForResult(){
		try{
			// RESULT_OK hands back the launching intent unchanged; RESULT_CANCELED carries no
			// data.
			if(boolReturnValue){
				setResult(Activity.RESULT_OK, getIntent());
			}else{
				setResult(Activity.RESULT_CANCELED, null);
			}	
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews(){
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
		
		// The Open button starts hidden; loadData shows it only when the model says the file is
		// downloaded.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the local path held by the model, which formatOneDriveData replaces with
				// the cached download path after a download.
				GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(),false);
			}
		});

		imageViewFileIcon = (ImageView)findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView)findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView)findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView)findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView)findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView)findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView)findViewById(R.id.textViewFileStatus);
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

	}


	/**屏幕切换，PAD菜单切换显示*/
	private void onScreenChangenOrPADMenus(){
		try{
			if(gridViewMenuList != null){
				// Column count: tablets use 8 in landscape and 7 in portrait, phones 6 and 5; any
				// other orientation value leaves the previous count in place.
				int mOrientation = FileDetailOneDriveActivity.this.getResources().getConfiguration().orientation;
				if(GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())){
					if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
						if(gridViewMenuList != null){
							gridViewMenuList.setNumColumns(8);
						}
					} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
						if(gridViewMenuList != null){
							gridViewMenuList.setNumColumns(7);
						}
					}
				}else{
					if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
						if(gridViewMenuList != null){
							gridViewMenuList.setNumColumns(6);
						}
					} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
						if(gridViewMenuList != null){
							gridViewMenuList.setNumColumns(5);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**底部操作Menu**/
	private void initMenuList() {
		gridViewMenuList = (GridView)findViewById(R.id.gridViewMenuList);
		gridViewMenuList.setOnItemClickListener(operateGridViewListener);
	}

	/**加载menu菜单*/
	private void loadDataMenuList(){
		// Both lists are cleared first because loadData runs again after every refresh; without
		// this the menu entries would repeat.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);

		// The check ignores case through toUpperCase, so "Plan.Zip" adds the unpack entry as the
		// fourth item; it also hides the Open button, overriding the choice loadData made just
		// before.
		if(mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")){
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			hideHeaderButtonRight(true);
		}

		// A new adapter is built on each call, so a refresh replaces the whole menu.
		QuickAdapter<String> mQuickAdapterSettings = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				// The icon is looked up by row position in the parallel icon list.
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
			}
		};
		gridViewMenuList.setAdapter(mQuickAdapterSettings);
	}
	
	/**OnItemClickListener监听器，底部菜单操作*/
	AdapterView.OnItemClickListener operateGridViewListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The value is a drawable id, not an index, so each action is bound to its icon;
			// position 3 maps to unpack only when the archive entry was added.
			int positionIndex = mListMenuIcons.get(position);
			switch(positionIndex){
				case R.drawable.selector_button_file_delete:{//删除云文件
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
				}
				break;
				case R.drawable.selector_button_file_move:{//移动到
					moveOneDriveFiles(mFileModel_NetworkDisk);
				}
				break;
				case R.drawable.selector_button_file_sync:{//同步
					syncNetworkFiles(mFileModel_NetworkDisk);
				}
				break;
				case R.drawable.selector_button_file_unzip:{//解压
					// State 0 means not yet downloaded: it is fetched, or copied from an existing
					// local file, with the open flag true so handler case 130 opens the archive;
					// in any other state the local path is opened directly.
					if(mFileModel_NetworkDisk.getFileState() == 0){
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					}else{
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(),true);
					}
				}
				break;
			}
		}
	};

	/**加载数据*/
	private void loadData(){
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		textViewFilePath.setText(inputFilePath_Netdisk_Show);

		// Every branch overwrites these defaults; states 2 and 3 show the same status text and
		// keep the red colour and sync icon, while unknown states fall back to the state 0 look.
		String fileStateStr = mContext.getString(R.string.networkdisk_file_status0);
		int fileTextColor = R.color.gstar_text_color_red;
		int fileStateIcon = R.drawable.netdisk_state_sync;
		if(mFileModel_NetworkDisk.getFileState() == 0){// 待下载
			fileStateStr = mContext.getString(R.string.networkdisk_file_status0);
			fileTextColor = R.color.gstar_text_color_gray;
			fileStateIcon = R.drawable.netdisk_state_network;
		}else if(mFileModel_NetworkDisk.getFileState() == 1){// 上传中
			fileStateStr = mContext.getString(R.string.networkdisk_file_status1);
			fileTextColor = R.color.gstar_text_color_blue;
			fileStateIcon = R.drawable.netdisk_state_download;
		}else if(mFileModel_NetworkDisk.getFileState() == 2){// 已同步
			fileStateStr = mContext.getString(R.string.networkdisk_file_status2);
		}else if(mFileModel_NetworkDisk.getFileState() == 3){
			fileStateStr = mContext.getString(R.string.networkdisk_file_status2);
		}else if(mFileModel_NetworkDisk.getFileState() == 4){// 同步冲突
			fileStateStr = mContext.getString(R.string.networkdisk_file_status3);
			fileTextColor = R.color.gstar_text_color_yellow2;
			fileStateIcon = R.drawable.netdisk_state_conflict;
		}else{
			fileStateStr = mContext.getString(R.string.networkdisk_file_status0);
			fileTextColor = R.color.gstar_text_color_gray;
			fileStateIcon = R.drawable.netdisk_state_network;
		}
			
		textViewFileStatus.setText(fileStateStr);
		textViewFileStatus.setTextColor(this.getResources().getColor(fileTextColor));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(fileStateIcon, 0, 0, 0);

		// Open is offered only for a downloaded file, since it opens a local path.
		if(mFileModel_NetworkDisk.isDownload()){
			hideHeaderButtonRight(false);
		}else{
			hideHeaderButtonRight(true);
		}

		int fileIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(fileIcon);

		/**网盘图纸打开，加载缩略图*/
		if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
			if(!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())){
				defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, fileIcon, fileIcon);
			  imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
			}
		}

		// The menu is rebuilt last so the archive check can still override the header button.
		loadDataMenuList();
	}
	
	//***************************************** 进度条 ********************************************/
	private boolean boolCancelLoading = false;//取消打开进度条
	/**显示进度条*/
    private void showDataLoadingProgress() {
        try {
			boolCancelLoading = false;
			// The dialog is created once and reused, so its cancel listener is attached only once.
			if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();//不允许返回键取消
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling closes both dialogs, marks the load cancelled and cancels the
						// pending request when one is stored.
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
						if(mHttpCancelable != null){
							mHttpCancelable.cancel();
						}
					}
				});
            }
            mCustomDialogLoading.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	
    /**隐藏进度条*/
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	/***************************************** 进度条 ********************************************/
	/**初始化Dialog*/
	private void showProgressTask(String title,String message){
		try {
			if(mCustomDialogProgressTask == null){
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String messageAll) {
						hideProgressTask();
						hideDataLoadingProgress();
						if(mHttpCancelable != null){
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			// The reused dialog's progress is reset to 0 of 0 before each show so an old value
			// does not flash.
			mCustomDialogProgressTask.setProgress(0L,0L);
			if(mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()){
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**修改当前进度条值*/
	private void showProgressTaskValue(long totalLong , long countLong){
		// Ignored until showProgressTask has created the dialog.
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.setProgress(totalLong,countLong);
		}
	}

	/**隐藏Dialog*/
	private void hideProgressTask(){
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.dismiss();
		}
	}
	/***************************************** 进度条 ********************************************/
	/**OneDrive 异步加载数据回调*/
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 130:{//下载
					hideDataLoadingProgress();
					hideProgressTask();
					// A cancelled load still closes the dialogs, but the downloaded result is not
					// recorded, opened or announced.
					if(boolCancelLoading){
						break;
					}
					boolReturnValue = true;
					
					try {
						if(msg.obj != null){
							FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk)msg.obj;
							if(fileModel_NetworkDisk != null){
								String downloadFilePath = fileModel_NetworkDisk.getFilePath();

								/**下载刷新备份更新数据*/
								GCFileUtils.backupDownloadFiles(downloadFilePath);
								// 更新文件路径
								// 重新生成文件MD5
								String oneDriveFileId = fileModel_NetworkDisk.getFileId();
								// The cached entry for this file ID gets the new path and a fresh
								// MD5, so a later sync compares against the downloaded content;
								// when no cache entry exists nothing is stored.
								FileModel_NetworkDisk fileModel_NetworkDiskCache = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(oneDriveFileId);
								if(fileModel_NetworkDiskCache != null){
									fileModel_NetworkDiskCache.setFilePath(downloadFilePath);// 更新文件路径
									fileModel_NetworkDiskCache.setFileMD5_Old(GCFileUtils.getFileMD5(downloadFilePath));// 重新生成文件MD5
									NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(oneDriveFileId,fileModel_NetworkDiskCache);
								}

								/**重新刷新缩略图*/
								clearThumbnailPic(downloadFilePath);
								// Recomputes state from the updated cache and redraws the screen
								// before the file is opened or the toast is shown.
								formatOneDriveData();
								// arg1 of 100 means open after download; checkDownloadFiles sets
								// it from its open flag, and any other value only shows a success
								// toast.
								if (msg.arg1 == 100){//打开文件
									GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", downloadFilePath,true);
								}else{
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				case 403:{//下载失败
					hideDataLoadingProgress();
					hideProgressTask();

					try {
						// The failure toast appears only when the message carries an object; the
						// copy-path failure in checkDownloadFiles posts none, so it closes dialogs
						// silently.
						if (msg.obj != null) {
							msg.obj.toString();
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				break;
				case 160:{
					hideDataLoadingProgress();
					hideProgressTask();
					// Success here closes the screen with RESULT_OK after the toast.
					boolReturnValue = true;
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
					goBackForResult();
				}
				break;		
				case 406:{
					// Only the loading dialog is closed for 406 and 404; the task dialog is left
					// as it is.
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				case 404:{
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				case 140:{//上传单个成功，更新数据
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					try {
						// The message object must be the uploaded file model; its data replaces
						// the cached entry for that ID before the screen is refreshed.
						FileModel_NetworkDisk oneDriveFileModel = (FileModel_NetworkDisk)msg.obj;
						NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(oneDriveFileModel.getFileId(),oneDriveFileModel);
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						formatOneDriveData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};

	/**设置同步状态*/
	private void formatOneDriveData(){
		// The state comes from the cache by file ID and size, and any value above 0 counts as
		// downloaded; drawing types get a local JNI thumbnail when downloaded and a remote
		// thumbnail URL built from refid otherwise, and other types get an empty icon.
		try {
			String fileIcon = "";
			int fileState = NetdiskOneDriveUtils.getOneDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());//本地是否已经下载
			boolean boolDownload = fileState > 0;//是否已经下载过
			String downloadFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(mFileModel_NetworkDisk.getFileId());//云盘文件下载后路径
			if(boolDownload){//已经下载成功，则取本地缩略图
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(downloadFilePath);
				}
			}else{
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
					fileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			mFileModel_NetworkDisk.setFileIcon(fileIcon);
			// The model's path is replaced with the cached download path, which may differ from
			// what the caller passed in.
			mFileModel_NetworkDisk.setFilePath(downloadFilePath);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(boolDownload);
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**文件同步：状态说明：0 待下载 1 上传中 2 同步完成 3 同步异常 4 同步冲突
	 * */
	private void syncNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

		// Raised before any outcome is known, so even state 1, which does nothing, makes the
		// screen return RESULT_OK.
		boolReturnValue = true;
		//1.判断是否是上传状态，上传同步无法操作
		FileModel_NetworkDisk fileModel = mFileModel_NetworkDisk;
		int fileState = fileModel.getFileState();
		String downloadFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileModel.getFileId());
		// The thumbnail cache for the local copy is cleared before every branch so a new thumbnail
		// is built afterwards.
		clearThumbnailPic(downloadFilePath);//清理缩略图缓存
		// States: 0 downloads, 1 does nothing, 2 uploads the local copy, 3 downloads again, 4
		// moves the local copy aside and downloads; states outside 0 to 4 do nothing.
		switch (fileState){
			case 0:{//待下载：直接下载
				checkDownloadFiles(false, fileModel);
			}
			break;
			case 1:{//上传中：无法同步
				hideDataLoadingProgress();
				hideProgressTask();
			}
			break;
			case 2:{//已下载：替换新文件
				updateOneDriveFiles(fileModel);
			}
			break;
			case 3:{//同步异常：重新下载
				downloadOneDriveFiles(false, fileModel);
			}
			break;
			case 4:{//同步冲突：同一个fileId同步冲突，则重命名
				// The local copy is renamed to its base name plus "_" plus the conflict string,
				// made unique within the conflict folder, then moved there so the fresh download
				// can take the original place.
				String fileExtension = GCFileUtils.getFileExtensionPoint(downloadFilePath);
				String fileNameConflict = GCFileUtils.getFileNameNoExtension(downloadFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
				String fileCurrentRename = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameConflict, fileExtension);
				GCFileUtils.renameFile(downloadFilePath,fileCurrentRename);
				// 移动到冲突目录
				GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(downloadFilePath) + fileCurrentRename, FOLDERCONFLICT_PATH);
				//下载冲突文件
				downloadOneDriveFiles(false, fileModel);
			}
			break;
		}
	}


	/**
	 * 单个文件下载(网盘缩略图默认打开方式：真实图片)
	 * @param boolOnItemClick：true:直接打开，false：目录同步
	 * @param fileModel_NetworkDisk 下载存在文件
	 */
	private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			// Looks for an existing local copy; when found it is copied into downloads/<fileId>/,
			// renamed to the cloud file name and recorded in the cache, then case 130 is posted so
			// the result follows the same path as a real download; otherwise a real download
			// starts.
			String fileCheckPath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if(GCFileUtils.isFileExist(fileCheckPath)){
				// 创建下载目录
				String fileNameRename = fileModel_NetworkDisk.getFileName();
				String fileId = fileModel_NetworkDisk.getFileId();
				fileModel_NetworkDisk.getRefid();
				String downloadDirPath = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator + fileId + File.separator;
				GCFileUtils.createDir(downloadDirPath);
				// 文件复制：压缩包复制之后zip文件
				GCFileUtils.copyFileTo(fileCheckPath,downloadDirPath);
				// 文件重命名：压缩包改名之后zip文件目录：downloadDirPath + fileNameRename
				// 更新文件路径
				String downloadFilePath = downloadDirPath + GCFileUtils.getFileName(fileCheckPath);
				downloadFilePath = GCFileUtils.renameFile(downloadFilePath,fileNameRename);

				/**更新备份文件路径*/
				fileModel_NetworkDisk.setFilePath(downloadFilePath);// 更新文件路径
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(downloadFilePath));// 重新生成文件MD5
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk);

				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = fileModel_NetworkDisk;
				if(boolOnItemClick){
					msg.arg1 = 100;
				}else{
					msg.arg1 = -100;
				}
				// Cleared here so a cancel from an earlier load does not make the handler drop
				// this result.
				boolCancelLoading = false;
				handlerFragmentChild.sendMessage(msg);// 回调刷新界面
			}else{
				downloadOneDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**移动到
	 * @param fileModel_NetworkDisk 移动的文件参数
	 * */
	private void moveOneDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			List<FileModel_NetworkDisk> mListOperationDatas = new ArrayList<>();
			mListOperationDatas.add(fileModel_NetworkDisk);
			// Opens the OneDrive folder picker with a move operation and a one-item list; request
			// code 121 is matched in onActivityResult.
			Intent intent = new Intent(mContext, FileUploadOneDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) mListOperationDatas);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);// 移动文件的选择路径
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	    /**显示删除dialog
     * @param  fileModel_NetworkDisk 删除的文件参数
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel),
                false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				// The loading dialog stays up until the handler receives the delete result.
				showDataLoadingProgress();//弹出取消框
				NetdiskOneDriveUtils mNetworkDiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
				mNetworkDiskUtils.getFileDelete(fileModel_NetworkDisk.getFileId());
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**下载文件到本地
	 * @param boolItemClick 是否在下载后直接打开
	 * @param fileModel_NetworkDisk 下载文件
	 * */
	private void downloadOneDriveFiles(boolean boolItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			showDataLoadingProgress();
			// Both branches differ only in the open flag; the model is cached by ID first so
			// handler case 130 can find and update that entry.
			if(boolItemClick){
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk);
				NetdiskOneDriveUtils mNetworkDiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
				mNetworkDiskUtils.getFileDownload(fileModel_NetworkDisk,true);//下载文件
			}else{
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk);
				NetdiskOneDriveUtils mNetworkDiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
				mNetworkDiskUtils.getFileDownload(fileModel_NetworkDisk,false);//下载文件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**上传文件到云库
	 * @param fileModel_NetworkDisk 云文件同步版本
	 * */
	private void updateOneDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			// Upload runs only when the network check passes and the local file exists; otherwise
			// nothing happens and no dialog is shown.
			if(checkNetworkAvailable(true)){
				File mUploadFile = new File(fileModel_NetworkDisk.getFilePath());
				if(mUploadFile.exists()){
					showDataLoadingProgress();//弹出进度框
					NetdiskOneDriveUtils mNetworkDiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
					mNetworkDiskUtils.getFileUpdate(fileModel_NetworkDisk, mUploadFile);//上传文件
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 121 is acted on, closing this screen with RESULT_OK; a
		// cancelled move leaves the screen open.
		switch (resultCode) {
		case Activity.RESULT_OK:{
			switch (requestCode){
			case 121:{//剪切移动
				boolReturnValue = true;
				goBackForResult();
			}
			break;
			}
		}
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		// Opts this screen into the event bus so onReceiveEvent is called.
		return true;
	}
	
	
	/**OneDrive EventBus 刷新下载结果
	 * @param event
	 */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
		// Code 1118481 carries a Boolean; only true marks the result changed and refreshes the
		// state from the cache.
		case 1118481: {// OneDrive下载成功
			boolean boolIsDownload = (Boolean) event.getData();
			if(boolIsDownload){
				boolReturnValue = true;
				formatOneDriveData();
			}
		}
			break;
		}
	}
	
	
}
