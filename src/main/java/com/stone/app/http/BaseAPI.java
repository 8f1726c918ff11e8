/*
 * Builds and sends the app's HTTP calls through xUtils' x.http(), and also builds the H5 page URLs
 * that the app opens. Most request methods take a base URL from BaseURL and start from
 * getRequestParamsOld (the .do folder and file services) or getRequestParamsNew (the /api
 * services). They then add their own body fields and post asynchronously, and the response arrives
 * in the caller's callback. Both builders read the user token and user id from
 * AppSharedPreferences, and device details from GCDeviceUtils, each time they run, so a request
 * uses whatever login state is stored at the moment it is built. Signed endpoints add ts and then
 * sign as the last step, because getSign_NewAPI hashes only the body fields present when it is
 * called; the two verification-code calls send a JSON envelope instead of form fields.
 */
package com.stone.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.NewOrder;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEncodeUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no instance state: every member is static. Apart from its arguments, each request depends
 * only on values read from AppSharedPreferences and GCDeviceUtils when it is built. A token saved
 * between two calls therefore shows up in the second call without any reset here.
 */
public class BaseAPI {
    /**
     * Sent as clientType by both form builders, by getServerList, by getServerLink and by every H5
     * URL builder, and it also goes into the JSON clientInfo. Because the field is public and not
     * final, reassigning it changes every request built afterwards.
     */
    public static String App_ClientType = "DF_Android_lite";

    //服务器签名
    public static String getSign_NewAPI(String strUrl, RequestParams requestParams) {
        // Copies the body parameters into a map keyed by name, so a name added twice contributes
        // only its last value. Query-string parameters are never read here, so they are not
        // covered by the signature.
        Map<String, String> map = new HashMap<>();
        for (KeyValue keyValue : requestParams.getBodyParams()) {
            map.put(keyValue.key, keyValue.getValueStrOrEmpty());
        }
        List<String> list = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> e : entrySet) {
            // The sign entry is skipped, so signing params that already hold a sign gives the same
            // result as signing them without it.
            if ("sign".equals(e.getKey())) {
                continue;
            }
            // Fields with empty values are left out of the signed text; for example, an empty mac
            // or channelCode does not appear in it. Each kept entry carries its trailing '&' from
            // this point on.
            if (e.getValue().length() > 0) {
                list.add(e.getKey() + "=" + e.getValue() + "&");
            }
        }
        String result;
        int size = list.size();
        String[] arrayToSort = list.toArray(new String[size]);
        // Sorts the whole "name=value&" strings case-insensitively, so the name mostly decides the
        // order, and '=' sorts before letters, which puts "device=..." ahead of "deviceModel=...".
        // Example: b=2&, A=1& and utoken=t& sort to A=1&, b=2&, utoken=t&.
        Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(arrayToSort[i]);
        }
        // With a stored token, the text ends in key=<utoken>, and utoken also stays inside the
        // sorted list. Continuing the example gives A=1&b=2&utoken=t&key=t. Since the builders add
        // utoken only when it is non-empty, this branch means the user has a token.
        if (map.get("utoken") != null) {
            result = sb.append("key=" + map.get("utoken")).toString();
        } else {
            //去除第一项末尾的&符号,取其值作为key
            String[] str1 = arrayToSort[0].substring(0, arrayToSort[0].length() - 1).split("=");
            // Without utoken, the key is the value of the first sorted entry; for example, a first
            // entry "channelCode=abc&" gives key=abc. This needs at least one non-empty body field
            // other than sign. A value that itself contains '=' contributes only the part before
            // its first '='.
            result = sb.append("key=" + str1[1]).toString();
        }
        // Every signed endpoint in this class passes its API path here, such as /api/v3/login, not
        // the full URL, so the hashed text reads like "/api/v3/login?A=1&b=2&utoken=t&key=t".
        result = strUrl + "?" + result;
        // The MD5 hex is upper-cased here; getSignature further down returns its MD5 without this
        // step.
        String sign = GCStringUtils.getMD5String(result).toUpperCase();
        GCLogUtils.d("sign:", sign);
        return sign;
    }

    /**
     * Wraps business data in the envelope {clientInfo, style:0, secret:0, data} used by the
     * JSON-body verification-code calls. If building or serialising throws, it returns an empty
     * string, and the callers send that empty string as the body as it is.
     */
    public static String getRequestParamsJSON(JSONObject bizDataJson) {
        String requestParamJSON = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientInfo", getClientInfoJson());
            jsonObject.put("style", 0);
            jsonObject.put("secret", 0);
            jsonObject.put("data", bizDataJson);
            GCLogUtils.d("requestParamJSON:", jsonObject.toString());
            requestParamJSON = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParamJSON;
    }

    /**
     * Starts every JSON business payload with the stored user id, the app's own device UUID and
     * the package name. Callers put their own fields into the returned object before wrapping it
     * with getRequestParamsJSON. If any lookup throws, an empty object is returned instead.
     */
    public static JSONObject getBizDataJson() {
        JSONObject jsonObjectData = null;
        try {
            jsonObjectData = new JSONObject();
            jsonObjectData.put("userId", AppSharedPreferences.getInstance().getUserId());//用户id
            jsonObjectData.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));//String//设备id
            jsonObjectData.put("packageCode", GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()));//String//包名
        } catch (Exception e) {
            e.printStackTrace();
            jsonObjectData = new JSONObject();
        }
        return jsonObjectData;
    }

    /**
     * Mirrors the client and device fields of getRequestParamsNew as a JSON object for the
     * envelope's clientInfo. If any single lookup throws, the whole object is replaced by an empty
     * one, so it is never sent half filled.
     */
    public static JSONObject getClientInfoJson() {
        JSONObject jsonObjectClientInfo = null;
        try {
            jsonObjectClientInfo = new JSONObject();
            jsonObjectClientInfo.put("language", GCDeviceUtils.getLanguageGstar());//String//应用语言
            jsonObjectClientInfo.put("country", GCDeviceUtils.getCountry());//String//国家参考ISO标准
            jsonObjectClientInfo.put("clientType", App_ClientType);//String//客户端应用标识
            jsonObjectClientInfo.put("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));//String//客户端应用版本
            jsonObjectClientInfo.put("clientPackage", GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()));//String//客户端应用包名

            jsonObjectClientInfo.put("fromAndroid", "1");//String//来自Android
            jsonObjectClientInfo.put("device", getDeviceInfo());//String//设备系统信息
            jsonObjectClientInfo.put("deviceName", GCDeviceUtils.getDeviceName());//String//终端品牌型号
            jsonObjectClientInfo.put("deviceModel", GCDeviceUtils.getDeviceModel());//String//model
            jsonObjectClientInfo.put("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));//String//设备唯一标识符
            jsonObjectClientInfo.put("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));//String//用户终端mac地址
            jsonObjectClientInfo.put("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));//String//用户终端ip地址
            jsonObjectClientInfo.put("source", "android");//String//来自Android

            jsonObjectClientInfo.put("ver", "2");//String//推广app的信息版本号
            jsonObjectClientInfo.put("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));//String//推广码
        } catch (Exception e) {
            e.printStackTrace();
            jsonObjectClientInfo = new JSONObject();
        }
        return jsonObjectClientInfo;
    }

    /**
     * Form parameters for the older .do endpoints. It adds utoken and uid only when they are
     * stored and non-empty, plus a smaller client set than getRequestParamsNew: language, country,
     * uuid, mac, ip, source and ver are not included.
     */
    public static RequestParams getRequestParamsOld(String strUrl) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken()))
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId()))
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        return params;
    }

    /**
     * Form parameters for the /api endpoints. Because utoken is added only when non-empty, its
     * presence is what makes getSign_NewAPI use the token as its key. Callers add their endpoint
     * fields to the returned object before posting, and signed callers add ts and sign after all
     * of them.
     */
    public static RequestParams getRequestParamsNew(String strUrl) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken()))
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId()))
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        params.addBodyParameter("language", GCDeviceUtils.getLanguageGstar());
        params.addBodyParameter("country", GCDeviceUtils.getCountry());
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("source", "android");//来自Android
        params.addBodyParameter("ver", "2");//String//推广app的信息版本号
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        return params;
    }

    /**
     * Produces "Android-<brand>-<model>-<osVersion>-<country>". The country here comes from the
     * default Locale, whereas the separate country fields use GCDeviceUtils.getCountry, so the two
     * can differ.
     */
    public static String getDeviceInfo() {
        return String.format("Android-%s-%s-%s-%s",
                GCDeviceUtils.getDeviceBRAND(),//BRAND
                GCDeviceUtils.getDeviceModel(),
                GCDeviceUtils.getDeviceVersion(),
                Locale.getDefault().getCountry());
    }

    /**
     * DES-encrypts "@@" followed by the current epoch milliseconds with a fixed key, so two calls
     * in different milliseconds produce different tokens. getServerList sends the result as
     * authtoken.
     */
    public static String getAuthToken() {
        return GCEncodeUtils.encodeByDES("DES_KEY_PLACEHOLDER", "@@" + System.currentTimeMillis());
    }

    /**
     * Auto-resume lets an interrupted download continue into the same file. Turning auto-rename
     * off keeps the result exactly at strFilePathSaveLocal, where the caller expects to find it.
     */
    public static void downloadFile(String strUrl, String strFilePathSaveLocal, xUtilsCallBackProgress<File> callBack) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setAutoRename(false);//设置是否根据头信息自动命名文件
        params.setSaveFilePath(strFilePathSaveLocal);//设置保存到文件路径
        x.http().get(params, callBack);
    }

    /**
     * When params is given, strUrl is ignored and the request goes to the URL already held in
     * params; a fresh common request is built for strUrl only when params is null. The HTTP-verb
     * helpers below follow the same rule.
     */
    public static void downloadFile(String strUrl, RequestParams params, xUtilsCallBackProgress<File> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().get(requestParams, callBack);
    }

    /**
     * Runs asynchronously; the caller learns the outcome only through the callback's methods.
     */
    public static void httpGET(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().get(requestParams, callBack);
    }

    public static void httpPOST(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().post(requestParams, callBack);
    }

    /**
     * PUT, PATCH, MOVE, COPY and DELETE all go through the generic request call with the matching
     * HttpMethod; otherwise they behave like httpGET and httpPOST.
     */
    public static void httpPUT(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().request(HttpMethod.PUT, requestParams, callBack);
    }

    public static void httpPATCH(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().request(HttpMethod.PATCH, requestParams, callBack);
    }

    public static void httpMOVE(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().request(HttpMethod.MOVE, requestParams, callBack);
    }

    public static void httpCOPY(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().request(HttpMethod.COPY, requestParams, callBack);
    }

    public static void httpDELETE(String strUrl, RequestParams params, xUtilsCallBackCommon<String> callBack) {
        RequestParams requestParams;
        if (params == null) {
            requestParams = xUtilsAPI.getRequestParamsCommon(strUrl);
        } else {
            requestParams = params;
        }
        x.http().request(HttpMethod.DELETE, requestParams, callBack);
    }

    public static void getAppParams(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getAppParams";//获取应用参数
        String strUrl = BaseURL.getRequestURL_Global(strApi);
        // Sends only the common new-style fields, so the global base URL and the stored token
        // identify the request.
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    /**
     * 获取广告设置数据
     */
    public static void getAdSetting(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/adSetting";//广告配置
        String strUrl = BaseURL.getRequestURL_Global(strApi);
        RequestParams requestParamsNew = getRequestParamsNew(strUrl);
        // The common ver value of 2 is removed and then re-added as 3, so the value sent to the
        // ad-setting endpoint is 3 in place of the 2 set by getRequestParamsNew.
        requestParamsNew.removeParameter("ver");
        requestParamsNew.addBodyParameter("ver", "3");//String//推广app的信息版本号
        x.http().post(requestParamsNew, callback);
    }

    /**
     * 获取广告列表数据
     */
    public static void getAdList(Context context, String strUrl, String ad_id, int ad_size, xUtilsCallBackCommon<String> callback) {
        // An empty or null URL falls back to a fixed default ad endpoint.
        if (TextUtils.isEmpty(strUrl)) {
            strUrl = "http://ads.example/ad/recyclable";
        }
        // Starts from the common params only, so none of the user or client fields from the two
        // form builders are sent. Every numeric value below is turned into a string before it is
        // added.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        params.addBodyParameter("useragent", GCDeviceUtils.getCurrentUserAgent(context));
        params.addBodyParameter("deep_link", "1");//String链接类型 1： Uri
        params.addBodyParameter("platform", "2");//String平台类型 int型 2：Android
        params.addBodyParameter("app_name", "dwgfastview");//String应用名称 app_name
        params.addBodyParameter("app_version", GCDeviceUtils.getAppVersionName(context));//String应用版本 app_version
        params.addBodyParameter("device_type", "1");//String设备类型 1：手机 2：平板 3：智能电视 4：桌面（PC）
        params.addBodyParameter("device_brand", GCDeviceUtils.getDeviceBrand());//厂商品牌
        params.addBodyParameter("device_model", GCDeviceUtils.getDeviceModel());//设备型号
        params.addBodyParameter("device_os", "Android");//String操作系统 android ios ipad
        params.addBodyParameter("device_osv", GCDeviceUtils.getDeviceVersion());//操作系统版本
        // Width, height and density are prefixed with "" so the int values go out as decimal text,
        // for example 1080 becomes "1080".
        params.addBodyParameter("width", "" + GCDeviceUtils.getScreenSizeWidth(context));//String设备像素宽
        params.addBodyParameter("height", "" + GCDeviceUtils.getScreenSizeHeight(context));//String设备像素高
        params.addBodyParameter("pixel_ratio", "" + GCDeviceUtils.getDensityDpi(context));//设备像素密度
        params.addBodyParameter("orientation", GCDeviceUtils.isScreenOriatationPortrait(context) ? "1" : "2");//String广告投放方向,1:竖向,2:横向
        // The device identifiers are read first. In DEBUG builds, imei is replaced by a fixed test
        // string, while mac and android_id still carry the device's real values.
        String imei_AD = GCDeviceUtils.getIMEI_AD(context);
        String macAddress = GCDeviceUtils.getMacAddress(context);
        String android_ID = GCDeviceUtils.getANDROID_ID(context);
        params.addBodyParameter("imei", ApplicationStone.DEBUG ? "Test20180521100300" : imei_AD);//String设备IMEI
        params.addBodyParameter("mac", macAddress);//String设备us MAC 地址
        params.addBodyParameter("android_id", android_ID);//String设备 Android ID
        params.addBodyParameter("idfa", "");//String设备IDFA
        params.addBodyParameter("ipv4", GCDeviceUtils.getIPAddress(context));//String设备 IPV4 地址
        // Maps the network type to the ad protocol's code: 2G to 5G become 2 to 5, Wi-Fi becomes
        // 100, unknown becomes 999, and any other value becomes 0.
        int connection_type = 0;
        switch (GCNetworkUtils.getNetworkType_Self(context)) {
            case NET_2G:
                connection_type = 2;
                break;
            case NET_3G:
                connection_type = 3;
                break;
            case NET_4G:
                connection_type = 4;
                break;
            case NET_5G:
                connection_type = 5;
                break;
            case NET_WIFI:
                connection_type = 100;
                break;
            case NET_UNKNOWN:
                connection_type = 999;
                break;
            default:
                connection_type = 0;
                break;
        }
        params.addBodyParameter("connection_type", "" + connection_type);//String联网类型
        params.addBodyParameter("operator_type", GCDeviceUtils.getSIMCardOperators(context));//String移动运营商 46000（中国移动）46001（中国联通）46003（中国电信）
        params.addBodyParameter("cellular_id", "");//String设备基站ID
        // An empty or null ad_id is sent as an empty position rather than being left out, so the
        // field is always present.
        params.addBodyParameter("position", TextUtils.isEmpty(ad_id) ? "" : ad_id);//String广告位ID
        params.addBodyParameter("ad_size", String.valueOf(ad_size));//分辨率:1原图
        x.http().post(params, callback);
    }

    /**
     * 上报广告数据
     *
     * @param context
     * @param strUrl    :GET上报网址
     * @param callback
     */
    public static void getAdCount(Context context, String strUrl, xUtilsCallBackCommon<String> callback) {
        // Reporting hits are plain GETs to the URL the caller supplies, with the same user-agent
        // string that getAdList sends as a body field, here set as a header.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        params.addHeader("User-Agent", GCDeviceUtils.getCurrentUserAgent(context));
        x.http().get(params, callback);
    }

    //签名生成方法：MD5（userId=当前用户Id&uuid=当前用户设备UUID&date=yyyy-MM-dd）
    public static String getSignature(String userId, String uuid) {
        // Hashes "userId=<id>&uuid=<uuid>&date=<today as yyyy-MM-dd>", so the same user and device
        // get a new signature each calendar day. Unlike getSign_NewAPI, the MD5 here is not
        // upper-cased.
        String format = String.format("userId=%s&uuid=%s&date=%s", userId, uuid, GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
        return GCStringUtils.getMD5String(format);
    }

    /**
     * 获取code返回服务器列表
     *
     * @param strCode    :对应渠道对应code
     * @param strAuthUrl :strAuthUrl地址
     * @param callback   :callback
     */
    public static void getServerList(Context context, String strCode, String strAuthUrl, xUtilsCallBackCommon<String> callback) {
        // The base comes from the caller's strAuthUrl, not from BaseURL, and the path already ends
        // with '?'.
        String strUrl = strAuthUrl + "/v1/serverList?";
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        params.addBodyParameter("code", strCode);//渠道代码
        params.addBodyParameter("clientType", App_ClientType);//应用标识
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(context));//客户端应用版本号
        // authtoken changes on every call because getAuthToken encrypts the current time.
        params.addBodyParameter("authtoken", getAuthToken());//验证字符
        params.addBodyParameter("ip", GCDeviceUtils.getIPAddress(context));//用户终端ip地址
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());//String//终端品牌型号
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());//String//model
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(context));//String//设备唯一标识符
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(context));//String//用户终端mac地址
        params.addBodyParameter("country", GCDeviceUtils.getCountry());//String//国家参考ISO标准
        params.addBodyParameter("language", GCDeviceUtils.getLanguageGstar());//String//应用语言
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));//String//推广码
        // The stored debug flag is turned into text by string concatenation, for example 1 becomes
        // "1".
        params.addBodyParameter("debug", AppSharedPreferences.getInstance().getAppServerDebug() + "");//1:调试,0:非调试_版本
        x.http().post(params, callback);
    }

    /**
     * 获取默认云端服务器链接
     *
     * @param context
     * @param callback
     */
    public static void getServerLink(Context context, xUtilsCallBackCommon<String> callback) {
        String strUrl = "";
        // The cloud server URL comes from the stored default server list. When no list is stored,
        // strUrl stays empty. Only clientType is added, and the request is a GET.
        if (AppSharedPreferences.getInstance().getServerListDefault() != null) {
            strUrl = AppSharedPreferences.getInstance().getServerListDefault().getCloudSever();
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(strUrl);
        params.addBodyParameter("clientType", App_ClientType);//应用标识
        x.http().get(params, callback);
    }

    /**
     * 获取用户信息
     */
    public static void getCustomerInfo(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/customer/getinfo.do";
        String strUrl = BaseURL.getRequestURL_File(strApi);
        // Uses the old-style params plus fixed name and pwd values and updatetoken false, rather
        // than any credentials of the signed-in user.
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("name", "demo_customer");
        params.addBodyParameter("pwd", "PASSWORD_PLACEHOLDER");
        params.addBodyParameter("updatetoken", "false");
        x.http().post(params, callback);
    }

    public static void getAppFunctionSupport(Context context, String code, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/functionSupport";//获取应用支持功能 code：1:文件系统，2：批注设置
        String strUrl = BaseURL.getRequestURL_Global(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // code selects which feature set is queried, as listed in the path comment.
        params.addBodyParameter("code", code);
        x.http().post(params, callback);
    }

    /**
     * 轻加版App升级检测
     *
     * @param context
     * @param callback
     */
    public static void getAppUpgradeCheck(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/appUpgradeCheck";//获取应用升级检测
        String strUrl = BaseURL.getRequestURL_Global(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // These six fields go on the query string of the URL, while the common fields from
        // getRequestParamsNew go in the POST body.
        params.addQueryStringParameter("c_country", GCDeviceUtils.getCountry());
        params.addQueryStringParameter("c_language", GCDeviceUtils.getLanguageGstar());
        params.addQueryStringParameter("package_name", GCDeviceUtils.getAppPackageName(context));
        params.addQueryStringParameter("version_name", GCDeviceUtils.getAppVersionName(context));
        params.addQueryStringParameter("version_code", GCDeviceUtils.getAppVersionCode(context) + "");
        params.addQueryStringParameter("channel_id", GCDeviceUtils.getAppUmengChannelName(context));
        x.http().post(params, callback);
    }

    /**
     * 获取App消息内容
     *
     * @param context
     * @param callback
     */
    public static void getAppMessage(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/SupportData.php";//获取应用消息内容
        String strUrl = BaseURL.getRequestURL_Global(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("c_timezone", GCDeviceUtils.getTimeZoneName());//String//时区（在输出的消息界面会使用）
        params.addBodyParameter("c_version", GCDeviceUtils.getAppVersionName(context));//String//		当前APP版本
        params.addBodyParameter("c_ip", GCDeviceUtils.getIPAddress(context));////String	【可不传】//设备IP
        params.addBodyParameter("c_country", GCDeviceUtils.getCountry());//String//国家信息
        params.addBodyParameter("c_language", GCDeviceUtils.getLanguageGstar());//String//语言信息
        params.addBodyParameter("c_device", "Android");//String	//设备信息
        params.addBodyParameter("is_index", "2");//String//0：我的 1：漫游广场 2：导航栏;主要是区分出调用界面根据不同的界面输出不同的消息
        // 1000*60*10 ms is 600000 ms, so both connecting and reading wait up to ten minutes.
        params.setConnectTimeout(1000 * 60 * 10);
        params.setReadTimeout(1000 * 60 * 10);
        x.http().post(params, callback);
    }

    /**
     * 获取已登录用户绑定设备和第三方账号数据
     */
    public static void loadBindDeviceInfo(Context context, String loginName, String password, String type, String openId, String unionId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/loadBindDeviceInfo";//获取已登录用户绑定设备和第三方账号数据
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Each identity field is optional and is added only when non-empty. A caller can therefore
        // identify the account by login name and password, by third-party type, openId and
        // unionId, or by both.
        if (!TextUtils.isEmpty(loginName))
            params.addBodyParameter("loginName", loginName);//String
        if (!TextUtils.isEmpty(password))
            params.addBodyParameter("password", password);//String
        if (!TextUtils.isEmpty(type))
            params.addBodyParameter("type", type);//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        if (!TextUtils.isEmpty(openId))
            params.addBodyParameter("openId", openId);//first_openid
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//second_openid
        x.http().post(params, callback);
    }

    /**
     * 解绑设备
     */
    public static void unBindDevice(Context context, String loginName, String password, String type, String openId, String unionId, String deviceId, String deviceUuid, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/unBindDevice";//解绑设备
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Uses the same optional identity fields as loadBindDeviceInfo. deviceId and deviceUuid
        // are always added, because they name the device to unbind.
        if (!TextUtils.isEmpty(loginName))
            params.addBodyParameter("loginName", loginName);//String
        if (!TextUtils.isEmpty(password))
            params.addBodyParameter("password", password);//String
        if (!TextUtils.isEmpty(type))
            params.addBodyParameter("type", type);//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        if (!TextUtils.isEmpty(openId))
            params.addBodyParameter("openId", openId);//first_openid
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//second_openid
        params.addBodyParameter("deviceId", deviceId);//设备ID
        params.addBodyParameter("deviceUuid", deviceUuid);//设备UUID
        x.http().post(params, callback);
    }

    /**
     * 用户登录 账号或者密码
     *
     * @param loginName :用户手机号、邮箱;
     * @param password  md5加密
     * @param callback
     */
    public static void userLogin(Context context, String loginName, String password, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/login";//用户登录
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("loginName", loginName);// 用户名 手机号或者邮箱
        params.addBodyParameter("password", password);// 密码
        // ts must be added before sign so the timestamp is covered by the signature. sign must be
        // the last body field, because anything added after it is not part of the signed text.
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        // Signed with the API path, not strUrl. Before login no utoken is stored, so the key comes
        // from the first sorted parameter.
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 用户密码找回
     */
    public static void userPasswordFind(Context context, String mobile, String password, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/update4Findpwd";//用户密码找回
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("mobile", mobile);// 用户名称
        params.addBodyParameter("password", password);// 最新密码
        // Signed the same way as userLogin: the timestamp first, then the sign over all body
        // fields, including mobile and the new password.
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 修改登录密码
     */
    public static void userPasswordEdit(Context context, String password, String oldPassword, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/updatePassword";//修改登录密码
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Not signed. Both passwords are expected to be already encrypted by the caller, and the
        // account is identified only by the utoken and uid from getRequestParamsNew.
        params.addBodyParameter("password", password);//String//加密后新密码
        params.addBodyParameter("oldPassword", oldPassword);//String//加密后的旧密码
        x.http().post(params, callback);
    }

    /**
     * 第三方登录
     * 获取openID
     * 腾讯登录获取openId
     * 微信登录获取openId
     */
    public static void userLoginThird(Context context, String type, String openId, String unionId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/loginByThirdParty";//第三方登录
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        // unionId is optional, while type and openId are always added.
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//String//second_openid
        x.http().post(params, callback);
    }

    /**
     * 腾讯openID换取用户昵称
     * 微信openID换取用户昵称
     * 创建账号
     */
    public static void userLoginThirdRegister(Context context, String type, String openId,
                                              String nickName, String favicon, String unionId,
                                              String userName, String password, String mobile,
                                              xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/createUserByThirdParty";//第三方快捷登录创建账户
        String strUrl = BaseURL.getRequestURL_User(strApi);//第三方登录
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        params.addBodyParameter("nickName", nickName);//String//用户昵称
        params.addBodyParameter("favicon", favicon);//String//用户头像
        params.addBodyParameter("userName", userName);//String//用户名
        params.addBodyParameter("password", password);//String//用户密码
        params.addBodyParameter("mobile", mobile);//String//手机号
        // unionId, when present, is added before ts and sign, so the signature covers it as well.
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//String//second_openid
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * Overseas variant of the same createUserByThirdParty endpoint. Email, the two name parts,
     * country and isReWirteEmail replace mobile and unionId, and the request is signed the same
     * way.
     */
    public static void userLoginThirdRegisterForeign(Context context, String type, String openId,
                                                     String nickName, String favicon,
                                                     String userName, String password, String email,
                                                     String givenName, String familyName,
                                                     String regCountry, String isReWirteEmail,
                                                     xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/createUserByThirdParty";//第三方快捷登录创建账户
        String strUrl = BaseURL.getRequestURL_User(strApi);//第三方登录
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        params.addBodyParameter("nickName", nickName);//String//用户昵称
        params.addBodyParameter("favicon", favicon);//String//用户头像
        params.addBodyParameter("userName", userName);//String//用户名
        params.addBodyParameter("password", password);//String//用户密码
        params.addBodyParameter("email", email);//String//邮箱号
        params.addBodyParameter("givenName", givenName);//String//英文名
        params.addBodyParameter("familyName", familyName);//String//英文姓
        params.addBodyParameter("regCountry", regCountry);//String//注册所在国家
        params.addBodyParameter("isReWirteEmail", isReWirteEmail);//String//是否覆盖之前的状态
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 已有账号登录绑定
     */
    public static void userLoginThirdBindLogin(Context context, String type, String openId,
                                               String nickName, String favicon, String unionId,
                                               String loginName, String password, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/bindThirdPartyByLogin";
        String strUrl = BaseURL.getRequestURL_User(strApi);
        // Not signed. The third-party identity is bound to the account named by loginName and
        // password, which are sent together with it.
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        params.addBodyParameter("nickName", nickName);//String用户昵称
        params.addBodyParameter("favicon", favicon);//String用户头像
        params.addBodyParameter("loginName", loginName);//String//用户名or手机号or邮箱号
        params.addBodyParameter("password", password);//String//密码
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//String//second_openid
        x.http().post(params, callback);
    }

    /**
     * 获取已绑定第三方列表
     *
     * @param context
     * @param callback
     */
    public static void userLoginThirdBindList(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/bindThirdPartyList";//获取已绑定第三方列表
        String strUrl = BaseURL.getRequestURL_User(strApi);
        // Only the common fields are sent, so the account is identified solely by utoken and uid.
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    /**
     * 绑定第三方账号与当前用户
     * 绑定已有第三方账号
     */
    public static void userLoginThird_Bind(Context context, String type, String openId, String nickName,
                                           String favicon, String unionId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/bindThirdParty";//绑定已有第三方账号
        String strUrl = BaseURL.getRequestURL_User(strApi);
        // No login credentials are sent here; the account to bind to is the one identified by the
        // stored utoken and uid.
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        params.addBodyParameter("nickName", nickName);//String//用户昵称
        params.addBodyParameter("favicon", favicon);//String//用户头像
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//String//second_openid
        x.http().post(params, callback);
    }

    /**
     * 解绑第三方账号
     */
    public static void userLoginThird_unBind(Context context, String type, String openId, String unionId,
                                             xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/unBindThirdParty";//解绑第三方账号
        String strUrl = BaseURL.getRequestURL_User(strApi);
        // type and openId are always sent, and unionId only when non-empty, the same as in the
        // bind call.
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("type", type);//String//第三方登录平台（QQ为QQ,wx为微信，wb为微博）
        params.addBodyParameter("openId", openId);//String//first_openid
        if (!TextUtils.isEmpty(unionId))
            params.addBodyParameter("unionId", unionId);//String//second_openid
        x.http().post(params, callback);
    }

    /**
     * 用户注册
     * mobile 和 email 二选一
     */
    public static void userRegister(Context context, String userName, String password, String mobile,
                                    String email, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/register";//用户注册
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("userName", userName);//用户名
        params.addBodyParameter("password", password);//加密
        // regCountry is fixed to "China" here, whereas userRegisterForeign takes it from the
        // caller.
        params.addBodyParameter("regCountry", "China");//注册所在国家
        // Whether mobile, email or both go out depends only on which ones are non-empty. If both
        // are non-empty, both are sent and both are covered by the sign.
        if (!TextUtils.isEmpty(mobile))
            params.addBodyParameter("mobile", mobile);//String（手机与邮箱二选一）
        if (!TextUtils.isEmpty(email))
            params.addBodyParameter("email", email);//String（手机与邮箱二选一）
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 用户注册(英文注册)
     */
    public static void userRegisterForeign(Context context, String givenName, String familyName, String email,
                                           String password, String regCountry, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/register";//用户注册
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // userName is derived from the two name parts, for example "A" and "B" give "A B", and it
        // is signed along with them.
        params.addBodyParameter("userName", givenName + " " + familyName);//用户名
        params.addBodyParameter("password", password);//加密
        params.addBodyParameter("regCountry", regCountry);//注册所在国家
        params.addBodyParameter("givenName", givenName);//String英文名
        params.addBodyParameter("familyName", familyName);//String英文姓
        params.addBodyParameter("email", email);//String邮箱
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 发送验证码(手机)
     */
    public static void userSendSMS_Mobile(Context context, String mobile, String type, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/sendVerificationCode";//发送验证码
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("mobile", mobile);//String//手机号
        params.addBodyParameter("type", type);//0找回密码 1注册发送 2手机快捷登录 安卓action v2
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        // Signed like the other verification calls, so the type value and mobile are both covered.
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 发送邮箱激活链接
     */
    public static void userSendLink_Email(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/sendActivateEmail";//发送邮箱激活链接
        String strUrl = BaseURL.getRequestURL_User(strApi);
        // No address is passed, so only the common fields and the stored utoken and uid identify
        // the account.
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    /**
     * 海外-发送验证码(邮箱)
     */
    public static void userSendSMS_Email(Context context, String email, String type, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/sendVerificationCodeEmail";//发送邮箱验证码
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("email", email);//String//邮箱
        params.addBodyParameter("type", type);//验证码类型
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        // Signed, covering email and type.
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 用户注册时账户验证,手机or邮箱
     */
    public static void userCheckMobileOrEmail(Context context, String loginName, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/checkLoginNameExist";//注册时账户检验
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // loginName may be a mobile number or an email address; the request is not signed.
        params.addBodyParameter("loginName", loginName);
        x.http().post(params, callback);
    }

    /**
     * 用户注册时验证码校验
     */
    public static void userCheckSMS(Context context, String loginName, String code, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/checkVerificationCode";//注册时验证码检验
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("loginName", loginName);//String//手机号or邮箱
        // Not signed; the loginName and code pair is checked as given.
        params.addBodyParameter("code", code);//String//验证码
        x.http().post(params, callback);
    }

    /**
     * 校验已登录用户输入的密码是否正确
     */
    public static void userCheckPassword(Context context, String password, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/checkVerificationPwd";//校验密码
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // The caller passes the already hashed password.
        params.addBodyParameter("password", password);//String//md5加密后的密码
        x.http().post(params, callback);
    }

    /**
     * 获取用户信息
     */
    public static void userInfo(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/userInfo";//获取用户信息
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    /**
     * 获取Google订阅状态
     *
     * @param callback
     */
    public static void getGooglePlaySubscriptionState(xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/getGoogleSubState";//获取Google订阅状态
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Nothing is added besides the common fields and ts, so the sign covers the device and
        // user fields alone.
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 个人信息编辑(昵称)
     */
    public static void userInfoEdit(Context context, String nickName, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/editSimpleInfo";//个人信息编辑
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        //昵称按JSON转义,避免引号等字符破坏JSON结构
        String json = "[{\"proName\":\"nickName\",\"proValue\":" + JSON.toJSONString(nickName) + "}]";
        params.addBodyParameter("properties", json);
        x.http().post(params, callback);
    }

    /**
     * 上传头像
     */
    public static void userInfoHead(Context context, String filePath, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/uploadFavicon";//上传头像
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Multipart is required to carry the File field, and the 60000 ms timeouts give the upload
        // up to one minute each to connect and to read.
        params.setMultipart(true);
        params.setConnectTimeout(60000);
        params.setReadTimeout(60000);
        params.addBodyParameter("favicon", new File(filePath));// 传文件
        x.http().post(params, callback);
    }

    /**
     * 手机、邮箱绑定修改
     */
    public static void userInfoMobileOrEmail(Context context, String type, String value, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/updateMobileOrEmail";//手机、邮箱绑定修改
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // The comment on type gives its meaning; the request is not signed.
        params.addBodyParameter("type", type);//String//绑定类型(1:手机，2：邮箱)
        params.addBodyParameter("value", value);//String//手机号或邮箱
        x.http().post(params, callback);
    }

    public static void getPermissionList(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getUserPrivilegeList";//获取权限标识列表
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    public static void getMeasuringRulerList(Context context, String addjson, String deljson, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getMeasuringRulerList";//获取测量标尺列表
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Both fields are strings built by the caller and are passed on unchanged to the folder
        // base URL.
        params.addBodyParameter("addjson", addjson);//added 本地创建的数据
        params.addBodyParameter("deljson", deljson);//deleted 本地删除的数据
        x.http().post(params, callback);
    }

    /**
     * 商品购买URL网址（H5）
     *
     * @param defaultId：打开定位选择自动滑动到对应的pid  1-专业版，10-轻加版，13-高级版
     * @return
     */
    public static String getProductPay(Context context, String defaultId) {
        String strPager = "/h5/pricing?utm_medium=app_buy";//价格配置_购买
        String url = "";
        // The page path already contains '?utm_medium=...', so every further parameter is appended
        // with '&'. Each value is concatenated exactly as it is returned.
        url = BaseURL.getRequestURL_H5(strPager);//MRL网址
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文   ;传输语言方式新增;App会默认传；
        // uid and utoken are read from preferences at the moment the URL is built, so a URL kept
        // after logout still carries the old values.
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&default_id=" + defaultId;//打开定位选择自动滑动到对应的pid  1-专业版，10-轻加版，13-高级版
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 商品购买URL网址（H5）
     *
     * @param strUserTypeId：商品类型   1：专业版  10：轻加版  11：协同版 12：流程版 13：高级版 14：合并版
     * @return
     */
    public static String getProductShow(Context context, String strUserTypeId) {
        // Same URL layout as getProductPay, but with showid instead of default_id and a different
        // utm_medium.
        String strPager = "/h5/pricing?utm_medium=app_setting";//价格配置_展示
        String url = "";
        url = BaseURL.getRequestURL_H5(strPager);//MRL网址
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&showid=" + strUserTypeId;//商品类型   1：专业版  10：轻加版  11：协同版 12：流程版 13：高级版 14：合并版
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 商品购买试用URL网址（H5）
     *
     * @param strUserTypeId：商品类型   1：专业版  10：轻加版  11：协同版 12：流程版 13：高级版 14：合并版
     * @return
     */
    public static String getProductShowTry(Context context, String strUserTypeId) {
        // Same layout as getProductShow, pointing at the trial page instead.
        String strPager = "/h5/try/info?utm_medium=app_setting";//价格配置_购买_试用页面
        String url = "";
        url = BaseURL.getRequestURL_H5(strPager);//MRL网址
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&showid=" + strUserTypeId;//商品类型   1：专业版  10：轻加版  11：协同版 12：流程版 13：高级版 14：合并版
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 付费页面相关说明信息
     */
    public static String getProductPayExplain(Context context) {
        String strPager = "/h5/paid/descp?utm_medium=app_pricing";//付费页面相关说明信息
        // Same parameters as the pages above, without any product id.
        String url = BaseURL.getRequestURL_H5(strPager);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 升级页面相关说明信息
     */
    public static String getProductUpgradeExplain(Context context) {
        String strPager = "/h5/upgrade/descp?utm_medium=app_setting";//升级页面相关说明信息
        // Same layout as getProductPayExplain, for the upgrade explanation page.
        String url = BaseURL.getRequestURL_H5(strPager);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文     ;传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 升级URL网址
     */
    public static String getProductUpgrade(Context context) {
        String strPager = "/h5/upgrade?utm_medium=app_setting";//升级页面
        // Same layout, for the upgrade page itself.
        String url = BaseURL.getRequestURL_H5(strPager);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文     ;传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 取消连续订阅URL网址
     */
    public static String getProductSubscribeCancel(Context context) {
        String strPager = "/h5/cancel/renewal?utm_medium=app_pricing";//取消连续订阅
        // Same layout, for the page that cancels continuous renewal.
        String url = BaseURL.getRequestURL_H5(strPager);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 用户冻结说明信息URL网址
     */
    public static String userFreezing(Context context) {
        String strPager = "/h5/freeze/descp?utm_medium=app_pricing";//用户冻结说明信息
        // Same layout, for the account-freeze explanation page.
        String url = BaseURL.getRequestURL_H5(strPager);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 ;传输语言方式新增;App会默认传；
        url += "&uid=" + AppSharedPreferences.getInstance().getUserId();//uid 账号UID
        url += "&utoken=" + AppSharedPreferences.getInstance().getUserToken();//utoken 账号登陆TOKEN
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    //备注说明操作帮助
    public static final String H5_CAD_NOTE_HELP = "/h5/notesInstructions";//云CAD_备注_备注说明操作帮助
    /**
     * This path already carries "?type=1", so getCADNote_Share appends its parameters with '&'
     * straight away, while the help path gets its "?type=1" added in getCADNote_Help.
     */
    public static final String H5_CAD_NOTE_SHARE = "/h5/sharingDescription?type=1";//云CAD_备注_分享说明

    /**
     * 备注说明操作帮助URL网址
     */
    public static String getCADNote_Help() {
        String url = "";
        // The help path has no query of its own, so "?type=1" is added here, which lets the
        // following parameters start with '&'. Neither note URL carries uid or utoken.
        url = BaseURL.getRequestURL_H5(H5_CAD_NOTE_HELP + "?type=1");
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }

    /**
     * 分享说明URL网址
     */
    public static String getCADNote_Share() {
        String url = "";
        url = BaseURL.getRequestURL_H5(H5_CAD_NOTE_SHARE);
        url += "&language=" + GCDeviceUtils.getLanguageGstar();//Language 语言 词汇 0.zh-cn 简体中文;1.zh-tw 台湾繁体;2.en 英文 传输语言方式新增;App会默认传；
        url += "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());//App版本号
        url += "&clientType=" + App_ClientType;//App 登录类型 ，如轻加则传DF_Android_lite
        return url;
    }


    /**
     * 获取商品列表
     */
    public static void getProductList(Context context, String type, String openId, String uid, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getProductList";//获取商品列表
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Only categoryId 1 is added to the common fields.
        params.addBodyParameter("categoryId", "1");//商品分类id【1商品】
        x.http().post(params, callback);
    }

    /**
     * 根据商品ID获取商品规格列表
     *
     * @param itemId：商品Id
     */
    public static void getProductPriceList(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getProductItemById";//根据商品ID获取商品规格列表
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // itemId selects the product. The function-list and detail calls below follow the same
        // pattern against their own paths.
        params.addBodyParameter("itemId", itemId);//商品Id
        x.http().post(params, callback);
    }

    /**
     * 根据商品ID获取商品功能列表
     *
     * @param itemId：商品Id
     */
    public static void getProductFunctionList(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getProductDetailByItemId";//根据商品ID获取商品功能列表
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("itemId", itemId);//商品Id
        x.http().post(params, callback);
    }

    /**
     * 根据商品ID查询商品详情
     *
     * @param itemId：商品Id
     */
    public static void getProductDetail(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getProductById";//根据商品ID查询商品详情
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("itemId", itemId);//商品Id
        x.http().post(params, callback);
    }

    /**
     * 根据规格ID查询规格详情
     *
     * @param priceId：规格Id
     */
    public static void getProductPriceDetail(Context context, String priceId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getPriceById";//根据规格ID查询规格详情
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // priceId selects one price specification.
        params.addBodyParameter("priceId", priceId);//规格Id
        x.http().post(params, callback);
    }

    /**
     * 创建订单
     *
     * @param productCode 商品Code
     * @param orderMoney  下单价格
     * @param payment     付款方式
     * @param renew       是否连续订阅
     */
    public static void createOrder(Context context, String productCode, double orderMoney, String payment, String currency, boolean renew, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/createOrder";//创建订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("productCode", productCode);
        // orderMoney is turned into text using Java's double formatting, for example 10 becomes
        // "10.0" and 9.9 stays "9.9", and that exact text is what the signature covers.
        params.addBodyParameter("orderMoney", orderMoney + "");
        params.addBodyParameter("currency", currency);
        params.addBodyParameter("payment", payment);
        // renew is sent as the literal text "true" or "false".
        params.addBodyParameter("renew", renew ? "true" : "false");
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 提交订单
     *
     * @param orderId        订单Id
     * @param outsideOrder   商户订单号(微信或支付宝返回的单号）
     * @param paymentTime    支付时间
     * @param voucher        凭证信息列表(消费凭证或者收据等验证信息)
     */
    public static void submitOrder(Context context, String orderId, String outsideOrder, long paymentTime, String voucher, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/submitOrder";//提交订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("outsideOrder", outsideOrder);
        // paymentTime is sent as the decimal text of the long value. It is signed along with the
        // order fields and the common fields.
        params.addBodyParameter("paymentTime", paymentTime + "");
        params.addBodyParameter("voucher", voucher);
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }

    /**
     * 同步订单
     *
     * @param listOrders 订单列表
     */
    public static void getOrderSync(Context context, List<NewOrder> listOrders, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/synProductOrder";//同步订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // datas is left out for a null or empty list. Otherwise fastjson serialises the whole list
        // into one JSON array string.
        if (listOrders != null && listOrders.size() > 0)
            params.addBodyParameter("datas", JSON.toJSONString(listOrders));
        x.http().post(params, callback);
    }

    /**
     * 查询用户所有订单
     *
     * @param context
     * @param callback
     */
    public static void getOrderList(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getUserOrderList";//查询用户所有订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Requests page 1 with 10000 items, so the order history arrives in a single response
        // unless it is longer than that.
        params.addBodyParameter("pageNo", "1");//页码
        params.addBodyParameter("pageSize", "10000");//每页项目
        x.http().post(params, callback);
    }

    /**
     * 查询用户某一笔订单
     *
     * @param orderId 订单Id
     */
    public static void getOrderDetail(Context context, String orderId, String orderNum, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getUserOrderDetail";//查询用户某一笔订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // Both orderId and orderNum are sent, even if the caller knows only one of them.
        params.addBodyParameter("orderId", orderId);//订单Id
        params.addBodyParameter("orderNum", orderNum);//订单号
        x.http().post(params, callback);
    }

    /**
     * 查询，最后已支付但未到账的订单
     *
     * @param context
     * @param callback
     */
    public static void getOrderPaymentLast(Context context, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/getActiveOrderPayment";//查询，最后已支付但未到账的订单
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        x.http().post(params, callback);
    }

    /**
     * 输入兑换码
     */
    public static void getOrderExchangeCode(Context context, String exchangeCode, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/exchange";//输入兑换码
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("exchangeCode", exchangeCode);
        x.http().post(params, callback);
    }

    /**
     * App激活业务
     *
     * @param context
     * @param active_id
     * @param callback
     */
    public static void userAppTryGet(Context context, String active_id, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/appTryGet";//App激活业务
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // active_id goes on the query string, not in the body.
        params.addQueryStringParameter("active_id", active_id);
        x.http().post(params, callback);
    }


    public static void getFolderList(final String parentId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/list.do";//文件夹列表
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        // Folder and file calls use the old-style builder plus ctoken, the customer token read
        // from preferences.
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // Page 0 with pageSize 10000 fetches the folder listing in one page. Connecting and
        // reading each allow 20 s.
        params.addBodyParameter("page", "0");
        params.addBodyParameter("pageSize", "10000");
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("sub", "false");//是否子目录，填false即可
        params.setConnectTimeout(1000 * 20);
        params.setReadTimeout(1000 * 20);
        x.http().post(params, callback);
    }

    public static void getFolderNew(final String parentId, final String name, final String descp, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/new.do";//文件夹创建
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        // The new folder is created under parentId with the given name and description.
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", descp);
        x.http().post(params, callback);
    }

    /**
     * Returns the Cancelable so the caller can abort the edit.
     */
    public static Callback.Cancelable getFolderEdit(final String folderId, final String name, final String descp, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/edit.do";//文件夹编辑修改
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", descp);
        return x.http().post(params, callback);
    }

    public static void getFolderMove(final String folderId, final String movetoId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/move.do";//文件夹移动
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        // movetoId is the target parent folder.
        params.addBodyParameter("movetoId", movetoId);
        x.http().post(params, callback);
    }

    public static void getFolderDelete(final String folderId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/delete.do";//文件夹删除
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        // delete is sent as "1", the same value that getDrawingDelete uses.
        params.addBodyParameter("delete", "1");
        x.http().post(params, callback);
    }

    public static void getFolderInfo(final String folderId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/folder/getinfo.do";//文件夹信息获取
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // folderId alone selects the folder whose information is returned.
        params.addBodyParameter("folderId", folderId);
        x.http().post(params, callback);
    }

    public static void getDrawingList(final String folderId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/list.do";//图纸文件列表
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        // Same single-page listing as getFolderList, but for the files inside folderId.
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("page", "0");
        params.addBodyParameter("pageSize", "10000");
        params.addBodyParameter("folderId", folderId);
        params.setConnectTimeout(1000 * 20);
        params.setReadTimeout(1000 * 20);
        x.http().post(params, callback);
    }

    /**
     * Creates a drawing by uploading the local file. descp repeats name, refid is "0", and fileMD5
     * is computed from the same file. The returned Cancelable lets the caller stop the upload.
     */
    public static Callback.Cancelable getDrawingNew(final String parentId, final String name, final String filePath, final String sampleId,
                                                    xUtilsCallBackProgress<String> callback) {
        String strApi = "/file/new.do";//图纸文件创建
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("refid", "0");
        params.addBodyParameter("sampleId", sampleId);
        params.setConnectTimeout(1000 * 60);
        params.setReadTimeout(1000 * 60);
        params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(filePath));
        // Multipart is needed to carry the filedata part, which is sent as binary/octet-stream.
        params.setMultipart(true);
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable getDrawingEdit(final String fileId, final String name, final String filePath,
                                                     xUtilsCallBackProgress<String> callback) {
        String strApi = "/file/edit.do";//图纸文件编辑修改,第二次之后创建
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", fileId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("checkref", "true");
        // The file part and the 30 s timeouts are added only when filePath names an existing file;
        // otherwise only the metadata goes out.
        if (!TextUtils.isEmpty(filePath) && GCFileUtils.isFileExist(filePath)) {
            params.setConnectTimeout(1000 * 30);
            params.setReadTimeout(1000 * 30);
            params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
        }
        // fileMD5 is added whether or not the file part was attached.
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(filePath));
        params.setMultipart(true);
        return x.http().post(params, callback);
    }

    /**
     * Same edit endpoint without any file, used to change only the name and descp; checkref is
     * still "true".
     */
    public static Callback.Cancelable getDrawingEdit2(final String fileId, final String name,
                                                      xUtilsCallBackProgress<String> callback) {
        String strApi = "/file/edit.do";//图纸文件编辑修改,第二次之后创建
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", fileId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("checkref", "true");
        params.setMultipart(true);
        return x.http().post(params, callback);
    }

    public static void getDrawingCopy(final String fileId, final String copytoId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/move.do";//文件复制
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", fileId);
        params.addBodyParameter("copytoId", copytoId);
        // Posts to the same move endpoint as getDrawingMove. The only difference is that copytoId
        // is sent alongside movetoId, both set to the same target id.
        params.addBodyParameter("movetoId", copytoId);
        x.http().post(params, callback);
    }

    public static void getDrawingMove(final String fileId, final String movetoId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/move.do";//文件移动
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", fileId);
        params.addBodyParameter("movetoId", movetoId);
        x.http().post(params, callback);
    }

    public static Callback.Cancelable getDrawingDelete(final String fileId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/delete.do";//文件删除
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", fileId);
        // delete is "1", and the Cancelable is returned so the request can be aborted.
        params.addBodyParameter("delete", "1");
        return x.http().post(params, callback);
    }

    public static void getDrawingInfo(final String fileId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/getinfo.do";//文件信息获取
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // fileId alone selects the file whose information is returned.
        params.addBodyParameter("fileId", fileId);
        x.http().post(params, callback);
    }

    public static void getDrawingUploadCheck(final String filePath, final String fileId, xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/detectUpload.do";//文件上传校验API
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // privateType is fixed at "1", and fileId is sent only when non-empty.
        params.addBodyParameter("privateType", "1");
        if (!TextUtils.isEmpty(fileId))
            params.addBodyParameter("fileId", fileId);
        // For a missing file, fileSize is sent as "1" and fileName as empty, so the check always
        // carries both fields.
        if (GCFileUtils.isFileExist(filePath)) {
            params.addBodyParameter("fileSize", GCFileUtils.getFileSize(filePath, true) + "");
        } else {
            params.addBodyParameter("fileSize", "1");
        }
        if (GCFileUtils.isFileExist(filePath)) {
            params.addBodyParameter("fileName", GCFileUtils.getFileName(filePath));
        } else {
            params.addBodyParameter("fileName", "");
        }
        x.http().post(params, callback);
    }

    public static Callback.Cancelable getDrawingUpload1(final String fileId, final String filePath, xUtilsCallBackProgress<String> callback) {
        String strApi = "/upload.do";//文件版本上传
        String strUrl = BaseURL.getRequestURL_File(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // An empty or null fileId is sent as "0".
        if (TextUtils.isEmpty(fileId)) {
            params.addBodyParameter("fileId", "0");
        } else {
            params.addBodyParameter("fileId", fileId);
        }
        params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(filePath));
        // Only the connect timeout is raised, to 120 s; no read timeout is set here.
        params.setConnectTimeout(1000 * 120);
        params.setMultipart(true);
        return x.http().post(params, callback);
    }

    /**
     * Creates the file entry that refers to refid, with no file data attached, after the content
     * has been uploaded separately.
     */
    public static Callback.Cancelable getDrawingUpload2(final String parentId, final String name, final String refid, final String sampleId,
                                                        xUtilsCallBackCommon<String> callback) {
        String strApi = "/file/new.do";//文件版本上传创建
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsOld(strUrl);
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("refid", refid);//上传前
        params.addBodyParameter("sampleId", sampleId);
        params.setMultipart(true);
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable getDrawingDownload(String fileId, String saveLocalPath, xUtilsCallBackProgress<File> callback) {
        String strApi = "/download.do";//文件下载
        String strUrl = BaseURL.getRequestURL_File(strApi);
        // Adds '?' unless the URL already ends with one, then appends ctoken and fileId. For
        // example, .../download.do becomes .../download.do?ctoken=T&fileId=42.
        strUrl += strUrl.endsWith("?") ? "" : "?";
        strUrl += "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
        strUrl += "&fileId=" + fileId;
        // The old-style params are built around the finished URL. The file is saved to
        // saveLocalPath with resume enabled and no renaming.
        RequestParams params = getRequestParamsOld(strUrl);
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setAutoRename(false);//设置是否根据头信息自动命名文件
        params.setSaveFilePath(saveLocalPath);//设置保存到文件路径
        return x.http().get(params, callback);
    }

    /**
     * Returns the thumbnail URL without requesting it, using the same query construction as
     * getDrawingDownload.
     */
    public static String getDrawingThumbUrl(String fileId) {
        String strApi = "/getthumb.do";//文件缩略图
        String strUrl = BaseURL.getRequestURL_File(strApi);
        strUrl += strUrl.endsWith("?") ? "" : "?";
        strUrl += "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
        strUrl += "&fileId=" + fileId;
        return strUrl;
    }

    /**
     * 用户授权
     */
    public static void agreementUserGrant(Context context, float agreementVersion, long requestDate, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/userGrant";//新增用户权限记录
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // agreementVersion is a float turned into text, for example 2 becomes "2.0".
        params.addBodyParameter("agreementVersion", agreementVersion + "");
        params.addBodyParameter("requestDate", requestDate + "");
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));
        // uid is set to empty only when no user id is stored; otherwise getRequestParamsNew has
        // already added it.
        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId()))
            params.addBodyParameter("uid", "");
        x.http().post(params, callback);
    }

    /**
     * 发送验证码_手机
     */
    public static void sendVerificationCode_Phone(Context context, String phone, String bizCode, xUtilsCallBackCommon<String> callback) {
        // This endpoint takes a JSON body instead of form fields. The URL ends with "utoken=" and
        // no token value is appended to it.
        String strUrl = BaseURL.getRequestURL_ZUUL("/notify/sms/sendTextSms.json?utoken=");
        RequestParams params = new RequestParams(strUrl);
        JSONObject jsonObject = BaseAPI.getBizDataJson();
        try {
            // phone and bizCode are added alongside userId, deviceId and packageCode in the data
            // object before it is wrapped.
            jsonObject.put("phone", phone);
            jsonObject.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is marked as JSON and set to the envelope string. If getRequestParamsJSON
        // failed, an empty body is sent.
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(jsonObject));
        x.http().post(params, callback);
    }

    /**
     * 发送验证码_邮箱
     */
    public static void sendVerificationCode_Email(Context context, String email, String bizCode, xUtilsCallBackCommon<String> callback) {
        // Same flow as the phone variant, with email in place of phone.
        String strUrl = BaseURL.getRequestURL_ZUUL("/notify/email/sendSimpleEmail.json?utoken=");
        RequestParams params = new RequestParams(strUrl);
        JSONObject jsonObject = BaseAPI.getBizDataJson();
        try {
            jsonObject.put("email", email);
            jsonObject.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(jsonObject));
        x.http().post(params, callback);
    }

    /**
     * 注销账号
     *
     * @param context
     * @param codeType 1手机，2 邮箱
     */
    public static void userCancel(Context context, int codeType, String code, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v2/userCancelAccount";//注销用户
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        // codeType goes out as text, "1" for mobile or "2" for email.
        params.addBodyParameter("codeType", codeType + "");
        params.addBodyParameter("code", code);
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));
        x.http().post(params, callback);
    }

    /**
     * 一键登录-创建账号
     *
     * @param context
     * @param type    0厂商注册 1 第三方注册
     * @param token   accessToken
     * @param opToken
     * @param operator
     */
    public static void oneClickLogin(Context context, int type, String token,
                                     String opToken, String operator, xUtilsCallBackCommon<String> callback) {
        String strApi = "/api/v3/oneClickRegisterOrLogin";//第三方手机登录
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("token", token);
        params.addBodyParameter("opToken", opToken);
        params.addBodyParameter("operator", operator);
        // type is turned into text, and the four fields plus ts are all signed.
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("ts", "" + System.currentTimeMillis());// 当前时间
        params.addBodyParameter("sign", getSign_NewAPI(strApi, params));// 签名
        x.http().post(params, callback);
    }


    /**
     * 升级反馈(首次升级后弹窗 )
     *
     * @param context
     * @param score
     * @param content
     * @param callback
     */
    public static void saveFeedBack(Context context, String favId, int score, String content, xUtilsCallBackCommon<String> callback) {
        String strApi = "/advice/saveFeedBack";//升级反馈
        String strUrl = BaseURL.getRequestURL_Folder(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("favId", favId);
        // score is passed as an int, whereas the other numeric fields in this class are turned
        // into strings before they are added.
        params.addBodyParameter("score", score);
        params.addBodyParameter("content", content);
        x.http().post(params, callback);
    }

    /**
     * 查询VIP各功能列表_展示
     *
     * @param context
     * @param default_id 1：专业版;10：轻加版 13：高级版
     * @param callback
     */
    public static void getVIPFunctionList_Show(Context context, String default_id, xUtilsCallBackCommon<String> callback) {
        // The path already ends with '?', and default_id is sent as a body field.
        String strApi = "/api/pricing?";//查询VIP各功能列表_展示
        String strUrl = BaseURL.getRequestURL_User(strApi);
        RequestParams params = getRequestParamsNew(strUrl);
        params.addBodyParameter("default_id", default_id);
        x.http().post(params, callback);
    }


}
