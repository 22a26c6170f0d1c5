/*
 * Runnable that reschedules itself on a Handler, by default one bound to the main looper, while
 * shouldPoll reports that work remains. Each repost waits longer than the last, backing off from
 * 40 ms towards a one-second ceiling, and elapsed time is measured with the supplied Clock.
 */
package com.valvirio.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PollingTask implements Runnable {
    public static final Clock DEFAULT_CLOCK = new Clock();
    public static final long MAX_DELAY_MS = TimeUnit.SECONDS.toMillis(1L);
    public final ResourcePool pool;
    public final ResourceCache cache;
    public final PendingQueue queue;
    public final Clock clock;
    public final Handler handler;
    public boolean stopped;
    public final Set seen = new HashSet<>();
    /**
     * Starts at 40 ms; each nextDelay call returns the current value and quadruples it, capped by
     * MAX_DELAY_MS: 40, 160, 640, then 1000 from then on.
     */
    public long delayMs = 40L;

    public static class Clock {
        public long now() {
            // SystemClock.currentThreadTimeMillis counts the running time of the calling thread,
            // not wall-clock time.
            return SystemClock.currentThreadTimeMillis();
        }
    }

    public PollingTask(ResourcePool pool, ResourceCache cache, PendingQueue queue, Clock clock, Handler handler) {
        this.pool = pool;
        this.cache = cache;
        this.queue = queue;
        this.clock = clock;
        this.handler = handler;
    }

    public PollingTask(ResourcePool owner, ResourceCache ctx, PendingQueue formSupport) {
        this(owner, ctx, formSupport, DEFAULT_CLOCK, new Handler(Looper.getMainLooper()));
    }

    public boolean shouldPoll() {
        long start = this.clock.now();
        if (!this.queue.isEmpty() && !hasElapsedSince(start)) {
            this.queue.remove();
            // Taking an item from the queue always ends in a NullPointerException.
            if (!this.seen.contains(null)) {
                this.seen.add(null);
                throw null;
            }
            throw null;
        }
        return !this.stopped && !this.queue.isEmpty();
    }

    public void stop() {
        // Only sets the flag that shouldPoll checks; a post already waiting on the handler is not
        // removed.
        this.stopped = true;
    }

    public final long nextDelay() {
        long delay = this.delayMs;
        this.delayMs = Math.min(4L * delay, MAX_DELAY_MS);
        return delay;
    }

    public final boolean hasElapsedSince(long now) {
        // True once at least 32 ms have passed on the clock since the given timestamp.
        return this.clock.now() - now >= 32L;
    }

    @Override
    public void run() {
        if (shouldPoll()) {
            this.handler.postDelayed(this, nextDelay());
        }
    }
}
