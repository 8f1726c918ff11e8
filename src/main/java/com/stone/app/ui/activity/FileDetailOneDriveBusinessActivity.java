/*
 * Shows the details of one OneDrive Business file that arrives through the launching intent, and
 * offers sync, move, delete and, for names ending in .zip or .rar, unpack actions in a grid of
 * menu buttons. onCreate reads the model, builds the views and the menu, and then loadData fills
 * the labels from the model. After each finished operation, formatOneDriveBusinessData recomputes
 * the file's state from the local cache and calls loadData again. Long operations are started on
 * NetdiskOneDriveBusinessUtils with handlerFragmentChild, whose message codes hide dialogs,
 * refresh the cache and the view, and may open the file or close the screen. boolReturnValue
 * records whether anything changed, and goBackForResult turns it into RESULT_OK or RESULT_CANCELED
 * for the caller.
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
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailOneDriveBusinessActivity extends BaseActivity
{
    /**
     * The model extra holds the Serializable file model that the whole screen depends on, while
     * the path extra is only display text for the path label.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    public static final String EXTRA_FILE_NETDISK_PATH  = "extra_file_detail_path";

    private Context mContext;
    /**
     * Only shown in textViewFilePath, never used to locate the file; the model's own file path is
     * what opening and syncing use.
     */
    private String inputFilePath_Netdisk_Show = "";

    /**
     * Read from the intent and forced to "netdisk" when it is missing or empty.
     */
    private String openFileFromKey = "";

    /**
     * Set to true by any action that may have changed the file, so that goBackForResult reports
     * RESULT_OK and the caller can refresh.
     */
    private boolean boolReturnValue = false;
    private String strNetworkDiskName;
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that receives a renamed local copy when sync finds a conflict (state 4).
     */
    private String FOLDERCONFLICT_PATH = "";

    private ImageView imageViewFileIcon;
    private TextView  textViewFileName;
    private TextView  textViewFileSize;
    private TextView  textViewFilePath;
    private TextView  textViewFileType;
    private TextView  textViewFileTime;
    private TextView  textViewFileStatus;
    private GridView  gridViewMenuList;

    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    /**
     * Parallel to mListMenuIcons: the same index gives the label and the drawable id, and the
     * drawable id also selects the action when an item is clicked.
     */
    private List<String> mListMenuInfos = new ArrayList<String>();
    private List<Integer> mListMenuIcons = new ArrayList<Integer>();
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Set when the user presses Cancel on the loading dialog; handler cases 130 and 160 check it
     * so that a cancelled operation neither opens the file nor closes the screen.
     */
    private boolean boolCancelLoading = false;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * When set, the cancel button of the progress task dialog calls cancel on it.
     */
    private Cancelable mHttpCancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = this;
        // The user ID keys both per-user folders below, so each signed-in account gets separate
        // download and conflict directories.
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getExtras() != null)
        {
            if (mIntent.getExtras().containsKey("extra_file_from_key"))
            {
                openFileFromKey = mIntent.getExtras().getString("extra_file_from_key");
            }
            if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH))
            {
                inputFilePath_Netdisk_Show = mIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL))
            {
                // A missing extra leaves the model null, which sends the screen straight back as
                // cancelled further down.
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) mIntent.getExtras()
                        .getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        // Covers both a missing extra and one that is present but empty.
        if (TextUtils.isEmpty(openFileFromKey))
        {
            openFileFromKey = "netdisk";
        }
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // The order matters: initMenuList finds the grid that onScreenChangenOrPADMenus sizes, and
        // loadData ends by giving that grid its adapter.
        if (mFileModel_NetworkDisk != null)
        {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        } else
        {
            // boolReturnValue is still false here, so the caller receives RESULT_CANCELED.
            goBackForResult();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Picks the grid's column count again for the new orientation without rebuilding the menu.
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed()
    {
        goBackForResult();
    }

    /**
     * Returns the original launching intent as data on success, so the caller gets back the same
     * extras it sent; failures while finishing are only logged.
     */
    private void goBackForResult()
    {
        try
        {
            if (boolReturnValue)
            {
                setResult(Activity.RESULT_OK, getIntent());
            } else
            {
                setResult(Activity.RESULT_CANCELED, null);
            }
            // Finishing goes through AppManager rather than a direct finish call.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initViews()
    {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));

        // Shows the left header button as a back control.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                goBackForResult();
            }
        });
        // The Open button starts hidden; loadData shows it only when the model says the file is
        // downloaded.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the model's local path, which formatOneDriveBusinessData fills from the
                // cache.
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
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * 屏幕横竖屏切换处理
     */
    private void onScreenChangenOrPADMenus()
    {
        try
        {
            if (gridViewMenuList != null)
            {
                // Does nothing until initMenuList has assigned the grid. Orientations other than
                // landscape and portrait leave the current column count unchanged.
                int ori = getResources().getConfiguration().orientation;// 获取屏幕方向
                // Tablets get more columns: 8 in landscape and 7 in portrait, against 6 and 5 on
                // phones.
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance()))
                {
                    if (ori == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        // 横屏
                        if (gridViewMenuList != null)
                        {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT)
                    {
                        if (gridViewMenuList != null)
                        {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else
                {
                    if (ori == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        // 横屏
                        if (gridViewMenuList != null)
                        {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT)
                    {
                        if (gridViewMenuList != null)
                        {
                            gridViewMenuList.setNumColumns(5);
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initMenuList()
    {
        // Must run before onScreenChangenOrPADMenus and loadDataMenuList, which both use this
        // grid.
        gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);

        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // The action is chosen by the icon at the clicked position, not by the label. For
                // example, position 2 holds selector_button_file_delete, so it opens the delete
                // dialog.
                switch (mListMenuIcons.get(arg2))
                {
                case R.drawable.selector_button_file_unzip:
                    // 解压操作
                    if (mFileModel_NetworkDisk.getFileState() == 0)
                    {
                        checkDownloadFiles(true, mFileModel_NetworkDisk);
                    } else
                    {
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
                                mFileModel_NetworkDisk.getFilePath(), true);
                    }
                    break;
                case R.drawable.selector_button_file_sync:
                    // 文件同步
                    syncNetworkFiles(mFileModel_NetworkDisk);
                    break;
                case R.drawable.selector_button_file_move:
                    // 移动文件
                    moveOneDriveBusinessFiles(mFileModel_NetworkDisk);
                    break;
                case R.drawable.selector_button_file_delete:
                    // 删除文件
                    showDialogDeleteNetwork(mFileModel_NetworkDisk);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Rebuilt on every loadData call, so both lists are cleared first to avoid repeated entries
     * after a refresh.
     */
    private void loadDataMenuList()
    {
        // 同步文件、移动文件、删除文件
        mListMenuInfos.clear();
        // 同步
        mListMenuInfos.add(mContext.getString(R.string.sync));
        // 移动
        mListMenuInfos.add(mContext.getString(R.string.move));
        // 删除文件
        mListMenuInfos.add(mContext.getString(R.string.delete));

        // The icon order must match the label order above, because the click listener and convert
        // both index this list by position.
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // 解压
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP")
                || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR"))
        {
            // Unpack is appended last, so it is at position 3 only for archive names, checked
            // without regard to case.
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            // Runs after loadData has decided the Open button's visibility, so for archives the
            // button always ends up hidden.
            hideHeaderButtonRight(true);
        }

        gridViewMenuList
                .setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos)
                {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item)
                    {
                        helper.setText(R.id.textViewMenusItem, item);
                        // The icon is looked up by the row position, which relies on both lists
                        // having the same length and order.
                        helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                    }
                });
    }

    private void loadData()
    {
        // Thumbnail loading comes first; the label text and the status follow from the model as it
        // stands now.
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // Shows the path passed in the intent, not the local cache path.
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        // 网盘文件状态 0：仅网盘1：已下载2：更新3：下载4：冲突
        String content = mContext.getString(R.string.networkdisk_file_status0);
        // These defaults stay in force for states 2 and 3, which change only the text.
        int drawableId = R.drawable.netdisk_state_sync;
        int color = R.color.gstar_text_color_red;

        // Maps the state code to a label, a text colour and a leading drawable. For example, state
        // 4 gives the conflict text, netdisk_state_conflict and yellow2, and an unknown value such
        // as 7 keeps the status0 text with the network drawable in gray.
        switch (mFileModel_NetworkDisk.getFileState())
        {
        case 0:
            // 仅网络
            content = mContext.getString(R.string.networkdisk_file_status0);
            drawableId = R.drawable.netdisk_state_network;
            color = R.color.gstar_text_color_gray;
            break;
        case 1:
            // 已下载
            content = mContext.getString(R.string.networkdisk_file_status1);
            color = R.color.gstar_text_color_blue;
            drawableId = R.drawable.netdisk_state_download;
            break;
        case 2:
            // 更新
            content = mContext.getString(R.string.networkdisk_file_status2);
            break;
        case 3:
            // 下载
            content = mContext.getString(R.string.networkdisk_file_status2);
            break;
        case 4:
            // 冲突
            content = mContext.getString(R.string.networkdisk_file_status3);
            drawableId = R.drawable.netdisk_state_conflict;
            color = R.color.gstar_text_color_yellow2;
            break;
        default:
            drawableId = R.drawable.netdisk_state_network;
            color = R.color.gstar_text_color_gray;
            break;
        }
        textViewFileStatus.setText(content);
        textViewFileStatus.setTextColor(getResources().getColor(color));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        // The Open button is shown only for downloaded files, though loadDataMenuList hides it
        // again for archives.
        if (mFileModel_NetworkDisk.isDownload())
        {
            hideHeaderButtonRight(false);
        } else
        {
            hideHeaderButtonRight(true);
        }

        // Starts with the generic icon by type and name; drawings with a rendered icon file
        // replace it below.
        int drawableIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(drawableIcon);
        // 如果需要显示图纸类的文件的图标
        if (mFileModel_NetworkDisk.isDownload()
                && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()))
        {
            // The generic icon serves as both placeholder and error image, so a missing or
            // unreadable icon file still shows something.
            defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon,
                    drawableIcon, drawableIcon);
            // 背景设置
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        loadDataMenuList();
    }

    private void showDataLoadingProgress()
    {
        try
        {
            // Reset on every show, so a cancel from an earlier operation does not suppress the
            // result of this one.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                // The dialog is created once and reused; the listener is attached only at
                // creation.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // Cancelling here only hides the dialogs and sets the flag, and the
                        // request itself keeps running. Its later handler message still refreshes
                        // the data but skips opening or closing.
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示下载进度
     */
    private void showProgressTask(String title, String message)
    {
        try
        {
            if (mCustomDialogProgressTask == null)
            {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Attached once, when the dialog is first created, and reused on later shows.
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel()
                {
                    @Override
                    public void onClick(View v, String messageAll)
                    {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null)
                        {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);

            // Resets the bar to zero each time, so a reused dialog does not show the previous
            // transfer's progress.
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing())
            {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 更新下载进度
     */
    private void showProgressTaskValue(long total, long current)
    {
        // Ignored until showProgressTask has created the dialog.
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    /**
     * 隐藏下载进度
     */
    private void hideProgressTask()
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 处理网络上获取的数据
     */
    private void formatOneDriveBusinessData()
    {
        try
        {
            // The state is derived from the cached entry for this file id, compared against the
            // cloud size, using the codes listed in loadData.
            int fileOneState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(
                    mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String filePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel_NetworkDisk
                    .getFileId());
            // Any state from 1 to 4 counts as downloaded, since each of them means a local copy
            // exists. For example, state 2 (update) gives true, so the Open button appears.
            boolean isDownload = (fileOneState > 0);
            String fileIcon = "";

            // 下载
            if (isDownload)
            {
                // Only drawing types get a custom icon: a rendered local icon when a copy exists,
                // otherwise a server thumbnail URL from the refid. Other types keep an empty icon.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()))
                {
                    fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                }
            } else
            {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()))
                {
                    fileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }
            // Writes back into the shared model that the click handlers use, so the next menu
            // action sees the new state and path.
            mFileModel_NetworkDisk.setFileIcon(fileIcon);
            mFileModel_NetworkDisk.setFilePath(filePath);
            mFileModel_NetworkDisk.setFileState(fileOneState);
            mFileModel_NetworkDisk.setDownload(isDownload);
            // Refreshes every label, the icon and the menu from the updated model.
            loadData();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 网络文件同步本地
     */
    private void syncNetworkFiles(FileModel_NetworkDisk fileModel)
    {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // Marked as changed before the state is even known, so the caller is told to refresh even
        // when the file turns out to be already in sync.
        boolReturnValue = true;
        // Reads the field rather than the parameter; the click listener passes the same object.
        FileModel_NetworkDisk mFileModel = mFileModel_NetworkDisk;
        // 网盘文件状态 0：仅网盘1：已下载2：更新3：下载4：冲突
        int fileState = mFileModel.getFileState();
        String networkDiskFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel
                .getFileId());
        // Drops the cached thumbnail of the local copy first, because every branch below may
        // replace that file.
        clearThumbnailPic(networkDiskFilePath);
        // State 0 may reuse a matching local file, state 1 only closes the dialogs, state 2
        // uploads the local copy, and states 3 and 4 download the cloud version.
        switch (fileState)
        {
        case 0:
            // 同步的时候，本地文件不存在，则下载
            checkDownloadFiles(false, mFileModel);
            break;
        case 1:
            // 已同步，不处理
            hideDataLoadingProgress();
            hideProgressTask();
            break;
        case 2:
            // 更新本地文件
            updateOneDriveBusinessFiles(mFileModel);
            break;
        case 3:
            // 下载文件
            downloadOneDriveBusinessFiles(false, mFileModel);
            break;
        case 4:
            // 产生冲突了，重新重命名本地文件，保留本地文件，并把本地文件移动到冲突文件中，然后下载云端的文件
            String fileLocalName_Ext = GCFileUtils.getFileExtensionPoint(networkDiskFilePath);
            String fileLocalName_NoExt = GCFileUtils.getFileNameNoExtension(networkDiskFilePath) + "_"
                    + mContext.getString(R.string.networkdisk_conflict);
            String fileLocalName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileLocalName_NoExt, fileLocalName_Ext);
            // The rename keeps the file in its current folder, which is why the move below joins
            // the parent path with the new name.
            GCFileUtils.renameFile(networkDiskFilePath, fileLocalName);
            GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(networkDiskFilePath) + fileLocalName,
                    FOLDERCONFLICT_PATH);
            // Runs only after the local copy has been moved away, so the download does not
            // overwrite it.
            downloadOneDriveBusinessFiles(false, mFileModel);
            break;
        default:
            break;
        }
    }

    /**
     * 查看本地是否有同名的相同文件
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk mFileModel)
    {
        try
        {
            // Looks for an existing local file matching the model; a path that does not exist
            // falls through to a real download.
            String localFilePath = GCFileUtils.checkDownloadFilesExists(mFileModel);
            if (GCFileUtils.isFileExist(localFilePath))
            {
                // 本地文件
                String fileName = mFileModel.getFileName();
                String fileOneId = mFileModel.getFileId();
                String fileRefId = mFileModel.getRefid();
                // 文件夹名称
                String networkDiskDownloadPath = ApplicationStone.getInstance()
                         .getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID())
                        +File.separator+fileOneId+File.separator;

                GCFileUtils.createDir(networkDiskDownloadPath);
                GCFileUtils.copyFileTo(localFilePath, networkDiskDownloadPath);
                String localFileNetworkPath = networkDiskDownloadPath + GCFileUtils.getFileName(localFilePath);
                // The copy keeps the local file's name, so it is renamed to the cloud name, and
                // the path returned by the rename becomes the model's path.
                String localFileNetworkPathNew = GCFileUtils.renameFile(localFileNetworkPath, fileName);

                mFileModel.setFilePath(localFileNetworkPathNew);
                // The MD5 of the copied file is stored as the old hash, and the cache entry is
                // replaced, so later state checks compare against this copy.
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(localFileNetworkPathNew));
                // 重新更新缓存数据
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel.getFileId(), mFileModel);

                // 发送消息，复制文件成功
                Message mHandlerMessage = handlerFragmentChild.obtainMessage();
                // Reuses the download-complete code, so a copied file takes the same path through
                // the handler as a downloaded one.
                mHandlerMessage.what = 130;
                mHandlerMessage.obj = mFileModel;
                // 100 makes the handler open the archive, and -100 makes it only show a success
                // toast.
                if (boolOnItemClick)
                {
                    mHandlerMessage.arg1 = 100;
                } else
                {
                    mHandlerMessage.arg1 = -100;
                }
                boolCancelLoading = false;
                handlerFragmentChild.sendMessage(mHandlerMessage);
            } else
            {
                // No usable local copy, so the flag is passed on to decide whether to open the
                // file after download.
                downloadOneDriveBusinessFiles(boolOnItemClick, mFileModel);
            }
        } catch (Resources.NotFoundException e)
        {
            // Only a missing resource is caught here. The 403 message carries no obj, so the
            // handler hides the dialogs without showing a toast.
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * 移动网络文件
     */
    private void moveOneDriveBusinessFiles(FileModel_NetworkDisk mFileModel)
    {
        try
        {
            // The target screen takes a list, so the single file is wrapped in a one-item list.
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
            listOperationDatas.add(mFileModel);
            Intent mIntent = new Intent(mContext,FileUploadOneDriveBusinessActivity.class);
            Bundle mBundle = new Bundle();
            // The operation type is the localized "move" string, so the receiving screen matches
            // on that text.
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(mBundle);
            // Request code 121 is handled in onActivityResult, which closes this screen with
            // RESULT_OK on success.
            startActivityForResult(mIntent, 121);


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 删除网盘文件
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel)
    {
        // Confirmation dialog; the negative button does nothing, and the positive one starts the
        // delete.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {

            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialog, int which)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                // The delete is requested by file id, and the outcome is expected back on
                // handlerFragmentChild, whose case 160 closes the screen.
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(mFileModel.getFileId());
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialog, int which)
            {

            }
        }).showDialog();
    }

    /**
     * 下载网络文件
     *
     * @param boolItemClick 是否是item点击，自动打开点击的文件
     */
    private void downloadOneDriveBusinessFiles(boolean boolItemClick, final FileModel_NetworkDisk mFileModel)
    {
        try
        {
            showDataLoadingProgress();
            // Both branches cache the model under its file id before requesting the download, so
            // handler case 130 can find the entry and update its path and MD5. Only the
            // open-after-download flag differs.
            if (boolItemClick)
            {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel.getFileId(), mFileModel);
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, true);
            } else
            {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel.getFileId(), mFileModel);
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, false);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 更新网络文件
     */
    private void updateOneDriveBusinessFiles(final FileModel_NetworkDisk mFileModel)
    {
        try
        {
            // Nothing happens, and no dialog is shown, when the network check fails or the local
            // copy at the model's path is missing.
            if (checkNetworkAvailable(true))
            {
                File uploadFile = new File(mFileModel.getFilePath());
                if (uploadFile.exists())
                {
                    showDataLoadingProgress();

                    new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModel,
                            uploadFile);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 接收Activity以及Fragment传递的返回参数
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent returnData)
    {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Cancelled or failed child screens leave this screen unchanged.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
        // A completed move means this file's location changed, so the screen closes and reports
        // RESULT_OK.
        case 121:
            boolReturnValue = true;
            goBackForResult();
            break;
        default:
            break;
        }
    }

    /**
     * Receives the results of operations started here: 130 download or copy finished, 140 upload
     * finished, 160 delete succeeded, 403 download failed, and 404 or 406 for other errors. The
     * no-argument Handler binds to the looper of the thread that creates the activity.
     */
    public Handler handlerFragmentChild = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 130:
                /**
                 * 网盘文件下载完成，并打开
                 */
                hideDataLoadingProgress();
                // Both dialogs are closed whatever the outcome, and the result is marked as
                // changed.
                hideProgressTask();
                boolReturnValue = true;
                try
                {
                    if (msg.obj != null)
                    {
                        FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk) msg.obj;
                        if (mFileModel != null)
                        {
                            // The file path comes from the message's model, which the download or
                            // the local copy filled in.
                            String localFilePath = mFileModel.getFilePath();
                            // 将文件备份到本地备份文件夹下面
                            GCFileUtils.backupDownloadFiles(localFilePath);
                            // 下载完成之后，更新oneid数据
                            String fileOneId = mFileModel.getFileId();
                            // The entry cached before the request is updated in place; if none
                            // exists, the cache is left as it is.
                            FileModel_NetworkDisk mFileModelOne = NetdiskOneDriveBusinessUtils
                                    .getCacheOneDriveBusinessNetworkModelOne(fileOneId);
                            if (mFileModelOne != null)
                            {
                                mFileModelOne.setFilePath(localFilePath);
                                mFileModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                                //每次下载完成，重新更新缓存数据
                                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileOneId, mFileModelOne);
                            }
                            // 清除缩略图缓存
                            clearThumbnailPic(localFilePath);
                            // Recomputes the state from the refreshed cache before deciding
                            // whether to open the file, so the screen is current even when the
                            // open is skipped.
                            formatOneDriveBusinessData();
                            // Opening is skipped after a cancel, but the data refresh above has
                            // already happened.
                            if (boolCancelLoading)
                            {
                                // The user cancelled the loading dialog, so the file is not opened.
                            } else if (msg.arg1 == 100)
                            {
                                // Only item clicks set arg1 to 100, and these come only from the
                                // unpack action, so the file is opened as an archive.
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
                                        localFilePath, true);
                            } else
                            {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 140:
                /**
                 * 网盘文件上传完成，并更新
                 */
                hideDataLoadingProgress();
                hideProgressTask();
                boolReturnValue = true;
                try
                {
                    if (msg.obj != null)
                    {
                        FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk) msg.obj;
                        // The model returned by the upload replaces the cached entry, and
                        // formatOneDriveBusinessData then derives the new state from it.
                        NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(mFileModel.getFileId(), mFileModel);

                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatOneDriveBusinessData();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 160:
                /**
                 * 网盘文件删除成功
                 */
                hideDataLoadingProgress();
                // Both dialogs are hidden and the result is marked as changed before the screen
                // decides whether to close.
                hideProgressTask();
                boolReturnValue = true;
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                // The file is gone, so the screen closes with RESULT_OK unless loading was cancelled.
                if (!boolCancelLoading)
                {
                    goBackForResult();
                }
                break;
            case 403:
                /**
                 * 文件下载失败
                 */
                hideDataLoadingProgress();
                hideProgressTask();
                try
                {
                    // Shows the failure toast only when the message carries an obj; the 403 sent
                    // by checkDownloadFiles has none.
                    if (msg.obj != null)
                    {
                        String errorStr = msg.obj.toString();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // Hides only the loading dialog; an open progress task dialog stays up.
            case 404:
                hideDataLoadingProgress();
                try
                {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 406:
                hideDataLoadingProgress();
                try
                {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected boolean isRegisterEventBus()
    {
        // Returning true makes this screen take part in event delivery, which reaches it through
        // onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event)
    {
        // Only one event code is handled; a true payload marks the result as changed and reloads
        // the file's state from the cache.
        switch (event.getCode())
        {
            case 1118481:
                if((Boolean)event.getData()){
                    boolReturnValue = true;
                    formatOneDriveBusinessData();
                }
                break;
            default:
                break;
        }
    }
}
