/*
 * Applies one of three state changes, chosen by an integer flag. Flag 129 marks the state
 * truncated, 130 runs the wrapped mutation, and 131 adds one to the residual drop count; any other
 * flag leaves the state unchanged.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ConditionalMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    final int $flag;
    final Function1<? super AnalyticsState, Unit> $mutation;

    public ConditionalMutation(int i, Function1<? super AnalyticsState, Unit> function1) {
        super(1);
        this.$flag = i;
        this.$mutation = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$mutateAnalytics");
        int i = this.$flag;
        // Only flag 130 reaches $mutation. With 129 or 131, the function the controller passed in
        // through applyIfFlagged is never called.
        if (i == 129) {
            analytics.setTruncated(true);
        } else if (i == 130) {
            this.$mutation.invoke(analytics);
        } else if (i != 131) {
        } else {
            analytics.setResidualDrops(analytics.getResidualDrops() + 1);
        }
    }
}
