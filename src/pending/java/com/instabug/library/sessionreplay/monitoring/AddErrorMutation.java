/*
 * Adds a MonitoringError's code to the error set of an AnalyticsState, changing that state in
 * place. MonitoringLoggingController.onError builds one for the MonitoringError it finds in a
 * throwable's cause chain and applies it only while a session is active.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Records one monitoring error by its code, not by the error object itself.
 */
final class AddErrorMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    final MonitoringError $error;

    public AddErrorMutation(MonitoringError monitoringError) {
        super(1);
        this.$error = monitoringError;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$mutateAnalytics");
        // The errors are a Set, so an error code that is already recorded leaves the set
        // unchanged.
        analytics.getErrors().add(this.$error.getCode());
    }
}
