/*
 * Implements every ActivityLifecycleCallback method by forwarding to the static method of the same
 * name on ActivityLifecycleCallbackDefaults. It passes itself first and the remaining arguments
 * unchanged and in order. It holds no state, so all behaviour, including what register and
 * unregister attach, lives in that helper. Any change to a default is made there rather than here.
 */
package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;
import android.os.Bundle;

import com.valvirio.android.ActivityLifecycleCallbackDefaults;
import com.instabug.apm.model.EventTimeMetricCapture;

public final class DefaultActivityCallbacks implements ActivityLifecycleCallback {
    @Override
    public void onActivityCreatedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time) {
        // The explicit time is forwarded as given, alongside the time metric.
        ActivityLifecycleCallbackDefaults.onActivityCreatedAt(this, activity, savedInstanceState, timeMetric, time);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityCreated(this, activity, savedInstanceState, timeMetric);
    }

    @Override
    public void register(){
        // Both register and unregister hand only this to the helper, so the instance itself is the
        // only identity the helper receives.
        ActivityLifecycleCallbackDefaults.register(this);
    }

    @Override
    public void unregister() {
        ActivityLifecycleCallbackDefaults.unregister(this);
    }

    @Override
    public void onActivityResumedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time) {
        // The saved instance state Bundle is forwarded here, although onActivityResumed has none
        // to pass.
        ActivityLifecycleCallbackDefaults.onActivityResumedAt(this, activity, savedInstanceState, timeMetric, time);
    }

    @Override
    public void onActivityResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivityPaused(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityPaused(this, activity, timeMetric);
    }

    @Override
    public void onActivityStarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStarted(this, activity, timeMetric);
    }

    @Override
    public void onActivityStartedAt(Activity activity, EventTimeMetricCapture timeMetric, long time) {
        ActivityLifecycleCallbackDefaults.onActivityStartedAt(this, activity, timeMetric, time);
    }

    @Override
    public void onActivityFocusChanged(Activity activity, boolean hasFocus) {
        // Focus changes carry only the hasFocus flag and no time metric.
        ActivityLifecycleCallbackDefaults.onActivityFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onActivityStopped(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityStopped(this, activity, timeMetric);
    }

    @Override
    public void onActivityRestarted(Activity activity, EventTimeMetricCapture timeMetric) {
        ActivityLifecycleCallbackDefaults.onActivityRestarted(this, activity, timeMetric);
    }

    @Override
    public void onActivityPostResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        // Post-resume and restart reach the helper through their own methods, not through the
        // resumed or started ones.
        ActivityLifecycleCallbackDefaults.onActivityPostResumed(this, activity, timeMetric);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy and save-instance-state events are forwarded without any time metric.
        ActivityLifecycleCallbackDefaults.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleCallbackDefaults.onActivitySaveInstanceState(this, activity, outState);
    }
}
