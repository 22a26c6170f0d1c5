package com.valvirio.android;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** Renamed androidx.core.widget.ImageViewCompat: forwards to the real class. */
public final class r92 {
    private r92() {
    }

    public static void c(ImageView view, ColorStateList tintList) {
        ImageViewCompat.setImageTintList(view, tintList);
    }
}
