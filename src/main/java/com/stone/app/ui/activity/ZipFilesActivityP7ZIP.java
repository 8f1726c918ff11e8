/*
 * Extracts an archive file into a folder the user picks, and shows a list of local files. onCreate
 * resolves the archive path from the launching intent, checks whether the archive needs a password
 * and opens a folder picker. The picked folder comes back through onActivityResult, which either
 * asks for the password or starts extraction. Extraction and directory listing run on worker
 * threads and post codes 200, 100 or 400 to handlerFragmentChild, which runs on the main thread
 * and updates the progress dialog, list and toasts. Row actions change files on disk, then update
 * m_ListFileModels and the adapter together.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.ContentUriUtil;
import com.stone.tools.FileUtils;
import com.stone.tools.P7ZipApiFileUtils;
import com.stone.tools.ShareUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipFilesActivityP7ZIP extends BaseActivity {

    public static final String FILE_SEARCH_ROOT = "File_search_root";
    private Context mContext;

    private TextView textViewFontsFolder;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * Rows currently shown, in the same order as the adapter; index-based actions read from it. It
     * is null until the first listing arrives, and each listing result (code 100) replaces it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Files that the bulk upload, move/copy and delete methods act on; each entry is matched to
     * list rows by path.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * Unsorted copy of the most recent listing, refilled on every code-100 message.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    /**
     * Directory whose contents the list shows and whose path the header text view displays. It
     * starts as the archive path and changes when a folder row is tapped.
     */
    private String strCurrectPath = "";
    private CustomDialogProgressLoading mCustomDialogLoading;

    public String strZipFileName = "";
    public String strZipFilePath = "";
    /**
     * Extraction target. onCreate sets a default next to the archive, and a successful
     * folder-picker result (request 171) overwrites it.
     */
    public String m_UnZipFolerPath = "";
    /**
     * Set once in onCreate from the archive; it decides whether a picked folder leads to the
     * password dialog or straight to extraction.
     */
    public boolean hasPassword = false;
    /**
     * Stays empty unless the password dialog stores a non-empty entry; it is passed to every
     * extraction call.
     */
    public String m_UnZipPassword = "";

    /**
     * Passed to FileUtils.openFileByApp when a file row is tapped; "other" when the intent carries
     * no ZipFileFrom extra.
     */
    public String strZipFileFromKey = "";
    /**
     * False after getZipFilePath whenever the path was taken from the intent's data URI.
     */
    public boolean isAppInOrOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_zip_files);
        mContext = this;

        // Must run before initViews, which writes strZipFileName into the header title and
        // strCurrectPath into the path text view.
        getZipFilePath();
        initViews();

        // Needs the list view and refresh layout that initViews looked up. The adapter starts with
        // the still-null m_ListFileModels until a listing is posted.
        setDataAdapter();

        // A missing or empty path only shows a toast. The folder picker is not opened, and the
        // activity stays on screen.
        if (TextUtils.isEmpty(strZipFilePath) || !FileUtils.isFileExist(strZipFilePath)) {
            ToastUtils.showToastPublic("压缩文件不存在");
        } else {
            // Default target is the parent path string joined directly to the archive name without
            // its extension. For /data/a.zip the name part is "a". The picker result normally
            // replaces this value before extraction.
            m_UnZipFolerPath = FileUtils.getFilePathOfParent(strZipFilePath) + FileUtils.getFileNameNoExtension(strZipFilePath);
            // Checked once here, before the picker opens, so the result is ready when request 171
            // returns.
            hasPassword = P7ZipApiFileUtils.checkArchivePassword(strZipFilePath);
            // The picker opens right away, so the normal flow is launch, pick folder, then
            // extract.
            getUnZipFolder();
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Reads the launch extras into strCurrectPath, strZipFileFromKey and isAppInOrOut, then
     * derives the archive path and name. Returns early on a null intent, leaving the fields empty.
     */
    private void getZipFilePath() {
        Intent intent = getIntent();
        if (null == intent) return;

        if (intent.hasExtra("ZipFilePath")) {
            strCurrectPath = intent.getStringExtra("ZipFilePath");
        } else {
            strCurrectPath = "";
        }

        if (intent.hasExtra("ZipFileFrom")) {
            strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
        } else {
            strZipFileFromKey = "other";
        }

        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        // The ZipFilePath extra is kept only when isAppInOrOut is true and the action is not
        // ACTION_VIEW. For example, an ACTION_VIEW launch with isAppInOrOut true still takes its
        // path from getData(), overwriting the extra.
        if (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction())) {
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strCurrectPath = ContentUriUtil.getRealPathFromUri(mContext, uri);
        }

        // The archive path and the browsed directory start out equal; later folder taps change
        // only strCurrectPath.
        strZipFilePath = strCurrectPath;
        strZipFileName = FileUtils.getFileName(strZipFilePath);
    }

    /**
     * Opens FileMoveActivity in "select" mode with an empty start folder. The chosen folder
     * returns as FolderPathNew under request 171 in onActivityResult.
     */
    private void getUnZipFolder() {
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "select");
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 171);
    }

    /**
     * Asks for the archive password and extracts into m_UnZipFolerPath when OK is pressed.
     */
    private void getUnZipPassword() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialoginput, int which) {
                            String strUnZipPassword = builder.getEditText().getText().toString().trim();
                            // An empty entry shows a toast and returns before dismiss, so the
                            // dialog stays open for another try.
                            if (TextUtils.isEmpty(strUnZipPassword)) {
                                ToastUtils.showToastPublic("解压密码");
                                return;
                            } else {
                                m_UnZipPassword = strUnZipPassword;
                            }
                            // The password is stored in the field first, so the field and the
                            // extraction call hold the same value.
                            unzip(strZipFilePath, m_UnZipFolerPath, m_UnZipPassword);
                            dialoginput.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setHint("解压密码");
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压文件
     *
     * @param resRARPath
     * @param destFolderPath
     */
    private void dozip(final String resRARPath, final String destFolderPath, final String password) {
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                String strRet = "";
                String strKeyPwd = password;
                strRet = P7ZipApiFileUtils.onExtractFile(resRARPath, destFolderPath, strKeyPwd);

                Message msg = new Message();
                msg.what = 200;
                msg.obj = strRet;
                handlerFragmentChild.sendMessage(msg);
            }
        });
    }

    /**
     * 解压文件
     *
     * @param resRARPath
     * @param destFolderPath
     */
    private void unzip(final String resRARPath, final String destFolderPath, final String password) {
        // Shows the loading dialog, then extracts on a worker thread. The status string from
        // P7ZipApiFileUtils.onExtractFile is posted as code 200, so the result is handled on the
        // main thread by handlerFragmentChild.
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                String strRet = "";
                String strKeyPwd = password;
                strRet = P7ZipApiFileUtils.onExtractFile(resRARPath, destFolderPath, strKeyPwd);

                // Only the result string travels in the message; the handler compares it with
                // "Success" to decide between closing and showing an error toast.
                Message msg = new Message();
                msg.what = 200;
                msg.obj = strRet;
                handlerFragmentChild.sendMessage(msg);
            }
        });
    }

    /**
     * Sets up the header, path label, list listeners and pull-to-refresh. It reads strZipFileName
     * and strCurrectPath, so getZipFilePath must already have run.
     */
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(strZipFileName);
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // The right header button reopens the folder picker, which is the way to extract again
        // after the picker was cancelled.
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText(mContext.getString(R.string.file_unpack));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUnZipFolder();
            }
        });

        textViewFontsFolder = (TextView) findViewById(R.id.textViewFontsFolder);
        textViewFontsFolder.setText(strCurrectPath);

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

        swipeRefreshLayoutList = ViewHelperUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Refresh starts disabled; the scroll listener below turns it on once the list reports its
        // first row at the top.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                // A pull reloads strCurrectPath; the code-100 or code-400 message then stops the
                // spinner through hideDataLoadingProgress.
                getLocalFileModels(true, "");
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while the first row is the top visible item, so
                // an upward swipe mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });
    }

    /**
     * Builds one cancelable loading dialog on first use and reuses it for every later operation.
     */
    private void showDataLoadingProgress() {
        try {
            // Lazy creation keeps a single instance, so hideDataLoadingProgress always dismisses
            // the same dialog that was shown.
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the pull-to-refresh spinner, so one call ends both kinds of progress
            // after a listing or extraction message.
            swipeRefreshLayoutList.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggled by code-1 messages to handlerFragmentChild; HelperHolderView reads it to show or
     * hide each row's checkbox.
     */
    private boolean boolEditMode = false;

    /**
     * Applies boolEditMode: in edit mode long presses and pull-to-refresh are turned off, and
     * leaving it restores both. The redraw makes every row re-run HelperHolderView, so checkbox
     * visibility follows the mode.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the current rows by file name (the true flag is passed to FileUtils.sortFileModelList)
     * and replaces the adapter contents. A null list becomes an empty one first, so the adapter
     * never receives null here.
     */
    private void sortFileModelsShow() {
        if (null == m_ListFileModels) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        FileUtils.sortFileModelList(m_ListFileModels, "fileName", true);
        mQuickAdapter.replaceAll(m_ListFileModels);
    }

    /**
     * Lists strCurrectPath on a worker thread. It posts the rows as code 100, or code 400 if an
     * exception is thrown, so the progress dialog is dismissed in either case.
     */
    private void getLocalFileModels(boolean isShowProgress, final String strPath) {
        try {
            if (isShowProgress) {
                showDataLoadingProgress();
            }
            // The label is updated before the worker starts, so it shows the new directory while
            // loading.
            textViewFontsFolder.setText(strCurrectPath);
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<FileModel> list = new ArrayList<>();
                        // The worker fills its own new list, which is then handed to the main
                        // thread as the message object.
                        FileUtils.getFileModelListCurrent(new File(strCurrectPath), list);

                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = list;
                        handlerFragmentChild.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 400;
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void setDataAdapter() {
        mQuickAdapter = getQuickAdapter();
        appDataShow_ListView.setAdapter(mQuickAdapter);

        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    private QuickAdapter<FileModel> getQuickAdapter() {
        // Each row is bound through HelperHolderView using the public_item_list_fonts layout.
        return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_fonts, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
                HelperHolderView(helper, fileModel);
            }
        };
    }

    /**
     * Binds one row: name, date, size and icon. The checkbox shows only in edit mode, and the size
     * is hidden for directories. A null model leaves the row's views as they were.
     */
    private void HelperHolderView(final BaseAdapterHelper helper, final FileModel fileModel) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
            }

            if (!(fileModel == null)) {
                FileModel fileModelFileItem = fileModel;

                helper.setText(R.id.textViewFileName, fileModelFileItem.getFileName());
                helper.setText(R.id.textViewFileDate, fileModelFileItem.getFileDateShow());
                helper.setText(R.id.textViewFileSize, fileModelFileItem.getFileSizeShow());
                helper.setImageResource(R.id.imageViewFileIcon, FileUtils.getFileIcon(fileModelFileItem.isDir(), fileModelFileItem.getFilePath()));

                if (fileModelFileItem.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                }

                // The checkbox carries the file path, and the delete icon carries the row
                // position. ListItemClickListener reads that position back to know which row to
                // delete.
                helper.setTag(R.id.checkBoxFileSelect, fileModelFileItem.getFilePath());
                helper.setTag(R.id.imageViewFileDelete, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDelete, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity, so it handles messages on the main thread and may touch views.
     * Code 100 is a listing result, 200 an extraction result, 400 a failure and 1 an edit-mode
     * toggle.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        hideDataLoadingProgress();
                        List<FileModel> listData = new ArrayList<FileModel>();
                        // A null object is treated as an empty listing, so the list clears instead
                        // of keeping stale rows.
                        if (!(msg.obj == null)) {
                            listData = (List<FileModel>) msg.obj;
                        }
                        if (listData == null) {
                            listData = new ArrayList<FileModel>();
                        }
                        // Keeps an unsorted snapshot apart from the displayed list, which
                        // sortFileModelsShow then sorts in place.
                        m_ListFileModelsFilterAll.clear();
                        m_ListFileModelsFilterAll.addAll(listData);

                        // The displayed list is the worker's own list object, and sorting happens
                        // on it after this point.
                        m_ListFileModels = listData;
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    hideDataLoadingProgress();
                    String strCopyRet = msg.obj.toString();
                    // The comparison ignores case, so "SUCCESS" also counts. On success the
                    // activity finishes; any other string is shown to the user as is.
                    if ("Success".equalsIgnoreCase(strCopyRet)) {
                        ToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        goBackForResult();
                    } else {
                        ToastUtils.showToastPublic(msg.obj.toString());
                    }
                    break;
                // Failure only dismisses progress; the list keeps its previous contents.
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Each code-1 message flips the mode, so two messages return to the starting
                // state.
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A tap opens a file with an external app, or makes a folder the browsed directory and
     * reloads. The guard drops positions beyond the list, e.g. position 3 when only 3 rows exist.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                return;
            }

            FileModel fileModel = m_ListFileModels.get(position);
            String strFilePath = fileModel.getFilePath();

            File file = new File(strFilePath);
            // The check is made on disk at tap time, not from the stored model, so a path that no
            // longer exists falls to the folder branch.
            if (file.isFile()) {
                FileUtils.openFileByApp(mContext, strZipFileFromKey, strFilePath, false);
            } else {
                // strCurrectPath must be updated before the reload, because getLocalFileModels
                // lists that field.
                strCurrectPath = strFilePath;
                getLocalFileModels(true, strCurrectPath);
            }
        }
    };

    /**
     * Returning true marks the long press as handled, so no item click follows it.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            return true;
        }
    };

    /**
     * Reacts only to the per-row delete icon. Its tag, set in HelperHolderView, is the adapter
     * position as an Integer, turned back into an int here.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDelete) {
                int intPosition = Integer.valueOf(v.getTag().toString());
                deleteFile(intPosition);
            }
        }
    };

    /**
     * Menu entries are string resource ids, so the click handler switches on the id at the tapped
     * position.
     */
    private int[] intOperationMenus = null;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * Builds the per-file operation menu. MENUS_TAB1_FILE1 is used when the file at index is a
     * favorite, otherwise MENUS_TAB1_FILE2. Each action reads the row again by index when chosen.
     */
    private void showDialogOperatioMenus(final int index) {
        if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
            intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
        } else {
            intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                switch (intOperationMenus[position]) {
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(index));
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                // Runs after every choice, so the menu closes whatever was picked, including
                // cancel, which has already dismissed it.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Sends the file to the system share sheet with the share_dwg title.
     */
    private void shareFile(FileModel fileModel) {
        String shareTitle = mContext.getResources().getString(R.string.share_dwg);
        ShareUtils shareUtils = new ShareUtils(mContext);
        shareUtils.shareToSystem(this, fileModel.getFilePath(), shareTitle);
    }

    private void uploadFile(FileModel fileModel) {
        String shareTitle = mContext.getResources().getString(R.string.share_dwg);
        ShareUtils shareUtils = new ShareUtils(mContext);
        shareUtils.shareToSystem(this, fileModel.getFilePath(), shareTitle);
    }

    /**
     * Renames the file at index within its own folder after asking for the new name. Empty names
     * and names that already exist there keep the dialog open with a toast.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialoginput, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strKeyValue = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strKeyValue)) {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            String strFileParentPath = FileUtils.getFilePathOfParent(fileModel.getFilePath());
                            // The collision check uses the same parent folder, e.g. /a/b.dwg
                            // renamed to c.dwg checks /a/c.dwg.
                            String strFilePathNew = strFileParentPath + File.separator + strKeyValue;
                            if (FileUtils.isFileExist(strFilePathNew)) {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            // The model takes whatever path renameFile returns, then the new name,
                            // so the row's path and label both change.
                            String strFilePath = FileUtils.renameFile(fileModel.getFilePath(), strKeyValue);
                            fileModel.setFilePath(strFilePath);
                            fileModel.setFileName(strKeyValue);

                            // Both the list and the adapter are updated at the same index, so the
                            // row changes in place without another listing or a new sort.
                            m_ListFileModels.set(index, fileModel);
                            mQuickAdapter.set(index, fileModel);
                            dialoginput.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            // The current name is prefilled with the cursor at its end for quick editing.
            builder.getEditText().setText(fileModel.getFileName());
            ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then deletes the file or folder at index from disk and removes its
     * row.
     */
    private void deleteFile(final int index) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes before the disk work, which runs on the main
                            // thread.
                            dialog.dismiss();

                            // Deletes the file on disk, then removes the row from the list and
                            // the adapter.
                            FileModel fileModelItem = m_ListFileModels.get(index);
                            String strFilePath = fileModelItem.getFilePath();
                            // A path already gone from disk is skipped here, but its row is still
                            // removed below.
                            if (FileUtils.isFileExist(strFilePath)) {
                                if (fileModelItem.isFile()) {
                                    FileUtils.deleteFile(strFilePath);
                                } else {
                                    FileUtils.deleteDir(strFilePath);
                                }
                            }
                            m_ListFileModels.remove(index);
                            if (null != mQuickAdapter) {
                                // If the adapter keeps its own copy of the rows, its count is
                                // still one higher and the row is removed there. If the counts
                                // already match, only a redraw is requested, so the row is never
                                // removed twice.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(index);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one file to FileMoveActivity as a one-element path array with "copy" or "move".
     * Request 112 reloads the current directory when it returns with RESULT_OK.
     */
    private void moveOrcopyFile(FileModel fileModel, String strMoveOrCopy) {
        ArrayList<String> listFilePaths = new ArrayList<String>();
        listFilePaths.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strMoveOrCopy);
        intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    private void detailFile(FileModel fileModel) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", "local");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivity(intent);
    }

    /**
     * Opens FileUploadActivity with the paths of every selected file, in selection order.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePaths = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listFilePaths.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as moveOrcopyFile but for every selected file, and it also reloads the list on
     * RESULT_OK through request 112.
     */
    private void moveOrcopyFileMore(String strMoveOrCopy) {
        try {
            List<String> listFilePaths = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listFilePaths.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strMoveOrCopy);
            intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected file or folder after confirmation, then removes their rows and
     * refreshes the adapter once at the end.
     */
    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel fileModelItem : m_ListFileModelSelected) {
                                String strFilePath = fileModelItem.getFilePath();
                                if (FileUtils.isFileExist(strFilePath)) {
                                    if (fileModelItem.isFile()) {
                                        FileUtils.deleteFile(strFilePath);
                                    } else {
                                        FileUtils.deleteDir(strFilePath);
                                    }
                                }

                                // Walks backwards so a removal does not shift rows that are still
                                // to be checked. Paths are compared ignoring case, so every row
                                // matching the deleted path goes.
                                for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                                    if (strFilePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())) {
                                        m_ListFileModels.remove(i);
                                    }
                                }
                            }
                            // One replaceAll after the loop refreshes the view once, not once per
                            // file.
                            mQuickAdapter.replaceAll(m_ListFileModels);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results from the folder picker (171) and the move/copy screen (112). Any result
     * other than RESULT_OK is ignored, so a cancelled picker leaves the activity open without
     * extracting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 112:
                // Reloads strCurrectPath so moved or copied files show up.
                getLocalFileModels(true, "");
                break;
            case 171:
                // The picked folder replaces the default target computed in onCreate.
                m_UnZipFolerPath = data.getExtras().getString("FolderPathNew");
                // hasPassword was computed in onCreate. Without a password, extraction runs with
                // the empty m_UnZipPassword.
                if (hasPassword) {
                    getUnZipPassword();
                } else {
                    unzip(strZipFilePath, m_UnZipFolerPath, m_UnZipPassword);
                }
                break;
            default:
                break;
        }
    }
}
