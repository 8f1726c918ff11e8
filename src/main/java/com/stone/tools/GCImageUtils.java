package com.stone.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.stone.app.ApplicationStone;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers: read from a file, save to a file, shrink a photo before upload.
 */
public class GCImageUtils {
    /**
     * Longest side of a compressed photo, in pixels.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;

    public static Bitmap getBitmapFromFile(String strPath) {
        if (TextUtils.isEmpty(strPath) || !new File(strPath).isFile()) return null;
        return BitmapFactory.decodeFile(strPath);
    }

    /**
     * Writes the bitmap to the path (PNG for ".png", JPEG otherwise) and lets the media scanner
     * index it. Throws when the file cannot be written.
     */
    public static void SaveBitmapToSD(Context context, Bitmap bitmap, String strPath) throws RuntimeException {
        if (bitmap == null || TextUtils.isEmpty(strPath)) throw new RuntimeException("no bitmap or path");
        File file = new File(strPath);
        if (file.getParentFile() != null) GCFileUtils.createDir(file.getParent());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            Bitmap.CompressFormat format = strPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 90, fos);
            fos.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        GCFileUtils.scanMediaFileDataBase(context, strPath);
    }

    /**
     * A copy of the photo in the temp folder whose longest side is at most 1280 px; the photo
     * itself when it is already that small or cannot be read.
     */
    public static String compressUploadPhoto(Context context, String strPath) {
        if (TextUtils.isEmpty(strPath) || !new File(strPath).isFile()) return strPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(strPath, options);
        int maxSide = Math.max(options.outWidth, options.outHeight);
        if (maxSide <= COMPRESS_MAX_SIDE) return strPath;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while ((maxSide + options.inSampleSize - 1) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(strPath, options);
        if (bitmap == null) return strPath;
        String strOutPath = ApplicationStone.getInstance().getAppTempPath() + "compress_" + GCFileUtils.getFileNameNoExtension(strPath) + ".jpg";
        try {
            SaveBitmapToSD(context, bitmap, strOutPath);
            return strOutPath;
        } catch (Exception e) {
            return strPath;
        }
    }
}
