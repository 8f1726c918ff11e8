/*
 * Builds xUtils3 request parameters with a 15000 ms connect timeout, a 30000 ms read timeout and
 * the UTF-8 charset; each call returns a new RequestParams for the given URL.
 */
package com.stone.app.http;

import org.xutils.http.RequestParams;

/**
 * xUtils3 网络请求的公共参数
 */
public class xUtilsAPI {
    public static final int CONNECT_TIMEOUT = 15 * 1000; // 连接超时(毫秒)
    public static final int READ_TIMEOUT = 30 * 1000; // 读取超时(毫秒)

    /**
     * 创建带公共设置的请求参数；调用者再加入各自的头和参数
     */
    public static RequestParams getRequestParamsCommon(String strUrl) {
        RequestParams params = new RequestParams(strUrl);
        params.setConnectTimeout(CONNECT_TIMEOUT);
        params.setReadTimeout(READ_TIMEOUT);
        params.setCharset("UTF-8");
        return params;
    }
}
