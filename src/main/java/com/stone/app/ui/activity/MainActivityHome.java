package com.stone.app.ui.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.special.ResideMenu6.x.DragLayout;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.AppParamsFav;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab3;
import com.stone.app.ui.fragment.FragmentTab4;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that the side-menu buttons wired up in initView are handled
 * by the single switch in onClick. The top-bar buttons use their own anonymous listeners instead.
 */
public class MainActivityHome extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private DragLayout dragLayoutMenus;
    private RadioGroup radioGroupBottomBar, radioGroupTopBar;
    private ImageView imageViewTopMyCenter, imageViewEmail_Check;
    private FragmentManager mFragmentManager;
    /**
     * mFragmentManager is assigned only inside changeUI, and onActivityResultFragment reads it
     * without a null check. It therefore depends on a tab having been shown first, which initView
     * ensures either by calling changeUI directly or by checking a radio button whose listener
     * calls it.
     */
    private FragmentTransaction mFragmentTransaction;
    private TextView textViewUserLogin, textViewUserNickName, textViewUserStorage, textViewMessageCount1, textViewAD_Show;
    private View viewUserInfoShow;
    private ProgressBar progressBarStorage;
    /**
     * These are filled by the setHandlerTab0..3 setters and are picked by bottom-bar index, not by
     * fragment class number. Index 2 shows FragmentTab3 but sends to handlerFragmentTab2, and
     * index 3 shows FragmentTab4 but sends to handlerFragmentTab3.
     */
    private Handler handlerFragmentTab0, handlerFragmentTab1, handlerFragmentTab2, handlerFragmentTab3;
    private RCView_ImageView roundImageViewUserHead;
    public boolean boolFirstHasStoragePermission = false;
    private PopupWindowsFileAdd mPopupWindowsFileAdd;
    /**
     * Holds whichever rating dialog is current. The star dialog from showPraiseViewNew is replaced
     * by the comment dialog from showPraiseViewNewComment, and saveFeedBack dismisses whatever
     * this field points to when a submission succeeds.
     */
    private MikyouCommonDialog mMikyouCommonDialog_PraiseViewNew;
    /**
     * Non-null while the explanatory storage dialog exists. Both of its buttons reset it to null,
     * and beforPermissionsShow checks it so that a second copy is not stacked over one that is
     * still showing.
     */
    private MikyouCommonDialog beforPermissionsDialog;
    /**
     * 0x03f2 is 1010 in decimal (3×256 + 15×16 + 2). requestOverlayWindowPermission starts the
     * settings screen with this code, and receiveOverlayWindowPermission compares the returned
     * request code against it.
     */
    private static final int PermissionRequestCode = 0x03f2;              //悬浮窗权限请求码
    /**
     * Created lazily on the main looper the first time receiveOverlayWindowPermission runs, then
     * reused for later delayed checks.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the status bar is first made translucent so that content can draw
        // beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // SDK_INT > M means API 24 and later. There the translucent flag is removed again, and the
        // window draws its own system-bar background with colour 0, which is fully transparent;
        // devices on API 19 to 23 keep the translucent flag set above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0);
        }
        // The layout must be inflated before initDragLayout and initView run, because both look up
        // their views with findViewById.
        setContentLayout(R.layout.activity_main_qq6);
        mContext = this;
        initDragLayout();
        initView();
        hideBaseHeader();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // initDragLayout has already assigned this field. The lookup is repeated only if that
            // assignment left it null, because the padding loop below dereferences it.
            if (dragLayoutMenus == null){
                dragLayoutMenus = (DragLayout) findViewById(R.id.dragLayoutMenus);
            }
            // Turning off fitsSystemWindows lets the content extend under the status bar, so every
            // direct child of the drag layout gets a top padding equal to the status-bar height
            // instead. With a 72 px status bar, each child starts 72 px down. setPadding also
            // resets left, right and bottom padding to 0.
            baseView.setFitsSystemWindows(false);
            int statusBarHeight = GCStatusBarUtils.getStatusBarHeight(this);
            for (int intChildIndex = 0; intChildIndex < dragLayoutMenus.getChildCount(); intChildIndex++) {
                dragLayoutMenus.getChildAt(intChildIndex).setPadding(0, statusBarHeight, 0, 0);
            }
        }
        // The same startup routine runs again from onReceiveEvent code 74256 if the SDKs were not
        // yet loaded when this activity was created.
        receiveAllowUserAgreement_After();
    }

    /**
     * Does nothing unless boolAppThirdSDKLoad_Success is set. Otherwise it schedules the handler
     * codes 333 and 444 after 1 s, 777 after 2 s, 888 after 3 s and 999 after 5 s, starts the
     * server tasks, and signs the analytics profile in with the stored user id or signs it off,
     * depending on checkUserLogin.
     */
    private void receiveAllowUserAgreement_After(){
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success){
            // The permission state is recorded before any prompt is shown, so this field reflects
            // whether storage access was already held when startup ran.
            boolFirstHasStoragePermission = PermissionsUtil.hasPermissionStorage(mContext);
            loadLoginStatus();
            ApplicationStone.getInstance().moveAppCacheData_TO_AndroidData();
            handlerMainActivity.sendEmptyMessageDelayed(333, 1000);                        //设备权限
            handlerMainActivity.sendEmptyMessageDelayed(444, 1000);                        //检测登录
            handlerMainActivity.sendEmptyMessageDelayed(777, 2000);                        //获取本地文件
            handlerMainActivity.sendEmptyMessageDelayed(888, 3000);
            handlerMainActivity.sendEmptyMessageDelayed(999, 5000);
            startTaskAppFunctionPoint();                                //请求APP开关功能点数据
            startTaskUserPermission();
            startTaskAppParams();         //初始化请求服务配置参数
            // The result of the upgrade check comes back through the event bus as code 5592415,
            // which onReceiveEvent handles.
            startTaskAppUpgrade(10);
            agreementUserGrant(mContext);
            if (checkUserLogin()) {
                MobclickAgent.onProfileSignIn(AppSharedPreferences.getInstance().getUserId());                      //账号
            } else {
                MobclickAgent.onProfileSignOff();
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates it. Field
     * initialisers run on the thread constructing the activity, which is the main thread, so every
     * case below runs on the UI thread even when the message is sent from a network callback.
     */
    private Handler handlerMainActivity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 444: {
                    getAppMessage(mContext);
                    loadLoginStatus();                                       //检查登录状态
                    // 900000 ms is 15 minutes. The case re-posts itself, so the message and login
                    // refresh keeps repeating until onDestroy clears the handler queue.
                    handlerMainActivity.sendEmptyMessageDelayed(444, 900000L);//检查登录状态
                    break;
                }
                case 100: {
                    try {
                        List<ActivityMessageModel> msgList = new ArrayList<>();
                        // msg.obj is the list that getAppMessage sends with code 100. The badge
                        // count itself is read by showMessageNewCount from ApplicationStone, which
                        // checkActivityMessageStatus updated before this message was sent.
                        if (msg.obj != null){
                            msgList = (List<ActivityMessageModel>) msg.obj;
                        }
                        showMessageNewCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 333: {
                    // The prompt runs only while the stored "refused" flag for
                    // READ_EXTERNAL_STORAGE is clear. If storage access is already held, the
                    // request path is entered directly; otherwise the explanatory dialog is shown
                    // first, and its positive button continues into the request.
                    if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (PermissionsUtil.hasPermissionStorage(mContext)
                            || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestPermissionsForApp();
                        }else {
                            beforPermissionsShow();
                        }
                    }
                    break;
                }
                case 777: {
                    // Starts the local DWG scan. getLocalFileDWG_Background re-posts code 777
                    // itself every 20 s while the cached list is non-empty.
                    getLocalFileDWG_Background();
                    break;
                }
                case 555: {
                    getAppMessage(mContext);
                    // Code 555 is posted by resetDragLayout after it has closed an open menu.
                    // Reopening 200 ms later lets the menu come back with the scale recomputed for
                    // the new configuration, and it also refreshes the message list.
                    dragLayoutMenus.open();
                    break;
                }
            }
        }
    };

    /**
     * Back-press timing in milliseconds. With a first press at t=10000 the toast shows and
     * touchTime becomes 10000; a second press at 11500 gives 1500 < 2000 and exits, while one at
     * 12500 gives 2500 ≥ 2000 and only shows the toast again and resets touchTime.
     */
    private long waitTime = 2000;
    private long touchTime = 0;
    /**
     * Set when the user has been sent to the all-files-access settings screen. onResume uses it to
     * finish the grant, and checkAndroid11 uses it to avoid opening that screen twice; it is
     * cleared only after the grant is seen, so a return without granting leaves it set.
     */
    private boolean boolAndroid11PermissionAll = false;
    /**
     * Set when refusePermissions sends the user to the app's settings page. onResume checks the
     * permission once on return and then clears the flag whatever the outcome.
     */
    private boolean boolPermissionSetting = false;

    /**
     * Below API 30 (Android 11) this returns at once. On API 30 and later, a granted all-files
     * access starts the migration; otherwise the settings screen for this package is opened, but
     * only if boolAndroid11PermissionAll was still false.
     */
    private void checkAndroid11() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        if (Environment.isExternalStorageManager()) {
            GCLogUtils.d("已经获取全局文件管理权限");
            runMoveData();
        } else {
            if (!boolAndroid11PermissionAll) {
                boolAndroid11PermissionAll = true;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // A "package:" URI makes the settings action open the entry for this app rather
                // than the general list of apps.
                intent.setData(Uri.parse("package:" + GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance())));
                startActivity(intent);
            }
        }
    }

    /**
     * Runs the migration on a thread from AppThreadManager so that file copying stays off the UI
     * thread, and logs the elapsed milliseconds. It can be reached from the granted callback, from
     * checkAndroid11 and from onResume, and each call starts a new run.
     */
    public void runMoveData() {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                ApplicationStone.getInstance().moveGstarCAD_TO_AndroidData();
                String moveOver = "数据迁移完成" + "," + "总耗时=" + (System.currentTimeMillis() - startTime);
                GCLogUtils.i(TAG, moveOver);
            }
        });
    }

    /**
     * If storage is not held and the user refused before, this shows the refusal dialog instead of
     * asking again. Otherwise it asks PermissionsUtil for READ and WRITE_EXTERNAL_STORAGE
     * together. A grant migrates data directly below API 30 and goes through checkAndroid11 from
     * API 30 on, where the all-files access is still needed.
     */
    public void requestPermissionsForApp() {//获取存储权限
        if (!PermissionsUtil.hasPermissionStorage(mContext)
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //用户已拒绝过,弹出提示框
            refusePermissions(false);
            // Returning here keeps the runtime request from being issued while the refused flag is
            // set. refusePermissions clears that flag before calling back into this method.
            return;
        }
        //获取权限
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                //获取存储设备读取和写入
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below Android 11 the runtime grant is enough to read and write the shared
                    // storage, so the migration can start immediately.
                    runMoveData();
                } else {
                    // From Android 11 on, the migration waits for the all-files access, which
                    // checkAndroid11 either finds already granted or requests through the settings
                    // screen.
                    checkAndroid11();
                }
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
            }

            @Override
            public void permissionDenied(String[] permission) {
                // shouldShowRequestPermissionRationale returns false for a denied permission once
                // the user has chosen not to be asked again. A single permission in that state is
                // enough to treat the whole denial as permanent.
                boolean noAskAgain = false;
                for (String per : permission) {
                    if (!shouldShowRequestPermissionRationale(per)) {
                        //拒绝了用户不在提示提醒我们
                        noAskAgain = true;
                        break;
                    }
                }
                if (noAskAgain) {
                    //用户拒绝了访问:存储设备读取和写入！不再提示授权框
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                } else {
                    // A plain denial sets only the refused flag. The refusal dialog can then clear
                    // it and retry the runtime request.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void refusePermissions(final boolean isFirst) {
        // Shown when storage was refused earlier. The positive button chooses between two routes:
        // after a permanent denial it opens the app settings and marks boolPermissionSetting for
        // onResume, and otherwise it retries the runtime request. Cancel does nothing.
        new MikyouCommonDialog(
                mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.account_user_permission_storage),
                mContext.getString(R.string.account_user_permission_grant),
                mContext.getString(R.string.cancel),
                false,
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    boolPermissionSetting = true;
                    PermissionsUtil.gotoSetting(mContext);
                } else {
                    // The refused flag must be cleared before calling requestPermissionsForApp.
                    // Otherwise that method would see the flag again and reopen this dialog
                    // instead of issuing the runtime request.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    requestPermissionsForApp();
                }
            }

            @Override
            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * Explains why storage is needed before the system prompt appears. Accepting continues into
     * requestPermissionsForApp, while cancelling sets both the refused and NotAsk flags, so the
     * startup check in case 333 skips the prompt from then on and a later refusal dialog goes to
     * the app settings.
     */
    public void beforPermissionsShow() {// 提示获取文件权限
        if (beforPermissionsDialog != null && beforPermissionsDialog.isShowingDialog()){
            return;
        }
        beforPermissionsDialog = new MikyouCommonDialog(
                mContext,
                mContext.getString(R.string.account_user_permission_storage_title),
                mContext.getString(R.string.account_user_permission_storage_content),
                mContext.getString(R.string.account_user_permission_grant),
                mContext.getString(R.string.cancel),
                false,
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                beforPermissionsDialog = null;
                requestPermissionsForApp();
            }

            @Override
            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                beforPermissionsDialog = null;
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            }
        });
        beforPermissionsDialog.showDialog();
    }

    /**
     * Seeds the recent and favourite lists on an early start. A fixed sample path is first deleted
     * from the work folder and from the recent list on every call. When the start count for this
     * version code is at most 1 and there are no recent files, the sample matching the device
     * language is copied into the work folder and added to the recent list as "local". The default
     * favourite folders are then added the same way, under the same start-count check.
     */
    private void autoRecentOpenFiles(){
        GCFileUtils.deleteFile(ApplicationStone.getInstance().getAppWorkPath() + "/CH_GPS_Fire Pump.dwg");
        ApplicationStone.getInstance().removeRecentOpenFiles(ApplicationStone.getInstance().getAppWorkPath() + "/CH_GPS_Fire Pump.dwg");
        int appVersionCode = GCDeviceUtils.getAppVersionCode(ApplicationStone.getInstance());
        int intAppStartCount = AppSharedPreferences.getInstance().getAppStartCount(appVersionCode);
        // Both conditions must hold: a later start of this version, or a recent list that already
        // has an entry, skips the seeding.
        if (intAppStartCount <= 1 && ApplicationStone.getInstance().getRecentOpenFile().size() < 1) {// 根据启动次数
            String strAppSamplePath = ApplicationStone.getInstance().getAppSamplePath();
            File fileDir = new File(strAppSamplePath);
            File[] filesMoveArray = fileDir.listFiles();
            if (filesMoveArray != null && filesMoveArray.length > 0){
                for (File iFileAutoOpen : filesMoveArray){
                    if (GCDeviceUtils.checkLanguageChinese()){
                        // startsWith means that any file whose name begins with this text also
                        // matches, not only an exact name. The non-Chinese branch below picks a
                        // different sample by the same rule.
                        if (iFileAutoOpen.getName().startsWith("Sample.dwg")){// 把文件拷贝到用户目录
                            String strFilePath = iFileAutoOpen.getPath();
                            // If the copy succeeds, the recent entry points at the copy, built as
                            // the work path plus the file name, for example work path W and
                            // "Sample.dwg" giving W + "Sample.dwg". If it fails, the entry keeps
                            // the path inside the sample folder.
                            if (GCFileUtils.copyFileTo(
                                     iFileAutoOpen.getPath(),
                                     ApplicationStone.getInstance().getAppWorkPath())){
                                strFilePath = ApplicationStone.getInstance().getAppWorkPath() + GCFileUtils.getFileName(iFileAutoOpen.getPath());
                            }
                            ApplicationStone.getInstance().setRecentOpenFile(strFilePath, "local");
                        }
                    }else{
                        if (iFileAutoOpen.getName().startsWith("English Advanced Construction.dwg")){// 把文件拷贝到用户目录
                            String strFilePath = iFileAutoOpen.getPath();
                            if (GCFileUtils.copyFileTo(
                                    iFileAutoOpen.getPath(),
                                    ApplicationStone.getInstance().getAppWorkPath())){
                                strFilePath = ApplicationStone.getInstance().getAppWorkPath() + GCFileUtils.getFileName(iFileAutoOpen.getPath());
                            }
                            ApplicationStone.getInstance().setRecentOpenFile(strFilePath, "local");
                        }
                    }
                }
                // The start count is written only when the sample folder listed at least one file.
                // An empty or missing folder leaves the count untouched, so the check can pass
                // again on a later resume.
                AppSharedPreferences.getInstance().setAppStartCount(appVersionCode);
            }
        }
        //如果没有拿到收藏目录
        if (AppSharedPreferences.getInstance().getAppStartCount(appVersionCode) <= 1 && ApplicationStone.getInstance().getFavoriteFile().size() < 1){
            // Below Android 11, two extra folders returned by GCFileUtils are added; the download
            // folder is added on every version.
            if (!GCDeviceUtils.checkAndroid11()){
                ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_QQ(), "local");
                ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardFilesPath_WeiXin(), "local");
            }
            ApplicationStone.getInstance().setFavoriteFileNotTips(GCFileUtils.getSDCardDownloadPath(), "local");
        }
    }

    /**
     * Reached only for configuration changes the activity handles itself instead of being
     * recreated. It recomputes the side-menu width for the new orientation and posts event code
     * 2236962 with true to other subscribers.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetDragLayout();
        GCEventBusUtils.sendEvent(new EventBusData(2236962, true));
    }

    /**
     * Runs on every return to the screen. It refreshes the server list and the ad lists "1" and
     * "9", offers the rating dialog, finishes pending permission flows from the settings screens,
     * and seeds the recent files when the list is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTaskAuthServerList("");
        startTaskAppAdList("1");
        startTaskAppAdList("9");
        showPraiseViewNew();           //评论
        // Returning from the all-files-access screen with access granted starts the migration and
        // clears the pending flag. Without access the flag stays set, so the next resume checks
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && boolAndroid11PermissionAll) {
            if (Environment.isExternalStorageManager()) {
                GCLogUtils.d("已经获取全局文件管理权限");
                runMoveData();
                boolAndroid11PermissionAll = false;
            }
        }
        // On return from the app settings page the migration starts only below API 30. On API 30
        // and later, a grant made there does not start it from this branch.
        if (boolPermissionSetting){
            if (PermissionsUtil.hasPermissionStorage(mContext)){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    runMoveData();
                }
            }
            boolPermissionSetting = false;
        }
        // autoRecentOpenFiles applies its own start-count checks, so calling it here on each
        // resume with an empty list adds files only on an early start.
        if (ApplicationStone.getInstance().getRecentOpenFile().size() < 1) {
            autoRecentOpenFiles();
        }
    }

    /**
     * Clearing the handler queue stops the self-repeating 444 and 777 messages and any pending
     * 555, so none of them runs against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        handlerMainActivity.removeCallbacksAndMessages(null);
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While a list is in edit mode, Back posts event 4473924 with true instead of counting towards
     * exit. Otherwise two presses within waitTime exit the app through AppManager.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AppSharedPreferences.getInstance().getAppListDataEditMode()) {
                GCEventBusUtils.sendEvent(new EventBusData(4473924, true));
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime - touchTime >= waitTime) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.app_exit));
                    touchTime = currentTime;
                } else {
                    AppManager.getInstance().AppExit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the menu is open, the drag listener is rebuilt, the menu is closed, and code 555 reopens
     * it after 200 ms. The width is then recalculated in either case; when the menu was open,
     * initDragLayout has already done this once.
     */
    private void resetDragLayout() {
        if (dragLayoutMenus.isOpened()) {
            initDragLayout();
            dragLayoutMenus.close();
            handlerMainActivity.sendEmptyMessageDelayed(555, 200);
        }
        loadDragLayoutData();
    }

    /**
     * Picks the menu width weight from the device type and orientation: tablet portrait 0.5,
     * tablet landscape 0.35, phone portrait 0.8, phone landscape 0.5. The same value is set as the
     * layout weight of viewLeftBarWidth, with a width of 0 so the weight decides it, and passed to
     * the DragLayout as its scale.
     */
    private void loadDragLayoutData(){
        float floatLeftBarScale;
        boolean boolTabletAll2 = GCDeviceUtils.isTablet(ApplicationStone.getInstance());
        if (boolTabletAll2) {
            if (GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance())) { //竖向
                floatLeftBarScale = 0.5f;
            } else {
                floatLeftBarScale = 0.35f;
            }
        } else {
            if (GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance())) { //竖向
                floatLeftBarScale = 0.8f;
            } else {
                floatLeftBarScale = 0.5f;
            }
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, floatLeftBarScale);
        findViewById(R.id.viewLeftBarWidth).setLayoutParams(lp);
        dragLayoutMenus.setLeftBarScale(floatLeftBarScale);
    }

    /**
     * Looks up the drag layout and installs a listener that posts event 1192737 with true on open
     * and false on close. This activity receives that event itself and swaps the top-left icon, so
     * the icon follows the menu however it was opened. The width is set last via
     * loadDragLayoutData.
     */
    private void initDragLayout() {
        dragLayoutMenus = (DragLayout) findViewById(R.id.dragLayoutMenus);
        dragLayoutMenus.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {
                try {
                    GCEventBusUtils.sendEvent(new EventBusData(1192737, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose() {
                try {
                    GCEventBusUtils.sendEvent(new EventBusData(1192737, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrag(float percent) {
            }
        });
        loadDragLayoutData();
    }

    private void initView() {
        findViewById(R.id.viewUserInfoClick).setOnClickListener(this);
        roundImageViewUserHead = (RCView_ImageView) findViewById(R.id.roundImageViewUserHead);
        roundImageViewUserHead.setOnClickListener(this);
        viewUserInfoShow = findViewById(R.id.viewUserInfoShow);
        imageViewEmail_Check = (ImageView) findViewById(R.id.imageViewEmail_Check);
        imageViewEmail_Check.setOnClickListener(this);
        textViewUserNickName = (TextView) findViewById(R.id.textViewUserNickName);
        progressBarStorage = (ProgressBar) findViewById(R.id.progressBarStorage);
        textViewUserStorage = (TextView) findViewById(R.id.textViewUserStorage);
        textViewUserLogin = (TextView) findViewById(R.id.textViewUserLogin);
        textViewUserLogin.setOnClickListener(this);
        textViewAD_Show = (TextView) findViewById(R.id.textViewAD_Show);
        // Paint.setFlags replaces the paint's whole flag set with the underline flag alone, rather
        // than adding underline to the existing flags.
        textViewAD_Show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewAD_Show.setOnClickListener(this);
        textViewMessageCount1 = (TextView) findViewById(R.id.textViewMessageCount1);

        findViewById(R.id.buttonMenusHelp).setOnClickListener(this);
        findViewById(R.id.buttonMenusCAD_Skills).setOnClickListener(this);
        findViewById(R.id.buttonMenusFeedBack).setOnClickListener(this);
        findViewById(R.id.buttonMenusPraise).setOnClickListener(this);
        findViewById(R.id.buttonMenusAbout).setOnClickListener(this);
        findViewById(R.id.viewMenusSetting).setOnClickListener(this);
        findViewById(R.id.viewMenusQQ).setOnClickListener(this);

        initTopBar();

        radioGroupBottomBar = (RadioGroup) findViewById(R.id.radioGroupBottomBar);
        // Each change stores the checked view id and calls changeUI, which swaps the visible
        // fragment and relabels the top bar.
        radioGroupBottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                GCLogUtils.d("RadioButton=" + checkedid);
                intRadioGroupBottomBarSelected = checkedid;
                changeUI(intRadioGroupBottomBarSelected);
            }
        });
        // With a favourite-folder extra, checking radioButton1 fires the listener above, which
        // calls changeUI for the local tab. Without it, changeUI is called directly for tab 0,
        // because checking a button that may already be checked in the layout would not fire the
        // listener.
        favarateFolder = getIntent().getStringExtra("favarateFolder");
        if (TextUtils.isEmpty(favarateFolder)) {
            intRadioGroupBottomBarSelected = R.id.radioButton0;
            changeUI(R.id.radioButton0);
        } else {
            intRadioGroupBottomBarSelected = R.id.radioButton1;
            RadioButton radioButtonShow = (RadioButton) radioGroupBottomBar.findViewById(R.id.radioButton1);
            radioButtonShow.setChecked(true);
        }
        // The badge starts from the count ApplicationStone already holds, before any message
        // refresh completes.
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    /**
     * Set from the launching intent in initView or from event 3355647.
     */
    public String favarateFolder = "";

    /**
     * GONE, unlike INVISIBLE, also frees the header's space in the layout. The footer setter below
     * works the same way.
     */
    public void setMainHeaderViewVisibility(boolean boolVisible){
        if (boolVisible){
            findViewById(R.id.main_header_view).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.main_header_view).setVisibility(View.GONE);
        }
    }

    public void setMainFooterViewVisibility(boolean boolVisible){
        if (boolVisible){
            findViewById(R.id.main_footer_view).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.main_footer_view).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the header at start, lets the top-left icon open the side menu, and routes the manage
     * button to sendMessageEdit. Changes in the top radio group update the top index and relabel
     * the bar, then call sendMessageTab.
     */
    private void initTopBar() {
        setMainHeaderViewVisibility(false);
        imageViewTopMyCenter = (ImageView) findViewById(R.id.imageViewTopMyCenter);
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftMenus();
            }
        });
        findViewById(R.id.buttonTopMyManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageEdit();
            }
        });
        radioGroupTopBar = (RadioGroup) findViewById(R.id.radioGroupTopBar);
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                intRadioGroupTopBarSelected = checkedid;
                // Any checked id other than radioButton0 counts as top index 1.
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                }
                changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);
                sendMessageTab();
            }
        });
        // The stored top selection starts as radioButton0, matching the index 0 given in the field
        // declaration.
        intRadioGroupTopBarSelected = R.id.radioButton0;
    }

    /**
     * Besides opening the menu, this records the "CALL_CMD_MENU" analytics event through
     * JNIMethodCall.
     */
    public void openLeftMenus(){
        dragLayoutMenus.open();
        JNIMethodCall.setUmengDataAnalysis("CALL_CMD_MENU");
    }

    /**
     * The two "Selected" fields hold radio view ids. intRadioGroupTopBarCurrentIndex is 0 or 1,
     * and intRadioGroupBottomBarCurrentIndex is 0 to 3 and is the value used to route handlers and
     * activity results.
     */
    private int intRadioGroupTopBarSelected, intRadioGroupTopBarCurrentIndex = 0, intRadioGroupBottomBarSelected, intRadioGroupBottomBarCurrentIndex;
    /**
     * Relabels the two top-bar buttons to fit the chosen bottom tab and updates the bottom index
     * to match. An id outside the four cases leaves the labels and index unchanged. Children 0 and
     * 1 of radioGroupTopBar must be RadioButtons, or the casts below throw.
     */
    private void changeTopUI(int checkedIdTop, int checkedIdBottom) {
        switch (checkedIdBottom) {
            case R.id.radioButton0:
                intRadioGroupBottomBarCurrentIndex = 0;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
                break;
            case R.id.radioButton1:
                intRadioGroupBottomBarCurrentIndex = 1;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_local));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));
                break;
            case R.id.radioButton2:
                intRadioGroupBottomBarCurrentIndex = 2;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_cloud_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;
            case R.id.radioButton3:
                intRadioGroupBottomBarCurrentIndex = 3;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;
        }
    }

    /**
     * Finds the four tab fragments by their class-name tags, queues a hide for each one already
     * present, and creates new instances for missing ones; only the selected instance is then
     * added. The bottom ids map to fragments as radioButton0→FragmentTab0, 1→FragmentTab1,
     * 2→FragmentTab3 and 3→FragmentTab4. For an id outside these, nothing is committed, so the
     * queued hides have no effect.
     */
    private void changeUI(int checkedId) {//切换4个主界面
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        FragmentTab0 fragmentTab0 = (FragmentTab0) mFragmentManager.findFragmentByTag(FragmentTab0.class.getSimpleName());
        FragmentTab1 fragmentTab1 = (FragmentTab1) mFragmentManager.findFragmentByTag(FragmentTab1.class.getSimpleName());
        FragmentTab3 fragmentTab3 = (FragmentTab3) mFragmentManager.findFragmentByTag(FragmentTab3.class.getSimpleName());
        FragmentTab4 fragmentTab4 = (FragmentTab4) mFragmentManager.findFragmentByTag(FragmentTab4.class.getSimpleName());
        if (fragmentTab0 != null) {
            mFragmentTransaction.hide(fragmentTab0);
        } else {
            fragmentTab0 = FragmentTab0.newInstance("", 0);
        }
        if (fragmentTab1 != null) {
            mFragmentTransaction.hide(fragmentTab1);
        } else {
            fragmentTab1 = FragmentTab1.newInstance("", 0);
        }
        if (fragmentTab3 != null) {
            mFragmentTransaction.hide(fragmentTab3);
        } else {
            fragmentTab3 = FragmentTab3.newInstance("", 0);
        }
        if (fragmentTab4 != null) {
            mFragmentTransaction.hide(fragmentTab4);
        } else {
            fragmentTab4 = FragmentTab4.newInstance("", 0);
        }
        Fragment showFragment = null;
        String showFragmentTag = "";
        switch (checkedId) {
            case R.id.radioButton0:
                intRadioGroupBottomBarCurrentIndex = 0;
                showFragment = fragmentTab0;
                showFragmentTag = FragmentTab0.class.getSimpleName();
                break;
            case R.id.radioButton1:
                intRadioGroupBottomBarCurrentIndex = 1;
                showFragment = fragmentTab1;
                showFragmentTag = FragmentTab1.class.getSimpleName();
                // Opening the local-files tab without storage access starts the same prompt
                // sequence as the startup code 333.
                if (!PermissionsUtil.hasPermissionStorage(mContext)){
                    if (PermissionsUtil.hasPermissionStorage(mContext)
                            || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissionsForApp();
                    }else{
                        beforPermissionsShow();
                    }
                }
                break;
            case R.id.radioButton2:
                intRadioGroupBottomBarCurrentIndex = 2;
                showFragment = fragmentTab3;
                showFragmentTag = FragmentTab3.class.getSimpleName();
                break;
            case R.id.radioButton3:
                intRadioGroupBottomBarCurrentIndex = 3;
                showFragment = fragmentTab4;
                showFragmentTag = FragmentTab4.class.getSimpleName();
                break;
        }
        // Callers set intRadioGroupBottomBarSelected before calling changeUI, so the top labels
        // are chosen for the tab being shown.
        changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);
        if (showFragment != null) {
            if (showFragment.isAdded()) {
                mFragmentTransaction.show(showFragment);
            } else {
                // Adding with the class-name tag lets the next changeUI call and
                // onActivityResultFragment find this instance again through findFragmentByTag.
                mFragmentTransaction.add(R.id.main_fragment, showFragment, showFragmentTag);
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // but a transaction committed then may be lost if the activity is restored.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonMenusCAD_Skills: {
                JNIMethodCall.setUmengDataAnalysis("MAIN_CAD_TIPS_INFORMATION");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.menu_left_cad_skills));
                // The page address comes from the stored app parameters, the same value
                // loadLoginStatus uses to show or hide this button.
                intent.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getSkillNewsUrl());
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing WebViewActivity
                // instance in the task instead of stacking a second one above them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case R.id.buttonMenusHelp: //帮助
                // A configured help-video address opens AppHelpHomeActivity. Otherwise the HTML
                // help page named by a string resource is opened in AppHelpActivity, and only this
                // branch records the analytics event.
                if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl())) {
                    startActivity(new Intent(mContext, AppHelpHomeActivity.class));
                } else {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
                    Intent intentHelp = new Intent(mContext, AppHelpActivity.class);
                    intentHelp.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
                    startActivity(intentHelp);
                }
                break;
            case R.id.buttonMenusFeedBack: {//反馈
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_FEEDBACK");
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that can send mail;
                // the subject and body are prefilled and the chooser title is empty.
                Uri uri = Uri.parse("mailto:" + getAppSupportEmail_URL());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "反馈来自" + getResources().getString(R.string.app_name) + "lite(Android)");
                intent.putExtra(Intent.EXTRA_TEXT, "反馈");
                startActivity(Intent.createChooser(intent, ""));
                break;
            }
            case R.id.buttonMenusPraise: //打开评论
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_RATE");
                showPraiseView();
                break;
            case R.id.buttonMenusAbout: //关于
                startActivity(new Intent(mContext, AppAboutActivity.class));
                break;
            case R.id.viewMenusSetting: //设置
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SETTINGS");
                startActivity(new Intent(mContext, AppSettingActivity.class).putExtra("extra_screen_mode", false));
                break;
            case R.id.viewMenusQQ: //QQ
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                // On a tablet or pad, the fixed number is passed to openQQ and the method returns,
                // skipping the break. Phones use openQQ_QiDian with the id from the stored app
                // parameters.
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) { //平板模式
                    GCDeviceUtils.openQQ(mContext, "800000000");
                    return;
                }
                GCDeviceUtils.openQQ_QiDian(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerService());
                break;
        }
    }

    /**
     * The older rating dialog, opened from the side menu at 80% width. The done and comment
     * buttons both open this package's app-market page, and cancel only logs an analytics event;
     * each button dismisses the dialog first.
     */
    private void showPraiseView() {
        final MikyouCommonDialog dialogPraiseView = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise, "", true);
        dialogPraiseView.getDialogView().findViewById(R.id.buttonDialogPraiseDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPraiseView.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_ENCOURAGE");
                GCDeviceUtils.gotoAppMarketDetail(mContext, GCDeviceUtils.getAppPackageName(mContext));
            }
        });
        dialogPraiseView.getDialogView().findViewById(R.id.buttonDialogPraiseCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPraiseView.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_LATER");
            }
        });
        dialogPraiseView.getDialogView().findViewById(R.id.buttonDialogPraiseComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPraiseView.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_COMMENT");
                GCDeviceUtils.gotoAppMarketDetail(mContext, GCDeviceUtils.getAppPackageName(mContext));
            }
        });
        dialogPraiseView.showDialogForWidth(0.8f);
    }

    /**
     * Called on every resume. It dismisses any rating dialog still showing, and then continues
     * only when the CADFileActivityExit flag is set, clearing it so that one flag set gives at
     * most one prompt. The dialog appears only if the stored parameters hold a fav entry marked to
     * show now whose id differs from the id saved earlier; saving that id on close or completion
     * suppresses the same entry afterwards.
     */
    private void showPraiseViewNew() {
        if (mMikyouCommonDialog_PraiseViewNew != null && mMikyouCommonDialog_PraiseViewNew.isShowingDialog()) {
            mMikyouCommonDialog_PraiseViewNew.dismissDialog();
        }
        if (!AppSharedPreferences.getInstance().getCADFileActivityExit()){
            return;
        }
        AppSharedPreferences.getInstance().setCADFileActivityExit(false);
        AppParamsFav fav = AppSharedPreferences.getInstance().getAppParams().getFav();
        if (fav != null){
            if (fav.isShowFavNow()){
                if (!fav.getFavId().equalsIgnoreCase(AppSharedPreferences.getInstance().getAppParamsFavID())){
                    JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SCORE_SHOW");
                    mMikyouCommonDialog_PraiseViewNew = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise_new, "", false);
                    mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.imageViewPraiseClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMikyouCommonDialog_PraiseViewNew.dismissDialog();
                            AppSharedPreferences.getInstance().setAppParamsFavID(fav.getFavId());
                            JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SCORE_CLOSE");
                        }
                    });
                    final TextView textViewPraiseContent = (TextView) mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.textViewPraiseContent);
                    final ScaleRatingBar scaleRatingBarShow = (ScaleRatingBar) mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.ratingBarShow);
                    scaleRatingBarShow.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(BaseRatingBar ratingBar, final float rating, boolean fromUser) {
                            // Five stars show a bold thank-you line, then after 500 ms the dialog
                            // is dismissed, the fav id is saved and the app-market page opens. Any
                            // lower rating, for example 3.5, closes this dialog and opens the
                            // comment dialog with 3.5 preset.
                            if (rating >= 5f){
                                JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SCORE_FULL");
                                textViewPraiseContent.setText(mContext.getString(R.string.app_praise_content2));
                                textViewPraiseContent.setTypeface(Typeface.DEFAULT_BOLD);
                                GCViewUtils.setTextViewColor(mContext, textViewPraiseContent, R.color.gstar_text_color_black);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMikyouCommonDialog_PraiseViewNew.dismissDialog();
                                        AppSharedPreferences.getInstance().setAppParamsFavID(fav.getFavId());
                                        GCDeviceUtils.gotoAppMarketDetail(mContext, GCDeviceUtils.getAppPackageName(mContext));
                                    }
                                }, 500);
                            }else {
                                mMikyouCommonDialog_PraiseViewNew.dismissDialog();
                                showPraiseViewNewComment(rating, fav.getFavId());
                            }
                        }
                    });
                    mMikyouCommonDialog_PraiseViewNew.showDialogForWidth(0.8f);
                }
            }
        }
    }

    /**
     * Replaces the star dialog with a comment dialog that starts at the chosen rating. Closing it
     * saves the fav id so the prompt is not shown again for that entry. Submitting reads the
     * rating again, because the user may change it, and passes it to saveFeedBack truncated to an
     * int, so 4.5 becomes 4. The dialog stays open until the submission succeeds.
     */
    private void showPraiseViewNewComment(float starFloat, final String strFavID) {
        if (mMikyouCommonDialog_PraiseViewNew != null && mMikyouCommonDialog_PraiseViewNew.isShowingDialog()) {
            mMikyouCommonDialog_PraiseViewNew.dismissDialog();
        }
        JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "COMMENT_SHOW");
        mMikyouCommonDialog_PraiseViewNew = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise_new_comment, "", false);
        mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.imageViewPraiseCommentClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMikyouCommonDialog_PraiseViewNew.dismissDialog();
                AppSharedPreferences.getInstance().setAppParamsFavID(strFavID);
                JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "COMMENT_CLOSE");
            }
        });
        final ScaleRatingBar scaleRatingBarShow = (ScaleRatingBar) mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.ratingBarShowComment);
        scaleRatingBarShow.setRating(starFloat);
        final EditText editTextPraiseComment = (EditText) mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.editTextPraiseComment);
        mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.buttonPraiseCommentSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final float star = ((ScaleRatingBar) mMikyouCommonDialog_PraiseViewNew.getDialogView().findViewById(R.id.ratingBarShowComment)).getRating();
                saveFeedBack(mContext, strFavID, (int) star, editTextPraiseComment.getText().toString());
            }
        });
        mMikyouCommonDialog_PraiseViewNew.showDialogForWidth(0.8f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 需要延迟一下才会弹出软键盘
                editTextPraiseComment.requestFocus();
                // The focus request and the soft-keyboard call run 200 ms after the dialog is
                // shown; the code's own note says the keyboard only appears after such a delay.
                GCInputKeyBoardUtils.showSoftInputMethod(mContext, editTextPraiseComment);
            }
        }, 200);
    }

    /**
     * Shows a popup anchored to the given view. "Add" opens the file returned by getCreateNewFile
     * as a local file, and "Close" does nothing. The parameter named mContext shadows the field,
     * which is why the click handler reaches the field through MainActivityHome.this.
     */
    private void createNewFile(Context mContext, View viewShowUnder) {
        JNIMethodCall.setUmengDataAnalysis("CALL_TOOLKIT");
        mPopupWindowsFileAdd = new PopupWindowsFileAdd(mContext, viewShowUnder);
        mPopupWindowsFileAdd.setPopupSelectButton(new PopupWindowsFileAdd.PopupSelectButtonInterface() {
            @Override
            public void onPopupSelectButton(View buttonView, String strTag) {
                if (strTag.equalsIgnoreCase("Add")) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_HOME_NEW");
                    String strPath = ApplicationStone.getInstance().getCreateNewFile();
                    GCFileUtils.openFileByApp(MainActivityHome.this.mContext, "local", strPath, true);
                } else if (strTag.equalsIgnoreCase("Close")) {

                }
            }
        });
        mPopupWindowsFileAdd.show();
    }

    /**
     * Shows the CAD-skills menu entry only when its page address is configured, sets the default
     * avatar, and hides the user-info block, the login text and the ad text. It runs from the
     * 15-minute handler loop, from events 1118719 and 10066335, from onActivityResult and at
     * startup; exceptions are logged and do not propagate.
     */
    private void loadLoginStatus() {
        try {
            if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getSkillNewsUrl())){
                findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.buttonMenusCAD_Skills).setVisibility(View.GONE);
            }
            //默认头像
            GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, R.drawable.ic_launcher);
            viewUserInfoShow.setVisibility(View.GONE);
            textViewUserLogin.setVisibility(View.GONE);
            textViewAD_Show.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a result to the fragment of the current bottom tab, using the same index-to-class
     * mapping as changeUI (2→FragmentTab3, 3→FragmentTab4). An index outside 0 to 3 gives an empty
     * tag, and a tab whose fragment is not found receives nothing.
     */
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        String strTag;
        Fragment fragment;
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 3:
                strTag = FragmentTab4.class.getSimpleName();
                break;
            case 2:
                strTag = FragmentTab3.class.getSimpleName();
                break;
            case 1:
                strTag = FragmentTab1.class.getSimpleName();
                break;
            case 0:
                strTag = FragmentTab0.class.getSimpleName();
                break;
            default:
                strTag = "";
                break;
        }
        if (!TextUtils.isEmpty(strTag)) {
            fragment = mFragmentManager.findFragmentByTag(strTag);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts the count as event 3355443 instead of updating the badge directly. onReceiveEvent in
     * this activity picks it up and calls refreshMessageCount, and other subscribers receive the
     * same count.
     */
    private void showMessageNewCount() {
        int intCountRedPoint = ApplicationStone.getInstance().getActivityMessageNewCount();
        try {
            GCEventBusUtils.sendEvent(new EventBusData(3355443, intCountRedPoint));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive count is shown as text, for example 3 shows "3". Zero or a negative count sets
     * "0" and makes the badge INVISIBLE, which keeps its layout space.
     */
    private void refreshMessageCount(int intCountRedPoint) {
        if (intCountRedPoint > 0) {
            textViewMessageCount1.setText("" + intCountRedPoint);
            textViewMessageCount1.setVisibility(View.VISIBLE);
        } else {
            textViewMessageCount1.setText("0");
            textViewMessageCount1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles event-bus codes. 74256 reruns the startup routine only while this activity is on
     * top. 3355443 and 5592415 expect data whose toString is an integer, and parseInt throws
     * otherwise. 1192737 expects a Boolean. 3355647 carries a folder path, switches to the local
     * tab through the radio listener and finishes every other activity. 5592415 passes any value
     * other than 30 to showAppUpgradeInfo.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            case 74256: {
                if (AppManager.checkActivityRunningTop(mContext, MainActivityHome.class)) {
                    GCLogUtils.d("GCEventBusUtils=MainActivityHome");
                    receiveAllowUserAgreement_After();
                }
                break;
            }
            case 3355443: {
                refreshMessageCount(Integer.parseInt(eventBusData.getData().toString()));
                break;
            }
            case 1118719: {
                loadLoginStatus();
                startTaskAppAdList("1");
                startTaskAppAdList("9");
                break;
            }
            case 1192737: {
                if ((Boolean) eventBusData.getData()) {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
                } else {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
                }
                break;
            }
            case 5592415: {//升级APP的结果
                if (Integer.parseInt(eventBusData.getData().toString()) != 30) {
                    showAppUpgradeInfo(mContext, Integer.parseInt(eventBusData.getData().toString()));
                }
                break;
            }
            case 3355647: {
                favarateFolder = eventBusData.getData().toString();
                RadioButton radioButtonShow = (RadioButton) radioGroupBottomBar.findViewById(R.id.radioButton1);
                radioButtonShow.setChecked(true);
                AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                break;
            }
            case 10066335: { //用户登录状态验证
                loadLoginStatus();
                break;
            }
        }
    }

    /**
     * Tab fragments register their Handlers through these setters, numbered by bottom-bar index. A
     * slot that was never set stays null, and sendMessageEdit and sendMessageTab then send
     * nothing.
     */
    public void setHandlerTab0(Handler handlerEdit){
        this.handlerFragmentTab0 = handlerEdit;
    }

    public void setHandlerTab1(Handler handlerEdit){
        this.handlerFragmentTab1 = handlerEdit;
    }

    public void setHandlerTab2(Handler handlerEdit){
        this.handlerFragmentTab2 = handlerEdit;
    }

    public void setHandlerTab3(Handler handlerEdit){
        this.handlerFragmentTab3 = handlerEdit;
    }

    /**
     * Sends what=1 with the top-bar index in arg1 to the Handler of the current bottom tab. For
     * example, bottom index 2 and top index 1 send what=1, arg1=1 to handlerFragmentTab2.
     */
    public void sendMessageEdit(){
        Handler handlerCurrentFragment = null;
        switch (intRadioGroupBottomBarCurrentIndex){
            case 3:
                handlerCurrentFragment = handlerFragmentTab3;
                break;
            case 2:
                handlerCurrentFragment = handlerFragmentTab2;
                break;
            case 1:
                handlerCurrentFragment = handlerFragmentTab1;
                break;
            case 0:
                handlerCurrentFragment = handlerFragmentTab0;
                break;
        }
        if (handlerCurrentFragment != null){
            Message message = handlerCurrentFragment.obtainMessage();
            message.arg1 = intRadioGroupTopBarCurrentIndex;//顶部tab序号
            message.what = 1;
            handlerCurrentFragment.sendMessage(message);
        }
    }

    /**
     * Same routing as sendMessageEdit but with what=2; it is called after each top-bar change so
     * the current tab can follow the new top index.
     */
    public void sendMessageTab(){
        Handler handlerCurrentFragment = null;
        switch (intRadioGroupBottomBarCurrentIndex){
            case 3:
                handlerCurrentFragment = handlerFragmentTab3;
                break;
            case 2:
                handlerCurrentFragment = handlerFragmentTab2;
                break;
            case 1:
                handlerCurrentFragment = handlerFragmentTab1;
                break;
            case 0:
                handlerCurrentFragment = handlerFragmentTab0;
                break;
        }
        if (handlerCurrentFragment != null){
            Message message = handlerCurrentFragment.obtainMessage();
            message.arg1 = intRadioGroupTopBarCurrentIndex;//顶部tab序号
            message.what = 2;
            handlerCurrentFragment.sendMessage(message);
        }
    }

    /**
     * Skips the request when no network is available. On success the JSON array is parsed into
     * message models, with null treated as an empty list; an empty result clears the stored
     * messages before checkActivityMessageStatus runs. The current list is then sent to
     * handlerMainActivity as code 100, which updates the badge on the UI thread whatever thread
     * the callback used.
     */
    public void getAppMessage(Context mContext) {
        if (!checkNetworkAvailable(false)) {
            return;// 没网
        }
        BaseAPI.getAppMessage(mContext, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.e("getMessageList", arg0.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                List<ActivityMessageModel> models = JSON.parseArray(result, ActivityMessageModel.class);
                if (models == null) {
                    models = new ArrayList<>();
                }
                if (models.size() < 1){
                    ApplicationStone.getInstance().setActivityMessage(null);
                }
                ApplicationStone.getInstance().checkActivityMessageStatus(models);

                List<ActivityMessageModel> msgList = ApplicationStone.getInstance().getActivityMessage();
                Message message = handlerMainActivity.obtainMessage();
                message.what = 100;
                message.obj = msgList;
                handlerMainActivity.sendMessage(message);
            }
        });
    }

    /**
     * Shows the loading indicator and hides it on both error and success. A successful response
     * closes the current rating dialog, saves the fav id so the prompt is not repeated, and shows
     * a toast. A failure that is not flagged as re-login goes to
     * AppException.handleAccountException, a re-login failure gets no handling here, and a null
     * response or an exception while handling the response shows the generic error toast.
     */
    public void saveFeedBack(final Context mContext, final String strFavID, int score, final String strComment) {
        if (!checkNetworkAvailable(true)) {
            return;// 没网
        }
        showLoadingProgressPublic();
        BaseAPI.saveFeedBack(mContext, strFavID, score, strComment, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                hideLoadingProgressPublic();
                GCLogUtils.e("saveFeedBack", arg0.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse responseCommon = JSON.parseObject(result, PublicResponse.class);
                try {
                    if (responseCommon != null) {
                        if (responseCommon.isSuccess()) {
                            mMikyouCommonDialog_PraiseViewNew.dismissDialog();
                            AppSharedPreferences.getInstance().setAppParamsFavID(strFavID);
                            GCToastUtils.showToastPublic(MainActivityHome.this.mContext.getString(R.string.account_email_check_send_success));
                        } else if (!responseCommon.isReLogin()) {
                            AppException.handleAccountException(MainActivityHome.this.mContext, responseCommon);
                        }
                    } else {
                        GCToastUtils.showToastPublic(MainActivityHome.this.mContext.getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(MainActivityHome.this.mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * Submits an order only when there is network access and a user is logged in, and only if the
     * order id is not in the JSON list stored under "submited_order_list". After a successful
     * response the id is appended to that list, so the same order is not sent twice; a failed
     * response stores nothing, which leaves the order open for a later attempt.
     */
    private void getOrderSubmit(final Context mContext, boolean boolShowProgressDialog, final String orderId, String outsideOrder, long paymentTime, String voucher) {
        if (!checkNetworkAvailable(false)) {
            return;// 没网
        }
        if (!checkUserLogin()) {
            return;
        }
        //比较本地有没有这个订单
        String strSubmitOrderIDList = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
        // The comparison ignores case, so with a stored list of "a1" and "b2", an orderId of "A1"
        // counts as already submitted and the method returns without a request.
        boolean boolExistsOrder = false;
        if (strSubmitOrderIDList != null) {
            List<String> subOrderList = JSON.parseArray(strSubmitOrderIDList, String.class);
            if (subOrderList != null && subOrderList.size() > 0) {
                for (String orderIdL : subOrderList) {
                    if (orderIdL.equalsIgnoreCase(orderId)) {
                        boolExistsOrder = true;
                        break;
                    }
                }
            }
        }
        if (boolExistsOrder) {
            return;
        }
        BaseAPI.submitOrder(mContext, orderId, outsideOrder, paymentTime, voucher, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                PublicResponse responseCommon = JSON.parseObject(result, PublicResponse.class);
                if (responseCommon != null) {
                    if (responseCommon.isSuccess()) {
                        String strSubmitOrderIDList = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                        List<String> subOrderList = new ArrayList<>();
                        if (strSubmitOrderIDList != null) {
                            subOrderList = JSON.parseArray(strSubmitOrderIDList, String.class);
                        }
                        if (subOrderList == null) {
                            subOrderList = new ArrayList<>();
                        }
                        subOrderList.add(orderId);
                        AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(subOrderList));
                    }
                    GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders success=" + result);
                } else {
                    GCLogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + result);
                }
            }
        });
    }

    /**
     * While a cached DWG list exists, this only re-posts code 777 after 20 s and returns, so the
     * check keeps polling. When the cache is empty it scans once on a worker thread and does not
     * re-post, so that call ends the polling chain; exceptions during the scan are logged and
     * leave the cache as it was.
     */
    private void getLocalFileDWG_Background() {
        if (AppSharedPreferences.getInstance().getCacheLocalData_DWG().size() > 0){
            handlerMainActivity.sendEmptyMessageDelayed(777, 20000);
            return;
        }
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到主要内部存储路径
                    String filePath = GCFileUtils.getStorageRoot();
                    // Both scans add to this one list: first the DWG files under the app's root
                    // path, then the files found from the storage root.
                    ArrayList<FileModel> hasLstTwo = new ArrayList<>();
                    File fileDraw = new File(ApplicationStone.getInstance().getAppRootPath());// 应用根目录
                    GCFileUtils.getFileModelListDWG(fileDraw, hasLstTwo);
                    File tumur = new File(filePath); // 非系统和应用目录的手机文件获取
                    GCFileUtils.getFileModelList_Background(tumur, hasLstTwo);
                    //缩略图
                    loadLocalThumbnailPic(hasLstTwo);
                    // The thumbnails are loaded into the list before it is cached, so the cached
                    // entries already carry them when stored.
                    AppSharedPreferences.getInstance().setCacheLocalData_DWG(hasLstTwo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // call other
        onActivityResultFragment(requestCode, resultCode, data);
        // Results are first forwarded to the current tab's fragment, then the login view is
        // refreshed, and finally the overlay-permission result is checked.
        loadLoginStatus();
        // check overlay window permission
        receiveOverlayWindowPermission(requestCode, resultCode);
    }

    /**
     * Opens the system screen for drawing over other apps for this package. The result returns
     * through onActivityResult with request code PermissionRequestCode.
     */
    private void requestOverlayWindowPermission() {
        Intent i = new Intent();
        i.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(i, PermissionRequestCode);
    }

    /**
     * Waits 500 ms on the main looper and then, on API 26 and later and only for
     * PermissionRequestCode, logs whether Settings.canDrawOverlays reports the overlay allowed and
     * the AppOps mode for system_alert_window (0 is MODE_ALLOWED). It only logs the outcome;
     * nothing else changes with the result.
     */
    private void receiveOverlayWindowPermission(final int requestCode, int resultCode) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestCode == PermissionRequestCode) {
                    boolean open = Settings.canDrawOverlays(mContext);
                    GCLogUtils.e("PermissionRequest", "open = " + open);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestCode == PermissionRequestCode) {
                    AppOpsManager appOpsMgr = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), getPackageName());
                    GCLogUtils.e("PermissionRequest", "mode = " + mode);
                }
            }
        }, 500);
    }
}
