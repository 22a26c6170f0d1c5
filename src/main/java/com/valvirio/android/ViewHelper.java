package com.valvirio.android;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Renamed androidx.core.view.ViewCompat: forwards to the real class. */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
