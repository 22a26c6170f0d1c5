/*
 * A stateless function that adds one to an AnalyticsState's drop counter; because it has no
 * fields, one shared INSTANCE serves every caller.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class IncrementDropsMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    public static final IncrementDropsMutation INSTANCE = new IncrementDropsMutation();

    public IncrementDropsMutation() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$trackDrops");
        // The controller applies this from onLog only through applyIfFlagged, so the increment
        // happens only when the flag has bit 128 set and equals 130.
        analytics.setDrops(analytics.getDrops() + 1);
    }
}
