/*
 * Builds AvcTimer objects for the dependency graph, each constructed around a SchedulersProvider
 * fetched from an injected Provider.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.util;

import dagger.internal.Factory;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.javax.inject.Provider;

public final class AvcTimer_Factory implements Factory {
    private final Provider schedulersProvider;

    public AvcTimer_Factory(Provider schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    public static AvcTimer_Factory create(Provider schedulersProvider) {
        return new AvcTimer_Factory(schedulersProvider);
    }

    public static AvcTimer newInstance(SchedulersProvider schedulersProvider) {
        return new AvcTimer(schedulersProvider);
    }

    @Override
    public AvcTimer get() {
        // The provider is queried on every get, so each new timer gets whatever it yields at that
        // moment. The raw Provider leaves the cast unchecked until run time, when a wrong type
        // throws ClassCastException.
        return newInstance((SchedulersProvider) schedulersProvider.get());
    }
}
