package com.stone.app.ui.base;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The disk cache key under which Glide stores the unmodified source data of a load (the DATA
 * strategy): the source key followed by the signature. Glide's own class for it is not public,
 * so GlideUtils uses this one to find a cached source file.
 */
public class GlideDataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public GlideDataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideDataCacheKey) {
            GlideDataCacheKey other = (GlideDataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public String toString() {
        return "GlideDataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
