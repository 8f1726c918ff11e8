/*
 * Stand-in for com.youth.banner.loader.ImageLoader (the youth banner library, 1.4 API, not
 * served by Maven Central). Own code, with only what the app uses.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads one banner image (path is the item given to Banner.setImages) into the page's view.
 */
public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
