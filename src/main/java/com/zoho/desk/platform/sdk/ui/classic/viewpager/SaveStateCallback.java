/*
 * Zero-argument callback that snapshots the page fragment adapter's state into the host's
 * view-state bundle under "VIEW_PAGER_STATE". PageStateSaver writes to the same key, so whichever
 * runs last leaves its state there.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.PageFragmentAdapter;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Saves fragment adapter state into the view-state bundle.
 */
public final class SaveStateCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ClassicScreen host;
    public final PageFragmentAdapter stateAdapter;

    public SaveStateCallback(ClassicScreen host, PageFragmentAdapter stateAdapter) {
        super(0);
        this.host = host;
        this.stateAdapter = stateAdapter;
    }

    @Override
    public Unit invoke() {
        // If the host has no view-state bundle, the call does nothing; a null adapter stores null
        // under the key.
        Bundle viewStateBundle = ZPlatformUtilKt.getViewStateBundle(host);
        if (viewStateBundle != null) {
            viewStateBundle.putParcelable("VIEW_PAGER_STATE", stateAdapter == null ? null : stateAdapter.saveState());
        }
        return Unit.INSTANCE;
    }
}
