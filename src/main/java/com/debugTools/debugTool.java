package com.debugTools;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log of the drawing engine's Java side: every line goes to logcat and, once
 * defaultLogFileName is set (the app sets a dated file in its CrashLog folder), is appended to that
 * file too.
 */
public class debugTool {
    public static String defaultLogFileName = "";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        writeLog(tag, msg);
    }

    private static synchronized void writeLog(String tag, String msg) {
        String strFile = defaultLogFileName;
        if (strFile == null || strFile.length() == 0) return;
        String strTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(strFile, true))) {
            writer.println(strTime + " " + tag + ": " + msg);
        } catch (IOException e) {
            // a missing or unwritable log folder only loses the file copy; logcat has the line
        }
    }
}
