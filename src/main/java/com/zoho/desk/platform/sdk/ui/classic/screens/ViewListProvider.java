/*
 * A zero-argument function that returns the list it was built with, so a fixed view data list can
 * serve where a supplier such as bindSegment's getItems is expected.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ViewListProvider extends Lambda<ArrayList<ZPlatformViewData>> implements Function0<ArrayList<ZPlatformViewData>> {
    public final ArrayList<ZPlatformViewData> views;

    public ViewListProvider(
            final ArrayList<ZPlatformViewData> views) {
        super(0);
        this.views = views;
    }

    @Override
    public ArrayList<ZPlatformViewData> invoke() {
        // It returns the stored reference itself, so every caller shares that list and sees later
        // changes to it.
        return this.views;
    }
}
