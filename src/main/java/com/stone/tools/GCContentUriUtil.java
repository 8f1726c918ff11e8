package com.stone.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.stone.app.ApplicationStone;

import java.io.File;
import java.io.InputStream;

/**
 * Turns a Uri handed over by another app into a file path. A file Uri gives its path; a content
 * Uri gives the file behind it when the provider names one that can be read, else a copy of its
 * content in the app's temp folder under the provider's display name.
 */
public class GCContentUriUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) return "";
        String strScheme = uri.getScheme();
        if (TextUtils.isEmpty(strScheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(strScheme)) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(strScheme)) return "";
        String strDataPath = queryColumn(context, uri, "_data");
        if (!TextUtils.isEmpty(strDataPath) && new File(strDataPath).canRead()) return strDataPath;
        return copyToTemp(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String strColumn) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{strColumn}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(strColumn);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return "";
    }

    private static String copyToTemp(Context context, Uri uri) {
        String strName = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(strName)) strName = GCFileUtils.getFileName(uri.getPath());
        strName = GCFileUtils.getFileNameFilter(strName);
        if (TextUtils.isEmpty(strName)) strName = "file_" + System.currentTimeMillis();
        String strPath = ApplicationStone.getInstance().getAppTempPath() + strName;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (GCFileUtils.writeFileFromStream(strPath, inputStream)) return strPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
