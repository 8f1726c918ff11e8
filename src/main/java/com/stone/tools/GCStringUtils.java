package com.stone.tools;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * String helpers: MD5 digests, counting a substring, number checks.
 */
public class GCStringUtils {

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 text; "" for null.
     */
    public static String getMD5String(String strValue) {
        if (strValue == null) return "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest.digest(strValue.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The middle 16 digits (8 to 24) of the 32-digit MD5.
     */
    public static String getMD5String16(String strValue) {
        String strMD5 = getMD5String(strValue);
        return strMD5.length() == 32 ? strMD5.substring(8, 24) : strMD5;
    }

    /**
     * How often strSub occurs in strValue, without overlaps, e.g. "1.2.3" and "." give 2.
     */
    public static int getSubStringCount2(String strValue, String strSub) {
        if (TextUtils.isEmpty(strValue) || TextUtils.isEmpty(strSub)) return 0;
        int count = 0;
        int index = strValue.indexOf(strSub);
        while (index >= 0) {
            count++;
            index = strValue.indexOf(strSub, index + strSub.length());
        }
        return count;
    }

    /**
     * True when the text is digits only, e.g. "123"; false for "", "-1" or "1.5".
     */
    public static boolean isDigital(String strValue) {
        if (TextUtils.isEmpty(strValue)) return false;
        for (int i = 0; i < strValue.length(); i++) {
            if (!Character.isDigit(strValue.charAt(i))) return false;
        }
        return true;
    }

    /**
     * True when the text reads as a decimal number, e.g. "12", "-1.5", ".5".
     */
    public static boolean isDouble(String strValue) {
        if (TextUtils.isEmpty(strValue)) return false;
        return strValue.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)");
    }
}
