/*
 * Keeps a running AnalyticsState for the current session and stores a copy in the
 * MonitoringDataStore after each change. startSession creates the state and shutdown clears it.
 * While currentAnalytics is null, every mutation and every store is skipped. The log, drop, error
 * and configuration callbacks each apply Function1 mutations to the live state through
 * mutateAnalytics, then store a snapshot. Integer flags decide which logs count at all and which
 * also trigger a ConditionalMutation.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.screenshot.analytics.AnalyticsEvent;
import com.instabug.library.visualusersteps.ReproConfigurationsProvider;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MonitoringLoggingController implements LoggingController {

    private AnalyticsState currentAnalytics;

    private final ReproConfigurationsProvider configurationsProvider;

    private final MonitoringDataStore dataStore;

    public MonitoringLoggingController(MonitoringDataStore dataStore, ReproConfigurationsProvider configurationsProvider) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(configurationsProvider, "configurationsProvider");
        this.dataStore = dataStore;
        this.configurationsProvider = configurationsProvider;
    }

    private final int getLogMask() {
        // 160 has bits 128 and 32 set, so a flag passes hasLogMaskBit when either bit is present.
        return 160;
    }

    private final boolean hasMaskBit80(int i) {
        // Example: 129 & 128 = 128, so 129 passes; 32 & 128 = 0, so 32 passes the log mask but
        // never reaches a ConditionalMutation.
        return (i & 128) > 0;
    }

    private final boolean hasLogMaskBit(int i) {
        return (i & getLogMask()) > 0;
    }

    @Override
    public void onNewEvent(AnalyticsEvent event) {
        handleAnalyticsEvent(event);
    }

    @Override
    public void shutdown() {
        com.instabug.library.util.extenstions.LogExtensions.logDebug("[Monitoring] Shutting down logging controller", "IBG-SR");
        // With the state cleared, every later callback does nothing until startSession runs again.
        this.currentAnalytics = null;
    }

    // Deepest MonitoringError in the cause chain, falling back to the throwable itself.
    private final MonitoringError findMonitoringError(Throwable th) {
        Throwable found = th;
        for (Throwable cause = found.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof MonitoringError) {
                found = cause;
            }
        }
        if (found instanceof MonitoringError) {
            return (MonitoringError) found;
        }
        return null;
    }

    @Override
    public void startSession(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        com.instabug.library.util.extenstions.LogExtensions.logDebug("[Monitoring] Initializing logging controller", "IBG-SR");
        // The trailing mask argument is Kotlin's default-parameter mask. Only the session id is
        // taken as given, and every other field gets the constructor's default.
        this.currentAnalytics = new AnalyticsState(sessionId, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2046, null);
    }

    @Override
    public void onLog(com.instabug.library.sessionreplay.model.SessionReplayLog log, int i) {
        Intrinsics.checkNotNullParameter(log, "log");
        // A flag with neither mask bit is ignored entirely: nothing is counted and nothing is
        // stored.
        if (!hasLogMaskBit(i)) {
            return;
        }
        recordLogEvent(log);
        // Both mutations run on the live state before the copy is taken. The stored state
        // therefore already includes the type counter and, for flag 130, the drop increment.
        applyIfFlagged(i, IncrementDropsMutation.INSTANCE);
        AnalyticsState analyticsState = this.currentAnalytics;
        // copy$default with every field taken from the live state, so the stored object is a
        // separate instance from currentAnalytics.
        AnalyticsState snapshot = analyticsState == null ? null : AnalyticsState.copy$default(analyticsState, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2047, null);
        if (snapshot == null) {
            return;
        }
        this.dataStore.store(snapshot);
    }

    @Override
    public void onLogDropped(int i) {
        if (!hasLogMaskBit(i)) {
            return;
        }
        mutateAnalytics(IncrementEventCountMutation.INSTANCE);
        applyIfFlagged(i, IncrementDroppedCountMutation.INSTANCE);
        AnalyticsState analyticsState = this.currentAnalytics;
        AnalyticsState snapshot = analyticsState == null ? null : AnalyticsState.copy$default(analyticsState, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2047, null);
        if (snapshot == null) {
            return;
        }
        this.dataStore.store(snapshot);
    }

    @Override
    public void onError(Throwable th) {
        if (th == null) {
            return;
        }
        MonitoringError monitoringError = findMonitoringError(th);
        // Only a chain holding a MonitoringError adds an error, but a snapshot is stored either
        // way while a session exists.
        if (monitoringError != null) {
            mutateAnalytics(new AddErrorMutation(monitoringError));
        }
        AnalyticsState analyticsState = this.currentAnalytics;
        AnalyticsState snapshot = analyticsState == null ? null : AnalyticsState.copy$default(analyticsState, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2047, null);
        if (snapshot == null) {
            return;
        }
        this.dataStore.store(snapshot);
    }

    @Override
    public void onConfigurationsChanged(final ReproConfigurations configurations) {
        Intrinsics.checkNotNullParameter(configurations, "configurations");
        mutateAnalytics(new AddConfigurationsMutation(configurations));
        AnalyticsState analyticsState = this.currentAnalytics;
        AnalyticsState snapshot = analyticsState == null ? null : AnalyticsState.copy$default(analyticsState, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2047, null);
        if (snapshot == null) {
            return;
        }
        this.dataStore.store(snapshot);
    }

    private final void recordLogEvent(com.instabug.library.sessionreplay.model.SessionReplayLog log) {
        mutateAnalytics(new LogCounterMutation(log));
    }

    private final void applyIfFlagged(int i, Function1<? super AnalyticsState, Unit> function1) {
        if (!hasMaskBit80(i)) {
            return;
        }
        mutateAnalytics(new ConditionalMutation(i, function1));
    }

    private final void mutateAnalytics(Function1<? super AnalyticsState, Unit> function1) {
        AnalyticsState analyticsState = this.currentAnalytics;
        if (analyticsState == null) {
            return;
        }
        function1.invoke(analyticsState);
    }

    public void handleAnalyticsEvent(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof AnalyticsEvent.ErrorEvent) {
            AnalyticsState analyticsState = this.currentAnalytics;
            // Error events are recorded only while repro screenshots are available; nulling the
            // local reuses the same early return as a missing session.
            if (!this.configurationsProvider.isReproScreenshotsAvailable()) {
                analyticsState = null;
            }
            if (analyticsState == null) {
                return;
            }
            Set errors = analyticsState.getErrors();
            if (errors == null) {
                return;
            }
            // Adds straight to the live Set instead of going through mutateAnalytics. A repeated
            // error leaves the set unchanged, yet a snapshot is still stored.
            Boolean.valueOf(errors.add(((AnalyticsEvent.ErrorEvent) event).getError())).booleanValue();
            AnalyticsState latestAnalytics = this.currentAnalytics;
            AnalyticsState snapshot = latestAnalytics == null ? null : AnalyticsState.copy$default(latestAnalytics, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, null, 2047, null);
            if (snapshot == null) {
                return;
            }
            this.dataStore.store(snapshot);
        }
    }
}
