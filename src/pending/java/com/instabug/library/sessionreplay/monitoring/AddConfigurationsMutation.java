/*
 * Copies the errors held by a ReproConfigurations into an AnalyticsState. It is packaged as a
 * one-argument function so the logging controller can apply it to its live state through
 * mutateAnalytics.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AddConfigurationsMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    final ReproConfigurations $configurations;

    public AddConfigurationsMutation(ReproConfigurations reproConfigurations) {
        super(1);
        this.$configurations = reproConfigurations;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$mutateAnalytics");
        // The state's getErrors is a Set, so errors already recorded are kept and are not added a
        // second time.
        analytics.getErrors().addAll(this.$configurations.getErrors());
    }
}
