/*
 * Serves as the process-wide Application object and the shared helper hub for the rest of the app.
 * onCreate sorts work by process: secondary processes only set up analytics, while the main
 * process installs crash handling and activity-lifecycle tracking, then runs initSDKAll once the
 * user agreement is accepted. initSDKAll builds logging, the folder tree under getAppRootPath,
 * bundled asset copies, the native library loop and analytics, in that order. The remaining
 * methods are mostly persistence helpers over AppSharedPreferences, storing fastjson-encoded
 * recent files, favorites, measurement scales, display settings and per-server activity messages.
 * handlerApp works with the lifecycle callbacks to react when the app returns from background,
 * including the splash-ad decision.
 */
package com.stone.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.debugTools.debugTool;
import com.caltedex.lite.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.CADJniWrap;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.AppTransparentDialogActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * When this class serves as the app's Application, there is one instance per process, and
 * attachBaseContext and onCreate run before any activity. Other code reaches the instance through
 * getInstance. Its public fields are plain shared state with no locking. The lifecycle callbacks
 * and handlerApp that update the foreground fields run on the main thread.
 */
public class ApplicationStone extends Application {

    private static final String TAG = ApplicationStone.class.getSimpleName();
    /**
     * Assigned in onCreate and returned by getInstance. Many helpers below use it as the Context
     * for file, intent and network calls, so they depend on onCreate having run.
     */
    private static ApplicationStone mInstance;
    /**
     * Upper bound for the recent-files list: setRecentOpenFile keeps only the first 30 entries,
     * newest first.
     */
    public static final int RENCENT_FILE_COUNT = 30;
    /**
     * Preference key for the recent list, stored as a JSON array of strings shaped
     * path_##millis_##source.
     */
    public static final String RENCENT_FILE_KEY = "rencent_open_files";
    /**
     * Preference key for favorites, stored as a JSON array of FileModel objects.
     */
    public static final String FAVORITE_FILE_KEY = "Favorite_files";
    /**
     * Asset name copied into the .System folder; getCreateNewFile renames that copy to
     * NEW_DWG_CREATE.
     */
    public static final String NEW_DWG_COPY = "new.dwg";
    /**
     * File name of the blank working drawing. setRecentOpenFile and isFileSaveOrSaveAs treat a
     * file with this name as temporary and skip it.
     */
    public static final String NEW_DWG_CREATE = ".new.dwg";

    /**
     * Folder fragments appended to getAppRootPath. Each carries leading and trailing slashes, and
     * getRealPath collapses the doubled separators this produces.
     */
    private String defaultSystem = "/.System/";
    private String defaultSample = "/.Sample/";
    private String defaultTemp = "/.Temp/";
    /**
     * Used in two ways: as the subfolder under the app-specific files path in getAppRootPath, and
     * as the marker that moveGstarCAD_TO_AndroidData splits old stored paths on.
     */
    private String defaultAppRoot = "/GstarCAD/";
    private String defaultWork = "/Work/";
    private String defaultFonts = "/Fonts/";
    private String defaultImage = "/Image/";
    private String defaultCrashLog = "/CrashLog/";
    private String defaultDownload = "/Download/";
    private String defaultExport = "/Export/";
    private String defaultCADNoteInfo = "/NoteInfo/";
    private String defaultBaidu = "/.Baidu/";
    private String defaultOneDrive = "/.OneDrive/";
    private String defaultGoogleDrive = "/.GoogleDrive/";
    private String defaultBoxDrive = "/.BoxDrive/";
    private String defaultDropBoxDrive = "/.DropBoxDrive/";
    private String defaultHuaweiDriveKit = "/.HuaweiDriveKit/";
    private String defaultMyCloud = "/.MyCloud/";
    private String defaultBackup = "/.Backup/";    //备份
    private String defaultWebDAV = "/.WebDAV/";    //WebDAV
    private String defaultOneDriveBusiness = "/.OneDriveBusiness/";    //OneDriveBusiness


    /**
     * Child folder names created under each drive account folder; checkConflictFilePath compares a
     * path's folder against Folder_Conflict.
     */
    private String Folder_Download = "Downloaded";
    private String Folder_Conflict = "Conflicted";


    private String defaultCrashLogName = "DebugLog_%s.log";

    /**
     * Created and started only by initNativeFile. Until then it is null, so the JNI accessors
     * below would throw NullPointerException.
     */
    public CADJniLoopWrap m_LoopWrap;

    public List<String> listCloudDrawingFile = new ArrayList<String>();

    public boolean onChildViewTouchScoll = false;

    /**
     * Set by the lifecycle callbacks: false once the started-activity count falls to zero, true
     * again on the next start.
     */
    public boolean isAppForegroundNow = true; //true:前台;false:后台

    /**
     * Copied from AppSharedPreferences in onCreate. initSDKAll compares it with the stored value
     * to detect a change since launch.
     */
    public boolean boolAppAgreementAllowStatus = false; //用户协议许可状态
    /**
     * Set at the end of initSDKAll so that its setup runs at most once per process.
     */
    public boolean boolAppThirdSDKLoad_Success = false; //第三方模块初始化加载状态  避免多次执行


    /**
     * Number of started but not yet stopped activities; -1 means no activity has started since the
     * process began.
     */
    private int intStartupCount = -1;

    /**
     * Cleared on every activity start after the first one in the process.
     */
    public boolean boolStartFirst = true; //true:首次打开app

    /**
     * Union of the DWG, font and media lists below, 28 suffixes in all. Each keeps its leading dot
     * because isSupportFileTypePublic matches by string suffix.
     */
    public static final String[] arrayFileType_All = {".dwg", ".dxf", ".dws", ".dwt", ".ocf", ".ttf", ".ttc", ".shx", ".sht", ".shp", ".fon", ".jpg", ".jpeg", ".gif", ".png", ".bmp", ".txt", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".tif", ".rtf", ".zip", ".rar"};
    private static final String[] arrayFileType_Dwg = {".dwg", ".dxf", ".dws", ".dwt", ".ocf"};
    private static final String[] arrayFileType_Font = {".ttf", ".ttc", ".shx", ".sht", ".shp", ".fon",};
    private static final String[] arrayFileType_Media = {".jpg", ".jpeg", ".gif", ".png", ".bmp", ".txt", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".tif", ".rtf", ".zip", ".rar"};
    /**
     * Checked on its own by isSupportFileType_Read. .jww appears only here, so
     * isSupportFileType_All rejects it.
     */
    private static final String[] arrayFileType_Read = {".ocf", ".jww"};


    /**
     * Both JNI accessors delegate to m_LoopWrap, so they need initNativeFile to have completed
     * first.
     */
    public CADJniWrap getJNIMethodCall() {
        return m_LoopWrap.getCADJniWrap();
    }

    public JNIMethodCall getJNIInstance() {
        return m_LoopWrap.getCADJniInstance();
    }

    /**
     * Returns the native thumbnail result only when CADJniLoopWrap reports the native library
     * loaded. Otherwise it returns an empty string, so callers can skip the icon without touching
     * JNI.
     */
    public String getJNIDWGFileIcon(String strPath) {
        if (CADJniLoopWrap.boolSuccessLoad_SO)
            return getJNIMethodCall().PreReadThumbnailPic(strPath);
        else
            return "";
    }

    /**
     * Set from the manifest debuggable flag in onCreate; initUMSDK reads it to toggle analytics
     * logging.
     */
    public static boolean DEBUG;

    /**
     * Runs once in every process of the app. Non-main processes get only analytics setup and
     * return early. The main process installs AppException as the uncaught-exception handler and
     * starts lifecycle tracking. It calls initSDKAll only when the agreement is already accepted;
     * otherwise the public initSDKAll is left to a later call.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance and every helper called later in this method see the
        // live instance.
        mInstance = this;

        // Computed before either branch below, so initUMSDK, which both branches can reach,
        // already sees the right debug value.
        DEBUG = isDebugApp(this);

        //初始化启动
        String strPackageName = getProcessName(this);
        // From API 28 the platform does not allow processes to share one WebView data directory,
        // so each process sets its own suffix before any WebView is created. The main process uses
        // its own name as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            WebView.setDataDirectorySuffix(strPackageName);
        // A process whose name differs from the package name is treated as secondary; an empty
        // name falls through to the main-process path. Before the agreement is accepted,
        // getProcessName returns the package name itself, so every process takes the main path.
        if (!TextUtils.isEmpty(strPackageName) && !strPackageName.equals(getPackageName())) {
            initUMSDK();
            // Returning here keeps crash handling, lifecycle tracking and the heavy initSDKAll
            // setup out of secondary processes.
            return;
        }

        //主进程启动
        Thread.setDefaultUncaughtExceptionHandler(AppException.getInstance(this));
        // Registered here, before any activity starts, so that the first onActivityStarted is
        // seen. If it were missed, intStartupCount would never leave -1 correctly.
        checkAppBackgroundOrForeground(); //检测前台或后台

        // Read once at startup; when it is false, nothing beyond crash handling and lifecycle
        // tracking is set up here.
        boolAppAgreementAllowStatus = AppSharedPreferences.getInstance().getAppAgreementAllowStatus();
        if (boolAppAgreementAllowStatus) {
            initSDKAll();
        }
    }

    //APP第三方组件初始化
    public void initSDKAll() {

        //避免多次执行
        if (boolAppThirdSDKLoad_Success) {
            // Second and later calls return at once, so logger adapters, folder rebuilds, asset
            // copies and the native loop are never duplicated.
            return;
        }

        // Order matters. Logging comes first. createAppFolder deletes and rebuilds .Sample and
        // .System before copyAppFiles fills them on a worker thread, and initNativeFile then
        // starts the native loop. Reversing the two folder steps would delete the copied assets.
        initLogger();
        createAppFolder();
        copyAppFiles();
        // Loads the native library and starts m_LoopWrap; until this returns, getJNIMethodCall and
        // getJNIInstance have no wrapper to delegate to.
        initNativeFile();

        //Xutils3服务器api请求工具组件
        x.Ext.init(mInstance);
        // xUtils is initialized with the application instance and its own debug output turned off.
        x.Ext.setDebug(false);

        //第三方组件初始化
        initUMSDK(); //友盟统计

        //避免多次执行
        boolAppThirdSDKLoad_Success = true;

        //监测用户协议许可状态被修改
        if (boolAppAgreementAllowStatus != AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            // The field was captured in onCreate. If the stored agreement value differs now, event
            // 69904 carrying true is posted through GCEventBusUtils. A failure to post is only
            // printed, and setup still counts as done because the flag is already set.
            try {
                //发送状态修改广播
                GCEventBusUtils.sendEvent(new EventBusData<>(69904, true));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //获取xml中的应用程序包名
    public String getApplicationID() {
        // Reads through mInstance rather than this; the value is the package name of the installed
        // app.
        return mInstance.getPackageName();
    }

    /**
     * Same check as the Context overload, applied to the singleton from getInstance.
     */
    public static boolean isDebugApp() {
        return isDebugApp(getInstance());
    }

    public static boolean isDebugApp(Context context) {
        boolean isDebug = false;
        try {
            // Masks the application flags with FLAG_DEBUGGABLE. Any exception, such as missing
            // application info, leaves the result false.
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
        }
        return isDebug;
    }

    //初始化友盟
    private void initUMSDK() {
        // Analytics is initialized only after the agreement is accepted, whichever process calls
        // this; otherwise the method does nothing. It can run in both branches of onCreate and
        // again from initSDKAll.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            UMConfigure.init(this, 1, "");

            // Analytics logging follows DEBUG, which onCreate sets before any call to this method.
            UMConfigure.setLogEnabled(DEBUG);

            // Page views are collected by the analytics library's legacy automatic mode.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        }
    }


    /**
     * 检测主程序前台或后台
     */
    private void checkAppBackgroundOrForeground() {
        // Only onActivityStarted and onActivityStopped change state; the other callbacks just log.
        // Together they keep intStartupCount equal to the number of started activities. Moves of
        // that count between 0 and 1 define the switches between background and foreground.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                GCLogUtils.d(activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                GCLogUtils.d(activity + "onActivityStarted");
                // First start in the process: the count moves from -1 to 0 here and to 1 at the
                // increment below. No foreground event is sent, because the app was never in the
                // background.
                if (intStartupCount < 0) {
                    //应用首次启动
                    intStartupCount = 0;
                    isAppForegroundNow = true;
                    GCLogUtils.d(">>>>>>>>>>>>>>>>>>>首次前台  lifecycle");
                } else {
                    // Any later start means this is no longer the first launch.
                    boolStartFirst = false;

                    // A count of 0 before the increment means every activity had stopped, so this
                    // start is a return from background. For example, one activity is open (count
                    // 1), the user leaves (stop, 0), then returns (start sees 0, events fire,
                    // count 1). Moving between two activities starts the new one before stopping
                    // the old one, so the count stays above 0 and nothing fires.
                    if (intStartupCount == 0) {
                        //app前台
                        isAppForegroundNow = true;
                        GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                        // Event 4884 carries true here; onActivityStopped posts the same code with
                        // false.
                        GCEventBusUtils.sendEvent(new EventBusData<>(4884, isAppForegroundNow)); //发送app前后台
                        // Message 166 makes handlerApp post event 4474111 on the main looper.
                        handlerApp.sendEmptyMessage(166);
                        // When the stored getAppBackgroundFromAD flag is set, the splash check is
                        // skipped once and the flag is cleared. Otherwise message 188 runs the
                        // splash-ad checks in handlerApp.
                        if (!AppSharedPreferences.getInstance().getAppBackgroundFromAD()) {
                            //回到前台时检测是否显示广告页
                            handlerApp.sendEmptyMessage(188);
                        } else {
                            AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
                        }
                    }
                }
                // Incremented on every start, including the first, after the checks above have
                // read the old value.
                intStartupCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                GCLogUtils.d(activity + "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                GCLogUtils.d(activity + "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                GCLogUtils.d(activity + "onActivityStopped");
                // Decremented before the test so that zero reflects the activity that just
                // stopped.
                intStartupCount--;
                // Zero means no activity remains started, so the app is now in background.
                // Listeners get event 4884 with false, and the current time is stored under
                // coolingTime, which case 188 in handlerApp measures against.
                if (intStartupCount == 0) {
                    //app后台
                    isAppForegroundNow = false;
                    GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    GCEventBusUtils.sendEvent(new EventBusData<>(4884, isAppForegroundNow)); //发送app前后台
                    //广告页冷却时期
                    AppSharedPreferences.getInstance().setLongValue("coolingTime", System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                GCLogUtils.d(activity + "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                GCLogUtils.d(activity + "onActivityDestroyed");
            }
        });

    }

    /**
     * Bound to the main looper, so startActivity and event posting run on the UI thread whichever
     * thread sends a message. Codes: 166 from onActivityStarted, 177 with a ShareInfo in obj, and
     * 188 for the splash-ad check. Other codes are ignored.
     */
    Handler handlerApp = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 166:
                    //app回到前台
                    GCEventBusUtils.sendEvent(new EventBusData<>(4474111, 0));
                    break;
                case 177:
                    try {
                        // The intent starts from the application context, which has no task of its
                        // own, so FLAG_ACTIVITY_NEW_TASK is required. The cast expects a ShareInfo
                        // in obj, and any failure is caught and printed.
                        Intent shareToIntent = new Intent(mInstance, AppTransparentDialogActivity.class);
                        shareToIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareToIntent.putExtra("ShareInfo", (ShareInfo) msg.obj);
                        startActivity(shareToIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 188:
                    try {
                        // checkAdDataShow with "2" gates the whole branch and is checked again
                        // inside the final condition.
                        if (AppSharedPreferences.getInstance().checkAdDataShow("2")) {
                            // The configured cooling time is read as seconds. Anything below 1
                            // falls back to 120, and the result is scaled to milliseconds. For
                            // example, a setting of 0 gives 120 s, that is 120000 ms, and a
                            // setting of 30 gives 30000 ms.
                            int iCoolingTime = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_splash().getCoolingTime(); //冷却机制
                            if (iCoolingTime < 1) iCoolingTime = 2 * 60; //2分钟 冷却机制--全局
                            iCoolingTime = iCoolingTime * 1000;
                            // Four conditions must all hold: more time than the cooling window has
                            // passed since coolingTime was stored at the last background switch,
                            // the ad check still passes, a network is available, and
                            // AppSplashActivity is not already running. Example: going to
                            // background at t and returning at t + 90000 ms with a 120000 ms
                            // window shows no splash. An unset coolingTime reads as 0, so the
                            // window has always passed.
                            if (System.currentTimeMillis() - AppSharedPreferences.getInstance().getLongValue("coolingTime", 0) > iCoolingTime
                                    && AppSharedPreferences.getInstance().checkAdDataShow("2")
                                    && GCNetworkUtils.isNetworkAvailable(mInstance)
                                    && !AppManager.checkActivityRunning(mInstance, AppSplashActivity.class)) {
                                Intent mIntent = new Intent(mInstance, AppSplashActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra("isBackToFore", true); //从后台回到前台启动广告
                                startActivity(mIntent);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Preference key names for each drive's account display name; only the key strings are defined
     * here.
     */
    public String NETDISK_DROPBOX_NAME = "Netdisk_DropBox_Name";  //DropBox name
    public String NETDISK_BAIDU_NAME = "Netdisk_Baidu_Name";  //Baidu name
    public String NETDISK_ONEDRIVE_NAME = "Netdisk_OneDrive_Name";  //OneDrive name
    public String NETDISK_GOOGLEDRIVE_NAME = "Netdisk_GoogleDrive_Name";  //GoogleDrive name
    public String NETDISK_BOXDRIVE_NAME = "Netdisk_BoxDrive_Name";  //BoxDrive name
    public String NETDISK_HUAWEIDRIVEKIT_NAME = "Netdisk_HuaweiDriveKit_Name";  //HuaweiDriveKit name

    /**
     * Subfolder of getFilesDir that initSetWebView uses as the WebView database and app-cache
     * path, and that clearWebViewCacheAll deletes.
     */
    private String APP_CACAHE_DIRNAME = "/gstarcadcache";

    /**
     * Prefixes combined with a disk name to form separate SharedPreferences file names. clearBaidu
     * empties the three files built from ACCOUNT_PREFS_NAME_BAIDU, CACHE_KEY_BAIDU_DATA and
     * CACHE_KEY_BAIDU_LOCAL.
     */
    public String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";  //Baidu账户数据
    public String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";  // Baidu账户数据,密钥
    public String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";  // Baidu缓存数据
    public String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";  // Baidu本地数据

    /**
     * Two subfolders of getCacheDir that clearWebViewCacheAll removes when present.
     */
    private String WEBVIEW_CACAHE_DIRNAME = "/webviewCacheChromium";
    private String WEBVIEW_CACAHE_DIRNAME2 = "/webviewCacheChromiumStaging";

    private String localFilePath;

    //日志组件初始化(控制台及本地文件)
    private void initLogger() {
        // Adds a console adapter that hides thread info and shows one method line, and a disk
        // adapter that writes CSV lines, both under the same tag. Logger keeps its adapters in a
        // list, so running this twice would print every line twice; the guard in initSDKAll
        // prevents that.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(1).tag("GstarCAD").build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder().tag("GstarCAD").build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));
    }

    //获取当前进程名
    public String getProcessName(Context context) {
        // ActivityManager is queried only after the agreement is accepted; before that the method
        // falls straight through to the package name. The loop returns the name of the running
        // process whose pid matches this one. When nothing matches or the query throws, the
        // package name is returned.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            // With the agreement accepted, a null context yields an empty string, which onCreate
            // handles like the main process name.
            if (context == null)
                return "";
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return context.getApplicationContext().getPackageName();
    }

    //加载so库并启动JNI循环线程
    private void initNativeFile() {
        try {
            // Loads the native library before any JNI call; the log paths set below are handed to
            // the debug tooling and to native code.
            System.loadLibrary("gstarcadmc");
            // Both log names embed the current day as yyyyMMdd in the CrashLog folder, so a new
            // pair of files starts each day: DLog_ plus the day plus .txt for debugTool, and the
            // same name with a jni_ prefix for native logging.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date(System.currentTimeMillis());
            debugTool.defaultLogFileName = getAppCrashLogPath() + String.format("DLog_%s.txt", dateFormat.format(date));
            JNIMethodCall.setSaveLogFile(getAppCrashLogPath() + String.format("jni_DLog_%s.txt", dateFormat.format(date)));
            // The loop wrapper is built with the application context and started; it exists only
            // if every step above succeeded.
            m_LoopWrap = new CADJniLoopWrap(this);
            m_LoopWrap.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception anywhere above exits the app through AppManager rather than continuing
            // without m_LoopWrap.
            AppManager.getInstance().AppExit();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext, before onCreate or any class from a
        // secondary dex file loads. On platforms with built-in multidex support it does nothing.
        MultiDex.install(this);
    }

    //内存管理
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only requests a garbage collection; the runtime decides whether it actually runs.
        System.gc();
    }

    public static synchronized ApplicationStone getInstance() {
        // Normally returns the instance assigned in onCreate. If called earlier, it constructs a
        // plain ApplicationStone that the system has not attached to a context, and onCreate later
        // replaces it with the real one.
        if (mInstance == null) {
            mInstance = new ApplicationStone();
        }
        return mInstance;
    }

    /**
     * 获取创建文件new.dwg
     */
    public String getCreateNewFile() {
        //创建new.dwg文件
        String strNewFileAssets = getAppSystemPath() + NEW_DWG_COPY;
        // Both possible leftovers are deleted first, so the fresh asset copy cannot collide with
        // an older new.dwg or .new.dwg. The asset is then copied into .System and renamed. The
        // returned path is whatever GCFileUtils.renameFile reports for the renamed file.
        String strNewFile = getAppSystemPath() + NEW_DWG_CREATE;
        GCFileUtils.deleteFile(strNewFileAssets);
        GCFileUtils.deleteFile(strNewFile);
        GCFileUtils.copyAssetsFile2Dir(mInstance, NEW_DWG_COPY, getAppSystemPath());
        return GCFileUtils.renameFile(strNewFileAssets, NEW_DWG_CREATE);
    }

    //从GstarCAD转移数据到AndroidData
    public void moveGstarCAD_TO_AndroidData() {
        // Moves data from the legacy folder at the shared storage root into the app-specific root.
        // It runs only when GCFileUtils grants folder access. Each top-level child is moved,
        // stored paths are then rewritten, and the legacy folder is deleted at the end.
        String strTarget = GCFileUtils.getSDCardRoot() + defaultAppRoot;
        if (GCFileUtils.getFilePermissionFolderOperation(strTarget)) {
            //文件夹迁移
            GCLogUtils.i("数据迁移开始。。。。。。");
            File fileFatherResource = new File(strTarget);
            File[] files = fileFatherResource.listFiles();
            // listFiles returns null when the folder cannot be listed. Both null and empty skip
            // the moves and the path rewrites, but the folder is still deleted afterwards.
            if (files != null && files.length > 0) {
                GCLogUtils.i("数据迁移开始。。。。。。迁移文件夹=开始");
                File fileFatherTarget = new File(getAppRootPath());
                for (File fileChild : files) {
                    GCFileUtils.moveFolderOrFileTo(fileChild, fileFatherTarget, false);
                }
                GCLogUtils.i("数据迁移开始。。。。。。迁移文件夹=完成");
                //最近打开列表处理
                String strJson = AppSharedPreferences.getInstance().getStringValue(ApplicationStone.RENCENT_FILE_KEY, "");
                List<String> rencentList;
                if (!TextUtils.isEmpty(strJson)) {
                    GCLogUtils.i("数据迁移开始。。。。。。数据处理最近列表=开始");
                    rencentList = JSON.parseObject(strJson, new TypeReference<List<String>>() {
                    });
                    if (rencentList == null || rencentList.size() < 1)
                        rencentList = new ArrayList<>();
                    for (int i = rencentList.size() - 1; i >= 0; i--) {
                        String strPathOld = rencentList.get(i);
                        // Only entries containing defaultAppRoot are rewritten, keeping the piece
                        // after its first occurrence. Example: S + defaultAppRoot +
                        // "Work/a.dwg_##t_##local" splits into S and "Work/a.dwg_##t_##local", and
                        // the latter is appended to getAppRootPath. The timestamp and source
                        // survive unchanged.
                        if (strPathOld.contains(defaultAppRoot)) {
                            String strPathNew = getAppRootPath() + strPathOld.split(defaultAppRoot)[1];
                            rencentList.set(i, strPathNew);
                            //批注和视图处理
                            String strOldPath = strPathOld.split("_##")[0];
                            // Annotation and view tags are keyed by the bare file path, so the _##
                            // suffix is cut from both old and new entries before
                            // moveAndRenameCADViewTag.
                            String strNewPath = strPathNew.split("_##")[0];
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strOldPath, strNewPath);
                            GCLogUtils.d("数据迁移批注信息A", String.format("原路径=%s\n新路径=%s", strOldPath, strNewPath));
                        }
                    }
                    strJson = JSON.toJSONString(rencentList);
                    AppSharedPreferences.getInstance().setStringValue(ApplicationStone.RENCENT_FILE_KEY, strJson);
                    GCLogUtils.i("数据迁移开始。。。。。。数据处理最近列表=完成");
                }
                //云图网盘已下载
                GCLogUtils.i("数据迁移开始。。。。。。数据处理云图网盘已下载=开始");
                Map<String, ?> map = AppSharedPreferences.getInstance().getAll();
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    String strKey = entry.getKey();
                    Object objValue = entry.getValue();
                    if (objValue instanceof String) {
                        strJson = (String) objValue;
                        // Scans every preference for a stored drive file record. A string
                        // qualifies when it looks like a single JSON object: it contains a brace
                        // but no bracket, which excludes arrays such as the recent list, and it
                        // mentions fileDateShow and fileSizeShow. Qualifying records whose path
                        // contains defaultAppRoot are rewritten like recent entries and stored
                        // back under the same key as toString text.
                        if (strJson.contains("{") && !strJson.contains("[") && strJson.contains("fileDateShow") && strJson.contains("fileSizeShow")) {
                            if (strJson.contains(defaultAppRoot)) {
                                FileModel_NetworkDisk entryObject = JSON.parseObject(objValue.toString(), FileModel_NetworkDisk.class);
                                String strPathNew = entryObject.getFilePath();
                                if (strPathNew.contains(defaultAppRoot)) {
                                    strPathNew = getAppRootPath() + strPathNew.split(defaultAppRoot)[1];
                                    GCLogUtils.d("数据迁移批注信息B", String.format("原路径=%s\n新路径=%s", entryObject.getFilePath(), strPathNew));
                                    entryObject.setFilePath(strPathNew);
                                    AppSharedPreferences.getInstance().setStringValue(strKey, entryObject.toString());
                                }
                            }
                        }
                    }
                }
                GCLogUtils.i("数据迁移开始。。。。。。数据处理云图网盘已下载=完成");
            }
            // The legacy folder is deleted and the result logged whether or not anything was
            // moved.
            GCLogUtils.i("数据迁移完成。。。。。。删除GstarCAD文件夹=" + GCFileUtils.deleteDirOrFile(strTarget));
        }
    }

    //迁移应用程序级别cach数据
    public void moveAppCacheData_TO_AndroidData() {
        // Collects DWG-type files from the app cache folder through getFileModelListCurrentDwg and
        // copies them into Download. Recent, favorite and annotation references are kept pointing
        // at the final paths, and the cache copies are removed afterwards.
        String strAppCachePath = getInstance().getCacheDir().getPath() + "/"; //获取APP级别的cache路径
        String strAppDownload = getInstance().getAppDownloadPath();
        List<FileModel> dwgFiles = new ArrayList<>();
        GCFileUtils.getFileModelListCurrentDwg(new File(strAppCachePath), dwgFiles, false);
        if (dwgFiles.size() > 0) {
            String strPath;
            for (FileModel fileModel : dwgFiles) {
                strPath = fileModel.getFilePath();
                String strFileName = fileModel.getFileName();
                // chooseUniqueFilename yields a name that is free in Download. If it differs from
                // the original name, a file with the original name is already there.
                String strNewName = GCFileUtils.chooseUniqueFilename(strAppDownload, GCFileUtils.getFileNameNoExtension(strFileName), GCFileUtils.getFileExtensionPoint(strFileName));
                String strNewFile = strAppDownload + strNewName;  //最终口径的新文件路径
                // On a clash, the existing Download file is renamed to the free name and its
                // references are updated; the cached file then takes the original name. Example:
                // caching a.dwg while Download/a.dwg exists, with b.dwg returned as the free name,
                // renames Download/a.dwg to b.dwg and copies the cache file to Download/a.dwg.
                if (!strNewName.equalsIgnoreCase(strFileName)) {
                    //文件名发生重复
                    String strFilePathOld = strAppDownload + strFileName;
                    String strFilePathNew = GCFileUtils.renameFile(strFilePathOld, strNewName);
                    //移动完成文件执行最近/收藏字段更新
                    getInstance().updateRecentOpenFiles(strFilePathOld, strFilePathNew);
                    getInstance().updateFavoriteFile(strFilePathOld, strFilePathNew);
                    //批注数据迁移
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strFilePathOld, strFilePathNew);
                    strNewFile = strAppDownload + strFileName;
                }
                // Copied first, then every reference is moved from the cache path to the Download
                // path.
                GCFileUtils.copyFileTo(strPath, strNewFile);
                //移动完成文件执行最近/收藏字段更新
                getInstance().updateRecentOpenFiles(strPath, strNewFile);
                getInstance().updateFavoriteFile(strPath, strNewFile); //最终口径的新文件路径
                //批注数据迁移
                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strPath, strNewFile);
            }
            // Cache files are deleted in a second pass, only after every file has been copied.
            for (FileModel fileModel : dwgFiles) {
                GCFileUtils.deleteFile(fileModel.getFilePath());
            }
        }
    }

    //构建真实路径
    public String getRealPath(String strPath) {
        // java.io.File normalizes the path when constructed, collapsing repeated separators and
        // dropping a trailing one, and a single slash is then appended. Example:
        // /files//Root//.System/ becomes /files/Root/.System/. Every folder getter returns through
        // here, so callers can append a file name directly.
        String strRealities = "";
        File fileGenerate = new File(strPath);
        strRealities = fileGenerate.getPath() + "/";
        return strRealities;
    }

    //创建.nomedia文件
    private void createNoMedia() {
        // An empty .nomedia file keeps the media scanner from indexing media files in the app
        // folder tree. An existing one is left alone, and creation errors are only printed.
        File nomediaFile = new File(getAppRootPath() + "/.nomedia");
        try {
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取系统文件系统文件夹 /.System
    public String getAppSystemPath() {
        // The folder getters share one pattern: build the path on getAppRootPath, create it if
        // missing, and return it normalized with a single trailing slash. Each call re-checks the
        // disk, so a folder removed in between is recreated on the next call.
        String strPath = getAppRootPath() + defaultSystem;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取系统文件示例文件夹 /.Sample
    public String getAppSamplePath() {
        // This getter inserts an extra slash; getRealPath collapses the doubled separator, so the
        // result matches the other getters.
        String strPath = getAppRootPath() + "/" + defaultSample;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取系统文件临时文件夹 /.Temp
    public String getAppTempPath() {
        String strPath = getAppRootPath() + defaultTemp;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取App文件夹 /GstarCAD/
    public String getAppRootPath() {
        // Root for every other folder: the app-specific files path from GCFileUtils plus
        // defaultAppRoot. createDir is called unconditionally here, without the existence check
        // the other getters use.
        String strPath = GCFileUtils.getAndroidDataFilesPath() + "/" + defaultAppRoot;
        GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取工作文件夹 /Work/
    public String getAppWorkPath() {
        String strPath = getAppRootPath() + defaultWork;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取下载文件夹 /Download/
    public String getAppDownloadPath() {
        String strPath = getAppRootPath() + defaultDownload;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取导出文件夹 /Export/
    public String getAppExportPath() {
        String strPath = getAppRootPath() + defaultExport;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取CrashLog文件夹 /CrashLog/
    public String getAppCrashLogPath() {
        String strPath = getAppRootPath() + defaultCrashLog;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取Fonts文件夹 /Fonts/
    public String getAppFontsPath() {
        // A font folder saved under JNIFontPath wins when it is non-empty and still exists.
        // Otherwise the default Fonts folder under the root is used and created if needed.
        String strPath = AppSharedPreferences.getInstance().getStringValue("JNIFontPath", "");
        if (TextUtils.isEmpty(strPath) || !GCFileUtils.isFileExist(strPath)) {
            strPath = getAppRootPath() + defaultFonts;
        }
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    public void setAppFontsPath(String strJNIFontPath) {
        // Persists the chosen folder and passes it to native code; this needs m_LoopWrap from
        // initNativeFile. getAppFontsPath returns the saved folder only while it exists on disk.
        AppSharedPreferences.getInstance().setStringValue("JNIFontPath", strJNIFontPath);
        getJNIMethodCall().SetMcFontPath(strJNIFontPath);
    }

    //获取文件夹 /.baidu/<nickname>
    public String getAppBaiduPathRoot() {
        // Drive folders form three levels: a root per drive, a child per account name, and
        // Downloaded and Conflicted under the child. The same shape repeats for each drive further
        // down.
        String strPath = getAppRootPath() + defaultBaidu;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.baidu/<nickname>/nickname@domain.com
    public String getAppBaiduPathChild(String strNickName) {
        // An empty account name returns an empty string and creates nothing. The download and
        // conflict getters make the same check, so they never build a folder directly under the
        // drive root.
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppBaiduPathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.baidu/<nickname>/nickname@domain.com/Downloaded
    public String getAppBaiduPathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        // Folder_Download is appended to the child path, which already ends in a slash from
        // getRealPath. Example: account x gives root/.Baidu/x/Downloaded/.
        String strPath = getAppBaiduPathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取ConflictPath文件夹 /.baidu/<nickname>/nickname@domain.com/Conflicted
    public String getAppBaiduPathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppBaiduPathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //Baidu删除文件夹
    public void deleteAppBaiduPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        // Deletes the whole account folder, downloads and conflicts included; an empty name or a
        // missing folder does nothing.
        String strPath = getAppBaiduPathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.OneDrive/<nickname>
    public String getAppOneDrivePathRoot() {
        String strPath = getAppRootPath() + defaultOneDrive;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.OneDrive/<nickname>/nickname@domain.com
    public String getAppOneDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDrivePathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.OneDrive/<nickname>/nickname@domain.com/Downloaded
    public String getAppOneDrivePathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDrivePathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取OneDrivePath文件夹 /.OneDrive/<nickname>/nickname@domain.com/Conflicted
    public String getAppOneDrivePathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDrivePathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除OneDrive文件夹
    public void deleteAppOneDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppOneDrivePathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.GoogleDrive/<nickname>
    public String getAppGoogleDrivePathRoot() {
        String strPath = getAppRootPath() + defaultGoogleDrive;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.GoogleDrive/<nickname>/nickname@domain.com
    public String getAppGoogleDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppGoogleDrivePathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.GoogleDrive/<nickname>/nickname@domain.com/Downloaded
    public String getAppGoogleDrivePathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppGoogleDrivePathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取GoogleDrivePath文件夹 /.GoogleDrive/<nickname>/nickname@domain.com/Conflicted
    public String getAppGoogleDrivePathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppGoogleDrivePathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除GoogleDrive文件夹
    public void deleteAppGoogleDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppGoogleDrivePathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.BoxDrive/<nickname>
    public String getAppBoxDrivePathRoot() {
        String strPath = getAppRootPath() + defaultBoxDrive;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.BoxDrive/<nickname>/nickname@domain.com
    public String getAppBoxDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppBoxDrivePathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.BoxDrive/<nickname>/nickname@domain.com/Downloaded
    public String getAppBoxDrivePathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppBoxDrivePathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取BoxDrivePath文件夹 /.BoxDrive/<nickname>/nickname@domain.com/Conflicted
    public String getAppBoxDrivePathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppBoxDrivePathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除BoxDrive文件夹
    public void deleteAppBoxDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppBoxDrivePathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.DropBoxDrive/<nickname>
    public String getAppDropBoxDrivePathRoot() {
        String strPath = getAppRootPath() + defaultDropBoxDrive;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.DropBoxDrive/<nickname>/nickname@domain.com
    public String getAppDropBoxDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppDropBoxDrivePathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.DropBoxDrive/<nickname>/nickname@domain.com/Downloaded
    public String getAppDropBoxDrivePathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppDropBoxDrivePathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DropBoxDrivePath文件夹 /.DropBoxDrive/<nickname>/nickname@domain.com/Conflicted
    public String getAppDropBoxDrivePathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppDropBoxDrivePathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除DropBoxDrive文件夹
    public void deleteAppDropBoxDrivePathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppDropBoxDrivePathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.HuaweiDriveKit/<nickname>
    public String getAppHuaweiDriveKitPathRoot() {
        String strPath = getAppRootPath() + defaultHuaweiDriveKit;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.HuaweiDriveKit/<nickname>/nickname@domain.com
    public String getAppHuaweiDriveKitPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppHuaweiDriveKitPathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.HuaweiDriveKit/<nickname>/nickname@domain.com/Downloaded
    public String getAppHuaweiDriveKitPathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppHuaweiDriveKitPathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取HuaweiDriveKitPath文件夹 /.HuaweiDriveKit/<nickname>/nickname@domain.com/Conflicted
    public String getAppHuaweiDriveKitPathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppHuaweiDriveKitPathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除HuaweiDriveKit文件夹
    public void deleteAppHuaweiDriveKitPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppHuaweiDriveKitPathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.MyCloud/<nickname>
    public String getAppMyCloudPathRoot() {
        String strPath = getAppRootPath() + defaultMyCloud;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.MyCloud/<nickname>/nickname@domain.com
    public String getAppMyCloudPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppMyCloudPathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取*Path文件夹 /.MyCloud/<nickname>/nickname@domain.com/Downloaded
    public String getAppMyCloudPathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppMyCloudPathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取*Path文件夹 /.MyCloud/<nickname>/nickname@domain.com/Conflicted
    public String getAppMyCloudPathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppMyCloudPathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //判断是否为冲突文件清单（冲突、备份过滤）
    public boolean checkConflictFilePath(String strPath) {
        // Returns true only when the folder name that GCFileUtils.getFileNameOfParent reports for
        // the path equals Folder_Conflict, ignoring case; an empty path gives false.
        if (TextUtils.isEmpty(strPath)) return false;
        String strFileName = GCFileUtils.getFileNameOfParent(strPath);
        if (strFileName.equalsIgnoreCase(Folder_Conflict)) return true;
        return false;
    }

    //获取文件夹 /.Backup/
    public String getAppBackupPathRoot() {
        String strPath = getAppRootPath() + defaultBackup;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除.Backup文件夹
    public void deleteAppBackupPathRoot() {
        // getAppBackupPathRoot creates the folder before returning, so the existence check passes
        // and the whole tree is deleted; the next getter call recreates it empty.
        String strPath = getAppBackupPathRoot();
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.WebDAV/
    public String getAppWebDAVPathRoot() {
        // WebDAV and OneDriveBusiness accounts use the same child, Downloaded and Conflicted
        // layout as the other drives.
        String strPath = getAppRootPath() + defaultWebDAV;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.WebDAV/<nickname>@domain.com
    public String getAppWebDAVPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppWebDAVPathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.WebDAV/<nickname>@domain.com/Downloaded
    public String getAppWebDAVPathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppWebDAVPathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取WebDAVPath文件夹 /.WebDAV/<nickname>@domain.com/Conflicted
    public String getAppWebDAVPathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppWebDAVPathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除WebDAV文件夹
    public void deleteAppWebDAVPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppWebDAVPathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取文件夹 /.OneDriveBusiness/
    public String getAppOneDriveBusinessPathRoot() {
        String strPath = getAppRootPath() + defaultOneDriveBusiness;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取文件夹 /.OneDriveBusiness/<nickname>@domain.com
    public String getAppOneDriveBusinessPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDriveBusinessPathRoot() + strNickName;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取DownloadPath文件夹 /.OneDriveBusiness/<nickname>@domain.com/Downloaded
    public String getAppOneDriveBusinessPathDownload(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDriveBusinessPathChild(strNickName) + Folder_Download;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //获取OneDriveBusinessPath文件夹 /.OneDriveBusiness/<nickname>@domain.com/Conflicted
    public String getAppOneDriveBusinessPathConflict(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return "";
        String strPath = getAppOneDriveBusinessPathChild(strNickName) + Folder_Conflict;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    //删除OneDriveBusiness文件夹
    public void deleteAppOneDriveBusinessPathChild(String strNickName) {
        if (TextUtils.isEmpty(strNickName)) return;
        String strPath = getAppOneDriveBusinessPathRoot() + strNickName;
        if (GCFileUtils.isFileExist(strPath)) {
            GCFileUtils.deleteDir(strPath);
        }
    }

    //获取Image文件夹 /Image/
    public String getAppImagePath() {
        String strPath = getAppRootPath() + defaultImage;
        if (!GCFileUtils.isFileExist(strPath))
            GCFileUtils.createDir(strPath);
        return getRealPath(strPath);
    }

    /**
     * 构建App所需文件夹
     */
    //创建文件夹
    public void createAppFolder() {
        try {
            // Rebuilds part of the app tree on each setup. .Sample and .System are deleted first
            // (their getters create them when missing, then deleteDir removes them), so stale
            // copies never survive. Next .nomedia, Work, Temp and Sample are ensured, and the
            // listed assets are copied into a fresh .System. Only .Sample and .System are deleted.
            // Any exception is printed and setup continues.
            long start = System.currentTimeMillis();
            GCFileUtils.deleteDir(getAppSamplePath()); //删除.sample
            GCFileUtils.deleteDir(getAppSystemPath()); //删除.system
            createNoMedia(); //创建.nomedia
            getAppWorkPath();
            getAppTempPath();
            getAppSamplePath();
            String strSystemPath = getAppSystemPath();
            //拷贝system文件
            GCFileUtils.copyAssetsFile2Dir(mInstance, "knot.png", strSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "chinesekey.xml", strSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "language.xml", strSystemPath);
            GCFileUtils.copyAssetsFile2Dir(mInstance, "bigfont.map", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "codepage.dat", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "menuBar.xml", getAppSystemPath());
            GCFileUtils.copyAssetsFile2Dir(mInstance, "config.json", getAppSystemPath());
            // new.dwg is placed here as well; getCreateNewFile later deletes it and copies it
            // again before renaming.
            GCFileUtils.copyAssetsFile2Dir(mInstance, NEW_DWG_COPY, getAppSystemPath());

            long end = System.currentTimeMillis();
            GCLogUtils.i(TAG, "createAppFolder,耗时=" + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copyAppFiles() {
        try {
            // Copies the sample, fonts and images asset folders on a worker from AppThreadManager,
            // so the caller is not blocked; fonts and images both land in .System. It must follow
            // createAppFolder, which deletes .Sample and .System. Callers get no signal when
            // copying finishes.
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    //拷贝Assets目录指定文件
                    GCFileUtils.copyAssetsDir2Dir(mInstance, "sample", getAppSamplePath());
                    GCFileUtils.copyAssetsDir2Dir(mInstance, "fonts", getAppSystemPath());
                    GCFileUtils.copyAssetsDir2Dir(mInstance, "images", getAppSystemPath());
                    long end = System.currentTimeMillis();
                    GCLogUtils.i(TAG, "copyAppFiles,耗时=" + (end - start));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 是否为正式副本文件（不为sample，new等临时文件）方便另存收藏等判定
     *
     * @param strFilePath   文件路径
     */
    public boolean isFileSaveOrSaveAs(String strFilePath) {
        // Returns false for an empty path, for a file named .new.dwg, and for a file whose parent
        // folder is the Sample folder. Otherwise it returns true unless the parent path starts
        // with the Temp folder. Example: root/Work/a.dwg gives true, root/.Temp/a.dwg gives false.
        boolean boolSave = false;
        String strFileName = GCFileUtils.getFileName(strFilePath);
        if (TextUtils.isEmpty(strFilePath) || NEW_DWG_CREATE.equalsIgnoreCase(strFileName) || GCFileUtils.isCompareFiles(GCFileUtils.getFilePathOfParent(strFilePath), getAppSamplePath()))
            return boolSave;
        boolSave = !(GCFileUtils.getFilePathOfParent(strFilePath).startsWith(getInstance().getAppTempPath()));
        return boolSave;
    }

    /**
     * 判断文件类型是否在支持列表中
     */
    public boolean isSupportFileType_All(String strFilePath) {
        return isSupportFileTypePublic(strFilePath, arrayFileType_All);
    }

    public boolean isSupportFileType_Dwg(String strFilePath) {
        return isSupportFileTypePublic(strFilePath, arrayFileType_Dwg);
    }

    public boolean isSupportFileType_Font(String strFilePath) {
        return isSupportFileTypePublic(strFilePath, arrayFileType_Font);
    }

    public boolean isSupportFileType_Read(String strFilePath) {
        return isSupportFileTypePublic(strFilePath, arrayFileType_Read);
    }

    private boolean isSupportFileTypePublic(String strFilePath, String[] arrayFileType) {
        if (!TextUtils.isEmpty(strFilePath) && arrayFileType != null && arrayFileType.length > 0) {
            // A dot is prepended and the text trimmed and lowercased, then each suffix is tested.
            // Example: "Plan.DWG" becomes ".plan.dwg", which ends with ".dwg". The prepended dot
            // also lets a bare extension such as "dxf" match ".dxf". An empty path or an empty
            // array gives false.
            strFilePath = ("." + strFilePath.trim().toLowerCase());
            for (String strTemp : arrayFileType) {
                if (strFilePath.endsWith(strTemp))
                    return true;
            }
        }
        return false;
    }

    //记录修改状态值(0:未修改;1:修改;2:修改已保存)
    public void setOutOpenFileIsModify(int pInitLoad) {
        // Stored as a string; the comment above lists 0, 1 and 2 as the meaningful states.
        AppSharedPreferences.getInstance().setStringValue("saveOutOpenFileIsModify", String.valueOf(pInitLoad));
    }

    public int getOutOpenFileIsModify() {
        // Defaults to 0 when unset; Integer.parseInt throws if the stored text is not a number.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("saveOutOpenFileIsModify", "0"));
    }

    public void restoreSaveOutOpenFileData() {
        setOutOpenFileIsModify(0);
    }

    /**
     * 记录本地打开目录路径
     */
    //获取记录路径
    public String getLocalFilePathLast() {
        // Empty string when nothing is recorded. setLocalFilePathLast ignores empty input, so once
        // set the value can be replaced but not cleared through it.
        return AppSharedPreferences.getInstance().getStringValue("LocalFilePathLast", "");
    }

    //设置最近记录路径
    public void setLocalFilePathLast(String strFilePath) {
        if (!TextUtils.isEmpty(strFilePath)) {
            AppSharedPreferences.getInstance().setStringValue("LocalFilePathLast", strFilePath);
        }
    }

    /**
     * 获取最近打开文件
     */
    public List<String> getRecentOpenFile() {
        // Parses the stored JSON array and filters it from the end backwards, which keeps indexes
        // valid while removing. Entries without _## after position 0 are dropped, as are entries
        // whose path part no longer exists. The filtered list is not written back, and an unset
        // key yields an empty list.
        String strJson = AppSharedPreferences.getInstance().getStringValue(ApplicationStone.RENCENT_FILE_KEY, "");
        List<String> listRencent = new ArrayList<>();
        if (!TextUtils.isEmpty(strJson)) {
            listRencent = JSON.parseObject(strJson, new TypeReference<List<String>>() {
            });

            if (listRencent == null || listRencent.size() < 1)
                listRencent = new ArrayList<>();

            //自动剔除已删除文件
            for (int i = listRencent.size() - 1; i >= 0; i--) {
                if (listRencent.get(i).indexOf("_##") > 0) {
                    String strPath = listRencent.get(i).split("_##")[0];
                    if (!new File(strPath).exists()) {
                        listRencent.remove(i);
                    }
                } else {
                    //剔除无文件信息的条目
                    listRencent.remove(i);
                }
            }
        }
        return listRencent;
    }

    /**
     * 设置最近打开文件   --记录规则为文件路径_##时间戳_##from
     *
     * @param strFilePath    文件路径
     * @param strFileFromKey 需固定三个值："cloud"、"local"、"sd"，其他值也可约定 若不传默认为local
     */
    public void setRecentOpenFile(String strFilePath, String strFileFromKey) {
        // Rejects an empty path, an empty file name and .new.dwg; a missing or "null" source
        // becomes local. The new entry is path_##millis_##source. Entries for the same file (per
        // GCFileUtils.isCompareFiles) or for vanished files are removed, the new entry goes first,
        // and at most 30 are stored. Example: 30 entries plus a new file make 31, and the oldest
        // is dropped.
        List<String> listRencent = getRecentOpenFile();
        String strFileName = GCFileUtils.getFileName(strFilePath);
        if (TextUtils.isEmpty(strFilePath) || TextUtils.isEmpty(strFileName) || ApplicationStone.NEW_DWG_CREATE.equalsIgnoreCase(strFileName))
            return;
        if (TextUtils.isEmpty(strFileFromKey) || "null".equalsIgnoreCase(strFileFromKey))
            strFileFromKey = "local"; //默认为local
        String strTimeStamp = System.currentTimeMillis() + ""; //加入时间戳
        String strPathNew = strFilePath + "_##" + strTimeStamp + "_##" + strFileFromKey; //加入时间戳,标记文件来源Cloud、SD、Local - strFileFrom
        //自动剔除已删除文件及相同文件
        for (int i = listRencent.size() - 1; i >= 0; i--) {
            if (listRencent.get(i).indexOf("_##") > 0) {
                String strPath = listRencent.get(i).split("_##")[0];
                if (!new File(strPath).exists()) {
                    listRencent.remove(i);
                } else {
                    if (GCFileUtils.isCompareFiles(strPath, strFilePath)) {
                        listRencent.remove(i);
                    }
                }
            } else {
                //剔除无文件信息的条目
                listRencent.remove(i);
            }
        }
        listRencent.add(0, strPathNew);
        //最多保留30条
        List<String> listRencentTrim = new ArrayList<>();
        listRencentTrim = listRencent.size() > ApplicationStone.RENCENT_FILE_COUNT ? listRencent.subList(0, ApplicationStone.RENCENT_FILE_COUNT) : listRencent;

        String strJsonTrim = JSON.toJSONString(listRencentTrim);
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.RENCENT_FILE_KEY, strJsonTrim);
    }

    /** 移动和改名使用
     *
     * @param strFilePathOld   原路径
     * @param strFilePathNew   新路径
     */
    public void updateRecentOpenFiles(String strFilePathOld, String strFilePathNew) {
        // Reads the raw stored list without the existence filter, because after a move or rename
        // the old path is gone and would otherwise be dropped before it could be updated. The
        // backward scan stops at the first match; entries lacking _## seen before that point are
        // removed.
        if (TextUtils.isEmpty(strFilePathOld))
            return;
        List<String> listRencent = new ArrayList<>();
        String strJson = AppSharedPreferences.getInstance().getStringValue(ApplicationStone.RENCENT_FILE_KEY, "");
        if (!TextUtils.isEmpty(strJson)) {
            listRencent = JSON.parseObject(strJson, new TypeReference<List<String>>() {
            });
            if (listRencent == null || listRencent.size() < 1) {
                listRencent = new ArrayList<>();
            }
        }

        for (int i = listRencent.size() - 1; i >= 0; i--) {
            if (listRencent.get(i).indexOf("_##") > 0) {
                String[] strInfos = listRencent.get(i).split("_##");
                if (GCFileUtils.isCompareFiles(strInfos[0], strFilePathOld)) {
                    // Keeps the original timestamp and source, and relies on the three-part shape
                    // that setRecentOpenFile writes.
                    listRencent.set(i, (strFilePathNew + "_##" + strInfos[1] + "_##" + strInfos[2]));
                    break;
                }
            } else {
                //剔除无文件信息的条目
                listRencent.remove(i);
            }
        }

        String strJsonTrim = JSON.toJSONString(listRencent);
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.RENCENT_FILE_KEY, strJsonTrim);
    }

    //清除指定文件的最近记录
    public void removeRecentOpenFiles(String strFilePath) {
        if (TextUtils.isEmpty(strFilePath))
            return;
        // Starts from the filtered list, so vanished files are removed as well. The scan stops
        // once the target is removed, and the list is written back even when nothing matched.
        List<String> listRencent = getRecentOpenFile();
        for (int i = listRencent.size() - 1; i >= 0; i--) {
            if (listRencent.get(i).indexOf("_##") > 0) {
                String strPath = listRencent.get(i).split("_##")[0];
                if (!new File(strPath).exists()) {
                    listRencent.remove(i);
                } else {
                    if (GCFileUtils.isCompareFiles(strPath, strFilePath)) {
                        listRencent.remove(i);
                        break;
                    }
                }
            } else {
                //剔除无文件信息的条目
                listRencent.remove(i);
            }
        }
        String strJson = JSON.toJSONString(listRencent);
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.RENCENT_FILE_KEY, strJson);
    }

    //清理最近打开文件
    public void clearRecentFile() {
        // Stores an empty string, which every reader here treats as an empty list.
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.RENCENT_FILE_KEY, "");
    }

    /**
     * 获取收藏文件
     */
    public List<FileModel> getFavoriteFile() {
        // Parses stored FileModel JSON and filters it backwards. When GCDeviceUtils.checkAndroid11
        // returns true, files under the two receive folders named in the check are dropped. An
        // empty fileFrom is filled with local, and files that no longer exist are dropped. Nothing
        // is written back.
        String strJson = AppSharedPreferences.getInstance().getStringValue(ApplicationStone.FAVORITE_FILE_KEY, "");
        List<FileModel> listFavorite = new ArrayList<>();
        if (!TextUtils.isEmpty(strJson)) {
            listFavorite = JSON.parseObject(strJson, new TypeReference<List<FileModel>>() {
            });

            if (listFavorite == null || listFavorite.size() < 1)
                listFavorite = new ArrayList<>();

            //自动剔除已删除文件
            if (listFavorite != null && listFavorite.size() > 0) {
                for (int i = listFavorite.size() - 1; i >= 0; i--) {
                    //排除qq、微信接收目录下的文件
                    if (GCDeviceUtils.checkAndroid11() && (listFavorite.get(i).getFilePath().contains("/Tencent/QQfile_recv") || listFavorite.get(i).getFilePath().contains("/Tencent/MicroMsg"))) {
                        listFavorite.remove(i);
                        // Skips the remaining checks for an entry already removed at this index.
                        continue;
                    }
                    //兼容映射
                    if (TextUtils.isEmpty(listFavorite.get(i).getFileFrom()))
                        listFavorite.get(i).setFileFrom("local");
                    //兼容过期
                    if (!new File(listFavorite.get(i).getFilePath()).exists()) {
                        listFavorite.remove(i);
                    }
                }
            }
        }
        return listFavorite;
    }

    /**
     * 设置收藏文件
     *
     * @param strFilePath    文件路径
     * @param strFileFromKey 需固定三个值："cloud"、"local"、"sd"，其他值也可约定 若不传默认为local
     */
    public void setFavoriteFile(String strFilePath, String strFileFromKey) {
        // Records the analytics event and shows the success toast even when the file was already a
        // favorite, because setFavoriteFileNotTips returns silently in that case.
        JNIMethodCall.setUmengDataAnalysis("OPEN_FAVORITE");
        setFavoriteFileNotTips(strFilePath, strFileFromKey);
        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_favorite_success));
    }
    //设置收藏文件(不提示)
    public void setFavoriteFileNotTips(String strFilePath, String strFileFromKey) {
        // Skips files already favorited, files not on disk and files GCFileUtils.getFileModel
        // cannot describe. The stored date is the moment of favoriting, not the file's own time.
        // The model goes to the front so the newest favorite lists first.
        if (checkFavoriteFile(strFilePath)) return;
        List<FileModel> favoriteFile = getFavoriteFile();
        FileModel fileModel = GCFileUtils.getFileModel(strFilePath);
        if (fileModel == null || !GCFileUtils.isFileExist(strFilePath)) return;
        if (TextUtils.isEmpty(strFileFromKey) || "null".equalsIgnoreCase(strFileFromKey))
            strFileFromKey = "local"; //默认为local
        long lFileTime = System.currentTimeMillis();
        String strDateShow = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(lFileTime));
        fileModel.setFileDate(lFileTime);
        fileModel.setFileDateShow(strDateShow);
        fileModel.setFileFrom(strFileFromKey);
        favoriteFile.add(0, fileModel); //最新显示
        // Applied after the add, but the list holds the same object, so the serialized entry still
        // carries it.
        fileModel.setFavorite(true);
        String strJson = JSON.toJSONString(favoriteFile);
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.FAVORITE_FILE_KEY, strJson);
    }

    /** 移动和改名使用
     *
     * @param strFilePathOld   原路径
     * @param strFilePathNew   新路径
     */
    public void updateFavoriteFile(String strFilePathOld, String strFilePathNew) {
        // Uses the raw stored list for the same reason as updateRecentOpenFiles: the old path may
        // no longer exist. The first match from the end gets the new path and the file name taken
        // from it.
        if (TextUtils.isEmpty(strFilePathOld))
            return;
        List<FileModel> listFavorite = new ArrayList<>();
        String strJson = AppSharedPreferences.getInstance().getStringValue(ApplicationStone.FAVORITE_FILE_KEY, "");
        if (!TextUtils.isEmpty(strJson)) {
            listFavorite = JSON.parseObject(strJson, new TypeReference<List<FileModel>>() {
            });

            if (listFavorite == null || listFavorite.size() < 1)
                listFavorite = new ArrayList<>();
        }

        for (int i = listFavorite.size() - 1; i >= 0; i--) {
            if (GCFileUtils.isCompareFiles(listFavorite.get(i).getFilePath(), strFilePathOld)) {
                listFavorite.get(i).setFilePath(strFilePathNew);
                listFavorite.get(i).setFileName(GCFileUtils.getFileName(strFilePathNew));
                break;
            }
        }

        String strJsonTrim = JSON.toJSONString(listFavorite);
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.FAVORITE_FILE_KEY, strJsonTrim);
    }

    //清除指定收藏文件
    public void removeFavoriteFile(String strFilePath) {
        // Removes every favorite matching the path, not just the first. The toast is shown even
        // for an empty path, when nothing changes.
        JNIMethodCall.setUmengDataAnalysis("OPEN_FAVORITE");
        if (!TextUtils.isEmpty(strFilePath)) {
            List<FileModel> favoriteFile = getFavoriteFile();
            for (int i = favoriteFile.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(favoriteFile.get(i).getFilePath(), strFilePath)) {
                    favoriteFile.remove(i);
                }
            }
            String strJson = JSON.toJSONString(favoriteFile);
            AppSharedPreferences.getInstance().setStringValue(ApplicationStone.FAVORITE_FILE_KEY, strJson);
        }
        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_unfavorite_success));
    }

    //清理收藏文件
    public void clearFavoriteFile() {
        AppSharedPreferences.getInstance().setStringValue(ApplicationStone.FAVORITE_FILE_KEY, "");
    }

    //检测是否已经收藏了此文件
    public boolean checkFavoriteFile(String strFilePath) {
        // Compares against the filtered list, so a favorite whose file has vanished does not count
        // as favorited.
        List<FileModel> favoriteFile = getFavoriteFile();
        for (FileModel fileModel : favoriteFile) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), strFilePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the three preference files built from the prefixes above plus the disk name,
     * committing each synchronously, then clears WebView databases, cookies and cache folders. Any
     * exception is only printed.
     */
    public void clearBaidu(String strNetworkDiskName) {
        try {
            //清理sharedPreferences注册数据
            getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName, MODE_PRIVATE).edit().clear().commit();
            getSharedPreferences(CACHE_KEY_BAIDU_DATA + strNetworkDiskName, MODE_PRIVATE).edit().clear().commit();
            getSharedPreferences(CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName, MODE_PRIVATE).edit().clear().commit();
            //清理授权登录webview缓存
            clearWebViewCacheAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public int getBackgroundColor() {
        // Display settings store integers as strings. The defaults are 0 here, 0 and 1 for the
        // magnifier, 3 for dwgver and 0 for fontsShow. parseInt throws on stored text that is not
        // a number.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("bgcolor", "0"));
    }

    public void setBackgroundColor(int intBackGroundColor) {
        AppSharedPreferences.getInstance().setStringValue("bgcolor", String.valueOf(intBackGroundColor));
    }

    public int getMagnifierPosition() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magpos", "0"));
    }

    public void setMagnifierPosition(int intMagnifierPosition) {
        AppSharedPreferences.getInstance().setStringValue("magpos", String.valueOf(intMagnifierPosition));
    }

    public int getMagnifierSize() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magsize", "1"));
    }

    public void setMagnifierSize(int intMagnifierSize) {
        AppSharedPreferences.getInstance().setStringValue("magsize", String.valueOf(intMagnifierSize));
    }

    public int getVersions() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("dwgver", "3"));
    }

    public void setVersions(int intVersions) {
        AppSharedPreferences.getInstance().setStringValue("dwgver", String.valueOf(intVersions));
    }

    public int getFontsShow() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("fontsShow", "0"));
    }

    public void setFontsShow(int intFontsShow) {
        AppSharedPreferences.getInstance().setStringValue("fontsShow", String.valueOf(intFontsShow));
    }

    /**
     * 是否自动记录测量结果
     */
    public boolean getMeasureAutoRecord() {
        // Off by default when nothing is stored.
        return AppSharedPreferences.getInstance().getBooleanValue("MeasureAutoRecord", false);
    }

    public void setMeasureAutoRecord(boolean boolMeasureAutoRecord) {
        AppSharedPreferences.getInstance().setBooleanValue("MeasureAutoRecord", boolMeasureAutoRecord);
    }

    /**
     * 默认比例(按文件)
     * CADMeasureScale.class
     */
    public CADMeasureScale getMeasureScaleDefault(String strFilePath) {
        // The key is the path as normalized by java.io.File, so /a//b.dwg and /a/b.dwg share a
        // setting. A stored value must contain a brace to be parsed. Otherwise, or when unset, a
        // scale built from 1.00 is returned and nothing is stored.
        String strJson = AppSharedPreferences.getInstance().getStringValue(new File(strFilePath).getPath(), "");
        if (!TextUtils.isEmpty(strJson) && strJson.contains("{")) {
            CADMeasureScale measureScale = JSON.parseObject(strJson, CADMeasureScale.class);
            return measureScale;
        }
        CADMeasureScale cadMeasureScale = new CADMeasureScale(1.00);
        return cadMeasureScale;
    }

    public void setMeasureScaleDefault(String strFilePath, CADMeasureScale measureScale) {
        // Ignores a null path or scale and any value of zero or below. The scale is stored as its
        // toString text under the normalized path key and pushed to the drawing's MEASURESCALE
        // system value.
        if (strFilePath == null || measureScale == null || measureScale.getScaleValue() <= 0)
            return;
        AppSharedPreferences.getInstance().setStringValue(new File(strFilePath).getPath(), measureScale.toString());
        //默认比例同步到jni
        InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", measureScale.getScaleValue());
    }

    /**
     * 获取全部列表
     */
    public List<CADMeasureScale> getMeasureScaleList() {
        // Falls back to getMeasureScaleListDefault when the key is unset or parses to an empty
        // list; that method also stores the defaults, so the first read seeds the key.
        String strJson = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List", "");
        List<CADMeasureScale> listMeasureScale;
        if (!TextUtils.isEmpty(strJson)) {
            listMeasureScale = JSON.parseObject(strJson, new TypeReference<List<CADMeasureScale>>() {
            });
            if (listMeasureScale == null || listMeasureScale.size() < 1)
                listMeasureScale = getMeasureScaleListDefault();
        } else {
            listMeasureScale = getMeasureScaleListDefault();
        }
        return listMeasureScale;
    }

    //默认List初始化
    public List<CADMeasureScale> getMeasureScaleListDefault() {
        // Three entries whose value is numerator over denominator: 1/1 = 1.00, 1/50 = 0.02 and
        // 1/100 = 0.01, each with default style 0.
        List<CADMeasureScale> listMeasureScale = new ArrayList<>();
        //比例列表的默认值
        CADMeasureScale item1 = new CADMeasureScale();
        CADMeasureScale item2 = new CADMeasureScale();
        CADMeasureScale item3 = new CADMeasureScale();

        item1.setName("1:1");
        item1.setScaleFZ(1.00);
        item1.setScaleFM(1.00);
        item1.setScaleValue(1.00);
        item1.setDefaultStyle(0);

        item2.setName("1:50");
        item2.setScaleFZ(1.00);
        item2.setScaleFM(50.00);
        item2.setScaleValue(0.02);
        item2.setDefaultStyle(0);

        item3.setName("1:100");
        item3.setScaleFZ(1.00);
        item3.setScaleFM(100.00);
        item3.setScaleValue(0.01);
        item3.setDefaultStyle(0);

        listMeasureScale.add(item1);
        listMeasureScale.add(item2);
        listMeasureScale.add(item3);

        setMeasureScaleList(listMeasureScale); //存储默认数据
        return listMeasureScale;
    }

    public void setMeasureScaleList(List<CADMeasureScale> listMeasureScale) {
        // Null or empty lists are ignored and the stored value is left as it was.
        if (listMeasureScale != null && listMeasureScale.size() > 0) {
            String strJson = JSON.toJSONString(listMeasureScale);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List", strJson);
        }
    }

    //添加单个比例
    public void addMeasureScale(CADMeasureScale itemAdd) {
        // Changes three stored lists. The main list gains the item unless an entry with the same
        // name, ignoring case, exists. The delete list loses every entry with the same ratio. The
        // add list gains the item unless a same-named entry exists. A null item changes nothing,
        // though the main list is still read.
        List<CADMeasureScale> measureScaleList = getMeasureScaleList();

        if (itemAdd != null) {
            boolean boolExist = false; //记录是否存在，存在后不再添加对象

            for (CADMeasureScale item : measureScaleList) {
                if (itemAdd.getName().equalsIgnoreCase(item.getName())) {
                    boolExist = true;
                }
            }
            if (!boolExist) {
                //本次未存在则添加
                measureScaleList.add(itemAdd);
                setMeasureScaleList(measureScaleList);
            }

            //从删除列表中移除相同比例
            List<CADMeasureScale> measureScaleListDelete = getMeasureScaleListDelete();
            for (int i = measureScaleListDelete.size() - 1; i >= 0; i--) {
                // Matching here is by ratio FZ/FM via CADMeasureScale.compareScaleValue, not by
                // name. Example: adding 2:100 (0.02) removes a deleted 1:50 (0.02) from the delete
                // list.
                if (CADMeasureScale.compareScaleValue(measureScaleListDelete.get(i).getScaleFZ() / measureScaleListDelete.get(i).getScaleFM(), itemAdd.getScaleFZ() / itemAdd.getScaleFM())) {
                    measureScaleListDelete.remove(i);
                }
            }
            String strJsonDelete = JSON.toJSONString(measureScaleListDelete);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", strJsonDelete);

            //添加列表追加记录，剔除重复
            boolExist = false; //记录是否存在，存在后不再添加对象
            List<CADMeasureScale> measureScaleListAdd = getMeasureScaleListAdd();
            for (CADMeasureScale item : measureScaleListAdd) {
                if (itemAdd.getName().equalsIgnoreCase(item.getName())) {
                    boolExist = true;
                }
            }
            if (!boolExist)
                measureScaleListAdd.add(itemAdd);
            String strJsonAdd = JSON.toJSONString(measureScaleListAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", strJsonAdd);
        }
    }

    //获取本地添加比例列表
    public List<CADMeasureScale> getMeasureScaleListAdd() {
        List<CADMeasureScale> listMeasureScaleAdd = new ArrayList<>();
        // Returns an empty list when the key is unset or holds an empty string.
        String strJsonAdd = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Add", "");
        if (!TextUtils.isEmpty(strJsonAdd)) {
            listMeasureScaleAdd = JSON.parseObject(strJsonAdd, new TypeReference<List<CADMeasureScale>>() {
            });
        }
        return listMeasureScaleAdd;
    }

    //清理本地添加比例列表
    public void clearMeasureScaleListAdd() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", "");
    }

    //删除单个比例
    public void deleteMeasureScale(int movePosition) {
        // An index outside the main list changes nothing at all. Otherwise the item is removed
        // from the main list, every add-list entry with the same ratio is dropped, and the item is
        // appended to the delete list without a duplicate check.
        List<CADMeasureScale> measureScaleList = getMeasureScaleList();
        CADMeasureScale itemDel = null;

        //从主列表移除
        if (measureScaleList != null && measureScaleList.size() > 0 && measureScaleList.size() > movePosition && movePosition >= 0) {
            itemDel = measureScaleList.get(movePosition);
            measureScaleList.remove(movePosition);
            setMeasureScaleList(measureScaleList);
        }

        //从添加列表移除相同比例
        if (itemDel != null) {
            List<CADMeasureScale> measureScaleListAdd = getMeasureScaleListAdd();
            for (int i = measureScaleListAdd.size() - 1; i >= 0; i--) {
                if (CADMeasureScale.compareScaleValue(measureScaleListAdd.get(i).getScaleFZ() / measureScaleListAdd.get(i).getScaleFM(), itemDel.getScaleFZ() / itemDel.getScaleFM())) {
                    measureScaleListAdd.remove(i);
                }
            }
            String strJsonAdd = JSON.toJSONString(measureScaleListAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", strJsonAdd);

            //记录到删除列表
            List<CADMeasureScale> measureScaleListDelete = getMeasureScaleListDelete();
            measureScaleListDelete.add(itemDel);
            String strJsonDel = JSON.toJSONString(measureScaleListDelete);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", strJsonDel);
        }
    }

    //获取本地删除比例列表
    public List<CADMeasureScale> getMeasureScaleListDelete() {
        List<CADMeasureScale> listMeasureScaleDelete = new ArrayList<>();
        String strJsonDel = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Delete", "");
        if (!TextUtils.isEmpty(strJsonDel)) {
            listMeasureScaleDelete = JSON.parseObject(strJsonDel, new TypeReference<List<CADMeasureScale>>() {
            });
        }
        return listMeasureScaleDelete;
    }

    //清理本地删除比例列表
    public void clearMeasureScaleListDelete() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", "");
    }

    //屏幕常亮默认值（小米渠道打开，其它不打开）
    public int getKeepScreenOn() {
        // Only the default differs: 1 when GCDeviceUtils reports the channel named in the check, 0
        // otherwise. A stored value wins in both cases.
        if (GCDeviceUtils.isAppUmengChannel_Xiaomi(ApplicationStone.getInstance()))
            return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("KeepScreenOn", "1"));
        else
            return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("KeepScreenOn", "0"));
    }

    public void setKeepScreenOn(int intKeepScreenOn) {
        AppSharedPreferences.getInstance().setStringValue("KeepScreenOn", String.valueOf(intKeepScreenOn));
    }

    //webview设置预加载(开启localStorage、cache)
    public WebView initSetWebView(WebView webView, boolean isLoadFromNet) {
        // 开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置优先渲染
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存
        if (isLoadFromNet) {
            // Settings are applied to the passed view, which is returned for chaining. With
            // isLoadFromNet and a network, pages load normally; otherwise cached copies are used
            // first and the network only for missing entries. DOM storage, the database and the
            // app cache are enabled and pointed at APP_CACAHE_DIRNAME under getFilesDir, the
            // folder clearWebViewCacheAll deletes.
            if (GCNetworkUtils.isNetworkAvailable(mInstance)) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没网，则从本地获取，即离线加载
            }
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 开启DOM storage API功能
        webView.getSettings().setDomStorageEnabled(true);
        // 开启database storage API功能
        webView.getSettings().setDatabaseEnabled(true);
        //缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        // 设置数据库缓存路径
        webView.getSettings().setDatabasePath(cacheDirPath);
        // 设置Application Cache缓存路径
        webView.getSettings().setAppCachePath(cacheDirPath);
        // 开启Application Cache功能
        webView.getSettings().setAppCacheEnabled(true);
        //页面跳转在当前WebView内打开
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当打开新链接时，使用当前的WebView，不会使用系统其他浏览器
                view.loadUrl(url);
                // Loading the URL in the same view and returning true keeps navigation inside this
                // WebView rather than handing it to another app.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //带#的地址加载失败时，加载#前的地址后返回该页面
                try {
                    // For a failed URL with a fragment, the part before # is loaded, and 400 ms
                    // later the view goes back one entry. Example: page#sec fails, page loads,
                    // then goBack runs. URLs without # are left alone.
                    if (failingUrl.contains("#")) {
                        String cancelLoadingUrl = failingUrl.split("#")[0];
                        view.loadUrl(cancelLoadingUrl);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.goBack();
                            }
                        }, 400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 取消滚动条白边效果
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        return webView;
    }

    /**
     * 清除WebView Cookie
     */
    public static void clearWebViewCookies(Context context) {
        // CookieSyncManager.createInstance is called before CookieManager for older platforms that
        // need it. Every cookie is then removed, and errors are only printed.
        try {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清除WebView全盘缓存
     */
    public void clearWebViewCacheAll() {
        try {
            // Deletes the WebView databases by name and clears cookies. It then removes the two
            // WebView cache folders under getCacheDir and the APP_CACAHE_DIRNAME folder under
            // getFilesDir when present. An exception stops the remaining steps and is logged.
            getInstance().deleteDatabase("webview.db");
            getInstance().deleteDatabase("webviewCache.db");
            clearWebViewCookies(getInstance());
            deleteDatabase("webviewCookiesChromium.db");
            deleteDatabase("webviewCookiesChromiumPrivate.db");
            File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            GCLogUtils.d(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME);
            GCLogUtils.d(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
            File webviewCacheDir2 = new File(getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME2);
            GCLogUtils.d(TAG, "webviewCacheDir2 path=" + webviewCacheDir2.getAbsolutePath());

            if (webviewCacheDir.exists()) {
                GCFileUtils.deleteDirOrFile(webviewCacheDir);
            }
            if (webviewCacheDir2.exists()) {
                GCFileUtils.deleteDirOrFile(webviewCacheDir2);
            }
            //删除/data/data/PACKAGE_NAME/files/gstarcadcache
            if (appCacheDir.exists()) {
                GCFileUtils.deleteDirOrFile(appCacheDir);
            }

        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.d(TAG, "clearWebViewCache failed");
        }
    }

    //获取当前服务器代码对应的活动消息
    public List<ActivityMessageModel> getActivityMessage() {
        try {
            // Messages are stored per server under ActivityMessage_ plus the default server code,
            // or plain ActivityMessage_ when no default server is set. Missing, empty or
            // unparsable data all yield a new empty list.
            String strCode = AppSharedPreferences.getInstance().getServerListDefaultCode() != null ? AppSharedPreferences.getInstance().getServerListDefaultCode().getCode() : "";
            String strJson = AppSharedPreferences.getInstance().getStringValue("ActivityMessage_" + strCode, "");
            if (!TextUtils.isEmpty(strJson)) {
                List<ActivityMessageModel> listActivityMessage = JSON.parseObject(strJson, new TypeReference<List<ActivityMessageModel>>() {
                });
                if (listActivityMessage == null || listActivityMessage.size() < 1)
                    return new ArrayList<>();
                return listActivityMessage;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    //存储活动消息
    public void setActivityMessage(List<ActivityMessageModel> listActivityMessageNew) {
        String strCode = AppSharedPreferences.getInstance().getServerListDefaultCode() != null ? AppSharedPreferences.getInstance().getServerListDefaultCode().getCode() : "";
        // A null list is stored as an empty array, clearing that server's messages.
        List<ActivityMessageModel> listActivityMessage = listActivityMessageNew == null ? new ArrayList<ActivityMessageModel>() : listActivityMessageNew;
        try {
            String strJson = JSON.toJSONString(listActivityMessage);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + strCode, strJson);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取未读活动消息数量
    public int getActivityMessageNewCount() {
        int intCount = 0;
        try {
            List<ActivityMessageModel> listActivityMessage = getActivityMessage();
            if (listActivityMessage != null && listActivityMessage.size() > 0) {
                for (ActivityMessageModel activityMessageModel : listActivityMessage) {
                    // A status below 1 counts as unread; changeActivityMessageStatus marks a
                    // message read by setting it to 1.
                    if (activityMessageModel.getActivityNewStatus() < 1) {
                        intCount++;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intCount;
    }

    //标记活动消息已读(id为空时全部标记)
    public void changeActivityMessageStatus(String strActivityId) {
        List<ActivityMessageModel> listActivityMessage = getActivityMessage();
        if (listActivityMessage != null && listActivityMessage.size() > 0) {
            // With an id, only the first message whose id equals it, ignoring case, is marked
            // read; an empty id marks every message. The list is saved even when nothing changed.
            if (!TextUtils.isEmpty(strActivityId)) {
                for (ActivityMessageModel activityMessageModel : listActivityMessage) {
                    if (strActivityId.equalsIgnoreCase(activityMessageModel.getId())) {
                        activityMessageModel.setActivityNewStatus(1);
                        break;
                    }
                }
            } else {
                for (ActivityMessageModel activityMessageModel : listActivityMessage) {
                    activityMessageModel.setActivityNewStatus(1);
                }
            }
        }
        try {
            String strCode = AppSharedPreferences.getInstance().getServerListDefaultCode() != null ? AppSharedPreferences.getInstance().getServerListDefaultCode().getCode() : "";
            String strJson = JSON.toJSONString(listActivityMessage);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + strCode, strJson);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //用本地已读状态更新新的活动消息后存储
    public void checkActivityMessageStatus(List<ActivityMessageModel> listActivityMessageNew) {
        if (listActivityMessageNew != null) {
            // Carries each stored message's read status over to the new list by id, ignoring case,
            // then saves the new list in place of the old one. Stored messages absent from the new
            // list are therefore dropped, and a null list saves an empty array.
            List<ActivityMessageModel> listActivityMessage = getActivityMessage();
            if (listActivityMessage != null && listActivityMessage.size() > 0) {
                for (ActivityMessageModel itemNew : listActivityMessageNew) {
                    for (ActivityMessageModel itemOld : listActivityMessage) {
                        if (itemNew.getId().equalsIgnoreCase(itemOld.getId())) {
                            itemNew.setActivityNewStatus(itemOld.getActivityNewStatus());
                            break;
                        }
                    }
                }
            }
        } else {
            listActivityMessageNew = new ArrayList<>();
        }
        try {
            String strCode = AppSharedPreferences.getInstance().getServerListDefaultCode() != null ? AppSharedPreferences.getInstance().getServerListDefaultCode().getCode() : "";
            String strJson = JSON.toJSONString(listActivityMessageNew);
            AppSharedPreferences.getInstance().setStringValue("ActivityMessage_" + strCode, strJson);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
