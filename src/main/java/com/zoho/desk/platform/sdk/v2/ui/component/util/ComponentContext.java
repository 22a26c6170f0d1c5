/*
 * Bundles what UI components need from their host: a required screen manager, exposed under both
 * appDataProvider and componentContext, plus a fragment manager and a lifecycle that are stored
 * without checks.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.provider.ScreenManager;

public class ComponentContext {
    public final ScreenManager appDataProvider;
    /** The same provider as appDataProvider, under the name the segment and item lookups read. */
    public final ScreenManager componentContext;
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;

    public ComponentContext(ScreenManager appDataProvider, FragmentManager fragmentManager, Lifecycle lifecycle) {
        // A null provider throws here, but fragmentManager and lifecycle are not checked, so
        // subclasses may pass null for either.
        Intrinsics.checkNotNullParameter(appDataProvider, "appDataProvider");
        this.appDataProvider = appDataProvider;
        this.componentContext = appDataProvider;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    public final ScreenManager getAppDataProvider() {
        return appDataProvider;
    }
}
