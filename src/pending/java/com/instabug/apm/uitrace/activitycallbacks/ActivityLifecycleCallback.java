/*
 * Declares the activity lifecycle events a UI trace listener receives, most paired with an
 * EventTimeMetricCapture, plus register and unregister to attach and detach the listener.
 */
package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;
import android.os.Bundle;

import com.instabug.apm.model.EventTimeMetricCapture;

/**
 * callback to listen to activity lifecycle events
 */
public interface ActivityLifecycleCallback {
    void onActivityCreated(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric);

    void onActivityStarted(Activity activity, EventTimeMetricCapture timeMetric);

    void onActivityResumed(Activity activity, EventTimeMetricCapture timeMetric);

    void onActivityPaused(Activity activity, EventTimeMetricCapture timeMetric);

    void onActivityStopped(Activity activity, EventTimeMetricCapture timeMetric);

    /**
     * This method, onActivityDestroyed and onActivityFocusChanged are the only events without a
     * time metric.
     */
    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    /**
     * The At variants repeat created, started and resumed with an extra explicit long time.
     */
    void onActivityCreatedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time);

    void onActivityStartedAt(Activity activity, EventTimeMetricCapture timeMetric, long time);

    /**
     * Unlike onActivityResumed, this variant also receives the saved instance state Bundle.
     */
    void onActivityResumedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time);

    void onActivityFocusChanged(Activity activity, boolean hasFocus);

    void onActivityPostResumed(Activity activity, EventTimeMetricCapture timeMetric);

    void onActivityRestarted(Activity activity, EventTimeMetricCapture timeMetric);

    /**
     * Takes no arguments, so an implementation attaches itself.
     */
    void register();

    void unregister();
}
