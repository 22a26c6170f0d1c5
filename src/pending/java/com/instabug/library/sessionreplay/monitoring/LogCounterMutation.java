/*
 * Adds one to the AnalyticsState counter that matches a log's type string: network calls,
 * screenshots, user steps or IBG logs. The controller builds one per logged item and applies it to
 * the live state; any other type changes nothing.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class LogCounterMutation extends Lambda implements Function1<AnalyticsState, Unit> {
    final com.instabug.library.sessionreplay.model.SessionReplayLog $log;

    public LogCounterMutation(com.instabug.library.sessionreplay.model.SessionReplayLog log) {
        super(1);
        this.$log = log;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnalyticsState analyticsState) {
        mutate(analyticsState);
        return Unit.INSTANCE;
    }

    public final void mutate(AnalyticsState analytics) {
        Intrinsics.checkNotNullParameter(analytics, "$this$mutateAnalytics");
        String logType = this.$log.getLogType();
        // A switch on a string: the hashCode picks a branch first, then equals confirms it, so a
        // different string that shares a hash falls through to an early return.
        int hashCode = logType.hashCode();
        if (hashCode != -1973708365) {
            if (hashCode != -1139311936) {
                if (hashCode != 68645222) {
                    if (hashCode != 213615987 || !logType.equals("NETWORK_LOG")) {
                        return;
                    }
                    analytics.setNetworkCalls(analytics.getNetworkCalls() + 1);
                    return;
                } else if (!logType.equals("SCREENSHOT")) {
                    return;
                } else {
                    analytics.setScreenshots(analytics.getScreenshots() + 1);
                    return;
                }
            } else if (!logType.equals("USER_STEP")) {
                return;
            } else {
                analytics.setUserSteps(analytics.getUserSteps() + 1);
                return;
            }
        }
        // Reached only when the hash matched the first value; the equals check still rejects any
        // other string with that hash.
        if (!logType.equals("IBG_LOG")) {
            return;
        }
        analytics.setIbgLogs(analytics.getIbgLogs() + 1);
    }
}
