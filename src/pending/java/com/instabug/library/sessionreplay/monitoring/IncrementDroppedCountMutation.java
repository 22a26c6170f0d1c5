/*
 * A single shared, stateless function increments the dropped counter of an AnalyticsState in
 * place. The caller wraps it in ConditionalMutation, and that wrapper decides whether it runs.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds one to droppedCount. onLogDropped applies it only when ConditionalMutation sees the flag
 * 130.
 */
final class IncrementDroppedCountMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    /**
     * It has no fields, so this one instance is reused on every call instead of a new object per
     * drop.
     */
    public static final IncrementDroppedCountMutation INSTANCE = new IncrementDroppedCountMutation();

    public IncrementDroppedCountMutation() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$trackDrops");
        // This changes the live state. onLogDropped then stores a copy of it, which includes this
        // increment.
        analytics.setDroppedCount(analytics.getDroppedCount() + 1);
    }
}
