package com.valvirio.android;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

/** Renamed androidx.core.view.ViewGroupKt: forwards to the real class. */
public final class ViewGroupChildren {
    private ViewGroupChildren() {
    }

    public static View childAt(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
