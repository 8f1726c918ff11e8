/*
 * Base screen that subclasses build on: onCreate installs a shared layout with a header bar and a
 * content container, fixes the orientation, registers with AppManager, listens for connectivity
 * intents and, when isRegisterEventBus returns true, subscribes to EventBusData. Subclasses then
 * put their own layout into the container with setContentLayout and style the header through the
 * header helpers. The other helpers read and write AppSharedPreferences for the session, VIP and
 * function-point checks, queue background work by passing an Intent to
 * AppHttpTaskRun.onHandleIntent, and show the upgrade, consent and loading dialogs. onDestroy
 * undoes the registrations and clears shouldHandleResponseData.
 */
package com.stone.app.ui.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener with an empty onClick, so a subclass can pass this as the
 * listener for header buttons and override onClick to handle them.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public static final String TAG = "BaseActivity";
    /**
     * Lifecycle markers written into activityState by onResume, onPause, onStop and onDestroy; the
     * values 0 to 3 are only compared within this class and its subclasses.
     */
    private static final int ACTIVITY_RESUME = 0;
    private static final int ACTIVITY_STOP = 1;
    private static final int ACTIVITY_PAUSE = 2;
    private static final int ACTIVITY_DESTROY = 3;
    /**
     * Starts at the int default 0, which equals ACTIVITY_RESUME, so before the first onResume runs
     * it already reads as resumed.
     */
    public int activityState;
    protected boolean isTablet = false;
    protected FrameLayout baseView;
    /**
     * Turned false as the last step of onDestroy; code that keeps callbacks past the screen's life
     * can read it to tell whether the views may still be touched.
     */
    protected boolean shouldHandleResponseData = true;
    /**
     * Set to this in onCreate and null before that, so the loading dialog helpers and
     * setHeaderStyleWhite or setHeaderStyleBlue need onCreate to have run.
     */
    private Context mContext = null;
    protected View base_header;
    private TextView textViewSubHead, textViewTitle;
    private Button buttonLeft, buttonRight;
    private ImageButton imageButtonLeft1, imageButtonRight1, imageButtonRight2;
    private View viewLine;
    private View viewErrorMessageBar;
    private TextView textViewErrorMessageBar;
    private LinearLayout base_content;
    private View contentView;
    private TextView textViewNewMessage, textViewNewChat, textViewNewMe;
    /**
     * Created in registerBroadCastReceiver and set back to null on unregister, which makes a
     * second unRegisterNetWorkBroadCastReceiver call do nothing.
     */
    private BroadcastReceiver receiveNetworkBroadcast;
    /**
     * Public so subclasses can reach the current loading dialog; the show helpers assign it and
     * the hide helpers null it only after a real dismiss.
     */
    public CustomDialogProgressLoading mCustomDialogLoadingPublic;
    //App 升级
    public final long longWebViewErrorShow = 700;
    /**
     * Written by showAppUpgradeInfo and read by the dialog's negative button only when it is
     * tapped, so the value at tap time decides whether the app exits.
     */
    public boolean isAppUpgradeForced = false;
    /**
     * Held in fields instead of captured locals: the upgrade dialog's positive button reads both
     * fields when tapped, so a later showAppUpgradeInfo call that overwrites them changes where an
     * already open dialog downloads from.
     */
    public String strAppDownloadType = "0";//0:网址下载 1:应用市场
    public String strAppDownloadURL = "0";
    /**
     * Read by closeFunctionPointTips, which dismisses it only when it is non-null and showing.
     */
    private MikyouCommonDialog m_MikyouCommonDialog_Current;
    /**
     * A single listener slot; each setOnNetworkChanged call replaces the previous one, and null
     * turns the callback off.
     */
    private OnNetworkChanged m_OnNetworkChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests FEATURE_NO_TITLE, which Android accepts only before content is added to the
        // window, so this call has to stay ahead of setContentView on the next line.
        setTranslucentStatus();
        // The base frame goes in through super.setContentView; a subclass adds its own layout with
        // setContentLayout, which appends it to base_content inside this frame.
        super.setContentView(R.layout.activity_base_main);
        mContext = this;
        // Tablets may rotate freely, while phones are locked to portrait.
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //监听当前打开，所有的activity界面
        AppManager.getInstance().addActivity(this);
        baseView = findViewById(R.id.baseView);
        base_header = findViewById(R.id.base_header);
        // Header children are looked up inside base_header so that ids used again in a subclass's
        // content layout cannot be matched here by mistake.
        textViewTitle = base_header.findViewById(R.id.textViewTitle);
        textViewSubHead = base_header.findViewById(R.id.textViewSubhead);
        buttonLeft = base_header.findViewById(R.id.buttonLeft);
        buttonRight = base_header.findViewById(R.id.buttonRight);
        imageButtonLeft1 = base_header.findViewById(R.id.imageButtonLeft1);
        imageButtonRight1 = base_header.findViewById(R.id.imageButtonRight1);
        imageButtonRight2 = base_header.findViewById(R.id.imageButtonRight2);
        viewLine = base_header.findViewById(R.id.viewLine);
        viewErrorMessageBar = findViewById(R.id.viewErrorMessageBar);
        textViewErrorMessageBar = findViewById(R.id.textViewErrorMessageBar);
        base_content = findViewById(R.id.base_content);
        // Hides the network message bar at start; the method sets it to GONE whatever arguments it
        // gets.
        showTextViewShowMessageBar(false, "");
        // INVISIBLE rather than GONE, so the right button keeps its space and the title stays
        // centred.
        hideHeaderButtonRight(true);

        textViewNewMessage = findViewById(R.id.textViewNewMessage);
        textViewNewChat = findViewById(R.id.textViewNewChat);
        textViewNewMe = findViewById(R.id.textViewNewMe);

        GCStatusBarUtils.setStatusBarColor(this, 0);//设置状态栏的背景色
        GCStatusBarUtils.setStatusBarTextColor(this, true);
        // Registers the connectivity receiver before the EventBus subscription, and onDestroy
        // removes it with unRegisterNetWorkBroadCastReceiver.
        registerBroadCastReceiver();
        //订阅EventBus
        if (isRegisterEventBus()) {
            GCEventBusUtils.register(this);
        }
    }

    /**
     * 订阅EventBus 发送的消息
     * <p>
     * 订阅EventBus 的receive 方法只能默认public
     * 粘性事件，这个类型粘性事件可以先发送后注册，也可以实现接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPublic(EventBusData event) {
        // Delivered on the main thread; a null event is dropped, and anything else goes to
        // onReceiveEvent for the subclass.
        if (event != null) {
            onReceiveEvent(event);// 如果收到事件就回调此函数  进行操作
        }
    }

    /**
     * With sticky set, registration also hands over the last sticky EventBusData. Both subscriber
     * methods take the same type, so a normal post reaches both onReceiveEvent and
     * onReceiveStickyEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusPublic(EventBusData event) {
        if (event != null) {
            onReceiveStickyEvent(event);// 如果收到事件就回调此函数  进行操作
        }
    }

    /**
     * Does nothing here; a subclass that registers for EventBus overrides it to act on ordinary
     * events.
     */
    protected void onReceiveEvent(EventBusData eventBusData) {

    }

    /**
     * Does nothing here; override to handle sticky events, including one delivered at the moment
     * of registration.
     */
    protected void onReceiveStickyEvent(EventBusData eventBusData) {

    }

    /**
     * Only requests FEATURE_NO_TITLE; a subclass that overrides it runs inside onCreate before the
     * base layout is set.
     */
    public void setTranslucentStatus() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes null, so onScreenChangen returns at once; a grid's column count is only updated
        // when a caller passes its own GridView.
        onScreenChangen(null);
    }

    /**
     * ErrorPage 出错跳转页
     */
    @SuppressLint("InflateParams")
    public void loadLocalErrorPage(final Context context, final View view, final WebView webview, final String strURL) {
        // Any failure while building or showing the overlay is printed and swallowed, so the
        // WebView is left without the error page.
        try {
            // Inflated with a null parent, which is why InflateParams is suppressed; sizes come
            // from the PopupWindow settings below.
            View layoutMenuUserAccount = View.inflate(context, R.layout.popup_webview_error_page, null);
            final PopupWindow popupWindowTopMenus = new PopupWindow(context);
            popupWindowTopMenus.setContentView(layoutMenuUserAccount);
            popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Not focusable but touchable: the overlay catches taps without taking input focus
            // from the window beneath.
            popupWindowTopMenus.setFocusable(false);
            popupWindowTopMenus.setTouchable(true);
            popupWindowTopMenus.setOutsideTouchable(false);
            popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
            popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
            popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ImageView imageViewErrorIcon = layoutMenuUserAccount.findViewById(R.id.imageViewErrorIcon);
            imageViewErrorIcon.setImageResource(R.drawable.webview_error_network);
            // Tapping anywhere on the overlay retries only when the network is reachable;
            // otherwise nothing happens and the overlay stays up.
            layoutMenuUserAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkNetworkAvailable(false)) {
                        popupWindowTopMenus.dismiss();
                        webview.loadUrl(strURL);
                    }
                }
            });
            // On Android N and later the height is the screen height minus the bottom of the
            // anchor's visible rect, so the overlay fills from the anchor to the screen bottom.
            // For example 2340 minus 260 gives 2080. Older versions keep the MATCH_PARENT height
            // set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindowTopMenus.setHeight(h);
                popupWindowTopMenus.showAsDropDown(view, 0, 0);
            } else {
                popupWindowTopMenus.showAsDropDown(view, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three overloads forward to static JNIMethodCall helpers: an event name alone, a name
     * with an int value, or a name with one key and value pair.
     */
    public void setUmengDataAnalysis(String strEvent) {
        JNIMethodCall.setUmengDataAnalysis(strEvent);
    }

    public void setUmengDataAnalysis(String strEvent, int intEventValue) {
        JNIMethodCall.setUmengDataAnalysis(strEvent, intEventValue);
    }

    //新增用户行为统计自定义属性
    public void setUmengDataAnalysis(String strEvent, String strEventParamsKey, String strEventParamsValue) {
        JNIMethodCall.setUmengDataAnalysisParams(strEvent, strEventParamsKey, strEventParamsValue);
    }

    /**
     * 跳转登录界面
     */
    public void gotoLoginPage() {
        // Same as gotoLoginPage(false).
        gotoLoginPage(false);
    }

    /**
     * 跳转登录界面
     */
    public void gotoLoginPage(boolean boolScheme) {
        // Only wipes the stored session through cleanLoginStatus; no screen is started here.
        cleanLoginStatus();
    }

    /**
     * Does the same wipe as cleanLoginStatus and then posts EventBusData(2236975, false) so
     * subscribers learn of the sign-out.
     */
    public void clearLoginInfo() {
        // Ends the analytics user profile before the stored identity is cleared.
        MobclickAgent.onProfileSignOff();
        //清除自动保存
        if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
            ApplicationStone.getInstance().setMeasureAutoRecord(false);
        }
        AppSharedPreferences.getInstance().setUserFunctionPoint(null);//清除用户权限点
        AppSharedPreferences.getInstance().setLoginName("");
        AppSharedPreferences.getInstance().setLoginPwd("");
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        // Stores an empty NewUserInfoAllModel rather than null, so later getUserInfoAll reads get
        // an object whose VIP and active parts drive the VIP checks.
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());
        try {
            // Posted after every field is cleared, so a subscriber that reads AppSharedPreferences
            // sees the signed-out state; a failed send is printed and ignored.
            GCEventBusUtils.sendEvent(new EventBusData(2236975, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cleanLoginStatus() {
        // Same wipe as clearLoginInfo but without the EventBus post, so no subscriber is told.
        MobclickAgent.onProfileSignOff();
        //清除自动保存
        if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
            ApplicationStone.getInstance().setMeasureAutoRecord(false);
        }
        AppSharedPreferences.getInstance().setUserFunctionPoint(null);//清除用户权限点
        AppSharedPreferences.getInstance().setLoginName("");
        AppSharedPreferences.getInstance().setLoginPwd("");
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());
    }

    /**
     * 跳转注册界面
     */
    public void gotoRegisterPage() {
        // Same as gotoRegisterPage(false).
        gotoRegisterPage(false);
    }

    /**
     * 跳转注册界面
     */
    public void gotoRegisterPage(boolean boolScheme) {
        // Clears the same stored fields as cleanLoginStatus but skips the analytics sign-off and
        // the measure auto-record check.
        AppSharedPreferences.getInstance().setUserFunctionPoint(null);//清除用户权限点
        AppSharedPreferences.getInstance().setLoginName("");
        AppSharedPreferences.getInstance().setLoginPwd("");
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        AppSharedPreferences.getInstance().setUserId("");
        AppSharedPreferences.getInstance().setUserName("");
        AppSharedPreferences.getInstance().setUserIcon("");
        AppSharedPreferences.getInstance().setUserToken("");
        AppSharedPreferences.getInstance().setUserInfoAll(new NewUserInfoAllModel());
    }

    /**
     * check 用户是否登录
     */
    public boolean checkUserLogin() {
        // Reads only the stored flag; the token and user id are not checked.
        boolean boolLogin = AppSharedPreferences.getInstance().getUserLoginStatus();
        return boolLogin;
    }

    /**
     * check 用户的 VIP信息
     */
    public String getUserVIP_Name() {
        // Returns the VIP name under the same condition that checkUserVIP_Now treats as VIP, and
        // an empty string otherwise; the name itself may still be null.
        NewUserInfoAllModel mALLAppDataModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if (mALLAppDataModel != null && mALLAppDataModel.getVipInfo() != null && mALLAppDataModel.getVipInfo().getGoodsCodes() != null) {
            return mALLAppDataModel.getVipInfo().getName();
        }
        return "";
    }

    /**
     * VIP means a non-null goods-codes value in the cached user info; any non-null value counts,
     * empty included.
     */
    public boolean checkUserVIP_Now() {
        NewUserInfoAllModel mALLAppDataModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if ((mALLAppDataModel != null) &&
                (mALLAppDataModel.getVipInfo() != null) &&
                (mALLAppDataModel.getVipInfo().getGoodsCodes() != null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the cached VIP info reports trial status.
     */
    public boolean checkUserVIP_Try() {
        NewUserInfoAllModel mALLAppDataModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if ((mALLAppDataModel != null) &&
                (mALLAppDataModel.getVipInfo() != null) &&
                (mALLAppDataModel.getVipInfo().isAppTryStatus())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Paid VIP is VIP without trial: goods codes set and trial false gives true; goods codes set
     * and trial true gives false; no goods codes gives false.
     */
    public boolean checkUserVIP_Pay() {
        if ((checkUserVIP_Now()) && (!checkUserVIP_Try())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the cached VIP info reports that an upgrade is possible.
     */
    public boolean checkUserVIP_Upgrade() {
        NewUserInfoAllModel mALLAppDataModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if ((mALLAppDataModel != null) &&
                (mALLAppDataModel.getVipInfo() != null) &&
                (mALLAppDataModel.getVipInfo().isCanUpgrade())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the active part of the cached user info instead of the VIP part.
     */
    public boolean checkUserVIP_CanReceive() {
        NewUserInfoAllModel mALLAppDataModel = AppSharedPreferences.getInstance().getUserInfoAll();
        if ((mALLAppDataModel != null) &&
                (mALLAppDataModel.getActive() != null) &&
                (mALLAppDataModel.getActive().isApp_try_get_show())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkFunctionPointShow(String strPointName) {
        // With a cached list the answer comes from a case-insensitive code match. With a null or
        // empty list it falls back to defaults: true under a Chinese UI, otherwise false only for
        // names starting with mcv_drawing_note_ or mcv_drawing_bookmark. For example, with no list
        // on an English device "mcv_drawing_bookmark_add" gives false and "mcv_drawing_measure"
        // gives true.
        List<AppFunctionPoint> mListAppFunctionPoint = AppSharedPreferences.getInstance().getAppFunctionPoint();
        if ((mListAppFunctionPoint != null) && (mListAppFunctionPoint.size() > 0)) {
            for (AppFunctionPoint me : mListAppFunctionPoint) {
                if (me.getCodes().equalsIgnoreCase(strPointName)) {
                    return true;
                }
            }
            return false;
        } else {
            if (checkLanguageChinese()) {
                return true;
            } else {
                if ((strPointName.startsWith("mcv_drawing_note_")) || (strPointName.startsWith("mcv_drawing_bookmark"))) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public boolean checkFunctionPointShowFree(String strPointName) {
        // Needs both a matching code and a limitFree value of 1; a missing or empty list always
        // gives false.
        List<AppFunctionPoint> mListAppFunctionPoint = AppSharedPreferences.getInstance().getAppFunctionPoint();
        if ((mListAppFunctionPoint != null) && (mListAppFunctionPoint.size() > 0)) {
            for (AppFunctionPoint me : mListAppFunctionPoint) {
                if ((me.getCodes().equalsIgnoreCase(strPointName)) && (me.getLimitFree() == 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkFunctionPointAvailable(String strPointName) {
        // Order of checks: a free point passes without login. A logged-out user gets analytics
        // event VIP_LOGIN_DIA_SHOW plus the login tip. A logged-in user passes if the point is
        // usable. Otherwise VIP_PAYMENT_DIA_SHOW is logged and tip 1 or tip 2 is chosen by
        // checkUserVIP_CanReceive. Every false result records an analytics event.
        if (checkFunctionPointShowFree(strPointName)) {
            return true;
        } else {
            if (!checkUserLogin()) {
                setUmengDataAnalysis("VIP_LOGIN_DIA_SHOW");
                showFunctionPointTipsLogin(strPointName);
                return false;
            } else {
                if (AppSharedPreferences.getInstance().checkFunctionPointUseable(strPointName)) {
                    return true;
                } else {
                    setUmengDataAnalysis("VIP_PAYMENT_DIA_SHOW");
                    if (checkUserVIP_CanReceive()) {
                        showFunctionPointTips1(strPointName);
                        return false;
                    } else {
                        showFunctionPointTips2(strPointName);
                        return false;
                    }
                }
            }
        }
    }

    private void showFunctionPointTipsLogin(String strPointName) {

    }

    private void showFunctionPointTips1(String strPointName) {

    }

    private void showFunctionPointTips2(String strPointName) {

    }

    public void closeFunctionPointTips() {
        // Null-safe and dismisses only a dialog that is showing, so calling it with nothing open
        // does nothing.
        if (m_MikyouCommonDialog_Current != null) {
            if (m_MikyouCommonDialog_Current.isShowingDialog()) {
                m_MikyouCommonDialog_Current.dismissDialog();
            }
        }
    }

    public void showAppUpgradeInfo(final Context context, int type) {
        // Every negative type returns without a dialog; only -2 toasts "latest version", and then
        // only when online, because checkNetworkAvailable(true) shows the network toast instead
        // when offline.
        if (type < 0) {
            if (type == -2) {
                if (checkNetworkAvailable(true)) {
                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_update_latest));
                }
            }
            return;
        } else {
            // The list is the cached result; with nothing cached only type 30 tells the user the
            // app is up to date.
            List<AppUpgradeInfo> mList = AppSharedPreferences.getInstance().getAppUpgradeInfo();
            if ((mList == null) || (mList.size() < 1)) {
                if (type == 30) {
                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_update_latest));
                }
                return;
            } else {
                // Reset before the choice so a forced flag from an earlier call cannot carry over.
                isAppUpgradeForced = false;
            }
            // The first entry is the default choice; a logged-out user always gets it as is.
            AppUpgradeInfo mAppUpgradeInfo = mList.get(0);
            if (checkUserLogin()) {//登录
                // Only the first two entries are compared. If both have the same forced type, the
                // first is kept only when its upgrade_type is "1". If they differ, a first entry
                // with forced type "2" wins, otherwise a second with "2" wins, otherwise the first
                // is kept only when its upgrade_type is "1". For example, first forced "1" and
                // second forced "2" picks the second.
                if (mList.size() > 1) {
                    mAppUpgradeInfo = mList.get(0);
                    AppUpgradeInfo mAppUpgradeInfo2 = mList.get(1);
                    if (mAppUpgradeInfo.getForced_type().equalsIgnoreCase(mAppUpgradeInfo2.getForced_type())) {
                        if (!mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("1")) {
                            mAppUpgradeInfo = mAppUpgradeInfo2;
                        }
                    } else {
                        if (!mAppUpgradeInfo.getForced_type().equalsIgnoreCase("2")) {
                            if (mAppUpgradeInfo2.getForced_type().equalsIgnoreCase("2")) {
                                mAppUpgradeInfo = mAppUpgradeInfo2;
                            } else if (!mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("1")) {
                                mAppUpgradeInfo = mAppUpgradeInfo2;
                            }
                        }
                    }
                } else {//1==mList.size()
                    // With one entry, type 20 drops an entry whose upgrade_type is "0"; the null
                    // then reaches the else branch below, which stays silent because the type is
                    // not 30.
                    if ((type == 20) && (mAppUpgradeInfo.getUpgrade_type().equalsIgnoreCase("0"))) {
                        mAppUpgradeInfo = null;
                    }
                }
            }
            if (mAppUpgradeInfo != null) {
                // The negative button reads skip, or close when forced type is "2", where it also
                // exits the app.
                String confirmString = context.getString(R.string.app_update_skip);
                if (mAppUpgradeInfo.getForced_type().equalsIgnoreCase("2")) {//强制更新
                    isAppUpgradeForced = true;
                    confirmString = context.getString(R.string.cad_close);
                } else {
                    isAppUpgradeForced = false;
                }
                // Stored before the early return below, so the download fields are updated even
                // when no dialog appears.
                strAppDownloadType = mAppUpgradeInfo.getDownload_type();
                strAppDownloadURL = mAppUpgradeInfo.getDownload_url();
                // A dialog appears only for type 30 or when forced type is not "0"; any other type
                // finding a forced type "0" entry returns here silently.
                if ((type == 30) || (!mAppUpgradeInfo.getForced_type().equalsIgnoreCase("0"))) {//type 为 30 或者不是可选升级，才进行提示框
                } else {
                    return;
                }
                // After the dialog is shown the stored upgrade info is cleared, so the same offer
                // is not shown again by a later call.
                if (AppSharedPreferences.getInstance().getAppUpgradeInfo() != null) {
                    String mString1 = ApplicationStone.getInstance().getString(R.string.app_update_title);
                    String mString2 = mAppUpgradeInfo.getUpgrade_desc();
                    // The title comes from the application and the other texts from the passed
                    // context, except the "update now" label, which uses mContext.
                    new MikyouCommonDialog(context, mString1, mString2, mContext.getString(R.string.app_update_now), confirmString, false)
                            .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                    // Download type "1" opens the store page for this package with
                                    // the URL passed along; any other value hands the URL to the
                                    // download manager and shows a "download started" toast.
                                    if (strAppDownloadType.equalsIgnoreCase("1")) {//链接应用市场下载
                                        GCDeviceUtils.gotoAppMarketDetailByDefault(context, GCDeviceUtils.getAppPackageName(mContext), strAppDownloadURL);
                                    } else {//0
                                        GCDeviceUtils.downloadManagerApk(context, strAppDownloadURL);
                                        GCToastUtils.showToastPublic(context.getResources().getString(R.string.toast_download_start));
                                    }
                                }

                                @Override
                                public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                                    // Declining a forced upgrade closes every activity through
                                    // AppManager.
                                    if (isAppUpgradeForced) {//强制更新
                                        AppManager.getInstance().AppExit();
                                    }
                                }
                            }).showDialog();
                    AppSharedPreferences.getInstance().setAppUpgradeInfo(null);
                }
            } else {
                if (type == 30) {
                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_update_latest));
                }
            }
        }
    }

    public void startTaskAppParams() {
        try {
            // Nothing is queued while offline, and no toast is shown.
            if (!checkNetworkAvailable(false)) return;

            // The Intent only carries the extras: onHandleIntent is called directly on a new
            // AppHttpTaskRun instance, so the task's handling runs on the caller's thread rather
            // than through a started service.
            Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
            intent.putExtra("param_task_type", 1);
            com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startTaskAuthServerList(String strCode) {
        try {
            // Offline returns at once without posting the 3355455 event, so nothing that waits on
            // that event is notified.
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
            boolean boolGetFromServer = true;
            // A fetch is skipped only when all four cached server values exist and the cached
            // fetch time falls on today, so a diffDay of 0 means the same day. For a logged-out
            // user whose cached local country differs from the device country, the fetch is forced
            // again.
            if ((AppSharedPreferences.getInstance().getServerList() != null) &&
                    (AppSharedPreferences.getInstance().getServerLink() != null) &&
                    (AppSharedPreferences.getInstance().getServerListDefault() != null) &&
                    (AppSharedPreferences.getInstance().getServerListDefaultCode() != null)) {
                long dateServerListLocalTime = AppSharedPreferences.getInstance().getServerListLocalTime();
                String strDateServerListLocalTime_Show = GCDateUtils.getTimeStampToDate(dateServerListLocalTime);
                String strDateServerListLocalTime_Now = GCDateUtils.getDateNow();
                long diffDay = GCDateUtils.getDateDifferenceDays(strDateServerListLocalTime_Now, strDateServerListLocalTime_Show);
                if (diffDay == 0) {
                    boolGetFromServer = false;
                }
                //未登录，国家变化--重新获取
                if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    if (AppSharedPreferences.getInstance().getServerListDefaultCode() != null) {
                        if (!AppSharedPreferences.getInstance().getServerListDefaultCode().getLocalCountry().
                                equalsIgnoreCase(GCDeviceUtils.getCountry())) {
                            boolGetFromServer = true;
                        }
                    }
                }
            }
            if (boolGetFromServer) {
                Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
                intent.putExtra("param_task_type", 2);
                intent.putExtra("param_task_value", strCode);
                com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
            } else {
                // A fresh cached list is reported through EventBusData(3355455, true), as if the
                // fetch had run.
                GCEventBusUtils.sendEvent(new EventBusData(3355455, true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startTaskAuthServerLink(String strCode) {
        try {
            // Unlike the server-list task there is no cache check; every online call queues task
            // type 3 with the code.
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
            Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
            intent.putExtra("param_task_type", 3);
            intent.putExtra("param_task_value", strCode);
            com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTaskUserCloudCustomerInfo() {
        try {
            // Task type 12 runs only when online, with a stored server link and a logged-in user.
            if (!checkNetworkAvailable(false)) return;
            if (AppSharedPreferences.getInstance().getServerLink() == null) return;

            if (checkUserLogin()) {
                Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
                intent.putExtra("param_task_type", 12);
                intent.putExtra("param_task_value", "user Cloud CustomInfo");
                com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTaskAppFunctionPoint() {
        try {
            // Task type 7 needs a network and a stored server link but not a login.
            if (!checkNetworkAvailable(false)) return;
            if (AppSharedPreferences.getInstance().getServerLink() == null) return;
            Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
            intent.putExtra("param_task_type", 7);
            intent.putExtra("param_task_value", "app function point");
            com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTaskUserPermission() {
        try {
            // Task type 4 needs a network, a server link and a login.
            if (!checkNetworkAvailable(false)) return;
            if (AppSharedPreferences.getInstance().getServerLink() == null) return;
            if (checkUserLogin()) {
                Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
                intent.putExtra("param_task_type", 4);
                intent.putExtra("param_task_value", "user permission");
                com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTaskAppUpgrade(int intCheckType) {
        try {
            // Task type 5; unlike the others, its value is put as an int extra.
            if (!checkNetworkAvailable(false)) return;
            if (AppSharedPreferences.getInstance().getServerLink() == null) return;

            Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
            intent.putExtra("param_task_type", 5);
            intent.putExtra("param_task_value", intCheckType);
            com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startTaskAppAdSetting(boolean boolForced) {
        try {
            // Static, so it checks the network through GCNetworkUtils directly; it also requires a
            // stored server link before queueing task type 8.
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
            if (AppSharedPreferences.getInstance().getServerLink() == null) return;

            Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
            intent.putExtra("param_task_type", 8);
            com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTaskAppAdList(final String ad_id) {
        try {
            // Ad id "1" always logs the request event, even when the data is then served from the
            // cache.
            if (ad_id.equalsIgnoreCase("1")) {
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_ALL");
            }
            // When checkAdDataShow returns true the ad list is requested as task type 10.
            // Otherwise EventBusData(2237183, ad_id) is posted after 200 ms through a Handler
            // bound to the calling thread's Looper, which throws on a thread without one; that
            // exception is caught and the event is not posted.
            if (AppSharedPreferences.getInstance().checkAdDataShow(ad_id)) {
                GCLogUtils.d("StickyEvent", "1 App_AD_DATA=" + ad_id);
                Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
                intent.putExtra("param_task_type", 10);
                intent.putExtra("param_task_value_string", ad_id);
                com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GCEventBusUtils.sendEvent(new EventBusData(2237183, ad_id));
                    }
                }, 200);//Delay 执行此代码
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startTaskAppAdStatistics(List<String> as) {
        try {
            if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
            // The list must be an ArrayList for the cast below; any other List type throws
            // ClassCastException, which is caught, so nothing is sent.
            if ((as != null) && (as.size() > 0)) {
                Intent intent = new Intent(ApplicationStone.getInstance(), com.stone.app.services.AppHttpTaskRun.class);
                intent.putExtra("param_task_type", 11);
                intent.putStringArrayListExtra("param_task_value_arraylist", (ArrayList<String>) as);
                com.stone.app.services.AppHttpTaskRun.newInstance().onHandleIntent(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Country, language and region checks forward to GCDeviceUtils or AppSharedPreferences with no
     * caching, so each call reads fresh state.
     */
    public boolean checkCountryChina() {
        return GCDeviceUtils.checkCountryChina();
    }

    public boolean checkLanguageChinese() {
        return GCDeviceUtils.checkLanguageChinese();
    }

    public boolean checkChinaPoint() {
        return AppSharedPreferences.getInstance().checkChinaPoint();
    }

    public String getLanguageNow() {
        return GCDeviceUtils.getLanguage();
    }

    public String getAppPrivacyPolucy_URL() {
        // A non-empty address from the server parameters wins; otherwise a built-in address is
        // returned.
        String url = AppSharedPreferences.getInstance().getAppParams().getPrivacyUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        if (checkChinaPoint())
            return "https://www.maker-cn.example/agreement/privacy-lite-v4";
        else
            return "https://www.maker-cn.example/agreement/privacy-lite-v4";
    }

    public String getAppTermOfUse_URL() {
        // Server value first; otherwise one of two built-in addresses, the second chosen when
        // checkChinaPoint is true.
        String url = AppSharedPreferences.getInstance().getAppParams().getAgreementUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        if (!checkChinaPoint())
            return "https://www.maker-intl.example/agreement/Terms-of-use-app";
        else
            return "https://www.maker-cn.example/agreement/Terms-of-use-app";
    }

    public String getAppUserLogout_URL() {
        // Same order as the terms address: server value first, then a built-in address chosen by
        // checkChinaPoint.
        String url = AppSharedPreferences.getInstance().getAppParams().getCancelUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        if (!checkChinaPoint())
            return "https://www.maker-intl.example/agreement/Terms-of-logoff-app";
        else
            return "https://www.maker-cn.example/agreement/Terms-of-logoff-app";
    }

    public String getAppOfficialWebsite_URL() {
        // No server override here; the address depends only on checkChinaPoint.
        if (!checkChinaPoint()) {
            return "http://www.maker-intl.example/";
        } else {
            return "http://www.maker-cn.example/";
        }
    }

    public String getAppCloudWebsite_URL() {
        // No server override here either; the address depends only on checkChinaPoint.
        if (!checkChinaPoint()) {
            return "https://en.viewer-cloud.example";
        } else {
            return "http://cloud.maker-cn.example";
        }
    }

    public String getAppSupportEmail_URL() {
        // Returns a plain mail address, not a URL, again chosen by checkChinaPoint.
        if (!checkChinaPoint()) {
            return "support.mc@maker-intl.example";
        } else {
            return "support_app@maker-cn.example";
        }
    }

    public void onScreenChangen(GridView appDataShow_GridView) {
        int mOrientation = 0;
        // Null returns before anything else. Columns: a tablet gets 6 in landscape and 4 in
        // portrait, a phone gets 4 and 2. Any other orientation value leaves the column count
        // unchanged.
        if (appDataShow_GridView == null) return;
        try {
            mOrientation = getResources().getConfiguration().orientation;
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向
                    if (appDataShow_GridView != null) {
                        appDataShow_GridView.setNumColumns(6);
                    }
                } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (appDataShow_GridView != null) {
                        appDataShow_GridView.setNumColumns(4);
                    }
                }
            } else {
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向
                    if (appDataShow_GridView != null) {
                        appDataShow_GridView.setNumColumns(4);
                    }
                } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (appDataShow_GridView != null) {
                        appDataShow_GridView.setNumColumns(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextView getTextViewNewMessage() {
        // Falls back to findViewById when the field is null; the result is still null if the
        // layout has no such id.
        if (textViewNewMessage != null) {
            return textViewNewMessage;
        }
        return ((TextView) findViewById(R.id.textViewNewMessage));
    }

    public TextView getTextViewNewChat() {
        if (textViewNewChat != null) {
            return textViewNewChat;
        }
        return ((TextView) findViewById(R.id.textViewNewChat));
    }

    public TextView getTextViewNewMe() {
        if (textViewNewMe != null) {
            return textViewNewMe;
        }
        return ((TextView) findViewById(R.id.textViewNewMe));
    }

    public TextView getTextViewErrorMessageBar() {
        return textViewErrorMessageBar;
    }

    public void showTextViewShowMessageBar(boolean isShow, String strMessage) {
        // Sets the bar to GONE whenever its text view was found; neither argument changes that.
        if (textViewErrorMessageBar != null) {
            viewErrorMessageBar.setVisibility(View.GONE);
        }
    }

    public void setContentLayout(int resId) {
        // Inflated with a null parent, so the root's own layout parameters are dropped and
        // replaced by MATCH_PARENT in both directions.
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(mLayoutParams);
        mLayoutParams = null;
        // contentView is assigned even when base_content is missing, in which case it is never
        // attached. Each call appends another view, and getContentView returns the latest.
        if (base_content != null) {
            base_content.addView(contentView);
        }
    }

    public void setContentLayout(View view) {
        // The view must not already have a parent, or addView throws IllegalStateException;
        // without base_content nothing is stored.
        if (base_content != null) {
            contentView = view;
            base_content.addView(contentView);
        }
    }

    public View getContentView() {
        // Null until setContentLayout has attached a view.
        return contentView;
    }

    public Button getHeaderButtonLeft() {
        return buttonLeft;
    }

    public ImageButton getHeaderImageButtonLeft1() {
        return imageButtonLeft1;
    }

    public Button getHeaderButtonRight() {
        return buttonRight;
    }

    public ImageButton getHeaderImageButtonRight1() {
        return imageButtonRight1;
    }

    public ImageButton getHeaderImageButtonRight2() {
        return imageButtonRight2;
    }

    public TextView getHeaderTextViewSubHead() {
        return textViewSubHead;
    }

    public void setHeaderTextViewSubhead(String title) {
        if (textViewSubHead != null) {
            // A non-empty subtitle shrinks the title to 16sp and sets the text but does not change
            // visibility, so after a hide the caller must call hideHeaderTextViewSubHead(false).
            // An empty subtitle hides it and leaves the title size as it was.
            if (!TextUtils.isEmpty(title)) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textViewSubHead.setText(title);
            } else {
                hideHeaderTextViewSubHead(true);
            }
        }
    }

    public void setHeaderTextViewSubHead(int resid) {
        // getString runs before the null check and throws Resources.NotFoundException for an
        // unknown id.
        String strTextViewSubHead = getString(resid);
        if (textViewSubHead != null) {
            if (!TextUtils.isEmpty(strTextViewSubHead)) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textViewSubHead.setText(strTextViewSubHead);
            } else {
                hideHeaderTextViewSubHead(true);
            }
        }
    }

    public void hideHeaderTextViewSubHead(boolean isHide) {
        if (textViewSubHead != null) {
            if (isHide) {
                textViewSubHead.setVisibility(View.GONE);
            } else {
                textViewSubHead.setVisibility(View.VISIBLE);
            }
        }
    }

    public TextView getHeaderTextViewTitle() {
        return textViewTitle;
    }

    public void setHeaderTextViewTitle(String headerTitle) {
        if (textViewTitle != null) {
            this.textViewTitle.setText(headerTitle);
        }
    }

    public void setHeaderTextViewTitle(int headerTitle) {
        // Unlike the String version this has no null check, so it needs onCreate to have found the
        // title view.
        this.textViewTitle.setText(getString(headerTitle));
    }

    public void setHeaderButtonLeftRes(int drawableResId) {
        if (buttonLeft != null) {
            buttonLeft.setBackgroundResource(drawableResId);
        }
    }

    public void setHeaderButtonRightRes(int drawableResId) {
        if (buttonRight != null) {
            buttonRight.setBackgroundResource(drawableResId);
        }
    }

    public void hideBaseHeader() {
        if (base_header != null) {
            // GONE removes the whole header, so base_content moves up into its space.
            base_header.setVisibility(View.GONE);
        }
    }

    public void showBaseHeader() {
        if (base_header != null) {
            base_header.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeaderButtonLeft(boolean isHide) {
        if (buttonLeft != null) {
            if (isHide) {
                // The left and right buttons and image buttons use INVISIBLE and keep their space;
                // only imageButtonRight2 below uses GONE and frees it.
                buttonLeft.setVisibility(View.INVISIBLE);
            } else {
                buttonLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHeaderImageButtonLeft(boolean isHide) {
        if (imageButtonLeft1 != null) {
            if (isHide) {
                imageButtonLeft1.setVisibility(View.INVISIBLE);
            } else {
                imageButtonLeft1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHeaderButtonRight(boolean isHide) {
        if (buttonRight != null) {
            if (isHide) {
                buttonRight.setVisibility(View.INVISIBLE);
            } else {
                buttonRight.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHeaderImageButtonRight1(boolean isHide) {
        if (imageButtonRight1 != null) {
            if (isHide) {
                imageButtonRight1.setVisibility(View.INVISIBLE);
            } else {
                imageButtonRight1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHeaderImageButtonRight2(boolean isHide) {
        if (imageButtonRight2 != null) {
            if (isHide) {
                imageButtonRight2.setVisibility(View.GONE);
            } else {
                imageButtonRight2.setVisibility(View.VISIBLE);
            }
        }
    }

    protected String getTAG() {
        // Used as the analytics page name in onResume and onPause; a subclass that does not
        // override it reports as "BaseActivity".
        return BaseActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
    }

    public void setHeaderStyleWhite() {
        // Needs onCreate first because it uses mContext and the header views without null checks.
        // Both styles set the same white back drawable; only the white style shows the divider
        // line.
        base_header.setBackgroundColor(GCViewUtils.getColor(mContext, R.color.gstar_bg_color_white));
        buttonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_button_back_white, 0, 0, 0);
        textViewTitle.setTextColor(GCViewUtils.getColor(mContext, R.color.gstar_text_color_black));
        buttonRight.setTextColor(GCViewUtils.getColor(mContext, R.color.gstar_text_color_black));
        viewLine.setVisibility(View.VISIBLE);
    }

    public void setHeaderStyleBlue() {
        base_header.setBackgroundColor(GCViewUtils.getColor(mContext, R.color.gstar_bg_color_blue));
        buttonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_button_back_white, 0, 0, 0);
        textViewTitle.setTextColor(GCViewUtils.getColor(mContext, R.color.gstar_text_color_white));
        buttonRight.setTextColor(GCViewUtils.getColor(mContext, R.color.gstar_text_color_white));
        viewLine.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityState = ACTIVITY_RESUME;
        GCLogUtils.i(TAG, "BaseActivity onResume:" + getTAG());
        // Page start here pairs with page end in onPause, so getTAG must return the same name in
        // both.
        MobclickAgent.onPageStart(getTAG());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityState = ACTIVITY_PAUSE;
        GCLogUtils.i(TAG, "BaseActivity onPause:" + getTAG());
        MobclickAgent.onPageEnd(getTAG());
        MobclickAgent.onPause(this);
        // The keyboard is hidden in onPause and again in onStop and onDestroy, so it is closed
        // whichever callbacks actually run.
        GCInputKeyBoardUtils.hideSoftInput(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityState = ACTIVITY_STOP;
        GCInputKeyBoardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // super runs first; the cleanup steps share one try, so an exception in an earlier step
        // skips the later ones, down to the AppManager removal and the flag reset.
        super.onDestroy();
        try {
            hideLoadingProgressPublic();
            hideLoadingProgressPublicWhite();
            GCToastUtils.cancelToastPublic();
            // Uses the same isRegisterEventBus answer as onCreate, so a subscription made there is
            // removed here.
            if (isRegisterEventBus()) {
                GCEventBusUtils.unregister(this);
            }
            GCInputKeyBoardUtils.hideSoftInput(this);
            activityState = ACTIVITY_DESTROY;
            GCLogUtils.i(TAG, "BaseActivity onDestroy:" + getTAG());
            unRegisterNetWorkBroadCastReceiver();
            AppManager.getInstance().finishActivity(this);
            shouldHandleResponseData = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isRegisterEventBus() {
        // Default is no subscription; a subclass overrides this to receive onReceiveEvent and
        // onReceiveStickyEvent.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截 Home 按键
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            GCLogUtils.d(">>>>>>>>>>>>>>>>>>>切到前台  Home按键切换");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hiddenSoftInputMode(Context context, EditText view) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        int inputTypeOld = view.getInputType();
        // From API 11 setShowSoftInputOnFocus(false) is called by reflection, so the field keeps
        // focus without opening the keyboard. Below 11 the input type is set to TYPE_NULL and then
        // restored. Any reflection failure is printed and the field keeps its usual keyboard
        // behaviour.
        if (currentapiVersion >= 11) {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(false);
                setShowSoftInputOnFocus.invoke(view, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            view.setInputType(InputType.TYPE_NULL);
            view.setInputType(inputTypeOld);
        }
    }

    //检查网络--处理网络的方式
    public boolean checkNetworkAvailable(boolean isShowError) {
        // The toast appears only when isShowError is true, so background callers pass false to
        // check silently.
        if (GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return true;
        } else {
            if (isShowError) {
                GCToastUtils.showToastPublic(getString(R.string.toast_network));
            }
            return false;
        }
    }
    /**
     * Callback for subclasses, called from the connectivity receiver with the state read from
     * GCNetworkUtils.
     */
    public interface OnNetworkChanged {
        void onNetChange(GCNetworkUtils.SelfNetState _netState);
    }
    public void setOnNetworkChanged(OnNetworkChanged _OnNetworkChanged) {
        m_OnNetworkChanged = _OnNetworkChanged;
    }

    private void registerBroadCastReceiver() {
        // Registered with LocalBroadcastManager, so it only receives CONNECTIVITY_ACTION intents
        // sent through that manager inside this process.
        receiveNetworkBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 系统判断网络状态是否可用
                GCNetworkUtils.SelfNetState _NetState = GCNetworkUtils.getNetworkType_Self(context);
                // Both branches end in showTextViewShowMessageBar, which hides the bar either way;
                // the listener is then told the new state.
                if (_NetState == GCNetworkUtils.SelfNetState.NET_NO) {
                    showTextViewShowMessageBar(true, getResources().getString(R.string.app_exception_network_no));
                } else {
                    showTextViewShowMessageBar(false, getResources().getString(R.string.app_exception_network_no));
                }
                if (m_OnNetworkChanged != null) {
                    m_OnNetworkChanged.onNetChange(_NetState);
                }
            }
        };
        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION); //注册广播过滤兴趣
        LocalBroadcastManager.getInstance(this).registerReceiver(receiveNetworkBroadcast, mIntentFilter); //注册监听
    }

    protected void unRegisterNetWorkBroadCastReceiver() {
        try {
            // The null check and the reset after unregistering make repeated calls harmless, as in
            // onDestroy.
            if (receiveNetworkBroadcast != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiveNetworkBroadcast);
                receiveNetworkBroadcast = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An inner class, so it can use this activity's loading dialog and doSave; it holds the
     * activity until the save finishes.
     */
    public class SaveFileAsyncTask extends AsyncTask<String, Void, Boolean> {
        private Handler mHandlerMain = null;
        private String strSavePath = "";
        private int intSaveVersion = 0;

        public SaveFileAsyncTask(Context pContext, int _intSaveVersion, String pMessage, Handler pHandlerMain, boolean boolShomProgress) {
            intSaveVersion = _intSaveVersion;
            mHandlerMain = pHandlerMain;
            // The white loading dialog opens in the constructor, and nothing in the task closes
            // it; it stays until a hide helper or onDestroy runs.
            if (boolShomProgress)
                showLoadingProgressPublicWhite(pMessage);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Waits 50 ms, then saves params[0]; execute must get at least one path, or the
                // index throws.
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return doSave(params[0], intSaveVersion);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The handler receives what 200 after a successful save and 201 otherwise;
            // mHandlerMain must not be null.
            Message mMessage = new Message();
            if (result) {
                mMessage.what = 200;
            } else {//failure
                mMessage.what = 201;
            }
            mHandlerMain.sendMessage(mMessage);
        }
    }

    //保存文件，成功后清除预览图并记录到最近打开
    private boolean doSave(String pFilePath, int _version) {
        // A return of 0 from the native save counts as success; any other value returns false
        // without touching the recent-files list.
        if (ApplicationStone.getInstance().getJNIMethodCall().JavaSaveDocument(pFilePath, _version) == 0) {
            // The cached preview of the saved file is deleted so it is not shown for the changed
            // file.
            clearThumbnailPic(pFilePath);
            // The checks are ordered: "/.MyCloud/" is tested first, so such a path is cloud even
            // if it also has "/Downloaded/". For example, a path containing "/.Cache/Downloaded/"
            // is netdisk, and any other path is local.
            if (pFilePath.contains("/.MyCloud/")) {//打开的是云端文件数据--云端
                ApplicationStone.getInstance().setRecentOpenFile(pFilePath, "cloud");//需要添加到文件（云端、网盘文件）最近打开
            } else {
                //网盘文件，默认在网盘cache下面
                if (pFilePath.contains("/.") && pFilePath.contains("/Downloaded/")) {//打开的是缓存文件数据--网盘
                    ApplicationStone.getInstance().setRecentOpenFile(pFilePath, "netdisk");//需要添加到文件（云端、网盘文件）最近打开
                } else {
                    ApplicationStone.getInstance().setRecentOpenFile(pFilePath, "local");
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public ActivityManager.MemoryInfo displayBriefMemory() {
        // Returns a one-time snapshot filled by ActivityManager; it is not updated afterwards.
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    //服务器中转耗时 实现progressDialog
    public void showLoadingProgressPublic() {
        // An empty title makes the dialog show the default loading text.
        showLoadingProgressPublic("");
    }

    /**
     * This dismisses a dialog still held in mCustomDialogLoadingPublic before replacing it. The
     * black and white variants share this one field.
     */
    public void showLoadingProgressPublic(String strTitle) {
        try {
            String text = mContext.getString(R.string.toast_loading);
            if (!TextUtils.isEmpty(strTitle)) {
                text = strTitle;
            }
            hideLoadingProgressPublic();
            // Cancelable, so the back key can close it; the field then still holds a dialog that
            // is no longer showing.
            mCustomDialogLoadingPublic = new CustomDialogProgressLoading.Builder(mContext).setTitle(text).setCancelable(true).create();
            if (mCustomDialogLoadingPublic != null) {
                // While finishing the dialog is built but not shown.
                if (!isFinishing()) {
                    mCustomDialogLoadingPublic.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This dismisses only while the dialog is showing, also when the activity is finishing, so
     * the calls in onDestroy remove it. The field is cleared only after a real dismiss.
     */
    public void hideLoadingProgressPublic() {
        try {
            if (mCustomDialogLoadingPublic != null) {
                if (mCustomDialogLoadingPublic.isShowing()) {
                    mCustomDialogLoadingPublic.dismiss();
                    mCustomDialogLoadingPublic = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showLoadingProgressPublicWhite() {
        // Same as the black variant: an empty title means the default loading text.
        showLoadingProgressPublicWhite("");
    }

    public void showLoadingProgressPublicWhite(String strTitle) {
        try {
            String text = mContext.getString(R.string.toast_loading);
            if (!TextUtils.isEmpty(strTitle)) {
                text = strTitle;
            }
            // This hide acts on the same field as the black variant, so showing either kind
            // replaces any dialog of the other kind that is still showing.
            hideLoadingProgressPublicWhite();
            // Differs from showLoadingProgressPublic only in setBackgroundBlack(false).
            mCustomDialogLoadingPublic = new CustomDialogProgressLoading.Builder(mContext).setTitle(text).setCancelable(true).setBackgroundBlack(false).create();
            if (mCustomDialogLoadingPublic != null) {
                if (!isFinishing()) {
                    mCustomDialogLoadingPublic.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideLoadingProgressPublicWhite() {
        // Same steps as hideLoadingProgressPublic on the same field, so either hide closes either
        // kind.
        try {
            if (mCustomDialogLoadingPublic != null) {
                if (mCustomDialogLoadingPublic.isShowing()) {
                    mCustomDialogLoadingPublic.dismiss();
                    mCustomDialogLoadingPublic = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //加载预览图，每个文件独立提取自己的预览图
    public void loadLocalThumbnailPic(FileModel itemData) {
        if (itemData == null) return;
        try {
            String strItemFilePath = itemData.getFilePath();
            // The icon is reset first, so folders, missing files and types other than DWG end with
            // an empty icon; only an existing DWG file gets the path from the native icon call.
            itemData.setFileIcon("");
            if (!itemData.isDir()) {
                if (GCFileUtils.isFileExist(strItemFilePath)) {
                    String strFileExtensionNoPoint = GCFileUtils.getFileExtensionNoPoint(strItemFilePath);//获取文件扩展名
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtensionNoPoint)) {
                        itemData.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strItemFilePath));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadLocalThumbnailPic(List<FileModel> listFileModels) {
        try {
            if ((listFileModels != null) && (listFileModels.size() > 0)) {
                // A null entry throws inside the loop; the exception is caught and the remaining
                // entries keep their old icons.
                for (FileModel itemData : listFileModels) {
                    String strItemFilePath = itemData.getFilePath();
                    itemData.setFileIcon("");
                    if (!itemData.isDir()) {
                        if (GCFileUtils.isFileExist(strItemFilePath)) {
                            String strFileExtensionNoPoint = GCFileUtils.getFileExtensionNoPoint(strItemFilePath);//获取文件扩展名
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtensionNoPoint)) {
                                itemData.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strItemFilePath));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadNetdiskThumbnailPic(FileModel_NetworkDisk itemData) {
        // Same steps as the local FileModel version, applied to the network-disk model.
        if (itemData == null) return;
        try {
            String strItemFilePath = itemData.getFilePath();
            itemData.setFileIcon("");
            if (!itemData.isDir()) {
                if (GCFileUtils.isFileExist(strItemFilePath)) {
                    String strFileExtensionNoPoint = GCFileUtils.getFileExtensionNoPoint(strItemFilePath);//获取文件扩展名
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtensionNoPoint)) {
                        itemData.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strItemFilePath));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadNetdiskThumbnailPic(List<FileModel_NetworkDisk> listFileModels) {
        try {
            if ((listFileModels != null) && (listFileModels.size() > 0)) {
                // Same loop as the local list version; a failure stops it midway with the
                // remaining entries untouched.
                for (FileModel_NetworkDisk itemData : listFileModels) {
                    String strItemFilePath = itemData.getFilePath();
                    itemData.setFileIcon("");
                    if (!itemData.isDir()) {
                        if (GCFileUtils.isFileExist(strItemFilePath)) {
                            String strFileExtensionNoPoint = GCFileUtils.getFileExtensionNoPoint(strItemFilePath);//获取文件扩展名
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtensionNoPoint)) {
                                itemData.setFileIcon(ApplicationStone.getInstance().getJNIDWGFileIcon(strItemFilePath));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //加载图片
    public static void loadImageToView(ImageView imageView, int intDefaultResId) {
        if (imageView == null) return;
        // Resource ids below 1 are treated as "no image", and the view keeps what it shows.
        if (intDefaultResId < 1) return;
        try {
            GlideUtils.display(ApplicationStone.getInstance(), imageView, intDefaultResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //加载图片
    public static void loadImageToView(ImageView imageView, String url, int intDefaultResId) {
        if (imageView == null) return;
        try {
            // An empty url returns before GlideUtils is called, so the placeholder is not applied
            // either.
            if (TextUtils.isEmpty(url)) return;
            GlideUtils.display(ApplicationStone.getInstance(), imageView, url, intDefaultResId, intDefaultResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //加载图片
    public static void loadImageToView(ImageView imageView, String url) {
        if (imageView == null) return;
        try {
            // Same empty-url rule as above, but without placeholder or error images.
            if (TextUtils.isEmpty(url)) return;
            GlideUtils.display(ApplicationStone.getInstance(), imageView, url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearThumbnailPic(String mOpenFilePath) {
        try {
            // The native call returns the preview cache path for the file, and that path is
            // deleted; failures are printed only.
            String strCachePath = ApplicationStone.getInstance().getJNIMethodCall().PreReadThumbnailPic(mOpenFilePath);//取得预览图路径
            GCFileUtils.deleteDirOrFile(strCachePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void defaultLoadImage2View(Context context, int resId, View viewShow) {
        try {
            if (viewShow != null) {
                // Views that are not ImageView are ignored without notice in this overload and in
                // the ones below.
                if (viewShow instanceof ImageView) {
                    GlideUtils.display(context, ((ImageView) viewShow), resId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void defaultLoadImage2View(Context context, String url, View viewShow) {
        try {
            if (viewShow != null) {
                if (viewShow instanceof ImageView) {
                    GlideUtils.display(context, ((ImageView) viewShow), url);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void defaultLoadImage2View(Context context, File file, View viewShow) {
        try {
            if (viewShow != null) {
                if (viewShow instanceof ImageView) {
                    GlideUtils.display(context, ((ImageView) viewShow), file);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void defaultLoadImage2View(Context context, String url, View viewShow, int intDefaultResId, int intErrorResId) {
        try {
            if (viewShow != null) {
                if (viewShow instanceof ImageView) {
                    GlideUtils.display(context, ((ImageView) viewShow), url, intDefaultResId, intErrorResId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void defaultLoadImage2View(Context context, File file, View viewShow, int intDefaultResId, int intErrorResId) {
        try {
            if (viewShow != null) {
                if (viewShow instanceof ImageView) {
                    // A null file throws on getPath; the exception is caught, so nothing loads.
                    GlideUtils.display(context, ((ImageView) viewShow), file.getPath(), intDefaultResId, intErrorResId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showFileSizeOverLimitMessage(Context context, String msg) {
        // msg must be a byte count that parses as a long after trimming, or NumberFormatException
        // escapes this method. The formatted size replaces the literal "500MB" in the localized
        // text; a translation without that literal is shown unchanged.
        String strTip = context.getResources().getString(R.string.account_user_storage_overlimit).replace("500MB", GCFileUtils.formatFileSize(Long.parseLong(msg.trim())));
        // Both listener methods are empty, so the button only closes the dialog.
        MikyouCommonDialog mDialog = new MikyouCommonDialog(context, strTip, "", context.getString(R.string.ok), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

            }
        });
        mDialog.showDialog();
    }

    public void checkShow_ThanksForUserToUseCAD(Context _context) {
        // Under checkChinaPoint: not accepted shows the first-time notice; accepted but server
        // agreement version above the submitted one (for example 2.0 against 1.0) shows the notice
        // with its second paragraph; otherwise SDKs start directly. agreementUserGrant then runs
        // in all three cases, uploading only a pending consent.
        if (checkChinaPoint()) {
            if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {//首次进入App
                ThanksForUserToUseCAD(_context, true);
            } else {
                if (AppSharedPreferences.getInstance().getAppParams().getAgreementVersion() > AppSharedPreferences.getInstance().getAppAgreementSubmitVersion()) {//协议版本更新，需要重新提示
                    ThanksForUserToUseCAD(_context, false);
                } else {
                    //第三方SDK初始化
                    AllowUserAgreement_After();
                }
            }
            agreementUserGrant(_context);
        } else {
            // Outside that region the first launch is accepted silently through
            // AllowUserAgreement_After; later launches only post the 74256 event.
            if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {//首次进入App
                AllowUserAgreement_After();
            } else {
                GCEventBusUtils.sendEvent(new EventBusData(74256, true));
            }
        }
    }

    private void AllowUserAgreement_After() {
        try {
            // Order: store acceptance, initialise the SDKs, then post EventBusData(74256, true),
            // the same event the outside-region branch posts, so listeners go on either way.
            AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
            //初始化第三方的SDK
            ApplicationStone.getInstance().initSDKAll();
            GCEventBusUtils.sendEvent(new EventBusData(74256, true));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //提示《个人信息保护声明》
    private void ThanksForUserToUseCAD(final Context _context, final boolean isFirst) {
        // Cleared before the dialog is shown, so if the app is killed while it is open the next
        // launch takes the first-entry path again.
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
        final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(_context, R.layout.dialog_custom_personal_information, "", false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
            }
        });

        // isFirst hides the second paragraph; the update case shows it.
        if (isFirst) {
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.GONE);
        } else {
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomation2).setVisibility(View.VISIBLE);
        }
        TextView textViewPersonalInfomationLink = m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewPersonalInfomationLink);
        setTextViewSpanClick(_context, textViewPersonalInfomationLink);
        // Declining keeps acceptance false and exits every activity through AppManager.
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Current.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
                AppManager.getInstance().AppExit();
            }
        });
        m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.buttonDialogPersonalInfomationButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores the flag, the server's agreement version and the current time,
                // then tries to upload the consent before starting the SDKs.
                m_MikyouCommonDialog_Current.dismissDialog();
                AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
                AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(AppSharedPreferences.getInstance().getAppParams().getAgreementVersion());
                AppSharedPreferences.getInstance().setAppAgreementSubmitTime(System.currentTimeMillis());
                agreementUserGrant(_context);
                AllowUserAgreement_After();
            }
        });
        // Shows the dialog with a width factor of 0.80.
        m_MikyouCommonDialog_Current.showDialogForWidth(0.80f);
    }

    //个人信息保护声明-提交用户的授权
    public void agreementUserGrant(Context _context) {
        // Skipped unless the SDK-load flag is set, the network is up and a submit time above 0 is
        // stored; that time marks a consent not yet uploaded.
        if (!ApplicationStone.getInstance().boolAppThirdSDKLoad_Success) return;
        if (!checkNetworkAvailable(false)) return;
        // Version and time are read before the request, and the success path stores exactly these
        // values.
        final float agreementVersion = AppSharedPreferences.getInstance().getAppAgreementSubmitVersion();
        final long agreementTime = AppSharedPreferences.getInstance().getAppAgreementSubmitTime();
        if (AppSharedPreferences.getInstance().getAppAgreementSubmitTime() <= 0)
            return;
        BaseAPI.agreementUserGrant(_context, agreementVersion, agreementTime, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String requset) {//success
                GCLogUtils.d(TAG, "submitPersonalInformationAgreement Success=" + requset);
                PublicResponse mPublicResponse = JSON.parseObject(requset, PublicResponse.class);
                if ((mPublicResponse == null) || (!mPublicResponse.isSuccess())) {
                    return;
                }
                // On a successful response the time becomes -1, so later calls return at the time
                // check; a failed or error response leaves it, and the next call retries.
                AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(agreementVersion);
                AppSharedPreferences.getInstance().setAppAgreementSubmitTime(-1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("submitPersonalInformationAgreement", ex.getMessage());
            }
        });
    }

    //在文本中找到协议名称，并设置成可点击
    public void setTextViewSpanClick(Context _context, View view) {
        TextView textview = null;
        // Only a CheckBox under a language other than Chinese gets a 30dp left padding and 1.2
        // line spacing; any other view must be a TextView, or the cast throws.
        if (view instanceof CheckBox) {
            textview = (CheckBox) view;
            if (!checkLanguageChinese()) {
                textview.setPadding(GCDeviceUtils.dip2Px(ApplicationStone.getInstance(), 30), 0, 0, 0);
                textview.setLineSpacing(0.0f, 1.2f);
            }
        } else {
            textview = (TextView) view;
        }
        // LinkMovementMethod is what routes taps to the ClickableSpan objects added below.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        String mTextViewValue = "" + textview.getText().toString();
        //
        SpannableString spannableString = new SpannableString(mTextViewValue);
        String url2 = _context.getString(R.string.account_register_user_agreement2);//个人信息保护声明
        // Only the first occurrence of each agreement name becomes clickable. For example, a name
        // of 17 characters found at index 5 covers [5, 22); a name not found gives -1, and no span
        // is added.
        int start2 = mTextViewValue.indexOf(url2);
        int end2 = start2 + url2.length();
        if (start2 >= 0) {
            // Each match gets two spans: the click target and the blue text colour.
            spannableString.setSpan(new MyTextViewURLSpan(_context, url2), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //
        String url3 = _context.getString(R.string.account_register_user_agreement3);//用户许可协议
        int start3 = mTextViewValue.indexOf(url3);
        int end3 = mTextViewValue.indexOf(url3) + url3.length();
        if (start3 >= 0) {
            spannableString.setSpan(new MyTextViewURLSpan(_context, url3), start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //
        String urlLogout = _context.getString(R.string.account_user_logout_content6);//《用户注销说明》
        int startLogout = mTextViewValue.indexOf(urlLogout);
        int endLogout = mTextViewValue.indexOf(urlLogout) + urlLogout.length();
        if (startLogout >= 0) {
            spannableString.setSpan(new MyTextViewURLSpan(_context, urlLogout), startLogout, endLogout, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gstar_text_color_blue)), startLogout, endLogout, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //
        textview.setText(spannableString);
        spannableString = null;
    }

    //定义URLSpan
    public class MyTextViewURLSpan extends ClickableSpan {
        /**
         * mUrl holds the matched display text, not an address; onClick maps it to an address.
         */
        private Context context;
        private String mUrl;

        MyTextViewURLSpan(Context _context, String url) {
            this.context = _context;
            this.mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Compares case-insensitively against the three localized names and opens
            // WebViewActivity with that title and the matching address getter. The activity is
            // started from the outer activity rather than from the stored context.
            if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement2))) {//个人信息保护声明
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_register_user_agreement2));
                intent.putExtra("url", getAppPrivacyPolucy_URL());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement3))) {//用户许可协议
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_register_user_agreement3));
                intent.putExtra("url", getAppTermOfUse_URL());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_logout_content6))) {//账号注销说明
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_user_logout_content6));
                intent.putExtra("url", getAppUserLogout_URL());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    public boolean isImageFile(String filePath) {
        // Decodes only the bounds, so no pixel memory is allocated; BitmapFactory reports outWidth
        // -1 when it cannot read the file, whether it is missing or not an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth == -1) {
            return false;
        }
        return true;
    }
}
