package com.valvirio.android;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.sequences.Sequence;

/** Renamed androidx.core.view.ViewGroupKt: forwards to the real class. */
public final class ViewIterables {
    private ViewIterables() {
    }

    public static Sequence<View> views(ViewGroup group) {
        return ViewGroupKt.getChildren(group);
    }
}
