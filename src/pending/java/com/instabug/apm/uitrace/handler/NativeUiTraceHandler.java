/*
 * Records a UI trace for each visible activity by turning activity lifecycle events and session
 * changes into calls on a UiTraceRepository. Each tracked callback submits one task to the
 * executor, which checks whether the activity should be tracked and then calls the repository.
 * Pre-creation, creation and resumption start or advance a trace under a key built from the
 * activity name and identity hash. Pause finishes the trace and caches the result as the stopped
 * activity. A new session resets the repository for that session's id. Errors in these tasks and
 * in observer registration are logged rather than thrown to the caller.
 */
package com.instabug.apm.uitrace.handler;

import android.app.Activity;
import android.os.Bundle;

import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.handler.session.SessionObserver;
import com.instabug.apm.handler.session.SessionRegistry;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.uitrace.activitycallbacks.ActivityLifecycleCallback;
import com.instabug.apm.uitrace.model.UiTraceModel;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.uitrace.util.UiTraceCacheUtils;
import com.instabug.apm.uitrace.util.UiTraceUtils;
import com.instabug.apm.util.ApmLogUtil;
import com.instabug.apm.util.device.DeviceStateProvider;
import com.instabug.apm.util.view.ViewUtils;
import com.instabug.library.model.common.Session;
import com.valvirio.android.ActivityLifecycleCallbackDefaults;

import java.util.concurrent.Executor;

/**
 * Gather all the details about the activity while it is visible to the user
 */
public final class NativeUiTraceHandler implements ActivityLifecycleCallback, SessionObserver {

    /**
     * Moves all repository work off the calling thread. Each tracked lifecycle callback and each
     * new-session event submits exactly one task here.
     */
    private final Executor executor;
    private final UiTraceRepository repo;
    private final ApmConfigurationProvider configurationProvider;
    private final InternalLogger logger;
    private final DeviceStateProvider deviceStateProvider;

    public NativeUiTraceHandler(
            Executor executor,
            UiTraceRepository repo,
            ApmConfigurationProvider configurationProvider,
            InternalLogger logger,
            DeviceStateProvider deviceStateProvider
    ) {
        this.executor = executor;
        this.repo = repo;
        this.configurationProvider = configurationProvider;
        this.logger = logger;
        this.deviceStateProvider = deviceStateProvider;
    }

    /**
     * Starts the earliest stage of a trace. Only the timestamp reaches the repository; the saved
     * state and the metric are not used here.
     */
    public void onActivityPreCreatedAt(
            Activity activity,
            Bundle savedInstanceState,
            EventTimeMetricCapture timeMetric,
            long timestamp
    ) {
        executor.execute(() -> {
            // The message is built before the try so that any failure inside it can be logged with
            // the activity's name.
            String message = "error while handling ui trace for "
                    + UiTraceUtils.getActivityName(activity) + " at onActivityPreCreated";
            try {
                // shouldTrack runs inside the task, so the enabled setting is read when the task
                // runs, not when the lifecycle callback fired.
                if (shouldTrack(activity)) {
                    repo.startPreCreated(getActivityKey(activity), timestamp);
                }
            } catch (Throwable throwable) {
                ApmLogUtil.logE(logger, message, throwable);
            }
        });
    }

    @Override
    public void onActivityCreatedAt(
            Activity activity,
            Bundle savedInstanceState,
            EventTimeMetricCapture timeMetric,
            long timestamp
    ) {
        executor.execute(() -> {
            String message = "error while handling ui trace for "
                    + UiTraceUtils.getActivityName(activity) + " at onActivityCreated";
            try {
                if (shouldTrack(activity)) {
                    // Uses the same key as pre-creation, so the repository can tie both stages to
                    // one activity instance.
                    repo.startCreation(getActivityKey(activity), timestamp);
                }
            } catch (Throwable throwable) {
                ApmLogUtil.logE(logger, message, throwable);
            }
        });
    }

    @Override
    public void onActivityResumedAt(
            Activity activity,
            Bundle savedInstanceState,
            EventTimeMetricCapture timeMetric,
            long timestamp
    ) {
        executor.execute(() -> {
            String message = "error while handling ui trace for "
                    + UiTraceUtils.getActivityName(activity) + " at onActivityResumed";
            try {
                if (shouldTrack(activity)) {
                    // Resumption carries the full start snapshot: the given timestamp, the
                    // metric's micro timestamp and micro time, battery level, charging state,
                    // orientation, name and title.
                    repo.startResumption(getActivityKey(activity), buildUiTraceModel(timestamp, timeMetric, activity));
                    // The activity is recorded as the last resumed one only after the repository
                    // has accepted the start.
                    UiTraceCacheUtils.setCacheResumedActivity(logger, UiTraceUtils.getActivityName(activity));
                }
            } catch (Throwable throwable) {
                ApmLogUtil.logE(logger, message, throwable);
            }
        });
    }

    @Override
    public void onActivityPaused(
            Activity activity,
            EventTimeMetricCapture timeMetric
    ) {
        executor.execute(() -> {
            String message = "error while handling ui trace for "
                    + UiTraceUtils.getActivityName(activity) + " at onActivityPaused";
            try {
                if (shouldTrack(activity)) {
                    // finish closes the trace under the same key. It uses an end model built from
                    // the activity, the device state and the metric's micro time.
                    UiTraceCacheModel cacheModel = repo.finish(
                            getActivityKey(activity),
                            UiTraceCacheUtils.buildUiTraceEndTimeModel(
                                    activity,
                                    deviceStateProvider,
                                    timeMetric.getMicroTime()
                            )
                    );
                    // A null result from finish is skipped, so nothing is cached as the stopped
                    // activity for this pause.
                    if (cacheModel != null) {
                        UiTraceCacheUtils.setCacheStoppedActivity(
                                logger,
                                UiTraceUtils.getActivityName(activity),
                                cacheModel
                        );
                    }
                }
            } catch (Throwable throwable) {
                ApmLogUtil.logE(logger, message, throwable);
            }
        });
    }

    /**
     * The lifecycle callbacks that take no part in the trace go to the shared defaults.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityCreated(this, activity, savedInstanceState, timeMetric);
    }

    @Override
    public void onActivityStarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStarted(this, activity, timeMetric);
    }

    @Override
    public void onActivityResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivityStopped(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStopped(this, activity, timeMetric);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleCallbackDefaults.onActivitySaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleCallbackDefaults.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivityStartedAt(Activity activity, EventTimeMetricCapture timeMetric, long time) {
        ActivityLifecycleCallbackDefaults.onActivityStartedAt(this, activity, timeMetric, time);
    }

    @Override
    public void onActivityFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleCallbackDefaults.onActivityFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onActivityPostResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityPostResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivityRestarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityRestarted(this, activity, timeMetric);
    }

    @Override
    public void unregister() {
        try {
            // A failure here is logged and swallowed, so the caller's teardown goes on.
            SessionRegistry.unregisterSessionObserver(this);
        } catch (Throwable throwable) {
            ApmLogUtil.logE(logger, "error while unregistering native ui trace handler as SessionObserver", throwable);
        }
    }

    @Override
    public void register() {
        try {
            // A failure here is logged and swallowed, so the caller's setup goes on.
            SessionRegistry.registerSessionObserver(this);
        } catch (Throwable throwable) {
            ApmLogUtil.logE(logger, "error while registering native ui trace handler as SessionObserver", throwable);
        }
    }

    @Override
    public void onNewSessionStarted(
            Session runningSession,
            Session prevSession
    ) {
        // The previous session is ignored. Only the running session's id is used, and nothing is
        // reset when UI tracing is disabled.
        executor.execute(() -> {
            try {
                if (configurationProvider.isUITraceEnabled()) {
                    // If runningSession is null, getId throws inside the try, and the error is
                    // logged instead of being raised.
                    repo.reset(runningSession.getId());
                }
            } catch (Throwable throwable) {
                ApmLogUtil.logE(logger, "error while handling native ui traces on new session start", throwable);
            }
        });
    }

    // region private methods
    private String getActivityKey(Activity activity) {
        // If getActivityName returns MainActivity and the hash code is 12345, the key is
        // MainActivity-12345. Two live instances of the same activity therefore keep separate
        // traces.
        return UiTraceUtils.getActivityName(activity) + "-" + activity.hashCode();
    }

    /**
     * Headless activities are never tracked, whatever the configuration. Both conditions are
     * checked on every event, so a configuration change applies from the next callback.
     */
    private boolean shouldTrack(Activity activity) {
        return !ViewUtils.isHeadless(activity) && configurationProvider.isUITraceEnabled();
    }

    /**
     * A null title becomes an empty string. The last model argument is always false for traces
     * built here.
     */
    private UiTraceModel buildUiTraceModel(long timestamp, EventTimeMetricCapture timeMetric, Activity activity) {
        CharSequence title = activity.getTitle();
        String titleText = title != null ? title.toString() : null;
        return new UiTraceModel(
                timestamp,
                timeMetric.getTimeStampMicro(),
                timeMetric.getMicroTime(),
                deviceStateProvider.batteryLevel(activity),
                deviceStateProvider.isCharging(activity),
                deviceStateProvider.getScreenOrientation(activity),
                UiTraceUtils.getActivityName(activity),
                titleText == null ? "" : titleText,
                false
        );
    }
    // endregion
}
