package com.stone.tools;

import com.stone.app.ApplicationStone;

/**
 * Where the image picker puts a camera photo and a cropped photo before they are used.
 */
public class ImageCaptureHelper {

    public static String getTempCameraPhotoPath() {
        return ApplicationStone.getInstance().getAppImagePath() + "camera_photo.jpg";
    }

    public static String getTempCutPhotoPath() {
        return ApplicationStone.getInstance().getAppImagePath() + "cut_photo.jpg";
    }
}
