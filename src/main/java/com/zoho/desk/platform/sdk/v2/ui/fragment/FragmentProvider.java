/*
 * A zero-argument function that returns the fragment it was built with, and serves as the owner
 * producer when the fragment's view model is scoped.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
