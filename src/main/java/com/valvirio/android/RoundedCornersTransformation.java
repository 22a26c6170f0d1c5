/*
 * Glide bitmap transformation that rounds bitmap corners by a fixed radius. transform hands the
 * work to TransformationUtils.roundedCorners and ignores the requested output size. equals,
 * hashCode and updateDiskCacheKey all derive from the radius, so Glide's memory and disk caches
 * treat instances with equal radii as the same transformation.
 */
package com.valvirio.android;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * An {@link BitmapTransformation} which rounds the corners of bitmaps.
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix written into every disk cache digest; changing it makes previously cached results
     * stop matching.
     */
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    public final int roundingRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        // A radius of zero or below throws IllegalArgumentException, so a stored radius is always
        // positive.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return roundingRadius == other.roundingRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The constant seeds this class's hash and the radius hash is mixed in, so equal radii
        // give equal hashes, matching equals.
        return Util.hashCode(
                -569625254, Util.hashCode(roundingRadius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as 4 big-endian bytes, e.g. 16 becomes 00 00 00 10, so different
        // radii give different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
