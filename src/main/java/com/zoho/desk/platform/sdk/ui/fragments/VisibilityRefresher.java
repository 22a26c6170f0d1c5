/*
 * Callback that, given a Boolean, runs the owning fragment's back handling with its default
 * argument.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityRefresher extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public VisibilityRefresher(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Mask 1 makes the defaults helper use the first parameter's declared default instead of
        // the false passed.
        ZPlatformCoreFragment.backClicked$default(this.fragment, false, 1, null);
        return Unit.INSTANCE;
    }
}
