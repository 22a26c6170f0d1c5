package com.valvirio.android;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Renamed androidx.core.graphics.drawable.DrawableCompat: forwards to the real class. */
public final class d41 {
    private d41() {
    }

    public static void n(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
