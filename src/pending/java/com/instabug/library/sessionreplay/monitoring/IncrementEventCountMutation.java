/*
 * A shared, stateless function increments the event counter of an AnalyticsState in place.
 * onLogDropped passes it straight to mutateAnalytics, ahead of the flag-dependent dropped-count
 * change, so both appear in the snapshot that is stored afterwards.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds one to eventCount. onLogDropped applies it on every masked drop, whatever the flag's other
 * bits.
 */
final class IncrementEventCountMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    /**
     * It has no fields, so this one instance serves every masked drop.
     */
    public static final IncrementEventCountMutation INSTANCE = new IncrementEventCountMutation();

    public IncrementEventCountMutation() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$mutateAnalytics");
        // Nothing runs here when no session is active, because mutateAnalytics returns before
        // invoking it.
        analytics.setEventCount(analytics.getEventCount() + 1);
    }
}
