/*
 * Callback that closes the owning screen: it clears the fragment's pending action, disables the
 * parent core fragment's back-press callback, then runs the fragment's back handling.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissHandler extends Lambda implements Function0 {
    public final BaseScreenFragment fragment;

    public DismissHandler(BaseScreenFragment baseScreenFragment) {
        super(0);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke() {
        BaseScreenFragment baseScreenFragment = this.fragment;
        baseScreenFragment.lastAction = null;
        Fragment parentFragment = baseScreenFragment.getParentFragment();
        ZPlatformCoreFragment zPlatformCoreFragment = parentFragment instanceof ZPlatformCoreFragment ? (ZPlatformCoreFragment) parentFragment : null;
        // A parent that is not a ZPlatformCoreFragment, or has no callback, is left alone;
        // otherwise its callback stays disabled, since nothing here turns it back on.
        OnBackPressedCallback backPressCallback = zPlatformCoreFragment == null ? null : zPlatformCoreFragment.backPressCallback;
        if (backPressCallback != null) {
            backPressCallback.setEnabled(false);
        }
        // Mask 1 tells the Kotlin default-arguments helper to use the first parameter's declared
        // default instead of the false passed.
        ZPlatformCoreFragment.backClicked$default(this.fragment, false, 1, null);
        return Unit.INSTANCE;
    }
}
