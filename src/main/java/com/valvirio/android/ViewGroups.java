package com.valvirio.android;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

/** Renamed androidx.core.view.ViewGroupKt: forwards to the real class. */
public final class ViewGroups {
    private ViewGroups() {
    }

    public static View get(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
