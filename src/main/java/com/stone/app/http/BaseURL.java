/*
 * Holds the relative endpoint paths for cloud notes, folders, files, account, store and other
 * services, plus the server response codes the app reacts to. It also builds full request URLs by
 * putting a base address in front of one of these paths. Each builder reads the server-link object
 * from AppSharedPreferences every time it is called, so its result follows whatever link is stored
 * at that moment. When no link is stored, a builder returns "". Most builders drop one trailing
 * slash from the base before appending, which fits the paths here since each starts with "/". The
 * gateway builder instead appends a utoken query parameter.
 */
package com.stone.app.http;

import android.text.TextUtils;

import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * 页面地址的父类
 */
public class BaseURL {
    /**
     * This field is not final, so any code can reassign it at runtime. It holds the charset as a
     * lower-case name string rather than a Charset object.
     */
    public static String CHAR_SET = "utf-8";


    /**
     * Like the folder and file paths below, this path uses the ".do" suffix, while the cloud note
     * and share paths use ".json".
     */
    public static final String MY_CLOUD_CUSTOMER ="/customer/getinfo.do"; // 查询云端空文件大小等信息




    //网盘模块相关
    public static final String MY_CLOUD_NOTE_UPLOAD = "/cloud/note/postNotes.json"; // 备忘录上传
    /**
     * The note paths sit under "/cloud/note" and the share paths under "/cloud/share". The one
     * exception is the shared-note list below, which uses the note prefix.
     */
    public static final String MY_CLOUD_NOTE_DOWNLOAD = "/cloud/note/getNotes.json"; // 镜像备忘录下载
    public static final String MY_CLOUD_NOTE_SYNC_FINISH = "/cloud/note/callBackServer.json"; // 备忘录同步上传完毕
    public static final String MY_CLOUD_NOTE_SHARE_CREATE = "/cloud/share/createShare.json"; // 创建分享
    public static final String MY_CLOUD_NOTE_SHARE_LIST = "/cloud/share/getShareList.json"; // 获取个人分享列表
    public static final String MY_CLOUD_NOTE_SHARE_UPDATE = "/cloud/share/updateShare.json"; // 更新分享
    public static final String MY_CLOUD_NOTE_SHARE_OPEN = "/cloud/share/openShare.json"; // 打开分享(云盘获取)
    public static final String MY_CLOUD_NOTE_SHARE_TIME = "/cloud/share/getPeriods.json"; // 查询分享截止时长
    public static final String MY_CLOUD_NOTE_SHARE_GET = "/cloud/note/getShareNotes.json"; // 获取分享的备忘录列表
    public static final String MY_CLOUD_NOTE_SHARE_SAVE = "/cloud/share/transferShare.json"; // 转存分享（保存至个人云盘）
    public static final String MY_CLOUD_NOTE_DOWNLOAD_SHARE = "/cloud/share/downloadShareFile.json"; // 下载分享文件


    /**
     * Folder and file operations form two parallel path sets with the same verbs (new, move,
     * getinfo, delete, edit, list), differing only in the first path segment.
     */
    public static final String MY_CLOUD_FOLDER_NEW = "/folder/new.do"; // 创建文件夹分类
    public static final String MY_CLOUD_FOLDER_MOVE = "/folder/move.do"; // 移动分类
    public static final String MY_CLOUD_FOLDER_INFO = "/folder/getinfo.do"; // 分类信息获取
    public static final String MY_CLOUD_FOLDER_DELETE = "/folder/delete.do"; // 删除分类
    public static final String MY_CLOUD_FOLDER_EDIT = "/folder/edit.do"; // 编辑分类
    public static final String MY_CLOUD_FOLDER_LIST = "/folder/list.do"; // 获取分类列表

    public static final String MY_CLOUD_FILE_LIST = "/file/list.do"; // 获取图纸列表
    public static final String MY_CLOUD_FILE_DELETE = "/file/delete.do"; // 删除图纸
    public static final String MY_CLOUD_FILE_EDIT = "/file/edit.do"; //  编辑图纸
    public static final String MY_CLOUD_FILE_MOVE = "/file/move.do"; // 移动图纸分类
    public static final String MY_CLOUD_FILE_INFO = "/file/getinfo.do"; // 图纸信息获取
    public static final String MY_CLOUD_FILE_NEW = "/file/new.do"; // 新建图纸

    /**
     * This path sits under "/file", while the upload, thumbnail and download paths that follow sit
     * at the root. Prefixing any of them with a base therefore gives a URL directly under that
     * host.
     */
    public static final String MY_CLOUD_FILE_UPLOAD_CHECK = "/file/detectUpload.do"; // 上传图纸前检测文件夹与文件大小
    public static final String MY_CLOUD_FILE_UPLOAD_DRAWING = "/upload.do"; // 我的云图上传
    public static final String MY_CLOUD_FILE_DOWNLOAD_THUMB = "/getthumb.do"; // 下载图纸缩略图
    public static final String MY_CLOUD_FILE_DOWNLOAD_DRAWING = "/download.do"; // 下载我的云图相关图纸

    /**
     * The trailing "?" lets query parameters be appended straight away. With gateway base G,
     * getRequestURL_ZUUL on this path keeps the "?" and yields G +
     * "/file/getUploadConfig.json?utoken=" + token.
     */
    public static final String OSS_UPLOAD_CONFIG = "/file/getUploadConfig.json?"; // OSS配置获取（上传）
    /**
     * There is no trailing "?" here, so getRequestURL_ZUUL adds one: with gateway base G it yields
     * G + "/file/getSignedUrl.json?utoken=" + token.
     */
    public static final String OSS_DOWNLOAD_CONFIG = "/file/getSignedUrl.json"; // OSS配置获取（下载）


    /**
     * 账号相关
     */
    public static final String ACTION_ACCOUNT_ACTIVITY_batchUploadActions = "/activity/energy/batchUploadActions.json"; // 批量上传行为
    public static final String ACTION_ACCOUNT_MEASURING_RULER = "/api/v2/getMeasuringRulerList"; // 获取测量工具列表
    /**
     * These two paths already end in "utoken=", so whoever uses them must append the token value
     * directly after the string.
     */
    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_EMAIL = "/notify/email/sendSimpleEmail.json?utoken="; // 获取邮箱验证码
    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_PHONE = "/notify/sms/sendTextSms.json?utoken="; // 获取手机验证码
    public static final String ACTION_ACCOUNT_ACTIVATE_EMAIL = "/api/v2/sendActivateEmail"; // 邮箱激活信
    public static final String ACTION_ACCOUNT_SAVE_FEEDBACK = "/advice/saveFeedBack"; // 保存反馈信息
    /**
     * Register, login, password recovery and the verification-code paths use the "/api/v3" prefix,
     * while most other account paths use "/api/v2".
     */
    public static final String ACTION_ACCOUNT_REGISTER = "/api/v3/register"; // 注册
    public static final String ACTION_ACCOUNT_LOGIN = "/api/v3/login"; // 登陆
    public static final String ACTION_ACCOUNT_PASSWORD_FIND = "/api/v3/update4Findpwd"; // 找回密码
    public static final String ACTION_ACCOUNT_VERIFICATION_MOBILE = "/api/v3/sendVerificationCode"; // 登陆注册获取验证码（手机号）
    public static final String ACTION_ACCOUNT_VERIFICATION_EMAIL = "/api/v3/sendVerificationCodeEmail"; // 登陆注册获取验证码（邮箱）
    public static final String ACTION_ACCOUNT_MOBILE_EMAIL_CHECK = "/api/v2/checkLoginNameExist"; // 手机号、邮箱存在验证
    public static final String ACTION_ACCOUNT_PERMISSIONS_LIST = "/api/v2/getUserPrivilegeList"; // 获取用户产品列表与功能包含信息
    public static final String ACTION_ACCOUNT_THIRD_LOGIN = "/api/v2/loginByThirdParty"; // 第三方登录
    public static final String ACTION_ACCOUNT_THIRD_REGISTER = "/api/v3/createUserByThirdParty"; // 第三方注册
    public static final String ACTION_ACCOUNT_THIRD_BIND = "/api/v2/bindThirdParty"; // 第三方绑定
    public static final String ACTION_ACCOUNT_THIRD_BIND_LOGIN = "/api/v2/bindThirdPartyByLogin"; // 第三方登录绑定
    public static final String ACTION_ACCOUNT_THIRD_BIND_LIST = "/api/v2/bindThirdPartyList"; // 第三方绑定列表
    public static final String ACTION_ACCOUNT_THIRD_UNBIND = "/api/v2/unBindThirdParty"; // 第三方解除绑定
    public static final String ACTION_ACCOUNT_PASSWORD_EDIT = "/api/v2/updatePassword"; // 改密码
    public static final String ACTION_ACCOUNT_VERIFICATION_PASSWORD = "/api/v2/checkVerificationPwd"; // 密码校验
    public static final String ACTION_ACCOUNT_USERINFO_GET = "/api/v2/userInfo"; // 获取用户信息
    public static final String ACTION_ACCOUNT_USERINFO_EDIT = "/api/v2/editSimpleInfo"; // 修改基本信息
    public static final String ACTION_ACCOUNT_USERINFO_HEAD = "/api/v2/uploadFavicon"; // 上传头像
    public static final String ACTION_ACCOUNT_VERIFICATION_CHECK = "/api/v2/checkVerificationCode"; // 验证验证码
    public static final String ACTION_ACCOUNT_USERINFO_MOBILEOREMAIL = "/api/v2/updateMobileOrEmail"; // 修改手机号或邮箱
    public static final String ACTION_ACCOUNT_AGREEMENT_USERGRANT = "/api/v2/userGrant"; // 服务协议
    public static final String ACTION_ACCOUNT_DEVICE_LIST = "/api/v2/loadBindDeviceInfo"; // 获取已绑定设备列表
    public static final String ACTION_ACCOUNT_DEVICE_UNBIND = "/api/v2/unBindDevice"; // 解绑设备
    public static final String ACTION_ACCOUNT_USER_CANCEL = "/api/v2/userCancelAccount"; // 账号注销
    /**
     * These two pages carry a fixed utm_medium query parameter inside the path, so extra
     * parameters need "&" rather than "?".
     */
    public static final String ACTION_ACCOUNT_USER_FREEZING = "/h5/freeze/descp?utm_medium=app_pricing"; // 订阅暂停规则说明
    public static final String ACTION_ACCOUNT_USER_SUBSCRIBE_CANCEL = "/h5/cancel/renewal?utm_medium=app_pricing"; // 取消订阅说明


    /**
     * 店铺相关
     */
    public static final String ACTION_ORDER_PAYMENT_LAST = "/api/v2/getActiveOrderPayment"; // 获取可用的支付方式
    /**
     * Order creation and submission are separate endpoints, both under "/api/v3", while the
     * remaining store paths are under "/api/v2".
     */
    public static final String ACTION_ORDER_CREATE = "/api/v3/createOrder"; // 创建订单(预订单)
    public static final String ACTION_ORDER_SUBMIT = "/api/v3/submitOrder"; // 提交订单
    public static final String ACTION_ORDER_EXCHANGE_CODE = "/api/v2/exchange"; // 兑换码兑换商品
    public static final String ACTION_ORDER_SYNC= "/api/v2/synProductOrder"; // 同步订单
    public static final String ACTION_ORDER_PRODUCT_LIST = "/api/v2/getProductList"; // 获取最新产品列表
    public static final String ACTION_ORDER_DETAIL = "/api/v2/getUserOrderDetail"; // 获取订单详情
    public static final String ACTION_ORDER_LIST = "/api/v2/getUserOrderList"; // 获取用户的订单列表
    public static final String ACTION_ORDER_PRODUCT_DETAIL= "/api/v2/getProductById"; // 根据id获取产品相关详情信息
    public static final String ACTION_ORDER_PRODUCT_PRICE_DETAIL= "/api/v2/getPriceById"; // 根据id获取产品价格列表信息
    public static final String ACTION_ORDER_PRODUCT_PRICE_LIST = "/api/v2/getProductItemById"; // 根据id获取产品计费项列表
    public static final String ACTION_ORDER_PRODUCT_FUNCTION_LIST= "/api/v2/getProductDetailByItemId"; // 获取包含功能列表
    public static final String ACTION_ORDER_SUBSCRIPTION_EXPLAIN = "/api/v2/getSubscriptionDescr"; // 获取订阅说明


    /**
     * 付费相关
     */
    public static final String ONE_CLICK_LOGIN_OR_REGISTER = "/api/v3/oneClickRegisterOrLogin"; // 一键登录
    /**
     * This path sits in the payment group, next to the one-click login path, which the existing
     * comment labels as login.
     */
    public static final String ACTION_GOOGLE_PLAY_SUBSCRIPTION_STATE = "/api/v3/getGoogleSubState"; // 获取google续费状态


    /**
     * 其他模块
     */
    public static final String ACTION_APP_MESSAGE = "/SupportData.php"; // 获取消息列表
    public static final String ACTION_APP_AD_SERVER = "/api/v2/getAdServer"; // app后台广告位服务地址获取
    public static final String ACTION_APP_AD_SETTING = "/api/v2/adSetting"; // app后台广告位配置获取
    public static final String ACTION_APP_FUNCTION_SUPPORT = "/api/v2/functionSupport"; // 技术支持配置获取
    public static final String ACTION_APP_UPGRADE_CHECK = "/api/v2/appUpgradeCheck"; //  升级检测
    public static final String ACTION_APP_VIP_TRY_GET = "/api/v2/appTryGet"; //  试用领取
    public static final String ACTION_APP_PARAMS_SETTING = "/api/v2/getAppParams"; //  服务配置


    /**
     * 跳转到登录页面的返回码
     */
    public static final String[] RESPONSE_CODE_RELOGIN = new String[] {
            "104",//当前token为空
            "105",//token已失效
            "106",//token已过期
            "108",
            "110",//用户状态异常
            "111",//访问非法
            "112",//访问非法
            "10001",//用户不存在
            "980002" ,//第三方登录失败
            "0000005",
            "1000008"
    };

    /**
     * This code is kept apart from the re-login list. The related "980002" third-party failure
     * code is in that list, but this not-bound code is not.
     */
    public final static String RESPONSE_CODE_THIRD_BIND_NO = "980003";//第三方未绑定

    /**
     * This code is a separate constant from the re-login list and signals that the service address
     * has moved.
     */
    public final static String RESPONSE_CODE_SERVER_JUMP = "980001";//服务地址改变，需要重定向


    /**
     * 新网站地址
     */
    public static String getRequestURL_User_Login(){
        // Unlike the other builders, this one takes no path. It returns the stored user_login
        // value unchanged, with no slash trimming, or "" when no link is stored or the value is
        // empty.
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null){
            urlStr = AppSharedPreferences.getInstance().getServerLink().getUser_login();
            // TextUtils.isEmpty treats both null and "" as empty, so a null value becomes "" and
            // the method never returns null.
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
        }
        return urlStr;
    }
    /**
     * 新网站地址
     */
    public static String getRequestURL_User(String strAction){
        // This builder uses the user_server base: for example, base B + "/" joined with
        // "/api/v3/login" gives B + "/api/v3/login".
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getUser_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            // Only one trailing slash is removed. A base ending in "//" would still keep one slash
            // before the path's leading "/".
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            // If a link is stored but its base is empty, the result is the bare relative path. The
            // final return "" applies only when no link is stored at all.
            return urlStr + strAction;
        }
        return "";
    }

    /**
     * This builder follows the same steps as getRequestURL_User but reads the api_server base.
     */
    public static String getRequestURL_Folder(String strAction){
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getApi_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            return urlStr + strAction;
        }
        return "";
    }

    /**
     * 新网站地址
     */
    public static String getRequestURL_File(String strAction){
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getCloud_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            return urlStr + strAction;
        }
        return "";
    }
    /**
     * This builder reads the yuntu_server base.
     */
    public static String getRequestURL_Yuntu(String strAction){
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getYuntu_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            return urlStr + strAction;
        }
        return "";
    }

    /**
     * 新网站地址
     */
    public static String getRequestURL_H5(String strAction){
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getYuntu_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            return urlStr + strAction;
        }
        return "";
    }
    /**
     * This builder reads the global_server base.
     */
    public static String getRequestURL_Global(String strAction){
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getGlobal_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            if (urlStr.endsWith("/")){
                urlStr = urlStr.substring(0,urlStr.length()-1);
            }
            return urlStr + strAction;
        }
        return "";
    }
    /**
     * 网关地址，附带用户token参数
     */
    public static String getRequestURL_ZUUL(String strAction){
        // Unlike the other builders, this one does not strip a trailing slash from the gateway
        // base. A base ending in "/" plus a path starting with "/" keeps both slashes.
        String urlStr = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            urlStr = AppSharedPreferences.getInstance().getServerLink().getGateway_server();
            urlStr = !TextUtils.isEmpty(urlStr) ? urlStr : "";
            // A "?" is added only when the path does not already end with one. For example,
            // "/file/getSignedUrl.json" becomes "/file/getSignedUrl.json?", while "/api/pricing?"
            // stays as it is.
            strAction = strAction.endsWith("?") ? strAction : strAction + "?";
            // The current user token is read at call time, so a URL built before login or after a
            // token change carries whatever token was stored when it was built.
            strAction += "utoken=" + AppSharedPreferences.getInstance().getUserToken();
            return urlStr + strAction;
        }
        return "";
    }


    /**
     * The H5 page paths already include their query strings, such as type or utm_medium. Any
     * further parameters must therefore be joined with "&".
     */
    public static final String H5_CAD_NOTE_HELP = "/h5/notesInstructions?type=1"; // 备忘录注意事项（H5方式）
    public static final String H5_CAD_NOTE_SHARE = "/h5/sharingDescription?type=1"; // 分享云图说明（H5方式）
    public static final String H5_PRODUCT_SHOW_TRY = "/h5/try/info?utm_medium=app_setting"; // 试用说明（H5方式）

    public static final String H5_PRODUCT_SHOW ="/h5/pricing?utm_medium=app_setting"; // 产品价格说明（H5方式）
    public static final String H5_PRODUCT_PAY_EXPLAIN ="/h5/paid/descp?utm_medium=app_pricing"; // 支付条款（H5方式）
    public static final String H5_PRODUCT_PAY ="/h5/pricing?utm_medium=app_buy"; // 购买页面（H5方式）

    public static final String H5_PRODUCT_UPGRADE ="/h5/upgrade?utm_medium=app_setting"; // 升级页面（H5方式）
    /**
     * This path ends in "?", like OSS_UPLOAD_CONFIG. When passed through getRequestURL_ZUUL, no
     * second "?" is added before "utoken=".
     */
    public static final String ACTION_VIP_FUNCTION_LIST_SHOW = "/api/pricing?"; // 会员功能列表

    public static final String H5_PRODUCT_UPGRADE_EXPLAIN ="/h5/upgrade/descp?utm_medium=app_setting"; // 升级说明（H5方式）


}
