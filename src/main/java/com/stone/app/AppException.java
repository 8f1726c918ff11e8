/*
 * Serves as the process-wide uncaught-exception handler and as a set of static helpers that turn
 * error codes into toasts or a dialog. When a thread dies, uncaughtException passes the throwable
 * to handleException. That method first fills mLogInfo from PackageManager and the Build fields
 * through getDeviceInfo, then has saveCrashLogToFile write those pairs plus the stack traces to a
 * timestamped text file under the app's crash-log path. Main-thread crashes also close every
 * activity through AppManager, show a generic toast and end the process, while crashes on other
 * threads only save the log. The static mContext is set by the constructor, and the account
 * handler reads most of its strings from it, so an instance must exist before those helpers run.
 */
package com.stone.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.caltedex.lite.R;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 应用程序异常类：用于捕获异常和提示错误信息.
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    private static final long serialVersionUID = 1L;
    /**
     * Single shared handler built lazily by getInstance; the second null check inside the class
     * lock keeps two threads from each building one.
     */
    private static AppException cauchExceptionHandler;
    /**
     * Static so the static toast helpers can reach it; each constructor call overwrites it, so the
     * context of the last instance built is the one every helper uses.
     */
    private static Context mContext;
    /** 设备与版本信息,写入崩溃日志 */
    private Map<String, String> mLogInfo = new HashMap<String, String>();
    // 错误码
    private String errorCode;
    // 错误描述
    private String errorMessage;

    /**
     * Public, so callers may also build instances directly; every such call replaces the shared
     * mContext too.
     */
    public AppException(Context context) {
        mContext = context;
    }

    /**
     * Returns the shared handler; only the first call's context goes into the instance, and the
     * argument is ignored once the instance exists.
     */
    public static AppException getInstance(Context context) {
        if (cauchExceptionHandler == null) {
            synchronized (AppException.class) {
                if (cauchExceptionHandler == null) {
                    cauchExceptionHandler = new AppException(context);
                }
            }
        }
        return cauchExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A TimeoutException on the finalizer watchdog thread is dropped with no log, no toast and
        // no exit, so that thread dying does not take the app down.
        if(thread.getName().equals("FinalizerWatchdogDaemon") && ex instanceof TimeoutException){
            return;
        }
        // Only crashes on the main thread end the process. For any other thread the crash log is
        // saved and the handler returns, so that thread ends with no exit and the app goes on.
        if (Looper.getMainLooper().getThread() != thread) {
            handleException(ex);
            return;
        }
        // Every activity is closed before the toast and the log steps, and only on the main
        // thread.
        AppManager.getInstance().finishAllActivity();
        /** 使用Toast来显示异常信息*/
        handleExceptionSelf(mContext, "", "");
        // Either result of saving the log leads to System.exit(1), so the return value only tells
        // whether saving worked; the log is always attempted before the process ends.
        if (!handleException(ex)) {
            System.exit(1);
        } else {
            System.exit(1);
        }
    }

    /**
     * Returns false for a null throwable or when collecting device info throws. True means no
     * exception escaped, not that a file was written, because saveCrashLogToFile catches its own
     * failures and returns null.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        try {
            // Device info must be collected first because saveCrashLogToFile writes only what
            // mLogInfo holds at that moment; entries from an earlier call stay in the map and are
            // overwritten key by key.
            getDeviceInfo(mContext);
            //保存日志文件
            saveCrashLogToFile(ex);
        } catch (Exception e) {
            // The failure is only printed; on the main thread the false result still ends in exit.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 收集设备参数信息
    public void getDeviceInfo(Context context) {
        // Fills mLogInfo with the app's versionName and versionCode and then with each declared
        // field of android.os.Build as name and text value. A NameNotFoundException for the own
        // package skips both parts, and a failure on one field only skips that field.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null, so the map keeps a string
                // value for this key.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                mLogInfo.put("versionName", versionName);
                mLogInfo.put("versionCode", versionCode);
            }

            // 获取设备信息
            try {
                // Reflection picks up every declared field of Build, including ones that vary by
                // platform level, without naming them one by one.
                Field[] fields = Build.class.getDeclaredFields();
                // 成员变量的相关信息
                for (Field field : fields) {
                    try {
                        // setAccessible allows reading non-public fields; for static fields the
                        // argument passed to get below is ignored by reflection.
                        field.setAccessible(true);
                        // 获取成员变量的名字 和值
                        mLogInfo.put(field.getName(), field.get("").toString());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private String saveCrashLogToFile(Throwable ex) {
        try {
            // Nothing is written unless storage permission for the crash-log path is granted;
            // without it the method returns null. Any other exception while building or writing
            // the log is caught by the outer catch and also yields null.
            if (PermissionsUtil.hasPermissionStorage(ApplicationStone.getInstance(), ApplicationStone.getInstance().getAppCrashLogPath())) {

                //【提示】崩溃设备信息
                StringBuffer sbInfo = new StringBuffer();
                // Each map entry becomes one key=value line ended by CRLF, so the device info
                // forms the head of the report.
                for (Map.Entry<String, String> entry : mLogInfo.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    sbInfo.append(key + "=" + value + "\r\n");
                }

                //【提示】保存崩溃信息
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                // The full trace goes into the in-memory writer, and the next call also prints it
                // to standard error.
                ex.printStackTrace(printWriter);
                ex.printStackTrace();
                // Each cause in the chain is then printed again in its own right, followed by a
                // CRLF, walking getCause until it returns null. For an exception with two nested
                // causes this adds two more traces after the main one.
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    printWriter.append("\r\n");
                    cause = cause.getCause();
                }
                // Closing the PrintWriter flushes it, so toString on the StringWriter sees all the
                // written text.
                printWriter.close();
                String result = writer.toString();
                sbInfo.append(result);

                //【提示】获取崩溃文件名称
                String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                // The time stamp uses the fourteen-digit yyyyMMddHHmmss form with second
                // precision, so two crashes logged within the same second map to the same file
                // name.
                String fileName = "CrashLog_" + time + ".txt";
                //【提示】保存崩溃信息至sd卡
                try {
                    String fullPath = ApplicationStone.getInstance().getAppCrashLogPath();
                    // Directory and file name are joined with no separator, so getAppCrashLogPath
                    // must already end with one.
                    fullPath += fileName;
                    // When the file already exists, as after a second crash in the same second,
                    // the new report is added through GCFileUtils after three newlines that keep
                    // the reports apart; otherwise a new file is created.
                    if (GCFileUtils.isFileExist(fullPath)) {
                        GCFileUtils.writeFileSdcardFile(fullPath, "\n\n\n" + sbInfo.toString());
                    } else {
                        // The stream is closed in finally, so a failing write does not leave it
                        // open; getBytes uses the platform default charset.
                        FileOutputStream fos = new FileOutputStream(fullPath);
                        try {
                            fos.write(sbInfo.toString().getBytes());
                        } finally {
                            fos.close();
                        }
                    }
                    // The full path is returned only after a successful write; file errors are
                    // printed and fall through to the null return.
                    return fullPath;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取错误代码
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 设置错误代码
     */
    public void setExCode(String exCode) {
        // Writes the field read by getErrorCode; nothing else in this class reads or sets it.
        this.errorCode = exCode;
    }

    /**
     * 获取消息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 设置消息
     */
    public void setExMessage(String exMessage) {
        // Writes the field read by getErrorMessage; nothing else in this class reads or sets it.
        this.errorMessage = exMessage;
    }

    /**
     * 提示
     *
     * @param context 上下文
     * @param code    错误码
     * @param msg     错误描述
     * @return 无网络时为 true
     */
    public static boolean handleException(Context context, String code, String msg) {
        // Connectivity is checked first: with no network the no-connection toast is shown and true
        // is returned, otherwise the generic error toast is shown and false is returned. The code
        // and msg arguments do not change the text, since handleExceptionSelf ignores them.
        if (!GCNetworkUtils.isNetworkAvailable(context)) {
            handleExceptionNetworkNo(context);
            return true;
        }

        handleExceptionSelf(context, code, msg);
        return false;
    }

    /**
     * 提示网络连接
     *
     * @param context 上下文
     */
    private static void handleExceptionNetworkNo(Context context) {
        // The network is checked again here, so if it came back after the caller's check no toast
        // is shown.
        if (!GCNetworkUtils.isNetworkAvailable(context)) {
            GCToastUtils.showToastPublic(context.getString(R.string.app_exception_connect_no));
        }
    }

    /**
     * 提示查询错误
     * @param context 上下文
     * @param code    错误码
     * @param msg     错误描述
     */
    private static void handleExceptionSelf(Context context, String code, String msg) {
        // Shows the same generic message every time; context only loads the string, and code and
        // msg are not read.
        GCToastUtils.showToastPublic(context.getString(R.string.app_exception_self));
    }

    /**
     * 提示帐号操作错误
     * @param context 上下文
     * @param rep     返回提示
     * @return 总是 true
     */
    public static boolean handleAccountException(final Context context, PublicResponseJSON rep) {
        // Copies return code, message and business data from the JSON response into a
        // PublicResponse, so both response types share one code-to-message table.
        PublicResponse resp = new PublicResponse();
        resp.setCode(rep.getRtnCode());
        resp.setMsg(rep.getMsg());
        resp.setRs(rep.getBizData());
        return handleAccountException(context, resp);
    }

    /**
     * 提示帐号操作错误
     *
     * @param context 上下文
     * @param resp    返回提示
     * @return 总是 true
     */
    public static boolean handleAccountException(final Context context, PublicResponse resp) {
        // Codes 0 and 0000 count as success and show nothing; every other code shows one message
        // or the dialog, and the method returns true in all cases. getCode must not be null, since
        // equalsIgnoreCase is called on it directly.
        if (resp.getCode().equalsIgnoreCase("0") || resp.getCode().equalsIgnoreCase("0000")) {
            // 成功，无需提示
        } else {
            // 【提示】415-当前服务端用户空间不足，无法继续操作
            if (resp.getCode().equalsIgnoreCase("415")) {
                // Most branches load text through the static mContext rather than the context
                // argument, so an instance must have been built first. The branches for 680712 to
                // 680715, 680718, 680039 to 680041 and the 680000 dialog use the passed context
                // instead.
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
            }
            // 【提示】416-当前服务端用户空间异常
            else if (resp.getCode().equalsIgnoreCase("416")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_freezing));
            }
            // 【提示】417-当前服务端用户空间超限，无法继续操作
            else if (resp.getCode().equalsIgnoreCase("417")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_overlimit));
            }
            // 【提示】1005-帐号不存在
            else if (resp.getCode().equalsIgnoreCase("1005")) {
                // Codes 1005, 20003 and 680004 all show the same account-name error text.
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
            }
            // 【提示】2006-手机号已存在
            else if (resp.getCode().equalsIgnoreCase("2006")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_exist));
            }
            // 【提示】10002-原密码错误
            else if (resp.getCode().equalsIgnoreCase("10002")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_old_error));
            }
            // 【提示】10003-手机短信验证码错误
            else if (resp.getCode().equalsIgnoreCase("10003")) {
                // Codes 10003, 680007 and 680008 share one SMS code error message.
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
            }
            // 【提示】20003-账号或密码错误
            else if (resp.getCode().equalsIgnoreCase("20003")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
            }
            // 【提示】680001-未知错误
            else if (resp.getCode().equalsIgnoreCase("680001")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_unknown_error));
            }
            // 【提示】680002-系统目录创建错误
            else if (resp.getCode().equalsIgnoreCase("680002")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_system_directory_create_error));
            }
            // 【提示】680004-用户帐号错误
            else if (resp.getCode().equalsIgnoreCase("680004")) {
                // 用户帐号错误
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
            }
            // 【提示】680005-用户头像修改失败
            else if (resp.getCode().equalsIgnoreCase("680005")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_failed));
            }
            // 【提示】680006-原密码错误
            else if (resp.getCode().equalsIgnoreCase("680006")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_old_error));
            }
            // 【提示】680007-验证码错误
            else if (resp.getCode().equalsIgnoreCase("680007")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
            }
            // 【提示】680008-短信时间错误
            else if (resp.getCode().equalsIgnoreCase("680008")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
            }
            // 【提示】680009-手机号已存在
            else if (resp.getCode().equalsIgnoreCase("680009")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_exist));
            }
            // 【提示】680010-邮箱已存在
            else if (resp.getCode().equalsIgnoreCase("680010")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_exist));
            }
            // 【提示】680012-请输入手机号码
            else if (resp.getCode().equalsIgnoreCase("680012")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_hint));
            }
            // 【提示】680013-手机号码格式错误
            else if (resp.getCode().equalsIgnoreCase("680013")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_error));
            }
            // 【提示】680014-短信时间错误3.2
            else if (resp.getCode().equalsIgnoreCase("680014")) {
                // Codes 680014, 680029, 680032 and 680614 all show the same 3.2 SMS time text,
                // while 680030, 680031 and 680033 each have their own.
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
            }
            // 【提示】680015-请输入邮箱格式
            else if (resp.getCode().equalsIgnoreCase("680015")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_hint));
            }
            // 【提示】680016-邮箱格式错误
            else if (resp.getCode().equalsIgnoreCase("680016")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_error));
            }
            // 【提示】680017-请输入要查找帐号
            else if (resp.getCode().equalsIgnoreCase("680017")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_hint));
            }
            // 【提示】680018-请输入原始密码
            else if (resp.getCode().equalsIgnoreCase("680018")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_hint));
            }
            // 【提示】680020-用户被封号
            else if (resp.getCode().equalsIgnoreCase("680020")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_user_blocked));
            }
            // 【提示】680021-用户名未激活
            else if (resp.getCode().equalsIgnoreCase("680021")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
            }
            // 【提示】680023-密码错误
            else if (resp.getCode().equalsIgnoreCase("680023")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_error));
            }
            // 【提示】680024-用户密码修改失败
            else if (resp.getCode().equalsIgnoreCase("680024")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_failed));
            }
            // 【提示】680025-请输入用户名或者邮箱
            else if (resp.getCode().equalsIgnoreCase("680025")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_hint));
            }
            // 【提示】680026-第三方帐号无法进行绑定
            else if (resp.getCode().equalsIgnoreCase("680026")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_error2));
            }
            // 【提示】680027-注册邮箱认证
            else if (resp.getCode().equalsIgnoreCase("680027")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_send_register_success_email));
            }
            // 【提示】680028-第三方帐号绑定错误
            else if (resp.getCode().equalsIgnoreCase("680028")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_error));
            }
            // 【提示】680029-短信时间错误3.2
            else if (resp.getCode().equalsIgnoreCase("680029")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
            }
            // 【提示】680030-短信时间错误3.0
            else if (resp.getCode().equalsIgnoreCase("680030")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error30));
            }
            // 【提示】680031-短信时间错误3.1
            else if (resp.getCode().equalsIgnoreCase("680031")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error31));
            }
            // 【提示】680032-短信时间错误3.2
            else if (resp.getCode().equalsIgnoreCase("680032")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
            }
            // 【提示】680033-短信时间错误
            else if (resp.getCode().equalsIgnoreCase("680033")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error));
            }
            // 【提示】680034-用户已存在
            else if (resp.getCode().equalsIgnoreCase("680034")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_exist));
            }
            // 【提示】680036-支付订单错误
            else if (resp.getCode().equalsIgnoreCase("680036")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error9));
            }
            // 【提示】680305-暂时没有信息呈现
            else if (resp.getCode().equalsIgnoreCase("680305")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.nodata_public));
            }
            // 【提示】680502-比例尺命令格式错误
            else if (resp.getCode().equalsIgnoreCase("680502")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_format));
            }
            // 【提示】680503-比例尺命令未进行同步
            else if (resp.getCode().equalsIgnoreCase("680503")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_sync));
            }
            // 【提示】680504-比例尺命令无可用数据
            else if (resp.getCode().equalsIgnoreCase("680504")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_empty));
            }
            // 【提示】680604-支付订单错误
            else if (resp.getCode().equalsIgnoreCase("680604")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error4));
            }
            // 【提示】680605-支付订单错误
            else if (resp.getCode().equalsIgnoreCase("680605")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error6));
            }
            // 【提示】680704-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680704")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error704));
            }
            // 【提示】680705-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680705")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error705));
            }
            // 【提示】680706-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680706")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error706));
            }
            // 【提示】680707-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680707")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error707));
            }
            // 【提示】680708-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680708")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error708));
            }
            // 【提示】680613-支付订单错误
            else if (resp.getCode().equalsIgnoreCase("680613")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error8));
            }
            // 【提示】680614-短信时间错误
            else if (resp.getCode().equalsIgnoreCase("680614")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
            }
            // 【提示】0201002-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201002")) {
                // Codes 0201002, 0201003, 0201004, 0201013, 0201014 and 0201016 share one
                // share-error text; 0201005, 0201006 and 0201008 each have their own.
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201003-服务错误
            else if (resp.getCode().equalsIgnoreCase("0201003")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201004-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201004")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201005-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201005")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201005));
            }
            // 【提示】0201006-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201006")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201006));
            }
            // 【提示】0201008-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201008")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201008));
            }
            // 【提示】0201009-保存失败
            else if (resp.getCode().equalsIgnoreCase("0201009")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_savefailed));
            }
            // 【提示】0201010-下载失败
            else if (resp.getCode().equalsIgnoreCase("0201010")) {
                // Codes 0201010 to 0201012 all show the same download-failed text.
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
            }
            // 【提示】0201011-下载失败
            else if (resp.getCode().equalsIgnoreCase("0201011")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
            }
            // 【提示】0201012-下载失败
            else if (resp.getCode().equalsIgnoreCase("0201012")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
            }
            // 【提示】0201013-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201013")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201014-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201014")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201015-该文件已存在
            else if (resp.getCode().equalsIgnoreCase("0201015")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_fileexist));
            }
            // 【提示】0201016-分享错误
            else if (resp.getCode().equalsIgnoreCase("0201016")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
            }
            // 【提示】0201017-空间不足!
            else if (resp.getCode().equalsIgnoreCase("0201017")) {
                // Code 0201017 reuses the storage-not-enough text of code 415.
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
            }
            // 【提示】680712-错误
            else if (resp.getCode().equalsIgnoreCase("680712")) {
                // Codes 680712 to 680715 all show only the generic error text with no code in
                // front, unlike the fallback branch.
                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
            // 【提示】680713-错误
            else if (resp.getCode().equalsIgnoreCase("680713")) {
                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
            // 【提示】680714-错误
            else if (resp.getCode().equalsIgnoreCase("680714")) {
                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
            // 【提示】680715-错误
            else if (resp.getCode().equalsIgnoreCase("680715")) {
                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
            // 【提示】680716-绑定错误
            else if (resp.getCode().equalsIgnoreCase("680716")) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_bind_new_error2));
            }
            // 【提示】680718-兑换错误
            else if (resp.getCode().equalsIgnoreCase("680718")) {
                GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error718));
            }
            // 【提示】680039-退出登录失败
            else if (resp.getCode().equalsIgnoreCase("680039")) {
                GCToastUtils.showToastPublic(context.getString(R.string.account_user_logout_fail));
            }
            // 【提示】680040-验证码错误
            else if (resp.getCode().equalsIgnoreCase("680040")) {
                GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_error));
            }
            // 【提示】680041-验证码超时
            else if (resp.getCode().equalsIgnoreCase("680041")) {
                GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_timeout));
            }
            // 【提示】680000-弹出版本提示对话框
            else if (resp.getCode().equalsIgnoreCase("680000")) {
                // Code 680000 opens a dialog instead of a toast, titled with the version prompt
                // text and carrying an OK label. Both listener methods are empty, so this code
                // takes no further action on either button.
                MikyouCommonDialog mDialog = new MikyouCommonDialog(context, context.getString(R.string.cad_cmd_note_version_title0), "", context.getString(R.string.ok), false, true);
                mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {
                    }
                }).showDialog();
            }
            // 【提示】其他错误，提示当前异常code
            else {
                // Any unlisted failure code is shown with the code in front of the generic error
                // text; for example, code 999 shows 999 followed by the toast_error string.
                GCToastUtils.showToastPublic(resp.getCode() + mContext.getString(R.string.toast_error));
            }
        }
        // True is returned for success and failure alike, so the result cannot tell callers
        // whether a message was shown.
        return true;
    }
}
