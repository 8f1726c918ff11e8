/*
 * Shows the details of one file or folder, named by a path in the launching intent, with a grid of
 * actions for it: share, upload, favorite, rename, copy, move, delete, and unpack for archives.
 * onCreate reads the extras, builds a FileModel, then runs initViews, initMenuList, the column
 * layout and loadData; loadData ends by building the menu through loadDataMenuList. Favorite,
 * rename, delete, copy/move and refresh events all set boolReturnValue. That flag decides whether
 * leaving the screen through goBackForResult returns RESULT_OK with the current path or
 * RESULT_CANCELED. Copy and move run in another activity started for a result, and a refresh event
 * on the bus reloads the display.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailActivity extends BaseActivity {


	/**
	 * Intent extra that carries the path to show; goBackForResult also uses this key to send back
	 * the file's path, which may be new after a rename.
	 */
	public static final String EXTRA_FILE_DETAIL_PATH = "extra_file_detail_path";// 输入文件路径

	/**
	 * Intent extra; when true, the open button and the action grid are hidden, and the drawing
	 * version row may be shown.
	 */
	public static final String EXTRA_FILE_DETAIL_READ_STATUS = "extra_file_detail_read_status";// 是否为查阅模式

	private Context mContext;

	private FileModel fileModel;

	/**输入文件路径*/
	private String inputFilePath = "";

	/**打开文件来源-相对位置*/
	private String openFileFromKey = "";

	/**打开文件-是否为查阅模式*/
	private boolean openFileReadStatus = false;

	/**返回值，是否刷新*/
	private boolean boolReturnValue = false;

	private ImageView imageViewFileIcon;// 文件图标
	private TextView textViewFileName;// 文件名称
	private TextView textViewFileSize;// 文件大小
	private TextView textViewFilePath;// 文件位置
	private TextView textViewFileType;// 文件类型
	private TextView textViewFileTime;// 最后修改时间

	/**
	 * Labels and icons are parallel lists: the click handler and the adapter read the icon at the
	 * same position as the label, so every build must add to both in the same order.
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();

	private GridView gridViewMenuList;// 功能表格对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail);
		mContext = this;
		Intent intent = getIntent();
		// The source key uses the literal "extra_file_from_key" rather than a constant. The model
		// is built only when a path extra is present, so a missing path leaves fileModel null.
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_READ_STATUS)) {
				this.openFileReadStatus = intent.getExtras().getBoolean(EXTRA_FILE_DETAIL_READ_STATUS);
			}

			if (intent.getExtras().containsKey("extra_file_from_key")) {
				this.openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}

			if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_PATH)) {
				this.inputFilePath = intent.getExtras().getString(EXTRA_FILE_DETAIL_PATH);
				this.fileModel = GCFileUtils.getFileModel(this.inputFilePath);
			}
		}

		// An empty or missing source key falls back to "local", so later equalsIgnoreCase calls
		// never run on null.
		if (TextUtils.isEmpty(openFileFromKey))
			openFileFromKey = "local";

		// 格式：友盟数据分析上报
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// Without a model there is nothing to show, so the screen closes at once; boolReturnValue
		// is still false here, so no path is read from the null model. The report above has
		// already been sent by this point.
		if (this.fileModel == null) {
			goBackForResult();
		} else {
			initViews();
			initMenuList();
			// Must run after initMenuList, because it does nothing while the grid reference is
			// still null.
			onScreenChangenOrPADMenus();
			loadData();
			// The read-mode hide comes last because initViews shows the right header button. The
			// later steps can only hide it, so doing this earlier would be undone.
			if(openFileReadStatus){
				hideHeaderButtonRight(true);
				gridViewMenuList.setVisibility(View.GONE);
			}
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
		// Re-applies the column count after a rotation so the grid matches the new orientation.
		onScreenChangenOrPADMenus();// 监听屏幕旋转
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same result path as the header back button, so the caller sees the
		// refresh flag either way.
		goBackForResult();
	}

	/**回退返回结果*/
	private void goBackForResult() {
		try {
			// When the flag is set, the caller gets RESULT_OK and the model's current path; after
			// a successful rename that is the new path. Otherwise it gets RESULT_CANCELED with no
			// data.
			if (this.boolReturnValue) {
				// 支持传送当前文件位置
				Intent intent = new Intent();
				intent.putExtra(EXTRA_FILE_DETAIL_PATH, fileModel.getFilePath());
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED, null);
			}
			// The activity is closed through AppManager rather than by calling finish() directly;
			// exceptions are only printed.
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {

		showBaseHeader();
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
		// Folders hide the size rows and get the folder title; files show the size rows.
		if (fileModel.isFile()) {
			findViewById(R.id.viewFileSizeLine).setVisibility(View.VISIBLE);
			findViewById(R.id.viewFileSizeAll).setVisibility(View.VISIBLE);
			getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		} else {
			findViewById(R.id.viewFileSizeLine).setVisibility(View.GONE);
			findViewById(R.id.viewFileSizeAll).setVisibility(View.GONE);
			getHeaderTextViewTitle().setText(mContext.getString(R.string.folder_detail));
		}
		// The document version row appears only in read mode for a file whose name ends in
		// lowercase ".dwg" or ".dxf". The version string comes from the JNI call object.
		if (openFileReadStatus && fileModel.isFile()
				&& (fileModel.getFileName().endsWith(".dwg") || fileModel.getFileName().endsWith(".dxf"))) {
			findViewById(R.id.viewDwgVersionLine).setVisibility(View.VISIBLE);
			findViewById(R.id.viewDwgVersion).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textViewDwgVersion))
					.setText(ApplicationStone.getInstance().getJNIMethodCall().GetCurDocumentVersion());
		} else {
			findViewById(R.id.viewDwgVersionLine).setVisibility(View.GONE);
			findViewById(R.id.viewDwgVersion).setVisibility(View.GONE);
		}

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBackForResult();
			}
		});

		// The open button is shown here. loadDataMenuList hides it again for archives, loadData
		// hides it for folders, and onCreate hides it in read mode.
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 格式：友盟数据分析上报
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Passes the source key with the path, so opening is handled according to where
				// the file came from.
				GCFileUtils.openFileByApp(mContext, openFileFromKey, fileModel.getFilePath(), false);
			}
		});

		imageViewFileIcon = findViewById(R.id.imageViewFileIcon);
		textViewFileName = findViewById(R.id.textViewFileName);
		textViewFileSize = findViewById(R.id.textViewFileSize);
		textViewFilePath = findViewById(R.id.textViewFilePath);
		textViewFileType = findViewById(R.id.textViewFileType);
		textViewFileTime = findViewById(R.id.textViewFileTime);
	}

	private void onScreenChangenOrPADMenus() {
		try {
			if (gridViewMenuList != null) {
				// Tablets get 8 columns in landscape and 7 in portrait; phones get 6 and 5. Any
				// other orientation value leaves the current column count unchanged.
				int graphicDir = getResources().getConfiguration().orientation;
				boolean isTabletOrPAD = GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance());
				if (isTabletOrPAD) {
					if (Configuration.ORIENTATION_LANDSCAPE == graphicDir) {// 横屏
						if(gridViewMenuList!=null)
							gridViewMenuList.setNumColumns(8);
					} else if (Configuration.ORIENTATION_PORTRAIT == graphicDir) {// 竖屏
						if(gridViewMenuList!=null)
							gridViewMenuList.setNumColumns(7);
					}
				} else {
					if (Configuration.ORIENTATION_LANDSCAPE == graphicDir) {// 横屏
						if(gridViewMenuList!=null)
							gridViewMenuList.setNumColumns(6);
					} else if (Configuration.ORIENTATION_PORTRAIT == graphicDir) {// 竖屏
						if(gridViewMenuList!=null)
							gridViewMenuList.setNumColumns(5);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**功能表格*/
	private void initMenuList() {

		// 获取GridView的id
		gridViewMenuList = findViewById(R.id.gridViewMenuList);

		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

				// The action is chosen by the icon id stored at the clicked position, not by the
				// label. The favorite entry always stores file_info_favorite, so it reaches
				// favoriteFile even while it shows the unfavorite label and icon.
				int addressBookIcon = mListMenuIcons.get(position);
				switch (addressBookIcon) {
					case R.drawable.file_info_favorite:// 收藏
						favoriteFile();
						break;
					case R.drawable.selector_button_file_share:// 分享
						shareFile();
						break;
					case R.drawable.selector_button_file_upload:// 上传
						uploadFile();
						break;
					case R.drawable.selector_button_file_unzip:// 解压
						// Unpack is handed to the archive opener with the source key; this entry
						// exists only in the local-file menu of a .zip or .rar.
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, fileModel.getFilePath(), true);
						break;
					case R.drawable.selector_button_file_rename:// 重命名
						// Rename, copy, move and delete each check getPermissionFileOperation on
						// the path first. When that check fails, they show the same two-part
						// permission toast and do nothing else.
						if (GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							renameFile();
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
						break;
					case R.drawable.selector_button_file_copy:// 复制
						if (GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							moveFiles("copy", fileModel.getFilePath());
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
						break;
					case R.drawable.selector_button_file_move:// 移动
						if (GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							moveFiles("move", fileModel.getFilePath());
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
						break;
					case R.drawable.selector_button_file_delete:// 删除
						if (GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							deleteFile();
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * 加载菜单数据
	 */
	private void loadDataMenuList() {
		// Rebuilds both lists from scratch. It is called from loadData and again after a favorite
		// toggle, so clearing stops entries from piling up.
		mListMenuInfos.clear();

		// 初始化
		mListMenuInfos.add(mContext.getString(R.string.share));// 分享
		mListMenuInfos.add(mContext.getString(R.string.upload));// 上传
		mListMenuInfos.add(mContext.getString(R.string.favorite));// 收藏
		mListMenuInfos.add(mContext.getString(R.string.rename));// 重命名
		mListMenuInfos.add(mContext.getString(R.string.copy));// 复制
		mListMenuInfos.add(mContext.getString(R.string.move));// 移动
		mListMenuInfos.add(mContext.getString(R.string.delete));// 删除


		this.mListMenuIcons.clear();


		this.mListMenuIcons.add(R.drawable.selector_button_file_share);// 分享
		this.mListMenuIcons.add(R.drawable.selector_button_file_upload);// 上传
		this.mListMenuIcons.add(R.drawable.file_info_favorite);// 收藏
		this.mListMenuIcons.add(R.drawable.selector_button_file_rename);// 重命名
		this.mListMenuIcons.add(R.drawable.selector_button_file_copy);// 复制
		this.mListMenuIcons.add(R.drawable.selector_button_file_move);// 移动
		this.mListMenuIcons.add(R.drawable.selector_button_file_delete);// 删除

		// The suffix is checked in upper case, so "a.zip", "a.ZIP" and "b.Rar" all add the unpack
		// entry, making 8 entries for a local file. The open button is hidden for archives.
		if (fileModel.getFileName().toUpperCase().endsWith(".ZIP") || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {// 压缩文件
			this.mListMenuInfos.add(mContext.getString(R.string.file_unpack));// 解压缩
			this.mListMenuIcons.add(R.drawable.selector_button_file_unzip);// 解压缩
			hideHeaderButtonRight(true);
		}


		if (fileModel.isFile()) {
			// Cloud and netdisk files replace the whole set with four entries: share, favorite,
			// copy and delete. This also drops any unpack entry added above.
			if (openFileFromKey.equalsIgnoreCase("cloud")
					|| openFileFromKey.equalsIgnoreCase("netdisk")) {
				mListMenuInfos.clear();

				mListMenuInfos.add(mContext.getString(R.string.share));
				mListMenuInfos.add(mContext.getString(R.string.favorite));
				mListMenuInfos.add(mContext.getString(R.string.copy));
				mListMenuInfos.add(mContext.getString(R.string.delete));

				this.mListMenuIcons.clear();

				this.mListMenuIcons.add(R.drawable.selector_button_file_share);
				this.mListMenuIcons.add(R.drawable.file_info_favorite);
				this.mListMenuIcons.add(R.drawable.selector_button_file_copy);
				this.mListMenuIcons.add(R.drawable.selector_button_file_delete);
			}
		} else {
			// Folders always get five entries: favorite, rename, copy, move and delete. Share,
			// upload and unpack are never offered for them.
			mListMenuInfos.clear();

			mListMenuInfos.add(mContext.getString(R.string.favorite));
			mListMenuInfos.add(mContext.getString(R.string.rename));
			mListMenuInfos.add(mContext.getString(R.string.copy));
			mListMenuInfos.add(mContext.getString(R.string.move));
			mListMenuInfos.add(mContext.getString(R.string.delete));

			this.mListMenuIcons.clear();

			this.mListMenuIcons.add(R.drawable.file_info_favorite);
			this.mListMenuIcons.add(R.drawable.selector_button_file_rename);
			this.mListMenuIcons.add(R.drawable.selector_button_file_copy);
			this.mListMenuIcons.add(R.drawable.selector_button_file_move);
			this.mListMenuIcons.add(R.drawable.selector_button_file_delete);
		}
		// 参数介绍：
		// 1、提供的Context与你提供的视图相关联
		// 2、xml布局文件
		// 3、数据源
		QuickAdapter adapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item,
				mListMenuInfos) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final String item) {

				// The favorite row is matched by its label and drawn from the live favorite state,
				// so after a toggle the rebuilt adapter shows "unfavorite" with its icon, or the
				// reverse. Every other row takes its icon from the parallel list at the same
				// position.
				if (item.equalsIgnoreCase(mContext.getString(R.string.favorite))) {
					boolean isFavorite = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
					if (isFavorite) {
						helper.setText(R.id.textViewMenusItem, mContext.getString(R.string.unfavorite));
						helper.setImageResource(R.id.imageViewMenusItem, R.drawable.file_info_unfavorite);
					} else {
						helper.setText(R.id.textViewMenusItem, mContext.getString(R.string.favorite));
						helper.setImageResource(R.id.imageViewMenusItem, R.drawable.file_info_favorite);
					}
				} else {
					helper.setText(R.id.textViewMenusItem, item);
					helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
				}
			}
		};
		gridViewMenuList.setAdapter(adapter);
	}

	private void loadData() {
		// 获得本机文件缩略图
		loadLocalThumbnailPic(fileModel);

		textViewFileName.setText(fileModel.getFileName());
		textViewFileSize.setText(fileModel.getFileSizeShow());
		ApplicationStone.getInstance().getJNIMethodCall().GetCurDocumentVersion();
		// Cloud and netdisk items show a fixed label path made of the section name and its
		// download tab. Local items show the real parent folder.
		if (openFileFromKey.equalsIgnoreCase("cloud")) {
			textViewFilePath.setText(String.format("%s/%s/", mContext.getString(R.string.menu_bottom_cloud), mContext.getString(R.string.menu_bottom_netdisk_tab_download)));
		} else if (openFileFromKey.equalsIgnoreCase("netdisk")) {
			textViewFilePath.setText(String.format("%s/%s/", mContext.getString(R.string.menu_bottom_netdisk), mContext.getString(R.string.menu_bottom_netdisk_tab_download)));
		} else {
			textViewFilePath.setText(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()));
		}
		// Folders show the folder type label, hide the size text and hide the open button.
		if (fileModel.isFile()) {
			textViewFileType.setText(fileModel.getFileType());
		} else {
			textViewFileType.setText(mContext.getString(R.string.folder));
			textViewFileSize.setVisibility(View.GONE);
			hideHeaderButtonRight(true);
		}
		textViewFileTime.setText(fileModel.getFileDateShow());

		// The default icon is chosen from the directory flag and the path. If the file has a
		// thumbnail path, that image file is loaded into the view instead, with the default
		// resource id given for both remaining arguments, and a rounded dark background is set.
		int resIconResId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFilePath());
		imageViewFileIcon.setImageResource(resIconResId);
		if (fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileIcon())) {
			defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), imageViewFileIcon, resIconResId, resIconResId);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}


		// The menu is rebuilt last, so every call to loadData, including after a rename or a
		// refresh event, also refreshes the action grid.
		loadDataMenuList();
	}

	/**
	 * 上传
	 */
	private void uploadFile() {

		// The upload screen takes an array of paths, so the single path is wrapped in a
		// one-element array. It is started without a result and leaves boolReturnValue unchanged.
		List<String> listSelectedFiles = new ArrayList<String>();
		listSelectedFiles.add(fileModel.getFilePath());
		Intent intentOebFile = new Intent(mContext, FileUploadActivity.class);
		intentOebFile.putExtra("fileOperateType", "upload");
		intentOebFile.putExtra("filePathArray",
				listSelectedFiles.toArray(new String[listSelectedFiles.size()]));
		startActivity(intentOebFile);
	}

	/**
	 * 收藏/取消收藏文件
	 */
	private void favoriteFile() {
		// The flag is set before the toggle, so the caller refreshes even if nothing else changes.
		// The current favorite state picks remove or add, and the add stores the source key with
		// the path.
		this.boolReturnValue = true;
		boolean isFavorite = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
		if (isFavorite) {
			// 取消收藏文件
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {
			// 收藏文件
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
		}
		// Only the menu is rebuilt, which is enough to flip the favorite row's label and icon.
		loadDataMenuList();
	}

	/**
	 * 重命名
	 */
	private void renameFile() {

		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 格式：友盟数据分析上报
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									// The flag is set before the name is checked, so even a
									// rejected attempt makes the caller refresh.
									FileDetailActivity.this.boolReturnValue = true;
									String strFileNewName = builder.getEditText().getText().toString().trim();
									// An empty or all-space entry shows a toast and returns
									// without dismissing, so the dialog stays open for another
									// try.
									if (TextUtils.isEmpty(strFileNewName)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
										return;
									} else {
										// For files the stored type is appended again. For
										// example, if "plan.dwg" has the type "dwg", typing
										// "plan2" produces "plan2.dwg". Folders use the typed name
										// as it is.
										if (FileDetailActivity.this.fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileType())) {
											strFileNewName += "." + fileModel.getFileType();
										}
										// The check is made against the parent folder plus the new
										// name. A clash, including typing the current name
										// unchanged, shows a toast and keeps the dialog open.
										boolean isFileExist = GCFileUtils.isFileExist(
												GCFileUtils.getFilePathOfParent(fileModel.getFilePath())
														+ File.separator + strFileNewName);
										if (isFileExist) {
											// 存在同名文件
											GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
											return;
										}
									}

									// An empty returned path means the rename failed; the model
									// and the records then stay as they were.
									String filePathNew = GCFileUtils.renameFile(fileModel.getFilePath(), strFileNewName);
									if (!TextUtils.isEmpty(filePathNew)) {// 成功
										// 更新最近打开与收藏文件
										ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), filePathNew);
										ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), filePathNew);
										// 重命名图纸信息
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), filePathNew);

										fileModel.setFilePath(filePathNew);
										fileModel.setFileName(strFileNewName);
									}
									// Redraws the details and the menu whether or not the rename
									// worked, then broadcasts event 546 with true before closing
									// the dialog.
									loadData();
									// 发送消息 更新列表
									GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
									dialog.dismiss();
								}
							})

					.setNegativeButton(getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();

			// For files the field is prefilled without the extension, which is appended again on
			// confirm. Folders are prefilled with their full name.
			builder.getEditText().setText(fileModel.isFile()
					? GCFileUtils.getFileNameNoExtension(fileModel.getFileName())
					: fileModel.getFileName());
			// Puts the cursor after the prefilled name so typing continues from its end.
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	private void deleteFile() {

		try {
			String toastNoticeText = this.mContext.getString(R.string.delete_local_file_tips);
			// Cloud and netdisk items get the plain delete label as the prompt; local items get
			// the warning text for deleting a local file.
			if (openFileFromKey.equalsIgnoreCase("cloud")
					|| openFileFromKey.equalsIgnoreCase("netdisk")) {
				toastNoticeText = this.mContext.getString(R.string.delete);
			}

			MikyouCommonDialog dialog = new MikyouCommonDialog(this.mContext, toastNoticeText,
					"", mContext.getString(R.string.ok), this.mContext.getString(R.string.cancel), true);
			dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {

					// 格式：友盟数据分析上报
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

					FileDetailActivity.this.boolReturnValue = true;

					// Files and folders are deleted by different helpers, and only if the path
					// still exists. The stored drawing tag is removed in every case.
					String strDeletePath = fileModel.getFilePath();
					if (GCFileUtils.isFileExist(strDeletePath)) {
						if (fileModel.isFile()) {
							GCFileUtils.deleteFile(strDeletePath);
						} else {
							GCFileUtils.deleteDir(strDeletePath);
						}
					}

					// 删除图纸信息
					AppSharedPreferences.getInstance().deleteCADViewTag(strDeletePath);

					// 发送消息 更新列表
					GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));

					// After a confirmed delete the screen closes with RESULT_OK and the deleted
					// path, because the flag was set above.
					goBackForResult();
				}

				// Cancel does nothing, so the flag and the file stay as they were.
				@Override
				public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
				}
			});
			dialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制/移动文件
	 */
	private void moveFiles(String strFileType, String strFilePath) {

		try {
			// The flag is set before the picker opens. A copy or move that is cancelled there
			// still leaves it set, so a later back press returns RESULT_OK.
			FileDetailActivity.this.boolReturnValue = true;
			ArrayList<String> listSelectedFiles = new ArrayList<String>();
			listSelectedFiles.add(strFilePath);
			Intent intentMove = new Intent(mContext, FileMoveActivity.class);
			intentMove.putExtra("fileOperateType", strFileType);
			intentMove.putExtra("filePathArray",
					listSelectedFiles.toArray(new String[listSelectedFiles.size()]));
			// Sends an empty folder path, one path in an array, and the operation name "copy" or
			// "move". Request code 112 is the value that onActivityResult matches.
			intentMove.putExtra("folderPath", "");
			startActivityForResult(intentMove, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 112 acts: it closes this screen with RESULT_OK and the
		// current path. All other results are ignored.
		switch (resultCode) {
			case RESULT_OK:
				if (requestCode == 112) {
					FileDetailActivity.this.boolReturnValue = true;
					goBackForResult();
				}
				break;
			case RESULT_CANCELED:
				break;
			default:
				break;
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Turns on event bus delivery, so onReceiveEvent gets called while this activity is
		// registered.
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			// Event code 1118481 expects a Boolean payload. When it is true, the flag is set and
			// the details and menu are reloaded from the same model.
			case 1118481:
				// 刷新数据
				boolean isNeedRefresh = (boolean) event.getData();
				if (isNeedRefresh) {
					this.boolReturnValue = true;
					loadData();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 分享文件
	 */
	private void shareFile() {
		// Hands the path and a title string to the system share flow; sharing does not set the
		// refresh flag.
		String titile = mContext.getResources().getString(R.string.share_dwg);
		GCShareUtils share = new GCShareUtils(mContext);
		share.shareToSystem(this, fileModel.getFilePath(), titile);
	}
}
