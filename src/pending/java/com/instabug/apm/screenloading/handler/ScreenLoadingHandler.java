/*
 * Tracks a single screen loading trace per instance and saves it to the UI trace cache.
 * reportScreenLoading runs on the executor: it saves any previous trace, then starts a new one
 * with a start time, initial duration and id. endScreenLoading runs on the caller's thread and
 * completes that trace's duration and metrics only when the passed id matches the stored one.
 * cacheCurrentTrace and onActivityPaused save and clear the trace on the executor, and only while
 * the feature is enabled. The trace and its id are read and written inside synchronized methods,
 * so executor tasks and direct callers see them consistently. Failures are logged and never thrown
 * to the caller.
 */
package com.instabug.apm.screenloading.handler;

import android.app.Activity;
import android.os.Bundle;

import com.valvirio.android.ActivityLifecycleCallbackDefaults;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import com.valvirio.android.ResultCompat;
import kotlin.ResultKt;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler;
import com.instabug.apm.cache.model.UiTraceMetric;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.uitrace.activitycallbacks.ActivityLifecycleCallback;
import com.instabug.apm.util.ApmLogUtil;

import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;

public final class ScreenLoadingHandler implements ActivityLifecycleCallback
{
    private final ApmConfigurationProvider configurationProvider;
    private final UiTraceCacheHandler cacheHandler;
    private final Executor executor;
    private final InternalLogger logger;

    /**
     * Null whenever no trace is in progress. It is set together with traceId and cleared together
     * with it.
     */
    private UiTraceMetric trace;
    /**
     * Boxed so that null can mean that no trace is active. endScreenLoading compares it against
     * the id it is given.
     */
    private Long traceId;

    /**
     * Create a new screenLoading handler.
     */
    public ScreenLoadingHandler(ApmConfigurationProvider configurationProvider, UiTraceCacheHandler cacheHandler, Executor executor, InternalLogger logger)
    {
        Intrinsics.checkNotNullParameter(configurationProvider, "configurationProvider");
        Intrinsics.checkNotNullParameter(cacheHandler, "cacheHandler");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(logger, "logger");

        this.configurationProvider = configurationProvider;
        this.cacheHandler = cacheHandler;
        this.executor = executor;
        this.logger = logger;
    }


    /**
     * Cache the current screenLoading trace if any.
     */
    public void cacheCurrentTrace()
    {
        // The work is queued on the executor, so the caller returns at once and the enabled check
        // happens when the task runs, not when it is queued.
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                String errorMessage = "Failed to cache current screenLoading trace";
                InternalLogger errorLogger = logger;
                ScreenLoadingHandler handler = ScreenLoadingHandler.this;
                String methodName = "cacheCurrentTrace";
                Object value;

                try
                {
                    ResultCompat.Companion companion = ResultCompat.Companion;

                    // When the feature is disabled, the current trace is left in place and is
                    // neither saved nor cleared.
                    if (handler.configurationProvider.isEnabled())
                    {
                        handler.saveAndClearTrace();
                    } else
                    {
                        handler.logger.debug("CPScreenLoadingHandler." + methodName + " was not called because feature is disabled");
                    }
                    value = ResultCompat.success(Unit.INSTANCE);
                } catch (Throwable e)
                {
                    ResultCompat.Companion companion2 = ResultCompat.Companion;
                    // The throwable is wrapped as a failure value, so the check after the try
                    // block logs it instead of letting it escape the executor task.
                    value = ResultCompat.success(ResultKt.createFailure(e));
                }

                Throwable e = ResultCompat.exceptionOrNull(value);
                if (e != null)
                {
                    ApmLogUtil.logError(errorLogger, errorMessage, e);
                }
            }
        });
    }

    /**
     * Save the current screenLoading trace, if any, and clear it.
     */
    public void clearCurrentTrace() {
        // Unlike cacheCurrentTrace, this runs on the caller's thread and does not check whether
        // the feature is enabled.
        saveAndClearTrace();
    }

    /**
     * Report a new screenLoading trace.
     *
     * @param startTime the start time of the screenLoading
     * @param duration the duration of the screenLoading
     * @param traceId the id of the trace
     */
    public void reportScreenLoading(long startTime, long duration, long traceId) {
        // Captures the three arguments in the task, so the trace is started later on the executor,
        // ordered after any work already queued there.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                String errorMessage = "error while reporting ScreenLoading";
                InternalLogger errorLogger = logger;
                ScreenLoadingHandler handler = ScreenLoadingHandler.this;
                String methodName = "reportScreenLoading";
                Object value;

                try {
                    ResultCompat.Companion companion = ResultCompat.Companion;

                    if (handler.configurationProvider.isEnabled()) {
                        // Any trace already in progress is saved to the cache before it is
                        // replaced, so starting a new trace never silently drops the previous one.
                        handler.resetAndStartTrace(startTime, duration, traceId);
                    } else {
                        handler.logger.debug("CPScreenLoadingHandler." + methodName + " was not called because feature is disabled");
                    }
                    value = ResultCompat.success(Unit.INSTANCE);
                } catch (Throwable e) {
                    ResultCompat.Companion companion2 = ResultCompat.Companion;
                    value = ResultCompat.success(ResultKt.createFailure(e));
                }

                Throwable e = ResultCompat.exceptionOrNull(value);
                if (e != null) {
                    ApmLogUtil.logError(errorLogger, errorMessage, e);
                }
            }
        });
    }

    /**
     * Save the current trace, if any, and start a new one.
     *
     * @param startTime the start time of the trace
     * @param duration the duration of the trace
     * @param traceId the id of the trace
     */
    private synchronized void resetAndStartTrace(long startTime, long duration, long traceId) {

        // Save and reset the current trace
        saveAndClearTrace();

        // Start a new trace
        startTrace(startTime, duration, traceId);
    }

    /**
     * Start a new trace.
     *
     * @param startTime the start time of the trace
     * @param duration the duration of the trace
     * @param traceId the id of the trace
     */
    private void startTrace(long startTime, long duration, long traceId) {

        // Start a new trace
        UiTraceMetric uiTraceMetric = new UiTraceMetric();
        // The initial duration marks where UI loading begins. applyDurationMetrics later reads
        // startTime plus duration as the UI loading start and then overwrites the duration.
        uiTraceMetric.setStartTime(startTime);
        uiTraceMetric.setDuration(duration);

        this.trace = uiTraceMetric;
        // The id is stored alongside the trace so that a later endScreenLoading call can be
        // matched to this trace.
        this.traceId = traceId;
    }

    /**
     * End the screen loading trace.
     *
     * @param endTime the end time of the screenLoading trace
     * @param uiTraceId the id of the trace
     */
    public synchronized void endScreenLoading(long endTime, long uiTraceId) {
        // This runs synchronously on the caller's thread. It only updates the trace in memory and
        // leaves saving to saveAndClearTrace.
        InternalLogger logger = this.logger; // Used for logging
        Object valueResult;
        try {
            ResultCompat.Companion companion = ResultCompat.Companion;

            UiTraceMetric trace = this.trace;
            if (trace != null) {
                Long traceId = this.traceId;
                // The stored Long is unboxed for the comparison. A missing id or a different id
                // leaves the trace untouched.
                boolean isValidUiTraceId = traceId != null && uiTraceId == traceId;
                if (isValidUiTraceId) {
                    // For example, an endTime of 0 sets only the metrics, with that duration key
                    // at 0, and leaves the reported duration as it was.
                    if (endTime <= 0) {
                        markZeroDuration(trace);
                    } else {
                        // A repeated matching call reads the duration already overwritten by the
                        // previous call, so its derived values shift accordingly.
                        applyDurationMetrics(trace, endTime);
                    }
                } else {
                    this.logger.debug("endScreenLoading not reported because of invalid uiTraceId");
                }
            }

            valueResult = ResultCompat.success(Unit.INSTANCE);
        } catch (Throwable th) {
            ResultCompat.Companion companion2 = ResultCompat.Companion;
            valueResult = ResultCompat.success(ResultKt.createFailure(th));
        }
        // This catches failures from the metric helpers as well as from reading the trace, and
        // logs them instead of throwing.
        Throwable exceptionOrNull = ResultCompat.exceptionOrNull(valueResult);
        if (exceptionOrNull != null) {
            ApmLogUtil.logError(logger, "error while reporting endScreenLoading", exceptionOrNull);
        }
    }

    /**
     * Only onActivityPaused has its own behavior. This callback and the other callbacks defer to
     * the shared default implementations.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityCreated(this, activity, savedInstanceState, timeMetric);
    }

    @Override
    public void onActivityCreatedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long perfCreatedElapsedRealTime) {
        ActivityLifecycleCallbackDefaults.onActivityCreatedAt(this, activity, savedInstanceState, timeMetric, perfCreatedElapsedRealTime);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleCallbackDefaults.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivityResumedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long perfResumeElapsedRealTime) {
        ActivityLifecycleCallbackDefaults.onActivityResumedAt(this, activity, savedInstanceState, timeMetric, perfResumeElapsedRealTime);
    }

    @Override
    public void onActivityPostResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityPostResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleCallbackDefaults.onActivitySaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStarted(this, activity, timeMetric);
    }

    @Override
    public void onActivityStartedAt(Activity activity, EventTimeMetricCapture timeMetric, long perfStartedElapsedRTime) {
        ActivityLifecycleCallbackDefaults.onActivityStartedAt(this, activity, timeMetric, perfStartedElapsedRTime);
    }

    @Override
    public void onActivityRestarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityRestarted(this, activity, timeMetric);
    }

    @Override
    public void onActivityPaused(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");
        // Pausing an activity ends any in-progress trace by saving it to the cache and clearing it
        // on the executor. As with the other executor tasks, this happens only while the feature
        // is enabled.
        executor.execute(new Runnable()
        {
            @Override
            public final void run()
            {
                String errorMessage = "error while reporting ScreenLoading";
                InternalLogger errorLogger = logger;
                ScreenLoadingHandler handler = ScreenLoadingHandler.this;
                String methodName = "onActivityPaused";
                Object value;

                try
                {
                    ResultCompat.Companion companion = ResultCompat.Companion;

                    if (handler.configurationProvider.isEnabled())
                    {
                        handler.saveAndClearTrace();
                    } else
                    {
                        handler.logger.debug("CPScreenLoadingHandler." + methodName + " was not called because feature is disabled");
                    }
                    value = ResultCompat.success(Unit.INSTANCE);
                } catch (Throwable e)
                {
                    ResultCompat.Companion companion2 = ResultCompat.Companion;
                    value = ResultCompat.success(ResultKt.createFailure(e));
                }

                Throwable e = ResultCompat.exceptionOrNull(value);
                if (e != null)
                {
                    ApmLogUtil.logError(errorLogger, errorMessage, e);
                }
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStopped(this, activity, timeMetric);
    }

    @Override
    public void onActivityFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleCallbackDefaults.onActivityFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void register() {
        // Registration is handled entirely by the defaults helper, which receives this handler.
        ActivityLifecycleCallbackDefaults.register(this);
    }

    @Override
    public void unregister() {
        ActivityLifecycleCallbackDefaults.unregister(this);
    }

    // region Helpers

    /**
     * Save the current screenLoading trace, if any, to the cache and clear it.
     */
    private synchronized void saveAndClearTrace() {
        // The trace is written to the cache only when both the trace and its id are present. The
        // fields below are cleared in either case.
        if (this.trace != null && this.traceId != null) {
            // Save the current screenLoading trace
            cacheHandler.saveTrace(trace, traceId);
        }

        // Reset current trace
        this.traceId = null;
        // After this, endScreenLoading finds no trace, so a late end call for the old id has no
        // effect.
        this.trace = null;
    }

    private void markZeroDuration(UiTraceMetric trace) {
        // Replaces any existing metrics with a single entry whose value is zero.
        Map<String, Long> metrics = MapsKt.mapOf(
                TuplesKt.to("esl_mus", 0L)
        );
        trace.setMetrics(metrics);
    }

    private void applyDurationMetrics(UiTraceMetric trace, long endTime) {
        // Calculate UI loading duration
        long uiLoadingStartTime = trace.getStartTime() + trace.getDuration();
        long uiLoadingDuration = endTime - uiLoadingStartTime;

        // Calculate screen loading duration using end time
        long screenLoadingDuration = endTime - trace.getStartTime();

        // With the same numbers, the duration becomes 1500 minus 1000, which is 500, and covers
        // the whole screen load.
        trace.setDuration(screenLoadingDuration);

        // Calculate UI loading metrics
        Map<String, Long> metrics = MapsKt.mapOf(
                TuplesKt.to("esl_mus_st", uiLoadingStartTime),
                TuplesKt.to("esl_mus", uiLoadingDuration)
        );

        // This replaces the previous metrics map instead of merging into it.
        trace.setMetrics(metrics);
    }
    // endregion
}
