/*
 * Shows one network-disk file's details and lets the user sync, move, delete or unpack it. It
 * keeps a JSON record per file in SharedPreferences, keyed by the file's network path. onCreate
 * reads the model from the intent and builds the views and menu, and loadData paints name, size,
 * state and icon. Sync chooses download, upload or conflict handling from the state that
 * getBaiduFileState derives by comparing the cached MD5 and size with the local copy and the
 * network size. Background results return through handlerFragmentChild as message codes, and the
 * success branches update the cache and call formatBaiduData to recompute and repaint.
 * boolReturnValue records whether anything changed, and goBackForResult turns it into RESULT_OK or
 * RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * 文件详情 BAIDUPAN
 */
public class FileDetailBaiduActivity extends BaseActivity {
	
	/**
	 * Intent extra keys read in onCreate. The model extra must be present, or the screen closes at
	 * once with RESULT_CANCELED.
	 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	
	private Context mContext;
	
	//DATA
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	/**
	 * Network folder the file was opened from. Uploads go to it, and the 201 and 202 branches
	 * build cache keys by appending a file name to it.
	 */
	private String inputFilePath_Netdisk = "";
	private String strNetworkDiskName = "";
	private String openFileFromKey = "";
	/**
	 * Set true by a sync, a successful rename, delete or move, or a successful event, so that
	 * goBackForResult reports RESULT_OK to the caller.
	 */
	private boolean boolReturnValue = false;
	/**
	 * These hold base names only. onCreate appends the disk name to each, so every preference file
	 * and key used here belongs to that one disk.
	 */
	private String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
	private String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
	private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
	private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";
	/**
	 * Token read from preferences in onCreate. It is the empty string, not null, when nothing was
	 * saved.
	 */
	private String mAccessToken = null;
	/**
	 * Local download and conflict folders for this disk, both filled in onCreate.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	
	
	//VIEW
	private TextView textViewFileName,textViewFileSize,textViewFilePath,textViewFileType,
					 textViewFileTime,textViewFileStatus;
	private ImageView imageViewFileIcon;
	private GridView gridViewMenuList;

	/**
	 * Parallel lists in which the label and icon at one index describe one menu entry. The adapter
	 * and the click listener both fetch the icon by position, so both lists must be filled in the
	 * same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<>();
	private List<Integer> mListMenuIcons = new ArrayList<>();

	//百度网盘request
	private BaiduPCSClient m_BaiduAPI;

	//HttpCancelable
	private org.xutils.common.Callback.Cancelable mHttpCancelable;

	//Dialog
	private CustomDialogProgressLoading mCustomDialogLoading;
	//Progress Dialog
	private CustomDialogProgressTask mCustomDialogProgressTask;
	/**
	 * Raised by the loading dialog's cancel button. Background rename and delete threads check it
	 * after their API call returns and then drop their result message. It is reset each time the
	 * loading dialog is shown.
	 */
	private boolean boolCancelLoading = false;//取消网络请求
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;
		
		// The preference names are built before getCacheAccessToken runs, because that method
		// reads ACCOUNT_PREFS_NAME_BAIDU and ACCESS_KEY_NAME_BAIDU.
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);
		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName;
		ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName;
		CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + strNetworkDiskName;
		CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName;
		
		mAccessToken = getCacheAccessToken();
		m_BaiduAPI = new BaiduPCSClient();
		m_BaiduAPI.setAccessToken(mAccessToken);
		
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
		}
		
		// When the caller passes no source key, the screen falls back to "netdisk".
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		
		// Order matters here. initMenuList finds the grid before onScreenChangenOrPADMenus, which
		// does nothing while the grid is null. It also runs before loadData, whose last step sets
		// the grid's adapter. Without a model the activity finishes at once with RESULT_CANCELED,
		// since boolReturnValue is still false.
		if (mFileModel_NetworkDisk != null) {
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		}else{
			goBackForResult();
		}
		
	}

	/**
	 * Reads the saved token and also assigns it to mAccessToken. A missing entry yields the empty
	 * string.
	 */
	private String getCacheAccessToken() {
		SharedPreferences preferences = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, 0);
		mAccessToken = preferences.getString(ACCESS_KEY_NAME_BAIDU, "");
		return mAccessToken;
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
		// The column count depends on orientation, so it is applied again after each configuration
		// change.
		onScreenChangenOrPADMenus();
	}
	
	@Override
    public void onBackPressed() {
		goBackForResult();
	}
	
	/**
	 * On success the original intent is handed back, so the caller gets its own extras in the
	 * result. Any exception while finishing is only logged.
	 */
	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			}else{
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
		// The Open button starts hidden. loadData shows it only for a downloaded non-archive file.
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the model's local path, which the 201 and 202 branches and formatBaiduData
				// keep current.
				GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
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
	
	/** 横竖屏切换 */
	private void onScreenChangenOrPADMenus() {
		// Column counts: a tablet gets 8 in landscape and 7 in portrait, a phone 6 and 4. Any
		// other orientation value keeps the current count, and nothing happens before initMenuList
		// has found the grid.
		try {
			if (gridViewMenuList != null) {
				int orientation = getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);	
						}	
					}else if (orientation == Configuration.ORIENTATION_PORTRAIT) {		
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);	
						}	
					}
				}else{
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);	
						}	
					}else if (orientation == Configuration.ORIENTATION_PORTRAIT) {		
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(4);	
						}	
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initMenuList() {
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
		
		//open File
		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Dispatches on the icon resource at the clicked position rather than on the
				// index, so an entry keeps working wherever it sits in the list.
				switch (mListMenuIcons.get(arg2)) {
					case R.drawable.selector_button_file_sync:
						// Sync reads the state from mFileModel_NetworkDisk, which formatBaiduData
						// keeps up to date.
						syncNetworkFiles(mFileModel_NetworkDisk);
						break;
					case R.drawable.selector_button_file_unzip:
						// An archive that is not downloaded yet is fetched first with the
						// item-click flag set. The 201 handler then unpacks it with
						// openFileByApp_RAR_ZIP.
						if (mFileModel_NetworkDisk.getFileState() == 0) {
							checkDownloadFiles(true, mFileModel_NetworkDisk);
						} else {
							GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
						}
						break;
					case R.drawable.selector_button_file_rename:
						renameNetworkFiles(mFileModel_NetworkDisk);
						break;
					case R.drawable.selector_button_file_move:
						moveNetworkFiles(mFileModel_NetworkDisk);
						break;
					case R.drawable.selector_button_file_delete:
						showDialogDeleteNetwork(mFileModel_NetworkDisk);
						break;
				}

			}
		});
	}
	
	/**
	 * Rebuilt on every loadData, so both lists are cleared first to keep entries from piling up
	 * across refreshes.
	 */
	private void loadDataMenuList() {
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		
		// Uppercasing makes the match case-insensitive, so "Plan.zip" and "plan.RAR" both add the
		// unpack entry. For archives the Open button is hidden again, and because this runs after
		// loadData's own show or hide step, archives never show it.
		if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || 
				mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			hideHeaderButtonRight(true);
		}

		// A new adapter is set on each refresh. convert takes the icon from mListMenuIcons at the
		// same position as the label.
		gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
		    @Override
		    protected void convert(BaseAdapterHelper helper, String item) {
		    	helper.setText(R.id.textViewMenusItem, item);
		    	helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
		    }
		});
	}
	
	/**
	 * Paints every field from mFileModel_NetworkDisk. formatBaiduData calls it again after each
	 * refresh, so every step here must be safe to repeat.
	 */
	private void loadData() {
		
		//缩略图
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
				
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		// Shows the parent folder of the network path, not of the local copy.
		textViewFilePath.setText(GCFileUtils.getFilePathOfParent(mFileModel_NetworkDisk.getFilePath_network()));

		String strFileState = mContext.getString(R.string.networkdisk_file_status0);
		int colorState = R.color.gstar_text_color_red;
		int iconDrawable = R.drawable.netdisk_state_sync;

		// State mapping: 0 is gray with the network icon, and 1 is blue with the download icon.
		// States 2 and 3 share the status2 label in red with the sync icon, and 4 is yellow with
		// the conflict icon. Any other value keeps the status0 label in gray.
		switch (mFileModel_NetworkDisk.getFileState()) {
			case 0:
				strFileState = mContext.getString(R.string.networkdisk_file_status0);
				colorState = R.color.gstar_text_color_gray;
				iconDrawable = R.drawable.netdisk_state_network;
				break;
			case 1:
				strFileState = mContext.getString(R.string.networkdisk_file_status1);
				colorState = R.color.gstar_text_color_blue;
				iconDrawable = R.drawable.netdisk_state_download;
				break;
			case 2:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				colorState = R.color.gstar_text_color_red;
				iconDrawable = R.drawable.netdisk_state_sync;
				break;
			case 3:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				colorState = R.color.gstar_text_color_red;
				iconDrawable = R.drawable.netdisk_state_sync;
				break;
			case 4:
				strFileState = mContext.getString(R.string.networkdisk_file_status3);
				colorState = R.color.gstar_text_color_yellow2;
				iconDrawable = R.drawable.netdisk_state_conflict;
				break;
			default:
				colorState = R.color.gstar_text_color_gray;
				iconDrawable = R.drawable.netdisk_state_network;
				break;
		}
		textViewFileStatus.setText(strFileState);
		textViewFileStatus.setTextColor(getResources().getColor(colorState));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, 0, 0, 0);

		//右上角打开按钮
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		}else{
			hideHeaderButtonRight(true);
		}

		//图标
		int fileIconDefault = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(fileIconDefault);
		//DWG缩略图
		if (mFileModel_NetworkDisk.isDownload() &&
				ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) &&
					!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
			defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, fileIconDefault, fileIconDefault);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}
				
		// Runs last, so its archive check overrides the Open button set above.
		loadDataMenuList();
	}
	
	/** 显示Loading dialog */
	private void showDataLoadingProgress() {
		try {
			// Cleared on each show, so a cancel from an earlier task does not suppress this task's
			// result.
			boolCancelLoading = false;
			// The dialog is built once and reused on later calls.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
				.setTitle("")
				.setCancelable(false)
				.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						// Cancelling hides both dialogs and raises the flag. The running thread is
						// not stopped; only its result message is dropped.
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

	/** 隐藏Loading dialog */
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
	 *  显示Progress About Task
	 */
	private void showProgressTask(String title,String content) {
		try {
			// The task dialog is built once. Its cancel button hides both dialogs and also cancels
			// mHttpCancelable when one is set.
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

			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(content);
			// Progress is reset to zero on each call, so a reused dialog does not start from the
			// previous task's value.
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 设置进度条
	 * @param total
	 * @param current
	 */
	private void showProgressTaskValue(long total,long current) {
		// Does nothing until showProgressTask has created the dialog.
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
	 * 设置百度网盘ALL数据缓存：FilePath_network,FileModel_NetworkDisk
	 * @param strFileNetwork 全路径，唯一标识
	 * @param fileData 存储数据
	 */
	private void setCacheBaiduNetworkModelOne(String strFileNetwork,FileModel_NetworkDisk fileData) {
		// Stores the model as JSON under its network path in the CACHE_KEY_BAIDU_DATA preferences.
		// commit writes synchronously, so an immediate getBaiduFileState reads the new record. A
		// null model writes nothing.
		if (fileData != null) {
			try {
				String strCache = JSON.toJSONString(fileData);
				SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
				preferences.edit().putString(strFileNetwork, strCache).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * 获取百度网盘ALL数据缓存：FilePath_network,FileModel_NetworkDisk
	 * @param strFileNetwork 全路径，唯一标识
	 * @return
	 */
	private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String strFileNetwork) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
			String strCache = preferences.getString(strFileNetwork, "");
			// An empty value, or one without braces, counts as no entry and yields null, as does
			// any parse failure.
			if (!TextUtils.isEmpty(strCache) && strCache.contains("{") && strCache.contains("}")) {
				return JSON.parseObject(strCache, FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取百度网盘ALL缓存的LocalFilePath_network
	 * @param strFileNetwork 全路径，唯一标识
	 * @return
	 */
	private String getCacheBaiduFilePathOne(String strFileNetwork) {
		try {
			// Returns the empty string when no record is cached for the path.
			FileModel_NetworkDisk mFileModel = getCacheBaiduNetworkModelOne(strFileNetwork);
			if (mFileModel != null) {
				return mFileModel.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 获取百度网盘文件的状态：未下载、已下载、本地修改、网盘修改、冲突
	 * @param strFileNetwork 全路径，唯一标识
	 * @param sizeFileNetwork 网盘文件大小
	 * @return
	 */
	private int getBaiduFileState(String strFileNetwork,long sizeFileNetwork) {
		// Stays 0 when no record is cached, when the local copy is gone, or on any exception.
		int fileState = 0;
		try {
			FileModel_NetworkDisk mFileModel = getCacheBaiduNetworkModelOne(strFileNetwork);
			if (mFileModel != null) {
				String strLocalPath = mFileModel.getFilePath();
				if (GCFileUtils.isFileExist(strLocalPath)) {//已下载
					String MD5Old = mFileModel.getFileMD5_Old();
					String MD5New = GCFileUtils.getFileMD5(strLocalPath);
					long sizeOld = mFileModel.getFileSize();
					long sizeNew = GCFileUtils.getFileSize(strLocalPath, false);

					// Both size checks use the cached size, not the local one. Cached 1000,
					// network 1200 and a changed local MD5 give 4; with the MD5 unchanged they
					// give 3. Cached 1000, network 1000, same MD5 and local size 1000 give 1; a
					// changed MD5 gives 2.
					if (!MD5Old.equalsIgnoreCase(MD5New) && sizeOld != sizeFileNetwork) {//冲突
						fileState = 4;
					}else if(MD5Old.equalsIgnoreCase(MD5New) && sizeOld != sizeFileNetwork){//Network Edit
						fileState = 3;
					} else if(MD5Old.equalsIgnoreCase(MD5New) && sizeNew == sizeFileNetwork){//已下载
						fileState = 1;
					} else {
						fileState = 2;//未下载 or Local Edit
					}
					//更新缓存
					mFileModel.setFilePath(strLocalPath);
					setCacheBaiduNetworkModelOne(strFileNetwork, mFileModel);
				}else{//新建、未下载
					// The local copy is gone, so the cached entry is removed and the state stays 0.
					mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE).edit().remove(strFileNetwork).commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileState;
	}
	
	/** 格式化百度网盘数据：fileStatud、Download、Local */
	private void formatBaiduData(){
		try {
			// Recomputes state from the cache. Any state above 0 counts as downloaded.
			int fileState = getBaiduFileState(mFileModel_NetworkDisk.getFilePath_network(), mFileModel_NetworkDisk.getFileSize());
			boolean boolDownflag = fileState>0 ? true : false;
			String strFilePathFinal = getCacheBaiduFilePathOne(mFileModel_NetworkDisk.getFilePath_network());
			String strFileIcon = "";
			// Thumbnail source for DWG-type files: an icon made from the downloaded copy, or else
			// a remote thumbnail URL built from the refid. Other types get an empty icon, which
			// loadData skips.
			if (boolDownflag) {
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePathFinal);
				}
			}else{
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
					strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			mFileModel_NetworkDisk.setFileIcon(strFileIcon);
			
			mFileModel_NetworkDisk.setFilePath(strFilePathFinal);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(boolDownflag);
			
			// Repaints with the new state, which also rebuilds the menu.
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 按文件状态同步：下载、上传或处理冲突
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk netDiskFilesModel){
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// Set before any work starts, so leaving the screen reports RESULT_OK even if the transfer
		// later fails.
		boolReturnValue = true;
		
		FileModel_NetworkDisk mFileModel = mFileModel_NetworkDisk;
		int fileStateWinner = mFileModel.getFileState();
		// The local path comes from the cache, because the conflict branch renames and moves that
		// exact file.
		String localFilePathWinner = getCacheBaiduFilePathOne(mFileModel.getFilePath_network());
		
		//更新缩略图
		clearThumbnailPic(localFilePathWinner);
		
		switch (fileStateWinner) {
			// The local copy is renamed to its base name plus an underscore and the localized
			// conflict label, made unique against FOLDERCONFLICT_PATH, and moved there. This keeps
			// the local edits before the network version is downloaded over the original path.
			case 4://冲突
				String fileend = GCFileUtils.getFileExtensionPoint(localFilePathWinner);
				String filename = GCFileUtils.getFileNameNoExtension(localFilePathWinner) + "_" + mContext.getString(R.string.networkdisk_conflict);
				filename = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, filename, fileend);
				GCFileUtils.renameFile(localFilePathWinner, filename);
				String localPathSrc = GCFileUtils.getFilePathOfParent(localFilePathWinner)+filename;
				GCFileUtils.moveFileTo(localPathSrc, FOLDERCONFLICT_PATH);
				
				//下载更新,元数据不变可直接下载覆盖
				downloadBaiduFiles(false, mFileModel);
				
				break;
			case 3://Network Edit
				downloadBaiduFiles(false, mFileModel);
				break;
			// Sends the local copy up to inputFilePath_Netdisk.
			case 2://未下载 or Local Edit
				uploadBaiduFiles(mFileModel);
				break;
			// Nothing to transfer, so only any open dialogs are closed.
			case 1://已下载
				hideDataLoadingProgress();
    			hideProgressTask();
				break;
			// Not downloaded: a matching local copy is tried first, before a network download.
			case 0:
				checkDownloadFiles(false, mFileModel);
				break;
		}	
	}

	/** 检查本地是否已有该文件，有则复制到下载目录并显示进度，没有则从网盘下载 */
	private void checkDownloadFiles(final boolean boolOnItemClick,final FileModel_NetworkDisk mFileModel){
		try {
			// GCFileUtils looks for an existing local copy of this file. If one exists it is
			// copied into place instead of downloaded.
			String strFileLocalExist = GCFileUtils.checkDownloadFilesExists(mFileModel);
			if (GCFileUtils.isFileExist(strFileLocalExist)) {
				String strFileName = mFileModel.getFileName();//网盘名字
				String strFilePath_network = mFileModel.getFilePath_network();

				showProgressTask(mContext.getResources().getString(R.string.download), mFileModel.getFileName());
				long fileSize = mFileModel.getFileSize();
				// The bar jumps to one third before the copy and to full after it. A 3000-byte
				// file shows 1000 of 3000, then 3000 of 3000.
				showProgressTaskValue(fileSize ,fileSize/3*1);

				// Per-file folder named by the MD5 of the network path, so files with the same
				// name from different network folders land in separate folders.
				String strFileLocalDir = FOLDERDOWNLOAD_PATH + File.separator + GCStringUtils.getMD5String(strFilePath_network) + File.separator;
				GCFileUtils.createDir(strFileLocalDir);
				GCFileUtils.copyFileTo(strFileLocalExist, strFileLocalDir);
				String filePathFinal = GCFileUtils.getFileName(strFileLocalExist);
				filePathFinal = strFileLocalDir + filePathFinal;
				// The copy takes the network file's name, whatever the found file was called.
				filePathFinal = GCFileUtils.renameFile(filePathFinal, strFileName);

				//set
				mFileModel.setFilePath(filePathFinal);
				// Records the MD5 baseline that getBaiduFileState later compares against to detect
				// local edits.
				mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathFinal));
				setCacheBaiduNetworkModelOne(mFileModel.getFilePath_network(), mFileModel);

				showProgressTaskValue(fileSize ,fileSize);

				//发送LOCAL PATH
				Message message = handlerFragmentChild.obtainMessage();
				// Reuses the download-success branch. arg1 100 makes it unpack the archive; -100
				// only shows a toast.
				message.what = 201;
				message.obj = filePathFinal;
				if (boolOnItemClick) {
					message.arg1 = 100;
				}else{
					message.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(message);
			}else{
				//下载
				downloadBaiduFiles(boolOnItemClick, mFileModel);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			//error
			Message message = new Message();
			// Only a missing resource is caught here. Code 310 has no branch in the handler and
			// falls to default.
			message.what = 310;
            handlerFragmentChild.sendMessage(message);
		}
	}

	/** 修改文件名 */
	private void renameNetworkFiles(final FileModel_NetworkDisk mFileModel){
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {						
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
						// The file type is appended, so input "site" with type "dwg" becomes
						// "site.dwg". An empty input shows a toast and returns before dismiss,
						// leaving the dialog open.
						String inputName = builder.getEditText().getText().toString().trim();
						if (!TextUtils.isEmpty(inputName)) {
							inputName = inputName + "." +mFileModel.getFileType();
							String filePathOld = mFileModel.getFilePath_network();
							String filePathNew = GCFileUtils.getFilePathOfParent(mFileModel.getFilePath_network()) + File.separator + inputName;
							renameBaiduFiles(filePathOld, filePathNew);
						}else{
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
							return;
						}
						
						dialog.dismiss();
					}
				})
				.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {						
					@Override
					public void onClick(DialogInterface dialog, int which) {					
						dialog.dismiss();
					}
				}).create();
			// The field is pre-filled with the current name minus its extension, with the cursor
			// at the end.
			String strName = GCFileUtils.getFileNameNoExtension(mFileModel.getFileName());
			builder.getEditText().setText(strName);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 移动操作  */
	private void moveNetworkFiles(FileModel_NetworkDisk mFileModel){
		try {
			List<String> listFilePathNetdisk = new ArrayList<>();
			listFilePathNetdisk.add(mFileModel.getFilePath_network());
			// Request code 121 is matched in onActivityResult, which closes this screen with
			// RESULT_OK when the move succeeds.
			Intent intent = new Intent(mContext, FileUploadBaiduActivity.class);
			intent.putExtra("file_operation_type", mContext.getString(R.string.move));
			intent.putExtra("filePathArray", listFilePathNetdisk.toArray(new String[listFilePathNetdisk.size()]));
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 删除操作  */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel) {
		// The dialog cannot be cancelled. The negative button does nothing beyond closing it.
		MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.delete), "",
				mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);// 不可以取消
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			
			@Override
			public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				hideDataLoadingProgress();
				deleteBaiduFiles(mFileModel);
				
			}
			
			@Override
			public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
				
			}
		});
		dialog.showDialog();
	}
	
	/** 修改文件名 */
	private void renameBaiduFiles(final String filePathOld,final String filePathNew) {
		showDataLoadingProgress();
		// Runs off the main thread. The result is posted as 800 with the new path, or as 801,
		// unless the user has cancelled the loading dialog meanwhile.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.rename(filePathOld, filePathNew);
					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 800;
						msg.obj = filePathNew;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 801;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}
	
	
	/** 删除文件 */
	private void deleteBaiduFiles(final FileModel_NetworkDisk mFileModel) {
		showDataLoadingProgress();
		// Same pattern as rename: 900 on success, which closes the screen, or 901 on failure, both
		// dropped after a cancel.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.deleteFile(mFileModel.getFilePath_network());
					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 900;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 901;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	/** 下载BAIDUNETWORK */
	private void downloadBaiduFiles(boolean boolOnItemClick,final FileModel_NetworkDisk mFileModel) {
		try {
			// The model is cached first, so a record exists under its network path before the
			// transfer. The handler passed in is the one whose 201 and 401 branches handle
			// download success and failure.
			setCacheBaiduNetworkModelOne(mFileModel.getFilePath_network(), mFileModel);
			BaiduDownloadFile download = new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, mFileModel, strNetworkDiskName, boolOnItemClick, null);
			download.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 上传文件 */
	private void uploadBaiduFiles(final FileModel_NetworkDisk mFileModel) {
		try {
			// Nothing happens without a network or an existing local file.
			if (checkNetworkAvailable(true)) {
				File fileUpload = new File(mFileModel.getFilePath());
				if (fileUpload != null && fileUpload.exists()) {
					BaiduUploadFile upload = new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, inputFilePath_Netdisk, fileUpload);
					upload.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the thread that builds the
	 * activity. Background rename and delete threads post here, so dialogs and views are only
	 * touched on that thread.
	 */
	public Handler handlerFragmentChild = new Handler(){

        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
				case 900://删除成功
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
					goBackForResult();
					break;
				case 901://删除失败
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					break;
				case 800://重命名成功
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					//Update UI
					if (msg.obj != null) {
						String filePathNew = msg.obj.toString();
						mFileModel_NetworkDisk.setFilePath_network(filePathNew);
						mFileModel_NetworkDisk.setFileName(GCFileUtils.getFileName(filePathNew));
					}
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					formatBaiduData();
					break;
				case 801://重命名失败
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					break;
				// Only closes the loading dialog.
				case 777:
					hideDataLoadingProgress();
					break;
                case 201://下载成功
                	hideDataLoadingProgress();
                	hideProgressTask();
                	boolReturnValue = true;
                	try {
                		if (msg != null && msg.obj != null) {
                			String filePathFinal = msg.obj.toString();
							// Ensures one separator between folder and name: "/apps/docs" and
							// "plan.dwg" become "/apps/docs/plan.dwg".
							String filePath_network = inputFilePath_Netdisk.endsWith("/") ? inputFilePath_Netdisk : inputFilePath_Netdisk + "/";
							filePath_network = filePath_network + GCFileUtils.getFileName(filePathFinal);
							//files
							mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathFinal, false));
							mFileModel_NetworkDisk.setFilePath(filePathFinal);
							mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathFinal));
							//set
							setCacheBaiduNetworkModelOne(filePath_network, mFileModel_NetworkDisk);
							//缩略图
							clearThumbnailPic(filePathFinal);
							
							formatBaiduData();
							// arg1 100 comes from the unpack menu path, which opens the archive
							// right after it arrives.
							if (msg.arg1 == 100) {
								GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filePathFinal, true);
							} else {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                    break;
                case 401://下载失败
                	hideDataLoadingProgress();
                	hideProgressTask();
                	try {
						if (msg != null && msg.obj != null) {
							msg.obj.toString();
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                	break;
				case 202://上传成功
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					try {
						if (msg != null && msg.obj != null) {
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
							String filePathFinal = msg.obj.toString();//本地文件
							String filePath_network = inputFilePath_Netdisk.endsWith("/") ? inputFilePath_Netdisk : inputFilePath_Netdisk + "/";
							filePath_network = filePath_network + GCFileUtils.getFileName(filePathFinal);
							//files
							mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePathFinal, false));
							mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathFinal, false));
							mFileModel_NetworkDisk.setFilePath(filePathFinal);
							mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathFinal));
							//set
							setCacheBaiduNetworkModelOne(filePath_network, mFileModel_NetworkDisk);
							//缩略图
							clearThumbnailPic(filePathFinal);
							
							formatBaiduData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 402://上传失败
					hideDataLoadingProgress();
					hideProgressTask();
					try {
						if (msg != null && msg.obj != null) {
							msg.obj.toString();
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
						}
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	     // A cancelled result returns before the request-code switch, so only RESULT_OK and
	     // RESULT_FIRST_USER reach it.
	     super.onActivityResult(requestCode, resultCode, data);
	     //成功
	     switch (resultCode) {
	     	case RESULT_OK:
	     		break;
	     	case RESULT_CANCELED:
	     		return;
			case RESULT_FIRST_USER:
				break;
		}
	     switch (requestCode) {
			case 121:
				// After a move the file is no longer at this path, so the screen closes and
				// reports a change.
				if (resultCode == Activity.RESULT_OK) {
					//移动成功，返回上一页
                    boolReturnValue = true;
					goBackForResult();
				}
				break;
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Event code 1118481 carries a boolean. True marks the screen as changed and recomputes
		// state from the cache; false is ignored.
		if (event.getCode() == 1118481){
			boolean isSuccess = (boolean) event.getData();
			if (isSuccess){
				boolReturnValue = true;
				formatBaiduData();
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
