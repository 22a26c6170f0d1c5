package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the swipe state of each layout by key, so that only one layout stays swiped at a time.
 */
public final class SwipeStateTracker {
    public Map<String, Integer> states;
    public final Map<String, SwipeLayout> layouts;
    public final Set<String> keys;
    /**
     * Volatile so that a change made through setEnabled is seen by listeners on other threads
     * without taking the lock.
     */
    public volatile boolean enabled;
    public final Object lock;

    public SwipeStateTracker() {
        // Synchronized wrappers make single puts safe from any thread. Multi-step passes over them
        // still use lock.
        this.states = Collections.synchronizedMap(new HashMap<>());
        Intrinsics.checkNotNullExpressionValue(this.states, "synchronizedMap(HashMap())");
        this.layouts = Collections.synchronizedMap(new HashMap<>());
        this.keys = Collections.synchronizedSet(new HashSet<>());
        this.enabled = true;
        this.lock = new Object();
    }

    /**
     * Whether a state change collapses the other layouts.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
