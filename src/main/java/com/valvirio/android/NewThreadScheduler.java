package com.valvirio.android;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.NewThreadWorker;
import java.util.concurrent.ThreadFactory;

/**
 * Scheduler whose workers get their threads from a {@link ThreadFactory}.
 */
public final class NewThreadScheduler extends Scheduler {

    public static final RxThreadFactory THREAD_FACTORY;

    static {
        // Propagates the rx2.newthread-priority system property to RxThreads
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        // The priority was clamped above, so a property of 20 yields 10, 0 yields 1, and an unset
        // property yields 5.
        THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    /**
     * Constructs a NewThreadScheduler with the shared thread factory, whose priority comes from
     * the rx2.newthread-priority system property.
     */
    public NewThreadScheduler() {
        this(THREAD_FACTORY);
    }

    /**
     * Constructs a NewThreadScheduler with the given thread factory.
     * @param threadFactory thread factory to use for creating worker threads.
     */
    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call builds a new worker, and only the factory is shared between workers.
        return new NewThreadWorker(threadFactory);
    }

}
