/*
 * Gives Glide a circle-crop transformation whose identity is one fixed string, so every instance
 * counts as the same transformation for memory and disk caching.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to the largest centred circle (round user heads and icons).
 */
public class GlideCircleTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideCircleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The diameter is the shorter side, so a 200x120 source yields a 120x120 result; outWidth
        // and outHeight are not used.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        return TransformationUtils.circleCrop(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key holds only the ID, matching equals and hashCode; any setting that changes
        // the output must also go into all three, or cached results get shared across settings.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
