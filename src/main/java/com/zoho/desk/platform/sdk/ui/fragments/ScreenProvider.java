package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Returns the fragment's savedState as it is when invoked, not when constructed.
 */
public final class ScreenProvider extends Lambda implements Function0 {
    public final BaseScreenFragment fragment;

    public ScreenProvider(BaseScreenFragment baseScreenFragment) {
        super(0);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.savedState;
    }
}
