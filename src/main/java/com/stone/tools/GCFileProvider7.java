package com.stone.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File Uris that other apps may open: from Android 7 a content Uri of the app's FileProvider
 * (authority "&lt;package&gt;.fileprovider", paths in res/xml/file_paths.xml), before it a file Uri.
 */
public class GCFileProvider7 {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Sets the file as the intent's data with the type, granting read (and write when asked)
     * access to the receiving app.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String strType, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), strType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
