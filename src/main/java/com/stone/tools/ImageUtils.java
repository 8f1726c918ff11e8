package com.stone.tools;

import android.content.Context;

/**
 * Older name of GCImageUtils, used by the image picker.
 */
public class ImageUtils extends GCImageUtils {

    /**
     * Lets the media scanner index a new photo so the picker's MediaStore query finds it.
     */
    public static void scanRefreshMediaFileDataBase(Context context, String strPath) {
        GCFileUtils.scanMediaFileDataBase(context, strPath);
    }
}
