/*
 * Static helpers converting between text or bytes and Base64 strings using Android's Base64 class.
 * Encoding never adds line breaks, and decoding uses default flags.
 */
package com.stone.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64字符编码工具类
 */
public class GCBase64Utils {

    /**
     * 字符串按UTF-8编码转Base64字符串
     */
    public static String strToBase64(String str) {
        // NO_WRAP produces a single line.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Base64字符串转原始字符串
     */
    public static String base64ToStr(String base64) {
        byte[] bytes_be64 = Base64.decode(base64, Base64.DEFAULT);
        // The decoded bytes are turned into text with the platform default charset rather than an
        // explicit UTF-8.
        return new String(bytes_be64);
    }

    /**
     * 二进制数据编码为BASE64字符串
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * BASE64字符串解码为二进制数据
     */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

}
