/*
 * Relays activity lifecycle events, most of them with an EventTimeMetricCapture, to a set of
 * callbacks held weakly behind a synchronized wrapper. addCallback and removeCallback change who
 * receives events, while register and unregister pass the dispatcher itself to
 * ActivityLifecycleCallbackDefaults. Every dispatch method checks its non-null arguments first. It
 * then walks the set under the set's lock and calls the same method on each callback with the
 * arguments unchanged, so the dispatcher adds no state of its own to an event.
 */
package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;
import android.os.Bundle;

import com.valvirio.android.ActivityLifecycleCallbackDefaults;
import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.model.EventTimeMetricCapture;

import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.Unit;

/**
 * Fans each lifecycle event out to every registered callback. Iteration order follows the weak set
 * and is not guaranteed.
 */
public final class ActivityCallbackDispatcher implements ActivityLifecycleCallback {
    /**
     * Raw set of ActivityLifecycleCallback elements, cast one by one during dispatch. A callback
     * that has been garbage collected drops out of the backing weak map, so iteration never yields
     * it and no null reaches the cast.
     */
    private final java.util.Set callbacks;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric) {
        // savedInstanceState is not checked and may be null; it is forwarded as given, like every
        // other argument.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        // Iterating a synchronized set requires holding the set's own lock, which add and remove
        // also take. Without it, a concurrent change can break the iteration. Callbacks must not
        // add or remove callbacks from inside a dispatch: the lock is reentrant, so the set would
        // change under the iterator. A callback that throws stops delivery to the callbacks after
        // it.
        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            // addCallback accepts only ActivityLifecycleCallback, so the cast on delivery holds
            // for everything added through it.
            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityCreated(activity, savedInstanceState, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void register(){
        // Registers this dispatcher, not the individual callbacks; the callback set is left as it
        // is.
        ActivityLifecycleCallbackDefaults.register(this);
    }

    @Override
    public void unregister() {
        // Does not clear the callback set, so callbacks added earlier are still held after
        // unregister and are called again if more events reach this dispatcher.
        ActivityLifecycleCallbackDefaults.unregister(this);
    }

    @Override
    public void onActivityCreatedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time) {
        // time is a primitive long and needs no check. The same value and capture go to every
        // callback, so all of them see one timestamp for the event.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityCreatedAt(activity, savedInstanceState, timeMetric, time);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityResumedAt(Activity activity, Bundle savedInstanceState, EventTimeMetricCapture timeMetric, long time) {
        // Unlike onActivityResumed, this variant also carries a saved-state bundle, which is
        // neither checked nor changed.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityResumedAt(activity, savedInstanceState, timeMetric, time);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityPaused(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityPaused(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityStarted(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityStarted(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityResumed(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityStartedAt(Activity activity, EventTimeMetricCapture timeMetric, long time) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        // The At variants pass an explicit time alongside the capture; the dispatcher neither
        // compares it with the capture nor reorders events by it.
        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityStartedAt(activity, timeMetric, time);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    /**
     * Returns false when the callback was not registered or has already been collected.
     */
    public final boolean removeCallback(ActivityLifecycleCallback callback) {
        // The synchronized wrapper locks the same object the dispatch loops lock. A call from
        // another thread therefore waits until a running dispatch has finished.
        Intrinsics.checkNotNullParameter(callback, "callback");

        return this.callbacks.remove(callback);
    }

    @Override
    public void onActivityFocusChanged(Activity activity, boolean hasFocus) {
        // Focus events carry no timing capture, so only the activity is checked; hasFocus is
        // forwarded as given.
        Intrinsics.checkNotNullParameter(activity, "activity");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityFocusChanged(activity, hasFocus);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    /**
     * The dispatcher keeps only a weak reference, so callers must hold their own strong reference.
     * Otherwise the callback can vanish between events without any unregister call.
     */
    public final boolean addCallback(ActivityLifecycleCallback callback) {
        // Like removeCallback, this waits for a dispatch running on another thread to finish
        // before the set changes.
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Returns false for a callback that is already present (equal by equals), so a duplicate
        // is delivered only once.
        return this.callbacks.add(callback);
    }

    /**
     * The set starts empty, so callbacks receive events only after addCallback.
     */
    public ActivityCallbackDispatcher() {
        // Weakly held callbacks, so registered listeners can still be garbage collected
        java.util.Set weakCallbacks = Collections.newSetFromMap(new WeakHashMap());
        // The wrapper makes single add and remove calls thread-safe. Iteration still needs the
        // explicit lock taken in each dispatch method.
        java.util.Set synchronizedCallbacks = Collections.synchronizedSet(weakCallbacks);
        Intrinsics.checkNotNullExpressionValue(synchronizedCallbacks, "synchronizedSet(\n       …(WeakHashMap())\n        )");
        // Stored once in a final field, so the same wrapper object serves as the lock in every
        // dispatch and in add and remove.
        this.callbacks = synchronizedCallbacks;
    }

    @Override
    public void onActivityStopped(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityStopped(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityRestarted(Activity activity, EventTimeMetricCapture timeMetric) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityRestarted(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity, EventTimeMetricCapture timeMetric) {
        // Post-resumed is a separate event from resumed; a callback that handles both is called
        // once for each.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetric, "timeMetric");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityPostResumed(activity, timeMetric);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy events carry neither a capture nor a bundle. The dispatcher keeps no reference
        // to the activity after the loop, so it adds nothing that would hold on to a destroyed
        // activity.
        Intrinsics.checkNotNullParameter(activity, "activity");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivityDestroyed(activity);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike the bundles of the created and resumed-at events, outState must be non-null here.
        // The same bundle object goes to each callback in turn, so anything one callback writes
        // into it is visible to the callbacks after it.
        Intrinsics.checkNotNullParameter(outState, "outState");

        synchronized (callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ((ActivityLifecycleCallback) iterator.next()).onActivitySaveInstanceState(activity, outState);
            }

            Unit result = Unit.INSTANCE;
        }
    }
}
