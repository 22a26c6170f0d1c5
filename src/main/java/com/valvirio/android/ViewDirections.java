package com.valvirio.android;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Renamed androidx.core.view.ViewCompat: forwards to the real class. */
public final class ViewDirections {
    private ViewDirections() {
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
