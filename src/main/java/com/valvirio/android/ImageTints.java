package com.valvirio.android;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** Renamed androidx.core.widget.ImageViewCompat: forwards to the real class. */
public final class ImageTints {
    private ImageTints() {
    }

    public static ColorStateList getImageTintList(ImageView view) {
        return ImageViewCompat.getImageTintList(view);
    }

    public static void setImageTintList(ImageView view, ColorStateList tintList) {
        ImageViewCompat.setImageTintList(view, tintList);
    }
}
