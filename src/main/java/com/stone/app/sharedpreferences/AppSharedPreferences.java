/*
 * Keeps the app's persistent state in one private SharedPreferences file, reached through a lazily
 * created singleton. Simple values go through typed get/set wrappers that commit each write.
 * Structured values are stored as JSON strings with fastjson, and an empty string means "absent".
 * Higher-level helpers combine these entries: ad slot configuration and cached ad data, feature
 * permission points with their expiry, per-file CAD tag lists, the cached list of local DWG files,
 * and quick-command lists. Several getters also write, to seed defaults, clear disabled slots or
 * filter commands, so a read can change stored data.
 */
package com.stone.app.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.lite.R;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppParamsFav;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Other;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.AppSetting_Ad_Public_Source;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * APP的SharedPreferences缓存
 */
public class AppSharedPreferences extends ConstantSharedPreferences {

    /**
     * The single shared instance. It is created on the first getInstance call, and helper methods
     * reach sibling methods through getInstance(), so everything works on this one object.
     */
    private static AppSharedPreferences instance;
    /**
     * Every accessor in the class reads and writes this one preferences file, opened in private
     * mode. All keys share one namespace, so any new key string must not clash with the literal
     * keys or the prefixed keys built below.
     */
    private SharedPreferences app = null;

    public AppSharedPreferences() {
        // Needs ApplicationStone.getInstance() to return a usable context. The first getInstance
        // call must therefore come after the application object exists.
        app = ApplicationStone.getInstance().getSharedPreferences("app_gstar_data", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static AppSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (AppSharedPreferences.class) {
                if (instance == null) {
                    instance = new AppSharedPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * commit() writes synchronously and removes every key in the file, including login data,
     * server lists, ad caches, CAD tags and quick commands.
     */
    public void clearData() {
        //获取一个SharedPreferences.Editor的编辑器实例
        SharedPreferences.Editor editor = app.edit();
        //clear方式删除SharedPreferences中所有数据
        editor.clear().commit();
    }

    /**
     * Only logs each stored key and value and changes nothing. It reads the whole file, so cost
     * grows with the number of keys.
     */
    public void getAll_Key_Value() {
        Map<String, ?> allData = app.getAll();
        Set<? extends Map.Entry<String, ?>> rawStorage = allData.entrySet();
        for (Map.Entry<String, ?> entry : rawStorage) {
            String key = entry.getKey();
            Object value = entry.getValue();
            GCLogUtils.i("获取的key：" + key, "获取的value:" + value);
        }
    }

    public Map<String, ?> getAll() {
        return app.getAll();
    }

    /**
     * Returns the result of commit(), which is true when the removal reached storage.
     */
    public boolean removeKey(String keyValue) {
        return app.edit().remove(keyValue).commit();
    }

    /**
     * Like every typed setter here, it uses commit(), which writes on the calling thread. Only
     * this method and removeKey return the success flag; the other setters drop it.
     */
    public boolean setStringValue(String keyValue, String Value) {
        return app.edit().putString(keyValue, Value).commit();
    }

    public String getStringValue(String keyValue, String defaultString) {
        return app.getString(keyValue, defaultString);
    }

    public void setBooleanValue(String keyValue, boolean Value) {
        app.edit().putBoolean(keyValue, Value).commit();
    }

    public boolean getBooleanValue(String keyValue, boolean defaultBoolean) {
        return app.getBoolean(keyValue, defaultBoolean);
    }

    public void setLongValue(String keyValue, long Value) {
        app.edit().putLong(keyValue, Value).commit();
    }

    /**
     * The primitive long from the preferences is autoboxed into a Long, so callers that unbox get
     * the default rather than null when the key is missing.
     */
    public Long getLongValue(String keyValue, long defaultLong) {
        return app.getLong(keyValue, defaultLong);
    }

    public void setIntValue(String keyValue, int Value) {
        app.edit().putInt(keyValue, Value).commit();
    }

    public int getIntValue(String keyValue, int defaultInt) {
        return app.getInt(keyValue, defaultInt);
    }

    public void setFloatValue(String keyValue, float Value) {
        app.edit().putFloat(keyValue, Value).commit();
    }

    public float getFloatValue(String keyValue, float defaultFloat) {
        return app.getFloat(keyValue, defaultFloat);
    }

    /**
     * The device identifier getters below all return "" when nothing has been stored, never null
     * unless null was stored.
     */
    public void setDeviceIMEI_Real(String strDeviceID) {
        setStringValue("DeviceIMEI_Real", strDeviceID);
    }

    public String getDeviceIMEI_Real() {
        return getStringValue("DeviceIMEI_Real", "");
    }

    public void setDeviceAndroid_ID(String strAndroid) {
        setStringValue("DeviceAndroid_ID", strAndroid);
    }

    public String getDeviceAndroid_ID() {
        return getStringValue("DeviceAndroid_ID", "");
    }

    public void setDeviceMac(String strMac) {
        setStringValue("DeviceMac", strMac);
    }

    public String getDeviceMac() {
        return getStringValue("DeviceMac", "");
    }

    public void setDeviceIP(String strIP) {
        setStringValue("DeviceIP", strIP);
    }

    public String getDeviceIP() {
        return getStringValue("DeviceIP", "");
    }

    /**
     * APP启动次数
     */
    public void setAppStartCount(int VersionCode) {
        // Read-increment-write on a key that includes the version code, so each version keeps its
        // own count. For example, a second start of version 5 reads 1 from "AppStartCount_5" and
        // stores 2. A version not seen before starts at 0 + 1.
        int Temp = getIntValue("AppStartCount_" + VersionCode, 0) + 1;
        setIntValue("AppStartCount_" + VersionCode, Temp);
    }

    public int getAppStartCount(int VersionCode) {
        return getIntValue("AppStartCount_" + VersionCode, 0);
    }

    /**
     * 是否显示新功能引导界面
     */
    public void setGuideShow(boolean Show) {
        setBooleanValue("GuideShow", Show);
    }

    public boolean getGuideShow() {
        // Defaults to false until setGuideShow has been called.
        return getBooleanValue("GuideShow", false);
    }

    /**
     * 用户账号session
     */
    public void setLoginName(String loginName) {
        // The login name, password, status and token below are separate keys. Clearing one does
        // not clear the others.
        setStringValue("login_name", loginName);
    }

    public String getLoginName() {
        String value = getStringValue("login_name", "");
        return value;
    }

    /**
     * 用户密码session
     */
    public void setLoginPwd(String loginPwd) {
        setStringValue("login_pwd", loginPwd);
    }

    public String getLoginPwd() {
        String value = getStringValue("login_pwd", "");
        return value;
    }

    /**
     * 用户登陆状态
     *
     * @param loginStatus true已经登陆
     */
    public void setUserLoginStatus(boolean loginStatus) {
        setBooleanValue("login_status", loginStatus);
    }

    public boolean getUserLoginStatus() {
        return getBooleanValue("login_status", false);
    }

    /**
     * 用户登陆的token
     *
     * @param userToken token
     */
    public void setUserToken(String userToken) {
        setStringValue("user_token", userToken);
    }

    public String getUserToken() {
        return getStringValue("user_token", "");
    }

    /**
     * 用户信息----全部信息
     *
     * @param userInfoAllModel
     */
    public void setUserInfoAll(NewUserInfoAllModel userInfoAllModel) {
        // Only a model that carries user info is stored. The full model goes to one key, and its
        // fields are also copied into separate keys so that single-field getters need no JSON
        // parse.
        if (userInfoAllModel != null && userInfoAllModel.getUserInfo() != null) {
            // The stored text comes from NewUserInfoAllModel.toString(), and getUserInfoAll reads
            // it back with fastjson, so that toString output must stay parseable JSON of the same
            // shape.
            setStringValue("user_info_all", userInfoAllModel.toString());
            if (userInfoAllModel.getUserInfo() != null) {
                getInstance().setUserId(userInfoAllModel.getUserInfo().getId());
                getInstance().setUserName(userInfoAllModel.getUserInfo().getName());
                getInstance().setUserNickName(userInfoAllModel.getUserInfo().getNickName());
                getInstance().setUserIcon(userInfoAllModel.getUserInfo().getFavicon());
                getInstance().setUserMobile(userInfoAllModel.getUserInfo().getMobile());
                getInstance().setUserEmail(userInfoAllModel.getUserInfo().getEmail());
            }
            // An empty or null token leaves the previously stored token in place instead of
            // blanking it.
            if (!TextUtils.isEmpty(userInfoAllModel.getUtoken())) {
                getInstance().setUserToken(userInfoAllModel.getUtoken());
            }
        } else {
            // 每次退出登录，清空信息
            setStringValue("user_info_all", "");
        }
    }

    /**
     * Returns null when nothing is stored or after a logout has emptied the key, so callers must
     * check for null.
     */
    public NewUserInfoAllModel getUserInfoAll() {
        NewUserInfoAllModel userInfoAllModel = null;
        String values = getStringValue("user_info_all", "");
        if (!TextUtils.isEmpty(values)) {
            userInfoAllModel = JSON.parseObject(values, NewUserInfoAllModel.class);
        }
        return userInfoAllModel;
    }

    /**
     * 用户ID
     *
     * @param userId
     */
    public void setUserId(String userId) {
        setStringValue("user_id", userId);
    }

    public String getUserId() {
        return getStringValue("user_id", "");
    }

    /**
     * 用户名称
     *
     * @param userName
     */
    public void setUserName(String userName) {
        setStringValue("user_name", userName);
    }

    public String getUserName() {
        return getStringValue("user_name", "");
    }

    /**
     * 用户icon
     *
     * @param userIcon
     */
    public void setUserIcon(String userIcon) {
        setStringValue("user_icon", userIcon);
    }

    public String getUserIcon() {
        return getStringValue("user_icon", "");
    }

    /**
     * 用户昵称
     *
     * @param userName
     */
    public void setUserNickName(String userName) {
        setStringValue("user_name_nick", userName);
    }

    public String getUserNickName() {
        return getStringValue("user_name_nick", "");
    }

    /**
     * 用户mobile
     *
     * @param userMobile
     */
    public void setUserMobile(String userMobile) {
        setStringValue("user_mobile", userMobile);
    }

    public String getUserMobile() {
        return getStringValue("user_mobile", "");
    }

    /**
     * 用户Email
     *
     * @param userEmail
     */
    public void setUserEmail(String userEmail) {
        setStringValue("user_email", userEmail);
    }

    public String getUserEmail() {
        return getStringValue("user_email", "");
    }

    /**
     * 客服token
     *
     * @param userToken
     */
    public void setCustomerToken(String userToken) {
        setStringValue("customer_token", userToken);
    }

    public String getCustomerToken() {
        return getStringValue("customer_token", "");
    }

    /**
     * 是否已经展示过该广告
     *
     * @return
     */
    public boolean getAppBackgroundFromAD() {
        return getBooleanValue("app_backgound_ad", false);
    }

    /**
     * 设置为已展示广告
     */
    public void setAppBackgroundFromAD(boolean boolStatus) {
        setBooleanValue("app_backgound_ad", boolStatus);
    }

    /**
     * APP关闭的时候保存VersionCode，下次启动的时候判断是否是第一次启动这个版本
     */
    public int getAppVersionCode() {
        //判断是否可以获取到数据，如果可以就是之前有版本
        int temp = getIntValue("app_version_code", 0);
        // A stored value below 1 means no version was ever saved. Each such call records the
        // current time as the install time, so the install time keeps moving forward until
        // setAppVersionCode stores a value of 1 or more.
        if (temp < 1) {//本地没有记录，就当做首次安装
            setAppInstallComplete_Time(System.currentTimeMillis());
        }
        return temp;
    }

    public void setAppVersionCode(int intAppVersionCode) {
        setIntValue("app_version_code", intAppVersionCode);
    }

    public String getTipsMessageValue() {
        return getStringValue("strTipsMessageValue", "");
    }

    public void setTipsMessageValue(String strTipsMessageValue) {
        setStringValue("strTipsMessageValue", strTipsMessageValue);
    }

    //OpenModeShow“打开文件”对话框的显示状态
    public boolean getOpenFileModeDialog() {
        return getBooleanValue("OpenModeShow", false);
    }

    public void setOpenFileModeDialog(boolean boolOpenModeShow) {
        setBooleanValue("OpenModeShow", boolOpenModeShow);
    }

    //获取打开方式
    public int getOpenFileMode() {
        // The default open mode depends on the channel check in GCDeviceUtils: 1 when it reports
        // true, 0 otherwise. A stored value always takes precedence over either default.
        if (GCDeviceUtils.isAppUmengChannel_Xiaomi(ApplicationStone.getInstance())) {
            return getIntValue("OpenMode", 1);
        } else {
            return getIntValue("OpenMode", 0);
        }
    }

    public void setOpenFileMode(int intOpenMode) {
        setIntValue("OpenMode", intOpenMode);
    }

    public void setAppListDataEditMode(boolean bool) {
        setBooleanValue("AppListDataEditMode", bool);
    }

    //获取列表editMode
    public boolean getAppListDataEditMode() {
        return getBooleanValue("AppListDataEditMode", false);
    }

    public void setAppSimulatedMouseFirstUser(boolean bool) {
        setBooleanValue("AppSimulatedMouseFirstUser", bool);
    }

    public boolean getAppSimulatedMouseFirstUser() {
        return getBooleanValue("AppSimulatedMouseFirstUser", false);
    }

    public void setCADFindInputValue(String strPath) {
        // A null or empty search string is ignored, so the previous input stays stored; this
        // setter cannot clear the value.
        if (!TextUtils.isEmpty(strPath)) {
            setStringValue("AppCADFindInputValue", strPath);
        }
    }

    public String getCADFindInputValue() {
        return getStringValue(
                "AppCADFindInputValue", "");
    }

    /**
     * 是否为中国区
     */
    public boolean checkChinaPoint() {
        // Decides from the cached default server first. When logged in, the result is true only if
        // that server's code contains "CN". A logged-in user with no cached server gets false, and
        // the device country is never consulted in that case.
        if (getUserLoginStatus()) {
            //已经登录
            if (getInstance().getServerListDefault() != null) {
                //有可以使用的服务器数据
                if (getInstance().getServerListDefault().getCode().contains("CN")) {
                    return true;
                }
            }
        } else {
            // When logged out, a cached server's code decides. Only with no cached server does the
            // device country, compared case-insensitively with "CN", decide. getServerListDefault
            // parses JSON on every call, so each branch parses it twice.
            if (getInstance().getServerListDefault() != null) {
                if (getInstance().getServerListDefault().getCode().contains("CN")) {
                    return true;
                }
            } else {
                //没有登录且没有服务器数据，按设备国家判断
                if (GCDeviceUtils.getCountry().equalsIgnoreCase("CN")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前调试状态，0正式服务器，1测试服务，2测试服务(原始无加密)
     */
    public int getAppServerDebug() {
        // Per the method's own doc, 0 is the production server and 1 and 2 are test servers; 0 is
        // also the default when nothing is stored.
        return getIntValue("AppServerDebugState", 0);
    }

    /**
     * 设置当前调试状态，0正式服务器，1测试服务，2测试服务(原始无加密)
     */
    public void setAppServerDebug(int intServer) {
        setIntValue("AppServerDebugState", intServer);
    }

    /**
     * 自动登陆路径
     * @return 没有缓存时返回默认列表，默认列表不写入缓存
     */
    public List<MyCloudAuthPath> getServerAuthPathList() {
        // The list stays null unless a non-empty cached string parses successfully.
        List<MyCloudAuthPath> list = null;
        try {
            String value = getStringValue("BaseURL_getServerAuthPathList", "");
            if (!TextUtils.isEmpty(value)) {
                list = JSON.parseArray(value, MyCloudAuthPath.class);
            }
        } catch (Exception e) {
            // A malformed cached string is only printed. The code then falls through to the
            // built-in list below.
            e.printStackTrace();
        }
        // A null or empty result is replaced by four entries in the order CN, US, KR, "all". This
        // list is not saved, so every call without a cache builds a new one, and later edits to it
        // do not persist.
        if (list == null || list.size() < 1) {
            //默认给一批，不写入缓存
            list = new ArrayList<>();
            String[] authPath_cn = {"https://cnauth.appservice.example"};
            String[] authPath_us = {"https://usauth.authhub.example"};
            String[] authPath_kr = {"https://krauth.authhub.example"};
            String[] authPath_other = {"https://usauth.authhub.example", "https://cnauth.appservice.example", "https://krauth.authhub.example", "https://auth.authnet.example"};

            MyCloudAuthPath itemAuth_cn = new MyCloudAuthPath();
            itemAuth_cn.setCountry("CN");
            itemAuth_cn.setAuthPath(Arrays.asList(authPath_cn));

            MyCloudAuthPath itemAuth_us = new MyCloudAuthPath();
            itemAuth_us.setCountry("US");
            itemAuth_us.setAuthPath(Arrays.asList(authPath_us));

            MyCloudAuthPath itemAuth_kr = new MyCloudAuthPath();
            itemAuth_kr.setCountry("KR");
            itemAuth_kr.setAuthPath(Arrays.asList(authPath_kr));

            MyCloudAuthPath itemAuth_all = new MyCloudAuthPath();
            itemAuth_all.setCountry("all");
            itemAuth_all.setAuthPath(Arrays.asList(authPath_other));

            list.add(itemAuth_cn);
            list.add(itemAuth_us);
            list.add(itemAuth_kr);
            list.add(itemAuth_all);
        }
        return list;
    }

    /**
     * 设置用户当前服务器列表
     */
    public void setServerAuthPathList(List<MyCloudAuthPath> list) {
        // A null list stores "", which getServerAuthPathList treats as absent and answers with the
        // default entries.
        if (list != null) {
            setStringValue("BaseURL_getServerAuthPathList", JSON.toJSONString(list));
        } else {
            setStringValue("BaseURL_getServerAuthPathList", "");
        }
    }

    //本地服务器列表校准时间
    public long getServerListLocalTime() {
        // Returns a fixed constant when nothing is stored. getBackToHomeTimeLast and the default
        // splash ad cache time use the same constant.
        return getLongValue("getServerListLocalTime", 1262278861000L);
    }

    public void setServerListLocalTime(long longServerListLocalTime) {
        setLongValue("getServerListLocalTime", longServerListLocalTime);
    }

    /**
     * 用户当前可以用的服务器列表
     */
    public List<MyCloudServer> getServerList() {
        // Returns null, not an empty list, when nothing is cached.
        List<MyCloudServer> list = null;
        String value = getStringValue("BaseURL_getServerList", "");
        if (!TextUtils.isEmpty(value)) {
            list =JSON.parseArray(value, MyCloudServer.class);
        }
        return list;
    }

    /**
     * 设置用户当前服务器列表
     */
    public void setServerList(List<MyCloudServer> list) {
        if (list != null) {
            setStringValue("BaseURL_getServerList", JSON.toJSONString(list));
        } else {
            setStringValue("BaseURL_getServerList", "");
        }
    }

    /**
     * 用户当前使用的服务器，不存在默认
     */
    public MyCloudServer getServerListDefault() {
        // checkChinaPoint depends on this value. A null return means no server has been chosen or
        // the cache was cleared with null.
        MyCloudServer myCloudServer = null;
        String value = getStringValue("BaseURL_getServerListDefault", "");
        if (!TextUtils.isEmpty(value)) {
            myCloudServer = JSON.parseObject(value, MyCloudServer.class);
        }
        return myCloudServer;
    }

    /**
     * 缓存用户当前使用的服务器
     */
    public void setServerListDefault(MyCloudServer myCloudServer) {
        if (myCloudServer != null) {
            setStringValue("BaseURL_getServerListDefault", JSON.toJSONString(myCloudServer));
        } else {
            setStringValue("BaseURL_getServerListDefault", "");
        }
    }

    /**
     * 用户当前使用的服务器，不存在默认
     */
    public MyCloudServer getServerListDefaultCode() {
        // Uses its own key, separate from getServerListDefault, although both hold a
        // MyCloudServer. Changing one does not update the other.
        MyCloudServer myCloudServer = null;
        String value = getStringValue("BaseURL_getServerListDefaultCode", "");
        if (!TextUtils.isEmpty(value)) {
            myCloudServer = JSON.parseObject(value, MyCloudServer.class);
        }
        return myCloudServer;
    }

    /**
     * 缓存用户当前使用的服务器
     */
    public void setServerListDefaultCode(MyCloudServer myCloudServer) {
        if (myCloudServer != null) {
            setStringValue("BaseURL_getServerListDefaultCode", JSON.toJSONString(myCloudServer));
        } else {
            setStringValue("BaseURL_getServerListDefaultCode", "");
        }
    }

    /**
     * 缓存服务器链接数据
     */
    public MyCloudLookup getServerLink() {
        // Returns null when no lookup data is cached.
        MyCloudLookup myCloudServer = null;
        String value = getStringValue("BaseURL_getServerLink", "");
        if (!TextUtils.isEmpty(value)) {
            myCloudServer = JSON.parseObject(value, MyCloudLookup.class);
        }
        return myCloudServer;
    }

    /**
     * 缓存服务器链接数据
     */
    public void setServerLink(MyCloudLookup myCloudServer) {
        if (myCloudServer != null) {
            setStringValue("BaseURL_getServerLink", JSON.toJSONString(myCloudServer));
        } else {
            setStringValue("BaseURL_getServerLink", "");
        }
    }

    /**
     * 获取APP固有功能权限点
     *
     * @return
     */
    public List<AppFunctionPoint> getAppFunctionPoint() {
        // These app-wide permission points are the first list that checkFunctionPointUseable
        // consults. Returns null when nothing is cached.
        List<AppFunctionPoint> list = null;
        String value = getStringValue("getAppFunctionPoint", "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseArray(value, AppFunctionPoint.class);
        }
        return list;
    }

    /**
     * 缓存APP固有功能权限点
     */
    public void setAppFunctionPoint(List<AppFunctionPoint> list) {
        if (list != null) {
            setStringValue("getAppFunctionPoint", JSON.toJSONString(list));
        } else {
            setStringValue("getAppFunctionPoint", "");
        }
    }

    /**
     * 缓存APP固有参数
     */
    public void setAppParams(AppParams appParams) {
        // Serialised through AppParams.toString() and read back by getAppParams with fastjson, so
        // that toString must produce matching JSON.
        if (appParams != null) {
            setStringValue("App_AppParams", appParams.toString());
        } else {
            setStringValue("App_AppParams", "");
        }
    }

    public AppParams getAppParams() {
        String values = getStringValue("App_AppParams", "");
        if (!TextUtils.isEmpty(values)) {
            // A cached value is returned as parsed; none of the defaults below are merged into it.
            return JSON.parseObject(values, AppParams.class);
        }
        // Built only when nothing is cached: blank URLs, two fixed service links, and the values
        // noted on the following lines.
        AppParams model = new AppParams();
        model.setHelpVideoUrl("");
        model.setSkillNewsUrl("");
        model.setOrdinaryCustomerService("http://q.url.cn/ORDINARY_SERVICE_ID?_type=wpa&qidian=true");
        model.setProfessionalCustomerService("http://q.url.cn/PROFESSIONAL_SERVICE_ID?_type=wpa&qidian=true");
        // 86400 seconds is the 24 hours the inline note mentions.
        model.setBackToHomeInterval(86400L);//24小时后返回首页设置
        model.setDarenActivityStatus(0);//不开启达人计划
        model.setDarenActivityUrl("");
        model.setAgreementVersion(4.0f);//服务协议版本
        model.setAgreementUrl("");//服务协议地址
        model.setPrivacyUrl("");//隐私权限说明
        model.setCancelUrl("");

        AppParamsFav appParamsFav = new AppParamsFav();
        appParamsFav.setFavId("0");
        appParamsFav.setIsShowFav(0);
        model.setFav(appParamsFav);
        model.setDisturbDay(7.0f);//免打扰天数
        // The defaults are written back, so the next call parses the stored copy instead of
        // rebuilding. Changing these defaults therefore affects only installs with no cached
        // params.
        setAppParams(model);
        return model;
    }

    /**
     * 我的收藏夹ID
     * @return
     */
    public String getAppParamsFavID() {
        return getStringValue("App_AppParamsFavID", "");
    }

    /**
     * 我的收藏夹ID
     */
    public void setAppParamsFavID(String strFavID) {
        setStringValue("App_AppParamsFavID", strFavID);
    }

    /**
     * CAD文件界面，是否退出
     *
     * @return
     */
    public boolean getCADFileActivityExit() {
        return getBooleanValue("App_CADFileActivity_Exit", false);
    }

    /**
     * 设置CAD文件界面，是否退出标识判断
     */
    public void setCADFileActivityExit(boolean boolExit) {
        setBooleanValue("App_CADFileActivity_Exit", boolExit);
    }

    /**
     * 最后一次返回主页的时间
     */
    public long getBackToHomeTimeLast() {
        // Uses the same fixed default constant as getServerListLocalTime when no time has been
        // stored.
        return getLongValue("BackToHomeTimeLast", 1262278861000L);
    }

    public void setBackToHomeTimeLast(long longCacheTime) {
        setLongValue("BackToHomeTimeLast", longCacheTime);
    }

    /**
     * 缓存APP广告配置参数
     */
    public void setAdSetting(AppSetting_Ad model) {
        if (model != null) {
            setStringValue("App_AdSetting", model.toString());
        } else {
            // Clearing the configuration also empties the cached data of the four slots "1", "2",
            // "8" and "9", so no stale ads outlive their settings.
            setStringValue("App_AdSetting", "");
            setAdData(null, "1");
            setAdData(null, "2");
            setAdData(null, "8");
            setAdData(null, "9");
        }
    }

    /**
     * 获取APP广告配置参数
     */
    public AppSetting_Ad getAdSetting() {
        // A cached configuration is returned as parsed. Unlike getAppParams, the defaults built
        // below are never saved, so each call without a cache returns a new object.
        String values = getStringValue("App_AdSetting", "");
        if (!TextUtils.isEmpty(values)) {
            return JSON.parseObject(values, AppSetting_Ad.class);
        }
        AppSetting_Ad model = new AppSetting_Ad();
        //启动页，载入原始值
        AppSetting_Ad_Public_Other openScreen = new AppSetting_Ad_Public_Other();
        // The default splash has status 0. checkAdSettingStatus treats only status 1 as on, so the
        // splash is off by default.
        openScreen.setMaxWaitTime(2.0);
        openScreen.setCoolingTime(120);
        openScreen.setShowTime(4);
        openScreen.setStatus(0);
        openScreen.setLocalCacheTime(1262278861000L);
        //广告数据
        model.setAd_setting_splash(openScreen);
        //首页广告，载入原始值
        AppSetting_Ad_Public_Other homeBanner = new AppSetting_Ad_Public_Other();
        // One default object built here fills every slot except the splash. Its status 0 keeps
        // those slots off, and its source code 1 makes checkAdDataSDK return false for them.
        homeBanner.setAd_id("");
        homeBanner.setStatus(0);
        homeBanner.setCount(0);
        homeBanner.setValid_time(1000L);
        homeBanner.setInterval(1000);
        AppSetting_Ad_Public_Source sours = new AppSetting_Ad_Public_Source();
        sours.setCode(1);
        sours.setHost_url("");
        sours.setPolling_style("");
        homeBanner.setAd_source(sours);
        homeBanner.setAd_type(2);
        homeBanner.setIs_turn(false);

        // All seven slots point at the same homeBanner instance. A change made through one slot's
        // getter shows in every other slot of this returned model.
        model.setAd_setting_buy(homeBanner);
        model.setAd_setting_cloudFlow(homeBanner);
        model.setAd_setting_drawing(homeBanner);
        model.setAd_setting_homeBanner(homeBanner);
        model.setAd_setting_homeFlow(homeBanner);
        model.setAd_setting_hometop(homeBanner);
        model.setAd_setting_login(homeBanner);
        return model;
    }

    /**
     * 设置某个位置广告已经过期
     */
    public void setAdDataExpire(String adIds) {
        // Does nothing when the slot has no cached data. Otherwise it re-saves the data with the
        // expiry flag set, and getAdData then swaps in defaults for slots "1" and "9".
        String values = getStringValue("App_AdData_" + adIds, "");
        if (!TextUtils.isEmpty(values)) {
            AppAdOther model = JSON.parseObject(values, AppAdOther.class);
            if (model != null) {
                model.setExpiry(true);
                //广告数据
                setAdData(model, adIds);
            }
        }
    }

    /**
     * 缓存某个位置广告对象
     */
    public void setAdData(AppAdOther appAdOther, String adIds) {
        // Each slot's data is stored under "App_AdData_" plus the slot id. Null stores "", which
        // the getters treat as no data.
        if (appAdOther != null) {
            String appAdOthers = JSON.toJSONString(appAdOther);
            setStringValue("App_AdData_" + adIds, appAdOthers);
        } else {
            setStringValue("App_AdData_" + adIds, "");
        }
    }

    /**
     * 获取某个位置广告对象
     */
    public AppAdOther getAdData(String adIds) {
        // There are three outcomes: an empty AppAdOther when nothing is cached, a default-filled
        // copy when slot "1" or "9" is flagged expired, and otherwise the cached object as parsed.
        String values = getStringValue("App_AdData_" + adIds, "");
        if (!TextUtils.isEmpty(values)) {
            AppAdOther model = JSON.parseObject(values, AppAdOther.class);
            //首页广告和信息流广告过期的情况下，展示默认广告
            if (model != null && model.isExpiry()
                    && (adIds.equalsIgnoreCase("1")|| adIds.equalsIgnoreCase("9"))) {
                // Only slots "1" and "9" are substituted. An expired "8" or "2" is still returned
                // with its expiry flag set.
                return getInstance().getAdData_Default(adIds);
            }
            return model;
        } else {
            //首次获取广告数据，给一个初始化数据，防止空指针
            AppAdOther model = new AppAdOther();
            // An empty model rather than null, so callers can call methods on the result without a
            // null check.
            return model;
        }
    }

    /**
     * 获取某个位置广告对象（过期时候也取用的广告）
     */
    public AppAdOther getAdDataOld(String adIds) {
        // Ignores the expiry flag, so it returns what is stored even when expired.
        // getAdData_Default uses it to keep the stored entries.
        String values = getStringValue("App_AdData_" + adIds, "");
        if (!TextUtils.isEmpty(values)) {
            return JSON.parseObject(values, AppAdOther.class);
        } else {
            //首次获取广告数据，给一个初始化数据，防止空指针
            AppAdOther model = new AppAdOther();
            return model;
        }
    }

    /**
     * 当前SDK返回的对应广告的轮询数据
     */
    public void setSDKAdPollingStyleIndex(int adSetting, int adsIndex) {
        // Each ad setting id gets its own index key, and an index never stored reads as 0.
        setIntValue("SDKADPollingStyleIndex_" + adSetting, adsIndex);
    }

    public int getSDKAdPollingStyleIndex(int adSetting) {
        return getIntValue("SDKADPollingStyleIndex_" + adSetting, 0);
    }

    /**
     * 获取某个位置广告对象
     */
    public AppAdOther getAdData_Default(String adIds) {
        // Builds the fallback content for slots "1" and "9" from the default_ads list in the ad
        // settings. Any other id leaves model null and gets an empty AppAdOther.
        List<AppSetting_Ad_Public_Our> model = null;
        AppSetting_Ad adModel = getInstance().getAdSetting();
        if (adModel != null) {
            if (adIds.equalsIgnoreCase("1")) {
                //首页广告
                model = adModel.getAd_setting_homeBanner().getDefault_ads();
            } else if (adIds.equalsIgnoreCase("9")) {
                //信息流
                model = adModel.getAd_setting_homeFlow().getDefault_ads();
            }
        }
        // Default content is applied only when there is at least one default ad. Otherwise the
        // code skips to the empty model at the end.
        if (model != null && model.size() > 0) {
            // Starts from the stored slot data, so the number of entries and other fields, such as
            // the expiry flag, are kept. Only each entry's title, subtitle, link, html and image
            // list are overwritten.
            AppAdOther models = getInstance().getAdDataOld(adIds);
            List<AppAdDetail> itemAds = new ArrayList<>();
            if (models != null && models.getAd() != null) {
                itemAds = models.getAd();
            }
            // The default ads are assigned in rotation. For example, with 3 default ads and 5
            // stored entries, the entries receive defaults 0, 1, 2, 0 and 1. With no stored
            // entries the result holds an empty list.
            int start_count = 0;//从第几条显示？
            int max_count = model.size();
            for (AppAdDetail item : itemAds) {
                if (start_count >= max_count) {
                    start_count = 0;//如果超过展示数据的最大值，从开始
                }
                AppSetting_Ad_Public_Our itemPoint = model.get(start_count);
                item.setAti(itemPoint.getAd_name());
                item.setSubtitle(itemPoint.getAd_descp());
                item.setAl(itemPoint.getTarget_url());
                // The html is blanked and the image list is replaced by a one-element list holding
                // the default icon, so the default's plain fields become the content of the entry.
                item.setHtml("");
                List<String> stringList = new ArrayList<>();
                stringList.add(itemPoint.getAd_icon());
                item.setApi(stringList);
                start_count++;
            }
            models.setAd(itemAds);
            return models;
        }
        //没有默认广告，给一个初始化数据，防止空指针
        AppAdOther modelEmpty = new AppAdOther();
        return modelEmpty;
    }

    /**
     * Returns the first entry of drawing slot "8", or null when there is none. Any exception is
     * printed and also ends in null.
     */
    public AppAdDetail getAdData_Drawing() {
        try {
            AppAdOther model = getInstance().getAdData("8");
            if (model != null && model.getAd() != null && model.getAd().size() > 0) {
                //不为空，获取第一项显示广告
                return model.getAd().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置某个位置广告的显示状态
     */
    public void setAdData_HomeBannerStatusShow(boolean isClick, int listPos) {
        // Read-modify-write of slot "1". listPos must be below the entry count, or nothing
        // happens. A negative listPos throws inside the try and is only printed. Because getAdData
        // returns a default-filled copy for an expired slot, saving writes that filled copy back.
        try {
            AppAdOther adOther = getInstance().getAdData("1");
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > listPos) {
                if (isClick) {
                    adOther.getAd().get(listPos).setStatusClick(true);
                } else {
                    adOther.getAd().get(listPos).setStatusShow(true);
                }
                //更新
                setAdData(adOther, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置某个位置广告的显示状态
     */
    public void setAdData_DrawingStatusShow(boolean isClick, int listPos) {
        // Same read-modify-write as the home banner method, applied to drawing slot "8". Slot "8"
        // has no default substitution, so the cached entries are updated as stored.
        try {
            AppAdOther adOther = getInstance().getAdData("8");
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > listPos) {
                if (isClick) {
                    adOther.getAd().get(listPos).setStatusClick(true);
                } else {
                    adOther.getAd().get(listPos).setStatusShow(true);
                }
                //更新
                setAdData(adOther, "8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置某个位置广告的显示状态
     */
    public void setAdData_HomeFlowStatusShow(boolean isClick, int listPos) {
        // Same read-modify-write as the home banner method, for feed slot "9". An expired slot is
        // written back with its default-filled content.
        try {
            AppAdOther adOther = getInstance().getAdData("9");
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > listPos) {
                if (isClick) {
                    adOther.getAd().get(listPos).setStatusClick(true);
                } else {
                    adOther.getAd().get(listPos).setStatusShow(true);
                }
                //更新
                setAdData(adOther, "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证某个位置广告是否可以显示
     */
    public boolean checkAdDataShow(String adIds) {
        // A usable "mcv_ad_close" permission point hides ads in every slot before the slot
        // settings are checked, so checkAdSettingStatus and its cache clearing do not run.
        if (getInstance().checkFunctionPointUseable("mcv_ad_close")) {
            //如果购买了去广告服务，直接返回无广告
            return false;
        }
        // checkAdSettingStatus can delete the slot's cached data as a side effect, so this check
        // is not read-only.
        return getInstance().checkAdSettingStatus(adIds);
    }

    /**
     * 验证某个位置广告是否是SDK广告
     */
    public boolean checkAdDataSDK(String adIds) {
        // Only ids "1", "2", "8" and "9" pick a source. Any other id leaves sourceModel null and
        // returns false.
        AppSetting_Ad adModel = getInstance().getAdSetting();
        AppSetting_Ad_Public_Source sourceModel = null;
        if (adIds.equalsIgnoreCase("1")) {
            //首页广告
            sourceModel = adModel.getAd_setting_homeBanner().getAd_source();
        } else if (adIds.equalsIgnoreCase("2")) {
            //开屏广告
            sourceModel = adModel.getAd_setting_splash().getAd_source();
        } else if (adIds.equalsIgnoreCase("8")) {
            //绘图广告
            sourceModel = adModel.getAd_setting_drawing().getAd_source();
        } else if (adIds.equalsIgnoreCase("9")) {
            //信息流广告
            sourceModel = adModel.getAd_setting_homeFlow().getAd_source();
        }
        if (sourceModel != null) {
            // Source code 2 marks an SDK ad, and any other code counts as not SDK. With the
            // built-in defaults the code is 1, so the answer is false.
            if (sourceModel.getCode() == 2) {
                //SDK广告
                return true;
            }
        }
        return false;
    }

    /**
     * 验证某个位置广告是否已经开关
     */
    public boolean checkAdSettingStatus(String adIds) {
        //验证APP是否处于禁止广告期
        if (checkAppDisturbAD_Status()) {
            //禁止广告期内，直接返回无广告
            return false;
        }
        // Stays false unless the slot's status is exactly 1.
        boolean boolStatus = false;
        AppSetting_Ad adModel = getInstance().getAdSetting();
        if (adModel != null) {
            int adStatus = 0;
            // For an id outside the four known slots, adStatus stays 0, so the slot counts as off.
            if (adIds.equalsIgnoreCase("1")) {
                //首页广告
                adStatus = adModel.getAd_setting_homeBanner().getStatus();
            } else if (adIds.equalsIgnoreCase("2")) {
                //开屏广告
                adStatus = adModel.getAd_setting_splash().getStatus();
            } else if (adIds.equalsIgnoreCase("8")) {
                //绘图广告
                adStatus = adModel.getAd_setting_drawing().getStatus();
            } else if (adIds.equalsIgnoreCase("9")) {
                //信息流广告
                adStatus = adModel.getAd_setting_homeFlow().getStatus();
            }
            // Only status 1 counts as on; 0 or any other value counts as off.
            if (adStatus == 1) {
                boolStatus = true;
            }
        }
        // A slot that is off has its cached data removed on every check, so turning a slot back on
        // starts from empty data.
        if (!boolStatus) {
            //没开缓存中的数据也删除掉
            getInstance().setAdData(null, adIds);
        }
        return boolStatus;
    }

    /**
     * 验证某个位置广告数据是否在有效时间内
     */
    public boolean checkAdSettingValid(String adIds) {
        // Checks whether the slot's ad data is still within its valid_time, measured from the
        // slot's localCacheTime, using the GCDateUtils difference between now and that time.
        AppSetting_Ad adModel = getInstance().getAdSetting();
        if (adModel != null) {
            // These starting values apply only to an id outside the four slots. Both times start
            // at now, so the difference is about zero and the check passes.
            long localCacheTime = System.currentTimeMillis();
            long validTime = System.currentTimeMillis();
            int itemCash = 1;
            if (adIds.equalsIgnoreCase("1")) {
                //首页广告
                localCacheTime = adModel.getAd_setting_homeBanner().getLocalCacheTime();
                validTime = adModel.getAd_setting_homeBanner().getValid_time();
                itemCash = adModel.getAd_setting_homeBanner().getAd_source().getCode();
            } else if (adIds.equalsIgnoreCase("2")) {
                //开屏广告
                localCacheTime = adModel.getAd_setting_splash().getLocalCacheTime();
                validTime = adModel.getAd_setting_splash().getValid_time();
                itemCash = adModel.getAd_setting_splash().getAd_source().getCode();
            } else if (adIds.equalsIgnoreCase("8")) {
                //绘图广告
                localCacheTime = adModel.getAd_setting_drawing().getLocalCacheTime();
                validTime = adModel.getAd_setting_drawing().getValid_time();
                itemCash = adModel.getAd_setting_drawing().getAd_source().getCode();
            } else if (adIds.equalsIgnoreCase("9")) {
                //信息流广告
                localCacheTime = adModel.getAd_setting_homeFlow().getLocalCacheTime();
                validTime = adModel.getAd_setting_homeFlow().getValid_time();
                itemCash = adModel.getAd_setting_homeFlow().getAd_source().getCode();
            }
            // The elapsed amount comes from GCDateUtils.getDateDifferenceSeconds between the
            // current date and the cached timestamp, and is then compared with valid_time.
            long longTime = GCDateUtils.getDateDifferenceSeconds(GCDateUtils.getDateNow(),
                    GCDateUtils.getTimeStampToDate(localCacheTime));
            GCLogUtils.d("信息流广告：广告有效时间检测=" + adIds + "_" + itemCash + ":时间=" + longTime + "," + validTime);
            // Inclusive bound. For example, with a valid_time of 1000 and an elapsed value of 600
            // the data is valid; an elapsed value of 1001 is not.
            if (longTime <= validTime) {
                //有效
                return true;
            } else {//SDK广告超时，需要通知到页面，重新调一次SDK进行展示
                // Only feed slot "9" with an SDK source (code 2) is treated specially once time is
                // up. It posts event 2237183 carrying the slot id and still returns true. Any
                // other expired slot returns false.
                if (itemCash == 2 && adIds.equalsIgnoreCase("9")) {
                    GCLogUtils.d("信息流广告：SDK有效时间到期=" + adIds + "_" + itemCash + ":时间=" + longTime + "," + validTime);
                    GCEventBusUtils.sendEvent(new EventBusData<>(2237183, adIds));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前用户权限点列表
     *
     * @return
     */
    public List<AppFunctionPoint> getUserFunctionPoint() {
        // The user's own permission points, consulted after the app-wide list. Returns null when
        // nothing is cached.
        List<AppFunctionPoint> list = null;
        String value = getStringValue("BaseURL_getUserFunctionPoint", "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseArray(value, AppFunctionPoint.class);
        }
        return list;
    }

    /**
     * 缓存当前用户功能权限点
     */
    public void setUserFunctionPoint(List<AppFunctionPoint> list) {
        if (list != null) {
            setStringValue("BaseURL_getUserFunctionPoint", JSON.toJSONString(list));
        } else {
            setStringValue("BaseURL_getUserFunctionPoint", "");
        }
    }

    /**
     * 获取当前APP更新信息
     * @return
     */
    public List<AppUpgradeInfo> getAppUpgradeInfo() {
        // Returns null when no upgrade info is cached.
        List<AppUpgradeInfo> list = null;
        String value = getStringValue("BaseURL_getAppUpgradeInfo", "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseArray(value, AppUpgradeInfo.class);
        }
        return list;
    }

    /**
     * 缓存APP更新信息
     */
    public void setAppUpgradeInfo(List<AppUpgradeInfo> list) {
        if (list != null) {
            setStringValue("BaseURL_getAppUpgradeInfo", JSON.toJSONString(list));
        } else {
            setStringValue("BaseURL_getAppUpgradeInfo", "");
        }
    }

    /**
     * 检测当前权限点是否可用
     * strPointName 权限KEY
     */
    public boolean checkFunctionPointUseable(String strPointName) {
        // Consults two lists in order. A matching app-wide point with limitFree above 0 grants use
        // at once. Otherwise the first matching user point decides by its expiry.
        List<AppFunctionPoint> fp = getInstance().getAppFunctionPoint();
        //优先检测APP固定权限点
        if (fp != null && fp.size() > 0) {
            for (AppFunctionPoint item : fp) {
                // Names match case-insensitively, and getCodes() must not be null. A match whose
                // limitFree is 0 or less does not end the search, so the user list can still grant
                // the point.
                if (item.getCodes().equalsIgnoreCase(strPointName)) {
                    int itemLimit = item.getLimitFree();
                    if (itemLimit > 0) {
                        return true;
                    }
                }
            }
        }
        // In the user list, only the first matching point is checked. Its expiry alone decides,
        // even if a later duplicate would differ.
        fp = getInstance().getUserFunctionPoint();
        if (fp != null && fp.size() > 0) {
            for (AppFunctionPoint item : fp) {
                if (item.getCodes().equalsIgnoreCase(strPointName)) {
                    // A result of 0 or more counts as usable and -1 as expired, so a duration of
                    // exactly 0 still grants use.
                    long duration = getFunctionPointExpireTimes(item);
                    if (duration < 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        //权限点不存在，返回false
        return false;
    }

    /**
     * 权限点过期时间
     *
     * @return -1权限点过期，否则是剩余的时间
     */
    public long getFunctionPointExpireTimes(AppFunctionPoint item) {
        // Starts at -1, so a null item, a clock that moved backwards, a server time outside the
        // trial window, or used-up time all report expired.
        long duration = -1L;
        if (item != null) {
            long trialBegins = item.getStart_date();
            long trialEnds = item.getEnd_date();
            //记录的服务器时间
            long trialServer = item.getRequest_date();
            //记录的本地时间
            long trialLocation = item.getLocal_date();
            //当前时间
            long timesNow = System.currentTimeMillis();
            //时间戳需要转为毫秒时间，当前本地时长13位
            if (trialBegins < 10000000000f) {
                // Values below 10^10 are taken as seconds and scaled to milliseconds. For example,
                // 1500000000 becomes 1500000000000, while a value that already has 13 digits is
                // left as is. The local time is never scaled.
                trialBegins *= 1000;
            }
            if (trialEnds < 10000000000f) {
                trialEnds *= 1000;
            }
            if (trialServer < 10000000000f) {
                trialServer *= 1000;
            }
            // Local time must have moved forward since the record was taken. A clock set back to
            // before that moment leaves the result at -1.
            if (timesNow > trialLocation) {
                // The recorded server time must lie strictly between the start and end dates;
                // equal to either bound counts as outside.
                if (trialServer > trialBegins && trialServer < trialEnds) {
                    // Uses local elapsed time against the remaining server time. For example, if
                    // the end was 4000 ms after the server time and 1500 ms of local time have
                    // passed, 2500 ms remain.
                    long useall = timesNow - trialLocation;//记录后已经使用的时间
                    long limitFree = trialEnds - trialServer;//记录时剩余的可用时间
                    if (useall < limitFree) {
                        duration = limitFree - useall;
                    }
                }
            }
        }
        return duration;
    }

    /**
     * 缓存CAD测量值
     *
     * @return
     */
    public List<CADMeasureRecord> getCADMeasureRecordList() {
        // Returns an empty list, never null, when nothing is stored, so callers can add to the
        // result directly.
        List<CADMeasureRecord> list = null;
        String value = getStringValue("getCADMeasureRecordList", "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseArray(value, CADMeasureRecord.class);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 缓存CAD测量值
     */
    public void setCADMeasureRecordList(List<CADMeasureRecord> list) {
        if (list != null) {
            setStringValue("getCADMeasureRecordList", JSON.toJSONString(list));
        } else {
            setStringValue("getCADMeasureRecordList", "");
        }
    }

    /**
     * 获取启动页到广告详情调转，传递的参数数据值
     */
    public AppAdDetail getIntentValue_AdData() {
        // Holds the ad detail passed from the splash screen to the detail screen. Returns null
        // when nothing is stored.
        AppAdDetail model = null;
        String value = getStringValue("ad_detail_model", "");
        if (!TextUtils.isEmpty(value)) {
            model = JSON.parseObject(value, AppAdDetail.class);
        }
        return model;
    }

    /**
     * 设置启动页到广告详情调转，传递的参数数据值
     */
    public void setIntentValue_AdData(AppAdDetail model) {
        if (model != null) {
            setStringValue("ad_detail_model", JSON.toJSONString(model));
        } else {
            setStringValue("ad_detail_model", "");
        }
    }

    /**
     * 获取当前CAD文件的标注CMD列表(标注点)
     */
    public List<JNINotifyParamsModel> getCADViewTagList(String strPath) {
        // Tags are kept per file under "getCADViewTagList_" plus the MD5 of the path string, so
        // two different spellings of the same file get separate lists.
        String fileKey = GCStringUtils.getMD5String(strPath);
        // When no hash can be made, a fresh empty list is returned and nothing is read or stored.
        if (TextUtils.isEmpty(fileKey)) {
            //获取不到文件key，不处理，直接返回新的
            return new ArrayList<>();
        }
        List<JNINotifyParamsModel> list = null;
        String value = getStringValue("getCADViewTagList_" + fileKey, "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseArray(value, JNINotifyParamsModel.class);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 缓存当前CAD文件的标注CMD列表(标注点)
     */
    public void setCADViewTagList(String strPath, List<JNINotifyParamsModel> list) {
        // Without a hash, nothing is written, so a list passed in for such a path is dropped
        // without notice.
        String fileKey = GCStringUtils.getMD5String(strPath);
        if (TextUtils.isEmpty(fileKey)) {
            //获取不到文件key，不处理
            return;
        }
        if (list != null) {
            //列表缓存标注点数据
            setStringValue("getCADViewTagList_" + fileKey, JSON.toJSONString(list));
        } else {
            setStringValue("getCADViewTagList_" + fileKey, "");
        }
    }

    /**
     * 新增一个标注点到集合
     */
    public void addCADViewTag(String strPath, JNINotifyParamsModel item) {
        // The new tag goes to the front, so the list runs newest first. This is a
        // read-modify-write of the whole stored list.
        List<JNINotifyParamsModel> data = getCADViewTagList(strPath);
        data.add(0, item);
        setCADViewTagList(strPath, data);
    }

    /**
     * 复制文件，对应的复制CAD标注点数据到新的文件
     */
    public void copyCADViewTag(String strPathOld, String strPathNew) {
        // Copies the tag list to the new path, then registers the new path in the local DWG cache.
        List<JNINotifyParamsModel> data = getCADViewTagList(strPathOld);
        setCADViewTagList(strPathNew, data);
        copyCacheLocalData_DWG(strPathOld, strPathNew);
    }

    public void deleteCADViewTag(String strPath) {
    }

    /**
     * 移动文件，对应的移动CAD标注点数据到新的文件
     */
    public void moveAndRenameCADViewTag(String strPathOld, String strPathNew) {
        // The list is written under the new key first and the old key is removed after, so the
        // tags exist under the new path before the old entry goes.
        List<JNINotifyParamsModel> data = getCADViewTagList(strPathOld);
        setCADViewTagList(strPathNew, data);
        removeKey("getCADViewTagList_" + GCStringUtils.getMD5String(strPathOld));
        moveAndRenameCacheLocalData_DWG(strPathOld, strPathNew);
    }

    /**
     * 获取缓存本地dwg文件列表全部数据
     */
    public List<FileModel> getCacheLocalData_DWG() {
        // A TypeReference keeps the element type, so fastjson builds FileModel objects rather than
        // generic maps. Returns an empty list when nothing is stored.
        List<FileModel> list = null;
        String value = getStringValue("ListData_LocalALL", "");
        if (!TextUtils.isEmpty(value)) {
            list = JSON.parseObject(value, new TypeReference<List<FileModel>>() {
            });
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 更新缓存本地dwg文件列表全部数据
     */
    public void setCacheLocalData_DWG(List<FileModel> listFileModels) {
        // Null is stored as an empty JSON array, not "", so the getter still parses it into an
        // empty list.
        if (listFileModels == null) {
            listFileModels = new ArrayList<>();
        }
        setStringValue("ListData_LocalALL", JSON.toJSONString(listFileModels));
    }

    /**
     * 删除指定文件缓存
     */
    public void deleteCacheLocalData_DWG(String filePath) {
        // The null check does not trigger for an empty cache, because getCacheLocalData_DWG
        // returns an empty list in that case.
        List<FileModel> listALL = getInstance().getCacheLocalData_DWG();
        if (listALL == null) {
            return;
        }
        // Scans from the end and stops at the first match, so only the last matching entry is
        // removed. The list is saved and event 819 is posted even when nothing matched.
        for (int ik = listALL.size() - 1; ik >= 0; ik--) {
            if (listALL.get(ik) != null) {
                if (GCFileUtils.isCompareFiles(listALL.get(ik).getFilePath(), filePath)) {
                    listALL.remove(ik);
                    break;
                }
            }
        }
        setCacheLocalData_DWG(listALL);
        GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
    }

    /**
     * 添加指定文件名到缓存中
     */
    public void addCacheLocalData_DWG(String filePath) {
        // Adds a path only once. Paths are compared with GCFileUtils.isCompareFiles, not by string
        // equality.
        List<FileModel> listALL = getInstance().getCacheLocalData_DWG();
        if (listALL == null) {
            return;
        }
        boolean isHave = false;
        for (int ik = listALL.size() - 1; ik >= 0; ik--) {
            if (GCFileUtils.isCompareFiles(listALL.get(ik).getFilePath(), filePath)) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            //根据路径重新生成文件模型
            FileModel itemModel = GCFileUtils.getFileModel(filePath);
            // Only a model that GCFileUtils can build and whose type the application accepts as
            // DWG is added. The save and the event 819 happen only in that case.
            if (itemModel != null && ApplicationStone.getInstance().isSupportFileType_Dwg(itemModel.getFileType())) {
                listALL.add(itemModel);
                setCacheLocalData_DWG(listALL);
                GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
            }
        }
    }

    /**
     * 复制指定文件名对应的缓存到新的路径路径
     */
    public void copyCacheLocalData_DWG(String oldfilePath, String newFilePath) {
        // Only the new path is used: the copy is registered as a fresh entry, and the old entry
        // stays.
        addCacheLocalData_DWG(newFilePath);
    }

    /**
     * 重命名指定文件名对应的缓存到新的路径路径,备注：改变了文件夹一样用这个方法
     */
    public void moveAndRenameCacheLocalData_DWG(String oldfilePath, String newFilePath) {
        GCLogUtils.d("MoveAndCopy", "moveAndRenameCacheLocalData_DWG");
        List<FileModel> listALL = getInstance().getCacheLocalData_DWG();
        if (listALL == null) {
            return;
        }
        // Unlike deleteCacheLocalData_DWG, every entry matching the old path is removed, not just
        // one.
        for (int ik = listALL.size() - 1; ik >= 0; ik--) {
            if (listALL.get(ik) != null && GCFileUtils.isCompareFiles(listALL.get(ik).getFilePath(), oldfilePath)) {
                listALL.remove(ik);
            }
        }
        // The new entry is rebuilt from the new path, so any fields of the old model are not
        // carried over.
        FileModel itemModel = GCFileUtils.getFileModel(newFilePath);
        if (itemModel != null && ApplicationStone.getInstance().isSupportFileType_Dwg(itemModel.getFileType())) {
            listALL.add(itemModel);
        }
        // The list is saved and event 819 is posted even when nothing was removed or added.
        setCacheLocalData_DWG(listALL);
        GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
    }

    /**
     * APP是否显示快捷命令
     */
    public void setQuickCommandStatus(boolean Show) {
        setBooleanValue("AppQuickCommandStatus", Show);
    }

    public boolean getQuickCommandStatus() {
        return getBooleanValue("AppQuickCommandStatus", false);
    }

    /**
     * 获取并设置备注状态
     *
     * @return
     */
    public boolean getCMDNoteStatus() {
        // Reading pushes the stored value into the native layer as a side effect each time. The
        // native call object must be ready before this getter is used.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(app.getBoolean("CMDNoteStatus", false));
        return getBooleanValue("CMDNoteStatus", false);
    }

    /**
     * 设置备注状态
     */
    public void setCMDNoteStatus(boolean boolNoteStatus) {
        // The native layer is updated before the value is saved, so the display changes even if
        // the write later fails.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(boolNoteStatus);
        setBooleanValue("CMDNoteStatus", boolNoteStatus);
    }

    /**
     * 检测快捷命令集合是否显示
     *
     * @return true显示，false不显示
     */
    public boolean checkQuickCommendListShow(int showState, Context context) {
        // Both getters filter their lists and may write them back, so this check can rewrite the
        // stored command lists.
        List<QuickCommendModel> data = getInstance().getQuickCommendList(showState, context);
        List<QuickCommendModel> dataDefault = getInstance().getQuickCommendList_Permanent(showState, context);
        boolean boolShow = false;
        //至少有一个不是默认提供的命令才显示整个命令集合
        if ((data.size() + dataDefault.size()) > 1) {
            boolShow = true;
        }
        return boolShow;
    }

    /**
     * 获取快捷命令显示集合，该集合包含了普通命令、空白填补项以及永久保留的命令
     */
    public List<QuickCommendModel> getQuickCommendListShowData(int showState, Context context) {
        // The result has Max_Count items. The normal commands come first, padded with empty models
        // or cut to fit, and the permanent commands follow at the end.
        List<QuickCommendModel> data = getInstance().getQuickCommendList(showState, context);
        List<QuickCommendModel> dataDefault = getInstance().getQuickCommendList_Permanent(showState, context);
        // Taken before anything else changes, so it counts the permanent commands after filtering.
        int dataDefaultSize = dataDefault.size();
        //移除可以显示集合中默认显示集合的数据
        for (QuickCommendModel item : dataDefault) {
            //每个默认命令只删除一个同名命令
            for (int i = data.size() - 1; i >= 0; i--) {
                // Each permanent command removes at most one normal command with the same key,
                // compared case-insensitively and searched from the end, so the same command does
                // not appear twice.
                if (item.getCommendKey().equalsIgnoreCase(data.get(i).getCommendKey())) {
                    data.remove(i);
                    break;
                }
            }
        }
        //根据默认集合中的数据数量，控制填补数据量，始终保持总数量一致
        int itemSize = data.size();
        // For example, with a Max_Count of 8 and 2 permanent commands, 6 slots remain. With 4
        // normal commands, 2 empty models are added. With 9, only the first 6 are kept.
        int itemMaxShow = QuickCommendAdapter.Max_Count - dataDefaultSize;
        if (itemSize <= itemMaxShow) {
            //数量不够，插入无用数据填补
            int itemEmpty = itemMaxShow - itemSize;
            for (int i = 0; i < itemEmpty; i++) {
                data.add(new QuickCommendModel());
            }
        } else {
            //数量超过，取值截断
            data = data.subList(0, itemMaxShow);
        }

        //插入默认显示集合中的数据
        if (dataDefaultSize > 0) {
            // Permanent commands fill the last dataDefaultSize positions in their stored order.
            // removeQuickCommend_Permanent converts a display position back to a list index using
            // this layout.
            for (QuickCommendModel item : dataDefault) {
                data.add(item);
            }
        }
        return data;
    }

    /**
     * 添加快捷命令
     *
     * @param commobItem QuickCommendModel
     */
    public void saveQuickCommend(Context mContext, QuickCommendModel commobItem, int showStype) {
        // Goes through getQuickCommendList, so the list is already filtered and is seeded with
        // CMD_OPEN if it was empty.
        List<QuickCommendModel> itemArray = getQuickCommendList(showStype, mContext);
        Iterator<QuickCommendModel> itemAll = itemArray.iterator();
        while (itemAll.hasNext()) {
            QuickCommendModel item = itemAll.next();
            // Removes every earlier entry with the same key, using an exact, case-sensitive match.
            // Re-saving a command therefore moves it instead of duplicating it.
            if (commobItem.getCommendKey().equals(item.getCommendKey())) {
                itemAll.remove();
            }
        }
        // When the list is full, one entry is evicted. In ascending mode that is index 1, so index
        // 0 stays. Otherwise it is the last entry.
        if (itemArray.size() >= QuickCommendAdapter.Max_Count) {
            //移除时间最早的，
            if (QuickCommendAdapter.SortTypeAsc) {
                //展开方式，插入方式
                itemArray.remove(1);
            } else {
                //叠加方式，插入方式
                itemArray.remove(itemArray.size() - 1);
            }
        }
        if (QuickCommendAdapter.SortTypeAsc) {
            //展开方式，插入方式
            itemArray.add(commobItem);
        } else {
            //叠加方式，插入方式
            //如果是叠加模式数量原始为0，先添加
            if (itemArray.isEmpty()) {
                // In the other mode, the new command goes to index 1, so whatever sits at index 0
                // stays first. An empty list simply receives it as its only element.
                itemArray.add(commobItem);
            } else {
                //添加到第二个位置
                itemArray.add(1, commobItem);
            }
        }
        //缓存数据
        String data = JSONArray.toJSONString(itemArray);
        // The whole list is saved under a key for this menu position, separate from the permanent
        // list's key.
        setStringValue("QuickCommendList_" + showStype, data);
    }

    /**
     * 获取快捷命令
     *
     * @return List<QuickCommendModel>
     */
    public List<QuickCommendModel> getQuickCommendList(int showState, Context context) {
        // An empty key is seeded with one CMD_OPEN command and saved at once. The list then passes
        // through the permission and language filter, which may save a shorter list.
        List<QuickCommendModel> Param = null;
        String values = getStringValue("QuickCommendList_" + showState, "");
        if (!TextUtils.isEmpty(values)) {
            Param = JSON.parseArray(values, QuickCommendModel.class);
        } else {
            Param = new ArrayList<>();
            // The seed uses the current time as its timestamp, so a key that is later cleared is
            // seeded again with a new time.
            Param.add(new QuickCommendModel(R.drawable.selector_arrow_left, "CMD_OPEN", System.currentTimeMillis()));
            String data = JSONArray.toJSONString(Param);
            setStringValue("QuickCommendList_" + showState, data);
        }
        //检测命令是否可用
        checkQuickCmdFunctionShow(context, Param, showState, false);
        return Param;
    }

    /**
     * 添加默认显示的快捷命令
     *
     * @param commobItem QuickCommendModel
     */
    public void saveQuickCommend_Permanent(Context mContext, QuickCommendModel commobItem, int showStype) {
        // Goes through getQuickCommendList_Permanent, so the list is already filtered before the
        // same-key entries are removed.
        List<QuickCommendModel> itemArray = getQuickCommendList_Permanent(showStype, mContext);
        //先移除同名项
        Iterator<QuickCommendModel> itemAll = itemArray.iterator();
        while (itemAll.hasNext()) {
            QuickCommendModel item = itemAll.next();
            if (commobItem.getCommendKey().equals(item.getCommendKey())) {
                itemAll.remove();
            }
        }
        //标注是permanent数据
        commobItem.setPermanent(true);
        // The permanent list holds at most Max_Count - 1 entries, which leaves at least one
        // display slot for normal commands. Ascending mode evicts the first entry; the other mode
        // evicts the last.
        if (itemArray.size() >= (QuickCommendAdapter.Max_Count - 1)) {
            //移除时间最早的，
            if (QuickCommendAdapter.SortTypeAsc) {
                //展开方式，插入方式
                itemArray.remove(0);
            } else {
                //叠加方式，插入方式
                itemArray.remove(itemArray.size() - 1);
            }
        }
        //展开方式，插入方式->存储的新数据在最后
        if (QuickCommendAdapter.SortTypeAsc) {
            // In ascending mode the newest entry goes last. In the other mode it goes to index 0,
            // so eviction from the end always removes the oldest.
            itemArray.add(commobItem);
        } else {
            //叠加方式，插入方式->存储的新数据在最前
            itemArray.add(0, commobItem);
        }
        //缓存数据
        String data = JSONArray.toJSONString(itemArray);
        setStringValue("QuickCommendList_Permanent_" + showStype, data);
    }

    /**
     * 获取快捷命令
     *
     * @return List<QuickCommendModel>
     */
    public List<QuickCommendModel> getQuickCommendList_Permanent(int showState, Context context) {
        // Returns an empty list, never null, when nothing is stored. Nothing is seeded here,
        // unlike getQuickCommendList.
        List<QuickCommendModel> Param = null;
        String values = getStringValue("QuickCommendList_Permanent_" + showState, "");
        if (!TextUtils.isEmpty(values)) {
            Param = JSON.parseArray(values, QuickCommendModel.class);
        } else {
            Param = new ArrayList<>();
        }
        //检测命令是否可用
        checkQuickCmdFunctionShow(context, Param, showState, true);
        return Param;
    }

    /**
     * 移除默认显示的快捷命令
     *
     * @param index
     * @param showStype
     */
    public void removeQuickCommend_Permanent(Context context, int showStype, int index) {
        // Turns a display position into an index in the permanent list, based on the layout built
        // by getQuickCommendListShowData.
        List<QuickCommendModel> Param = getQuickCommendList_Permanent(showStype, context);

        // For example, with a Max_Count of 8, 3 permanent commands and display position 6: maxShow
        // is 2 and itemStartIndex is 1, the second permanent command. Positions before the
        // permanent block give a negative index and remove nothing.
        int maxShow = QuickCommendAdapter.Max_Count - index;
        int itemStartIndex = Param.size() - maxShow;
        if (Param != null && itemStartIndex >= 0 && Param.size() > itemStartIndex) {
            Param.remove(itemStartIndex);
        }
        // The list is written back even when nothing was removed.
        String data = JSONArray.toJSONString(Param);
        setStringValue("QuickCommendList_Permanent_" + showStype, data);
    }

    /**
     * 检测快捷命令的指定功能权限点是否可用
     *
     * @param commendList    快捷命令集合
     * @param isPermanent    是否是常驻显示快捷命令
     * @param menuSelectType 菜单显示位置索引
     */
    private void checkQuickCmdFunctionShow(Context context, List<QuickCommendModel> commendList, int menuSelectType, boolean isPermanent) {
        // An empty list is neither filtered nor written. For items that carry a permission point
        // id, the context must be a BaseActivity, or the cast throws.
        if (!commendList.isEmpty()) {
            //遍历查找对应权限点的命令，权限点未激活的命令不可以使用
            Iterator<QuickCommendModel> iterator = commendList.iterator();
            while (iterator.hasNext()) {
                QuickCommendModel item = iterator.next();
                //有权限点但权限点没有激活，移除该快捷命令
                if (!TextUtils.isEmpty(item.getFunctionPointId())) {
                    // A command whose permission point is not active is removed, and the check
                    // moves on to the next item.
                    if (!((BaseActivity) context).checkFunctionPointShow(item.getFunctionPointId())) {
                        iterator.remove();
                        continue;
                    }
                }
                //检测是测量批注
                if ("CMD_DIMCOORD".equalsIgnoreCase(item.getCommendKey())) {
                    //不是中文系统的移除
                    if (!GCDeviceUtils.checkLanguageChinese()) {
                        // CMD_DIMCOORD is removed unless GCDeviceUtils reports a Chinese-language
                        // system; the key is compared case-insensitively.
                        iterator.remove();
                    }
                }
            }
            //列表缓存数据
            if (isPermanent) {
                //默认数据
                String data = JSONArray.toJSONString(commendList);
                // The filtered list is written back, so removed commands stay removed even if the
                // permission or language changes later.
                setStringValue("QuickCommendList_Permanent_" + menuSelectType, data);
            } else {
                //用户插入数据
                String data = JSONArray.toJSONString(commendList);
                setStringValue("QuickCommendList_" + menuSelectType, data);
            }
        }
    }

    /**
     * 广告类型是否为1
     *
     * @param adIds
     * @return
     */
    public boolean checkAdTypeIsAds(String adIds) {
        // Only ids "1" and "8" read an ad_type. Any other id returns false. With the built-in
        // default settings the type is 2, so the answer is false.
        AppSetting_Ad adModel = getInstance().getAdSetting();
        int itemCash = 0;
        if (adIds.equalsIgnoreCase("1")) {
            //首页广告
            itemCash = adModel.getAd_setting_homeBanner().getAd_type();
        } else if (adIds.equalsIgnoreCase("8")) {
            //绘图广告
            itemCash = adModel.getAd_setting_drawing().getAd_type();
        }
        if (itemCash == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示命令名称
     */
    public void setShowCommandName(boolean Show) {
        // Defaults to false, so command names stay hidden until this is set.
        setBooleanValue("showCommandName", Show);
    }

    public boolean isShowCommandName() {
        return getBooleanValue("showCommandName", false);
    }

    /**
     * 是否同意了APP协议
     */
    public void setAppAgreementAllowStatus(boolean appAgreementAllowStatus) {
        // Defaults to false, so the agreement counts as not accepted until this is set.
        setBooleanValue("AppAgreementAllowStatus", appAgreementAllowStatus);
    }

    public boolean getAppAgreementAllowStatus() {
        return getBooleanValue("AppAgreementAllowStatus", false);
    }

    /**
     * 用户在登陆和邮箱登陆时，点击查看协议项
     */
    public void setAppAgreementLookNow(boolean boolLookNow) {
        setBooleanValue("AppAgreementLookNow", boolLookNow);
    }

    public boolean getAppAgreementLookNow() {
        return getBooleanValue("AppAgreementLookNow", false);
    }

    /**
     * 是不是已经提示过：登陆和邮箱登陆时，点击查看协议项
     */
    public void setAppAgreementLookNowFirst(boolean boolLookNow) {
        setBooleanValue("AppAgreementLookNowFirst", boolLookNow);
    }

    public boolean getAppAgreementLookNowFirst() {
        return getBooleanValue("AppAgreementLookNowFirst", false);
    }

    /**
     * 用户在登陆和邮箱登陆时，点击查看协议项版本
     */
    public void setAppAgreementSubmitVersion(float floSubmitDate) {
        // Stored as a float. The default of 0 is lower than the 4.0 agreement version in the
        // default AppParams.
        setFloatValue("AppAgreementSubmitVersion", floSubmitDate);
    }

    public float getAppAgreementSubmitVersion() {
        return getFloatValue("AppAgreementSubmitVersion", 0f);
    }

    /**
     * 用户在登陆和邮箱登陆时，点击查看协议项时间
     */
    public void setAppAgreementSubmitTime(long lngSubmitDate) {
        // Defaults to 0 when no submit time has been stored.
        setLongValue("AppAgreementSubmitTime", lngSubmitDate);
    }

    public long getAppAgreementSubmitTime() {
        return getLongValue("AppAgreementSubmitTime", 0L);
    }

    /**
     * 验证APP是否在禁止广告的有效期内，当前始终不在禁止期
     */
    public boolean checkAppDisturbAD_Status() {
        // Always returns false, so checkAdSettingStatus never stops early on it.
        return false;
    }

    /**
     * 应用安装完成的记录时间
     */
    public void setAppInstallComplete_Time(long lngDisturbAD_Time) {
        // getAppVersionCode writes this value while no version code is stored, and it defaults to
        // 0 when never set.
        setLongValue("AppInstallComplete_Time", lngDisturbAD_Time);
    }

    public long getAppInstallComplete_Time() {
        return getLongValue("AppInstallComplete_Time", 0L);
    }


    /**
     * 权限拒绝标记
     */
    public void setAppPermissionsRefused(String code, boolean boolLookNow) {
        // The code is appended with no separator, so a code must not make one key equal to
        // another. For example, the code "_NotAsk1" would collide with the not-ask key for code
        // "1".
        setBooleanValue("AppPermissionsRefused" + code, boolLookNow);
    }

    public boolean getAppPermissionsRefused(String code) {
        return getBooleanValue("AppPermissionsRefused" + code, false);
    }

    /**
     * 权限拒绝且不再询问标记
     */
    public void setAppPermissionsRefused_NotAsk(String code, boolean boolLookNow) {
        // Kept separately from the plain refusal flag, so the two flags must be set and read on
        // their own.
        setBooleanValue("AppPermissionsRefused_NotAsk" + code, boolLookNow);
    }

    public boolean getAppPermissionsRefused_NotAsk(String code) {
        return getBooleanValue("AppPermissionsRefused_NotAsk" + code, false);
    }

}
