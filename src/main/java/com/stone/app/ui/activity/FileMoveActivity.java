/*
 * Lets the user pick a destination folder and then copy, move or save files into it, or pick a
 * folder and unpack an archive into it, returning the outcome to the caller. Browsing lists the
 * current folder on a worker thread and posts the result to handlerMain, which fills the folder
 * list; a breadcrumb row shows the path back to the storage root. The shared fields
 * strFolderPathSelected, filePathList, fileIndex, tempList and boolCancelLoading tie together the
 * browsing code, the conflict dialog and the worker runs. The copy or move pass then walks
 * filePathList one entry at a time through operationFiles. A move deletes the sources at the end,
 * and every route closes the page through goBackForResult.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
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
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public class FileMoveActivity extends BaseActivity {
	private QuickAdapter<FileModel> mQuickAdapter = null;
	private Context mContext = null;
	private ListView listViewFolders = null;
	private EditText editTextSaveName = null;
	private TextView	textViewSaveTypeSuffix = null;
	private TextView	textViewSaveVersion = null;
	private RecyclerView mRecyclerView = null;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView = null;
	private SwipeRefreshLayout swipeRefreshLayoutList = null;
	private List<FileModel> m_ListFileModels = null;
	private CustomDialogProgressLoading mCustomDialogLoading = null;
	private String strPageTitle = "";
	protected static final int TOLOCALFILESULTCODE = 2;
	protected static final int TOCADRESULTCODEFORCANCEL = 3;
	//参数
	private String []	filePathArray = null;
	/**
	 * Entries to copy, move or save, built from filePathArray in onCreate and rebuilt after an
	 * unpack; conflict handlers remove entries from it or mark them with setFileSelected(true),
	 * which here means "skipped", so the move finish does not delete them.
	 */
	private List<FileModel> filePathList = new ArrayList<>();
	/**
	 * Entries taken out of filePathList while conflicts are resolved; the move finish appends them
	 * back so they still take part in the delete pass.
	 */
	private List<FileModel> tempList = new ArrayList<>();
	private String fileOperateType = null;
	/**
	 * Folder currently shown; it is the copy and save target, the folder returned to the caller,
	 * and the base for the breadcrumb row.
	 */
	private String	strFolderPathSelected = "";
	private String	strOpenFilePath = "";
	/**
	 * Set only by the save dialog, so it is returned as an empty string on copy, move and select.
	 */
	private String	strNewSaveFilePath = "";
	private String strFileSelectName = "";
	/**
	 * Archive to unpack in select mode; cleared once extraction has succeeded, so the caller then
	 * gets an empty zipFilePath back.
	 */
	private String strZipFilePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_move);
		mContext = this;
		// initIntent must run before initControl, because initControl writes strPageTitle into the
		// header and initIntent is what sets it.
		initIntent();
		this.initControl();
		// The breadcrumb adapter has to exist before the first listing, since getLocalFileModels
		// calls loadFilePathData, and that updates mQuickAdapterRecyclerView.
		initFilePathView();

		//默认显示数据
		getLocalFileModels(true, this.strFolderPathSelected);

		// filePathArray comes from the intent read in initIntent, so this list is ready before the
		// user can press OK.
		filePathList = GCFileUtils.fileArrayToModelList(filePathArray);
	}

	/**
	 * Reads the operation type, the source paths, the start folder, the name to look for in select
	 * mode and the archive path; any exception is only printed, so the page still opens with
	 * whatever was read.
	 */
	private void initIntent() {
		try {
			Intent mIntent = getIntent();
			fileOperateType = mIntent.getStringExtra("fileOperateType");
			filePathArray = mIntent.getStringArrayExtra("filePathArray");
			strFolderPathSelected = mIntent.getStringExtra("folderPath");
			strFileSelectName = mIntent.getStringExtra("fileSelectName");
			strZipFilePath = mIntent.getStringExtra("zipFilePath");
			// An empty type is stored as "" so the later equals checks need no null handling; an
			// unknown type falls into the select title branch.
			if(TextUtils.isEmpty(fileOperateType)) {
				fileOperateType = "";
			}
			// With no start folder, browsing begins at the storage root.
			if(TextUtils.isEmpty(strFolderPathSelected)) {
				strFolderPathSelected = GCFileUtils.getStorageRoot();
			}
			//类型
			if("save".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.cad_saveas);
			} else if("move".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
				strPageTitle = mContext.getString(R.string.move);
			} else if("copy".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_COPY");
				strPageTitle = mContext.getString(R.string.copy);
			} else if("select".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.select_path);
			} else {
				strPageTitle = mContext.getString(R.string.select_path);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Pairs with the onPause call so that analytics sees the page's visible period.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Back leaves the same way as the header back button and Cancel do, returning
		// RESULT_CANCELED.
		goBackForResult(false);
	}

	/**
	 * Shows the loading dialog (the pull-to-refresh path passes false because the swipe spinner is
	 * already showing). It updates the breadcrumb at once on the UI thread, then lists strPath on
	 * a worker thread and hands the list to handlerMain as HANDLERMAINTAG.
	 */
	private void getLocalFileModels(boolean showProgress, final String strPath) {
		try {
			if(showProgress) {
				showDataLoadingProgress();
			}
			//路径
			loadFilePathData(new File(strPath));

			//文件路径
			final ArrayList<FileModel> listFileModels = new ArrayList<>();
			// The list is filled on the worker and handed over whole in the message, so the UI
			// thread never reads it while it is still being filled.
			AppThreadManager.getInstance().start(new Runnable() {

				@Override
				public void run() {
					GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModels);
					// If the user pressed Cancel on the loading dialog, the result is dropped and
					// the folder list keeps its previous contents, even though the breadcrumb
					// already shows the new path.
					if(!boolCancelLoading) {
						Message msg = handlerMain.obtainMessage();
						msg.what = HANDLERMAINTAG;
						msg.obj = listFileModels;
						handlerMain.sendMessage(msg);
					}
				}
			});
		} catch(Exception e) {
			// Only exceptions thrown while starting the work land here; the ERROR message just
			// closes the loading dialog.
			if(!boolCancelLoading) {
				e.printStackTrace();
				Message msg = handlerMain.obtainMessage();
				msg.what = ERROR;
				handlerMain.sendMessage(msg);
			}
		}
	}

	/****************************************************
	 *	定义常量
	 ****************************************************/
	//-----------消息类型
	private final int HANDLERMAINTAG = 100; 							//加载数据完成
	/**
	 * Codes for what: 100 delivers a folder listing, 400 closes progress after a failure, 200 and
	 * 201 report a save, and the literal 300 case delivers an extracted folder path.
	 */
	private final int ERROR = 400; 												//加载失败
	private final int OPENSUCCESSED = 200; 								//保存成功
	private final int OPENFAILED = 201; 									//保存失败
	//-----------记录是否退出线程
	private boolean boolCancelLoading = false;
	/**
	 * Created with the no-argument constructor while the activity is built, so it is bound to the
	 * main thread's looper. Every case here runs on the UI thread, even when the message comes
	 * from a worker.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLERMAINTAG:
					try {
						// The loading dialog is closed before the list is rebuilt; a null obj
						// gives an empty list, which still clears the adapter.
						hideDataLoadingProgress();
						List<FileModel> listFileModels = new ArrayList<>();
						if(msg.obj != null) {
							listFileModels = (List<FileModel>)msg.obj;
						}
						loadLocalThumbnailPic(listFileModels);
						formatFileModels(listFileModels);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ERROR:
					try {
						hideDataLoadingProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Both OPENSUCCESSED and OPENFAILED close the page; only OPENSUCCESSED returns
				// RESULT_OK.
				case OPENSUCCESSED:
					try {
						hideLoadingProgressPublicWhite();
						GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
						//返回
						goBackForResult(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case OPENFAILED:
					try {
						hideLoadingProgressPublicWhite();
						GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
						//返回
						goBackForResult(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Sent by unZipAllFile after a successful extraction. The extracted folder becomes
				// the only source, the mode switches to move, and operationFiles starts at once,
				// so unpacking ends with the extracted folder moved into the chosen folder.
				case 300:
					hideDataLoadingProgress();
					String zipFilePath = (String)msg.obj;
					filePathArray = new String[] {zipFilePath};
					fileOperateType = "move";
					strZipFilePath = "";
					// The list is rebuilt here because filePathArray was just replaced; the
					// onCreate list no longer matches it.
					filePathList = GCFileUtils.fileArrayToModelList(filePathArray);
					operationFiles();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Sorts a new listing by name, and at the storage root swaps the app's own folder entry for a
	 * pinned one at the top before giving the list to the adapter.
	 */
	private void formatFileModels(List<FileModel> listFileModels) {
		try {
			if(listFileModels != null && listFileModels.size() > 0) {
				//排序
				if(listFileModels != null && listFileModels.size() > 1) {
					// With flag true; a single entry needs no sort.
					GCFileUtils.sortFileModelList(listFileModels, "fileName", true);
				}
			}

			if(mQuickAdapter != null) {
				if(listFileModels == null) {
					listFileModels = new ArrayList<FileModel>();
				}

				if(m_ListFileModels == null) {
					m_ListFileModels = new ArrayList<FileModel>();
				}
				// m_ListFileModels now refers to the same list object the handler received, so the
				// remove and add below change that list too. Item clicks index into this list, so
				// it must match what the adapter shows.
				m_ListFileModels = listFileModels;

				//sdcard根目录，隐藏app目录,添加APP图标
				if(GCFileUtils.isSDCardRootPath(strFolderPathSelected)) {
					for(FileModel fileModel : m_ListFileModels) {
						if(GCFileUtils.isAppRootPath(fileModel.getFilePath())) {
							// The break comes right after the remove, so the for-each iterator
							// never steps past a changed list.
							m_ListFileModels.remove(fileModel);
							break;
						}
					}

					//APP当前目录
					FileModel fileModelApp = GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
					fileModelApp.setFileName(ApplicationStone.getInstance().getString(R.string.app_name));
					m_ListFileModels.add(0, fileModelApp);
				}

				//数据操作
				mQuickAdapter.replaceAll(m_ListFileModels);
				// replaceAll swaps the adapter's data for the new list.
				mQuickAdapter.notifyDataSetChanged();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the header (back, plus a new-folder button), the folder list with pull-to-refresh,
	 * the OK and Cancel buttons, and the list adapter. Any exception is printed and leaves setup
	 * incomplete.
	 */
	private void initControl() {
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(strPageTitle);
			hideHeaderButtonLeft(false);

			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					goBackForResult(false);
				}
			});
			//右侧操作
			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A new folder is offered only where the permission check for
					// strFolderPathSelected passes; otherwise a permission toast is shown.
					if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
						showDialogFolderNew();
					} else {
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
					}
				}
			});

			//文件夹列表
			listViewFolders = findViewById(R.id.listViewFolders);
			listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
										long arg3) {
					// The position is checked against m_ListFileModels, which holds the same
					// entries the adapter shows.
					if(m_ListFileModels != null && !m_ListFileModels.isEmpty()  && m_ListFileModels.size() > position) {
						//获取点击的路径
						String filePath = m_ListFileModels.get(position).getFilePath();
						// Tapping a file does nothing; only folders are opened, and opening one
						// makes it the new target folder.
						if(new File(filePath).isFile()){
							return;
						}
						//刷新数据
						strFolderPathSelected = filePath;
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			});

			//下拉刷新
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; the scroll listener below turns it on only while
			// the first row is at the top, so dragging down inside the list scrolls it instead of
			// refreshing.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					//滑动刷新
					swipeRefreshLayoutList.setRefreshing(true);
					//刷新数据
					getLocalFileModels(false, strFolderPathSelected);
				}
			});
			listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
												 int scrollState) {

				}

				@Override
				public void onScroll(AbsListView absListView,
									 int firstVisibleItem, int visibleItemCount,
									 int totalItemCount) {
					if(firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});

			findViewById(R.id.buttonMoveOK).setOnClickListener(myClickListener);
			findViewById(R.id.buttonMoveCancel).setOnClickListener(myClickListener);

			// The adapter is built after the listeners and bound here; rows appear only when the
			// first listing reaches formatFileModels.
			mQuickAdapter = getQuickAdapter();
			listViewFolders.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position in filePathList of the next entry to handle. Both the UI thread and worker runs
	 * read and change it, and the conflict handlers also move it to skip entries or to stay on a
	 * slot after removing from it.
	 */
	private int fileIndex = 0;
	/**
	 * Handles filePathList one entry at a time from fileIndex. A direct copy runs on a worker
	 * thread and then calls this again on the UI thread; a conflict or save dialog returns
	 * instead, and that dialog's buttons call this again (after their copies, on a worker too).
	 * Only the call that finds fileIndex past the end runs the finishing branch.
	 */
	private void operationFiles() {
		try {
			// Once fileIndex reaches the list size, whether by stepping or because entries were
			// removed, the else branch finishes the operation.
			if(fileIndex < filePathList.size()) {
				FileModel fileModel = filePathList.get(fileIndex);
				// An entry with an empty path returns here without moving fileIndex, so nothing
				// further runs until another call.
				if(TextUtils.isEmpty(fileModel.getFilePath())) {
					return;
				}

				// Save mode only opens the save dialog for the entry at fileIndex; this method is
				// not called again on that path.
				if("save".equals(fileOperateType)) {
					//保存文件
					strOpenFilePath = fileModel.getFilePath();
					showDialogSave();
				} else {
					if(new File(fileModel.getFilePath()).exists()) {
						//复制
						File copyNewFile = new File(fileModel.getFilePath().replace(new File(fileModel.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected));
						// An existing target stops the pass at this entry; the conflict dialog's
						// buttons decide what happens and call this method again.
						if(GCFileUtils.isFileExist(copyNewFile)) {
							showCopyMoveTipsDialog(fileModel, copyNewFile);
						} else {
							//目标不存在,直接创建
							operationFilesAfter(() -> {
								if(fileModel.isFile()) {
									GCFileUtils.copyFileTo(fileModel.getFilePath(), copyNewFile.getAbsolutePath());
									dealWithCADViewTag(fileModel.getFilePath(), copyNewFile.getAbsolutePath());
								} else {
									//创建目录
									GCFileUtils.createDir(copyNewFile.getAbsolutePath());
								}

								// The step forward happens on the worker before
								// operationFilesAfter posts back, so the next call sees the
								// following entry.
								fileIndex++;
							});
						}
					}
				}
			} else {
				//结束
				if("move".equals(fileOperateType)) {
					// Set when at least one source is deleted; a move that deletes nothing returns
					// RESULT_CANCELED.
					boolean boolHasMove = false;
					// Brings back entries that conflict handlers took out of filePathList so they
					// can be considered for deletion too.
					filePathList.addAll(tempList);
					// The list is handled from last to first. A folder is deleted only when it is
					// not skipped and listFiles() is empty. Example: [A (folder), A/b.dwg]
					// reversed deletes b.dwg first, after which A is empty and is deleted.
					Collections.reverse(filePathList);
					for(FileModel fileModel : filePathList) {
						// Skipped files (marked selected) are left in place; every other file in
						// the list is deleted after the copy.
						if(fileModel.isFile() ) {
							if(fileModel.isFileSelected()) {
								continue;
							}
							GCFileUtils.deleteFile(fileModel.getFilePath());
						} else if( fileModel.isFileSelected() || new File(fileModel.getFilePath()).listFiles().length != 0) {
							continue;
						} else {
							GCFileUtils.deleteDir(fileModel.getFilePath());
						}
						boolHasMove = true;
					}

					// goBackForResult finishes the page; the success toast below still shows,
					// whatever the result code.
					goBackForResult(boolHasMove);
				} else {
					goBackForResult(true);
				}
				GCToastUtils.showToastPublic(getString(R.string.toast_success));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the file work on a worker thread behind the loading dialog, then goes on with
	 * operationFiles on the UI thread unless that dialog was cancelled.
	 */
	private void operationFilesAfter(final Runnable work) {
		// showDataLoadingProgress resets boolCancelLoading, so only a Cancel press during this
		// work stops the chain.
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(() -> {
			work.run();
			// The work has finished here even if the dialog was cancelled; the flag only keeps the
			// next entry from being started.
			handlerMain.post(() -> {
				hideDataLoadingProgress();
				if(!boolCancelLoading) {
					operationFiles();
				}
			});
		});
	}

	private MikyouCommonDialog showCopyMoveTips;
	/**
	 * Asks what to do when the copy target already exists. Replace and keep run their copies on a
	 * worker through operationFilesAfter; skip only changes fileIndex and the list, then calls
	 * operationFiles directly. The check box applies the choice to the rest of the list.
	 */
	private void showCopyMoveTipsDialog(final FileModel srcFile, final File targetFile) {
		final String strMessage = GCFileUtils.getFileName(targetFile);
		showCopyMoveTips = new MikyouCommonDialog(this, R.layout.dialog_copy, strPageTitle, false);
		final TextView view = (TextView) showCopyMoveTips.getDialogView().findViewById(R.id.textViewCopyTips);
		final Button buttonReplace = (Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Replace);
		final Button buttonSkip = (Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Skip);
		final Button buttonKeep = (Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Keep);
		final CheckBox checkBox = showCopyMoveTips.getDialogView().findViewById(R.id.checkBoxCopyType);
		// For a file the dialog offers replace, skip and keep-both; for a folder only yes and no,
		// because the keep button is hidden.
		if(srcFile.isFile()) {
			view.setText(strMessage + "\n" + getString(R.string.file_copy_tips1));
			buttonReplace.setText(getString(R.string.drawing_find_replace_title));
			buttonSkip.setText(getString(R.string.app_start_skip));
			buttonKeep.setVisibility(View.VISIBLE);
		} else {
			//文件夹
			view.setText(strMessage + "\n" + getString(R.string.file_copy_tips3));
			buttonReplace.setText(getString(R.string.yes));
			buttonSkip.setText(getString(R.string.no));
			buttonKeep.setVisibility(View.GONE);
		}
		//-----替换
		buttonReplace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the work starts, so another button press cannot act
				// on the same conflict.
				showCopyMoveTips.dismissDialog();
				// Replace-all walks filePathList from fileIndex and copies every entry of the same kind
				// (file or folder) as the conflicting one, removing each from the list.
				operationFilesAfter(() -> {
					if(checkBox.isChecked()) {
						//所有替换
						Iterator<FileModel> iterator = filePathList.listIterator(fileIndex);
						while(iterator.hasNext()) {
							FileModel fileModel = iterator.next();
							String s = fileModel.getFilePath().replace(new File(fileModel.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
							// Only entries of the same kind as the conflicting one are handled;
							// the others stay in the list for later calls to decide.
							if(srcFile.isFile()  && fileModel.isFile()) {
								//复制或移动文件
								GCFileUtils.copyFileTo(fileModel.getFilePath(), s);
								dealWithCADViewTag(fileModel.getFilePath(), s);
								iterator.remove();
								// Entries removed here go to tempList (so the move finish can
								// delete their sources) only when isCompareFiles returns false for
								// source and target; otherwise they leave the list for good.
								if(!GCFileUtils.isCompareFiles(fileModel.getFilePath(), s)) {
									tempList.add(fileModel);
								}
							} else if(srcFile.isDir()  && fileModel.isDir()) {
								//创建目录
								GCFileUtils.createDir(s);
								iterator.remove();
								if(!GCFileUtils.isCompareFiles(fileModel.getFilePath(), s)) {
									tempList.add(fileModel);
								}
							}
						}
					} else {
						//覆盖
						if(srcFile.isFile()) {
							//复制或移动文件
							GCFileUtils.copyFileTo(srcFile.getFilePath(), targetFile.getAbsolutePath());
							dealWithCADViewTag(srcFile.getFilePath(), targetFile.getAbsolutePath());
							if(GCFileUtils.isCompareFiles(srcFile.getFilePath(), targetFile.getAbsolutePath())) {
								// The removal and the decrement cancel out the fileIndex++ below.
								// Example: at fileIndex 2, remove(2) leaves 1, and the ++ returns
								// it to 2, which now holds the entry that was at 3. Without a
								// removal the index goes from 2 to 3.
								filePathList.remove(fileIndex--);
							}
						} else {
							//创建目录
							GCFileUtils.createDir(targetFile.getAbsolutePath());
							if(GCFileUtils.isCompareFiles(srcFile.getFilePath(), targetFile.getAbsolutePath())) {
								filePathList.remove(fileIndex--);
							}
						}
						// Runs in both the file and folder branches, so a single replace always
						// moves on one slot, counted after any removal.
						fileIndex++;
					}
				});
			}
		});

		//-----跳过
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// Skip-all: nothing more is copied for skipped entries, and they are marked
				// selected so the move finish keeps their sources.
				if(checkBox.isChecked()) {
					//不复制所有
					if(!srcFile.isFile()) {
						// For a folder conflict, the pass moves over consecutive entries that are
						// folders or already marked. Each is marked along with every entry whose
						// path starts with its path, and the pass stops at the first unmarked
						// file, which then goes through the normal copy.
						while(fileIndex < filePathList.size()) {
							FileModel fileModel = filePathList.get(fileIndex);
							if(!fileModel.isFile() || fileModel.isFileSelected()) {
								fileModel.setFileSelected(true);
								// Prefix matching on the path string marks the folder's contents
								// wherever they sit in the list.
								for(FileModel fileModel1 : filePathList) {
									if(fileModel1.getFilePath().startsWith(fileModel.getFilePath())) {
										fileModel1.setFileSelected(true);
									}
								}
								fileIndex++;
							} else {
								break;
							}
						}
					} else {
						// For a file conflict, every remaining file is marked skipped and
						// fileIndex runs to the end, so the call below goes to the finishing
						// branch. Remaining folders are passed over without being created.
						while(fileIndex < filePathList.size()) {
							if(filePathList.get(fileIndex).isFile()) {
								filePathList.get(fileIndex).setFileSelected(true);
							}
							fileIndex++;
						}
					}
				} else {
					//不复制当前
					if(srcFile.isFile()) {
						// Skipping one file marks it selected so a move keeps the source.
						fileIndex++;
						srcFile.setFileSelected(true);
					} else {
						// Skipping one folder removes it and everything under its path from
						// filePathList and moves them to tempList, marked selected, so the move
						// finish keeps them. fileIndex stays put because later entries shift down
						// into its slot.
						Iterator<FileModel> iterator = filePathList.iterator();
						while(iterator.hasNext()) {
							FileModel fileModel = iterator.next();
							if(fileModel.getFilePath().startsWith(srcFile.getFilePath())) {
								iterator.remove();
								fileModel.setFileSelected(true);
								tempList.add(fileModel);
							}
						}
					}
				}
				// Skip does no file work, so it continues the pass directly on the UI thread,
				// without the loading dialog.
				operationFiles();
			}
		});

		//-----保留
		buttonKeep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				//重命名并复制
				File newFile = new File(targetFile.getParentFile(), GCFileUtils.chooseUniqueFilename(targetFile.getParentFile().getAbsolutePath() + "/", GCFileUtils.getFileNameNoExtension(targetFile), GCFileUtils.getFileExtensionPoint(targetFile)));
				operationFilesAfter(() -> {
					if(checkBox.isChecked()) {
						// Keep-all handles every remaining entry: folders are created at their
						// mapped path, and each file is copied under a unique name beside its
						// mapped target, whether or not that target exists.
						while(fileIndex < filePathList.size()) {
							FileModel fileModel = filePathList.get(fileIndex);
							// Same mapping as in operationFiles: the parent of getFileFrom() is
							// swapped for the chosen folder.
							String fileName = fileModel.getFilePath().replace(new File(fileModel.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
							File saveFile = new File(fileName);
							if(fileModel.isDir()) {
								GCFileUtils.createDir(fileName);
							} else {
								saveFile = new File(saveFile.getParentFile(), GCFileUtils.chooseUniqueFilename(saveFile.getParentFile().getAbsolutePath() + "/", GCFileUtils.getFileNameNoExtension(saveFile), GCFileUtils.getFileExtensionPoint(saveFile)));
								GCFileUtils.copyFileTo(fileModel.getFilePath(), saveFile.getAbsolutePath());
								dealWithCADViewTag(fileModel.getFilePath(), saveFile.getAbsolutePath());
							}
							fileIndex++;
						}
					} else {
						// Keeping one file copies only the conflicting entry, under the unique
						// name worked out above, and then moves on one slot.
						GCFileUtils.copyFileTo(srcFile.getFilePath(), newFile.getAbsolutePath());
						dealWithCADViewTag(srcFile.getFilePath(), newFile.getAbsolutePath());
						fileIndex++;
					}
				});
			}
		});
		showCopyMoveTips.showDialogForWidth(0.8f);
	}

	/**
	 * Carries the saved CAD view tag from the old path to the new one: a copy duplicates it, a
	 * move renames it. Other operation types leave the tags alone.
	 */
	private void dealWithCADViewTag(String oldPath, String newPath) {
		if("copy".equals(fileOperateType)) {
			//复制文件的视图索引
			AppSharedPreferences.getInstance().copyCADViewTag(oldPath, newPath);
		} else if("move".equals(fileOperateType)) {
			//更改CADViewTag镜像索引中对应的路径的名称
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(oldPath, newPath);
		}
	}

	/**
	 * 关闭Activity返回结果
	 */
	private void goBackForResult(boolean isSelectOK) {
		// On success the caller gets the new save path, the chosen folder under two keys, and the
		// archive path; otherwise it gets RESULT_CANCELED with no data. In both cases the page is
		// finished through AppManager.
		try {
			if(isSelectOK) {
				Intent mIntent = new Intent();
				//赋值
				//保存的新文件路径
				mIntent.putExtra("NewSaveFilePath", strNewSaveFilePath);
				//文件夹路径
				mIntent.putExtra("FolderPathNew", strFolderPathSelected);

				// Same value as FolderPathNew, placed under a second key.
				mIntent.putExtra("moveTopath", strFolderPathSelected);
				//文件路径
				mIntent.putExtra("zipFilePath", strZipFilePath);
				//RESULT_OK
				setResult(Activity.RESULT_OK, mIntent);
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}

			AppManager.getInstance().finishActivity(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for a folder name and creates it inside strFolderPathSelected, then reloads the
	 * listing.
	 */
	private void showDialogFolderNew() {
		try {
			//输入弹出框
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									//埋点统计
									JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
									String fileName = builder.getEditText().getText().toString().trim();

									//判断输入是否为空
									if(TextUtils.isEmpty(fileName)) {
										// An empty name keeps the dialog open; only the dismiss at
										// the end closes it.
										GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
										return;
									}

									// The trimmed input is joined to the current folder with the
									// platform separator; nested names are not split here.
									String strFolderNewName = strFolderPathSelected + File.separator + fileName;
									//判断文件名是否存在
									if(!GCFileUtils.isFileExist(strFolderNewName)) {
										// A name that already exists shows a toast and keeps the
										// dialog open; a failed create shows an error toast and
										// still closes it.
										if(GCFileUtils.createDir(strFolderNewName)) {
											getLocalFileModels(true, strFolderPathSelected);
										} else {
											GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
										}
									} else {
										GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
										return;
									}
									dialog.dismiss();
								}
							}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//取消
							dialog.dismiss();
						}
					}).create().showDialog(builder);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One loading dialog is created lazily and reused; it cannot be closed with back, only with
	 * its own cancel button.
	 */
	private void showDataLoadingProgress() {
		try {
			// Each new piece of work clears the cancel flag, so a cancel only affects work started
			// since the last show.
			boolCancelLoading = false;
			if(mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				// Cancel only hides the dialog and sets the flag; a running worker is not
				// interrupted and finishes its current step.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try {
			if(mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops the pull-to-refresh spinner, which a refresh started with showProgress
			// false.
			swipeRefreshLayoutList.setRefreshing(false);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存新文件
	 *
	 */
	private void showDialogSave() {
		// Saving goes straight to the name, type and version dialog.
		showDialogSaveVersion();
	}

	/************
	 * 选择公共设置自定义弹出框
	 *
	 * @param view
	 *            点击view
	 * @param strTitleValue
	 *            标题数据,keyvalue
	 * @param listData
	 *            内容数据
	 * @param listDataIcon
	 *            内容图标数据
	 * @param strSelectValue
	 *            被选中的值
	 */
	private void showCustomDialogSelectPublicSetting(View view, String strTitleValue, List<String> listData,
													 List<Integer> listDataIcon, String strSelectValue) {
		// Opens a chooser anchored on the tapped view. The listener writes the chosen index back
		// to the suffix or the version, depending on which view was tapped.
		CustomDialogSelectPublicSetting mCustomDialogSelectPublicSetting = new CustomDialogSelectPublicSetting(
				mContext, view, strTitleValue, listData, listDataIcon, strSelectValue);
		mCustomDialogSelectPublicSetting
				.setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {

					@Override
					public void onDialogItemClick(View view, int position) {
						switch (view.getId()) {
							case R.id.textViewSaveTypeSuffix:
								// The suffix is taken from the same list the chooser shows, by
								// position.
								strSelectSaveSuffix = AppConstants.getDrawingSaveTypeData(mContext).get(position);
								textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
								break;
							case R.id.textViewSaveVersion:
								//获取CAD版本位置索引
								intSaveVersion = position;
								//保存
								strSelectSaveVersion = AppConstants.getDrawingVersionData(mContext).get(position);
								textViewSaveVersion.setText(strSelectSaveVersion);
								break;
							default:
								break;
						}
					}
				});

	}

	private MikyouCommonDialog showDialogSaveVersion;
	private String strSelectSaveSuffix = "DWG", strSelectSaveVersion = "2010";
	private int intSaveVersion = 3;
	/**
	 * Builds the save dialog for strOpenFilePath: its name field and type start from that file,
	 * the version starts from the app setting, and OK starts SaveFileAsyncTask for the new path in
	 * the current folder.
	 */
	private void showDialogSaveVersion() {
		showDialogSaveVersion = new MikyouCommonDialog(this, R.layout.dialog_edit_view_save, "", false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
													   DialogInterface dialog, int which) {
					}

					@Override
					public void dialogNegativeListener(View dialogView,
													   DialogInterface dialog, int which) {

					}
				});

		editTextSaveName = (EditText)showDialogSaveVersion.getDialogView().findViewById(R.id.editTextSaveName);
		// A file named exactly ".new.dwg" (any case) starts with an empty name field; any other
		// file offers its base name.
		if(".new.dwg".equalsIgnoreCase(GCFileUtils.getFileName(strOpenFilePath))) {
			editTextSaveName.setText("");
		} else {
			editTextSaveName.setText(GCFileUtils.getFileNameNoExtension(strOpenFilePath));
		}
		GCViewUtils.setEditTextCursorToLast(editTextSaveName);
		//-----后缀类型
		textViewSaveTypeSuffix = (TextView) showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveTypeSuffix);
		// The type starts as the open file's extension in upper case, and goes back to lower case
		// when the path is built.
		strSelectSaveSuffix = GCFileUtils.getFileExtensionNoPoint(strOpenFilePath).toUpperCase();
		textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
		textViewSaveTypeSuffix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.file_info_type), AppConstants.getDrawingSaveTypeData(mContext),
						null, strSelectSaveSuffix);
			}
		});

		//-----文件版本
		textViewSaveVersion = (TextView) showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveVersion);
		int versions = ApplicationStone.getInstance().getVersions();
		// The shown version and intSaveVersion, the index passed to the save task, both start
		// from getVersions(); intSaveVersion then changes when the user picks a version.
		intSaveVersion = versions;
		// Both the index and the label come from getVersions(), so the list from
		// getDrawingVersionData must have an entry at that index.
		strSelectSaveVersion = AppConstants.getDrawingVersionData(mContext).get(versions);
		textViewSaveVersion.setText(strSelectSaveVersion);
		textViewSaveVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.app_update_version), AppConstants.getDrawingVersionData(mContext),
						null, strSelectSaveVersion);
			}
		});

		//-----保存
		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strFileName = editTextSaveName.getText().toString().trim();
				// An empty name and an existing target file both return with a toast, leaving the
				// dialog open.
				if(TextUtils.isEmpty(strFileName)) {
					//请输入要输入的文件名
					GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
					return;
				} else {
					// Example: folder /t, name plan, suffix DWG gives /t/plan.dwg.
					strNewSaveFilePath = strFolderPathSelected + File.separator + strFileName + "." + strSelectSaveSuffix.toLowerCase();

					if(GCFileUtils.isFileExist(strNewSaveFilePath)) {
						GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
						return;
					}
				}

				// The task gets handlerMain and runs on a new cached thread pool with the new path
				// as its argument; the dialog is closed right after it starts.
				new SaveFileAsyncTask(mContext, intSaveVersion, getResources().getString(R.string.cad_cmd_save_tips), handlerMain, true)
						.executeOnExecutor(Executors.newCachedThreadPool(), strNewSaveFilePath);

				//隐藏保存对话框
				showDialogSaveVersion.dismissDialog();
			}
		});

		//-----取消
		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//隐藏保存对话框
				showDialogSaveVersion.dismissDialog();
			}
		});

		showDialogSaveVersion.showDialogForWidth(0.8f);
	}

	/**
	 *	加载本地文件
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// Binds a folder-list row: name, date and size, an icon by type, a thumbnail over the icon
		// when the file has an icon path, and size hidden for folders.
		return new QuickAdapter<FileModel>(this,
				R.layout.public_item_list_local, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				helper.setChecked(R.id.checkBoxFileSelect, true);
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate,
						item.getFileDateShow());
				helper.setText(R.id.textViewFileSize,
						item.getFileSizeShow());
				//文件图标
				int icon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());

				helper.setImageResource(R.id.imageViewFileIcon,icon);
				helper.setBackgroundColor(R.id.imageViewFileIcon, Color.TRANSPARENT);

				//显示缩略图
				if(item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), icon, icon);
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				}

				//文件夹不显示大小
				if(item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
				}

				helper.setVisible(R.id.imageViewFileDetail, false);
			}
		};
	}

	/**
	 * Breadcrumb items, from the storage root down to the current folder.
	 */
	private List<File> listFilePathShow = new ArrayList<>();

	/**
	 * Sets up the horizontal breadcrumb row. Tapping an item opens that folder, long press is
	 * consumed, and touches raise a shared flag while a finger is down.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(this, R.layout.public_file_path_item) {

				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// The storage root is shown as the root label; the last item, the current
					// folder, gets its own text colour.
					if(GCFileUtils.isStorageRoot(item.getPath())) {
						helper.setText(R.id.textViewValue, getString(R.string.root));
						helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, item.getName());
						if(helper.getLayoutPosition() == listFilePathShow.size() - 1) {
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_blue2black));
						} else {
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_gray2blue));
						}
					}
				}
			};

			// Tapping a breadcrumb item makes that folder the target and reloads the listing.
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					if(listFilePathShow != null && listFilePathShow.size() > 0
							&& listFilePathShow.size() > position) {
						//刷新数据
						strFolderPathSelected = listFilePathShow.get(position).getPath();
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			});

			//长按不处理
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});
			//设置子View滑动问题
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					// onChildViewTouchScoll is true from ACTION_DOWN to ACTION_UP; returning false
					// leaves the event to normal handling.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						default:
							break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			// The list is still empty here; loadFilePathData fills it on the first listing.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb by walking up from file and inserting each ancestor at the front
	 * until the storage root is added.
	 */
	private void loadFilePathData(File file) {
		try {
			if(listFilePathShow == null) {
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();
			// The current folder is always the last item; a folder that is itself the storage root
			// gives a single item.
			listFilePathShow.add(0, file);
			if(!GCFileUtils.isStorageRoot(file.getPath())) {
				while (file != null && file.getParentFile() != null) {
					file = file.getParentFile();
					// Ancestors that do not exist or are named "emulated" are left out. Example:
					// if the storage root is /storage/emulated/0, then /storage/emulated/0/A/B
					// gives [root, A, B]. Without a matching root the walk goes on to the top of
					// the file system.
					if (file.exists() &&  !file.getName().equalsIgnoreCase("emulated")) {
						if (GCFileUtils.isStorageRoot(file.getPath())) {
							listFilePathShow.add(0, file);
							break;
						} else {
							listFilePathShow.add(0, file);
						}
					}
				}
			}

			//处理数据
			if(listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls so the current folder, the last item, is in view.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final static int SELECT_DOCUMENTTREE = 101;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A document-tree pick only logs the returned URI here.
		if (resultCode == Activity.RESULT_OK && requestCode == SELECT_DOCUMENTTREE) {
			Uri doc = intent.getData();
			Log.e(TAG, "uri =" + doc.toString());
			Log.e("onActivityResult", "没有返回的resultCode");
		}
	}

	/**
	 * Creates a folder named "sss" through the Storage Access Framework tree at treeUri, unless
	 * one is already found, then adds an entry inside it and writes bytes to it, with a toast for
	 * the outcome.
	 */
	public void mkdirsOnTFCard(Uri treeUri) {
		DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
		boolean bookcaseExists = false;
		try {
			// DocumentFile.findFile returns null when there is no match, so the exception is
			// caught and bookcaseExists stays false.
			bookcaseExists = documentFile.findFile("sss").exists();
		} catch (Exception e) {
		}
		if (!bookcaseExists) {
			try {
				documentFile.createDirectory("sss");
				DocumentFile docs = documentFile.findFile("sss").createDirectory("new_file");
				OutputStream os = getContentResolver().openOutputStream(docs.getUri());
				if (os != null) {
					os.write("test".getBytes());
					os.close();
				}

				GCToastUtils.showToastPublic("创建成功");
			} catch (Exception e) {
				GCToastUtils.showToastPublic("创建失败");
			}
		}
	}

	//解压部分
	private void unZipFile() {
		// The JNI check decides whether to ask for a password before extracting.
		boolean isHasPassWord = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath);
		if(isHasPassWord) {
			getZipPassword();
		} else {
			unZipAllFile(strZipFilePath, "");
		}
	}

	private void getZipPassword() {
		try {
			//输入弹出框
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									String strZipPassWord = builder.getEditText().getText().toString().trim();

									//判断输入是否为空
									if(TextUtils.isEmpty(strZipPassWord)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
										return;
									}

									unZipAllFile(strZipFilePath, strZipPassWord);

									dialog.dismiss();
								}
							}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//取消
							dialog.dismiss();
							GCInputKeyBoardUtils.hideSoftInput(FileMoveActivity.this);
						}
					}).create();

			builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());

			//显示对话框
			customDialog.showDialog(builder);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void unZipAllFile(final String strZipFilename,final String strPassWord) {
		//显示加载
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(() -> {
			//解压并赋值
			final String strNewPath = ApplicationStone.getInstance().getAppTempPath() + strFileSelectName;
			// Extracts into the app temp path plus strFileSelectName, so the extracted folder has
			// the name the caller asked for; it is moved into the chosen folder afterwards.
			int uIntResult = ApplicationStone.getInstance().getJNIMethodCall()
					.McP7ZipExtract(strZipFilename, strNewPath, strPassWord);
			// Result 0 sends the path as message 300, unless loading was cancelled. Any other
			// result sends ERROR, even after a cancel, and that only hides progress.
			if (uIntResult == 0) {
				if (!boolCancelLoading) {
					Message msg = handlerMain.obtainMessage();
					msg.what = 300;
					msg.obj = strNewPath;
					handlerMain.sendMessage(msg);
				}
			} else {
				Message msg = handlerMain.obtainMessage();
				msg.what = ERROR;
				handlerMain.sendMessage(msg);
			}
		});
	}

	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// OK first checks permission on the chosen folder. Select mode unpacks when a file
			// named strFileSelectName is in that folder, and otherwise returns the folder. Copy,
			// move and save start operationFiles when there are sources.
			if(v.getId() == R.id.buttonMoveOK) {
				if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
					if ("select".equals(fileOperateType)) {
						//选择目录
						if (!TextUtils.isEmpty(strFileSelectName) && GCFileUtils.isFileExist(strFolderPathSelected + File.separator + strFileSelectName)) {
							unZipFile();
						} else {
							goBackForResult(true);
						}
					} else {
						// With no source paths, OK does nothing and the page stays open.
						if(filePathArray != null && filePathArray.length > 0) {
							operationFiles();
						}
					}
				} else {
					GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				}
			} else if(v.getId() == R.id.buttonMoveCancel) {
				goBackForResult(false);
			}
		}
	};
}
