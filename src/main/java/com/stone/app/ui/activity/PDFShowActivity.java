/*
 * Shows a local PDF file in the PDFView library's viewer, whether it was opened from inside the
 * app or by another app's view intent. onCreate only sets up the header and zoom range; the file
 * is located when onReceiveEvent gets one of two event codes while this activity is on top, which
 * calls receiveAllowUserAgreement_After. That method resolves the path from the intent and checks
 * storage permission, then either loads the document or runs the explanation, request, refusal and
 * system-settings dialogs. initPDFData reads the current intent again on each call, so
 * onNewIntent, a permission grant and a return from settings all reload through it.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.caltedex.lite.R;
import com.shockwave.pdfium.PdfDocument;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.List;

/**
 * PDF 预览
 */
public class PDFShowActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,OnPageErrorListener {
    /**
     * Intent extra keys: TITLE fills strTitle, and URL gives a file path that is kept only when
     * the intent is marked as coming from inside the app.
     */
    public static final String TITLE="title";
    public static final String URL="url";
    /**
     * Taken from the "PDFFileFrom" extra, or "other" when the extra is absent, and stored with the
     * path in the recent-files record.
     */
    public String strPDFFileFromKey = "";//PDF文件查看来源
    /**
     * Ends true only when the extra is true and the action is not ACTION_VIEW; while false, the
     * path comes from the intent's data URI instead of the URL extra.
     */
    public boolean isAppInOrOut = false;//Intent传递的标识:true=内部 false=外部文件
    private Context mContext;
    private PDFView pdfViewShow;
    private String strTitle = "";// 标题
    private String strURL = "";//PDF地址
    /**
     * Makes receiveAllowUserAgreement_After run its lookup and permission flow once per activity
     * instance, even if both events arrive; it is also set when the file is missing.
     */
    private boolean initPageViewALL_Success = false;
    /**
     * Zero-based page from onPageChanged, passed as defaultPage so a reload after onNewIntent or a
     * permission grant reopens at the last viewed page.
     */
    private int pageNumber = 0;//当前页码
    /**
     * Set just before the refusal dialog opens system settings, so onResume reacts only on the
     * return from there; onNewIntent clears it.
     */
    private boolean boolPermissionSetting = false;//手机：判断是否去系统打开读取和写入权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pdf_files);
        mContext = this;
        // 启动打开
        Intent intent_open = getIntent();
        // ACTION_VIEW means another app asked to open the file; the two branches differ only in
        // the tag they report.
        if (Intent.ACTION_VIEW.equals(intent_open.getAction())) {
            setUmengDataAnalysis("OPEN_OUTSIDE_FILE_PDF");
        } else {
            setUmengDataAnalysis("OPEN_INSIDE_FILE_PDF");
        }
        // 初始化控件
        initView();
        // 用户使用协议接受后初始化
        checkShow_ThanksForUserToUseCAD(this);
    }

    private void receiveAllowUserAgreement_After() {
        // Both the SDK-loaded flag and the once-only guard must hold; otherwise the call does
        // nothing, and a later event can try again while the guard is still false.
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            // 获取文件默认显示方式
            getShowModeFilePathFirst();
            // getShowModeFilePathFirst has already shown a toast and asked to finish; setting the
            // guard here keeps a later event from repeating that.
            if (!GCFileUtils.isFileExist(strURL)) {//文件不存在
                initPageViewALL_Success = true;
                return;
            }
            // The path-aware check comes first, so a file the app can already read loads with no
            // dialog. If permission is missing and was never recorded as refused, the explanation
            // dialog comes first; otherwise requestPermissionsForApp chooses between the refusal
            // dialog and a new system request.
            if (PermissionsUtil.hasPermissionStorage(mContext, strURL)) {//权限已得到授权
                //初始化数据
                initPDFData();
            } else if (!PermissionsUtil.hasPermissionStorage(mContext)
                    && !AppSharedPreferences.getInstance().getAppPermissionsRefused(
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 用户同意授权前
                beforPermissionsShow();
            } else {// 未授权(直接申请)
                requestPermissionsForApp();
            }
            // Set once a branch has started, not when it ends, so pending dialogs or requests are
            // not started again by later events.
            initPageViewALL_Success = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新点击文件打开
        boolPermissionSetting = false;
        //关闭其他PDF文件界面
        AppManager.getInstance().finishActivityTopOther(PDFShowActivity.class);
        //置顶,刷新
        try {
            // setIntent must come before initPDFData, because initPDFData reads title, path and
            // source from getIntent(); without it the previous file would load again.
            setIntent(intent);
            initPDFData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        GCLogUtils.d("Third Open ZipFileActivity onDestroy From=" + (isAppInOrOut ? "内部" : "外部"));
        super.onDestroy();
        // recycle frees the viewer's document resources; the field is then nulled so nothing uses
        // the released view.
        if (pdfViewShow != null) {
            pdfViewShow.recycle();
            pdfViewShow = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after the agreement was accepted and the user was sent to settings; the flag
        // is cleared first so later resumes skip this, and if permission is still missing the
        // screen closes.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()
                && boolPermissionSetting) {//设置中修改授权--返回当前界面(刷新)
            boolPermissionSetting = false;
            if (PermissionsUtil.hasPermissionStorage(mContext)) {//返回已授权
                initPDFData();
            } else {//返回未授权
                goBackForResult();
            }
        }
        GCLogUtils.d("Third Open ZipFileActivity onResume From=" + (isAppInOrOut ? "内部" : "外部"));
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 获取文件默认显示方式
     */
    private void getShowModeFilePathFirst() {
        // Fills the title, path, source and in/out fields from the intent by the same rules as
        // initPDFData, but loads nothing. Example: isAppInOrOut=true with action ACTION_VIEW gives
        // false, so the path comes from getData through GCContentUriUtil and the URL extra is
        // dropped.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // 标题
        if (intent.hasExtra(TITLE)) {
            strTitle = intent.getStringExtra(TITLE);
        }
        // URL
        if (intent.hasExtra(URL)) {
            strURL = intent.getStringExtra(URL);
        }
        // 文件打开来源
        if (intent.hasExtra("PDFFileFrom")) {
            strPDFFileFromKey = intent.getStringExtra("PDFFileFrom");
        } else {
            strPDFFileFromKey = "other";
        }
        // Intent传递的标识:true=内部 false=外部文件
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        if (isAppInOrOut) {// true=内部
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {//启动打开
                isAppInOrOut = false;
            }
        } else {
            isAppInOrOut = false;
        }
        // 正常传递的数据
        if (!isAppInOrOut) {
            Uri data = intent.getData();
            strURL = GCContentUriUtil.getRealPathFromUri(mContext, data);
        }
        // finishActivity does not stop this method. The caller checks strURL again and stops
        // there when the file is missing.
        if (!GCFileUtils.isFileExist(strURL)) {//文件不存在
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            // 返回上级界面
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * 初始化数据
     */
    private void initPDFData() {
        // Re-derives every field from the current intent, then records the recent file, puts the
        // file name in the header and loads it. A missing file gives only a toast and a return;
        // the screen stays open.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // 标题
        if (intent.hasExtra(TITLE)) {
            strTitle = intent.getStringExtra(TITLE);
        }
        // URL
        if (intent.hasExtra(URL)) {
            strURL = intent.getStringExtra(URL);
        }
        // 文件打开来源
        if (intent.hasExtra("PDFFileFrom")) {
            strPDFFileFromKey = intent.getStringExtra("PDFFileFrom");
        } else {
            strPDFFileFromKey = "other";
        }
        // Intent传递的标识:true=内部 false=外部文件
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        if (isAppInOrOut) {// true=内部
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {//启动打开
                isAppInOrOut = false;
            }
        } else {
            isAppInOrOut = false;
        }
        // 正常传递的数据
        if (!isAppInOrOut) {
            Uri data = intent.getData();
            strURL = GCContentUriUtil.getRealPathFromUri(mContext, data);
        }
        if (!GCFileUtils.isFileExist(strURL)) {//文件不存在
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            return;
        }
        // 记录PDF文档最近打开历史
        ApplicationStone.getInstance().setRecentOpenFile(strURL, strPDFFileFromKey);
        String fileName = GCFileUtils.getFileName(strURL);
        getHeaderTextViewTitle().setText(fileName);
        // 加载PDF文档
        loadPDFFile(strURL);
    }

    // 初始化控件
    private void initView() {
        showBaseHeader();
        if (!TextUtils.isEmpty(strTitle)) {
            getHeaderTextViewTitle().setText(strTitle);
        }
        hideHeaderButtonLeft(false);
        // The header back button takes the same path as the system back key.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 返回上级界面
                goBackForResult();
            }
        });

        pdfViewShow = (PDFView) findViewById(R.id.pdfViewShow);
        //设置缩放
        pdfViewShow.setMinZoom(1);
        pdfViewShow.setMidZoom(8);
        pdfViewShow.setMaxZoom(16);
    }

    private void loadPDFFile(String url) {
        // The progress indicator is hidden in one of three places: the first render, the onError
        // callback or the catch below; loadComplete leaves it alone.
        showLoadingProgressPublic();
        try {
            // defaultPage uses pageNumber so a reload goes back to the last page; spacing puts 10
            // dp between pages, and the scroll handle is bound to this activity.
            pdfViewShow.fromFile(new File(url))
                    .defaultPage(pageNumber)//加载的默认页面
                    .onPageChange(this)//页面改变监听
                    .enableAnnotationRendering(true)// 可选的，渲染注释（如评论，颜色或表单）
                    .onLoad(this)//加载完毕监听
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages) {
                            GCLogUtils.d("PDF onInitiallyRendered=" + nbPages);
                            hideLoadingProgressPublic();
                        }
                    })
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent arg0) {
                            GCLogUtils.d("PDF 当前缩放倍数=" + pdfViewShow.getZoom() + ",最大缩放倍数=" + pdfViewShow.getMaxZoom());
                            // Returning false leaves the tap unconsumed, so the viewer still
                            // handles it itself; the listener only logs the zoom.
                            return false;
                        }
                    })
                    .scrollHandle(new DefaultScrollHandle(this))//默认滚动操作
                    .spacing(10) // 页间间距（dp）
                    .onPageError(this)//异常监听
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            GCLogUtils.d("PDF onError=" + t);
                            hideLoadingProgressPublic();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    })
                    .load();//加载
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingProgressPublic();
        }
    }

    //页面改变监听
    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the title shows page + 1; page 0 of a 12-page file gives "<title>
        // 1 / 12".
        pageNumber = page;
        setTitle(String.format("%s %s / %s", strTitle, page + 1, pageCount));
        GCLogUtils.d("PDF onPageChanged=" + page);
    }

    //加载完毕监听
    @Override
    public void loadComplete(int nbPages) {
        // Only logs the document metadata and bookmark tree; nothing here changes the view.
        PdfDocument.Meta meta = pdfViewShow.getDocumentMeta();
        GCLogUtils.d("PDF title = " + meta.getTitle());
        GCLogUtils.d("PDF author = " + meta.getAuthor());
        GCLogUtils.d("PDF keywords = " + meta.getKeywords());
        GCLogUtils.d("PDF creator = " + meta.getCreator());
        GCLogUtils.d("PDF creationDate = " + meta.getCreationDate());

        printBookmarksTree(pdfViewShow.getTableOfContents(), "-");
        GCLogUtils.d("PDF loadComplete=" + nbPages);
    }

    /**
     * Walks the bookmarks depth-first and adds one dash per level, so a top entry logs "- Intro, p
     * 0" and its child "-- Part, p 2"; an empty list logs nothing.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            GCLogUtils.d("PDF " + String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    //异常监听
    @Override
    public void onPageError(int page, Throwable t) {
        // Shows a toast for each page that fails to render; the progress indicator is left as it
        // is.
        GCLogUtils.d("PDF onPageError=" + page);
        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
    }

    // 申请手机权限：读取和写入权限
    private void requestPermissionsForApp() {
        // If permission is missing and was refused before, the refusal dialog replaces the system
        // request; otherwise read and write are both requested.
        if (!PermissionsUtil.hasPermissionStorage(mContext)
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(
                Manifest.permission.READ_EXTERNAL_STORAGE)) {// 拒绝授权
            refusePermissions(false);
        } else {
            PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    // On grant, initPDFData reads the intent again and loads the file.
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                    // 加载PDF数据
                    initPDFData();
                }

                @Override
                public void permissionDenied(String[] permission) {
                    // If any denied permission no longer shows a rationale, the user chose not to
                    // be asked again, so both the refused and not-ask flags are set and the loop
                    // stops; otherwise only the refused flag is set.
                    for (String s : permission) {
                        if (!shouldShowRequestPermissionRationale(s)) {
                            // 用户点击了”不再提示“----设为拒绝授权过
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(
                                    Manifest.permission.READ_EXTERNAL_STORAGE, true);
                            // 设置用户确认‘不再提示’标志
                            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(
                                    Manifest.permission.READ_EXTERNAL_STORAGE, true);
                            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                            return;
                        }
                    }
                    // 设为拒绝
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(
                            Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 拒绝授权弹窗
     */
    private void refusePermissions(final boolean isFirst) {
        // On the grant button: with the not-ask flag set, the user is sent to system settings and
        // boolPermissionSetting lets onResume handle the return. Without it, the refused flag is
        // cleared before asking again; if it stayed set, requestPermissionsForApp would just
        // reopen this dialog.
        new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.account_user_permission_storage),
                mContext.getString(R.string.account_user_permission_grant),
                mContext.getString(R.string.cancel),
                false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int checkedItem) {
                        // 判断用户确认‘不再提示’标志
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            boolPermissionSetting = true;
                            //手动设置权限
                            PermissionsUtil.gotoSetting(mContext);
                        } else {
                            // 再次授权
                            AppSharedPreferences.getInstance()
                                    .setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            requestPermissionsForApp();
                        }
                    }

                    // Cancel closes the screen through the same path as back.
                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int checkedItem) {
                        // 返回上级界面
                        goBackForResult();
                    }
                })
                .showDialog();
    }

    /**
     * 用户授权权限前弹窗说明
     */
    public void beforPermissionsShow() {
        // Explains storage access before the system prompt. Cancel sets both the refused and
        // not-ask flags, so the next time requestPermissionsForApp runs it shows the refusal
        // dialog, whose grant button leads to settings; this screen stays open.
        new MikyouCommonDialog(mContext,
                mContext.getString(R.string.account_user_permission_storage_title),
                mContext.getString(R.string.account_user_permission_storage_content),
                mContext.getString(R.string.account_user_permission_grant),
                mContext.getString(R.string.cancel),
                false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int checkedItem) {
                        // 申请手机权限：读取和写入权限
                        requestPermissionsForApp();
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int checkedItem) {
                        // 设为拒绝授权
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(
                                Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        // 再次授权设为不再提示
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(
                                Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    }
                })
                .showDialog();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    // 当前界面在最上层时，收到这两种事件后继续初始化
    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Both codes do the same thing, and only while this activity is on top, so instances in
        // the background ignore the event.
        switch (event.getCode()) {
            case 69904:
                if (AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 74256:
                if (AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
        }
    }
}
