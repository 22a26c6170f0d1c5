package com.valvirio.android;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Renamed androidx.viewbinding.ViewBindings: forwards to the real class. */
public final class ViewChildFinder {
    private ViewChildFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
