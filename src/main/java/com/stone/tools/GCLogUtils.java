package com.stone.tools;

import android.util.Log;

/**
 * Log helper: debug, info and error lines, under the given tag or the app's default tag.
 */
public class GCLogUtils {
    private static final String TAG = "GCLog";

    public static void d(String strMessage) {
        d(TAG, strMessage);
    }

    public static void d(String strTag, String strMessage) {
        Log.d(strTag, String.valueOf(strMessage));
    }

    public static void i(String strMessage) {
        i(TAG, strMessage);
    }

    public static void i(String strTag, String strMessage) {
        Log.i(strTag, String.valueOf(strMessage));
    }

    public static void e(String strTag, String strMessage) {
        Log.e(strTag, String.valueOf(strMessage));
    }
}
