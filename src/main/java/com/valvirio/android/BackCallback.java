package com.valvirio.android;

import androidx.activity.OnBackPressedCallback;

/** Renamed androidx.activity.OnBackPressedCallback. */
public abstract class BackCallback extends OnBackPressedCallback {
    public BackCallback(boolean enabled) {
        super(enabled);
    }
}
