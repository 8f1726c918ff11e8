package com.stone.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.stone.app.model.PhotoFileModel;
import com.stone.app.model.PhotoFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Older name of GCFileUtils, used by the image picker and the libp7zip zip screen; adds the
 * photo lists the picker shows.
 */
public class FileUtils extends GCFileUtils {

    /**
     * Paths of the device's images, newest first, that still exist as files.
     */
    private static List<String> queryImagePaths(Context context) {
        List<String> listPath = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (index >= 0 && cursor.moveToNext()) {
                    String strPath = cursor.getString(index);
                    if (!TextUtils.isEmpty(strPath) && new File(strPath).isFile()) listPath.add(strPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return listPath;
    }

    /**
     * The images of one folder, or of all folders for "", newest first.
     */
    public static List<PhotoFileModel> getPhotoFilesList(Context context, String strFolderPath) {
        List<PhotoFileModel> listResult = new ArrayList<>();
        for (String strPath : queryImagePaths(context)) {
            if (!TextUtils.isEmpty(strFolderPath) && !isCompareFiles(new File(strPath).getParent(), strFolderPath)) continue;
            PhotoFileModel model = new PhotoFileModel();
            model.setImagePath(strPath);
            model.setImageSelected(false);
            listResult.add(model);
        }
        return listResult;
    }

    /**
     * The folders holding images (below strFolderPath, or all for ""), each with its newest
     * image as logo and its image count.
     */
    public static List<PhotoFolderModel> getPhotoFoldersList(Context context, String strFolderPath) {
        Map<String, PhotoFolderModel> mapFolder = new LinkedHashMap<>();
        for (String strPath : queryImagePaths(context)) {
            File fileParent = new File(strPath).getParentFile();
            if (fileParent == null) continue;
            String strParent = fileParent.getPath();
            if (!TextUtils.isEmpty(strFolderPath) && !strParent.equals(strFolderPath)
                    && !strParent.startsWith(strFolderPath.endsWith(File.separator) ? strFolderPath : strFolderPath + File.separator)) continue;
            PhotoFolderModel model = mapFolder.get(strParent);
            if (model == null) {
                model = new PhotoFolderModel();
                model.setImageFolderPath(strParent);
                model.setImageFolderName(fileParent.getName());
                model.setImageFolderLogo(strPath);
                model.setImageCount(0);
                mapFolder.put(strParent, model);
            }
            model.setImageCount(model.getImageCount() + 1);
        }
        return new ArrayList<>(mapFolder.values());
    }
}
