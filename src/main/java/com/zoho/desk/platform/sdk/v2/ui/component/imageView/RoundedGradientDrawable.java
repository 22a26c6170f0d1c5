/*
 * A GradientDrawable that keeps its color and corner radii in fields so they can be read back.
 * setCornerRadius fills all eight radii entries with one value, and setCornerRadii stores any
 * non-null array. getCornerRadius uses the platform getter from API 24 and the stored field below
 * that. PlatformImageView reads this radius from its background to round the loaded image.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedGradientDrawable extends GradientDrawable {

    public float cornerRadius;
    public int color;
    public float[] cornerRadii;

    @Override
    public void setColor(int color) {
        this.color = color;
        super.setColor(color);
    }

    @Override
    public void setCornerRadius(float radius) {
        // The eight entries are x and y radii for the four corners, so 12 gives
        // [12,12,12,12,12,12,12,12].
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        this.cornerRadii = radii;
        this.cornerRadius = radius;
        super.setCornerRadius(radius);
    }

    @Override
    public void setCornerRadii(float[] radii) {
        // A null array leaves the stored radii unchanged, while the superclass still receives
        // null.
        if (radii != null) {
            this.cornerRadii = radii;
        }
        super.setCornerRadii(radii);
    }

    @Override
    public float getCornerRadius() {
        float radius;
        // GradientDrawable.getCornerRadius exists only from API 24, so older versions read the
        // stored field.
        if (Build.VERSION.SDK_INT >= 24) {
            radius = super.getCornerRadius();
        } else {
            radius = this.cornerRadius;
        }

        return radius;
    }

    @Override
    public float[] getCornerRadii() {
        // Returns the stored array itself, not a copy, so changes by the caller alter this
        // drawable's record.
        return this.cornerRadii;
    }

    public RoundedGradientDrawable() {
        // Starts with all corners square, so getCornerRadii returns an array before any radius is
        // set.
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = 0.0f;
        }
        cornerRadii = radii;
    }

    public RoundedGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        super(orientation, colors);
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(colors, "colors");

        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = 0.0f;
        }
        cornerRadii = radii;
    }
}
