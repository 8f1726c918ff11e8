/*
 * Lets the user pick a folder on a Baidu netdisk account and then either upload local files into
 * it or move remote files into it, ending with RESULT_OK or RESULT_CANCELED. An access token, read
 * from SharedPreferences or obtained through OAuth, enables the PCS client; getBaiduEntry then
 * fetches a folder listing in the background, handlerMain receives it, formatBaiduData turns it
 * into folder rows for the list adapter, and loadFilePathData redraws the breadcrumb bar from
 * currentPath. Uploads run one file at a time, and each success or failure message on handlerMain
 * starts the next file. Moves and folder creation run on a worker thread and report back through
 * the same handler. Folder listings and per-file records share one preferences store, which also
 * supplies listings when the network is down.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduUploadFile;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUploadBaiduActivity extends BaseActivity {
	/**
	 * 上传、移动
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";

	/**
	 * Must be set from the intent and must not be null, because onCreate, initControl and the OK
	 * button call equalsIgnoreCase on it directly.
	 */
	private String fileOperationName;
	/**
	 * 需要上传的文件路径
	 */
	private String[] filePathArray;
	private Context mContext;

	private RecyclerView mRecyclerView; 
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private String strNetworkDiskName; // NetworkDisk name
	/**
	 * Folder rows currently shown, rebuilt from listBaiduFiles by formatBaiduData; the adapter and
	 * the click listeners index into it by list position.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

	private BaiduPCSClient m_BaiduAPI;
	/**
	 * True only after setCacheAccessToken received a non-empty token; getBaiduEntry starts a login
	 * instead of loading while it is false.
	 */
	private boolean boolLoggedIn; // Check whether we are already logged in
	private SwipeRefreshLayout swipeRefreshLayout;

	private ListView listViewBaiduFiles;
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;

	/**
	 * An empty or null token means the user is not signed in, so the OK and new-folder buttons
	 * start a login instead of acting.
	 */
	private String mAccessToken = null;

	/**
	 * Placeholder prefixes only; onCreate replaces all four with application-wide prefixes plus
	 * the disk name before any preference is read.
	 */
	private String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
	private String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
	private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
	private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";

	/**
	 * Navigation stack of remote folder paths: index 0 is the folder shown now and the last
	 * element is the root added in onCreate. Every request and upload target reads
	 * currentPath.get(0).
	 */
	private List<String> currentPath = new ArrayList<String>();
	/**
	 * Raw listing of the current folder, as received from the server or read back from the offline
	 * cache.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> listBaiduFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();

	/**
	 * Receives result codes from background tasks and worker threads and handles them on the
	 * thread that created the activity: 200 listing loaded, 201 and 202 upload success, 402 upload
	 * failure, 400 and 401 errors, 800 and 801 move result, 1000 and 1001 folder creation result,
	 * and 777 cancel.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {

						listBaiduFiles = (List<BaiduPCSActionInfo.PCSCommonFileInfo>) msg.obj;
						// Only a listing for the folder that is still current reaches this point
						// (see getBaiduEntry), so it is cached under the folder that was requested.
						// It is also used as the offline fallback in getBaiduEntry.
						setCacheBaiduDataToLocal(currentPath.get(0),listBaiduFiles);
						formatBaiduData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("baidu", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 401:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("baidu", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("baidu", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
					}
					// A failed file is not counted in uploadSuccessCount, but the chain still
					// moves on to the next file.
					uploadIndex++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 201:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						String filePath = msg.obj.toString();
						// The remote path of the uploaded file is the current folder plus its file
						// name, adding a slash only when needed: "/docs/" and "a.dwg" give
						// "/docs/a.dwg", and "/docs" with "a.dwg" also gives "/docs/a.dwg".
						String fileNetworkPath = currentPath.get(0).endsWith("/") ? currentPath.get(0) + GCFileUtils.getFileName(filePath) : currentPath.get(0) + "/" + GCFileUtils.getFileName(filePath);
						// If a per-file record exists for that remote path, it is updated to point
						// at the uploaded local file with its current MD5. A later
						// getBaiduFileState then finds the hashes equal.
						FileModel_NetworkDisk fileModel = getCacheBaiduNetworkModelOne(fileNetworkPath);
						if(fileModel!=null){
							fileModel.setFilePath(filePath);
							fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
							setCacheBaiduNetworkModelOne(fileNetworkPath, fileModel);
						}
						clearThumbnailPic(filePath);
						formatBaiduData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 202:
				try {
					// A success is counted before advancing, so uploadFileTask can tell at the end
					// of the chain whether any file went up.
					uploadSuccessCount++;
					uploadIndex++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 800:
				try {
					hideDataLoadingProgress();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 801:
				try {
					hideDataLoadingProgress();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					goBackForResult(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777:
				// Marks the running operation as cancelled, so worker threads that check
				// boolCancelLoading post no result.
				boolCancelLoading=true;
				hideDataLoadingProgress();
				break;
			case 1000:
				hideDataLoadingProgress();
				try{
					// After a folder is created, the current folder is fetched again so the new
					// folder appears.
					getBaiduEntry(currentPath.get(0));
				}catch(Exception e){e.printStackTrace();}
				break;
			case 1001:
				hideDataLoadingProgress();
				try{
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				}catch(Exception e){e.printStackTrace();}
				break;
			}
		}
	};


	/**
	 * Reset to false each time the loading dialog is shown. It is set by the dialog's cancel
	 * button or message 777. The background request keeps running; only its result message is
	 * dropped.
	 */
	private boolean boolCancelLoading = false;

	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.buttonUploadOK) {
				if(TextUtils.isEmpty(mAccessToken))
					login();
				else{
					// Both counters are reset before each upload run, so pressing OK again starts
					// from the first file.
					if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
						uploadIndex = 0;
						uploadSuccessCount = 0;
						uploadFileTask();
					} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
						moveFileTask();
					}
				}
			} else if (view.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};

	/**
	 * Index into filePathArray of the file being uploaded; it stays at -1 until the OK button
	 * starts a run.
	 */
	private int uploadIndex = -1;
	private int uploadSuccessCount = 0;

	private List<String> listFilePathShow = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		mContext = FileUploadBaiduActivity.this;

		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;

		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		// The array is optional; when it is absent it stays null, and the upload and move tasks
		// then treat the request as having nothing to do.
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}

		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}

		// The preference file and key names must be built before getCacheAccessToken runs below,
		// because that method reads with these names.
		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName;
		ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName;
		CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + strNetworkDiskName;
		CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName;
		mAccessToken = getCacheAccessToken();

		m_BaiduAPI = new BaiduPCSClient();
		// The root folder must be on the stack, and initControl and initFilePathView must create
		// the list adapter, swipe layout and breadcrumb adapter, before setCacheAccessToken can
		// call getBaiduEntry, which uses all of them.
		currentPath.add(0, "/apps/GstarCAD_Android");
		initControl();
		initFilePathView();
		if (TextUtils.isEmpty(mAccessToken))
			login();
		else
			setCacheAccessToken(mAccessToken);
	}

	/**
	 * Returns the stored token, or an empty string when none is saved, and also caches it in
	 * mAccessToken.
	 */
	private String getCacheAccessToken() {
		SharedPreferences mPrefs = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, 0);
		String accessToken = mPrefs.getString(ACCESS_KEY_NAME_BAIDU, "");
		mAccessToken = accessToken;
		return accessToken;
	}

	/**
	 * Persists the token synchronously with commit and updates both the local login flag and the
	 * shared netdisk login state. A non-empty token starts a listing of the current folder; an
	 * empty one marks the disk as logged out.
	 */
	private void setCacheAccessToken(String accessToken) {
		SharedPreferences mPrefs = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, 0);
		mPrefs.edit().putString(ACCESS_KEY_NAME_BAIDU, accessToken).commit();
		mAccessToken = accessToken;
		boolLoggedIn = false;
		if (!TextUtils.isEmpty(accessToken)) {
			boolLoggedIn = true;
			NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
			m_BaiduAPI.setAccessToken(mAccessToken);
			getBaiduEntry(currentPath.get(0));
		} else {
			NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
			checkNetworkAvailable(true);
		}
	}

	/**
	 * Does nothing when checkNetworkAvailable reports no network. Otherwise it starts the OAuth
	 * flow with the "basic" and "netdisk" scopes.
	 */
	private void login() {
		if (!checkNetworkAvailable(true))
			return;
		try {
			BaiduOAuth mBaiduOAuth_Login = new BaiduOAuth();
			String api_key = "YOUR_BAIDU_API_KEY";
			String[] scope = { "basic", "netdisk" };
			mBaiduOAuth_Login.startOAuth(FileUploadBaiduActivity.this, api_key, scope, new BaiduOAuth.OAuthListener() {
				@Override
				public void onException(String arg0) {
					GCLogUtils.d("onException=" + System.currentTimeMillis());
					showToast(mContext.getResources().getString(R.string.toast_error));
					// An OAuth error or cancel closes the screen with RESULT_CANCELED, because
					// nothing here works without a token.
					goBackForResult(false);
				}

				@Override
				public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
					GCLogUtils.d("onComplete=" + System.currentTimeMillis());
					if (response != null) {
						mAccessToken = response.getAccessToken();
						// A successful sign-in goes through the same path as a cached token, so
						// the listing loads right away.
						setCacheAccessToken(mAccessToken);
					}
				}

				@Override
				public void onCancel() {
					GCLogUtils.d("onCancel=" + System.currentTimeMillis());
					showToast(mContext.getResources().getString(R.string.toast_error));
					goBackForResult(false);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showToast(String msg) {
		GCToastUtils.showToastPublic(msg);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GCLogUtils.d("onRestart=" + System.currentTimeMillis());
	}

	/** Called when the activity is about to start interacting with the user. */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		GCLogUtils.d("onResume=" + System.currentTimeMillis());
	}

	/** Called when the system is about to start resuming a previous activity. */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Refreshes the breadcrumb first and then requests the listing for strNetworkDir. When there
	 * is no network, it shows the listing last cached for that folder instead. If the user is not
	 * logged in, it starts a login instead of loading.
	 */
	private void getBaiduEntry(final String strNetworkDir) {
		try {
			loadFilePathData();
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					BaiduDownloadEntry mDownloadEntry = new BaiduDownloadEntry(mContext, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Listing results are dropped unless the requested folder is still the
							// current one. A slow reply for a folder the user has already left
							// therefore cannot overwrite the folder shown now.
							if (strNetworkDir.equals(currentPath.get(0)))
								handlerMain.handleMessage(msg);
						}
					}, m_BaiduAPI, strNetworkDir);
					mDownloadEntry.execute();
				}else{
					// Offline fallback: the listing that message 200 stored for this folder, or an
					// empty list when none was cached.
					listBaiduFiles = getCacheBaiduDataToLocal(strNetworkDir);
					formatBaiduData();
				}
			} else {
				login();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds m_ListFileModel_NetworkDisks from listBaiduFiles, sorts it by name in ascending
	 * order, and redraws the list. It also stops the pull-to-refresh indicator and clears the
	 * selection, because the row positions may have changed.
	 */
	private void formatBaiduData() {
		try {
			swipeRefreshLayout.setRefreshing(false);
			if (listBaiduFiles == null)
				listBaiduFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (BaiduPCSActionInfo.PCSCommonFileInfo mPCSCommonFileInfo : listBaiduFiles) {
				String fileNetworkPath = mPCSCommonFileInfo.path == null ? "" : mPCSCommonFileInfo.path;
				String fileName = GCFileUtils.getFileName(fileNetworkPath);
				if (mPCSCommonFileInfo.isDir || ApplicationStone.getInstance().isSupportFileType_All(fileNetworkPath)) {
					// only folders are listed as targets
					if (mPCSCommonFileInfo.isDir) {
						String fileIcon = "";
						String filePath = mPCSCommonFileInfo.path == null ? "" : mPCSCommonFileInfo.path ;
						long fileDate = mPCSCommonFileInfo.mTime;
						String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
						long fileSize = mPCSCommonFileInfo.size;
						String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
						// -1 marks a folder; for a file the state is later computed by
						// getBaiduFileState.
						int fileState = mPCSCommonFileInfo.isDir ? -1 : 0;
						String fileType = GCFileUtils.getFileExtensionNoPoint(fileNetworkPath);
						boolean isDir = mPCSCommonFileInfo.isDir;
						boolean download = false;
						if (!isDir) {
							fileState = getBaiduFileState(fileNetworkPath, fileSize);
							filePath = getCacheBaiduFilePathOne(fileNetworkPath);
							download = fileState > 0 ? true : false;
							if (download && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
								fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
							}
						}

						FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
						mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_baidu));
						mFileModel.setFileName(fileName);
						mFileModel.setFileIcon(fileIcon);
						mFileModel.setFilePath(filePath);
						mFileModel.setFilePath_network(fileNetworkPath);
						mFileModel.setFileDate(fileDate);
						mFileModel.setFileDateShow(fileDateShow);
						mFileModel.setFileSize(fileSize);
						mFileModel.setFileSizeShow(fileSizeShow);
						mFileModel.setFileState(fileState);
						mFileModel.setFileType(fileType);
						mFileModel.setDir(isDir);
						mFileModel.setDownload(download);
						m_ListFileModel_NetworkDisks.add(mFileModel);
					}
				}
			}

			if (m_ListFileModel_NetworkDisks != null) {
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
				// Selection is stored by row position, so it is cleared whenever the rows are
				// rebuilt.
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a folder listing cached as JSON under the folder path. Anything without braces,
	 * including a missing entry or an empty list saved as "[]", yields a new empty list.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> getCacheBaiduDataToLocal(String dataKey) {
		SharedPreferences mPrefs = getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0);
		String txt = mPrefs.getString(dataKey, "");
		if(!TextUtils.isEmpty(txt)&&txt.contains("{")&&txt.contains("}")){
			return JSON.parseObject(txt, new TypeReference<List<BaiduPCSActionInfo.PCSCommonFileInfo>>() {});
		}else{
			return new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
		}
	}

	/**
	 * A null listing is saved as an empty JSON array, so the offline fallback later reads it as an
	 * empty folder.
	 */
	private void setCacheBaiduDataToLocal(String dataKey,List<BaiduPCSActionInfo.PCSCommonFileInfo> listBaiduFiles) {
		if(listBaiduFiles==null)
			listBaiduFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
		String txt = JSON.toJSONString(listBaiduFiles);
		SharedPreferences mPrefs = getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0);
		mPrefs.edit().putString(dataKey, txt).commit();
	}

	/**
	 * Per-file records are stored in the same preferences file as folder listings, keyed by the
	 * file's remote path. A null record is ignored.
	 */
	private void setCacheBaiduNetworkModelOne(String dataKey,FileModel_NetworkDisk fileData) {
		try{
			if(fileData==null)
				return;
			String txt = JSON.toJSONString(fileData);
			SharedPreferences mPrefs = getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0);
			mPrefs.edit().putString(dataKey, txt).commit();
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Returns null when no JSON object is stored under the key or when parsing throws.
	 */
	private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String dataKey) {
		try{
			SharedPreferences mPrefs = getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0);
			String txt = mPrefs.getString(dataKey, "");
			if(!TextUtils.isEmpty(txt)&&txt.contains("{")&&txt.contains("}")){
				return JSON.parseObject(txt,FileModel_NetworkDisk.class);
			}
		}catch(Exception e){e.printStackTrace();}
		return null;
	}

	/**
	 * Returns the local path recorded for a remote file, or "" when there is no record.
	 */
	private String getCacheBaiduFilePathOne(String dataKey) {
		try{
			FileModel_NetworkDisk fileData = getCacheBaiduNetworkModelOne(dataKey);
			if(fileData!=null){
				return fileData.getFilePath();
			}
		}catch(Exception e){e.printStackTrace();}
		return "";
	}

	/**
	 * Compares the cached record with the local file and the remote size. It returns 0 when there
	 * is no record or the local file is missing, and otherwise returns 1 to 4. Example: the stored
	 * MD5 equals the current MD5 and the on-disk size equals the remote size of 100, giving 1. A
	 * differing MD5 together with a recorded size that differs from the remote size gives 4. The
	 * same MD5 with a recorded size that differs from the remote size gives 3. Any other case
	 * gives 2.
	 */
	private int getBaiduFileState(String dataKey,long fileSize) {
		int state = 0;
		try{
			FileModel_NetworkDisk fileData = getCacheBaiduNetworkModelOne(dataKey);
			if(fileData!=null){
				String fileCachePath = fileData.getFilePath();
				if (GCFileUtils.isFileExist(fileCachePath)) {
					String fileMD5Old = fileData.getFileMD5_Old();
					String fileMD5New = GCFileUtils.getFileMD5(fileCachePath);
					long cacheLocalFileSize = fileData.getFileSize();
					long fileSizeOld = GCFileUtils.getFileSize(fileCachePath, false);
					if (!fileMD5Old.equalsIgnoreCase(fileMD5New) && cacheLocalFileSize != fileSize)
						state = 4;
					else if (fileMD5Old.equalsIgnoreCase(fileMD5New) && cacheLocalFileSize != fileSize)
						state = 3;
					else if (fileMD5Old.equalsIgnoreCase(fileMD5New) && fileSizeOld == fileSize)
						state = 1;
					else
						state = 2;
					fileData.setFilePath(fileCachePath);
					setCacheBaiduNetworkModelOne(dataKey, fileData);
				}else{
					setCacheBaiduNetworkModelOne(dataKey, null);
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return state;
	}

	/**
	 * Adapter over m_ListFileModel_NetworkDisks. Selection is kept as row positions, stored as
	 * strings, alongside the matching file paths.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		private List<String> selectFilePath = new ArrayList<String>();
		private List<String> selectPosition = new ArrayList<String>();

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		public boolean checkSelectPosition(int position) {
			boolean boolCheck = false;
			if (selectPosition != null && selectPosition.size() > 0) {
				String pos = String.valueOf(position);
				if (selectPosition.contains(pos))
					boolCheck = true;
			}
			return boolCheck;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		/**
		 * Toggles the selection of a row and ignores positions outside the current rows. Adding
		 * and removing happen in pairs, so a position and its path enter and leave together.
		 */
		public void setSelectPosition(int position, String fileSelectPath) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
					String pos = String.valueOf(position);
					if (selectPosition.contains(pos)) {
						selectPosition.remove(pos);
						selectFilePath.remove(fileSelectPath);
					} else {
						selectPosition.add(pos);
						selectFilePath.add(fileSelectPath);
					}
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
			if (m_ListFileModel_NetworkDisks != null)
				count = m_ListFileModel_NetworkDisks.size();
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the index rather than the row model; callers read
			// m_ListFileModel_NetworkDisks by position directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			try {
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					viewHolder = new ViewHolder();

					viewHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					viewHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					viewHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					// The click listener is attached only once, when the row view is inflated. It
					// therefore reads the row position from the checkbox tag, which getView
					// updates on every bind of a recycled view.
					final ViewHolder holder = viewHolder;
					View.OnClickListener imgOnclickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == holder.checkBoxFileSelect) {
								int position = Integer.parseInt(v.getTag().toString());
								String fileSelectPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
								setSelectPosition(position, fileSelectPath);
							}
						}
					};
					viewHolder.checkBoxFileSelect.setOnClickListener(imgOnclickListener);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				String file_path = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean download = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

				// Rows marked as downloaded get a type-specific icon, and DWG files show their
				// generated thumbnail. Other rows get a folder icon or a not-yet-downloaded icon.
				if (download) {
					String fileType = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(file_path)?ApplicationStone.getInstance().getAppDownloadPath()+"/"+fileName:file_path);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						int defaultResourcesId = GCFileUtils.getFileIcon(isDir, fileName);
						BaseActivity.defaultLoadImage2View(mContext, fileIcon, viewHolder.imageViewFileIcon, defaultResourcesId, defaultResourcesId);
					} else {
						if (ApplicationStone.getInstance().isSupportFileType_Font(fileType))
							viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
						else if (fileType.equalsIgnoreCase("pdf"))
							viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
						else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp"))
							viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				} else {
					if (isDir)
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					else
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
				}

				viewHolder.checkBoxFileSelect.setTag(position);
				// The checkbox is reset before the check is reapplied, so a recycled view does not
				// keep the previous row's tick.
				viewHolder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position))
					viewHolder.checkBoxFileSelect.setChecked(true);
				viewHolder.textViewFileName.setText(fileName);
				viewHolder.textViewFileDate.setText(fileDate);
				viewHolder.textViewFileSize.setText(fileSize);
				// The state icon is made visible again first, because a recycled view may come
				// from a folder row that hid it.
				viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
				viewHolder.imageViewFileState.setTag(position);
				if (isDir) {
					viewHolder.textViewFileSize.setVisibility(View.GONE);
					viewHolder.imageViewFileState.setVisibility(View.GONE);
				}
				convertView.setTag(viewHolder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	private void initControl() {
		try {
			showBaseHeader();
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_baidu));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}

			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					goBackForResult(false);
				}
			});

			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(TextUtils.isEmpty(mAccessToken))
						login();
					else
						showDialogFolderAdd();
				}
			});

			listViewBaiduFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewBaiduFiles.setAdapter(m_NetworkFileModelsAdapter);

			// Tapping a folder pushes its remote path onto the navigation stack and loads it.
			// Tapping a file does nothing.
			listViewBaiduFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
						if (m_ListFileModel_NetworkDisks.size() > position) {
							if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
								String fileNetworkPath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
								currentPath.add(0, fileNetworkPath);
								getBaiduEntry(currentPath.get(0));
							}
						}
					}
				}
			});

			listViewBaiduFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Only rows with a positive file state can be selected by long press; folders
					// have state -1.
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if (fileState > 0) {
						String fileSelectPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, fileSelectPath);
					}
					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Pull-to-refresh starts disabled and is enabled by the scroll listener only while the
			// first row is at the top. A downward swipe in the middle of the list then scrolls the
			// list instead of refreshing.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getBaiduEntry(currentPath.get(0));
				}
			});

			listViewBaiduFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
				}

				@Override
				public void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0)
						swipeRefreshLayout.setEnabled(true);
					else
						swipeRefreshLayout.setEnabled(false);
				}
			});

			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for a folder name, rejects an empty name and any name that matches a shown folder
	 * ignoring case, and creates the folder under the current one. For example, the name "Plans"
	 * in "/docs" creates "/docs/Plans".
	 */
	private void showDialogFolderAdd() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					String fileName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(fileName)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks : new ArrayList<FileModel_NetworkDisk>()) {
						if (mFileModel_NetworkDisk.isDir()) {
							if (mFileModel_NetworkDisk.getFileName().equalsIgnoreCase(fileName)) {
								GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
								return;
							}
						}
					}
					createFolder(currentPath.get(0)+"/"+fileName);
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				// The dialog is built once and reused, so the cancel listener is attached only
				// once.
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
			if (mCustomDialogLoading != null)
				mCustomDialogLoading.dismiss();
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the moves off the UI thread. The first failing file stops the batch and 801 (failure)
	 * is sent. After a cancel no message is sent at all.
	 */
	private void moveFileTask() {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					if (filePathArray != null) {
						for (String filePath : filePathArray) {
							// The file keeps its name and is placed in the folder shown now. For
							// example, "/old/a.dwg" with current folder "/docs" moves to
							// "/docs/a.dwg".
							try {
								// The destination keeps the file name and places it in the folder
								// currently shown.
								// A failure comes back as a non-zero errorCode, not as an exception.
								if (m_BaiduAPI.move(filePath, currentPath.get(0)+"/"+GCFileUtils.getFileName(filePath)).errorCode != 0)
									throw new Exception("move failed: " + filePath);
							} catch (Exception e) {
								throw e;
							}
						}
					}
					// A null array skips the loop and reports success directly.
					if (!boolCancelLoading) {
						// Operation success.
						Message mMessage = handlerMain.obtainMessage();
						mMessage.what = 800;
						handlerMain.sendMessage(mMessage);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						// Operation failed.
						Message mMessage = handlerMain.obtainMessage();
						mMessage.what = 801;
						handlerMain.sendMessage(mMessage);
					}
				}
			}
		});
	}

	/**
	 * Creates the folder on a worker thread; 1000 reloads the current folder, and 1001 shows an
	 * error.
	 */
	private void createFolder(final String createFolderPath) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.makeDir(createFolderPath);
					if (!boolCancelLoading) {
						// Operation success.
						Message mMessage = handlerMain.obtainMessage();
						mMessage.what = 1000;
						handlerMain.sendMessage(mMessage);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						// Operation failed.
						Message mMessage = handlerMain.obtainMessage();
						mMessage.what = 1001;
						handlerMain.sendMessage(mMessage);
					}
				}
			}
		});
	}

	/**
	 * Sets RESULT_OK or RESULT_CANCELED with no data and then finishes this activity through the
	 * app's activity manager.
	 */
	private void goBackForResult(boolean success) {
		if (success)
			setResult(RESULT_OK, null);
		else
			setResult(RESULT_CANCELED, null);
		AppManager.getInstance().finishActivity(FileUploadBaiduActivity.this);
	}

	/**
	 * Uploads filePathArray[uploadIndex] and relies on handler messages 202/402 to advance to the
	 * next file. A missing local file is skipped by recursing. An index outside 0..length-1, or an
	 * empty or null array, ends the chain with a success toast and RESULT_OK, unless no file of a
	 * non-empty array was uploaded.
	 */
	private void uploadFileTask() {
		try {
			if (checkNetworkAvailable(true)) {
				if (filePathArray != null && filePathArray.length > 0) {
					// The index is checked against both bounds before the array is read. Each
					// missing local file moves on by recursion, so the recursion goes at most as
					// deep as the array is long.
					if (filePathArray.length > uploadIndex && uploadIndex >= 0) {
						File mFilePath = new File(filePathArray[uploadIndex]);
						if (mFilePath.exists()) {
							// The upload targets the folder shown when this file starts. If the
							// user navigates during a run, the remaining files go to the new
							// folder.
							BaiduUploadFile mUploadFile = new BaiduUploadFile(mContext, handlerMain, m_BaiduAPI, currentPath.get(0), mFilePath);
							mUploadFile.execute();
						} else {
							uploadIndex++;
							uploadFileTask();
						}
					} else {
						hideDataLoadingProgress();
						// With a non-empty array and no successful upload, only a failure toast is
						// shown and the screen stays open for another try.
						if (uploadSuccessCount == 0) {
							GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
							return;
						}
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
						goBackForResult(true);
					}
				} else {
					hideDataLoadingProgress();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					goBackForResult(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets up the horizontal breadcrumb bar. Item 0 always shows the disk label, later items show
	 * the folder name, and the last item gets its own colour selector to mark the current folder.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow =  new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, FileUploadBaiduActivity.this.mContext.getString(R.string.networkdisk_baidu));
						helper.getTextView(R.id.textViewValue).setTextColor(FileUploadBaiduActivity.this.getResources().getColorStateList(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
						if (helper.getPosition() == listFilePathShow.size()-1) {
							helper.getTextView(R.id.textViewValue).setTextColor(FileUploadBaiduActivity.this.getResources().getColorStateList(R.color.selector_text_blue2black));
						} else {
							helper.getTextView(R.id.textViewValue).setTextColor(FileUploadBaiduActivity.this.getResources().getColorStateList(R.color.selector_text_gray2blue));
						}
					}
				}
			};

			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Pops entries until the tapped crumb is on top. Example: currentPath is
					// [/a/b/c, /a/b, /a] and the crumbs are [/a, /a/b, /a/b/c]; tapping position 1
					// removes 3-1-1 = 1 entry, which leaves /a/b at index 0.
					for (int i = currentPath.size() - position - 1; i > 0; i--) {
						currentPath.remove(0);
					}
					getBaiduEntry(listFilePathShow.get(position));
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
					// The global flag is true from finger down to finger up on a crumb. Returning
					// false leaves the touch to normal handling.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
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
	 * Copies currentPath in reverse order, so the crumbs run from the root to the current folder.
	 * It then scrolls the bar to the last crumb. Each getBaiduEntry call runs this before the
	 * request, so the bar changes before the listing arrives.
	 */
	private void loadFilePathData() {
		try {
			if(this.listFilePathShow==null){
				listFilePathShow = new ArrayList<String>();
			}
			this.listFilePathShow.clear();
			for(int i=currentPath.size()-1;i>=0;i--){
				this.listFilePathShow.add(currentPath.get(i));
			}
			if(listFilePathShow!=null && listFilePathShow.size()>0){
				mQuickAdapterRecyclerView.replaceAll(this.listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
