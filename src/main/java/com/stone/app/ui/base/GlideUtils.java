/*
 * Wraps Glide for the app: image loading into ImageViews, request option presets, cache clearing
 * and size, and direct lookup of cached source files. Every load is bound to
 * ApplicationStone.getInstance() rather than the caller's context, so requests are not tied to an
 * Activity lifecycle and the context parameters of the display methods go unused. All option
 * presets start from getRequestOptionsBase, which caches only the original source data, and the
 * cache lookups rebuild that same key by hand to find the stored file. Force-refresh variants add
 * a timestamp signature so each call misses the cache.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.io.IOException;

public class GlideUtils {

    /**
     * Clears disk first and then memory; the disk part may finish later on a worker thread when
     * called from the main thread.
     */
    public static void clearImageAll(final Context context) {
        GlideUtils.clearImageDiskCache(context);
        GlideUtils.clearImageMemoryCache(context);
    }

    /**
     * Glide's disk clearing must not run on the main thread, so on the main looper the work is
     * handed to AppThreadManager and this method returns before clearing ends; on any other thread
     * it runs inline and blocks. The context argument is ignored in favour of the application
     * instance.
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppThreadManager.getInstance().start(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ApplicationStone.getInstance()).clearDiskCache();
                    }
                });
            } else {
                Glide.get(ApplicationStone.getInstance()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The opposite thread rule applies here: Glide's memory clearing must run on the main thread,
     * so a call from any other thread does nothing at all, with no error and no retry.
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(ApplicationStone.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a cache entry exists for the URL and its file is still present on disk; any
     * IOException during lookup yields false.
     */
    public static boolean hasCacheImageFile(final Context context, String imageURL) {
        File file = getCacheImageFile(context, imageURL);
        if (null != file && file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the key Glide uses for source data (URL plus an empty signature), hashes it with
     * SafeKeyGenerator as Glide does, and opens the photo cache directory directly as a
     * DiskLruCache to read the entry. Requests that carried a non-empty signature are stored under
     * a different key, so they are not found here. Returns null when there is no entry or opening
     * fails.
     */
    public static File getCacheImageFile(final Context context, String imageURL) {
        GlideUrl glideUrl = new GlideUrl(imageURL);

        GlideDataCacheKey resourceCacheKey = new GlideDataCacheKey(glideUrl, EmptySignature.obtain());
        String safeKey = new SafeKeyGenerator().getSafeKey(resourceCacheKey);

        try {
            // App version 1 and one value per entry; the size cap is 250 * 1024 * 1024 =
            // 262,144,000 bytes.
            DiskLruCache diskLruCache = DiskLruCache.open(Glide.getPhotoCacheDir(context), 1, 1, 250 * 1024 * 1024);
            try {
                DiskLruCache.Value value = diskLruCache.get(safeKey);
                if (null != value) {
                    File file = value.getFile(0);
                    return file;
                }
            } finally {
                // The cache is closed on every path, including the early return, so this call does
                // not keep the journal open. The File returned stays a plain path and may
                // disappear if the entry is evicted later.
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts a preload with the base options so the URL's source data is written to the disk cache
     * without any target; the method returns at once.
     */
    public static void setCacheImageFile(final Context context, String imageURL) {
        Glide.with(ApplicationStone.getInstance()).load(imageURL).apply(getOptions()).preload();
    }

    /**
     * Same preload, but the listener is told when the load succeeds or fails, which is the only
     * way for a caller to know when the file is cached.
     */
    public static void setCacheImageFile(final Context context, String imageURL, RequestListener<Drawable> listener) {
        Glide.with(ApplicationStone.getInstance()).load(imageURL).listener(listener).apply(getOptions()).preload();
    }

    /**
     * Same lookup as getCacheImageFile, but the directory is built from
     * GCFileUtils.getSystemCachePath plus the folder name, and the cache is opened with a cap of
     * 100,000,000 bytes instead of 262,144,000.
     */
    public static File getCacheFile2(String imageURL) {
        GlideUrl glideUrl = new GlideUrl(imageURL);

        GlideDataCacheKey resourceCacheKey = new GlideDataCacheKey(glideUrl, EmptySignature.obtain());
        String safeKey = new SafeKeyGenerator().getSafeKey(resourceCacheKey);

        try {
            File cacheDir = new File(GCFileUtils.getSystemCachePath(ApplicationStone.getInstance()), "image_manager_disk_cache");

            DiskLruCache diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 100000000);
            try {
                DiskLruCache.Value value = diskLruCache.get(safeKey);
                if (null != value) {
                    File file = value.getFile(0);
                    return file;
                }
            } finally {
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call returns a new RequestOptions, so callers can chain placeholder, error, size or
     * signature onto it without changing another caller's options. DiskCacheStrategy.DATA stores
     * only the untransformed source, which is what the manual key lookups above expect.
     */
    public static RequestOptions getRequestOptionsBase() {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        return requestOptions;
    }

    public static RequestOptions getOptions() {
        RequestOptions requestOptions = getRequestOptionsBase();
        return requestOptions;
    }

    /**
     * Error drawable only; no placeholder is shown while loading.
     */
    public static RequestOptions getOptions(int error) {
        RequestOptions requestOptions = getRequestOptionsBase()
                .error(error);

        return requestOptions;
    }

    public static RequestOptions getOptions(int placeholder, int error) {
        RequestOptions requestOptions = getRequestOptionsBase()
                .placeholder(placeholder)
                .error(error);

        return requestOptions;
    }

    /**
     * A Drawable placeholder lets a caller keep an existing image on screen while the new one
     * loads, as displayWithCircle does.
     */
    public static RequestOptions getOptions(Drawable placeholder, int error) {
        RequestOptions requestOptions = getRequestOptionsBase()
                .placeholder(placeholder)
                .error(error);

        return requestOptions;
    }

    public static RequestOptions getOptions(Drawable placeholder, Drawable error) {
        RequestOptions requestOptions = getRequestOptionsBase()
                .placeholder(placeholder)
                .error(error);

        return requestOptions;
    }

    /**
     * Forces decoding at width by height pixels instead of the target view's measured size.
     */
    public static RequestOptions getOptionsSize(int width, int height) {
        RequestOptions requestOptions = getRequestOptionsBase().override(width, height);
        return requestOptions;
    }

    /**
     * The signature is the current time in milliseconds, so each call builds a distinct cache key:
     * options created at 1000 ms and 1005 ms never share an entry, and under DATA each such load
     * writes a new disk entry.
     */
    public static RequestOptions getOptionsRefresh(int placeholder, int error) {
        RequestOptions requestOptions = getRequestOptionsBase()
                .signature(new ObjectKey(System.currentTimeMillis()))
                .placeholder(placeholder)
                .error(error);

        return requestOptions;
    }

    /**
     * Loads the URL as a Bitmap with Glide defaults (none of this class's presets) and saves it to
     * strSavePath when ready. The caller's context is kept by the target until the load ends and
     * is used for saving, both toasts and the media scan.
     */
    public static void downloadImageSave(final Context context, String imageURL, final String strSavePath) {

        Glide.with(ApplicationStone.getInstance())
                .asBitmap()
                .load(imageURL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The success toast and media scan follow unconditionally, whatever the
                        // result of the save call.
                        GCImageUtils.SaveBitmapToSD(context, resource, strSavePath);

                        GCToastUtils.showToastPublic(context.getString(com.caltedex.lite.R.string.toast_picture_save_pre) + strSavePath);
                        // Asks the media scanner to index the saved file so it appears in
                        // galleries.
                        GCFileUtils.scanMediaFileDataBase(context, strSavePath);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        GCToastUtils.showToastPublic(context.getString(com.caltedex.lite.R.string.toast_savefailed));
                    }
                });
    }

    public static void display(Context context, ImageView ivView, File file) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptions())
                .into(ivView);
    }

    /**
     * The two branches differ only in whether a listener is attached; a null listener falls back
     * to the plain request.
     */
    public static void display(Context context, ImageView ivView, File file, RequestListener<Drawable> listener) {
        if (null != listener) {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(file)
                    .listener(listener)
                    .apply(getOptions())
                    .into(ivView);
        } else {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(file)
                    .apply(getOptions())
                    .into(ivView);
        }
    }

    /**
     * Placeholder and error are resource IDs passed straight to getOptions(int, int).
     */
    public static void display(Context context, ImageView ivView, File file, int placeholder, int error) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptions(placeholder, error))
                .into(ivView);
    }

    /**
     * URL version of the listener overload; the listener receives the load result before the
     * ImageView is updated.
     */
    public static void display(Context context, ImageView ivView, String url, RequestListener<Drawable> listener) {
        if (null != listener) {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(url)
                    .listener(listener)
                    .apply(getOptions())
                    .into(ivView);
        } else {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(url)
                    .apply(getOptions())
                    .into(ivView);
        }
    }

    public static void display(Context context, ImageView ivView, String url) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptions())
                .into(ivView);
    }

    public static void display(Context context, ImageView ivView, String url, int placeholder, int error) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptions(placeholder, error))
                .into(ivView);
    }

    /**
     * Resource IDs are loaded through the same base options, so they also go through DATA disk
     * caching.
     */
    public static void display(Context context, ImageView ivView, int resID) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(getOptions())
                .into(ivView);
    }

    /**
     * The decoded size is fixed by the width and hight arguments rather than by the ImageView's
     * bounds.
     */
    public static void displayWithSize(Context context, ImageView ivView, File file, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptionsSize(width, hight))
                .into(ivView);
    }

    public static void displayWithSize(Context context, ImageView ivView, String url, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptionsSize(width, hight))
                .into(ivView);
    }

    /**
     * Uri version, handy for content or file URIs that are not plain File objects.
     */
    public static void displayWithSize(Context context, ImageView ivView, Uri uri, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(uri)
                .apply(getOptionsSize(width, hight))
                .into(ivView);
    }

    public static void displayWithSize(Context context, ImageView ivView, int resID, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(getOptionsSize(width, hight))
                .into(ivView);
    }

    /**
     * An explicit transform replaces the crop Glide would otherwise pick from the ImageView's
     * scale type, so only the rounding transformation shapes the result. The second constructor
     * argument is always 0 in these three overloads.
     */
    public static void displayWithRound(Context context, ImageView ivView, File file, int radian, GlideRoundTransformation.CornerType cornerType) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideRoundTransformation(radian, 0, cornerType))
                )
                .into(ivView);
    }

    /**
     * Same rounding for a URL; with DATA caching the rounded bitmap itself is not stored on disk
     * and is recomputed from the cached source.
     */
    public static void displayWithRound(Context context, ImageView ivView, String url, int radian, GlideRoundTransformation.CornerType cornerType) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideRoundTransformation(radian, 0, cornerType))
                )
                .into(ivView);
    }

    /**
     * Resource ID version of the rounded display.
     */
    public static void displayWithRound(Context context, ImageView ivView, int resID, int radian, GlideRoundTransformation.CornerType cornerType) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideRoundTransformation(radian, 0, cornerType))
                )
                .into(ivView);
    }

    /**
     * Applies GlideCircleTransformation in place of any scale-type crop.
     */
    public static void displayWithCircle(Context context, ImageView ivView, File file) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideCircleTransformation())
                )
                .into(ivView);
    }

    /**
     * URL version; shares the source cache entry with uncropped loads of the same URL.
     */
    public static void displayWithCircle(Context context, ImageView ivView, String url) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideCircleTransformation())
                )
                .into(ivView);
    }

    public static void displayWithCircle(Context context, ImageView ivView, int resID) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideCircleTransformation())
                )
                .into(ivView);
    }

    /**
     * When the view already shows a drawable, that drawable becomes the placeholder so the old
     * image stays visible until the new one arrives instead of blanking. Glide applies the circle
     * transformation only to the loaded image, not to the placeholder or error drawable. A null
     * view skips to the second branch, where into(ivView) receives null.
     */
    public static void displayWithCircle(Context context, ImageView ivView, String url, int error) {
        if (ivView != null && ivView.getDrawable() != null) {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(url)
                    .apply(
                            getOptions(ivView.getDrawable(), error)
                                    .transform(new GlideCircleTransformation())
                    )
                    .into(ivView);
        } else {
            Glide
                    .with(ApplicationStone.getInstance())
                    .load(url)
                    .apply(
                            getOptions(error)
                                    .transform(new GlideCircleTransformation())
                    )
                    .into(ivView);
        }
    }

    /**
     * GlideBlurTransformation receives the radian value unchanged; the source is still cached
     * unblurred.
     */
    public static void displayWithBlur(Context context, ImageView ivView, File file, int radian) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideBlurTransformation(radian))
                )
                .into(ivView);
    }

    /**
     * URL version of the blurred display.
     */
    public static void displayWithBlur(Context context, ImageView ivView, String url, int radian) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideBlurTransformation(radian))
                )
                .into(ivView);
    }

    /**
     * Resource ID version of the blurred display.
     */
    public static void displayWithBlur(Context context, ImageView ivView, int resID, int radian) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(
                        getRequestOptionsBase()
                                .transform(new GlideBlurTransformation(radian))
                )
                .into(ivView);
    }

    /**
     * Adds a per-call timestamp signature to the base options so a changed file at the same path
     * is read again instead of served from cache.
     */
    public static void displayForceRefresh(Context context, ImageView ivView, File file) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        GlideUtils.getOptions()
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * Same refresh behaviour with resource placeholder and error drawables.
     */
    public static void displayForceRefresh(Context context, ImageView ivView, File file, int placeholder, int error) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        GlideUtils.getOptions(placeholder, error)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * For URLs this refetches from the network on every call, since no earlier entry can match the
     * new key.
     */
    public static void displayForceRefresh(Context context, ImageView ivView, String url) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        GlideUtils.getOptions()
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * URL refresh with placeholder and error drawables.
     */
    public static void displayForceRefresh(Context context, ImageView ivView, String url, int placeholder, int error) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        GlideUtils.getOptions(placeholder, error)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * Resource ID refresh; the timestamp key bypasses cached copies of the resource.
     */
    public static void displayForceRefresh(Context context, ImageView ivView, int resID) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(
                        GlideUtils.getOptions()
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * Combines the fixed decode size with the timestamp signature.
     */
    public static void displayWithSizeForceRefresh(Context context, ImageView ivView, File file, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(file)
                .apply(
                        GlideUtils.getOptionsSize(width, hight)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * URL version of the sized refresh.
     */
    public static void displayWithSizeForceRefresh(Context context, ImageView ivView, String url, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(url)
                .apply(
                        GlideUtils.getOptionsSize(width, hight)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * Resource ID version of the sized refresh.
     */
    public static void displayWithSizeForceRefresh(Context context, ImageView ivView, int resID, int width, int hight) {
        Glide
                .with(ApplicationStone.getInstance())
                .load(resID)
                .apply(
                        GlideUtils.getOptionsSize(width, hight)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                )
                .into(ivView);
    }

    /**
     * Measures the image_manager_disk_cache folder under the app's internal cache dir; returns 0
     * if the measurement throws.
     */
    public static long getCacheSize(Context context) {
        try {
            String fiveCacheImage = "image_manager_disk_cache";
            File dirFile = new File(context.getCacheDir() + "/" + fiveCacheImage);
            return GCFileUtils.getFileSize(dirFile, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
