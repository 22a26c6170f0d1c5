/*
 * Finishes a back press that a child fragment was asked to handle. It posts the child's result,
 * pops the host's child back stack, and leaves the host screen once only one entry remains.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackStackPopCallback extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final ZPlatformCoreFragment childFragment;
    public final ZPlatformCoreFragment hostFragment;
    public final BackPressedCallback callback;

    public BackStackPopCallback(ZPlatformCoreFragment childFragment, ZPlatformCoreFragment hostFragment, BackPressedCallback callback) {
        super(2);
        this.childFragment = childFragment;
        this.hostFragment = hostFragment;
        this.callback = callback;
    }

    @Override
    public Unit invoke(String str, Bundle bundle) {
        // The result is posted only when both key and bundle are present; either being null means
        // the pop happens with no result.
        if (str != null && bundle != null) {
            this.childFragment.setFragmentResult(str, bundle);
        }
        this.hostFragment.getChildFragmentManager().popBackStack();
        // One entry left means only the root child remains, so the callback is disabled before
        // backClicked to keep the activity's press from returning here.
        if (this.hostFragment.getChildFragmentManager().getBackStackEntryCount() == 1) {
            this.callback.setEnabled(false);
            ZPlatformCoreFragment.backClicked$default(this.hostFragment, false, 1, null);
        }
        return Unit.INSTANCE;
    }
}
