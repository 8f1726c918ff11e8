/*
 * Supplies a Glide transformation that paints the source through a bitmap shader into a rounded
 * rectangle on a pooled ARGB_8888 bitmap of the same size. Radius, margin and corner type make up
 * its identity: equals compares all three, and hashCode and the disk cache key are built from
 * them, so loads with different settings are cached apart.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Draws the image with round corners of the given radius (pixels), inset by margin pixels on
 * each side; the area outside the rounded rectangle is transparent.
 */
public class GlideRoundTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideRoundTransformation";

    /** Which corners are rounded. */
    public enum CornerType {
        /**
         * With a single value, cornerType affects only equality and the cache keys; transform
         * rounds every corner the same way.
         */
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideRoundTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source size rather than outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners and the margin strip stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no shader matrix, source pixels stay at their own positions, so the margin crops
        // the edges instead of scaling the image; CLAMP repeats edge pixels wherever the rectangle
        // reaches past the source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 100x80 source with margin 4 draws the rectangle from (4,4) to (96,76).
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Detaches the canvas from the pooled bitmap before that bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransformation) {
            GlideRoundTransformation other = (GlideRoundTransformation) o;
            return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 and margin 4 with ALL add 80000 + 400 + 0 to the ID hash.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "," + margin + "," + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
